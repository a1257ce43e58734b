/*
 * Downloads video content for the current fixture and listens on a fixed "video" PubNub channel
 * for further items. The constructor calls callWebService, which starts the RequestVideoData
 * request when a fixture exists and then subscribes in either case. Step 18 is reported to the
 * sequential loader for every request outcome and when no fixture exists. A non-null response
 * repaints subscribers with code 100, while pushed items go through the same request object and
 * repaint with code 12.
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
import com.daltetra.citymatchday.io.content.RequestVideoData;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.SendInfoPubnub;
import com.pubnub.api.Callback;
import com.pubnub.api.PubnubError;

import org.json.JSONException;
import org.json.JSONObject;

public class SynchronizerControllerVideos extends SynchronizerController implements Request.RequestListener {

    private String pubnubchannel;
    private ISequentialLoadData mISequentialLoadData;
    private RequestVideoData mRequestVideoData;

    public SynchronizerControllerVideos(Context context, CityMatchDayApplication application, String pubnubkey, ISequentialLoadData iSequentialLoadData) {
        super(context, application, pubnubkey, false, true);
        this.mSynchroData = SynchronizerDataSingleton.getInstance(this.mContext, this.mApplication);
        this.mISequentialLoadData = iSequentialLoadData;
        callWebService();

    }

    @Override
    public void initDB() {
    }

    @Override
    public void callWebService() {

            Fixture match =  mSynchroData.getCurrentFixture();
            if ( match != null){

                // The id is appended with no separator; for example, id 42 gives Config.contentUrl
                // followed by "42".
                String url = Config.contentUrl + match.getId();

                DaoSession session = mApplication.getDaoSession();
                // Code 12 is also used when repainting after pushes, but a completed request
                // repaints with 100 instead.
                mRequestVideoData = new RequestVideoData(mContext, 12, this, url, session, mApplication, true);
                mRequestVideoData.execute();
            }else{
                // No request is made without a fixture, so step 18 is reported directly; the
                // subscription below still runs.
                mISequentialLoadData.OnLoadData(18);
            }

        // Sits outside the fixture check, so a subscription is attempted even when no request was
        // started; suscribeChannel applies its own match check.
        suscribeChannel();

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
        // Step 18 is reported in both branches; only a non-null response also repaints
        // subscribers, and it does so after the step is reported.
        if(response!=null) {
            mISequentialLoadData.OnLoadData(18);
            paintInfoInSuscribers(100, "");
        }else {
            mISequentialLoadData.OnLoadData(18);
        }
    }

    @Override
    public void onRequestError(int where, int code, Object response, String message) {
        // Errors, exceptions and network failures also report step 18, so the load sequence does
        // not wait on this controller.
        mISequentialLoadData.OnLoadData(18);
    }

    @Override
    public void onRequestException(int where, String message) {
        mISequentialLoadData.OnLoadData(18);
    }

    @Override
    public void onNetworkError(int where, String message) {
        mISequentialLoadData.OnLoadData(18);
    }

    @Override
    public void suscribeChannel() {
        if(mSynchroData.getMatch() != null) {
            // The channel name is fixed and does not depend on the fixture.
            pubnubchannel = "video";
            // Without the PubNub-info flag the try block is skipped; any exception while
            // subscribing is caught and dropped.
            if(mIsPubnubInfo)
            try {
                Log.d("suscribe to channel " + pubnubchannel + " " + mSynchroData.getmPubnubGeneral().getCurrentlySubscribedChannelNames());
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
                        Log.d("Receive: " + message);
                        // Only a JSONException is caught here, and it skips both storage and
                        // forwarding.
                        try {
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
            }catch(Exception e){}
        }
    }

    public void unsuscribeChannel() {
        if(mIsPubnubInfo) {
            Log.d("Unsuscribe channel..." + pubnubchannel);
            mSynchroData.getmPubnubGeneral().unsubscribe(pubnubchannel);
        }
    }


    /**
     * Depends on mRequestVideoData, which callWebService creates only when a current fixture
     * existed. It turns the pushed object into memory, then repaints with code 12.
     */
    public void syncrhonizeInfoWithDB(JSONObject data) {
        try {
            mRequestVideoData.JSONObjectToMemory(data);
            paintInfoInSuscribers(12, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
