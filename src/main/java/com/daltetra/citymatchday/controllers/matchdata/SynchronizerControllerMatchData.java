/*
 * Fetches the current fixture's match data with request code 2. After the response, it decides
 * whether the stats tilt state is on from the match held in the shared synchronizer data, then
 * reports step 2 to the loader. Unlike the other controllers it uses the super constructor without
 * a pubnub key. Its channel, sync and insert methods are left empty.
 */
package com.daltetra.citymatchday.controllers.matchdata;

import android.content.Context;

import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerController;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.Fixture;
import com.daltetra.citymatchday.dao.Match;
import com.daltetra.citymatchday.dao.data.MatchDao;
import com.daltetra.citymatchday.interfaces.ISequentialLoadData;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.io.content.RequestMatchData;
import com.daltetra.citymatchday.utils.tools.Log;

import org.json.JSONObject;

public class SynchronizerControllerMatchData extends SynchronizerController implements Request.RequestListener {

    private RequestMatchData mRequestMatchData;
    private ISequentialLoadData mISequentialLoadData;

    private MatchDao mMatchDaoSession;

    public SynchronizerControllerMatchData(Context context, CityMatchDayApplication mApplication, ISequentialLoadData iSequentialLoadData) {
        super(context, mApplication, false);
        mSynchroData = SynchronizerDataSingleton.getInstance(mContext, mApplication);
        this.mISequentialLoadData = iSequentialLoadData;
        // initDB starts the fetch, so construction alone begins loading.
        initDB();
    }

    @Override
    public void onRequestResponse(int servicecode, Object response, String urlcallback) {
        Match match;
        // The tilt state is set only when a response exists and the shared data holds a match. On
        // a match day, stats are off when the period equals "none" in any letter case and on
        // otherwise, and outside match days they are always on. Example: a match day with period
        // "NONE" gives false, and period "1st half" gives true.
        if (response != null) {

            if (mSynchroData.getMatch() !=null) {

                if (mSynchroData.isMatchDay()) {
                    match = mSynchroData.getMatch();
                    if (match.getPeriod().equalsIgnoreCase("none")) {
                        mSynchroData.setStateTiltStats(false);
                    } else {
                        mSynchroData.setStateTiltStats(true);
                    }
                } else {
                    mSynchroData.setStateTiltStats(true);
                }
            }
        }
        // Step 2 is reported after every response, including a null one, so loading can go on.
        mISequentialLoadData.OnLoadData(2);
    }

    @Override
    public void callWebService() {

        Fixture mFixture = mSynchroData.getCurrentFixture();

        if (mFixture != null) {
            String url = Config.matchUrl + mFixture.getId();

            mRequestMatchData = new RequestMatchData(mContext, 2, this, url, mApplication.getDaoSession(), mApplication, true);
            mRequestMatchData.execute();
        } else {
            // Without a fixture no request is made, and the step is reported straight away.
            mISequentialLoadData.OnLoadData(2);
        }
    }

    @Override
    public void onRequestError(int servicecode, int statuscode,
                               Object error, String urlcallback) {
        // Failures of any kind report step 2 as well, leaving the tilt state untouched.
        mISequentialLoadData.OnLoadData(2);
    }

    @Override
    public void onRequestException(int servicecode, String urlcallback) {

        mISequentialLoadData.OnLoadData(2);
    }

    @Override
    public void onNetworkError(int servicecode, String urlcallback) {

        mISequentialLoadData.OnLoadData(2);
    }

    @Override
    public void suscribeChannel() {

    }

    @Override
    public void unsuscribeChannel() {

    }

    @Override
    public void initDB() {
        Log.d("init DB Match...");
        callWebService();
    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public void syncrhonizeInfoWithDB(JSONObject info) {

    }

    @Override
    public void insertToDB(Object data) {

    }

}
