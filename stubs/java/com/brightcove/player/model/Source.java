// Stand-in for the Brightcove player SDK's video source (one URL).
package com.brightcove.player.model;

import com.brightcove.player.media.DeliveryType;

public class Source {

	private final String mUrl;
	private final DeliveryType mDeliveryType;

	public Source(String url, DeliveryType deliveryType) {
		mUrl = url;
		mDeliveryType = deliveryType;
	}

	public String getUrl() {
		return mUrl;
	}

	public DeliveryType getDeliveryType() {
		return mDeliveryType;
	}
}
