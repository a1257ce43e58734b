/*
 * Controls the Be The Ref game, which keeps several games at once in lists aligned by position:
 * the games, their states and their answers, plus a list of ids used to tell new games from known
 * ones. addPreviousGame puts unseen games at the front and updates known ones in place. The
 * overload of startGameFromState that takes an index opens GameActivity for one entry of the state
 * list. A separate previous game and previous state are held through plain accessors.
 */
package com.daltetra.citymatchday.controllers.games;

import android.content.Intent;

import com.daltetra.citymatchday.activities.CityMatchDayActivity;
import com.daltetra.citymatchday.activities.GameActivity;
import com.daltetra.citymatchday.dao.Game;
import com.daltetra.citymatchday.utils.games.GameBeTheRefStateFactory;
import com.daltetra.citymatchday.utils.games.GameState;
import com.daltetra.citymatchday.utils.games.GameType;
import com.daltetra.citymatchday.utils.tools.Utils;

import java.util.ArrayList;
import java.util.List;

public class GameControllerBeTheRef extends GameController {

    /**
     * Games in display order; new games go to index 0, so every existing index moves up by one on
     * each insert.
     */
    private List<Game> listGames = new ArrayList<>();
    /**
     * Ids in insertion order, used only for membership tests; its order does not match listGames.
     */
    private List<Long> listIds = new ArrayList<>();

    private Game previousGame;
    private GameState previousState;

    /**
     * Filled from outside through setListGamesStates; addPreviousGame never appends to it and only
     * reads an existing index, so it must already hold an entry for each known game.
     */
    private List<GameState> listGamesStates = new ArrayList<>();
    // List of all the answers about the games
    private List<String> gamesAnswers = new ArrayList<>();


    public void setListGamesStates(List<GameState> listGamesStates){
        this.listGamesStates=listGamesStates;
    }


    public List<GameState> getListGamesStates(){
        return this.listGamesStates;
    }

    public List<String> getGamesAnswers() {
        return gamesAnswers;
    }

    public void setGamesAnswers(List<String> gamesAnswers) {
        this.gamesAnswers = gamesAnswers;
    }

    public List<Game> getListGames(){
        return this.listGames;
    }

    public void setListGames(List<Game> listGames){
        this.listGames=listGames;
    }

    /**
     * For an id seen for the first time, the game goes to the front of listGames with a null
     * answer at the front of gamesAnswers. For a known id, the stored game at the position
     * Utils.getGamePosition returns takes the new state, and its answer is replaced only when the
     * new one is not null, so a null answer keeps the old value. Example: with games [g7] and
     * answers [a7], adding id 9 gives games [g9, g7] and answers [null, a7].
     */
    public void addPreviousGame(Game previousGame){

        // We add for first time
        Long idGame = previousGame.getId();
        if (!listIds.contains(idGame)) {
            listIds.add(previousGame.getId());
            this.listGames.add(0, previousGame);
            this.gamesAnswers.add(0, null);
        } else { // Update
            int itemPos = Utils.getGamePosition(this.listGames, previousGame.getId());
            // listGamesStates is read at the same position found in listGames, so the two lists
            // must stay aligned index for index.
            GameState previousGameState = listGamesStates.get(itemPos);
            listGamesStates.set(itemPos, previousGameState);
            this.listGames.get(itemPos).setState(previousGame.getState());
            if (previousGame.getAnswer()!=null){
                gamesAnswers.set(itemPos, previousGame.getAnswer());
            }

        }


    }

    public void setPreviousGame(Game previousGame){
        this.previousGame=previousGame;
    }

    public void setPreviousState(GameState previousState){
        this.previousState=previousState;
    }


    public Game getPreviousGame(){
        return this.previousGame;
    }

    public GameState getPreviousState(){
        return this.previousState;
    }

    @Override
    public void initFragments() {

        // Clearing first means repeated calls leave exactly four fragments, built for STARTED,
        // ANSWERED, PUBLISHED and ENDED in that order, which fixes each state's index in the list.
        getMlistFragmentViews().clear();
        getMlistFragmentViews().add(GameBeTheRefStateFactory.buildFragmentBeTheRef(GameState.STARTED));
        getMlistFragmentViews().add(GameBeTheRefStateFactory.buildFragmentBeTheRef(GameState.ANSWERED));
        getMlistFragmentViews().add(GameBeTheRefStateFactory.buildFragmentBeTheRef(GameState.PUBLISHED));
        getMlistFragmentViews().add(GameBeTheRefStateFactory.buildFragmentBeTheRef(GameState.ENDED));

    }

    /************************** OVERWRITE FUNCITONS *********************************************/

    /*Builds the game intent for the current state and starts it only when requested*/
    @Override
    public Intent startGameFromState(CityMatchDayActivity activityFrom, boolean startNewGame) {

        Intent iActivity = new Intent(activityFrom, GameActivity.class);
        iActivity.putExtra("type", GameType.BETHEREF.ordinal());
        // The state is sent as its ordinal, so mGameState must be set and GameActivity must decode
        // it with the same enum order.
        iActivity.putExtra("state", getmGameState().ordinal());
        if (startNewGame) {
            activityFrom.goToIntent(iActivity);
        }
        return iActivity;


    }


    /**
     * Always starts GameActivity and returns nothing. It reads the state at index position + 1 of
     * listGamesStates and sends that shifted index as "position" and notShowList as "showList", so
     * position can be at most the list size minus two. Example: position 0 reads the state at
     * index 1 and sends position 1.
     */
    public void startGameFromState(CityMatchDayActivity activityFrom, boolean notShowList, int position) {
        Intent iActivity = new Intent(activityFrom, GameActivity.class);
        iActivity.putExtra("type", GameType.BETHEREF.ordinal());
        iActivity.putExtra("state", listGamesStates.get(position+1).ordinal());
        iActivity.putExtra("showList", notShowList);
        iActivity.putExtra("position", position+1);
        activityFrom.goToIntent(iActivity);
    }
}
