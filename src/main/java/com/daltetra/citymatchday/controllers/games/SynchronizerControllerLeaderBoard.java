/*
 * Loads leaderboard scores as soon as it is constructed: the constructor calls callWebService,
 * which sends a RequestLeaderBoardData when a current fixture exists, and this class gets the
 * result as the request listener. Each outcome ends in one callback on the ISequentialLoadData:
 * OnExceptionLoadData when a response carries null data, and OnLoadData(19) on every other path,
 * failures included, so the loading sequence moves on. initDB deletes the stored scores and
 * requests them again; the channel, sync and insert methods do nothing.
 */
package com.daltetra.citymatchday.controllers.games;

import android.content.Context;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerController;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.Fixture;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.ScoreDao;
import com.daltetra.citymatchday.interfaces.ISequentialLoadData;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.io.games.RequestLeaderBoardData;
import com.daltetra.citymatchday.utils.tools.Log;

import org.json.JSONObject;

public class SynchronizerControllerLeaderBoard extends SynchronizerController implements Request.RequestListener {

    private ISequentialLoadData mISequentialLoadData;
    private RequestLeaderBoardData mRequestLeaderBoardData;

    private ScoreDao mScoreDaoSession;

    public SynchronizerControllerLeaderBoard(Context pContext, CityMatchDayApplication pApplication, String pPubnubKey, ISequentialLoadData pISequentialLoadData) {

        super(pContext, pApplication, pPubnubKey, false, true);

        // mSynchroData must be set before the callWebService call below, since that method reads
        // the current fixture from it.
        mSynchroData = SynchronizerDataSingleton.getInstance(mContext, mApplication);
        mISequentialLoadData = pISequentialLoadData;

        callWebService();
    }

    @Override
    public void onRequestResponse(int idPetition, Object data, String currentPubKey) {

        // Only a response with null data reports an exception; non-null data reports the same
        // value that every failure path reports.
        if (data != null) {
            mISequentialLoadData.OnLoadData(19);
        } else {
            mISequentialLoadData.OnExceptionLoadData(mContext.getResources().getString(R.string.general_exception_load_data));
        }

    }

    @Override
    public void callWebService() {

        try {

            Fixture nextFixture = mSynchroData.getCurrentFixture();
            if (nextFixture != null) {
                // Both flags are fixed, so this controller always passes anonymousUser true and
                // groupScore false to the request.
                boolean anonymousUser = true;
                boolean groupScore = false;
                mRequestLeaderBoardData = new RequestLeaderBoardData(mContext, 21, this, Config.scoresUrl, mApplication.getDaoSession(), mApplication, anonymousUser, groupScore);
                mRequestLeaderBoardData.execute();
            } else {
                mISequentialLoadData.OnLoadData(19);
            }
        } catch (Exception e){
            mISequentialLoadData.OnLoadData(19);
        }

    }

    @Override
    public void onRequestError(int idPetition, int errorCode, Object data, String currentPubKey) {
        mISequentialLoadData.OnLoadData(19);

    }

    @Override
    public void onRequestException(int idPetition, String currentPubKey) {
        mISequentialLoadData.OnLoadData(19);

    }

    @Override
    public void onNetworkError(int idPetition, String currentPubKey) {
        mISequentialLoadData.OnLoadData(19);

    }

    @Override
    public void suscribeChannel() {
    }

    @Override
    public void unsuscribeChannel() {
    }

    @Override
    public void syncrhonizeInfoWithDB(JSONObject data) {
    }

    @Override
    public void initDB() {
        Log.d("init DB Leader Board...");
        final DaoSession daoSession = mApplication.getDaoSession();
        mScoreDaoSession = daoSession.getScoreDao();

        // Every stored score is deleted before the new request is sent, so no old scores remain in
        // the table.
        mScoreDaoSession.deleteAll();

        callWebService();
    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public void insertToDB(Object data) {
    }
}
