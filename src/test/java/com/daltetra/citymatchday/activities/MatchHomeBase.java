package com.daltetra.citymatchday.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.daltetra.citymatchday.AppTestBase;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.dao.data.DaoSession;

/** Starts the app on the match-day route and taps the home screen's tiles as a user does. */
public abstract class MatchHomeBase extends AppTestBase {


	/**
	 * The app's DAO session; the cast holds only while the test context is the app's own
	 * application class.
	 */
	protected static DaoSession db() {
		return ((CityMatchDayApplication) context()).getDaoSession();
	}

	/** Taps an enabled tile of the screen and follows the activity it starts. */
	protected static <T extends Activity> T tap(Activity screen, int tileId, Class<T> expected) {
		View tile = screen.findViewById(tileId);
		// Fails with a clear message on a disabled tile instead of clicking it and then waiting in
		// next for a screen.
		assertTrue("tile enabled", tile.isEnabled());
		tile.performClick();
		return next(expected);
	}
}
