package com.daltetra.citymatchday.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.ListView;

import com.cisco.svm.app.StadiumVisionMobile;
import com.daltetra.citymatchday.MediaJobBase;
import com.mcfc.citymatchday.R;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class VenueVideoJobTest extends MediaJobBase {

	private static final String ANNOUNCEMENT = "{\"version\":1,\"venue_name\":\"Riverside Park\",\"session\":[{\"session_name\":\"Stadium channel\","
			+ "\"session_number\":\"1\",\"source_type\":\"svm-source\",\"data_rate\":\"1500\"}]}";

	@Test
	public void aChannelTheSdkRefusesAsUnlicensedStaysOutOfTheVenueList() throws Exception {
		home();
		// Not reachable by a tap: the live video tile opens this list only when the SDK is connected to the venue, which takes a
		// licensed channel; it is built with the intent the tile sends.
		ActivityController<CiscoVideoChannelListActivity> c = Robolectric.buildActivity(CiscoVideoChannelListActivity.class,
				new Intent(Intent.ACTION_VIEW, null, context(), CiscoVideoChannelListActivity.class)).setup();
		ListView list = (ListView) c.get().findViewById(R.id.channelListView);
		int refusedBefore = refused();
		// Announcements are repeated until the refusal counter moves; each repeat carries the next
		// sequence number, starting at 1.
		AtomicInteger sequence = new AtomicInteger(1);
		waitUntil("the SDK to refuse the channel", () -> {
			announce(ANNOUNCEMENT, sequence.getAndIncrement());
			return refused() > refusedBefore;
		});
		// A wall-clock wait of 3.5 s after the refusal, long enough for the list's polling to have
		// read the SDK's channel array.
		long polled = System.currentTimeMillis() + 3500;
		waitUntil("the list to poll the SDK", () -> System.currentTimeMillis() > polled);
		assertEquals(0, StadiumVisionMobile.getVideoChannelArray().length);
		assertEquals(0, list.getAdapter().getCount());
		assertFalse(StadiumVisionMobile.isConnectedToVenue());
		c.pause(); // ends the polling task, which would hold the serial executor
	}

	/**
	 * Counter from the SDK's stats map; absent before the first refusal, and then read as 0.
	 */
	private static int refused() {
		String n = StadiumVisionMobile.getStats().get("licenseMismatchAnnouncements");
		return n == null ? 0 : Integer.parseInt(n);
	}

}
