/*
 * Holds the shared state of one game screen for its subclasses: the current GameState, a view
 * position, the owning GameActivity, a list of per-state fragments, the loaded Game and two answer
 * strings. Each subclass fills the fragment list in initFragments and builds the GameActivity
 * intent from mGameState in startGameFromState, so the state must be set before that call. The
 * getters hand out the live objects, so callers share one fragment list with the controller.
 */
package com.daltetra.citymatchday.controllers.games;

import android.content.Intent;

import com.daltetra.citymatchday.activities.CityMatchDayActivity;
import com.daltetra.citymatchday.activities.GameActivity;
import com.daltetra.citymatchday.dao.Game;
import com.daltetra.citymatchday.fragments.CityMatchDayFragment;
import com.daltetra.citymatchday.utils.games.GameState;

import java.util.ArrayList;
import java.util.List;

public abstract class GameController {

    // Game State
    protected GameState mGameState;
    // Position of the view specified by the state
    private int posView = 0;
    // Game main activity associated to the logic
    private GameActivity mGameActivity;
    // Game View Management
    private List<CityMatchDayFragment> mlistFragmentViews = new ArrayList<>();
    // Game Obj after calling webservice or database
    private Game game;

    /**
     * Two answer slots reached only through the getters and setters below; the class itself never
     * reads them.
     */
    private String answer1;
    private String answer2;


    /********************** GETTERS & SETTERS *********************/
    public List<CityMatchDayFragment> getMlistFragmentViews() {
        return mlistFragmentViews;
    }

    /**
     * Replaces the list reference, so a later initFragments clears and refills the list passed in
     * here rather than a fresh one.
     */
    public void setMlistFragmentViews(List<CityMatchDayFragment> mlistFragmentViews) {
        this.mlistFragmentViews = mlistFragmentViews;
    }

    public GameState getmGameState() {
        return mGameState;
    }

    public void setmGameState(GameState mGameState) {
        this.mGameState = mGameState;
    }

    public int getPosView() {
        return posView;
    }

    public void setPosView(int posView) {
        this.posView = posView;
    }

    public GameActivity getmGameActivity() {
        return mGameActivity;
    }

    public void setmGameActivity(GameActivity mGameActivity) {
        this.mGameActivity = mGameActivity;
    }

    public Game getGame() {
        return game;
    }

    public void setGame(Game game) {
        this.game = game;
    }

    public String getAnswer1() {
        return answer1;
    }

    public void setAnswer1(String answer1) {
        this.answer1 = answer1;
    }

    public String getAnswer2() {
        return answer2;
    }

    public void setAnswer2(String answer2) {
        this.answer2 = answer2;
    }

    /************** ABSTRACT METHODS ******************/
    public abstract void initFragments();

    /**
     * Implementations put the game type and state ordinals in the intent, start it only when
     * startNewGame is true, and return it in both cases.
     */
    public abstract Intent startGameFromState(CityMatchDayActivity activityFrom, boolean startNewGame);

}
