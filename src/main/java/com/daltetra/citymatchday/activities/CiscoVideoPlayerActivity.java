/*
 * Plays a StadiumVision Mobile video channel full-screen in landscape. Over the SVM player surface
 * it lays a splash image, a buffering spinner, a hidden control bar and a rewind/live toggle
 * button. onCreate wires the views and starts two one-shot timers: one fades the splash out after
 * 3 seconds, the other reveals the rewind button after TIME milliseconds. onBufferingInactive can
 * dismiss the splash earlier, and a non-null videoSplashTimer marks that the splash is still
 * showing. Single taps toggle the control bar through the gesture listener, and the exit button,
 * an invalid channel and the back or home keys call shutdown.
 */
package com.daltetra.citymatchday.activities;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cisco.svm.app.SVMStatus;
import com.cisco.svm.app.StadiumVisionMobile;
import com.cisco.svm.media.SVMVideoPlayerActivity;
import com.mcfc.citymatchday.R;

import java.util.Timer;
import java.util.TimerTask;

public class CiscoVideoPlayerActivity extends SVMVideoPlayerActivity {

	private static final String TAG = "CiscoVideoPlayerActivity";

	/**
	 * Integer copies of the API level and the orientation constant. They are compared against
	 * Build.VERSION.SDK_INT and passed to setRequestedOrientation.
	 */
	public static final int ANDROID_BUILD_GINGERBREAD = 9;
	public static final int SCREEN_ORIENTATION_SENSOR_LANDSCAPE = 6;

	/**
	 * Holds this so the anonymous listeners below can reach the activity, since a plain this
	 * inside them means the listener.
	 */
	SVMVideoPlayerActivity thisActivity = this;
	int videoScalingMode = 1;

	/**
	 * Used both as the delay before the rewind button appears and as the seek distance, so one
	 * press jumps 20000 ms (20 s) back.
	 */
	public static final int TIME = 20000;
	/**
	 * Drawable names resolved at runtime with getIdentifier: REWIND is shown while live and LIVE
	 * after rewinding.
	 */
	public static final String REWIND = "btn_30secbefore";
	public static final String LIVE = "btn_30secafter";

	/**
	 * True while the rewind button is in its live state; each press of the button flips it.
	 */
	boolean isLive;

	private ImageView videoSplashImageView;
	private RelativeLayout videoController;
	private TextView exitButton;
	private ImageButton rewindLiveButton;
	private ProgressBar bufferingProgressBar = null;
	/**
	 * Stays non-null until the splash has been dismissed by either the timeout or the end of
	 * buffering.
	 */
	private Timer videoSplashTimer;
	private Timer rewindLiveTimer;
	GestureDetector gestureDetector;

	/**
	 * Sets up the video surface, the controls and the splash and rewind timers
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The landscape request is made only on API level 9 or later.
		if (Build.VERSION.SDK_INT >= ANDROID_BUILD_GINGERBREAD) {
			setRequestedOrientation(SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}

		setContentView(R.layout.cisco_video_player);

		SurfaceView videoSurfaceView = (SurfaceView) findViewById(R.id.videoSurfaceView);
		setVideoSurfaceView(videoSurfaceView);
		isLive = true;

		videoController = (RelativeLayout) findViewById(R.id.videoController);
		// The control bar starts hidden, and single taps toggle it.
		videoController.setVisibility(View.INVISIBLE);

		exitButton = (TextView) findViewById(R.id.exitButton);
		rewindLiveButton = (ImageButton) findViewById(R.id.rewindLiveButton);

		bufferingProgressBar = (ProgressBar) findViewById(R.id.bufferingProgressBar);
		bufferingProgressBar.setVisibility(View.INVISIBLE);

		gestureDetector = new GestureDetector(this, new CiscoSimpleGestureListener());

		TextView controlChannelNameTextView = (TextView) findViewById(R.id.controlVideoChannelName);
		// Shows the name of the channel held in the superclass field currentChannel.
		controlChannelNameTextView.setText(currentChannel.name);

		videoSplashImageView = (ImageView) findViewById(R.id.videoSplashImageView);

		videoSplashTimer = new Timer();
		// TimerTask runs on the timer's background thread after 3000 ms, so the fade is posted to
		// the UI thread through the view.
		videoSplashTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				Log.d(TAG, "video splash timeout expired");
				// Cancelling ends the timer thread, and the null tells onBufferingInactive the
				// splash is already being hidden.
				videoSplashTimer.cancel();
				videoSplashTimer = null;

				videoSplashImageView.post(new Runnable() {
					public void run() {
						Log.d(TAG, "hiding video splash screen after timeout");
						hideVideoSplashScreen();
					}
				});
			}
		}, 3000);
		
		rewindLiveTimer = new Timer();
		// After TIME ms the rewind button is made visible, again switched to the UI thread because
		// timer tasks run off it.
		rewindLiveTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				Log.d(TAG, "rewind button timeout expired");
				rewindLiveTimer.cancel();
				rewindLiveTimer = null;

				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						rewindLiveButton.setVisibility(View.VISIBLE);
					}
				});
			}
		}, TIME);
		

		rewindLiveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// From live, a press seeks -20000 ms and swaps in the LIVE icon. The next press
				// calls seekAbsolute(0) and restores the REWIND icon.
				if (isLive) {
					isLive = false;
					thisActivity.seekRelative(-TIME);
					rewindLiveButton.setImageResource(
						getResources().getIdentifier(LIVE, "drawable", getPackageName())
					);
				} else {
					isLive = true;
					thisActivity.seekAbsolute(0);
					rewindLiveButton.setImageResource(
						getResources().getIdentifier(REWIND, "drawable", getPackageName())
					);
				}

			}
		});

		exitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The player is shut down before the activity finishes.
				shutdown();
				thisActivity.finish();
			}
		});
	}

	public void onResume() {
		// SVM is notified before the superclass resumes. onPause below uses the same order.
		StadiumVisionMobile.onResume();
		super.onResume();
	}

	protected void onPause() {
		StadiumVisionMobile.onPause();
		super.onPause();
	}

	protected void onStop() {
		super.onStop();
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	protected void onServiceUp() {
		Log.i(TAG, "CLIENT: SERVICE UP");
		super.onServiceUp();
	}

	protected void onServiceDown() {
		Log.i(TAG, "CLIENT: SERVICE DOWN");
		super.onServiceDown();
		// When the service goes down the activity only finishes, without calling shutdown here.
		thisActivity.finish();
	}

	protected void onCurrentChannelInvalid() {
		super.onCurrentChannelInvalid();
		shutdown();
		thisActivity.finish();
	}

	public boolean onTouchEvent(MotionEvent event) {

		// Taps go to the gesture detector first, and a tap it consumes does not reach the
		// superclass.
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}

		return super.onTouchEvent(event);
	}

	public boolean onKeyDown(int keyCode, KeyEvent msg) {

		Log.v(TAG, "Key click is " + keyCode);

		// Back and home both shut the player down, and the key is still passed to super so its
		// default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.v(TAG, "Key click is Back key");
			shutdown();
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			Log.v(TAG, "Key click is Home key");
			shutdown();
		}

		return super.onKeyDown(keyCode, msg);
	}

	public void onVideoPlayerStarted() {
		super.onVideoPlayerStarted();
	}

	public void onVideoPlayerShutdown() {
		super.onVideoPlayerShutdown();
	}

	public void onBufferingActive() {
		super.onBufferingActive();
		Log.d(TAG, "buffering active");
		bufferingProgressBar.setVisibility(View.VISIBLE);
	}

	public void onBufferingInactive() {
		super.onBufferingInactive();
		Log.d(TAG, "buffering inactive");
		bufferingProgressBar.setVisibility(View.INVISIBLE);

		// Only the first of the timeout and the end of buffering to see a live timer fades the
		// splash.
		if (videoSplashTimer != null) {
			Log.d(TAG, "onBufferingInactive: stopping video splash timer");
			videoSplashTimer.cancel();
			videoSplashTimer = null;

			videoSplashImageView.post(new Runnable() {
				public void run() {
					Log.d(TAG, "onBufferingInactive: hiding video splash screen");
					hideVideoSplashScreen();
				}
			});
		}
	}

	public SVMStatus pause() {
		SVMStatus status = super.pause();

		// Pausing also reveals the control bar.
		videoController.setVisibility(View.VISIBLE);

		return status;
	}

	public SVMStatus play() {
		SVMStatus status = super.play();

		return status;
	}

	private void hideVideoSplashScreen() {
		Log.d(TAG, "hideVideoSplashScreen");
		Animation.AnimationListener splashAnimationListener = new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				Log.d(TAG, "hiding video splash image view");
				videoSplashImageView.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
		};

		// The set's listener hides the view with GONE at the end. Without fill-after, the image
		// would otherwise snap back to full opacity.
		AnimationSet splashAnimationSet = new AnimationSet(false);
		splashAnimationSet.setAnimationListener(splashAnimationListener);

		AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
		fadeOutAnimation.setRepeatCount(0);
		// The fade takes 1500 ms, with an accelerating interpolator so it starts slowly.
		fadeOutAnimation.setDuration(1500);

		splashAnimationSet.addAnimation(fadeOutAnimation);

		videoSplashImageView.startAnimation(splashAnimationSet);
	}

	class CiscoSimpleGestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			Log.d(TAG, "onDoubleTap: e = " + e.toString());
			return false;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			Log.d(TAG, "onSingleTapUp, e = " + e.toString());
			// Only VISIBLE and INVISIBLE are toggled, so a GONE bar stays GONE.
			if (videoController.getVisibility() == View.INVISIBLE) {
				videoController.setVisibility(View.VISIBLE);
			} else if (videoController.getVisibility() == View.VISIBLE) {
				videoController.setVisibility(View.INVISIBLE);
			}
			// Returning true marks the tap as consumed, which makes onTouchEvent return true.
			return true;
		}

		@Override
		public void onShowPress(MotionEvent e) {
			Log.d(TAG, "onShowPress, e = " + e.toString());
		}

		@Override
		public void onLongPress(MotionEvent e) {
			Log.d(TAG, "onLongPress, e = " + e.toString());
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			Log.d(TAG, "onScroll, e = " + e1.toString());
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			Log.d(TAG, "onFling: e1 = " + e1 + ", e2 = " + e2);
			return false;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			Log.d(TAG, "onDown, e = " + e.toString());
			return false;
		}
	}

}
