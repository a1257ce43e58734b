/*
 * Flattens a channel list into an Android Parcel and rebuilds it. writeToParcel writes the element
 * count, then each channel's fourteen fields in a fixed order. CREATOR passes a Parcel to the
 * Parcel constructor, whose readFromParcel reads the count and the same fields back in that order.
 */
package com.cisco.svm.channel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * This class maintains a <code>List</code> of <code>SVMChannel</code> instances.
 *
 */
public class SVMChannelList extends ArrayList<SVMChannel> implements Parcelable
{
	/**
	 * @serial
	 */
	private static final long serialVersionUID = 4815162342L;


	public SVMChannelList()
	{
		super();
	}

	
	public SVMChannelList(Parcel p)
	{
		readFromParcel(p);
	}


	private void readFromParcel(Parcel p)
	{
		// Clearing first leaves the rebuilt list holding only the channels read from the parcel.
		this.clear();
		
		int count = p.readInt();
		
		for(int index = 0; index < count; index++)
		{
			SVMChannel item = new SVMChannel();
			
			// These reads must follow writeToParcel below field for field, in both order and type.
			// One mismatch shifts every later read.
			item.type = p.readInt();
			item.name = p.readString();
			item.bandwidthKbps = p.readInt();
			item.timestampMs = p.readLong();
			item.bodyText = p.readString();
			item.msgSeqNum = p.readInt();
			item.sourceId = p.readString();
			item.sessionNum = p.readInt();
			item.venueName = p.readString();
			item.contentOwner = p.readString();
			item.appDeveloper = p.readString();
			item.fieldOfUseKey = p.readString();
			item.announcementTimestamp = p.readString();
			item.qualityMonitoringLevel = p.readInt();
			
			this.add(item);
		}
	}

	
	public int describeContents()
	{
		return 0;
	}
	
	
	public void writeToParcel(Parcel p, int flags)
	{
		int count = this.size();
		
		// The count goes first so readFromParcel knows how many records follow. An empty list
		// writes only a 0 and reads back empty.
		p.writeInt(count);
		
		for(int index = 0; index < count; index++)
		{
			SVMChannel item = this.get(index);
			
			p.writeInt(item.type);
			p.writeString(item.name);
			p.writeInt(item.bandwidthKbps);
			p.writeLong(item.timestampMs);
			p.writeString(item.bodyText);
			p.writeInt(item.msgSeqNum);
			p.writeString(item.sourceId);
			p.writeInt(item.sessionNum);
			p.writeString(item.venueName);
			p.writeString(item.contentOwner);
			p.writeString(item.appDeveloper);
			p.writeString(item.fieldOfUseKey);
			p.writeString(item.announcementTimestamp);
			p.writeInt(item.qualityMonitoringLevel);
		}
	}

	
	public static final Parcelable.Creator<SVMChannelList> CREATOR = new Parcelable.Creator<SVMChannelList>()
	{
		public SVMChannelList createFromParcel(Parcel p)
		{
			return new SVMChannelList(p);
		}

		
		public SVMChannelList[] newArray(int size)
		{
			return null;
		}
	};		
}
