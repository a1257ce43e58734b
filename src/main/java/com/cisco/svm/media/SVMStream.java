/*
 * Eagerly created singleton that forwards packets to a native stream file. streamOpenFile opens
 * the file and sets a flag, streamWritePacket forwards packets only while that flag is set, and
 * streamCloseFile clears it. Native return values are ignored throughout.
 */
package com.cisco.svm.media;

public class SVMStream {
	
	private static final SVMStream instance = new SVMStream();
	
	private boolean streamOpened = false;
	
	public static SVMStream getInstance() {
		return instance;
	}
	
	public void streamOpenFile(String fileLocation) {
		native_stream_open(fileLocation);
		streamOpened = true;
	}
	
	public void streamWritePacket(String hostAddress, int hostPort , byte[] packet, int length) {
		// Packets written before streamOpenFile or after streamCloseFile are dropped silently.
		if (streamOpened) {
			native_stream_write(hostAddress, hostPort, packet, length);
		}
	}
	
	public void streamCloseFile() {
		native_stream_close();
		streamOpened = false;
	}
	
	private native int native_stream_open(String fileLocation);
	private native int native_stream_write(String hostAddress, int hostPort , byte[] packet, int length);
    private native int native_stream_close();
}
