// Stand-in for the WonderPush SDK's initializer hook.
package com.wonderpush.sdk;

import android.content.Context;

public interface WonderPushInitializer {

	void initialize(Context context);
}
