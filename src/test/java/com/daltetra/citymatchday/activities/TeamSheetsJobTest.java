/*
 * Opens team sheets from the match-day home and reads both elevens by formation line, then checks
 * the substitution marker on two pitch rows. It then opens the benches drawer from the action
 * bar's on-bench text and reads each bench and both team names. Each line is the visible texts of
 * one child row, so a sheet prints as nested lists of shirt numbers and names.
 */
package com.daltetra.citymatchday.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;

import com.mcfc.citymatchday.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TeamSheetsJobTest extends MatchScreensTestBase {

	@Test
	public void teamSheets() {
		TeamSheetsActivity ts = tap(home(), R.id.layoutTeamSheets, TeamSheetsActivity.class);
		// both elevens by formation line (442 and 433, the away side turned), the substitutes of the highlights on the pitch
		ViewGroup home = (ViewGroup) ((ViewGroup) ts.findViewById(R.id.linearHolderTeamHome)).getChildAt(0);
		ViewGroup away = (ViewGroup) ((ViewGroup) ts.findViewById(R.id.linearHolderTeamAway)).getChildAt(0);
		// Home runs keeper first, then 4, 4 and 2. Away runs forwards first, 3, 3 and 4, with the
		// keeper last.
		assertEquals("[[1, Ashworth], [2, Barker, 5, Costa, 6, Dunmore, 3, Ellery], [7, Fairley, 8, Gentile, 4, Holt, 11, Okafor], [13, Kerr, 10, Jessop]]",
				lines(home));
		assertEquals("[[10, Abbot, 9, Zane, 11, Yardley], [4, Wragg, 8, Vance, 7, Upton], [3, Tully, 6, Shaw, 14, Crane, 2, Quinn], [1, Parry]]",
				lines(away));
		assertEquals(View.VISIBLE, home.findViewWithTag("10").findViewById(R.id.ivSubs).getVisibility());
		assertEquals(View.GONE, home.findViewWithTag("9").findViewById(R.id.ivSubs).getVisibility());
		// "on bench" opens the benches: manager first, the substituted starter with the one who came on
		DrawerLayout drawer = (DrawerLayout) ts.findViewById(R.id.drawer_layout);
		View benches = ts.findViewById(R.id.container_player_list);
		// The drawer starts closed, so the later open check shows it was the on-bench tap that
		// opened it.
		assertFalse(drawer.isDrawerOpen(benches));
		ts.getSupportActionBar().getCustomView().findViewById(R.id.textViewOnBench).performClick();
		waitUntil("the benches", () -> drawer.isDrawerOpen(benches));
		// After the Manager pair, texts come in threes: shirt number, name, and the other player
		// of that substitution or an empty string.
		assertEquals(Arrays.asList("Manager", "Graham Pell", "", "9", "L. Ibsen", "S. Kerr", "14", "A. Lamptey", "", "16", "N. Moen", "",
				"19", "P. Nash", "", "21", "T. Osei", ""), texts(ts.findViewById(R.id.team1_sustitutes_list)));
		assertEquals(Arrays.asList("Manager", "Rui Santos", "", "12", "P. Bligh", "", "5", "E. Rook", "R. Crane", "15", "S. Dale", "",
				"17", "T. Eade", "", "20", "V. Finch", ""), texts(ts.findViewById(R.id.team2_sustitutes_list)));
		assertEquals("Northbridge City", text(benches, R.id.name_team1));
		assertEquals("Harbour Rovers", text(benches, R.id.name_team2));
	}

	/**
	 * Keeps each row's texts as its own inner list, so line breaks between formation lines stay
	 * visible in the string.
	 */
	private static String lines(ViewGroup sheet) {
		List<List<String>> out = new ArrayList<>();
		for (int i = 0; i < sheet.getChildCount(); i++) out.add(texts(sheet.getChildAt(i)));
		return out.toString();
	}
}
