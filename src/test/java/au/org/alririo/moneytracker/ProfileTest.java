/*
 * Robolectric tests of ProfileActivity and the screens it opens: name, phone with its SMS code,
 * the birthday, gender, province, language and currency pickers, notifications, the privacy policy
 * and log out. They also cover the alarm receivers. Activities are held in ActivityControllers so
 * a caller can be paused while its child runs and then be handed the child's result through back,
 * as in a start-for-result round trip. Each test starts by clearing the static preferences and
 * forcing ButterKnife's static click gate open. Alarms and notifications are read through
 * Robolectric's AlarmManager and NotificationManager shadows.
 */
package au.org.alririo.moneytracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import au.org.alririo.moneytracker.activities.*;
import au.org.alririo.moneytracker.database.MoneyTrackerDB;
import au.org.alririo.moneytracker.models.MoneyTransaction;
import au.org.alririo.moneytracker.receivers.DailyReminderAlarmReceiver;
import au.org.alririo.moneytracker.receivers.InactiveAlarmReceiver;
import au.org.alririo.moneytracker.receivers.SummaryAlarmReceiver;
import au.org.alririo.moneytracker.utils.Constants;
import au.org.alririo.moneytracker.utils.CurrencyType;
import au.org.alririo.moneytracker.utils.LocaleHelper;
import au.org.alririo.moneytracker.utils.PaymentType;
import au.org.alririo.moneytracker.utils.SecurePreferences;
import au.org.alririo.moneytracker.utils.TransactionType;

import butterknife.internal.DebouncingOnClickListener;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void freshState() throws Exception {
        MainApplication.mPrefs = null;   // the app keeps its preferences in a static: start empty
        // ButterKnife ignores clicks until a posted runnable turns them on again: a test that ended
        // right after a click (its looper then cleared) leaves them off
        Field clicksOn = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksOn.setAccessible(true);
        // The field is static, so setBoolean gets null as its target; getDeclaredField throws
        // NoSuchFieldException if the field is not there.
        clicksOn.setBoolean(null, true);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Clicks the view, and builds the activity that it started; the caller is paused meanwhile. */
    private static <T extends Activity> ActivityController<T> open(ActivityController<?> from, int id, Class<T> type) {
        // Clicks, then idles so the start request is recorded before the started intent is read.
        from.get().findViewById(id).performClick();
        idle();
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The caller is paused before the child is built, following the platform's order when one
        // activity starts another.
        from.pause();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /** Hands the finished child's result back to its caller, which then comes back to the front. */
    private static void back(ActivityController<?> to, Activity child) {
        assertTrue(child.isFinishing());
        // receiveResult pairs the child's starting intent with the caller's earlier request and
        // delivers the child's result code and data to it. resume then brings the caller back so
        // it can refresh what it shows.
        shadowOf(to.get()).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        to.resume();
        idle();
    }

    private static ActivityController<ProfileActivity> profile() {
        // setup plus idle lets MainActivity finish starting before the profile layout on its daily
        // tab is clicked.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return open(main, R.id.frag_daily_profile_lyt, ProfileActivity.class);
    }

    /** Job 1: the profile shows the user's name and number, and what the profile keeps. */
    @Test
    public void profileShowsUserAndSavedFields() {
        SignIn.as("+85516100001", "Dara");
        MoneyTrackerDB db = MainApplication.getMoneyTrackerDB();   // as the profile's choices save them
        // Values are written as the profile saves them, as codes in strings. The assertions below
        // show gender "1" as Female and location "2" as Kampong Cham.
        db.updateUserDOB("5 Mar 1990");
        db.updateUserGender("1");
        db.updateUserLocation("2");
        ProfileActivity p = profile().get();

        assertEquals("Dara", text(p, R.id.user_name_input_txt));
        assertEquals("Dara", text(p, R.id.user_name_large_txt));
        // The number is shown with its country code, a space, then the local digits.
        assertEquals("+855 16100001", text(p, R.id.phone_input_txt));
        assertEquals("5 Mar 1990", text(p, R.id.birthday_input_txt));
        assertEquals("Female", text(p, R.id.gender_input_txt));
        assertEquals("Kampong Cham", text(p, R.id.location_input_txt));
        assertEquals("English", text(p, R.id.language_input_txt));
        assertEquals("KHR", text(p, R.id.currency_input_txt));
    }

    /** Job 2: ChangeNameActivity saves a new name (307) and the profile shows it; an empty one is refused. */
    @Test
    public void changeNameShowsNewName() {
        SignIn.as("+85516100002", "Dara");
        ActivityController<ProfileActivity> p = profile();
        ChangeNameActivity change = open(p, R.id.nameLyt, ChangeNameActivity.class).get();
        EditText name = change.findViewById(R.id.activity_change_name_et);
        assertEquals("Dara", name.getText().toString());

        // A name of spaces only counts as empty: the screen stays open, the error shows, and the
        // display name in FirebaseAuth is unchanged.
        name.setText("  ");
        click(change, R.id.activity_change_name_btn);
        assertFalse(change.isFinishing());
        assertEquals(View.VISIBLE, change.findViewById(R.id.activity_change_name_error_txt).getVisibility());
        assertEquals("Dara", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());

        name.setText("Sokha");
        click(change, R.id.activity_change_name_btn);
        // 307 is the result code the change screen finishes with; back hands it to the profile,
        // which then shows the new name.
        assertEquals(307, shadowOf(change).getResultCode());
        back(p, change);
        assertEquals("Sokha", text(p.get(), R.id.user_name_input_txt));
    }

    /** Job 3: a new number through UpdatePhoneNoActivity and the SMS code (306); a short number and a wrong code show their errors. */
    @Test
    public void updatePhoneNumberWithSmsCode() {
        SignIn.as("+85516100003", "Dara");
        ActivityController<ProfileActivity> p = profile();
        ActivityController<UpdatePhoneNoActivity> update = open(p, R.id.phonenoLyt, UpdatePhoneNoActivity.class);
        ((EditText) update.get().findViewById(R.id.activity_update_phone_no)).setText("1610003");   // too short
        click(update.get(), R.id.activity_update_phone_btn);
        assertTrue(update.get().findViewById(R.id.activity_change_name_error_txt).isShown());
        assertEquals(update.get().getString(R.string.text_enter_valid_phone_no),
                text(update.get(), R.id.activity_change_name_error_txt));
        ((EditText) update.get().findViewById(R.id.activity_update_phone_no)).setText("16100033");
        VerifySMSCodeActivity verify = open(update, R.id.activity_update_phone_btn, VerifySMSCodeActivity.class).get();
        String code = SignIn.lastCode("+85516100033");
        EditText codeEt = verify.findViewById(R.id.activity_code_edittext);

        // A wrong code is made by changing only the first digit: a leading 1 becomes 2 and any
        // other becomes 1, so it always differs from the real code.
        codeEt.setText(code.startsWith("1") ? "2" + code.substring(1) : "1" + code.substring(1));
        click(verify, R.id.activity_code_login_btn);
        assertEquals(View.VISIBLE, verify.findViewById(R.id.activity_code_error_txt).getVisibility());
        assertFalse(verify.isFinishing());

        codeEt.setText(code);
        click(verify, R.id.activity_code_login_btn);
        assertEquals(306, shadowOf(verify).getResultCode());
        // The verify screen returns 306 to the update screen, which finishes with 306 in turn, and
        // that result is handed on to the profile.
        back(update, verify);
        assertEquals(306, shadowOf(update.get()).getResultCode());
        back(p, update.get());
        assertEquals("+855 16100033", text(p.get(), R.id.phone_input_txt));
    }

    private static void choose(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup group = dialog.findViewById(R.id.dlg_filter_radio_grp);
        // Selects the option by position, checking the radio child's id rather than clicking it,
        // then presses done.
        group.check(group.getChildAt(index).getId());
        dialog.findViewById(R.id.dlg_filter_done_btn).performClick();
        idle();
    }

    /** Job 4: birthday (the picker stops at today), gender and province are kept in the profile and shown again. */
    @Test
    public void birthdayGenderProvinceSavedAndShownAgain() {
        SignIn.as("+85516100004", "Dara");
        ActivityController<ProfileActivity> p = profile();
        click(p.get(), R.id.birthdayLyt);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar endOfToday = Calendar.getInstance();
        endOfToday.set(Calendar.HOUR_OF_DAY, 23);
        endOfToday.set(Calendar.MINUTE, 59);
        // The picker's maximum is expected at 23:59 today; dividing both sides by 60000 compares
        // to the minute and drops seconds and millis.
        assertEquals(endOfToday.getTimeInMillis() / 60000, picker.getDatePicker().getMaxDate() / 60000);
        // The month is the zero-based Calendar constant, so this is 5 March 1990 as the profile
        // shows it.
        picker.updateDate(1990, Calendar.MARCH, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        click(p.get(), R.id.genderLyt);
        choose(1);
        click(p.get(), R.id.provinceLyt);
        // Index 1 in the gender list is Female and index 3 in the province list is Kampong
        // Chhnang, as the fresh profile asserts.
        choose(3);

        ProfileActivity again = profile().get();
        assertEquals("5 Mar 1990", text(again, R.id.birthday_input_txt));
        assertEquals("Female", text(again, R.id.gender_input_txt));
        assertEquals("Kampong Chhnang", text(again, R.id.location_input_txt));
    }

    /** Job 4: a birthday, gender and province picked while the profile is still downloading are kept too. */
    @Test
    public void choicesMadeBeforeTheProfileHasLoadedAreKept() {
        SignIn.as("+85516100009", "Dara");
        // Each choice is made on its own freshly built screen, calling the handler the way the
        // picker or layout would, with a null view for the date.
        loading().onDateSet(null, 1990, Calendar.MARCH, 5);   // as the picker answers
        loading().onClicksetGender();
        choose(1);
        loading().onClickLocation();
        choose(3);

        ProfileActivity again = profile().get();
        assertEquals("5 Mar 1990", text(again, R.id.birthday_input_txt));
        assertEquals("Female", text(again, R.id.gender_input_txt));
        assertEquals("Kampong Chhnang", text(again, R.id.location_input_txt));
    }

    /** A resumed profile screen whose profile has not come back from the database yet (visible() would let it in). */
    private static ProfileActivity loading() {
        // Runs create, start, postCreate and resume but not visible, and no idle follows, so work
        // posted to the main looper is still pending.
        return Robolectric.buildActivity(ProfileActivity.class).create().start().postCreate(null).resume().get();
    }

    /** Job 4: language (LocaleHelper) and currency are kept; the daily-money tab shows amounts in the new currency. */
    @Test
    public void languageAndCurrencyKeptAndCurrencyShowsOnDailyMoney() {
        SignIn.as("+85516100005", "Dara");
        ActivityController<ProfileActivity> p = profile();
        click(p.get(), R.id.currencyLyt);
        // Index 1 of the currency list is USD, and the profile shows it at once.
        choose(1);
        assertEquals("USD", text(p.get(), R.id.currency_input_txt));
        click(p.get(), R.id.languageLyt);
        // Picking index 0 of the language list finishes the profile; the MainActivity it starts is
        // built from that intent below.
        choose(0);
        assertTrue(p.get().isFinishing());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(p.get()).getNextStartedActivity()).setup();
        idle();
        // Cash on hand on the daily tab is now shown with the dollar sign.
        assertEquals("$0", text(main.get(), R.id.frag_daily_money_cash_on_hand));
        ProfileActivity again = open(main, R.id.frag_daily_profile_lyt, ProfileActivity.class).get();
        // The saved language is read back through LocaleHelper from a new profile screen, along
        // with the Khmer label and the kept currency.
        assertEquals("km", LocaleHelper.getLanguage(again));
        assertEquals(again.getString(R.string.text_khmer), text(again, R.id.language_input_txt));
        assertEquals("USD", text(again, R.id.currency_input_txt));
    }

    private static ShadowAlarmManager.ScheduledAlarm alarm(Class<?> receiver) {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Returns the first scheduled alarm whose pending intent names the receiver class, or null
        // if there is none.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (receiver.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                return alarm;
            }
        }
        return null;
    }

    private static int hourOf(ShadowAlarmManager.ScheduledAlarm alarm) {
        Calendar cal = Calendar.getInstance();
        // Reads the trigger time's hour in the default time zone.
        cal.setTimeInMillis(alarm.triggerAtTime);
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Job 5: the app start schedules the daily reminder; when it fires it notifies only with reminders on. */
    @Test
    public void remindersSwitchDecidesWhetherTheDailyReminderNotifies() {
        SignIn.as("+85516100006", "Dara");
        ShadowAlarmManager.ScheduledAlarm daily = alarm(DailyReminderAlarmReceiver.class);
        // The daily reminder is already scheduled for 8 o'clock when the test starts.
        assertEquals(8, hourOf(daily));
        ActivityController<ProfileActivity> p = profile();
        NotifcationsAndAlertsActivity settings = open(p, R.id.notificationsLyt, NotifcationsAndAlertsActivity.class).get();
        SwitchCompat reminders = settings.findViewById(R.id.activity_notifications_reminders_switch);
        assertTrue(reminders.isChecked());

        // Turning reminders off does not remove the alarm; firing it posts nothing.
        reminders.performClick();
        AlarmManager alarms = (AlarmManager) settings.getSystemService(Context.ALARM_SERVICE);
        shadowOf(alarms).fireAlarm(daily);
        idle();
        assertEquals(0, notifications().size());

        reminders.performClick();
        // The alarm is looked up again before firing, because it may have been rescheduled since
        // the first lookup.
        shadowOf(alarms).fireAlarm(alarm(DailyReminderAlarmReceiver.class));
        idle();
        assertEquals(1, notifications().size());
    }

    /** Job 5: a record schedules the inactivity alarm (midday, next day); a cash on hand, the evening summary. */
    @Test
    public void addingRecordsSchedulesInactivityAndSummaryAlarms() {
        SignIn.as("+85516100007", "Dara");
        MoneyTransaction cash = new MoneyTransaction();
        cash.setTransType(TransactionType.CREDIT);
        cash.setPayType(PaymentType.CASH);
        // An adjustment credit in cash, which the test treats as a cash-on-hand count.
        cash.setAdjustment(true);
        cash.setAmount(5000);
        cash.setDispAmount(5000);
        cash.setCurrency(CurrencyType.RIEL);
        MainApplication.getMoneyTrackerDB().addTransaction(cash);
        idle();

        Calendar tomorrowNoon = Calendar.getInstance();
        tomorrowNoon.add(Calendar.DAY_OF_MONTH, 1);
        tomorrowNoon.set(Calendar.HOUR_OF_DAY, 12);
        tomorrowNoon.set(Calendar.MINUTE, 0);
        tomorrowNoon.set(Calendar.SECOND, 0);
        tomorrowNoon.set(Calendar.MILLISECOND, 0);
        // The inactivity alarm must land at exactly 12:00:00.000 the next day; the summary alarm
        // is checked only by its hour, 18.
        assertEquals(tomorrowNoon.getTimeInMillis(), alarm(InactiveAlarmReceiver.class).triggerAtTime);
        assertEquals(18, hourOf(alarm(SummaryAlarmReceiver.class)));
    }

    /** Fires the receiver as its alarm would, and returns the title of what it posted, or null. */
    private static String fire(BroadcastReceiver receiver) {
        Context app = RuntimeEnvironment.getApplication();
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        receiver.onReceive(app, new Intent(app, receiver.getClass()));
        List<Notification> posted = notifications().getAllNotifications();
        // Returns the title of the first posted notification, or null when nothing was posted.
        return posted.isEmpty() ? null : String.valueOf(posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    /** The receivers post only with reminders on (the inactivity one alternating its text); the repeating ones set the next alarm. */
    @Test
    public void receiversNotifyOnlyWithRemindersOnAndReschedule() {
        Context app = RuntimeEnvironment.getApplication();
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(alarm(DailyReminderAlarmReceiver.class).operation);
        SecurePreferences prefs = MainApplication.getInstance().getPreferences(app);
        // With this flag set to "false", none of the three receivers posts anything, yet the daily
        // and inactivity receivers still set their next alarms for 8 and 12.
        prefs.put(Constants.FLD_NOTIFICATIONS_OFF, "false");
        assertNull(fire(new DailyReminderAlarmReceiver()));
        assertNull(fire(new InactiveAlarmReceiver()));
        assertNull(fire(new SummaryAlarmReceiver()));
        assertEquals(8, hourOf(alarm(DailyReminderAlarmReceiver.class)));
        assertEquals(12, hourOf(alarm(InactiveAlarmReceiver.class)));

        // With "true", each receiver posts; the daily one uses the inactive title.
        prefs.put(Constants.FLD_NOTIFICATIONS_OFF, "true");
        assertEquals(app.getString(R.string.text_notifi_inactive_title), fire(new DailyReminderAlarmReceiver()));
        assertEquals(app.getString(R.string.text_notifi_summary_title), fire(new SummaryAlarmReceiver()));
        // The inactivity receiver alternates its title: first text_notifi_inactive_title_2, then
        // text_notifi_inactive_title. The preferences carry this across the two calls.
        String first = fire(new InactiveAlarmReceiver());
        assertEquals(app.getString(R.string.text_notifi_inactive_title_2), first);
        assertEquals(app.getString(R.string.text_notifi_inactive_title), fire(new InactiveAlarmReceiver()));
    }

    /** Job 6: privacy policy in WebViewActivity; log out asks (offline wording when not connected), then Welcome, also on the next start. */
    @Test
    public void privacyPolicyThenLogOutLandsOnWelcome() {
        SignIn.as("+85516100008", "Dara");
        SecurePreferences prefs = MainApplication.getInstance().getPreferences(RuntimeEnvironment.getApplication());
        // Country and onboarding are marked done so that MainActivity opens normally, not
        // onboarding.
        prefs.put(Constants.FLD_COUNTRY_SELECTED, "Cambodia");
        prefs.put(Constants.FLD_ONBOARD_DONE, "true");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        ActivityController<ProfileActivity> p = open(main, R.id.frag_daily_profile_lyt, ProfileActivity.class);
        WebViewActivity web = open(p, R.id.privacyLyt, WebViewActivity.class).get();
        assertEquals(web.getString(R.string.privacy_policy), web.getSupportActionBar().getTitle().toString());
        assertEquals("https://website.example/privacy-policy-mmt",
                shadowOf((WebView) web.findViewById(R.id.activity_webview_web)).getLastLoadedUrl());
        // Back press finishes the web screen, and its result is handed to the profile.
        web.onBackPressed();
        back(p, web);

        DatabaseReference connected = FirebaseDatabase.getInstance().getReference(".info/connected");
        // Sets the connected flag to false so the log-out dialog uses its offline wording. The
        // title is read before the dialog is cancelled.
        connected.setValue(false);
        idle();
        click(p.get(), R.id.logoutLyt);
        String offlineTitle = dialogText(R.id.dlg_logout_title_txt);
        dialogButton(p.get().getString(R.string.dialog_neg_profile)).performClick();
        connected.setValue(true);
        idle();
        assertEquals(p.get().getString(R.string.dialog_logout_title_profile_offline), offlineTitle);
        // Cancelling with the negative button keeps the user signed in.
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());

        click(p.get(), R.id.logoutLyt);
        assertEquals(p.get().getString(R.string.dialog_logout_title_profile), dialogText(R.id.dlg_logout_title_txt));
        dialogButton(p.get().getString(R.string.dialog_pos_profile)).performClick();
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // The profile's finish reaches MainActivity, which then finishes and starts
        // WelcomeActivity.
        back(main, p.get());
        assertTrue(main.get().isFinishing());
        assertEquals(WelcomeActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen is given three seconds on the looper before its next activity is read,
        // which is again WelcomeActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(WelcomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static Button dialogButton(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button neg = dialog.findViewById(R.id.dlg_logout_neg_btn);
        // Returns the negative button if its text matches; any other text gives the positive
        // button.
        return text.contentEquals(neg.getText()) ? neg : (Button) dialog.findViewById(R.id.dlg_logout_pos_btn);
    }
}
