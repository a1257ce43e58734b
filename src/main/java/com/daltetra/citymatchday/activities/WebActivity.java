/*
 * Shows one web page. onCreate reads the URL and title from the intent extras, then builds a
 * custom action bar whose back icon acts as the system back. It then sets up a WebView with
 * JavaScript and zoom on, whose client toggles a progress bar during each load. The extras must be
 * read before initActionBar and initView, since both use the fields they fill.
 */
package com.daltetra.citymatchday.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mcfc.citymatchday.R;

/**
 * In-app browser: loads the "URL" extra under an action bar titled with the "tittle" extra.
 */
public class WebActivity extends CityMatchDayActivity {

	private WebView webView;
	private ProgressBar progressBar;
	private String url;
	private String tittle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_activity);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			url = extras.getString("URL");
			// Falls back to an empty title when the extra is absent; url has no default and stays
			// null.
			tittle = extras.getString("tittle", "");
		}
		initActionBar();
		initView();
	}

	private void initActionBar() {
		// Inflated with no parent because the action bar becomes its host through setCustomView.
		final View actionBarView = getLayoutInflater().inflate(R.layout.web_action_bar, null);
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayShowCustomEnabled(true);
		mActionBar.setCustomView(actionBarView);
		TextView tvActionBar = (TextView) actionBarView.findViewById(R.id.titleActionBar);
		tvActionBar.setText(tittle);

		actionBarView.findViewById(R.id.imageViewBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	private void initView() {
		webView = (WebView) findViewById(R.id.webView);
		progressBar = (ProgressBar) findViewById(R.id.progressBarWeb);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);

		// Links and redirects stay in this browser; the bar shows while a page loads.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				progressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				progressBar.setVisibility(View.GONE);
			}
		});
		// Without a URL the page stays blank and the progress bar keeps its layout visibility.
		if (url != null) {
			webView.loadUrl(url);
		}
	}

}
