/*
 * Holds one snapshot of a Wi-Fi link's details together with counters for the current session, and
 * renders them as a JSON text. The constructor opens a session by stamping the start time and a
 * random UUID. Callers fill the link fields through setters or the public fields, while setBssId
 * also counts how often the BSSID changes. toJSON reads every field, works out the uptime at the
 * moment of the call and escapes the free-text values through jsonEscape.
 */
package com.cisco.svm.net;

import java.util.UUID;


public class SVMWifiInfo 
{
    public String ssid;		    //SSID as a String to which STA is connected
    public String bssId; 		    //BSSID as a String to which STA is connected
    public String apName;      //AP Name of the currently associated Access Point
    /**
     * toJSON labels this value with the unit dBm.
     */
    public int rssi;           //RSSI Value corresponding to the Link Strength
    public int rssiSignalLevel;
    public boolean isWifiSsidHidden;
    public String ipAddress;
    public int linkSpeed;
    public String linkSpeedUnits;
    public String macAddress;
    public int networkId;
    /**
     * frequency and channel have no setters, so they are set only through the public fields.
     */
    public int frequency;
    public int channel;
    
    public boolean isWifiUp;
    /**
     * No method in this class changes numWifiUp or numWifiDown, so whoever tracks link events must
     * update these fields directly.
     */
    public int numWifiUp; // number of times Wifi link has come up during this session
    public int numWifiDown; // number of times Wifi link has come down during this session
    public int numBssIdChange; // number of times the BSSID has changed to a different value during this session    
    
    public String sessionUUID; // The global unique identifier for the instance of the Wifi session
    public long sessionStartTimeMs; // start time for this session
     
    public SVMWifiInfo()
    {
        startSession();
    }
    
    /**
     * This resets only the start time and the UUID; the counters and link fields keep their
     * values, so a new session carries the old counts.
     */
    public void startSession()
    {
        sessionStartTimeMs = System.currentTimeMillis();
        sessionUUID = UUID.randomUUID().toString();
    }
    
    public boolean isWifiUp() {
        return isWifiUp;
    }

    public void setWifiUp(boolean isWifiUp) {
        this.isWifiUp = isWifiUp;
    }
    
    public String getSessionUUID() {
        return sessionUUID;
    }

    /**
     * This is worked out from the wall clock on each call: with a start of 1000 ms and a current
     * time of 4500 ms it returns 3500.
     */
    public long getSessionUptimeMs()
    {
        return System.currentTimeMillis() - sessionStartTimeMs;
    }

    public String getBssId() {
        return bssId;
    }

    /**
     * The first value set after null is not counted, and setting the same value again is not
     * counted either. For example, null→A leaves the count at 0, A→B makes it 1, B→B keeps 1, and
     * B→null makes it 2 because equals(null) is false.
     */
    public void setBssId(String bssId) {        
        if (this.bssId != null && !this.bssId.equals(bssId)) {
            numBssIdChange++;
        }
        this.bssId = bssId;
    }

    public String getApName() {
        return apName;
    }

    public void setApName(String apName) {
        this.apName = apName;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getRssiSignalLevel() {
        return rssiSignalLevel;
    }

    public void setRssiSignalLevel(int rssiSignalLevel) {
        this.rssiSignalLevel = rssiSignalLevel;
    }

    public boolean isWifiSsidHidden() {
        return isWifiSsidHidden;
    }

    public void setWifiSsidHidden(boolean isWifiSsidHidden) {
        this.isWifiSsidHidden = isWifiSsidHidden;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public int getLinkSpeed() {
        return linkSpeed;
    }

    public void setLinkSpeed(int linkSpeed) {
        this.linkSpeed = linkSpeed;
    }

    public String getLinkSpeedUnits() {
        return linkSpeedUnits;
    }

    public void setLinkSpeedUnits(String linkSpeedUnits) {
        this.linkSpeedUnits = linkSpeedUnits;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public int getNetworkId() {
        return networkId;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * A null string field passes through jsonEscape as null, and StringBuilder appends it as the
     * text null inside the quotes. sessionUUID is not escaped because a UUID string holds only hex
     * digits and dashes. The hidden flag is written as the string YES or NO rather than a JSON
     * boolean, and only the last entry omits its trailing comma.
     */
    public String toJSON()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("{\n")
            .append("\"sessionUptimeMs\": ").append(String.valueOf(getSessionUptimeMs())).append(",\n") 
            .append("\"ssid\": \"").append(jsonEscape(ssid)).append("\",\n")
            .append("\"bssId\": \"").append(jsonEscape(bssId)).append("\",\n")
            .append("\"apName\": \"").append(jsonEscape(apName)).append("\",\n")
            .append("\"linkSpeed\": ").append(linkSpeed).append(",\n")
            .append("\"linkSpeedUnits\": \"").append(jsonEscape(linkSpeedUnits)).append("\",\n")
            .append("\"rssi\": ").append(rssi).append(",\n") 
            .append("\"rssiUnits\": \"dBm\",\n")             
            .append("\"ipAddress\": \"").append(jsonEscape(ipAddress)).append("\",\n")
            .append("\"macAddress\": \"").append(jsonEscape(macAddress)).append("\",\n")
            .append("\"rssiSignalLevel\": ").append(rssiSignalLevel).append(",\n")
            .append("\"frequency\": ").append(frequency).append(",\n")
            .append("\"channel\": ").append(channel).append(",\n")
            .append("\"networkId\": ").append(networkId).append(",\n")
            .append("\"sessionUUID\": \"").append(sessionUUID).append("\",\n")
            .append("\"isWifiSsidHidden\": \"").append(isWifiSsidHidden ? "YES" : "NO").append("\",\n")
            .append("\"wifiUpEvents\": ").append(numWifiUp).append(",\n")
            .append("\"wifiDownEvents\": ").append(numWifiDown).append(",\n")
            .append("\"wifiBssidChangedEvents\": ").append(numBssIdChange).append("\n")
            .append("}\n");

        return sb.toString();
    }

    private static String jsonEscape(String s)
    {
        if (s == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
