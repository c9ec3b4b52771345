/*
 * Drives the daily money tab of MainActivity under Robolectric. It covers recording and editing
 * starting cash on hand, money in and out in riel, pesos and dollars, today's records and their
 * details, and the money-left count, then checks GetDailyMoneyTransactionsListener and
 * MoneyLeftCalculation directly. Records are seeded with record at fixed seconds after today's
 * midnight, so their keys and order are known, and are read back from Transactions/<date key>
 * through snap. Screen helpers follow each click with idle and build whatever activity the click
 * started with next, so a test's steps must follow the order in which the app starts screens.
 */
package au.org.alririo.moneytracker;

import static au.org.alririo.moneytracker.utils.CurrencyType.PHP;
import static au.org.alririo.moneytracker.utils.CurrencyType.RIEL;
import static au.org.alririo.moneytracker.utils.CurrencyType.USD;
import static au.org.alririo.moneytracker.utils.TransactionType.CREDIT;
import static au.org.alririo.moneytracker.utils.TransactionType.DEBIT;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import au.org.alririo.moneytracker.activities.*;
import au.org.alririo.moneytracker.database.MoneyTrackerDB;
import au.org.alririo.moneytracker.listeners.GetDailyMoneyTransactionsListener;
import au.org.alririo.moneytracker.models.MoneyLeftCalculation;
import au.org.alririo.moneytracker.models.MoneyTransaction;
import au.org.alririo.moneytracker.models.Person;
import au.org.alririo.moneytracker.models.Summary;
import au.org.alririo.moneytracker.models.TransactionSummary;
import au.org.alririo.moneytracker.utils.*;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** Daily money: starting cash on hand, money in and out, today's records, money left; their rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DailyMoneyTest {

    /**
     * The riel sign, appended to every expected riel amount below.
     */
    static final String KHR = "\u17db";

    @Before
    @After
    public void freshDevice() {
        MainApplication.mPrefs = null;   // Cambodia, amounts in riel
        // The mode is reset as well because most tests switch to NORMAL_MODE.
        MainApplication.setAppMode(Constants.APP_MODE_DEFAULT);
        // the framework's clock (DateUtils.isToday) is the wall clock, as on a device
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    @Test
    public void startingCashOnHandIsRecordedThenEdited() {
        MainApplication.setAppMode(ApplicationMode.NORMAL_MODE);
        SignIn.as("+85513600101", "Dara");
        MainActivity main = home();
        // The update pill shows until cash on hand is recorded.
        assertTrue(main.findViewById(R.id.frag_daily_money_update_pill).isShown());
        main.findViewById(R.id.frag_daily_money_in_img).performClick();   // no cash on hand yet: asks for it
        idle();
        // Accepting the warning opens the amount screen for the cash on hand.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_warn_pos_btn).performClick();
        idle();
        EnterAmountActivity amount = next(main);
        enter(amount, "20000");
        main = save(amount, R.id.activity_enter_amount_single_btn);
        assertEquals("20,000" + KHR, text(main, R.id.frag_daily_money_cash_on_hand));
        assertFalse(main.findViewById(R.id.frag_daily_money_update_pill).isShown());

        TodaysHistoryActivity history = tap(main, R.id.frag_daily_money_view_today_btn);
        // The cash-on-hand record in today's list offers no delete, only an edit of its amount.
        CashRecordDetailsActivity details = openRow(history, "20,000" + KHR).get();
        assertFalse(details.findViewById(R.id.activity_cash_record_details_delete_btn).isShown());
        amount = tap(details, R.id.activity_cash_record_details_edit_amount_btn);
        // A long press on backspace clears the amount before the new one is typed.
        amount.findViewById(R.id.enter_amount_bs_txt).performLongClick();
        enter(amount, "25000");
        main = save(amount, R.id.activity_enter_amount_single_btn);
        assertEquals("25,000" + KHR, text(main, R.id.frag_daily_money_cash_on_hand));
        // Editing changes the same record, so today still holds exactly one.
        assertEquals(1, today().getChildrenCount());
    }

    @Test
    public void ledgerModeRecordsZeroStartingCashOnHandBeforeTheFirstMoneyIn() {
        SignIn.as("+85513600201", "Dara");
        // Without NORMAL_MODE, opening money in saves a zero cash-on-hand adjustment by itself.
        ChooseCatMoneyInActivity category = tap(home(), R.id.frag_daily_money_in_img);   // straight on
        DataSnapshot record = today().getChildren().iterator().next();
        assertEquals(true, record.child("adjustment").getValue());
        // Firebase returns whole numbers as Long, hence 0L.
        assertEquals(0L, record.child("rielamount").getValue());
    }

    @Test
    public void moneyInInPesoThroughSubCategoryAddsToTheDay() {
        MainApplication.getInstance().getPreferences(RuntimeEnvironment.getApplication())
                .put(Constants.FLD_COUNTRY_SELECTED, "Philippines");
        SignIn.as("+85513600301", "Maria");
        // Cash on hand of 1,000 pesos, stored as an adjustment at second 1.
        record(1, CREDIT, null, "1000", PHP);
        ChooseCatMoneyInActivity category = tap(home(), R.id.frag_daily_money_in_img);
        ChooseSubCatMoneyInActivity sub = tap(category, R.id.activity_mi_cat_item1_btn);   // Business
        EnterAmountActivity amount = tap(sub, R.id.activity_mo_subcat_item1_btn);   // Sales
        enter(amount, "150");
        AddNoteActivity note = tap(amount, R.id.activity_enter_amount_single_btn);
        ((TextView) note.findViewById(R.id.activity_trans_note_et)).setText("rice");
        MainActivity main = save(note, R.id.activity_trans_note_done_btn);
        // Have shows the day's money in, 150, without the starting 1,000.
        assertEquals("\u20b1150", text(main, R.id.frag_daily_money_have_txt));
        assertEquals("\u20b1150", text(main, R.id.frag_daily_money_fin_pos_amount_txt));
        DataSnapshot sale = null;
        for (DataSnapshot record : today().getChildren()) {
            sale = record;   // the latest
        }
        // The Sales sub-category is stored as its code and read back as a Long.
        assertEquals(asList("rice", (long) CategoryIcon.WORK_SALES.getCode()),
                asList(sale.child("note").getValue(), sale.child("subcat").getValue()));
    }

    @Test
    public void moneyOutInDollarsThenOnCreditToAPersonSavedBefore() {
        MainApplication.setAppMode(ApplicationMode.NORMAL_MODE);
        SignIn.as("+85513600401", "Dara");
        record(1, CREDIT, null, "10000", RIEL);
        Person sokha = new Person("Sokha");
        MainApplication.getMoneyTrackerDB().addPerson(sokha, o -> { });
        idle();
        // A second saved person whose name does not contain the fragment typed below.
        MainApplication.getMoneyTrackerDB().addPerson(new Person("Dara"), o -> { });
        idle();
        EnterAmountActivity amount = moneyOutItemStock(home());
        // The dollar pill makes the 2 typed below mean $2.
        amount.findViewById(R.id.enter_amount_usd_pill_lyt).performClick();
        enter(amount, "2");
        // The cash button leads to the note screen, which is saved without a note.
        MainActivity main = save(tap(amount, R.id.activity_enter_amount_cash_btn), R.id.activity_trans_note_done_btn);
        // $2 shows as 8,000 riel spent, which puts a dollar at 4,000 riel.
        assertEquals("8,000" + KHR, text(main, R.id.frag_daily_money_spent_txt));

        amount = moneyOutItemStock(main);
        enter(amount, "5000");
        // The credit button asks for a person, so done stays disabled until one is named.
        AddNoteActivity note = tap(amount, R.id.activity_enter_amount_credit_btn);
        AutoCompleteTextView owe = note.findViewById(R.id.activity_trans_note_owe_et);
        assertFalse(note.findViewById(R.id.activity_trans_note_done_btn).isEnabled());
        owe.setText("OKH");   // a part of a name saved before
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();   // the filter's thread
        }
        idle();
        // The filter finds the typed fragment inside the saved name regardless of case, and only
        // one of the two people matches.
        assertEquals(asList(1, "Sokha"), asList(owe.getAdapter().getCount(), owe.getAdapter().getItem(0)));
        owe.setText("Sokha");
        note.findViewById(R.id.activity_trans_note_done_btn).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm_pos_btn).performClick();   // close
        idle();
        main = next(note);
        assertEquals("8,000" + KHR, text(main, R.id.frag_daily_money_spent_txt));   // credit is not cash
        DataSnapshot owed = snap("Credit/Owe").getChildren().iterator().next();
        // The credit record goes under Credit/Owe with the existing person's id and the 5,000 riel
        // amount.
        assertEquals(asList(sokha.getId(), 5000L), asList(owed.child("personid").getValue(), owed.child("rielamount").getValue()));
    }

    @Test
    public void todaysRecordsFilterByCategoryAndARecordsNoteAndDeleteChangeThem() {
        MainApplication.setAppMode(ApplicationMode.NORMAL_MODE);
        SignIn.as("+85513600501", "Dara");
        seedDay();
        MainActivity main = home();
        main.findViewById(R.id.frag_daily_money_view_today_btn).performClick();
        ActivityController<TodaysHistoryActivity> history =
                Robolectric.buildActivity(TodaysHistoryActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        idle();
        // The dollar money-out row shows as - $1.
        assertNotNull(row(history.get(), "- $1"));
        // The business filter hides both the household row and the cash-on-hand row.
        history.get().findViewById(R.id.filter_business_btn).performClick();
        idle();
        assertNull(row(history.get(), "- $1"));
        assertNull(row(history.get(), "10,000" + KHR));
        ActivityController<CashRecordDetailsActivity> details = openRow(history.get(), "+5,000" + KHR);
        // Pauses the list as if the details screen covered it; the resume further down reloads it.
        history.pause();
        CashRecordDetailsActivity record = details.get();
        assertFalse(record.findViewById(R.id.activity_cash_record_details_edit_amount_btn).isShown());
        ((TextView) record.findViewById(R.id.activity_cash_record_details_et)).setText("for rice");
        click(record, R.id.activity_cash_record_details_et_op_txt);
        // The record key is at(2) passed through formatTimeKey, the business money in.
        assertEquals("for rice", today().child(MoneyTrackerDB.formatTimeKey(new Date(at(2)))).child("note").getValue());

        click(record, R.id.activity_cash_record_details_delete_btn);
        // Delete is started for result. Its result goes to the details screen, which finishes, and
        // then the details result goes to the list.
        IntentForResult delete = shadowOf(record).getNextStartedActivityForResult();
        DeleteTransactionActivity confirm = Robolectric.buildActivity(DeleteTransactionActivity.class, delete.intent).setup().get();
        click(confirm, R.id.activity_delete_trans_yes_btn);
        shadowOf(record).receiveResult(delete.intent, shadowOf(confirm).getResultCode(), null);
        assertTrue(record.isFinishing());
        shadowOf(history.get()).receiveResult(delete.intent, shadowOf(record).getResultCode(), null);
        history.resume();
        idle();
        assertNull(row(history.get(), "+5,000" + KHR));
        main = home();
        // After the delete no money in is left, and the $1 out still shows as 4,000 riel.
        assertEquals(asList("0" + KHR, "4,000" + KHR), asList(text(main, R.id.frag_daily_money_have_txt),
                text(main, R.id.frag_daily_money_spent_txt)));
    }

    @Test
    public void moneyLeftFromACountOfTheCashAndTheQuickSummaryShowTheSameFigures() {
        MainApplication.setAppMode(ApplicationMode.NORMAL_MODE);
        SignIn.as("+85513600601", "Dara");
        seedDay();
        // Expected in order: start 10,000, in +5,000, out −4,000 for $1, not recorded +1,000,
        // counted 12,000, the label, and left +2,000. 10,000 + 5,000 − 4,000 = 11,000, so the
        // count is 1,000 more than was recorded.
        List<String> figures = asList("10,000" + KHR, "+5,000" + KHR, "-4,000" + KHR, "+1,000" + KHR, "12,000" + KHR,
                "Left over", "+2,000" + KHR);
        MoneyLeftStartActivity start = tap(home(), R.id.frag_daily_money_endday_btn);
        EnterAmountActivity count = tap(start, R.id.activity_money_left_start_count_btn);
        enter(count, "12000");
        MoneyLeftDetailsActivity details = tap(count, R.id.activity_enter_amount_single_btn);
        assertEquals(figures, figures(details, "activity_money_left_details_"));
        MainActivity main = tap(details, R.id.activity_money_left_details_save_btn);   // saved as today's summary
        // The count becomes the cash on hand shown on the tab.
        assertEquals("12,000" + KHR, text(main, R.id.frag_daily_money_cash_on_hand));

        // The summary screen opened from the tab and the one opened from today's list show the
        // same seven figures; the latter hides its save button.
        assertEquals(figures, figures(tap(main, R.id.frag_daily_money_see_calc_txt), "activity_see_money_left_details_"));
        TodaysHistoryActivity history = tap(main, R.id.frag_daily_money_view_today_btn);
        // The saved summary's row shows the money left, 2,000.
        row(history, "2,000" + KHR).performClick();
        idle();
        details = next(history);
        assertEquals(figures, figures(details, "activity_money_left_details_"));
        assertFalse(details.findViewById(R.id.activity_money_left_details_save_btn).isShown());
    }

    @Test
    public void moneyLeftInDollarsIsTheRielFigureConvertedOnce() {
        MainApplication.setAppMode(ApplicationMode.NORMAL_MODE);
        SignIn.as("+85513600651", "Dara");
        seedDay();
        EnterAmountActivity count = tap(tap(home(), R.id.frag_daily_money_endday_btn), R.id.activity_money_left_start_count_btn);
        enter(count, "12000");
        tap(tap(count, R.id.activity_enter_amount_single_btn), R.id.activity_money_left_details_save_btn);
        MainApplication.getInstance().getPreferences(RuntimeEnvironment.getApplication())
                .put("defaultcurrency", String.valueOf(USD.getCode()));   // as the profile's currency choice
        MainActivity main = home();
        // 2,000 riel at 4,000 riel a dollar is $0.50.
        assertEquals("$0.50", text(main, R.id.frag_daily_money_fin_pos_amount_txt));   // 2,000 riel
        // The summary screen adds a sign: + $0.50.
        assertEquals("+ $0.50", text(tap(main, R.id.frag_daily_money_see_calc_txt), R.id.activity_see_money_left_details_money_left_txt));
    }

    @Test
    public void badInputIsRefused() {
        MainApplication.setAppMode(ApplicationMode.NORMAL_MODE);
        SignIn.as("+85513600701", "Dara");
        record(1, CREDIT, null, "10000", RIEL);
        MainActivity main = home();
        main.findViewById(R.id.frag_daily_money_endday_btn).performClick();   // only the cash on hand yet
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.text_record_your_money_trans),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm_title_txt)).getText().toString());

        // In this setup the first money-in category leads straight to the amount screen.
        EnterAmountActivity amount = tap(tap(main, R.id.frag_daily_money_in_img), R.id.activity_mi_cat_item1_btn);
        enter(amount, "00");
        // Zeros alone leave the amount at zero, so the button stays disabled.
        assertFalse(amount.findViewById(R.id.activity_enter_amount_single_btn).isEnabled());
        enter(amount, "5");
        assertTrue(amount.findViewById(R.id.activity_enter_amount_single_btn).isEnabled());
    }

    @Test
    public void dailyListenerTotalsCashInAndOutButNotTheCashOnHandOrSummaries() {
        MainApplication.setAppMode(ApplicationMode.NORMAL_MODE);
        SignIn.as("+85513600801", "Dara");
        seedDay();
        // A $2 money in, followed by a summary record at second 5.
        record(4, CREDIT, CategoryIcon.SAVINGS, "2", USD);
        MainApplication.getMoneyTrackerDB().addTransaction(
                new TransactionSummary(at(5), RIEL, 1, new Summary(10000, 9000, 13000, 4000, false)));
        GetDailyMoneyTransactionsListener day = new GetDailyMoneyTransactionsListener(RuntimeEnvironment.getApplication(), null, null);
        MainApplication.getMoneyTrackerDB().getDayCashTransactions(new Date(), day);
        idle();
        // Money in is 13,000: 5,000 riel plus $2 at 4,000. Out is 4,000 for the $1. The 10,000
        // cash on hand is kept apart as starting cash, the end-of-day figure comes from the
        // summary, and all five records are listed.
        assertEquals(asList(13000.0, 4000.0, 10000.0, 9000.0, 5), asList(day.getTotalCredit(), day.getTotalDebit(),
                day.getStartingCashOnHand(), day.getLastSummaryTransction().getSummary().getEndDayCOH(),
                day.getAllTransactions().size()));
        assertTrue(day.containsStartCOHtoday());
        // getAppUIMode follows the application mode at call time: ADVANCED under NORMAL_MODE and
        // LEDGER after the switch.
        assertEquals(ApplicationUI.ADVANCED, day.getAppUIMode());
        MainApplication.setAppMode(ApplicationMode.RESTRICT_TO_LEDGER_MODE);
        assertEquals(ApplicationUI.LEDGER, day.getAppUIMode());
    }

    @Test
    public void moneyLeftCalculationOverCategoriesCurrenciesAndDaysOfAMonth() {
        // Given out of time order. The cash on hand at second 1 is the day's start, while the one
        // at second 6 is counted as money in.
        ArrayList<MoneyTransaction> records = new ArrayList<>(asList(
                trans(3, DEBIT, CategoryIcon.HOUSEHOLD, "1", USD, PaymentType.CASH),
                trans(1, CREDIT, null, "10000", RIEL, PaymentType.CASH),
                trans(2, CREDIT, CategoryIcon.BUSINESS, "5000", RIEL, PaymentType.CASH),
                trans(4, CREDIT, CategoryIcon.SAVINGS, "2", USD, PaymentType.CASH),
                trans(5, DEBIT, CategoryIcon.LOANS, "3000", RIEL, PaymentType.CREDIT),
                trans(6, CREDIT, null, "7000", RIEL, PaymentType.CASH),
                new TransactionSummary(at(7), RIEL, 1, new Summary(10000, 18000, 13000, 4000, false))));
        MoneyLeftCalculation day = new MoneyLeftCalculation(records, RIEL);
        day.calculateSummary();
        // the later cash on hand counts as money in on a day; the credit record is not cash
        assertEquals(asList(10000.0, 20000.0, -4000.0, -1000.0, 18000.0, 15000.0), asList(day.getStartingCOH(),
                day.getMoneyIn(), day.getMoneyOut(), day.getMoneyNotRecorded(), day.getEndingCOH(), day.getSummary()));
        // The summary record has the latest time, second 7.
        assertTrue(day.isSummaryLastEntry());

        // Drops the summary before the month view.
        records.remove(records.size() - 1);
        MoneyLeftCalculation month = new MoneyLeftCalculation(records, RIEL, HistoryType.MONTH_HISTORY);
        month.calculateSummary();
        // over a month each day's cash on hand is not money in, and nothing was counted
        assertEquals(asList(10000.0, 13000.0, -4000.0, 0.0, 0.0, 9000.0), asList(month.getStartingCOH(),
                month.getMoneyIn(), month.getMoneyOut(), month.getMoneyNotRecorded(), month.getEndingCOH(), month.getSummary()));
        // With the summary record gone, the last entry is not a summary.
        assertFalse(month.isSummaryLastEntry());
    }

    @Test
    public void moneyLeftCalculationInDollarsGivesEveryFigureInDollars() {
        ArrayList<MoneyTransaction> records = new ArrayList<>(asList(
                trans(1, CREDIT, null, "10000", RIEL, PaymentType.CASH),
                trans(2, CREDIT, CategoryIcon.BUSINESS, "5000", RIEL, PaymentType.CASH),
                trans(3, DEBIT, CategoryIcon.HOUSEHOLD, "1", USD, PaymentType.CASH),
                new TransactionSummary(at(4), RIEL, 1, new Summary(10000, 12000, 5000, 4000, false))));
        MoneyLeftCalculation dollars = new MoneyLeftCalculation(records, USD);
        dollars.calculateSummary();
        // 4,000 riel a dollar: 5,000 riel in, 1 dollar out, 1,000 riel more counted, 2,000 riel left
        assertEquals(1.25, dollars.getMoneyIn(), 1e-9);
        assertEquals(-1, dollars.getMoneyOut(), 1e-9);
        assertEquals(0.25, dollars.getMoneyNotRecorded(), 1e-9);
        // 0.5 is 1.25 − 1 + 0.25.
        assertEquals(0.5, dollars.getSummary(), 1e-9);
    }

    // ---- joins as the user goes through them

    private static MainActivity home() {
        // A fresh MainActivity on each call, idled so that queued work has run before the tab is
        // read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Clicks the view and returns the screen that it starts. */
    private static <T extends Activity> T tap(Activity activity, int id) {
        // Fails if the click started nothing, because next then has no intent.
        click(activity, id);
        return next(activity);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from) {
        // Builds whatever class the intent names, cast to the caller's type; a wrong expectation
        // fails with ClassCastException where the result is assigned.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            T activity = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            // A missing class is turned into a test failure rather than a checked exception.
            throw new AssertionError(e);
        }
    }

    /** Clicks the button that saves, then closes the "recorded" dialog, which goes back to the daily money tab. */
    private static MainActivity save(Activity activity, int id) {
        click(activity, id);
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm_pos_btn).performClick();
        idle();
        return next(activity);
    }

    /**
     * One keypad click per character, found by the view name enter_amount_<digit>_txt.
     */
    private static void enter(EnterAmountActivity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            click(activity, activity.getResources().getIdentifier("enter_amount_" + digit + "_txt", "id",
                    activity.getPackageName()));
        }
    }

    /**
     * Money out, then Business, then Items and stock; both money-out steps of one test take this
     * path.
     */
    private static EnterAmountActivity moneyOutItemStock(MainActivity main) {
        ChooseCatMoneyOutActivity category = tap(main, R.id.frag_daily_money_out_img);
        ChooseSubCatMoneyOutActivity sub = tap(category, R.id.activity_mo_cat_item1_btn);   // Business
        return tap(sub, R.id.activity_mo_subcat_item1_btn);   // Items and stock
    }

    /** Opens the record of the row that shows the text, as the list starts it: for result 200. */
    private static ActivityController<CashRecordDetailsActivity> openRow(Activity list, String text) {
        row(list, text).performClick();
        idle();
        IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(200, started.requestCode);
        // The controller is returned rather than the activity so a caller can pause or resume it.
        ActivityController<CashRecordDetailsActivity> details =
                Robolectric.buildActivity(CashRecordDetailsActivity.class, started.intent).setup();
        idle();
        return details;
    }

    /** The row of a list that shows the text, or null. */
    private static View row(Activity list, String text) {
        // Searches the whole window depth first for a TextView with exactly that text, then climbs
        // to its row container; text outside any row gives null.
        View view = withText(list.getWindow().getDecorView(), text);
        while (view != null && view.getId() != R.id.trans_itm_container) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        View found = null;
        // Stops at the first match, searching children in order.
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = withText(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads seven figures by view name under the prefix. Hidden figures are null, so lists from
     * two screens compare equal only when the same figures are shown.
     */
    private static List<String> figures(Activity activity, String prefix) {
        List<String> figures = new ArrayList<>();
        for (String name : asList("start_coh", "money_in", "money_out", "not_recorded", "end_coh", "money_left_lbl", "money_left")) {
            TextView figure = activity.findViewById(activity.getResources().getIdentifier(prefix + name + "_txt", "id",
                    activity.getPackageName()));
            figures.add(figure.isShown() ? figure.getText().toString() : null);
        }
        return figures;
    }

    // ---- data: records of today, at seconds after midnight so that no two share a key

    private static long at(int second) {
        // Today at midnight plus the given second; milliseconds are not cleared and keep the
        // current value.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, second);
        return calendar.getTimeInMillis();
    }

    private static MoneyTransaction trans(int second, TransactionType type, CategoryIcon category, String amount,
                                          CurrencyType currency, PaymentType payType) {
        MoneyTransaction trans = new MoneyTransaction();
        trans.setTransDate(at(second));
        trans.setTransType(type);
        trans.setPayType(payType);
        // A null category marks an adjustment, the form that cash on hand takes in these tests.
        if (category == null) {
            trans.setAdjustment(true);
        } else {
            trans.setCategory(category);
        }
        trans.setTransactionAmount(amount, currency);
        return trans;
    }

    private static void record(int second, TransactionType type, CategoryIcon category, String amount, CurrencyType currency) {
        // Always paid in cash, and idled so queued work has run before the next step.
        MainApplication.getMoneyTrackerDB().addTransaction(trans(second, type, category, amount, currency, PaymentType.CASH));
        idle();
    }

    /** Cash on hand 10,000 riel, money in 5,000 riel (business), money out 1 dollar (household). */
    private static void seedDay() {
        record(1, CREDIT, null, "10000", RIEL);
        record(2, CREDIT, CategoryIcon.BUSINESS, "5000", RIEL);
        record(3, DEBIT, CategoryIcon.HOUSEHOLD, "1", USD);
    }

    private static DataSnapshot snap(String path) {
        final DataSnapshot[] snapshot = new DataSnapshot[1];
        MainApplication.getMoneyTrackerDB().getUserDB().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                snapshot[0] = dataSnapshot;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        idle();
        return snapshot[0];
    }

    private static DataSnapshot today() {
        // Today's records sit under Transactions/ followed by the date key of now.
        return snap("Transactions/" + MoneyTrackerDB.formatDateKey(new Date()));
    }

}
