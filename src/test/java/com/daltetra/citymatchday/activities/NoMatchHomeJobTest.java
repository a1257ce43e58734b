/*
 * Launches the app on the no-match data with the tutorial marked seen and waits for the no-match
 * home to show both crests and a countdown. It checks the countdown against 08:00 on the next
 * fixture's kick-off day, then checks where the banner, match and website tiles lead. The
 * countdown is compared in whole minutes with a one-minute tolerance.
 */
package com.daltetra.citymatchday.activities;

import static com.daltetra.citymatchday.activities.MatchDayHomeJobTest.tap;
import static com.daltetra.citymatchday.activities.MatchDayHomeJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.daltetra.citymatchday.AppTestBase;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.mcfc.citymatchday.R;

import java.util.Calendar;

import org.junit.Test;

/** No match today; the next fixture (in 5 days) is counted down to 08:00 of its day. */
public class NoMatchHomeJobTest extends AppTestBase {

	@Override
	protected String data() {
		// Every test in this class runs on the no-match data.
		return "nomatch";
	}

	@Test
	public void showsCrestsAndCountdownAndTilesLeadOn() {
		setTutorialSeen();
		launch();
		HomeNoMatchActivity home = next(HomeNoMatchActivity.class);
		waitUntil("both crests", () -> ((ImageView) home.findViewById(R.id.imageHome)).getDrawable() != null
				&& ((ImageView) home.findViewById(R.id.imageGuest)).getDrawable() != null);
		// The days field fills in only after the countdown starts, so the countdown fields are
		// read only after this wait.
		waitUntil("the countdown", () -> !text(home, R.id.tvNumberDays).isEmpty());

		// The target is rebuilt from the synchronizer's next fixture: its kick-off date with the
		// time set to 08:00:00, so the kick-off hour itself does not matter.
		Calendar day = Calendar.getInstance();
		day.setTime(SynchronizerDataSingleton.getInstance(home, (CityMatchDayApplication) home.getApplication()).getNextFixture().getKickOff());
		day.set(Calendar.HOUR_OF_DAY, 8);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		// Integer division drops the seconds, e.g. 4 days 17 h 30.5 min left gives 5760 + 1020 +
		// 30 = 6810.
		long left = (day.getTimeInMillis() - System.currentTimeMillis()) / 60000;
		String d = text(home, R.id.tvNumberDays), h = text(home, R.id.tvNumberHours), m = text(home, R.id.tvNumberMinutes);
		assertEquals(2, h.length());
		assertEquals(2, m.length());
		// Turns the shown fields back into minutes, at 1440 per day and 60 per hour, to compare
		// with left.
		long shown = Long.parseLong(d) * 1440 + Long.parseLong(h) * 60 + Long.parseLong(m);
		// The screen and this check read the clock at different moments, so one minute either way
		// is accepted.
		assertTrue(d + " " + h + ":" + m + " for " + left + " minutes", Math.abs(shown - left) <= 1);
		// Days are left divided by 1440, zero-padded to two digits, e.g. 6810 / 1440 = 4 shown as
		// "04".
		assertEquals(String.format("%02d", left / 1440), d);

		// The ad stand-in fails to load, so the app's own banner shows; it leads to the shop page.
		assertEquals(View.GONE, home.findViewById(R.id.adView).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.banner).getVisibility());
		// This two-argument tap returns the Intent the tap started, not a running screen.
		Intent shop = tap(home, R.id.banner);
		assertEquals(WebActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("http://www.clubstore.example/shop", shop.getStringExtra("URL"));
		assertEquals(home.getString(R.string.home_shop), shop.getStringExtra("tittle"));

		assertEquals(HomeActivity.class.getName(), tap(home, R.id.match_content).getComponent().getClassName());
		// No club app installed: the store app's page for it.
		Intent store = tap(home, R.id.visit_website);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market", store.getData().getScheme());
		assertEquals(null, started());
	}
}
