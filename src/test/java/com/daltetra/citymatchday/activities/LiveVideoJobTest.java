package com.daltetra.citymatchday.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.daltetra.citymatchday.MediaJobBase;
import com.mcfc.citymatchday.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Follows the live video tile, once it is enabled, through login to a channel list of two rows.
 * Only the match channel carries the live icon. Its play button opens the player with that
 * channel's stream path and title, while the stadium channel's play button starts nothing.
 */
public class LiveVideoJobTest extends MediaJobBase {

	@Test
	public void offVenueTheChannelsComeFromTheArrayAndVenueOnlyOnesAreGreyedAndIdle() {
		HomeActivity home = home();
		View tile = home.findViewById(R.id.relativeLiveVideo);
		// The tile becomes enabled only once the data turns live video on, so the click waits for
		// it.
		waitUntil("live video to be on", tile::isEnabled);
		tile.performClick();
		login();

		BCVideoChannelListActivity list = next(BCVideoChannelListActivity.class);
		// The ListView creates its row views only after a layout pass, and getChildAt needs them.
		layout(list);
		ListView channels = (ListView) list.findViewById(R.id.channelListView);
		assertEquals(2, channels.getChildCount());
		View match = channels.getChildAt(0), stadium = channels.getChildAt(1);
		assertEquals("Match channel", ((TextView) match.findViewById(R.id.infoTitle)).getText().toString());
		assertEquals("Stadium channel", ((TextView) stadium.findViewById(R.id.infoTitle)).getText().toString());
		assertEquals(R.drawable.live_channel, shadowOf(((ImageView) match.findViewById(R.id.channelListImage)).getDrawable()).getCreatedFromResId());
		// The stadium channel's icon is any drawable other than the live one, which is how the
		// greyed row is told apart.
		assertNotEquals(R.drawable.live_channel, shadowOf(((ImageView) stadium.findViewById(R.id.channelListImage)).getDrawable()).getCreatedFromResId());

		stadium.findViewById(R.id.playIcon).performClick();
		// started() being null means the click started no activity.
		assertNull(started());
		match.findViewById(R.id.playIcon).performClick();
		BCVideoPlayerActivity player = next(BCVideoPlayerActivity.class);
		// The path is read from Robolectric's VideoView shadow, which records the path it was
		// given.
		assertEquals("http://service.example/live/1.m3u8", shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoPath());
		assertEquals("Match channel", ((TextView) player.findViewById(R.id.infoTitle)).getText().toString());
	}
}
