/*
 * Fetches the current user's score for the active game info and saves it to the user table and to
 * the synchronized user. The constructor builds the parameters from the game info id, the user id
 * and the current time. prepareResponse parses the body and passes it to JSONObjectToMemory; any
 * exception there gives response code 2 and a null response.
 */
package com.daltetra.citymatchday.io.games;

import android.content.Context;

import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.User;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.UserDao;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.utils.DateService;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.ParamService;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestUserInfoData extends Request {

    private DaoSession mDaoSession;
    private CityMatchDayApplication mApplication;
    private SynchronizerDataSingleton mSynchroData;
 

    public RequestUserInfoData(Context context, int id, RequestListener listener, String url, DaoSession session, CityMatchDayApplication application, boolean cache) {
        super(context, id, listener, url, cache, false);
        mDaoSession =  session;
        mApplication = application;
        mSynchroData = SynchronizerDataSingleton.getInstance(mContext, mApplication);
        Log.d("URL "+url);
        // A failure while building the parameters is only printed here; no response code is set in
        // this constructor.
        try {

            String format = "54";
            mParams = ParamService.getUserScore(format,  mSynchroData.getGameInfo().getId(), mSynchroData.getUser().getId(),
                    DateService.formatISODate(new Date()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get response as JSON, and process it.
     */
    @Override
    protected void prepareResponse() {
        super.prepareResponse();
        try {
            Log.d("JSON Response: " + mResponseText);
            JSONObject jPosition = new JSONObject(mResponseText);
            JSONObjectToMemory(jPosition);

            // An empty-string response signals success; the data itself goes to the database and
            // the singleton.
            mResponse = "";

        } catch (Exception e) {
            Log.d("DEBUG", "Exception RequestLineUpData " + e.getMessage());
            e.printStackTrace();
            mResponseCode = 2;
            mResponse = null;
        }
    }
 
    /**
     * 
     * Reads JSON object and saves the user score in database.
     * 
     * @param jObject
     *            JSON object with the user information
     * @throws JSONException
     */
    public void JSONObjectToMemory(JSONObject jObject) throws JSONException {
        UserDao userDao = mDaoSession.getUserDao();
        // The singleton's user object is changed in place, so every holder of that object sees the
        // new nick name, points and position.
        User user = mSynchroData.getUser();
        user.setNickName(jObject.getString("nick_name"));
        
        // A missing or null points value becomes 0. Otherwise its text is parsed, so 12 and "12"
        // both give 12. A non-numeric value throws NumberFormatException, which prepareResponse
        // reports as code 2.
        if(jObject.isNull("points")){
            user.setPoints(0);
        }else{
            user.setPoints(Integer.parseInt(jObject.getString("points")));
        }
          
        // position follows the same rule as points.
        if(jObject.isNull("position")){
            user.setPosition(0);
        }else{
            user.setPosition(Integer.parseInt(jObject.getString("position")));
        }
        
        // Once the answer is read, the user table is cleared and the single in-memory user is
        // written back, so only one user row remains.
        userDao.deleteAll();
        userDao.insertOrReplace(user);
        mSynchroData.setUser(user);
         
    }

}
