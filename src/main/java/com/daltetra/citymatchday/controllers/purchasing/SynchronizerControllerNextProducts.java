/*
 * Fetches the upcoming products once, as soon as the object is built, and then reports step 10 to
 * the sequential loader whatever the outcome. The constructor sets the shared synchronizer data
 * and the listener before it calls callWebService. The four request callbacks (response, error,
 * exception and network error) all pass the same 10, so the loader moves on even when the request
 * fails. The database, channel and data hooks do nothing.
 */
package com.daltetra.citymatchday.controllers.purchasing;

import android.content.Context;

import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerController;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.interfaces.ISequentialLoadData;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.io.purchasing.RequestPlayNextProducts;

import org.json.JSONObject;

public class SynchronizerControllerNextProducts extends SynchronizerController implements Request.RequestListener {

    private RequestPlayNextProducts mRequestNextProducts;
    private ISequentialLoadData mISequentialLoadData;

    public SynchronizerControllerNextProducts(Context context,
                                              CityMatchDayApplication application,
                                              ISequentialLoadData iSequentialLoadData){
        super(context, application, false);
        mSynchroData = SynchronizerDataSingleton.getInstance(mContext, mApplication);
        mISequentialLoadData = iSequentialLoadData;
        // The listener is set before the request starts, so any callback the request makes finds
        // it already assigned.
        callWebService();
    }

    @Override
    public void onRequestResponse(int requestId, Object response, String code) {
        mISequentialLoadData.OnLoadData(10);
    }

    @Override
    public void initDB() {

    }

    @Override
    public void callWebService() {
        // 14 is the request id handed to the request. The callbacks here ignore requestId and
        // react the same way to every outcome.
        mRequestNextProducts = new RequestPlayNextProducts(mContext,
                14, this,
                mApplication.getDaoSession(), mApplication,true);

        mRequestNextProducts.execute();
    }

    @Override
    public void onRequestError(int requestId, int responseCode, Object response, String code) {
        mISequentialLoadData.OnLoadData(10);
    }

    @Override
    public void onRequestException(int requestId, String code) {
        mISequentialLoadData.OnLoadData(10);
    }

    @Override
    public void onNetworkError(int requestId, String code) {
        mISequentialLoadData.OnLoadData(10);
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
    public void insertToDB(Object info) {

    }
}
