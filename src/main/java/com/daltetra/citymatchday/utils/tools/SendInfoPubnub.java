/*
 * Both sendInfo overloads, one for a JSON array and one for a JSON object, return true at once
 * without reading the params or the Context.
 */
package com.daltetra.citymatchday.utils.tools;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

public class SendInfoPubnub {
    private static final String MO2O_SEND_PUBNUB_INFO_URL = "http://api.example/app/pubnub.php";

    /**
     * The Android platform
     */
    private static final String ANDROID_PLATFORM = "Android";

    public static boolean sendInfo(JSONArray params, Context context) {
        return true;
    }

    public static boolean sendInfo(JSONObject params, Context context) {
        return true;
    }
}
