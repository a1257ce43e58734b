/*
 * Tracks the device's GPS position and rebroadcasts each fix inside the app as an Intent. The
 * constructor builds two listeners. The location listener copies every field of a new Location
 * into the shared currentLocation object and then broadcasts it. The GPS status listener only
 * logs. start() registers both listeners with the system LocationManager and stop() removes them;
 * the isRunning flag makes repeated calls of either a no-op. getCurrentLocation hands out the same
 * object the listener keeps overwriting, so holders of that reference see later fixes without
 * asking again.
 */
package com.cisco.svm.location;

import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

public class SVMLocationManager {

	public static final String SV_CURRENT_LOCATION = "com.cisco.sv.CURRENT_LOCATION";
	/**
	 * Passed as the minTime argument of requestLocationUpdates in start(); the distance below is
	 * the minDistance argument.
	 */
	public static final int DEFAULT_MIN_UPDATE_TIME_MS = 2000; // get updates every 2 seconds or when location has changed significantly
	public static final int DEFAULT_MIN_DISTANCE_INTERVAL_METERS = 5; // get updates every 5 meters
	public static String TAG = "CISCO-LOCATION-MANAGER";
	/**
	 * Created once in the constructor and then mutated in place on every fix rather than replaced.
	 */
	public SVMLocation currentLocation;
	
	private Context context;
	private LocationListener locationListener;
	private LocationManager locationManager;
	/**
	 * Set before registering and cleared before unregistering, so the listeners are added at most
	 * once per start/stop cycle.
	 */
	private boolean isRunning = false;
	GpsStatus.Listener gpsStatusListener;

	public SVMLocationManager(Context context) {
		this.context = context;
		currentLocation = new SVMLocation();
		// Obtained once here and reused by start() and stop(); removeUpdates only affects a
		// listener if the same instances are passed.
		locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setPowerRequirement(Criteria.POWER_HIGH);
		criteria.setSpeedRequired(false);

		// Only onLocationChanged does work; the provider callbacks just log and onStatusChanged is
		// empty.
		locationListener = new LocationListener() {
			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
			}
			@Override
			public void onProviderEnabled(String provider) {
				Log.d(TAG, "Detected that the Location Service was enabled");
			}
			@Override
			public void onProviderDisabled(String provider) {
				Log.d(TAG, "Detected that the Location Service was disabled");
			}
			@Override
			public void onLocationChanged(Location location) {
				// Each field is copied into the existing object instead of allocating a new one,
				// which keeps references from getCurrentLocation current.
				currentLocation.latitude = location.getLatitude();
				currentLocation.longitude = location.getLongitude();
				currentLocation.altitude = location.getAltitude();
				currentLocation.time = location.getTime();
				currentLocation.provider = location.getProvider();
				currentLocation.accuracy = location.getAccuracy();
				currentLocation.speed = location.getSpeed();
				currentLocation.bearing = location.getBearing();
				
				// Sent only after all eight fields are written, so the broadcast carries the
				// values of this single fix.
				broadcastLocation(currentLocation);
			}
		};
		
		// Registered alongside the location listener in start(); its four cases only log, and any
		// other event code falls through the switch unhandled.
		gpsStatusListener = new GpsStatus.Listener()
		{
			@Override
			public void onGpsStatusChanged(int event) {
				
				switch(event) {
			
					case GpsStatus.GPS_EVENT_FIRST_FIX:
						//Event sent when the GPS system has received its first fix since starting. 
						Log.d(TAG, "GPS FIRST FIX: Event sent when the GPS system has received its first fix since starting");
						break;
						
					case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
						//Event sent periodically to report GPS satellite status.	
						Log.d(TAG, "GPS SATELLITE STATUS: Event sent periodically to report GPS satellite status");
						break;
						
					case GpsStatus.GPS_EVENT_STARTED:
						//Event sent when the GPS system has started.
						Log.d(TAG, "GPS STARTED: Event sent when the GPS system has started");
						break;
						
					case GpsStatus.GPS_EVENT_STOPPED:
						//Event sent when the GPS system has stopped.
						Log.d(TAG, "GPS STOPPED: Event sent when the GPS system has stopped");
						break;
				}
			};
		};
		
	}

	/** Adds a location listener to the location manager.
	 */
	public void start() {
		// Guard prevents a second registration when start() is called while already running.
		if (!isRunning) {
			Log.i(TAG, "starting the Location Manager");
			isRunning = true;
			
			// Register the listener with the Location Manager to receive location updates
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, DEFAULT_MIN_UPDATE_TIME_MS, DEFAULT_MIN_DISTANCE_INTERVAL_METERS, locationListener);
			// Status listener is attached after location updates are requested; stop() removes
			// them in the same order.
			locationManager.addGpsStatusListener(gpsStatusListener);
		}
	}

	public void stop() {
		// Calling stop() without a prior start() does nothing, because both listeners are only
		// removed when isRunning is true.
		if (isRunning) {
			Log.i(TAG, "stopping the Location Manager");
			isRunning = false;
			locationManager.removeUpdates(locationListener);
			locationManager.removeGpsStatusListener(gpsStatusListener);
		}
	}

	/**
	 * Returns the live shared instance, not a snapshot; its fields change whenever the next fix
	 * arrives.
	 */
	public SVMLocation getCurrentLocation()
	{
		return currentLocation;
	}

	private void broadcastLocation(SVMLocation location) {

		if (location != null) {
			//broadcast current location to the rest of the app
			Intent locationIntent = new Intent(SV_CURRENT_LOCATION);
			// Restricting the Intent to this app's package means only receivers inside the app get
			// the location.
			locationIntent.setPackage(context.getPackageName());
			// Receivers must read the extras under these exact keys: latitude, longitude,
			// altitude, time, provider, accuracy, speed and bearing.
			locationIntent.putExtra("latitude", location.latitude);
			locationIntent.putExtra("longitude", location.longitude);
			locationIntent.putExtra("altitude", location.altitude);
			locationIntent.putExtra("time", location.time);
			locationIntent.putExtra("provider", location.provider);
			locationIntent.putExtra("accuracy", location.accuracy);
			locationIntent.putExtra("speed", location.speed);
			locationIntent.putExtra("bearing", location.bearing);
			context.sendBroadcast(locationIntent);
		}
	}
}
