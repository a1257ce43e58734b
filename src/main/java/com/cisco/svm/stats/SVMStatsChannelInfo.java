/*
 * Holds a mutable snapshot of one channel: the channel object, its state text, a session UUID and
 * the session uptime in seconds. The fields are public and can also be read and set through plain
 * getters and setters.
 */
package com.cisco.svm.stats;

import com.cisco.svm.channel.SVMChannel;

/**
 * Wrapper class capturing channel/session info to be sent with
 *   SVMStats Channel/audio/video reports.
 *
 */
public class SVMStatsChannelInfo {

	public SVMChannel getChannel() {
		return this.channel; 
	}
	
	public void setChannel(SVMChannel channel) {
		this.channel = channel; 
	}
	
	public String getState() {
		return this.state; 
	}
	
	public void setState(String state) {
		this.state = state; 
	}
	
	public String getSessionUUID() {
		return this.sessionUUID;
	}
	
	public void setSessionUUID(String sessionUUID) {
		this.sessionUUID = sessionUUID;
	}
	
	public int getSessionUptimeSecs() {
		return this.sessionUptimeSecs;
	}
	
	public void setSessionUptimeSecs(int sessionUptimeSecs) {
		this.sessionUptimeSecs = sessionUptimeSecs;
	}
	
	@Override
	public String toString() {
		// A null channel or state is skipped, and the parts are joined with no separator. With
		// neither set and an uptime of 0, the result is "uptime 0".
		String result = "";
		
		if (channel != null) {
	        result += "Channel " + channel.toString();
		}
		
		if (state != null) {
			result += "state " + state.toString();
		}
		
		result += "uptime " + Integer.toString(sessionUptimeSecs);
		
        return result;
	}
	
	public SVMChannel channel; /* channel info */
	public String state; /* channel state */
	public String sessionUUID;
	public int   sessionUptimeSecs;
}
