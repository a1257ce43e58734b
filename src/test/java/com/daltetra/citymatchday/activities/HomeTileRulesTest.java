/*
 * Checks home tile overlays against the data set that data() picks from the running test's name.
 * In the match-day data, a published Period of None switches the four stats overlays on. From the
 * no-match home, the match tile leads to a home whose result is shown, whose stats and stadium
 * overlays are off, and whose stadium tile opens OnStadiumActivity.
 */
package com.daltetra.citymatchday.activities;

import static com.daltetra.citymatchday.activities.MatchDayHomeJobTest.tap;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.daltetra.citymatchday.AppTestBase;
import com.mcfc.citymatchday.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;

/** The rules that switch the home tiles beyond the match-day home's data. */
public class HomeTileRulesTest extends AppTestBase {

	/**
	 * JUnit fills this rule before each test, so data() can read the method name.
	 */
	@Rule
	public TestName name = new TestName();

	@Override
	protected String data() {
		// Tests whose names start with "noMatch" get the "nomatch" data; every other test gets
		// "matchday".
		return name.getMethodName().startsWith("noMatch") ? "nomatch" : "matchday";
	}

	/**
	 * These are the overlays that cover the four stats tiles.
	 */
	private static final int[] STATS = {R.id.layoutDisableMatchStats, R.id.layoutDisablePlayerStats, R.id.layoutDisableHeadToHead,
			R.id.layoutDisableShotStats};

	@Test
	public void periodNoneSwitchesTheStatsTilesOff() {
		HomeActivity home = home();
		assertEquals(View.GONE, home.findViewById(R.id.layoutDisableMatchStats).getVisibility());
		// A one-element array gives the lambda a counter it can change.
		int[] turns = {0};
		waitUntil("the stats tiles off", () -> {
			// The message is published on turns 0, 50, 100 and so on, so it is sent again until
			// the overlay shows.
			if (turns[0]++ % 50 == 0) server().publish("mdc.f880001", "{\"Period\":\"None\"}");
			return home.findViewById(R.id.layoutDisableMatchStats).getVisibility() == View.VISIBLE;
		});
		for (int overlay : STATS) assertEquals(View.VISIBLE, home.findViewById(overlay).getVisibility());
	}

	@Test
	public void noMatchDayHomeOpensTheStadiumMapAndShowsTheLastResult() {
		setTutorialSeen();
		launch();
		HomeNoMatchActivity noMatch = next(HomeNoMatchActivity.class);
		// The no-match screen's match tile starts the full home, which is then followed with
		// next().
		noMatch.findViewById(R.id.match_content).performClick();
		HomeActivity home = next(HomeActivity.class);
		assertEquals(View.VISIBLE, home.findViewById(R.id.layoutResult).getVisibility());
		for (int overlay : STATS) assertEquals(View.GONE, home.findViewById(overlay).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.layoutDisableOnCampus).getVisibility());
		assertEquals(OnStadiumActivity.class.getName(), tap(home, R.id.layoutOnStadium).getComponent().getClassName());
	}
}
