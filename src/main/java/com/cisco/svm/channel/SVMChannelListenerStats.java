/*
 * Holds the channel listener's diagnostic counters as public int fields, each with a plain getter
 * and setter, plus a reset that zeroes them all. The listener writes numChannelsPruned and
 * numAnnouncementsMissed directly.
 */
package com.cisco.svm.channel;

public class SVMChannelListenerStats {
    public int numReceivedMessages;
    public int numMalformedPackets;
    public int numIpv4Messages;
    public int numIpv6Messages;
    public int numStreamerNotAllowedMessages;
    public int numCompressedMessages;
    public int numInvalidJsonMessages;
    public int numAnnouncementVersionMismatches;
    public int numLicenseKeyMismatches;
    public int numChannelsAdded;
    /**
     * Incremented once for every channel that pruneExpiredChannels removes, whether it timed out
     * or its source stopped being allowed.
     */
    public int numChannelsPruned;
    /**
     * Raised by missed intervals times the streamer's announcementCount. The compound += narrows
     * that long sum to int, and like every counter here it wraps past Integer.MAX_VALUE.
     */
    public int numAnnouncementsMissed;

    /**
     * Calls reset, so a new object and a reset one start from the same all-zero state.
     */
    public SVMChannelListenerStats() {
        reset();
    }

    /**
     * Zeroes all twelve counters. Nothing else is held, so calling it between readings simply
     * restarts counting from zero.
     */
    public void reset() {
        numReceivedMessages = 0;
        numMalformedPackets = 0;
        numIpv4Messages = 0;
        numIpv6Messages = 0;
        numStreamerNotAllowedMessages = 0;
        numCompressedMessages = 0;
        numInvalidJsonMessages = 0;
        numAnnouncementVersionMismatches = 0;
        numLicenseKeyMismatches = 0;
        numChannelsAdded = 0;
        numChannelsPruned = 0;
        numAnnouncementsMissed = 0;
    }

    /**
     * Accessors pass straight through to the public fields, so writing a field directly or through
     * its setter has the same effect. Setters accept any int, negatives included.
     */
    public int getNumReceivedMessages() {
        return numReceivedMessages;
    }

    public void setNumReceivedMessages(int numReceivedMessages) {
        this.numReceivedMessages = numReceivedMessages;
    }

    public int getNumMalformedPackets() {
        return numMalformedPackets;
    }

    public void setNumMalformedPackets(int numMalformedPackets) {
        this.numMalformedPackets = numMalformedPackets;
    }

    public int getNumIpv4Messages() {
        return numIpv4Messages;
    }

    public void setNumIpv4Messages(int numIpv4Messages) {
        this.numIpv4Messages = numIpv4Messages;
    }

    public int getNumIpv6Messages() {
        return numIpv6Messages;
    }

    public void setNumIpv6Messages(int numIpv6Messages) {
        this.numIpv6Messages = numIpv6Messages;
    }

    public int getNumStreamerNotAllowedMessages() {
        return numStreamerNotAllowedMessages;
    }

    public void setNumStreamerNotAllowedMessages(int numStreamerNotAllowedMessages) {
        this.numStreamerNotAllowedMessages = numStreamerNotAllowedMessages;
    }

    public int getNumCompressedMessages() {
        return numCompressedMessages;
    }

    public void setNumCompressedMessages(int numCompressedMessages) {
        this.numCompressedMessages = numCompressedMessages;
    }

    public int getNumInvalidJsonMessages() {
        return numInvalidJsonMessages;
    }

    public void setNumInvalidJsonMessages(int numInvalidJsonMessages) {
        this.numInvalidJsonMessages = numInvalidJsonMessages;
    }

    public int getNumAnnouncementVersionMismatches() {
        return numAnnouncementVersionMismatches;
    }

    public void setNumAnnouncementVersionMismatches(int numAnnouncementVersionMismatches) {
        this.numAnnouncementVersionMismatches = numAnnouncementVersionMismatches;
    }

    public int getNumLicenseKeyMismatches() {
        return numLicenseKeyMismatches;
    }

    public void setNumLicenseKeyMismatches(int numLicenseKeyMismatches) {
        this.numLicenseKeyMismatches = numLicenseKeyMismatches;
    }

    public int getNumChannelsAdded() {
        return numChannelsAdded;
    }

    public void setNumChannelsAdded(int numChannelsAdded) {
        this.numChannelsAdded = numChannelsAdded;
    }

    public int getNumChannelsPruned() {
        return numChannelsPruned;
    }

    public void setNumChannelsPruned(int numChannelsPruned) {
        this.numChannelsPruned = numChannelsPruned;
    }

    public int getNumAnnouncementsMissed() {
        return numAnnouncementsMissed;
    }

    public void setNumAnnouncementsMissed(int numAnnouncementsMissed) {
        this.numAnnouncementsMissed = numAnnouncementsMissed;
    }
}
