/*
 * Opens the match-day home and waits until the ad view is gone and the fallback banner shows. It
 * then checks three routes to the shop. The shop tile's Intent builds a web screen with the shop
 * title and URL, which its back icon finishes. The banner starts the web screen with the same URL.
 * The ad container asks in a dialog before a view Intent leaves the app for that URL.
 */
package com.daltetra.citymatchday.activities;

import static com.daltetra.citymatchday.activities.MatchDayHomeJobTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.daltetra.citymatchday.AppTestBase;
import com.mcfc.citymatchday.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The shop tile and the fallback banner of the match-day home open the in-app browser. */
public class ShopJobTest extends AppTestBase {

	@Test
	public void shopAndBannerOpenTheWebScreenAndTheAdFallbackShows() {
		HomeActivity home = home();
		// The ad stand-in fails to load: the app's own AdvertisementView takes its place.
		waitUntil("the ad to fail", () -> home.findViewById(R.id.adView).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, home.findViewById(R.id.banner).getVisibility());

		Intent shop = tap(home, R.id.layoutShop);
		// The tap only yields the Intent, so the web screen is built and set up from it here to
		// read its title bar and loaded page.
		WebActivity web = Robolectric.buildActivity(WebActivity.class, shop).setup().get();
		View bar = web.getSupportActionBar().getCustomView();
		assertEquals(home.getString(R.string.home_shop), ((TextView) bar.findViewById(R.id.titleActionBar)).getText().toString());
		assertEquals("http://www.club-store.example/shop", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
		bar.findViewById(R.id.imageViewBack).performClick();
		// The back icon finishes the web screen.
		assertEquals(true, web.isFinishing());

		Intent banner = tap(home, R.id.banner);
		assertEquals(WebActivity.class.getName(), banner.getComponent().getClassName());
		assertEquals("http://www.club-store.example/shop", banner.getStringExtra("URL"));

		// The banner's own ad is external: it asks before leaving the app for the shop link.
		home.findViewById(R.id.ad_container).performClick();
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(home.getString(R.string.advertisement_dialog), shadowOf(ask).getMessage().toString());
		// The positive button leads to the link; the wait for the dialog to close comes before
		// reading the started Intent.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil("the link to open", () -> !ask.isShowing());
		Intent out = started();
		assertEquals(Intent.ACTION_VIEW, out.getAction());
		assertEquals("http://www.club-store.example/shop", out.getDataString());
	}
}
