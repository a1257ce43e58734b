package com.daltetra.citymatchday.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import com.daltetra.citymatchday.AppStart;
import com.daltetra.citymatchday.AppTestBase;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.mcfc.citymatchday.R;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;

/** From the launcher intent through the start-up sync to each first screen, with the stand-in's data on it. */
public class StartTest extends AppTestBase {

	@Rule
	public TestName name = new TestName();

	@Override
	protected String data() {
		// Method names starting with "noMatch" get the no-match data; all others get the match-day
		// data.
		return name.getMethodName().startsWith("noMatch") ? "nomatch" : "matchday";
	}

	@Before
	public void forgetImages() throws Exception {
		// A device starts each run with an empty image cache; the host keeps Picasso's singleton from test to test.
		java.lang.reflect.Field f = Picasso.class.getDeclaredField("singleton");
		f.setAccessible(true);
		// A static field, so the instance argument is null.
		f.set(null, null);
	}

	@Test
	public void firstRunGoesToTutorial() {
		launch();
		TutorialActivity tutorial = next(TutorialActivity.class);
		// The first screen shows only after all start-up requests have completed.
		assertTrue(synced());
		// Waits for more than one text, since the first page fills in after the screen starts.
		waitUntil("the first page", () -> AppStart.texts(tutorial).size() > 1);
		assertEquals(Arrays.asList("Welcome", "Your match day companion, before, during and after the game.", "Close"), AppStart.texts(tutorial));
	}

	@Test
	public void matchDayGoesHome() {
		setTutorialSeen();
		launch();
		HomeActivity home = next(HomeActivity.class);
		assertTrue(synced());
		// The first five visible texts: home score, separator, away score, minute, venue.
		assertEquals(Arrays.asList("2", " - ", "1", "67", "Riverside Park"), AppStart.texts(home).subList(0, 5));
		assertCrests(home, "t501", "t502");
	}

	@Test
	public void noMatchGoesHomeNoMatch() {
		setTutorialSeen();
		launch();
		HomeNoMatchActivity home = next(HomeNoMatchActivity.class);
		assertTrue(synced());
		// Kick-off is in 5 days at 15:00; the count runs to 08:00 of that day, so 4 whole days are left at any hour.
		List<String> texts = AppStart.texts(home);
		assertEquals(Arrays.asList("04", "days"), texts.subList(0, 2));
		assertTrue(texts.contains("Next match"));
		assertCrests(home, "t504", "t501");
	}

	private static boolean synced() {
		return SynchronizerDataSingleton.getInstance(context(), (CityMatchDayApplication) context()).completedAllRequest();
	}

	/** Both crests are on screen, loaded from the fixture's crest images on the stand-in. */
	private static void assertCrests(Activity a, String home, String away) {
		ImageView h = a.findViewById(R.id.imageHome), g = a.findViewById(R.id.imageGuest);
		waitUntil("the crests", () -> h.getDrawable() != null && g.getDrawable() != null);
		List<String> asked = server().requests();
		// The crests must have been requested from the server; forgetImages keeps this true from
		// test to test.
		assertTrue(asked.contains("GET /images/crests/" + home + ".png") && asked.contains("GET /images/crests/" + away + ".png"));
	}
}
