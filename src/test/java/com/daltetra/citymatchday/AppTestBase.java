package com.daltetra.citymatchday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.cisco.svm.app.StadiumVisionMobile;
import com.daltetra.citymatchday.activities.HomeActivity;
import com.daltetra.citymatchday.activities.SplashActivity;
import com.daltetra.citymatchday.activities.UserMandatoryActivity;
import com.daltetra.citymatchday.activities.LoginActivity;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.shadows.DrawableInflaterShadow;
import com.daltetra.citymatchday.shadows.WifiLockShadows;
import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.stubserver.StubServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app the way its host does: the backend stand-in on this machine, the Application from the manifest, then the
 * launcher activity; helpers follow the activities the app starts and let its main looper and background tasks run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WifiLockShadows.WifiLock.class, WifiLockShadows.MulticastLock.class, DrawableInflaterShadow.class})
public abstract class AppTestBase {

	// Static, so one server is shared by every test in the JVM.
	private static StubServer server;

	/** The stand-in's data folder for this test: "matchday" unless a test says otherwise. */
	protected String data() {
		// The system property, then a subclass override, chooses the folder.
		return System.getProperty("stub.data", "matchday");
	}

	protected static StubServer server() {
		return server;
	}

	@Before
	public void startServer() throws Exception {
		// One server for the whole run, so the app's pooled connections stay good; each test gets its data afresh.
		if (server == null) server = StubServer.start(Integer.getInteger("http.proxyPort", 80), Paths.get("stubs/server/data", data()));
		else server.use(Paths.get("stubs/server/data", data()));
		// Frames (and the splash's endless bounce) run only as the test lets time pass.
		org.robolectric.shadows.ShadowChoreographer.setPaused(true);
		// Sends the app's log output to stdout when -Dapp.log=true.
		if (Boolean.getBoolean("app.log")) org.robolectric.shadows.ShadowLog.stream = System.out;
		// The permissions the app asks for, as a user who granted them before.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS);
		// The in-venue SDK keeps its files at the app's fixed data path.
		new File("/data/data/com.mcfc.citymatchday").mkdirs();
	}

	/** Lets the test's background work (requests, PubNub) end, so it can't reach into the next test; then forgets the app's data. */
	@After
	public void settle() throws Exception {
		// The singleton lives in a static field across tests, so reflection is used to reach and
		// clear it.
		Field f = SynchronizerDataSingleton.class.getDeclaredField("mInstance");
		f.setAccessible(true);
		SynchronizerDataSingleton data = (SynchronizerDataSingleton) f.get(null);
		if (data != null) {
			// The PubNub clients are shut down first; otherwise their polls keep adding requests
			// and the wait below never sees quiet.
			if (data.getmPubnubGeneral() != null) data.getmPubnubGeneral().shutdown();
			if (data.getmPubnubPlayerStats() != null) data.getmPubnubPlayerStats().shutdown();
		}
		waitForQuiet();
		// Cleared last, once nothing is running that could use it. The next test's launch builds
		// it afresh.
		f.set(null, null);
	}

	/** Runs the main looper until the app's requests are answered and no new one has come for a while. */
	protected static void waitForQuiet() {
		// Declared as an Executor; the cast gives access to the active count and queue.
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// seen[0] is the request count at the last poll; seen[1] counts consecutive polls with no
		// change and an idle pool.
		int[] seen = {-1, 0};
		waitUntil("the background work to end", () -> {
			int n = server.requests().size();
			seen[1] = n == seen[0] && pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? seen[1] + 1 : 0;
			seen[0] = n;
			// 10 quiet polls of about 20 ms idle plus 20 ms sleep: roughly 0.4 s with no new
			// request or task.
			return seen[1] >= 10;
		});
	}

	/** The match-day home as a returning user reaches it, once the start-up sync has settled. */
	protected static HomeActivity home() {
		setTutorialSeen();
		launch();
		HomeActivity home = next(HomeActivity.class);
		waitForQuiet();
		return home;
	}

	/** The colour drawn behind v: the nearest plain colour background on v or one of its parents. */
	protected static int behind(View v) {
		// Walks up until the parent is no longer a View (the window root) or is null.
		for (Object p = v; p instanceof View; p = ((View) p).getParent())
			if (((View) p).getBackground() instanceof ColorDrawable) return ((ColorDrawable) ((View) p).getBackground()).getColor();
		throw new AssertionError("no background behind " + v);
	}

	protected static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	protected static void setTutorialSeen() {
		// commit writes synchronously, so the flag is stored before the launch reads it.
		context().getSharedPreferences("MCFC_Preferences", Context.MODE_PRIVATE).edit().putBoolean("tutorial", true).commit();
	}

	/** Runs the main looper (and so the results of background tasks) until the condition holds. */
	protected static void waitUntil(String what, BooleanSupplier condition) {
		// Each wait is capped at 30 s of wall time.
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			// Advances the paused main looper by 20 ms and runs what falls due. The sleep below
			// lets real background threads progress.
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			if (condition.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Sends one channel announcement to the in-venue SDK's port, as a venue streamer would: flags, a 3-byte sequence
	 * number and the streamer's IPv4 address, then the JSON. */
	protected static void announce(String json, int sequence) {
		// An 8-byte header precedes the JSON. Byte 0, the flags, stays 0.
		byte[] body = json.getBytes(StandardCharsets.UTF_8), packet = new byte[8 + body.length];
		// Bytes 1 to 3 hold the sequence big-endian; bits above 24 are dropped. E.g. 0x012345
		// becomes 01 23 45.
		packet[1] = (byte) (sequence >> 16);
		packet[2] = (byte) (sequence >> 8);
		packet[3] = (byte) sequence;
		packet[4] = 127;
		packet[7] = 1;
		System.arraycopy(body, 0, packet, 8, body.length);
		try (DatagramSocket s = new DatagramSocket()) {
			// optInt yields 0 when the config has no announce_port.
			s.send(new DatagramPacket(packet, packet.length, InetAddress.getLoopbackAddress(), StadiumVisionMobile.getConfig().optInt("announce_port")));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** After a gated tap: the members' screen, then login as member 100001 by e-mail; the app then opens the gated screen. */
	protected static void login() {
		UserMandatoryActivity gate = next(UserMandatoryActivity.class);
		gate.findViewById(R.id.buttonUserMandatoryLogin).performClick();
		LoginActivity login = next(LoginActivity.class);
		((EditText) login.findViewById(R.id.loginEmailEditText)).setText("fan@example.org");
		((EditText) login.findViewById(R.id.loginPasswordEditText)).setText("secret1");
		login.findViewById(R.id.loginButton).performClick();
		waitUntil("the login to finish", login::isFinishing);
	}

	/** The launcher intent, as the host starts the app. */
	protected static SplashActivity launch() {
		Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
		// setup() creates, starts and resumes the splash.
		return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
	}

	/** The next activity the app started, if any; the permission helper's own screen is passed over (the host grants what it asks). */
	protected static Intent started() {
		Intent i;
		do i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		while (i != null && i.getComponent() != null && i.getComponent().getClassName().startsWith("com.karumi.dexter"));
		return i;
	}

	/** Waits for the app to start its next activity, then creates, starts and resumes it. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Class<T> expected) {
		Intent[] started = {null};
		// The array lets the lambda keep the intent it consumed.
		waitUntil("an activity to start", () -> (started[0] = started()) != null);
		Intent intent = started[0];
		// Fails if the app started a different screen than expected.
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		ActivityController<T> c = Robolectric.buildActivity(expected, intent).setup();
		// Runs what the resumed activity posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		return c.get();
	}
}
