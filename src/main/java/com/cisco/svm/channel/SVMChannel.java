package com.cisco.svm.channel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class defines the structure of a channel.
 * 
 */
public class SVMChannel implements Parcelable, Cloneable, Comparable<SVMChannel>
{
	public static final int SVM_CHANNEL_TYPE_VIDEO = 1;	
	public static final int SVM_CHANNEL_TYPE_DATA = 2;	
	public static final int SVM_CHANNEL_TYPE_AUDIO = 3;	
	public static final int SVM_CHANNEL_TYPE_FILE = 4;	
	public static final int SVM_CHANNEL_TYPE_PROBE = 5;	
	
	/**
	 * The type is one of the SVM_CHANNEL_TYPE_* values above. A value of 0 means it was never set.
	 */
	public int type;
	public String name;
	public int bandwidthKbps;
	public long timestampMs;
	public String bodyText;
	public int msgSeqNum;
	public String sourceId;
	public int sessionNum;
	public String venueName;
	public String contentOwner;
	public String appDeveloper;
	public String fieldOfUseKey;
	public String announcementTimestamp;
	/**
	 * Holds one of the SVM_QUALITY_* levels. Monitoring counts as enabled for any value above 0.
	 */
	public int qualityMonitoringLevel;

	// Quality Monitoring integration
	public static final int SVM_QUALITY_DISABLED = 0;
	public static final int SVM_QUALITY_REACTIVE = 1;
	public static final int SVM_QUALITY_PROACTIVE = 2;

    /**
     * This is used to serialize the class with its life cycle
     */
	private static final long serialVersionUID = 8675309L;
	
	
	public SVMChannel()
	{
		super();
	}

	
	/**
	 * This constructor is used to deserialize the object from a Parcel object
	 * 
	 * @param p The parcel object supplying the field values
	 */
	public SVMChannel(Parcel p)
	{
		this();
		
		readFromParcel(p);
	}
	
	
	/**
	 * This method is used to read the fields from a parcel object
	 * 
	 * @param p The parcel object supplying the field values
	 */
	protected void readFromParcel(Parcel p)
	{
		// The read order must match writeToParcel field for field. SVMChannelList repeats the same
		// layout, so adding a field means changing all four places.
		this.type = p.readInt();
		this.name = p.readString();
		this.bandwidthKbps = p.readInt();
		this.timestampMs = p.readLong();
		this.bodyText = p.readString();
		this.msgSeqNum = p.readInt();
		this.sourceId = p.readString();
		this.sessionNum = p.readInt();
		this.venueName = p.readString();
		this.contentOwner = p.readString();
		this.appDeveloper = p.readString();
		this.fieldOfUseKey = p.readString();
		this.announcementTimestamp = p.readString();
		this.qualityMonitoringLevel = p.readInt();
	}
	
	
	/**
	 * This method is used to write the fields to a parcel object
	 * 
	 * @param p The parcel object to populate
	 * @param flags Used as additional parcel flags
	 */
	public void writeToParcel(Parcel p, int flags)
	{
		// The fields are written in the exact order that readFromParcel and SVMChannelList expect.
		p.writeInt(this.type);
		p.writeString(this.name);
		p.writeInt(this.bandwidthKbps);
		p.writeLong(this.timestampMs);
		p.writeString(this.bodyText);
		p.writeInt(this.msgSeqNum);
		p.writeString(this.sourceId);
		p.writeInt(this.sessionNum);
		p.writeString(this.venueName);
		p.writeString(this.contentOwner);
		p.writeString(this.appDeveloper);
		p.writeString(this.fieldOfUseKey);
		p.writeString(this.announcementTimestamp);
		p.writeInt(this.qualityMonitoringLevel);
	}
	
	
	public int describeContents()
	{
		return 0;
	}

	
	/**
	 * This is a shallow copy. The fields are primitives and immutable Strings, so nothing mutable
	 * is shared.
	 */
	protected Object clone()
		throws CloneNotSupportedException
	{
		return super.clone();
	}


	public int getType()
	{
		return type;
	}


	public void setType(int type)
	{
		this.type = type;
	}


	public String getName()
	{
		return name;
	}


	public void setName(String name)
	{
		this.name = name;
	}

	
	public int getBandwidthKbps()
	{
		return bandwidthKbps;
	}


	public void setBandwidthKbps(int bandWidthKbps)
	{
		this.bandwidthKbps = bandWidthKbps;
	}


	public long getTimestampMs()
	{
		return timestampMs;
	}


	public void setTimestampMs(long timestampMs)
	{
		this.timestampMs = timestampMs;
	}


	public String getBodyText()
	{
		return bodyText;
	}


	public void setBodyText(String bodyText)
	{
		this.bodyText = bodyText;
	}


	public int getMsgSeqNum()
	{
		return msgSeqNum;
	}


	public void setMsgSeqNum(int msgSeqNum)
	{
		this.msgSeqNum = msgSeqNum;
	}


	public String getSourceId()
	{
		return sourceId;
	}


	public void setSourceId(String sourceId)
	{
		this.sourceId = sourceId;
	}


	public int getSessionNum()
	{
		return sessionNum;
	}


	public void setSessionNum(int sessionNumber)
	{
		this.sessionNum = sessionNumber;
	}


	public String getVenueName()
	{
		return venueName;
	}


	public void setVenueName(String placementStr)
	{
		this.venueName = placementStr;
	}


	public String getContentOwner()
	{
		return contentOwner;
	}


	public void setContentOwner(String contentOwnerStr)
	{
		this.contentOwner = contentOwnerStr;
	}


	public String getAppDeveloper()
	{
		return appDeveloper;
	}


	public void setAppDeveloper(String applicationDeveloperStr)
	{
		this.appDeveloper = applicationDeveloperStr;
	}


	public String getFieldOfUseKey()
	{
		return fieldOfUseKey;
	}


	public void setFieldOfUseKey(String fieldOfUse)
	{
		this.fieldOfUseKey = fieldOfUse;
	}


	public String getAnnouncementTimestamp()
	{
		return announcementTimestamp;
	}


	public void setAnnouncementTimestamp(String announcementTimestamp)
	{
		this.announcementTimestamp = announcementTimestamp;
	}


	// Quality Monitoring integration
	public boolean isQualityMonitoringEnabled()
	{
		return qualityMonitoringLevel > 0;
	}
	public void setQualityMonitoringLevel(int qualityMonitoring)
	{
		this.qualityMonitoringLevel = qualityMonitoring;
	}
	
	
	/**
	 * Orders channels by session number, then by name.
	 * 
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(SVMChannel other)
	{
		// Channels sort by session number first and then by name. A null name throws when the
		// session numbers are equal. The subtraction can overflow for session numbers far apart,
		// for example MIN_VALUE minus 1.
		return sessionNum == other.sessionNum ? name.compareTo(other.name)
				: sessionNum - other.sessionNum;
	}	
	
	
	/**
	 * This creator is used to create the object from a previous serialized definition 
	 */
	public static final Creator<SVMChannel> CREATOR = new Creator<SVMChannel>()
	{
		public SVMChannel createFromParcel(Parcel p)
		{
			return new SVMChannel(p);
		}

		
		public SVMChannel[] newArray(int size)
		{
			// Returns null instead of an array, so anything that calls newArray gets no array to
			// fill.
			return null;
		}
	};	


}
