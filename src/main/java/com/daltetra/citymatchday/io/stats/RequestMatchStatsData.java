/*
 * Turns a JSON object of whole-match totals into one MatchStats record. prepareResponse parses the
 * response text, and JSONObjectToMemory empties the MatchStats table, fills a new record keyed by
 * the synchronizer singleton's current fixture id, stores it and makes it the singleton's match
 * stats. The player and shot requests in this package read that same record through
 * getMatchStats(), so their results attach to whatever this request last set. The current fixture
 * must already be set on the singleton when a response arrives.
 */
package com.daltetra.citymatchday.io.stats;

import android.content.Context;

import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.MatchStats;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.MatchStatsDao;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.utils.tools.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestMatchStatsData extends Request {

    private DaoSession mDaoSession;
    private CityMatchDayApplication mApplication;
    private SynchronizerDataSingleton mSynchroData;

    public RequestMatchStatsData(Context context, int nAction, RequestListener requestListener,
                                 String url, DaoSession daoSession, CityMatchDayApplication application
            , boolean firstTime) {
        super(context, nAction, requestListener, url, firstTime, false);
        this.mDaoSession = daoSession;
        this.mApplication = application;
        this.mSynchroData = SynchronizerDataSingleton.getInstance(mContext, mApplication);
        Log.d("URL " + url);
    }


    @Override
    protected void prepareResponse() {
        super.prepareResponse();
        // Any failure in parsing or storing ends here, such as a JSONException for a missing
        // required key or a null current fixture: the response code becomes 2 and mResponse null,
        // while an empty string marks success.
        try {
            Log.d("JSON Response: " + mResponseText);
            JSONObject jsonObject = new JSONObject(mResponseText);
            JSONObjectToMemory(jsonObject);
            mResponse = "";
        } catch (Exception e) {
            Log.d("DEBUG","Exception RequestLineUpData "+ e.getMessage() );
            e.printStackTrace();
            mResponseCode = 2;
            mResponse = null;
        }
    }

    public interface MATCH_STATS_DATA {
    }

    public MatchStats JSONObjectToMemory(JSONObject jsonObject) throws JSONException{

        MatchStats matchStats;
        MatchStatsDao matchStatsDao= mDaoSession.getMatchStatsDao();
        // The table is cleared before parsing, so if a later getInt throws, the table is left
        // empty and the singleton keeps its previous record.
        matchStatsDao.deleteAll();

        matchStats =   new MatchStats();
        matchStats.setId(mSynchroData.currentFixture.getId());
        matchStats.setMinutesPlayed(jsonObject.getInt("MinutesPlayed"));

        // A missing Home or Away block leaves that side's fields as the new MatchStats object
        // holds them; inside a present block every key but Possession is required.
        if( jsonObject.has("Home")){
            JSONObject matchStatsJson = jsonObject.getJSONObject("Home");
            // isNull is true both for an absent key and for JSON null, so possession is optional;
            // when present it is rounded to the nearest whole number, for example 54.5 becomes 55
            // and 54.4 becomes 54.
            if( !matchStatsJson.isNull("Possession"))
                matchStats.setHomePossession((int) Math.round(matchStatsJson.getDouble("Possession")));
            matchStats.setHomeCorners(matchStatsJson.getInt("Corners"));
            matchStats.setHomeAttempts(matchStatsJson.getInt("Attempts"));
            matchStats.setHomeFouls(matchStatsJson.getInt("Fouls"));
            matchStats.setHomeYellowCards(matchStatsJson.getInt("YellowCards"));
            matchStats.setHomeRedCards(matchStatsJson.getInt("RedCards"));
            matchStats.setHomeOffside(matchStatsJson.getInt("Offside"));
            matchStats.setHomeAttemptsOn(matchStatsJson.getInt("AttemptsOn"));
            matchStats.setHomeAttemptsOff(matchStatsJson.getInt("AttemptsOff"));
        }
        if( jsonObject.has("Away")) {
            JSONObject matchStatsJson = jsonObject.getJSONObject("Away");
            if( !matchStatsJson.isNull("Possession"))
                matchStats.setAwayPossession((int) Math.round(matchStatsJson.getDouble("Possession")));
            matchStats.setAwayCorners(matchStatsJson.getInt("Corners"));
            matchStats.setAwayAttempts(matchStatsJson.getInt("Attempts"));
            matchStats.setAwayFouls(matchStatsJson.getInt("Fouls"));
            matchStats.setAwayYellowCards(matchStatsJson.getInt("YellowCards"));
            matchStats.setAwayRedCards(matchStatsJson.getInt("RedCards"));
            matchStats.setAwayOffside(matchStatsJson.getInt("Offside"));
            matchStats.setAwayAttemptsOn(matchStatsJson.getInt("AttemptsOn"));
            matchStats.setAwayAttemptsOff(matchStatsJson.getInt("AttemptsOff"));
        }

        // On the emptied table, insertOrReplace leaves exactly this one row, keyed by the fixture
        // id.
        matchStatsDao.insertOrReplace(matchStats);

        mSynchroData.setMatchStats(matchStats);

        return matchStats;
    }


}
