package com.daltetra.citymatchday.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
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

public class GamesJobTest extends MediaJobBase {

	private static Fragment shown(GameActivity game) {
		return game.getSupportFragmentManager().findFragmentById(R.id.main);
	}

	private static String text(GameActivity game, int id) {
		return ((TextView) shown(game).getView().findViewById(id)).getText().toString();
	}

	@Test
	public void eachGameTileOpensItsStateAndPicksAreSentAndScored() {
		HomeActivity home = home();
		SynchronizerDataSingleton data = SynchronizerDataSingleton.getInstance(home, (CityMatchDayApplication) home.getApplication());
		waitUntil("the games to load", () -> data.getmGameGSController() != null && data.getmGameControllerBTR() != null
				&& data.getmGameMOMController() != null && data.getmGameControllerS11() != null);

		// Guess the score: started; 2-0 is sent, then the crowd's scores show.
		home.findViewById(R.id.guessScore).performClick();
		login();
		GameActivity score = next(GameActivity.class);
		assertTrue(shown(score) instanceof GameStartedFragment);
		View started = shown(score).getView();
		started.findViewById(R.id.imageHomePlus).performClick();
		started.findViewById(R.id.imageHomePlus).performClick();
		started.findViewById(R.id.buttonDone).performClick();
		waitUntil("the answer to be scored", () -> shown(score) instanceof GameAnsweredFragment);
		assertTrue(server().requests().contains("POST /games/answer"));
		assertEquals("2", text(score, R.id.tvScoreHome));
		assertEquals("0", text(score, R.id.tvScoreAway));
		View crowd = shown(score).getView();
		assertEquals("1-0", ((TextView) crowd.findViewById(R.id.statsGames3).findViewById(R.id.tvValueResult)).getText().toString());
		assertEquals("2-0", ((TextView) crowd.findViewById(R.id.statsGames2).findViewById(R.id.tvValueResult)).getText().toString());

		// Starting eleven: published; the right formation shows.
		home.findViewById(R.id.guessStarting).performClick();
		GameActivity s11 = next(GameActivity.class);
		assertTrue(shown(s11) instanceof GamePublishedFragment);
		assertEquals("4-4-2", text(s11, R.id.tvFinalFormationValue));

		// Be the ref: ended; the question shows with both answers closed.
		home.findViewById(R.id.beTheRef).performClick();
		GameActivity ref = next(GameActivity.class);
		assertTrue(shown(ref) instanceof GameEndedFragment);
		assertEquals("Was it a penalty?", text(ref, R.id.text_question));

		// Man of the match: started; a player is picked and voted for.
		home.findViewById(R.id.manOfMatch).performClick();
		GameActivity mom = next(GameActivity.class);
		assertTrue(shown(mom) instanceof GameStartedFragment);
		layout(mom);
		GridView players = (GridView) shown(mom).getView().findViewById(R.id.player_gallery);
		players.getChildAt(0).findViewById(R.id.container_photo_player).performClick();
		shown(mom).getView().findViewById(R.id.vote_button).performClick();
		waitUntil("the vote to be counted", () -> shown(mom) instanceof GameAnsweredFragment);
		assertEquals(2, server().requests().stream().filter("POST /games/answer"::equals).count());
	}
}
