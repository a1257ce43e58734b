package com.cisco.svm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cisco.svm.data.ISVMDataObserver;
import com.cisco.svm.file.ISVMFileObserver;
import com.daltetra.citymatchday.MiscJobTestBase;
import com.daltetra.citymatchday.activities.HomeActivity;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** Job 30: the in-venue SDK started by the app, a venue's announcement on loopback, observers and stats. */
public class InVenueSdkJobTest extends MiscJobTestBase {

	private static final String ANNOUNCEMENT = "{\"version\":3,\"announce_period\":2000,\"venue_name\":\"Local Venue\","
			+ "\"session\":[{\"session_name\":\"Camera 1\",\"source_type\":\"svm-source\",\"data_rate\":\"800\"},"
			+ "{\"session_name\":\"scores\",\"source_type\":\"svm-data\",\"data_rate\":\"10\"},"
			+ "{\"session_name\":\"files\",\"source_type\":\"svm-file\",\"data_rate\":\"10\"}]}";

	private static int stat(String key) {
		return Integer.parseInt(StadiumVisionMobile.getStats().getOrDefault(key, "0"));
	}

	/** Sends one announcement as a venue streamer would: flags, 3-byte sequence, IPv4 address, then JSON. */
	private static void announce(int sequence) {
		byte[] json = ANNOUNCEMENT.getBytes(StandardCharsets.UTF_8);
		byte[] packet = new byte[8 + json.length];
		packet[1] = (byte) (sequence >> 16);
		packet[2] = (byte) (sequence >> 8);
		packet[3] = (byte) sequence;
		packet[4] = 127;
		packet[7] = 1;
		System.arraycopy(json, 0, packet, 8, json.length);
		try (DatagramSocket s = new DatagramSocket()) {
			s.send(new DatagramPacket(packet, packet.length, InetAddress.getLoopbackAddress(), StadiumVisionMobile.getConfig().optInt("announce_port")));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void venueAnnouncementIsRefusedWithoutLicenceAndObserversComeAndGo() {
		setTutorialSeen();
		launch();
		next(HomeActivity.class); // the match-day home starts the SDK
		waitUntil("the SDK's channel listener", () -> StadiumVisionMobile.getStats().containsKey("announcementsReceived"));

		ISVMDataObserver data = (name, payload) -> { };
		ISVMFileObserver file = (queue, name, size) -> { };
		assertTrue(StadiumVisionMobile.addDataChannelObserver("scores", data).ok);
		assertEquals("Could not add data observer; observer already registered", StadiumVisionMobile.addDataChannelObserver("scores", data).error);
		assertTrue(StadiumVisionMobile.addFileChannelObserver("files", file).ok);

		int refused = stat("licenseMismatchAnnouncements"), received = stat("announcementsReceived");
		int[] seq = {(int) (System.nanoTime() & 0xffff)};
		waitUntil("the announcement to reach the listener", () -> {
			announce(++seq[0]);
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
		assertEquals("Could not remove data observer; observer not registered", StadiumVisionMobile.removeDataChannelObserver("scores", (n, p) -> { }).error);
	}
}
