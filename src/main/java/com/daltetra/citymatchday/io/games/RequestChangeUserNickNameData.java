/*
 * Changes the current user's nickname on the server and mirrors the accepted value locally. The
 * user id, token and device code come from the User held by SynchronizerDataSingleton. On a "KO"
 * result the server's error message becomes mResponse. Otherwise the returned nick_name is written
 * to the User table and back into the singleton, and mResponse is an empty string.
 */
package com.daltetra.citymatchday.io.games;

import android.content.Context;

import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.User;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.UserDao;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.ParamService;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestChangeUserNickNameData extends Request {
	private SynchronizerDataSingleton mSynchroData;
	private static String ERROR_USER_ALREADY_EXIST= "SNN-006";
    private CityMatchDayApplication mApplication;
	private DaoSession mDaoSession;

	public RequestChangeUserNickNameData(Context context, int requestId, RequestListener requestListener, String url, DaoSession daoSession, CityMatchDayApplication application, boolean isPostRequest, String nickNameUser) {
		super(context, requestId, requestListener, url, isPostRequest, false);
        mDaoSession = daoSession;
        mApplication = application;
        // mContext is set by the super constructor, so it is ready here. The singleton must
        // already hold a user, or the getUser() calls below throw in the constructor.
        mSynchroData = SynchronizerDataSingleton.getInstance(mContext, mApplication);
        Log.d("URL " + url);
        mParams = ParamService.SetNickName("54", mSynchroData.getUser().getId(), mSynchroData.getUser().getToken(), mSynchroData.getUser().getDeviceCode(), nickNameUser);
	}

	@Override
	protected void prepareResponse() {
		super.prepareResponse();
		try {
			Log.d("JSON Response: " + mResponseText);
			JSONObject jsonObject = new JSONObject(mResponseText);
			// The check ignores case, so "ko" counts as a failure. A reply without "result" throws
			// JSONException and goes to the catch. Example:
			// {"result":"KO","error":{"message":"Taken"}} sets mResponse to "Taken".
			if (jsonObject.getString("result").equalsIgnoreCase("KO")) {
				JSONObject jsonError = jsonObject.getJSONObject("error");
                if (jsonError!=null){
                    mResponse = jsonError.getString("message");
                }else{
                    mResponse = "";
                }
			} else {
				// Any other result value, for example "OK", stores the nickname. Callers therefore
				// tell success from a server error by whether mResponse is empty.
				JSONObjectToMemory(jsonObject);
                mResponse = "";
			}
		} catch (Exception ex) {
			Log.d("DEBUG", "Exception RequestLineUpData " + ex.getMessage());
			ex.printStackTrace();
			// A null response with code 2 separates parse or storage failures from errors the
			// server reported, which keep a non-null string.
			mResponseCode = 2;
			mResponse = null;
		}
	}

	/**
	 * The database row is written before the singleton is updated. If "nick_name" is missing,
	 * getString throws before either changes.
	 */
	public void JSONObjectToMemory(JSONObject jsonUser) throws JSONException {
		UserDao userDao = mDaoSession.getUserDao();
		User user = mSynchroData.getUser();
		user.setNickName(jsonUser.getString("nick_name"));
		userDao.insertOrReplace(user);
		mSynchroData.setUser(user);
	}


}
