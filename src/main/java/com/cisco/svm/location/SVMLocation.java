package com.cisco.svm.location;

/**
 * Last known position; the location manager overwrites the fields on every fix.
 */
public class SVMLocation
{
	/**
	 * Before any value is written, a reading here is 0, 0 at time 0.
	 */
	public double latitude = 0;
	public double longitude = 0;
	public double altitude = 0;
	public long time = 0;          // fix time, ms since the epoch
	public String provider = "";
	public float accuracy = 0;     // meters
	public float speed = 0;        // meters per second
	public float bearing = 0;      // degrees
}
