// Stand-in for the Fabric SDK starter: no kit is started.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {

	private Fabric() {
	}

	/**
	 * Starts no kits and returns nothing, unlike Fabric.with, which returns the Fabric instance.
	 */
	public static void with(Context context, Object... kits) {
	}
}
