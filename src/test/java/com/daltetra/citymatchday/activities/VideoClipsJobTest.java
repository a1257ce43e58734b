/*
 * Drives the video clips flow from the home screen. The clips tile is tapped once its data has
 * loaded, and the gallery then lists two clips. Tapping the first clip opens the on-demand player,
 * which asks the test server for the clip by its reference and plays the returned file. The
 * player's controller appears on a tap, pauses and resumes the clip, and closes the player. Each
 * screen is taken from the one before it with next(), so the steps must run in this order.
 */
package com.daltetra.citymatchday.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.daltetra.citymatchday.MediaJobBase;
import com.mcfc.citymatchday.R;

import org.junit.Test;

public class VideoClipsJobTest extends MediaJobBase {

	@Test
	public void aTappedClipIsResolvedByItsReferenceAndPlaysWithControls() {
		HomeActivity home = home();
		View tile = home.findViewById(R.id.squareVideoClips);
		// The disabling overlay turns GONE once the clip data has arrived, and the click waits for
		// that.
		waitUntil("the clips to load", () -> tile.findViewById(R.id.layoutDisableVideoClips).getVisibility() == View.GONE);
		tile.performClick();

		VideosActivity videos = next(VideosActivity.class);
		GridView grid = (GridView) videos.findViewById(R.id.galleryVideos);
		// A GridView adds its child views only when it is laid out. Without this step
		// getChildCount would still be 0.
		layout(videos);
		assertEquals(2, grid.getChildCount());
		assertEquals("Manager's pre-match interview", ((TextView) grid.getChildAt(0).findViewById(R.id.description)).getText().toString());
		assertEquals("First-half highlights", ((TextView) grid.getChildAt(1).findViewById(R.id.description)).getText().toString());
		grid.getChildAt(0).findViewById(R.id.container_video).performClick();

		BCVideoOnDemandPlayerActivity player = next(BCVideoOnDemandPlayerActivity.class);
		VideoView video = (VideoView) ((ViewGroup) player.findViewById(R.id.videoView)).getChildAt(0);
		waitUntil("the clip to play", video::isPlaying);
		// The request log shows the player fetched the clip by reference 4100001. The asserted
		// path is the one the app gave the VideoView.
		assertTrue(server().requests().contains("GET /brightcove/videos/4100001"));
		assertEquals("http://content.example/videos/v101.mp4", shadowOf(video).getVideoPath());

		View controls = player.findViewById(R.id.video_controller);
		// The controls start hidden. A tap on the content area shows them with the clip's title
		// and its longer description.
		assertEquals(View.GONE, controls.getVisibility());
		player.findViewById(R.id.contentLayout).performClick();
		assertEquals(View.VISIBLE, controls.getVisibility());
		assertEquals("Manager's pre-match interview", ((TextView) controls.findViewById(R.id.controllerTitle)).getText().toString());
		assertEquals("Manager's pre-match interview from Riverside Park.", ((TextView) controls.findViewById(R.id.controllerText)).getText().toString());
		// The same button toggles: the first click pauses the clip and the second click resumes
		// it.
		controls.findViewById(R.id.controllerPause).performClick();
		assertFalse(video.isPlaying());
		controls.findViewById(R.id.controllerPause).performClick();
		assertTrue(video.isPlaying());
		player.findViewById(R.id.btCloseVideo).performClick();
		assertTrue(player.isFinishing());
	}
}
