package com.daltetra.citymatchday.activities;

import static org.junit.Assert.assertEquals;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import com.mcfc.citymatchday.R;

import java.util.Arrays;

import org.junit.Test;

public class PlayerStatsJobTest extends MatchScreensTestBase {

	@Test
	public void playerStats() {
		PlayerStatsActivity ps = tap(home(), R.id.layoutStats, PlayerStatsActivity.class);
		View main = ps.findViewById(R.id.main);
		// neither side is team 43, so the away side is listed first; its goalkeeper shows first, with keeper figures
		assertEquals(Arrays.asList("B.", "Parry", "1", "Saves", "1", "Clearances", "0", "Total passes", "67", "Touches", "9"), figures(main));
		assertEquals("[241, 119]", wheels(main, R.id.tackle_accuracy, R.id.shot_accuracy)); // passes 45/67, saves 1 of 3 on target
		// the player list: both squads as they played
		ps.getSupportActionBar().getCustomView().findViewById(R.id.imagePlayerList).performClick();
		DrawerLayout drawer = (DrawerLayout) ps.findViewById(R.id.drawer_layout);
		View lists = ps.findViewById(R.id.container_player_list);
		waitUntil("the player list", () -> drawer.isDrawerOpen(lists));
		assertEquals("Harbour Rovers", text(lists, R.id.name_team1));
		assertEquals("Northbridge City", text(lists, R.id.name_team2));
		ListView team2 = (ListView) ps.findViewById(R.id.team2_players_list);
		assertEquals(12, team2.getAdapter().getCount());
		team2.performItemClick(team2.getAdapter().getView(1, null, team2), 1, 1);
		assertEquals(Arrays.asList("L.", "Barker", "2", "Goals", "0", "Total shots", "1", "Ball recoveries", "1", "Total passes", "37"), figures(main));
		assertEquals("[241, 360, 360]", wheels(main, R.id.pass_accuracy, R.id.tackle_accuracy, R.id.shot_accuracy));
		// the arrows: the next player of that list, then back past its first to the last of the other list
		ps.findViewById(R.id.right_arrow).performClick();
		assertEquals(Arrays.asList("J.", "Ellery", "3", "Goals", "0", "Total shots", "1", "Ball recoveries", "4", "Total passes", "58"), figures(main));
		assertEquals("[245, 0, 360]", wheels(main, R.id.pass_accuracy, R.id.tackle_accuracy, R.id.shot_accuracy));
		for (int i = 0; i < 3; i++) ps.findViewById(R.id.left_arrow).performClick();
		assertEquals(Arrays.asList("R.", "Crane", "14", "Goals", "0", "Total shots", "2", "Ball recoveries", "3", "Total passes", "31"), figures(main));
		assertEquals("[288, 360, 180]", wheels(main, R.id.pass_accuracy, R.id.tackle_accuracy, R.id.shot_accuracy));
		assertEquals("Tackle accuracy", text(main, R.id.tackle_accuracy_text));
	}

	private static java.util.List<String> figures(View main) {
		return texts(main).subList(0, 11);
	}
}
