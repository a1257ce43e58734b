/*
 * Controls the GScore game: initFragments builds one GScore fragment per game state into the
 * inherited list, and startGameFromState turns the current state into a GameActivity intent tagged
 * with the GSCORE type. The intent is returned whether or not it was started, so a caller can
 * launch it itself.
 */
package com.daltetra.citymatchday.controllers.games;

import android.content.Intent;

import com.daltetra.citymatchday.activities.CityMatchDayActivity;
import com.daltetra.citymatchday.activities.GameActivity;
import com.daltetra.citymatchday.utils.games.GameGScoreStateFactory;
import com.daltetra.citymatchday.utils.games.GameState;
import com.daltetra.citymatchday.utils.games.GameType;

public class GameControllerGS extends GameController {

    @Override
    public void initFragments() {

        // Clearing first keeps the list at four fragments in STARTED, ANSWERED, PUBLISHED, ENDED
        // order even when this is called again.
        getMlistFragmentViews().clear();
        getMlistFragmentViews().add(GameGScoreStateFactory.buildFragmentGSScore(GameState.STARTED));
        getMlistFragmentViews().add(GameGScoreStateFactory.buildFragmentGSScore(GameState.ANSWERED));
        getMlistFragmentViews().add(GameGScoreStateFactory.buildFragmentGSScore(GameState.PUBLISHED));
        getMlistFragmentViews().add(GameGScoreStateFactory.buildFragmentGSScore(GameState.ENDED));

    }

    /************************** OVERWRITE FUNCITONS *********************************************/

    /*Builds the game intent for the current state and starts it only when requested*/
    @Override
    public Intent startGameFromState(CityMatchDayActivity activityFrom, boolean startNewGame) {

        Intent iActivity = new Intent(activityFrom, GameActivity.class);
        iActivity.putExtra("type", GameType.GSCORE.ordinal());
        // Type and state travel as enum ordinals, so mGameState must be set and GameActivity must
        // read them with the same enum order.
        iActivity.putExtra("state", getmGameState().ordinal());
        if (startNewGame) {
            activityFrom.goToIntent(iActivity);
        }
        return iActivity;


    }

}
