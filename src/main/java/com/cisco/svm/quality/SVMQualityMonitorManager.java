/*
 * Decides whether the streaming service is up or down from private-wifi state and from channel
 * quality reported by the native player. start() and enable() together bring monitoring up: a
 * native quality monitor is created, a Handler receives its callbacks, and receivers listen for
 * channel-list, wifi and channel-state broadcasts. Each selection pass opens at most one channel
 * for monitoring, a probe channel in preference to a video channel, and monitoring is closed while
 * a video plays or wifi is down. Each quality report or broadcast recomputes a bitmask of down
 * reasons, and only real up/down transitions broadcast the new state and a stats log event.
 */
package com.cisco.svm.quality;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cisco.svm.app.StadiumVisionMobile;
import com.cisco.svm.channel.SVMChannel;
import com.cisco.svm.channel.SVMChannelList;
import com.cisco.svm.channel.SVMChannelListener;
import com.cisco.svm.channel.SVMChannelUtils;
import com.cisco.svm.media.NativePlayer;
import com.cisco.svm.device.SVMDeviceUtils;

import java.util.HashMap;

/*
 * Quality monitoring opens a probe channel (or, failing that, a video channel) in the native
 * quality monitor and uses the reported channel quality, together with the private WiFi network
 * state, to decide whether the SVM service is up or down. Service state changes are broadcast.
 * */

public class SVMQualityMonitorManager 
{   
    public static final String TAG = "QUALITY-MON";
    
    public static final int SVM_QUALITY_MON_DELAYED_START_MS = 4000;
    
    private Context context;
    
    /**
     * isEnabled and isStarted are the two caller-controlled switches; isRunning is true only while
     * the native monitor and receivers exist, which startMonitoring allows only when enabled.
     */
    private boolean isEnabled;
    private boolean isStarted;
    private boolean isRunning;
    
    private BroadcastReceiver wifiStatusReceiver;
    private BroadcastReceiver channelReceiver;
    private BroadcastReceiver channelStateReceiver;    

    /**
     * Starts UP in the constructor; only setServiceUp and setServiceDown change it, and each acts
     * only on a real transition.
     */
    private StadiumVisionMobile.SVMServiceState serviceState; 
    public static final int SVM_SERVICE_DOWN_DEBOUNCE_TIME_SECS = 3;
    public static final int SVM_SERVICE_DOWN_DEBOUNCE_TIME_MS = 1000;    
    
    /**
     * Set by channel-state broadcasts; while true, monitorFirstEnabledChannel opens nothing.
     */
    private boolean isVideoPlaying;
    /**
     * Latest lists delivered by the channel-list broadcasts; each is replaced whole, not merged.
     */
    private SVMChannelList videoChannelList;
    private SVMChannelList dataChannelList;
    private SVMChannelList probeChannelList;
    /**
     * Channels currently open in the native quality monitor; entries are added in
     * openMonitorChannel and removed only through closeMonitorChannelInList.
     */
    private SVMChannelList monitoredChannelList;
    
    /**
     * Values carried in the qualityStatus field of native callbacks; only DOWN counts as a down
     * reason, and only GOOD lets the service come back up.
     */
    public static final int SVM_QUALITY_MON_CHANNEL_STATUS_GOOD = 0;
    public static final int SVM_QUALITY_MON_CHANNEL_STATUS_BAD = 1;
    public static final int SVM_QUALITY_MON_CHANNEL_STATUS_DOWN = 2;    
    
    public static final int SVM_QUALITY_WIFI_DOWN = 0;
    public static final int SVM_QUALITY_WIFI_UP = 1;            
    /**
     * Holds the most recent status from any channel, overwritten on each report rather than
     * combined across channels.
     */
    private int channelQualityStatus; // one of the SVM_QUALITY_MON_CHANNEL_STATUS_* values

    private int wifiStatus; // one of the SVM_QUALITY_WIFI_* values
    
    /**
     * A later report for the same name replaces the earlier one.
     */
    private HashMap<String, Integer> channelQualityMap; // HashMap of channel name => channel quality status
  
    /**
     * Static, so the player instance and monitor handle are shared by every instance of this
     * class; both are set in startMonitoring.
     */
    private static NativePlayer nativeAPI;
    private Handler qualityHandler; // receives quality callbacks from the native player
    private static int qualityMonitorHandle; // handle to active quality monitor
            
    public SVMQualityMonitorManager(Context context)
    {
        // Only initialises state; no native monitor or receiver exists until start() is called
        // while enabled.
        this.context = context;         
        
        // at startup, monitoring is enabled but not started
        isStarted = false;
        
        isEnabled = true;
        
        serviceState = StadiumVisionMobile.SVMServiceState.SVM_SERVICE_STATE_UP; // start with service UP
                
        videoChannelList = new SVMChannelList();
        dataChannelList = new SVMChannelList();
        probeChannelList = new SVMChannelList();           
        
        monitoredChannelList = new SVMChannelList();
        channelQualityMap = new HashMap<String, Integer>();        
        
        channelQualityStatus = SVM_QUALITY_MON_CHANNEL_STATUS_GOOD;
        wifiStatus = SVM_QUALITY_WIFI_DOWN;
    }
    
    private void startMonitoring()
    {
        // Guarded so repeated start() or enable() calls do not create a second native monitor or
        // register receivers twice.
        if (isEnabled && !isRunning) {
            
            isRunning = true;       
            isVideoPlaying = false;   // assume no video playing here
            // Forcing DOWN before setServiceUp makes setServiceUp see a transition, so every fresh
            // start broadcasts an UP state and logs SERVICE_UP.
            serviceState = StadiumVisionMobile.SVMServiceState.SVM_SERVICE_STATE_DOWN; // start disconnected            
            setServiceUp();          
                        
            nativeAPI = NativePlayer.getInstance();            
            // Created without a Looper argument, so it binds to the calling thread's Looper and
            // handleQualityMessage runs on that thread.
            qualityHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {                    
                    handleQualityMessage(msg);
                };
            };
            nativeAPI.registerQualityCallback(qualityHandler);    
            // The stored handle identifies this monitor in every later open, close and destroy
            // call.
            qualityMonitorHandle = nativeAPI.qualityMonitorCreate();
            registerReceivers();
        }
        
        // always initialize wifi status at this point
        wifiStatus = (StadiumVisionMobile.getWifiInfo().isWifiUp() ? SVM_QUALITY_WIFI_UP : SVM_QUALITY_WIFI_DOWN);
    }
    
    private void stopMonitoring()
    {
        if (isRunning) {
            isRunning = false; 
            
            // Channels are closed before the monitor handle is destroyed, since each close call
            // passes that handle.
            closeAllMonitorChannels();
            nativeAPI.qualityMonitorDestroy( qualityMonitorHandle );
            
            // quality monitoring has stopped, so the receivers are no longer needed
            unregisterReceivers();
        }
    }

    public void start()
    {
        // isStarted is recorded even when disabled, so a later enable() can resume monitoring.
        isStarted = true;
        startMonitoring();
    }
    
    public void stop() 
    {
        // Clearing isStarted keeps a later enable() from restarting monitoring.
        isStarted = false;   
        stopMonitoring(); 
    }

    public void enable()
    {
        isEnabled = true;
        
        // Restarts only if the caller had started monitoring; start() does not pick a channel, so
        // one is chosen here from whatever lists are held.
        if (isStarted && !isRunning) {
            start();
            monitorFirstEnabledChannel();
        }
    }
    
    public void disable()
    {
        isEnabled = false;  
        // isStarted stays set, so enable() can bring monitoring back.
        if (isRunning) {
            stopMonitoring();            
        }
    }
    
    /*
     * Records the quality status reported for a channel and re-evaluates the service state
     */   
    public void updateChannelQualityStatus(String channelName, int status)
    {       
        // Called from handleQualityMessage with a native report; the map and latest status are
        // written under the lock, while updateServiceState runs after it is released.
        Log.i(TAG, "updateChannelQualityStatus " + channelName + " to " + Integer.toString(status)); 
        synchronized(this) {
            channelQualityMap.put(channelName, status);         
            channelQualityStatus = status;
        }
        updateServiceState();    
    }
    
    public StadiumVisionMobile.SVMServiceState getServiceState()
    {
        // Returns the cached state without recomputing; it changes only through setServiceUp and
        // setServiceDown.
        return serviceState;
    }
    
    // -----------------------------------------------------
    // RECEIVERS
    // -----------------------------------------------------
    
    private void registerReceivers()
    {
        // Receiver for SVMChannelList events
        channelReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                Bundle extras = intent.getExtras();

                // Each action carries its list under the channelList extra; the filter below
                // admits only these three actions, so exactly one branch runs.
                if (action.equals(SVMChannelListener.SVM_VIDEO_CHANNEL_LIST)) {
                    SVMChannelList videoChannelList = (SVMChannelList) extras.get("channelList"); 
                    SVMQualityMonitorManager.this.onVideoChannelList(videoChannelList);                    
                }       
                if (action.equals(SVMChannelListener.SVM_DATA_CHANNEL_LIST)) {                
                    SVMChannelList dataChannelList = (SVMChannelList) extras.get("channelList"); 
                    SVMQualityMonitorManager.this.onDataChannelList(dataChannelList); 
                }

                if (action.equals(SVMChannelListener.SVM_PROBE_CHANNEL_LIST)) {
                    SVMChannelList probeChannelList = (SVMChannelList) extras.get("channelList"); 
                    SVMQualityMonitorManager.this.onProbeChannelList(probeChannelList);        
                }    
            }
        };
        // The three receivers are created and registered together here and removed together in
        // unregisterReceivers, so they exist only while monitoring runs.
        IntentFilter channelFilter = new IntentFilter();
        channelFilter.addAction(SVMChannelListener.SVM_VIDEO_CHANNEL_LIST);
        channelFilter.addAction(SVMChannelListener.SVM_DATA_CHANNEL_LIST); 
        channelFilter.addAction(SVMChannelListener.SVM_PROBE_CHANNEL_LIST); 
        SVMDeviceUtils.registerAppReceiver(context, channelReceiver, channelFilter);
        
        // Receiver for private wifi network up/down events
        wifiStatusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();   
                
                // Wifi up tries to open a monitor channel at once; wifi down closes every
                // monitored channel, and either way the service state is then recomputed, where
                // down contributes reason bit 2.
                if (action.equals("com.cisco.svm.action.PRIVATE_WIFI_NETWORK_UP")) {
                    SVMQualityMonitorManager.this.wifiStatus = SVM_QUALITY_WIFI_UP;
                    monitorFirstEnabledChannel(); // wifi is up, so start monitoring a channel
                } else if (action.equals("com.cisco.svm.action.PRIVATE_WIFI_NETWORK_DOWN")) {                   
                    SVMQualityMonitorManager.this.wifiStatus = SVM_QUALITY_WIFI_DOWN;                    
                    closeAllMonitorChannels();  
                }
                updateServiceState(); 
                                                        
            }
        };
        IntentFilter wifiStatusFilter = new IntentFilter();
        wifiStatusFilter.addAction("com.cisco.svm.action.PRIVATE_WIFI_NETWORK_UP"); 
        wifiStatusFilter.addAction("com.cisco.svm.action.PRIVATE_WIFI_NETWORK_DOWN");
        SVMDeviceUtils.registerAppReceiver(context, wifiStatusReceiver, wifiStatusFilter);
        
        // Receiver for video channel state changes
        channelStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                Bundle extras = intent.getExtras();

                // Extras carry channelState and channelName strings, read in
                // onVideoChannelStateChanged.
                if (action.equals("com.cisco.svm.CHANNEL_STATE_CHANGED")) {
                    SVMQualityMonitorManager.this.onVideoChannelStateChanged(extras);
                }
            }
        };
        IntentFilter channelStateFilter = new IntentFilter();
        channelStateFilter.addAction("com.cisco.svm.CHANNEL_STATE_CHANGED");
        SVMDeviceUtils.registerAppReceiver(context, channelStateReceiver, channelStateFilter);
    }

    private void unregisterReceivers()
    {
        try {
            // Each receiver is unregistered in its own try so a failure on one does not leave the
            // others registered.
            context.unregisterReceiver(wifiStatusReceiver);
        } catch (Exception e) {
            Log.d(TAG, "could not unregister wifiStatusReceiver; exception");
        }
        
        try {
            context.unregisterReceiver(channelReceiver);
        } catch (Exception e) {
            Log.d(TAG, "could not unregister channelReceiver; exception");
        }
        
        try {
            context.unregisterReceiver(channelStateReceiver);
        } catch (Exception e) {
            Log.d(TAG, "could not unregister channelStateReceiver; exception");
        }
    }
    
    private void handleQualityMessage(Message message)
    {
        Bundle messageData = message.getData();
        String channelName = messageData.getString("channelName");
        // Bundle.getInt yields 0 when the key is absent, which equals the GOOD status.
        int channelStatus  = messageData.getInt("qualityStatus");
        // A report without a channel name is dropped without touching status or service state.
        if (channelName == null) {
            Log.d(TAG, "ERROR: could not process callback data; invalid channel name given");
            return;
        }        
            
        updateChannelQualityStatus(channelName, channelStatus);  
    }    
    
    // -----------------------------------------------------
    // CHANNEL EVENT LISTENERS
    // -----------------------------------------------------
    
    private void onVideoChannelList(SVMChannelList videoChannelList)
    {
        // Lists that arrive while not running are dropped, so the held lists keep their earlier
        // contents.
        if (!isRunning) {
            Log.e(TAG, "Quality Monitor cannot process updated channel list; not running");  
            return;
        }
        
        synchronized(this) { 
            this.videoChannelList = videoChannelList;       
            // Pruning under the lock closes monitored channels that left both the video and probe
            // lists, then reselects one.
            pruneMonitoredChannels();
        }
        updateServiceState();
    }
    
    // stops monitoring while video plays and resumes monitoring when the video is closed
    private void onVideoChannelStateChanged(Bundle intentExtras)
    {
        // The channel is looked up in the current video list; c is null when the name is not a
        // known video channel, and then no channel is closed by name on CLOSED.
        String channelState = (String) intentExtras.get("channelState");      
        String channelName = (String) intentExtras.get("channelName");
        
        synchronized(this) {
        
            SVMChannel c = SVMChannelUtils.findChannelByNameInList(channelName, videoChannelList);
            boolean isUnderQualityMonitoring = SVMChannelUtils.isChannelNameInList(channelName, monitoredChannelList);
                    
            if (channelState.equals("PLAYING")) {
                isVideoPlaying = true;
                closeAllMonitorChannels(); // close any currently quality monitored channels until we close the video
            } else if (channelState.equals("CLOSED")) {            
                isVideoPlaying = false;
                if (isUnderQualityMonitoring && c != null) {
                    closeMonitorChannelInList(c, monitoredChannelList);    
                }  
                
                // if at this point, we have no channels to monitor, then set the service up
                if (monitoredChannelList.size() == 0) {
                    Log.i(TAG, "onVideoChannelStateChanged - stopping playback with no channels to monitor - set channel state up " + channelName);
                    // With nothing left monitored, the service is set UP and the status reset to
                    // GOOD, so a DOWN from the closed channel is not passed into the next
                    // openMonitorChannel call, which sends this status.
                    setServiceUp();
                    channelQualityStatus = SVM_QUALITY_MON_CHANNEL_STATUS_GOOD;
                }
                
                // isVideoPlaying is already false here, so this may open a channel if wifi is up.
                monitorFirstEnabledChannel();
            }
        }    
    }
    
    private void onDataChannelList(SVMChannelList dataChannelList)
    {
        if (!isRunning) {
            Log.e(TAG, "Quality Monitor cannot process updated channel list; not running");  
            return;
        }
        
        // The data list is stored but takes no part in channel selection or pruning; only the
        // service state is recomputed.
        synchronized(this) { this.dataChannelList = dataChannelList; }
        updateServiceState();
    }
    
    private void onProbeChannelList(SVMChannelList probeChannelList)
    {   
        if (!isRunning) {
            Log.e(TAG, "Quality Monitor cannot process updated channel list; not running");  
            return;
        }    
        
        synchronized(this) { 
            // A new probe list can drop a monitored probe or add a ready one, so pruning also
            // reselects.
            this.probeChannelList = probeChannelList;  
            pruneMonitoredChannels();
        }
        updateServiceState();
    }
    
    /*
     * Reasons for the service being down: 
     *   - not running
     *   - private WIFI not active
     *   - no quality monitored channels
     *   - channel quality is down 
     */   
    private static final int SVM_SERVICE_STATE_NOT_RUNNING = 1;
    /**
     * Bit flags, distinct powers of two so several reasons OR into one value; wifi down plus DOWN
     * quality gives 2 | 8 = 10.
     */
    private static final int SVM_SERVICE_STATE_NO_WIFI = 2;
    private static final int SVM_SERVICE_STATE_NO_CHANNELS = 4;
    private static final int SVM_SERVICE_STATE_NOT_QUALITY = 8;
    
    private void updateServiceState()
    {
        int downReasons = computeDownReasons();            
        // A BAD status with no down reasons matches neither branch, so the current state is kept:
        // UP stays UP and DOWN stays DOWN until a GOOD report.
        if (downReasons == 0 && channelQualityStatus == SVM_QUALITY_MON_CHANNEL_STATUS_GOOD) {
            setServiceUp();
        }
        if (downReasons != 0) {
            setServiceDown(downReasons);
        }
    }
    
    private int computeDownReasons()
    {
        // Returns 0 whenever monitoring is not running; otherwise the wifi bit is set when private
        // wifi is down and the quality bit when the latest report is DOWN. For example, wifi up
        // with latest status BAD yields 0.
        int downReasons = 0;
        if (isRunning) {
            
            if (!SVMChannelUtils.isQualityMonitoredChannelInList(videoChannelList)) {            
                if (!SVMChannelUtils.isQualityMonitoredChannelInList(probeChannelList)) {
                    // the no-channels reason is not reported
                    ;
                }
            }
            
            if (!isRunning) {
                downReasons |= SVM_SERVICE_STATE_NOT_RUNNING;
            }
            if (wifiStatus == SVM_QUALITY_WIFI_DOWN) {
                downReasons |= SVM_SERVICE_STATE_NO_WIFI;
            }
            if (channelQualityStatus == SVM_QUALITY_MON_CHANNEL_STATUS_DOWN) {
                downReasons |= SVM_SERVICE_STATE_NOT_QUALITY;
            }           
        }
        return downReasons;
    }
    
    private void setServiceUp()
    {
        synchronized(this) {
            // Acting only on DOWN-to-UP means repeated calls broadcast and log nothing further.
            if (serviceState == StadiumVisionMobile.SVMServiceState.SVM_SERVICE_STATE_DOWN) {
                Log.i(TAG, "###### SERVICE STATE 'UP'");
                serviceState = StadiumVisionMobile.SVMServiceState.SVM_SERVICE_STATE_UP;
                notifyServiceState(StadiumVisionMobile.SVMServiceState.SVM_SERVICE_STATE_UP);
                sendStatsLogEvent("SERVICE_UP", null);
            }
        }
    }
    
    private void setServiceDown(int reasons)
    {
        synchronized(this) {
            if (serviceState == StadiumVisionMobile.SVMServiceState.SVM_SERVICE_STATE_UP) {         
                Log.i(TAG, "###### SERVICE STATE 'DOWN': reasons = " + reasons); 
                serviceState = StadiumVisionMobile.SVMServiceState.SVM_SERVICE_STATE_DOWN;    
                // The reason mask travels with the broadcast; the string below is built only for
                // the stats log.
                notifyServiceState(StadiumVisionMobile.SVMServiceState.SVM_SERVICE_STATE_DOWN, reasons);
                
                // generate reason string
                String reasonString = "";
                if ((reasons & SVM_SERVICE_STATE_NOT_RUNNING) != 0) {
                    reasonString += "SDK NOT RUNNING";   
                }
                if ((reasons & SVM_SERVICE_STATE_NO_WIFI) != 0) {
                    // The length check adds a separator only after an earlier reason; for mask 10
                    // this yields WIFI DOWN + POOR QUALITY.
                    if (reasonString.length() > 1)
                    {
                        reasonString += " + ";
                    }
                    reasonString += "WIFI DOWN";                    
                }
                if ((reasons & SVM_SERVICE_STATE_NO_CHANNELS) != 0) {
                    if (reasonString.length() > 1)
                    {
                        reasonString += " + ";
                    }
                    reasonString += "NO CHANNELS AVAILABLE";  
                }
                if ((reasons & SVM_SERVICE_STATE_NOT_QUALITY) != 0) {
                    if (reasonString.length() > 1)
                    {
                        reasonString += " + ";
                    }
                    reasonString += "POOR QUALITY";  
                } 
                sendStatsLogEvent("SERVICE_DOWN", reasonString);
            }
        }
    }
    
    private void notifyServiceState(StadiumVisionMobile.SVMServiceState serviceState)
    {
        // UP broadcasts carry a reason mask of 0.
        notifyServiceState(serviceState, 0);
    }
    
    private void notifyServiceState(StadiumVisionMobile.SVMServiceState serviceState, int reasons) 
    {
        // Both extras are always set; the enum state goes in through the Serializable overload of
        // putExtra.
        Intent intent = new Intent("com.cisco.svm.SERVICE_STATE_CHANGED");
        intent.putExtra("serviceState", serviceState);
        intent.putExtra("serviceStateChangedReasons", reasons);
        context.sendBroadcast(intent);         
    }
    
    private void pruneMonitoredChannels()
    {
        // Iterates from the end so removals by closeMonitorChannelInList do not shift entries not
        // yet visited.
        for (int i=monitoredChannelList.size()-1; i>=0; i--) {
            SVMChannel m = monitoredChannelList.get(i);
            // A channel is kept if its name appears in either the video or probe list; matching is
            // by name only.
            SVMChannel c = SVMChannelUtils.findChannelByNameInList(m.name, videoChannelList);
            if (c == null) {
                c = SVMChannelUtils.findChannelByNameInList(m.name, probeChannelList);     
            }
            if (c == null) {
                closeMonitorChannelInList(m, monitoredChannelList);                   
            }
        }
        // Reselection runs even if nothing was removed, and opens a channel only when none is left
        // monitored.
        monitorFirstEnabledChannel();
    }
    
    // -----------------------------------------------------
    // QUALITY MONITORING: OPEN/CLOSE CHANNELS
    // -----------------------------------------------------
    
    private void monitorFirstEnabledChannel()
    {   
        if (isVideoPlaying) { // no quality monitoring while video is playing
            Log.i(TAG, "monitorFirstEnabledChannel: playing video, will not monitor");
            return;
        }        
        if (wifiStatus == SVM_QUALITY_WIFI_DOWN){
            Log.i(TAG, "monitorFirstEnabledChannel: WIFI DOWN, will not monitor");
            return;
        }
        
        // first count number of ready probes
        int readyProbes = 0;
        // A channel counts as ready when its qualityMonitoringLevel is above 1, the same test
        // monitorFirstChannelInList uses.
        for (SVMChannel c : probeChannelList) {
            if (c.qualityMonitoringLevel > 1) {
                ++readyProbes;
            }
        }    
        int numActiveVideo = 0;
        int numActiveProbes = 0;
        for (SVMChannel c : monitoredChannelList) {     
            if (c.type == 1) { // video channel
                ++numActiveVideo;                 
            } else if (c.type == 5) { // probe channel
                ++numActiveProbes;                
            }
        }
        
        Log.i(TAG, String.format("monitorFirstEnabledChannel: %d active probe, %d active video, %d ready probe", numActiveProbes, numActiveVideo, readyProbes));
        
        // first, close any active video channels if a probe channel is available
        if (numActiveVideo > 0 && readyProbes > 0) {
            // Example: one video channel monitored and two ready probes gives counts 1 and 2, so
            // everything closes and the probe branch below opens a probe instead.
            closeAllMonitorChannels();
        }
        
        // now open first available channel in our list 
        
        // first, if we have no monitored channels that are active, check probes 
        if (monitoredChannelList.size() == 0) {
            // Each call opens at most one channel, and the second runs only if the first found no
            // ready probe, so at most one channel is opened per pass.
            monitorFirstChannelInList(probeChannelList);
        }
        // second, if we have no monitored channels that are active, open the first video channel available for quality monitoring
        if (monitoredChannelList.size() == 0) {
            monitorFirstChannelInList(videoChannelList);            
        }                 
    }
    
    private void monitorFirstChannelInList(SVMChannelList channelList)
    {
        // Picks by list order; a list with no entry above level 1 opens nothing.
        for (SVMChannel c : channelList) {        
            if (c.qualityMonitoringLevel > 1) {
                openMonitorChannel(c);
                break;
            }
        }
    }
    
    private void openMonitorChannel(SVMChannel c)
    {
        // Added before the native open; the current overall status is passed along with the
        // channel's bodyText, which also keys the later close.
        monitoredChannelList.add(c);
        nativeAPI.qualityMonitorOpen(qualityMonitorHandle, c.bodyText, channelQualityStatus);   
    }
    
    private void closeAllMonitorChannels()
    {
        // Walks backwards because each close removes the entry at the current index.
        for (int j=monitoredChannelList.size()-1; j>=0; j--) {    
            closeMonitorChannelInList(monitoredChannelList.get(j), monitoredChannelList);    
        }
    }
    
    public void closeMonitorChannelInList(SVMChannel c, SVMChannelList l)
    {
        // Closes in the native monitor by bodyText, then removes by object from the given list.
        nativeAPI.qualityMonitorClose(qualityMonitorHandle, c.bodyText);
        l.remove(c);        
    }
    
    private void sendStatsLogEvent(String type, String reason)
    {
        // With no context nothing is sent; SERVICE_UP events carry no reason extra since their
        // reason is null.
        if (context != null) {
            Intent intent = new Intent("com.cisco.svm.STATS_LOG_EVENT");
            Bundle  extras = new Bundle();
            String category = "QUALITY";
            extras.putString("category", category);
            extras.putString("type", type);
            if (reason != null) {
                extras.putString("reason", reason);
            }                
            intent.putExtras(extras);                
            context.sendBroadcast(intent);      
        }
    }
        
}
