/*
 * Covers the first-start tutorial. A launch with the tutorial unseen opens a six-page pager and
 * sets the seen flag at once. The first five pages each show a title and art, and the last shows a
 * start button that leads home. A later launch goes straight to home. The data folder is picked
 * per test from its method name, so the no-match test sees no match and its close button leads to
 * the no-match home. frames() is also used by other tests to advance the paused main looper.
 */
package com.daltetra.citymatchday.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltetra.citymatchday.AppTestBase;
import com.daltetra.citymatchday.io.ConnectionClient;
import com.daltetra.citymatchday.activities.HomeActivity;
import com.daltetra.citymatchday.activities.HomeNoMatchActivity;
import com.daltetra.citymatchday.activities.TutorialActivity;
import com.karumi.dexter.DexterActivity;
import com.mcfc.citymatchday.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

import javax.imageio.ImageIO;

public class TutorialJobTest extends AppTestBase {

	@Rule public TestName name = new TestName();

	@Override
	protected String data() {
		// The check ignores case, so closeOnNoMatchDay... gets "nomatch" and every other test gets
		// "matchday".
		return name.getMethodName().toLowerCase().contains("nomatch") ? "nomatch" : "matchday";
	}

	private static boolean tutorialSeen() {
		// Reads the flag from the app's preferences file and gives false when the flag was never
		// written.
		return context().getSharedPreferences("MCFC_Preferences", Context.MODE_PRIVATE).getBoolean("tutorial", false);
	}

	/** Lets a few frames pass: the paused Choreographer lays out (and the pager adds its pages) only as the clock moves. */
	public static void frames() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** The page the pager shows at position i. */
	static View page(TutorialActivity t, int i) {
		ViewPager pager = (ViewPager) t.findViewById(R.id.viewPagerTutorial);
		// Passing false jumps to the page without a scroll animation, so one frames() call is
		// enough to add the page.
		pager.setCurrentItem(i, false);
		frames();
		// The page fragment is looked up by the tag that the support FragmentPagerAdapter gives
		// each page, "android:switcher:<pager id>:<position>". It sits in the child manager of the
		// fragment in R.id.main.
		return t.getSupportFragmentManager().findFragmentById(R.id.main).getChildFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewPagerTutorial + ":" + i).getView();
	}

	/** The colour at the middle of the art file that an image view shows. */
	private static int artColour(ImageView im) throws IOException {
		// Maps the drawable back to its resource name and reads that PNG from the source tree. The
		// relative path only resolves when the test runs from the module directory.
		String name = im.getResources().getResourceEntryName(shadowOf(im.getDrawable()).getCreatedFromResId());
		BufferedImage art = ImageIO.read(new File("src/main/res/drawable/" + name + ".png"));
		return art.getRGB(art.getWidth() / 2, art.getHeight() / 2);
	}

	@Test
	public void firstStartSwipesThroughTutorialStartsHomeAndIsSkippedNextTime() throws IOException {
		assertFalse(tutorialSeen());
		launch();
		TutorialActivity t = next(TutorialActivity.class);
		// The flag is already set when the tutorial opens, not when it ends.
		assertTrue(tutorialSeen());
		assertEquals(6, ((ViewPager) t.findViewById(R.id.viewPagerTutorial)).getAdapter().getCount());
		int[] titles = {R.string.tutorial_welcome_to, R.string.tutorial_watch_live, R.string.tutorial_be_first,
				R.string.tutorial_play_and_win, R.string.tutorial_much_more, R.string.tutorial_free_subscribe};
		for (int i = 0; i < titles.length; i++) {
			View p = page(t, i);
			assertEquals(t.getString(titles[i]), ((TextView) p.findViewById(R.id.textViewTitle)).getText().toString());
			// Only index 5, the sixth page, shows the start button, and it is the only page that
			// hides the image.
			assertEquals(i == 5 ? View.VISIBLE : View.GONE, p.findViewById(R.id.buttonStart).getVisibility());
			assertEquals(i == 5 ? View.GONE : View.VISIBLE, p.findViewById(R.id.imageViewTutorial).getVisibility());
			// For the first five pages, the colour at the centre of the art must differ from
			// behind(p).
			if (i < 5) assertNotEquals("picture of page " + (i + 1), behind(p), artColour((ImageView) p.findViewById(R.id.imageViewTutorial)));
		}
		page(t, 5).findViewById(R.id.buttonStart).performClick();
		assertTrue(t.isFinishing());
		next(HomeActivity.class);

		// The second launch finds the flag set and goes straight to home.
		launch();
		next(HomeActivity.class);
	}

	@Test
	public void closeOnNoMatchDayLeadsToHomeWithoutMatch() {
		launch();
		TutorialActivity t = next(TutorialActivity.class);
		// Moves to the third page, so the close button is used before the last page is reached.
		page(t, 2);
		t.findViewById(R.id.btClose).performClick();
		assertTrue(t.isFinishing());
		next(HomeNoMatchActivity.class);
		// Nothing else was started after the no-match home.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
