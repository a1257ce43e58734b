package com.telvinex.vome;

/**
 * Class for using CISCO source
 */
public class voCiscoSource {

	static {
		// The native library must be loaded before getCiscoFuncAddr can be called.
		System.loadLibrary("vojni_ciscoSrc");
	}

	public int ciscoFuncAddr;

	public native int getCiscoFuncAddr();
}
