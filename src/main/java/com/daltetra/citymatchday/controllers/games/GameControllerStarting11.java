/*
 * Controls the Starting 11 game: initFragments fills the inherited list with one Starting 11
 * fragment for each game state, and startGameFromState builds a GameActivity intent carrying the
 * STARTING11 type and the current state. The intent is started only when startNewGame is true but
 * is returned either way, so a caller can launch it later.
 */
package com.daltetra.citymatchday.controllers.games;

import android.content.Intent;

import com.daltetra.citymatchday.activities.CityMatchDayActivity;
import com.daltetra.citymatchday.activities.GameActivity;
import com.daltetra.citymatchday.utils.games.GameStarting11StateFactory;
import com.daltetra.citymatchday.utils.games.GameState;
import com.daltetra.citymatchday.utils.games.GameType;

public class GameControllerStarting11 extends GameController {

    @Override
    public void initFragments() {

        // The list is cleared first, so repeated calls still leave four fragments in STARTED,
        // ANSWERED, PUBLISHED, ENDED order.
        getMlistFragmentViews().clear();
        getMlistFragmentViews().add(GameStarting11StateFactory.buildFragmentStarting11(GameState.STARTED));
        getMlistFragmentViews().add(GameStarting11StateFactory.buildFragmentStarting11(GameState.ANSWERED));
        getMlistFragmentViews().add(GameStarting11StateFactory.buildFragmentStarting11(GameState.PUBLISHED));
        getMlistFragmentViews().add(GameStarting11StateFactory.buildFragmentStarting11(GameState.ENDED));

    }

    /************************** OVERWRITE FUNCITONS *********************************************/

    /*Builds the game intent for the current state and starts it only when requested*/
    @Override
    public Intent startGameFromState(CityMatchDayActivity activityFrom, boolean startNewGame) {

        Intent iActivity = new Intent(activityFrom, GameActivity.class);
        iActivity.putExtra("type", GameType.STARTING11.ordinal());
        // The ordinal is read from mGameState, which must be set, and GameActivity has to map it
        // back with the same enum order.
        iActivity.putExtra("state", getmGameState().ordinal());
        if (startNewGame) {
            activityFrom.goToIntent(iActivity);
        }
        return iActivity;


    }

}
