/*
 * Controls the MOM game: initFragments fills the inherited list with one MOM fragment per game
 * state, and startGameFromState builds a GameActivity intent carrying the MOM type and the current
 * state. The intent is returned in every case and started only when startNewGame is true.
 */
package com.daltetra.citymatchday.controllers.games;

import android.content.Intent;

import com.daltetra.citymatchday.activities.CityMatchDayActivity;
import com.daltetra.citymatchday.activities.GameActivity;
import com.daltetra.citymatchday.utils.games.GameMOMStateFactory;
import com.daltetra.citymatchday.utils.games.GameState;
import com.daltetra.citymatchday.utils.games.GameType;

public class GameControllerMOM extends GameController {

    @Override
    public void initFragments() {

        // Clearing before adding keeps exactly four fragments, ordered STARTED, ANSWERED,
        // PUBLISHED, ENDED, however often this runs.
        getMlistFragmentViews().clear();
        getMlistFragmentViews().add(GameMOMStateFactory.buildFragmentMOM(GameState.STARTED));
        getMlistFragmentViews().add(GameMOMStateFactory.buildFragmentMOM(GameState.ANSWERED));
        getMlistFragmentViews().add(GameMOMStateFactory.buildFragmentMOM(GameState.PUBLISHED));
        getMlistFragmentViews().add(GameMOMStateFactory.buildFragmentMOM(GameState.ENDED));

    }

    /************************** OVERWRITE FUNCITONS *********************************************/

    /*Builds the game intent for the current state and starts it only when requested*/
    @Override
    public Intent startGameFromState(CityMatchDayActivity activityFrom, boolean startNewGame) {

        Intent iActivity = new Intent(activityFrom, GameActivity.class);
        iActivity.putExtra("type", GameType.MOM.ordinal());
        // Sent as an ordinal, so this throws if mGameState is unset, and the receiver must decode
        // it with the same GameState order.
        iActivity.putExtra("state", getmGameState().ordinal());
        if (startNewGame) {
            activityFrom.goToIntent(iActivity);
        }
        return iActivity;


    }

}
