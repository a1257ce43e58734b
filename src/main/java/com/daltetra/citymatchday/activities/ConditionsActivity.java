package com.daltetra.citymatchday.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.mcfc.citymatchday.R;

/**
 * Activity to show the terms and conditions
 *
 */
public class ConditionsActivity extends CityMatchDayActivity {
	/**
	 * Controler for web view conditions.
	 */
	private WebView webViewConditions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The parent onCreate must run before initActionBar, since mActionBar is set there.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conditions_activity);
		initActionBar();
		initView();
	}

	/**
	 * 
	 * Methdo for action bar initial set up
	 */
	private void initActionBar() {
		// The custom action bar replaces the default title with the terms title and a back arrow.
		final View actionBarView = getLayoutInflater().inflate(R.layout.conditions_action_bar, null);
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayShowCustomEnabled(true);
		mActionBar.setCustomView(actionBarView);
		TextView tvActionBar = (TextView) actionBarView.findViewById(R.id.titleActionBar);
		String textActionBar = getResources().getString(R.string.terms_and_conditions);
		tvActionBar.setText(textActionBar);

		//Listener for back from action bar.
		final View ivBack = actionBarView.findViewById(R.id.imageViewBack);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back arrow goes through onBackPressed so it gets the same slide-out
				// animation as the system Back key.
				onBackPressed();
			}
		});

	}

	/**
	 * method for specific webview Set up
	 */
	private void initView() {
		webViewConditions = (WebView) findViewById(R.id.webViewConditions);
		// Enable Javascript
		WebSettings webSettings = webViewConditions.getSettings();
		// The terms are a local asset page; JavaScript and built-in zoom are turned on for it.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);

		// Force links and redirects to open in the WebView instead of in a browser
		webViewConditions.setWebViewClient(new WebViewClient());
		// Load URL
		webViewConditions.loadUrl("file:///android_asset/termsconditions/terms.html");
	}
}
