/*
 * Turns a pushed JSON change set for shot statistics into pending update and delete entries on the
 * PubnubData base. Objects in an optional "Updated" array are parsed by the RequestShotsStatsData
 * held from construction. Ids in an optional "Deleted" array are queued for removal. All updates
 * are queued before any delete.
 */
package com.daltetra.citymatchday.datamodel;

import com.daltetra.citymatchday.dao.ShotStats;
import com.daltetra.citymatchday.io.stats.RequestShotsStatsData;

import org.json.JSONArray;
import org.json.JSONObject;

public class PubnubDataShotStats extends PubnubData {
    public RequestShotsStatsData mRequestShotStats;

    public PubnubDataShotStats(RequestShotsStatsData request){
        mRequestShotStats = request;
    }

    /**
     * Declares Exception rather than JSONException because the helper's JSONObjectToMemory may
     * throw any Exception, which propagates unchanged.
     */
    @Override
    public void setJSONtoData(JSONObject jsonObject) throws Exception {
        JSONArray jsonArrayUpdated;
        JSONArray jsonArrayDeleted;
        JSONObject jsonShotStats;
        ShotStats shotStatsUpdate;
        String idToDelete;

        if (jsonObject.has("Updated")) {
            jsonArrayUpdated = jsonObject.getJSONArray("Updated");
            for (int i = 0, sizeUpdated = jsonArrayUpdated.length(); i < sizeUpdated; i++) {
                jsonShotStats = jsonArrayUpdated.getJSONObject(i);
                shotStatsUpdate = jsonToShotStats(jsonShotStats);
                addObjectToUpdate(shotStatsUpdate);
            }
        }
        // Runs only after every update has been converted, so a failing update leaves the deletes
        // unqueued.
        if (jsonObject.has("Deleted")) {
            jsonArrayDeleted = jsonObject.getJSONArray("Deleted");
            for (int i = 0, sizeDeleted = jsonArrayDeleted.length(); i < sizeDeleted; i++) {
                idToDelete = jsonArrayDeleted.getString(i);
                addObjectToDelete(idToDelete);
            }
        }
    }

    private ShotStats jsonToShotStats(JSONObject jsonShotStats) throws Exception {
        ShotStats shotStats = new ShotStats();
        shotStats = mRequestShotStats.JSONObjectToMemory(jsonShotStats);
        return shotStats;
    }
}
