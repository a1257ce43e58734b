// Stand-in for the Google Analytics tracker: it sends no hits.
package com.google.android.gms.analytics;

public class Tracker {

	Tracker() {
	}

	public void set(String key, String value) {
	}
}
