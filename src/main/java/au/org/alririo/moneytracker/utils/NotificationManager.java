package au.org.alririo.moneytracker.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import au.org.alririo.moneytracker.MainApplication;
import au.org.alririo.moneytracker.receivers.DailyReminderAlarmReceiver;
import au.org.alririo.moneytracker.receivers.InactiveAlarmReceiver;
import au.org.alririo.moneytracker.receivers.SummaryAlarmReceiver;

import java.util.Calendar;

import timber.log.Timber;

/**
 * Schedules the reminder alarms; each one fires its receiver, which shows the notification
 * (and, for the repeating ones, schedules the next alarm).
 */
public class NotificationManager {

    private static final int ALARM_INACTIVITY = 1;
    private static final int ALARM_DAILY_REMINDER = 2;
    private static final int ALARM_SEE_SUMMARY = 3;

    private static final int HOUR_MORNING = 8;      // daily reminder
    private static final int HOUR_MIDDAY = 12;      // nothing entered since the day before
    private static final int HOUR_EVENING = 18;     // see the money left for the day

    private static NotificationManager sInstance;

    private Context mContext;

    public static NotificationManager getInstance() {
        if (sInstance == null) {
            sInstance = new NotificationManager();
            sInstance.mContext = MainApplication.getInstance();
        }
        return sInstance;
    }

    public void setContext(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Midday of the next day: every new entry moves it on again.
     */
    public void startInactivityAlarm() {
        setAlarm(InactiveAlarmReceiver.class, ALARM_INACTIVITY, getNextTime(HOUR_MIDDAY, 1));
    }

    public void startDailyReminderAlarm() {
        setAlarm(DailyReminderAlarmReceiver.class, ALARM_DAILY_REMINDER, getNextTime(HOUR_MORNING, 0));
    }

    /**
     * This evening, once the day's cash on hand has been entered.
     */
    public void startSeeSummaryAlarm() {
        setAlarm(SummaryAlarmReceiver.class, ALARM_SEE_SUMMARY, getNextTime(HOUR_EVENING, 0));
    }

    public void cancelSummaryAlarms() {
        Timber.e(" Cancelling see money left alarm");
        getAlarmManager().cancel(getPendingIntent(SummaryAlarmReceiver.class, ALARM_SEE_SUMMARY));
    }

    private void setAlarm(Class<?> receiver, int alarmId, long triggerAtMillis) {
        Timber.e(" Alarm " + receiver.getSimpleName() + " at " + Formatter.formatDate(triggerAtMillis, "EEE dd MMM h:mma"));
        getAlarmManager().set(AlarmManager.RTC_WAKEUP, triggerAtMillis, getPendingIntent(receiver, alarmId));
    }

    private PendingIntent getPendingIntent(Class<?> receiver, int alarmId) {
        return PendingIntent.getBroadcast(mContext, alarmId, new Intent(mContext, receiver),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private AlarmManager getAlarmManager() {
        return (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * The first time at the given hour, at least the given number of days from now, that is still to come
     */
    private static long getNextTime(int hourOfDay, int daysAhead) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, daysAhead);
        cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        if (cal.getTimeInMillis() <= System.currentTimeMillis()) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        return cal.getTimeInMillis();
    }
}
