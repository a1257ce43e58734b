/*
 * Fetches the games list for the current match and mirrors it into both the local database and the
 * in-memory GameInfo held by SynchronizerDataSingleton. The constructor first makes sure a stored
 * GameInfo matches the current fixture, then builds the request parameters from its id. When the
 * response arrives, prepareResponse parses the text, JSONListObjectToMemory replaces the stored
 * games, and JSONObjectToMemory turns each JSON game into a Game entity with its two answer lists.
 * Parsing or storing failures end as response code 2 with a null response.
 */
package com.daltetra.citymatchday.io.games;

import android.content.Context;

import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.Game;
import com.daltetra.citymatchday.dao.GameInfo;
import com.daltetra.citymatchday.dao.PossibleAnswer;
import com.daltetra.citymatchday.dao.PossibleAnswer2;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.GameDao;
import com.daltetra.citymatchday.dao.data.GameInfoDao;
import com.daltetra.citymatchday.dao.data.PossibleAnswer2Dao;
import com.daltetra.citymatchday.dao.data.PossibleAnswerDao;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.utils.DateService;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.ParamService;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestGamesListData extends Request {

    public interface GAMES_DATA {
    }

    //Models
    private SynchronizerDataSingleton mSynchroData;
    private CityMatchDayApplication mApplication;


    //DAO
    private DaoSession mDaoSession;

    public RequestGamesListData(Context context, int requestID, RequestListener requestListener,
                                DaoSession daoSession, CityMatchDayApplication application, boolean isPost) {
        super(context, requestID, requestListener, Config.gamesUrl, isPost, false);
        mDaoSession = daoSession;
        mApplication = application;
        mSynchroData = SynchronizerDataSingleton.getInstance(mContext, mApplication);
        // getGameInfo must run first: it sets the singleton's GameInfo to the current fixture, and
        // the id of that GameInfo is sent as a parameter below.
        getGameInfo();

        Log.d("URL " + Config.gamesUrl);
        mParams = ParamService.GameList("54", mSynchroData.getGameInfo().getId(), DateService.formatISODate(new Date()));
    }

    @Override
    protected void prepareResponse() {
        super.prepareResponse();
        // Any exception from parsing or storing, not only JSON errors, ends in mResponseCode 2 and
        // a null mResponse; success is signalled by an empty, non-null mResponse.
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


    /**
     * A JSONException thrown while parsing is printed and rethrown, so prepareResponse reports the
     * request as failed. Any result other than "OK" clears the
     * stored games but leaves the in-memory list unchanged.
     */
    public void JSONListObjectToMemory(JSONObject object) throws JSONException {
        try {

            // getString throws when "result" is missing, and that reaches prepareResponse as a
            // failure. For "OK" the game table is emptied before any game is parsed.
            if (object.getString("result").equals("OK")) {
                GameDao gameDao = mDaoSession.getGameDao();
                gameDao.deleteAll();
                List<Game> games = new ArrayList<Game>();
                JSONArray jsonGames = object.getJSONArray("games");
                for (int i = 0; i < jsonGames.length(); i++) {
                    JSONObject jsonGame = jsonGames.getJSONObject(i);
                    Game game = JSONObjectToMemory(jsonGame, true);
                    games.add(game);
                }
                // The in-memory list is reset only after every game has parsed, so a failure
                // halfway leaves the previous in-memory games in place while the table holds just
                // the games inserted so far.
                mSynchroData.getGameInfo().resetGames();
                mSynchroData.getGameInfo().getGames().addAll(games);
            } else {
                GameDao gameDao = mDaoSession.getGameDao();
                gameDao.deleteAll();
            }


        } catch (JSONException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Builds or updates one Game from its JSON and stores it, then rebuilds its answers.
     * fromPubnub selects the answer format: true reads ';'-separated strings, false reads arrays
     * of objects with "answer" and "hits". JSONListObjectToMemory passes true.
     */
    public Game JSONObjectToMemory(JSONObject object, boolean fromPubnub) throws JSONException {
        Game game = new Game();

        Long id = object.getLong("game_id");

        GameDao gameDao = mDaoSession.getGameDao();
        // A stored game with the same id is reused, so fields absent from the JSON, such as a
        // missing right_answer, keep their stored values. Called from JSONListObjectToMemory the
        // table was just emptied, so only a game inserted earlier in the same response can match,
        // e.g. two entries with game_id 7.
        List<Game> gameList = gameDao.queryBuilder().list();

        if (gameList != null && gameList.size() > 0) {
            for (Game gameAux : gameList) {
                if (gameAux.getId().equals(id)) {
                    game = gameAux;
                    break;
                }
            }
        }

        game.setId(id);
        game.setGameInfoId(object.getString("match_opta_code"));
        String date = object.getString("start_time");
        // A start or end time that fails to parse is only printed; the game keeps its previous
        // time, or none for a new game.
        try {
            game.setStartTime(DateService.parseISOZDate(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        game.setDuration(object.getDouble("duration"));
        date = object.getString("end_time");
        try {
            game.setEndTime(DateService.parseISOZDate(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        game.setQuestion(object.getString("question"));
        game.setType(object.getString("type"));
        game.setState(object.getString("state"));

        PossibleAnswerDao possibleAnswerDao = mDaoSession.getPossibleAnswerDao();
        PossibleAnswer2Dao possibleAnswer2Dao = mDaoSession.getPossibleAnswer2Dao();

        // Only this game's stored answers are replaced, so every game of a list keeps its own.
        possibleAnswerDao.queryBuilder().where(PossibleAnswerDao.Properties.GameId.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
        possibleAnswer2Dao.queryBuilder().where(PossibleAnswer2Dao.Properties.GameId.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();

        if (object.has("right_answer"))
            game.setRightAnswer(object.getString("right_answer"));

        if (object.has("right_answer2"))
            game.setRightAnswer2(object.getString("right_answer2"));

        // The game row is written before its answers and before the state check, so ended games
        // are stored too, only without answers, since theirs were deleted above.
        mDaoSession.getGameDao().insertOrReplace(game);

        // For an "ended" game, in any letter case, no answers are rebuilt, so it has no stored
        // answers after this call, while a reused entity's in-memory lists are left as they were.
        if (!game.getState().equalsIgnoreCase("ended")) {
            if (fromPubnub) {
                // String.split drops trailing empty pieces: "Yes;No;" gives two answers, while
                // "Yes;;No" gives three with an empty middle one.
                String possible_answers = object.getString("possible_answers");
                // Ids are assigned by the database, so answers of different games don't collide.
                // An empty string still produces one empty answer.
                String[] possible_answersArray = possible_answers.split(";");
                game.getPossibleAnswers().clear();
                for (String pa : possible_answersArray) {
                    PossibleAnswer possibleAnswer = new PossibleAnswer();
                    possibleAnswer.setId(null);
                    possibleAnswer.setGameId(id);
                    possibleAnswer.setAnswer(pa);
                    possibleAnswerDao.insertOrReplace(possibleAnswer);
                    game.getPossibleAnswers().add(possibleAnswer);
                }

                String possible_answers2 = object.getString("possible_answers2");
                String[] possible_answers2Array = possible_answers2.split(";");
                game.getPossibleAnswers2().clear();
                for (String pa2 : possible_answers2Array) {
                    PossibleAnswer2 possibleAnswer2 = new PossibleAnswer2();
                    possibleAnswer2.setId(null);
                    possibleAnswer2.setGameId(id);
                    possibleAnswer2.setAnswer(pa2);
                    possibleAnswer2Dao.insertOrReplace(possibleAnswer2);
                    game.getPossibleAnswers2().add(possibleAnswer2);
                }

            } else {
                // isNull is true for a missing key as well as for JSON null; in either case the
                // in-memory list is not cleared, although the stored answers were already deleted
                // above.
                if (!object.isNull("possible_answers")) {
                    JSONArray jsonPossibleAnswersArray = object.getJSONArray("possible_answers");
                    game.getPossibleAnswers().clear();
                    for (int i = 0; i < jsonPossibleAnswersArray.length(); i++) {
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

                if (!object.isNull("possible_answers2")) {
                    JSONArray jsonPossibleAnswers2Array = object.getJSONArray("possible_answers2");
                    game.getPossibleAnswers2().clear();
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
            }

        }
        return game;
    }

    /**
     * Keeps the stored GameInfo only when it is the single row and its id equals the current
     * fixture's id; any other state, such as no rows, two rows or one row from another fixture,
     * wipes the table and inserts a fresh GameInfo. Either way the singleton ends up holding a
     * GameInfo whose id is the fixture id.
     */
    private void getGameInfo() {
        String match_no = mSynchroData.getCurrentFixture().getId();

        GameInfoDao gameInfoDao = mDaoSession.getGameInfoDao();
        List<GameInfo> GameInfoList = gameInfoDao.queryBuilder().list();

        if (GameInfoList.size() == 1 && GameInfoList.get(0).getId().equals(match_no)) {
            mSynchroData.setGameInfo(GameInfoList.get(0));
        } else {
            gameInfoDao.deleteAll();
            GameInfo gameInfo = new GameInfo();
            gameInfo.setId(match_no);
            gameInfoDao.insertOrReplace(gameInfo);
            mSynchroData.setGameInfo(gameInfo);
        }
    }
}
