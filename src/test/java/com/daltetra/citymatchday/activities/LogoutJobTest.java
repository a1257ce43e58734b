/*
 * Logs in through the gate and login screens, then logs out from the drawer of the match-day home.
 * The drawer's item count follows the login state: 2 when logged out, 3 when logged in, with the
 * logout entry at position 2. A confirmed logout sends a deactivate request, shows a result
 * dialog, deletes the user once that dialog is accepted, and starts a fresh home. The second test
 * stores a user row directly and expects the logout to fail, an error to show and the user to be
 * kept.
 */
package com.daltetra.citymatchday.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.daltetra.citymatchday.AppTestBase;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.dao.User;
import com.daltetra.citymatchday.utils.tools.Utils;
import com.mcfc.citymatchday.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Log in through the app's own screens, then log out from the drawer of the match-day home. */
public class LogoutJobTest extends AppTestBase {

	@Test
	public void drawerLogoutAsksDeactivatesDeletesUserAndRebuildsMenu() {
		setTutorialSeen();
		launch();
		// follow() returns the controller rather than the activity, so this home can be paused and
		// resumed around the login.
		ActivityController<HomeActivity> home = follow(HomeActivity.class);
		assertEquals(2, drawer(home.get()).getAdapter().getCount());

		// Logged out, the leaderboard tile leads through the login gate.
		home.get().findViewById(R.id.layoutLeaderboard).performClick();
		// The home is paused while the gate and login screens are in front, as when another
		// activity covers it.
		home.pause();
		next(UserMandatoryActivity.class).findViewById(R.id.buttonUserMandatoryLogin).performClick();
		LoginActivity login = next(LoginActivity.class);
		((TextView) login.findViewById(R.id.loginEmailEditText)).setText("fan@example.org");
		((TextView) login.findViewById(R.id.loginPasswordEditText)).setText("secret1");
		login.findViewById(R.id.loginButton).performClick();
		// The login activity finishes once the login succeeds.
		waitUntil("login", login::isFinishing);
		assertTrue(Utils.isUserLogged(context()));
		// After the login, the gate's target, the leaderboard, is the next activity started.
		assertEquals(LeaderBoardActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		home.resume();
		// After the resume and an idle, the home shows the member's greeting and a third drawer
		// entry.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Hello Alex", ((TextView) home.get().findViewById(R.id.user_name)).getText().toString());

		ListView menu = drawer(home.get());
		assertEquals(3, menu.getAdapter().getCount());
		// Position 2 is the logout entry, which exists only while a user is logged in.
		menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 2);
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(home.get().getString(R.string.logout_desc), shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The answer arrives as a new dialog, so the wait is for the latest dialog to stop being
		// the confirmation.
		waitUntil("the logout answer", () -> ShadowAlertDialog.getLatestDialog() != ask);
		AlertDialog done = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(home.get().getString(R.string.logout_ok), shadowOf(done).getMessage().toString());
		// The request line is matched exactly.
		assertTrue(server().requests().contains("POST /aqueduct/device/deactivate"));

		done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The user is deleted only after the result dialog is accepted, so the test waits for
		// that.
		waitUntil("the user deleted", () -> !Utils.isUserLogged(context()));
		// A new home is started after the logout. It is back to two drawer entries and the bare
		// greeting.
		HomeActivity again = follow(HomeActivity.class).get();
		assertEquals(2, drawer(again).getAdapter().getCount());
		assertEquals("Hello", ((TextView) again.findViewById(R.id.user_name)).getText().toString());
	}

	@Test
	public void refusedLogoutShowsTheErrorAndKeepsTheUser() {
		// A member the stand-in never activated on this device, stored as LoginFragment stores one.
		User user = new User();
		// The fixed token and device code make the deactivate call fail, which is the case this
		// test checks.
		user.setId("100002");
		user.setEmail("nobirth@example.org");
		user.setFirstName("Sam");
		user.setToken("stale");
		user.setDeviceCode("stale");
		((CityMatchDayApplication) context()).getDaoSession().getUserDao().insertOrReplace(user);
		HomeActivity home = home();
		ListView menu = drawer(home);
		menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 2);
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil("the logout answer", () -> ShadowAlertDialog.getLatestDialog() != ask);
		// The logout_error message shows, and the stored user is left in place.
		assertEquals(home.getString(R.string.logout_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(Utils.isUserLogged(context()));
	}

	private static ListView drawer(Activity a) {
		return (ListView) a.findViewById(R.id.left_drawer);
	}

	/** Like next(), but keeps the controller so the test can pause and resume the screen. */
	static <T extends Activity> ActivityController<T> follow(Class<T> expected) {
		// Peeking leaves the intent queued; the next line consumes it.
		waitUntil("an activity to start", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// setup() runs the activity through create, start and resume. The idle then runs whatever
		// those steps posted to the main looper.
		ActivityController<T> c = Robolectric.buildActivity(expected, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return c;
	}
}
