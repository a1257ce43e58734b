package com.cisco.svm.app;

import android.content.SharedPreferences;

import com.cisco.svm.media.SVMStream;

import org.json.JSONObject;

/**
 * StadiumVisionMobileHelper extends StadiumVisionMobile.
 * Gives peer classes access to StadiumVisionMobile's protected members and methods.
 */
public class StadiumVisionMobileHelper extends StadiumVisionMobile
{
	/**
	 * Default channel announcement multicast IP address
	 */
	public static final String SVM_DEFAULT_CHANNEL_LISTENER_IP_ADDR = "239.100.255.255";
																							
	//access to the singleton instance (SVMStream is intended to be a package protected class)
	protected static SVMStream stream = SVMStream.getInstance();  

	/**
	 * Delegates to the statistics manager held by StadiumVisionMobile, which is reachable here
	 * because this class is a subclass of it.
	 */
	public static String getStatsString(StatsComponent component)
	{
		//package friend access to global static StatsManager object held in StadiumVisionMobile
		return StadiumVisionMobile.statsManager.getStatsString(component);
	}


	/**
	 * Resolves the channel announcement multicast group. Preferences take priority over the
	 * config, and the config takes priority over the built-in default.
	 */
	public static String getAnnouncementGroup()
	{
		String announcement_group = SVM_DEFAULT_CHANNEL_LISTENER_IP_ADDR;

		// look in config first
		JSONObject json = StadiumVisionMobile.getConfig();
		if (json != null)
		{	
			// optString falls back to the default only when the key is absent. A key that is
			// present with an empty value yields an empty group.
			announcement_group = json.optString("announce_group", SVM_DEFAULT_CHANNEL_LISTENER_IP_ADDR);
		}

		// next, check preferences (may overwrite config, if desired)
		SharedPreferences prefs = StadiumVisionMobile.getSharedPreferences();
		if (prefs != null)
		{
			// The value already resolved is passed in as the fallback, so a missing preference
			// keeps the config or default value instead of resetting it.
			announcement_group = prefs.getString("announce_group", announcement_group);
		}

		return announcement_group;
	}



	/**
	 * Open a dump file for the stream.
	 *
	 * @param filename
	 *            - the name of the file to open
	 */
	public static void streamOpenFile(String filename)
	{
		// The dump file methods only forward to the SVMStream singleton. The open, write and close
		// calls are expected in that order.
		stream.streamOpenFile(filename);
	}


	/**
	 * Write a packet to the stream. 
	 * 
	 * @param hostAddress
	 *            - a String containing the host IP address 
	 * @param hostPort
	 *            - the port 
	 * @param packetData
	 *            - the audio/video data 
	 * @param packetLength
	 *            - the length of the packet data
	 */
	public static void streamWritePacket(String hostAddress, int hostPort, byte[] packetData, int packetLength)
	{
		stream.streamWritePacket(hostAddress, hostPort, packetData, packetLength);
	}


	/**
	 * Close the stream dump file. 
	 */
	public static void streamCloseFile()
	{
		stream.streamCloseFile();
	}



}
