// Stand-in for the media engine vendor's player (the real decoder and renderer are not
// available here): a player with no device that accepts every call, decodes and shows nothing,
// and reports the source open as finished at once.
package com.telvinex.OSMPPlayerImpl;

import android.view.View;

import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOCommonPlayerListener;
import com.telvinex.OSMPPlayer.VOOSMPInitParam;
import com.telvinex.OSMPPlayer.VOOSMPType;

public class VOCommonPlayerImpl implements VOCommonPlayer {
	private static final VOOSMPType.VO_OSMP_RETURN_CODE OK = VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
	private VOCommonPlayerListener listener;

	public VOOSMPType.VO_OSMP_RETURN_CODE init(VOOSMPType.VO_OSMP_PLAYER_ENGINE engine, VOOSMPInitParam param) { return OK; }
	public VOOSMPType.VO_OSMP_RETURN_CODE setOnEventListener(VOCommonPlayerListener listener) { this.listener = listener; return OK; }
	public VOOSMPType.VO_OSMP_RETURN_CODE setLicenseContent(byte[] data) { return OK; }
	public VOOSMPType.VO_OSMP_RETURN_CODE setPreAgreedLicense(String str) { return OK; }
	public VOOSMPType.VO_OSMP_RETURN_CODE setView(View view) { return OK; }
	public VOOSMPType.VO_OSMP_RETURN_CODE setViewSize(int width, int height) { return OK; }
	public VOOSMPType.VO_OSMP_RETURN_CODE enableVideoStream(boolean enable) { return OK; }
	public VOOSMPType.VO_OSMP_RETURN_CODE enableAudioStream(boolean enable) { return OK; }
	public VOOSMPType.VO_OSMP_RETURN_CODE setVolume(float volume) { return OK; }

	public VOOSMPType.VO_OSMP_RETURN_CODE openSource(int sourceFunctionAddr, VOOSMPType.VO_OSMP_SRC_FLAG flag) {
		if (listener != null) {
			listener.onVOEvent(VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_OPEN_FINISHED, 0, 0, null);
		}
		return OK;
	}

	public VOOSMPType.VO_OSMP_RETURN_CODE start() { return OK; }
	public VOOSMPType.VO_OSMP_RETURN_CODE pause() { return OK; }
	public VOOSMPType.VO_OSMP_RETURN_CODE stop() { return OK; }
	public VOOSMPType.VO_OSMP_RETURN_CODE close() { return OK; }
	public VOOSMPType.VO_OSMP_RETURN_CODE destroy() { return OK; }
}
