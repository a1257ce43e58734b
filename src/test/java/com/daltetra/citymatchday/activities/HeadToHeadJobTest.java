/*
 * Opens head to head from the home and checks each side's player panel (name, number and four
 * labelled figures) and its three accuracy wheels. Clicking a panel head opens the side drawer
 * with that side's squad, and a click on row 8 of the list puts that player in the panel. One
 * ListView serves both sides; its team name switches with the head that was clicked. After a pick
 * on each side, both panels and all six wheels are checked again.
 */
package com.daltetra.citymatchday.activities;

import static org.junit.Assert.assertEquals;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import com.mcfc.citymatchday.R;

import java.util.Arrays;

import org.junit.Test;

public class HeadToHeadJobTest extends MatchScreensTestBase {

	@Test
	public void headToHead() {
		HeadToHeadActivity h = tap(home(), R.id.layoutHeadToHead, HeadToHeadActivity.class);
		View main = h.findViewById(R.id.main);
		DrawerLayout drawer = (DrawerLayout) h.findViewById(R.id.drawer_layout);
		View menu = h.findViewById(R.id.container_menu);
		ListView players = (ListView) h.findViewById(R.id.team_players_list);
		// both panels open on each side's first player, goalkeepers here (no tackle wheel)
		assertEquals(Arrays.asList("T. ASHWORTH", "1", "Saves", "0", "Clearances", "0", "Total passes", "30", "Touches", "4"), panel(main, R.id.container_team1_head));
		assertEquals(Arrays.asList("B. PARRY", "1", "Saves", "1", "Clearances", "0", "Total passes", "67", "Touches", "9"), panel(main, R.id.container_team2_head));
		// wheels() gives one entry per wheel in the order of the ids passed: home pass, tackle and
		// shot, then the same for away; a hidden wheel reads "hidden".
		assertEquals("[238, hidden, 0, 241, hidden, 119]", wheels(main, R.id.pass_accuracy_team1, R.id.tackle_accuracy_team1, R.id.shot_accuracy_team1,
				R.id.pass_accuracy_team2, R.id.tackle_accuracy_team2, R.id.shot_accuracy_team2));
		// a home player from the home list
		main.findViewById(R.id.container_team1_head).performClick();
		waitUntil("the home list", () -> drawer.isDrawerOpen(menu));
		assertEquals("Northbridge City", text(menu, R.id.team_name));
		assertEquals(12, players.getAdapter().getCount());
		// performItemClick needs a row view, so getView builds the row for position 8 without
		// waiting for a layout pass.
		players.performItemClick(players.getAdapter().getView(8, null, players), 8, 8);
		// an away player from the away list
		main.findViewById(R.id.container_team2_head).performClick();
		// Nothing waits here: the drawer is already open, and the team name is expected to switch
		// at once.
		assertEquals("Harbour Rovers", text(menu, R.id.team_name));
		players.performItemClick(players.getAdapter().getView(8, null, players), 8, 8);
		// The home panel now holds the row-8 home pick, and the away panel holds the row-8 away
		// pick.
		assertEquals(Arrays.asList("L. IBSEN", "9", "Goals", "0", "Total shots", "0", "Ball recoveries", "4", "Total passes", "53"), panel(main, R.id.container_team1_head));
		assertEquals(Arrays.asList("N. ZANE", "9", "Goals", "1", "Total shots", "2", "Ball recoveries", "0", "Total passes", "50"), panel(main, R.id.container_team2_head));
		assertEquals("[238, 90, 0, 216, 0, 180]", wheels(main, R.id.pass_accuracy_team1, R.id.tackle_accuracy_team1, R.id.shot_accuracy_team1,
				R.id.pass_accuracy_team2, R.id.tackle_accuracy_team2, R.id.shot_accuracy_team2));
	}

	/** The name, number and figures of the panel under the given head. */
	private static java.util.List<String> panel(View main, int head) {
		// The head's parent holds the name, the number and the figures. subList throws if fewer
		// than ten texts are found.
		java.util.List<String> t = texts((View) main.findViewById(head).getParent());
		return t.subList(0, 10);
	}
}
