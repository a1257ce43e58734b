/*
 * Declares what a stats source must supply: queued event nodes with a way to reset them, channel,
 * battery, Wi-Fi and location snapshots, a server timestamp offset, and session, SDK, device and
 * license data.
 */
package com.cisco.svm.stats;

import com.cisco.svm.channel.SVMChannelManager;
import com.cisco.svm.device.SVMBatteryInfo;
import com.cisco.svm.location.SVMLocation;
import com.cisco.svm.net.SVMWifiInfo;

import java.util.ArrayList;

import org.codehaus.jackson.node.ObjectNode;
import org.json.JSONObject;

public interface ISVMStatsDataSource {

	/**
	 * Events come back as Jackson ObjectNode entries, while the license config is an org.json
	 * JSONObject, so callers handle both JSON libraries.
	 */
	public ArrayList<ObjectNode> getEventList();
	public void resetEventList();

	public SVMChannelManager getChannelManager();
	public SVMStatsChannelInfo getVideoChannelInfo();
	public SVMStatsChannelInfo getAudioChannelInfo();
	public SVMBatteryInfo getBatteryInfo();
	public SVMWifiInfo getWifiInfo();
	public SVMLocation getCurrentLocation();
	public SVMStatsManagerStats getStatsManagerStats();

	public long getServerTimestampOffset();
	public SVMStatsVideoPlayerInfo getVideoPlayerInfo();

	public String getAppSessionUUID();
	public String getSdkVersion();
	public String getDeviceUUID();
	public JSONObject getLicenseConfig();
}
