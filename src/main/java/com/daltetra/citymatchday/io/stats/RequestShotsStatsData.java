/*
 * Turns a JSON array of shot events into ShotStats rows. prepareResponse parses the response text,
 * and JSONArrayObjectToMemory clears the ShotStats table, converts and stores each element, and
 * then replaces the shot list on the singleton's current MatchStats. Unlike the player stats
 * request, a single element missing a required key throws out of the loop and fails the whole
 * request. That leaves the rows stored so far in the table and the in-memory list unchanged. Each
 * shot is linked to the current MatchStats id, which must already be set.
 */
package com.daltetra.citymatchday.io.stats;

import android.content.Context;

import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.ShotStats;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.ShotStatsDao;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.utils.DateService;
import com.daltetra.citymatchday.utils.tools.Log;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestShotsStatsData extends Request {

    private DaoSession mDaoSession;
    private CityMatchDayApplication mApplication;
    private SynchronizerDataSingleton mSynchroData;

    public RequestShotsStatsData(Context context, int nAction, RequestListener requestListener,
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
        try {
            Log.d("JSON Response: " + mResponseText);
            JSONArray jsonObject = new JSONArray(mResponseText);
            JSONArrayObjectToMemory(jsonObject);
            mResponse = "";
        } catch (Exception e) {
            Log.d("DEBUG","Exception RequestShotsStatsData "+ e.getMessage() );
            e.printStackTrace();
            mResponseCode = 2;
            mResponse = null;
        }
    }

    public void JSONArrayObjectToMemory(JSONArray jsonObject) throws Exception{

        ShotStatsDao shotStatsDao= mDaoSession.getShotStatsDao();
        shotStatsDao.deleteAll();

        ShotStats shotStats;
        List<ShotStats> lShotStats =  new ArrayList<>();
        for(int i = 0; i < jsonObject.length(); ++i){
            JSONObject jsonShotStats = jsonObject.getJSONObject(i);
            shotStats=JSONObjectToMemory(jsonShotStats);

            // Rows are keyed by the server's ID, so two elements sharing an ID leave one row in
            // the table but two entries in the list.
            shotStatsDao.insertOrReplace(shotStats);
            lShotStats.add(shotStats);
        }

        // The list is replaced, not appended to, and only once every element has converted.
        mSynchroData.getMatchStats().resetShotStats();
        mSynchroData.getMatchStats().getShotStats().addAll(lShotStats);

    }

    public ShotStats JSONObjectToMemory(JSONObject jsonShotStats) throws JSONException {
        ShotStats shotStats = new ShotStats();
        Log.d("DEBUG","ID");
        shotStats.setId(jsonShotStats.getLong("ID"));
        shotStats.setMatchStatsId(mSynchroData.getMatchStats().getId());
        shotStats.setX(jsonShotStats.getString("X"));
        shotStats.setY(jsonShotStats.getString("Y"));
        shotStats.setPlayerId(jsonShotStats.getLong("PID"));
        shotStats.setTeamId(jsonShotStats.getLong("TID"));
        // These four keys, along with OG, IsGoal and APID, are optional and take the opt defaults
        // when absent; the other keys are required.
        shotStats.setGMZ(jsonShotStats.optString("GMZ"));
        shotStats.setGMY(jsonShotStats.optString("GMY"));
        shotStats.setBPX(jsonShotStats.optString("BPX"));
        shotStats.setBPY(jsonShotStats.optString("BPY"));
        shotStats.setST(jsonShotStats.getString("ST"));
        shotStats.setMT(jsonShotStats.getString("MT"));
        shotStats.setDOP(jsonShotStats.getString("DOP"));
        shotStats.setOG(jsonShotStats.optBoolean("OG"));
        shotStats.setIsGoal(jsonShotStats.optBoolean("IsGoal"));
        String date = jsonShotStats.getString("TimeStamp");

        // An unparseable TimeStamp is ignored, so the shot is still stored with its timestamp as
        // the new object holds it; a missing TimeStamp key, by contrast, throws from getString
        // above.
        try {
            shotStats.setTimeStamp(DateService.parseISODate(date));
        } catch (ParseException ignored) {
        }

        // optLong yields 0 when APID is absent, so a shot without an assist records 0 as the
        // assisting player id.
        shotStats.setAssitedPlayerId(jsonShotStats.optLong("APID"));

        return shotStats;
    }

}
