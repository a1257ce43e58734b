/*
 * Checks DateService's date helpers against fixed strings: ISO parsing with an offset, the
 * stricter form that needs a trailing Z, and formatting back to a GMT time stamp.
 */
package com.daltetra.citymatchday.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/** The kick-off and time-stamp formats that every fixture, commentary and photo answer rests on. */
public class DateServiceTest {

	@Test
	public void parsesIsoKickOffInLocalTimeAndIgnoresTrailingText() throws ParseException {
		// The test expects hour 20 in the default zone, so the offset and milliseconds after the
		// seconds are not used.
		Date d = DateService.parseISODate("2015-08-10T20:00:00.000+01:00");
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		assertEquals(2015, c.get(Calendar.YEAR));
		assertEquals(Calendar.AUGUST, c.get(Calendar.MONTH));
		assertEquals(20, c.get(Calendar.HOUR_OF_DAY));
		// An empty string gives null rather than a ParseException.
		assertNull(DateService.parseISODate(""));
	}

	@Test(expected = ParseException.class)
	public void isoZNeedsTheLiteralZ() throws ParseException {
		DateService.parseISOZDate("2015-08-10T20:00:00");
	}

	@Test
	public void formatsRequestTimeStampsInGmt() throws ParseException {
		Date d = DateService.parseISOZDate("2015-08-10T20:00:00Z");
		// The test treats the parsed 20:00 as local time, so it adds the zone offset before
		// formatting in GMT. For example, at +01:00 the instant is 19:00 GMT, plus one hour gives
		// 20:00Z.
		long offset = java.util.TimeZone.getDefault().getOffset(d.getTime());
		assertEquals(DateService.formatISODate(new Date(d.getTime() + offset)), "2015-08-10T20:00:00Z");
	}
}
