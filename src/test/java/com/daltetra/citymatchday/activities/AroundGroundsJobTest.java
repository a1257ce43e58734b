/*
 * Opens Around the Grounds from the match-day home's result panel and checks it against the test
 * data. The checks cover the score header, the scorer lists, the timeline of event icons, the "see
 * more" dialog of highlights, other results grouped by match day, and the league table. readable
 * requires a contrast of at least 4.5:1 between a text and the colour behind it. icons turns a row
 * of timeline slots into a printable list of icon counts, so a whole row compares as one string.
 */
package com.daltetra.citymatchday.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mcfc.citymatchday.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AroundGroundsJobTest extends MatchScreensTestBase {

	@Test
	public void aroundTheGrounds() {
		AroundGroundsActivity ag = tap(home(), R.id.include_result, AroundGroundsActivity.class);
		// The first five texts of the whole window, in view-tree order.
		assertEquals(Arrays.asList("2", "-", "1", "67", "Riverside Park"), texts(ag.getWindow().getDecorView()).subList(0, 5));
		View main = ag.findViewById(R.id.main);
		// scorers under the timeline, newest first
		assertEquals(Arrays.asList("Okafor (58)", "Okafor (12)"), texts(main.findViewById(R.id.linearHighlightHome)));
		assertEquals(Arrays.asList("Zane (34)"), texts(main.findViewById(R.id.linearHighlightAway)));
		// timeline: an icon in the ten-minute slot of each goal, card and substitution
		View timeline = ag.findViewById(R.id.highlightView);
		ViewGroup home = (ViewGroup) timeline.findViewById(R.id.linearHighlightHome);
		ViewGroup away = (ViewGroup) timeline.findViewById(R.id.linearHighlightAway);
		// Slot i covers minutes 10*i to 10*i+9, so home's goals at 12 and 58 fall in slots 1 and
		// 5, and away's events at 27 and 34 fall in slots 2 and 3.
		assertEquals("[0, 1, 0, 0, 0, 1, 1, 0, 0]", icons(home));
		assertEquals("[0, 0, 1, 1, 0, 0, 1, 0, 0]", icons(away));
		// The first icon in away slot 2, the event at 27', must be drawn from the yellow card
		// drawable.
		View card = ((ViewGroup) away.getChildAt(2)).getChildAt(0);
		assertEquals(R.drawable.ico_arroundgrounds_yellow, shadowOf(card.getBackground()).getCreatedFromResId());
		readable((TextView) timeline.findViewById(R.id.tvHomeTeam));
		// "see more": every highlight, newest first, substitutions with the player on and off
		main.findViewById(R.id.buttonSeeMore).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		// Each highlight lists its minute and then one name, or two names for a substitution.
		assertEquals(Arrays.asList("64'", "Kerr", "Ibsen", "61'", "Crane", "Rook", "58'", "Okafor", "34'", "Zane", "27'", "Shaw", "12'", "Okafor"),
				texts(d.findViewById(R.id.linearContainerInfoHighlights)));
		for (TextView tv : textViews(d.findViewById(R.id.linearContainerInfoHighlights))) readable(tv);
		d.findViewById(R.id.tvClose).performClick();
		assertTrue(!d.isShowing());
		// other results per match day, finished ones marked
		ViewGroup days = (ViewGroup) main.findViewById(R.id.linearHolderMatchDays);
		// Two day groups, "Today" and "Last week", in that order.
		assertEquals(2, days.getChildCount());
		assertEquals(Arrays.asList("Today", "Kingsmoor United", "1", "-", "1", "Westgate Town", "Northbridge City", "2", "-", "1", "Harbour Rovers",
				"Lowdale Wanderers", "", "v", "", "Eastfield Athletic"), texts(days.getChildAt(0)));
		assertEquals(Arrays.asList("Last week", "Harbour Rovers", "3", "-", "0", "Lowdale Wanderers", "FT", "Eastfield Athletic", "0", "-", "1",
				"Northbridge City", "FT"), texts(days.getChildAt(1)));
		// a row of two clubs that are not featured reads on the screen, in a colour apart from a featured row's
		ViewGroup plain = (ViewGroup) ((ViewGroup) days.getChildAt(0)).getChildAt(1);
		for (TextView tv : textViews(plain)) readable(tv);
		TextView featured = (TextView) ((ViewGroup) days.getChildAt(0)).getChildAt(2).findViewById(R.id.home_team_match);
		assertNotEquals(featured.getCurrentTextColor(), ((TextView) plain.findViewById(R.id.home_team_match)).getCurrentTextColor());
		// league table with its time stamp
		assertEquals("Premier Division", text(main, R.id.tournament_name));
		ViewGroup table = (ViewGroup) main.findViewById(R.id.classification_table);
		// One heading row plus six clubs; rows 1 and 6 are the top and bottom of the table.
		assertEquals(7, table.getChildCount());
		assertEquals(Arrays.asList("1", "Northbridge City", "30", "+28", "64"), texts(table.getChildAt(1)));
		assertEquals(Arrays.asList("6", "Lowdale Wanderers", "30", "-15", "33"), texts(table.getChildAt(6)));
		// Only the time part is fixed, so the check does not depend on the date.
		assertTrue(text(main, R.id.timestamp).endsWith("T14:55:00"));
	}

	private static void readable(TextView tv) {
		// behind finds the nearest ColorDrawable background up the parent chain and throws if
		// there is none; black on white, for example, gives 21.
		assertTrue(tv.getText() + " unreadable", ColorUtils.calculateContrast(tv.getCurrentTextColor(), behind(tv)) >= 4.5);
	}

	/**
	 * Each slot's child count is its number of icons; Arrays.toString gives the "[0, 1, ...]" form
	 * that the assertions compare.
	 */
	private static String icons(ViewGroup slots) {
		int[] n = new int[slots.getChildCount()];
		for (int i = 0; i < n.length; i++) n[i] = ((ViewGroup) slots.getChildAt(i)).getChildCount();
		return Arrays.toString(n);
	}
}
