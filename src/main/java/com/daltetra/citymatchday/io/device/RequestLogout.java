package com.daltetra.citymatchday.io.device;

import android.content.Context;

import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.dao.User;
import com.daltetra.citymatchday.datamodel.ResponseLogout;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.ParamService;

/**
 * Logs the stored user out: posts the signed device deactivation for its member number, token
 * and device code, and parses the reply into a ResponseLogout. Needs a stored user.
 */
public class RequestLogout extends Request {
    public RequestLogout(Context context, int requestId, RequestListener requestListener) {
        super(context, requestId, requestListener, Config.deviceDeactivationUrl, true, false);
        // Takes the first stored user. With none stored, get(0) throws IndexOutOfBoundsException,
        // so check Utils.isUserLogged before building this request.
        User user = ((CityMatchDayApplication) context.getApplicationContext()).getDaoSession()
                .getUserDao().queryBuilder().list().get(0);
        mParams = ParamService.DeviceDeactivation("54", user.getId(), user.getToken(), user.getDeviceCode());
    }

    @Override
    protected void prepareResponse() {
        try {
            Log.d("Request", "Response " + mResponseText);
            // Any exception while parsing ends in the catch below, which leaves mResponse null and
            // the code at 2 rather than keeping a half-built reply.
            mResponse = mGson.fromJson(mResponseText, ResponseLogout.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            mResponse = null;
            mResponseCode = 2;
        }
    }
}
