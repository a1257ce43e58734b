package com.daltetra.citymatchday.activities;

import com.mcfc.citymatchday.R;

import org.junit.Test;

public class MatchDataRulesTest extends MatchScreensTestBase {

	@Override
	protected String data() {
		return "partial";
	}

	@Test
	public void explore() {
		HomeActivity home = home();
		System.out.println("T " + home.findViewById(R.id.layoutTeamSheets).isEnabled() + " " + home.findViewById(R.id.layoutDisableTeamSheets).getVisibility());
		System.out.println("P " + texts(home.findViewById(R.id.relativeMatchStats)));
		HeadToHeadActivity h = tap(home, R.id.layoutHeadToHead, HeadToHeadActivity.class);
		System.out.println("H " + texts(h.findViewById(R.id.main)));
		MatchStatsActivity ms = tap(home, R.id.percentview, MatchStatsActivity.class);
		System.out.println("M " + texts(ms.findViewById(R.id.main)));
		PlayerStatsActivity ps = tap(home, R.id.layoutStats, PlayerStatsActivity.class);
		System.out.println("S " + texts(ps.findViewById(R.id.main)));
		TeamSheetsActivity ts = tap(home, R.id.layoutTeamSheets, TeamSheetsActivity.class);
		System.out.println("X " + texts(ts.findViewById(R.id.main)));
	}
}
