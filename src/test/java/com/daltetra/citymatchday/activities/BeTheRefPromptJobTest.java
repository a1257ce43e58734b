/*
 * Waits until the home's PubNub client subscribes to the games channel, then publishes game
 * messages through the server and follows the activities the app starts. A started be-the-ref game
 * opens the prompt. Tapping the prompt while logged out leads to the login gate, which carries the
 * game's intent, and after login the game screen shows the question. A second test publishes a
 * "mom" game first, which opens nothing, and checks that cancel closes the prompt without starting
 * another activity.
 */
package com.daltetra.citymatchday.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.daltetra.citymatchday.AppTestBase;
import com.daltetra.citymatchday.utils.games.GameState;
import com.daltetra.citymatchday.utils.games.GameType;
import com.mcfc.citymatchday.R;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;

/** A be-the-ref game started on the games channel opens the prompt, which leads to the game. */
public class BeTheRefPromptJobTest extends AppTestBase {

	/**
	 * Formats a LocalDateTime, which has no zone, with a literal 'Z' appended.
	 */
	private static final DateTimeFormatter ISOZ = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");

	/** The match-day home, once its PubNub client (a new uuid) polls the games channel with a time token. */
	static HomeActivity homeOnGamesChannel() {
		// Uuids that were polling before home() are noted so that polls from an earlier test's
		// client are ignored; the regex keeps only the uuid query value.
		Set<String> before = gamesChannelPolls().map(r -> r.replaceAll(".*uuid=([^&]*).*", "$1")).collect(Collectors.toSet());
		HomeActivity home = home();
		// A poll with tt=0 has no time token yet, so the test waits for a later poll from the new
		// client, after which published messages reach it.
		waitUntil("the games channel subscription", () -> gamesChannelPolls()
				.anyMatch(r -> !r.contains("tt=0&") && !before.contains(r.replaceAll(".*uuid=([^&]*).*", "$1"))));
		return home;
	}

	private static Stream<String> gamesChannelPolls() {
		// Only subscribe GETs naming the games channel count.
		return server().requests().stream().filter(r -> r.startsWith("GET /v2/subscribe/") && r.contains("MCFC_CMD_Game"));
	}

	/**
	 * The game starts now and ends two minutes later with the answers "yes;no"; the question is
	 * inserted as is, so it must hold no double quote or backslash.
	 */
	static void publishGame(long id, String type, String state, String question) {
		LocalDateTime now = LocalDateTime.now();
		server().publish("MCFC_CMD_Game", "{\"game_id\":" + id + ",\"match_opta_code\":\"880001\",\"start_time\":\""
				+ ISOZ.format(now) + "\",\"end_time\":\"" + ISOZ.format(now.plusMinutes(2)) + "\",\"duration\":2,\"question\":\""
				+ question + "\",\"type\":\"" + type + "\",\"state\":\"" + state + "\",\"possible_answers\":\"yes;no\",\"possible_answers2\":\"\"}");
	}

	@Test
	public void startedGameOpensPromptThatLeadsToTheGame() {
		homeOnGamesChannel();
		publishGame(40, "betheref", "started", "Was that a penalty?");
		BeTheRefNotificationActivity prompt = next(BeTheRefNotificationActivity.class);
		prompt.findViewById(R.id.relativeAlert).performClick();

		// Not logged in: the login gate carries the game on.
		Intent gate = shadowOf(prompt).peekNextStartedActivity();
		// Type and state travel as enum ordinals inside the game intent, which the gate carries
		// under "intentToGo".
		assertEquals(UserMandatoryActivity.class.getName(), gate.getComponent().getClassName());
		Intent game = gate.getParcelableExtra("intentToGo");
		assertEquals(GameType.BETHEREF.ordinal(), game.getIntExtra("type", -1));
		assertEquals(GameState.STARTED.ordinal(), game.getIntExtra("state", -1));
		login();
		GameActivity screen = next(GameActivity.class);
		// The question view is polled for, since it may be added after the screen resumes.
		waitUntil("the question", () -> screen.findViewById(R.id.text_question) != null);
		assertEquals("Was that a penalty?", ((TextView) screen.findViewById(R.id.text_question)).getText().toString());
	}

	@Test
	public void onlyAStartedBeTheRefGameOpensThePromptAndCancelClosesIt() {
		homeOnGamesChannel();
		// Because next() asserts that the first activity started is the prompt, an activity opened
		// for this game would fail the test.
		publishGame(41, "mom", "started", "Who is your man of the match?"); // handled first, opens nothing
		publishGame(42, "betheref", "started", "Offside?");
		BeTheRefNotificationActivity prompt = next(BeTheRefNotificationActivity.class);
		prompt.findViewById(R.id.linearCancel).performClick();
		assertTrue(prompt.isFinishing());
		// Cancel starts no other activity.
		assertNull(shadowOf(prompt).getNextStartedActivity());
	}
}
