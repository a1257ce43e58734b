// Stand-in for the cast companion library's no-op cast callbacks.
package com.google.android.libraries.cast.companionlibrary.cast.callbacks;

import com.google.android.gms.cast.ApplicationMetadata;

/**
 * No callback here is ever called, because the VideoCastManager stub only stores its consumers and
 * never connects.
 */
public class VideoCastConsumerImpl {

	public void onApplicationConnected(ApplicationMetadata appMetadata, String sessionId, boolean wasLaunched) {
	}

	public void onApplicationDisconnected(int errorCode) {
	}

	public void onDisconnected() {
	}

	public void onRemoteMediaPlayerMetadataUpdated() {
	}

	public void onFailed(int resourceId, int statusCode) {
	}

	public void onConnectionSuspended(int cause) {
	}

	public void onConnectivityRecovered() {
	}
}
