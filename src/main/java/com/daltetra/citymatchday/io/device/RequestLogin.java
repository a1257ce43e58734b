/*
 * Registers this device for a member by sending login credentials, birth date and device identity
 * details to the device activation address, then turns the server's JSON reply into a
 * ResponseLogin. The constructor builds the parameters. prepareResponse later reads mResponseText
 * and fills mResponse. Either step marks failure the same way: mResponse is null and mResponseCode
 * is 2.
 */
package com.daltetra.citymatchday.io.device;

import android.content.Context;
import android.widget.Toast;

import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.datamodel.ResponseLogin;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.utils.DeviceInfo;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.ParamService;

public class RequestLogin extends Request {
	public RequestLogin(Context context, int requestId, String email, String password,
                        String member_no, String bday, String bmonth, String byear,
                        RequestListener requestListener) {
        super(context, requestId, requestListener, Config.deviceActivationUrl,true,false);
        try{
            DeviceInfo deviceInfo = new DeviceInfo(context);
            // The birth date goes as three separate day, month and year strings. The device id,
            // manufacturer, model, OS, OS version and language from DeviceInfo follow the
            // credentials.
            mParams = ParamService.DeviceActivation("54", member_no, email, password, bday, bmonth, byear, deviceInfo.getDeviceId(), deviceInfo.getManufacturer(), deviceInfo.getModel(), deviceInfo.getOs(), deviceInfo.getOsVersion(), deviceInfo.getLanguage(), "54", "en");
        }catch (Exception ex){
            // Toast.makeText needs a thread with a Looper, so this constructor should be called
            // from the main thread.
            Toast.makeText(mContext, "Exception "+ex.toString(), Toast.LENGTH_LONG).show();
            mResponse = null;
            mResponseCode = 2;
        }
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
            // Gson returns null without throwing for empty text, so an empty reply leaves
            // mResponseCode unchanged. Malformed JSON throws and lands in the catch below.
            mResponse = mGson.fromJson(mResponseText, ResponseLogin.class);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            mResponse = null;
            mResponseCode = 2;
        }

    }
}
