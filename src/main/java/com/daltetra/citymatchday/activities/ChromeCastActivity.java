/*
 * Tracks whether video should play on a cast device or on the phone, keeping mLocation in step
 * with the shared VideoCastManager. onCreate fetches the manager and builds one consumer; onResume
 * registers that consumer and raises the manager's UI counter, and onPause undoes both, so the two
 * calls must stay paired. mLocation is seeded from isConnected() on each resume and then moved by
 * the consumer's callbacks. Subclasses read mLocation, may set mIChromeCast to hear about
 * connections, and supply initChromeCastButton.
 */
package com.daltetra.citymatchday.activities;

import android.os.Bundle;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.google.android.libraries.cast.companionlibrary.cast.callbacks.VideoCastConsumerImpl;
import com.daltetra.citymatchday.interfaces.IChromeCast;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.video.ChromeCastUtils;

public abstract class ChromeCastActivity extends CityMatchDayActivity {

	private static final String TAG = "ChromeCastActivity";

	/**
	 * Singleton from VideoCastManager.getInstance(); onResume and onPause assume onCreate has
	 * already set it.
	 */
	public VideoCastManager mCastManager;
	private VideoCastConsumerImpl mCastConsumer;
	public IChromeCast mIChromeCast;

	/**
	 * REMOTE while a cast session is up, LOCAL otherwise; set afresh on every onResume, before
	 * which the consumer is not registered.
	 */
	public ChromeCastUtils.PlaybackLocation mLocation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mCastManager = VideoCastManager.getInstance();

		setupCastListener();
	}

	@Override
	public void onResume() {
		super.onResume();

		mCastManager.addVideoCastConsumer(mCastConsumer);
		// Paired with decrementUiCounter in onPause; an unmatched call would leave the manager's
		// count off by one.
		mCastManager.incrementUiCounter();
		
		if (mCastManager.isConnected()) {
			Log.d(TAG, "onResume() mCastManager isConnected");
			mLocation = ChromeCastUtils.PlaybackLocation.REMOTE;

		} else {
			Log.d(TAG, "onResume() mCastManager not Connected");
			mLocation = ChromeCastUtils.PlaybackLocation.LOCAL;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		mCastManager.removeVideoCastConsumer(mCastConsumer);
		mCastManager.decrementUiCounter();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (mCastManager != null) {
			mCastConsumer = null;
		}
	}


	public abstract void initChromeCastButton();


	private void setupCastListener() {
		mCastConsumer = new VideoCastConsumerImpl() {

			// The only callback that notifies mIChromeCast; disconnects, failures and suspensions
			// just move mLocation back to LOCAL.
			@Override
			public void onApplicationConnected(ApplicationMetadata appMetadata, String sessionId, boolean wasLaunched) {
				mLocation = ChromeCastUtils.PlaybackLocation.REMOTE;
				android.util.Log.d(TAG, "setupCastListener, onApplicationConnectedis reached");

				if (mIChromeCast != null) {
					mIChromeCast.onChromeCastConnected();
				}
			}

			@Override
			public void onApplicationDisconnected(int errorCode) {
				mLocation = ChromeCastUtils.PlaybackLocation.LOCAL;
				android.util.Log.d(TAG, "onApplicationDisconnected() is reached with errorCode: " + errorCode);
			}

			@Override
			public void onDisconnected() {
				mLocation = ChromeCastUtils.PlaybackLocation.LOCAL;
				android.util.Log.d(TAG, "onDisconnected() is reached");
			}

			@Override
			public void onRemoteMediaPlayerMetadataUpdated() {
			}

			@Override
			public void onFailed(int resourceId, int statusCode) {
				mLocation = ChromeCastUtils.PlaybackLocation.LOCAL;
			}

			@Override
			public void onConnectionSuspended(int cause) {
				mLocation = ChromeCastUtils.PlaybackLocation.LOCAL;
			}

			@Override
			public void onConnectivityRecovered() {
				// Restores REMOTE after a suspension without notifying mIChromeCast again.
				mLocation = ChromeCastUtils.PlaybackLocation.REMOTE;
			}

		};
	}

}
