/*
 * Fetches the current user's answers for the games in the active game info and writes them to the
 * local database. The constructor builds the request parameters from the synchronized user, the
 * game info and the current time. Once the superclass has the response text, prepareResponse
 * parses it and hands it to JSONListObjectToMemory. That method indexes the in-memory games by id
 * and clears both possible-answer tables once. It then calls JSONObjectToMemory for each game
 * entry, which updates the matching in-memory Game and inserts its possible-answer rows.
 */
package com.daltetra.citymatchday.io.games;

import android.content.Context;

import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.Game;
import com.daltetra.citymatchday.dao.PossibleAnswer;
import com.daltetra.citymatchday.dao.PossibleAnswer2;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.GameDao;
import com.daltetra.citymatchday.dao.data.PossibleAnswer2Dao;
import com.daltetra.citymatchday.dao.data.PossibleAnswerDao;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.utils.DateService;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.ParamService;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestUserAnswersData extends Request {

    private DaoSession mDaoSession;
    private CityMatchDayApplication mApplication;
    /**
     * Games already held in memory, keyed by id. JSONListObjectToMemory fills it before any game
     * is parsed, and JSONObjectToMemory uses it to skip ids that are not known locally.
     */
    private HashMap<Long, Game> gameMap; 
    private SynchronizerDataSingleton mSynchroData;

    public RequestUserAnswersData(Context context, int id, RequestListener listener, DaoSession session, CityMatchDayApplication application,boolean cache) {
        super(context, id, listener, Config.userAnswersUrl, cache, false);
        mDaoSession = session;
        mApplication = application;
        mSynchroData = SynchronizerDataSingleton.getInstance(mContext, mApplication);
        
        Log.d("URL " + Config.userAnswersUrl);
        // Any exception while building the parameters, such as a missing user or game info, sets
        // response code 2. prepareResponse uses the same value when a parse fails.
        try {
            String format = "54";
            mParams = ParamService.UserAnswersAndsScore(format, mSynchroData.getUser().getId(), mSynchroData.getGameInfo().getId(),
                    DateService.formatISODate(new Date()));
        } catch (Exception e) {
            mResponseCode = 2;
        }
    }

    /**
     * Get response as JSON, and process it.
     */
    @Override
    protected void prepareResponse() {
        super.prepareResponse();
        try {
            Log.d("JSON Response: " + mResponseText);
            JSONObject jPosition = new JSONObject(mResponseText);
            JSONListObjectToMemory(jPosition);

            // An empty string marks success; the parsed data lives in the database and the
            // synchronized game info, not in mResponse.
            mResponse = "";

        } catch (Exception e) {
            // Any JSON, parsing or database exception in this step ends with response code 2 and a
            // null response.
            Log.d("DEBUG", "Exception RequestGamesUserAnswers " + e.getMessage());
            e.printStackTrace();
            mResponseCode = 2;
            mResponse = null;
        }
    }

    public interface GAMES_USER_ANSWERS {
    }

    /**
     * 
     * Reads the games JSON list and saves the user answers in database.
     * 
     * @param object
     *            JSON object with the games list
     * @throws JSONException
     */
    public void JSONListObjectToMemory(JSONObject object) throws JSONException {

        // Only a result of exactly OK is processed; any other value leaves the database and memory
        // untouched. A missing result key throws JSONException, which prepareResponse turns into
        // code 2.
        if (object.getString("result").equals("OK")) {
            GameDao gameDao = mDaoSession.getGameDao(); 
            
            List<Game> games = mSynchroData.getGameInfo().getGames();
            // The map is rebuilt for every response, so lookups reflect the games the game info
            // holds at that moment.
            gameMap = new HashMap<Long, Game>();
            for (Game game : games) {
                gameMap.put(game.getId(), game);
                 
            }
            
            // Parse games
            JSONArray jsonGames = object.getJSONArray("games");
            // Stored possible answers are cleared once per response, so every game's rows are kept.
            mDaoSession.getPossibleAnswerDao().deleteAll();
            mDaoSession.getPossibleAnswer2Dao().deleteAll();
            // Each entry either maps to a known game, which is stored with insertOrReplace, or
            // returns null and is skipped. For example, with known ids 3 and 7 and entries for 3
            // and 9, only game 3 is stored.
            for (int i = 0; i < jsonGames.length(); i++) {
                JSONObject jsonGame = jsonGames.getJSONObject(i);
                Game game = JSONObjectToMemory(jsonGame);
                if (game != null) {
                    gameDao.insertOrReplace(game);
                    // After each stored game, the game info list is reset and then refilled from
                    // the list captured before the loop.
                    mSynchroData.getGameInfo().resetGames();
                    mSynchroData.getGameInfo().getGames().addAll(games);
                }
            }
        }       

    }
 
    /**
     * Returns the known Game for game_id with its answers and possible-answer lists replaced from
     * the JSON. It returns null when the map is set but has no such id. Before
     * JSONListObjectToMemory has run there is no map, so a new Game is filled instead. Rows are
     * inserted here, so the tables must already be cleared to drop rows from an earlier response.
     */
    public Game JSONObjectToMemory(JSONObject jGame) throws JSONException {
        Long id = jGame.getLong("game_id");
        Game game = new Game(); 
        if(gameMap!=null){
            game =  gameMap.get(id);
            if(game == null) return null;
        } 
        // answer and answer2 are required keys; getString throws if either is missing, which
        // aborts the whole response.
        game.setAnswer( jGame.getString("answer" ));
        game.setAnswer2(jGame.getString("answer2" ));

        // parse game possible answer 1
        PossibleAnswerDao possibleAnswerDao = mDaoSession.getPossibleAnswerDao();
        // Stored possible answers are cleared by the caller before the games are parsed.
        if(!jGame.isNull("possible_answers"))
        {
            JSONArray jsonPossibleAnswerArray = jGame.getJSONArray("possible_answers");
            // The in-memory list is emptied before refilling, so it holds only this response's
            // answers. An absent or null possible_answers leaves the list as it was, because
            // isNull is true in both cases.
            game.getPossibleAnswers().clear();
            for (int j = 0; j < jsonPossibleAnswerArray.length(); j++)
            {
                JSONObject jsonPossibleAnswer = jsonPossibleAnswerArray.getJSONObject(j);
                PossibleAnswer possibleAnswer = new PossibleAnswer();
                // Ids are assigned by the database, so answers for different games don't collide.
                possibleAnswer.setId(null);
                possibleAnswer.setGameId(id);
                possibleAnswer.setAnswer(jsonPossibleAnswer.getString("answer"));
                // hits is read with getLong, so a numeric string such as "12" is accepted, while
                // anything non-numeric throws.
                possibleAnswer.setHits(jsonPossibleAnswer.getLong("hits"));
                possibleAnswerDao.insertOrReplace(possibleAnswer);
                game.getPossibleAnswers().add(possibleAnswer);

            }
        }
        // Parse game possible answer 2
        PossibleAnswer2Dao possibleAnswer2Dao = mDaoSession.getPossibleAnswer2Dao();
        // Same as for the first answer set: the table is cleared by the caller.
        if(!jGame.isNull("possible_answers2"))
        {
            JSONArray jsonPossibleAnswer2Array = jGame.getJSONArray("possible_answers2");
            // The second answer set follows the same refill rule, using its own list and table.
            game.getPossibleAnswers2().clear();
            for (int j = 0; j < jsonPossibleAnswer2Array.length(); j++)
            {
                JSONObject jsonPossibleAnswer2 = jsonPossibleAnswer2Array.getJSONObject(j);
                PossibleAnswer2 possibleAnswer2 = new PossibleAnswer2();
                possibleAnswer2.setId(null);
                possibleAnswer2.setGameId(id);
                possibleAnswer2.setAnswer(jsonPossibleAnswer2.getString("answer"));
                possibleAnswer2.setHits(jsonPossibleAnswer2.getLong("hits"));
                possibleAnswer2Dao.insertOrReplace(possibleAnswer2);
                game.getPossibleAnswers2().add(possibleAnswer2);
            }
        }

        return game;

    }

}
