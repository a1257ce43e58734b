/*
 * Builds the registration request from a UserRegister, posting the parameters ParamService signs
 * to the create-user URL. When the answer arrives, prepareResponse turns the raw text into a
 * ResponseCreateUser with Gson.
 */
package com.daltetra.citymatchday.io.device;

import android.content.Context;

import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.datamodel.UserRegister;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.ParamService;

/**
 * Registers a new member: posts the signed registration form and parses the reply into a
 * ResponseCreateUser.
 */
public class RequestCreateUser extends Request {
    public RequestCreateUser(Context context, int requestId, UserRegister userRegister,
                             RequestListener requestListener) {
        super(context, requestId, requestListener, Config.createUserUrl, true, false);
        mParams = ParamService.UserRegister("54", userRegister);
    }

    @Override
    protected void prepareResponse() {
        try {
            Log.d("Request", "Response " + mResponseText);
            mResponse = mGson.fromJson(mResponseText, ResponseCreateUser.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            mResponse = null;
            // A parse failure leaves a null response with code 2, so listeners must check the code
            // before reading the response.
            mResponseCode = 2;
        }
    }
}
