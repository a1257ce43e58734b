/*
 * Receives push messages and hands each one to the WonderPush library first. Only when the library
 * reports it handled the message does it parse the "_wp" extra as JSON and store that payload's
 * "alert" object on the application singleton.
 */
package com.daltetra.citymatchday.notifications;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.wonderpush.sdk.WonderPushGcmListenerService;

import org.json.JSONObject;

public class CustomGcmListenerService extends GcmListenerService {


    @Override
    public void onMessageReceived(String from, final Bundle data) {
        // Any exception, such as malformed JSON or a missing "alert" key, is caught and ignored,
        // which leaves the previously stored alert unchanged.
        try {
            boolean handled = WonderPushGcmListenerService.onMessageReceived(getApplicationContext(), from, data);
            if (handled) {
                if (data != null && data.getString("_wp") != null){
                    JSONObject customPayload = new JSONObject(data.getString("_wp"));
                    JSONObject jsonAlert = customPayload.getJSONObject("alert");
                    CityMatchDayApplication.getInstance().setmJsonAlert(jsonAlert);
                }
            }
        } catch (Exception e) {}
    }
}
