package com.cisco.svm.audio;

/**
 * Enumeration of audio stream channel states.
 * 
 */
public enum SVMAudioChannelState
{
	/**
	 * Only the open and closed states are listed. SVMAudioManager broadcasts its state as plain
	 * strings, one of which is "PLAYING".
	 */
	OPENED,
	CLOSED;
}
