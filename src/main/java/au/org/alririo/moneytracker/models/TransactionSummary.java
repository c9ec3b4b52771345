/*
 * A MoneyTransaction whose type is always SUMMARY, holding a date, currency, exchange rate and
 * Summary object.
 */
package au.org.alririo.moneytracker.models;

import au.org.alririo.moneytracker.utils.CurrencyType;
import au.org.alririo.moneytracker.utils.TransactionType;

public class TransactionSummary extends MoneyTransaction {

    public TransactionSummary() {}

    /**
     * Each value is set through the inherited setters after super(false).
     */
    public TransactionSummary(final long date, final CurrencyType currencyType, final double exRate, final Summary summary) {
        super(false);
        setTransDate(date);
        setCurrency(currencyType);
        setExRate(exRate);
        setTransType(TransactionType.SUMMARY);
        setSummary(summary);
    }
}
