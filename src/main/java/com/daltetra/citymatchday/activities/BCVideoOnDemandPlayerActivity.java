/*
 * Full-screen player for an on-demand Brightcove video chosen by the "videoRef" extra, with a
 * custom controller overlay and a hand-off to a cast receiver. onCreate wires the layout, the
 * tap-to-toggle controller and a splash image that fades after a timer, and then starts an
 * asynchronous catalog lookup. When that lookup returns, the video is added to the view, its MP4
 * URL is kept for casting and playback starts. The activity serves as the controller's
 * MediaPlayerControl, so controller actions are forwarded to the BrightcoveVideoView. When a cast
 * session connects, playback moves to the receiver at the current position and this activity
 * closes.
 */
package com.daltetra.citymatchday.activities;

import android.os.Bundle;
import android.support.v7.app.MediaRouteButton;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brightcove.player.media.Catalog;
import com.brightcove.player.media.VideoListener;
import com.brightcove.player.model.Video;
import com.brightcove.player.view.BrightcoveVideoView;
import com.google.android.gms.cast.MediaInfo;
import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.interfaces.IChromeCast;
import com.daltetra.citymatchday.utils.video.ChromeCastUtils;
import com.daltetra.citymatchday.utils.video.VideoControllerView;

import java.util.Timer;
import java.util.TimerTask;

public class BCVideoOnDemandPlayerActivity extends ChromeCastActivity implements VideoControllerView.MediaPlayerControl, IChromeCast {

    public static final String REWIND = "rewind";
    public static final String LIVE = "live";
    public static final int TIME = 5*4000;  // 20 sec.
    private static final String TAG = "BCVideoOnDemandPlayerAc";
    private String description;
    private String title;
    public static final int ANDROID_BUILD_GINGERBREAD = 9;
    private BCVideoOnDemandPlayerActivity mActivity;
    private String videoUrl;
    private BrightcoveVideoView mVideoView;
    private ImageView videoSplashImageView;
    private Timer videoSplashTimer;
    private View mVideoControllerView;
    /**
     * Starts false, so the first tap on the content shows the controller; each later tap flips it.
     */
    boolean controllsShown = false;
    private VideoControllerView controller;
    private String videoRef;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.bc_video_on_demand_player);
        // Binds the close button's click to onCloseVideo; it must follow setContentView, since the
        // view is looked up in the inflated layout.
        ButterKnife.inject(this);
        mActivity = this;
        mIChromeCast = this;

        // Requires intent extras carrying "videoRef"; with no extras this line throws before
        // anything else is set up.
        videoRef = getIntent().getExtras().getString("videoRef");

        mVideoView = (BrightcoveVideoView) findViewById(R.id.videoView);
        mVideoControllerView = findViewById(R.id.video_controller);

        // The controller wraps the overlay view and reads and drives playback through this
        // activity's MediaPlayerControl methods.
        controller = new VideoControllerView(mActivity, mVideoControllerView);
        controller.setMediaPlayer(this);

        View content = findViewById(R.id.contentLayout);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controllsShown) {
                    mVideoControllerView.setVisibility(View.GONE);
                    controller.stopProgress();
                } else {
                    controller.setProgress();
                    mVideoControllerView.setVisibility(View.VISIBLE);

                }
                controllsShown = !controllsShown;
            }
        });

        videoSplashImageView = (ImageView) findViewById(R.id.videoSplashImageView);
        videoSplashTimer = new Timer();
        // The task runs on the Timer's background thread after 3000 ms, so it cancels the one-shot
        // timer and posts the fade to the splash view, which runs it on the UI thread where views
        // may be animated.
        videoSplashTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.d (TAG, "video splash timeout expired");
                videoSplashTimer.cancel();
                videoSplashTimer = null;
                videoSplashImageView.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d (TAG, "hiding video splash screen after timeout");
                        hideVideoSplashScreen();
                    }
                });
            }
        }, 3000L);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Missing keys fall back to an empty string, so the controller gets "" rather than
            // null for title and text.
            title = extras.getString("title", "");
            description = extras.getString("text", "");
        }
        controller.setTittle(title);
        controller.setText(description);
        // The lookup is asynchronous; playback begins only in its onVideo callback.
        setVideoContent(videoRef);
        initChromeCastButton();
    }

    @Override
    public void initChromeCastButton() {
        // The button and the cast manager may each be absent, and the button is registered only
        // when both exist.
        MediaRouteButton mMediaRouteButton = ButterKnife.findById(this, R.id.media_route_button_demand);
        if (mMediaRouteButton != null && mCastManager != null) {
        mCastManager.addMediaRouterButton(mMediaRouteButton);
        }
    }

    @OnClick(R.id.btCloseVideo)
    public void onCloseVideo() {
        shutdown();
        finish();
    }

    public void setVideoContent(String videoId) {
        Catalog catalog = new Catalog("YOUR_BRIGHTCOVE_READ_TOKEN");
        catalog.findVideoByID(videoId, new VideoListener() {
            @Override
            public void onVideo(Video video) {
                // On success the video is queued in the view, its MP4 URL is kept for a later cast
                // hand-off, and start begins playback; until then videoUrl stays null.
                mVideoView.add(video);
                videoUrl = ChromeCastUtils.getMP4UrlFromVideo(video);
                start();
            }

            @Override
            public void onError(String error) {
                // On failure only a long toast with the error text is shown; nothing plays, and
                // the splash still fades on its timer.
                Toast toast = Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG);
                toast.show();
            }
        });
    }

    public void shutdown() {
        mVideoView.stopPlayback();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.v(TAG, "Key click is " + keyCode);
        // Back and Home both stop playback first; then the key passes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.v(TAG, "Key click is Back key");
            shutdown();
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            Log.v(TAG, "Key click is Home key");
            shutdown();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void hideVideoSplashScreen() {
        Log.d (TAG, "hideVideoSplashScreen");
        Animation.AnimationListener splashAnimationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                return;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                return;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.d (TAG, "hiding video splash image view");
                videoSplashImageView.setVisibility(View.GONE);
            }
        };
        AnimationSet splashAnimationSet = new AnimationSet(false);
        splashAnimationSet.setAnimationListener(splashAnimationListener);
        // Fades from opaque to transparent over 1500 ms, once, starting slowly and speeding up.
        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        fadeOutAnimation.setRepeatCount(0);
        fadeOutAnimation.setDuration(1500L);
        splashAnimationSet.addAnimation(fadeOutAnimation);
        videoSplashImageView.startAnimation(splashAnimationSet);
    }

    // MediaPlayerControl interface
    @Override
    public void start() {
        mVideoView.start();
    }

    @Override
    public void pause() {
        mVideoView.pause();
    }

    @Override
    public int getDuration() {
        return mVideoView.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return mVideoView.getCurrentPosition();
    }

    @Override
    public void seekTo(int pos) {
        mVideoView.seekTo(pos);
    }

    @Override
    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // Reports no buffering progress. The three capability methods below always return true, so
        // pausing and seeking in both directions are offered.
        return 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public void onChromeCastConnected() {
        // Hands off only after the catalog lookup has set videoUrl, starting the receiver at the
        // current local position; otherwise the activity simply stops playback and closes.
        if (videoUrl != null) {
            MediaInfo mSelectedMedia = ChromeCastUtils.buildMediaInfoVideoClip(title, description, videoUrl);
            mCastManager.startVideoCastControllerActivity(mActivity, mSelectedMedia, mVideoView.getCurrentPosition(), true);
        }
        shutdown();
        finish();
    }


}
