package au.org.alririo.moneytracker.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import timber.log.Timber;

/**
 * Calendar helpers for the day and month views. Months are 0-based, as in Calendar and the date pickers.
 */
public class DateHelper {

    /**
     * A fresh Calendar in the default time zone and locale, so every helper works in device local
     * time.
     */
    private static Calendar toCalendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    public static boolean isSameDay(Date date1, Date date2) {
        Calendar cal1 = toCalendar(date1);
        Calendar cal2 = toCalendar(date2);
        // Year and day-of-year together, so the same calendar day in two different years is not
        // the same day.
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(Date date) {
        return isSameDay(date, new Date());
    }

    public static Date getYesterday() {
        return addDays(new Date(), -1);
    }

    public static Date addDays(Date date, int days) {
        Calendar cal = toCalendar(date);
        // Calendar.add rolls over months and years: one day before the 1st lands on the previous
        // month's last day.
        cal.add(Calendar.DAY_OF_MONTH, days);
        return cal.getTime();
    }

    public static Date addMonth(Date date, int months) {
        Calendar cal = toCalendar(date);
        // The day is clamped to the new month's length: the 31st less one month gives the 28th of
        // a 28-day February.
        cal.add(Calendar.MONTH, months);
        return cal.getTime();
    }

    /**
     * Midnight of the first day of the date's month
     */
    public static Date resetToFirstDayOfMonth(Date date) {
        Calendar cal = toCalendar(date);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    private static int monthIndex(Date date) {
        Calendar cal = toCalendar(date);
        // One number per month that orders across years: December (11) of a year is one below
        // January (0) of the next.
        return cal.get(Calendar.YEAR) * 12 + cal.get(Calendar.MONTH);
    }

    public static boolean isCurrentCalendarMonth(Date date) {
        return monthIndex(date) == monthIndex(new Date());
    }

    /**
     * True up to and including the current month: the month history may step forward to it, never past it
     */
    public static boolean isBeforeCurrentCalendarMonth(Date date) {
        return monthIndex(date) <= monthIndex(new Date());
    }

    public static int getYear(Date date) {
        return toCalendar(date).get(Calendar.YEAR);
    }

    public static int getMonth(Date date) {
        return toCalendar(date).get(Calendar.MONTH);
    }

    public static int getDay(Date date) {
        return toCalendar(date).get(Calendar.DAY_OF_MONTH);
    }

    public static Date getDate(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        // clear() zeros the time fields, so the result is midnight and equal dates compare equal.
        cal.clear();
        cal.set(year, month, day);
        return cal.getTime();
    }

    /**
     * Parses the date string in the given format, null when it does not match
     */
    public static Date convertToDate(String date, String format) {
        try {
            // A new formatter per call, as SimpleDateFormat is not thread-safe. Text after a match
            // is ignored.
            return new SimpleDateFormat(format).parse(date);
        } catch (ParseException e) {
            Timber.e(" convertToDate: " + e.getMessage());
            return null;
        }
    }
}
