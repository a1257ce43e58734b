package com.cisco.svm.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.codehaus.jackson.node.ObjectNode;

public class SVMTimeUtils
{
	/**
	 * Fills node with the current time moved by offsetMs (server time minus local time), as
	 * milliseconds since the epoch and as UTC ISO-8601 text.
	 */
	public static void buildJsonTimestampObjWithOffset(ObjectNode node, long offsetMs)
	{
		// offsetMs 1500 stamps 1.5 s ahead of this device's clock.
		long timeMs = System.currentTimeMillis() + offsetMs;
		// A formatter per call, as SimpleDateFormat is not thread-safe.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
		// The literal 'Z' holds only because the zone is set to UTC.
		formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

		node.put("epochMs", timeMs);
		node.put("utc", formatter.format(new Date(timeMs)));
	}
}
