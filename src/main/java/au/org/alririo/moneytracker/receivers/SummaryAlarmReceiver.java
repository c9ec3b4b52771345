/*
 * A broadcast receiver that posts a reminder notification telling the user to check how much money
 * is left. It first reads the stored preferences and does nothing if they are unavailable or
 * reminders are off. It then builds a pending intent that opens SplashActivity with a marker extra
 * and localises the texts by the saved language. It creates the notification channel where the
 * platform needs one and posts the notification.
 */
package au.org.alririo.moneytracker.receivers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import au.org.alririo.moneytracker.MainApplication;
import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.activities.SplashActivity;
import au.org.alririo.moneytracker.utils.SecurePreferences;
import au.org.alririo.moneytracker.utils.StringHelper;

import java.util.Random;

public class SummaryAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // A null preferences object means the receiver quietly does nothing.
        SecurePreferences preferences = MainApplication.getInstance().getPreferences(context);
        if(preferences!=null) {
            // A missing key defaults to true, so reminders are posted unless the stored value is
            // false.
            boolean isRemindersEnabled = preferences.getBoolean("turnOffNotifications", true);
            if (isRemindersEnabled) {
                // A random number from 0 to 9999 is both the notification id and the PendingIntent
                // request code. Separate postings therefore usually neither replace each other nor
                // share a pending intent.
                int notificationId = new Random().nextInt(10000) + 0;

                // The extra lets SplashActivity tell that it was opened from this notification.
                // The flags start a new task and clear any existing one.
                Intent intentActivity = new Intent(context, SplashActivity.class);
                intentActivity.putExtra("NotificationMessage", "SEE_MONEY_LEFT_NOTIFICATION");
                intentActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PendingIntent pendingIntent;
                // FLAG_IMMUTABLE only exists from API 23, so older versions fall back to
                // FLAG_ONE_SHOT.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    pendingIntent = PendingIntent.getActivity(context, notificationId, intentActivity, PendingIntent.FLAG_IMMUTABLE);
                else
                    pendingIntent = PendingIntent.getActivity(context, notificationId, intentActivity, PendingIntent.FLAG_ONE_SHOT);

                // This id must match the channel created below, or the notification is not shown
                // on API 26 and above.
                String channelId = context.getString(R.string.app_name) + " Notification Channel 2";
                String name = context.getString(R.string.app_name);
                // Every text lookup passes the saved language, falling back to "en".
                String desc = StringHelper.getStringByLocal(context, R.string.text_notification_channel_desc, preferences.getString("defaultLanguage", "en"));

                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(StringHelper.getStringByLocal(context, R.string.text_notifi_summary_desc, preferences.getString("defaultLanguage", "en")));

                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(context, channelId)
                                .setContentTitle(StringHelper.getStringByLocal(context, R.string.text_notifi_summary_title, preferences.getString("defaultLanguage", "en")))
                                .setContentText(StringHelper.getStringByLocal(context, R.string.text_notifi_summary_desc, preferences.getString("defaultLanguage", "en")))
                                .setStyle(bigTextStyle)
                                .setPriority(NotificationCompat.PRIORITY_MAX)
                                .setContentIntent(pendingIntent)
                                .setSmallIcon(R.mipmap.ic_notification)
                                .setColor(ContextCompat.getColor(context, R.color.teal))
                                .setAutoCancel(true);

                NotificationManager mNotificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                // If the notification service is unavailable, nothing is posted.
                if (mNotificationManager != null) {
                    // SDK_INT > 25 means API 26 and later, where channels are required. Creating a
                    // channel that already exists again keeps its importance and only refreshes
                    // its name and description.
                    if (Build.VERSION.SDK_INT > 25) {
                        // The user-visible name of the channel.
                        CharSequence name1 = name;

                        // The user-visible description of the channel.
                        String description = desc;
                        int importance = NotificationManager.IMPORTANCE_HIGH;
                        NotificationChannel mChannel = new NotificationChannel(channelId, name1, importance);
                        // Configure the notification channel.
                        mChannel.setDescription(description);
                        mChannel.enableLights(true);
                        mChannel.setLightColor(Color.GREEN);
                        mChannel.enableVibration(true);
                        mChannel.setShowBadge(false);
                        mNotificationManager.createNotificationChannel(mChannel);
                    }
                    // With auto-cancel set, tapping the notification dismisses it.
                    mNotificationManager.notify(notificationId, mBuilder.build());
                }
            }
        }
    }
}
