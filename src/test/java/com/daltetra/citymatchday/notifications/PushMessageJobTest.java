/*
 * Drives the app's push listener service under Robolectric and checks what it leaves in the
 * application's static alert field. Each test starts the service with an intent whose extras form
 * the message, then reads the stored JSON alert back or checks that the field stayed null.
 */
package com.daltetra.citymatchday.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.daltetra.citymatchday.AppTestBase;
import com.daltetra.citymatchday.activities.HomeActivity;
import com.daltetra.citymatchday.application.CityMatchDayApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** A push message handed to the app's GCM listener service is stored as the alert. */
public class PushMessageJobTest extends AppTestBase {

	@Before
	public void noAlert() {
		// The alert is static on the application class, so without this reset a value stored by
		// one test would still be there in the next.
		CityMatchDayApplication.setmJsonAlert(null);
	}

	/** Delivers a message the way the push service starts the app's listener service. */
	private static void deliver(Intent message) {
		// The GcmListenerService stub hands the "from" extra and all extras to onMessageReceived
		// from onStartCommand, so create then startCommand delivers exactly one message.
		Robolectric.buildService(CustomGcmListenerService.class, message.putExtra("from", "push-sender")).create().startCommand(0, 1);
	}

	@Test
	public void pushMessageIsStoredAsAlert() throws Exception {
		setTutorialSeen();
		launch();
		next(HomeActivity.class);
		// The payload is a JSON string under the "_wp" extra, and its "alert" object is what gets
		// kept.
		deliver(new Intent().putExtra("_wp", "{\"alert\":{\"title\":\"Kick-off\",\"text\":\"The match starts in 10 minutes\"}}"));
		assertEquals("The match starts in 10 minutes", CityMatchDayApplication.getmJsonAlert().getString("text"));
		assertEquals("Kick-off", CityMatchDayApplication.getmJsonAlert().getString("title"));
	}

	@Test
	public void messageOfAnotherSenderOrWithoutAlertStoresNothing() {
		launch();
		// An alert under the "message" extra instead of "_wp" must be ignored.
		deliver(new Intent().putExtra("message", "{\"alert\":{\"text\":\"not ours\"}}"));
		assertNull(CityMatchDayApplication.getmJsonAlert());
		// A "_wp" payload without an "alert" object must also leave the field null.
		deliver(new Intent().putExtra("_wp", "{\"notification\":{}}"));
		assertNull(CityMatchDayApplication.getmJsonAlert());
	}
}
