/*
 * Checks the match stats summary on the match-day home tile. Then taps that tile and checks every
 * figure on the full stats screen.
 */
package com.daltetra.citymatchday.activities;

import static org.junit.Assert.assertEquals;

import com.mcfc.citymatchday.R;

import java.util.Arrays;

import org.junit.Test;

public class MatchStatsJobTest extends MatchScreensTestBase {

	@Test
	public void matchStats() {
		HomeActivity home = home();
		assertEquals(Arrays.asList("Match stats", "58%", "42%"), texts(home.findViewById(R.id.relativeMatchStats)));
		MatchStatsActivity ms = tap(home, R.id.percentview, MatchStatsActivity.class);
		// Each stat row reads home value, label and away value, so the list runs in threes. Only
		// visible text views count, in layout order.
		assertEquals(Arrays.asList("58%", "Possession", "42%", "5", "Shots on target", "2", "6", "Shots off target", "4", "6", "Corners", "3",
				"7", "Fouls", "9", "2", "Offsides", "1", "0", "Yellow cards", "1", "0", "Red cards", "0"), texts(ms.findViewById(R.id.main)));
	}
}
