/*
 * Wraps the native media library through JNI, loading it when the class is first used. It exposes
 * a video player, a data service, a file service and a quality monitor. A single process-wide
 * instance keeps the one video player handle that createVideoPlayerInstance stores, and the player
 * methods pass that handle to native code. The service wrappers instead take handles the caller
 * received from the matching create method, and they log arguments and status around each native
 * call. Native code calls the static data, file and quality callbacks, which pack their arguments
 * into a Bundle and post a Message to the Handler registered for that service.
 */
package com.cisco.svm.media;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cisco.svm.app.StadiumVisionMobile;

public class NativePlayer {
	
	public static final int SVM_OK = 0;
	public static final int SVM_ERROR = 1;
	public static final String TAG = "CISCO-NATIVE-PLAYER";

	/**
	 * Stays -1 until createVideoPlayerInstance runs; open, play, pause, stop, seek, close and
	 * destroy all pass this value without checking it.
	 */
	private int videoPlayerHandle = -1;
	//address of the native callback function
	public int ciscoSetCallbacksFuncAddr = -1;

	//use getInstance() instead
	private NativePlayer() {
		// Library loading in the static block runs at class initialization, before this
		// constructor, so the native call here is already linked.
		ciscoSetCallbacksFuncAddr = native_video_player_get_callback_function_address();
	}

	private static NativePlayer instance = null;
	/**
	 * Creates the instance lazily on the first call and returns that same instance on every later
	 * call.
	 */
	public static NativePlayer getInstance()
	{		
		if(instance == null) {
			instance = new NativePlayer();
		}		
		return instance;
	}

	static {
		// Runs once when the class is initialized; if the library cannot be found,
		// System.loadLibrary throws UnsatisfiedLinkError and no native method here is usable.
		System.loadLibrary("vojni_svmobile");
	}

	//native functions
	private native void native_init();
	private native String native_get_version();
	private native int native_video_player_create();
	private native int native_video_player_open(int handle, String uri, int bandwidth);
	private native int native_video_player_play(int handle);
	private native int native_video_player_pause(int handle);
	private native int native_video_player_stop(int handle);
	private native int native_video_player_seek_relative(int handle, long millis);
	private native int native_video_player_seek_absolute(int handle, long millis);
	private native int native_video_player_close(int handle);
	private native int native_video_player_destroy(int handle);
	private native String native_get_stats_string(int component);
	private native String[] native_get_component_list();
	private native String[] native_get_log_level_list();
	private native int native_set_log_level(int level);
	private native int native_set_component_log_level(int component, int level);
	private native int native_check_channel(String channelBodyText);
	private native int native_set_option(String optionName, int optionValue);
	private native int native_get_option(String optionName);
	private native String native_get_ip_address();
	private native int native_video_player_get_callback_function_address();
	
	/**
	 * Numeric component ids passed to native_get_stats_string; getStatsString maps each
	 * StatsComponent enum value onto one of these.
	 */
	private static final int STATS_PLAYER = 0;
	private static final int STATS_SVSR = 1;
	private static final int STATS_DECODER = 2;
	private static final int STATS_DATA_SERVICE = 3;
	private static final int STATS_FILE_SERVICE = 4;

	/* Data Service for event Service */
	private native int native_data_service_create();
	private native int native_data_service_open(int handle, String svmURIstr);
	private native int native_data_service_close(int handle, String svmURIstr);
	private native int native_data_service_destroy(int handle);
	private native String native_data_service_get_stats_string(String null_string, int callback_handle);
	/**
	 * Static because the static dataCallback reads it; registerDataCallback overwrites it, so only
	 * the most recently registered Handler receives data.
	 */
	static Handler dataHandler;

	/*File Service for assets distribution */
	private native int native_file_service_create();
	private native int native_file_service_open(int handle, String svmURIstr);
	private native int native_file_service_close(int handle, String svmURIstr);
	private native int native_file_service_destroy(int handle);
	private native String native_file_service_get_stats_string(String null_string, int callback_handle);
	private native int native_file_service_handle_background(int handle, int isbackgrounded);
	private native int native_file_service_set_rxfile_path(int handle, String svmURIstr);
	private native String native_file_service_get_fdt_filename(int handle, String svmURIstr);
	private native String native_file_service_get_local_filename(int handle, String svmURIstr, String urlstr);
	private native int native_file_service_getfilestatus_filename(int handle, String svmURIstr, String urlstr);
	static Handler fileHandler;
	
	/* Quality Monitor Service */
	private native int native_quality_monitor_create();
	private native int native_quality_monitor_open(int handle, String quality_channel, int initial_quality);
	private native int native_quality_monitor_close(int handle, String quality_channel);
	private native int native_quality_monitor_destroy(int handle);
	static Handler qualityHandler;

	//JNI Wrapper implementations
	public int init() {
		// Whatever native_init does, the wrapper always reports SVM_OK.
		native_init();
		return SVM_OK;
	}
	
	public String getSdkVersion() {
		return native_get_version();
	}

	public int createVideoPlayerInstance() {
		// Each call replaces the stored handle, so later player calls target the newest native
		// player.
		videoPlayerHandle = native_video_player_create();
		return videoPlayerHandle;
	}

	public String[] getLogComponentArray() {
		return native_get_component_list();
	}

	public String[] getLogLevelArray() {
		return native_get_log_level_list();
	}

	public void setLogLevel(int level) {
		native_set_log_level(level);
	}
	
	public void setComponentLogLevel(int component, int level) {
		native_set_component_log_level(component,level);
	}
	
	public boolean isChannelSupported(String channelBodyText) {
		// Only a native result of exactly 0 counts as supported; any other value, such as 1, gives
		// false.
		return (native_check_channel(channelBodyText) == 0);
	}

	public int open(String uri, int bandwidth) {
		// The native status is discarded and SVM_OK is returned; play, pause, stop, seek, close
		// and destroy below follow the same pattern.
		native_video_player_open(videoPlayerHandle, uri, bandwidth);
		return SVM_OK;
	}

	public int play() {
		native_video_player_play(videoPlayerHandle);
		return SVM_OK;
	}

	public int pause() {
		native_video_player_pause(videoPlayerHandle);
		return SVM_OK;
	}

	public int stop() {
		native_video_player_stop(videoPlayerHandle);
		return SVM_OK;
	}

	public int seekRelative(int timeMs) {
		// The int milliseconds value is widened to the long the native signature takes, so it is
		// limited to the int range of about ±24.8 days.
		native_video_player_seek_relative(videoPlayerHandle, timeMs);
		return SVM_OK;
	}

	public int seekAbsolute(int timeMs) {
		native_video_player_seek_absolute(videoPlayerHandle, timeMs);
		return SVM_OK;
	}

	public String getStatsString(StadiumVisionMobile.StatsComponent component) {
		// Stays empty if the enum value reaches the default branch; a null component throws
		// NullPointerException at the switch, as any enum switch does.
		String statsString = "";

		switch(component) {
			case PLAYER:
				statsString = native_get_stats_string(STATS_PLAYER);
				break;

			case SVSR:
				statsString = native_get_stats_string(STATS_SVSR);
				break;

			case DECODER:
				statsString = native_get_stats_string(STATS_DECODER);
				break;

			case DATA_SERVICE:
				statsString = native_get_stats_string(STATS_DATA_SERVICE);
				break;
			
			case FILE_SERVICE:
				statsString = native_get_stats_string(STATS_FILE_SERVICE);
				break;

			default:
				Log.e(NativePlayer.TAG, "invalid stats component given");
		}

		return statsString;
	}

	public int close() {
		native_video_player_close(videoPlayerHandle);
		return SVM_OK;
	}
	
    public int destroy() {
    	native_video_player_destroy(videoPlayerHandle);
		return SVM_OK;
	}

    /* Data Service Wrapper */
    public int dataServiceCreate() {
		Log.d(TAG, "creating data service instance");
		// The returned handle identifies this data service instance and must be passed to
		// dataChannelOpen, dataChannelClose and dataServiceDestroy.
		int handle = native_data_service_create();
		Log.d(TAG, "returning data service handle = " + handle);
		return handle;
	}

    public int dataChannelOpen(int handle, String channelText) {
    	Log.d(TAG, "opening data channel: handle = " + handle + ", channelText = " + channelText);
    	// Unlike the player wrappers, the native status is returned to the caller as is.
    	int status = native_data_service_open(handle, channelText);
    	Log.d(TAG, "returning status response = " + status);
    	return status;
    }

    public int dataChannelClose(int handle, String channelText) {
    	Log.d(TAG, "closing data channel: handle = " + handle + ", channelText = " + channelText);
    	int status = native_data_service_close(handle, channelText);
    	Log.d(TAG, "returning status response = " + status);
    	return status;
    }

    public int dataServiceDestroy(int handle) {
    	Log.d(TAG, "destroying data service: handle = " + handle);
		int status = native_data_service_destroy(handle);
		Log.d(TAG, "returning status response = " + status);
		return status;
	}
    
    public void registerDataCallback(Handler handler) {
    	// Replaces any previously registered data Handler for all later dataCallback calls.
    	dataHandler = handler;
	}  
	
	/**
	 * Called from native code for each data message; the receiving Handler reads the Bundle keys
	 * channelName and dataBytes.
	 */
	public static void dataCallback(String channelName, byte[] message) {
		//don't log the data we receive!
		
		Bundle bundle = new Bundle();
		bundle.putString("channelName", channelName);
		bundle.putByteArray("dataBytes", message);

		// Message.obtain reuses a pooled Message; sendToTarget calls the registered Handler, so
		// registerDataCallback must have run before native data arrives.
		Message msg = Message.obtain();
		msg.setData(bundle);
		msg.setTarget(dataHandler);
		msg.sendToTarget();
	}

    public int fileServiceCreate() {
		Log.d(TAG, "creating file service instance");
		// Handle used by every fileChannel method and by fileServiceDestroy.
		int handle = native_file_service_create();
		Log.d(TAG, "returning file service handle = " + handle);
		return handle;
	}
	
    public int fileChannelOpen(int handle, String channelText) {
    	Log.d(TAG, "opening file channel: handle = " + handle + ", channelText = " + channelText);
    	int status = native_file_service_open(handle, channelText);
    	Log.d(TAG, "returning status response = " + status);
    	return status;
    }
	
    public int fileChannelSet_rxfile_path(int handle, String rxfile_path) {
    	Log.d(TAG, "set rxfile path channel: handle = " + handle + ", path = " + rxfile_path);
    	// Passes the receive-file path to native code for this file service handle.
    	int status = native_file_service_set_rxfile_path(handle, rxfile_path);
    	Log.d(TAG, "returning status response = " + status);
    	return status;
    }
    
	public String getFileDistributionTable(int handle, String locationText) {
		Log.d(TAG, "get FileDistributionTable ");
		// Returns the file name the native layer reports for the given location text, passed
		// through unchanged.
		String fileName = native_file_service_get_fdt_filename(handle, locationText) ;
		Log.d(TAG, "returning result = " + fileName);
		return fileName;
	}
	
	public String fileChannelGetLocalFilename(int handle, String channelText, String fileNamestr) {
		Log.d(TAG, "get local filename for channel: " + channelText + ", path = " + fileNamestr);
		// Asks native code for the local file name of fileNamestr on the given channel and returns
		// it unchanged.
		String fileName = native_file_service_get_local_filename(handle, channelText, fileNamestr) ;
		Log.d(TAG, "returning result = " + fileName);
		return fileName;
		
	}
	
	public int fileChannelGetFileStatusforFilename(int handle, String channelText, String fileNamestr) {
		// Status is logged after the call, with no log line before it.
		int fileStatus = native_file_service_getfilestatus_filename(handle, channelText, fileNamestr) ;
		Log.d(TAG, "returning file fileStatus = " + fileStatus);
		return fileStatus;
	}
	
	public int fileChannelSetQuiescentState(int handle, int quiescentState) {
		Log.d(TAG, "setting QuiescentState = " + quiescentState);
		// The quiescent state is passed as the native isbackgrounded flag, and its status is
		// returned without the log line the other wrappers write.
		return native_file_service_handle_background(handle,quiescentState);
	}
	
    public int fileChannelClose(int handle, String channelText) {
    	Log.d(TAG, "closing file channel: handle = " + handle + ", channelText = " + channelText);
    	int status = native_file_service_close(handle, channelText);
    	Log.d(TAG, "returning status response = " + status);
    	return status;
    }
    
    public int fileServiceDestroy(int handle) {
    	Log.d(TAG, "destroying file service: handle = " + handle);
		int status = native_file_service_destroy(handle);
		Log.d(TAG, "returning status response = " + status);
		return status;
	}
    
    public void registerFileCallback(Handler handler) {
    	fileHandler = handler;
	}
    
	/**
	 * Called from native code when a file's state changes; the data is posted to the Handler from
	 * registerFileCallback.
	 */
	public static void fileCallback(String channelName, String fileName, int fileStatus) {
		Log.d(TAG, "RECEIVED FILE CALLBACK FROM JNI! channelName = " + channelName);
		Bundle bundle = new Bundle();
		bundle.putString("channelName", channelName);
		bundle.putString("fileName", fileName);
		// The status is stored under the key fileState, not fileStatus, so receivers must read
		// that key.
		bundle.putInt("fileState", fileStatus);

		Message msg = Message.obtain();
		msg.setData(bundle);
		// Like dataCallback, this needs a Handler already registered, here through
		// registerFileCallback.
		msg.setTarget(fileHandler);
		msg.sendToTarget();
	}
	
	/* Quality Monitor Wrapper */
    public int qualityMonitorCreate() {
		Log.d(TAG, "creating quality monitor instance");
		// Handle required by qualityMonitorOpen, qualityMonitorClose and qualityMonitorDestroy.
		int handle = native_quality_monitor_create();
		Log.d(TAG, "returning quality monitor handle = " + handle);
		return handle;
	}
	
    public int qualityMonitorOpen(int handle, String channelName, int initial) {
    	Log.d(TAG, "opening quality monitor channel: handle = " + handle + ", channelText = " + channelName);
    	// The initial quality value is passed straight to native code together with the channel
    	// name.
    	int status = native_quality_monitor_open(handle, channelName, initial);
    	Log.d(TAG, "returning status response = " + status);
    	return status;
    }
	
    public int qualityMonitorClose(int handle, String channelText) {
    	Log.d(TAG, "closing quality monitor channel: handle = " + handle + ", channelText = " + channelText);
    	int status = native_quality_monitor_close(handle, channelText);
    	Log.d(TAG, "returning status response = " + status);
    	return status;
    }
    
    public int qualityMonitorDestroy(int handle) {
    	Log.d(TAG, "destroying quality monitor: handle = " + handle);
		int status = native_quality_monitor_destroy(handle);
		Log.d(TAG, "returning status response = " + status);
		return status;
	}
    
    public void registerQualityCallback(Handler handler) {
    	// Replaces any earlier quality Handler; qualityCallback always posts to the most recent
    	// one.
    	qualityHandler = handler;
	}
    
	/**
	 * Called from native code; the Handler receives the Bundle keys channelName and qualityStatus,
	 * and the call is logged at info level rather than debug.
	 */
	public static void qualityCallback(String channelName, int qualityStatus) {
		Log.i(TAG, "RECEIVED QUALITY CALLBACK FROM JNI! channelName = " + channelName + ", qualityStatus = " + qualityStatus);
		Bundle bundle = new Bundle();
		bundle.putString("channelName", channelName);
		bundle.putInt("qualityStatus", qualityStatus);

		Message msg = Message.obtain();
		msg.setData(bundle);
		msg.setTarget(qualityHandler);
		msg.sendToTarget();
	}
}
