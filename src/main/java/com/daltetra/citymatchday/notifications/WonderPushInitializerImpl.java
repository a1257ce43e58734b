/*
 * Initializes the WonderPush library with a client id and secret when the library invokes this
 * initializer with a context.
 */
package com.daltetra.citymatchday.notifications;

import android.content.Context;

import com.wonderpush.sdk.WonderPush;
import com.wonderpush.sdk.WonderPushInitializer;

public class WonderPushInitializerImpl implements WonderPushInitializer {

    @Override
    public void initialize(Context context) {
        WonderPush.initialize(context, "YOUR_WONDERPUSH_CLIENT_ID", "YOUR_WONDERPUSH_CLIENT_SECRET");
    }


}
