// Stand-in for the media engine vendor's player event listener (the real engine is not
// available here): only the events the SDK handles.
package com.telvinex.OSMPPlayer;

public interface VOCommonPlayerListener {
	enum VO_OSMP_CB_EVENT_ID { VO_OSMP_SRC_CB_OPEN_FINISHED, VO_OSMP_CB_VIDEO_START_BUFFER, VO_OSMP_CB_VIDEO_STOP_BUFFER }

	enum VO_OSMP_CB_SYNC_EVENT_ID { }

	VOOSMPType.VO_OSMP_RETURN_CODE onVOEvent(VO_OSMP_CB_EVENT_ID id, int param1, int param2, Object obj);

	VOOSMPType.VO_OSMP_RETURN_CODE onVOSyncEvent(VO_OSMP_CB_SYNC_EVENT_ID id, int param1, int param2, Object obj);
}
