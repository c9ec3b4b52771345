/*
 * Drives MainActivity's history list under Robolectric and checks what it shows. Records get in
 * two ways: through the daily money screens (moneyIn), or written straight to the app database
 * (add, addSummary). The tests then read back list rows, header totals, filter options and
 * exported CSV lines. Every UI step goes through click or next, and both idle the main looper so
 * posted work has finished before the next assertion. Dates are built relative to the clock at run
 * time, and expected titles are formatted from that same clock when asserted.
 */
package au.org.alririo.moneytracker;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.org.alririo.moneytracker.activities.*;
import au.org.alririo.moneytracker.adapters.CashTransactionAdapter;
import au.org.alririo.moneytracker.models.MoneyTransaction;
import au.org.alririo.moneytracker.models.Summary;
import au.org.alririo.moneytracker.models.TransactionSummary;
import au.org.alririo.moneytracker.utils.CategoryIcon;
import au.org.alririo.moneytracker.utils.Constants;
import au.org.alririo.moneytracker.utils.CurrencyType;
import au.org.alririo.moneytracker.utils.PaymentType;
import au.org.alririo.moneytracker.utils.TransactionType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** The history tab of MainActivity. A tall screen, so that the list lays out all its rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h6000dp")
public class HistoryTest {

    /** The app keeps its preferences in a static field, so other tests' choices outlive them: Cambodia, riel. */
    @Before
    public void cambodiaInRiel() {
        MainApplication app = MainApplication.getInstance();
        // Both puts run before every test, so a currency change made inside one test, as the USD
        // export test makes, is undone before the next.
        app.getPreferences(app).put(Constants.FLD_COUNTRY_SELECTED, "Cambodia");
        app.getPreferences(app).put("defaultcurrency", String.valueOf(CurrencyType.RIEL.getCode()));
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so work posted by clicks, database writes and
        // activity starts is done before the caller asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        // idle comes after the click so that anything the listener posts, such as a started
        // activity or a list refresh, has already run.
        activity.findViewById(id).performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Reads the intent the source activity last started and checks its class. The new activity
        // is then built from that same intent so it gets its extras. If nothing was started, the
        // intent is null and the call on it throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** MainActivity as the app starts it, on its history tab. */
    private static MainActivity history() {
        // setup runs the activity through create, start and resume, and the tab click then
        // switches the shown fragment to history.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.history_nav_menu);
        return main;
    }

    /** Money in of today through the daily money screens; returns the MainActivity they go back to, on history. */
    private static MainActivity moneyIn(int categoryButton, String digits) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        click(main, R.id.frag_daily_money_in_img);
        ChooseCatMoneyInActivity category = next(main, ChooseCatMoneyInActivity.class);
        click(category, categoryButton);
        EnterAmountActivity amount = next(category, EnterAmountActivity.class);
        // Each digit is pressed by looking up its button by resource name, so "5000" clicks
        // enter_amount_5_txt and then enter_amount_0_txt three times. A character with no such
        // button gets id 0 from getIdentifier and finds no view.
        for (char c : digits.toCharArray()) {
            click(amount, amount.getResources().getIdentifier("enter_amount_" + c + "_txt", "id", amount.getPackageName()));
        }
        click(amount, R.id.activity_enter_amount_single_btn);
        AddNoteActivity note = next(amount, AddNoteActivity.class);
        click(note, R.id.activity_trans_note_done_btn);
        // The confirm dialog is taken as the latest one shown, so it must be the dialog that the
        // done click just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm_pos_btn).performClick();
        // After the confirm step the app starts a fresh MainActivity; the test continues on that
        // one, not the first.
        MainActivity home = next(note, MainActivity.class);
        click(home, R.id.history_nav_menu);
        return home;
    }

    /** A record of another day, built as the screens build it. */
    private static void add(Date when, TransactionType type, CategoryIcon category, int amount) {
        MoneyTransaction trans = new MoneyTransaction();
        trans.setTransType(type);
        trans.setCategory(category);
        trans.setPayType(PaymentType.CASH);
        // The amount goes in as a string together with riel. Every record built here is cash, and
        // its time comes from the given Date.
        trans.setTransactionAmount(String.valueOf(amount), CurrencyType.RIEL);
        trans.setTransDate(when.getTime());
        MainApplication.getMoneyTrackerDB().addTransaction(trans);
        idle();
    }

    /** A count of the cash in hand, as MoneyLeftDetailsActivity saves it. */
    private static void addSummary(Date when, double startCOH, double endCOH) {
        // Stores a TransactionSummary dated at the given time, in riel, with the start and end
        // cash counts; the other Summary arguments are fixed at 0, 0 and false.
        MainApplication.getMoneyTrackerDB().addTransaction(new TransactionSummary(when.getTime(), CurrencyType.RIEL, 1,
                new Summary(startCOH, endCOH, 0, 0, false)));
        idle();
    }

    private static Date secondsAgo(int seconds) {
        // The 1000L keeps the product in long. Records a second apart let tests depend on the list
        // putting newer ones first.
        return new Date(System.currentTimeMillis() - seconds * 1000L);
    }

    private static Date daysAgo(int days, int hour) {
        // Only the hour is set, so minutes and seconds stay those of now. At 15:42, daysAgo(1, 10)
        // gives yesterday at 10:42.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -days);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        return cal.getTime();
    }

    private static Date lastMonth(int day, int hour) {
        Calendar cal = Calendar.getInstance();
        // Moves to day 1 before stepping back a month, so the month step starts from a day every
        // month has. The day and hour are then set, and minutes are kept from now.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.add(Calendar.MONTH, -1);
        cal.set(Calendar.DAY_OF_MONTH, day);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        return cal.getTime();
    }

    private static String format(Date date, String pattern) {
        // Uses the JVM's default locale and time zone. For example, "EEEE\nd MMMM" gives the
        // weekday, a line break, then the day and the month name.
        return new SimpleDateFormat(pattern).format(date);
    }

    /** The rows of the history list under its header: day group titles and record amounts. */
    private static List<String> rows(Activity main) {
        RecyclerView list = main.findViewById(R.id.frag_main_credit_recycler_view);
        List<String> rows = new ArrayList<>();
        // Starts at position 1 to skip the header. findViewHolderForAdapterPosition is null for
        // rows that are not laid out, which is why the class asks for a very tall screen.
        for (int p = 1; p < list.getAdapter().getItemCount(); p++) {
            View item = list.findViewHolderForAdapterPosition(p).itemView;
            // An item that is itself a TextView, such as a day title or the empty-list text, is
            // read whole. Any other item gives its amount text, and items with neither add
            // nothing.
            TextView t = item instanceof TextView ? (TextView) item : item.findViewById(R.id.trans_itm_amount_txt);
            if (t != null) rows.add(t.getText().toString());
        }
        return rows;
    }

    private static View row(Activity main, String amount) {
        RecyclerView list = main.findViewById(R.id.frag_main_credit_recycler_view);
        // Searches only the laid-out children and matches the exact amount text. A cash-count row
        // such as "3,000៛" carries no sign, unlike records.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.trans_itm_amount_txt);
            if (t != null && amount.equals(t.getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + amount);
    }

    /** Opens FilterDialog from the list header; returns its options, picking the one given. */
    private static List<String> filter(Activity main, String pick) {
        click(main, R.id.list_hdr_show_filter);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup group = dialog.findViewById(R.id.dlg_filter_radio_grp);
        List<String> options = new ArrayList<>();
        // Collects every radio label in display order and clicks the one equal to pick. If no
        // label matches, nothing is selected before done is pressed.
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton option = (RadioButton) group.getChildAt(i);
            options.add(option.getText().toString());
            if (option.getText().toString().equals(pick)) option.performClick();
        }
        dialog.findViewById(R.id.dlg_filter_done_btn).performClick();
        idle();
        return options;
    }

    private static void assertTotals(Activity main, String in, String out) {
        assertEquals(in, text(main, R.id.list_hdr_have_txt));
        assertEquals(out, text(main, R.id.list_hdr_spent_txt));
    }

    @Test
    public void dayHistoryShowsTheDaysRecordsAndTotalsAndItsArrowsStopAtToday() {
        SignIn.as("+85514000101", "Dara");
        add(daysAgo(1, 10), TransactionType.DEBIT, CategoryIcon.HOUSEHOLD, 2000);
        add(daysAgo(2, 10), TransactionType.CREDIT, CategoryIcon.SAVINGS, 3000);
        MainActivity main = moneyIn(R.id.activity_mi_cat_item1_btn, "5000");
        // Yesterday's and the day before's records are not listed, because the day view opens on
        // today.
        assertEquals(asList("+5,000៛"), rows(main));
        assertTotals(main, "5,000៛", "0៛");

        // Next on today leaves the title on today, so the arrow does not go into the future.
        click(main, R.id.list_hdr_next);
        assertEquals(format(new Date(), "EEEE\nd MMMM"), text(main, R.id.list_hdr_dT_mnth_title));
        click(main, R.id.list_hdr_previous);
        assertEquals(format(daysAgo(1, 10), "EEEE\nd MMMM"), text(main, R.id.list_hdr_dT_mnth_title));
        assertEquals(asList("-2,000៛"), rows(main));
        assertTotals(main, "0៛", "2,000៛");
        // Money left shows 2,000 here, matching yesterday's 0 in and 2,000 out.
        assertEquals("2,000៛", text(main, R.id.list_hdr_summary_money_left));
        click(main, R.id.list_hdr_next);
        assertEquals(asList("+5,000៛"), rows(main));
    }

    @Test
    public void monthHistoryGroupsTheMonthsRecordsByDayAndItsArrowsStopAtThisMonth() {
        SignIn.as("+85514000102", "Dara");
        add(lastMonth(5, 9), TransactionType.DEBIT, CategoryIcon.HOUSEHOLD, 2000);
        add(lastMonth(20, 9), TransactionType.CREDIT, CategoryIcon.SAVINGS, 1000);
        add(lastMonth(20, 11), TransactionType.CREDIT, CategoryIcon.BUSINESS, 3000);
        MainActivity main = moneyIn(R.id.activity_mi_cat_item1_btn, "5000");
        // Switches the history view from day to month.
        click(main, R.id.frag_main_credit_owe_tab);
        String thisMonth = format(new Date(), "MMMM\nyyyy");
        assertEquals(thisMonth, text(main, R.id.list_hdr_dT_mnth_title));
        assertEquals(asList(format(new Date(), "EEEE d MMMM"), "+5,000៛"), rows(main));

        click(main, R.id.list_hdr_next);
        assertEquals(thisMonth, text(main, R.id.list_hdr_dT_mnth_title));
        click(main, R.id.list_hdr_previous);
        assertEquals(format(lastMonth(1, 9), "MMMM\nyyyy"), text(main, R.id.list_hdr_dT_mnth_title));
        // Days run newest first. Within the 20th, the 11:00 record of 3,000 sits above the 9:00
        // one of 1,000.
        assertEquals(asList(format(lastMonth(20, 9), "EEEE d MMMM"), "+3,000៛", "+1,000៛",
                format(lastMonth(5, 9), "EEEE d MMMM"), "-2,000៛"), rows(main));
        // In is 1,000 + 3,000 = 4,000, out is the 2,000 on the 5th, and money left shows 4,000 −
        // 2,000.
        assertTotals(main, "4,000៛", "2,000៛");
        assertEquals("2,000៛", text(main, R.id.list_hdr_summary_money_left));
        click(main, R.id.list_hdr_next);
        assertEquals(thisMonth, text(main, R.id.list_hdr_dT_mnth_title));
    }

    @Test
    public void categoryAndTypeFiltersListOnlyTheMatchingRecordsAndTheTotalsFollow() {
        SignIn.as("+85514000103", "Dara");
        add(secondsAgo(2), TransactionType.DEBIT, CategoryIcon.HOUSEHOLD, 2000);
        add(secondsAgo(1), TransactionType.DEBIT, CategoryIcon.BUSINESS, 1000);
        MainActivity main = moneyIn(R.id.activity_mi_cat_item1_btn, "5000");
        // The money in entered last is listed first, then the two debits from one and two seconds
        // earlier.
        assertEquals(asList("+5,000៛", "-1,000៛", "-2,000៛"), rows(main));

        // Category filter: only the household debit is left, and the totals count only it.
        click(main, R.id.filter_household_btn);
        assertEquals(asList("-2,000៛"), rows(main));
        assertTotals(main, "0៛", "2,000៛");
        click(main, R.id.filter_business_btn);
        // The category behind activity_mi_cat_item1_btn is listed with Business here, as the
        // export test's CSV also shows.
        assertEquals(asList("+5,000៛", "-1,000៛"), rows(main));
        assertTotals(main, "5,000៛", "1,000៛");
        filter(main, "Money in");
        assertEquals(asList("+5,000៛"), rows(main));
        // Going back to all categories keeps the type filter "Money in", so rows stay money in
        // only. The totals, though, count both debits: 2,000 + 1,000 = 3,000 out.
        click(main, R.id.filter_all_btn);
        assertEquals("Money in", text(main, R.id.show_filter_title));
        assertEquals(asList("+5,000៛"), rows(main));
        assertTotals(main, "5,000៛", "3,000៛");
    }

    @Test
    public void aListOfAnotherLengthReplacesEveryRowShown() {
        SignIn.as("+85514001801", "Dara");
        add(secondsAgo(3), TransactionType.DEBIT, CategoryIcon.HOUSEHOLD, 1000);
        add(secondsAgo(2), TransactionType.DEBIT, CategoryIcon.HOUSEHOLD, 2000);
        add(secondsAgo(1), TransactionType.DEBIT, CategoryIcon.HOUSEHOLD, 3000);
        MainActivity main = history();
        assertEquals(asList("-3,000៛", "-2,000៛", "-1,000៛"), rows(main));
        RecyclerView list = main.findViewById(R.id.frag_main_credit_recycler_view);
        CashTransactionAdapter adapter = (CashTransactionAdapter) list.getAdapter();
        // Drops the newest of three records. The subList is copied into a new ArrayList so the
        // adapter does not receive a view onto the list it already holds.
        adapter.setTransactions(new ArrayList<>(adapter.getTransactions().subList(1, 3)));
        idle();
        assertEquals(asList("-2,000៛", "-1,000៛"), rows(main));
    }

    @Test
    public void aRecordOpensItsDetailsAndTheMonthsMoneyLeftItsCalculation() {
        SignIn.as("+85514000104", "Dara");
        // The count goes from 1,000 to 4,000, and its row is found below by the text "3,000៛",
        // their difference.
        addSummary(secondsAgo(2), 1000, 4000);
        MainActivity main = moneyIn(R.id.activity_mi_cat_item2_btn, "5000");

        row(main, "+5,000៛").findViewById(R.id.trans_itm_container).performClick();
        CashRecordDetailsActivity record = next(main, CashRecordDetailsActivity.class);
        assertEquals("Household", text(record, R.id.activity_cash_record_details_cat_txt));
        // Opening an existing cash count shows MoneyLeftDetailsActivity without its save button.
        row(main, "3,000៛").findViewById(R.id.trans_itm_container).performClick();
        MoneyLeftDetailsActivity summary = next(main, MoneyLeftDetailsActivity.class);
        assertEquals(View.GONE, summary.findViewById(R.id.activity_money_left_details_save_btn).getVisibility());

        click(main, R.id.frag_main_credit_owe_tab);
        // In month view the header's money-left area opens the calculation screen for the month
        // shown, titled "MMMM yyyy".
        click(main, R.id.list_hdr_summary_container);
        SeeMoneyLeftDetailsActivity calculation = next(main, SeeMoneyLeftDetailsActivity.class);
        assertEquals(format(new Date(), "MMMM yyyy"), text(calculation, R.id.activity_see_money_left_details_date_txt));
    }

    @Test
    public void exportWritesTheMonthsCsvAndOffersItWithAChooser() throws Exception {
        SignIn.as("+85514000105", "Dara");
        add(secondsAgo(2), TransactionType.DEBIT, CategoryIcon.HOUSEHOLD, 2000);
        addSummary(secondsAgo(1), 0, 3000);
        MainActivity main = moneyIn(R.id.activity_mi_cat_item1_btn, "5000");
        click(main, R.id.frag_main_credit_owe_tab);
        String today = format(new Date(), "dd/MM/yyyy");
        // Lines in order: the header with the currency sign, one line per record newest first, a
        // separator, the title line with the display name, then money in, money out and summary
        // totals.
        assertEquals(asList("Date,Category,Sub category,Amount (៛)", today + ",Business,,5000.0",
                today + ",Household,,-2000.0", " , , ", "Money Tracker - Dara",
                "Money in,5000.0", "Money Out,-2000.0", "Summary,3000.0"), export(main, new Date()));

        // The month before holds no records, so only the header, separator and totals appear.
        click(main, R.id.list_hdr_previous);
        List<String> empty = export(main, lastMonth(1, 9));
        assertEquals(asList("Date,Category,Sub category,Amount (៛)", " , , ", "Money Tracker - Dara",
                "Money in,0.0"), empty.subList(0, 4));
        // Money Out is parsed as a number so that either "0.0" or "-0.0" passes; a zero delta
        // still accepts both.
        assertEquals(0, Double.parseDouble(empty.get(4).replace("Money Out,", "")), 0);
        assertEquals(asList("Summary,0.0"), empty.subList(5, empty.size()));
    }

    /** Exports the month shown (export action, Yes), checks the chooser and returns the file's lines. */
    private static List<String> export(Activity main, Date month) throws Exception {
        // The file name joins the display name and the month as "MMM_yyyy", for example
        // MMT_<name>_Jan_2024.csv.
        String name = "MMT_Dara_" + format(month, "MMM_yyyy") + ".csv";
        List<String> lines = exported(main, name);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND_MULTIPLE intent whose stream list holds exactly one
        // content Uri for the file under ExportData.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(asList(Uri.parse("content://au.org.alririo.moneytracker/ExportData/" + name)),
                send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        return lines;
    }

    /** Exports the month shown and returns the lines of the named file. FileProvider keeps the folder of
     *  the first test that shares one for the whole run, so only the test above checks the chooser. */
    private static List<String> exported(Activity main, String name) throws Exception {
        click(main, R.id.frag_history_download_lyt);
        // The export asks for confirmation first; the positive button starts the write, and idle
        // lets it finish before the file is read.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm_pos_btn).performClick();
        idle();
        // The CSV is read from the activity's cache directory under ExportData, using the name the
        // caller expects.
        return Files.readAllLines(new File(main.getCacheDir(), "ExportData/" + name).toPath());
    }

    @Test
    public void exportWritesTheAmountsInTheAppCurrencyOfItsHeader() throws Exception {
        SignIn.as("+85514004018", "Dara");
        add(secondsAgo(2), TransactionType.DEBIT, CategoryIcon.HOUSEHOLD, 2000);
        MainApplication app = MainApplication.getInstance();
        // The app currency is switched to USD after the riel record is stored and before the money
        // in is entered.
        app.getPreferences(app).put("defaultcurrency", String.valueOf(CurrencyType.USD.getCode()));
        MainActivity main = moneyIn(R.id.activity_mi_cat_item1_btn, "1");
        click(main, R.id.frag_main_credit_owe_tab);
        String today = format(new Date(), "dd/MM/yyyy");
        // The 2,000 riel debit is written as -0.5 in dollars, and the 1 dollar entered stays 1.0,
        // so the summary is 1.0 − 0.5.
        assertEquals(asList("Date,Category,Sub category,Amount ($)", today + ",Business,,1.0",
                today + ",Household,,-0.5", " , , ", "Money Tracker - Dara", "Money in,1.0", "Money Out,-0.5",
                "Summary,0.5"), exported(main, "MMT_Dara_" + format(new Date(), "MMM_yyyy") + ".csv"));
    }

    @Test
    public void aProfileWithNoDisplayNameStillExports() throws Exception {
        SignIn.as("+85514004016", null);
        MainActivity main = moneyIn(R.id.activity_mi_cat_item1_btn, "5000");
        click(main, R.id.frag_main_credit_owe_tab);
        // With no display name the file name has nothing between its two underscores, and the
        // title line ends right after the dash.
        List<String> lines = exported(main, "MMT__" + format(new Date(), "MMM_yyyy") + ".csv");
        assertEquals("Money Tracker - ", lines.get(3));
    }

    @Test
    public void aLongMonthShowsTwentyRowsAndTheRestOnShowMoreAndAnEmptyMonthNoRecords() {
        SignIn.as("+85514000106", "Dara");
        // Twelve days with a 9:00 credit of 100 × day and a 10:00 debit of 10 × day. That gives 24
        // records and 12 day titles, 36 rows in all.
        for (int day = 1; day <= 12; day++) {
            add(lastMonth(day, 9), TransactionType.CREDIT, CategoryIcon.BUSINESS, 100 * day);
            add(lastMonth(day, 10), TransactionType.DEBIT, CategoryIcon.HOUSEHOLD, 10 * day);
        }
        MainActivity main = history();
        click(main, R.id.frag_main_credit_owe_tab);
        click(main, R.id.list_hdr_previous);
        List<String> rows = rows(main);
        // The first page holds 20 rows, day titles included, and within a day the 10:00 debit sits
        // above the 9:00 credit.
        assertEquals(20, rows.size());
        assertEquals(asList(format(lastMonth(12, 9), "EEEE d MMMM"), "-120៛", "+1,200៛",
                format(lastMonth(11, 9), "EEEE d MMMM")), rows.subList(0, 4));
        assertEquals("Showing 20 of 36 records", text(main, R.id.trans_ftr_records_left_txt));
        click(main, R.id.trans_ftr_show_more_btn);
        rows = rows(main);
        assertEquals(36, rows.size());
        // After show more, all 36 rows appear, with day 1 last: its title, -10 and +100.
        assertEquals(asList(format(lastMonth(1, 9), "EEEE d MMMM"), "-10៛", "+100៛"), rows.subList(33, 36));
        assertEquals("No more records", text(main, R.id.trans_ftr_records_left_txt));

        click(main, R.id.list_hdr_previous);
        // Stepping back once more reaches a month with nothing, which shows a single "No records
        // found" row.
        assertEquals(asList("No records found"), rows(main));
    }

    @Test
    public void moneyLeftFilterListsOnlyCountsAndGoesWhenACategoryIsPicked() {
        SignIn.as("+85514000107", "Dara");
        add(daysAgo(1, 9), TransactionType.CREDIT, CategoryIcon.BUSINESS, 3000);
        add(daysAgo(1, 10), TransactionType.DEBIT, CategoryIcon.HOUSEHOLD, 1000);
        addSummary(daysAgo(1, 20), 0, 2500);
        MainActivity main = history();
        click(main, R.id.list_hdr_previous);
        // The 20:00 count is listed first as 2,500, its end minus start of 0, above the day's two
        // records.
        assertEquals(asList("2,500៛", "-1,000៛", "+3,000៛"), rows(main));

        assertEquals(asList("All records", "Money Out", "Money in", "Money left"), filter(main, "Money left"));
        assertEquals(asList("2,500៛"), rows(main));
        click(main, R.id.filter_business_btn);
        // Picking a category resets a Money left filter to "All records", and the filter then no
        // longer offers Money left.
        assertEquals("All records", text(main, R.id.show_filter_title));
        assertEquals(asList("+3,000៛"), rows(main));
        assertEquals(asList("All records", "Money Out", "Money in"), filter(main, "Money Out"));
        // Money Out together with Business matches nothing, while the totals still show the
        // business credit of 3,000.
        assertEquals(asList("No records found"), rows(main));
        assertTotals(main, "3,000៛", "0៛");
    }
}
