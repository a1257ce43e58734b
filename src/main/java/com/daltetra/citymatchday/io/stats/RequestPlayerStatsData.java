/*
 * Turns a JSON array of per-player figures into PlayerStats rows. prepareResponse parses the
 * response text, and JSONArrayObjectToMemory clears the PlayerStats table, converts each element
 * through JSONObjectToMemory and stores every non-null result. It then swaps the list held by the
 * singleton's current MatchStats for the new one. Each row is linked to that MatchStats id and
 * takes its team id from the singleton's playerTeam mapping by player id, so match stats and
 * player-team data must be loaded first. A null getMatchStats() throws outside the per-player
 * catch and fails the whole request in prepareResponse.
 */
package com.daltetra.citymatchday.io.stats;

import android.content.Context;

import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.PlayerStats;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.PlayerStatsDao;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.utils.tools.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestPlayerStatsData extends Request {

    private DaoSession mDaoSession;
    private CityMatchDayApplication mApplication;
    private SynchronizerDataSingleton mSynchroData;

    public RequestPlayerStatsData(Context context, int nAction, RequestListener requestListener, String url,
            DaoSession daoSession, CityMatchDayApplication application, boolean firstTime) {
        super(context, nAction, requestListener, url, firstTime, false);
        this.mDaoSession = daoSession;
        this.mApplication = application;
        this.mSynchroData = SynchronizerDataSingleton.getInstance(mContext, mApplication);
        Log.d("URL " + url);
    }


    @Override
    protected void prepareResponse() {
        super.prepareResponse();
        try {
            Log.d("JSON Response: " + mResponseText);
            JSONArray jsonObject = new JSONArray(mResponseText);
            JSONArrayObjectToMemory(jsonObject);
            mResponse = "";
        } catch (Exception e) {
            Log.d("DEBUG","Exception RequestPlayerStatsData "+ e.getMessage() );
            e.printStackTrace();
            mResponseCode = 2;
            mResponse = null;
        }
    }

    public interface PLAYER_STATS_DATA {
    }

    public void JSONArrayObjectToMemory(JSONArray jsonObject) throws JSONException{

        PlayerStatsDao playerStatsDao= mDaoSession.getPlayerStatsDao();
        // Rows are deleted before the loop and then inserted one by one. An element that is not a
        // JSON object aborts the loop, leaving the earlier rows stored and the in-memory list
        // unchanged.
        playerStatsDao.deleteAll();

        PlayerStats playerStats;
        List<PlayerStats> lPlayerStats = new ArrayList<>();
        for(int i = 0; i < jsonObject.length(); ++i){
            JSONObject jsonPlayerStats = jsonObject.getJSONObject(i);
            playerStats=JSONObjectToMemory(jsonPlayerStats);
            // Elements missing PID or PP come back null and are skipped: of three elements where
            // the middle one lacks PP, two rows are stored and listed.
            if(playerStats!=null) {
                playerStatsDao.insertOrReplace(playerStats);
                lPlayerStats.add(playerStats);
            }
        }

        // Reset followed by addAll replaces the list rather than appending to it, and this runs
        // only after the whole array has been parsed.
        mSynchroData.getMatchStats().resetPlayerStats();
        mSynchroData.getMatchStats().getPlayerStats().addAll(lPlayerStats);

    }

    public PlayerStats JSONObjectToMemory(JSONObject jsonPlayerStats) {
        PlayerStats playerStats;
        try {
            playerStats = new PlayerStats();

            Long playerId = jsonPlayerStats.getLong("PID");

            playerStats.setPlayerId(playerId);
            playerStats.setMatchStatsId(mSynchroData.getMatchStats().getId());
            playerStats.setTeamId(mSynchroData.playerTeam.get(playerId));
            playerStats.setPosition(jsonPlayerStats.getInt("PP"));

            // The remaining figures are optional: optInt gives 0 for an absent or non-numeric
            // value, so a player with no MP entry records 0 minutes.
            playerStats.setMinutesPlayed(jsonPlayerStats.optInt("MP"));
            playerStats.setCompletedPasses(jsonPlayerStats.optInt("CP"));
            playerStats.setTotalPasses(jsonPlayerStats.optInt("TP"));
            playerStats.setClearances(jsonPlayerStats.optInt("CL"));
            playerStats.setInterceptions(jsonPlayerStats.optInt("IN"));
            playerStats.setSuccessfulTackles(jsonPlayerStats.optInt("ST"));
            playerStats.setTotalTackles(jsonPlayerStats.optInt("TT"));
            playerStats.setGoals(jsonPlayerStats.optInt("GL"));
            playerStats.setSaves(jsonPlayerStats.optInt("SV"));
            playerStats.setGoalsConceded(jsonPlayerStats.optInt("GC"));
            playerStats.setShotsOnTarget(jsonPlayerStats.optInt("SOT"));
            playerStats.setShotsTotal(jsonPlayerStats.optInt("STOT"));
            playerStats.setAssists(jsonPlayerStats.optInt("AS"));

            playerStats.setAL(jsonPlayerStats.optInt("AL"));
            playerStats.setAW(jsonPlayerStats.optInt("AW"));
            playerStats.setT(jsonPlayerStats.optInt("T"));
            playerStats.setBR(jsonPlayerStats.optInt("BR"));

        }catch (JSONException e){
            e.printStackTrace();
            playerStats=null;
        }

        return playerStats;
    }


}
