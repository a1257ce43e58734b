package com.cisco.svm.device;

import android.content.SharedPreferences;
import android.util.Log;

import com.cisco.svm.app.StadiumVisionMobile;

import java.util.UUID;

/**
 * Gives a per-install random identifier stored in shared preferences.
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
}
