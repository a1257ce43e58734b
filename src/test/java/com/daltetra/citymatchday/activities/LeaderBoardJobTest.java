/*
 * Reaches the leaderboard through the home tile and the login gate, reads table rows as "position
 * nickname points", and changes the nickname through the edit dialog. Both tests start from
 * openLoggedIn, which waits until the table holds data rows. The first test puts the nickname back
 * before it ends. The second checks two refusals: an empty name, shown without a wait, and a taken
 * name, shown only after the server answers.
 */
package com.daltetra.citymatchday.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import com.daltetra.citymatchday.AppTestBase;
import com.mcfc.citymatchday.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The leaderboard behind the login gate, the member's own line, and changing the nickname. */
public class LeaderBoardJobTest extends AppTestBase {

	/** From the match-day home: the leaderboard tile, the login gate, then LoginActivity with member 100001. */
	static LeaderBoardActivity openLoggedIn() {
		HomeActivity home = home();
		home.findViewById(R.id.layoutLeaderboard).performClick();
		login();
		LeaderBoardActivity board = next(LeaderBoardActivity.class);
		waitUntil("the leaderboard", () -> rows(board) > 0);
		return board;
	}

	/**
	 * Child 0 of the table is the header, hence the minus one. A missing table counts as 0, and a
	 * table with no children at all gives -1; neither passes the "> 0" wait.
	 */
	private static int rows(LeaderBoardActivity board) {
		TableLayout table = (TableLayout) board.findViewById(R.id.leader_board_classification_table);
		return table == null ? 0 : table.getChildCount() - 1;
	}

	/** Row i of the table (0 = first after the header) as "position nickname points". */
	private static String row(LeaderBoardActivity board, int i) {
		// The + 1 skips the header, so i = 3 is the fourth data row.
		View r = ((TableLayout) board.findViewById(R.id.leader_board_classification_table)).getChildAt(i + 1);
		return text(r, R.id.position) + " " + text(r, R.id.nickname) + " " + text(r, R.id.points);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * The dialog is taken as the latest one shown after the edit click. Nothing here waits for the
	 * result, and the dialog is returned so the caller can check it closed.
	 */
	private static Dialog changeNick(LeaderBoardActivity board, String nick) {
		board.findViewById(R.id.edit_button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.change_nick)).setText(nick);
		dialog.findViewById(R.id.save_nickname).performClick();
		return dialog;
	}

	@Test
	public void tableOwnLineAndNicknameChange() {
		LeaderBoardActivity board = openLoggedIn();
		// The member's own line fills apart from the table, so the test waits on its points before
		// reading the rest.
		waitUntil("the member's own line", () -> text(board.findViewById(R.id.main), R.id.user_points).equals("80"));
		assertEquals("AlexM", text(board.findViewById(R.id.main), R.id.user_nick));
		assertEquals("4", text(board.findViewById(R.id.main), R.id.user_position));
		assertEquals(5, rows(board));
		assertEquals("1 BlueMoonBen 120", row(board, 0));
		assertEquals("2 RiversideRach 95", row(board, 1));
		// Row index 3 is the fourth row, which matches user_position "4".
		assertEquals("4 AlexM 80", row(board, 3));

		Dialog dialog = changeNick(board, "AlexTheFan");
		waitUntil("the new nickname in the table", () -> row(board, 3).equals("4 AlexTheFan 80"));
		// A saved nickname closes the dialog.
		assertFalse(dialog.isShowing());
		assertEquals("AlexTheFan", text(board.findViewById(R.id.main), R.id.user_nick));
		// The request is matched by prefix, not by the whole line.
		assertTrue(server().requests().stream().anyMatch(r -> r.startsWith("POST /games/nickname")));
		changeNick(board, "AlexM"); // back, for the tests that share the stand-in's members
		waitUntil("the old nickname back", () -> row(board, 3).equals("4 AlexM 80"));
	}

	@Test
	public void takenOrEmptyNicknameIsRefused() {
		LeaderBoardActivity board = openLoggedIn();
		changeNick(board, "");
		// The empty name is refused at once, so its toast is checked without a wait.
		assertEquals(context().getString(R.string.leaderboard_nickname_required), ShadowToast.getTextOfLatestToast());
		changeNick(board, "BlueMoonBen");
		// The taken name is refused only after a round trip, so the test waits for that toast. The
		// nickname on screen stays unchanged.
		waitUntil("the server's refusal", () -> "Nickname already in use".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("AlexM", text(board.findViewById(R.id.main), R.id.user_nick));
	}
}
