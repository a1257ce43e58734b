/*
 * Full-screen player for a stream whose name, description and URL arrive as intent extras, shown
 * in a plain VideoView that starts playing once prepared. A splash image fades out after a timer.
 * Five seconds after the fade ends, the overlay controls are enabled and hidden, and from then on
 * each tap on the video toggles the close and info buttons. The info button opens an info panel
 * holding the name and description, and the panel's icon closes it again. When a cast session
 * connects, the stream is sent to the receiver as live media from position zero, and this activity
 * closes.
 */
package com.daltetra.citymatchday.activities;

import android.media.MediaPlayer;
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.cast.MediaInfo;
import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.interfaces.IChromeCast;
import com.daltetra.citymatchday.utils.video.ChromeCastUtils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class BCVideoPlayerActivity extends ChromeCastActivity implements IChromeCast {

    public static final String REWIND = "rewind";
    public static final String LIVE = "live";
    @InjectView(R.id.btCloseVideo)
    Button btCloseVideo;
    TextView infoTitle;
    TextView infoText;
    @InjectView(R.id.btShowInfo)
    ImageButton btShowInfo;
    private String desc;
    @InjectView(R.id.infoLayoutContent)
    RelativeLayout infoLayoutContent;
    private boolean isLive;
    private String name;
    private BCVideoPlayerActivity mActivity;
    private String url;
    private VideoView mVideoView;
    private static final String TAG = "BCVideoPlayerActivity";
    private ImageView videoSplashImageView;
    private Timer videoSplashTimer;
    /**
     * Stays false until the delayed task after the splash fade sets it; before that, taps on the
     * video change nothing.
     */
    private boolean controlInitTimeExpired;
    private boolean controlsShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mActivity = this;
        mIChromeCast = this;

        // A missing bundle or a missing key leaves that field null, and the log line below then
        // prints "null" for it.
        Bundle extas = getIntent().getExtras();
        if (extas != null) {
            name = extas.getString("name");
            desc = extas.getString("desc");
            url = extas.getString("url");
        }

        Log.d (TAG, "Name " + name + " desc " + desc + " url" + url);

        setContentView(R.layout.bc_video_player);
        // Runs after setContentView because the bound views must already exist; any missing
        // required view throws here.
        ButterKnife.inject(this);

        mVideoView = (VideoView) findViewById(R.id.videoView);

        // These two are looked up without binding and are null-checked, so a layout without them
        // still loads.
        infoTitle = (TextView) findViewById(R.id.infoTitle);
        infoText = (TextView) findViewById(R.id.infoText);
        isLive = true;

        if (infoTitle != null) infoTitle.setText(name);
        if (infoText != null) infoText.setText(desc);


         /*
          Splash screen will be removed 3 seconds after startup.
		  */
        videoSplashImageView = (ImageView) findViewById(R.id.videoSplashImageView);
        videoSplashTimer = new Timer();
        // Runs on the Timer's thread, so it cancels the timer and posts the fade onto the splash
        // view to reach the UI thread.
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

        setVideoContent();
        initChromeCastButton();
    }

    @OnClick(R.id.videoPlayerLayoutContent)
    public void onClickVideo() {
        updateControls();
    }

    private void updateControls() {
        Log.d (TAG, "Update controls "+controlInitTimeExpired+" controlsShown "+controlsShown);
        // Ignored until controlInitTimeExpired is set; after that, each call flips controlsShown.
        // The info panel is hidden in both branches, so showing the controls always starts with
        // the panel closed.
        if (controlInitTimeExpired) {
            controlsShown = !controlsShown;
            if (controlsShown) {
                btCloseVideo.setVisibility(View.VISIBLE);
                btShowInfo.setVisibility(View.VISIBLE);
                infoLayoutContent.setVisibility(View.GONE);
            } else {
                btCloseVideo.setVisibility(View.GONE);
                btShowInfo.setVisibility(View.GONE);
                infoLayoutContent.setVisibility(View.GONE);
            }
        }
    }


    @OnClick(R.id.btCloseVideo)
    public void onCloseVideo() {
        // Stops playback before closing, so the video does not keep running while the activity
        // finishes.
        shutdown();
        finish();
    }

    @OnClick(R.id.btShowInfo)
    public void onShowInfo() {
        Log.d (TAG, "onShowInfo");
        // The info button hides while the panel is open and onHideInfo restores it, so these
        // handlers never show the button and the panel together.
        btShowInfo.setVisibility(View.GONE);
        infoLayoutContent.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.infoIcon)
    public void onHideInfo() {
        Log.d (TAG, "onHideInfo");
        btShowInfo.setVisibility(View.VISIBLE);
        infoLayoutContent.setVisibility(View.GONE);
    }

    public void setVideoContent() {
        mVideoView.setVideoPath(url);
        mVideoView.requestFocus();
        // Playback begins only once the player reports the source prepared, not when the path is
        // set.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });

    }

    public void shutdown() {
        mVideoView.stopPlayback();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home both stop playback; then the key passes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            shutdown();
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            shutdown();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void hideVideoSplashScreen() {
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
                // Set to GONE because the alpha animation, lacking fillAfter, would otherwise
                // leave the splash visible once it ends.
                videoSplashImageView.setVisibility(View.GONE);

                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread, like the taps. Setting controlsShown
                        // to true first means updateControls flips it to false, so controls start
                        // hidden.
                        controlInitTimeExpired = true;
                        controlsShown = true;
                        updateControls();


                    }
                };
                // Schedules the control setup 5000 ms after the fade ends; with the 3000 ms timer
                // and the 1500 ms fade, taps start working about 9.5 s after onCreate.
                videoSplashImageView.postDelayed(task, TimeUnit.SECONDS.toMillis(5L));
            }
        };
        AnimationSet splashAnimationSet = new AnimationSet(false);
        splashAnimationSet.setAnimationListener(splashAnimationListener);
        // Opaque to transparent over 1500 ms, played once, accelerating toward the end.
        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        fadeOutAnimation.setRepeatCount(0);
        fadeOutAnimation.setDuration(1500L);
        splashAnimationSet.addAnimation(fadeOutAnimation);
        videoSplashImageView.startAnimation(splashAnimationSet);
    }

    @Override
    public void initChromeCastButton() {
        MediaRouteButton mMediaRouteButton = ButterKnife.findById(this, R.id.media_route_button);
        mMediaRouteButton.setVisibility(View.VISIBLE);
        if (mMediaRouteButton != null) {
            mCastManager.addMediaRouterButton(mMediaRouteButton);
        }
    }

    @Override
    public void onChromeCastConnected() {
        mVideoView.pause();
        // Local playback is only paused, and the media is built as live, so the receiver starts at
        // position 0 rather than at the local position; the activity finishes right after the
        // hand-off.
        MediaInfo mSelectedMedia = ChromeCastUtils.buildMediaInfoLiveVideo(name, desc, url);
        mCastManager.startVideoCastControllerActivity(mActivity, mSelectedMedia, 0, true);
        finish();
    }
}
