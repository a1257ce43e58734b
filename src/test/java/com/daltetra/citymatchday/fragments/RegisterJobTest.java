/*
 * Tests account creation, opened from the login screen's create-account button. A complete form
 * registers, shows the new member number in a dialog and logs the user in. Missing fields, a
 * malformed email and unchecked terms are each refused locally, and the server then refuses the
 * final attempt. It reuses LoginJobTest's static helpers and resets its mark, so sent() sees only
 * this test's requests.
 */
package com.daltetra.citymatchday.fragments;

import static com.daltetra.citymatchday.fragments.LoginJobTest.message;
import static com.daltetra.citymatchday.fragments.LoginJobTest.sent;
import static com.daltetra.citymatchday.fragments.LoginJobTest.type;
import static com.daltetra.citymatchday.fragments.LoginJobTest.users;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.daltetra.citymatchday.AppTestBase;
import com.daltetra.citymatchday.activities.RegisterActivity;
import com.daltetra.citymatchday.dao.User;
import com.mcfc.citymatchday.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

public class RegisterJobTest extends AppTestBase {

	@Before
	public void prepare() throws Exception {
		setTutorialSeen();
		// mark is static in LoginJobTest. Without this reset, sent() would also search requests
		// left by earlier tests.
		LoginJobTest.mark = server().requests().size();
	}

	/** Through the login gate to the login screen, then "Create a new account". */
	static RegisterActivity registerScreen() {
		LoginJobTest.throughGate().findViewById(R.id.btnCreateNewAccount).performClick();
		return next(RegisterActivity.class);
	}

	/** Focusing the birth date field opens the date picker; the chosen date is set. */
	static void pickBirthDate(View form, int year, int month, int day) {
		// Frames run first so the form is laid out. Focusing the field then opens the picker,
		// which is read back as the latest dialog.
		TutorialJobTest.frames();
		form.findViewById(R.id.registerBirthDateEditText).requestFocus();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TutorialJobTest.frames();
	}

	static void fill(View form, String email) {
		type(form, R.id.registerFirstnameEditText, "Robin");
		type(form, R.id.registerSurnameEditText, "Hale");
		type(form, R.id.registerEmailEditText, email);
		type(form, R.id.registerPasswordEditText, "secret9");
		// DatePicker months start at zero, so (1992, 2, 7) is 7 March 1992, shown in the field as
		// 07/03/1992.
		pickBirthDate(form, 1992, 2, 7);
	}

	@Test
	public void goodFormCreatesMemberShowsNumberAndLogsIn() {
		RegisterActivity register = registerScreen();
		View form = register.findViewById(R.id.main);
		fill(form, "robin@example.org");
		assertEquals("07/03/1992", ((EditText) form.findViewById(R.id.registerBirthDateEditText)).getText().toString());
		((CheckBox) form.findViewById(R.id.acceptTermsAndConditionsToggle)).setChecked(true);
		form.findViewById(R.id.registerButton).performClick();

		waitUntil("the member number", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tvText) != null);
		Dialog welcome = ShadowDialog.getLatestDialog();
		String text = ((TextView) welcome.findViewById(R.id.tvText)).getText().toString();
		// Keeps the first run of digits that is followed by a non-digit. Example: for "No. 100003,
		// welcome" it yields "100003". The next line rebuilds the whole message from that number,
		// which confirms the extraction.
		String number = text.replaceAll("\\D*(\\d+)\\D.*", "$1");
		assertEquals(form.getContext().getString(R.string.register_enjoy, number, "robin@example.org"), text);
		welcome.findViewById(R.id.tvClose).performClick();

		// The user row is read only once the screen finishes, when the login has stored it.
		waitUntil("the register screen to close once logged in", register::isFinishing);
		User user = users().loadAll().get(0);
		// The stored id equals the number shown in the dialog, so the dialog showed the new member
		// number.
		assertEquals(number, user.getId());
		assertEquals("Robin", user.getFirstName());
		assertEquals("robin@example.org", user.getEmail());
		assertTrue(sent("/aqueduct/user/details"));
	}

	@Test
	public void formRefusesMissingOrMalformedFieldsWithoutSendingAndShowsServerRefusal() {
		View form = registerScreen().findViewById(R.id.main);
		// Each refusal is cleared in turn so that the next check is reached: the empty surname
		// first, then the malformed email, then the unchecked terms.
		fill(form, "fan@example");
		type(form, R.id.registerSurnameEditText, "");
		form.findViewById(R.id.registerButton).performClick();
		assertEquals(form.getContext().getString(R.string.register_error_complete_fields), message());
		type(form, R.id.registerSurnameEditText, "Hale");
		form.findViewById(R.id.registerButton).performClick();
		assertEquals(form.getContext().getString(R.string.login_email_error), message());
		type(form, R.id.registerEmailEditText, "fan@example.org");
		form.findViewById(R.id.registerButton).performClick();
		assertEquals(form.getContext().getString(R.string.register_error_accept_terms_and_conditions), message());
		// None of the three refusals sent a register request.
		assertFalse(sent("/aqueduct/user/register"));

		((CheckBox) form.findViewById(R.id.acceptTermsAndConditionsToggle)).setChecked(true);
		form.findViewById(R.id.registerButton).performClick();
		// With the terms accepted, the form is sent. The server's refusal appears as the UR002
		// message and no user is stored.
		assertEquals(form.getContext().getString(R.string.UR002), message());
		assertTrue(sent("/aqueduct/user/register"));
		assertEquals(0, users().count());
	}
}
