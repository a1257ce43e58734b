// Stand-in for the WonderPush SDK's GCM message handler: a message is WonderPush's when it carries the "_wp" extra.
package com.wonderpush.sdk;

import android.content.Context;
import android.os.Bundle;

public final class WonderPushGcmListenerService {

	private WonderPushGcmListenerService() {
	}

	/**
	 * Shows no notification; WonderPush's handler would also display the message.
	 */
	public static boolean onMessageReceived(Context context, String from, Bundle data) {
		return data != null && data.containsKey("_wp");
	}
}
