/*
 * Picks and prepares the controller for a Game by its type string, matched case-insensitively
 * against "score", "pick11", "betheref" and "mom". Each controller is kept in the
 * SynchronizerDataSingleton, created there on first use, reused later, and has initFragments
 * called on every build. The server state is read through GameState.getGameState and then turned
 * into ANSWERED when an answer is known, unless the game is PUBLISHED. The BeTheRef controller
 * also keeps per-game lists of states and answers, indexed by the game's position.
 */
package com.daltetra.citymatchday.utils.games;

import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.controllers.games.GameController;
import com.daltetra.citymatchday.controllers.games.GameControllerBeTheRef;
import com.daltetra.citymatchday.controllers.games.GameControllerGS;
import com.daltetra.citymatchday.controllers.games.GameControllerMOM;
import com.daltetra.citymatchday.controllers.games.GameControllerStarting11;
import com.daltetra.citymatchday.dao.Game;
import com.daltetra.citymatchday.utils.tools.Utils;

public class GameControllersFactory {

	/**
	 * Returns null for any other type string.
	 */
	public static GameController buildControllerGames(Game game, SynchronizerDataSingleton mSynchroData) {
		GameController gameController = null;
		
		if (game.getType().equalsIgnoreCase("score")) {

			if (mSynchroData.getmGameGSController() == null) {
				mSynchroData.setmGameGSController(new GameControllerGS());
			}

			mSynchroData.getmGameGSController().initFragments();
			gameController = mSynchroData.getmGameGSController();

			// Answers are copied only when both parts are present, so a half-filled game leaves
			// earlier answers in the controller.
			if (game.getAnswer() != null && game.getAnswer2() != null) {
				gameController.setAnswer1(game.getAnswer());
				gameController.setAnswer2(game.getAnswer2());
			}
			gameController.setGame(game);

			/* SET THE CURRENT STATE */
			GameState gameState = GameState.getGameState(game.getState());

			// An answer counts if it is in the incoming game or already held by the controller.
			// Example: state "started" with a stored answer gives ANSWERED, and state "answered",
			// which getGameState maps to ENDED, stays ENDED only while no answer is known.
			if (game.getAnswer() == null && gameController.getAnswer1() == null) {
				gameController.setmGameState(gameState);
			}
			else {
				if (gameState.equals(GameState.PUBLISHED)){
					gameController.setmGameState(GameState.PUBLISHED);
				}
				else {
					gameController.setmGameState(GameState.ANSWERED);
				}
				
			}
		}

		else if (game.getType().equalsIgnoreCase("pick11")) {

			if (mSynchroData.getmGameControllerS11() == null) {
				mSynchroData.setmGameControllerS11(new GameControllerStarting11());
			}

			mSynchroData.getmGameControllerS11().initFragments();
			gameController = mSynchroData.getmGameControllerS11();

			if (game.getAnswer() != null && game.getAnswer2() != null) {
				gameController.setAnswer1(game.getAnswer());
				gameController.setAnswer2(game.getAnswer2());
			}
			gameController.setGame(game);

			/* SET THE CURRENT STATE */
			GameState gameState = GameState.getGameState(game.getState());

			if (game.getAnswer() == null && gameController.getAnswer1() == null) {
				gameController.setmGameState(gameState);
			}
			else {
				if (gameState.equals(GameState.PUBLISHED)){
					gameController.setmGameState(GameState.PUBLISHED);
				}
				else {
					gameController.setmGameState(GameState.ANSWERED);
				}
			}
		}

		else if (game.getType().equalsIgnoreCase("betheref")) {

			if (mSynchroData.getmGameControllerBTR() == null) {
				mSynchroData.setmGameControllerBTR(new GameControllerBeTheRef());
			}

			mSynchroData.getmGameControllerBTR().initFragments();

			// Position and membership are read before addPreviousGame at the end of this branch
			// adds the game.
			int positionGame = Utils.getGamePosition(mSynchroData.getmGameControllerBTR().getListGames(), game.getId());
			gameController = mSynchroData.getmGameControllerBTR();

			/* SET THE CURRENT STATE */
			GameState gameState = GameState.getGameState(game.getState());
				
			Game gameFromDAO = game;
			
			boolean isInside = Utils.isGameInside(mSynchroData.getmGameControllerBTR().getListGames(), game.getId()); 
			
			// The game at position 0 becomes the controller's current game. Its raw state is set
			// first so the answer check below can replace it.
			if (positionGame == 0) {
				/* FIRST GAME OF THE LIST SO OVERRIDE THE DATA */
				mSynchroData.getmGameControllerBTR().setGame(game);
				mSynchroData.getmGameControllerBTR().setmGameState(gameState);

				// The size check keeps an empty answer list from being indexed.
				if (gameFromDAO.getAnswer() != null
						|| (isInside 

								&& mSynchroData.getmGameControllerBTR().getGamesAnswers().size() > 0 
								&& mSynchroData.getmGameControllerBTR()
										.getGamesAnswers().get(positionGame) != null)) {

					if (gameState.equals(GameState.PUBLISHED)){
						mSynchroData.getmGameControllerBTR().setmGameState(GameState.PUBLISHED);

					}
					else {
						mSynchroData.getmGameControllerBTR().setmGameState(GameState.ANSWERED);	
					}	
				}
				
				/* UPDATE OR ADD THE STATE */
				if(	mSynchroData.getmGameControllerBTR().getListGamesStates().size() > 0 && isInside) {
					// The list gets the final state read back from the controller, so this must
					// run after the answer check. A known game has its entry replaced; otherwise
					// one is inserted at positionGame.
					mSynchroData.getmGameControllerBTR().getListGamesStates()
						.set(positionGame, mSynchroData.getmGameControllerBTR().getmGameState());
				}
				else{
					mSynchroData.getmGameControllerBTR().getListGamesStates()
					.add(positionGame, mSynchroData.getmGameControllerBTR().getmGameState());
				}	
			}

			else {

				/* ALREADY INSIDE JUST UPDATE THE STATE */
				if (gameFromDAO.getAnswer() != null
						|| (mSynchroData.getmGameControllerBTR().getGamesAnswers().size() > 0 
								&& mSynchroData.getmGameControllerBTR()
									.getGamesAnswers().get(positionGame) != null)) {

					// For later games only the state list changes, and only when an answer is
					// known. positionGame must be a valid index into both lists, and an unanswered
					// game keeps the state its entry already held.
					if (gameState.equals(GameState.PUBLISHED)){
						
						mSynchroData.getmGameControllerBTR()
							.getListGamesStates().set(positionGame, GameState.PUBLISHED);
					}
					else {
						
						mSynchroData.getmGameControllerBTR()
							.getListGamesStates().set(positionGame, GameState.ANSWERED);
					}
				}
			}
			
			// This runs on every BeTheRef build, whatever the position.
			mSynchroData.getmGameControllerBTR().addPreviousGame(game);
		}

		else if (game.getType().equalsIgnoreCase("mom")) {

			if (mSynchroData.getmGameMOMController() == null) {
				mSynchroData.setmGameMOMController(new GameControllerMOM());
			}
			mSynchroData.getmGameMOMController().initFragments();
			gameController = mSynchroData.getmGameMOMController();

			// The "mom" game needs only the first answer, unlike the two-part score and pick11
			// games.
			if (game.getAnswer() != null) {
				gameController.setAnswer1(game.getAnswer());
			}
			gameController.setGame(game);

			/* SET THE CURRENT STATE */
			GameState gameState = GameState.getGameState(game.getState());
			if (game.getAnswer() == null && gameController.getAnswer1() == null) {
				gameController.setmGameState(gameState);
			}
			else {
				if (gameState.equals(GameState.PUBLISHED)){
					gameController.setmGameState(GameState.PUBLISHED);
				}
				else {
					gameController.setmGameState(GameState.ANSWERED);
				}
			}
		}
		// For BeTheRef this is the shared controller; when positionGame is not 0, its current game
		// is not the one passed in.
		return gameController;
	}
}
