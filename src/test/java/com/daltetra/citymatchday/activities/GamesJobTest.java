/*
 * Drives four game tiles of the match-day home and checks which state each one opens in and what
 * it shows. The state is told by the class of the fragment that sits in R.id.main, and the screen
 * is read back as one "|"-joined string of its visible texts. Only the first tile is followed by
 * login(); the later tiles reuse that session. The score guess and the man-of-the-match vote each
 * submit an answer, and the test ends by counting the answer requests the server received.
 */
package com.daltetra.citymatchday.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltetra.citymatchday.MediaJobBase;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.fragments.GameAnsweredFragment;
import com.daltetra.citymatchday.fragments.GameEndedFragment;
import com.daltetra.citymatchday.fragments.GamePublishedFragment;
import com.daltetra.citymatchday.fragments.GameStartedFragment;
import com.mcfc.citymatchday.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class GamesJobTest extends MediaJobBase {

	/**
	 * Gives the view of whatever fragment sits in R.id.main now; with no fragment there, getView
	 * is called on null and throws.
	 */
	private static View shown(GameActivity game) {
		return game.getSupportFragmentManager().findFragmentById(R.id.main).getView();
	}

	/** The texts shown in a view, in order, each followed by "|". */
	private static String texts(View v) {
		// TextView is tested first, so a TextView subclass such as a Button adds its own text and
		// nothing below it is walked. isShown also checks the ancestors, so text under a hidden
		// parent adds "". For example, visible "2", hidden "x" and visible "0" give "2|0|".
		if (v instanceof TextView) return v.isShown() ? ((TextView) v).getText() + "|" : "";
		StringBuilder b = new StringBuilder();
		// Views that are neither a TextView nor a group, such as images, add nothing.
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
		return b.toString();
	}

	private static int icon(View tick) {
		// Robolectric records which resource id a drawable was created from, so the icon can be
		// compared with an R.drawable id. The tick view must hold an ImageView with the id
		// ivCorrect.
		return shadowOf(((ImageView) tick.findViewById(R.id.ivCorrect)).getDrawable()).getCreatedFromResId();
	}

	private static boolean is(GameActivity game, Class<? extends Fragment> state) {
		// isInstance is false for null, so this is true only when a fragment is shown and it is of
		// that class or a subclass.
		return state.isInstance(game.getSupportFragmentManager().findFragmentById(R.id.main));
	}

	@Test
	public void eachGameTileOpensItsStateAndPicksAreSentAndScored() {
		HomeActivity home = home();
		SynchronizerDataSingleton data = SynchronizerDataSingleton.getInstance(home, (CityMatchDayApplication) home.getApplication());
		// The tiles are not tapped until all four game controllers exist, so each tap finds its
		// game loaded.
		waitUntil("the games to load", () -> data.getmGameGSController() != null && data.getmGameControllerBTR() != null
				&& data.getmGameMOMController() != null && data.getmGameControllerS11() != null);

		// Guess the score (started): 2-0, the club's two goals by Kofi Okafor and Ryan Jessop; then the crowd's scores and scorers.
		home.findViewById(R.id.guessScore).performClick();
		// Tapping a game tile while logged out raises the login gate, so login() comes after the
		// click.
		login();
		GameActivity score = next(GameActivity.class);
		assertTrue(is(score, GameStartedFragment.class));
		View started = shown(score);
		// Two taps make the home score 2 with the away score left at 0, which gives "2|0|" in the
		// answer below.
		started.findViewById(R.id.imageHomePlus).performClick();
		started.findViewById(R.id.imageHomePlus).performClick();
		// The first child of linearHolderScorers holds one slot per home goal. Each slot opens a
		// dialog with a list of players.
		ViewGroup scorers = (ViewGroup) ((ViewGroup) started.findViewById(R.id.linearHolderScorers)).getChildAt(0);
		for (int i = 0; i < 2; i++) {
			scorers.getChildAt(i).findViewById(R.id.imagePlayer).performClick();
			ListView players = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listPlayers);
			// Picks rows 8 and 10 of the player list (8 + 2*i for i = 0 and 1). They show up as
			// the two scorers, in this order.
			players.performItemClick(null, 8 + 2 * i, 0);
		}
		started.findViewById(R.id.buttonDone).performClick();
		// The answer is sent by buttonDone, and the activity swaps its fragment to the answered
		// state once it has been scored.
		waitUntil("the answer to be scored", () -> is(score, GameAnsweredFragment.class));
		View answered = shown(score);
		// The check uses startsWith because the rest of the screen holds the crowd's statistics,
		// which are checked row by row below.
		assertTrue(texts(answered).startsWith("Guess the score: your answer|2|0|Kofi Okafor|Ryan Jessop|"));
		assertEquals("29%|1-0|", texts(answered.findViewById(R.id.statsGames3)));
		assertEquals("34%|Kofi Okafor|", texts(answered.findViewById(R.id.statsGamesS3)));

		// Starting eleven (published): the right formation, the member's earlier picks ticked or crossed, the crowd's picks.
		home.findViewById(R.id.guessStarting).performClick();
		GameActivity s11 = next(GameActivity.class);
		assertTrue(is(s11, GamePublishedFragment.class));
		View published = shown(s11);
		assertTrue(texts(published).startsWith("Starting 11: result|Final formation: |4-4-2|Your formation: |4-3-3|Your players|Tom Ashworth|"));
		// The formation row shows the cross icon, which agrees with the member's 4-3-3 against the
		// final 4-4-2.
		assertEquals(R.drawable.guessstarting11_icon_aspa, icon(published.findViewById(R.id.relativeHolderAnswersS11)));
		ViewGroup picks = (ViewGroup) published.findViewById(R.id.linearPlaylist);
		// linearPlaylist has one row per picked player. Row 0 shows the tick icon; row 10, the
		// eleventh pick, shows the cross icon.
		assertEquals(R.drawable.guessstarting11_icon_check, icon(picks.getChildAt(0)));
		assertEquals("Sean Kerr|", texts(picks.getChildAt(10)));
		assertEquals(R.drawable.guessstarting11_icon_aspa, icon(picks.getChildAt(10)));
		assertEquals("47%|4-4-2|", texts(published.findViewById(R.id.statsGames3)));
		assertEquals("97%|Kofi Okafor|", texts(published.findViewById(R.id.statsGamesS3)));

		// Be the ref (ended): the question with both answers closed.
		home.findViewById(R.id.beTheRef).performClick();
		GameActivity ref = next(GameActivity.class);
		assertTrue(is(ref, GameEndedFragment.class));
		assertTrue(texts(shown(ref)).startsWith("Be the ref: closed|Was it a penalty?|Yes|No|"));

		// Man of the match (started): the club's first player gets the member's vote, which the stand-in counts.
		home.findViewById(R.id.manOfMatch).performClick();
		GameActivity mom = next(GameActivity.class);
		assertTrue(is(mom, GameStartedFragment.class));
		// Without a layout pass the GridView has created no children, and getChildAt(0) would be
		// null.
		layout(mom);
		((GridView) shown(mom).findViewById(R.id.player_gallery)).getChildAt(0).findViewById(R.id.container_photo_player).performClick();
		shown(mom).findViewById(R.id.vote_button).performClick();
		waitUntil("the vote to be counted", () -> is(mom, GameAnsweredFragment.class));
		// The whole answered screen is compared: the member's vote counted as "1 votes - 4%", then
		// the three most-voted players with their shares.
		assertEquals("Man of the match: your vote|1|Tom Ashworth|1 votes - 4%|Most voted|30%|Ryan Jessop|52%|Kofi Okafor|13%|Luca Ibsen|",
				texts(shown(mom)));
		// Request lines are matched exactly. Two answers are expected, the score guess and the
		// vote; the starting-eleven and be-the-ref screens are only viewed here.
		assertEquals(2, server().requests().stream().filter("POST /games/answer"::equals).count());
	}
}
