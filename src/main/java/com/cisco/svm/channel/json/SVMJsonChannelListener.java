/*
 * Parses binary-framed JSON channel announcements received as UDP packets and turns each announced
 * session into an SVMChannel. parsePacket reads a flags byte, a 24-bit sequence and a streamer
 * address from the header, then filters the packet through the inventory manager's registered and
 * allowed checks. Packets that repeat a streamer's last recorded sequence are short-circuited.
 * Otherwise the optionally deflated JSON body is decoded, each session is validated and sorted
 * into the inherited per-type channel lists, and streamer info and all channel lists are broadcast
 * as intents. The per-address sequence map is the shared state: it is cleared on stop and on a
 * config-changed broadcast, and cleared per address when a streamer is unregistered or disallowed
 * or its channels are pruned.
 */
package com.cisco.svm.channel.json;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.cisco.svm.app.StadiumVisionMobile;
import com.cisco.svm.channel.SVMChannel;
import com.cisco.svm.channel.SVMChannelListener;
import com.cisco.svm.channel.SVMChannelUtils;
import com.cisco.svm.inventory.SVMInventoryManager;
import com.cisco.svm.inventory.SVMStreamer;
import com.cisco.svm.media.NativePlayer;
import com.cisco.svm.device.SVMDeviceUtils;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SVMJsonChannelListener extends SVMChannelListener {
    /**
     * These bits are tested against the first header byte; only 0x10 and 0x20 are masked, so sign
     * extension of that byte into an int does not change either test.
     */
    public final int SVM_JSON_HEADER_FLAGS_COMPRESSION_BIT = 0x10;
    public final int SVM_JSON_HEADER_FLAGS_ADDRESS_TYPE_BIT = 0x20;
    /**
     * Added to the 4 bytes of flags and sequence, these give header lengths of 8 for the IPv4 form
     * and 12 for the form flagged by the address-type bit.
     */
    public final int SVM_JSON_HEADER_IPV4_ADDRESS_LENGTH = 4;
    public final int SVM_JSON_HEADER_IPV6_ADDRESS_LENGTH = 8;

    private static final String TAG = "CISCO-NET-CHANNEL-LISTENER";

    /**
     * The native player is consulted only to decide whether each session's JSON description is
     * supported.
     */
    private static NativePlayer nativeAPI = NativePlayer.getInstance();

    // key = sourceId, value = sequence
    protected HashMap<String, Integer> sequenceByAddress;
    /**
     * Created in onStart and dropped in onStop; its only effect is to empty sequenceByAddress, so
     * the next announcement from every streamer is parsed in full instead of being matched as a
     * repeat.
     */
    private BroadcastReceiver configChangedReceiver;

    public SVMJsonChannelListener(Context appContext, String mcastHost, int mcastPort) {
        super(appContext, mcastHost, mcastPort);
        // The map starts empty, so the first packet from each streamer address always gets a full
        // parse.
        sequenceByAddress = new HashMap<String, Integer>();
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerConfigChangedReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing sequences on stop means that after a restart every streamer's announcement is
        // parsed again, rather than matched against a sequence seen before the stop.
        sequenceByAddress.clear();
        unregisterConfigChangedReceiver();
    }

    private void registerConfigChangedReceiver() {
        this.configChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // force re-reading of all channels when config changes
                sequenceByAddress.clear();
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("SVMConfigChanged");
        // The receiver is registered through SVMDeviceUtils but unregistered directly on the
        // context in unregisterConfigChangedReceiver.
        SVMDeviceUtils.registerAppReceiver(context, configChangedReceiver, filter);
    }

    private void unregisterConfigChangedReceiver() {
        try {
            // Android throws for a receiver that is not currently registered; catching here keeps
            // onStop from failing in that case.
            context.unregisterReceiver(this.configChangedReceiver);
        }
        catch(Exception e) {
            Log.d(TAG, "could not unregister configChangedReceiver; exception");
        }
    }

    @Override
    protected ParseStatus parsePacket(DatagramPacket packet) {

        // Counted before any validation, so malformed, disallowed and repeated packets are all
        // included.
        stats.numReceivedMessages++;

        ParseStatus returnstatus = ParseStatus.OK;
        byte data[] = packet.getData();
        int length = packet.getLength();
        InetAddress source = packet.getAddress();

        // will not attempt to parse packet of those with a clearly invalid headers
        if (data == null || length < 10) {
            stats.numMalformedPackets++;
            Log.d(TAG, "invalid parameters given to json channel parser");
            return ParseStatus.ERROR;
        }

        // the first byte is the message flags
        int flags = data[0];

        // the second, third and fourth byte is the sequence number
        int sequence =  ((data[1] & 0xFF) << 16)
                | ((data[2] & 0xFF) << 8)
                | (data[3] & 0xFF);

        // the next 4 or 8 bytes are the (IPv4 or IPv6) address of the streamer. The type is determined
        // by bit 5 of the flags byte

        int headerLength;
        String streamerAddress;
        // Each of the 8 address bytes is printed in decimal (0 to 255) and joined with colons; the
        // resulting string is the key for sequenceByAddress, the streamers map and
        // channel.sourceId.
        if ((flags & SVM_JSON_HEADER_FLAGS_ADDRESS_TYPE_BIT) != 0) {
            stats.numIpv6Messages++;
            headerLength = 4 + SVM_JSON_HEADER_IPV6_ADDRESS_LENGTH;
            if (length < headerLength) {
                stats.numMalformedPackets++;
                Log.d(TAG, "invalid parameters given to json channel parser");
                return ParseStatus.ERROR;
            }
            streamerAddress = String.format(
                    "%d:%d:%d:%d:%d:%d:%d:%d",
                    data[4] & 0xff, data[5] & 0xff,
                    data[6] & 0xff, data[7] & 0xff,
                    data[8] & 0xff, data[9] & 0xff,
                    data[10] & 0xff, data[11] & 0xff);
        }
        else {
            stats.numIpv4Messages++;
            headerLength = 4 + SVM_JSON_HEADER_IPV4_ADDRESS_LENGTH;
            streamerAddress = String.format(
                    "%d.%d.%d.%d",
                    data[4] & 0xff, data[5] & 0xff,
                    data[6] & 0xff, data[7] & 0xff);
        }

        SVMInventoryManager svmInventoryManager = StadiumVisionMobile.getInventoryManager();
        boolean streamerRegistered = svmInventoryManager.isStreamerRegistered(streamerAddress);
        boolean streamerAllowed = svmInventoryManager.isStreamerAllowed(streamerAddress);
        // An address the inventory manager does not know loses its saved sequence and streamer
        // record, so it starts fresh and this announcement is parsed in full.
        if (streamerRegistered == false) {
            Log.i(TAG, "New streamer from " + source.getHostAddress() + " with address " + streamerAddress);
            sequenceByAddress.remove(streamerAddress);
            streamers.remove(streamerAddress);
        }
        // A streamer record is created or kept for every packet that gets this far, including
        // disallowed ones, and its timestamp is refreshed before the allow check.
        SVMStreamer streamer = streamers.get(streamerAddress);
        if (streamer == null) {
            streamer = new SVMStreamer();
            streamers.put(streamerAddress, streamer);
        }
        updateStreamerTimestamp(streamerAddress);
        // Disallowed streamers return OK without building channels; dropping their sequence
        // ensures the full announcement is parsed once the streamer becomes allowed.
        if(!streamerAllowed) {
            stats.numStreamerNotAllowedMessages++;
            sequenceByAddress.remove(streamerAddress);
            return ParseStatus.OK;
        }

        long currentTimestampMs = System.currentTimeMillis();

        // Only an exact match with the last recorded sequence counts as a repeat. Any other value,
        // higher or lower, falls through to a full parse.
        Integer seqInMessage = sequenceByAddress.get(streamerAddress);
        if (seqInMessage != null && seqInMessage == sequence) {
            if(streamerAllowed) {
                touchChannels(sequence, streamerAddress);
            }
            return ParseStatus.OK;
        }
        Log.i(TAG, "New announcement from " + source.getHostAddress() + " with address " + streamerAddress + " and sequence " + Integer.toString(sequence));

        String contentString;
        // The body after the header is inflated in a single call into a fixed 64 KiB buffer; data
        // that is not valid deflate input returns ERROR before the sequence is recorded.
        if ((flags & SVM_JSON_HEADER_FLAGS_COMPRESSION_BIT) != 0) {
            stats.numCompressedMessages++;
            byte[] output = new byte[64*1024];
            // Decompress the bytes
            Inflater decompresser = new Inflater();
            decompresser.setInput(data, headerLength, length - headerLength);
            int resultLength;
            try {
                resultLength = decompresser.inflate(output);
            }
            catch (DataFormatException e) {
                Log.i(TAG, "Could not inflate the JSON channel announcement; invalid format");
                return ParseStatus.ERROR;
            }
            decompresser.end();
            contentString = new String(output);
            Log.d(TAG, String.format("Inflate announcement from %d bytes to %d bytes", (length - headerLength), resultLength));
        }
        else {
            // uncompressed mode
            contentString = new String(data, headerLength, length - headerLength);
        }

        JSONObject json;
        try {
            // A body that is not a JSON object returns ERROR before the sequence is stored, so the
            // next copy with the same sequence is parsed again.
            json = new JSONObject(contentString);
        }
        catch(JSONException e) {
            stats.numInvalidJsonMessages++;
            Log.i(TAG, "Could not parse the JSON channel announcement; invalid format");
            return ParseStatus.ERROR;
        }


        // from the sequenceByAddress map, we know whether the json was ever received for the given streamerAddress
        // update it either way
        sequenceByAddress.put(streamerAddress, new Integer(sequence));

        try {
            // parse out the version of the json schema and ignore messages that do not match
            if (!json.has("version")) {
                stats.numAnnouncementVersionMismatches++;
                Log.d(TAG, "ERROR: announced channel does not contain 'version' property");
                return ParseStatus.ERROR;
            }
            int version = json.getInt("version");
            // Only versions 1, 2 and 3 are accepted; for example, 0 or 4 counts as a version
            // mismatch and aborts the message.
            if (version < 1 || version > 3) {
                stats.numAnnouncementVersionMismatches++;
                Log.d(TAG, "ERROR: unsupported annoucement message version '" + version + "'");
                return ParseStatus.ERROR;
            }

            // parse the timestamp if it is present
            long counterStartTimeSeconds = 0;
            if(json.has("timestamp")) {
                counterStartTimeSeconds = json.getLong("timestamp");
                // The timestamp is in seconds and is scaled to milliseconds. For example, a
                // timestamp of 2000 s with a local clock of 1,995,000 ms gives 2,000,000 ms and an
                // offset of +5,000 ms.
                long streamerTimestampMs =  counterStartTimeSeconds * 1000;
                sendServerTimestampUpdate(currentTimestampMs, streamerTimestampMs, streamerTimestampMs - currentTimestampMs);
            }

            if(json.has("announce_period")) {
                // These update the streamer record fetched above as longs; sendStreamerInfo later
                // re-reads the same keys as integer strings for its notification.
                streamer.announcementIntervalMs = json.getLong("announce_period");
            }
            if(json.has("announce_count")) {
                streamer.announcementCount = json.getLong("announce_count");
            }

            // these are optional properties so they default to the empty string if unspecified
            String venueName = "";
            if(json.has("venue_name")) {
                venueName = json.getString("venue_name");
            }

            String contentOwner = "";
            if(json.has("content_owner")) {
                contentOwner = json.getString("content_owner");
            }

            String appDeveloper = "";
            if(json.has("app_developer")) {
                appDeveloper = json.getString("app_developer");
            }

            // A missing session array aborts the whole message, after the sequence has already
            // been recorded.
            if (!json.has("session")) {
                stats.numInvalidJsonMessages++;
                Log.d(TAG, "ERROR: announced channel does not contain 'session' array property");
                return ParseStatus.ERROR;
            }
            JSONArray sessions = json.getJSONArray("session");

            // A failed check skips only its own session via continue. A JSONException, such as an
            // array element that is not an object, ends the loop but keeps channels already added
            // and still reaches the broadcasts below.
            for(int count=0; count<sessions.length(); count++){
                JSONObject session = sessions.getJSONObject(count);
                if (session == null) {
                    continue;
                }
                if (!session.has("session_name")) {
                    // skip over invalidly formatted session definitions with a warning message
                    Log.d(TAG, "ERROR: announced channel does not contain 'session_name' property");
                    continue;
                }
                String sessionName = session.getString("session_name");

                // The session number is read as a string and parsed. If it is absent it stays 0; a
                // non-integer skips the session. Android's getString coerces numbers, so both 3
                // and "3" yield 3.
                int sessionNumber = 0;
                if (session.has("session_number")) {
                    String str = session.getString("session_number");
                    if (str != null) {
                        try {
                            sessionNumber = Integer.parseInt(str);
                        }
                        catch (NumberFormatException e) {
                            Log.d(TAG, "ERROR: invalid value given for 'session_number' property");
                            continue;
                        }
                    }
                }

                if (!session.has("source_type")) {
                    Log.d(TAG, "ERROR: announced channel does not contain 'session_name' property");
                    continue;
                }
                String data_type_name = session.getString("source_type");
                if (data_type_name == null) {
                    Log.d(TAG, "ERROR: no value given for 'source_type' property");
                    continue;
                }

                // map the source type to a channel type
                int type;
                // Source types map to channel types: svm-source to 1, svm-data and svm-object to
                // 2, svm-audio to 3, svm-file to 4 and probe to 5. The list selection below
                // depends on these values.
                if(data_type_name.equals("svm-source")) {
                    type = 1;
                }
                else if(data_type_name.equals("svm-data")
                        || data_type_name.equals("svm-object")) {
                    type = 2;
                }
                else if(data_type_name.equals("svm-file")) {
                    type = 4;
                }
                else if (data_type_name.equals("svm-audio")) {
                    type = 3;
                }
                else if(data_type_name.equals("probe")) {
                    type = 5;
                }
                else {
                    Log.d(TAG, "ERROR: unsupported 'source_type' property = '" + data_type_name + "'");
                    continue;
                }

                if (!session.has("data_rate")) {
                    Log.d(TAG, "ERROR: announced channel does not contain 'data_rate' property");
                    continue;
                }

                // data_rate is required and parsed as an integer into bandwidthKbps; for example,
                // "1500" gives 1500, and a non-integer skips the session.
                int bandwidth = 0;
                String bandwidthStr = session.getString("data_rate");
                if (bandwidthStr != null) {
                    try {
                        bandwidth = Integer.parseInt(bandwidthStr);
                    }
                    catch (NumberFormatException e) {
                        Log.d(TAG, "ERROR: invalid value given for 'data_rate' property");
                        continue;
                    }
                }

                int quality_level = 0;
                if (session.has("quality_enable")) {
                    quality_level = session.getInt("quality_enable");
                }

                String fieldOfUseKey = "";
                if (session.has("field_of_use")) {
                    fieldOfUseKey = session.getString("field_of_use");
                }

                // see if the JSON blob describing the channel is supported by this player
                // if not, ignore it
                String channelDescription = session.toString();
                if (!nativeAPI.isChannelSupported(channelDescription)) {
                    Log.d(TAG, "Invalid description for channel '" + sessionName + "'; ignoring");
                    continue;
                }

                SVMChannel channel = new SVMChannel();

                // first set the properties that are sufficient enough to match existing channels in the
                // channel list to a newly received channel
                channel.type = type;
                channel.name = sessionName;
                channel.msgSeqNum = sequence;
                channel.bandwidthKbps = bandwidth;
                channel.sessionNum = sessionNumber;
                channel.bodyText = channelDescription;

                // set the rest of the properties
                channel.timestampMs = currentTimestampMs;
                channel.sourceId = streamerAddress;
                channel.venueName = venueName;
                channel.contentOwner = contentOwner;
                channel.appDeveloper = appDeveloper;
                channel.fieldOfUseKey = fieldOfUseKey;
                channel.announcementTimestamp = String.valueOf(counterStartTimeSeconds);
                channel.qualityMonitoringLevel = quality_level;

                // check license before adding to appropriate list
                if (!SVMChannelUtils.isChannelLicensed(channel)) {
                    Log.d(TAG, "Channel not licensed: " + channel);
                    stats.numLicenseKeyMismatches++;
                    Log.d(TAG, "Invalid channel license for channel '" + sessionName + "'; ignoring");
                    continue;
                }

                // add to appropriate list
                ArrayList<SVMChannel> channels;
                // Type 2 (svm-data and svm-object) is the only mapped type that reaches the final
                // branch, into dataChannels.
                if (type == 1) {
                    channels = videoChannels;
                } else if (type == 4) {
                    channels = fileChannels;
                } else if (type == 5) {
                    channels = probeChannels;
                } else if (type == 3) {
                    channels = audioChannels;
                } else {
                    channels = dataChannels;
                }

                // Matching uses only name and session number. If an announcement changes the
                // bandwidth or description of an existing session, only the timestamp and sequence
                // are updated; the stored values stay as first added.
                SVMChannel existingChannel = findChannelInList(channel, channels);

                if(existingChannel != null) {
                    // update receive timestamp on existing channel with a matching name and sessionNum
                    existingChannel.timestampMs = currentTimestampMs;
                    existingChannel.msgSeqNum = sequence;
                }
                else {
                    // add the new channel to the appropriate channel list
                    Log.d(TAG, "Channel " + channel + " added to channel list: " + type);
                    stats.numChannelsAdded++;
                    channels.add(channel);
                }
            }
        } catch(JSONException e) {
            e.printStackTrace();
        }

        // This is also reached after a JSONException, so streamer info and all five lists are
        // broadcast, and OK is returned, for a partly parsed announcement.
        sendStreamerInfo(streamerAddress, json);

        // Every list is rebroadcast on each full parse, whether or not it changed.
        broadcastProbeChannels();
        broadcastVideoChannels();
        broadcastDataChannels();
        broadcastFileChannels();
        broadcastAudioChannels();

        returnstatus = ParseStatus.OK;
        return returnstatus;
    }


    /**
     * Linear scan that returns the first channel with the same name and session number, or null
     * when none matches, including for an empty list.
     */
    SVMChannel findChannelInList(SVMChannel channelKey, ArrayList<SVMChannel> list) {
        for(SVMChannel channel : list) {
            if(channelKey.name.equals(channel.name)
                    && channelKey.sessionNum==channel.sessionNum) {
                return channel;
            }
        }
        return null;
    }

    @Override
    protected ArrayList<SVMChannel> pruneAllChannels() {
        ArrayList<SVMChannel> prunedChannels = super.pruneAllChannels();
        // Forgetting the source's sequence for each pruned channel means the streamer's next
        // announcement, even with an unchanged sequence, is parsed again and can re-add the
        // channel.
        for(SVMChannel channel : prunedChannels) {
            sequenceByAddress.remove(channel.sourceId);
        }
        return prunedChannels;
    }

    protected void sendStreamerInfo(String streamerAddress, JSONObject json) {
        if(streamerAddress==null || json==null) {
            Log.e(TAG, "Cannot send streamer info notification: invalid input parameters");
            return;
        }
        // A fresh SVMStreamer is built for the notification, separate from the record kept in the
        // streamers map.
        SVMStreamer streamer = new SVMStreamer(streamerAddress);
        // unloading the properties from the json
        try {
            // Fields are filled in order. A NumberFormatException stops the remaining fields, but
            // the intent is still sent with whatever was set up to that point.
            if(json.has("stat_reporting")) {
                streamer.setStatsUploadUrl(json.getString("stat_reporting"));
            }
            if(json.has("stat_sample_interval_ms")) {
                String value = json.getString("stat_sample_interval_ms");
                if(value!=null) {
                    streamer.setStatsSampleIntervalMs(Integer.parseInt(value));
                }
            }
            if(json.has("stat_publish_interval_ms")) {
                String value = json.getString("stat_publish_interval_ms");
                if (value != null) {
                    streamer.setStatsPublishIntervalMs(Integer.parseInt(value));
                }
            }
            if(json.has("announce_period")) {
                String value = json.getString("announce_period");
                if(value!=null) {
                    streamer.setAnnouncementIntervalMs(Integer.parseInt(value));
                }
            }
            if(json.has("announce_count")) {
                String value = json.getString("announce_count");
                if(value!=null) {
                    streamer.setAnnouncementCount(Integer.parseInt(value));
                }
            }
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
        catch(NumberFormatException e) {
            Log.d(TAG, "invalid numeric value in streamer info");
        }

        // generating an intent and pushing
        Intent intent = new Intent("com.cisco.sv.STREAMER_INFO_INTENT_TAG");
        intent.putExtra("com.cisco.sv.STREAMER_INFO_OBJECT_TAG", streamer);
        context.sendBroadcast(intent);
    }

    /**
     *
     * Sends timestamp update to the applications.
     * @param now The time at which receiving a broadcast from the streamer in millis.
     * @param streamerTimestamp The timestamp from the streamer in millis.
     * @param diff The difference between the streamer timestamp and the system timestamp in millis.
     */
    void sendServerTimestampUpdate(long now, long streamerTimestamp, long diff){
        // The local time, server time and offset are sent as three long extras on a plain
        // broadcast, one per announcement that carries a timestamp.
        Intent intent = new Intent("com.cisco.svm.UPDATED_SERVER_TIMESTAMP");
        intent.putExtra("localTimestampMs",now);
        intent.putExtra("serverTimestampMs", streamerTimestamp);
        intent.putExtra("timestampOffsetMs", diff);
        context.sendBroadcast(intent);
    }

}
