/*
 * Waits until six shots are stored, opens the shot stats screen from the match-day home and counts
 * the dots its shot map draws. The on-target, off-target and goal toggles and the away crest are
 * tapped in turn. Each count comes from a fresh measure, layout and draw onto a canvas that only
 * tallies drawCircle calls.
 */
package com.daltetra.citymatchday.activities;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.daltetra.citymatchday.views.stats.ShotsView;
import com.mcfc.citymatchday.R;

import org.junit.Test;

public class ShotMapJobTest extends MatchHomeBase {

	/** Draws the top shot map once and counts the shots (one dot each) it paints. */
	private static int shotsDrawn(ShotStatsActivity screen) {
		// Runs pending main-looper work so a toggle tapped just before has reached the map before
		// it is drawn.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ViewGroup main = (ViewGroup) screen.findViewById(R.id.main);
		ShotsView map = (ShotsView) main.getChildAt(main.getChildCount() - 1).findViewById(R.id.shotsLayout);
		// A fixed 300 by 390 size keeps the drawing independent of the screen's real layout.
		map.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(390, View.MeasureSpec.EXACTLY));
		map.layout(0, 0, 300, 390);
		final int[] dots = {0};
		// Other drawing goes to the bitmap as usual; only circles are counted.
		map.draw(new Canvas(Bitmap.createBitmap(300, 390, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawCircle(float cx, float cy, float radius, Paint paint) {
				dots[0]++;
			}
		});
		return dots[0];
	}

	@Test
	public void shotsDrawnByTeamAndToggles() {
		HomeActivity home = home();
		waitUntil("shots", () -> db().getShotStatsDao().count() == 6);
		ShotStatsActivity screen = tap(home, R.id.layoutShotStats, ShotStatsActivity.class);
		assertEquals("home on target", 3, shotsDrawn(screen));
		screen.findViewById(R.id.linearOffTarget).performClick();
		assertEquals("plus off target", 4, shotsDrawn(screen));
		screen.findViewById(R.id.linearIsGoal).performClick();
		assertEquals("plus goals", 6, shotsDrawn(screen));
		screen.findViewById(R.id.linearOnTarget).performClick();
		// Turning on target off leaves off target and goals: 6 - 3 = 3.
		assertEquals("off target and goals", 3, shotsDrawn(screen));
		screen.findViewById(R.id.imageAway).performClick();
		// The away crest switches the map to the other side's shots; the toggles tapped before
		// still apply.
		assertEquals("away: off target and goals", 2, shotsDrawn(screen));
	}
}
