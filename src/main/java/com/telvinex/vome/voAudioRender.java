package com.telvinex.vome;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

/**
 * Class for rendering audio
 */
public class voAudioRender {

	/** Audio output */
	public static AudioTrack mAudioTrack = null;
	public static int mSampleRate = 0;
	public static int mChannelCount = 0;
	public static int mMinBufSize = 0;

	/**
	 * Construction function
	 */
	public voAudioRender() {
		Log.i("voAudioRender", "voAudioRender Construct");
		mAudioTrack = null;
	}

	/**
	 * Open the audio render
	 * 
	 * @param sampleRate
	 *            the sample rate in Hz
	 * @param channelCount
	 *            1 is mono, otherwise stereo
	 */
	public static int aropen(int sampleRate, int channelCount,
			int channel, int buffersize) {
		// Any open track is released first, so only one static AudioTrack exists at a time.
		if(mAudioTrack != null)
		{
			arclose();
		}
		
		// These are the older AudioFormat channel constants: 4 for mono, 3 for stereo. Any count
		// other than 1 is played as stereo.
		int chanelCount = 3;
		if (channelCount == 1)
			chanelCount = 4;

		mMinBufSize = AudioTrack.getMinBufferSize(sampleRate, chanelCount,
				AudioFormat.ENCODING_PCM_16BIT);

		// An error result from getMinBufferSize means the format is not supported, so no track is
		// made and -1 is returned.
		if (mMinBufSize != AudioTrack.ERROR_BAD_VALUE
				&& mMinBufSize != AudioTrack.ERROR) 
		{
			// The buffer is raised to at least 2048 bytes even when the platform allows less.
			if (mMinBufSize < 2048)
				mMinBufSize = 2048;
		
			
			Log.i("voAudioRender", "voAudioRender mMinBufSize " + mMinBufSize);
			mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
					sampleRate, chanelCount,
					AudioFormat.ENCODING_PCM_16BIT, mMinBufSize,
					AudioTrack.MODE_STREAM);
			Log.i("voAudioRender", "Create AudioTrack SampleRate "
					+ sampleRate + "ChannelCount " + channelCount);

			mSampleRate = sampleRate;
			mChannelCount = channelCount;
		}
		else
		{
			return -1;
		}
		
		return 0;
	}

	/**
	 * Write the data to the output
	 * 
	 * @param data
	 *            is the buffer pointer
	 * @param offsetInBytes
	 *            is the start offset of the data
	 * @param sizeInBytes
	 *            is the data size
	 */
	public static void arwrite(byte[] data, int offsetInBytes,
			int sizeInBytes, int nSampleRate, int nchannelCount) {
		// A change of sample rate or channel count reopens and restarts the track before writing.
		// If reopening fails, the data is dropped.
		if (mAudioTrack == null || nSampleRate != mSampleRate || mChannelCount != nchannelCount) {
			aropen(nSampleRate, nchannelCount, 0, 0);
			arstart();
		}
		if (mAudioTrack != null) 
		{
			mAudioTrack.write(data, offsetInBytes, sizeInBytes);
		}
	}

	/**
	 * Set the volume for the render
	 * 
	 * @param left
	 *            should be between 0 and 1
	 * @param right
	 *            should be between 0 and 1
	 */
	public static void arsetVolume(float left, float right) {
		if (mAudioTrack != null) {
			mAudioTrack.setStereoVolume(left, right);
		}
	}

	/**
	 * Start the audio output
	 */
	public static void arstart() {
		if (mAudioTrack != null) {
			mAudioTrack.play();
		}
	}

	/**
	 * Stop the audio output
	 */
	public static void arstop() {
		if (mAudioTrack != null) {
			mAudioTrack.stop();
			// Stopping also releases the track; the next write reopens it.
			arclose();
		}
	}

	/**
	 * Flush the audio buffer in audio output
	 */
	public static void arflush() {
		if (mAudioTrack != null)
			mAudioTrack.flush();
	}

	/**
	 * Pause the audio output
	 */
	public static void arpause() {
		if (mAudioTrack != null)
			mAudioTrack.pause();
	}

	/**
	 * Release the audio render
	 */
	public static void arclose() {
		if(mAudioTrack != null)
		{
			mAudioTrack.stop();
			mAudioTrack.release();
			mAudioTrack = null;
		}
	}
}
