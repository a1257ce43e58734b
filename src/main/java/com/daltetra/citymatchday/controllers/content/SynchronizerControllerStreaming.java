/*
 * Loads live streaming data for the current fixture over HTTP and keeps it current through PubNub
 * pushes. The constructor starts the request through callWebService and then subscribes. The
 * RequestStreamingData object built for the request also turns each later pushed JSON object into
 * memory, after which subscribers are repainted with code 25. Whatever the request outcome, and
 * when no fixture exists, the sequential loader is told step 3 is done.
 */
package com.daltetra.citymatchday.controllers.content;

import android.content.Context;

import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerController;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.Fixture;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.interfaces.ISequentialLoadData;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.io.content.RequestStreamingData;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.SendInfoPubnub;
import com.pubnub.api.Callback;
import com.pubnub.api.PubnubError;

import org.json.JSONException;
import org.json.JSONObject;

public class SynchronizerControllerStreaming extends SynchronizerController implements Request.RequestListener  {

    private String pubnubchannel;
    private ISequentialLoadData mISequentialLoadData;
    private RequestStreamingData mRequestStreamingData;

    public SynchronizerControllerStreaming(Context context, CityMatchDayApplication application, String pubnubkey, ISequentialLoadData iSequentialLoadData) {
        super(context, application, pubnubkey, false, true);
        this.mSynchroData = SynchronizerDataSingleton.getInstance(this.mContext, this.mApplication);
        this.mISequentialLoadData = iSequentialLoadData;
        // callWebService runs first because it creates mRequestStreamingData, which
        // syncrhonizeInfoWithDB needs for every pushed message.
        callWebService();
        suscribeChannel();

    }

    @Override
    public void initDB() {
    }

    @Override
    public void callWebService() {
        Fixture match =  mSynchroData.getCurrentFixture();
        if ( match != null){

            // For example, fixture id 42 gives Config.streaming followed by "/f42".
            String url = Config.streaming + "/f" + match.getId();

            DaoSession session = mApplication.getDaoSession();
            // Code 25 is the same code used when repainting after pushes; this controller is the
            // listener, so the request ends in one of the four callbacks below.
            mRequestStreamingData = new RequestStreamingData(mContext, 25, this, url, session, mApplication, true);
            mRequestStreamingData.execute();
        }else{
            // Without a fixture no request is made, so step 3 is reported here directly to keep
            // the load sequence moving.
            mISequentialLoadData.OnLoadData(3);
        }

    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public void insertToDB(Object o) {

    }

    @Override
    public void onRequestResponse(int where, Object response, String message) {
        // All four request callbacks report step 3 whatever the result, so a failed download does
        // not stall the loader.
        mISequentialLoadData.OnLoadData(3);
    }

    @Override
    public void onRequestError(int where, int code, Object response, String message) {
        mISequentialLoadData.OnLoadData(3);
    }

    @Override
    public void onRequestException(int where, String message) {
        mISequentialLoadData.OnLoadData(3);
    }

    @Override
    public void onNetworkError(int where, String message) {
        mISequentialLoadData.OnLoadData(3);
    }

    @Override
    public void suscribeChannel() {
        // The guard checks getMatch(), while the channel name below is built from
        // getCurrentFixture(); for example, id 42 gives "notifications.f42".
        if(mSynchroData.getMatch() != null) {
            pubnubchannel = "notifications.f" + mSynchroData.getCurrentFixture().getId();
            // Subscribing needs both the PubNub-info flag from the superclass and a shared general
            // client; otherwise no pushes are received.
            if(mIsPubnubInfo)
                if(mSynchroData.getmPubnubGeneral() != null) {
                    Log.d("suscribe to channel " + pubnubchannel + " " + mSynchroData.getmPubnubGeneral().getCurrentlySubscribedChannelNames());
                    // Any exception while subscribing is caught and dropped, so construction
                    // continues without live updates.
                    try {
                        mSynchroData.getmPubnubGeneral().subscribe(pubnubchannel, new Callback() {
                            public void connectCallback(String channel, Object message) {
                                Log.d("Suscribe: " + channel);
                            }

                            public void disconnectCallback(String channel, Object message) {
                            }

                            public void reconnectCallback(String channel, Object message) {
                            }

                            @Override
                            public void successCallback(String channel, Object message) {
                                try {
                                    Log.d("Receive: " + message);
                                    // The payload is parsed once for storage and again for
                                    // SendInfoPubnub; a parse failure is caught below and skips
                                    // both.
                                    syncrhonizeInfoWithDB(new JSONObject(message.toString()));
                                    SendInfoPubnub.sendInfo(new JSONObject(message.toString()), mContext);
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
        if(mIsPubnubInfo && mSynchroData.getmPubnubGeneral() != null) {
            Log.d("Unsuscribe channel..." + pubnubchannel);
            mSynchroData.getmPubnubGeneral().unsubscribe(pubnubchannel);
        }
    }


    /**
     * Merges one pushed JSON object into memory through the request object, then repaints with
     * code 25; on a JSONException it prints the error and does not repaint.
     */
    public void syncrhonizeInfoWithDB(JSONObject data) {
        try {
            mRequestStreamingData.JSONObjectToMemory(data);
            paintInfoInSuscribers(25, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
