package com.daltetra.citymatchday;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;

import com.daltetra.citymatchday.activities.HomeActivity;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.activities.LoginActivity;
import com.daltetra.citymatchday.io.ConnectionClient;
import com.mcfc.citymatchday.R;
import com.pubnub.api.Pubnub;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;

/** Helpers shared by the tests of jobs 23-25 and 28-30, with two workarounds for the host (Robolectric). */
public abstract class MiscJobTestBase extends AppTestBase {

	/**
	 * The app's requests and PubNub clients run on threads that outlive a test (and a test before these may end with
	 * its app still loading): before and after each test the main looper runs until the stand-in has had no request
	 * (PubNub polls aside) for half a second, then the app's PubNub clients stop, as at the end of its process. Before
	 * the test the app's statics start afresh: its data singleton and its pooled HTTP client, whose kept-alive
	 * connections may be dead by then (the stand-in restarts when a test uses other data).
	 */
	@Before
	public void isolate() throws ReflectiveOperationException {
		settle();
		setStatic(SynchronizerDataSingleton.class, "mInstance", null);
		setStatic(ConnectionClient.class, "sharedClient", null);
	}

	@After
	public void settle() throws ReflectiveOperationException {
		long[] last = {-1, System.currentTimeMillis()};
		waitUntil("the app's requests to end", () -> {
			long n = server().requests().stream().filter(r -> !r.matches("GET /(v2/subscribe|time|v2/presence)/.*")).count();
			if (n != last[0]) {
				last[0] = n;
				last[1] = System.currentTimeMillis();
			}
			return System.currentTimeMillis() - last[1] > 500;
		});
		Field f = SynchronizerDataSingleton.class.getDeclaredField("mInstance");
		f.setAccessible(true);
		SynchronizerDataSingleton data = (SynchronizerDataSingleton) f.get(null);
		if (data == null) return;
		for (Pubnub p : new Pubnub[]{data.getmPubnubGeneral(), data.getmPubnubPlayerStats()})
			if (p != null) p.shutdown();
	}

	private static void setStatic(Class<?> c, String name, Object value) throws ReflectiveOperationException {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	/**
	 * Under Robolectric an activity's Resources get the JVM's class loader, so the framework drawables that a
	 * ProgressDialog inflates by class name load outside the sandbox and fail to cast: give them the sandbox's.
	 */
	protected static void sandboxResources(Activity activity) {
		try {
			Field loader = Resources.class.getDeclaredField("mClassLoader"), inflater = Resources.class.getDeclaredField("mDrawableInflater");
			loader.setAccessible(true);
			inflater.setAccessible(true);
			for (Resources r : new Resources[]{activity.getResources(), activity.getBaseContext().getResources()}) {
				loader.set(r, View.class.getClassLoader());
				inflater.set(r, null);
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The match-day home from the launcher; the permission prompt it opens (Dexter's activity) is dismissed. */
	protected static HomeActivity home() {
		setTutorialSeen();
		launch();
		HomeActivity home = next(HomeActivity.class);
		Intent prompt = shadowOf(home).peekNextStartedActivity();
		if (prompt != null && prompt.getComponent().getClassName().equals("com.karumi.dexter.DexterActivity"))
			shadowOf(home).getNextStartedActivity();
		return home;
	}

	/** On the login screen that a gate opened: member fan@example.org (100001) with password secret1. */
	protected static void logIn() {
		LoginActivity login = next(LoginActivity.class);
		sandboxResources(login);
		((EditText) login.findViewById(R.id.loginEmailEditText)).setText("fan@example.org");
		((EditText) login.findViewById(R.id.loginPasswordEditText)).setText("secret1");
		login.findViewById(R.id.loginButton).performClick();
	}
}
