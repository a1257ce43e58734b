/*
 * Collects stats events broadcast inside the app and tracks video and audio playback state for a
 * stats reporter. The constructor registers two receivers. The first turns each stats log event
 * bundle into a JSON node stamped with a server-adjusted timestamp and appends it to the event
 * list; on PLAYER or AUDIO events it also updates that channel's state. The second stores the
 * server timestamp offset used for those stamps. Getters assemble snapshots of channel state,
 * uptime and player stats, or read them from StadiumVisionMobile, and the event list grows until
 * resetEventList clears it.
 */
package com.cisco.svm.stats;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.cisco.svm.app.StadiumVisionMobile;
import com.cisco.svm.app.StadiumVisionMobileHelper;
import com.cisco.svm.channel.SVMChannel;
import com.cisco.svm.channel.SVMChannelManager;
import com.cisco.svm.device.SVMBatteryInfo;
import com.cisco.svm.location.SVMLocation;
import com.cisco.svm.net.SVMWifiInfo;
import com.cisco.svm.time.SVMTimeUtils;
import com.cisco.svm.device.SVMDeviceUtils;

import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.json.JSONObject;

public class SVMStatsDataSource implements ISVMStatsDataSource {

	/**
	 * Receivers are registered at construction, so events start accumulating as soon as the object
	 * exists.
	 */
	public SVMStatsDataSource(Context appContext) {
		registerReceivers(appContext);
	}

	/**
	 * Returns the live list itself, so a caller's view reflects later appends and clears.
	 */
	public ArrayList<ObjectNode> getEventList() {
		return eventList;
	}

	public void resetEventList() {
		eventList.clear();
	}

	public SVMStatsChannelInfo getVideoChannelInfo() {
		SVMStatsChannelInfo vci = new SVMStatsChannelInfo();
		vci.setChannel(videoChannel);
		vci.setState(videoState);
		// The video session UUID comes from StadiumVisionMobile, whereas the audio one is
		// generated here on each AUDIO PLAYING event.
		vci.setSessionUUID(StadiumVisionMobile.getVideoSessionUUID());
		// Uptime is computed at call time, so each snapshot reflects the moment it was taken.
		vci.setSessionUptimeSecs(videoUptimeSecs());
		return vci;
	}

	public SVMStatsChannelInfo getAudioChannelInfo() {
		SVMStatsChannelInfo aci = new SVMStatsChannelInfo();
		aci.setChannel(audioChannel);
		aci.setState(audioState);
		aci.setSessionUUID(audioSessionUUID);
		aci.setSessionUptimeSecs(audioUptimeSecs());
		return aci;
	}

	public String getAppSessionUUID() {
		return StadiumVisionMobile.getAppSessionUUID();
	}

	public String getSdkVersion() {
		return StadiumVisionMobile.sdkVersion;
	}

	public JSONObject getLicenseConfig() {
		return StadiumVisionMobile.getConfig();
	}

	public String getDeviceUUID() {
		return StadiumVisionMobile.getDeviceUUID();
	}

	public SVMWifiInfo getWifiInfo() {
		return StadiumVisionMobile.getWifiInfo();
	}

	public SVMBatteryInfo getBatteryInfo() {
		return StadiumVisionMobile.getBatteryInfo();
	}

	public SVMLocation getCurrentLocation() {
		return StadiumVisionMobile.getCurrentLocation();
	}

	public SVMStatsManagerStats getStatsManagerStats() {
		return StadiumVisionMobile.getStatsManagerStats();
	}

	public SVMChannelManager getChannelManager() {
		return StadiumVisionMobile.getChannelManager();
	}

	public long getServerTimestampOffset() {
		return serverTimestampOffset;
	}

	public SVMStatsVideoPlayerInfo getVideoPlayerInfo() {
		// Player stats strings are only fetched while video or audio is playing
		if (videoPlaying || audioPlaying) {
			videoPlayerInfo.playerStats = StadiumVisionMobileHelper.getStatsString(StadiumVisionMobile.StatsComponent.PLAYER);
			videoPlayerInfo.svsrStats = StadiumVisionMobileHelper.getStatsString(StadiumVisionMobile.StatsComponent.SVSR);
			videoPlayerInfo.decoderStats = StadiumVisionMobileHelper.getStatsString(StadiumVisionMobile.StatsComponent.DECODER);
		} else {
			videoPlayerInfo.playerStats = "";
			videoPlayerInfo.svsrStats = "";
			videoPlayerInfo.decoderStats = "";
		}

		// The same instance is overwritten and returned on every call, so references kept from
		// earlier calls see the newest values.
		return videoPlayerInfo;
	}

	private void registerReceivers(Context appContext) {
		statsEventReceiver = new BroadcastReceiver() {
	        @Override
	        public void onReceive(Context context, Intent intent) {
	        	Bundle extras = intent.getExtras();
	        	// Every received event is recorded before any state tracking, including categories
	        	// other than PLAYER and AUDIO.
	        	recordBundleEvent(extras);

	            // track channel state maintained for video and audio
	        	String category = extras.getString("category");
	            // Types other than PLAYING and CLOSED leave the tracked state unchanged.
	            if (category.equals("PLAYER")) {
	                String type = extras.getString("type");

	                if (type.equals("PLAYING")) {
	                	videoChannel = extras.getParcelable("channel");
	                	videoState = type;
	                	// A repeated PLAYING resets the start time, restarting the uptime count.
	                	videoStartTimeMs = System.currentTimeMillis();
	                	videoPlaying = true;
	                } else if (type.equals("CLOSED")) {
	                	videoChannel = null;
	                	videoState = type;
	                	videoStartTimeMs = 0;
	                	videoPlaying = false;
	            	}
	            } else if (category.equals("AUDIO")) {
	                String type = extras.getString("type");

	                if (type.equals("PLAYING")) {
	                	audioChannel = extras.getParcelable("channel");
	                	audioState = type;
	                	audioStartTimeMs = System.currentTimeMillis();
	                	// Before the first AUDIO PLAYING this field is null; after a CLOSED it is
	                	// an empty string.
	                	audioSessionUUID = UUID.randomUUID().toString();
	                	audioPlaying = true;
	                } else if (type.equals("CLOSED")) {
	                	audioChannel = null;
	                	audioState = type;
	                	audioStartTimeMs = 0;
	                	audioSessionUUID = "";
	                	audioPlaying = false; 
	            	}
	            }
	        }
	    };

	    IntentFilter intentFilter = new IntentFilter();
	    intentFilter.addAction("com.cisco.svm.STATS_LOG_EVENT");
	    SVMDeviceUtils.registerAppReceiver(appContext, statsEventReceiver, intentFilter);

	    timestampOffsetReceiver = new BroadcastReceiver() {
	        @Override
	        public void onReceive(Context context, Intent intent) {
	            Bundle extras = intent.getExtras();                
	            // Bundle.getLong returns 0 when the key is absent, which resets the offset.
	            serverTimestampOffset = extras.getLong("timestampOffsetMs");
	        }
	    };

	    intentFilter = new IntentFilter();
	    intentFilter.addAction("com.cisco.svm.UPDATED_SERVER_TIMESTAMP");
	    SVMDeviceUtils.registerAppReceiver(appContext, timestampOffsetReceiver, intentFilter);

	}

	private void addEvent(ObjectNode node) {
		if (eventList != null) {
			eventList.add(node);
		}
	}

	private void recordBundleEvent(Bundle bundle) {
		// Get a set of keys from the bundle
		Set<String> keys = bundle.keySet();
		ObjectNode node = this.objectMapper.createObjectNode();

		for (String key : keys) {
			// Each non-null value is stored as its toString form, so numbers and parcelables such
			// as the channel become strings, and null values are dropped.
			Object value = bundle.get(key);

			if (value != null) {
				node.put(key, value.toString());
			}
		}

		// Add timestamp
		node.putObject("timestamp");
		// The empty timestamp object is filled in place with the current time adjusted by the
		// offset, which stays 0 until the offset broadcast arrives.
		SVMTimeUtils.buildJsonTimestampObjWithOffset((ObjectNode)node.get("timestamp"), serverTimestampOffset);

		// Add event
        addEvent(node);
	}

	private int videoUptimeSecs() {
		if (videoStartTimeMs != 0) {
			// Integer division truncates to whole seconds: a start at 1,000,000 ms with a current
			// time of 1,065,500 ms gives 65,500 / 1000 = 65. A start time of 0 marks no active
			// session and yields 0.
			return (int) ((System.currentTimeMillis() - videoStartTimeMs) / 1000);
		} else {
			return 0;
		}
	}

	private int audioUptimeSecs() {
		if (audioStartTimeMs != 0) {
			// Same computation as the video uptime, using the audio start time, which is set on
			// AUDIO PLAYING and reset to 0 on CLOSED.
			return (int) ((System.currentTimeMillis() - audioStartTimeMs) / 1000);
		} else {
			return 0;
		}
	}

	private BroadcastReceiver     statsEventReceiver;
	private BroadcastReceiver     timestampOffsetReceiver;

	private ArrayList<ObjectNode> eventList = new ArrayList<ObjectNode>();
	private ObjectMapper objectMapper = new ObjectMapper();

	long                serverTimestampOffset = 0; // msec, updated by the server timestamp broadcast

	SVMStatsVideoPlayerInfo videoPlayerInfo = new SVMStatsVideoPlayerInfo();
	/**
	 * This flag and audioPlaying decide whether getVideoPlayerInfo fetches live stats strings or
	 * returns empty ones.
	 */
	boolean videoPlaying = false;

	private String audioSessionUUID;
	private SVMChannel videoChannel;
	private String videoState;
	private long videoStartTimeMs;

	private SVMChannel audioChannel;
	private String audioState;
	private long audioStartTimeMs;

	boolean audioPlaying;
}
