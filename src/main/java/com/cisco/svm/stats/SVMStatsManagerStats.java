package com.cisco.svm.stats;

/**
 * Counters kept by the stats manager about its own collection.
 */
public class SVMStatsManagerStats {
	public long startTimeMs = 0;    // when collection was last started, 0 while stopped
	public int numStarts = 0;       // times collection has been started
	public int numStatsRequests = 0; // stats maps handed out

	public int getUptimeSecs() {
		// Whole seconds, truncated: 2999 ms after start gives 2; 0 while stopped.
		return (startTimeMs == 0) ? 0 : (int) ((System.currentTimeMillis() - startTimeMs) / 1000);
	}
}
