package com.daltetra.citymatchday;

import android.widget.EditText;

import com.daltetra.citymatchday.activities.LoginActivity;
import com.mcfc.citymatchday.R;


/** The login step shared by the tests of jobs 23-25 and 28-30. */
public abstract class MiscJobTestBase extends AppTestBase {

	/** On the login screen that a gate opened: member fan@example.org (100001) with password secret1. */
	protected static void logIn() {
		LoginActivity login = next(LoginActivity.class);
		((EditText) login.findViewById(R.id.loginEmailEditText)).setText("fan@example.org");
		((EditText) login.findViewById(R.id.loginPasswordEditText)).setText("secret1");
		login.findViewById(R.id.loginButton).performClick();
	}
}
