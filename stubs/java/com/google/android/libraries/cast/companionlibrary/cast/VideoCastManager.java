// Stand-in for the cast companion library's video cast manager: no cast device is ever found, so it is never connected.
package com.google.android.libraries.cast.companionlibrary.cast;

import android.content.Context;
import android.support.v7.app.MediaRouteButton;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.libraries.cast.companionlibrary.cast.callbacks.VideoCastConsumerImpl;

import java.util.ArrayList;
import java.util.List;

public final class VideoCastManager {

	private static VideoCastManager sInstance;

	private final CastConfiguration mConfiguration;
	private final List<VideoCastConsumerImpl> mConsumers = new ArrayList<VideoCastConsumerImpl>();
	private int mUiCounter;

	private VideoCastManager(CastConfiguration configuration) {
		mConfiguration = configuration;
	}

	public static synchronized VideoCastManager initialize(Context context, CastConfiguration configuration) {
		if (sInstance == null) {
			sInstance = new VideoCastManager(configuration);
		}
		return sInstance;
	}

	/** @return the manager made by initialize, or null before it */
	public static VideoCastManager getInstance() {
		// This stub gives null before initialize; the companion library throws
		// IllegalStateException instead.
		return sInstance;
	}

	public void addMediaRouterButton(MediaRouteButton button) {
	}

	public synchronized void addVideoCastConsumer(VideoCastConsumerImpl listener) {
		if (listener != null && !mConsumers.contains(listener)) {
			mConsumers.add(listener);
		}
	}

	public synchronized void removeVideoCastConsumer(VideoCastConsumerImpl listener) {
		mConsumers.remove(listener);
	}

	public synchronized void incrementUiCounter() {
		mUiCounter++;
	}

	public synchronized void decrementUiCounter() {
		if (mUiCounter > 0) {
			mUiCounter--;
		}
	}

	public boolean isConnected() {
		return false;
	}

	/** Nothing to control without a connected device. */
	public void startVideoCastControllerActivity(Context context, MediaInfo mediaInfo, int position, boolean shouldStart) {
	}
}
