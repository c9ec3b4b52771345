/*
 * Robolectric tests of the rules that the money screens build on. They cover how Formatter writes
 * and reads amounts and phone numbers, how CurrencyType converts and looks up riel, dollar and
 * peso, and how the country and currency kept in MainApplication's preferences drive conversion.
 * They also work out a day's and a month's money left with MoneyLeftCalculation, and look up
 * CategoryIcon by name id and by code. Preferences are reset before and after each test, so each
 * one starts in Cambodia. The cash and count helpers stamp each new transaction one minute later
 * than the one before, so creation order is time order.
 */
package au.org.alririo.moneytracker;

import static au.org.alririo.moneytracker.utils.CurrencyType.PHP;
import static au.org.alririo.moneytracker.utils.CurrencyType.RIEL;
import static au.org.alririo.moneytracker.utils.CurrencyType.USD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import au.org.alririo.moneytracker.models.MoneyLeftCalculation;
import au.org.alririo.moneytracker.models.MoneyTransaction;
import au.org.alririo.moneytracker.models.Summary;
import au.org.alririo.moneytracker.utils.CategoryIcon;
import au.org.alririo.moneytracker.utils.Constants;
import au.org.alririo.moneytracker.utils.CurrencyType;
import au.org.alririo.moneytracker.utils.Formatter;
import au.org.alririo.moneytracker.utils.HistoryType;
import au.org.alririo.moneytracker.utils.PaymentType;
import au.org.alririo.moneytracker.utils.TransactionType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's own rules that the screens rest on: how amounts are written and read back,
 * how riel, dollar and peso convert (and which follow the chosen country), how a day's or a
 * month's money left is worked out, and how a chosen category is stored and found again.
 */
@RunWith(RobolectricTestRunner.class)
public class BuildRulesTest {

    // MainApplication keeps its preferences in a static field: start and end each test with
    // the preferences of the test's own application (no country chosen yet: Cambodia).
    @Before
    @After
    public void freshPreferences() {
        MainApplication.mPrefs = null;
    }

    /**
     * Riel puts its symbol after the number. Thousands are grouped with commas in every currency.
     */
    @Test
    public void amountsShowTheirCurrencySymbolAndTheSignOfTheirKind() {
        assertEquals("12,500\u17db", Formatter.formatAmountInCurrency(12500, RIEL));
        assertEquals("+12,500\u17db", Formatter.formatAmountInCurrency(12500, RIEL, TransactionType.CREDIT));
        assertEquals("-12,500\u17db", Formatter.formatAmountInCurrency(12500, RIEL, TransactionType.DEBIT));
        // The fourth argument false drops the sign that the transaction type would add.
        assertEquals("12,500\u17db", Formatter.formatAmountInCurrency(12500, RIEL, TransactionType.CREDIT, false));
        // a zero amount has no sign; a summary takes its sign from the amount
        assertEquals("0\u17db", Formatter.formatAmountInCurrency(0, RIEL, TransactionType.CREDIT));
        assertEquals("-3,000\u17db", Formatter.formatAmountInCurrency(-3000, RIEL, TransactionType.SUMMARY));
        assertEquals("+3,000\u17db", Formatter.formatAmountInCurrency(3000, RIEL, TransactionType.SUMMARY));
        // dollar and peso put the symbol in front
        assertEquals("- $5", Formatter.formatAmountInCurrency(5, USD, TransactionType.DEBIT));
        assertEquals("+ \u20b11,234.50", Formatter.formatAmountInCurrency(1234.5, PHP, TransactionType.CREDIT));
    }

    @Test
    public void onlyDollarAndPesoShowCentsAndRoundingKeepsTwo() {
        assertEquals("$12", Formatter.formatAmountInCurrency(12, USD));
        assertEquals("$12.50", Formatter.formatAmountInCurrency(12.5, USD));
        // Without rounding, a fraction keeps up to four decimals: 2.345678 shows as 2.3457.
        assertEquals("$2.3457", Formatter.formatAmountInCurrency(2.345678, USD));
        // The fifth argument true rounds to two decimals: 2.345678 becomes 2.35 and 0.123 becomes
        // 0.12. Riel has no decimals, so 1234.6 becomes 1,235.
        assertEquals("$2.35", Formatter.formatAmountInCurrency(2.345678, USD, null, false, true));
        assertEquals("\u20b10.12", Formatter.formatAmountInCurrency(0.123, PHP, null, false, true));
        assertEquals("1,235\u17db", Formatter.formatAmountInCurrency(1234.6, RIEL, null, false, true));
        // formatDoubleToString gives no symbol: 2.5 dollars stays 2.5, and 10000 riel is grouped
        // as 10,000.
        assertEquals("2.5", Formatter.formatDoubleToString(2.5, USD));
        assertEquals("10,000", Formatter.formatDoubleToString(10000, RIEL));
    }

    @Test
    public void formattedAndTypedAmountsReadBackAsNumbers() {
        // Each formatted amount is parsed back to the exact number, with the symbol and grouping
        // dropped.
        assertEquals(12500, Formatter.convertFormattedToDouble(Formatter.formatAmountInCurrency(12500, RIEL)), 0);
        assertEquals(1234.56, Formatter.convertFormattedToDouble(Formatter.formatAmountInCurrency(1234.56, USD)), 0);
        assertEquals(99.5, Formatter.convertFormattedToDouble(Formatter.formatAmountInCurrency(99.5, PHP)), 0);
        // A trailing point, as typed on the keypad, still reads as 1234.
        assertEquals(1234, Formatter.convertFormattedToDouble("1,234."), 0); // keypad text
        // text that is no number counts as nothing
        assertEquals(0, Formatter.convertFormattedToDouble(""), 0);
        // Text that is not a number yields 0 instead of throwing.
        assertEquals(0, Formatter.convertFormattedToDouble("abc"), 0);
    }

    @Test
    public void phoneNumbersAreShownWithTheirCountryCodeApart() {
        Context context = RuntimeEnvironment.getApplication();
        // The country code, 855, 63 or 61, is split from the rest of the number by one space,
        // whatever its length.
        assertEquals("+855 1012345678", Formatter.formatPhoneNo(context, "+8551012345678"));
        assertEquals("+63 9171234567", Formatter.formatPhoneNo(context, "+639171234567"));
        assertEquals("+61 412345678", Formatter.formatPhoneNo(context, "+61412345678"));
    }

    @Test
    public void rielDollarAndPesoConvertAtTheFixedRates() {
        // Cambodia's rate is 4000 riel to the dollar and the Philippines' is 50 pesos to the
        // dollar, so one peso is 4000 / 50 = 80 riel and 10 pesos is 800 riel.
        assertEquals(10, CurrencyType.convertAmount(40000, RIEL, USD), 1e-9);
        assertEquals(10000, CurrencyType.convertAmount(2.5, USD, RIEL), 1e-9);
        assertEquals(100, CurrencyType.convertAmount(2, USD, PHP), 1e-9);
        assertEquals(2, CurrencyType.convertAmount(100, PHP, USD), 1e-9);
        assertEquals(800, CurrencyType.convertAmount(10, PHP, RIEL), 1e-9);
        assertEquals(10, CurrencyType.convertAmount(800, RIEL, PHP), 1e-9);
        for (CurrencyType c : CurrencyType.values()) {
            // Converting to the same currency gives the amount back exactly, with a delta of 0.
            assertEquals(c.name(), 123.45, CurrencyType.convertAmount(123.45, c, c), 0);
        }
        // stored transactions name their currency by short name or code
        assertSame(RIEL, CurrencyType.getCurrencyType("KHR"));
        // Lookup by short name ignores case, and "KHR" finds RIEL. A name that is not known gives
        // null.
        assertSame(USD, CurrencyType.getCurrencyType("usd"));
        assertSame(PHP, CurrencyType.getCurrencyType("PHP"));
        assertNull(CurrencyType.getCurrencyType("EUR"));
        // Lookup by code: 0 is RIEL, 2 is USD and 3 is PHP.
        assertSame(USD, CurrencyType.getCurrencyType(2));
        assertSame(PHP, CurrencyType.getCurrencyType(3));
        assertSame(RIEL, CurrencyType.getCurrencyType(0));
    }

    @Test
    public void theCountryChosenSetsTheCurrencyThatDollarsAreKeptAndShownIn() {
        MainApplication app = MainApplication.getInstance();
        // Cambodia until a country is chosen
        assertSame(RIEL, app.getCountryCurrency());
        assertSame(RIEL, app.getAppCurrency());
        assertSame(RIEL, CurrencyType.getAlternateCurrency(USD));
        assertSame(USD, CurrencyType.getAlternateCurrency(RIEL));
        // getExchangeRate for USD is the country currency per dollar, and for riel it is the
        // inverse: 1 / 4000 = 0.00025.
        assertEquals(4000, CurrencyType.getExchangeRate(USD.getCode()), 0);
        assertEquals(0.00025, CurrencyType.getExchangeRate(RIEL.getCode()), 0);
        MoneyTransaction t = new MoneyTransaction();
        t.setTransactionAmount("2.50", USD);
        // The amount is kept in the country currency: 2.50 × 4000 = 10000 riel. The typed 2.5 and
        // the currency USD are kept for display.
        assertEquals(10000, t.getAmount(), 1e-9);
        assertEquals(2.5, t.getDispAmount(), 0);
        assertSame(USD, t.getCurrency());

        // as SplashActivity stores the choice
        app.getPreferences(app).put(Constants.FLD_COUNTRY_SELECTED, "Philippines");
        // Once the stored country changes, the next reads follow it with no restart: PHP becomes
        // the alternate of USD, and 2.50 dollars is kept as 2.5 × 50 = 125 pesos.
        assertSame(PHP, app.getCountryCurrency());
        assertSame(PHP, app.getAppCurrency());
        assertSame(PHP, CurrencyType.getAlternateCurrency(USD));
        assertSame(USD, CurrencyType.getAlternateCurrency(PHP));
        assertEquals(50, CurrencyType.getExchangeRate(USD.getCode()), 0);
        assertEquals(0.02, CurrencyType.getExchangeRate(PHP.getCode()), 0);
        t = new MoneyTransaction();
        t.setTransactionAmount("2.50", USD);
        assertEquals(125, t.getAmount(), 1e-9);

        // as ProfileActivity stores the currency chosen for showing amounts
        app.getPreferences(app).put(Constants.FLD_DEFAULT_CURRENCY, String.valueOf(USD.getCode()));
        // The default currency changes only the currency amounts are shown in. The country
        // currency stays PHP.
        assertSame(USD, app.getAppCurrency());
        assertSame(PHP, app.getCountryCurrency());
    }

    /**
     * Static and never reset, so timestamps keep rising across the tests of a run.
     */
    private static int minute;

    /**
     * Makes a cash transaction with the given type, amount and adjustment flag, stamped one minute
     * after the previous one made.
     */
    private static MoneyTransaction cash(TransactionType type, double amount, boolean adjustment) {
        MoneyTransaction t = new MoneyTransaction();
        t.setTransType(type);
        t.setPayType(PaymentType.CASH);
        t.setAmount(amount);
        t.setAdjustment(adjustment);
        t.setTransDate(1718000000000L + 60000L * minute++);
        return t;
    }

    /**
     * Makes a zero-amount SUMMARY cash transaction that carries the given Summary, also stamped in
     * time order.
     */
    private static MoneyTransaction count(Summary summary) {
        MoneyTransaction t = cash(TransactionType.SUMMARY, 0, false);
        t.setSummary(summary);
        return t;
    }

    @Test
    public void aDaysMoneyLeftStartsWithTheCashCountedAndEndsWithTheCount() {
        MoneyTransaction start = cash(TransactionType.CREDIT, 10000, true);
        MoneyTransaction sale = cash(TransactionType.CREDIT, 5000, false);
        MoneyTransaction spent = cash(TransactionType.DEBIT, 2000, false);
        MoneyTransaction owed = cash(TransactionType.CREDIT, 7000, false);
        // Created as a 7000 credit, but marked as credit pay, so it is left out of money in.
        owed.setPayType(PaymentType.CREDIT); // a credit record is no cash
        // counted 12,000 where 13,000 was expected: 1,000 not recorded
        MoneyTransaction counted = count(new Summary(10000, 12000, 5000, 2000, false));
        // The count comes first in the list but was made last, so it is the latest in time.
        ArrayList<MoneyTransaction> day = new ArrayList<>(Arrays.asList(counted, spent, start, owed, sale));

        MoneyLeftCalculation calc = new MoneyLeftCalculation(day, RIEL);
        calc.calculateSummary();
        // Starting cash is the adjustment, 10000, and money in is only the sale, 5000. Expected
        // cash is 10000 + 5000 − 2000 = 13000, so counting 12000 gives −1000 not recorded.
        assertEquals(10000, calc.getStartingCOH(), 0);
        assertEquals(5000, calc.getMoneyIn(), 0);
        assertEquals(-2000, calc.getMoneyOut(), 0);
        assertEquals(-1000, calc.getMoneyNotRecorded(), 0);
        assertEquals(12000, calc.getEndingCOH(), 0);
        // The summary is 5000 − 2000 − 1000 = 2000, which equals 12000 − 10000. The count is the
        // last entry even though it is first in the list.
        assertEquals(2000, calc.getSummary(), 0);
        assertTrue(calc.isSummaryLastEntry());

        // the cash counts are kept in the country currency and shown in the one asked for
        calc = new MoneyLeftCalculation(day, USD);
        calc.calculateSummary();
        // Each cash figure is divided by 4000: 10000 gives 2.5, 12000 gives 3 and −1000 gives
        // −0.25.
        assertEquals(2.5, calc.getStartingCOH(), 1e-9);
        assertEquals(3, calc.getEndingCOH(), 1e-9);
        assertEquals(-0.25, calc.getMoneyNotRecorded(), 1e-9);
    }

    @Test
    public void aMonthsMoneyInLeavesOutCashCountsThatADayCounts() {
        MoneyTransaction sale = cash(TransactionType.CREDIT, 3000, false);
        MoneyTransaction recount = cash(TransactionType.CREDIT, 500, true);
        MoneyTransaction counted = count(new Summary(0, 4000, 3500, 0, false));
        MoneyTransaction spent = cash(TransactionType.DEBIT, 1000, false);
        // Time order is sale, recount, count, spent. The last entry is a spending, not a count.
        ArrayList<MoneyTransaction> list = new ArrayList<>(Arrays.asList(sale, recount, counted, spent));

        MoneyLeftCalculation day = new MoneyLeftCalculation(list, RIEL, HistoryType.DAY_HISTORY);
        day.calculateSummary();
        MoneyLeftCalculation month = new MoneyLeftCalculation(list, RIEL, HistoryType.MONTH_HISTORY);
        month.calculateSummary();

        // The day adds the 500 recount adjustment to money in, giving 3500. The month leaves it
        // out, giving 3000.
        assertEquals(3500, day.getMoneyIn(), 0);
        assertEquals(3000, month.getMoneyIn(), 0);
        for (MoneyLeftCalculation calc : Arrays.asList(day, month)) {
            assertEquals(0, calc.getStartingCOH(), 0);
            assertEquals(-1000, calc.getMoneyOut(), 0);
            // a count before the last record still tells the money not recorded
            assertEquals(500, calc.getMoneyNotRecorded(), 0);
            assertEquals(0, calc.getEndingCOH(), 0);
            assertFalse(calc.isSummaryLastEntry());
        }
        // The summary is money in + money out + not recorded: 3500 − 1000 + 500 = 3000 for the
        // day, and 3000 − 1000 + 500 = 2500 for the month.
        assertEquals(3000, day.getSummary(), 0);
        assertEquals(2500, month.getSummary(), 0);
    }

    @Test
    public void aChosenCategoryIsFoundAgainFromWhatIsStored() {
        Context context = RuntimeEnvironment.getApplication();
        // the sub-category screens pick by name id; transactions keep the code
        for (CategoryIcon c : CategoryIcon.values()) {
            // Goes from name id to category, then from its code back to a category. The display
            // names are compared rather than the constants themselves.
            CategoryIcon picked = CategoryIcon.getCategory(c.getNameId());
            assertNotNull(c.name(), picked);
            CategoryIcon stored = CategoryIcon.getCategory(picked.getCode());
            assertNotNull(c.name(), stored);
            assertEquals(c.name(), c.getDisplayName(context), stored.getDisplayName(context));
        }
        // the main money-out screen picks by code
        for (CategoryIcon c : Arrays.asList(CategoryIcon.BUSINESS, CategoryIcon.HOUSEHOLD,
                CategoryIcon.SAVINGS_OUT, CategoryIcon.LOANS, CategoryIcon.WORK_OUT,
                CategoryIcon.FAMILY_OUT, CategoryIcon.LOAN_CREDIT_OUT)) {
            // For these categories, lookup by code gives back the very same constant.
            assertSame(c, CategoryIcon.getCategory(c.getCode()));
        }
        assertNull(CategoryIcon.getCategory(0)); // a transaction with no category
    }
}
