/*
 * Tracks the channel lists that a background announcement listener broadcasts, and opens or closes
 * data and file channels in a native player for the observers registered against them. start()
 * registers broadcast receivers and creates the native data and file services with Handler
 * callbacks. It then starts the quality monitor and a listener thread, and opens any channels
 * already registered. stop() closes channels before destroying each native service, then stops the
 * monitor, listener and receivers. Observers sit in two registries keyed by channel name, each
 * entry carrying a CLOSED or OPENED state. An entry opens only once its name appears in the
 * matching channel list, so the open passes are rerun whenever an observer is added, a list
 * arrives or Wi-Fi comes up.
 */
package com.cisco.svm.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cisco.svm.app.SVMStatus;
import com.cisco.svm.app.StadiumVisionMobile;
import com.cisco.svm.app.StadiumVisionMobileHelper;
import com.cisco.svm.audio.SVMAudioManager;
import com.cisco.svm.channel.json.SVMJsonChannelListener;
import com.cisco.svm.data.ISVMDataObserver;
import com.cisco.svm.data.SVMDataChannelState;
import com.cisco.svm.data.SVMDataRegistryEntry;
import com.cisco.svm.device.SVMDeviceUtils;
import com.cisco.svm.file.ISVMFileObserver;
import com.cisco.svm.file.SVMFileChannelState;
import com.cisco.svm.file.SVMFileRegistryEntry;
import com.cisco.svm.media.NativePlayer;
import com.cisco.svm.quality.SVMQualityMonitorManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

public class SVMChannelManager {
	public static String TAG = "CISCO-CHANNEL-MANAGER";

	/**
	 * Used as the announcement port when the config has no announce_port value; see
	 * createListenerThread.
	 */
	public final static int SVM_DEFAULT_CHANNEL_LISTENER_PORT = 5432;
	
	/**
	 * Guards start() and stop() so repeated calls do nothing; while false, getServiceState reports
	 * DOWN and every channel getter returns an empty result.
	 */
	private boolean isRunning = false;
	/**
	 * Set by startListener and cleared by stopListener; keeps startListener from creating a second
	 * thread until stopListener has run.
	 */
	private boolean listenerStarted = false;
	private Context context;
	private Thread listenerThread;
	/**
	 * The Runnable run by listenerThread; getStats reads its counters and stopListener sets its
	 * quit flag. Null before the first start and after stopListener.
	 */
	private SVMChannelListener channelListener = null;

	private BroadcastReceiver wifiStatusReceiver;

	private BroadcastReceiver channelReceiver;

	private BroadcastReceiver serviceStateReceiver;

	private BroadcastReceiver announceGroupReceiver;
	private SVMQualityMonitorManager qualityMonitorManager;

	/**
	 * Latest lists delivered by channelReceiver, each broadcast replacing the reference; the
	 * announcement group receiver clears them. Name lookups and the venue check read these.
	 */
	private SVMChannelList videoChannels;
	private SVMChannelList dataChannels;
	private SVMChannelList fileChannels;
	private SVMChannelList audioChannels;
	private SVMChannelList probeChannels;
	
	/**
	 * Observers per channel name; an entry stays CLOSED until its channel appears in the matching
	 * list and an open pass runs.
	 */
	private HashMap<String, SVMDataRegistryEntry> dataRegistry;
    private HashMap<String, SVMFileRegistryEntry> fileRegistry;
    /**
     * Each Handler is built with no Looper argument inside start(), so native callbacks are
     * handled on the Looper of the thread that called start().
     */
    private Handler dataHandler;
    private Handler fileHandler;
    /**
     * Static, so the native instance and both service handles are shared by every instance of this
     * class; the latest start() call sets them.
     */
    private static NativePlayer nativeAPI;
    private static int dataServiceHandle;
    private static int fileServiceHandle;
    
    /**
     * connectedToVenue records the last state broadcast by updateVenueConnection, so an intent is
     * sent only when the state changes.
     */
    private boolean isWifiUp;
    private boolean connectedToVenue;
    /**
     * Passed to the native file service before each file channel open or close. Starts at 1;
     * openFileChannels sets it to 0 after each open, and Wi-Fi down sets it to 0.
     */
    private int handleQuiescentState;

	/**
	 * Only allocates empty lists, registries and the quality monitor; nothing is registered,
	 * created or started until start().
	 */
	public SVMChannelManager(Context context) {
		this.context = context;
	    this.qualityMonitorManager = new SVMQualityMonitorManager(context);
	    this.videoChannels = new SVMChannelList();
	    this.dataChannels = new SVMChannelList();
	    this.fileChannels = new SVMChannelList();
	    this.audioChannels = new SVMChannelList();
	    this.probeChannels = new SVMChannelList();
	    this.dataRegistry = new HashMap<String, SVMDataRegistryEntry>();
	    this.fileRegistry = new HashMap<String, SVMFileRegistryEntry>();
	    this.isWifiUp = false;
	    this.connectedToVenue = false;
	    this.handleQuiescentState = 1;
	}

	/**
	 * Order matters: receivers and Wi-Fi state come first, and the native instance and both
	 * service handles must exist before openDataChannels and openFileChannels use them.
	 */
	public void start() {
		Log.d(TAG, "ChannelManager Start called, isRunning = " + isRunning);
		if (!isRunning) {
			isRunning = true;

			registerReceivers();
			// Seeded here because the Wi-Fi receiver only updates it when an up or down broadcast
			// arrives.
			this.isWifiUp = StadiumVisionMobile.getWifiInfo().isWifiUp();
			// Forcing false means the next call sends VENUE_CONNECTED if Wi-Fi is up and a list
			// kept from an earlier run is non-empty, and sends nothing otherwise.
			this.connectedToVenue = false;
            updateVenueConnection();
            
    		nativeAPI = NativePlayer.getInstance();
			dataHandler = new Handler() {
  	             @Override
  	             public void handleMessage(Message msg) {
  	            	 handleDataCallback(msg);
  	             }
  		    };
  		    // The returned handle from dataServiceCreate is passed to every later data channel
  		    // call and to dataServiceDestroy in stop().
  		    nativeAPI.registerDataCallback(dataHandler);
		    dataServiceHandle = nativeAPI.dataServiceCreate();
		    
			fileHandler = new Handler() {
	  	             @Override
	  	             public void handleMessage(Message msg) {
	  	            	 handleFileCallback(msg);
	  	             }
	  		    };
  		    nativeAPI.registerFileCallback(fileHandler);
		    fileServiceHandle = nativeAPI.fileServiceCreate();
		    
	        // The listener starts before the open passes; entries whose channel is not listed yet
	        // are skipped and retried when a list broadcast arrives.
	        qualityMonitorManager.start();
			startListener();
			openDataChannels();
			openFileChannels();
		}
	}

	/**
	 * Registry entries are kept; those closed here are marked CLOSED, so a later start() reopens
	 * them.
	 */
	public void stop() {
		Log.d(TAG, "ChannelManager Stop called, isRunning = " + isRunning);
		if (isRunning) {
			isRunning = false;

			closeDataChannels();
			nativeAPI.dataServiceDestroy(dataServiceHandle);
			closeFileChannels();
			nativeAPI.fileServiceDestroy(fileServiceHandle);
			qualityMonitorManager.stop();
			stopListener();
			unregisterReceivers();

		}
	}
	
	/**
	 * Returns DOWN while stopped; otherwise defers to the quality monitor. Every channel getter
	 * returns an empty result unless this is UP.
	 */
	public StadiumVisionMobile.SVMServiceState getServiceState() {
		StadiumVisionMobile.SVMServiceState serviceState = 
				StadiumVisionMobile.SVMServiceState.SVM_SERVICE_STATE_DOWN;
		if (isRunning && (qualityMonitorManager != null)) {
			serviceState = qualityMonitorManager.getServiceState();
		}
		return serviceState;
	}
	
	  public boolean isConnectedToVenue() {
	        return connectedToVenue;
	    }

	  /**
	   * Read just before a file channel is opened or closed, and passed to the native file
	   * service.
	   */
	  public int gethandle_quiescentState() {
		return handleQuiescentState;
	  }  
	  
	  public void sethandle_quiescentState(int state) {
			handleQuiescentState=state;
		  
	  } 	 
	    
	/**
	 * Synchronized on this manager; returns a new array holding the current video list when the
	 * service is UP, or an empty array.
	 */
	public synchronized SVMChannel[] getVideoChannelArray() {
		return copyVideoChannels();
	}

	
	/**
	 * When the service is UP this returns the held list itself, not a copy; otherwise a new empty
	 * list.
	 */
	public synchronized ArrayList<SVMChannel> getVideoChannelArrayList() {
		return videoChannelListIfUp();
	}


	public synchronized SVMChannel[] getDataChannelArray() {
		return copyDataChannels();
	}
	
	
	public synchronized ArrayList<SVMChannel> getDataChannelArrayList() {
		return dataChannelListIfUp();
	}

	
	public synchronized SVMChannel[] getFileChannelArray() {
		return copyFileChannels();
	}
	
	
	public synchronized ArrayList<SVMChannel> getFileChannelArrayList() {
		return fileChannelListIfUp();
	}

	
	public synchronized SVMChannel[] getAudioChannelArray() {
		return copyAudioChannels();
	}
	
	
	public synchronized ArrayList<SVMChannel> getAudioChannelArrayList() {
		return audioChannelListIfUp();
	}


    /**
     * Creates a CLOSED entry on first use or appends to an existing one, refusing an observer
     * already present. A channel not yet announced is opened later, when its list arrives.
     */
    public SVMStatus addDataChannelObserver(String channelName, ISVMDataObserver observer) {
        SVMDataRegistryEntry entry = dataRegistry.get(channelName);
        if (entry == null) {
            entry = new SVMDataRegistryEntry();
            entry.channelName = channelName;
            entry.observers.add(observer);
            entry.state = SVMDataChannelState.CLOSED;
            dataRegistry.put(channelName, entry);
        }
        else {
            if  (entry.containsObserver(observer)) {
                return new SVMStatus("Could not add data observer; observer already registered");
            }
            entry.observers.add(observer);
        }
        
        // Opens this and any other CLOSED entry whose channel is listed; entries already OPENED
        // are left alone.
        openDataChannels();
        
        return new SVMStatus();
    }

    /**
     * Removes one observer; the native channel is closed and the entry dropped only when the last
     * observer leaves.
     */
    public SVMStatus removeDataChannelObserver(String channelName, ISVMDataObserver observer) {
		if (channelName == null) {
          return new SVMStatus("Could not remove data observer; invalid channel name given");
        }

        if (observer == null) {
            return new SVMStatus("Could not remove data observer; invalid observer given");
        }

		SVMDataRegistryEntry entry = dataRegistry.get(channelName);
		if (entry == null) {
            return new SVMStatus("Could not remove data observer; data channel not registered");
        }
		
		if (!entry.containsObserver(observer)) {
            return new SVMStatus("Could not remove data observer; observer not registered");
		}
		
		entry.observers.remove(observer);
		if (entry.observers.size() == 0) {
			// Closing needs the channel's bodyText from the current data list; if the name is no
			// longer listed, an error status is returned and the empty entry stays registered.
			SVMChannel channel = findDataChannel(channelName);
		    if (channel == null) {
                return new SVMStatus("Could not close data channel; could not find observed data channel");
		    }
            nativeAPI.dataChannelClose(dataServiceHandle, channel.bodyText);
            dataRegistry.remove(channelName);
		}

        return new SVMStatus();
    }

    /**
     * Same flow as addDataChannelObserver, for file channels; openFileChannels also sets the
     * receive path and quiescent state when it opens them.
     */
    public SVMStatus addFileChannelObserver(String channelName, ISVMFileObserver observer) {
        SVMFileRegistryEntry entry = fileRegistry.get(channelName);
        if (entry == null) {
            entry = new SVMFileRegistryEntry();
            entry.channelName = channelName;
            entry.observers.add(observer);
            entry.state = SVMFileChannelState.CLOSED;
            fileRegistry.put(channelName, entry);
        }
        else {
            if  (entry.containsObserver(observer)) {
                return new SVMStatus("Could not add file observer; observer already registered");
            }
            entry.observers.add(observer);
        }
        
        openFileChannels();
        
        return new SVMStatus();
    }

	/**
	 * Same checks as the data version; the difference is that the current quiescent state is
	 * passed to the native file service before the channel is closed.
	 */
	public SVMStatus removeFileChannelObserver(String channelName, ISVMFileObserver observer) {
		if (channelName == null) {
	      return new SVMStatus("Could not remove file observer; invalid channel name given");
	    }

	    if (observer == null) {
	        return new SVMStatus("Could not remove file observer; invalid observer given");
	    }

		SVMFileRegistryEntry entry = fileRegistry.get(channelName);
		if (entry == null) {
	        return new SVMStatus("Could not remove file observer; file channel not registered");
	    }
		
		if (!entry.containsObserver(observer)) {
	        return new SVMStatus("Could not remove file observer; observer not registered");
		}
		
		entry.observers.remove(observer);
		if (entry.observers.size() == 0) {
			SVMChannel channel = findFileChannel(channelName);
		    if (channel == null) {
	            return new SVMStatus("Could not close file channel; could not find observed file channel");
			    }

		    // Setting the quiescent state and closing the file channel
			int quiescentState = gethandle_quiescentState();
			nativeAPI.fileChannelSetQuiescentState(fileServiceHandle, quiescentState);
            nativeAPI.fileChannelClose(fileServiceHandle, channel.bodyText);
            fileRegistry.remove(channelName);
		}

	    return new SVMStatus();
    }

	/**
	 * Asks the native file service for the local path of a distributed file; returns an empty
	 * string, after a log line, when either argument is null.
	 */
	public String getFileDistributionLocalFilename(SVMChannel fileChannel, String distributionFileName) {
		String result = "";
		if (fileChannel == null) {
			Log.i(TAG, "Could not find file channel"); 
		} else {
            if (distributionFileName == null) {
				Log.i(TAG, "Missing URI");
            } else {
            	result = nativeAPI.fileChannelGetLocalFilename(fileServiceHandle, fileChannel.bodyText, distributionFileName);
            }
		}
		return result;
	}

	/**
	 * An unlisted name resolves to null and so yields the empty-string result.
	 */
	public String getFileDistributionLocalFilename(String channelName, String distributionFileName) {
		return getFileDistributionLocalFilename(findFileChannel(channelName), distributionFileName);
	}
    
	/**
	 * Returns -1 when the channel or file name is null, otherwise the native status for that file.
	 * Note the native call takes the file name before the channel's bodyText.
	 */
	public Integer getFileStatusforFilename(String fileDistributionName, SVMChannel fileChannel) {
		Integer result  = -1;
		if (fileChannel == null) {
			Log.i(TAG, "Could not find file channel");
		} else {
            if (fileDistributionName == null) {
				Log.i(TAG, "Missing URI");
            } else {
            	result = nativeAPI.fileChannelGetFileStatusforFilename(fileServiceHandle, fileDistributionName, fileChannel.bodyText);
            }
		}
		return result;
	}

	/**
	 * An unlisted name resolves to null and so yields -1.
	 */
	public Integer getFileStatusforFilename(String fileDistributionName, String channelName) {
		return getFileStatusforFilename(fileDistributionName, findFileChannel(channelName));
	}
    
    
	/**
	 * The native call returns the path of a JSON file, not the JSON itself, and Jackson reads that
	 * file into a map. The result is null for a null channel, a null path or any read or parse
	 * error.
	 */
	public HashMap<String, Object> getFileDistributionTable(SVMChannel fileChannel) {
		HashMap<String, Object> result = null;
		if (fileChannel != null) {
			String jsonPath = nativeAPI.getFileDistributionTable(fileServiceHandle, fileChannel.bodyText);
			if (jsonPath != null) {
				File jsonFile = new File(jsonPath);
		        try {
					result = new ObjectMapper().readValue(jsonFile, HashMap.class);
				} catch (JsonGenerationException e) {
					e.printStackTrace();
					result = null;
				} catch (JsonMappingException e) {
					e.printStackTrace();
					result = null;
				} catch (IOException e) {
					e.printStackTrace();
					result = null;
				}
			}
		}
		return result;
	}
	
	public HashMap<String, Object> getFileDistributionTable(String channelName) {
		return getFileDistributionTable(findFileChannel(channelName));
	}
	
	public boolean isChannelValid(SVMChannel channel) {
		// Valid means non-null, from an allowed source, named in any of the five lists, and
		// licensed. The name check holds the same lock as the public getters.
		synchronized(this) {
			return (channel != null && StadiumVisionMobile.isStreamerAllowed(channel.sourceId) &&
					  (SVMChannelUtils.isChannelNameInList(channel.name, videoChannels) ||
					  SVMChannelUtils.isChannelNameInList(channel.name, dataChannels) ||
					  SVMChannelUtils.isChannelNameInList(channel.name, fileChannels) ||
					  SVMChannelUtils.isChannelNameInList(channel.name, audioChannels) ||
					  SVMChannelUtils.isChannelNameInList(channel.name, probeChannels)) &&
					  SVMChannelUtils.isChannelLicensed(channel));
		}
	}

	/**
	 * Always returns a success status; it only forwards to the monitor when one exists.
	 */
	public SVMStatus enableQualityMonitoring() {
		SVMStatus status = new SVMStatus();
		if (qualityMonitorManager != null) {
			qualityMonitorManager.enable();
		}
		return status;
	}

	public SVMStatus disableQualityMonitoring() {
		SVMStatus status = new SVMStatus();
		if (qualityMonitorManager != null) {
			qualityMonitorManager.disable();
		}
		return status;
	}

	/**
	 * String snapshot of the listener's counters; empty when no listener exists, as after
	 * stopListener.
	 */
	public HashMap<String, String> getStats() {
		HashMap<String, String> statsMap = new HashMap<String, String>();
		if (channelListener != null) {
			SVMChannelListenerStats stats = channelListener.stats;
			if (stats != null) {
				statsMap.put("announcementsReceived", Integer.toString(stats.numReceivedMessages));
				statsMap.put("announcementsMissed", Integer.toString(stats.numAnnouncementsMissed));
				statsMap.put("announcementsMalformed", Integer.toString(stats.numMalformedPackets));
				statsMap.put("ipv4Announcements", Integer.toString(stats.numIpv4Messages));
				statsMap.put("ipv6Announcements", Integer.toString(stats.numIpv6Messages));
				statsMap.put("announcementsNotAllowed", Integer.toString(stats.numStreamerNotAllowedMessages));
				statsMap.put("compressedChannelAnnouncementsReceived", Integer.toString(stats.numCompressedMessages));
				statsMap.put("invalidJsonAnnouncements", Integer.toString(stats.numInvalidJsonMessages));
				statsMap.put("versionMismatchAnnouncements", Integer.toString(stats.numAnnouncementVersionMismatches));
				statsMap.put("licenseMismatchAnnouncements", Integer.toString(stats.numLicenseKeyMismatches));
				statsMap.put("channelsAdded", Integer.toString(stats.numChannelsAdded));
				statsMap.put("channelsPruned", Integer.toString(stats.numChannelsPruned));
			}
		}
		
		return statsMap;
	}

	/**
	 * Same keys as getStats, with Integer values instead of strings.
	 */
	public HashMap<String, Object> getStatsObject() {
		HashMap<String, Object> statsMap = new HashMap<String, Object>();
		if (channelListener != null) {
			SVMChannelListenerStats stats = channelListener.stats;
			if (stats != null) {
				statsMap.put("announcementsReceived", Integer.valueOf(stats.numReceivedMessages));
				statsMap.put("announcementsMissed", Integer.valueOf(stats.numAnnouncementsMissed));
				statsMap.put("announcementsMalformed", Integer.valueOf(stats.numMalformedPackets));
				statsMap.put("ipv4Announcements", Integer.valueOf(stats.numIpv4Messages));
				statsMap.put("ipv6Announcements", Integer.valueOf(stats.numIpv6Messages));
				statsMap.put("announcementsNotAllowed", Integer.valueOf(stats.numStreamerNotAllowedMessages));
				statsMap.put("compressedChannelAnnouncementsReceived", Integer.valueOf(stats.numCompressedMessages));
				statsMap.put("invalidJsonAnnouncements", Integer.valueOf(stats.numInvalidJsonMessages));
				statsMap.put("versionMismatchAnnouncements", Integer.valueOf(stats.numAnnouncementVersionMismatches));
				statsMap.put("licenseMismatchAnnouncements", Integer.valueOf(stats.numLicenseKeyMismatches));
				statsMap.put("channelsAdded", Integer.valueOf(stats.numChannelsAdded));
				statsMap.put("channelsPruned", Integer.valueOf(stats.numChannelsPruned));
			}
		}
		
		return statsMap;
	}

	/**
	 * toArray with a right-sized array fills and returns that array, so callers get a separate
	 * array they can hold.
	 */
	private SVMChannel[] copyVideoChannels() {
		if (getServiceState() == StadiumVisionMobile.SVMServiceState.SVM_SERVICE_STATE_UP) {
		    SVMChannel[] channelArray = new SVMChannel[videoChannels.size()];
		    return videoChannels.toArray(channelArray);
		}
		else {
			return new SVMChannel[0];
		}
	}
	
	private ArrayList<SVMChannel> videoChannelListIfUp() {
		if (getServiceState() == StadiumVisionMobile.SVMServiceState.SVM_SERVICE_STATE_UP) {
		    return videoChannels;
		}
		else {
			return new ArrayList<SVMChannel>();
		}
	}

	private SVMChannel[] copyDataChannels() {
		if (getServiceState() == StadiumVisionMobile.SVMServiceState.SVM_SERVICE_STATE_UP) {
		    SVMChannel[] channelArray = new SVMChannel[dataChannels.size()];
		    return dataChannels.toArray(channelArray);
        }
        else {
			return new SVMChannel[0];
        }
	}

	private ArrayList<SVMChannel> dataChannelListIfUp() {
		if (getServiceState() == StadiumVisionMobile.SVMServiceState.SVM_SERVICE_STATE_UP) {
		    return dataChannels;
        }
        else {
			return new ArrayList<SVMChannel>();
        }
	}

	private SVMChannel[] copyFileChannels() {
		if (getServiceState() == StadiumVisionMobile.SVMServiceState.SVM_SERVICE_STATE_UP) {
		    SVMChannel[] channelArray = new SVMChannel[fileChannels.size()];
		    return fileChannels.toArray(channelArray);
        }
        else {
			return new SVMChannel[0];
        }
	}

	private ArrayList<SVMChannel> fileChannelListIfUp() {
		if (getServiceState() == StadiumVisionMobile.SVMServiceState.SVM_SERVICE_STATE_UP) {
		    return fileChannels;
        }
        else {
			return new ArrayList<SVMChannel>();
        }
	}

	private SVMChannel[] copyAudioChannels() {
		if (getServiceState() == StadiumVisionMobile.SVMServiceState.SVM_SERVICE_STATE_UP) {
		    SVMChannel[] channelArray = new SVMChannel[audioChannels.size()];
		    return audioChannels.toArray(channelArray);
        }
        else {
			return new SVMChannel[0];
        }
	}

	private ArrayList<SVMChannel> audioChannelListIfUp() {
		if (getServiceState() == StadiumVisionMobile.SVMServiceState.SVM_SERVICE_STATE_UP) {
		    return audioChannels;
        }
        else {
			return new ArrayList<SVMChannel>();
        }
	}

	/**
	 * Same UP check as the other copies, applied to the probe list.
	 */
	private SVMChannel[] copyProbeChannels() {
		if (getServiceState() == StadiumVisionMobile.SVMServiceState.SVM_SERVICE_STATE_UP) {
		    SVMChannel[] channelArray = new SVMChannel[probeChannels.size()];
		    return probeChannels.toArray(channelArray);
        }
        else {
			return new SVMChannel[0];
        }
	}

	private ArrayList<SVMChannel> probeChannelListIfUp() {
		if (getServiceState() == StadiumVisionMobile.SVMServiceState.SVM_SERVICE_STATE_UP) {
		    return probeChannels;
        }
        else {
			return new ArrayList<SVMChannel>();
        }
	}

	/**
	 * The Bundle carries channelName and dataBytes. A message missing either, or with zero bytes,
	 * is dropped with a log line; otherwise every non-null observer of that channel receives the
	 * same byte array.
	 */
	private void handleDataCallback(Message msg) {
		Bundle data = msg.getData();

		String channelName = data.getString("channelName");
		byte [] dataBytes = data.getByteArray("dataBytes");
		
        if (channelName == null) {
            Log.d(TAG, "ERROR: could not process callback data; invalid channel name given");
            return;
        }
        
        if (dataBytes == null || dataBytes.length == 0) {
            Log.d(TAG,  "ERROR: could not process callback data; invalid data bytes given");
            return;
        }

        SVMDataRegistryEntry entry = dataRegistry.get(channelName);
        if (entry != null) {
        
            for (ISVMDataObserver observer : entry.observers) {
            if (observer == null)  {
                Log.d(TAG, "WARN: could not process forward callback data; invalid observer");
            }
            else {
                observer.onData(channelName, dataBytes);
            }
            }
        } else {
            Log.d(TAG,  "ERROR: could not process data callback; data channel '" + channelName + "' not registered");
        }
    }
	
	/**
	 * fileState is read with Bundle.getInt, which gives 0 when the key is absent, so only
	 * channelName and fileName are checked before forwarding to each observer.
	 */
	private void handleFileCallback(Message msg) {
		Bundle data = msg.getData();
		
		String channelName = data.getString("channelName");
		String fileName = data.getString("fileName");
		Integer fileState = data.getInt("fileState");
				
        if (channelName == null) {
            Log.d(TAG, "ERROR: could not process callback file; invalid channel name given");
            return;
        }
        
        if (fileName == null) {
            Log.d(TAG,  "ERROR: could not process callback file; invalid file name given");
            return;
        }

        SVMFileRegistryEntry entry = fileRegistry.get(channelName);
        if (entry != null) {
        
            for (ISVMFileObserver observer : entry.observers) {
            if (observer == null)  {
                Log.d(TAG, "WARN: could not process forward callback file; invalid observer");
            }
            else {
                observer.onFile(channelName, fileName, fileState);
            }
            }
        } else {
            Log.d(TAG,  "ERROR: could not process file callback; file channel '" + channelName + "' not registered");
        }
    }		


        
	
	/**
	 * Registers four receivers: channel lists, Wi-Fi up and down, service state, which is only
	 * logged, and announcement group changes. unregisterReceivers removes all four.
	 */
	private void registerReceivers() {
		channelReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();

				Bundle extras = intent.getExtras();
				// Each action carries a whole SVMChannelList under channelList that replaces the
				// held list; only data and file lists trigger an open pass, as only they have
				// registries here.
				if (action.equals(SVMChannelListener.SVM_VIDEO_CHANNEL_LIST)) {
					videoChannels = (SVMChannelList) extras.get("channelList");
				}
				else if (action.equals(SVMChannelListener.SVM_DATA_CHANNEL_LIST)) {
					dataChannels = (SVMChannelList) extras.get("channelList");
					openDataChannels();
				}
				else if (action.equals(SVMChannelListener.SVM_FILE_CHANNEL_LIST)) {
					fileChannels = (SVMChannelList) extras.get("channelList");
					openFileChannels();
				}
				else if (action.equals(SVMChannelListener.SVM_AUDIO_CHANNEL_LIST)) {
					audioChannels = (SVMChannelList) extras.get("channelList");
				}
				else if (action.equals(SVMChannelListener.SVM_PROBE_CHANNEL_LIST)) {
					probeChannels = (SVMChannelList) extras.get("channelList");
				}

                // Runs after every list action so the venue flag follows lists becoming empty or
                // non-empty.
                updateVenueConnection();
			}

		};
		IntentFilter filter = new IntentFilter();
		filter.addAction(SVMChannelListener.SVM_VIDEO_CHANNEL_LIST);
		filter.addAction(SVMChannelListener.SVM_DATA_CHANNEL_LIST);
		filter.addAction(SVMChannelListener.SVM_FILE_CHANNEL_LIST);
		filter.addAction(SVMChannelListener.SVM_AUDIO_CHANNEL_LIST);
		filter.addAction(SVMChannelListener.SVM_PROBE_CHANNEL_LIST);
		registerAppReceiver(channelReceiver, filter);

		wifiStatusReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();

				// Wi-Fi up restarts the listener and retries pending opens; startListener does
				// nothing if a listener is still marked started.
				if (action.equals("com.cisco.svm.action.PRIVATE_WIFI_NETWORK_UP")) {
					Log.i(TAG, "wifi up: starting channel announcement listener");
    				isWifiUp = true;
					startListener();
					openDataChannels();
					openFileChannels();
				} else if (action.equals("com.cisco.svm.action.PRIVATE_WIFI_NETWORK_DOWN")) {
					Log.i(TAG, "wifi down: stopping channel announcement listener");
					isWifiUp = false;
					stopListener();
					closeDataChannels();
					sethandle_quiescentState(0);
					closeFileChannels();
					SVMAudioManager audioManager = StadiumVisionMobile.getAudioManager();
					if(audioManager.isAudioActive()) {
				        audioManager.stopAudioChannel();
					}
				}
                updateVenueConnection();
			}
		};
		IntentFilter wifiFilter = new IntentFilter();
		wifiFilter.addAction("com.cisco.svm.action.PRIVATE_WIFI_NETWORK_UP");
		wifiFilter.addAction("com.cisco.svm.action.PRIVATE_WIFI_NETWORK_DOWN");
		registerAppReceiver(wifiStatusReceiver, wifiFilter);

		serviceStateReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Bundle extras = intent.getExtras();
				StadiumVisionMobile.SVMServiceState newState = (StadiumVisionMobile.SVMServiceState) extras.get("serviceState");
				if (newState == StadiumVisionMobile.SVMServiceState.SVM_SERVICE_STATE_UP) {
					Log.i(TAG, "###### APP SERVICE STATE UP");
				}
				else if (newState == StadiumVisionMobile.SVMServiceState.SVM_SERVICE_STATE_DOWN) {
					Log.i(TAG, "###### APP SERVICE STATE DOWN");
				}
			}
		};
		IntentFilter serviceStateFilter = new IntentFilter();
		serviceStateFilter.addAction("com.cisco.svm.SERVICE_STATE_CHANGED");
		registerAppReceiver(serviceStateReceiver, serviceStateFilter);

		/*
		 * Restart the channel listener when the announcement group changes
		 */
		announceGroupReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Stops the listener and empties all five lists before starting a listener for the
				// new group, so channels from the old group can no longer be found by name.
				stopListener();
                videoChannels.clear();
                dataChannels.clear();
                fileChannels.clear();
                audioChannels.clear();
                probeChannels.clear();
				startListener();
			}
		};
		IntentFilter announceGroupFilter = new IntentFilter();
		announceGroupFilter.addAction("com.cisco.svm.ANNOUNCE_GROUP_CHANGED");
		registerAppReceiver(announceGroupReceiver, announceGroupFilter);
		
	}

	private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		// These app-internal actions are registered as not exported from API 33 on.
		SVMDeviceUtils.registerAppReceiver(context, receiver, filter);
	}

	private void unregisterReceivers() {
		// Each unregister has its own try, so one failure, such as a receiver that was never
		// registered, does not stop the others.
		try {context.unregisterReceiver(wifiStatusReceiver);} 
		catch (Exception e) {Log.d(TAG, "could not unregister wifiStatusReceiver; exception");}
		try {context.unregisterReceiver(channelReceiver);} 
		catch (Exception e) {Log.d(TAG, "could not unregister channelReceiver; exception");}
		try {context.unregisterReceiver(serviceStateReceiver);} 
		catch (Exception e) {Log.d(TAG, "could not unregister serviceStateReceiver; exception");}
		try {context.unregisterReceiver(announceGroupReceiver);} 
		catch (Exception e) {Log.d(TAG, "could not unregister announceGroupReceiver; exception");}
	}

	/**
	 * Opens each CLOSED entry whose name is in the current data list and marks it OPENED. The
	 * native call takes the channel's bodyText, not its name. Unlisted entries stay CLOSED and are
	 * retried on the next pass.
	 */
	private void openDataChannels() {

		for (SVMDataRegistryEntry entry : dataRegistry.values()) {
			if (entry == null) {
                Log.e(TAG, "ERROR: Could not close open data channel; invalid registry entry");
				continue;
			}

			if (entry.state == SVMDataChannelState.CLOSED) {
				SVMChannel channel = findDataChannel(entry.channelName);
				if (channel == null) {
                    Log.e(TAG, "ERROR: Could not close open data channel; could not find data channel: '" + entry.channelName + "'");
					continue;
				}

				nativeAPI.dataChannelOpen(dataServiceHandle, channel.bodyText);
                entry.state = SVMDataChannelState.OPENED;
			}
		}
	}
	
	/**
	 * Inverse of openDataChannels; an OPENED entry whose channel is no longer listed is skipped
	 * and stays OPENED.
	 */
	private void closeDataChannels() {
		for (SVMDataRegistryEntry entry : dataRegistry.values()) {

			if (entry == null) {
                Log.e(TAG, "ERROR: Could not close open data channel; invalid registry entry");
				continue;
			}

			if (entry.state == SVMDataChannelState.OPENED) {
				SVMChannel channel = findDataChannel(entry.channelName);
				if (channel == null) {
                    Log.e(TAG, "ERROR: Could not close open data channel; could not find data channel: '" + entry.channelName + "'");
					continue;
				}

				nativeAPI.dataChannelClose(dataServiceHandle, channel.bodyText);
				entry.state = SVMDataChannelState.CLOSED;
			}
		}
	}
	
	/**
	 * After each open, the receive path is set to the app cache directory and the current
	 * quiescent state is passed, then the state is reset to 0. The first file channel opened
	 * therefore gets the constructor's 1, unless sethandle_quiescentState changes it.
	 */
	private void openFileChannels() {
		for (SVMFileRegistryEntry entry : fileRegistry.values()) {

			if (entry == null) {
                Log.e(TAG, "ERROR: Could not close open file channel; invalid registry entry");
				continue;
			}

			if (entry.state == SVMFileChannelState.CLOSED) {
				SVMChannel channel = findFileChannel(entry.channelName);
				if (channel == null) {
                    Log.e(TAG, "ERROR: Could not close open file channel; could not find file channel: '" + entry.channelName + "'");
					continue;
				}

				nativeAPI.fileChannelOpen(fileServiceHandle, channel.bodyText);
				nativeAPI.fileChannelSet_rxfile_path(fileServiceHandle, context.getCacheDir().getAbsolutePath());
				// Setting the quiescent state of the opened file channel
				int quiescentState = gethandle_quiescentState();
				nativeAPI.fileChannelSetQuiescentState(fileServiceHandle, quiescentState);
				entry.state = SVMFileChannelState.OPENED;
				sethandle_quiescentState(0);
			}
		}
	}

    /**
     * Deletes everything under the app cache directory, the receive path set by openFileChannels,
     * and then the directory itself.
     */
    public void deleteRxFolder() {
        Log.d(TAG, "deleteRxFolder: entry");

        // Delete any files present in Rx_Folder and Delete folder
        File folder = new File(context.getCacheDir().getAbsolutePath());

         Log.d(TAG, "Delete path = " + context.getCacheDir().getAbsolutePath());
         deleteRecursively(folder);

        Log.d(TAG, "deleteRxFolder: exit");
    }

    /**
     * Depth-first: children go before their directory, since File.delete removes only empty
     * directories.
     */
    private void deleteRecursively(File folder){
        if (folder.isDirectory()) {
            for(File file : folder.listFiles())
                deleteRecursively(file);
        }
        folder.delete();
    }

	/**
	 * Passes the current quiescent state before each close; after Wi-Fi down that value is 0.
	 * Unlisted OPENED entries are skipped and stay OPENED.
	 */
	private void closeFileChannels() {
		for (SVMFileRegistryEntry entry : fileRegistry.values()) {

			if (entry == null) {
                Log.e(TAG, "ERROR: Could not close open file channel; invalid registry entry");
				continue;
			}

			if (entry.state == SVMFileChannelState.OPENED) {
				SVMChannel channel = findFileChannel(entry.channelName);
				if (channel == null) {
                    Log.e(TAG, "ERROR: Could not close open file channel; could not find file channel: '" + entry.channelName + "'");
					continue;
				}

				// Setting the quiescent state for the file channel and then closing it
				int quiescentState = gethandle_quiescentState();
				nativeAPI.fileChannelSetQuiescentState(fileServiceHandle, quiescentState);
				nativeAPI.fileChannelClose(fileServiceHandle, channel.bodyText);
				entry.state = SVMFileChannelState.CLOSED;
			}
		}
	}
	
	/**
	 * Builds a fresh listener and thread on each start, run at minimum priority.
	 */
	private void startListener() {
		if (!listenerStarted) {
			listenerStarted = true;
			listenerThread = createListenerThread();
			listenerThread.setPriority(Thread.MIN_PRIORITY);
			listenerThread.start();
		}
	}


	/**
	 * The thread is not joined here; ending it is left to the listener's handling of quit.
	 */
	private void stopListener() {
		if (listenerStarted) {
			listenerStarted = false;
			channelListener.quit = true;
			channelListener = null;
		}
	}

	/**
	 * The port comes from the config's announce_port, else 5432. The new listener is stored in
	 * channelListener, and the caller must start the returned thread.
	 */
	private Thread createListenerThread() {

		JSONObject config = StadiumVisionMobile.getConfig();
		String announceGroup = StadiumVisionMobileHelper.getAnnouncementGroup();
		int port = config.optInt("announce_port", SVM_DEFAULT_CHANNEL_LISTENER_PORT);

		channelListener = new SVMJsonChannelListener(context, announceGroup, port);

		Thread listenerThread = new Thread(channelListener);
		return listenerThread;
	}
	
    /**
     * Connected means Wi-Fi up and at least one video, data, file or audio channel listed; probe
     * channels do not count. With Wi-Fi up, 3 file channels and the flag false, one
     * VENUE_CONNECTED is sent; a repeat call sends nothing.
     */
    private void updateVenueConnection()
    {
        if(isWifiUp && (videoChannels.size()>0 || dataChannels.size()>0 || fileChannels.size()>0 || audioChannels.size()>0)) {
            if(!connectedToVenue) {
                connectedToVenue = true;
                Intent venueUpIntent = new Intent("com.cisco.svm.VENUE_CONNECTED");
                context.sendBroadcast(venueUpIntent);
            }
        } else {
            if(connectedToVenue) {
            	connectedToVenue = false;
                Intent venueUpIntent = new Intent("com.cisco.svm.VENUE_DISCONNECTED");
                context.sendBroadcast(venueUpIntent);
            }

        }
    }
    
	SVMChannel findVideoChannel(String channelName) {
		return findChannelByName(channelName, videoChannels);
	}

	SVMChannel findDataChannel(String channelName) {
		return findChannelByName(channelName, dataChannels);
	}

	SVMChannel findFileChannel(String channelName) {
		return findChannelByName(channelName, fileChannels);
	}

	public SVMChannel findAudioChannel(String channelName) {
		return findChannelByName(channelName, audioChannels);
	}

	SVMChannel findProbeChannel(String channelName) {
		return findChannelByName(channelName, probeChannels);
	}

	/**
	 * Linear search by exact name; returns the first match, or null for no match or an empty list.
	 * A null name never matches a channel whose name is non-null.
	 */
	SVMChannel findChannelByName(String channelName, SVMChannelList channelList) {
		for (SVMChannel ch : channelList) {
			if (ch.name.equals(channelName)) {
				return ch;
			}
		}

		return null;
	}
}
