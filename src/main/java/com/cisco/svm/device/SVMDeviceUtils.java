package com.cisco.svm.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.cisco.svm.app.StadiumVisionMobile;

import java.util.UUID;

/**
 * Gives a per-install random identifier stored in shared preferences, and registers receivers
 * for the app's own broadcasts.
 */
public class SVMDeviceUtils 
{
	private static final String TAG = "SVM-DEVICE-UTILS";
	private static String cachedDeviceUUID = null;
	
	/**
	 * Cached after the first successful lookup; if preferences are unavailable a fixed placeholder
	 * is returned and not cached, so later calls retry.
	 */
	public static String getDeviceUUID()
	{
		String deviceId = "";
		if ( SVMDeviceUtils.cachedDeviceUUID != null )
		{
			deviceId = SVMDeviceUtils.cachedDeviceUUID;
		}
		else
		{
			SharedPreferences sharedPreferences = null;
			sharedPreferences = StadiumVisionMobile.getSharedPreferences();
			if (sharedPreferences != null) 
			{
				deviceId = sharedPreferences.getString("deviceUUID", "");
				if (deviceId == null || deviceId.equals("") ) 
				{
					// A new random UUID is written only when none is stored, so the value stays
					// stable across launches.
					deviceId = UUID.randomUUID().toString();
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("deviceUUID",
							deviceId);
					editor.commit();
        		}
				
				SVMDeviceUtils.cachedDeviceUUID = deviceId;
			}
			else
			{
				Log.d(TAG, "ERROR: could not retrieve shared preferences: returning default device uuid");
				deviceId = "SVM-DEVICE-UUID-UNKNOWN";
			}
		}
		return deviceId;
	}

	/**
	 * Registers a receiver for broadcasts that only this app sends. From API 33 on it is registered
	 * as not exported, so other apps cannot reach it.
	 */
	public static void registerAppReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter)
	{
		if (Build.VERSION.SDK_INT >= 33) {
			context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, filter);
		}
	}
}
