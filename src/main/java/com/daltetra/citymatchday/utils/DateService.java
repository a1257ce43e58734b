/*
 * Formats and parses dates with fixed SimpleDateFormat patterns, building a new formatter on every
 * call. It also measures the millisecond gap between two dates and can first shift the start date
 * from local wall time to GMT with cvtToGmt.
 */
package com.daltetra.citymatchday.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateService {

    /**
     * Formats in the device default time zone, and a null date gives an empty string.
     */
    public static String formatDate(Date date) {
        if (date == null)
            return "";
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(date);
    }


    public static String formatDateddMMyyy(Date date) {
        if (date == null)
            return "";
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        return df.format(date);
    }

    public static String formatISODate(Date date) {
        if (date == null)
            return "";
        // The trailing Z is literal text, and it matches the output only because the zone is
        // forced to GMT on the next line.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        df.setTimeZone(TimeZone.getTimeZone("GMT"));

        return df.format(date);
    }

    public static Date parseISOZDate(String dateString) throws ParseException {
        // An empty string gives null, while a null string throws NullPointerException.
        if (dateString.length() == 0)
            return null;
        // The Z is matched as literal text, so the fields are read in the device default zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        return df.parse(dateString);
    }


    public static Date parseISODate(String dateString) throws ParseException {
        if (dateString.length() == 0)
            return null;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        return df.parse(dateString);
    }


    public static Date parseDate(String dateString) throws ParseException {
        if (dateString.length() == 0)
            return null;

        DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        return df.parse(dateString);
    }


    /**
     * Subtracts the raw offset, then subtracts the DST saving as well if the result is in daylight
     * time. In UTC+1 with one hour of DST, for example, a summer 14:00 becomes 12:00.
     */
    public static Date cvtToGmt(Date d) {

        TimeZone tz = TimeZone.getDefault();
        Date ret = new Date( d.getTime() - tz.getRawOffset() );

        if ( tz.inDaylightTime( ret )) {
            Date dstDate = new Date( ret.getTime() - tz.getDSTSavings() );
            // Rechecks after the extra shift so that a date near a DST change is not pulled back
            // across it.
            if ( tz.inDaylightTime( dstDate )) {
                ret = dstDate;
            }
        }
        return ret;
    }

    /**
     * Returns endDate minus startDate in milliseconds, which is negative when the end comes first.
     */
    public static long getDiffBetweenDates(Date startDate, Date endDate, boolean fp) {

        if (fp) {
            startDate = DateService.cvtToGmt(startDate);
        }

        Calendar calDateOfKO = Calendar.getInstance();
        calDateOfKO.setTime(endDate);
        Calendar calDateLocal = Calendar.getInstance();
        calDateLocal.setTime(startDate);

        return (calDateOfKO.getTimeInMillis() - calDateLocal.getTimeInMillis());
    }
}
