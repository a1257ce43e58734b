/*
 * Drives the app to the match-day home and waits until the SDK's stats report an announcements
 * counter. It then registers a data and a file observer and sends a three-session announcement
 * over loopback until the licence-mismatch counter has grown by three. It checks that no channel
 * is listed or added and that the app is not connected to a venue. Finally it checks the error
 * texts for removing observers whose channels never opened, and for removing one that was never
 * registered.
 */
package com.cisco.svm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cisco.svm.data.ISVMDataObserver;
import com.cisco.svm.file.ISVMFileObserver;
import com.daltetra.citymatchday.AppTestBase;
import com.daltetra.citymatchday.activities.HomeActivity;


import org.junit.Test;

/** The in-venue SDK started by the app, a venue's announcement on loopback, observers and stats. */
public class InVenueSdkJobTest extends AppTestBase {

	/**
	 * One session of each source type, video, data and file; "scores" and "files" match the
	 * observers added below, and the wait expects one licence refusal per session.
	 */
	private static final String ANNOUNCEMENT = "{\"version\":3,\"announce_period\":2000,\"venue_name\":\"Local Venue\","
			+ "\"session\":[{\"session_name\":\"Camera 1\",\"source_type\":\"svm-source\",\"data_rate\":\"800\"},"
			+ "{\"session_name\":\"scores\",\"source_type\":\"svm-data\",\"data_rate\":\"10\"},"
			+ "{\"session_name\":\"files\",\"source_type\":\"svm-file\",\"data_rate\":\"10\"}]}";

	/**
	 * A key the stats map lacks counts as 0; a value that is not a number would throw
	 * NumberFormatException.
	 */
	private static int stat(String key) {
		return Integer.parseInt(StadiumVisionMobile.getStats().getOrDefault(key, "0"));
	}

	@Test
	public void venueAnnouncementIsRefusedWithoutLicenceAndObserversComeAndGo() {
		setTutorialSeen();
		launch();
		next(HomeActivity.class); // the match-day home starts the SDK
		// Announcements are sent only after the counter exists, so none is sent before the SDK has
		// started.
		waitUntil("the SDK's channel listener", () -> StadiumVisionMobile.getStats().containsKey("announcementsReceived"));

		ISVMDataObserver data = (name, payload) -> { };
		ISVMFileObserver file = (queue, name, size) -> { };
		assertTrue(StadiumVisionMobile.addDataChannelObserver("scores", data).ok);
		// Adding the same observer instance a second time is refused with an error instead of
		// being registered twice.
		assertEquals("Could not add data observer; observer already registered", StadiumVisionMobile.addDataChannelObserver("scores", data).error);
		assertTrue(StadiumVisionMobile.addFileChannelObserver("files", file).ok);

		// The counters are compared with these baselines, not with absolute values.
		int refused = stat("licenseMismatchAnnouncements"), received = stat("announcementsReceived");
		// The sequence number lives in an array so the lambda can increment it, giving each resend
		// a new number; for example, low bits 0x1234 make the first packet carry 0x1235.
		int[] seq = {(int) (System.nanoTime() & 0xffff)};
		// The datagram is resent on each poll until the threshold is met, instead of relying on a
		// single UDP send arriving.
		waitUntil("the announcement to reach the listener", () -> {
			announce(ANNOUNCEMENT, ++seq[0]);
			return stat("licenseMismatchAnnouncements") >= refused + 3;
		});
		// All three channels are refused by the licence check: none is listed, none added.
		assertTrue(stat("announcementsReceived") > received);
		assertEquals(0, stat("channelsAdded"));
		assertEquals(0, StadiumVisionMobile.getVideoChannelArray().length);
		assertEquals(0, StadiumVisionMobile.getDataChannelArray().length);
		assertEquals(0, StadiumVisionMobile.getFileChannelArray().length);
		assertFalse(StadiumVisionMobile.isConnectedToVenue());

		// The observers' channels were never opened, so their last removal finds no channel to close.
		assertEquals("Could not close data channel; could not find observed data channel", StadiumVisionMobile.removeDataChannelObserver("scores", data).error);
		assertEquals("Could not close file channel; could not find observed file channel", StadiumVisionMobile.removeFileChannelObserver("files", file).error);
		// A new lambda is a different instance from data, so it is reported as not registered.
		assertEquals("Could not remove data observer; observer not registered", StadiumVisionMobile.removeDataChannelObserver("scores", (n, p) -> { }).error);
	}
}
