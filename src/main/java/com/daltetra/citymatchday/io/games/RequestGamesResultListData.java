/*
 * Fetches game results and merges them into the Game objects already held in the singleton's
 * GameInfo, storing each game and its answers in the database. Existing in-memory games are
 * matched by id through gameMap and updated in place, while unknown ids get new Game objects.
 * After all games parse, the in-memory list is rebuilt to hold exactly the games of the response,
 * in response order. Games missing from the response drop out of memory, but their rows stay in
 * the game table.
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
import com.daltetra.citymatchday.dao.data.PossibleAnswer2Dao;
import com.daltetra.citymatchday.dao.data.PossibleAnswerDao;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.utils.DateService;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.ParamService;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestGamesResultListData extends Request {

    public interface GAMES_DATA {
    }

    //Models
    private SynchronizerDataSingleton mSynchroData;
    private CityMatchDayApplication mApplication;


    //DAO
    private DaoSession mDaoSession;
    /**
     * Holds what GameInfo.getGames() returned at the start of the current "OK" response;
     * JSONObjectToMemory appends newly created games to it.
     */
    private List<Game> games;
    /**
     * Maps each game id to its Game from games, rebuilt per response; for duplicate ids in games
     * the later one wins.
     */
    private HashMap<Long,Game> gameMap;

    public RequestGamesResultListData(Context context, int requestID, RequestListener requestListener,
                                      DaoSession daoSession, CityMatchDayApplication application, boolean isPost) {
        super(context, requestID, requestListener, Config.gameResultsUrl, isPost, false);
        mDaoSession = daoSession;
        mApplication = application;
        mSynchroData = SynchronizerDataSingleton.getInstance(mContext, mApplication);

        Log.d("URL " + Config.gameResultsUrl);
        mParams = ParamService.GameList("54", mSynchroData.getGameInfo().getId(), DateService.formatISODate(new Date()));
    }

    @Override
    protected void prepareResponse() {
        super.prepareResponse();
        try {
            // json
            Log.d("JSON Response: " + mResponseText);
            JSONObject jsonObject = new JSONObject(mResponseText);
            JSONListObjectToMemory(jsonObject);
            mResponse = "";
        } catch (Exception e) {
            Log.d("DEBUG", "Exception RequestGamesData " + e.getMessage());
            e.printStackTrace();
            mResponseCode = 2;
            mResponse = null;
        }
    }


    public void JSONListObjectToMemory(JSONObject object) throws JSONException {
        try {
            List<Game> listGames = new ArrayList<Game>();
            // A result other than "OK" changes neither the database nor memory.
            if (object.getString("result").equals("OK")) {
                games = mSynchroData.getGameInfo().getGames();

                gameMap = new HashMap<>();
                for(Game game: games){
                    gameMap.put(game.getId(),game);
                }
                // Stored answers of every game are deleted before the loop, so answers of games
                // absent from the response are gone too.
                mDaoSession.getPossibleAnswerDao().deleteAll();
                mDaoSession.getPossibleAnswer2Dao().deleteAll();

                JSONArray jsonGames = object.getJSONArray("games");
                for (int i = 0; i < jsonGames.length(); i++) {
                    JSONObject jsonGame = jsonGames.getJSONObject(i);
                    listGames.add(JSONObjectToMemory(jsonGame));
                }
                // The clear and addAll are skipped when parsing fails, and since the catch below
                // only prints the exception, prepareResponse then still records success.
                mSynchroData.getGameInfo().getGames().clear();
                mSynchroData.getGameInfo().getGames().addAll(listGames);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A game known in memory is updated in place; otherwise a new Game is created and registered
     * in games and gameMap, so a later entry with the same id in this response updates it instead
     * of creating another.
     */
    public Game JSONObjectToMemory(JSONObject object) throws JSONException {
        Long id = object.getLong("game_id");

        Game game = gameMap.get(id);

        if(game == null){
            game = new Game();
            game.setId(id);
            games.add(game);
            gameMap.put(id,game);
        }else{
            game.setId(id);
        }

        game.setGameInfoId(object.getString("match_opta_code"));
        String date = object.getString("start_time");
        // An unparsable time is silently ignored, keeping the previous value for a known game.
        try {
            game.setStartTime(DateService.parseISOZDate(date));
        } catch (ParseException ignore) {
        }
        game.setDuration(object.getDouble("duration"));
        date = object.getString("end_time");
        try {
            game.setEndTime(DateService.parseISOZDate(date));
        } catch (ParseException ignore) {
        }
        game.setQuestion(object.getString("question"));
        game.setType(object.getString("type"));
        game.setState(object.getString("state"));

        // right_answer and right_answer2 are overwritten only when present, so a known game
        // otherwise keeps its earlier values.
        if (object.has("right_answer"))
            game.setRightAnswer(object.getString("right_answer"));

        if (object.has("right_answer2"))
            game.setRightAnswer2(object.getString("right_answer2"));

        mDaoSession.getGameDao().insertOrReplace(game);

        PossibleAnswerDao possibleAnswerDao = mDaoSession.getPossibleAnswerDao();
        // Stored answers are cleared once per response in JSONListObjectToMemory. The in-memory
        // list is cleared first, so a null or missing key leaves the game with no answers.
        game.getPossibleAnswers().clear();
        if (!object.isNull("possible_answers")) {
            JSONArray jsonPossibleAnswersArray = object.getJSONArray("possible_answers");
            for (int i = 0; i < jsonPossibleAnswersArray.length(); i++) {
                // Each entry needs "answer" and a numeric "hits"; e.g.
                // [{"answer":"2-1","hits":40}] gives one answer with 40 hits. Ids stay null for
                // the database to assign.
                JSONObject jsonPossibleAnswers = jsonPossibleAnswersArray.getJSONObject(i);
                PossibleAnswer possibleAnswer = new PossibleAnswer();
                possibleAnswer.setId(null);
                possibleAnswer.setGameId(id);
                possibleAnswer.setAnswer(jsonPossibleAnswers.getString("answer"));
                possibleAnswer.setHits(jsonPossibleAnswers.getLong("hits"));
                possibleAnswerDao.insertOrReplace(possibleAnswer);
                game.getPossibleAnswers().add(possibleAnswer);
            }
        }

        PossibleAnswer2Dao possibleAnswer2Dao = mDaoSession.getPossibleAnswer2Dao();
        game.getPossibleAnswers2().clear();
        if (!object.isNull("possible_answers2")) {
            JSONArray jsonPossibleAnswers2Array = object.getJSONArray("possible_answers2");
            for (int i = 0; i < jsonPossibleAnswers2Array.length(); i++) {
                JSONObject jsonPossibleAnswers2 = jsonPossibleAnswers2Array.getJSONObject(i);
                PossibleAnswer2 possibleAnswer2 = new PossibleAnswer2();
                possibleAnswer2.setId(null);
                possibleAnswer2.setGameId(id);
                possibleAnswer2.setAnswer(jsonPossibleAnswers2.getString("answer"));
                possibleAnswer2.setHits(jsonPossibleAnswers2.getLong("hits"));
                possibleAnswer2Dao.insertOrReplace(possibleAnswer2);
                game.getPossibleAnswers2().add(possibleAnswer2);
            }
        }
        return game;
    }

}
