/*
 * Waits until the match-day home enables its photo tile, then opens the gallery and checks that
 * the grid lists four photos newest first by match minute. It then taps the second cell and checks
 * that the full-screen pager opens on that same photo with its caption and minute.
 */
package com.daltetra.citymatchday.activities;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.mcfc.citymatchday.R;

import org.junit.Test;

public class PhotosJobTest extends MatchHomeBase {

	@Test
	public void gridWithMinutesAndTapOpensThatPhoto() {
		HomeActivity home = home();
		waitUntil("the photo tile", () -> home.findViewById(R.id.imagePictures).isEnabled());
		PhotosGalleryActivity screen = tap(home, R.id.imagePictures, PhotosGalleryActivity.class);
		GridView grid = (GridView) screen.findViewById(R.id.gallery);
		ListAdapter cells = grid.getAdapter();
		assertEquals(4, cells.getCount());
		String minutes = "";
		// Cells come straight from the adapter with no recycled view, so their minute labels can
		// be read without laying out the grid.
		for (int i = 0; i < 4; i++) minutes += ((TextView) cells.getView(i, null, grid).findViewById(R.id.match_min)).getText() + " ";
		assertEquals("newest first", "58' 34' 12' 1' ", minutes);

		cells.getView(1, null, grid).findViewById(R.id.container_photo).performClick();
		PhotoGalleryFullScreenActivity full = next(PhotoGalleryFullScreenActivity.class);
		ViewPager pager = (ViewPager) full.findViewById(R.id.pager);
		// The pager must open at the tapped cell's position, 1, the 34' photo.
		assertEquals(1, pager.getCurrentItem());
		View page = (View) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
		assertEquals("Zane levels with a header", ((TextView) page.findViewById(R.id.photo_description)).getText().toString());
		assertEquals("34'", ((TextView) page.findViewById(R.id.match_minute)).getText().toString());
	}
}
