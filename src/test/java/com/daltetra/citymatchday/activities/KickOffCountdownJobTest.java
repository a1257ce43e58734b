package com.daltetra.citymatchday.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.daltetra.citymatchday.AppTestBase;
import com.mcfc.citymatchday.R;

import java.time.Duration;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;

/** Before kick-off: on the match day the home counts down to the kick-off instead of showing the score. */
public class KickOffCountdownJobTest extends AppTestBase {

	/**
	 * Saved before the test moves the default zone and restored after it, so later tests keep the
	 * machine's zone.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@Override
	protected String data() {
		return "prematch";
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	@Test
	public void countsDownToKickOffLaterToday() {
		// Local time about midday (the stand-in expands its dates in this zone too), so "kick-off in 90 minutes" is today;
		// the half hour keeps the zone off GMT whatever the hour.
		int hours = 12 - LocalTime.now(ZoneOffset.UTC).getHour();
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:30", hours)));
		HomeActivity home = home();
		assertEquals(View.VISIBLE, home.findViewById(R.id.layoutTimeToKO).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.layoutResult).getVisibility());
		assertEquals("Kick-off in", MatchDayHomeJobTest.text(home, R.id.tvKickOffLabel));
		// One second idled first, so the counter has ticked at least once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		String shown = MatchDayHomeJobTest.text(home, R.id.tvCountKO);
		// Ninety minutes ahead, read a second or more later, falls within 01:28 or 01:29.
		assertTrue(shown, shown.matches("01:2[89]:[0-5]\\d"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNotEquals(shown, MatchDayHomeJobTest.text(home, R.id.tvCountKO));
	}
}
