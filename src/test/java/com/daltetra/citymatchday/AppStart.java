package com.daltetra.citymatchday;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The start command (README): the stand-in and the app from its launcher intent, up to the first screen after the splash;
 * prints each activity with the texts it shows and saves its picture as target/screens/<n>-<activity>.png.
 * Settings: -Dstub.data=matchday|nomatch, -Dfirstrun=true (else the tutorial counts as seen), -Dhttp.proxyPort (bin/start.sh: -Dstub.port; default 80).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestBase {

	/**
	 * Runs the test without a test runner. The exit status is 0 only if it passed, so a script can
	 * check it.
	 */
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(AppStart.class);
		for (Failure f : result.getFailures()) System.err.println(f.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		// Boolean.getBoolean is false when the property is absent, so by default the tutorial
		// counts as seen.
		if (!Boolean.getBoolean("firstrun")) setTutorialSeen();
		// The host's media player knows no stream: it is told the radio's one.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context(), Uri.parse("http://stream-radio.example/stream-radio/stream-radio.m3u8")),
				new ShadowMediaPlayer.MediaInfo());
		// Same default port as the server start in AppTestBase.
		System.out.println("Stand-in data: " + data() + ", port " + Integer.getInteger("http.proxyPort", 80));
		show(launch(), 1, false);
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// Peeking leaves the intent queued, so next() below still receives it.
		waitUntil("the screen after the splash", () -> app.peekNextStartedActivity() != null);
		// The expected class is read from the intent itself, so whatever screen follows the splash
		// is accepted.
		show(next(Class.forName(app.peekNextStartedActivity().getComponent().getClassName()).asSubclass(Activity.class)), 2, true);
	}

	/** Shows the screen after 0.5 s, or when settled: up for 2 s and the stand-in asked nothing for 1 s (PubNub's long polls aside). */
	private static void show(Activity a, int n, boolean settle) throws Exception {
		// last[0] is when the request count last changed and last[1] is that count. The -1 makes
		// the first poll count as a change.
		long start = System.currentTimeMillis(), last[] = {start, -1};
		waitUntil("the screen to settle", () -> {
			// Subscribe long polls repeat for as long as PubNub runs, so counting them would keep
			// the screen from ever settling.
			long now = System.currentTimeMillis(), asked = server().requests().stream().filter(r -> !r.contains("/v2/subscribe/")).count();
			if (asked != last[1]) {
				last[0] = now;
				last[1] = asked;
			}
			// With settle, e.g. 2.1 s after start and 1.2 s since the last new request, the wait
			// ends.
			return settle ? now - start > 2000 && now - last[0] > 1000 : now - start > 500;
		});
		String name = a.getClass().getSimpleName();
		System.out.println("== " + name);
		for (String t : texts(a)) System.out.println("   " + t.replace("\n", " / "));
		View root = laidOut(a);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The number prefix keeps the pictures in screen order. The path is relative to the
		// working directory.
		File png = new File("target/screens", n + "-" + name + ".png");
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   -> " + png);
	}

	/** The texts of the TextViews the user sees, in view-tree order. */
	public static List<String> texts(Activity a) {
		List<String> out = new ArrayList<>();
		View root = laidOut(a);
		collect(root, new Rect(0, 0, root.getWidth(), root.getHeight()), out);
		return out;
	}

	/** The window's views, laid out on the screen (frames only run as the clock advances). */
	private static View laidOut(Activity a) {
		View root = a.getWindow().getDecorView();
		// A width of 0 means the window was never laid out. Paused frames never serve a pending
		// layout request.
		if (root.getWidth() == 0 || root.isLayoutRequested()) {
			DisplayMetrics m = a.getResources().getDisplayMetrics();
			root.measure(View.MeasureSpec.makeMeasureSpec(m.widthPixels, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(m.heightPixels, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, m.widthPixels, m.heightPixels);
		}
		return root;
	}

	private static void collect(View v, Rect screen, List<String> out) {
		// isShown is false if this view or any ancestor is hidden, so the whole subtree is
		// skipped.
		if (!v.isShown()) return;
		int[] at = new int[2];
		v.getLocationInWindow(at);
		// Only non-empty texts whose bounds overlap the window are kept.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0 && screen.intersects(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight()))
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), screen, out);
	}
}
