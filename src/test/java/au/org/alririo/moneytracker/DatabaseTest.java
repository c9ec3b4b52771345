/*
 * Robolectric tests that drive MoneyTrackerDB through writes, queries, edits, deletes, migration,
 * profile and connection calls, and check what comes back through its listeners and callbacks.
 * Each test first calls SignIn.as with its own phone number, then writes records, then idles the
 * main looper so the queued callbacks run, and only then reads and asserts. Results arrive through
 * listener objects whose getters are read after idling. The events list records callback outcomes
 * in arrival order, so assertions on it check which callbacks fired, in what order, and that no
 * others fired.
 */
package au.org.alririo.moneytracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import au.org.alririo.moneytracker.database.MoneyTrackerDB;
import au.org.alririo.moneytracker.interfaces.ConnectionStatusCallback;
import au.org.alririo.moneytracker.interfaces.GetPeopleCallback;
import au.org.alririo.moneytracker.interfaces.GetProfileCallback;
import au.org.alririo.moneytracker.interfaces.TransactionCompleteCallback;
import au.org.alririo.moneytracker.listeners.GetCreditTransactionsListener;
import au.org.alririo.moneytracker.listeners.GetDailyMoneyTransactionsListener;
import au.org.alririo.moneytracker.listeners.GetPeopleListener;
import au.org.alririo.moneytracker.listeners.GetProfileListener;
import au.org.alririo.moneytracker.models.MoneyTransaction;
import au.org.alririo.moneytracker.models.People;
import au.org.alririo.moneytracker.models.Person;
import au.org.alririo.moneytracker.models.Profile;
import au.org.alririo.moneytracker.models.Summary;
import au.org.alririo.moneytracker.models.TransactionSummary;
import au.org.alririo.moneytracker.utils.ApplicationMode;
import au.org.alririo.moneytracker.utils.CategoryIcon;
import au.org.alririo.moneytracker.utils.CurrencyType;
import au.org.alririo.moneytracker.utils.PaymentType;
import au.org.alririo.moneytracker.utils.TransactionType;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** MoneyTrackerDB with its listeners and models over the database that stands in for Firebase. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * The database object comes from MainApplication, not from a constructor here.
     */
    private final MoneyTrackerDB db = MainApplication.getMoneyTrackerDB();
    /**
     * JUnit makes a new test instance for each test method, so this list starts empty in every
     * test; assertions compare the whole list, so an unexpected or missing callback fails them.
     */
    private final List<String> events = new ArrayList<>();

    /** A callback that notes what it heard in events. */
    private TransactionCompleteCallback noted(final String name) {
        // Each outcome adds the name plus its own suffix, so a failed or cancelled write shows as
        // a different entry in the compared list rather than just a missing "done".
        return new TransactionCompleteCallback() {
            @Override
            public void onCompleteSuccess(DataSnapshot s) {
                events.add(name + " done");
            }

            @Override
            public void onCompleteFailure(DatabaseError e) {
                events.add(name + " failed");
            }

            @Override
            public void onCancelled(DatabaseError e) {
                events.add(name + " cancelled");
            }
        };
    }

    /**
     * clear() resets every field, milliseconds included, so two calls with the same arguments give
     * equal values; Calendar months start at zero, hence month - 1. For example at(2021, 5, 14, 9)
     * is 14 May 2021 09:15:30 in the default time zone.
     */
    private static long at(int year, int month, int day, int hour) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, day, hour, 15, 30);
        return cal.getTimeInMillis();
    }

    /**
     * Always uses RIEL and sets the display amount equal to the amount, so tests only vary type,
     * payment, category, amount, note and date.
     */
    private static MoneyTransaction trans(TransactionType type, PaymentType pay, CategoryIcon cat,
                                          double amount, String note, long date) {
        MoneyTransaction t = new MoneyTransaction();
        t.setTransType(type);
        t.setPayType(pay);
        t.setCategory(cat);
        t.setCurrency(CurrencyType.RIEL);
        t.setAmount(amount);
        t.setDispAmount(amount);
        t.setNote(note);
        t.setTransDate(date);
        return t;
    }

    /**
     * The third argument records "name started", so the events list shows the listener's start
     * hook firing before its completion callback.
     */
    private GetDailyMoneyTransactionsListener daily(String name) {
        return new GetDailyMoneyTransactionsListener(RuntimeEnvironment.getApplication(), noted(name),
                () -> events.add(name + " started"));
    }

    /**
     * Runs the query and idles before returning, so the returned listener already holds its
     * results; each call also adds one "credit done", which is why that entry can appear more than
     * once in a test.
     */
    private GetCreditTransactionsListener credit(TransactionType type) {
        GetCreditTransactionsListener listener = new GetCreditTransactionsListener(
                RuntimeEnvironment.getApplication(), noted("credit"), null);
        db.getCreditTransactions(type, listener);
        idle();
        return listener;
    }

    /**
     * A one-element array carries the result out of the anonymous callback, which can only capture
     * effectively final locals; failures are ignored, so null comes back if success never fires. A
     * null name lists every person; any other name goes to getPerson.
     */
    private People people(String searchName) {
        final People[] found = new People[1];
        GetPeopleListener listener = new GetPeopleListener(new GetPeopleCallback() {
            @Override
            public void onGetPeopleSuccess(DataSnapshot s, People p) {
                found[0] = p;
            }

            @Override
            public void onGetPeopleFailure(DatabaseError e) {
            }
        });
        if (searchName == null) {
            db.getPeopleList(listener);
        } else {
            db.getPerson(searchName, listener);
        }
        idle();
        return found[0];
    }

    /**
     * Runs every task queued on the Robolectric main looper; without it the database callbacks
     * would not yet have fired when the assertions run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cashTransactionAddedIsReadBackForItsDayAndItsUserOnly() {
        SignIn.as("+85511000001", "Dara");
        long day = at(2021, 5, 14, 9);
        // Sets normal mode for the test day before any transaction is written; no callback is
        // passed.
        db.setAppMode(new Date(day), ApplicationMode.NORMAL_MODE, null);
        db.addTransaction(trans(TransactionType.CREDIT, PaymentType.CASH, CategoryIcon.WORK_SALES,
                25000, "rice sold", day), noted("add"));
        // This write and the next pass no callback, so only "add" shows up in events.
        db.addTransaction(trans(TransactionType.DEBIT, PaymentType.CASH, CategoryIcon.ITEM_STOCK_OUT,
                4000, "stock", day + 3600_000));
        // Dated the following day, so the day query below must leave it out.
        db.addTransaction(trans(TransactionType.DEBIT, PaymentType.CASH, CategoryIcon.ITEM_STOCK_OUT,
                999, "next day", at(2021, 5, 15, 9)));
        idle();

        GetDailyMoneyTransactionsListener listener = daily("day");
        db.getDayCashTransactions(new Date(day), listener);
        idle();

        // The start hook fires before the completion callback, and both come after the earlier
        // write's success.
        assertEquals(List.of("add done", "day started", "day done"), events);
        List<MoneyTransaction> all = listener.getAllTransactions();
        // Two records: the 09:15:30 sale and the debit one hour later; the 999 entry from 15 May
        // is excluded.
        assertEquals(2, all.size());
        // Index 0 is the earlier of the two records on that day.
        MoneyTransaction sale = all.get(0);
        assertEquals(25000.0, sale.getAmount(), 0);
        assertEquals(CategoryIcon.WORK_SALES, sale.getCategory());
        assertEquals("rice sold", sale.getNote());
        assertEquals(PaymentType.CASH, sale.getPayType());
        assertEquals(CurrencyType.RIEL, sale.getCurrency());
        assertEquals(day, (long) sale.getTransDate());
        assertEquals(25000.0, listener.getTotalCredit(), 0);
        assertEquals(4000.0, listener.getTotalDebit(), 0);

        // Same date, different user: the empty result shows the day query is limited to the
        // signed-in user's records.
        SignIn.as("+85511000002", "Sokha");
        GetDailyMoneyTransactionsListener other = daily("other");
        db.getDayCashTransactions(new Date(day), other);
        idle();
        assertTrue(other.getAllTransactions().isEmpty());
    }

    @Test
    public void someonePaidMeAndCashSavingsAreReadBackAsTheirOwnCategories() {
        SignIn.as("+85511000501", "Mealea");
        long day = at(2021, 9, 6, 9);
        db.addTransaction(trans(TransactionType.CREDIT, PaymentType.CASH, CategoryIcon.SOMEONE_OWES_ME,
                6000, "", day));
        MoneyTransaction savings = trans(TransactionType.CREDIT, PaymentType.CASH, CategoryIcon.SAVINGS,
                2000, "", day + 60_000);
        // picked by name id, as the sub-category screen does
        savings.setSubCategory(CategoryIcon.getCategory(CategoryIcon.CASH_SAVINGS.getNameId()));
        db.addTransaction(savings);
        idle();

        GetDailyMoneyTransactionsListener listener = daily("day");
        db.getDayCashTransactions(new Date(day), listener);
        idle();
        List<MoneyTransaction> all = listener.getAllTransactions();
        // The savings record was written 60 seconds later, so it is second in the list.
        assertEquals(CategoryIcon.SOMEONE_OWES_ME, all.get(0).getCategory());
        assertEquals(CategoryIcon.CASH_SAVINGS, all.get(1).getSubCategory());
        assertEquals("Someone paid me back", CategoryIcon.SOMEONE_OWES_ME.getEnDisplayName());
        assertEquals("Cash savings", CategoryIcon.CASH_SAVINGS.getEnDisplayName());
    }

    @Test
    public void creditRecordsAreReadBackByKindAndPerson() {
        SignIn.as("+85511000003", "Vanna");
        MoneyTransaction owed = trans(TransactionType.CREDIT, PaymentType.CREDIT,
                CategoryIcon.SOMEONE_OWED_ME, 12000, "two bags", at(2021, 6, 1, 8));
        owed.setPersonId("p-chan");
        MoneyTransaction owe = trans(TransactionType.DEBIT, PaymentType.CREDIT,
                CategoryIcon.ITEM_STOCK_OUT, 30000, "supplier", at(2021, 6, 2, 8));
        owe.setPersonId("p-lim");
        db.addTransaction(owed, noted("owed"));
        db.addTransaction(owe, noted("owe"));
        idle();
        // The write fills in the date string from the numeric date, formatted with
        // formatUTCDateTime.
        assertEquals(MoneyTrackerDB.formatUTCDateTime(new Date(owed.getTransDate())),
                owed.getTransDateStr());

        GetCreditTransactionsListener owedList = credit(TransactionType.CREDIT);
        // Both writes complete before the query's callback fires.
        assertEquals(List.of("owed done", "owe done", "credit done"), events);
        // A CREDIT query returns only the owed record, not the DEBIT one with p-lim.
        assertEquals(1, owedList.getCreditTransactions(false).size());
        MoneyTransaction read = owedList.getCreditTransactionsByPerson("p-chan").get(0);
        assertEquals(12000.0, read.getAmount(), 0);
        assertEquals("two bags", read.getNote());
        assertEquals(TransactionType.CREDIT, read.getTransType());
        assertEquals(owed.getTransDateStr(), read.getTransDateStr());
        assertTrue(owedList.getCreditTransactionsByPerson("p-lim").isEmpty());

        GetCreditTransactionsListener oweList = credit(TransactionType.DEBIT);
        assertEquals(1, oweList.getCreditTransactions(false).size());
        assertEquals(30000.0, oweList.getCreditTransactionsByPerson("p-lim").get(0).getAmount(), 0);
    }

    @Test
    public void personAddedIsFoundByNameAndNotAddedTwice() {
        SignIn.as("+85511000004", "Bopha");
        Person person = new Person("Sok Dara");
        db.addPerson(person, o -> events.add("added"));
        idle();
        // The name differs only in letter case, and no "added again" event follows, so the second
        // add is refused.
        db.addPerson(new Person("sok dara"), o -> events.add("added again"));
        idle();
        assertEquals(List.of("added"), events);

        // Mixed case still matches, while "Dara" alone matches nothing, so the search compares the
        // whole name, not a part of it.
        People found = people("SOK Dara");
        assertEquals(1, found.size());
        assertEquals(person.getId(), found.getPerson(0).getId());
        assertEquals("Sok Dara", found.getPersonByName("sok dara").getName());
        assertEquals(0, people("Dara").size());
        // With no name the full list is fetched; it holds the one person added above.
        assertEquals(1, people(null).size());
    }

    @Test
    public void monthAndLastRecordedDayTakeOnlyTheirDays() {
        SignIn.as("+85511000005", "Rithy");
        MoneyTransaction start = trans(TransactionType.CREDIT, PaymentType.CASH,
                CategoryIcon.WORK_SALES, 50000, "", at(2020, 3, 1, 7));
        // This first-of-month record is marked as an adjustment, which the month listener reports
        // as starting cash, not as credit.
        start.setAdjustment(true);
        db.addTransaction(start);
        db.addTransaction(trans(TransactionType.CREDIT, PaymentType.CASH, CategoryIcon.WORK_SALES,
                1000, "", at(2020, 3, 31, 18)));
        db.addTransaction(trans(TransactionType.CREDIT, PaymentType.CASH, CategoryIcon.WORK_SALES,
                7000, "", at(2020, 2, 29, 18)));
        db.addTransaction(trans(TransactionType.CREDIT, PaymentType.CASH, CategoryIcon.WORK_SALES,
                2000, "", at(2020, 4, 1, 7)));
        idle();

        GetDailyMoneyTransactionsListener month = daily("month");
        db.getCashTransactionsForMonth(new Date(at(2020, 3, 10, 12)), month);
        idle();
        // Only the 1 March and 31 March records fall in March; 29 February and 1 April are outside
        // the month.
        assertEquals(2, month.getAllTransactions().size());
        assertEquals(50000.0, month.getStartingCashOnHand(), 0);
        // The 50000 adjustment is not counted here, leaving just the 1000 sale.
        assertEquals(1000.0, month.getTotalCredit(), 0);

        GetDailyMoneyTransactionsListener last = daily("last");
        db.getLastRecordedTransactions(last);
        idle();
        // The latest recorded day is 1 April 2020, which holds only the 2000 record.
        assertEquals(1, last.getAllTransactions().size());
        assertEquals(2000.0, last.getAllTransactions().get(0).getAmount(), 0);
    }

    @Test
    public void summaryIsReadBackWithItsFigures() {
        SignIn.as("+85511000006", "Kosal");
        long evening = at(2021, 7, 9, 20);
        db.addTransaction(new TransactionSummary(evening, CurrencyType.RIEL, 1.0,
                new Summary(10000, 18000, 9000, 1500, false)));
        idle();

        GetDailyMoneyTransactionsListener listener = daily("day");
        db.getDayCashTransactions(new Date(evening), listener);
        idle();
        // The summary comes back through the day listener and is rebuilt as a TransactionSummary,
        // not a plain MoneyTransaction.
        MoneyTransaction read = listener.getLastSummaryTransction();
        assertTrue(read instanceof TransactionSummary);
        assertTrue(read.isSummary());
        Summary summary = read.getSummary();
        assertEquals(18000.0, summary.getEndDayCOH(), 0);
        assertEquals(9000.0, summary.getTotalMoneyIn(), 0);
        assertEquals(8000.0, summary.getMoneyLeft(), 0);
        assertTrue(summary.isManualSummary());
    }

    @Test
    public void editsAndDeletesReachTheStoredRecords() {
        SignIn.as("+85511000007", "Srey");
        MoneyTransaction owed = trans(TransactionType.CREDIT, PaymentType.CREDIT,
                CategoryIcon.SOMEONE_OWED_ME, 8000, "", at(2021, 8, 3, 10));
        owed.setPersonId("p-mey");
        MoneyTransaction cash = trans(TransactionType.DEBIT, PaymentType.CASH,
                CategoryIcon.ITEM_STOCK_OUT, 3000, "", at(2021, 8, 3, 11));
        db.addTransaction(owed);
        db.addTransaction(cash);
        idle();

        // Note and amount are changed by separate calls, each idled so their callbacks appear in
        // order.
        db.updateTransactionNote(owed, "pays Friday", noted("note"));
        idle();
        // The amount is changed on the local object; updateCreditTransaction writes it to the
        // stored record.
        owed.setAmount(5000);
        db.updateCreditTransaction(owed, noted("update"));
        idle();
        MoneyTransaction read = credit(TransactionType.CREDIT).getCreditTransactions(false).get(0);
        assertEquals("pays Friday", read.getNote());
        assertEquals(5000.0, read.getAmount(), 0);

        // The credit delete uses the copy read back from the query, not the object originally
        // written.
        db.deleteTransaction(read, noted("delete credit"));
        db.deleteTransaction(cash, noted("delete cash"));
        idle();
        assertTrue(credit(TransactionType.CREDIT).getCreditTransactions(false).isEmpty());
        GetDailyMoneyTransactionsListener day = daily("day");
        db.getDayCashTransactions(new Date(cash.getTransDate()), day);
        idle();
        assertTrue(day.getAllTransactions().isEmpty());
        // Two "credit done" entries come from the two calls to credit(), one before the deletes
        // and one after.
        assertEquals(List.of("note done", "update done", "credit done", "delete credit done",
                "delete cash done", "credit done", "day started", "day done"), events);
    }

    @Test
    public void migrationClearsOldRecordsAndRecordsTheVersion() {
        SignIn.as("+85511000008", "Chenda");
        db.addTransaction(trans(TransactionType.CREDIT, PaymentType.CASH, CategoryIcon.WORK_SALES,
                100, "", at(2019, 1, 2, 9)));
        // The first status callback fills slot 0 and any later one fills slot 1, giving a before
        // and after value.
        final Object[] version = new Object[2];
        ValueEventListener status = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot s) {
                // "none" marks that no migration status exists yet.
                version[version[0] == null ? 0 : 1] = s.exists() ? s.getValue() : "none";
            }

            @Override
            public void onCancelled(DatabaseError e) {
            }
        };
        db.getDBMigrationStatus(status);
        idle();
        db.cleanupForDataMigration(noted("cleanup"));
        idle();
        db.getDBMigrationStatus(status);
        idle();

        assertEquals("none", version[0]);
        // After cleanup a status is stored, and it comes back as a Long.
        assertEquals(93L, version[1]);
        assertEquals(List.of("cleanup done"), events);
        GetDailyMoneyTransactionsListener day = daily("day");
        db.getDayCashTransactions(new Date(at(2019, 1, 2, 9)), day);
        idle();
        // The 2019 record written before cleanup is gone.
        assertTrue(day.getAllTransactions().isEmpty());
    }

    @Test
    public void profileFieldsAreReadBack() {
        SignIn.as("+85511000009", "Nary");
        final Profile[] read = new Profile[1];
        GetProfileCallback callback = new GetProfileCallback() {
            @Override
            public void onGetProfileSuccess(DataSnapshot s, Profile p) {
                read[0] = p;
            }

            @Override
            public void onGetProfileFailure(DatabaseError e) {
            }
        };
        db.getUserProfile(new GetProfileListener(callback));
        idle();
        // Before any profile field is written, the success callback gets a null profile.
        assertNull(read[0]);

        // Three updates are queued with no idle between them; the single idle after the next read
        // runs them all before the read's callback.
        db.updateUserDOB("01/02/1990");
        db.updateUserGender("female");
        db.updateUserLocation("Battambang");
        db.getUserProfile(new GetProfileListener(callback));
        idle();
        assertEquals("01/02/1990", read[0].getDOB());
        assertEquals("female", read[0].getGender());
        assertEquals("Battambang", read[0].getLocation());
    }

    @Test
    public void connectionStatusListenerReportsOnline() {
        SignIn.as("+85511000010", "Piseth");
        db.addConnectionStatusCallback(new ConnectionStatusCallback() {
            @Override
            public void onDetectOnline(DataSnapshot s) {
                events.add("online");
            }

            @Override
            public void onDetectOffine(DataSnapshot s) {
                events.add("offline");
            }

            @Override
            public void onDetectFailure(DatabaseError e) {
                events.add("failure");
            }
        });
        db.startStatusListener();
        idle();
        // After idling, the listener has reported online exactly once and the database reports
        // itself connected.
        assertTrue(db.isConnected());
        assertEquals(List.of("online"), events);
        db.stopStatusListener();   // leaves the shared session as the app left it
    }
}
