package com.daltetra.citymatchday.shadows;

import android.net.wifi.WifiManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiManager;

/** The host's Wi-Fi locks leave their binder unset, so the framework's toString (which the in-venue SDK logs) fails. */
public class WifiLockShadows {

	@Implements(WifiManager.WifiLock.class)
	public static class WifiLock extends ShadowWifiManager.ShadowWifiLock {
		@Override
		@Implementation
		public String toString() {
			// A fixed text, so logging a lock never reaches the unset binder.
			return "WifiLock";
		}
	}

	@Implements(WifiManager.MulticastLock.class)
	public static class MulticastLock extends ShadowWifiManager.ShadowMulticastLock {
		@Override
		@Implementation
		public String toString() {
			// The same for multicast locks, whose binder is also unset.
			return "MulticastLock";
		}
	}
}
