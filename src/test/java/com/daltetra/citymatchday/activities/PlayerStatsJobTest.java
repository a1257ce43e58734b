/*
 * Opens player stats from the match-day home and checks the first player's figures and accuracy
 * wheels. It then picks a player from the away list in the drawer and steps with the arrows,
 * checking figures and wheels after each move.
 */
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
		// the club (team 43) is listed first; its goalkeeper shows first, with keeper figures
		assertEquals(Arrays.asList("T.", "Ashworth", "1", "Saves", "0", "Clearances", "0", "Total passes", "30", "Touches", "4"), figures(main));
		// Wheels report degrees of a full turn, so 238 of 360 is about 66% tackle accuracy. Shot
		// accuracy is 0.
		assertEquals("[238, 0]", wheels(main, R.id.tackle_accuracy, R.id.shot_accuracy));
		// the player list: both squads as they played
		ps.getSupportActionBar().getCustomView().findViewById(R.id.imagePlayerList).performClick();
		DrawerLayout drawer = (DrawerLayout) ps.findViewById(R.id.drawer_layout);
		View lists = ps.findViewById(R.id.container_player_list);
		waitUntil("the player list", () -> drawer.isDrawerOpen(lists));
		assertEquals("Northbridge City", text(lists, R.id.name_team1));
		assertEquals("Harbour Rovers", text(lists, R.id.name_team2));
		ListView team2 = (ListView) ps.findViewById(R.id.team2_players_list);
		assertEquals(12, team2.getAdapter().getCount());
		// Position 1 is the second row of the away list; the clicked row view is built from the
		// adapter.
		team2.performItemClick(team2.getAdapter().getView(1, null, team2), 1, 1);
		assertEquals(Arrays.asList("C.", "Quinn", "2", "Goals", "0", "Total shots", "0", "Ball recoveries", "2", "Total passes", "34"), figures(main));
		assertEquals("[209, 0, 0]", wheels(main, R.id.pass_accuracy, R.id.tackle_accuracy, R.id.shot_accuracy));
		// the arrows: the next player of that list, then back past its first to the last of the other list
		ps.findViewById(R.id.right_arrow).performClick();
		assertEquals(Arrays.asList("I.", "Tully", "3", "Goals", "0", "Total shots", "0", "Ball recoveries", "0", "Total passes", "55"), figures(main));
		assertEquals("[227, 0, 0]", wheels(main, R.id.pass_accuracy, R.id.tackle_accuracy, R.id.shot_accuracy));
		// From Tully at index 2, three left steps go to index 1, then index 0, then wrap to Kerr,
		// number 13, of the home list.
		for (int i = 0; i < 3; i++) ps.findViewById(R.id.left_arrow).performClick();
		assertEquals(Arrays.asList("S.", "Kerr", "13", "Goals", "0", "Total shots", "1", "Ball recoveries", "2", "Total passes", "64"), figures(main));
		// 223 of 360 is about 62% passing; 360 is a full turn, that is 100% tackle and shot
		// accuracy.
		assertEquals("[223, 360, 360]", wheels(main, R.id.pass_accuracy, R.id.tackle_accuracy, R.id.shot_accuracy));
		assertEquals("Tackle accuracy", text(main, R.id.tackle_accuracy_text));
	}

	/**
	 * The first eleven texts are the figures block: initial, surname, shirt number and four
	 * label/value pairs. Texts after them are left out.
	 */
	private static java.util.List<String> figures(View main) {
		return texts(main).subList(0, 11);
	}
}
