/*
 * Fetches other results for the current fixture with request code 4. After a non-null response it
 * subscribes separately to up to three match channels: standings, latest results and latest result
 * updates. The slot a channel sits in picks how its messages are parsed and which subscriber code
 * is painted: slot 0 repaints code 6, slot 1 code 4, and slot 2 code 7 with goal updates. The
 * loader hears about step 5 after each fetch outcome or a failure to start the fetch.
 */
package com.daltetra.citymatchday.controllers.matchdata;

import android.content.Context;

import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerController;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.Fixture;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.datamodel.MarkerUpdateGoals;
import com.daltetra.citymatchday.interfaces.ISequentialLoadData;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.io.content.RequestOtherResultsData;
import com.daltetra.citymatchday.utils.tools.Log;
import com.pubnub.api.Callback;
import com.pubnub.api.PubnubError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SynchronizerControllerOtherResultsData extends SynchronizerController implements Request.RequestListener {

    private RequestOtherResultsData mRequestOtherResultsData;

    private ISequentialLoadData mISequentialLoadData;

    public SynchronizerControllerOtherResultsData(Context context, CityMatchDayApplication mApplication, String pubnubKey, ISequentialLoadData mISequentialLoadData) {
        super(context, mApplication, pubnubKey, false, true);
        mSynchroData = SynchronizerDataSingleton.getInstance(mContext, mApplication);
        this.mISequentialLoadData = mISequentialLoadData;
        try {
            // Any failure starting the fetch, including a missing fixture, is caught here and step
            // 5 is then reported so loading can go on.
            callWebService();
        } catch (Exception e) {
            e.printStackTrace();
            mISequentialLoadData.OnLoadData(5);
        }
    }

    @Override
    public void onRequestResponse(int servicecode, Object response, String urlcallback) {

        if (response != null) {
            // Channels are subscribed only after the response, so mRequestOtherResultsData exists
            // when slot 0 and slot 1 messages are loaded through it.
            suscribeChannel();
        }
        mISequentialLoadData.OnLoadData(5);
    }

    @Override
    public void callWebService() {
        mApplication.getDaoSession().getOtherResultsDao();

        Fixture fixture = mSynchroData.getCurrentFixture();

        String url = Config.otherResultsUrl + fixture.getId();
        DaoSession mDaoSession = mApplication.getDaoSession();
        // The request is kept because live standings and results messages are written into memory
        // through its methods.
        mRequestOtherResultsData = new RequestOtherResultsData(mContext, 4, this, url, mDaoSession, mApplication, true);
        mRequestOtherResultsData.execute();
    }

    @Override
    public void onRequestError(int servicecode, int statuscode,
                               Object error, String urlcallback) {

        mISequentialLoadData.OnLoadData(5);
    }

    @Override
    public void onRequestException(int servicecode, String urlcallback) {

        mISequentialLoadData.OnLoadData(5);
    }

    @Override
    public void onNetworkError(int servicecode, String urlcallback) {

        mISequentialLoadData.OnLoadData(5);
    }

    @Override
    public void initDB() {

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

    /**
     * Three slots whose order must match the cases in synchronizeInfoIndex. A slot stays null when
     * the match has no such channel name.
     */
    private String[] pubnubchannel;
    @Override
    public void suscribeChannel() {

        // The channel names are re-read from the current match on every call before the three
        // slots are subscribed one by one.
        initChannels();
        subscribeChannelForIndex(0);
        subscribeChannelForIndex(1);
        subscribeChannelForIndex(2);
    }

    private void initChannels(){

        // A fresh array each time, so names from an earlier match do not linger.
        pubnubchannel = new String[3];

        if (mSynchroData.getMatch() != null) {
            if (mSynchroData.getMatch().getAsItStandsChannel() != null)
                pubnubchannel[0] = mSynchroData.getMatch().getAsItStandsChannel();
            if (mSynchroData.getMatch().getLatestResultsChannel() != null)
                pubnubchannel[1] = mSynchroData.getMatch().getLatestResultsChannel();
            if (mSynchroData.getMatch().getLatestResultsUpdates() != null)
                pubnubchannel[2] = mSynchroData.getMatch().getLatestResultsUpdates();
        }
    }

   private void subscribeChannelForIndex(final int index){

        if (mIsPubnubInfo) {
            Log.d("suscribe to channel " + pubnubchannel[index]);

            try {
                // Each slot gets its own callback, and any exception from subscribing is caught
                // and ignored for that slot only.
                mSynchroData.getmPubnubGeneral().subscribe(pubnubchannel[index], new Callback() {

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
                        // The final index is captured by the callback so the message is routed to
                        // the parser for its own channel.
                        synchronizeInfoIndex(index, message);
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

    private void synchronizeInfoIndex(int index, Object message){

        switch (index){
            case 0:
                try {
                    // Slot 0 carries one JSON object, while slots 1 and 2 carry JSON arrays. A
                    // parse failure is printed and no repaint happens.
                    mRequestOtherResultsData.JSONClassificationTableToMemory(new JSONObject(message.toString()));
                    paintInfoInSuscribers(6, "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    mRequestOtherResultsData.JSONOtherMatchesArrayToMemory(new JSONArray(message.toString()), null, true);
                    paintInfoInSuscribers(4, "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    // Goal updates are not stored through the request. The parsed
                    // MarkerUpdateGoals object is handed straight to subscribers.
                    MarkerUpdateGoals updateGoals = new MarkerUpdateGoals();
                    updateGoals.jsonToObject(new JSONArray(message.toString()));
                    paintInfoInSuscribers(7,updateGoals);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }


    @Override
    public void unsuscribeChannel() {
        // Runs only after suscribeChannel has filled the array, and then unsubscribes every slot
        // in turn.
        if (pubnubchannel!=null) {
            for (String subchannel : pubnubchannel) {
                Log.d("Unsuscribe channel..." + subchannel);
                mSynchroData.getmPubnubGeneral().unsubscribe(subchannel);
            }
        }
    }
}
