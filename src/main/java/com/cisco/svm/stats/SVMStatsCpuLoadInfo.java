package com.cisco.svm.stats;

import java.math.BigDecimal;
import java.util.HashMap;

// A class to abstract the CPU Load information from the client.

public class SVMStatsCpuLoadInfo {
	public SVMStatsCpuLoadInfo() {
		cpuLoadPercentage = 0;
		avgCpuLoad1Min = 0;
		avgCpuLoad5Min = 0;
		avgCpuLoad15Min = 0;
	}

	public int getCpuLoadPercentage() {
		return cpuLoadPercentage;
	}

	public void setCpuLoadPercentage(int cpuLoadPercentage) {
		this.cpuLoadPercentage = cpuLoadPercentage;
	}

	public float getAvgCpuLoad1Min() {
		return avgCpuLoad1Min;
	}

	public void setAvgCpuLoad1Min(float avgCpuLoad1Min) {
		this.avgCpuLoad1Min = avgCpuLoad1Min;
	}

	public float getAvgCpuLoad5Min() {
		return avgCpuLoad5Min;
	}

	public void setAvgCpuLoad5Min(float avgCpuLoad5Min) {
		this.avgCpuLoad5Min = avgCpuLoad5Min;
	}

	public float getAvgCpuLoad15Min() {
		return avgCpuLoad15Min;
	}

	public void setAvgCpuLoad15Min(float avgCpuLoad15Min) {
		this.avgCpuLoad15Min = avgCpuLoad15Min;
	}

	/**
	 * Builds a new map on each call, keyed by the report's field names.
	 */
	public HashMap<String, Object> getStats() {
		HashMap<String, Object> cpuStats = new HashMap<String, Object>();
	    cpuStats.put("utilizationPercentage", this.cpuLoadPercentage);
	    // Going through Float.toString keeps the short decimal form: 0.7f becomes 0.7, not
	    // 0.699999988... as a double would give. A NaN or infinite value makes this throw
	    // NumberFormatException.
	    cpuStats.put("avgTotalLoad1Min", new BigDecimal(Float.toString(this.avgCpuLoad1Min)));
	    cpuStats.put("avgTotalLoad5Min", new BigDecimal(Float.toString(this.avgCpuLoad5Min)));
	    cpuStats.put("avgTotalLoad15Min", new BigDecimal(Float.toString(this.avgCpuLoad15Min)));
		
		return cpuStats;
	}

	public int    cpuLoadPercentage;  // CPU load percentage
	public float  avgCpuLoad1Min;     // Avg CPU load over the last minute
	public float  avgCpuLoad5Min;     // Avg CPU load over the last 5 minutes
	public float  avgCpuLoad15Min;    // Avg CPU load over the last 15 minutes
}
