/*
 * Listens for system wifi state, supplicant state and network state broadcasts, logs each
 * transition and forwards it to a stats logger as its own broadcast. It turns wifi network state
 * into the app's private up and down broadcasts: a CONNECTED wifi network state sends up, while a
 * DISCONNECTED network state or wifi becoming disabled sends down. When authentication completes
 * or the network connects, it refreshes the shared SVMWifiInfo from the WifiManager's connection
 * info and scan results, including a frequency-to-channel lookup. Every wifi network state change
 * also stores the intent's BSSID in that shared object.
 */
package com.cisco.svm.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.cisco.svm.app.StadiumVisionMobile;

import java.util.HashMap;
import java.util.List;

public class SVMNetBroadcastReceiver extends BroadcastReceiver {
    private static String TAG = "CISCO-NET-RECEIVER";

    /**
     * Number of buckets passed to WifiManager.calculateSignalLevel, so rssiSignalLevel ranges from
     * 0 to 4; nothing in this class changes it.
     */
    private int signalLevelCount = 5;

    /**
     * The only two actions this receiver sends for up/down; SVMNetManager's status receiver
     * filters on exactly these and answers with its own public up/down broadcasts.
     */
    public static final String SVM_PRIVATE_WIFI_NETWORK_UP = "com.cisco.svm.action.PRIVATE_WIFI_NETWORK_UP";
    public static final String SVM_PRIVATE_WIFI_NETWORK_DOWN = "com.cisco.svm.action.PRIVATE_WIFI_NETWORK_DOWN";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Dispatches on the action; an action other than the three wifi actions matches no branch,
        // and only the log line below is written.
        final String action = intent.getAction();
        Log.i(TAG, "onReceive() is called with " + intent);

        if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            // A missing state extra defaults to WIFI_STATE_UNKNOWN, so it is logged as UNKNOWN
            // rather than reaching the unsupported-state branch.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                    WifiManager.WIFI_STATE_UNKNOWN);

            switch (wifiState) {
                case WifiManager.WIFI_STATE_ENABLED:
                    // Wifi enabled and ready for use
                    Log.i(TAG, "WIFI STATE: ENABLED");
                    logStatsEvent(context, "WifiManager.WIFI_STATE_ENABLED");

                    break;

                case WifiManager.WIFI_STATE_ENABLING:
                    // Wifi is enabling
                    Log.i(TAG, "WIFI STATE: ENABLING");
                    logStatsEvent(context, "WifiManager.WIFI_STATE_ENABLING");

                    break;

                // Disabling wifi counts as a network loss on its own, without waiting for a
                // network DISCONNECTED; if both arrive, listeners receive two down broadcasts.
                case WifiManager.WIFI_STATE_DISABLED:
                    // Wifi disabled
                    Log.i(TAG, "WIFI STATE: DISABLED");
                    logStatsEvent(context, "WifiManager.WIFI_STATE_DISABLED");

                    // broadcast that the wifi network is down
                    broadcastWifiNetworkDown(context);

                    break;

                case WifiManager.WIFI_STATE_DISABLING:
                    // Wifi is disabling
                    Log.i(TAG, "WIFI STATE: DISABLING");
                    logStatsEvent(context, "WifiManager.WIFI_STATE_DISABLING");

                    break;

                case WifiManager.WIFI_STATE_UNKNOWN:
                    // Unknown state
                    Log.i(TAG, "WIFI STATE: UNKNOWN");
                    logStatsEvent(context, "WifiManager.WIFI_STATE_UNKNOWN");

                    break;

                // Reached for any integer outside the five WifiManager state constants; it is
                // logged and forwarded under its own stats type.
                default:
                    Log.i(TAG, "WIFI STATE: **ERROR** UNSUPPORTED WIFI STATE REPORTED!");
                    logStatsEvent(context, "WifiManager.UNSUPPORTED_ERROR");

                    break;
            }

            // The previous state is only logged and plays no part in the decisions above; it also
            // defaults to UNKNOWN when the extra is missing.
            int previousWifiState = intent
                    .getIntExtra(WifiManager.EXTRA_PREVIOUS_WIFI_STATE,
                            WifiManager.WIFI_STATE_UNKNOWN);

            String prevWifiStateStr = wifiStateName(previousWifiState);

            Log.i(TAG, "PREVIOUS WIFI STATE: " + prevWifiStateStr);
        }

        else if (action.equals(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)) {

            // If the new-state extra is missing, stateInfo is null, no comparison below matches
            // and the event is neither logged nor forwarded; any SupplicantState not listed here
            // is ignored in the same way.
            SupplicantState stateInfo = (SupplicantState) intent
                    .getParcelableExtra(WifiManager.EXTRA_NEW_STATE);

            if (stateInfo == SupplicantState.ASSOCIATED) {
                Log.d(TAG, "SupplicantState: ASSOCIATED: Association completed");
                logStatsEvent(context, "SupplicantState.ASSOCIATED");
            }
            else if (stateInfo == SupplicantState.ASSOCIATING) {
                Log.d(TAG, "SupplicantState: ASSOCIATING: Trying to associate with a BSS/SSID");
                logStatsEvent(context, "SupplicantState.ASSOCIATING");
            }
            else if (stateInfo == SupplicantState.COMPLETED) {
                Log.d(TAG, "SupplicantState: COMPLETED: All authentication completed");
                // Refreshes the shared info as soon as authentication completes, before the stats
                // event is sent; the network CONNECTED case below refreshes it again.
                updateWifiInfo();
                logStatsEvent(context, "SupplicantState.COMPLETED");
            }
            else if (stateInfo == SupplicantState.DISCONNECTED) {
                Log.d(TAG, "SupplicantState: DISCONNECTED: Client is not associated, but likely to start looking for an access point");
                logStatsEvent(context, "SupplicantState.DISCONNECTED");
            }
            else if (stateInfo == SupplicantState.DORMANT) {
                Log.d(TAG, "SupplicantState: DORMANT: An Android-added state that is reported when a client issues an explicit DISCONNECT command");
                logStatsEvent(context, "SupplicantState.DORMANT");
            }
            else if (stateInfo == SupplicantState.FOUR_WAY_HANDSHAKE) {
                Log.d(TAG, "SupplicantState: FOUR_WAY_HANDSHAKE: WPA 4-Way Key Handshake in progress");
                logStatsEvent(context, "SupplicantState.FOUR_WAY_HANDSHAKE");
            }
            else if (stateInfo == SupplicantState.GROUP_HANDSHAKE) {
                Log.d(TAG, "SupplicantState: GROUP_HANDSHAKE: WPA Group Key Handshake in progress");
                logStatsEvent(context, "SupplicantState.GROUP_HANDSHAKE");
            }
            else if (stateInfo == SupplicantState.INACTIVE) {
                Log.d(TAG, "SupplicantState: INACTIVE: Inactive state (wpa_supplicant disabled)");
                logStatsEvent(context, "SupplicantState.INACTIVE");
            }
            else if (stateInfo == SupplicantState.INVALID) {
                Log.d(TAG, "SupplicantState: INVALID: A pseudo-state that should normally never be seen");
                logStatsEvent(context, "SupplicantState.INVALID");
            }
            else if (stateInfo == SupplicantState.SCANNING) {
                Log.d(TAG, "SupplicantState: SCANNING: Scanning for a network");
                logStatsEvent(context, "SupplicantState.SCANNING");
            }
            else if (stateInfo == SupplicantState.UNINITIALIZED) {
                Log.d(TAG, "SupplicantState: UNINITIALIZED: No connection to wpa_supplicant");
                logStatsEvent(context, "SupplicantState.UNINITIALIZED");
            }
        }

        else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            NetworkInfo networkInfo = (NetworkInfo) intent
                    .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

            Log.d(TAG, "NetworkInfo Change: " + networkInfo.toString());
            Log.d(TAG,"Network type = " + networkInfo.getTypeName() + ", sub-type = " + networkInfo.getSubtypeName());

            // Filters on the type name string, so a NetworkInfo whose type name is not exactly
            // WIFI is ignored entirely, BSSID update included.
            if (networkInfo.getTypeName().equals("WIFI")) {
                // DetailedState values not listed here hit the empty default and are neither
                // logged nor forwarded, though the queries and BSSID update after the switch still
                // run.
                switch (networkInfo.getDetailedState()) {
                    case AUTHENTICATING:
                        Log.d(TAG, "NetworkInfo.DetailedState: AUTHENTICATING: Network link established, performing authentication");
                        logStatsEvent(context, "DetailedState.AUTHENTICATING");
                        break;

                    case CONNECTED:
                        Log.d(TAG, "NetworkInfo.DetailedState: CONNECTED: IP traffic should be available");
                        // Refreshes before broadcasting up, so the shared info is already filled
                        // when the up broadcast is sent.
                        updateWifiInfo();
                        broadcastWifiNetworkUp(context);
                        logStatsEvent(context, "DetailedState.CONNECTED");
                        break;

                    case CONNECTING:
                        Log.d(TAG, "NetworkInfo.DetailedState: CONNECTING: Currently setting up data connection");
                        logStatsEvent(context, "DetailedState.CONNECTING");
                        break;

                    case DISCONNECTED:
                        Log.d(TAG, "NetworkInfo.DetailedState: DISCONNECTED: IP traffic not available");
                        // Only DISCONNECTED sends down here; DISCONNECTING, FAILED and SUSPENDED
                        // are logged but leave the up/down status alone.
                        broadcastWifiNetworkDown(context);
                        logStatsEvent(context, "DetailedState.DISCONNECTED");
                        break;

                    case DISCONNECTING:
                        Log.d(TAG, "NetworkInfo.DetailedState: DISCONNECTING: Currently tearing down data connection");
                        logStatsEvent(context, "DetailedState.DISCONNECTING");
                        break;

                    case FAILED:
                        Log.d(TAG, "NetworkInfo.DetailedState: FAILED: Attempt to connect failed");
                        logStatsEvent(context, "DetailedState.FAILED");
                        break;

                    case IDLE:
                        Log.d(TAG, "NetworkInfo.DetailedState.IDLE: Ready to start data connection setup");
                        logStatsEvent(context, "DetailedState: IDLE");
                        break;

                    case OBTAINING_IPADDR:
                        Log.d(TAG, "NetworkInfo.DetailedState.OBTAINING_IPADDR: Awaiting response from DHCP server in order to assign IP address information");
                        logStatsEvent(context, "DetailedState: OBTAINING_IPADDR");
                        break;

                    case SCANNING:
                        Log.d(TAG, "NetworkInfo.DetailedState.SCANNING: Searching for an available access point");
                        logStatsEvent(context, "DetailedState: SCANNING");
                        break;

                    case SUSPENDED:
                        Log.d(TAG, "NetworkInfo.DetailedState: SUSPENDED: IP traffic is suspended");
                        logStatsEvent(context, "DetailedState.SUSPENDED");
                        break;

                    default:
                        break;
                }

                Log.d(TAG, "Extra Info: " + networkInfo.getExtraInfo());
                Log.d(TAG, "Reason: " + networkInfo.getReason());

                Log.d(TAG,
                        "Network Info queries: " +
                                "isAvailable = " + networkInfo.isAvailable() + ", " +
                                "isConnected = " + networkInfo.isConnected() + ", " +
                                "isConnectedOrConnecting = " + networkInfo.isConnectedOrConnecting() + ", " +
                                "isFailover = " + networkInfo.isFailover() + ", " +
                                "isRoaming = " + networkInfo.isRoaming());

                // Runs on every WIFI network state change, not just CONNECTED, so the stored BSSID
                // becomes whatever the extra holds, or null when it is absent, since
                // getStringExtra returns null for a missing key.
                String bssid = intent.getStringExtra(WifiManager.EXTRA_BSSID);
                StadiumVisionMobile.getWifiInfo().setBssId(bssid);

                // The BSSID is logged only when the coarse state is CONNECTED, even though it was
                // stored above for every state.
                if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    Log.i(TAG, "Network BSSID = " + bssid);
                }
            }
        }
    }

    /**
     * The intent carries no extras; the event is conveyed by the action alone.
     */
    private void broadcastWifiNetworkUp(Context context) {
        Intent intent = new Intent(SVM_PRIVATE_WIFI_NETWORK_UP);
        context.sendBroadcast(intent);
    }

    /**
     * Called from both the wifi-disabled path and the network-disconnected path.
     */
    private void broadcastWifiNetworkDown(Context context) {
        Intent intent = new Intent(SVM_PRIVATE_WIFI_NETWORK_DOWN);
        context.sendBroadcast(intent);
    }

    /**
     * Each wifi event becomes a broadcast with category WIFI and the given type string;
     * sendBroadcast returns without waiting for any receiver, so delivery is never checked here.
     */
    private void logStatsEvent(Context context, String type) {
        Intent logIntent = new Intent("com.cisco.svm.STATS_LOG_EVENT");
        logIntent.putExtra("category", "WIFI");
        logIntent.putExtra("type", type);

        // Broadcast the wifi event to the stats logger
        context.sendBroadcast(logIntent);
    }

    /**
     * Maps a WifiManager state constant to a short name for logging; for example,
     * WIFI_STATE_ENABLED gives ENABLED, and any value not listed returns the **ERROR** default.
     */
    private String wifiStateName(int networkState) {
        String str = "**ERROR**";

        switch (networkState) {
            case WifiManager.WIFI_STATE_ENABLED:
                str = "ENABLED";
                break;

            case WifiManager.WIFI_STATE_ENABLING:
                str = "ENABLING";
                break;

            case WifiManager.WIFI_STATE_DISABLED:
                str = "DISABLED";
                break;

            case WifiManager.WIFI_STATE_DISABLING:
                str = "DISABLING";
                break;

            case WifiManager.WIFI_STATE_UNKNOWN:
                str = "UNKNOWN";
                break;
        }

        return str;
    }

    /**
     * Rebuilds the shared SVMWifiInfo from the current connection info and then from the scan
     * list. The frequency table is rebuilt on every call and covers 2.4 GHz channels 1 to 14 and
     * the 5 GHz channels listed. The system service is taken from the app's static context rather
     * than from the receiver's context argument, so that static context must be set before any
     * broadcast reaches this method.
     */
    private void updateWifiInfo() {
        // Mapping between wifi frequencies (MHz) and channel numbers
        HashMap<Integer,Integer> freqChanMap = new HashMap<Integer,Integer>();

        freqChanMap.put(2412, 1);
        freqChanMap.put(2417, 2);
        freqChanMap.put(2422, 3);
        freqChanMap.put(2427, 4);
        freqChanMap.put(2432, 5);
        freqChanMap.put(2437, 6);
        freqChanMap.put(2442, 7);
        freqChanMap.put(2447, 8);
        freqChanMap.put(2452, 9);
        freqChanMap.put(2457, 10);
        freqChanMap.put(2462, 11);
        freqChanMap.put(2467, 12);
        freqChanMap.put(2472, 13);
        freqChanMap.put(2484, 14);

        freqChanMap.put(5180, 36);
        freqChanMap.put(5200, 40);
        freqChanMap.put(5220, 44);
        freqChanMap.put(5240, 48);
        freqChanMap.put(5260, 52);
        freqChanMap.put(5280, 56);
        freqChanMap.put(5300, 60);
        freqChanMap.put(5320, 64);

        freqChanMap.put(5500, 100);
        freqChanMap.put(5520, 104);
        freqChanMap.put(5540, 108);
        freqChanMap.put(5560, 112);
        freqChanMap.put(5580, 116);
        freqChanMap.put(5600, 120);
        freqChanMap.put(5620, 124);
        freqChanMap.put(5640, 128);
        freqChanMap.put(5660, 132);
        freqChanMap.put(5680, 136);
        freqChanMap.put(5700, 140);

        freqChanMap.put(5745, 149);
        freqChanMap.put(5765, 153);
        freqChanMap.put(5785, 157);
        freqChanMap.put(5805, 161);
        freqChanMap.put(5825, 165);

        WifiManager wifiManager = (WifiManager) StadiumVisionMobile.context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        SVMWifiInfo svmWifiInfo = StadiumVisionMobile.getWifiInfo();

        // bssId is assigned directly here, whereas the other write paths go through setBssId;
        // apName is then resolved from the app config using this BSSID.
        svmWifiInfo.bssId = wifiInfo.getBSSID();
        svmWifiInfo.apName = SVMNetUtils.getWifiApName(svmWifiInfo.bssId);
        svmWifiInfo.isWifiSsidHidden = wifiInfo.getHiddenSSID();
        int ipAddr = wifiInfo.getIpAddress();
        // getIpAddress packs the first octet in the low byte, so each shift-and-mask pulls one
        // octet in order; for example, 0x0100A8C0 gives 192.168.0.1. The mask also keeps the top
        // octet correct when the int is negative.
        svmWifiInfo.ipAddress = String.format("%d.%d.%d.%d",
                (ipAddr & 0xff),(ipAddr >> 8 & 0xff),(ipAddr >> 16 & 0xff),(ipAddr >> 24 & 0xff));
        svmWifiInfo.linkSpeed = wifiInfo.getLinkSpeed();
        // LINK_SPEED_UNITS is the platform's unit label for the values returned by getLinkSpeed.
        svmWifiInfo.linkSpeedUnits = WifiInfo.LINK_SPEED_UNITS;
        svmWifiInfo.macAddress = wifiInfo.getMacAddress();
        svmWifiInfo.networkId = wifiInfo.getNetworkId();
        svmWifiInfo.rssi = wifiInfo.getRssi();
        // With a count of 5, calculateSignalLevel returns 0 for the weakest signal up to 4 for the
        // strongest.
        svmWifiInfo.rssiSignalLevel = WifiManager.calculateSignalLevel(svmWifiInfo.rssi, signalLevelCount);
        svmWifiInfo.ssid = wifiInfo.getSSID();

        // If the current AP is not in this list, the frequency and channel fields keep their
        // previous values.
        List<ScanResult> scanResults = wifiManager.getScanResults();

        // Find the scan result entry that matches our current AP
        Integer matchingFreq = -1;
        // There is no break, so when several entries share the BSSID the last one's frequency
        // wins; the comparison is case-sensitive, and a null bssId never matches.
        for (ScanResult result : scanResults) {
            if (result.BSSID.equals(svmWifiInfo.bssId)) {
                matchingFreq = result.frequency;
            }
        }

        // Look up the equivalent channel number for the matching frequency
        if (matchingFreq > 0) {
            svmWifiInfo.frequency = matchingFreq;
            Integer channelNum = freqChanMap.get(matchingFreq);
            if (channelNum != null) {
                svmWifiInfo.channel = channelNum;
                Log.i(TAG, "updateWifiInfo: map frequency " + matchingFreq + " to channel " + channelNum);
            }
        }
        else {
            Log.i(TAG, "updateWifiInfo: unable to find frequency for bssid " + svmWifiInfo.bssId);
        }
    }
}
