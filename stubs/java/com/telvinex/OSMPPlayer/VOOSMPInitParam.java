// Stand-in for the media engine vendor's player init parameters (the real engine is not
// available here); the stand-in engine needs neither value.
package com.telvinex.OSMPPlayer;

import android.content.Context;

public class VOOSMPInitParam {
	public void setContext(Context context) { }
	public void setLibraryPath(String libraryPath) { }
}
