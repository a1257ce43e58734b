// Stand-in for the Brightcove player SDK's set of sources of one delivery type.
package com.brightcove.player.model;

import java.util.LinkedHashSet;
import java.util.Set;

public class SourceCollection {

	private final Set<Source> mSources = new LinkedHashSet<Source>();

	public Set<Source> getSources() {
		return mSources;
	}
}
