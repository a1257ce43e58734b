/*
 * Requests the game players list with request id 18 as soon as it is constructed, then reports
 * step 13 to the sequential loader once the request ends, whatever the outcome. It has no PubNub
 * subscription, and its database overrides have empty bodies.
 */
package com.daltetra.citymatchday.controllers.games;

import android.content.Context;

import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerController;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.interfaces.ISequentialLoadData;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.io.games.RequestGamesListPlayers;

import org.json.JSONObject;

public class SynchronizerControllerListPlayersGames extends SynchronizerController implements Request.RequestListener {

    private ISequentialLoadData mISequentialLoadData;
    private RequestGamesListPlayers mRequestPlayersData;
    private DaoSession mDaoSession;

    public SynchronizerControllerListPlayersGames(Context context, CityMatchDayApplication application, String pubnubKey, ISequentialLoadData iSequentialLoadData) {
        // This super constructor takes no PubNub key.
        super(context, application, false);
        mSynchroData = SynchronizerDataSingleton.getInstance(mContext, mApplication);
        mISequentialLoadData = iSequentialLoadData;
        mDaoSession=mApplication.getDaoSession();
        // Called last, so the shared data, listener and session are set before the request can
        // call back.
        callWebService();
    }

    @Override
    public void onRequestResponse(int requestId, Object response, String codeApp) {
        // The response is not inspected; success and every failure callback report the same step.
        mISequentialLoadData.OnLoadData(13);
    }

    @Override
    public void callWebService() {
        // The request is given the session held in mDaoSession.
        mRequestPlayersData = new RequestGamesListPlayers(mContext, 18, this, mDaoSession, mApplication, true);
        mRequestPlayersData.execute();
    }

    @Override
    public void initDB() {

    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public void suscribeChannel() {

    }

    @Override
    public void unsuscribeChannel() {

    }

    @Override
    public void syncrhonizeInfoWithDB(JSONObject info) {

    }


    @Override
    public void insertToDB(Object data) {

    }

    @Override
    public void onRequestError(int requestId, int responseCode, Object response, String codeApp) {
        mISequentialLoadData.OnLoadData(13);
    }

    @Override
    public void onRequestException(int requestId, String codeApp) {
        mISequentialLoadData.OnLoadData(13);
    }

    @Override
    public void onNetworkError(int requestId, String codeApp) {
        mISequentialLoadData.OnLoadData(13);
    }
}
