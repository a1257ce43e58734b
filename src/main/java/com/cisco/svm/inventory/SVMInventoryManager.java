/*
 * Keeps an in-memory inventory of streamers built from three app broadcasts: discovery, info and
 * activity. It marks each streamer as allowed or not against an allow list persisted in shared
 * preferences, and drops entries whose timestamp has not been refreshed within the threshold.
 * start restores the allow settings, registers the receivers and launches the expiry timer; stop
 * cancels the timer and unregisters the receivers. Every change to the streamer list happens while
 * holding the manager's monitor. Additions and expiries broadcast the whole list as a parcelable
 * and also send an inventory log event.
 */
package com.cisco.svm.inventory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.cisco.svm.app.SVMStatus;
import com.cisco.svm.device.SVMDeviceUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

public class SVMInventoryManager {

	/**
	 * TAG also names the SharedPreferences file that holds the allow settings, so changing it
	 * makes saved settings unreachable.
	 */
	public static String TAG = "CISCO-CHANNEL-MANAGER";
	
	
	/**
	 * With a 3000 ms check and a 120000 ms threshold, a silent streamer disappears between about
	 * 120 and 123 seconds after its last refresh.
	 */
	public static int SVM_STREAMER_INVALIDATION_INTERVAL_MS = 3000; // check for stale channels every 3000 ms
	public static int SVM_STREAMER_INVALIDATION_THRESHOLD_MS = 120000; // determine stale channels as > 2 minutes
	
	private Context context;
	private boolean isRunning;
	
	private BroadcastReceiver streamerDiscoveredReceiver;	
	private BroadcastReceiver streamerInfoReceiver;
	private BroadcastReceiver streamerActiveReceiver;

	/**
	 * Holds at most one entry per IP address, because both add paths first look the address up
	 * with findRegisteredStreamer.
	 */
	private ArrayList<SVMStreamer> streamers;
	/**
	 * Only the IP address of these entries is ever compared; restored entries are new objects that
	 * carry just the address.
	 */
	private ArrayList<SVMStreamer> allowedStreamers;

	private Timer timer;
	/**
	 * When true, allowedStreamers is ignored and every streamer is flagged allowed; stays true
	 * until preferences or allowStreamers say otherwise.
	 */
	private boolean allowAllStreamers;
	
	/**
	 * Nothing is tracked until start; the context is used for preferences, receiver registration
	 * and outgoing broadcasts.
	 */
	public SVMInventoryManager(Context context){
		this.context = context;
		isRunning = false;
		streamers = new ArrayList<SVMStreamer>();
		allowedStreamers = new ArrayList<SVMStreamer>();
		timer = null;
		allowAllStreamers = true;
	}
	
	
	/**
	 * Calling start again while running does nothing.
	 */
	public void start(){
		if (!isRunning){
			isRunning = true;
			Log.i(TAG,"Starting SVM Inventory Manager");
			
			SharedPreferences prefs = context.getSharedPreferences(SVMInventoryManager.TAG, Context.MODE_PRIVATE);
			if (prefs != null){
				// restore allowed streamers list
				allowAllStreamers = prefs.getBoolean("allowAllStreamers", true);
				if (!allowAllStreamers){ // prevent restoring allowedStreamers if it's not needed
					int allowedStreamersCount = prefs.getInt("allowedStreamers_count", 0);
					Log.d(SVMInventoryManager.TAG,"Restoring inventory manager with allowedStreamers_count = " + allowedStreamersCount);
					// Reads keys "allowedStreamers_0" up to "allowedStreamers_{count-1}", the same
					// keys saveAllowedStreamers writes; with a count of 2 it reads _0 and _1. A
					// missing key yields an empty address.
					if (allowedStreamersCount > 0){
						for (int i=0; i<allowedStreamersCount; i++){
							String allowedStreamerTag = "allowedStreamers_" + i;
							String allowedStreamerIP = prefs.getString(allowedStreamerTag, "");
							Log.d(SVMInventoryManager.TAG,"Restoring allowed streamer " + i + " : " + allowedStreamerTag + " = " + allowedStreamerIP);
							allowedStreamers.add(new SVMStreamer(allowedStreamerIP));
						}
					}
				}
				else{
					Log.d(SVMInventoryManager.TAG,"All Streamers are allowed");
				}
				// stop does not clear the streamer list, so on a restart the entries kept from
				// before get their flags recomputed here.
				updateAllowedStates();
			}
			
			registerReceivers();
			
			// Runs first with no delay and then every interval. It walks the list backwards so
			// that remove(i) only shifts entries that have already been checked.
			timer = new Timer();
			timer.schedule(new TimerTask(){

				@Override
				public void run() {
					synchronized(SVMInventoryManager.this){
						long current_time = System.currentTimeMillis();
						for (int i=streamers.size()-1; i>=0; i--){
							SVMStreamer streamer = streamers.get(i);
							long streamer_age_ms = current_time - streamer.getTimestamp();
							if (streamer_age_ms > SVM_STREAMER_INVALIDATION_THRESHOLD_MS){
								Log.i(TAG,"Invalidating Streamer server due to inactivity timeout: '" + streamer.getIpAddress() + "'");
								// The expiry event is sent before removal, and a change broadcast
								// follows each removal, so two streamers expiring in one pass
								// produce two change broadcasts.
								broadcastInventoryEvent("EXPIRE", streamer.getIpAddress());
								streamers.remove(i);
								broadcastInventoryChanged();
							}
						}
					}
				}
				
			},0,SVM_STREAMER_INVALIDATION_INTERVAL_MS);
		}
	}
	
	/**
	 * Keeps the streamer list and allow settings in memory; only the timer and receivers are torn
	 * down.
	 */
	public void stop(){
		if (isRunning){
			isRunning = false;
			timer.cancel();
			timer = null;
			unregisterReceivers();
		}
	}
	
	/**
	 * Empties the inventory without sending a change broadcast; the allow list and its saved copy
	 * are left as they are.
	 */
	public void reset(){
		synchronized(this){
			streamers.clear();
		}
	}
	
	/**
	 * The array is sized exactly, so toArray fills and returns it.
	 */
	public SVMStreamer[] getStreamerArray(){
		synchronized(this){
			SVMStreamer[] channelArray = new SVMStreamer[streamers.size()];
			channelArray = streamers.toArray(channelArray);
			return channelArray;
		}
	}
	
	/**
	 * Returns a new list, but its elements are the same streamer objects the manager keeps
	 * updating.
	 */
	public ArrayList<SVMStreamer> getStreamerArrayList(){
		synchronized(this){
			ArrayList<SVMStreamer> channelArrayList = new ArrayList<SVMStreamer>();
			
			for (int i=0; i<streamers.size(); i++){
				channelArrayList.add(streamers.get(i));
			}
			return channelArrayList;
		}
	}
	
	public SVMStatus allowAllStreamers(){
		synchronized(this){
			allowAllStreamers = true;
			// allowedStreamers are disregarded when allowAllStreamers = true
			// but let's still update isAllowed status so that streamers 
			// can be shown as checked in UI (allowed) appropriately
			allowedStreamers.clear();
			updateAllowedStates();
			// With the flag true, saveAllowedStreamers writes only the flag, and start then skips
			// reading the count and address keys.
			saveAllowedStreamers();
		}
		return new SVMStatus();
	}
	
	/**
	 * A null list is rejected with an error status and no state change. An empty list means no
	 * streamer is allowed. Entries are copied by reference into allowedStreamers.
	 */
	public SVMStatus allowStreamers(ArrayList<SVMStreamer> allowedStreamerList){
		if (allowedStreamerList == null){
			return new SVMStatus("Cannot set allowed streamer list; invalid list given");
		}
		else{
			synchronized(this){
				allowAllStreamers = false;
				allowedStreamers.clear();
				for (int i=0; i<allowedStreamerList.size(); i++){
					allowedStreamers.add(allowedStreamerList.get(i));
				}
				updateAllowedStates();
				saveAllowedStreamers();
			}
			return new SVMStatus();
		}
	}
	
	/**
	 * Gathers the distinct, non-null, non-empty upload URLs of allowed streamers in list order;
	 * two allowed streamers sharing a URL give one entry.
	 */
	public ArrayList<String> getAllowedReporterUrls(){
		ArrayList<String> allowedReporterUrlList = new ArrayList<String>(); 
		synchronized(this){
			Iterator<SVMStreamer> streamerIterator = streamers.iterator();
			while (streamerIterator.hasNext()){
				SVMStreamer streamer = streamerIterator.next();
				if (streamer.isAllowed()){
					String reporterUrl = streamer.getStatsUploadUrl();
					if ((reporterUrl != null) && !reporterUrl.equals("") && !allowedReporterUrlList.contains(reporterUrl)){
						allowedReporterUrlList.add(reporterUrl);
					}
				}
			}
			
		}
		return allowedReporterUrlList;
	}
	
	/**
	 * Matching is by IP address only; a streamer whose address is null is not allowed unless all
	 * streamers are.
	 */
	public boolean isStreamerAllowed(SVMStreamer streamerToCheck){
		synchronized(this){
			if (allowAllStreamers){
				return true;
			}
			else {
				SVMStreamer streamerMatch = findStreamerInList(streamerToCheck, allowedStreamers);
				if (streamerMatch != null){
					return true;
				}
				else {
					return false;
				}
			}
		}
	}
	
	/**
	 * A null IP is not allowed unless all streamers are.
	 */
	public boolean isStreamerAllowed(String streamerIP){
		synchronized(this){
			if (allowAllStreamers){
				return true;
			}
			else {
				SVMStreamer streamerMatch = findStreamerByIpInList(streamerIP, allowedStreamers);
				if (streamerMatch != null){
					return true;
				}
				else {
					return false;
				}
			}
		}
	}
	
	public boolean isStreamerRegistered(String streamerIP){
		SVMStreamer streamerMatch = findStreamerByIpInList(streamerIP, streamers);
		if (streamerMatch != null){
			return true;
		}
		else {
			return false;
		}
	}	
	
	
	/**
	 * Each receiver reads its extra, then updates the list and recomputes allowed flags under the
	 * manager's monitor, so a newly added or changed streamer has its flag set before other locked
	 * readers see it.
	 */
	private void registerReceivers(){
		
		
		streamerDiscoveredReceiver = new BroadcastReceiver(){
			@Override
			public void onReceive(Context context, Intent intent) {
				Bundle bundle = intent.getExtras();
				SVMStreamer streamer = (SVMStreamer) bundle.get("com.cisco.sv.STREAMER_DISCOVERED_OBJECT_TAG");
				synchronized(SVMInventoryManager.this){
					addDiscoveredStreamer(streamer);
					updateAllowedStates();
				}
			}
		};
		IntentFilter deviceDiscoveredIntentFilter = new IntentFilter(); 
		deviceDiscoveredIntentFilter.addAction("com.cisco.sv.STREAMER_DISCOVERED_INTENT_TAG");
		SVMDeviceUtils.registerAppReceiver(context, streamerDiscoveredReceiver, deviceDiscoveredIntentFilter);
		
		// register streamer information broadcast receiver
		streamerInfoReceiver = new BroadcastReceiver(){
			@Override
			public void onReceive(Context context, Intent intent) {
				Bundle bundle = intent.getExtras();
				SVMStreamer serverInfo = (SVMStreamer) bundle.get("com.cisco.sv.STREAMER_INFO_OBJECT_TAG");
				synchronized(SVMInventoryManager.this){
					updateStreamerInfo(serverInfo);
					updateAllowedStates();
				}
			}
		};
		IntentFilter serverInfoIntentFilter = new IntentFilter(); 
		serverInfoIntentFilter.addAction("com.cisco.sv.STREAMER_INFO_INTENT_TAG");
		SVMDeviceUtils.registerAppReceiver(context, streamerInfoReceiver, serverInfoIntentFilter);
	
		// register streamer active broadcast receiver (used to refresh the streamer timestamp)
		streamerActiveReceiver = new BroadcastReceiver(){
			@Override
			public void onReceive(Context context, Intent intent) {
				Bundle bundle = intent.getExtras();
				// The activity broadcast carries only an IP string. Unknown addresses are logged
				// and ignored, so activity alone never creates an entry.
				String streamerIP = (String) bundle.get("com.cisco.sv.STREAMER_ACTIVE_OBJECT_TAG");
				synchronized(SVMInventoryManager.this){
					SVMStreamer registeredStreamer = findRegisteredStreamerByIp(streamerIP);
					if (registeredStreamer != null){
						registeredStreamer.refreshTimestamp();
					}
					else {
						Log.i(TAG, "SVMInventoryManager: can not find streamer " + streamerIP + " to update timestamp");
					}
					updateAllowedStates();
				}
			}
		};
		IntentFilter channelActiveIntentFilter = new IntentFilter(); 
		channelActiveIntentFilter.addAction("com.cisco.sv.STREAMER_ACTIVE_INTENT_TAG");
		SVMDeviceUtils.registerAppReceiver(context, streamerActiveReceiver, channelActiveIntentFilter);
			
	}
	
	/**
	 * Each receiver is unregistered in its own try, so a failure on one does not skip the others.
	 */
	private void unregisterReceivers(){
		try{
			context.unregisterReceiver(streamerDiscoveredReceiver);		
		}
		catch(Exception e){
			Log.d(TAG,"could not unregister streamerDiscoveredReceiver; exception");
		}
		try{
			context.unregisterReceiver(streamerInfoReceiver);
		}
		catch(Exception e){
			Log.d(TAG,"could not unregister streamerInfoReceiver; exception");	
		}
		try{
			context.unregisterReceiver(streamerActiveReceiver);
		}
		catch(Exception e){
			Log.d(TAG,"could not unregister streamerActiveReceiver; exception");	
		}
	}
	
	
	 private void updateStreamerInfo(SVMStreamer streamerInfo){
		
		if (streamerInfo == null){
			Log.e(TAG,"Internal Error: Invalid streamer inventory object");
		}
		else{
			// add the new server info to the list of known streamers,
			// or update the existing entry if the streamer is already known
			streamerInfo.refreshTimestamp();
			// Matches by IP address. For an existing entry it copies the fields over, so the
			// stored instance and its allowed flag and announcement fields are kept. A new entry
			// stores the received object itself and sends a change broadcast but no DISCOVER
			// event.
			SVMStreamer streamer = findRegisteredStreamer(streamerInfo);
			if (streamer != null){
				// streamer already exists in list - update timestamp, ip address, interval, upload url
				Log.i(TAG,"updateStreamerInfo: Update existing streamer server: '" + streamerInfo.getIpAddress() + "'" + streamerInfo);
				streamer.setIpAddress(streamerInfo.getIpAddress());
				streamer.setStatsUploadUrl(streamerInfo.getStatsUploadUrl());
				streamer.setStatsSampleIntervalMs(streamerInfo.getStatsSampleIntervalMs());
				streamer.setStatsPublishIntervalMs(streamerInfo.getStatsPublishIntervalMs());
				streamer.setTimestamp(streamerInfo.getTimestamp());
			}
			else {
				Log.i(TAG,"updateStreamerInfo: Adding new streamer server: '" + streamerInfo.getIpAddress() + "'" + streamerInfo);
				streamers.add(streamerInfo);
				broadcastInventoryChanged();
			}
		}
	}
	
	private void addDiscoveredStreamer(SVMStreamer discoveredStreamer){
		
		if (discoveredStreamer == null){
			Log.e(TAG,"Internal Error: Could not add invalid streamer inventory object");
		}
		else {
			// add the new channel to the list of known channels
			// (only if not known already; else just update timestamp)
			SVMStreamer streamer = findRegisteredStreamer(discoveredStreamer);
			if (streamer != null){
				// streamer already exists in list - update timestamp only
				streamer.refreshTimestamp();
			}
			else {
				discoveredStreamer.refreshTimestamp();
				try {
					// A discovered streamer is stored as a clone, unlike info updates, so the list
					// entry is a different object from the one taken out of the intent.
					streamers.add((SVMStreamer) discoveredStreamer.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
				broadcastInventoryChanged();
				broadcastInventoryEvent("DISCOVER",discoveredStreamer.getIpAddress()); 
			}
		}
		
	}

	/**
	 * Sets each entry's flag from allowAllStreamers or from an IP match in allowedStreamers,
	 * overwriting whatever flag the entry arrived with.
	 */
	private void updateAllowedStates(){

		Iterator<SVMStreamer> streamerIterator = streamers.iterator();
		while (streamerIterator.hasNext()){
			SVMStreamer streamer = streamerIterator.next();
			if (allowAllStreamers){
				streamer.setAllowed(true);
			}
			else {
				// check if this streamer is in allowedStreamers
				SVMStreamer streamerMatch = findStreamerInList(streamer, allowedStreamers);
				if (streamerMatch != null){
					streamer.setAllowed(true);
				}
				else {
					streamer.setAllowed(false);
				}
			}
		}
	}
	
	/**
	 * Always writes the flag. Only when it is false does it write the count and one address per
	 * entry, keyed from 0; two entries give count 2 with keys _0 and _1. commit writes
	 * synchronously.
	 */
	private void saveAllowedStreamers(){
		// save allowedStreamers so that it can be restored on start
		SharedPreferences prefs = context.getSharedPreferences(SVMInventoryManager.TAG, Context.MODE_PRIVATE);
		if (prefs != null){
			SharedPreferences.Editor editor = prefs.edit();
			if (editor != null){
				int allowedStreamerCount = allowedStreamers.size();
				editor.putBoolean("allowAllStreamers", allowAllStreamers);
				if (!allowAllStreamers){
					editor.putInt("allowedStreamers_count", allowedStreamerCount);
					int i=0;
					Iterator<SVMStreamer> streamerIterator = allowedStreamers.iterator();
					while (streamerIterator.hasNext()){
						SVMStreamer allowedStreamer = (SVMStreamer) streamerIterator.next();
						String tag = "allowedStreamers_" + i;
						String ip = allowedStreamer.getIpAddress();
						editor.putString(tag, ip);
						i++;
					}
				}
				editor.commit();
			}
		}
	}
	
	private SVMStreamer findRegisteredStreamer(SVMStreamer sentinel){
		return findStreamerInList(sentinel, streamers);
	}
	
	/**
	 * Compares IP strings exactly; a null sentinel address finds nothing, and null list entries
	 * are skipped.
	 */
	private SVMStreamer findStreamerInList(SVMStreamer sentinel, ArrayList<SVMStreamer> streamerList){
		String sentinelIPAddress = sentinel.getIpAddress(); 
		if (sentinelIPAddress != null){
			Iterator<SVMStreamer> streamerIterator = streamerList.iterator();
			while (streamerIterator.hasNext()){
				SVMStreamer streamer = streamerIterator.next();
				if (streamer != null){
					if (streamer.getIpAddress().equals(sentinelIPAddress)){
						return streamer;
					}
				}
			}
		}
		return null;
	}
	
	private SVMStreamer findRegisteredStreamerByIp(String ipAddress){
		return findStreamerByIpInList(ipAddress, streamers);
	}
	
	private SVMStreamer findStreamerByIpInList(String ipAddress, ArrayList<SVMStreamer> streamerList){
		if (ipAddress != null){
			Iterator<SVMStreamer> streamerIterator = streamerList.iterator();
			while (streamerIterator.hasNext()){
				SVMStreamer streamer = streamerIterator.next();
				if (streamer != null){
					if (streamer.getIpAddress().equals(ipAddress)){
						return streamer;
					}
				}
			}
		}
		return null;
	}
	
	
	/**
	 * Iterates the live list, so every caller runs it while holding the manager's monitor; the
	 * parcelable holds the current streamer objects.
	 */
	private void broadcastInventoryChanged(){
		// broadcast the parcelable streamer list
		SVMStreamerList streamerList = new SVMStreamerList();
		Iterator<SVMStreamer> streamerIterator = streamers.iterator();
		while (streamerIterator.hasNext()){
			SVMStreamer streamer = (SVMStreamer) streamerIterator.next();
			streamerList.add(streamer);
		}
		Bundle channelListBundle = new Bundle();
		channelListBundle.putParcelable("com.cisco.sv.INVENTORY_STREAMER_LIST_TAG", streamerList);
		Intent InventoryUpdateIntent = new Intent("com.cisco.sv.INVENTORY_CHANGED");
		InventoryUpdateIntent.putExtras(channelListBundle);
		context.sendBroadcast(InventoryUpdateIntent);
	}
	
	/**
	 * Sends a log event with category INVENTORY and the given type and address; this class uses
	 * the types DISCOVER and EXPIRE.
	 */
	private void broadcastInventoryEvent(String type, String address){
		if (context != null){
			Intent logEventIntent = new Intent("com.cisco.svm.STATS_LOG_EVENT");
			Bundle logEventBundle = new Bundle();
			logEventBundle.putString("category", "INVENTORY");
			logEventBundle.putString("type",type);
			logEventBundle.putString("address", address);
			logEventIntent.putExtras(logEventBundle);
			context.sendBroadcast(logEventIntent);
		}
	}
	
}
