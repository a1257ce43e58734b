/*
 * Static helpers for network identity: the device's first non-loopback IP address, the wifi MAC
 * address, and an access-point name looked up by BSSID in the app's JSON config.
 */
package com.cisco.svm.net;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.cisco.svm.app.StadiumVisionMobile;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SVMNetUtils {
	/**
	 * Returns the first non-loopback address in enumeration order across all interfaces, which may
	 * be an IPv6 or non-wifi address; returns null if there is none or a SocketException occurs.
	 */
	public static String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
					.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("CISCO-MEDIA", ex.toString());
		}
		return null;
	}
	
	/**
	 * Depends on the app's static context being set before this is called.
	 */
	public static String getLocalMacAddress() {
		WifiManager wifiMan = (WifiManager) StadiumVisionMobile.context.getSystemService(
		        Context.WIFI_SERVICE);
    	WifiInfo wifiInfo = wifiMan.getConnectionInfo();
    	return wifiInfo.getMacAddress();		
	}

    /**
     * Matches case-insensitively by lowercasing both sides, and the first match wins. Returns
     * [UNKNOWN] for a null BSSID, for no match, or for any JSON error, such as a missing network
     * object or an entry without a bssid key, which stops the search at that entry.
     */
    public static String getWifiApName(String bssid) {
        String name = "[UNKNOWN]";

        if (bssid != null) {
            JSONObject config = StadiumVisionMobile.getConfig();

            bssid = bssid.toLowerCase();

            try {
                JSONArray wifiInfo = config.getJSONObject("network").getJSONArray("wifiApInfo");
                JSONObject info;
                for (int index = 0; index < wifiInfo.length(); index++) {
                    info = (JSONObject) wifiInfo.get(index);
                    if (info.getString("bssid").toLowerCase().equals(bssid)) {
                        name = info.getString("name");
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return name;
    }
}
