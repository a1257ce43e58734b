/*
 * Checks how a Game's type, state and answer pick its GameState and state fragment, and that
 * ParamService.GameAnswer signs an answer form. The routing tests build bare Game objects and read
 * the state from the controller that GameControllersFactory makes. The signing test rebuilds the
 * signed text and the HMAC-SHA256 digest itself and compares them with the form's last field.
 */
package com.daltetra.citymatchday.utils.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daltetra.citymatchday.AppTestBase;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.Game;
import com.daltetra.citymatchday.fragments.GameAnsweredFragment;
import com.daltetra.citymatchday.fragments.GameEndedFragment;
import com.daltetra.citymatchday.fragments.GamePublishedFragment;
import com.daltetra.citymatchday.fragments.GameStartedFragment;
import com.daltetra.citymatchday.utils.tools.ParamService;

import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.NameValuePair;
import org.junit.Test;

/** Game state routing (controllers and state factories) and the signing of an answer. */
public class GameRulesTest extends AppTestBase {

	/**
	 * Sets only the fields that routing reads. answer2 is empty when an answer is given and null
	 * otherwise, so answered cases carry both fields.
	 */
	private static Game game(long id, String type, String state, String answer) {
		Game g = new Game();
		g.setId(id);
		g.setType(type);
		g.setState(state);
		g.setAnswer(answer);
		g.setAnswer2(answer == null ? null : "");
		return g;
	}

	@Test
	public void aGamesStateIsTheDatasUntilTheMemberAnswersThenAnsweredUntilPublished() {
		// The application context also serves as the CityMatchDayApplication that the singleton
		// asks for.
		SynchronizerDataSingleton data = SynchronizerDataSingleton.getInstance(context(), (CityMatchDayApplication) context());
		assertEquals(GameState.STARTED, GameControllersFactory.buildControllerGames(game(1, "score", "started", null), data).getmGameState());
		// This is the same started game as above, but a stored answer turns it into ANSWERED.
		assertEquals(GameState.ANSWERED, GameControllersFactory.buildControllerGames(game(1, "score", "started", "2-0"), data).getmGameState());
		// Once the state is published, the stored answer no longer decides the result.
		assertEquals(GameState.PUBLISHED, GameControllersFactory.buildControllerGames(game(1, "score", "published", "2-0"), data).getmGameState());
		assertEquals(GameState.ENDED, GameControllersFactory.buildControllerGames(game(2, "mom", "ended", null), data).getmGameState());
		assertEquals(GameState.NOT_VISIBLE, GameControllersFactory.buildControllerGames(game(3, "pick11", "hidden", null), data).getmGameState());
		// The server's "answered" is the game's end for the app.
		assertEquals(GameState.ENDED, GameState.getGameState("answered"));
		// The score game's controller keeps one fragment per state, indexed by the state's
		// ordinal, so ANSWERED's slot must hold the answered fragment.
		assertTrue(data.getGameControllerByTypeGame(GameType.GSCORE).getMlistFragmentViews().get(GameState.ANSWERED.ordinal()) instanceof GameAnsweredFragment);
	}

	@Test
	public void eachTypesStatesOpenTheirFragments() {
		for (GameState s : new GameState[] {GameState.STARTED, GameState.ANSWERED, GameState.PUBLISHED, GameState.ENDED}) {
			// The array follows GameState's declaration order, so indexing by ordinal pairs each
			// state with its fragment. This only works while STARTED to ENDED are the first four
			// constants.
			Class<?> expected = new Class<?>[] {GameStartedFragment.class, GameAnsweredFragment.class, GamePublishedFragment.class, GameEndedFragment.class}[s.ordinal()];
			assertEquals(expected, GameGScoreStateFactory.buildFragmentGSScore(s).getClass());
			assertEquals(expected, GameMOMStateFactory.buildFragmentMOM(s).getClass());
			assertEquals(expected, GameStarting11StateFactory.buildFragmentStarting11(s).getClass());
			// For the be-the-ref factory only the "gametype" argument is checked, and it must be
			// BETHEREF in every state.
			assertEquals(GameType.BETHEREF, GameBeTheRefStateFactory.buildFragmentBeTheRef(s).getArguments().getSerializable("gametype"));
		}
		// NOT_VISIBLE gives no fragment from the MOM factory.
		assertEquals(null, GameMOMStateFactory.buildFragmentMOM(GameState.NOT_VISIBLE));
	}

	@Test
	public void anAnswerIsSignedWithTheGameKeyOverItsFieldsInFormOrder() throws Exception {
		// The arguments run channel, member number, game id, match code, answer, answer2 and time
		// stamp, as the expected text shows.
		List<NameValuePair> form = ParamService.GameAnswer("54", "100001", "1", "880001", "2-0", "", "2015-08-08T15:00:00Z");
		StringBuilder text = new StringBuilder();
		// Every field except the last one, the signature, is joined as name=value& in form order.
		// The empty answer2 is kept as "answer2=".
		for (NameValuePair p : form.subList(0, form.size() - 1)) text.append(p.getName()).append('=').append(p.getValue()).append('&');
		assertEquals("app_channel=54&member_no=100001&game_id=1&match_opta_code=880001&answer=2-0&answer2=&timestamp=2015-08-08T15:00:00Z&", text.toString());
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec("game-local-key".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
		StringBuilder hex = new StringBuilder();
		// The digest covers that text plus the literal "hmac=", keyed with the game key. It is
		// written as lowercase hex, two digits per byte.
		for (byte b : mac.doFinal((text + "hmac=").getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
		assertEquals("hmac", form.get(form.size() - 1).getName());
		assertEquals(hex.toString(), form.get(form.size() - 1).getValue());
	}
}
