// Stand-in for the media engine vendor's OSMP type constants (the real engine is not available
// here): only the values the SDK names.
package com.telvinex.OSMPPlayer;

public class VOOSMPType {
	public enum VO_OSMP_RETURN_CODE { VO_OSMP_ERR_NONE }

	public enum VO_OSMP_PLAYER_ENGINE { VO_OSMP_VOME2_PLAYER }

	public enum VO_OSMP_SRC_FLAG { VO_OSMP_FLAG_SRC_PUSH_BUFFER_FUNCTION }
}
