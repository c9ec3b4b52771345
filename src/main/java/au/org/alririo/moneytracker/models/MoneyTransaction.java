/*
 * A money transaction record persisted to Firebase Realtime Database: the PropertyName fields are
 * the stored keys, while @Exclude fields and accessors stay out of the mapping. Enum-like values
 * are stored as int codes or a currency short name, and each getter decodes its code once into a
 * cached private field; each setter writes both the cache and the stored code so the two agree.
 * setTransactionAmount turns an entered display amount into the country-currency amount and
 * records the rate and currency used. The date is stored only as a formatted string, and
 * getTransDate parses it to epoch milliseconds, which the date comparators sort on.
 */
package au.org.alririo.moneytracker.models;

import android.content.Context;

import au.org.alririo.moneytracker.MainApplication;
import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.utils.CategoryIcon;
import au.org.alririo.moneytracker.utils.CurrencyType;
import au.org.alririo.moneytracker.utils.DateHelper;
import au.org.alririo.moneytracker.utils.Formatter;
import au.org.alririo.moneytracker.utils.PaymentType;
import au.org.alririo.moneytracker.utils.TransactionType;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.PropertyName;
import com.google.gson.Gson;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

import timber.log.Timber;

/**
 *  Money Transaction
 */
public class MoneyTransaction implements Serializable, Comparable<MoneyTransaction> {

    @Exclude
    private static final long serialVersionUID = 1L;

    @PropertyName("summary")
    public Summary mSummary;

    @PropertyName("date")
    public String mTransDate;   // yyyyMMdd'T'HHmmssZ

    @PropertyName("currency")
    public String mCurrency;

    @PropertyName("paytype")
    public int mPayType;

    @PropertyName("transtype")
    public int mTransType;

    @PropertyName("cat")
    public int mCat;

    @PropertyName("subcat")
    public int mSubCat;

    @PropertyName("adjustment")
    public boolean mAdjustment;

    /**
     * When set through setTransactionAmount, mAmount equals mDispAmount times this value, e.g. a
     * display amount of 10 at rate 4000 gives 40000.
     */
    @PropertyName("rielrate")
    public double mRielExRate; // Rate from display currency to country currency

    @PropertyName("rielamount")
    public double mAmount;

    @PropertyName("dispamount")
    public double mDispAmount;

    @PropertyName("note")
    public String mNote;

    @PropertyName("personid")
    public String mPersonId;


    /**
     * Runtime-only name supplied by callers; MoneyTransactionByPeopleComparator sorts on it.
     */
    @Exclude
    private String mName;

    /**
     * Cache for getCurrency; filled from mCurrency on first read.
     */
    @Exclude
    private CurrencyType mCurrencyType;

    @Exclude
    private PaymentType mPaymentType;

    @Exclude
    private CategoryIcon mCategory;

    @Exclude
    private CategoryIcon mSubCategory;

    @Exclude
    private TransactionType mTransactionType;

    /**
     * Set only when setSynchronised(true) is called; never persisted.
     */
    @Exclude
    private Date mSynchroDate;

    @Exclude
    private boolean mSynchronised;

    /**
     * Constructor - That also initializes!
     */
    public MoneyTransaction() {
        // Default constructor required for calls to DataSnapshot.getValue(MoneyTransaction.class)
        init();
    }

    /**
     * Constructor - Only initializes if the flag is set.
     */
    public MoneyTransaction(boolean initialiseFlag) {
        // Passing false skips init, so mNote stays null instead of an empty string.
        if (initialiseFlag) {
            init();
        }
    }

    /**
     * Initialise
     */
    @Exclude
    public void init () {
        // Default note, so a default-constructed transaction has a non-null note until setNote
        // changes it.
        this.mNote = "";
    }

    @Exclude
    public Long getTransDate() {
        // A missing date reads as 0, which setTransactionAmount treats as "no date yet" and the
        // ascending comparator sorts first.
        if (mTransDate != null) {
            return DateHelper.convertToDate(mTransDate, "yyyyMMdd'T'HHmmssZ").getTime();
        } else {
            return 0L;
        }
    }

    @Exclude
    public String getTransDateForExport() {
        // Formats the parsed millis, so a missing date shows as the epoch date.
        return Formatter.formatDate(getTransDate(), "dd/MM/yyyy");
    }

    @Exclude
    public String getTransDateStr () {

        return mTransDate;
    }

    @Exclude
    public void setTransDate(long mTransDate) {
        Timber.e(" SET Transaction Date:" + mTransDate);
        // The formatter uses the device's default time zone; the Z pattern writes its offset, such
        // as +1000, so parsing the string recovers the same instant.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(mTransDate);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd'T'HHmmssZ");
        String dateStr = sdf.format(cal.getTime());
        Timber.e(" SET Transaction Date:" + dateStr);
        this.mTransDate = dateStr;
    }

    @Exclude
    public void setTransDateStr( String mTransDate) {

        this.mTransDate = mTransDate;
    }

    @Exclude
    public Double getAmount() {

        return mAmount;
    }

    @Exclude
    public Double getDispAmount() {

        return mDispAmount;
    }

    @Exclude
    public void setAmount( double amount) {

        this.mAmount = amount;
    }

    @Exclude
    public void setDispAmount( double dispAmount) {

        this.mDispAmount = dispAmount;
    }

    @Exclude
    public CurrencyType getCurrency() {
        // Decodes only while the cache is null; changing mCurrency directly after the first read
        // is not picked up.
        if (this.mCurrencyType == null) {
            this.mCurrencyType = CurrencyType.getCurrencyType(mCurrency);
        }

        return this.mCurrencyType;
    }

    @Exclude
    public void setCurrency(CurrencyType mCurrencyType) {
        this.mCurrencyType = mCurrencyType;
        // Keeps the stored short name in step with the cached enum; the other setters below do the
        // same with their codes.
        this.mCurrency = mCurrencyType.getShortName();
    }

    @Exclude
    public PaymentType getPayType() {
        if (this.mPaymentType == null) {
            this.mPaymentType = PaymentType.getPaymentType(mPayType);
        }

        return this.mPaymentType;
    }

    @Exclude
    public void setPayType(PaymentType paymentType) {
        this.mPaymentType = paymentType;
        this.mPayType = paymentType.getCode();
    }

    @Exclude
    public CategoryIcon getCategory() {
        if (mCategory == null) {
            this.mCategory = CategoryIcon.getCategory(mCat);
        }
        return this.mCategory;
    }

    @Exclude
    public void setCategory(CategoryIcon mCategory) {
        this.mCategory = mCategory;
        this.mCat = mCategory.getCode();
    }

    @Exclude
    public CategoryIcon getSubCategory() {
        if (mSubCategory == null) {
            this.mSubCategory = CategoryIcon.getCategory(mSubCat);
        }

        return this.mSubCategory;
    }

    @Exclude
    public void setSubCategory(CategoryIcon mCategory) {
        this.mSubCategory = mCategory;
        this.mSubCat = mCategory.getCode();
    }

    @Exclude
    public TransactionType getTransType() {
        if (mTransactionType == null) {
            this.mTransactionType = TransactionType.getTransactionType(mTransType);
        }
        return this.mTransactionType;
    }

    @Exclude
    public void setTransType(TransactionType transactionType) {
        this.mTransactionType = transactionType;
        this.mTransType = transactionType.getCode();

    }

    @Exclude
    public boolean isAdjustment() {

        return mAdjustment;
    }

    @Exclude
    public boolean isSummary() {
        // Note that TransType can be SUMMARY with a null mSummary object
        // If so don't return true.
        boolean isSummaryType = false;
        // Goes through getTransType, so the int code is decoded and cached here if it has not been
        // already.
        if (this.getTransType() == TransactionType.SUMMARY
            &&  this.mSummary != null) {
            isSummaryType = true;
        }

        return isSummaryType;
    }


    @Exclude
    public void setAdjustment(boolean mAdjustment) {
        this.mAdjustment = mAdjustment;
    }

    @Exclude
    public double getExRate() {
        return this.mRielExRate;
    }

    @Exclude
    public void setExRate(double rate) {
        this.mRielExRate = rate;
    }

    @Exclude
    public String getNote() {

        return mNote;
    }

    @Exclude
    public void setNote(String note) {
        this.mNote = note;
    }

    @Exclude
    public String getPersonId() {

        return mPersonId;
    }

    @Exclude
    public void setPersonId( String personId) {
        this.mPersonId = personId;
    }

    @Exclude
    public void setName(String personName) {
        this.mName = personName;
    }

    @Exclude
    public String getName() {

        return this.mName;
    }


    @Exclude
    public boolean isSynchronised() {
        return this.mSynchronised;
    }

    @Exclude
    public void setSynchronised( boolean syncFlag ) {

        this.mSynchronised = syncFlag;
        // Passing false clears the flag but keeps the previous sync date.
        if (syncFlag == true) {
            this.mSynchroDate = new Date();
        }
    }

    @Exclude
    // Convert display currency back to actual (recording) currency
    public void setTransactionAmount(String amountStr, CurrencyType dispCurrType) {
        setTransactionAmount(amountStr, dispCurrType,false);
    }

    @Exclude
    // Convert display currency back to actual (recording) currency
    public void setTransactionAmount(String amountStr
                                     , CurrencyType dispCurrType
                                     , boolean forceSetDate) {
        // The entered text is parsed and kept unchanged as the display amount.
        double dispAmount = Formatter.convertFormattedToDouble(amountStr);
        setDispAmount(dispAmount);
        // The rate runs from the display currency to the country currency, e.g. 2.5 entered at
        // rate 4000 stores mAmount 10000.
        double rate = CurrencyType.getExchangeRate(dispCurrType.getCode(), MainApplication.getInstance().getCountryCurrency().getCode());
        double amount = dispAmount * rate;
        setAmount(amount);

        // The date is overwritten only when forced or when none has been set, since getTransDate
        // returns 0 for a null date.
        if (forceSetDate == true || this.getTransDate() <= 0) {
            setTransDate(System.currentTimeMillis());
        }
        // Currency and rate are recorded so the stored record shows which currency was entered and
        // the rate applied.
        setCurrency(dispCurrType);
        setExRate(rate);
    }

    @Exclude
    public Date getSyncDate() {
        return this.mSynchroDate;
    }

    public Summary getSummary() {
        return this.mSummary;
    }

    public void setSummary(Summary summary) {
        this.mSummary = summary;
    }

    /**
     * Transaction Type Name
     *
     * @return Transaction Type description.
     */
    public String getTransactionTypeDescription (Context context) {
        String name;
        // For credit payments the transaction type picks owed-to-me or I-owe; any other type,
        // including summary, falls to the money-left text.
        if (PaymentType.CREDIT == this.getPayType()) {
            if (TransactionType.CREDIT == this.getTransType()) {
                name = context.getString(R.string.text_credit_i_am_owed);
            } else if (TransactionType.DEBIT == this.getTransType()) {
                name = context.getString(R.string.text_credit_i_owe);
            } else {
                name = context.getString(R.string.text_see_money_left);
            }
        } else {
            // For every non-credit payment type, only a summary gets the money-left text; all
            // other transactions read as cash.
            if (TransactionType.SUMMARY == this.getTransType()) {
                name = context.getString(R.string.text_see_money_left);
            } else {
                name = context.getString(R.string.text_cash);
            }
        }

        return name;
    }


    @Exclude
    public static MoneyTransaction deepCopy(MoneyTransaction original) {
        // Copies by a JSON round trip; Gson does not read Firebase's @Exclude, so the private
        // cached fields are carried over as well.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(original), MoneyTransaction.class);
    }

    /**
     * Money Transaction Comparator class - orders by person name
     */
    public static class MoneyTransactionByPeopleComparator implements Comparator<MoneyTransaction> {
        @Override
        public int compare(MoneyTransaction mt1, MoneyTransaction mt2) {
            String name1 = mt1.getName();
            String name2 = mt2.getName();
            // Transactions without a name sort before named ones; two unnamed compare equal.
            if (name1 == null && name2 == null) {
                return 0;
            } else if (name1 == null && name2 != null) {
                return -1;
            } else if (name1 != null && name2 == null) {
                return 1;
            } else {
                return name1.compareToIgnoreCase(name2);
            }

        }
    }


    /**
     * Money Transaction Comparator class - Preference shown for LATEST DATE on top
     */
    public static class MoneyTransactionComparatorDesc implements Comparator<MoneyTransaction> {
        @Override
        public int compare(MoneyTransaction mt1, MoneyTransaction mt2) {
            // Arguments are swapped relative to the ascending comparator, giving newest first;
            // Long.compare avoids overflow from subtracting millis.
            return Long.compare(mt2.getTransDate(), mt1.getTransDate());
        }
    }

    /**
     * Money Transaction Comparator class - Preference shown for EARLIEST DATE on top
     */
    public static class MoneyTransactionComparatorAsc implements Comparator<MoneyTransaction> {
        @Override
        public int compare(MoneyTransaction mt1, MoneyTransaction mt2) {
            return Long.compare(mt1.getTransDate(), mt2.getTransDate());
        }
    }

    /**
     * Every transaction compares equal under natural ordering, so meaningful sorting needs one of
     * the comparators above.
     */
    @Override
    public int compareTo(MoneyTransaction mt) {
        return 0;
    }



}
