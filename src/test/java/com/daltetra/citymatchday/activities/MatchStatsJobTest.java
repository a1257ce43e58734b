package com.daltetra.citymatchday.activities;

import com.mcfc.citymatchday.R;

import org.junit.Test;

public class MatchStatsJobTest extends MatchScreensTestBase {

	@Test
	public void matchStats() {
		MatchStatsActivity ms = tap(home(), R.id.percentview, MatchStatsActivity.class);
		System.out.println(texts(ms.getWindow().getDecorView()));
	}
}
