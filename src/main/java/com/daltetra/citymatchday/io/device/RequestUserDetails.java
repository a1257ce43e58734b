/*
 * Asks the user details address for a member's data by member number and password, and parses the
 * reply into the same ResponseLogin model that login uses. A parse failure leaves mResponse null
 * and mResponseCode at 2.
 */
package com.daltetra.citymatchday.io.device;

import android.content.Context;

import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.datamodel.ResponseLogin;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.ParamService;

public class RequestUserDetails extends Request {
    public RequestUserDetails(Context context, int requestId, String member_no, String password,
                        RequestListener requestListener) {
        super(context, requestId, requestListener, Config.userDetailsUrl,true,false);
            // This constructor has no try block, unlike the login request, so any exception from
            // ParamService.UserDetails reaches the caller of the constructor.
            mParams = ParamService.UserDetails("54", member_no, password);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Object response) {
        super.onPostExecute(response);
    }

    @Override
    protected void prepareResponse(){
        try{
            Log.d("Request", "Response "+mResponseText);
            // Malformed JSON throws here and is caught below. An empty reply makes Gson return
            // null without an exception.
            mResponse = mGson.fromJson(mResponseText, ResponseLogin.class);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            mResponse = null;
            mResponseCode = 2;
        }

    }
}
