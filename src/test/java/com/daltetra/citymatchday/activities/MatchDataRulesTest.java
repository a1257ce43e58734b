package com.daltetra.citymatchday.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.mcfc.citymatchday.R;

import java.util.Arrays;

import org.junit.Test;

/** The stand-in's "partial" data: ten away starters, no away stats and no home possession. */
public class MatchDataRulesTest extends MatchScreensTestBase {

	@Override
	protected String data() {
		return "partial";
	}

	@Test
	public void lineUpsAreStoredOnlyWithElevenOnBothSides() {
		HomeActivity home = home();
		// With ten away starters the line-ups are not stored, so the team sheets tile is disabled
		// and overlaid.
		assertFalse(home.findViewById(R.id.layoutTeamSheets).isEnabled());
		assertEquals(View.VISIBLE, home.findViewById(R.id.layoutDisableTeamSheets).getVisibility());
		// no players to pick: head to head keeps both "select player" buttons, player stats shows nobody
		HeadToHeadActivity h = tap(home, R.id.layoutHeadToHead, HeadToHeadActivity.class);
		assertEquals(View.VISIBLE, h.findViewById(R.id.select_player_team1).getVisibility());
		assertEquals(View.VISIBLE, h.findViewById(R.id.select_player_team2).getVisibility());
		assertEquals(View.GONE, h.findViewById(R.id.container_info_player_team1).getVisibility());
		PlayerStatsActivity ps = tap(home, R.id.layoutStats, PlayerStatsActivity.class);
		// With no stored line-up the player stats screen has nobody to show.
		assertEquals("", text(ps, R.id.player_lastname));
		assertEquals(0, ((android.widget.ListView) ps.findViewById(R.id.team1_players_list)).getAdapter().getCount());
	}

	@Test
	public void missingStatsLeaveTheirRowsAtZero() {
		HomeActivity home = home();
		// Home possession has no value, so the tile shows 0% for both sides.
		assertEquals(Arrays.asList("Match stats", "0%", "0%"), texts(home.findViewById(R.id.relativeMatchStats)));
		MatchStatsActivity ms = tap(home, R.id.percentview, MatchStatsActivity.class);
		// possession without a value reads 0 on both sides; a row whose away side is missing is not filled, home figures included
		assertEquals(Arrays.asList("0%", "Possession", "0%", "0", "", "0"), texts(ms.findViewById(R.id.main)).subList(0, 6));
		// Fouls lack an away value, so the row is not filled and both figures stay 0.
		assertEquals(Arrays.asList("0", "", "0"), texts(ms.findViewById(R.id.statsFouls)));
	}

	private static String text(android.app.Activity a, int id) {
		// The decor view lets the view-based text() search the whole screen.
		return text(a.getWindow().getDecorView(), id);
	}
}
