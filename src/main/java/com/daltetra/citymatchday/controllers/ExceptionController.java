/*
 * Installs a process-wide handler for uncaught exceptions that records the throwable's stack
 * trace, message and class name in an ExceptionData, serializes it to XML and sends it URL-encoded
 * as a query parameter of an HTTP GET on a background thread. Requests go through a RequestCache:
 * sendRequest composes the URL, queues it and starts a thread that drains the queue while holding
 * a lock on the cache. The handler schedules a restart of the given activity through AlarmManager
 * only when the last recorded restart is older than RESTART_MINUTES. It then waits up to
 * REPORT_WAIT_MS for the report and kills the process.
 */
package com.daltetra.citymatchday.controllers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.daltetra.citymatchday.datamodel.ExceptionData;
import com.daltetra.citymatchday.datamodel.RequestCache;
import com.daltetra.citymatchday.io.ConnectionClient;
import com.daltetra.citymatchday.utils.tools.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class ExceptionController {

	public static final String TAG = ExceptionController.class.getSimpleName();

	/**
	 * With 1 minute the window in uncaughtException is 1 * 60 * 1000 = 60000 ms.
	 */
	private static final int RESTART_MINUTES = 1;
	/**
	 * Upper bound on how long the handler blocks on the report thread before the kill; join
	 * returns earlier if the thread finishes.
	 */
	private static final long REPORT_WAIT_MS = 5000;

	private Context mContext;

	private ExceptionData mExceptionData;

	private ConnectionClient mConnectionClient;
	/**
	 * Holds the last composed report URL; the sending thread reads its URLs from the cache, not
	 * from this field.
	 */
	private String url;
	private RequestCache mRequestCache;

	public ExceptionController(Context context) {
		mContext = context;
		mConnectionClient = new ConnectionClient();
		mRequestCache = new RequestCache();
	}

	public void setDefaultUncaughtExceptionHandler(
			final Class<?> activityClass2Launch) {
		// The restart PendingIntent is built when the handler is installed, so at crash time it
		// only has to be handed to AlarmManager.
		final Intent iHome = new Intent(mContext, activityClass2Launch);
		final PendingIntent pendingIntentHome = PendingIntent.getActivity(
				mContext, 0, iHome, iHome.getFlags());

		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				try {

					// A new ExceptionData is made for each crash, so no field carries over from an
					// earlier report.
					mExceptionData = new ExceptionData(mContext);
					
					final StringWriter sw = new StringWriter();
					final PrintWriter pw = new PrintWriter(sw);
					ex.printStackTrace(pw);
					final String stack = sw.toString();
					final String message = ex.getMessage();
					final String name = ex.getClass().getName();
					
					mExceptionData.setmStack(stack);
					mExceptionData.setmMessage(message);
					mExceptionData.setmNameException(name);


					
					// Crash bookkeeping lives in a private preferences file named after the
					// package, so it outlives the killed process.
					SharedPreferences preferences = mContext
							.getSharedPreferences(mContext.getPackageName()
									+ "_mo2o_exceptions",
									Context.MODE_PRIVATE);

					final long now = System.currentTimeMillis();
					final long previous = preferences.getLong(
							"uncaught_exception_timestamp", 0);
					final int number = preferences.getInt(
							"uncaught_exception_number", 0);

					SharedPreferences.Editor editor = preferences.edit();
					
					// The report thread starts before the restart decision so it runs while
					// preferences are written; its handle is kept for the join below.
					Thread report = sendRequest(mExceptionData.serializeExceptionToXML());

					// Example: a restart recorded at 10:00:00 and a crash at 10:00:30 give now -
					// 60000 = 09:59:30, which is not later than previous, so no restart. A first
					// crash reads 0 and restarts.
					if (previous < now - RESTART_MINUTES * 60 * 1000) {
						editor.putLong("uncaught_exception_timestamp", now);
						editor.putInt("uncaught_exception_number", number);
						// commit writes synchronously, which matters because the process is killed
						// soon after.
						editor.commit();
						
						AlarmManager mgr = (AlarmManager) mContext
								.getSystemService(Context.ALARM_SERVICE);
						// The RTC alarm one millisecond ahead launches the activity after this
						// process is gone.
						mgr.set(AlarmManager.RTC, System.currentTimeMillis()
								+ 1, pendingIntentHome);
						Log.e(TAG, "Application restarted after uncaught exception");
						Log.e(TAG, stack);
						
					} else {
						// The timestamp is not refreshed here, so the window keeps counting from
						// the last restart.
						editor.putInt("uncaught_exception_number", number);
						editor.commit();
						
						Log.e(TAG, "Application closed by uncaught exception");
						Log.e(TAG, stack);
					}
					// The report goes out before the process ends.
					report.join(REPORT_WAIT_MS);

				} catch (Exception e) {
					Log.e(TAG, e.getMessage());
				}
				// Runs whether or not reporting failed, ending the crashed process.
				android.os.Process.killProcess(android.os.Process.myPid());
			}

		});
	}

	/**
	 * Returns the sender thread already started, so the caller can join it.
	 */
	private Thread sendRequest(String xml) {
		/**
		 * Obtiene URL para conectar con el servidor (crawler)
		 */
		url = composeExceptionURL(xml);
		
		/*
		 * Incluye la peticion en la cache.
		 */
		mRequestCache.add(url);
		
		/*
		 * Realiza peticion con la cola de peticiones
		 */
		return sendHttpTracker();
		
	}
	
	
	

	/**
	 * Compone la URL del crawler con los datos de la excepcion
	 * 
	 * @param s
	 *            Datos de la excepcion a incluir en la URL
	 * @return URL compuesta, o cadena vacia si falla
	 */
	private String composeExceptionURL(String s) {
		/**
		 * Obtinene URL de recurso con datos
		 */
		String url = "";
		// Any exception here is only logged and leaves url as the empty string.
		try {

			url = "https://api.crashreports.example/apps/exceptions/?e="
					+ URLEncoder.encode(s);

		} catch (Exception e) {
			Log.d(TAG, "error conectando con el servidor");
		}
		return url;
	}

	/**
	 * Each call starts a new thread that sends the URLs queued in the cache over one HttpClient;
	 * synchronizing on the cache keeps two sender threads from draining it at the same time.
	 */
	private Thread sendHttpTracker() {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					synchronized (mRequestCache) {
						HttpClient httpClient = mConnectionClient
								.getNewHttpClient();
						for (int i = 0; i < mRequestCache.size(); i++) {
							String url = (String) mRequestCache.get(i);
							Log.d("URL: " + url);
							HttpResponse httpResponse = httpClient
									.execute(new HttpGet(url));
							// The entry is removed only after execute returns, so a URL whose
							// request throws stays queued for a later sender thread.
							mRequestCache.remove(url);
							// Consuming the entity releases the connection for the next request on
							// the same client.
							httpResponse.getEntity().consumeContent();
						}

					}
				} catch (Exception e) {
					// A failure ends the loop; the remaining URLs stay in the cache.
					e.printStackTrace();
				}
			}

		});
		t.start();
		return t;
	}
}
