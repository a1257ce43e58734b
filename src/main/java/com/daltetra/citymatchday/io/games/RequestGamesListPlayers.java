/*
 * Fetches the player list and stores it both in the player table and in the player list of the
 * singleton's current GameInfo. prepareResponse parses the response, JSONListObjectToMemory
 * handles the list, and JSONObjectToMemory builds and stores each Player.
 */
package com.daltetra.citymatchday.io.games;

import android.content.Context;

import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.Player;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.PlayerDao;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.utils.DateService;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.ParamService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestGamesListPlayers extends Request {

    public interface GAMES_PLAYERS_DATA {
    }

    //Models
    private SynchronizerDataSingleton mSynchroData;
    private CityMatchDayApplication mApplication;


    //DAO
    private DaoSession mDaoSession;

    public RequestGamesListPlayers(Context context, int requestID, RequestListener requestListener,
                                   DaoSession daoSession, CityMatchDayApplication application, boolean isPost) {
        super(context, requestID, requestListener, Config.gamesPlayerListUrl, isPost, false);
        mDaoSession = daoSession;
        mApplication = application;
        mSynchroData = SynchronizerDataSingleton.getInstance(mContext, mApplication);

        Log.d("URL " + Config.gamesPlayerListUrl);
        // These parameters carry no GameInfo id, so no GameInfo lookup happens here; the
        // singleton's GameInfo is used only once the response is stored.
        mParams = ParamService.GamePlayerList("54", DateService.formatISODate(new Date()));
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
            Log.d("DEBUG", "Exception RequestGamesListPlayers " + e.getMessage());
            e.printStackTrace();
            mResponseCode = 2;
            mResponse = null;
        }
    }


    public void JSONListObjectToMemory(JSONObject object) throws JSONException {
        try {

            // A result other than "OK" leaves both the player table and the in-memory players
            // untouched. For "OK" the table is emptied first and the in-memory list is replaced
            // only after all players have parsed.
            if (object.getString("result").equals("OK")) {
                PlayerDao playerDao = mDaoSession.getPlayerDao();
                playerDao.deleteAll();
                List<Player> players = new ArrayList<Player>();
                JSONArray jsonPlayers = object.getJSONArray("players");
                for (int i = 0; i < jsonPlayers.length(); i++) {
                    JSONObject jsonPlayer = jsonPlayers.getJSONObject(i);
                    Player player = JSONObjectToMemory(jsonPlayer, true);
                    players.add(player);
                }
                mSynchroData.getGameInfo().resetPlayers();
                mSynchroData.getGameInfo().getPlayers().addAll(players);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads opta_code, name and number, all required; getLong throws for a number that is not
     * numeric, e.g. "ten". The player is written at once with insertOrReplace.
     */
    public Player JSONObjectToMemory(JSONObject object, boolean fromPubnub) throws JSONException {
        Player player = new Player();
        String optaCode = object.getString("opta_code");
        String name = object.getString("name");
        Long number = object.getLong("number");

        player.setPlayerId(optaCode);
        player.setName(name);
        player.setNumber(number);

        mDaoSession.getPlayerDao().insertOrReplace(player);

        return player;
    }
}
