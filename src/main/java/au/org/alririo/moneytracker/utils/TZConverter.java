/*
 * Converts epoch milliseconds and compact timestamp strings of the form yyyyMMdd'T'HHmmssZ between
 * the device's default time zone and UTC. The strings carry their own offset, so convertToUTC and
 * convertToLocal keep the instant and only change the zone it is written in. Failed parses are
 * logged and come back as null rather than as an exception.
 */
package au.org.alririo.moneytracker.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TZConverter {

    private static final String DATETIME_FORMAT_DEFAULT = "yyyyMMdd'T'HHmmssZ";
    private static final SimpleDateFormat FORMATTER_DEFAULT = new SimpleDateFormat(DATETIME_FORMAT_DEFAULT);
    public static final TimeZone UTC_TIME_ZONE = TimeZone.getTimeZone("UTC");


    /**
     * Formats in the device's default zone, so 0 millis in a UTC+10 zone with the default pattern
     * gives "19700101T100000+1000".
     */
    public static String getLocalTime(long millisUTC, String pattern) {
        Date currentTimeDate = Calendar.getInstance().getTime();
        currentTimeDate.setTime(millisUTC);
        return new SimpleDateFormat(pattern).format(currentTimeDate);
    }

    public static String getLocalTime(long millisUTC) {
        return getLocalTime(millisUTC, DATETIME_FORMAT_DEFAULT);
    }

    /**
     * Round-trips through text: it writes the local string, parses it back to the same instant,
     * then formats that in UTC, so the example above yields "19700101T000000+0000".
     */
    public static String convertToUTC(long localTimeInMillis) {
        String strLocalTime = getLocalTime(localTimeInMillis);
        String strDUTC = null;
        Date date = parseTimeStr(strLocalTime, FORMATTER_DEFAULT);
        if (date != null) {
            SimpleDateFormat formatter = new SimpleDateFormat(DATETIME_FORMAT_DEFAULT);
            formatter.setTimeZone(UTC_TIME_ZONE);
            strDUTC = formatter.format(date);
        }
        return strDUTC;
    }

    public static String convertToLocal(String strDUTC) {
        String strDLoc = null;
        SimpleDateFormat formatter = new SimpleDateFormat(DATETIME_FORMAT_DEFAULT);
        formatter.setTimeZone(UTC_TIME_ZONE);
        Date date = parseTimeStr(strDUTC, formatter);
        if (date != null) {
            // The parsed offset has already fixed the instant, so switching the same formatter to
            // the default zone only changes how it is written.
            formatter.setTimeZone(TimeZone.getDefault());
            strDLoc = formatter.format(date);
        }
        return strDLoc;
    }

    public static Date convertToDate(String strDUTC) {
        return parseTimeStr(strDUTC, FORMATTER_DEFAULT);
    }



    private static Date parseTimeStr(String dateStr, SimpleDateFormat formatter) {
        Date date = null;
        try {
            date = formatter.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    // Any time zone.
    public static long getOffsetMillis(TimeZone timeZone) {
        return TimeUnit.MILLISECONDS.toMillis(timeZone.getOffset(System.currentTimeMillis()));
    }

    // Any time zone.
    public static long getOffsetHours(TimeZone timeZone) {
        // Whole hours truncate toward zero, so a +5:30 offset reports 5.
        return TimeUnit.MILLISECONDS.toHours(timeZone.getOffset(System.currentTimeMillis()));
    }

}
