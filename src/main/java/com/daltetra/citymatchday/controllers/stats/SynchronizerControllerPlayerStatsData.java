/*
 * Loads the player stats for one fixture over HTTP when the object is built, and applies live
 * per-player updates from PubNub. initDB reads the current fixture. When one exists, it builds a
 * request for Config.playerStatsUrl plus the fixture id, runs it, and reports step 8 at once; when
 * none exists, it does nothing and reports nothing. setPubnubchannel must be called before
 * suscribeChannel, because the channel name is built from the fixture and player ids. Each PubNub
 * message becomes a PlayerStats that is stored with insertOrReplace and pushed to subscribers
 * under id 9.
 */
package com.daltetra.citymatchday.controllers.stats;

import android.content.Context;

import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerController;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.Fixture;
import com.daltetra.citymatchday.dao.PlayerStats;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.PlayerStatsDao;
import com.daltetra.citymatchday.interfaces.ISequentialLoadData;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.io.stats.RequestPlayerStatsData;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.SendInfoPubnub;
import com.pubnub.api.Callback;
import com.pubnub.api.PubnubError;

import org.json.JSONObject;

public class SynchronizerControllerPlayerStatsData extends SynchronizerController implements Request.RequestListener {

    private RequestPlayerStatsData mRequestPlayerStats;
    private ISequentialLoadData mISequentialLoadData;
    private PlayerStatsDao mPlayerStatsDao;
    private String pubnubchannel;
    /**
     * The fixture id fills the first slot and the player id the second. For example, fixture "55"
     * with player "7" gives "PlayerStats.55.7".
     */
    private String pubnubchannelFormat = "PlayerStats.%s.%s";
    private Fixture currentFixture;

    public SynchronizerControllerPlayerStatsData(Context context,
                                                 CityMatchDayApplication application,
                                                 String codeApp,
                                                 ISequentialLoadData iSequentialLoadData) {
        super(context, application, codeApp, false, false);
        mSynchroData = SynchronizerDataSingleton.getInstance(mContext, mApplication);
        mISequentialLoadData = iSequentialLoadData;
        initDB();
    }

    @Override
    public void onRequestResponse(int requestId, Object response, String code) {
        // Every request outcome reports step 8, which initDB has already sent once.
        mISequentialLoadData.OnLoadData(8);
    }

    @Override
    public void initDB() {
        currentFixture = mSynchroData.getCurrentFixture();

        if(currentFixture!=null) {
            String getUrl = Config.playerStatsUrl+currentFixture.getId();

            DaoSession daoSession = mApplication.getDaoSession();
            mPlayerStatsDao = daoSession.getPlayerStatsDao();
            // 9 is the request id. The same request object later converts PubNub JSON in
            // syncrhonizeInfoWithDB, so it exists only when a fixture was found.
            mRequestPlayerStats = new RequestPlayerStatsData(mContext, 9, this, getUrl,
                    daoSession, mApplication,true);
            callWebService();
            // Step 8 is reported right after the request starts, without waiting for its callback.
            mISequentialLoadData.OnLoadData(8);
        }
    }

    @Override
    public void callWebService() {
        // initDB calls this only when a fixture exists, so the else branch applies only to direct
        // calls made without one.
        if (currentFixture != null) {
            mRequestPlayerStats.execute();
        }
        else
            mISequentialLoadData.OnLoadData(8);
    }

    @Override
    public void onRequestError(int requestId, int responseCode, Object response, String code) {
        mISequentialLoadData.OnLoadData(8);
    }

    @Override
    public void onRequestException(int requestId, String code) {
        mISequentialLoadData.OnLoadData(8);
    }

    @Override
    public void onNetworkError(int requestId, String code) {
        mISequentialLoadData.OnLoadData(8);
    }

    @Override
    public Object getData() {
        return null;
    }

    public void setPubnubchannel(String idPlayer, String idFixture){
            // The arguments arrive as player then fixture, but the format places the fixture
            // first.
            pubnubchannel = String.format(pubnubchannelFormat,idFixture,idPlayer);
    }

    @Override
    public void suscribeChannel() {

        // Uses the player-stats PubNub client, not the general client that the match stats
        // controller uses. Exceptions from subscribe and from handling a message are both
        // swallowed.
        if(mIsPubnubInfo) {
            Log.d("suscribe to channel "+pubnubchannel);
            try {
                mSynchroData.getmPubnubPlayerStats().subscribe(pubnubchannel, new Callback() {

                    @Override
                    public void connectCallback(String channel, Object message) {
                        Log.d("Suscribe: "+channel);
                    }

                    @Override
                    public void disconnectCallback(String channel, Object message) {
                    }

                    @Override
                    public void reconnectCallback(String channel, Object message) {
                    }

                    @Override
                    public void successCallback(String channel, Object message) {

                        try {

                            Log.d("Receive: " + message.toString());

                            // The message is parsed separately for the database update and for
                            // SendInfoPubnub; any failure skips whatever remains.
                            syncrhonizeInfoWithDB(new JSONObject(message.toString()));

                            SendInfoPubnub.sendInfo(new JSONObject(message.toString()), mContext);

                        }catch( Exception ex ){
                        }
                    }

                    @Override
                    public void errorCallback(String channel, PubnubError error) {
                    }
                });
            }catch(Exception ex){
            }
        }
    }

    @Override
    public void unsuscribeChannel() {
        // The checks make this do nothing when no channel was set or the player-stats client is
        // missing.
        if(mIsPubnubInfo && pubnubchannel!=null && mSynchroData.getmPubnubPlayerStats()!=null){
            Log.d("Unsuscribe channel..."+pubnubchannel);
            mSynchroData.getmPubnubPlayerStats().unsubscribe(pubnubchannel);
        }
    }

    @Override
    public void syncrhonizeInfoWithDB(JSONObject info) {
        // The request turns the JSON into a PlayerStats, and a null result means nothing is stored
        // or painted. insertOrReplace overwrites a row with the same key, so repeated updates for
        // one player replace the row rather than add new ones.
        PlayerStats playerStats = mRequestPlayerStats.JSONObjectToMemory(info);
        if(playerStats!=null) {
            mPlayerStatsDao.insertOrReplace(playerStats);
            paintInfoInSuscribers(9, playerStats);
        }
    }

    @Override
    public void insertToDB(Object info){

    }
}
