/*
 * Shows the site's forgot-password page in an in-app WebView under a custom action bar whose back
 * arrow acts like the system back key. initActionBar depends on mActionBar, which the base
 * onCreate sets. initViews depends on the layout set just before it.
 */
package com.daltetra.citymatchday.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.mcfc.citymatchday.R;

/**
 * Activity to show the forgot password web
 *
 */
public class ForgotMyPasswordActivity extends CityMatchDayActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgot_my_password_activity);
		initActionBar();
		initViews();
	}

	/**
	 * method for init layout elements from ActionBar.
	 */
	private void initActionBar() {
		// The inflated bar replaces the default title, which is hidden so that only this title
		// text shows.
		final View actionBarView = getLayoutInflater().inflate(R.layout.forgot_my_password_action_bar, null);
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayShowCustomEnabled(true);
		mActionBar.setCustomView(actionBarView);
		TextView tvActionBar = (TextView) actionBarView.findViewById(R.id.titleActionBar);
		tvActionBar.setText(getResources().getString(R.string.login_forgot_my_password));

		//Listener to manage the clickOn Button
		final View ivBack = actionBarView.findViewById(R.id.imageViewBack);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goes through the base onBackPressed, which finishes the activity with a
				// slide-right transition.
				onBackPressed();
			}
		});

	}

	/**
	 * method for setting up the layout for web.
	 */
	private void initViews() {
		WebView webViewForgot = (WebView) findViewById(R.id.webViewForgotMyPass);
		//Enable javascript
		webViewForgot.getSettings().setJavaScriptEnabled(true);
		// Lets page scripts open windows without a user gesture.
		webViewForgot.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webViewForgot.loadUrl("https://portal.example/SignIn/ForgotPassword");

	}
}
