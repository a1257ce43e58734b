/*
 * Sets up process-wide services when the app starts. onCreate stores the singleton, then opens the
 * greenDAO database and session, measures the screen, installs the crash handler, and initializes
 * push notifications, the Cast manager and the Dexter permission helper, in that order. Other code
 * reaches these through getInstance, which returns null until onCreate runs. Analytics trackers,
 * the radio MediaPlayer and screen measures are built lazily on first request and cached in
 * fields. attachBaseContext installs MultiDex before any of this.
 */
package com.daltetra.citymatchday.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.multidex.MultiDex;

import com.cisco.svm.app.StadiumVisionMobile;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.libraries.cast.companionlibrary.cast.CastConfiguration;
import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.google.android.libraries.cast.companionlibrary.cast.dialog.video.VideoMediaRouteDialogFactory;
import com.karumi.dexter.Dexter;
import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.activities.SplashActivity;
import com.daltetra.citymatchday.controllers.ExceptionController;
import com.daltetra.citymatchday.dao.data.DaoMaster;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.datamodel.ScreenMeasuresData;
import com.daltetra.citymatchday.utils.tools.Log;
import com.wonderpush.sdk.WonderPush;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class CityMatchDayApplication extends StadiumVisionMobile {

	private static CityMatchDayApplication mInstance;

	public DaoMaster daoMaster;
	public DaoSession daoSession;
	public MediaPlayer mRadio;
	private SQLiteDatabase db;
	private ScreenMeasuresData mScreenMeasures;
	private BroadcastReceiver mBroadcastNotifications;
	private ExceptionController mExceptionController;
	private static final String PROPERTY_ID = "UA-XXXXXXX-XX";
	public static JSONObject mJsonAlert;
	private static final String TAG = "CityMatchDay";
	public static int GENERAL_TRACKER = 0;
	public enum TrackerName {
		APP_TRACKER,
		GLOBAL_TRACKER,
		ECOMMERCE_TRACKER,
	}

	/**
	 * Tracker cache keyed by name; it is only touched inside the synchronized getTracker.
	 */
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();



	/**
	 * Builds a tracker on first request and caches it: APP_TRACKER and ECOMMERCE_TRACKER come from
	 * XML configuration, GLOBAL_TRACKER from PROPERTY_ID. Later calls return the same instance.
	 */
	synchronized public Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {

			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker t = null;
			if (trackerId == TrackerName.APP_TRACKER) {
				t = analytics.newTracker(R.xml.app_tracker);
			} else if (trackerId == TrackerName.GLOBAL_TRACKER) {
				t = analytics.newTracker(PROPERTY_ID);
			} else if (trackerId == TrackerName.ECOMMERCE_TRACKER) {
				// Optional ecommerce tracker.
				t = analytics.newTracker(R.xml.ecommerce_tracker);
			}

			mTrackers.put(trackerId, t);

		}
		return mTrackers.get(trackerId);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;

		initDb();
		initScreenMeasures();
		initCrashReporter();
		// Init wonder push sdk
		initNotifications();
		// Init chrome cast Application
		initChromeCastApplication();
		//init permissions controller
		initPermissionsManager();


	}

	private void initPermissionsManager() {
		Dexter.initialize(getApplicationContext());
	}


	private void initNotifications() {
		WonderPush.initialize(getApplicationContext());
		WonderPush.setLogging(true);
	}

	private void initCrashReporter() {
		// Registers the crash handler with SplashActivity.class, after the database and screen
		// measures are set up.
		mExceptionController = new ExceptionController(context);
		mExceptionController.setDefaultUncaughtExceptionHandler(SplashActivity.class);

	}

	private void initChromeCastApplication() {
		String applicationId = "YOUR_CAST_APP_ID";
		// An empty id falls back to the id of the default media receiver.
		if (applicationId.isEmpty()) {
			// Default media receiver
			applicationId = "CC1AD845";
		}

		CastConfiguration options = new CastConfiguration.Builder(applicationId)
				.enableAutoReconnect()
				.enableCaptionManagement()
				.enableDebug()
				.enableLockScreen()
				.enableNotification()
				.enableWifiReconnection()
				.setCastControllerImmersive(true)
				.setLaunchOptions(false, Locale.getDefault())
				.setNextPrevVisibilityPolicy(2)
				.addNotificationAction(5, false)
				.addNotificationAction(1, true)
				.addNotificationAction(4, true)
				.setForwardStep(10)
				.setMediaRouteDialogFactory(new VideoMediaRouteDialogFactory()).build();

		// This must run before VideoCastManager.getInstance is used elsewhere, which is why it
		// happens at application start.
		VideoCastManager.initialize(this, options);
	}


	/**
	 * @return the instance of the app
	 */
	public static synchronized CityMatchDayApplication getInstance() {
		return mInstance;
	}

	public DaoSession getDaoSession() {
		return daoSession;
	}

	/**
	 * prepareAsync returns before the stream is ready, so a caller must wait for preparation
	 * before calling start. If setup throws, mRadio stays null and the next call tries again.
	 */
	public MediaPlayer getRadio() {
		if (mRadio == null) {
			try {
				MediaPlayer mediaPlayer = new MediaPlayer();
				mediaPlayer.setDataSource(this, Uri.parse("http://stream-radio.example/stream-radio/stream-radio.m3u8"));
				mediaPlayer.prepareAsync();
				mRadio = mediaPlayer;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return mRadio;
	}

	public void setDaoSession(DaoSession daoSession) {
		this.daoSession = daoSession;
	}

	/**
	 * Screen inches are computed whenever the object is built, here or in onCreate.
	 */
	public ScreenMeasuresData getMeasuresData() {
		// Normally already built by onCreate; this only constructs it if missing.
		if (mScreenMeasures == null) {
			mScreenMeasures = new ScreenMeasuresData(getBaseContext());
			mScreenMeasures.determineScreenInchesDefault();
		}
		return mScreenMeasures;
	}

	private void initDb() {
		Log.d("Init Data Base...");

		// DevOpenHelper drops and recreates all tables when the schema version rises, losing
		// stored data.
		DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "mcfc.ssdb", null);

		// An open failure is only printed; DaoMaster is then built with whatever db holds.
		try {
			db = helper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		daoMaster = new DaoMaster(db);
		daoSession = daoMaster.newSession();
	}

	private void initScreenMeasures() {
		mScreenMeasures = new ScreenMeasuresData(getBaseContext());
		mScreenMeasures.determineScreenInchesDefault();
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installed here, before onCreate, so classes in secondary dex files can load during
		// startup.
		MultiDex.install(this);
	}


	/**
	 * Static, so one alert object is shared across the process; it is null until set.
	 */
	public static JSONObject getmJsonAlert() {
		return mJsonAlert;
	}

	public static void setmJsonAlert(JSONObject mJsonAlert) {
		CityMatchDayApplication.mJsonAlert = mJsonAlert;
	}
}
