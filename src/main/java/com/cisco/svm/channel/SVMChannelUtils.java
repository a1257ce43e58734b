/*
 * Static helpers that search channel lists and decide whether a channel is licensed against the
 * "license" object in the app config. The license check first compares that object's three strings
 * with SHA-1 hashes computed once in the static initializer, then tries a per-channel key, then
 * the channel's own license fields. Lookups scan linearly, skip null entries and return the first
 * match.
 */
package com.cisco.svm.channel;

import android.util.Log;

import com.cisco.svm.app.StadiumVisionMobile;
import com.cisco.svm.helpers.StringHelper;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SVMChannelUtils {
    public static final String TAG = "CHANNEL-UTILS";

    // session Identification
    private static String venueNameHash = "";
    private static String contentOwnerHash = "";
    private static String appDeveloperHash = "";

    static {
        // Runs once when the class loads. If SHA-1 or the encoding is unavailable, the exception
        // is printed and any hash not yet computed stays an empty string.
        try {
            venueNameHash = StringHelper.sha1("[CISCO-SVM-VENUE-NAME]");
            contentOwnerHash = StringHelper.sha1("[CISCO-SVM-CONTENT-OWNER]");
            appDeveloperHash = StringHelper.sha1("[CISCO-SVM-APP-DEVELOPER]");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * Matches on name, sourceId and sessionNum together, so the same name from another source or
     * session counts as a different channel. Returns null for null arguments or when nothing
     * matches.
     */
    public static SVMChannel findChannelInList(SVMChannel channel, ArrayList<SVMChannel> channelList) {
        SVMChannel foundChannel = null;

        if (channel == null) {
            Log.e(TAG, "Invalid channel object given; could not find channel");
            return foundChannel;
        }

        if (channelList == null) {
            Log.e(TAG, "Invalid channel array given; could not find channel");
            return foundChannel;
        }

        for (SVMChannel listChannel : channelList) {
            if (listChannel == null) {
                Log.e(TAG, "Invalid channel object in channel array; continuing");
                continue;
            }

            if ((listChannel.name.equals(channel.name)) &&
                    (listChannel.sourceId.equals(channel.sourceId)) &&
                    (listChannel.sessionNum == channel.sessionNum)) {
                foundChannel = listChannel;
                break;
            }
        }

        return foundChannel;
    }

    /**
     * Matches on name alone and returns the first hit in list order, even if several sources or
     * sessions share that name.
     */
    public static  SVMChannel findChannelByNameInList(String channelName, ArrayList<SVMChannel> channelList) {
        SVMChannel foundChannel = null;

        if (channelName == null) {
            Log.e(TAG, "Invalid channel name given; could not find channel");
            return foundChannel;
        }

        if (channelList == null) {
            Log.e(TAG, "Invalid channel list given; could not find channel");
            return foundChannel;
        }

        for (SVMChannel listChannel : channelList) {
            if (listChannel == null) {
                Log.e(TAG, "Invalid channel object in channel list; continuing");
                continue;
            }

            if (listChannel.name.equals(channelName)) {
                foundChannel = listChannel;
                break;
            }
        }

        return foundChannel;
    }

    /**
     * True when findChannelByNameInList finds a match; null arguments give false.
     */
    public static boolean isChannelNameInList(String channelName, ArrayList<SVMChannel> channelList) {
        return findChannelByNameInList(channelName, channelList) != null;
    }

    /**
     * Loads the license object from the app config and delegates to the two-argument check. A null
     * channel or name, missing config or missing "license" object gives false.
     */
    public static boolean isChannelLicensed(SVMChannel channel) {
        boolean isLicensed = false;
        JSONObject configObj;
        JSONObject licenseObj = null;

        // valid channel object?
        if ((channel == null) || (channel.name == null)) {
            return false;
        }

        configObj = StadiumVisionMobile.getConfig();

        if (configObj == null) {
            Log.e(TAG, "App config information not found; ignoring channel");
            return false;
        }

        try {
            licenseObj = configObj.getJSONObject("license");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (licenseObj != null) {
            isLicensed = isChannelLicensed(channel, licenseObj);
        }

        return isLicensed;
    }

    /**
     * Reads venueName, contentOwner and appDeveloper. getString throws on the first missing key,
     * which leaves it and any later ones null, and that returns false.
     */
    public static boolean isChannelLicensed(SVMChannel channel, JSONObject licenseObj) {
        if (licenseObj == null) {
            return false;
        }

        String phVenueNameHash = null;
        String phContentOwnerHash = null;
        String phAppDeveloperHash = null;
        String channelKeyLocalHash = null;

        // retrieve the hashes stored inside the license object
        try {
            phVenueNameHash = licenseObj.getString("venueName");
            phContentOwnerHash = licenseObj.getString("contentOwner");
            phAppDeveloperHash = licenseObj.getString("appDeveloper");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // hashes available?
        if ((phVenueNameHash == null) ||
                (phContentOwnerHash == null) ||
                (phAppDeveloperHash == null)) {
            return false;
        }

        // check general Field of Use key
        if (phVenueNameHash.equalsIgnoreCase(venueNameHash) &&
                phContentOwnerHash.equalsIgnoreCase(contentOwnerHash) &&
                phAppDeveloperHash.equalsIgnoreCase(appDeveloperHash)) {
            // All three stored strings match this class's own hashes, ignoring case, so every
            // channel is licensed regardless of its own data.
            return true;
        }

        // use channel-specific Field of Use key and license data
        else if ((channel.fieldOfUseKey != null) && (!channel.fieldOfUseKey.equals(""))) {
            // compose field of use key
            String fieldOfUseKey = "StadiumVision" +
                    channel.name +
                    phVenueNameHash +
                    phContentOwnerHash +
                    phAppDeveloperHash +
                    channel.announcementTimestamp;

            // The key is the SHA-1 of a fixed prefix followed by the channel name, the three
            // license strings and the channel's announcementTimestamp, so a key only validates for
            // that exact combination. The comparison ignores case.
            try {
                channelKeyLocalHash = StringHelper.sha1(fieldOfUseKey);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // license valid?
            if ((channelKeyLocalHash != null) && channel.fieldOfUseKey.equalsIgnoreCase(channelKeyLocalHash)) {
                return true;
            }

            // A channel that carries a non-empty key but fails this check is rejected without
            // trying the fallback below.
            return false;
        }

        // fallback license checking against the channel's own license data
        else if ((channel.venueName.equals(phVenueNameHash)) &&
                (channel.contentOwner.equals(phContentOwnerHash)) &&
                (channel.appDeveloper.equals(phAppDeveloperHash))) {
            // Fallback for channels without a key: the channel's own three license fields must
            // equal the stored strings exactly, case included.
            return true;
        }

        return false;
    }

    /**
     * Returns true as soon as any non-null entry reports quality monitoring enabled. A null list,
     * an empty list or a list holding only null entries gives false.
     */
    public static boolean isQualityMonitoredChannelInList(ArrayList<SVMChannel> channelList) {
        if (channelList == null) {
            return false;
        }

        for (Object obj : channelList) {
            if (obj instanceof SVMChannel) {
                SVMChannel musicChannel = (SVMChannel) obj;
                if (musicChannel.isQualityMonitoringEnabled()) {
                    return true;
                }
            }
        }

        return false;
    }
}
