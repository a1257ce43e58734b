/*
 * Fetches the purchased products once, when the object is built, but only when the local database
 * holds at least one User row. With no users it skips the network and reports step 11 straight
 * away. Every outcome of the request (response, error, exception or network failure) reports the
 * same 11 to the sequential loader, so loading always continues. The remaining synchronizer hooks
 * do nothing.
 */
package com.daltetra.citymatchday.controllers.purchasing;

import android.content.Context;

import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerController;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.User;
import com.daltetra.citymatchday.interfaces.ISequentialLoadData;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.io.purchasing.RequestPlayPurchaseProducts;

import java.util.List;

import org.json.JSONObject;

public class SynchronizerControllerPurchasedProducts extends SynchronizerController implements Request.RequestListener {

    private RequestPlayPurchaseProducts mRequestPurchasedProducts;
    private ISequentialLoadData mISequentialLoadData;

    public SynchronizerControllerPurchasedProducts(Context context,
                                                     CityMatchDayApplication application,
                                                     ISequentialLoadData iSequentialLoadData){
        super(context, application, false);
        mSynchroData = SynchronizerDataSingleton.getInstance(mContext, mApplication);
        mISequentialLoadData = iSequentialLoadData;
        callWebService();
    }

    @Override
    public void onRequestResponse(int requestId, Object response, String code) {
        mISequentialLoadData.OnLoadData(11);
    }

    @Override
    public void initDB() {

    }

    @Override
    public void callWebService() {
        // Every User row is loaded only so it can be counted; none of the row values are used.
        List<User> listUser = mApplication.getDaoSession().getUserDao().queryBuilder().list();
        int sizeUser = listUser.size();

        // With zero users no request is made, so no callback will ever arrive. The else branch
        // reports 11 itself so that the loading sequence does not stall.
        if(sizeUser > 0) {
            mRequestPurchasedProducts = new RequestPlayPurchaseProducts(mContext, 15, this,
                    mApplication.getDaoSession(), mApplication, true);

            mRequestPurchasedProducts.execute();
        }else{
            mISequentialLoadData.OnLoadData(11);
        }
    }

    @Override
    public void onRequestError(int requestId, int responseCode, Object response, String code) {
        mISequentialLoadData.OnLoadData(11);
    }

    @Override
    public void onRequestException(int requestId, String code) {
        mISequentialLoadData.OnLoadData(11);
    }

    @Override
    public void onNetworkError(int requestId, String code) {
        mISequentialLoadData.OnLoadData(11);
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
