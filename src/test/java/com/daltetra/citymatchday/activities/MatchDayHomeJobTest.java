package com.daltetra.citymatchday.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.daltetra.citymatchday.AppTestBase;
import com.mcfc.citymatchday.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The match-day home on the stand-in's match in play (second half, 2-1, 67'). */
public class MatchDayHomeJobTest extends AppTestBase {

	@Test
	public void showsMatchAndEnablesTilesByTheData() {
		// The home shows the last comment stored when it opens: the user comes back to it once the start-up sync is done.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, home().getIntent()).setup().get();
		// Waits for both: the placeholder hidden and the comment loaded into the web view.
		waitUntil("the last comment", () -> home.findViewById(R.id.linearNoComment).getVisibility() == View.GONE
				&& shadowOf((WebView) home.findViewById(R.id.webViewComment)).getLastLoadDataWithBaseURL() != null);
		// 2-1 at 67', the match in play.
		assertEquals("2", text(home, R.id.numResultHome));
		assertEquals("1", text(home, R.id.numResultGuest));
		assertEquals("67", text(home, R.id.numMins));
		assertEquals("Riverside Park", text(home, R.id.nameStadium));
		// In play: the score shows, not the kick-off countdown.
		assertEquals(View.VISIBLE, home.findViewById(R.id.layoutResult).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.layoutTimeToKO).getVisibility());
		assertEquals("58%", text(home, R.id.tvStaticsHome));
		assertEquals("42%", text(home, R.id.tvStaticsAway));
		assertTrue(shadowOf((WebView) home.findViewById(R.id.webViewComment)).getLastLoadDataWithBaseURL().data
				.contains("Northbridge keep the ball well in midfield."));

		// Line-ups of 11, a period under way, photos, clips, live video and radio, four games: all on.
		for (int overlay : new int[] {R.id.layoutDisableTeamSheets, R.id.layoutDisableMatchStats, R.id.layoutDisablePlayerStats,
				R.id.layoutDisableHeadToHead, R.id.layoutDisableShotStats, R.id.layoutDisablePictures, R.id.layoutDisableVideoClips,
				R.id.layoutDisableRadio, R.id.layoutLiveVideo, R.id.layoutDisableGuessScore, R.id.layoutDisableManOfMatch,
				R.id.layoutDisableGuessStarting, R.id.layoutDisableBeTheRef})
			assertEquals(home.getResources().getResourceEntryName(overlay), View.GONE, home.findViewById(overlay).getVisibility());
		// With live video on, the tile shows its live label.
		assertEquals(home.getString(R.string.home_livevideo), text(home, R.id.tvLiveVideo));
		// The club (team 43) plays at home: its stadium map is open on its match day.
		assertEquals(View.GONE, home.findViewById(R.id.layoutDisableOnCampus).getVisibility());
		assertEquals(OnStadiumActivity.class.getName(), tap(home, R.id.layoutOnStadium).getComponent().getClassName());

		assertEquals(TeamSheetsActivity.class.getName(), tap(home, R.id.layoutTeamSheets).getComponent().getClassName());
		assertEquals(MatchStatsActivity.class.getName(), tap(home, R.id.percentview).getComponent().getClassName());
		assertEquals(ShotStatsActivity.class.getName(), tap(home, R.id.layoutShotStats).getComponent().getClassName());
		assertEquals(PhotosGalleryActivity.class.getName(), tap(home, R.id.imagePictures).getComponent().getClassName());
		assertEquals(AroundGroundsActivity.class.getName(), tap(home, R.id.include_result).getComponent().getClassName());
		// The purchase rule as the code has it lets the clips and the live video through; live video and
		// the leaderboard need a member first.
		assertEquals(VideosActivity.class.getName(), tap(home, R.id.squareVideoClips).getComponent().getClassName());
		assertGate(tap(home, R.id.relativeLiveVideo), BCVideoChannelListActivity.class);
		assertGate(tap(home, R.id.layoutLeaderboard), LeaderBoardActivity.class);
		// Guess the score needs a member too and goes through the same gate.
		assertGate(tap(home, R.id.guessScore), GameActivity.class);
	}

	private static void assertGate(Intent gate, Class<?> target) {
		// A gated tile opens UserMandatoryActivity and carries the target in the "intentToGo"
		// extra.
		assertEquals(UserMandatoryActivity.class.getName(), gate.getComponent().getClassName());
		assertEquals(target.getName(), ((Intent) gate.getParcelableExtra("intentToGo")).getComponent().getClassName());
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static Intent tap(Activity a, int id) {
		// Clicks, then takes the next started intent; when nothing started it fails here, not with
		// a null in the caller.
		a.findViewById(id).performClick();
		Intent i = started();
		assertFalse("nothing started", i == null);
		return i;
	}

}
