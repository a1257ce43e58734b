/*
 * Holds SVMStreamer entries in a list that Android can pass between components inside a Parcel.
 * writeToParcel flattens the list as a count followed by each streamer's fields, and CREATOR
 * rebuilds a list through the Parcel constructor, which reads the same fields back in the same
 * order.
 */
package com.cisco.svm.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SVMStreamerList extends ArrayList<SVMStreamer> implements Parcelable {

	private static final long serialVersionUID = 4815162342L;
	
	public SVMStreamerList(){
		
	}
	
	public SVMStreamerList(Parcel in){
		readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Reads must mirror writeToParcel field for field, in both type and order, or every later
	 * value is read from the wrong position; existing entries are cleared first.
	 */
	private void readFromParcel(Parcel in) {
		this.clear();
		int streamerCount = in.readInt();
		for (int i=0; i<streamerCount; i++){
			SVMStreamer streamer = new SVMStreamer();
			streamer.setIpAddress(in.readString()); 
			streamer.setStatsUploadUrl(in.readString());
			streamer.setStatsSampleIntervalMs(in.readInt());
			streamer.setStatsPublishIntervalMs(in.readInt());
			// The allowed flag travels as a single byte, 1 for true and 0 for false.
			streamer.setAllowed(in.readByte() == 1);
			streamer.setTimestamp(in.readLong());
			streamer.setAnnouncementIntervalMs(in.readLong());
			streamer.setAnnouncementCount(in.readLong());
			streamer.setAnnouncementTimestamp(in.readLong());
			this.add(streamer);
		}
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		int streamerCount = this.size();
		dest.writeInt(streamerCount);
		for (int i=0; i<streamerCount; i++){
			SVMStreamer streamer = this.get(i);
			dest.writeString(streamer.getIpAddress()); 
			dest.writeString(streamer.getStatsUploadUrl());
			dest.writeInt(streamer.getStatsSampleIntervalMs());
			dest.writeInt(streamer.getStatsPublishIntervalMs());
			dest.writeByte((byte)(streamer.isAllowed() ? 1 : 0));
			dest.writeLong(streamer.getTimestamp());
			dest.writeLong(streamer.getAnnouncementIntervalMs());
			dest.writeLong(streamer.getAnnouncementCount());
			dest.writeLong(streamer.getAnnouncementTimestamp());
		}
		
	}

    /**
     * Android calls this creator on the receiving side to rebuild the list from a Parcel.
     */
    public static final Parcelable.Creator<SVMStreamerList> CREATOR = new Parcelable.Creator<SVMStreamerList>() {
        
    	public SVMStreamerList createFromParcel(Parcel in) {
            return new SVMStreamerList(in); 
        }

        public SVMStreamerList[] newArray(int size) {
            return null;
        }

    };
    
}
