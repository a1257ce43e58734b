/*
 * Plays a video channel by feeding a native stream player into a VO decoder that draws on a
 * SurfaceView. Playback starts only once a channel is set (from intent extras in onCreate or from
 * playVideoChannel) and the surface exists. startPlayback stops any active audio channel, builds
 * the decoder in initDecoder if none exists, opens the channel's bodyText on the native player,
 * and starts a timer that checks the channel's validity every 3 seconds. shutdown closes the
 * native player, tears down the decoder and stops that timer; onPause calls it, and onResume
 * restarts playback if the surface survived. Lifecycle and playback changes are broadcast as stats
 * and channel-state intents, and empty hook methods let subclasses react.
 */
package com.cisco.svm.media;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.cisco.svm.app.SVMStatus;
import com.cisco.svm.app.StadiumVisionMobile;
import com.cisco.svm.audio.SVMAudioManager;
import com.cisco.svm.channel.SVMChannel;
import com.cisco.svm.device.SVMDeviceUtils;
import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOCommonPlayerListener;
import com.telvinex.OSMPPlayer.VOOSMPInitParam;
import com.telvinex.OSMPPlayer.VOOSMPType;
import com.telvinex.OSMPPlayerImpl.VOCommonPlayerImpl;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * SVMVideoPlayerActivity
 * 
 * SVMVideoPlayerActivity provides the ability to play video content from the SVM system. 
 * 
 *
 */
public class SVMVideoPlayerActivity extends Activity 
implements 
SurfaceHolder.Callback, 
VOCommonPlayerListener
{
	private final static String 			TAG = "CISCO-PLAYER";	
	
	/**
	 * Holds StadiumVisionMobile.context, not this activity; both broadcast helpers send through it
	 * and do nothing while it is null.
	 */
	Context context; // activity context
	/**
	 * Set from layout params in setVideoSurfaceView, so it can hold the MATCH_PARENT or
	 * WRAP_CONTENT constants rather than pixels.
	 */
	private int surfaceWidth;
	private int surfaceHeight;
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	/**
	 * Period of the channel monitor timer.
	 */
	private static final int CHANNEL_CHECK_INTERVAL_MS = 3000; // milliseconds

	/* public constants; specify automatic scaling to be performed by the surface view */
	public int videoScalingMode = 1;
	public boolean isFullscreenEnabled = false;
	/**
	 * Set in surfaceCreated and cleared in surfaceDestroyed; onResume restarts playback only while
	 * it is true.
	 */
	public boolean isSurfaceCreated = false;
	/**
	 * Toggled by pause and play; toggleVideoPause picks its branch from it.
	 */
	public boolean isPaused = false;
	public boolean isStopped = false;
	/**
	 * Set false in initDecoder; toggleVideoPause acts only while it is false.
	 */
	public boolean isReleased = false;

	/**
	 * Other attributes
	 */
	private NativePlayer nativePlayer;
	/**
	 * Null until set from extras or playVideoChannel; while null, startPlayback does nothing and
	 * no broadcasts are sent.
	 */
	public SVMChannel currentChannel;

	/**
	 * VoOSMP members
	 */
	private VOCommonPlayer voPlayer = null;
	static final String PREFS_NAME = "VideoPlayerPrefs";

	/**
	 * Set from the surface view's pixel size in initDecoder; it is only logged.
	 */
	private int videoWidth = 0;
	private int videoHeight = 0;
	private ByteBuffer frameBuffer = null;
	private Bitmap frameBitmap = null;
	private boolean shouldPlay = true;

	/**
	 * Read and written only under the class-level lock in startChannelMonitor and
	 * stopChannelMonitor.
	 */
	private Timer channelTimer;
	/**
	 * A new receiver is built on each onResume and unregistered in onPause.
	 */
	private BroadcastReceiver serviceStateReceiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v(TAG, "Player onCreate");
		context = StadiumVisionMobile.context;
		nativePlayer = NativePlayer.getInstance();
		currentChannel = null; 

		// make sure we keep the screen on for the duration of this activity
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFormat(PixelFormat.UNKNOWN);

		// A null data URI means another activity in the app started this one, passing its
		// arguments as extras.
		if (getIntent().getData() == null) {
			/* the video player was started via an internal application; get anything passed in from the other activity */
			Bundle extras = getIntent().getExtras();
			if (extras == null) {
				Log.e(TAG, "no parameter 'extras' passed to the SVMVideoPlayerActivity");
			} else {
				currentChannel = (SVMChannel)extras.getParcelable("channel");
				if (currentChannel == null) {
					Log.e(TAG, "no channel object passed to the SVMVideoPlayerActivity");
				} else {
					// getInt returns 0 when the key is absent; 0 matches no case, so the default
					// of 1 is kept. A value of 2 is stored, but 4 is ignored.
					int scalingMode = extras.getInt("videoScalingMode");
					switch (scalingMode) {
					case 1:
					case 2:
					case 3:
						this.videoScalingMode = scalingMode;
						break;
					}
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		Log.v(TAG, "Player onPause");
		// The native feed is paused before the decoder.
		nativePlayer.pause();

		if (voPlayer != null) {
			voPlayer.pause(); // pause playback
			isPaused = true;
		}
		reportState("PAUSED");
		// The decoder is destroyed here, so the next onResume must rebuild it through
		// startPlayback and initDecoder.
		shutdown(); // releases the decoder
		
		// unregisterReceiver throws if the receiver is not registered, so that failure is only
		// logged.
		try { unregisterReceiver(serviceStateReceiver); } 
		catch (Exception e) { Log.d(TAG, "could not unregister serviceStateReceiver; exception"); }
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.v(TAG, "Player onRestart");
		reportState("RESTARTING");
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d(TAG, "********* Player onResume after super *********");
		
		serviceStateReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Bundle extras = intent.getExtras();
				Log.d(TAG, "********* Player onReceive SERVIE_STATE_CHANGED *********");
				StadiumVisionMobile.SVMServiceState serviceState = (StadiumVisionMobile.SVMServiceState)extras.get("serviceState");
				updateServiceState(serviceState);
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.cisco.svm.SERVICE_STATE_CHANGED");
		// Registration goes through the SVMDeviceUtils helper rather than directly through
		// registerReceiver.
		SVMDeviceUtils.registerAppReceiver(this, serviceStateReceiver, filter);
		
		// When the surface survived the pause, surfaceCreated will not fire again, so playback
		// restarts here; otherwise surfaceCreated starts it.
		if (isSurfaceCreated) {
			Log.d(TAG, "********* onResume - restarting video playback *********");
			startPlayback(); // start video playback		
		}
	}
	
	protected void updateServiceState(StadiumVisionMobile.SVMServiceState serviceState) {
		// States other than UP and DOWN are ignored.
		if (serviceState == StadiumVisionMobile.SVMServiceState.SVM_SERVICE_STATE_UP) {
			Log.d(TAG, "********* Player updateServiceState: onServiceUp *********");
			sendStatsEvent("SERVICE_UP");
			onServiceUp();
		}
		else if (serviceState == StadiumVisionMobile.SVMServiceState.SVM_SERVICE_STATE_DOWN) {
			Log.d(TAG, "********* Player updateServiceState: onServiceDown *********");
			sendStatsEvent("SERVICE_DOWN");
			onServiceDown();
		}
	}
	
	@Override
	protected void onStop() {
		Log.d(TAG, "Player onStop");
		super.onStop();
		reportState("STOPPED");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// DESTROYED is reported before currentChannel is cleared, because both broadcasts are
		// skipped once the channel is null.
		reportState("DESTROYED");
		currentChannel = null;
	}


	/********************************************************************************************
	 * 
	 * Public methods
	 */
	public SVMStatus setVideoSurfaceView(SurfaceView sv) {
		SVMStatus status = new SVMStatus();
		// A null view yields a failed status, and the current view stays unchanged.
		if (sv == null) {
			status.ok = false;
			status.error = "cannot set video surface view; invalid surface view given";
		} else {
			surfaceView = sv;
			surfaceView.setFocusable(true); // allows SurfaceView to hold focus
			surfaceView.setFocusableInTouchMode(true);
			surfaceHolder = surfaceView.getHolder();
			// Registering this activity as the callback means surfaceCreated will start playback
			// once the surface exists.
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
			surfaceHolder.setFormat(PixelFormat.RGBA_8888);

			// get current size of surface view
			surfaceWidth = surfaceView.getLayoutParams().width;
			// These fields record the layout params, not the measured size; initDecoder uses
			// getWidth and getHeight instead.
			surfaceHeight = surfaceView.getLayoutParams().height;
		}
		return status;
	}

	public SVMStatus playVideoChannel(SVMChannel channel) {
		SVMStatus status = new SVMStatus();
		
		// Checks run in order and the first failure is reported; for example, a channel with a
		// name and bodyText but bandwidthKbps of 0 fails the last check.
		if (channel == null) {
			status.ok = false;
			status.error = "cannot play video channel; null channel object given";
			Log.e(TAG, status.error);
		}
		else if (channel.name == null) {
			status.ok = false;
			status.error = "cannot play video channel; invalid channel 'name' given";
			Log.e(TAG, status.error);
		}
		else if (channel.bodyText == null) {
			status.ok = false;
			status.error = "cannot play video channel; invalid channel 'bodyText' given";
			Log.e(TAG, status.error);
		}
		else if (channel.bandwidthKbps <= 0) {
			status.ok = false;
			status.error = "cannot play video channel; invalid channel 'bandwidthKbps' given";
			Log.e(TAG, status.error);
		}
		else {
			currentChannel = channel;
			// initDecoder builds a decoder only when none exists, so shutting down first makes the
			// new channel get a fresh decoder.
			shutdown(); // release any pending decoder
			startPlayback(); // start playback of new channel
		}
		return status;
	}

	public SVMStatus setVideoScalingMode(int sfScreenType) {
		SVMStatus status = new SVMStatus();

		// The value is stored without the 1 to 3 range check that onCreate applies.
		videoScalingMode = sfScreenType;
		return status;
	}

	/**
	 * Subclass hook, called at the end of startPlayback after the native player starts playing.
	 */
	public void onVideoPlayerStarted() {}

	// called when the format or size of the surface has changed
	public void surfaceChanged(SurfaceHolder sh, int format, int w, int h) { 
		Log.i(TAG, "Surface Changed");
	}

	// called immediately after the surface is first created 
	public void surfaceCreated(SurfaceHolder sh) {
		Log.i(TAG, "Surface Created");
		// The flag is set before startPlayback so that onResume sees a live surface.
		isSurfaceCreated = true;
		// An existing decoder is rebound to the new surface before playback is restarted.
		if (voPlayer != null) {
			voPlayer.setView(this.surfaceView);
		}
		// Returns without effect when no channel is set yet.
		startPlayback();		
	}

	// called immediately before a surface is being destroyed
	public void surfaceDestroyed(SurfaceHolder sh) { 
		Log.i(TAG, "Surface Destroyed");
		// Playback itself is not stopped here.
		isSurfaceCreated = false;
	}

	public boolean onInfo(VOCommonPlayer player, int arg1, int arg2) {
		// Info codes 3001 and 3002 drive the buffering hooks; returning false applies to every
		// code.
		if (arg1 == 3001) {
			onBufferingActive();
		} else if (arg1 == 3002) {
			onBufferingInactive();
		}
		Log.v(TAG, "decoder onInfo callback: arg1 = " + arg1);
		return false;
	}
	public void onBufferingActive() {}
	public void onBufferingInactive() {}

	public VOOSMPType.VO_OSMP_RETURN_CODE onVOEvent(VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID id, int arg1, int arg2, Object obj) {
		switch (id) {
		// Once the source has opened, the decoder is started (initDecoder also calls start right
		// after openSource).
		case VO_OSMP_SRC_CB_OPEN_FINISHED:
			voPlayer.start();
			break;
		case VO_OSMP_CB_VIDEO_START_BUFFER:
			onBufferingActive();
			break;
		case VO_OSMP_CB_VIDEO_STOP_BUFFER:
			onBufferingInactive();
			break;
		}
		// Every event returns null.
		return null;
	}

	public VOOSMPType.VO_OSMP_RETURN_CODE onVOSyncEvent(VOCommonPlayerListener.VO_OSMP_CB_SYNC_EVENT_ID id, int arg1, int arg2, Object obj) {
		return null;
	}

	/**
	 * The order matters: pause the native feed, stop the decoder, move the native position, rebind
	 * the view, then restart the decoder before the feed resumes.
	 */
	public synchronized SVMStatus seekRelative(int durationMs) {
		SVMStatus status = new SVMStatus();
		if (voPlayer == null) {
			status.ok = false;
			status.error = "cannot seek relative; decoder not instantiated";
		} else {
			nativePlayer.pause();
			voPlayer.stop();
			nativePlayer.seekRelative(durationMs);			
			voPlayer.setView(this.surfaceView);
			voPlayer.start();
			nativePlayer.play();
		}
		return status;
	}

	/**
	 * Same sequence as seekRelative, but it moves to an absolute position; playLive passes 0.
	 */
	public synchronized SVMStatus seekAbsolute(int durationMs) {
		SVMStatus status = new SVMStatus();
		if (voPlayer == null) {
			status.ok = false;
			status.error = "cannot seek absolute; decoder not instantiated";
		} else {
			nativePlayer.pause();
			voPlayer.stop();
			nativePlayer.seekAbsolute(durationMs);
			voPlayer.setView(this.surfaceView);
			voPlayer.start();
			nativePlayer.play();
		}
		return status;
	}

	public SVMStatus rewindForDuration(int durationMs) {
		SVMStatus status = new SVMStatus();
		// Zero and negative durations are rejected before seeking; a positive value passes
		// unchanged, so 5000 becomes seekRelative(5000).
		if (durationMs == 0) {
			status.ok = false;
			status.error = "cannot seek rewind; zero duration given";
		} else if (durationMs < 0) {
			status.ok = false;
			status.error = "cannot seek rewind; negative duration given";
		} else if (voPlayer == null){
			status.ok = false;
			status.error = "cannot seek rewind; decoder not instantiated";
		} else {
			status = seekRelative(durationMs);
		}
		return status;
	}

	public SVMStatus playLive() {
		// Live playback is treated as an absolute seek to position 0.
		return seekAbsolute(0);
	}


	/*********************************************************************************************************
	 * PRIVATE METHODS
	 */
	/**
	 * startPlayback
	 * 
	 * Initializes the VoOSMP decoder and starts playback of the current channel.
	 */
	private void startPlayback() {
		SVMAudioManager audioManager;
		if (currentChannel == null) {
			Log.v(TAG, "not starting video playback; no channel configured yet");
		} else	{
			audioManager = StadiumVisionMobile.getAudioManager();
			// An active audio channel is stopped before video starts.
			if (audioManager.isAudioActive()) {
				audioManager.stopAudioChannel(); // stop audio channel
			}

			// initialize the VoOSMP decoder
			Log.v(TAG, "initializing video decoder");
			initDecoder();

			// play the channel
			Log.v(TAG, "opening channel: " + currentChannel.bodyText);
			// The native player is opened with the channel's bodyText and bandwidth, in Kbps.
			nativePlayer.open(currentChannel.bodyText, currentChannel.bandwidthKbps);
			nativePlayer.play();
			onVideoPlayerStarted();

			startChannelMonitor(); // start the channel monitor
		}
	}

	private static String getLibraryPath(Context context) {
		// The path is built from the package name; for example, package a.b gives
		// /data/data/a.b/lib/.
		return "/data/data/" + context.getPackageName() + "/lib/";
	}

	private void initDecoder() {
		String libraryPath;
		VOOSMPInitParam voParam;
		InputStream is;
		byte[] buffer;

		// Only builds a decoder when none exists, so calling startPlayback again without shutdown
		// keeps the current decoder.
		if (voPlayer == null) {
			Log.d(TAG, "create voDecoder");
			voPlayer = new VOCommonPlayerImpl();
			libraryPath = getLibraryPath(this);
			voParam = new VOOSMPInitParam();
			voParam.setContext(this);
			voParam.setLibraryPath(libraryPath);
			VOOSMPType.VO_OSMP_PLAYER_ENGINE engine = VOOSMPType.VO_OSMP_PLAYER_ENGINE.VO_OSMP_VOME2_PLAYER;
			voPlayer.init(engine, voParam);
			voPlayer.setOnEventListener(this);

			// read license content
			buffer = new byte[32768];
			try {
				is = getAssets().open("voVidDec.dat");
				is.read(buffer);
				is.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			voPlayer.setLicenseContent(buffer);
			voPlayer.setPreAgreedLicense("VOTRUST_STADIUMVISIONMOBILE");
			voPlayer.setView(this.surfaceView);
			voPlayer.setViewSize(surfaceView.getWidth(), surfaceView.getHeight());

			// open the video source
			Log.i(TAG, "created voDecoder.  Callback function address = " + nativePlayer.ciscoSetCallbacksFuncAddr);
			// The decoder pulls its data through the native player's callback address, in
			// push-buffer mode.
			voPlayer.openSource(nativePlayer.ciscoSetCallbacksFuncAddr, VOOSMPType.VO_OSMP_SRC_FLAG.VO_OSMP_FLAG_SRC_PUSH_BUFFER_FUNCTION);
			reportState("PLAYING");

			videoWidth = surfaceView.getWidth();
			videoHeight = surfaceView.getHeight();
			Log.v(TAG, String.format("Prepared video Width is %d , Height is %d.", videoWidth, videoHeight));

			// start the video decoder
			Log.d(TAG, "start voDecoder");
			voPlayer.start();

			isReleased = false;
		}
	}


	public synchronized SVMStatus shutdown() {
		SVMStatus status = new SVMStatus();

		// Stopping the timer first keeps the monitor task from firing during teardown.
		stopChannelMonitor(); // stop the channel monitor

		isPaused = false;
		isStopped = true;
		// The native player is closed even when no decoder exists.
		nativePlayer.close();

		// A missing decoder yields a failed status, and no CLOSED report or shutdown hook is sent.
		if (voPlayer == null) {
			status.ok = false;
			status.error = "cannot seek absolute; decoder not instantiated";
		} else {
			Log.d(TAG, "stop voDecoder");
			voPlayer.stop();
			
			Log.d(TAG, "release voDecoder");
			Log.d(TAG, "close voDecoder");
			voPlayer.close();
			voPlayer.destroy();
			// Clearing the reference lets the next initDecoder build a new decoder.
			voPlayer = null;
			Log.v(TAG, "MediaPlayer release.");
			
			reportState("CLOSED");
			onVideoPlayerShutdown();
		}
		return status;
	}

	public void onVideoPlayerShutdown() {}

	public boolean onError(VOCommonPlayer player, int what, int extra) {

		Log.v(TAG, "Decoder error message, what = " + what + ", extra = " + extra);

		// Only what 1 with extra -1 or 0 counts as handled (returns true); every other error
		// returns false.
		if ((what == 1 && extra == -1) ||
				(what == 1 && extra == 0)) {
			return true;
		}

		return false;
	}

	public synchronized void toggleVideoPause() {
		// Nothing happens when there is no decoder or isReleased is true.
		if ((voPlayer != null) && (!isReleased)) {
			if (!isPaused){
				pause();
			}else if (isPaused){
				play();
			}
		}
	}

	public SVMStatus pause() {
		SVMStatus status = new SVMStatus();
		// A repeated pause returns a failed status and does not touch either player.
		if (isPaused) {
			status.ok = false;
			status.error = "video playback already paused";
		} else {
			nativePlayer.pause();
			voPlayer.pause();
			isPaused = true;
		}
		return status;
	}

	public SVMStatus play() {
		SVMStatus status = new SVMStatus();
		// The decoder restarts before the native feed resumes, mirroring the seek methods.
		voPlayer.start();
		isPaused = false;
		nativePlayer.play();
		return status;
	}

	public void onBufferingUpdate(VOCommonPlayer player, int percent) {
		Log.d(TAG, "Decoder buffering update: percent = " + percent);
	}
	
	private void startChannelMonitor() {
		stopChannelMonitor(); // stop existing
		// The class-level lock is shared with stopChannelMonitor, so creating and cancelling the
		// timer do not interleave.
		synchronized(SVMVideoPlayerActivity.class) {
			TimerTask tt = new TimerTask() {
				@Override
				public void run() {
					// The check runs on the timer thread; shutdown is synchronized on the
					// instance.
					if ((StadiumVisionMobile.isChannelValid(currentChannel)) == false) {
						Log.d(TAG, "The currently playing channel is no longer valid");
						SVMVideoPlayerActivity.this.shutdown();
						sendStatsEvent("INVALID_CHANNEL");
						// The invalid-channel hook is posted to the UI thread because the check
						// runs on the timer thread.
						runOnUiThread(new Runnable() 
						{
							public void run() {
								SVMVideoPlayerActivity.this.onCurrentChannelInvalid();
							}
						});
					}
				}
			};
			channelTimer = new Timer();
			// The initial delay of 0 makes the first check immediate, followed by one every 3000
			// ms.
			channelTimer.scheduleAtFixedRate(tt, 0, CHANNEL_CHECK_INTERVAL_MS);
		}
	}
	
	private void stopChannelMonitor() {
		synchronized(SVMVideoPlayerActivity.class) {
			if (channelTimer != null) {
				// A cancelled Timer cannot be rescheduled, so it is dropped and
				// startChannelMonitor creates a new one.
				channelTimer.cancel();
				channelTimer = null;
			}
		}
	}
	
	protected void onServiceUp() {}
	protected void onServiceDown() {}
	protected void onCurrentChannelInvalid() {}
	
	/**
	 * Each state goes out both as a stats event and as a channel-state change.
	 */
	private void reportState(String state) {
		sendStatsEvent(state);
		sendChannelState(state);
	}
	
	private void sendStatsEvent(String state) {
		// The broadcast carries category PLAYER, the state as its type, and the channel
		// parcelable.
		if (context != null && currentChannel != null) {
			Intent intent = new Intent("com.cisco.svm.STATS_LOG_EVENT");
			Bundle b = new Bundle();
			b.putString("category", "PLAYER");
			b.putString("type", state);
			b.putParcelable("channel", this.currentChannel);
			intent.putExtras(b);
			context.sendBroadcast(intent);
		}
	}
	
	private void sendChannelState(String state) {
		if (context != null && currentChannel != null) {
			// Only the channel name and state string are sent, not the channel object.
			Intent intent = new Intent("com.cisco.svm.CHANNEL_STATE_CHANGED");
			intent.putExtra("channelName", currentChannel.name);	
			intent.putExtra("channelState", state);
			context.sendBroadcast(intent);
		}
	}

}
