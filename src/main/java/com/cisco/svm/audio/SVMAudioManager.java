package com.cisco.svm.audio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.widget.VideoView;

import com.cisco.svm.app.SVMStatus;
import com.cisco.svm.app.StadiumVisionMobile;
import com.cisco.svm.channel.SVMChannel;
import com.cisco.svm.channel.SVMChannelManager;
import com.cisco.svm.media.NativePlayer;
import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOOSMPInitParam;
import com.telvinex.OSMPPlayer.VOOSMPType;
import com.telvinex.OSMPPlayerImpl.VOCommonPlayerImpl;

import java.io.IOException;
import java.io.InputStream;

/**
 * This class is responsible for managing SVM audio channels.
 * It manages opening and closing of channels and requests that are made to open and close them.
 * 
 */
public class SVMAudioManager 
{
	public static final String TAG = "AudioChannelManager";

	private Context context = null;
	private NativePlayer nativePlayer = null;  //retrieved from peer object NativePlayer (singleton instance)
	private SVMChannelManager channelManager = null;
	private SVMChannel currentChannel = null;    

	/**
	 * The decoder is created lazily on the first start and set back to null on stop, so every
	 * start after a stop builds and licenses a new one.
	 */
	private VOCommonPlayer voDecoder = null;  // use this only for audio decoding (and then just ignore Video frames that we extract of of the stream)
	private VideoView videoView = null;  // use a dummy VideoView instance and don't use it for video output.  Just to be like other players, we will use it only for audio output

	PowerManager.WakeLock wakeLock = null;
	public boolean isBackgroundAudioEnabled = false;


	/**
	 * constructor
	 */
	public SVMAudioManager(Context context) 
	{
		this.context = context;
		nativePlayer = NativePlayer.getInstance();
		channelManager = StadiumVisionMobile.getChannelManager();
		Log.d(TAG, "create wakelock");
		PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
		// A partial wake lock keeps the CPU running while the screen is off. It is acquired only
		// when background audio is enabled.
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "SVM Audio");	

		Log.i(TAG, "***SVMAudioManager - START***");



	}


	/**
	 * destroy - Release internal resources prior to deletion
	 *
	 * Goal is to call this method once during deinit operation
	 *
	 */
	public void destroy ()
	{
		Log.i(TAG, "destroy audio manager");
		// Stopping only when a channel is current avoids the "not active" status path during
		// teardown.
		if(isAudioActive()) 
		{
			stopAudioChannel();
		}

	}   //destroy



	/**
	 * Build the path to the app's native libs directory.
	 */
	private static String getLibraryPath(Context context)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("/data/data/");
		sb.append(context.getPackageName());
		sb.append("/lib/");
		return sb.toString();
	}



	/**
	 * This method is used to start an audio channel.
	 * 
	 * @param channel The channel to start
	 */
	public SVMStatus startAudioChannel(SVMChannel channel)
	{
		// Only one channel plays at a time. Any current channel is fully stopped, and its decoder
		// released, before a new one starts.
		if (this.isAudioActive())
			this.stopAudioChannel();

		Log.i(TAG, "Start Audio Channel = '" + channel.name);

		// Each acquire must be matched by exactly one release. The stop and disable paths release
		// only while the flag is still set.
		if (isBackgroundAudioEnabled() && wakeLock != null)
		{
			wakeLock.acquire();
			Log.d(TAG, "acquire wakelock");
		}

		Log.v(TAG, "initializing audio decoder");
		if (voDecoder == null)
		{	
			Log.d(TAG, "create voDecoder");
			voDecoder = new VOCommonPlayerImpl();
			String libpath = getLibraryPath(context);
			VOOSMPInitParam initParam = new VOOSMPInitParam();
			initParam.setContext(context); 
			initParam.setLibraryPath(libpath);
			VOOSMPType.VO_OSMP_PLAYER_ENGINE engine = VOOSMPType.VO_OSMP_PLAYER_ENGINE.VO_OSMP_VOME2_PLAYER;
			voDecoder.init(engine, initParam);
			voDecoder.enableVideoStream(false);
			voDecoder.enableAudioStream(true);
			voDecoder.setVolume(1.0f);

			// The buffer holds 32 KiB. A single read may fill less than that, the rest stays zero,
			// and a failed read still passes an all-zero buffer to the decoder.
			byte[] license = new byte[0x8000];
			try
			{
				InputStream inputStream = context.getAssets().open("voVidDec.dat");
				inputStream.read(license);
				inputStream.close();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
			voDecoder.setLicenseContent(license);
			voDecoder.setPreAgreedLicense("VOTRUST_STADIUMVISIONMOBILE");

			// The view is never shown. The decoder is given one only to satisfy its output setup,
			// and video frames are ignored.
			videoView = new VideoView(context);
			voDecoder.setView(videoView);
			voDecoder.setViewSize(100, 100);


			Log.i(TAG, "created voDecoder.  Calling opensource with function address = " + nativePlayer.ciscoSetCallbacksFuncAddr);
			// The native player pushes packets to the decoder through this callback address.
			// Because of that, nativePlayer must exist before the source is opened.
			voDecoder.openSource (nativePlayer.ciscoSetCallbacksFuncAddr, VOOSMPType.VO_OSMP_SRC_FLAG.VO_OSMP_FLAG_SRC_PUSH_BUFFER_FUNCTION);
			// currentChannel is still null at this point, so this notification sends no
			// broadcasts. The notification after currentChannel is assigned is the one that
			// reaches listeners.
			notifyState("PLAYING");
			Log.i(TAG, "start audio only voDecoder");
			voDecoder.start();
		}

		Log.i(TAG, "opening channel: " + channel.bodyText);
		this.nativePlayer.open(channel.bodyText, channel.bandwidthKbps); //open a channel for receiving packets
		this.nativePlayer.play(); //activate playback thread

		// currentChannel has to be set before notifyState runs, because both broadcasts are
		// skipped while it is null.
		this.currentChannel = channel;
		notifyState("PLAYING");
		return new SVMStatus();

	}   //startAudioChannel



	/**
	 * This method is used to start an audio channel.
	 * 
	 * @param name The name of the channel to start
	 */
	public SVMStatus startAudioChannel(String name)
	{
		Log.i(TAG, "Start Audio Channel by name = '" + name + "'");

		SVMStatus status = null;

		// pull channel from audio channel list
		SVMChannel channel = this.channelManager.findAudioChannel(name);
		if(null == channel)
		{
			Log.e(TAG, "Can not find audio channel = '" + name);
			status = new SVMStatus("Null channel");
		}
		else
		{
			status = this.startAudioChannel(channel);
		}

		return status;
	}




	/**
	 * This method is used to stop the audio channel that's currently tuned.
	 */
	synchronized public SVMStatus stopAudioChannel()
	{
		SVMStatus status = null;

		if (this.currentChannel == null)
		{
			Log.i(TAG, "Stop Audio Channel when not active");
			status = new SVMStatus("Stop Audio Channel when not active");
		}
		else
		{	
			Log.i(TAG, "Stop Audio Channel = '" + this.currentChannel.name);

			// The packet source is closed before the decoder is stopped, so the decoder receives
			// no more pushed data.
			nativePlayer.close();

			if (voDecoder == null)
			{
				// With no decoder, currentChannel is left set, so isAudioActive still reports true
				// after this failure.
				status = new SVMStatus("Null voDecoder");
			}
			else
			{	
				Log.d(TAG, "stop voDecoder");
				voDecoder.stop();
				Log.d(TAG, "release voDecoder");
				Log.d(TAG, "close voDecoder");
				voDecoder.close();
				voDecoder = null;

				if (isBackgroundAudioEnabled() && wakeLock.isHeld())
				{
					Log.i(TAG, "release wakelock");
					wakeLock.release();
				}

				// The CLOSED notification has to go out before currentChannel is cleared, or the
				// broadcasts would be skipped.
				notifyState("CLOSED");

				currentChannel = null;
				Log.i(TAG, "Finished stopping Audio Channel");
				status = new SVMStatus();
			}
		}

		return status;

	}



	public void enableBackgroundAudio()
	{
		Log.d(TAG, "Enable background audio");
		isBackgroundAudioEnabled = true;
	}

	public void disableBackgroundAudio()
	{
		Log.d(TAG, "Disable background audio");
		// The lock is held only while audio is active with the flag set. Releasing at any other
		// time would release a lock that is not held.
		if (isBackgroundAudioEnabled() && isAudioActive() && wakeLock.isHeld())
		{
			Log.i(TAG, "release wakelock");
			wakeLock.release();
		}
		isBackgroundAudioEnabled = false;
	}



	public boolean isBackgroundAudioEnabled()
	{
		return isBackgroundAudioEnabled;
	}





	/**
	 * This method returns a flag indicating whether an audio channel is already active
	 * 
	 * @return true if the audio channel is active, false otherwise
	 */
	public boolean isAudioActive()
	{
		return currentChannel != null;
	}

	/**
	 * This method returns a flag indicating whether the supplied audio channel is active
	 * 
	 * @param channel The channel to test
	 * @return true if the audio channel is active, false otherwise
	 */
	public boolean isAudioActive(SVMChannel channel)
	{
		// Channels are matched by name only, not by object identity.
		return isAudioActive(channel.name);
	}
	
	/**
	 * This method returns a flag indicating whether the supplied audio channel is active
	 * 
	 * @param name The name of the channel to test
	 * @return true if the audio channel is active, false otherwise
	 */
	public boolean isAudioActive(String name)
	{
		boolean status = (currentChannel != null);

		if(status)
		{
			// The stored channel must have a non-null name. A null argument simply compares as
			// false.
			status = currentChannel.name.equals(name);
		}
		return status;
	}
	
	
	
	/**
	 * This method returns the active audio channel
	 * 
	 * @return the active channel, null if no channel is currently active
	 */
	public SVMChannel getActiveAudioChannel()
	{
		return currentChannel;
	}



	private void notifyState(String type)
	{
		// Every state change sends both a stats event and a channel state broadcast. Neither is
		// sent while no channel is current.
		broadcastStatsEvent(type);
		broadcastChannelState(type);
	}

	/**
	 * This method is used to broadcast an audio stats event
	 * 
	 * @param type The type of the stats event
	 */
	private void broadcastStatsEvent(String type)
	{
		if(context != null && currentChannel != null)
		{
			Intent intent = new Intent("com.cisco.svm.STATS_LOG_EVENT");
			Bundle bundle = new Bundle();
			bundle.putString("category", "AUDIO");
			bundle.putString("type", type);
			// The whole channel is sent as a Parcelable, so receivers rebuild it through
			// SVMChannel.CREATOR.
			bundle.putParcelable("channel", currentChannel);
			intent.putExtras(bundle);

			context.sendBroadcast(intent);
		}
	}

	/**
	 * This method is used to broadcast an audio channel state change
	 * 
	 * @param channelState The new state of the channel
	 */
	private void broadcastChannelState(String channelState)
	{
		if(context != null && currentChannel != null)
		{
			Intent intent = new Intent("com.cisco.svm.CHANNEL_STATE_CHANGED");
			intent.putExtra("channelName", currentChannel.name);
			intent.putExtra("channelState", channelState);

			context.sendBroadcast(intent);
		}
	}



}
