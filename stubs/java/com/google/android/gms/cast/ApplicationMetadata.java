// Stand-in for the cast SDK's receiver application metadata.
package com.google.android.gms.cast;

public final class ApplicationMetadata {

	private ApplicationMetadata() {
	}
}
