/*
 * Runs a background thread that joins a multicast group, receives channel announcements, forwards
 * each datagram through the helper's streamWritePacket and passes it to the abstract parsePacket.
 * run() owns the socket: it retries the join every 3 s, receives with a 5 s timeout, and after
 * every pass, with or without a packet, prunes the five per-type channel lists. It drops entries
 * older than channelPruneTimeoutMs or from sources no longer allowed, and broadcasts only the
 * lists that shrank. touchChannels and updateStreamerTimestamp let a subclass refresh channel and
 * streamer timestamps so entries stay alive. On quit the lists and the streamers map are cleared,
 * the group is left and onStop runs.
 */
package com.cisco.svm.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.cisco.svm.app.StadiumVisionMobile;
import com.cisco.svm.app.StadiumVisionMobileHelper;
import com.cisco.svm.helpers.StringHelper;
import com.cisco.svm.inventory.SVMStreamer;
import com.cisco.svm.thread.SVMRunnable;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply parsePacket. The inherited quit flag is tested once per loop pass in run(), so
 * after it is set the thread stops only when the current sleep or receive returns, at most about 3
 * s or 5 s later.
 */
public abstract class SVMChannelListener extends SVMRunnable {
    //
    // Configurable parameters
    //
    public static final long SVM_CHANNEL_ANNOUNCEMENT_INTERVAL_MS = 2000;
    /**
     * Delay between failed attempts to create and join the multicast socket; an interrupt during
     * this wait ends the thread.
     */
    public static final long SVM_CREATE_MCAST_SOCKET_RETRY_INTERVAL_MS = 3000;
    /**
     * Default age limit for a channel: a channel whose timestamp is more than this many
     * milliseconds old is removed on the next prune pass. It can be changed through
     * setChannelPruneTimeoutMs.
     */
    public static final long SVM_DEFAULT_CHANNEL_PRUNE_TIMEOUT_MS = 90000;

    // channel list message received response target
    public static String SVM_VIDEO_CHANNEL_LIST = "com.cisco.sv.VIDEO_CHANNELS";
    public static String SVM_DATA_CHANNEL_LIST = "com.cisco.sv.DATA_CHANNELS";
    public static String SVM_FILE_CHANNEL_LIST = "com.cisco.sv.FILE_CHANNELS";
    public static String SVM_AUDIO_CHANNEL_LIST = "com.cisco.sv.AUDIO_CHANNELS";
    public static String SVM_PROBE_CHANNEL_LIST = "com.cisco.sv.PROBE_CHANNELS";

    //
    // Constants
    //
    protected static final String TAG = "CISCO-NET-CHANNEL-LISTENER";

    public static final int SVM_MAX_ANNOUNCEMENT_SIZE = 65536;
    public static final int SVM_ANNOUNCEMENT_HEADER_SIZE = 4;
    public static final int SVM_MIN_ANNOUNCEMENT_VERSION_SUPPORTED = 1;
    public static final int SVM_MAX_ANNOUNCEMENT_VERSION_SUPPORTED = 3;
    /**
     * Size of the receive buffer allocated once in run(); at 65536 bytes it can hold any UDP
     * datagram, so received packets are never truncated.
     */
    protected static final int MAX_PACKET_SIZE = 65536;

    //
    // Types
    //
    public enum ParseStatus {OK, ERROR}

    //
    // Attributes
    //
    protected Context context;

    // multicast announcement reading, passing and forwarding
    protected MulticastSocket socket = null;
    /**
     * Group address used to join, to leave on shutdown, and as the destination passed along when
     * each received datagram is forwarded.
     */
    protected String mcastHost;
    protected int mcastPort;

    // channel list
    public long channelPruneTimeoutMs;
    /**
     * One list per channel type; each is pruned and broadcast separately, and all are cleared when
     * the thread exits.
     */
    protected ArrayList<SVMChannel> videoChannels;
    protected ArrayList<SVMChannel> dataChannels;
    protected ArrayList<SVMChannel> fileChannels;
    protected ArrayList<SVMChannel> audioChannels;
    protected ArrayList<SVMChannel> probeChannels;

    protected Comparator<SVMChannel> channelComparator;

    // announcement sources ('streamers'), keyed by source address
    protected HashMap<String,SVMStreamer> streamers;

    // session Identification
    protected String venueNameHash;
    protected String contentOwnerHash;
    protected String appDeveloperHash;

    //
    // Diagnostics
    //
    protected SVMChannelListenerStats stats;

    //
    // Constructors
    //
    public SVMChannelListener(Context context, String mcastHost, int mcastPort) {
        super();

        this.context = context;

        // multicast-related
        this.mcastHost = mcastHost;
        this.mcastPort = mcastPort;

        // Starts at the 90 s default. The value is read on every prune pass, so a later setter
        // call applies from the next pass.
        channelPruneTimeoutMs = SVM_DEFAULT_CHANNEL_PRUNE_TIMEOUT_MS;

        // channel lists
        videoChannels = new ArrayList<SVMChannel>();
        dataChannels = new ArrayList<SVMChannel>();
        fileChannels = new ArrayList<SVMChannel>();
        audioChannels = new ArrayList<SVMChannel>();
        probeChannels = new ArrayList<SVMChannel>();

        // streamer list
        streamers = new HashMap<String, SVMStreamer>();

        // stats
        stats = new SVMChannelListenerStats();

        // license info hashes
        venueNameHash = "";
        contentOwnerHash = "";
        appDeveloperHash = "";

        // If SHA-1 or the encoding is unavailable, the exception is only printed and any field not
        // yet assigned keeps the empty string set above.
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

    //
    // Properties
    //
    public long getChannelPruneTimeoutMs() {
        return channelPruneTimeoutMs;
    }

    public void setChannelPruneTimeoutMs(long channelPruneTimeoutMs) {
        this.channelPruneTimeoutMs = channelPruneTimeoutMs;
    }

    //
    // SVMRunnable overrides
    //
    @Override
    public void run() {
        // Runs on the listener thread until quit is set. Each pass either (re)creates the socket
        // or performs one receive, then prunes, so pruning also happens on timeouts.
        super.run();

        Log.i(TAG, "Multicast channel listener thread started");

        // packet buffer and datagram
        byte[] buffer = new byte[MAX_PACKET_SIZE];
        // The buffer and packet are reused for every receive, so each message must be fully
        // forwarded and parsed before the next receive overwrites the buffer.
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);

        boolean readTimeout = false;

        // Subclass hook called before any socket is opened.
        onStart();

        // wait for announcements
        while (!quit) {
            // open multicast socket and join multicast group if not already setup
            if (socket == null)
            {
                // Returns null on any failure. The socket is kept across passes and is only
                // recreated after an IO error sets it back to null.
                socket = joinMulticastGroup(mcastHost, mcastPort);

                if (socket == null) {
                    Log.d(TAG, "could not start the multicast channel announcement socket; retrying");

                    try {
                        // sleep for period of time before attempting to
                        // create the socket again
                        Thread.sleep(SVM_CREATE_MCAST_SOCKET_RETRY_INTERVAL_MS);
                    } catch (InterruptedException e2) {
                        Log.d(TAG, "channel announcement socket timer interrupted; quitting channel listener thread");
                        // An interrupt is treated as a shutdown request; the loop exits at its
                        // next check.
                        quit = true;
                    }
                }

                // Restarts the pass even after success, so quit is rechecked before the first
                // receive.
                continue;
            }

            // clear the flag
            readTimeout = false;

            // receive() shrinks the packet length to each datagram's size, so the length is reset
            // to the full buffer first. Without the reset, a later, larger datagram would be cut
            // to the previous one's length.
            try {
                // reset packet size and wait for a message
                packet.setLength(buffer.length);
                socket.receive(packet);
            } catch (InterruptedIOException ioe) {
                // The 5000 ms socket timeout surfaces as SocketTimeoutException, a subclass of
                // InterruptedIOException, so timeouts land here and the socket is kept.
                readTimeout = true;
            } catch (IOException e) {
                e.printStackTrace();
                // drop the failed socket so it is recreated on the next pass
                socket.close();
                socket = null;
                continue;
            }

            if (readTimeout == true) {
                // a read timeout occurred; just log a message and continue
                Log.d(TAG, "mcast channel announcement receive timeout");
            } else {
                // got a multicast message; forward and parse it
                byte[] multicastMsgBuffer = packet.getData();
                // getData() returns the whole reused buffer; only the first msgLen bytes belong to
                // this datagram.
                int msgLen = packet.getLength();

                // forward packet to multicast destination
                StadiumVisionMobileHelper.streamWritePacket(mcastHost, mcastPort, multicastMsgBuffer, msgLen);

                // parse the new packet
                parsePacket(packet);
            }

            // prune channels and broadcast new lists as necessary
            pruneAllChannels();
        }

        // Reached only after quit is set. State is cleared before onStop, so onStop runs with
        // empty lists and no streamers.
        Log.d(TAG, "shutting down channel listener thread");

        // clear all existing channels
        videoChannels.clear();
        dataChannels.clear();
        fileChannels.clear();
        audioChannels.clear();
        probeChannels.clear();
        streamers.clear();

        // clean up socket
        if (socket != null) {
            try {
                // Leaves the group only when a socket exists; a failure here is printed and
                // shutdown continues.
                socket.leaveGroup(InetAddress.getByName(mcastHost));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        onStop();

        Log.d(TAG, "channel listener thread exiting");
    }

    /**
     * Empty hooks; subclasses may override them to run code at thread start and after cleanup.
     */
    protected void onStart() {
    }

    protected void onStop() {
    }

    //
    // Private/Protected methods
    //
    private MulticastSocket joinMulticastGroup(String mcastHost, int mcastPort) {
        // Opens a socket bound to the port, joins the group and sets a 5 s receive timeout. On any
        // failure it closes what it opened and returns null, so run() retries.
        Log.i(TAG, "Joining multicast group " + mcastHost + ":" + Integer.toString(mcastPort));

        MulticastSocket socket = null;

        try {
            socket = new MulticastSocket(mcastPort);
            socket.joinGroup(InetAddress.getByName(mcastHost));

            // set socket read (receive) timeout
            try {
                // Bounds each receive to 5 s, so the quit flag is checked and channels are pruned
                // at least that often, even with no traffic.
                socket.setSoTimeout(5000);
            } catch (SocketException e) {
                e.printStackTrace();
                socket.close();
                socket = null;
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            if (socket != null) {
                socket.close();
            }
            socket = null;
        }

        return socket;
    }

    /**
     * Records the arrival time of an announcement from a known streamer, counts any announcement
     * intervals skipped since the previous one, and broadcasts that the streamer is active. Null,
     * empty or unknown sources are logged and ignored with no broadcast.
     */
    protected void updateStreamerTimestamp(String mcastSourceIp) {
        if ((mcastSourceIp == null) || (mcastSourceIp.equals(""))) {
            Log.e(TAG, "Could not update announcement timestamp; invalid host given");
            return;
        }

        // update timestamp
        long timestampMs = System.currentTimeMillis();

        // The streamers map is keyed by source address and must already hold this streamer.
        SVMStreamer streamer = streamers.get(mcastSourceIp);

        if (streamer == null) {
            Log.e(TAG, "Could not update announcement timestamp; streamer not in inventory");
            return;
        }

        // check for missing announcements
        long lastTimestampMs = streamer.announcementTimestamp;
        long announcementIntervalMs = streamer.announcementIntervalMs;
        long announcementCount = streamer.announcementCount;
        long intervalsSinceLastAnnouncement;
        int missedAnnouncementCount;

        // only do this if this is not the first announcement
        if ((lastTimestampMs > 0) && (timestampMs > lastTimestampMs)) {
            intervalsSinceLastAnnouncement = timestampMs - lastTimestampMs;
            // The gap is rounded to whole intervals and the expected one is subtracted. With a
            // 2000 ms interval, a 6100 ms gap gives round(3.05) - 1 = 2 missed, while 2900 ms
            // gives round(1.45) - 1 = 0. A lastTimestampMs of 0 marks the first announcement and
            // skips this check.
            missedAnnouncementCount = Math.round(((float) intervalsSinceLastAnnouncement) / ((float) announcementIntervalMs)) - 1;

            if (missedAnnouncementCount > 0) {
                SimpleDateFormat formatter = new SimpleDateFormat("hh:mm:ss");
                // The interval count is multiplied by the streamer's announcementCount; for
                // example, 2 intervals with a count of 3 adds 6 to the stats.
                long missed = missedAnnouncementCount * announcementCount;
                Log.d(TAG, "Time " + formatter.format(new Date(timestampMs)) + " missed " + missed + " announcements in " + intervalsSinceLastAnnouncement + " msec, " + missedAnnouncementCount + " intervals for host " + mcastSourceIp);
                stats.numAnnouncementsMissed += missed;
            }
        }

        // set the timestamp
        streamer.setAnnouncementTimestamp(timestampMs);

        // send intent informing that this streamer is active
        sendStreamerActiveBroadcast(mcastSourceIp);
    }

    /**
     * Refreshes the channels named in message msgSeqNum from this streamer across all five lists,
     * using one timestamp so they expire together.
     */
    protected void touchChannels(int msgSeqNum, String streamer) {
        long nowMs = System.currentTimeMillis();
        updateChannelTimestamps(videoChannels, msgSeqNum, streamer, nowMs);
        updateChannelTimestamps(dataChannels, msgSeqNum, streamer, nowMs);
        updateChannelTimestamps(fileChannels, msgSeqNum, streamer, nowMs);
        updateChannelTimestamps(audioChannels, msgSeqNum, streamer, nowMs);
        updateChannelTimestamps(probeChannels, msgSeqNum, streamer, nowMs);
    }

    /**
     * Sets timestampMs to nowMs only for channels that pass the license check and whose msgSeqNum
     * and sourceId both match; other channels keep aging toward pruning. If the config has no
     * license object, no channel is refreshed at all.
     */
    protected void updateChannelTimestamps(ArrayList<SVMChannel> channelList, int msgSeqNum, String senderID, long nowMs) {
        SVMChannel channel;
        JSONObject configObj = StadiumVisionMobile.getConfig();
        JSONObject licenseObj = null;

        try {
            licenseObj = configObj.getJSONObject("license");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (licenseObj == null) {
            return;
        }

        // update current channel timestamps only if licensed
        for (Iterator<SVMChannel> it = channelList.iterator(); it.hasNext(); ) {
            channel = it.next();
            if (SVMChannelUtils.isChannelLicensed(channel, licenseObj) == false) {
                continue;
            }

            // update only if this channel was identified in the last message
            if ((channel.msgSeqNum == msgSeqNum) && (channel.sourceId.equals(senderID))) {
                channel.timestampMs = nowMs;
            }
        }
    }

    /**
     * Returns the string under keyName, or null when the key is absent or getString throws. An
     * empty value is logged but still returned, so callers must check for both null and empty.
     */
    protected String readLicenseField(JSONObject licenseObj, String keyName) {
        String value = null;

        if (licenseObj.has(keyName) == false) {
            Log.d(TAG, "license object does not contain '" + keyName + "' property; ignoring channel");
            return value;
        }

        try {
            value = licenseObj.getString(keyName);
        } catch (JSONException e) {
            e.printStackTrace();
            return value;
        }

        // valid value?
        if ((value == null) ||
                (value.equals(""))) {
            Log.d(TAG, "ERROR: '" + keyName + "' not included in license object; ignoring channel");
        }

        return value;
    }

    /**
     * Prunes all five lists with one shared nowMs, broadcasts each list that lost at least one
     * channel, and returns every removed channel. The result is empty when nothing was removed.
     */
    protected ArrayList<SVMChannel> pruneAllChannels() {
        ArrayList<SVMChannel> videoChannelsPruned, dataChannelsPruned, fileChannelsPruned, audioChannelsPruned, probeChannelsPruned;
        ArrayList<SVMChannel> allChannelsPruned = new ArrayList<SVMChannel>();
        long nowMs = System.currentTimeMillis();

        // prune out expired channels
        videoChannelsPruned = pruneExpiredChannels(videoChannels, nowMs);
        dataChannelsPruned = pruneExpiredChannels(dataChannels, nowMs);
        fileChannelsPruned = pruneExpiredChannels(fileChannels, nowMs);
        audioChannelsPruned = pruneExpiredChannels(audioChannels, nowMs);
        probeChannelsPruned = pruneExpiredChannels(probeChannels, nowMs);

        // broadcast current channel lists if any channels were pruned
        if (videoChannelsPruned.size() > 0) {
            // Lists that lost nothing are not rebroadcast, so receivers hear about removals only
            // when they happen.
            broadcastVideoChannels();
        }
        if (dataChannelsPruned.size() > 0) {
            broadcastDataChannels();
        }
        if (fileChannelsPruned.size() > 0) {
            broadcastFileChannels();
        }
        if (audioChannelsPruned.size() > 0) {
            broadcastAudioChannels();
        }
        if (probeChannelsPruned.size() > 0) {
            broadcastProbeChannels();
        }

        // Combined in fixed order: video, data, file, audio, probe.
        allChannelsPruned.addAll(videoChannelsPruned);
        allChannelsPruned.addAll(dataChannelsPruned);
        allChannelsPruned.addAll(fileChannelsPruned);
        allChannelsPruned.addAll(audioChannelsPruned);
        allChannelsPruned.addAll(probeChannelsPruned);

        return allChannelsPruned;
    }

    /**
     * Walks the list from the end so that remove(i) only shifts entries already visited. For
     * example, with the 90000 ms timeout and now = 190001, a channel stamped 100000 (diff 90001)
     * is removed, while one stamped 100001 (diff 90000) stays because the test is strictly
     * greater.
     */
    protected ArrayList<SVMChannel> pruneExpiredChannels(ArrayList<SVMChannel> channelList, long nowMs) {
        SVMChannel channel;
        ArrayList<SVMChannel> prunedChannels = new ArrayList<SVMChannel>();
        long timestampDiffMs;

        // check all channels
        for (int i = channelList.size() - 1; i >= 0; i--) {
            channel = channelList.get(i);

            timestampDiffMs = nowMs - channel.timestampMs;

            if (timestampDiffMs > channelPruneTimeoutMs) {
                Log.d(TAG, "Channel '" + channel.name + "' timed-out and removed from the channel list");
                Log.d(TAG, "  Current timestamp = " + Long.toString(nowMs) + " - Channel.timestamp " + Long.toString(channel.timestampMs) + " = " + Long.toString(timestampDiffMs));
                prunedChannels.add(channel);
                channelList.remove(i);
                stats.numChannelsPruned++;
            }
            // check to see if streaming source is allowed
            else if (StadiumVisionMobile.isStreamerAllowed(channel.sourceId) == false) {
                // Reached only for unexpired channels: when a source is no longer allowed, its
                // channel is removed at once without waiting for the timeout.
                Log.d(TAG, "Channel '" + channel.name + "' no longer allowed so is removed from the channel list");
                prunedChannels.add(channel);
                channelList.remove(i);
                stats.numChannelsPruned++;
            }
        }

        return prunedChannels;
    }

    /**
     * Each helper broadcasts the full current list of one type under its action string, not just
     * the changes.
     */
    protected void broadcastVideoChannels() {
        broadcastChannelList(videoChannels, SVM_VIDEO_CHANNEL_LIST);
    }

    protected void broadcastDataChannels() {
        broadcastChannelList(dataChannels, SVM_DATA_CHANNEL_LIST);
    }

    protected void broadcastFileChannels() {
        broadcastChannelList(fileChannels, SVM_FILE_CHANNEL_LIST);
    }

    protected void broadcastAudioChannels() {
        broadcastChannelList(audioChannels, SVM_AUDIO_CHANNEL_LIST);
    }

    protected void broadcastProbeChannels() {
        broadcastChannelList(probeChannels, SVM_PROBE_CHANNEL_LIST);
    }

    /**
     * Tells the app that this source sent an announcement. Only null is rejected, and setPackage
     * limits delivery to receivers in this app's own package.
     */
    protected void sendStreamerActiveBroadcast(String mcastSourceIp) {
        if (mcastSourceIp == null) {
            Log.e(TAG, "Cannot send streamer activity notification: invalid ip-address given");
            return;
        }

        // send intent
        Intent svcIntent = new Intent("com.cisco.sv.STREAMER_ACTIVE_INTENT_TAG");
        svcIntent.putExtra("com.cisco.sv.STREAMER_ACTIVE_OBJECT_TAG", mcastSourceIp);
        svcIntent.setPackage(context.getPackageName());
        context.sendBroadcast(svcIntent);
    }

    /**
     * Copies into an SVMChannelList so sorting never reorders the live list, then sends it as the
     * Parcelable extra "channelList" on an intent restricted to this app's package.
     */
    protected void broadcastChannelList(ArrayList<SVMChannel> channelList, String svmChannelActionString) {
        // copy ArrayList to SVMChannelList for sending
        SVMChannelList svmChannelList = new SVMChannelList();
        for (SVMChannel channel : channelList) {
            svmChannelList.add(channel);
        }

        // sort the channel list
        Collections.sort(svmChannelList);

        // encapsulate list in a bundle object, then in the intent
        Bundle extras = new Bundle();
        extras.putParcelable("channelList", svmChannelList);

        Intent intent = new Intent(svmChannelActionString);
        intent.putExtras(extras);
        intent.setPackage(context.getPackageName());

        context.sendBroadcast(intent);
    }

    //
    // abstract methods
    //
    abstract protected ParseStatus parsePacket(DatagramPacket packet);
}
