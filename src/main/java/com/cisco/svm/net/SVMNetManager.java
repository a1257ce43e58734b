/*
 * Manages the app's wifi lifecycle: start() acquires a full-mode wifi lock and a multicast lock,
 * launches a low-priority polling thread and registers two receivers, and stop() undoes each of
 * these. System wifi actions go to an SVMNetBroadcastReceiver, which answers with private up/down
 * broadcasts. The inner status receiver turns those into counters, the isWifiUp flag, a session
 * start and public up/down broadcasts. While isWifiUp is set, the polling thread refreshes BSSID,
 * link speed and signal strength in the shared SVMWifiInfo every wifiMonitorIntervalMs. The held
 * flags and isRunning keep repeated start or stop calls from acquiring, releasing or registering
 * twice.
 */
package com.cisco.svm.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.cisco.svm.app.StadiumVisionMobile;
import com.cisco.svm.thread.SVMRunnable;
import com.cisco.svm.device.SVMDeviceUtils;

import java.util.List;

public class SVMNetManager {

    public static String TAG = "CISCO-NET-MANAGER";

    private Context context;

    /**
     * Both locks are reference-counted, so every acquire needs its own release; the matching held
     * flag keeps at most one acquire outstanding per lock.
     */
    private WifiManager.WifiLock wifiLock;
    private boolean wifiLockHeld;
    private WifiManager.MulticastLock multicastLock;
    private boolean multicastLockHeld;

    /**
     * Both receivers are created anew on every start and unregistered on stop.
     */
    private SVMNetBroadcastReceiver netReceiver;
    private BroadcastReceiver wifiStatusReceiver;

    private boolean isRunning = false;

    public static final int SVM_DEFAULT_WIFI_MONITOR_INTERVAL_MS = 5000;
    private boolean wifiMonitorRunning;
    private SVMWifiMonitor wifiMonitor;
    private Thread monitorThread;
	/**
	 * Read on each pass of the monitor loop, so a value set through the setter applies from the
	 * next sleep.
	 */
	private int wifiMonitorIntervalMs;

    public static final int SVM_DEFAULT_NUM_WIFI_RSSI_SIGNAL_LEVELS = 5;

    /**
     * This manager's own SVMWifiInfo, holding the up/down counters and the isWifiUp flag; the
     * clear and refresh methods write the object returned by getWifiInfo() instead.
     */
    public SVMWifiInfo wifiInfo;

    public SVMNetManager(Context ctx) {
        wifiLockHeld = false;
        multicastLockHeld = false;

        context = ctx;

        wifiMonitorRunning = false;
        wifiMonitorIntervalMs = SVM_DEFAULT_WIFI_MONITOR_INTERVAL_MS;

        wifiInfo = new SVMWifiInfo();

        // Set up the requested locks
        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // WIFI_MODE_FULL keeps the wifi radio active while the lock is held.
        wifiLock = wifiMgr.createWifiLock(WifiManager.WIFI_MODE_FULL, "SvAppWifiLock");
        wifiLock.setReferenceCounted(true);

        // While held, this lets the wifi stack pass multicast packets through to the app.
        multicastLock = wifiMgr.createMulticastLock("SvAppMcastLock");
        multicastLock.setReferenceCounted(true);
    }

    /**
     * Locks are acquired first, then the monitor thread starts, then the receivers are registered;
     * the monitor only refreshes once isWifiUp has been set by an up broadcast.
     */
    public void start() {
        if (!isRunning) {
            isRunning = true;
            // Acquire the appropriate locks and register the broadcast receivers
    		acquireWifiLock();
            acquireMulticastLock();
    		startWifiMonitor();
    		registerReceivers();
    	}
    }

    /**
     * Calling stop without a prior start, or calling it twice, does nothing because of isRunning.
     */
    public void stop() {
    	if (isRunning) {
            isRunning = false;

            // Stop the monitor, release the locks and unregister the broadcast receivers
            stopWifiMonitor();
            releaseMulticastLock();
    		releaseWifiLock();
    		unregisterReceivers();
    	}
    }

    private void acquireWifiLock() {
    	if (!wifiLockHeld) {
            wifiLock.acquire();
    		Log.d(TAG, "Wifi Lock description after ACQUIRE = " + wifiLock.toString());
    		wifiLockHeld = true;
    	}
    }

    /**
     * The held flag is cleared even if release throws, so a later acquire is not skipped.
     */
    private void releaseWifiLock() {
    	if (wifiLockHeld) {
            try {
                wifiLock.release();
            } catch (Exception e) {
                Log.d(TAG, "could not release wifi lock; exception");
                e.printStackTrace();
            }
    		Log.d(TAG, "Wifi Lock description after RELEASE = " + wifiLock.toString());
    		wifiLockHeld = false;
    	}
    }

    private void acquireMulticastLock() {
        if (!multicastLockHeld) {
            multicastLockHeld = true;
            multicastLock.acquire();
            Log.d(TAG, "Multicast Lock description after ACQUIRE = " + multicastLock.toString());
        }
    }

    /**
     * The flag is cleared before release, so a failing release still leaves it cleared.
     */
    private void releaseMulticastLock() {
        if (multicastLockHeld) {
        	multicastLockHeld = false;
            try {
                multicastLock.release();
            } catch (Exception e) {
                Log.d(TAG, "could not release multicast lock; exception");
                e.printStackTrace();
            }
    		Log.d(TAG, "Multicast Lock description after RELEASE = " + multicastLock.toString());
        }
    }

    private void registerReceivers() {
    	// Create a broadcast receiver for the private wifi network up/down events
        wifiStatusReceiver = new BroadcastReceiver() {

            // Every private up broadcast counts and starts a session, even if wifi is already
            // marked up.
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                if (action.equals(SVMNetBroadcastReceiver.SVM_PRIVATE_WIFI_NETWORK_UP)) {
                	Log.i(TAG, "WIFI NETWORK UP");
                	wifiInfo.numWifiUp++;
                	wifiInfo.isWifiUp = true;
                    wifiInfo.startSession();
                    context.sendBroadcast(new Intent("com.cisco.svm.action.WIFI_NETWORK_UP"));
                }
                else if (action.equals(SVMNetBroadcastReceiver.SVM_PRIVATE_WIFI_NETWORK_DOWN)) {
                	Log.i(TAG, "WIFI NETWORK DOWN");
                	// Each private down broadcast adds one, whether it came from wifi being
                	// disabled or from a network disconnect, and resets the shared info first.
                	clearWifiInfo();
                	wifiInfo.numWifiDown++;
                	wifiInfo.isWifiUp = false;
                    context.sendBroadcast(new Intent("com.cisco.svm.action.WIFI_NETWORK_DOWN"));
                }
            }
        };

        // Register our SVM wifi broadcast receiver
        IntentFilter filt = new IntentFilter();
        filt.addAction(SVMNetBroadcastReceiver.SVM_PRIVATE_WIFI_NETWORK_UP);
        filt.addAction(SVMNetBroadcastReceiver.SVM_PRIVATE_WIFI_NETWORK_DOWN);
        // The status receiver is registered through SVMDeviceUtils, while the system-wifi receiver
        // below is registered directly on the context.
        SVMDeviceUtils.registerAppReceiver(context, wifiStatusReceiver, filt);

        // Create the broadcast receiver for network state changes
        netReceiver = new SVMNetBroadcastReceiver();

        // Register our wifi broadcast receiver
        filt = new IntentFilter();
        filt.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filt.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filt.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        // Registered second: WIFI_STATE_CHANGED_ACTION is sticky, so netReceiver can fire right
        // after this call, and by then the status receiver is in place for any down broadcast it
        // sends.
        context.registerReceiver(netReceiver, filt);
    }

    /**
     * Each unregister has its own try block, so if the first throws (for example, because the
     * receiver was never registered), the second is still attempted.
     */
    private void unregisterReceivers() {
        try {
            context.unregisterReceiver(netReceiver);
        }
        catch (Exception e) {
            Log.d(TAG, "could not unregister netReceiver; exception");
        }

        try {
            context.unregisterReceiver(wifiStatusReceiver);
        }
        catch (Exception e) {
            Log.d(TAG, "could not unregister wifiStatusReceiver; exception");
        }
    }

    /**
     * Resets the shared info to placeholder values; frequency and channel are not reset here and
     * keep their last values.
     */
    private void clearWifiInfo() {
        SVMWifiInfo svmWifiInfo = StadiumVisionMobile.getWifiInfo();

        svmWifiInfo.setBssId("--");
        svmWifiInfo.apName = "--";
        svmWifiInfo.isWifiSsidHidden = false;
        svmWifiInfo.ipAddress = "--";
        svmWifiInfo.linkSpeed = 0;
        svmWifiInfo.linkSpeedUnits = "";
        svmWifiInfo.networkId = 0;
        svmWifiInfo.rssi = 0;
        svmWifiInfo.rssiSignalLevel = 0;
        svmWifiInfo.ssid = "--";
    }

    /**
     * A fresh runnable and thread are created on each start; MIN_PRIORITY keeps the polling below
     * the app's other work.
     */
    private void startWifiMonitor() {
        if (!wifiMonitorRunning) {
        	Log.i(TAG, "starting the wifi monitor");
            wifiMonitorRunning = true;
            wifiMonitor = new SVMWifiMonitor();
            monitorThread = new Thread(wifiMonitor);
            monitorThread.setPriority(Thread.MIN_PRIORITY);
            monitorThread.start();
        }
    }

    /**
     * Only sets quit and drops the reference; the thread is neither joined nor interrupted, so it
     * finishes its current sleep, sees quit and exits up to one interval after stop() returns.
     */
    private void stopWifiMonitor() {
        if (wifiMonitorRunning) {
        	Log.i(TAG, "stopping the wifi monitor");
            wifiMonitorRunning = false;
            wifiMonitor.quit = true;
            wifiMonitor = null;
        }
    }

    private class SVMWifiMonitor extends SVMRunnable {

        WifiManager wifiManager;
        List<ScanResult> scanResults;
        WifiReceiver scanReceiver;

        public SVMWifiMonitor() {
            wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        }

        @Override
        public void run() {
            super.run();

        	Log.i(TAG, "Wifi Monitor thread started");

        	while(!quit) {
                // Update the wifi info object if we are enabled
                if (wifiInfo.isWifiUp) {
                    // Calls the outer class's lighter updateWifiInfo, not the receiver's full
                    // refresh.
                    updateWifiInfo();
                }

                // An InterruptedException is caught and the loop continues, so only quit ends the
                // thread.
                try {
                    Thread.sleep(wifiMonitorIntervalMs);
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }
        	}

        	Log.i(TAG, "Wifi Monitor thread stopped");
        }

        class WifiReceiver extends BroadcastReceiver {
            // Logs the latest wifi scan results
            @Override
            public void onReceive(Context c, Intent intent) {
                // The latest list is also kept in the monitor's scanResults field.
                scanResults = wifiManager.getScanResults();
                for (int cnt = 0; cnt < scanResults.size(); cnt++) {
                    ScanResult bs = scanResults.get(cnt);
                    Log.d(TAG, "SCAN-RESULT = " + bs.toString());
                }
            }
        }
    }

    public int getWifiMonitorIntervalMs() {
        return wifiMonitorIntervalMs;
    }

    /**
     * The value must not be negative: Thread.sleep throws IllegalArgumentException for negatives,
     * and the monitor loop catches only InterruptedException. A value of zero makes the loop poll
     * without pausing.
     */
    public void setWifiMonitorIntervalMs(int wifiMonitorIntervalMs) {
        this.wifiMonitorIntervalMs = wifiMonitorIntervalMs;
    }

    /**
     * Reads this manager's flag, which only the private up/down broadcasts change.
     */
    public boolean isWifiUp() {
        return wifiInfo.isWifiUp;
    }

    /**
     * Updates only BSSID, link speed, RSSI and its 0 to 4 level; AP name, IP address, SSID,
     * frequency and channel keep the values set by the last full refresh or clear.
     */
    private void updateWifiInfo() {
        WifiManager wifiManager = (WifiManager) StadiumVisionMobile.context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        // Update the WifiInfo structure in the StadiumVision singleton
        SVMWifiInfo svmWifiInfo = StadiumVisionMobile.getWifiInfo();

        svmWifiInfo.setBssId(wifiInfo.getBSSID());
        svmWifiInfo.linkSpeed = wifiInfo.getLinkSpeed();
        svmWifiInfo.rssi = wifiInfo.getRssi();
        svmWifiInfo.rssiSignalLevel = WifiManager.calculateSignalLevel(svmWifiInfo.rssi, SVM_DEFAULT_NUM_WIFI_RSSI_SIGNAL_LEVELS);
    }
}
