package com.daltetra.citymatchday.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.mcfc.citymatchday.R;

/**
 * Activity to show web "Data Protection"
 *
 */
public class DataProtectionActivity extends CityMatchDayActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The parent onCreate must run first so that mActionBar exists before initActionBar uses
		// it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.data_protection_activity);
		initActionBar();
		initViews();
	}

	/**
	 * Action bar set up for texts, images and buttons.
	 */
	private void initActionBar() {
		//get view action bar
		final View actionBarView = getLayoutInflater().inflate(R.layout.data_protection_action_bar, null);
		//Hid acton bar title and set the view one
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayShowCustomEnabled(true);
		mActionBar.setCustomView(actionBarView);
		//Init title
		TextView tvActionBar = (TextView) actionBarView.findViewById(R.id.titleActionBar);
		tvActionBar.setText(getResources().getString(R.string.register_data_protection_policy));

		//Action listener for back button
		final View ivBack = actionBarView.findViewById(R.id.imageViewBack);
		// The back arrow goes through onBackPressed so it gets the same slide-out animation as the
		// system Back key.
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

	}

	/**
	 * method for webview init set up.
	 */
	private void initViews() {
		//init webview
		WebView webViewForgot = (WebView) findViewById(R.id.webViewDataProtection);
		//Enable javascript
		webViewForgot.getSettings().setJavaScriptEnabled(true);
		// Lets scripts on the privacy page open windows without a user gesture. No WebViewClient
		// is set, so links may open outside the app.
		webViewForgot.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		//load specifig url.
		webViewForgot.loadUrl("https://portal.example/Home/Common/Privacy");

	}
}
