package au.org.alririo.moneytracker.models;

import au.org.alririo.moneytracker.MainApplication;
import au.org.alririo.moneytracker.utils.CurrencyType;
import au.org.alririo.moneytracker.utils.HistoryType;
import au.org.alririo.moneytracker.utils.PaymentType;
import au.org.alririo.moneytracker.utils.TransactionType;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Money Left Calculation
 * Algorithm to analyse monetary transactions and payment lists
 */
public class MoneyLeftCalculation {

    CurrencyType mCurrType;

    double mStartingCOH = 0;
    double mMoneyIn = 0;
    double mMoneyOut = 0;
    double mMoneyNotRecorded = 0;
    double mEndingCOH = 0;
    double mSummary = 0;

    ArrayList<MoneyTransaction> mAllTrans;
    HistoryType mHistoryType;

    public MoneyLeftCalculation (ArrayList<MoneyTransaction> allTrans, CurrencyType currencyType) {
        init (allTrans,currencyType,HistoryType.DAY_HISTORY);
    }

    public MoneyLeftCalculation (ArrayList<MoneyTransaction> allTrans, CurrencyType currencyType, HistoryType historyType) {
        init (allTrans,currencyType,historyType);
    }

    private void init (ArrayList<MoneyTransaction> allTrans, CurrencyType currencyType, HistoryType historyType) {

        this.mCurrType = currencyType;
        this.mHistoryType = historyType;

        // Sorting a copy leaves the caller's list order alone, but the entries themselves are
        // shared.
        ArrayList<MoneyTransaction> allTransCopy  = new ArrayList<>(allTrans);

        // The loop below relies on ascending date order, with index 0 as the earliest entry and
        // the last index as the latest.
        Collections.sort(allTransCopy, new MoneyTransaction.MoneyTransactionComparatorAsc());

        this.mAllTrans = allTransCopy;

    }

    public double getStartingCOH() {
        return mStartingCOH;
    }

    public double getMoneyIn() {
        return mMoneyIn;
    }

    public double getMoneyOut() {
        return mMoneyOut;
    }

    public double getMoneyNotRecorded() {
        return mMoneyNotRecorded;
    }

    public double getEndingCOH() {
        return mEndingCOH;
    }

    public double getSummary() {
        return mSummary;
    }

    public CurrencyType getDisplayCurrencyType() {
        return mCurrType;
    }
    public ArrayList<MoneyTransaction> getAllTrans() {

        return mAllTrans;
    }

    /**
     * The list is stored as given, without sorting, so pass one already in ascending date order
     * before calculateSummary.
     */
    public void setAllTrans(ArrayList<MoneyTransaction> allTrans) {
        this.mAllTrans = allTrans;
    }

    public boolean isSummaryLastEntry () {
        if (getAllTrans() != null  && getAllTrans().size() > 0) {
            MoneyTransaction mt = getAllTrans().get(getAllTrans().size()-1);
            return mt.isSummary();
        }
        return false;
    }


    /**
     * Calculates the summary of Money Left
     *
     * 1. A first entry that is an adjustment sets the starting cash on hand.
     * 2. A last entry that is a summary sets the ending cash on hand and the money not recorded.
     * 3. Any other summary sets the money not recorded.
     * 4. All other entries are added to money in or money out.
     * 5. mSummary = money in + money out + money not recorded.
     */
    public void calculateSummary() {

        // Totals are added to and never reset, so a second call on the same instance doubles money
        // in and money out. An empty list leaves every value at zero.
        for ( int i=0; i < getAllTrans().size(); i++) {

            MoneyTransaction mt = getAllTrans().get(i);

            // A lone entry only ever takes this branch. It can set starting cash or count as money
            // in or out, but never sets ending cash.
            if (i == 0) {
                // set starting cash on hand with first adjustment or add moneyIN or moneyOUT
                if (mt.isAdjustment()) {
                    // Amounts are held in the country currency, and this rate converts them to the
                    // display currency. For example, 1000 at a rate of 0.5 shows as 500. An
                    // adjustment used here is not also counted as money in.
                    this.mStartingCOH =  mt.getAmount() * CurrencyType.getExchangeRate(MainApplication.getInstance().getCountryCurrency().getCode(), getDisplayCurrencyType().getCode());
                } else {
                    updateMIMOTotals (mt);
                }
            } else if (i == getAllTrans().size() - 1) {
                // set ending with last summary or add moneyIN or moneyOUT
                if (mt.isSummary()) {
                    this.mEndingCOH = mt.getSummary().getEndDayCOH() * CurrencyType.getExchangeRate(MainApplication.getInstance().getCountryCurrency().getCode(), getDisplayCurrencyType().getCode());
                    this.mMoneyNotRecorded = mt.getSummary().getDifference() * CurrencyType.getExchangeRate(MainApplication.getInstance().getCountryCurrency().getCode(), getDisplayCurrencyType().getCode());
                } else {
                    updateMIMOTotals (mt);
                }
            } else {
                if (mt.isSummary()) {
                    // Each later summary overwrites this value, so only the latest one before the
                    // end counts.
                    this.mMoneyNotRecorded = mt.getSummary().getDifference() * CurrencyType.getExchangeRate(MainApplication.getInstance().getCountryCurrency().getCode(), getDisplayCurrencyType().getCode());
                } else {
                    updateMIMOTotals (mt);
                }
            }

        }

        // Starting and ending cash are not part of this sum.
        this.mSummary = this.mMoneyIn + this.mMoneyOut + this.mMoneyNotRecorded;

    }

    private void updateMIMOTotals (MoneyTransaction mt) {
        if (mt.isSummary() == false) {
            // Only cash entries count, and credit payments are skipped.
            if (PaymentType.CASH == mt.getPayType()) {
                if (TransactionType.CREDIT == mt.getTransType()) {
                    // CR
                    // Adjustments are not counted as money in for the month history
                    if (true == mt.isAdjustment()
                            && HistoryType.MONTH_HISTORY == mHistoryType) {
                        // don't add
                    } else {
                        this.mMoneyIn += mt.getAmount() * CurrencyType.getExchangeRate(MainApplication.getInstance().getCountryCurrency().getCode(), getDisplayCurrencyType().getCode());
                    }
                } else {
                    // DB
                    this.mMoneyOut += mt.getAmount() * CurrencyType.getExchangeRate(MainApplication.getInstance().getCountryCurrency().getCode(), getDisplayCurrencyType().getCode()) * -1;
                }
            }
        }
    }


}
