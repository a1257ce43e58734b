/*
 * Overlay controls that drive a player only through MediaPlayerControl: a pause/play button, a
 * seek bar on a fixed 0..1000 scale, the elapsed and total times, and a title and text label. The
 * constructor inflates the controls into this view, adds the view to the anchor and wires the
 * listeners. setProgress and stopProgress start and stop a Handler loop that refreshes the bar,
 * times and button about once a second while mShowing is set. A drag on the seek bar pauses that
 * loop and seeks the player as the thumb moves; releasing the thumb restarts the loop. Until
 * setMediaPlayer has been called, every handler returns early.
 */
package com.daltetra.citymatchday.utils.video;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mcfc.citymatchday.R;

import java.util.Formatter;
import java.util.Locale;

/**
 * Play/pause and seek overlay of the on-demand player, built into the overlay view of the
 * player's layout. The player itself is reached through MediaPlayerControl.
 */
public class VideoControllerView extends FrameLayout {

    /**
     * The next refresh is timed to the next whole second of playback rather than a flat second
     * after the last one.
     */
    private static final int PROGRESS_INTERVAL = 1000;
    /**
     * Positions map onto the bar as position * 1000 / duration, so for a 90 000 ms clip one step
     * of the bar is 90 ms.
     */
    private static final int SEEK_MAX = 1000;

    public interface MediaPlayerControl {
        void start();
        void pause();
        int getDuration();
        int getCurrentPosition();
        void seekTo(int pos);
        boolean isPlaying();
        int getBufferPercentage();
        boolean canPause();
        boolean canSeekBackward();
        boolean canSeekForward();
    }

    private MediaPlayerControl mPlayer;
    private ImageButton mPauseButton;
    private SeekBar mProgress;
    private TextView mEndTime;
    private TextView mCurrentTime;
    private TextView mTitle;
    private TextView mText;
    /**
     * While the thumb is held, updateProgress does nothing, so the bar does not jump back to the
     * player's position under the finger.
     */
    private boolean mDragging;
    private boolean mShowing;
    private final Handler mHandler = new Handler();
    /**
     * stringForTime clears this builder before each format, so results do not pile up in the
     * shared Formatter.
     */
    private final StringBuilder mFormatBuilder = new StringBuilder();
    private final Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            int pos = updateProgress();
            if (mShowing && !mDragging) {
                // Example: at position 12 300 ms the delay is 1000 - 300 = 700 ms, so the next run
                // lands near 13 000. The loop stops rescheduling once the overlay is hidden or a
                // drag starts.
                mHandler.postDelayed(this, PROGRESS_INTERVAL - (pos % PROGRESS_INTERVAL));
            }
        }
    };

    /**
     * @param anchor the overlay view of the player's layout; the controls are added into it
     */
    public VideoControllerView(Context context, View anchor) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.video_controller_view, this, true);
        ((ViewGroup) anchor).addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initControllerView();
    }

    private void initControllerView() {
        mPauseButton = (ImageButton) findViewById(R.id.controllerPause);
        mProgress = (SeekBar) findViewById(R.id.controllerProgress);
        mEndTime = (TextView) findViewById(R.id.controllerTimeTotal);
        mCurrentTime = (TextView) findViewById(R.id.controllerTimeCurrent);
        mTitle = (TextView) findViewById(R.id.controllerTitle);
        mText = (TextView) findViewById(R.id.controllerText);

        mPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doPauseResume();
            }
        });

        mProgress.setMax(SEEK_MAX);
        mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                mDragging = true;
                // Stops the loop so its updates do not fight the user's thumb.
                mHandler.removeCallbacks(mShowProgress);
            }

            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // updateProgress moves the bar too, which calls back here with fromUser false;
                // only user moves may seek.
                if (mPlayer == null || !fromUser) {
                    return;
                }
                // Done in long because a 3 600 000 ms clip times 1000 overflows an int. Example:
                // progress 250 of a 120 000 ms clip seeks to 30 000 ms.
                long newPosition = (long) mPlayer.getDuration() * progress / SEEK_MAX;
                mPlayer.seekTo((int) newPosition);
                mCurrentTime.setText(stringForTime((int) newPosition));
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                mDragging = false;
                // Also sets mShowing again and refreshes at once, so the bar snaps to where the
                // player really is.
                setProgress();
            }
        });
    }

    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
        // Brings the button icon in line with the new player's state.
        updatePausePlay();
    }

    public void setTittle(String tittle) {
        mTitle.setText(tittle);
    }

    public void setText(String text) {
        mText.setText(text);
    }

    /**
     * Starts the periodic progress update; called when the overlay is shown.
     */
    public void setProgress() {
        mShowing = true;
        mHandler.removeCallbacks(mShowProgress);
        mHandler.post(mShowProgress);
    }

    /**
     * Stops the progress update; called when the overlay is hidden.
     */
    public void stopProgress() {
        mShowing = false;
        mHandler.removeCallbacks(mShowProgress);
    }

    private int updateProgress() {
        if (mPlayer == null || mDragging) {
            // Returning 0 makes the loop's next delay a full 1000 ms.
            return 0;
        }
        int position = mPlayer.getCurrentPosition();
        int duration = mPlayer.getDuration();
        // A zero or negative duration (not yet known) leaves the bar as it is and avoids dividing
        // by zero.
        if (duration > 0) {
            mProgress.setProgress((int) ((long) SEEK_MAX * position / duration));
        }
        // Buffer percent on the bar's scale: 40 gives 400.
        mProgress.setSecondaryProgress(mPlayer.getBufferPercentage() * SEEK_MAX / 100);
        mEndTime.setText(stringForTime(duration));
        mCurrentTime.setText(stringForTime(position));
        // The bar is disabled when the player can seek neither way.
        mProgress.setEnabled(mPlayer.canSeekBackward() || mPlayer.canSeekForward());
        updatePausePlay();
        return position;
    }

    private void doPauseResume() {
        if (mPlayer == null) {
            return;
        }
        if (mPlayer.isPlaying()) {
            // A playing player that cannot pause ignores the tap; only the icon is refreshed.
            if (mPlayer.canPause()) {
                mPlayer.pause();
            }
        } else {
            mPlayer.start();
        }
        updatePausePlay();
    }

    private void updatePausePlay() {
        if (mPlayer == null) {
            return;
        }
        mPauseButton.setImageResource(mPlayer.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from one hour up.
     */
    private String stringForTime(int timeMs) {
        // Negative times show as zero. Example: 3 725 000 ms is 3725 s, giving "1:02:05"; 65 000
        // ms gives "01:05".
        int totalSeconds = Math.max(0, timeMs) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        }
        return mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }
}
