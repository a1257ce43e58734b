/*
 * Holds one shared log tag constant for media logging.
 */
package com.cisco.svm.log;

public class SVMLog {
	public static final String TAG = "CISCO-MEDIA";
}
