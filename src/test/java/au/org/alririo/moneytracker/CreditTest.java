/*
 * Drives the credit tab of MainActivity under Robolectric. It covers adding records that others
 * owe the user and that the user owes, then listing, filtering, sorting, editing, deleting and
 * paying them, and finally checks the listener and part-payment rules underneath. Tests seed
 * records straight into the database through person and credit, then walk the screens with the
 * static helpers. Each click runs the main looper until idle; next reads the intent the last
 * screen started and builds that activity, and handBack delivers a finished screen's result to its
 * caller. The static fields home, lastIntent and said carry state between helpers, so next must
 * run before handBack, and closeDialog before said is read.
 */
package au.org.alririo.moneytracker;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.org.alririo.moneytracker.activities.*;
import au.org.alririo.moneytracker.adapters.CreditTransactionAdapter;
import au.org.alririo.moneytracker.listeners.GetCreditTransactionsListener;
import au.org.alririo.moneytracker.models.MoneyTransaction;
import au.org.alririo.moneytracker.models.Person;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Credit: the jobs from the credit tab, then the rules under them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CreditTest {

    /**
     * The riel sign, appended to every expected riel amount below.
     */
    static final String KHR = "\u17db";

    @Before
    @After   // leaves no country or currency to the next class
    public void freshPreferences() {
        MainApplication.mPrefs = null;   // Cambodia, amounts in riel
        // The mode is reset along with the preferences because several tests switch to
        // NORMAL_MODE, and that must not reach the next test.
        MainApplication.setAppMode(Constants.APP_MODE_DEFAULT);
    }

    /**
     * Adds one record through each full flow and checks that each tab lists only its own record.
     * The second flow's name field offers the name saved by the first as its first suggestion, and
     * an empty note is accepted.
     */
    @Test
    public void newCreditIAmOwedAndIOweShowInTheirTabsAndTotals() {
        SignIn.as("+85515100001", "Dara");
        // save fills in the name and note, accepts the confirmation and lands back on
        // MainActivity. The stored note is then read from the first child under Credit/Owed.
        MainActivity main = save(noteScreen(creditTab(false), false, "20000"), "Sokha", "rice");
        assertEquals(asList("Sokha 20,000" + KHR), rows(main));
        assertEquals("20,000" + KHR, text(main, R.id.credit_list_hdr_total_txt));
        assertEquals("rice", first("Credit/Owed", "note"));

        click(main, R.id.frag_main_credit_owe_tab);
        AddNoteActivity note = noteScreen(main, true, "8000");
        assertEquals("Sokha", ((AutoCompleteTextView) note.findViewById(R.id.activity_trans_note_owe_et)).getAdapter().getItem(0));
        main = save(note, "Sokha", "");
        assertEquals(asList("Sokha 8,000" + KHR), rows(main));
        assertEquals("8,000" + KHR, text(main, R.id.credit_list_hdr_total_txt));
    }

    /**
     * Four records: three owed to the user, in two currencies and two categories, and one that the
     * user owes.
     */
    @Test
    public void eachTabAndFilterListsTheMatchingRecordsOnlyWithTheirTotalInTheAppCurrency() {
        SignIn.as("+85515100002", "Dara");
        credit(false, CategoryIcon.WORK, "1000", CurrencyType.RIEL, person("Bopha"), 3);
        credit(false, CategoryIcon.FAMILY, "2000", CurrencyType.RIEL, person("Sokha"), 2);
        credit(false, CategoryIcon.LOAN_CREDIT_IN, "4", CurrencyType.USD, person("Arun"), 1);
        credit(true, CategoryIcon.WORK_OUT, "500", CurrencyType.RIEL, person("Dara"), 1);
        MainActivity main = creditTab(false);
        // Rows are newest first: the minutesAgo values 1, 2 and 3 put the dollar record at the top
        // and the oldest riel record last.
        assertEquals(asList("Arun $4", "Sokha 2,000" + KHR, "Bopha 1,000" + KHR), rows(main));
        // The total is in riel: 1,000 + 2,000 riel plus $4 gives 19,000, which puts $4 at 16,000
        // riel.
        assertEquals("19,000" + KHR, text(main, R.id.credit_list_hdr_total_txt));
        // The household filter keeps only the FAMILY record, and the total follows the filter.
        click(main, R.id.filter_household_btn);
        assertEquals(asList("Sokha 2,000" + KHR), rows(main));
        assertEquals("2,000" + KHR, text(main, R.id.credit_list_hdr_total_txt));
        click(main, R.id.filter_all_btn);
        click(main, R.id.show_filter_container);
        RadioGroup options = ShadowDialog.getLatestDialog().findViewById(R.id.dlg_filter_radio_grp);
        options.getChildAt(1).performClick();   // Name A-Z
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_filter_done_btn));
        // Name A-Z sorts alphabetically, so the dollar row stays first only because its name comes
        // first.
        assertEquals(asList("Arun $4", "Bopha 1,000" + KHR, "Sokha 2,000" + KHR), rows(main));
        click(main, R.id.frag_main_credit_owe_tab);
        // The owe tab shows only the DEBIT record.
        assertEquals(asList("Dara 500" + KHR), rows(main));
        // After the default currency switches to dollars, a freshly built tab shows the same
        // 19,000 riel as $4.75.
        MainApplication.getInstance().getPreferences(main).put(Constants.FLD_DEFAULT_CURRENCY, String.valueOf(CurrencyType.USD.getCode()));
        assertEquals("$4.75", text(creditTab(false), R.id.credit_list_hdr_total_txt));
    }

    /**
     * Loads three rows, then hands the adapter a two-item list directly. The assertion checks that
     * no row from the old list remains and that the new rows keep the given order.
     */
    @Test
    public void aListOfAnotherLengthReplacesEveryRowShown() {
        SignIn.as("+85515101801", "Dara");
        credit(false, CategoryIcon.WORK, "1000", CurrencyType.RIEL, person("Bopha"), 3);
        credit(false, CategoryIcon.WORK, "2000", CurrencyType.RIEL, person("Sokha"), 2);
        credit(false, CategoryIcon.WORK, "3000", CurrencyType.RIEL, person("Arun"), 1);
        MainActivity main = creditTab(false);
        assertEquals(asList("Arun 3,000" + KHR, "Sokha 2,000" + KHR, "Bopha 1,000" + KHR), rows(main));
        // These records are built in memory only and never saved; each carries a name but no
        // person id, and the row shows that name.
        ArrayList<MoneyTransaction> two = new ArrayList<>();
        for (String name : asList("Chan", "Vanna")) {
            MoneyTransaction trans = new MoneyTransaction();
            trans.setTransType(TransactionType.CREDIT);
            trans.setCategory(CategoryIcon.WORK);
            trans.setTransactionAmount("500", CurrencyType.RIEL);
            trans.setTransDate(System.currentTimeMillis());
            trans.setName(name);
            two.add(trans);
        }
        RecyclerView list = main.findViewById(R.id.frag_main_credit_recycler_view);
        ((CreditTransactionAdapter) list.getAdapter()).setTransactions(two);
        // The rows are read after idle so that the pending layout of the new list has run.
        idle();
        assertEquals(asList("Chan 500" + KHR, "Vanna 500" + KHR), rows(main));
    }

    /**
     * Covers the note's explicit save, the save question shown on back with unsaved text, and the
     * delete screen, first cancelled with back and then confirmed.
     */
    @Test
    public void recordDetailsSaveTheChangedNoteAndDeleteOnlyWhenConfirmed() {
        SignIn.as("+85515100003", "Dara");
        credit(false, CategoryIcon.WORK, "5000", CurrencyType.RIEL, person("Sokha"), 1);
        MainActivity main = creditTab(false);
        CreditRecordDetailsActivity details = open(main, 0, CreditRecordDetailsActivity.class);
        TextView note = details.findViewById(R.id.activity_record_details_et);
        note.setText("rice");
        click(details, R.id.activity_record_details_et_op_txt);   // save
        assertEquals("rice", first("Credit/Owed", "note"));
        note.setText("rice and oil");
        // Back with an unsaved change asks whether to save instead of finishing at once.
        details.onBackPressed();
        TextView question = ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm_title_txt);
        assertEquals(details.getString(R.string.text_ask_save_note), question.getText().toString());
        // closeDialog presses the positive button; the details screen then finishes, and a
        // reopened screen shows the changed note.
        closeDialog();   // yes
        assertTrue(details.isFinishing());

        // backHome pauses and resumes the same MainActivity, so its list refreshes without the
        // activity being rebuilt.
        backHome();
        details = open(main, 0, CreditRecordDetailsActivity.class);
        assertEquals("rice and oil", text(details, R.id.activity_record_details_et));
        click(details, R.id.activity_record_details_edit_delete_btn);
        // next stores the launching intent in lastIntent, and handBack later replays it as the
        // request that the result answers.
        DeleteTransactionActivity delete = next(details, DeleteTransactionActivity.class);
        // Back on the delete screen finishes it without deleting, and the result handed back
        // leaves the details screen open.
        delete.onBackPressed();
        handBack(details, delete);
        assertFalse(details.isFinishing());
        click(details, R.id.activity_record_details_edit_delete_btn);
        delete = next(details, DeleteTransactionActivity.class);
        click(delete, R.id.activity_delete_trans_yes_btn);
        handBack(details, delete);
        assertTrue(details.isFinishing());
        backHome();
        // After the delete the list is empty, and the empty-state title for the owed tab shows.
        assertEquals(Collections.emptyList(), rows(main));
        assertEquals(main.getString(R.string.text_you_are_not_owed), text(main, R.id.no_records_title));
    }

    /**
     * Pays part of an owed record and all of an owing record; each payment then shows as cash in
     * the daily money tab.
     */
    @Test
    public void partPaymentLeavesTheRestAndFullPaymentRemovesTheRecordBothAddingCash() {
        SignIn.as("+85515100004", "Dara");
        credit(false, CategoryIcon.WORK, "20000", CurrencyType.RIEL, person("Sokha"), 1);
        credit(true, CategoryIcon.WORK_OUT, "8000", CurrencyType.RIEL, person("Vanna"), 1);
        // Row 0 of the owed tab is paid 5,000 riel through the riel pill, so 20,000 − 5,000 leaves
        // 15,000.
        MainActivity main = partPay(creditTab(false), 0, R.id.enter_amount_riel_pill_lyt, "5000");
        assertEquals(asList("Sokha 15,000" + KHR), rows(main));
        // said holds the confirmation's third message line, captured by closeDialog inside
        // confirmPayment.
        assertEquals("Paid by Sokha", said);
        click(main, R.id.daily_money_nav_menu);
        // The 5,000 received shows as money the user has for the day.
        assertEquals("5,000" + KHR, text(main, R.id.frag_daily_money_have_txt));

        RecordPaymentActivity pay = recordPayment(creditTab(true), 0);
        // A full payment skips the amount screen and goes straight to the confirmation.
        click(pay, R.id.activity_record_payment_full_btn);
        main = confirmPayment(next(pay, ConfirmCreditPayActivity.class));
        assertEquals("Paid to Vanna", said);
        // With the only owing record paid in full, the owe tab shows its empty-state title.
        assertEquals(main.getString(R.string.text_you_do_not_owe), text(main, R.id.no_records_title));
        click(main, R.id.daily_money_nav_menu);
        // Paying someone counts as money spent, here the full 8,000 riel.
        assertEquals("8,000" + KHR, text(main, R.id.frag_daily_money_spent_txt));
    }

    /**
     * In NORMAL_MODE, with no starting cash on hand recorded, the paid button asks for cash on
     * hand instead of opening the payment screen. OK closes that question and no activity is
     * started.
     */
    @Test
    public void paidWithNoCashOnHandTodayAsksForItFirstAndOkClosesTheQuestion() {
        MainApplication.setAppMode(ApplicationMode.NORMAL_MODE);
        SignIn.as("+85515100047", "Dara");
        credit(false, CategoryIcon.WORK, "5000", CurrencyType.RIEL, person("Sokha"), 1);
        CreditRecordDetailsActivity details = open(creditTab(false), 0, CreditRecordDetailsActivity.class);
        click(details, R.id.activity_record_details_paid_btn);
        TextView question = ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm_title_txt);
        assertEquals(details.getString(R.string.text_starting_cash_on_hand_2), question.getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm_pos_btn));   // OK
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // getNextStartedActivity returns null when nothing was started, so this confirms the paid
        // button led nowhere.
        assertEquals(null, shadowOf(details).getNextStartedActivity());
    }

    /** Starts at the amount screen: no category screen starts these flows yet (see the report). */
    @Test
    public void someonePaidMeAndIPaidSomeoneApplyThePaymentToThePickedRecord() {
        SignIn.as("+85515100005", "Dara");
        credit(false, CategoryIcon.WORK, "5000", CurrencyType.RIEL, person("Bopha"), 2);
        credit(false, CategoryIcon.WORK, "20000", CurrencyType.RIEL, person("Sokha"), 1);
        credit(true, CategoryIcon.WORK_OUT, "9000", CurrencyType.RIEL, person("Vanna"), 2);
        credit(true, CategoryIcon.WORK_OUT, "1000", CurrencyType.RIEL, person("Chan"), 1);

        // $2 paid to the user, to be applied to an owed record picked from a list.
        ConfirmCreditPaySomeoneActivity confirm = paySomeone(creditTab(false), true, "2");   // $2
        click(confirm, R.id.activity_conf_pay_someone_select_record_btn);
        SelectCreditRecordActivity select = next(confirm, SelectCreditRecordActivity.class);
        // The picker lists only the owed records, newest first.
        assertEquals(asList("Sokha 20,000" + KHR, "Bopha 5,000" + KHR), rows(select));
        // pick takes the first row and returns its result to the confirmation screen.
        pick(confirm, select);
        click(confirm, R.id.activity_conf_pay_someone_done_btn);
        closeDialog();
        MainActivity main = next(confirm, MainActivity.class);
        click(main, R.id.credit_nav_menu);
        // $2 taken from 20,000 riel leaves 12,000, which puts a dollar at 4,000 riel; the other
        // owed record is untouched.
        assertEquals(asList("Sokha 12,000" + KHR, "Bopha 5,000" + KHR), rows(main));

        confirm = paySomeone(main, false, "4000");
        AutoCompleteTextView who = confirm.findViewById(R.id.activity_conf_pay_someone_name_et);
        who.setText("Vanna");
        // Choosing the first suggestion through its listener makes the screen open the picker at
        // once, limited to that person's owing records.
        who.getOnItemClickListener().onItemClick(null, null, 0, 0);   // the suggestion chosen
        select = next(confirm, SelectCreditRecordActivity.class);
        assertEquals(asList("Vanna 9,000" + KHR), rows(select));
        pick(confirm, select);
        click(confirm, R.id.activity_conf_pay_someone_done_btn);
        closeDialog();
        // 9,000 − 4,000 leaves 5,000. The unpaid 1,000 record is listed first because it is one
        // minute newer.
        assertEquals(asList("Chan 1,000" + KHR, "Vanna 5,000" + KHR), rows(creditTab(true)));
    }

    @Test
    public void aPartPaymentAboveWhatIsOwedAndAnEmptyNameAreRefused() {
        SignIn.as("+85515100006", "Dara");
        credit(true, CategoryIcon.WORK_OUT, "8000", CurrencyType.RIEL, person("Vanna"), 1);
        RecordPaymentActivity pay = recordPayment(creditTab(true), 0);
        click(pay, R.id.activity_record_payment_part_btn);
        EnterAmountActivity amount = next(pay, EnterAmountActivity.class);
        // The amount screen opens with the whole balance as its starting value.
        assertEquals("8,000", text(amount, R.id.activity_enter_amount_display_txt));
        enter(amount, "9");
        // Typing 9 would go above 8,000, so the display keeps 8,000 and a snackbar gives the
        // maximum with its currency sign.
        assertEquals("8,000", text(amount, R.id.activity_enter_amount_display_txt));
        assertEquals(amount.getString(R.string.text_max_credit_amount) + "8,000" + KHR,
                text(amount, com.google.android.material.R.id.snackbar_text));

        AddNoteActivity note = noteScreen(creditTab(false), false, "700");
        // Done stays disabled until a name is typed.
        assertFalse(note.findViewById(R.id.activity_trans_note_done_btn).isEnabled());
        ((TextView) note.findViewById(R.id.activity_trans_note_owe_et)).setText("  ");
        click(note, R.id.activity_trans_note_done_btn);
        assertEquals(note.getString(R.string.text_err_enter_name), text(note, R.id.activity_trans_note_owe_error_txt));
        // The refused name saved nothing under Credit/Owed.
        assertEquals(0, snap("Credit/Owed").getChildrenCount());
    }

    // --- the rules under the screens

    @Test
    public void theListenerGivesNewestFirstGroupsByPersonAndReloadsWithoutDuplicates() {
        // Loads credits twice through the same listener; each record must appear once, so the
        // second load does not add to the first.
        SignIn.as("+85515200001", "Dara");
        Person sokha = person("Sokha");
        credit(false, CategoryIcon.WORK, "3000", CurrencyType.RIEL, sokha, 3);
        credit(false, CategoryIcon.WORK, "2000", CurrencyType.RIEL, person("Bopha"), 2);
        credit(false, CategoryIcon.FAMILY, "1000", CurrencyType.RIEL, sokha, 1);
        credit(true, CategoryIcon.WORK_OUT, "500", CurrencyType.RIEL, sokha, 1);
        GetCreditTransactionsListener listener = new GetCreditTransactionsListener(RuntimeEnvironment.getApplication(), null, null);
        MainApplication.getMoneyTrackerDB().getCreditTransactions(TransactionType.CREDIT, listener);
        idle();
        MainApplication.getMoneyTrackerDB().getCreditTransactions(TransactionType.CREDIT, listener);
        idle();
        // getCreditTransactions(true) gives newest first: minutesAgo 1, 2, 3 give 1,000, 2,000,
        // 3,000. The 500 DEBIT record does not appear in a CREDIT load.
        assertEquals(asList(1000.0, 2000.0, 3000.0), amounts(listener.getCreditTransactions(true)));
        // The first person's two credits, grouped by person id, come oldest first, 3,000 before
        // 1,000, and the debit is again absent.
        assertEquals(asList(3000.0, 1000.0), amounts(listener.getCreditTransactionsByPerson(sokha.getId())));
    }

    @Test
    public void aPartPaymentInTheOtherCurrencyLeavesTheRestInTheRecordsCurrencyAndPayingItAllRemovesIt() {
        // With the Philippines selected, the riel pill id carries pesos, as the comment on the
        // first payment notes.
        MainApplication.getInstance().getPreferences(RuntimeEnvironment.getApplication()).put(Constants.FLD_COUNTRY_SELECTED, "Philippines");
        SignIn.as("+85515200003", "Maria");
        credit(false, CategoryIcon.WORK, "500", CurrencyType.PHP, person("Ana"), 2);
        credit(false, CategoryIcon.WORK, "10", CurrencyType.USD, person("Ben"), 1);
        // Row 0 is the newer dollar record. 100 pesos are taken from its $10 and the rest stays in
        // dollars, $8, so 100 pesos count as $2.
        MainActivity main = partPay(creditTab(false), 0, R.id.enter_amount_riel_pill_lyt, "100");   // pesos
        // Row 1 is the peso record: $2 off 500 pesos leaves 400 pesos, the same rate the other
        // way.
        main = partPay(main, 1, R.id.enter_amount_usd_pill_lyt, "2");
        assertEquals(asList("Ben $8", "Ana \u20b1400"), rows(main));
        // Paying the remaining $8 of row 0 removes that record entirely.
        main = partPay(main, 0, R.id.enter_amount_usd_pill_lyt, "8");
        assertEquals(asList("Ana \u20b1400"), rows(main));
    }

    // --- the way a user goes

    static ActivityController<MainActivity> home;
    /**
     * Intent of the screen next last opened; handBack sends it back as the request that a result
     * answers.
     */
    static Intent lastIntent;
    /**
     * Third message line of the last confirmation closed by closeDialog.
     */
    static String said;

    /**
     * Helpers call this after each action so that queued work, including database listeners such
     * as the one in snap, has run before anything is asserted.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a fresh MainActivity on each call and keeps its controller in home for backHome; the
     * owe tab is one click further than the owed tab.
     */
    static MainActivity creditTab(boolean iOwe) {
        home = Robolectric.buildActivity(MainActivity.class).setup();
        click(home.get(), R.id.credit_nav_menu);
        if (iOwe) click(home.get(), R.id.frag_main_credit_owe_tab);
        return home.get();
    }

    /**
     * Pauses and then resumes the last built MainActivity so it refreshes after a child screen
     * finishes.
     */
    static void backHome() {
        home.pause().resume();
        idle();
    }

    /**
     * Idles first so that a start triggered by the last click is recorded. It then asserts the
     * started class and builds that activity from the same intent, so the extras pass on.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        idle();
        lastIntent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), lastIntent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, lastIntent).setup().get();
        idle();
        return activity;
    }

    /**
     * Only a finished screen may hand back; its result code and intent go to caller as the system
     * would deliver them.
     */
    static void handBack(Activity caller, Activity done) {
        assertTrue(done.isFinishing());
        shadowOf(caller).receiveResult(lastIntent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * Assumes the view is a TextView; an id missing from the screen fails with a
     * NullPointerException.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Closes the confirmation, keeping what it said under the amount. */
    static void closeDialog() {
        said = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm_msg3_txt)).getText().toString();
        // The message is read before the positive button is pressed, while the dialog's views are
        // still there.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm_pos_btn));
    }

    /**
     * One click per character on the keypad view named enter_amount_<digit>_txt, looked up by name
     * at runtime; a character with no such view fails on a null view.
     */
    static void enter(EnterAmountActivity amount, String digits) {
        for (char c : digits.toCharArray()) {
            click(amount, amount.getResources().getIdentifier("enter_amount_" + c + "_txt", "id", amount.getPackageName()));
        }
    }

    /** New credit from the tab header: first category (and sub-category), amount, then the note screen. */
    static AddNoteActivity noteScreen(MainActivity main, boolean iOwe, String digits) {
        // Both paths start from the tab header's new-credit button. The owe path needs a
        // sub-category step and the owed path does not.
        click(main, R.id.credit_list_hdr_new_credit_btn);
        Activity category;
        if (iOwe) {
            ChooseCatMoneyOutActivity out = next(main, ChooseCatMoneyOutActivity.class);
            click(out, R.id.activity_mo_cat_item1_btn);
            category = next(out, ChooseSubCatMoneyOutActivity.class);
            click(category, R.id.activity_mo_subcat_item1_btn);
        } else {
            category = next(main, ChooseCatMoneyInActivity.class);
            click(category, R.id.activity_mi_cat_item1_btn);
        }
        EnterAmountActivity amount = next(category, EnterAmountActivity.class);
        enter(amount, digits);
        // The single button moves on to the note screen.
        click(amount, R.id.activity_enter_amount_single_btn);
        return next(amount, AddNoteActivity.class);
    }

    /**
     * The name goes in the owe field and the text in the note field. Done then shows a
     * confirmation that closeDialog accepts, after which MainActivity is started.
     */
    static MainActivity save(AddNoteActivity note, String name, String text) {
        ((TextView) note.findViewById(R.id.activity_trans_note_owe_et)).setText(name);
        ((TextView) note.findViewById(R.id.activity_trans_note_et)).setText(text);
        click(note, R.id.activity_trans_note_done_btn);
        closeDialog();
        return next(note, MainActivity.class);
    }

    /**
     * Succeeds only when the paid button opens RecordPaymentActivity directly, not the
     * cash-on-hand question.
     */
    static RecordPaymentActivity recordPayment(MainActivity main, int row) {
        CreditRecordDetailsActivity details = open(main, row, CreditRecordDetailsActivity.class);
        click(details, R.id.activity_record_details_paid_btn);
        return next(details, RecordPaymentActivity.class);
    }

    /** Part payment of the record in the row, in the currency of the pill. */
    static MainActivity partPay(MainActivity main, int row, int currencyPill, String digits) {
        RecordPaymentActivity pay = recordPayment(main, row);
        click(pay, R.id.activity_record_payment_part_btn);
        EnterAmountActivity amount = next(pay, EnterAmountActivity.class);
        amount.findViewById(R.id.enter_amount_bs_txt).performLongClick();   // clears the amount
        // The pill sets which currency the typed digits are in.
        click(amount, currencyPill);
        enter(amount, digits);
        click(amount, R.id.activity_enter_amount_single_btn);
        return confirmPayment(next(amount, ConfirmCreditPayActivity.class));
    }

    static MainActivity confirmPayment(ConfirmCreditPayActivity confirm) {
        click(confirm, R.id.activity_conf_credpay_done_btn);
        closeDialog();
        return next(confirm, MainActivity.class);
    }

    /** As ChooseCatMoneyInActivity starts SOMEONE_OWES_ME; paid me in dollars. */
    static ConfirmCreditPaySomeoneActivity paySomeone(Activity from, boolean paidMe, String digits) {
        // Builds the record that EnterAmountActivity receives: CREDIT with SOMEONE_OWES_ME when
        // paidMe is true, otherwise DEBIT with PAYSOMEONE_OUT, both paid on credit.
        MoneyTransaction trans = new MoneyTransaction();
        trans.setTransType(paidMe ? TransactionType.CREDIT : TransactionType.DEBIT);
        trans.setCategory(paidMe ? CategoryIcon.SOMEONE_OWES_ME : CategoryIcon.PAYSOMEONE_OUT);
        trans.setPayType(PaymentType.CREDIT);
        EnterAmountActivity amount = Robolectric.buildActivity(EnterAmountActivity.class, EnterAmountActivity.createIntent(from, trans,
                "", "", paidMe ? UserFlowType.SOMEONE_PAID_ME : UserFlowType.SOMEONE_I_PAID, 0.0, false)).setup().get();
        // Only the paid-me case switches to dollars; the other case types riel.
        if (paidMe) click(amount, R.id.enter_amount_usd_pill_lyt);
        enter(amount, digits);
        click(amount, R.id.activity_enter_amount_single_btn);
        return next(amount, ConfirmCreditPaySomeoneActivity.class);
    }

    static void pick(Activity caller, SelectCreditRecordActivity select) {
        click(items(select).get(0));
        handBack(caller, select);
    }

    /**
     * Clicks the row's container view, then builds the activity of the expected type that the
     * click started.
     */
    static <T extends Activity> T open(Activity activity, int row, Class<T> type) {
        click(items(activity).get(row));
        return next(activity, type);
    }

    /**
     * Looks first for the credit tab's list, then for the picker's list. Only children holding a
     * trans_itm_container count as rows.
     */
    static List<View> items(Activity activity) {
        ViewGroup list = activity.findViewById(R.id.frag_main_credit_recycler_view);
        if (list == null) list = activity.findViewById(R.id.activity_select_cred_rec_rv);
        List<View> items = new ArrayList<>();
        // Only children that are laid out can be read, and the tall h2000dp screen in the class
        // config lets every row be laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i).findViewById(R.id.trans_itm_container);
            if (item != null) items.add(item);
        }
        return items;
    }

    /** The records the list shows: "name amount". */
    static List<String> rows(Activity activity) {
        List<String> rows = new ArrayList<>();
        for (View item : items(activity)) {
            rows.add(((TextView) item.findViewById(R.id.trans_itm_person_txt)).getText() + " "
                    + ((TextView) item.findViewById(R.id.trans_itm_amount_txt)).getText());
        }
        return rows;
    }

    // --- data

    static List<Double> amounts(List<MoneyTransaction> transactions) {
        // Amounts in list order, as getAmount returns them.
        List<Double> amounts = new ArrayList<>();
        for (MoneyTransaction trans : transactions) amounts.add(trans.getAmount());
        return amounts;
    }


    /**
     * Saves the person with an empty completion callback and returns the same object, whose getId
     * is then set on records.
     */
    static Person person(String name) {
        Person person = new Person(name);
        MainApplication.getMoneyTrackerDB().addPerson(person, done -> { });
        idle();
        return person;
    }

    /**
     * Stores a record paid on credit directly, without the screens: DEBIT when the user owes,
     * CREDIT when owed. It is dated minutesAgo minutes back so date-ordered lists are predictable;
     * for example, 3 gives now − 180,000 ms.
     */
    static void credit(boolean iOwe, CategoryIcon category, String amount, CurrencyType currency, Person person, int minutesAgo) {
        MoneyTransaction trans = new MoneyTransaction();
        trans.setTransType(iOwe ? TransactionType.DEBIT : TransactionType.CREDIT);
        trans.setPayType(PaymentType.CREDIT);
        trans.setCategory(category);
        trans.setTransactionAmount(amount, currency);
        trans.setTransDate(System.currentTimeMillis() - minutesAgo * 60000L);
        trans.setPersonId(person.getId());
        MainApplication.getMoneyTrackerDB().addTransaction(trans);
        idle();
    }

    /**
     * The value of field in the first child under path; fails if the path has no children.
     */
    static Object first(String path, String field) {
        return snap(path).getChildren().iterator().next().child(field).getValue();
    }

    /**
     * A one-shot read into a one-element array, because the anonymous listener cannot assign a
     * local. idle runs the callback; onCancelled leaves null.
     */
    static DataSnapshot snap(String path) {
        DataSnapshot[] snapshot = new DataSnapshot[1];
        MainApplication.getMoneyTrackerDB().getUserDB().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot data) {
                snapshot[0] = data;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return snapshot[0];
    }
}
