/*
 * Checks the stadium map reached from the match-day home's on-stadium tile. Level radio buttons
 * pick the base map and facility options pick an overlay. Each is checked by comparing the shown
 * bitmap pixel by pixel with the expected drawable scaled to the same size. Some options hide on
 * some levels; the stadium level hides all options and shows no overlay. With the away-game data a
 * greying layer shows over the tile, and tapping the tile starts nothing.
 */
package com.daltetra.citymatchday.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.daltetra.citymatchday.AppTestBase;
import com.mcfc.citymatchday.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;

/** The stadium map from the home screen's on-campus tile; levels and facilities pick map and overlay. */
public class StadiumMapJobTest extends AppTestBase {

	@Rule
	public final TestName test = new TestName();

	/** The match-day data (a home game: home team 43) for the job; an away game for the tile's rule. */
	@Override
	protected String data() {
		// Test names starting with awayGame get the away-game data; all others get match day.
		return test.getMethodName().startsWith("awayGame") ? "awaygame" : "matchday";
	}

	/** Whether the view shows the drawable's picture, scaled as the screen scales it. */
	private static boolean shows(ImageView view, int drawable) {
		// A hidden view, or one not showing a plain bitmap, never counts as showing the picture.
		if (view.getVisibility() != View.VISIBLE || !(view.getDrawable() instanceof BitmapDrawable)) return false;
		Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
		// The resource is decoded and scaled with filtering to the shown bitmap's size, so sameAs
		// compares equal dimensions pixel by pixel.
		Bitmap expected = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context().getResources(), drawable),
				shown.getWidth(), shown.getHeight(), true);
		return shown.sameAs(expected);
	}

	private static void waitForMap(View screen, int level, int overlay) {
		ImageView map = screen.findViewById(R.id.imageLevel), over = screen.findViewById(R.id.imageOverlay);
		// Overlay 0 means no overlay: the overlay view must be gone rather than show some
		// drawable.
		waitUntil("the map of level " + level, () -> shows(map, level) && (overlay == 0 ? over.getVisibility() == View.GONE : shows(over, overlay)));
	}

	@Test
	public void levelsAndFacilitiesChangeTheMap() {
		HomeActivity home = home();
		assertEquals(View.GONE, home.findViewById(R.id.layoutDisableOnCampus).getVisibility());
		home.findViewById(R.id.layoutOnStadium).performClick();
		OnStadiumActivity map = next(OnStadiumActivity.class);
		View screen = map.findViewById(R.id.main);
		// Level 1 with the toilets overlay is the state the screen opens in.
		waitForMap(screen, R.drawable.level_1, R.drawable.level_1_toilet);
		assertFalse(shows(screen.findViewById(R.id.imageLevel), R.drawable.level_2));
		assertFalse(shows(screen.findViewById(R.id.imageOverlay), R.drawable.level_1_exit));
		assertEquals(View.GONE, screen.findViewById(R.id.optionEASports).getVisibility());

		screen.findViewById(R.id.optionExits).performClick();
		waitForMap(screen, R.drawable.level_1, R.drawable.level_1_exit);

		screen.findViewById(R.id.radioLevel2).performClick();
		// A new level goes back to its toilets overlay, even though exits were chosen on level 1.
		waitForMap(screen, R.drawable.level_2, R.drawable.level_2_toilets);
		assertEquals(View.GONE, screen.findViewById(R.id.optionClubShop).getVisibility());
		screen.findViewById(R.id.optionEASports).performClick();
		waitForMap(screen, R.drawable.level_2, R.drawable.level_2_ea_sport);

		screen.findViewById(R.id.radioLevel3).performClick();
		waitForMap(screen, R.drawable.level_3, R.drawable.level_3_toilet);
		assertEquals(View.GONE, screen.findViewById(R.id.optionBarFood).getVisibility());

		screen.findViewById(R.id.radioLevelStadium).performClick();
		waitForMap(screen, R.drawable.etihad_campus, 0);
		// The options group stays in the layout but cannot be seen, and the toilets option is
		// disabled.
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.radioGroupOptions).getVisibility());
		assertFalse(screen.findViewById(R.id.optionToilets).isEnabled());
	}

	@Test
	public void awayGameDayGreysOutTheMapTile() {
		HomeActivity home = home();
		assertEquals(View.VISIBLE, home.findViewById(R.id.layoutDisableOnCampus).getVisibility());
		home.findViewById(R.id.layoutOnStadium).performClick();
		// The tap started no activity.
		assertNull(shadowOf(home).getNextStartedActivity());
	}
}
