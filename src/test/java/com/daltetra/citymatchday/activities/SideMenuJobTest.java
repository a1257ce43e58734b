/*
 * Launches the app with the tutorial marked seen, on match-day or no-match data chosen from each
 * test's name, and drives the side menu. On match day the menu holds Home and Tutorial, and the
 * tutorial opens as a modal screen that only closes. With a stored user on a no-match day, the
 * menu adds Log out and a greeting. Cancelling the log-out dialog keeps the user and sends no
 * deactivate request. tap reads rows from the list's children, so openMenu must run first.
 */
package com.daltetra.citymatchday.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.daltetra.citymatchday.AppTestBase;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.dao.User;
import com.daltetra.citymatchday.fragments.TutorialJobTest;
import com.karumi.dexter.DexterActivity;
import com.mcfc.citymatchday.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class SideMenuJobTest extends AppTestBase {

	/**
	 * Gives data() the name of the running test.
	 */
	@Rule public TestName name = new TestName();

	@Override
	protected String data() {
		// Any test whose lower-cased name contains nomatch gets the no-match data; every other
		// test gets match day.
		return name.getMethodName().toLowerCase().contains("nomatch") ? "nomatch" : "matchday";
	}

	@Before
	public void prepare() throws Exception {
		setTutorialSeen();
	}

	/** Taps the action bar's menu icon and lets the drawer slide open; returns the menu's lines. */
	public static List<String> openMenu(AppCompatActivity home) {
		home.getSupportActionBar().getCustomView().findViewById(R.id.imageViewMenu).performClick();
		DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
		waitUntil("the menu to open", () -> {
			// Each poll first calls TutorialJobTest.frames(), then checks the drawer, which gives
			// the slide a chance to finish.
			TutorialJobTest.frames();
			return drawer.isDrawerOpen(home.findViewById(R.id.container_menu));
		});
		ListView list = (ListView) home.findViewById(R.id.left_drawer);
		List<String> lines = new ArrayList<>();
		// Only rows that exist as list children are read, so the result holds the visible rows.
		for (int i = 0; i < list.getChildCount(); i++)
			lines.add(((TextView) list.getChildAt(i).findViewById(R.id.titleMenuItem)).getText().toString());
		return lines;
	}

	public static void tap(AppCompatActivity home, int position) {
		ListView list = (ListView) home.findViewById(R.id.left_drawer);
		// The child at position is used as the clicked view, which matches list row position while
		// the list is scrolled to its top.
		list.performItemClick(list.getChildAt(position), position, position);
	}

	@Test
	public void matchDayMenuShowsItemsAndOpensTutorialAsModal() {
		launch();
		HomeActivity home = next(HomeActivity.class);
		assertEquals(List.of("Home", "Tutorial"), openMenu(home));
		tap(home, 1);
		TutorialActivity tutorial = next(TutorialActivity.class);
		assertTrue(tutorial.isModal());
		tutorial.findViewById(R.id.btClose).performClick();
		assertTrue(tutorial.isFinishing());
		// Drains every Intent still queued on the application. Each one must be the Dexter
		// permission activity, so closing the tutorial returns to no other screen.
		for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
			assertEquals("a modal tutorial only closes", DexterActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void noMatchMenuGreetsLoggedInUserAndAsksBeforeLogout() {
		((CityMatchDayApplication) context()).getDaoSession().getUserDao()
				.insert(new User("100001", "fan@example.org", "Alex", "AlexM", "device-100001", "token-100001-1", null, null));
		// The user row is stored before launch so the no-match home can greet Alex and offer Log
		// out.
		launch();
		HomeNoMatchActivity home = next(HomeNoMatchActivity.class);
		assertEquals(List.of("Home", "Tutorial", "Log out"), openMenu(home));
		assertEquals("Hello Alex", ((TextView) home.findViewById(R.id.user_name)).getText().toString());
		tap(home, 2);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getString(R.string.logout_desc), shadowOf(dialog).getMessage().toString());
		// The negative button cancels the log-out.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		TutorialJobTest.frames();
		assertFalse(dialog.isShowing());
		assertEquals(1, ((CityMatchDayApplication) context()).getDaoSession().getUserDao().count());
		// The server's recorded requests hold no deactivate call, so the cancel stopped the
		// log-out before any network step.
		assertFalse(server().requests().stream().anyMatch(r -> r.contains("/aqueduct/device/deactivate")));
	}
}
