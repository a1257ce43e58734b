/*
 * Describes one streamer: its address, stats upload URL, sample and publish intervals, allowed
 * flag, last-seen timestamp and three announcement fields. It travels between components as a
 * Parcelable. The parcel constructor runs the default constructor first and then overwrites every
 * field in the order writeToParcel writes them, so those two methods must change together. Every
 * construction stamps the timestamp with the current time.
 */
package com.cisco.svm.inventory;

import android.os.Parcel;
import android.os.Parcelable;

public class SVMStreamer implements Parcelable, Cloneable, Comparable<SVMStreamer> {

	/**
	 * Default announcement interval given to every new streamer.
	 */
	public static final long SVM_CHANNEL_ANNOUNCEMENT_INTERVAL_MS = 2000;

	private String ipAddress;
	private String statsUploadUrl;
	private int statsSampleIntervalMs;
	private int statsPublishIntervalMs;
	private boolean allowed;
	
	
	private long timestamp;
	
	
	public SVMStreamer(){
		this("");
	}
	
	/**
	 * Defaults: empty upload URL, 4000 ms sample interval, 20000 ms publish interval, allowed,
	 * announcement count 1 and announcement timestamp 0.
	 */
	public SVMStreamer(String ipAddress){
		this.ipAddress = ipAddress;
		this.statsUploadUrl = "";
		this.statsSampleIntervalMs = 4000;
		this.statsPublishIntervalMs = 20000;
		this.allowed = true;
		
		this.announcementIntervalMs = SVM_CHANNEL_ANNOUNCEMENT_INTERVAL_MS;
		this.announcementCount = 1;
		this.announcementTimestamp = 0;
		
		refreshTimestamp();
	}
	
	
	public SVMStreamer(Parcel in){
		this();
		readFromParcel(in);
	}
	
	/**
	 * Reads two strings, two ints, one byte and four longs, which must match the write order in
	 * writeToParcel exactly.
	 */
	protected void readFromParcel(Parcel in){
		this.ipAddress = in.readString();
		this.statsUploadUrl = in.readString();
		this.statsSampleIntervalMs = in.readInt();
		this.statsPublishIntervalMs = in.readInt();
		// The allowed flag travels as byte 1 for true and 0 for false.
		this.allowed = in.readByte() == 1;
		
		this.timestamp = in.readLong();
		this.announcementIntervalMs = in.readLong();
		this.announcementCount = in.readLong();
		this.announcementTimestamp = in.readLong();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ipAddress);
		dest.writeString(statsUploadUrl);
		dest.writeInt(statsSampleIntervalMs);
		dest.writeInt(statsPublishIntervalMs);
		dest.writeByte((byte)(allowed ? 1 : 0));

		dest.writeLong(timestamp);
		dest.writeLong(announcementIntervalMs);
		dest.writeLong(announcementCount);
		dest.writeLong(announcementTimestamp);
	}
	
	/**
	 * Object.clone gives a shallow field copy; the String fields are immutable, so the copy shares
	 * no mutable state.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public int compareTo(SVMStreamer another) {
		// Ordered by address, then upload URL, then the two intervals; 0 only when all four match.
		int result = String.valueOf(this.ipAddress).compareTo(String.valueOf(another.ipAddress));
		if (result == 0) {
			result = String.valueOf(this.statsUploadUrl).compareTo(String.valueOf(another.statsUploadUrl));
		}
		if (result == 0) {
			result = Integer.valueOf(this.statsSampleIntervalMs).compareTo(another.statsSampleIntervalMs);
		}
		if (result == 0) {
			result = Integer.valueOf(this.statsPublishIntervalMs).compareTo(another.statsPublishIntervalMs);
		}
		return result;
	}
	

    /**
     * Rebuilds a streamer through the parcel constructor.
     */
    public static final Parcelable.Creator<SVMStreamer> CREATOR = new Parcelable.Creator<SVMStreamer>() {
    	
        public SVMStreamer createFromParcel(Parcel in) {
            return new SVMStreamer(in); 
        }

        public SVMStreamer[] newArray(int size) {
            return null;
        }
    };
	
	public String getIpAddress() {
		return ipAddress;
	}
	
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getStatsUploadUrl() {
		return statsUploadUrl;
	}

	public void setStatsUploadUrl(String statsUploadUrl) {
		this.statsUploadUrl = statsUploadUrl;
	}

	public int getStatsSampleIntervalMs() {
		return statsSampleIntervalMs;
	}
	
	public void setStatsSampleIntervalMs(int sampleIntervalMs) {
		this.statsSampleIntervalMs = sampleIntervalMs;
	}

	public int getStatsPublishIntervalMs() {
		return statsPublishIntervalMs;
	}
	
	public void setStatsPublishIntervalMs(int publishIntervalMs) {
		this.statsPublishIntervalMs = publishIntervalMs;
	}

	public boolean isAllowed() {
		return allowed;
	}
	
	public void setAllowed(boolean allowed) {
		this.allowed = allowed;
	}

	public long getTimestamp() {
		return timestamp;
	}
	
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * These fields are public, so other code can change them directly as well as through the
	 * setters. They are carried through parcels and toString but not through compareTo.
	 */
	public long announcementIntervalMs;
	public long announcementCount;
	public long announcementTimestamp;

	public long getAnnouncementIntervalMs() {
		return announcementIntervalMs;
	}

	public void setAnnouncementIntervalMs(long announcementIntervalMs) {
		this.announcementIntervalMs = announcementIntervalMs;
	}

	public long getAnnouncementCount() {
		return announcementCount;
	}

	public void setAnnouncementCount(long announcementCount) {
		this.announcementCount = announcementCount;
	}

	public long getAnnouncementTimestamp() {
		return announcementTimestamp;
	}

	public void setAnnouncementTimestamp(long announcementTimestamp) {
		this.announcementTimestamp = announcementTimestamp;
	}



	
	/**
	 * Uses wall-clock time, the same clock the manager's expiry check subtracts from, so both must
	 * keep using currentTimeMillis.
	 */
	public void refreshTimestamp(){
		this.timestamp = System.currentTimeMillis();
	}
	
	/**
	 * Multi-line dump that the manager appends to its log lines.
	 */
	public String toString(){
		return 
			"SVMStreamer:\n" +
			"ipAddress = " + ipAddress + "\n" +
			"statsUploadUrl = " + statsUploadUrl + "\n" +
			"statsSampleIntervalMs = " + statsSampleIntervalMs + "\n" +
			"statsPublishIntervalMs = " + statsPublishIntervalMs + "\n" +
			"isAllowed = " + allowed + "\n" +
			"timestamp = " + timestamp + "\n" +
			"announcementTimestamp " + announcementTimestamp + "\n" +
			"announcementIntervalMs " + announcementIntervalMs + "\n" +
			"announcementCount " + announcementCount
			;
	}
}
