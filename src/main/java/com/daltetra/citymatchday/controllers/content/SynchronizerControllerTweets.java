/*
 * Fetches tweets from the social URL and stores pushed tweet batches that arrive on the match's
 * social PubNub channel. Construction runs initDB, which builds the RequestTweetsData object and
 * subscribes. Only after that does it execute the request, and only when doCallWS is true. The
 * sequential loader hears about this controller only as step 20, from the subscription's connect
 * callback; the request callbacks here do nothing. Pushed JSON arrays go through the request
 * object into memory and repaint subscribers with code 24 when that conversion returns true.
 */
package com.daltetra.citymatchday.controllers.content;

import android.content.Context;

import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerController;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.interfaces.ISequentialLoadData;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.io.content.RequestTweetsData;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.SendInfoPubnub;
import com.pubnub.api.Callback;
import com.pubnub.api.PubnubError;

import org.json.JSONArray;
import org.json.JSONObject;

public class SynchronizerControllerTweets extends SynchronizerController implements Request.RequestListener  {

    private String pubnubchannel;
    private ISequentialLoadData mISequentialLoadData;
    /**
     * When false, only the subscription is set up and no HTTP request is sent.
     */
    private boolean doCallWS;
    private RequestTweetsData mRequestTweetsData;

    public SynchronizerControllerTweets(Context context, CityMatchDayApplication application, String pubnubkey, ISequentialLoadData iSequentialLoadData, boolean doCallWS) {
        super(context, application, pubnubkey, false, true);
        // Any exception during setup, including one from initDB, is printed and swallowed, so the
        // constructor still returns an object.
        try {
            this.mSynchroData = SynchronizerDataSingleton.getInstance(this.mContext, this.mApplication);
            this.mISequentialLoadData = iSequentialLoadData;
            this.doCallWS = doCallWS;
            initDB();
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void initDB() {
        // The request object is made before the subscription, so pushes are stored even when
        // doCallWS is false and no request is made.
        mRequestTweetsData = new RequestTweetsData(mContext, 24, this, Config.socialUrl, mApplication.getDaoSession(), mApplication, true, false);
        suscribeChannel();
        if(doCallWS) {
            mRequestTweetsData.execute();
        }

    }

    @Override
    public void callWebService() {

    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public void insertToDB(Object o) {

    }

    /**
     * The request listener callbacks are empty, so neither success nor failure of the HTTP request
     * reports a load step or repaints.
     */
    @Override
    public void onRequestResponse(int where, Object response, String message) {
    }

    @Override
    public void onRequestError(int where, int code, Object response, String message) {

    }

    @Override
    public void onRequestException(int where, String message) {
    }

    @Override
    public void onNetworkError(int where, String message) {
    }


    //SUSCRIBE
    @Override
    public void suscribeChannel() {
        if(mSynchroData.getMatch() != null) {
            // Here the channel name comes from the match itself, while the streaming controller
            // builds its name from the fixture id.
            pubnubchannel = mSynchroData.getMatch().getSocialChannel();
            if(mIsPubnubInfo && mSynchroData.getmPubnubGeneral() != null) {
                Log.d("suscribe to channel " + pubnubchannel + " " + mSynchroData.getmPubnubGeneral().getCurrentlySubscribedChannelNames());
                // An exception while subscribing is caught and ignored, and in that case step 20
                // is also never reported.
                try {
                    mSynchroData.getmPubnubGeneral().subscribe(pubnubchannel, new Callback() {
                        public void connectCallback(String channel, Object message) {
                            Log.d("Suscribe: " + channel);
                            // If the match is null, PubNub info is off or there is no general
                            // client, this never runs and step 20 is never reported.
                            mISequentialLoadData.OnLoadData(20);
                        }

                        public void disconnectCallback(String channel, Object message) {
                        }

                        public void reconnectCallback(String channel, Object message) {
                        }

                        @Override
                        public void successCallback(String channel, Object message) {
                            Log.d("Receive: " + message);
                            try {
                                // Pushes on this channel are parsed as a JSON array rather than an
                                // object, once for storage and once for SendInfoPubnub.
                                syncrhonizeInfoArrayWithDB(new JSONArray(message.toString()));
                                SendInfoPubnub.sendInfo(new JSONArray(message.toString()), mContext);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void errorCallback(String channel, PubnubError error) {
                        }
                    });
                } catch (Exception e) {
                }
            }
        }
    }

    public void unsuscribeChannel() {
        if(mIsPubnubInfo) {
            Log.d("Unsuscribe channel..." + pubnubchannel);
            mSynchroData.getmPubnubGeneral().unsubscribe(pubnubchannel);
        }
    }

    /**
     * Empty because this channel delivers arrays, which syncrhonizeInfoArrayWithDB handles
     * instead.
     */
    @Override
    public void syncrhonizeInfoWithDB(JSONObject data) {

    }

    public void syncrhonizeInfoArrayWithDB(JSONArray data) {
        try {
            // Subscribers are repainted with code 24, the request's code, only when
            // JSONArrayToMemory returns true; a false result or any exception leaves them
            // unrepainted.
            if(mRequestTweetsData.JSONArrayToMemory(data)) {
                paintInfoInSuscribers(24, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
