/*
 * Robolectric tests of the app's shared pieces: a toolbar screen, the credit record details
 * screen, encrypted preferences, the locale helper, string formatting, the filter dialog,
 * code-backed enums and the date helper. The screen tests build activities with Robolectric and
 * then idle the main looper, so that work posted during setup, and database callbacks, run before
 * anything is asserted. Apart from the toolbar lookup helper, each test builds all it needs and
 * shares no state with the others. The one test that changes the default locale restores it in a
 * finally block.
 */
package au.org.alririo.moneytracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import au.org.alririo.moneytracker.activities.CreditRecordDetailsActivity;
import au.org.alririo.moneytracker.activities.TodaysHistoryActivity;
import au.org.alririo.moneytracker.models.MoneyTransaction;
import au.org.alririo.moneytracker.utils.CategoryIcon;
import au.org.alririo.moneytracker.utils.CurrencyType;
import au.org.alririo.moneytracker.utils.DateHelper;
import au.org.alririo.moneytracker.utils.FilterDialog;
import au.org.alririo.moneytracker.utils.LocaleHelper;
import au.org.alririo.moneytracker.utils.PaymentType;
import au.org.alririo.moneytracker.utils.SecurePreferences;
import au.org.alririo.moneytracker.utils.StringHelper;
import au.org.alririo.moneytracker.utils.TransactionType;
import au.org.alririo.moneytracker.utils.UserFlowType;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Runs under Robolectric so that Android framework classes, resources and the manifest's
 * application work on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseClassesTest {

    /**
     * Gives back the first ImageButton child of the toolbar, which the back-arrow test clicks, or
     * null when the toolbar has no image button child.
     */
    private static ImageButton navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return (ImageButton) toolbar.getChildAt(i);
            }
        }
        return null;
    }

    /** BaseActivity + its binding: views bound, toolbar titled, the back arrow ends the screen. */
    @Test
    public void todaysRecordsStartsBoundWithTitleAndBackArrowClosesIt() {
        // Each screen test signs in with its own number before it builds the screen.
        SignIn.as("+85512400001", "Dara");
        TodaysHistoryActivity activity = Robolectric.buildActivity(TodaysHistoryActivity.class).setup().get();
        // Runs tasks posted during setup, so the list's adapter is in place before it is checked.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.activity_today_history_recycler_view);
        assertNotNull(list.getAdapter());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // getTitle returns a CharSequence, so it is turned into a String to compare it with the
        // resource text.
        assertEquals(activity.getString(R.string.text_todays_records), toolbar.getTitle().toString());

        // The click goes through the toolbar's navigation listener. Finishing is seen as
        // isFinishing being true, because Robolectric does not destroy the activity here.
        navigationButton(toolbar).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Credit record: the amount in the other currency; the note watcher shows "save" while the note
     * differs; tapping away hides the keyboard; "save" stores the note, after which back just closes. */
    @Test
    public void creditRecordNoteSavedFromItsSaveOption() {
        SignIn.as("+85512400002", "Sokha");
        MoneyTransaction credit = new MoneyTransaction();
        credit.setPayType(PaymentType.CREDIT);
        credit.setTransType(TransactionType.CREDIT);
        credit.setCategory(CategoryIcon.BUSINESS);
        credit.setName("Bopha");
        // Ten dollars. The alternate-amount check below looks for these ten dollars written in the
        // other currency.
        credit.setTransactionAmount("10", CurrencyType.USD, true);
        MainApplication.getMoneyTrackerDB().addTransaction(credit);
        shadowOf(Looper.getMainLooper()).idle();
        // A bare AppCompatActivity only serves as the Context that createIntent needs.
        Activity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CreditRecordDetailsActivity activity = Robolectric.buildActivity(CreditRecordDetailsActivity.class,
                CreditRecordDetailsActivity.createIntent(caller, credit)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView alt = activity.findViewById(R.id.activity_record_details_alt_amount_txt);
        // Matches on "contains" rather than equality, so the symbol and the rest of the text do
        // not matter. 10 dollars at 4000 riel to the dollar gives 40,000.
        assertTrue(alt.getText().toString(), alt.getText().toString().contains("40,000"));
        EditText note = activity.findViewById(R.id.activity_record_details_et);
        View saveOption = activity.findViewById(R.id.activity_record_details_et_op_txt);
        // setText fires the note watcher at once, so the visibility can be checked straight after
        // with no looper idle.
        note.setText("pays Friday");
        assertEquals(View.VISIBLE, saveOption.getVisibility());
        // The record was made with no note, so clearing the text makes it match again and hides
        // the option. It is hidden as INVISIBLE, which keeps its place in the layout.
        note.setText("");
        assertEquals(View.INVISIBLE, saveOption.getVisibility());
        note.setText("pays Friday");
        // The keyboard is shown and focus is set on the shadow, so the touch below has a visible
        // keyboard and a focused view to act on.
        InputMethodManager keyboard = activity.getSystemService(InputMethodManager.class);
        keyboard.showSoftInput(note, 0);
        shadowOf(activity).setCurrentFocus(note);
        // A single ACTION_DOWN at (0,0) on a view other than the note is enough to trigger the
        // hiding.
        activity.findViewById(R.id.activity_record_details_amount_txt)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        saveOption.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once saved, the text equals the stored note, so the option hides again.
        assertEquals(View.INVISIBLE, saveOption.getVisibility());
        // A one-element array lets the anonymous listener hand back its value, since a captured
        // local variable must be effectively final.
        final String[] saved = new String[1];
        // Reads the note straight from the database, under Credit, Owed, the record's date string,
        // then note, to show that the save reached storage.
        MainApplication.getMoneyTrackerDB().getUserDB().child("Credit").child("Owed")
                .child(credit.getTransDateStr()).child("note").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        saved[0] = snapshot.getValue(String.class);
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        // The single-value listener is called back through the main looper, so saved[0] stays null
        // until this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("pays Friday", saved[0]);

        // Setting the saved text again keeps the note unchanged. Back then finishes the screen
        // without opening any dialog, which is why getLatestDialog is null.
        note.setText("pays Friday");
        activity.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
    }

    /** What is put is read back by a new instance; neither key nor value is stored as plain text. */
    @Test
    public void securePreferencesKeepsValuesEncrypted() {
        Application app = RuntimeEnvironment.getApplication();
        // Puts take strings only, so the int and the boolean are stored as their text.
        SecurePreferences prefs = new SecurePreferences(app, "app_prefs", true);
        prefs.put("country_selected", "Philippines");
        prefs.put("defaultcurrency", "2");
        prefs.put("onboard_done", String.valueOf(true));

        // A second instance over the same file proves the values come from storage, not from
        // memory held by the first one.
        SecurePreferences again = new SecurePreferences(app, "app_prefs", true);
        assertEquals("Philippines", again.getString("country_selected", ""));
        // getInt and getBoolean parse the stored text "2" and "true" back into their types.
        assertEquals(Integer.valueOf(2), again.getInt("defaultcurrency", 0));
        assertTrue(again.getBoolean("onboard_done", false));
        // A missing key gives the default passed in, for strings and for ints alike.
        assertEquals("none", again.getString("missing", "none"));
        assertEquals(Integer.valueOf(5), again.getInt("missing", 5));

        SharedPreferences raw = app.getSharedPreferences("app_prefs", 0);
        // Three puts give exactly three raw entries, so each key is kept as one entry of its own.
        assertEquals(3, raw.getAll().size());
        // The raw map's toString holds every stored key and value, so a key or value kept as plain
        // text would show up in it.
        String stored = raw.getAll().toString();
        assertFalse(stored.contains("country_selected"));
        assertFalse(stored.contains("Philippines"));
    }

    /** The language chosen is saved and becomes the locale of the context's resources. */
    @Test
    public void localeHelperAppliesTheChosenLanguage() {
        Application app = RuntimeEnvironment.getApplication();
        // The default locale is saved first, because setLocale changes state that lasts for the
        // rest of the JVM. The finally block puts it and the resources back.
        Locale before = Locale.getDefault();
        try {
            // Before any language is chosen, getLanguage gives the build's default.
            assertEquals(BuildConfig.DEF_LANG, LocaleHelper.getLanguage(app));
            LocaleHelper.setLocale(app, "km");
            assertEquals("km", LocaleHelper.getLanguage(app));
            assertEquals("km", LocaleHelper.getCurrentLocale(app).getLanguage());
            assertEquals("km", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        } finally {
            Locale.setDefault(before);
            Configuration configuration = app.getResources().getConfiguration();
            configuration.setLocale(before);
            app.getResources().updateConfiguration(configuration, app.getResources().getDisplayMetrics());
        }
    }

    /** Each placeholder of the format takes its own argument. */
    @Test
    public void stringHelperFormatFillsEveryPlaceholder() {
        assertEquals("3 of 10 records", StringHelper.format("%s of %s records", "3", "10"));
    }

    /** Done with no option chosen leaves the filter dialog open; the option then chosen is returned. */
    @Test
    public void filterDialogWaitsForAnOptionBeforeDone() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> chosen = new ArrayList<>();
        // chosen::add records each option handed back. An empty list after the first "done" means
        // nothing was returned.
        new FilterDialog(activity, Arrays.asList("Most recent", "Name A-Z"), null, chosen::add, false).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dlg_filter_done_btn).performClick();
        assertTrue(dialog.isShowing());
        ((RadioGroup) dialog.findViewById(R.id.dlg_filter_radio_grp)).getChildAt(1).performClick();
        dialog.findViewById(R.id.dlg_filter_done_btn).performClick();
        assertEquals(Arrays.asList("Name A-Z"), chosen);
    }

    /** The pay type is stored as its code and read back from it, as the database does. */
    @Test
    public void paymentTypeIsStoredAsItsCode() {
        MoneyTransaction written = new MoneyTransaction();
        written.setPayType(PaymentType.CREDIT);
        // CREDIT's code is 1, and that code is what the field holds.
        assertEquals(1, written.mPayType);

        MoneyTransaction read = new MoneyTransaction();
        read.mPayType = written.mPayType;
        assertEquals(PaymentType.CREDIT, read.getPayType());
        read = new MoneyTransaction();
        // A fresh transaction, with no pay type set, reads back as CASH.
        assertEquals(PaymentType.CASH, read.getPayType());
        // An unknown code gives null, not an exception.
        assertNull(PaymentType.getPaymentType(7));
    }

    /** A credit record read from the database is described by the codes it was stored with. */
    @Test
    public void creditRecordReadBackIsDescribedAsCredit() {
        Application app = RuntimeEnvironment.getApplication();
        MoneyTransaction read = new MoneyTransaction();
        read.mPayType = PaymentType.CREDIT.getCode();
        read.mTransType = TransactionType.DEBIT.getCode();
        assertEquals(app.getString(R.string.text_credit_i_owe), read.getTransactionTypeDescription(app));
    }

    /** Each flow type is found by its code; all but the cash-or-credit flow have one button. */
    @Test
    public void flowTypeIsFoundByItsCodeAndOnlyCashOrCreditHasTwoButtons() {
        // Checks every constant: each code maps back to its own constant, and CASH_CREDIT alone is
        // not single-button.
        for (UserFlowType flow : UserFlowType.values()) {
            assertEquals(flow, UserFlowType.getFlowType(flow.getCode()));
            assertEquals(flow != UserFlowType.CASH_CREDIT, flow.isSingleButton());
        }
    }

    /** Month history steps back freely and forward up to the current month, never past it. */
    @Test
    public void monthStepsStopAtTheCurrentMonth() {
        Date now = new Date();
        assertTrue(DateHelper.isBeforeCurrentCalendarMonth(DateHelper.addMonth(now, -1)));
        // The current month itself counts as "before current", so only a later month stops the
        // forward step.
        assertTrue(DateHelper.isBeforeCurrentCalendarMonth(now));
        assertFalse(DateHelper.isBeforeCurrentCalendarMonth(DateHelper.addMonth(now, 1)));
        assertTrue(DateHelper.isCurrentCalendarMonth(DateHelper.resetToFirstDayOfMonth(now)));
        assertFalse(DateHelper.isCurrentCalendarMonth(DateHelper.addMonth(now, -12)));

        // With the time of day from getDate, the first of the month is equal to getDate for March
        // 1.
        Date first = DateHelper.resetToFirstDayOfMonth(DateHelper.getDate(2023, Calendar.MARCH, 31));
        assertEquals(DateHelper.getDate(2023, Calendar.MARCH, 1), first);
        // Stepping back one month from March 31 lands on the last day of February, 28 in 2023,
        // rather than spilling into March.
        assertEquals(DateHelper.getDate(2023, Calendar.FEBRUARY, 28),
                DateHelper.addMonth(DateHelper.getDate(2023, Calendar.MARCH, 31), -1));
    }

    /** Days: same day only in the same year, yesterday across a month, the pickers' 0-based month. */
    @Test
    public void dayRules() {
        Date mar1 = DateHelper.getDate(2024, Calendar.MARCH, 1);
        // 2024 is a leap year, so the day before March 1 is February 29.
        assertEquals(DateHelper.getDate(2024, Calendar.FEBRUARY, 29), DateHelper.addDays(mar1, -1));
        // Same month and day in another year is not the same day.
        assertFalse(DateHelper.isSameDay(mar1, DateHelper.getDate(2023, Calendar.MARCH, 1)));
        // 23 hours after getDate's March 1 still counts as March 1.
        assertTrue(DateHelper.isSameDay(mar1, new Date(mar1.getTime() + 23 * 3600_000L)));
        assertTrue(DateHelper.isToday(new Date()));
        assertFalse(DateHelper.isToday(DateHelper.getYesterday()));
        assertTrue(DateHelper.isSameDay(DateHelper.getYesterday(), DateHelper.addDays(new Date(), -1)));

        assertEquals(2024, DateHelper.getYear(mar1));
        // getMonth gives Calendar's 0-based month, as the date pickers use, so March is 2.
        assertEquals(Calendar.MARCH, DateHelper.getMonth(mar1));
        assertEquals(1, DateHelper.getDay(mar1));

        Date parsed = DateHelper.convertToDate("20240301T103000+0000", "yyyyMMdd'T'HHmmssZ");
        // 2024-03-01 10:30:00 at offset +0000 is 1709289000 seconds after the epoch, that is
        // 1709289000000 ms.
        assertEquals(1709289000000L, parsed.getTime());
        // Text that does not fit the pattern gives null instead of throwing.
        assertNull(DateHelper.convertToDate("1 March", "yyyyMMdd'T'HHmmssZ"));
    }
}
