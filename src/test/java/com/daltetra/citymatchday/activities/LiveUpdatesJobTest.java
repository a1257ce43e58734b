/*
 * Publishes messages on the app's channels and checks what each one changes: the home score and
 * minutes, the last comment in the web view, and the stored photos with the gallery.
 * homeSubscribed starts the home and waits until the app's subscribe request covers every channel
 * in CHANNELS. The second test checks the commentary index rule by counting calls to the history
 * endpoint and the comment rows stored for each id.
 */
package com.daltetra.citymatchday.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.daltetra.citymatchday.dao.data.CommentaryDao;
import com.mcfc.citymatchday.R;

import org.junit.Test;

public class LiveUpdatesJobTest extends MatchHomeBase {

	/**
	 * Every one of these names must appear in one subscribe request before a publish is made.
	 */
	private static final String[] CHANNELS = {"mdc.f880001", "commentary.f880001", "photos.f880001", "MCFC_CMD_Game"};

	/** Starts the app and waits until its PubNub client holds a long-poll on every channel named, past its first time token. */
	private HomeActivity homeSubscribed() {
		// Requests sent before this start are skipped, so a subscribe left over from an earlier
		// start cannot satisfy the wait.
		int from = server().requests().size();
		HomeActivity home = home();
		waitUntil("the app's subscribe", () -> server().requests().subList(from, server().requests().size()).stream().anyMatch(r -> {
			// The regex matches a tt=0 parameter at the end of the query or followed by "&". Such
			// a request is the handshake, not the long-poll.
			if (!r.contains("/v2/subscribe/") || r.matches(".*[?&]tt=0(&.*)?$")) return false;
			for (String c : CHANNELS) if (!r.contains(c)) return false;
			return true;
		}));
		return home;
	}

	private static String comment(String id, int index, String text) {
		// Builds one "Updated" entry; only the id, index and text vary, and the time fields stay
		// at the 71st minute.
		return "{\"Updated\":[{\"Id\":\"" + id + "\",\"Index\":" + index + ",\"Comment\":\"" + text + "\",\"MatchTime\":\"71:00\","
				+ "\"EventType\":\"Goal\",\"MatchMinute\":\"71'\",\"TimeStamp\":\"2020-01-01T16:11:00\"}]}";
	}

	private static long historyCalls() {
		// Each request to the commentary history path counts as one fetch.
		return server().requests().stream().filter(r -> r.contains("/v2/ws/Commentary/")).count();
	}

	private static long stored(String id) {
		// Counts the commentary rows stored under that id, so 0 means the entry was dropped.
		return db().getCommentaryDao().queryBuilder().where(CommentaryDao.Properties.Id.eq(id)).count();
	}

	@Test
	public void publishedMessagesRepaintTheScreens() {
		HomeActivity home = homeSubscribed();
		server().publish("mdc.f880001", "{\"HomeScore\":3,\"AwayScore\":1,\"Minutes\":71}");
		// The score is repainted after the message arrives, so the test waits for it; the minutes
		// come in the same message.
		waitUntil("the new score", () -> "3".equals(((TextView) home.findViewById(R.id.numResultHome)).getText().toString()));
		assertEquals("71", ((TextView) home.findViewById(R.id.numMins)).getText().toString());

		server().publish("commentary.f880001", comment("c25", 25, "Okafor completes his hat-trick."));
		WebView last = (WebView) home.findViewById(R.id.webViewComment);
		waitUntil("the new comment", () -> shadowOf(last).getLastLoadDataWithBaseURL().data.contains("Okafor completes his hat-trick."));

		server().publish("photos.f880001", "{\"Updated\":[{\"Id\":\"p5\",\"Index\":5,\"Minute\":71,\"Period\":2,\"MatchMinute\":\"71'\","
				+ "\"MatchTime\":\"71:00\",\"TimeStamp\":\"2020-01-01T16:11:00\",\"SmallImageUrl\":\"/images/photos/p5_s.jpg\","
				+ "\"LargeImageUrl\":\"/images/photos/p5_l.jpg\",\"Caption\":\"The hat-trick\"}]}");
		// The photo store reaching five rows means the published photo was stored.
		waitUntil("the new photo", () -> db().getPhotoDao().count() == 5);
		PhotosGalleryActivity gallery = tap(home, R.id.imagePictures, PhotosGalleryActivity.class);
		GridView grid = (GridView) gallery.findViewById(R.id.gallery);
		assertEquals(5, grid.getAdapter().getCount());
		assertEquals("71'", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.match_min)).getText().toString());
	}

	@Test
	public void indexRuleOldIgnoredGapRefetches() {
		// Taken before the start, because the start itself fetches the history once.
		long calls = historyCalls();
		homeSubscribed();
		// With 24 entries stored, index 25 is next in line, index 3 is old, and index 30 leaves a
		// gap from 26 to 29.
		waitUntil("the history", () -> historyCalls() == calls + 1 && db().getCommentaryDao().count() == 24);
		// An entry older than the last one is dropped; the next in line (sent after it) is stored.
		server().publish("commentary.f880001", comment("old", 3, "Stale entry."));
		server().publish("commentary.f880001", comment("c25", 25, "Next in line."));
		waitUntil("the next entry", () -> stored("c25") == 1);
		assertEquals(0, stored("old"));
		// Still one fetch: neither the old entry nor the next-in-line one caused a refetch.
		assertEquals(calls + 1, historyCalls());
		// An entry past a gap makes the app fetch the history again instead of storing it.
		server().publish("commentary.f880001", comment("c30", 30, "After a gap."));
		waitUntil("the history again", () -> historyCalls() == calls + 2);
		assertEquals(0, stored("c30"));
		// The entry after the gap is not stored directly, and the refetched history keeps the
		// count at 25 or below.
		assertTrue(db().getCommentaryDao().count() <= 25);
	}
}
