/*
 * Exercises login reached through the leaderboard's login gate. It covers a wrong and a right
 * email password, the local field checks, member-number login with a birth date, and the gate
 * letting a logged-in user straight through. The static helpers are shared with RegisterJobTest.
 * mark and gateHome are static state those helpers read, so mark must be reset before each test
 * and throughGate must run before gateHome is used. Server checks look only at requests made after
 * mark, because the test server keeps its log across tests.
 */
package com.daltetra.citymatchday.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.daltetra.citymatchday.AppTestBase;
import com.daltetra.citymatchday.activities.ForgotMyPasswordActivity;
import com.daltetra.citymatchday.activities.HomeActivity;
import com.daltetra.citymatchday.activities.LeaderBoardActivity;
import com.daltetra.citymatchday.activities.LoginActivity;
import com.daltetra.citymatchday.activities.UserMandatoryActivity;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.dao.User;
import com.daltetra.citymatchday.dao.data.UserDao;
import com.mcfc.citymatchday.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

public class LoginJobTest extends AppTestBase {

	@Before
	public void prepare() throws Exception {
		setTutorialSeen();
		// Records how many requests are already logged, so sent() searches only from this index
		// on.
		mark = server().requests().size();
	}

	/**
	 * Holds the home screen that throughGate reached, so a test can tap the leaderboard tile again
	 * after logging in.
	 */
	static HomeActivity gateHome;

	static UserDao users() {
		return ((CityMatchDayApplication) context()).getDaoSession().getUserDao();
	}

	/** From the match-day home, the leaderboard tile behind the login gate, on to the login screen. */
	static LoginActivity throughGate() {
		// The gate must hold LeaderBoardActivity as its destination, which is where a successful
		// login leads.
		launch();
		gateHome = next(HomeActivity.class);
		gateHome.findViewById(R.id.layoutLeaderboard).performClick();
		UserMandatoryActivity gate = next(UserMandatoryActivity.class);
		assertEquals(LeaderBoardActivity.class.getName(), gate.getmIntentToGo().getComponent().getClassName());
		gate.findViewById(R.id.buttonUserMandatoryLogin).performClick();
		return next(LoginActivity.class);
	}

	static void type(View screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Waits for the app's message dialog, returns its text and closes it. */
	static String message() {
		// The dialog must be showing and must also contain tvText. This keeps a dialog without
		// that view, such as the date picker, from matching.
		waitUntil("a message", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.tvText) != null);
		Dialog d = ShadowDialog.getLatestDialog();
		String text = ((TextView) d.findViewById(R.id.tvText)).getText().toString();
		d.findViewById(R.id.tvClose).performClick();
		// Frames run after the close, so the dismissal is processed before the next step.
		TutorialJobTest.frames();
		return text;
	}

	/** Requests the stand-in had before this test: it serves every test of a data folder. */
	static int mark;

	/** Whether the app sent a request to this path during this test. */
	static boolean sent(String path) {
		List<String> all = server().requests();
		// Example: with 30 requests logged before the test and 35 now, only entries 30 to 34 are
		// searched. A match is a substring test, so a path also matches any longer request line
		// that contains it.
		return all.subList(mark, all.size()).stream().anyMatch(r -> r.contains(path));
	}

	@Test
	public void loginFromGateStoresUserLoadsUserDataAndGoesOn() {
		LoginActivity login = throughGate();
		View form = login.findViewById(R.id.main);
		form.findViewById(R.id.textViewForgotPassword).performClick();
		ForgotMyPasswordActivity forgot = next(ForgotMyPasswordActivity.class);
		assertTrue(shadowOf((WebView) forgot.findViewById(R.id.webViewForgotMyPass)).getLastLoadedUrl().endsWith("/ForgotPassword"));

		type(form, R.id.loginEmailEditText, "fan@example.org");
		type(form, R.id.loginPasswordEditText, "wrong");
		form.findViewById(R.id.loginButton).performClick();
		// A wrong password brings up the UR008 message and stores no user row.
		assertEquals(login.getString(R.string.UR008), message());
		assertEquals(0, users().count());

		type(form, R.id.loginPasswordEditText, "secret1");
		form.findViewById(R.id.loginButton).performClick();
		next(LeaderBoardActivity.class);
		assertTrue(login.isFinishing());
		User user = users().loadAll().get(0);
		assertEquals("100001", user.getId());
		assertEquals("Alex", user.getFirstName());
		assertTrue(user.getToken().startsWith("token-100001"));
		// Each of these paths must appear among this test's requests after a successful login.
		for (String path : List.of("/aqueduct/products/next", "/aqueduct/products/purchased", "/games/list", "/games/useranswers",
				"/games/results", "/games/scores", "/aqueduct/user/details"))
			assertTrue(path, sent(path));

		// A fresh launch greets the stored user by first name, which shows the login outlived the
		// activity.
		launch();
		HomeActivity home = next(HomeActivity.class);
		assertEquals("Hello Alex", ((TextView) home.findViewById(R.id.user_name)).getText().toString());
	}

	@Test
	public void formChecksFieldsMemberNumberNeedsBirthDateAndGateLetsLoggedInUserThrough() {
		LoginActivity login = throughGate();
		View form = login.findViewById(R.id.main);
		type(form, R.id.loginEmailEditText, "fan@example");
		type(form, R.id.loginPasswordEditText, "secret1");
		form.findViewById(R.id.loginButton).performClick();
		assertEquals(login.getString(R.string.login_email_error), message());
		type(form, R.id.loginEmailEditText, "fan@example.org");
		type(form, R.id.loginPasswordEditText, "");
		form.findViewById(R.id.loginButton).performClick();
		assertEquals(login.getString(R.string.login_password_error), message());
		// Neither refused form reached the server, because no activation request was logged.
		assertFalse(sent("/aqueduct/device/activate"));

		// This click hides the email field and shows the member number field. The change appears
		// only after frames run, so the wait runs frames on each check.
		form.findViewById(R.id.radioButtonFemale).performClick();
		waitUntil("the member number field", () -> {
			TutorialJobTest.frames();
			return form.findViewById(R.id.loginMemberEditText).getVisibility() == View.VISIBLE;
		});
		assertEquals(View.GONE, form.findViewById(R.id.loginEmailEditText).getVisibility());
		type(form, R.id.loginMemberEditText, "100002");
		type(form, R.id.loginPasswordEditText, "secret2");
		form.findViewById(R.id.loginButton).performClick();
		// Member-number login asks for a birth date in a picker before going on. Month 0 is
		// January, because DatePicker months start at zero.
		waitUntil("the birth date picker", () -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(1985, 0, 20);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		next(LeaderBoardActivity.class);
		assertEquals("Sam", users().loadAll().get(0).getFirstName());

		// With a user stored, the same tile skips the gate and opens the leaderboard directly.
		gateHome.findViewById(R.id.layoutLeaderboard).performClick();
		next(LeaderBoardActivity.class);
	}
}
