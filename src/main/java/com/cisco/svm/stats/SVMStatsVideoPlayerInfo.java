package com.cisco.svm.stats;

/**
 * Native player, SVSR and decoder stats strings; empty while nothing plays.
 */
public class SVMStatsVideoPlayerInfo {
	/**
	 * Empty rather than null, so an unset value reaches the stats map as "".
	 */
	public String playerStats = "";
	public String svsrStats = "";
	public String decoderStats = "";
}
