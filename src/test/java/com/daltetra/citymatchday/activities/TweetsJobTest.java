/*
 * Checks that tweets fetched at startup reach the tweet table and then fill the tweet list screen,
 * for a fixture picked per test by method name.
 */
package com.daltetra.citymatchday.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mcfc.citymatchday.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;

public class TweetsJobTest extends MatchHomeBase {

	@Rule
	public TestName name = new TestName();

	@Override
	protected String data() {
		// The method name selects the fixture: noPushKeyStillLoadsTheTweets starts with "noPush"
		// and gets "nopush", and any other test gets "matchday".
		return name.getMethodName().startsWith("noPush") ? "nopush" : "matchday";
	}

	private static String text(View row, int id) {
		// The view under this id must be a TextView, or the cast throws.
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void tweetListFromTheSocialEndpoint() {
		HomeActivity home = home();
		// Waiting for all three stored rows before tapping means the list is built from complete
		// data.
		waitUntil("tweets", () -> db().getTweetDao().count() == 3);
		TwitterActivity screen = tap(home, R.id.layoutTweets, TwitterActivity.class);
		ListView list = (ListView) screen.findViewById(R.id.listTweets);
		assertEquals(3, list.getAdapter().getCount());
		// A null convert view makes the adapter inflate a fresh row.
		View row = list.getAdapter().getView(0, null, list);
		// URL-decoded, the football sign stripped as non-ASCII.
		assertEquals("What a finish from Okafor! 2-1 #NCFC", text(row, R.id.tweet_text));
		assertEquals("Northbridge City", text(row, R.id.twitter_user_name));
		assertEquals("@NorthbridgeCity", text(row, R.id.user_profile_name));
		// Index 2 is the last of the three rows.
		row = list.getAdapter().getView(2, null, list);
		assertEquals("Full house at Riverside Park today, great atmosphere", text(row, R.id.tweet_text));
		assertEquals("Fan Zone", text(row, R.id.twitter_user_name));
	}

	@Test
	public void noPushKeyStillLoadsTheTweets() {
		// a match without a push key: no PubNub client, the list still comes from the endpoint
		home();
		waitUntil("tweets", () -> db().getTweetDao().count() == 3);
	}
}
