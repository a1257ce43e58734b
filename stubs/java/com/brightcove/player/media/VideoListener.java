// Stand-in for the Brightcove player SDK's catalogue callback; called on the UI thread.
package com.brightcove.player.media;

import com.brightcove.player.model.Video;

public interface VideoListener {

	void onVideo(Video video);

	void onError(String error);
}
