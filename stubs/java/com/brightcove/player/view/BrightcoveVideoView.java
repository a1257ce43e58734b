// Stand-in for the Brightcove player SDK's video view: it plays its video's first source through a platform VideoView.
package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.brightcove.player.media.DeliveryType;
import com.brightcove.player.model.SourceCollection;
import com.brightcove.player.model.Video;

public class BrightcoveVideoView extends FrameLayout {

	private final VideoView mVideoView;

	public BrightcoveVideoView(Context context) {
		this(context, null);
	}

	public BrightcoveVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mVideoView = new VideoView(context);
		addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Sets the video's first MP4 source, else its first HLS one. */
	public void add(Video video) {
		// A later add replaces the path here, while the SDK's view appends each added video to its
		// playlist.
		for (DeliveryType type : new DeliveryType[] {DeliveryType.MP4, DeliveryType.HLS}) {
			SourceCollection collection = video.getSourceCollections().get(type);
			if (collection != null && !collection.getSources().isEmpty()) {
				mVideoView.setVideoPath(collection.getSources().iterator().next().getUrl());
				return;
			}
		}
	}

	public void start() {
		mVideoView.start();
	}

	public void pause() {
		mVideoView.pause();
	}

	public void seekTo(int msec) {
		mVideoView.seekTo(msec);
	}

	public int getDuration() {
		return mVideoView.getDuration();
	}

	public int getCurrentPosition() {
		return mVideoView.getCurrentPosition();
	}

	public boolean isPlaying() {
		return mVideoView.isPlaying();
	}

	public void stopPlayback() {
		mVideoView.stopPlayback();
	}
}
