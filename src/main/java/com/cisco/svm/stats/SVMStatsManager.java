/*
 * Builds a string map of QoS values, but only between start and stop. start stamps the start time
 * and counts the start. getStats reads wifi, battery, location, player strings, server offset and
 * the event count from the data source. stop clears the stamp and the data source's event list.
 * isRunning gates each path, so a repeated start or stop does nothing.
 */
package com.cisco.svm.stats;

import android.content.Context;
import android.util.Log;

import com.cisco.svm.app.StadiumVisionMobile;
import com.cisco.svm.device.SVMBatteryInfo;
import com.cisco.svm.location.SVMLocation;
import com.cisco.svm.media.NativePlayer;
import com.cisco.svm.net.SVMWifiInfo;

import java.util.HashMap;

/**
 * Collects the SDK's QoS stats (wifi, battery, location, player and event data) from a stats
 * data source while started.
 */
public class SVMStatsManager {
	public static String TAG = "CISCO-STATS-MANAGER";

	private boolean isRunning = false;
	private ISVMStatsDataSource dataSource;

	public SVMStatsManagerStats statsManagerStats;

	public SVMStatsManager(Context context) {
		this.statsManagerStats = new SVMStatsManagerStats();
		// The data source registers its event receivers once, for the life of the manager.
		this.dataSource = new SVMStatsDataSource(context);
	}

	public void start() {
		if (!isRunning) {
			Log.i(TAG, "starting the Stats Manager");
			isRunning = true;
			statsManagerStats.numStarts++;
			// Uptime in getStats is measured from this stamp, so a restart after stop counts again
			// from zero.
			statsManagerStats.startTimeMs = System.currentTimeMillis();
		}
	}

	/**
	 * Drops the events gathered so far.
	 */
	public void stop() {
		if (isRunning) {
			Log.i(TAG, "stopping the Stats Manager");
			isRunning = false;
			// Zero makes getUptimeSecs report 0 while collection is stopped.
			statsManagerStats.startTimeMs = 0;
			dataSource.resetEventList();
		}
	}

	public String getStatsString(StadiumVisionMobile.StatsComponent component) {
		// Goes straight to the native player singleton without checking isRunning, so it answers
		// even while collection is stopped.
		return NativePlayer.getInstance().getStatsString(component);
	}

	/**
	 * Returns an empty map while collection is stopped.
	 */
	public HashMap<String, String> getStats() {
		HashMap<String, String> statsMap = new HashMap<String, String>();

		if (isRunning) {
			// Counts only requests served while running; calls on a stopped manager leave the
			// counter unchanged.
			statsManagerStats.numStatsRequests++;

			SVMWifiInfo wifi = dataSource.getWifiInfo();
			// String.valueOf turns a null SSID, BSSID or AP name into the text "null" rather than
			// throwing.
			statsMap.put("wifiSsid", String.valueOf(wifi.ssid));
			statsMap.put("wifiBssid", String.valueOf(wifi.bssId));
			statsMap.put("wifiApName", String.valueOf(wifi.apName));
			statsMap.put("wifiRssi", Integer.toString(wifi.rssi));

			SVMBatteryInfo battery = dataSource.getBatteryInfo();
			statsMap.put("batteryPercentCharged", Float.toString(battery.percentCharged));

			SVMLocation location = dataSource.getCurrentLocation();
			statsMap.put("locationLatitude", Double.toString(location.latitude));
			statsMap.put("locationLongitude", Double.toString(location.longitude));

			SVMStatsVideoPlayerInfo player = dataSource.getVideoPlayerInfo();
			statsMap.put("playerStats", player.playerStats);
			statsMap.put("svsrStats", player.svsrStats);
			statsMap.put("decoderStats", player.decoderStats);

			statsMap.put("serverTimestampOffsetMs", Long.toString(dataSource.getServerTimestampOffset()));
			statsMap.put("statsEventsCollected", Integer.toString(dataSource.getEventList().size()));
			// Whole seconds since start, truncated: 2999 ms gives 2.
			statsMap.put("statsUptimeSecs", Integer.toString(statsManagerStats.getUptimeSecs()));
		}

		return statsMap;
	}
}
