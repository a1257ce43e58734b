package com.cisco.svm.app;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.cisco.svm.audio.SVMAudioManager;
import com.cisco.svm.channel.SVMChannel;
import com.cisco.svm.channel.SVMChannelManager;
import com.cisco.svm.config.SVMConfigManager;
import com.cisco.svm.data.ISVMDataObserver;
import com.cisco.svm.device.SVMBatteryInfo;
import com.cisco.svm.device.SVMDeviceManager;
import com.cisco.svm.device.SVMDeviceUtils;
import com.cisco.svm.file.ISVMFileObserver;
import com.cisco.svm.inventory.SVMInventoryManager;
import com.cisco.svm.inventory.SVMStreamer;
import com.cisco.svm.location.SVMLocation;
import com.cisco.svm.location.SVMLocationManager;
import com.cisco.svm.media.NativePlayer;
import com.cisco.svm.net.SVMNetManager;
import com.cisco.svm.net.SVMNetUtils;
import com.cisco.svm.net.SVMWifiInfo;
import com.cisco.svm.stats.SVMStatsManager;
import com.cisco.svm.stats.SVMStatsManagerStats;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class StadiumVisionMobile extends Application
{
	/* Static members */
	public static final String TAG = "CISCO-APP-CONTEXT";

	public static Context context = null;   // application context
	public static String deviceUUID = null; // device uuid
	public static String appSessionUUID = null; // app session id
	public static String videoSessionUUID = null; // video session id
	public static String sdkVersion = null; // sdk version
	public static boolean isStatsCollectionEnabled = true; // stats collection
	public static final String SVM_CHANNEL_STATE_CHANGED_INTENT_TAG = "com.cisco.svm.CHANNEL_STATE_CHANGED";
	public static final String SVM_CHANNEL_NAME_VALUE_TAG = "channelName";
	public static final String SVM_CHANNEL_STATE_VALUE_TAG = "channelState";
	public static final String SVM_SERVICE_STATE_CHANGED_INTENT_TAG = "com.cisco.svm.SERVICE_STATE_CHANGED";
	public static final String SVM_SERVICE_STATE_CHANGED_REASONS_TAG = "serviceStateChangedReasons";
	public static final String SVM_SERVICE_STATE_VALUE_TAG = "serviceState";
	public static final String SVM_VENUE_CONNECTED_INTENT_TAG = "com.cisco.svm.VENUE_CONNECTED";
	public static final String SVM_VENUE_DISCONNECTED_INTENT_TAG = "com.cisco.svm.VENUE_DISCONNECTED";
	public static final String SVM_ANNOUNCE_GROUP_CHANGED_INTENT_TAG = "com.cisco.svm.ANNOUNCE_GROUP_CHANGED";
	public static final String SVM_ANNOUNCE_GROUP_CHANGED_VALUE_TAG = "announce_group";
	public static final String SVM_INVENTORY_CHANGED_INTENT_TAG = "com.cisco.sv.INVENTORY_CHANGED";
	public static final String SVM_INVENTORY_STREAMER_LIST_TAG = "com.cisco.sv.INVENTORY_STREAMER_LIST_TAG";
	public static final String SVM_STREAMER_INFO_INTENT_TAG = "com.cisco.sv.STREAMER_INFO_INTENT_TAG";
	public static final String SVM_STREAMER_INFO_OBJECT_TAG = "com.cisco.sv.STREAMER_INFO_OBJECT_TAG";
	public static final String SVM_STREAMER_ACTIVE_INTENT_TAG = "com.cisco.sv.STREAMER_ACTIVE_INTENT_TAG";
	public static final String SVM_STREAMER_ACTIVE_OBJECT_TAG = "com.cisco.sv.STREAMER_ACTIVE_OBJECT_TAG";
	public static final String SVM_STREAMER_DISCOVERED_INTENT_TAG = "com.cisco.sv.STREAMER_DISCOVERED_INTENT_TAG";
	public static final String SVM_STREAMER_DISCOVERED_OBJECT_TAG = "com.cisco.sv.STREAMER_DISCOVERED_OBJECT_TAG";
	public static final String SVM_SHARED_PREFS_TAG = "com.cisco.sv.SHARED_PREFS";
	public static final String SVM_WIFI_NETWORK_UP = "com.cisco.svm.action.WIFI_NETWORK_UP";
	public static final String SVM_WIFI_NETWORK_DOWN = "com.cisco.svm.action.WIFI_NETWORK_DOWN";
	public static final String SVM_SERVER_TIMESTAMP_UPDATED_INTENT_TAG = "com.cisco.svm.UPDATED_SERVER_TIMESTAMP";
	public static final String SVM_LOCAL_TIMESTAMP_TAG = "localTimestampMs";
	public static final String SVM_SERVER_TIMESTAMP_TAG = "serverTimestampMs";
	public static final String SVM_SERVER_TIMESTAMP_OFFSET_TAG = "timestampOffsetMs";
	public static final String SVM_VIDEO_PLAYER_EVENT = "com.cisco.svm.VIDEO_PLAYER_EVENT";
	public static final String SVM_STATS_LOG_EVENT = "com.cisco.svm.STATS_LOG_EVENT";
	public static final String SVM_VIDEO_PLAYING_STATE = "PLAYING";
	public static final String SVM_VIDEO_PAUSED_STATE = "PAUSED";
	public static final String SVM_VIDEO_CLOSED_STATE = "CLOSED";
	public static final String SVM_VIDEO_STOPPED_STATE = "STOPPED";
	public static final String SVM_VIDEO_DESTROYED_STATE = "DESTROYED";
	public static final String SVM_VIDEO_RESTARTING_STATE = "RESTARTING";
	public static final int VideoScalingModeAspectFit     = 1;
	public static final int VideoScalingModeAspectFill    = 2;
	public static final int VideoScalingModeFill          = 3;
	// Reason flags for a down service state
	public final static int SVM_SERVICE_STATE_DOWN_REASON_SDK_NOT_RUNNING = 0x01;
	public final static int SVM_SERVICE_STATE_DOWN_REASON_WIFI_DOWN = 0x02;
	public final static int SVM_SERVICE_STATE_DOWN_REASON_NO_CHANNELS = 0x04;
	public final static int SVM_SERVICE_STATE_DOWN_REASON_POOR_QUALITY = 0x08;

	public enum SVMServiceState
	{
		SVM_SERVICE_STATE_DOWN(0),
		SVM_SERVICE_STATE_UP(1);

		private final int state;

		private SVMServiceState(int value)
		{
			state = value;
		}

		public int getValue()
		{
			return state;
		}
	}


	/* Milliseconds of inactivity before the SDK is shut down */
	protected static int inactivityTimeoutMs; // 10 seconds default
	public static final int SVM_DEFAULT_INACTIVITY_TIMEOUT_MS = 10000;

	public enum LogLevel
	{
		NONE,
		ERROR,
		INFO,
		DEBUG,
		TRACE
	}

	public enum LogComponent
	{
		PLAYER,
		SVSR,
		FEC,
		DRM,
		DECODER,
		STATS,
		PLATFORM,
		UTILS,
		JNI,
		APP
	}

	public enum StatsComponent
	{
		PLAYER,
		SVSR,
		DECODER,
		DATA_SERVICE,
		FILE_SERVICE
	}

	/* External app configuration via json object */
	protected static JSONObject config = null;

	/* Is the SDK initialized */
	protected static boolean isInitialized = false;
	/* Is the SDK running (internal modules are currently running) */
	protected static boolean isRunning = false;
	/* Is the SDK globally paused (ie android onPause called) */
	protected static boolean isPaused = false;

	/* Interface to the native player */
	protected static NativePlayer nativeAPI = null;
	protected static int nativePlayerId = 0;

	/* Reference to all SVM managers */
	protected static SVMAudioManager audioManager = null;
	protected static SVMChannelManager channelManager = null;
	protected static SVMNetManager networkManager = null;
	protected static SVMStatsManager statsManager = null;
	protected static SVMDeviceManager deviceManager = null;
	protected static SVMInventoryManager inventoryManager = null;
	protected static SVMLocationManager locationManager = null;
	protected static BroadcastReceiver statsEventReceiver = null;

	/*
	 * Start the SDK
	 *
	 * @param ctx - given application context
	 */
	public static SVMStatus start(Context ctx)
	{
		context = ctx;
		return start();
	}

	/*
	 * Start the SDK
	 */
	public static SVMStatus start()
	{
		Log.d(TAG, "*********** StadiumVisionMobile: start ***********");
		SVMStatus retVal = new SVMStatus();

		if (context == null)
		{
			String err = "No context given to StadiumVisionMobile: verify that 'com.cisco.svm.app.StadiumVision' is given as the application name in the Android manifest.";
			Log.i(TAG, err);
			retVal = new SVMStatus(err);
		}
		else if (isInitialized)
		{
			Log.i(TAG, "StadiumVisionMobile already initialized; returning");
			retVal = new SVMStatus();
		}
		else
		{
			// Set before the rest of startup so startFrameworkModules passes its initialized
			// check. It stays true even if module start later reports an error.
			isInitialized = true;

			deviceUUID = SVMDeviceUtils.getDeviceUUID();

			/* Generate a uuid for this app execution */
			appSessionUUID = java.util.UUID.randomUUID().toString();
			// An empty string, not null, marks that no video is playing. The stats receiver
			// switches between a fresh UUID and "" as the player starts and closes.
			videoSessionUUID = "";

			/* Set the default inactivity timeout */
			inactivityTimeoutMs = SVM_DEFAULT_INACTIVITY_TIMEOUT_MS;

			/* Load the properties file */
			SVMConfigManager confLoader = new SVMConfigManager(context);

			/* Copy the external config only if it hasn't been set */
			if (config == null)
			{
				config = confLoader.getConfigJSONObject();
			}

			/* Initialize the core external SDK interface library */
			nativeAPI = NativePlayer.getInstance();
			nativeAPI.init();
			sdkVersion = nativeAPI.getSdkVersion();

			/* Default to INFO level logging if not overridden */
			nativeAPI.setLogLevel(LogLevel.INFO.ordinal());

			/* Create the global managers */
			networkManager = new SVMNetManager(context);
			channelManager = new SVMChannelManager(context);
			audioManager = new SVMAudioManager(context);
			statsManager = new SVMStatsManager(context);
			deviceManager = new SVMDeviceManager(context);
			inventoryManager = new SVMInventoryManager(context);
			locationManager = new SVMLocationManager(context);

			/* Start the framework modules */
			retVal = startFrameworkModules();

			/* Catch video player events to grab the video session id */
			statsEventReceiver = new BroadcastReceiver()
			{
				@Override
				public void onReceive(Context context, Intent intent)
				{
					Bundle b = intent.getExtras();
					String category = b.getString("category");

					if (category.equals("PLAYER"))
					{
						String type = b.getString("type");

						if (type.equals(SVM_VIDEO_PLAYING_STATE))
						{
							/* Generate a new video session UUID */
							videoSessionUUID = java.util.UUID.randomUUID().toString();
						}
						else if (type.equals(SVM_VIDEO_CLOSED_STATE))
						{
							/* Clear the video session UUID */
							videoSessionUUID = "";
						}
					}
				}
			};

			IntentFilter statsIntentFilter = new IntentFilter();
			statsIntentFilter.addAction(SVM_STATS_LOG_EVENT);
			SVMDeviceUtils.registerAppReceiver(context, statsEventReceiver, statsIntentFilter);
		}

		return retVal;
	}

	/*
	 * Shutdown the SDK.
	 */
	public static SVMStatus shutdown()
	{
		Log.d(TAG, "*********** SVAPP CONTEXT SHUTDOWN ***********");

		/* Remove the stats event receiver */
		try
		{
			context.unregisterReceiver(statsEventReceiver);
		}
		catch (Exception ex)
		{
			Log.d(TAG, "could not unregister statsEventReceiver; exception");
		}

		/* Shutdown the SDK */
		SVMStatus retVal = stopFrameworkModules();

		/* Set the SDK as no longer initialized */
		isInitialized = false;

		return retVal;
	}

	/*
	 * Start a config that is not set yet from the param file, as start() would, so only the
	 * differences need to be given
	 */
	private static void initConfigFromFile()
	{
		if (config == null)
		{
			config = (context != null) ? new SVMConfigManager(context).getConfigJSONObject() : null;
			if (config == null)
			{
				config = new JSONObject();
			}
		}
	}

	/*
	 * Set the current configuration via json object
	 *
	 * @remark Only the differences to the default param file configuration need to be given
	 */
	public static SVMStatus setConfig(JSONObject jsonConfig)
	{
		Log.d(TAG, "setting runtime sdk config with json object");
		SVMStatus svmstatus = new SVMStatus();

		if (jsonConfig == null)
		{
			svmstatus.setError("null json config given");
		}
		else
		{
			initConfigFromFile();

			/* Apply all the given changes */
			Iterator<?> keys = jsonConfig.keys();

			while(keys.hasNext())
			{
				String key = (String)keys.next();

				try
				{
					config.put(key, jsonConfig.get(key));
				}
				catch (JSONException ex)
				{
					ex.printStackTrace();
				}
			}

			/* Only send configuration updated if the context is set */
			if (context != null)
			{
				/* Signal that the configuration has changed */
				Intent configChangedIntent = new Intent("SVMConfigChanged");
				context.sendBroadcast(configChangedIntent);
			}
		}

		return svmstatus;
	}

	/*
	 * Set the current configuration via json string
	 *
	 * @remark Only the differences to the default param file configuration need to be given
	 */
	public static SVMStatus setConfigWithString(String jsonStr)
	{
		Log.d(TAG, "setting runtime sdk config with json string");
		SVMStatus svmstatus = new SVMStatus();

		JSONObject jsonConfig = null;

		try
		{
			jsonConfig = new JSONObject(jsonStr);
		}
		catch (JSONException ex)
		{
			svmstatus.setError("invalid json config; could not parse");
			ex.printStackTrace();
		}

		if (jsonConfig != null)
		{
			initConfigFromFile();

			/* Apply all the given changes */
			Iterator<?> keys = jsonConfig.keys();

			while(keys.hasNext())
			{
				String key = (String)keys.next();

				try
				{
					config.put(key, jsonConfig.get(key));
				}
				catch (JSONException ex)
				{
					ex.printStackTrace();
				}
			}
		}

		/* Only send configuration updated if the context is set */
		if (context != null)
		{
			/* Signal that the configuration has changed */
			Intent configChangedIntent = new Intent("SVMConfigChanged");
			context.sendBroadcast(configChangedIntent);
		}

		return svmstatus;
	}

	/*
	 * Get the current configuration
	 */
	public static JSONObject getConfig()
	{
		return config;
	}

	/*
	 * Get the current state of the underlying platform
	 *
	 * @return SVMServiceState SVM_SERVICE_STATE_DOWN if SDK is not running; otherwise the channel manager's service state
	 */
	public static SVMServiceState getServiceState()
	{
		SVMServiceState retVal = SVMServiceState.SVM_SERVICE_STATE_DOWN;

		if (isRunning && channelManager != null)
		{
			retVal = channelManager.getServiceState();
		}

		return retVal;
	}

	/*
	 * Are we currently connected to a "venue"
	 */
	public static boolean isConnectedToVenue()
	{
		boolean retVal = false;

		if (isRunning && channelManager != null)
		{
			retVal = channelManager.isConnectedToVenue();
		}

		return retVal;
	}

	/*
	 * Is given SVM channel currently valid
	 *
	 * @return true if given channel is currently valid
	 */
	public static boolean isChannelValid(SVMChannel channel)
	{
		boolean retVal = false;

		if (isRunning && channelManager != null)
		{
			retVal = channelManager.isChannelValid(channel);
		}

		return retVal;
	}


	/*
	 * Start all SDK framework modules
	 */
	private static SVMStatus startFrameworkModules()
	{
		Log.d(TAG, "start framework modules");
		SVMStatus retVal = new SVMStatus();

		if (!isInitialized)
		{
			String err = "SVAPP not initialized, cannot start framework modules";
			Log.i(TAG, err);
			retVal.setError(err);
		}
		else if (isRunning)
		{
			String err = "SVAPP already running, returning";
			Log.i(TAG, err);
			retVal.setError(err);
		}
		else
		{
			isRunning = true;

			/* Create the native player instance */
			nativePlayerId = nativeAPI.createVideoPlayerInstance();

			/* Start stats collection */
			if (isStatsCollectionEnabled)
				statsManager.start();

			/* Start the inventory manager */
			inventoryManager.start();

			/* Start the network manager */
			networkManager.start();

			/* Start the channel manager */
			channelManager.start();

			/* Start the device manager */
			deviceManager.start();
		}

		return retVal;
	}

	/*
	 * Stop all SDK framework modules
	 */
	private static SVMStatus stopFrameworkModules()
	{
		Log.d(TAG, "Stopping framework modules");
		SVMStatus retVal = new SVMStatus();

		if (!isInitialized)
		{
			String err = "SVAPP not initialized, cannot stop framework modules";
			Log.d(TAG, err);
			retVal.setError(err);
		}
		else if (!isRunning)
		{
			String err = "SVAPP already shutdown";
			Log.d(TAG, err);
			retVal.setError(err);
		}
		else
		{
			isRunning = false;

			/* Destroy the global audio manager */
			audioManager.destroy();

			/* Stop the device manager */
			deviceManager.stop();

			/* Stop the channel manager */
			channelManager.stop();

			/* Stop the network manager */
			networkManager.stop();

			/* Stop the inventory manager */
			inventoryManager.stop();

			/* Shutdown stats manager */
			statsManager.stop();

			/* Stop the native API */
			nativeAPI.destroy();

			Log.d(TAG, "All framework modules stopped!");
		}

		return retVal;
	}

	/*
	 * Kill the application process
	 */
	public static void killAppProcess()
	{
		shutdown();
		System.runFinalizersOnExit(true);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/*
	 * Get a list of all active video channels
	 */
	public static SVMChannel[] getVideoChannelArray()
	{
		// All channel list getters return null before start() has created the channel manager, not
		// an empty list.
		return (channelManager != null ? channelManager.getVideoChannelArray() : null);
	}

	/*
	 * Get a list of all active video channels
	 */
	public static ArrayList<SVMChannel> getVideoChannelArrayList()
	{
		return (channelManager != null ? channelManager.getVideoChannelArrayList() : null);
	}

	/*
	 * Get a list of all active audio channels
	 */
	public static SVMChannel[] getAudioChannelArray()
	{
		return (channelManager != null ? channelManager.getAudioChannelArray() : null);
	}

	/*
	 * Get a list of all active audio channels
	 */
	public static ArrayList<SVMChannel> getAudioChannelArrayList()
	{
		return (channelManager != null ? channelManager.getAudioChannelArrayList() : null);
	}

	/*
	 * Get a list of all active data channels
	 */
	public static SVMChannel[] getDataChannelArray()
	{
		return (channelManager != null ? channelManager.getDataChannelArray() : null);
	}

	/*
	 * Get a list of all active data channels
	 */
	public static ArrayList<SVMChannel> getDataChannelArrayList()
	{
		return (channelManager != null ? channelManager.getDataChannelArrayList() : null);
	}

	/*
	 * Add a data channel observer to the given data channel
	 */
	public static SVMStatus addDataChannelObserver(String channelName, ISVMDataObserver observer)
	{
		SVMStatus retVal = null;

		if (channelName == null)
		{
			retVal = new SVMStatus("invalid data channel given");
		}
		else if (observer == null)
		{
			retVal = new SVMStatus("invalid data channel observer given");
		}
		else if (!isRunning)
		{
			String err = "StadiumVision Mobile SDK is not running; cannot add data channel observer";
			Log.d(TAG, err);
			retVal = new SVMStatus(err);
		}
		else if (channelManager != null)
		{
			retVal = channelManager.addDataChannelObserver(channelName, observer);
		}
		else
		{
			String err = "Cannot add data channel observer; channel manager not initialized";
			Log.d(TAG, err);
			retVal = new SVMStatus(err);
		}

		return retVal;
	}

	/*
	 * Remove a data channel observer from the given data channel
	 */
	public static SVMStatus removeDataChannelObserver(String channelName, ISVMDataObserver observer)
	{
		SVMStatus retVal = null;

		if (!isRunning)
		{
			String err = "StadiumVision Mobile SDK is not running; cannot remove data channel observer";
			Log.d(TAG, err);
			retVal = new SVMStatus(err);
		}
		else if (channelManager != null)
		{
			retVal = channelManager.removeDataChannelObserver(channelName, observer);
		}
		else
		{
			String err = "Cannot remove data channel observer; channel manager not yet initialized";
			Log.d(TAG, err);
			retVal = new SVMStatus(err);
		}

		return retVal;
	}

	/*
	 * Add a data channel observer to the given data channel
	 */
	public static SVMStatus addDataChannelObserver(SVMChannel channel, ISVMDataObserver observer)
	{
		SVMStatus retVal = null;

		if (channel == null)
		{
			retVal = new SVMStatus("invalid data channel given");
		}
		else if (observer == null)
		{
			retVal = new SVMStatus("invalid data channel observer given");
		}
		else if (!isRunning)
		{
			String err = "StadiumVision Mobile SDK is not running; cannot add data channel observer";
			Log.d(TAG, err);
			retVal = new SVMStatus(err);
		}
		else
		{
			retVal = addDataChannelObserver(channel.name, observer);
		}

		return retVal;
	}

	/*
	 * Remove a data channel observer from the given data channel
	 */
	public static SVMStatus removeDataChannelObserver(SVMChannel channel, ISVMDataObserver observer)
	{
		SVMStatus retVal = null;

		if (!isRunning)
		{
			String err = "StadiumVision Mobile SDK is not running; cannot remove data channel observer";
			Log.d(TAG, err);
			retVal = new SVMStatus(err);
		}
		else
		{
			retVal = removeDataChannelObserver(channel.name, observer);
		}

		return retVal;
	}

	/*
	 * Get a list of all active file channels
	 */
	public static SVMChannel[] getFileChannelArray()
	{
		return (channelManager != null ? channelManager.getFileChannelArray() : null);
	}

	/*
	 * Get a list of all active file channels
	 */
	public static ArrayList<SVMChannel> getFileChannelArrayList()
	{
		return (channelManager != null ? channelManager.getFileChannelArrayList() : null);
	}

	/*
	 * Add a file channel observer to the given file channel
	 */
	public static SVMStatus addFileChannelObserver(String channelName, ISVMFileObserver observer)
	{
		SVMStatus retVal = null;

		if (channelName == null)
		{
			retVal = new SVMStatus("invalid file channel given");
		}
		else if (observer == null)
		{
			retVal = new SVMStatus("invalid file channel observer given");
		}
		else if (!isRunning)
		{
			String err = "StadiumVision Mobile SDK is not running; cannot add file channel observer";
			Log.d(TAG, err);
			retVal = new SVMStatus(err);
		}
		else if (channelManager != null)
		{
			retVal = channelManager.addFileChannelObserver(channelName, observer);
		}
		else
		{
			String err = "Cannot add file channel observer; channel manager not initialized";
			Log.d(TAG, err);
			retVal = new SVMStatus(err);
		}

		return retVal;
	}

	/*
	 * Remove a file channel observer from the given file channel
	 */
	public static SVMStatus removeFileChannelObserver(String channelName, ISVMFileObserver observer)
	{
		SVMStatus retVal = null;

		if (!isRunning)
		{
			String err = "StadiumVision Mobile SDK is not running; cannot remove file channel observer";
			Log.d(TAG, err);
			retVal = new SVMStatus(err);
		}
		else if (channelManager != null)
		{
			retVal = channelManager.removeFileChannelObserver(channelName, observer);
		}
		else
		{
			String err = "Cannot remove file channel observer; channel manager not yet initialized";
			Log.d(TAG, err);
			retVal = new SVMStatus(err);
		}

		return retVal;
	}

	/*
	 * Add a file channel observer to the given file channel
	 */
	public static SVMStatus addFileChannelObserver(SVMChannel channel, ISVMFileObserver observer)
	{
		SVMStatus retVal = null;

		if (channel == null)
		{
			retVal = new SVMStatus("invalid file channel given");
		}
		else if (observer == null)
		{
			retVal = new SVMStatus("invalid file channel observer given");
		}
		else if (!isRunning)
		{
			String err = "StadiumVision Mobile SDK is not running; cannot add file channel observer";
			Log.d(TAG, err);
			retVal = new SVMStatus(err);
		}
		else
		{
			retVal = addFileChannelObserver(channel.name, observer);
		}

		return retVal;
	}

	/*
	 * Remove a file channel observer from the given file channel
	 */
	public static SVMStatus removeFileChannelObserver(SVMChannel channel, ISVMFileObserver observer)
	{
		SVMStatus retVal = null;

		if (!isRunning)
		{
			String err = "StadiumVision Mobile SDK is not running; cannot remove file channel observer";
			Log.d(TAG, err);
			retVal = new SVMStatus(err);
		}
		else
		{
			retVal = removeFileChannelObserver(channel.name, observer);
		}

		return retVal;
	}

	/*
	 * Get local filename from the given URI and Channel name.
	 */

	public static String getFileDistributionLocalFilename(String uri, String channel)
	{
		String retVal = "";
		if (uri == null)
		{
			retVal = "";
			Log.i(TAG, "URI can not be null");
		}
		else if (channel == null)
		{
			retVal = "";
			Log.i(TAG, "channel can not be null");
		}
		else if (!isRunning)
		{
			retVal = "";
			String err = "StadiumVision Mobile SDK is not running; cannot add file channel observer";
			Log.i(TAG, err);
		}
		else
		{
			retVal = channelManager.getFileDistributionLocalFilename(uri, channel);
		}
		return retVal;
	}

	/*
	 * Get Status for given File through URI and Channel name.
	 */
	public static Integer getFileStatusforFilename(String uri, String channel)
	{
		Integer retVal = -1;
		if (uri == null)
		{
			retVal = -1;
			Log.i(TAG, "URI can not be null");
		}
		else if (channel == null)
		{
			retVal = -1;
			Log.i(TAG, "channel can not be null");
		}
		else if (!isRunning)
		{
			retVal = -1;
			String err = "StadiumVision Mobile SDK is not running; cannot get file Status";
			Log.i(TAG, err);
		}
		else
		{
			retVal = channelManager.getFileStatusforFilename(uri, channel);
		}
		return retVal;
	}


	/*
	 * Get the File Distribution Table for given channel
	 */
	public static HashMap<String, Object> getFileDistributionTable(SVMChannel channel)
	{
		HashMap<String, Object> retVal = null;
		if (channel == null)
		{
			Log.i(TAG, "channel can not be null");
		}
		else if (!isRunning)
		{
			String err = "StadiumVision Mobile SDK is not running; cannot get FDT";
			Log.i(TAG, err);
		}
		else
		{
			retVal = channelManager.getFileDistributionTable(channel);
		}
		return retVal;
	}

	/*
	 * Get the File Distribution Table for given channel
	 */
	public static HashMap<String, Object> getFileDistributionTable(String channel)
	{
		HashMap<String, Object> retVal = null;
		if (channel == null)
		{
			Log.i(TAG, "channel can not be null");
		}
		else if (!isRunning)
		{
			String err = "StadiumVision Mobile SDK is not running; cannot get FDT";
			Log.i(TAG, err);
		}
		else
		{
			retVal = channelManager.getFileDistributionTable(channel);
		}
		return retVal;
	}

	/*
	 * Get an array of active SVM Streamers
	 *
	 * @return array of SVMStreamer objects
	 */
	public static SVMStreamer[] getStreamerArray()
	{
		SVMStreamer[] retVal = null;

		if (!isRunning || inventoryManager == null)
		{
			Log.i(TAG, "StadiumVision Mobile SDK is not running; cannot get streamer array");
			retVal = new SVMStreamer[0];
		}
		else
		{
			retVal = inventoryManager.getStreamerArray();
		}

		return retVal;
	}

	/*
	 * Get an array list of active SVM Streamers
	 *
	 * @return an array list of SVMStreamerObjects
	 */
	public static ArrayList<SVMStreamer> getStreamerArrayList()
	{
		ArrayList<SVMStreamer> retVal = null;

		if (!isRunning || inventoryManager == null)
		{
			Log.i(TAG, "StadiumVision Mobile SDK is not running; cannot get streamer list");
			retVal = new ArrayList<SVMStreamer>();
		}
		else
		{
			retVal = inventoryManager.getStreamerArrayList();
		}

		return retVal;
	}

	/*
	 * Set the given list of Streamers as allowed
	 *
	 * @param streamers - list of streamers
	 */
	public static SVMStatus allowStreamers(ArrayList<SVMStreamer> streamers)
	{
		SVMStatus retVal = null;

		if (!isRunning)
		{
			retVal = new SVMStatus("SVM SDK is not running; cannot set to allow Streamers");
		}
		else if (inventoryManager == null)
		{
			retVal = new SVMStatus("Internal error; Inventory Manager is not running");
		}
		else if (streamers == null)
		{
			retVal = new SVMStatus("Invalid streamer list given: cannot set to allow all Streamers");
		}
		else
		{
			retVal = inventoryManager.allowStreamers(streamers);
		}

		return retVal;
	}

	/*
	 * Set all Streamers as allowed
	 */
	public static SVMStatus allowAllStreamers()
	{
		SVMStatus retVal = null;

		if (!isRunning)
		{
			retVal = new SVMStatus("SVM SDK is not running; cannot set to allow all Streamers");
		}
		else if (inventoryManager == null)
		{
			retVal = new SVMStatus("Internal error; Inventory Manager is not running");
		}
		else
		{
			retVal = inventoryManager.allowAllStreamers();
		}

		return retVal;
	}

	/*
	 * Is the given streamer allowed
	 *
	 * @params streamer
	 */
	public static boolean isStreamerAllowed(SVMStreamer streamer)
	{
		boolean retVal = false;

		if (inventoryManager != null)
		{
			retVal = inventoryManager.isStreamerAllowed(streamer);
		}

		return retVal;
	}

	/*
	 * Is the given streamer allowed
	 *
	 * @params ipAddress of the streamer
	 */
	public static boolean isStreamerAllowed(String ipAddress)
	{
		boolean retVal = false;

		if (inventoryManager != null)
		{
			retVal = inventoryManager.isStreamerAllowed(ipAddress);
		}

		return retVal;
	}


	/*
	 * Get a list of reporter urls that are currently allowed
	 */
	public static ArrayList<String> getAllowedReporterUrls()
	{
		ArrayList<String> retVal = new ArrayList<String>();

		if (isRunning && inventoryManager != null)
		{
			retVal = inventoryManager.getAllowedReporterUrls();
		}

		return retVal;
	}

	/*
	 * Get the native player id
	 */
	public static int getNativePlayerId()
	{
		return nativePlayerId;
	}
	
	/**
	 * Gets the Channel Manager State
	 */
	public static int getQuiescentState() {
		return channelManager.gethandle_quiescentState();
	}
	
	/**
	 * Sets the Channel Manager State
	 *
	 * @param quiescentState
	 *  Channel Manager State
	 */
	public static void setQuiescentState(int quiescentState) {
		channelManager.sethandle_quiescentState(quiescentState);
	}

	/*
	 * Get an array list of the logging components
	 */
	public static ArrayList<String> getLogComponentArrayList()
	{
		ArrayList<String> retVal = new ArrayList<String>();

		if (!isRunning)
		{
			String err = "StadiumVision Mobile SDK is not running; cannot get array list of log components";
			Log.d(TAG, err);
		}
		else
		{
			String[] sArray = nativeAPI.getLogComponentArray();
			// Copies the native array into a new list, so the caller may change the list freely.
			retVal = new ArrayList<String>(Arrays.asList(sArray));
		}

		return retVal;
	}

	/*
	 * Get an array of the logging components
	 */
	public static String[] getLogComponentArray()
	{
		String[] retVal = new String[0];

		if (!isRunning)
		{
			String err = "StadiumVision Mobile SDK is not running; cannot get array of log components";
			Log.d(TAG, err);
		}
		else
		{
			retVal = nativeAPI.getLogComponentArray();
		}

		return retVal;
	}

	/*
	 * Get an array list of the logging levels
	 */
	public static ArrayList<String> getLogLevelArrayList()
	{
		ArrayList<String> retVal = new ArrayList<String>();

		if (!isRunning)
		{
			String err = "StadiumVision Mobile SDK is not running; cannot get array list of log components";
			Log.d(TAG, err);
		}
		else
		{
			String[] sArray = nativeAPI.getLogLevelArray();
			retVal = new ArrayList<String>(Arrays.asList(sArray));
		}

		return retVal;
	}

	/*
	 * Get an array of the logging levels
	 */
	public static String[] getLogLevelArray()
	{
		String[] retVal = new String[0];

		if (!isRunning)
		{
			String err = "StadiumVision Mobile SDK is not running; cannot get array of log level";
			Log.d(TAG, err);
		}
		else
		{
			retVal = nativeAPI.getLogLevelArray();
		}

		return retVal;
	}

	/*
	 * Set the current trace level
	 */
	public static SVMStatus setLogLevel(LogLevel level)
	{
		SVMStatus retVal = new SVMStatus();

		if (!isRunning)
		{
			String err = "StadiumVision Mobile SDK is not running; cannot set log level";
			Log.d(TAG, err);
			retVal.setError(err);
		}
		else
		{
			// The ordinals of LogComponent and LogLevel are the native indices, so adding or
			// reordering values in either enum changes what the native side receives.
			nativeAPI.setLogLevel(level.ordinal());
		}

		return retVal;
	}

	/*
	 * Set the current trace level for the given trace component
	 */
	public static SVMStatus setLogLevel(LogComponent component, LogLevel level)
	{
		SVMStatus retVal = new SVMStatus();

		if (!isRunning)
		{
			String err = "StadiumVision Mobile SDK is not running; cannot set log level for component";
			Log.d(TAG, err);
			retVal.setError(err);
		}
		else
		{
			nativeAPI.setComponentLogLevel(component.ordinal(), level.ordinal());
		}

		return retVal;
	}

	/*
	 * Get the IP address of the local device
	 */
	public static String getLocalIpAddress()
	{
		return SVMNetUtils.getLocalIpAddress();
	}

	/*
	 * Get the current stats
	 */
	public static HashMap<String, String> getStats()
	{
		HashMap<String, String> retVal = new HashMap<String, String>();

		if (!isRunning)
		{
			String err = "StadiumVision Mobile SDK is not running; cannot get stats";
			Log.d(TAG, err);
		}
		else
		{
			// Channel stats are added last, so they replace any QoS stat that shares a key.
			HashMap<String, String> qosStats = statsManager.getStats();
			HashMap<String, String> channelStats = channelManager.getStats();

			retVal.putAll(qosStats);
			retVal.putAll(channelStats);
		}

		return retVal;
	}

	/*
	 * Enable stats collection
	 *
	 * @remark Stats collection is currently enabled by default
	 */
	public static SVMStatus enableStatsCollection()
	{
		SVMStatus retVal = new SVMStatus();

		if (!isRunning)
		{
			String err = "StadiumVision Mobile SDK is not running; cannot enable stats collecting";
			Log.d(TAG, err);
			retVal.setError(err);
		}
		else
		{
			isStatsCollectionEnabled = true;
			statsManager.start();
		}

		return retVal;
	}

	/*
	 * Disable stats collection
	 *
	 * @remark Stats collection is currently enabled by default
	 */
	public static SVMStatus disableStatsCollection()
	{
		SVMStatus retVal = new SVMStatus();

		if (!isRunning)
		{
			String err = "StadiumVision Mobile SDK is not running; cannot disable stats collecting";
			Log.d(TAG, err);
			retVal.setError(err);
		}
		else
		{
			isStatsCollectionEnabled = false;
			statsManager.stop();
		}

		return retVal;
	}

	/* TIMER FOR INACTIVITY */
	protected static Timer inactivityTimeoutTimer = null; // Started by onPause(), cancelled by onResume()
	/**
	 * Fires once on a Timer thread, not the main thread, after the app has stayed paused for
	 * inactivityTimeoutMs. It cancels its own timer so no further tasks run on it, then shuts the
	 * SDK down. shutdown() clears isInitialized, so the next onResume() runs start() again in
	 * full.
	 */
	static class InactivityTimerTask extends TimerTask
	{
		@Override
		public void run()
		{
			Log.d(TAG, "********* SVM INACTIVITY TIMEOUT EXPIRED *********");
			inactivityTimeoutTimer.cancel();
			shutdown();
		}
	};

	/**
	 * Replaces any pending timer instead of adding a second one, so repeated onPause() calls leave
	 * exactly one pending shutdown. A timeout of zero or less is reset to the 10000 ms default
	 * before scheduling, and that reset value stays in inactivityTimeoutMs.
	 */
	private static void startInactivityTimer()
	{
		/* Cancel any currently running inactivity timer */
		cancelInactivityTimer();

		/* Start a new inactivity timer */
		inactivityTimeoutTimer = new Timer();
		// Timer.schedule rejects a negative delay, and zero would shut down at once, so both fall
		// back to the default.
		if (inactivityTimeoutMs <= 0)
		{
			inactivityTimeoutMs = SVM_DEFAULT_INACTIVITY_TIMEOUT_MS;
		}
		inactivityTimeoutTimer.schedule(new InactivityTimerTask(), inactivityTimeoutMs);
	}

	/**
	 * Safe to call when no timer exists. Nulling the field lets startInactivityTimer tell a live
	 * timer from a cancelled one.
	 */
	private static void cancelInactivityTimer()
	{
		if (inactivityTimeoutTimer != null)
		{
			inactivityTimeoutTimer.cancel();
			inactivityTimeoutTimer = null;
		}
	}

	/*
	 * Get the current inactivity timeout in milliseconds
	 */
	public static int getInactivityTimeoutMs()
	{
		return inactivityTimeoutMs;
	}

	/*
	 * Set the current inactivity timeout in milliseconds
	 */
	public static void setInactivityTimeoutMs(int timeoutMs)
	{
		// Takes effect only at the next onPause(); a timer already scheduled keeps its old delay.
		// Values of zero or less are stored as given and only replaced with the default when the
		// timer starts.
		inactivityTimeoutMs = timeoutMs;
	}

	@Override
	public void onCreate()
	{
		Log.d(TAG, "********* StadiumVisionMobile: onCreate *********");
		super.onCreate();
	    // Sets the static context that start() requires. It only works when this class is the
	    // application class named in the manifest. Otherwise callers must use start(Context).
	    context = getApplicationContext();
	}

	/**
	 * Called by the host app on each foreground transition. start() returns early when already
	 * initialized, so calling it on every resume is harmless. The pending inactivity shutdown is
	 * cancelled after start(), so a resume that lands within the timeout keeps the running
	 * modules.
	 */
	public static void onResume()
	{
		Log.d(TAG, "********* StadiumVisionMobile: onResume *********");
		if (isPaused)
		{
			Log.d(TAG, "********* StadiumVisionMobile: onResume - WAS PAUSED*********");
			isPaused = false;
		}
		else
		{
			isPaused = false;
		}

		/* Start the sdk if it's not already running */
		start();

		/* Cancel any inactivity timer */
		cancelInactivityTimer();
	}

	/**
	 * When background audio is enabled and audio is playing, no timer is started, so the SDK keeps
	 * running while paused. In every other case the SDK shuts down after inactivityTimeoutMs
	 * unless onResume() comes first.
	 */
	public static void onPause()
	{
		Log.d(TAG, "********* StadiumVisionMobile: onPause *********");
		if (isPaused)
		{
			Log.d(TAG, "********* StadiumVisionMobile: onPause - WAS PAUSED*********");
			isPaused = true;
		}
		else
		{
			isPaused = true;
		}
		if (audioManager != null &&
				audioManager.isBackgroundAudioEnabled() &&
				audioManager.isAudioActive())
		{
			/* If audio is active and the audio player is enabled continue running! */
			Log.d(TAG, "+++***DEBUG****+++ Leave SVM SDK application running to continue background audio!");
		}

		/* Start the inactivity timer */
		else
		{
			startInactivityTimer();
		}
	}

	/**
	 * Uses channelManager without a null check, so it needs start() to have run at least once.
	 */
	public static void onDestroy()
	{
		Log.d(TAG, "********* StadiumVisionMobile: onDestroy *********");
        channelManager.deleteRxFolder();
    }

	/*
	 * Get the shared stadium vision preferences
	 */
	public static SharedPreferences getSharedPreferences()
	{
		SharedPreferences retVal = null;


		if (context == null)
		{
			String err = "No context given to StadiumVisionMobile: cannot get shared preferences";
			Log.d(TAG, err);
		}
		else
		{
			// Returns null when no context has been set yet.
			retVal = context.getSharedPreferences(SVM_SHARED_PREFS_TAG, MODE_PRIVATE);
		}

		return retVal;
	}
	
	/*
	 * Get the UUID of this device
	 */
	public static String getDeviceUUID()
	{
		return deviceUUID;
	}

	/*
	 * Get the UUID of the currently active application
	 */
	public static String getAppSessionUUID()
	{
		return appSessionUUID;
	}

	/*
	 * Get the UUID of the currently active video session
	 */
	public static String getVideoSessionUUID()
	{
		return videoSessionUUID;
	}

	/*
	 * Enable quality monitoring
	 */
	public static SVMStatus enableQualityMonitoring()
	{
		SVMStatus retVal = new SVMStatus();

		if (!isRunning)
		{
			String err = "SVM SDK not running; cannot enable quality monitor";
			Log.d(TAG, err);
			retVal.setError(err);
		}
		else if (channelManager == null)
		{
			String err = "Internal error; Channel Manager not valid";
			Log.d(TAG, err);
			retVal.setError(err);
		}
		else
		{
			retVal = channelManager.enableQualityMonitoring();
		}

		return retVal;
	}

	/*
	 * Disable quality monitoring
	 */
	public static SVMStatus disableQualityMonitoring()
	{
		SVMStatus retVal = new SVMStatus();

		if (!isRunning)
		{
			String err = "SVM SDK not running; cannot disable quality monitor";
			Log.d(TAG, err);
			retVal.setError(err);
		}
		else if (channelManager == null)
		{
			String err = "Internal error; Channel Manager not valid";
			Log.d(TAG, err);
			retVal.setError(err);
		}
		else
		{
			retVal = channelManager.disableQualityMonitoring();
		}

		return retVal;
	}

	/*
	 * Get the current wifi info object
	 */
	public static SVMWifiInfo getWifiInfo()
	{
		SVMWifiInfo retVal = null;

		if (!isRunning || networkManager == null)
		{
			Log.i(TAG, "StadiumVision Mobile SDK is not running; cannot get wifi info");
			retVal = new SVMWifiInfo();
		}
		else
		{
			// Returns the network manager's own object, not a copy. When the SDK is not running it
			// returns a new empty object instead. The location, battery and stats getters below
			// behave the same way.
			retVal = networkManager.wifiInfo;
		}

		return retVal;
	}

	/*
	 * Get the current location information
	 */
	public static SVMLocation getCurrentLocation()
	{
		SVMLocation retVal = null;

		if (!isRunning || locationManager == null)
		{
			Log.i(TAG, "StadiumVision Mobile SDK is not running; cannot get location info");
			retVal = new SVMLocation();
		}
		else
		{
			retVal = locationManager.currentLocation;
		}

		return retVal;
	}

	/*
	 * Get the current battery information
	 */
	public static SVMBatteryInfo getBatteryInfo()
	{
		SVMBatteryInfo retVal = null;

		if (!isRunning || deviceManager == null)
		{
			Log.i(TAG, "StadiumVision Mobile SDK is not running; cannot get battery info");
			retVal = new SVMBatteryInfo();
		}
		else
		{
			retVal = deviceManager.batteryInfo;
		}

		return retVal;
	}

	/*
	 * Get the current stats manager statistics
	 */
	public static SVMStatsManagerStats getStatsManagerStats()
	{
		SVMStatsManagerStats retVal = null;

		if (!isRunning || statsManager == null)
		{
			Log.i(TAG, "StadiumVision Mobile SDK is not running; cannot get stats manager info");
			retVal = new SVMStatsManagerStats();
		}
		else
		{
			retVal = statsManager.statsManagerStats;
		}

		return retVal;
	}

	/*
	 * Get the audio manager
	 */
	public static SVMAudioManager getAudioManager()
	{
		return audioManager;
	}

	/*
	 * Get the channel manager
	 */
	public static SVMChannelManager getChannelManager()
	{
		return channelManager;
	}

	/**
	 * Get the inventory manager
	 */
	public static SVMInventoryManager getInventoryManager()
	{
		return inventoryManager;
	}

	/*
	 * Display a toast message
	 */
	public static void displayMessage(String message)
	{
		if (context == null)
		{
			Log.d(TAG, "No context given to StadiumVisionMobile: cannot display message");
		}
		else
		{
			// Toast must be shown from a thread with a Looper, normally the main thread.
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}
}
