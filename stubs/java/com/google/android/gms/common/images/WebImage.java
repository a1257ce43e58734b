// Stand-in for Play services' web image reference.
package com.google.android.gms.common.images;

import android.net.Uri;

public final class WebImage {

	private final Uri mUrl;

	public WebImage(Uri url) {
		mUrl = url;
	}
}
