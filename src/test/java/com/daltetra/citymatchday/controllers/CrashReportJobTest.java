package com.daltetra.citymatchday.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.daltetra.citymatchday.AppTestBase;
import com.daltetra.citymatchday.activities.HomeActivity;
import com.daltetra.citymatchday.activities.SplashActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

/**
 * An uncaught exception on the main thread sends the crash report to the crash-report host the code names
 * (https, port 443), ends the process and schedules SplashActivity again. The host resolves to 127.0.0.1 through the hosts file; port
 * 443 is reached the way all other app traffic reaches the stand-in, through the JVM's proxy setting (here
 * https.proxyHost: a CONNECT tunnel to the stand-in's HTTPS port, TLS checked end to end against its certificate).
 */
public class CrashReportJobTest extends AppTestBase {

	private static final String[] PROPS = {"https.proxyHost", "https.proxyPort", "javax.net.ssl.trustStore",
			"javax.net.ssl.trustStoreType", "javax.net.ssl.trustStorePassword"};
	/**
	 * First line of every CONNECT the proxy received, in order. The proxy thread writes it and the
	 * test thread reads it, hence a concurrent list.
	 */
	private final List<String> tunnelled = new CopyOnWriteArrayList<>();

	/**
	 * System properties outlive the test in the same JVM; clearing them keeps later tests off this
	 * proxy and trust store.
	 */
	@After
	public void clearProps() {
		for (String p : PROPS) System.clearProperty(p);
	}

	/** A proxy that answers CONNECT and tunnels the bytes to the stand-in's HTTPS port. */
	private int tunnelTo(int httpsPort) throws Exception {
		// Port 0 takes any free port; backlog of 5, loopback only.
		ServerSocket proxy = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		Thread t = new Thread(() -> {
			try (ServerSocket ss = proxy) {
				while (true) {
					Socket client = ss.accept();
					InputStream in = client.getInputStream();
					StringBuilder head = new StringBuilder();
					while (!head.toString().endsWith("\r\n\r\n")) head.append((char) in.read());
					tunnelled.add(head.substring(0, head.indexOf("\r\n")));
					client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes());
					Socket server = new Socket(InetAddress.getLoopbackAddress(), httpsPort);
					// One pump thread per direction; the accept loop goes straight back to
					// waiting.
					pipe(in, server.getOutputStream());
					pipe(server.getInputStream(), client.getOutputStream());
				}
			} catch (Exception ignored) {
			}
		});
		t.setDaemon(true);
		t.start();
		return proxy.getLocalPort();
	}

	private static void pipe(InputStream in, OutputStream out) {
		Thread t = new Thread(() -> {
			try {
				in.transferTo(out);
				// Closing the far side once this side ends lets the other pump see end of stream.
				out.close();
			} catch (Exception ignored) {
			}
		});
		t.setDaemon(true);
		t.start();
	}

	/** What the runtime does when a task on the main thread throws: the default handler gets the exception. */
	private static void crashMainThread(String message) {
		new Handler(Looper.getMainLooper()).post(() -> {
			throw new IllegalStateException(message);
		});
		try {
			// Up to 50 steps of 20 ms, one second of clock. The posted task's exception surfaces
			// from idleFor, so reaching fail means it never threw.
			for (int i = 0; i < 50; i++) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			fail("the task did not throw");
		} catch (IllegalStateException e) {
			// The exception is rethrown into the test instead of ending the thread, so the app's
			// default handler is called by hand, as the runtime would call it.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Looper.getMainLooper().getThread(), e);
		}
	}

	private static AlarmManager alarms() {
		return (AlarmManager) context().getSystemService(Context.ALARM_SERVICE);
	}

	@Test
	public void crashIsReportedAndAppStartsAgain() throws Exception {
		int httpsPort;
		// Finds a free port by opening and closing a socket; the HTTPS server then binds that
		// port.
		try (ServerSocket free = new ServerSocket(0)) {
			httpsPort = free.getLocalPort();
		}
		Path trust = server().startHttps(httpsPort);
		System.setProperty("javax.net.ssl.trustStore", trust.toString());
		System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
		System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(tunnelTo(httpsPort)));
		int before = server().crashReports().size();

		setTutorialSeen();
		launch();
		next(HomeActivity.class);
		crashMainThread("home screen failed");

		waitUntil("the crash report", () -> server().crashReports().size() > before);
		// The app itself named the crash host and port 443, and the proxy saw them in the CONNECT
		// line.
		assertEquals("CONNECT api.crashreports.example:443 HTTP/1.1", tunnelled.get(0));
		String report = server().crashReports().get(before);
		assertTrue(report, report.contains("java.lang.IllegalStateException") && report.contains("home screen failed"));
		assertTrue("the crashed process ends", ShadowProcess.wasKilled(android.os.Process.myPid()));

		PendingIntent restart = shadowOf(alarms()).getNextScheduledAlarm().operation;
		assertEquals(SplashActivity.class.getName(), shadowOf(restart).getSavedIntent().getComponent().getClassName());
		restart.send();
		next(SplashActivity.class);
	}

	@Test
	public void secondCrashWithinAMinuteClosesInsteadOfRestarting() {
		launch();
		crashMainThread("first");
		// One restart alarm after the first crash; the second crash, within a minute, adds none.
		assertEquals(1, shadowOf(alarms()).getScheduledAlarms().size());
		crashMainThread("second");
		assertEquals(1, shadowOf(alarms()).getScheduledAlarms().size());
	}
}
