/*
 * Checks the home screen's radio tile. After the tile is enabled and the application-wide
 * MediaPlayer has prepared the registered stream, each tap toggles playback and swaps the tile
 * image between the on and off drawables. The player is taken from the application object, so the
 * test checks the same instance the tile drives.
 */
package com.daltetra.citymatchday.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.daltetra.citymatchday.MediaJobBase;
import com.daltetra.citymatchday.activities.HomeActivity;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.mcfc.citymatchday.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class LiveRadioJobTest extends MediaJobBase {

	@Test
	public void theTileStartsAndStopsTheRadioAndSwapsItsImage() {
		// The host has no stream decoder: the radio URL is registered with Robolectric's media player.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context(), Uri.parse("http://stream-radio.example/stream-radio/stream-radio.m3u8")),
				new ShadowMediaPlayer.MediaInfo(600000, 0));
		// The MediaInfo registered above gives the stream a 600000 ms (ten minute) duration and a
		// preparation delay of 0. This lets the shadow player reach PREPARED.
		HomeActivity home = home();
		View tile = home.findViewById(R.id.squareRadio), image = home.findViewById(R.id.imageRadio);
		waitUntil("the radio to be on air", tile::isEnabled);
		assertEquals(View.GONE, tile.findViewById(R.id.layoutDisableRadio).getVisibility());
		assertEquals(R.drawable.tile_liveradio_off, shadowOf(image.getBackground()).getCreatedFromResId());
		MediaPlayer radio = ((CityMatchDayApplication) home.getApplication()).getRadio();
		// The taps below need a prepared player, so the test waits for that state before the first
		// click.
		waitUntil("the stream to be prepared", () -> shadowOf(radio).getState() == ShadowMediaPlayer.State.PREPARED);

		tile.performClick();
		// finishAnimations runs the tile's click animation to its end before the drawable is
		// checked.
		finishAnimations(tile);
		assertTrue(radio.isPlaying());
		assertEquals(R.drawable.tile_liveradio, shadowOf(image.getBackground()).getCreatedFromResId());

		tile.performClick();
		finishAnimations(tile);
		assertFalse(radio.isPlaying());
		assertEquals(R.drawable.tile_liveradio_off, shadowOf(image.getBackground()).getCreatedFromResId());
	}
}
