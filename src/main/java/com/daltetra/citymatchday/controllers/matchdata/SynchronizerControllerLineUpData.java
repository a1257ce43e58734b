/*
 * Fetches the current fixture's lineup with request code 3. Once a non-null response arrives, it
 * subscribes to the match's lineup channel. Live lineup messages are loaded into memory through
 * the same request object, and subscribers are then repainted with code 3. The loader is told
 * about step 4 after each fetch outcome, or at once when there is no fixture. A non-empty home
 * starting lineup switches on the team-sheet tilt state.
 */
package com.daltetra.citymatchday.controllers.matchdata;

import android.content.Context;

import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerController;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.Fixture;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.interfaces.ISequentialLoadData;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.io.content.RequestLineUpData;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.SendInfoPubnub;
import com.pubnub.api.Callback;
import com.pubnub.api.PubnubError;

import org.json.JSONException;
import org.json.JSONObject;

public class SynchronizerControllerLineUpData extends SynchronizerController implements Request.RequestListener {


    private String pubnubchannel;

    private RequestLineUpData mRequestLineUpData;

    private ISequentialLoadData mISequentialLoadData;

    public SynchronizerControllerLineUpData(Context context, CityMatchDayApplication mApplication, String pubnubKey, ISequentialLoadData mISequentialLoadData) {
        super(context, mApplication, pubnubKey, false, true);
        mSynchroData = SynchronizerDataSingleton.getInstance(mContext, mApplication);
        this.mISequentialLoadData = mISequentialLoadData;
        // The fetch starts at construction. The subscription waits for the response, so
        // mRequestLineUpData already exists when syncrhonizeInfoWithDB uses it for live messages.
        callWebService();
    }

    @Override
    public void onRequestResponse(int servicecode, Object response, String urlcallback) {

        if (response != null) {

            suscribeChannel();

            // The tilt state is only ever set to true here, and only when a match exists and its
            // home team has at least one starting player.
            if (mSynchroData.getMatch()!=null && mSynchroData.getMatch().getHomeTeam().getStartingLineUp()!=null && mSynchroData.getMatch().getHomeTeam().getStartingLineUp().size()>0)
            {
                mSynchroData.setStateTiltTeamSheets(true);
            }
        }

        // Step 4 is reported even when the response is null, so loading continues without lineup
        // data.
        mISequentialLoadData.OnLoadData(4);


    }

    @Override
    public void callWebService() {

        Fixture mFixture = mSynchroData.getCurrentFixture();

        if (mFixture!=null) {
            String url = Config.lineupUrl + mFixture.getId();

            DaoSession mDaoSession = mApplication.getDaoSession();
            mRequestLineUpData = new RequestLineUpData(mContext, 3, this, url, mDaoSession, mApplication, true,false);
            mRequestLineUpData.execute();

        }
        else
        {
            // No fixture means no request and no subscription, and step 4 is reported straight
            // away.
            mISequentialLoadData.OnLoadData(4);
        }


    }

    @Override
    public void onRequestError(int servicecode, int statuscode,
                               Object error, String urlcallback) {

        mISequentialLoadData.OnLoadData(4);
    }

    @Override
    public void onRequestException(int servicecode, String urlcallback) {

        mISequentialLoadData.OnLoadData(4);
    }

    @Override
    public void onNetworkError(int servicecode, String urlcallback) {
        mISequentialLoadData.OnLoadData(4);
    }

    /**
     * Empty, because the constructor calls callWebService directly.
     */
    @Override
    public void initDB() {

    }

    @Override
    public void suscribeChannel() {

        if (mSynchroData.getMatch()!= null) {
            pubnubchannel = mSynchroData.getMatch().getLineupChannel();
            // Any exception from getting the general client or subscribing is caught and ignored,
            // leaving the channel unsubscribed.
            if (mIsPubnubInfo) {
                try {
                    Log.d("suscribe to channel " + pubnubchannel + " " + mSynchroData.getmPubnubGeneral().getCurrentlySubscribedChannelNames());
                    mSynchroData.getmPubnubGeneral().subscribe(pubnubchannel, new Callback() {

                        @Override
                        public void connectCallback(String channel, Object message) {
                            Log.d("Suscribe: " + channel);

                        }

                        @Override
                        public void disconnectCallback(String channel, Object message) {
                        }

                        @Override
                        public void reconnectCallback(String channel, Object message) {
                        }

                        @Override
                        public void successCallback(String channel, Object message) {
                            Log.d("Receive: " + message);
                            try {
                                // The message is parsed twice: once for the in-memory lineup and
                                // once to forward it through SendInfoPubnub. A parse failure skips
                                // both.
                                syncrhonizeInfoWithDB(new JSONObject(message.toString()));
                                SendInfoPubnub.sendInfo(new JSONObject(message.toString()), mContext);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void errorCallback(String channel, PubnubError error) {
                        }
                    });

                } catch (Exception e) {
                    //Do nothing
                }
            }
        }
    }

    @Override
    public void unsuscribeChannel() {

        // Unsubscribes the channel name that suscribeChannel stored.
        if (mIsPubnubInfo) {
            Log.d("Unsuscribe channel..." + pubnubchannel);
            mSynchroData.getmPubnubGeneral().unsubscribe(pubnubchannel);
        }
    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public void syncrhonizeInfoWithDB(JSONObject info) {

        try {
            // Subscribers are repainted only when JSONObjectToMemory reports true, and the payload
            // passed is an empty string.
            if (mRequestLineUpData.JSONObjectToMemory(info))
            paintInfoInSuscribers(3, "");
        } catch (JSONException e) {
                e.printStackTrace();
            }

    }

    @Override
    public void insertToDB(Object data) {
    }
}
