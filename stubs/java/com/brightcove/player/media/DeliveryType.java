// Stand-in for the Brightcove player SDK's source delivery types.
package com.brightcove.player.media;

public enum DeliveryType {
	MP4,
	HLS
}
