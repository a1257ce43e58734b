package com.daltetra.citymatchday.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltetra.citymatchday.AppTestBase;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.util.ReflectionHelpers;

/** The match-day home as the user reaches it, and the texts a screen shows. */
public abstract class MatchScreensTestBase extends AppTestBase {


	/** Taps a view of the home screen and follows the screen it opens. */
	protected static <T extends android.app.Activity> T tap(android.app.Activity from, int id, Class<T> screen) {
		// Unlike MatchHomeBase.tap, there is no enabled check, so the click goes through whatever
		// state the view is in.
		from.findViewById(id).performClick();
		return next(screen);
	}

	/** The texts of the visible text views under v, in layout order. */
	protected static List<String> texts(View v) {
		List<String> out = new ArrayList<>();
		for (TextView tv : textViews(v)) out.add(tv.getText().toString());
		return out;
	}

	/** The visible text views under v, in layout order. */
	protected static List<TextView> textViews(View v) {
		List<TextView> out = new ArrayList<>();
		collect(v, out);
		return out;
	}

	private static void collect(View v, List<TextView> out) {
		// A hidden or gone view drops its whole subtree, so visible children under it are never
		// collected.
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView) out.add((TextView) v);
		// Depth-first in child order, which keeps the list in layout order.
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
	}

	/** What the accuracy wheels with these ids show, in degrees of their full turn (360 = 100%). */
	protected static String wheels(View root, int... ids) {
		List<String> out = new ArrayList<>();
		for (int id : ids) {
			View w = root.findViewById(id);
			// Reads the private mProgress field by name, so renaming that field breaks this with
			// an error. isShown needs every ancestor visible too. 180 reads as half a turn, 50%.
			out.add(w.isShown() ? String.valueOf(ReflectionHelpers.<Integer>getField(w, "mProgress")) : "hidden");
		}
		// List.toString form, e.g. "[238, 0]".
		return out.toString();
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
