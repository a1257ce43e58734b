// Stand-in for the media engine vendor's player interface (the real engine is not available
// here): only the calls the SDK makes.
package com.telvinex.OSMPPlayer;

import android.view.View;

public interface VOCommonPlayer {
	VOOSMPType.VO_OSMP_RETURN_CODE init(VOOSMPType.VO_OSMP_PLAYER_ENGINE engine, VOOSMPInitParam param);
	VOOSMPType.VO_OSMP_RETURN_CODE setOnEventListener(VOCommonPlayerListener listener);
	VOOSMPType.VO_OSMP_RETURN_CODE setLicenseContent(byte[] data);
	VOOSMPType.VO_OSMP_RETURN_CODE setPreAgreedLicense(String str);
	VOOSMPType.VO_OSMP_RETURN_CODE setView(View view);
	VOOSMPType.VO_OSMP_RETURN_CODE setViewSize(int width, int height);
	VOOSMPType.VO_OSMP_RETURN_CODE enableVideoStream(boolean enable);
	VOOSMPType.VO_OSMP_RETURN_CODE enableAudioStream(boolean enable);
	VOOSMPType.VO_OSMP_RETURN_CODE setVolume(float volume);
	VOOSMPType.VO_OSMP_RETURN_CODE openSource(int sourceFunctionAddr, VOOSMPType.VO_OSMP_SRC_FLAG flag);
	VOOSMPType.VO_OSMP_RETURN_CODE start();
	VOOSMPType.VO_OSMP_RETURN_CODE pause();
	VOOSMPType.VO_OSMP_RETURN_CODE stop();
	VOOSMPType.VO_OSMP_RETURN_CODE close();
	VOOSMPType.VO_OSMP_RETURN_CODE destroy();
}
