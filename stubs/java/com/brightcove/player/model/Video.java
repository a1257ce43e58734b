// Stand-in for the Brightcove player SDK's video: its sources grouped by delivery type.
package com.brightcove.player.model;

import com.brightcove.player.media.DeliveryType;

import java.util.EnumMap;
import java.util.Map;

public class Video {

	private final Map<DeliveryType, SourceCollection> mSourceCollections = new EnumMap<DeliveryType, SourceCollection>(DeliveryType.class);

	/**
	 * Only sources are kept here. The SDK's Video also carries properties such as id and name,
	 * which this stub drops.
	 */
	public Video(Iterable<Source> sources) {
		for (Source source : sources) {
			SourceCollection collection = mSourceCollections.get(source.getDeliveryType());
			if (collection == null) {
				collection = new SourceCollection();
				mSourceCollections.put(source.getDeliveryType(), collection);
			}
			collection.getSources().add(source);
		}
	}

	public Map<DeliveryType, SourceCollection> getSourceCollections() {
		return mSourceCollections;
	}
}
