// Stand-in for the WonderPush push SDK: it registers with no push service.
package com.wonderpush.sdk;

import android.content.Context;
import android.util.Log;

public final class WonderPush {

	private static boolean sLogging;

	private WonderPush() {
	}

	public static void initialize(Context context) {
		if (sLogging) Log.d("WonderPush", "initialize: no push service");
	}

	public static void initialize(Context context, String clientId, String clientSecret) {
		if (sLogging) Log.d("WonderPush", "initialize " + clientId + ": no push service");
	}

	public static void setLogging(boolean enabled) {
		sLogging = enabled;
	}
}
