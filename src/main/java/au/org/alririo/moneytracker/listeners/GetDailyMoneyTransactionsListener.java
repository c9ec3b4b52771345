package au.org.alririo.moneytracker.listeners;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.interfaces.AppUIModeCallback;
import au.org.alririo.moneytracker.interfaces.CustomDatabaseEvents;
import au.org.alririo.moneytracker.interfaces.TransactionCompleteCallback;
import au.org.alririo.moneytracker.models.MoneyLeftCalculation;
import au.org.alririo.moneytracker.models.MoneyTransaction;
import au.org.alririo.moneytracker.models.Summary;
import au.org.alririo.moneytracker.models.TransactionSummary;
import au.org.alririo.moneytracker.utils.ApplicationUI;
import au.org.alririo.moneytracker.utils.Constants;
import au.org.alririo.moneytracker.utils.CurrencyType;
import au.org.alririo.moneytracker.utils.Formatter;
import au.org.alririo.moneytracker.utils.PaymentType;
import au.org.alririo.moneytracker.utils.TransactionType;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.GenericTypeIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import timber.log.Timber;

public class GetDailyMoneyTransactionsListener extends BaseTransactionListener implements Serializable {

    private ArrayList<Integer> mTransMoneyInCash;
    private ArrayList<Integer> mTransMoneyInCredit;
    private ArrayList<Integer> mTransMoneyOutCash;
    private ArrayList<Integer> mTransMoneyOutCredit;
    private ArrayList<Integer> mTransSummaries;
    private ArrayList<MoneyTransaction> mTransAll;

    private TextView mDailyMoneyInTxt;
    private TextView mDailyMoneyOutTxt;
    private TextView mStartingCOHLabelTxt;
    private TextView mStartingCashOnHandTxt;
    private TextView mUpdateCOHPrefixTxt;
    private TextView mFinPositionTxt;
    private TextView mSeeCalcDetailsTxt;
    private LinearLayout mStartingCashOnHandLyt;
    private LinearLayout mFinPositionLyt;
    private ImageView mFinPositionImg;
    private View mUpdatePillBtn;

    private View.OnClickListener mOnClickListenerViewCOH;
    private View.OnClickListener mOnClickListenerUpdateCOH;

    private Context mContext;
    private String mId;
    private boolean mEnableFinancialPosition;

    private TransactionCompleteCallback mTransCallback;
    private AppUIModeCallback mAppUIModeCallback;
    private CustomDatabaseEvents mDBEvents;
    private ApplicationUI mAppUIMode;
    private String mStartCOHPrefix;
    private String mEstStartCOHAmount;
    private GetDailyMoneyTransactionsListener mLastRecordedTransactionsListener;

    public GetDailyMoneyTransactionsListener(final Context context,
                                             final TextView DailyMoneyInTxt,
                                             final TextView DailyMoneyOutTxt,
                                             final LinearLayout startingCashOnHandLyt,
                                             final TextView startingCashOnHandTxt,
                                             final View updatePillBtn,
                                             final View.OnClickListener onClickListenerUpdateCOH,
                                             final View.OnClickListener onClickListenerViewCOH,
                                             final TextView startingCOHLabelTxt,
                                             final TextView updateCOHPrefixTxt,
                                             final String id,
                                             final LinearLayout finPositionLyt,
                                             final ImageView finPositionImg,
                                             final TextView finPositionTxt,
                                             final TextView seeCalcDetailsTxt,
                                             final TransactionCompleteCallback completeCallback,
                                             final CustomDatabaseEvents dbEvents) {
        super(context);

        initialise(context,
                DailyMoneyInTxt,
                DailyMoneyOutTxt,
                startingCashOnHandLyt,
                startingCashOnHandTxt,
                updatePillBtn,
                onClickListenerUpdateCOH,
                onClickListenerViewCOH,
                startingCOHLabelTxt,
                updateCOHPrefixTxt,
                id,
                finPositionLyt,
                finPositionImg,
                finPositionTxt,
                seeCalcDetailsTxt,
                completeCallback,
                dbEvents);
    }

    /**
     * Builds a listener with no views. onDataChange then only collects records and calls
     * completeCallback, which is how refreshCOHUI uses it.
     */
    public GetDailyMoneyTransactionsListener(final Context context,
                                             final TransactionCompleteCallback completeCallback,
                                             final CustomDatabaseEvents dbEvents) {
        super(context);

        initialise(context,
                null, // DailyMoneyInTxt,
                null, // DailyMoneyOutTxt,
                null, // startingCashOnHandLyt,
                null, // startingCashOnHandTxt,
                null, // updatePillBtn,
                null, // onClickListenerUpdateCOH,
                null, // onClickListenerViewCOH,
                null, // startingCOHLabelTxt,
                null, // updateCOHPrefixTxt,
                "simple constructor", // id,
                null, // finPositionLyt,
                null, // finPositionImg,
                null, // finPositionTxt,
                null, // seeCalcDetailsTxt,
                completeCallback,
                dbEvents);
    }

    /**
     * This is each ledger instances initialisation functions.
     * @param context
     * @param moneyInTxt
     * @param moneyOutTxt
     * @param startingCashOnHandLyt
     * @param startingCashOnHandTxt
     * @param updatePillBtn
     * @param onClickListenerUpdateCOH
     * @param onClickListenerViewCOH
     * @param startingCOHLabelTxt
     * @param updateCOHPrefixTxt
     */
    private void initialise(Context context,
                            TextView moneyInTxt,
                            TextView moneyOutTxt,
                            LinearLayout startingCashOnHandLyt,
                            TextView startingCashOnHandTxt,
                            View updatePillBtn,
                            View.OnClickListener onClickListenerUpdateCOH,
                            View.OnClickListener onClickListenerViewCOH,
                            TextView startingCOHLabelTxt,
                            TextView updateCOHPrefixTxt,
                            String id,
                            LinearLayout finPositionLyt,
                            ImageView finPositionImg,
                            TextView finPositionTxt,
                            TextView seeCalcDetailsTxt,
                            TransactionCompleteCallback completeCallback,
                            CustomDatabaseEvents dbEvents) {
        Timber.e(" Initialising GetDailyMoneyListener :" + id);
        mId = id;
        mContext = context;

        mTransCallback = completeCallback;
        mDBEvents = dbEvents;
        mTransMoneyInCash = new ArrayList<>();
        mTransMoneyInCredit = new ArrayList<>();
        mTransMoneyOutCash = new ArrayList<>();
        mTransMoneyOutCredit = new ArrayList<>();
        mTransSummaries = new ArrayList<>();
        mTransAll = new ArrayList<>();
        mDailyMoneyInTxt = moneyInTxt;
        mDailyMoneyOutTxt = moneyOutTxt;
        mStartingCOHLabelTxt = startingCOHLabelTxt;
        mStartingCashOnHandLyt = startingCashOnHandLyt;
        mOnClickListenerViewCOH = onClickListenerViewCOH;
        mOnClickListenerUpdateCOH = onClickListenerUpdateCOH;
        mStartingCashOnHandTxt = startingCashOnHandTxt;
        mUpdateCOHPrefixTxt = updateCOHPrefixTxt;
        mUpdatePillBtn = updatePillBtn;
        mFinPositionLyt = finPositionLyt;
        mFinPositionImg = finPositionImg;
        mFinPositionTxt = finPositionTxt;
        mSeeCalcDetailsTxt = seeCalcDetailsTxt;

        mEnableFinancialPosition = false;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Timber.e(" Key:" + dataSnapshot.getKey() + " - Child count:" + dataSnapshot.getChildrenCount());
        // Records are looked for at most three levels deep: a node counts as a record when it has
        // a "date" child, and any other node is searched one level further. Records nested deeper
        // than the third level are never read.
        for (DataSnapshot j : dataSnapshot.getChildren()) {
            // First level - date obj
            if (j.hasChild("date")) { // check if a record
                getTransactionChild(j);
            } else { // no its another obj
                if (j.hasChildren()) {
                    for (DataSnapshot k : j.getChildren()) {
                        if (k.hasChild("date")) { // get the trans info
                            getTransactionChild(k);
                        } else { // no its another obj
                            if (k.hasChildren()) {
                                for (DataSnapshot l : k.getChildren()) {
                                    if (l.hasChild("date")) { // get the trans info
                                        getTransactionChild(l);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        CurrencyType appCurrency = getApp().getAppCurrency();
        CurrencyType countryCurrency = getApp().getCountryCurrency();

        if (mDailyMoneyInTxt != null) {
            // data aval so use this
            String amount = Formatter.formatAmountInCurrency(
                    CurrencyType.convertAmount(
                            getTotalCredit(),
                            countryCurrency,
                            appCurrency),
                    appCurrency,
                    null,
                    false,
                    true);
            autoSizeSetText(mDailyMoneyInTxt,
                    amount,
                    R.dimen.daily_money_amnt_txt_size_std,
                    R.dimen.daily_money_amnt_txt_size_sml,
                    Constants.THRESHOLD_NUMBER_LENGTH);
            mDailyMoneyInTxt.setTextColor(mContext.getResources().getColor(R.color.teal));
        }

        if (mDailyMoneyOutTxt != null) {
            // data aval so use
            String amount = Formatter.formatAmountInCurrency(
                    CurrencyType.convertAmount(
                            getTotalDebit(),
                            countryCurrency,
                            appCurrency),
                    appCurrency,
                    null,
                    false,
                    true);
            autoSizeSetText(mDailyMoneyOutTxt,
                    amount,
                    R.dimen.daily_money_amnt_txt_size_std,
                    R.dimen.daily_money_amnt_txt_size_sml,
                    Constants.THRESHOLD_NUMBER_LENGTH);
            mDailyMoneyOutTxt.setTextColor(mContext.getResources().getColor(R.color.dark_brown));
        }

        if (mStartingCashOnHandTxt != null) {
            double startingCOH = getStartingCashOnHand();
            // When a summary record exists, the starting cash on hand shown is the end-of-day COH
            // of the last summary in snapshot order, and the latest adjustment amount is ignored.
            if (getLastSummaryTransction() != null) {
                startingCOH = getLastSummaryTransction().getSummary().getEndDayCOH();
            }
            mStartingCashOnHandTxt.setText(
                    Formatter.formatAmountInCurrency(
                            CurrencyType.convertAmount(
                                    startingCOH,
                                    countryCurrency,
                                    appCurrency),
                            appCurrency,
                            null,
                            false,
                            true));
            mStartingCashOnHandLyt.setClickable(true);
            mStartingCashOnHandTxt.setOnClickListener(mOnClickStartCOHListener);
        }

        // see if we need to display financial position.
        if (isEnableFinancialPosition()) {
            // if money left positive or negative
            MoneyLeftCalculation moneyLeftCalculation = new MoneyLeftCalculation(getAllTransactions(), countryCurrency);
            moneyLeftCalculation.calculateSummary();
            setFinancialPositionAmount(moneyLeftCalculation.getSummary());
        }

        if (mUpdateCOHPrefixTxt != null) {
            mUpdateCOHPrefixTxt.setOnClickListener(mOnClickStartCOHListener);
        }

        if (mUpdatePillBtn != null) {
            // The update button is hidden once a starting COH adjustment exists for today, and the
            // COH layout is enabled only then. This needs mStartingCashOnHandLyt to be set
            // whenever the button is.
            mUpdatePillBtn.setVisibility(containsStartCOHtoday() ? View.GONE : View.VISIBLE);
            mUpdatePillBtn.setOnClickListener(mOnClickStartCOHListener);
            mStartingCashOnHandLyt.setEnabled(containsStartCOHtoday());
        }

        // The callback runs last, so a caller reading totals or starting COH from this listener in
        // onCompleteSuccess sees every record of this snapshot already added.
        if (mTransCallback != null) {
            mTransCallback.onCompleteSuccess(dataSnapshot);
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        if (mTransCallback != null) {
            mTransCallback.onCancelled(databaseError);
        }
    }

    public boolean isEnableFinancialPosition() {
        return mEnableFinancialPosition;
    }

    public void setEnableFinancialPosition(boolean enableFinancialPosition) {
        mEnableFinancialPosition = enableFinancialPosition;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    /**
     * Needs mFinPositionLyt, mFinPositionImg and mFinPositionTxt to be non-null. The sign picks
     * the style: above zero is profit, below zero is loss, and exactly 0.0 is neutral.
     */
    public void setFinancialPositionAmount(double amount) {
        Timber.e(" DailyMoneyTransactionListener id:" + getId() +" - method setAmount");
        mFinPositionTxt.setText(
                Formatter.formatAmountInCurrency(
                        CurrencyType.convertAmount(
                                amount,
                                getApp().getCountryCurrency(),
                                getApp().getAppCurrency()),
                        getApp().getAppCurrency(),
                        TransactionType.SUMMARY,
                        false,
                        true));
        if (amount > 0.0) {
            // this is positive
            mFinPositionLyt.setBackground(mContext.getDrawable(R.drawable.pill_bal_pos_bg));
            mFinPositionImg.setImageDrawable(mContext.getDrawable(R.drawable.ic_profit));
            mFinPositionTxt.setTextColor(mContext.getResources().getColor(R.color.fin_position_pos));
        } else if (amount < 0.0) {
            // this is negative
            mFinPositionLyt.setBackground(mContext.getDrawable(R.drawable.pill_bal_neg_bg));
            mFinPositionImg.setImageDrawable(mContext.getDrawable(R.drawable.ic_loss));
            mFinPositionTxt.setTextColor(mContext.getResources().getColor(R.color.fin_position_neg));
        } else {
            mFinPositionLyt.setBackground(mContext.getDrawable(R.drawable.pill_bal_zero_bg));
            mFinPositionImg.setImageDrawable(mContext.getDrawable(R.drawable.ic_neutral));
            mFinPositionTxt.setTextColor(mContext.getResources().getColor(R.color.fin_position_zero));
        }
    }

    public void setAppModeCallback(AppUIModeCallback callback) {
        mAppUIModeCallback = callback;
    }

    /**
     * onclick listener for the starting cash on hand views; views today's entry if one exists,
     * otherwise opens the update.
     */
    View.OnClickListener mOnClickStartCOHListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (containsStartCOHtoday()) {
                // user can view but not update
                mOnClickListenerViewCOH.onClick(v);
            } else {
                mOnClickListenerUpdateCOH.onClick(v);
            }
        }
    };

    /**
     * reads the child and extracts the value into a transaction object
     *
     * @param jdataObj
     */
    private void getTransactionChild(DataSnapshot jdataObj) {
        if (jdataObj.hasChild("transtype")) {
            // A record is read only when it carries "transtype". The value has to be stored as an
            // integer, because the database client returns whole numbers as Long and any other
            // stored type fails this cast.
            long transType = (Long) jdataObj.child("transtype").getValue();
            MoneyTransaction moneyTransaction;
            // Summary records are mapped to TransactionSummary so that getSummary() carries the
            // end-of-day data. Every other type maps to a plain MoneyTransaction.
            if (TransactionType.SUMMARY.getCode() == transType) {
                moneyTransaction = jdataObj.getValue(TransactionSummary.class);
            } else {
                moneyTransaction = jdataObj.getValue(MoneyTransaction.class);
            }
            addTrans(moneyTransaction);
        }
    }

    /**
     * adds the transaction and records its position in the matching index
     *
     * @param dtr
     */
    private void addTrans(MoneyTransaction dtr) {
        // Each index list holds positions in mTransAll, so the transaction is appended first and
        // its position is taken as size - 1. The positions stay valid only while mTransAll is
        // appended to or is cleared together with every index list, as reset() does.
        mTransAll.add(dtr);
        int index = mTransAll.size() - 1;
        // Only CREDIT, DEBIT and SUMMARY records are indexed. Records of any other type are kept
        // in mTransAll only, so they reach getAllTransactions but no total.
        if (TransactionType.CREDIT == dtr.getTransType()) {
            if (PaymentType.CASH == dtr.getPayType()) {
                mTransMoneyInCash.add(index);
            } else {
                mTransMoneyInCredit.add(index);
            }
        } else if (TransactionType.DEBIT == dtr.getTransType()) {
            if (PaymentType.CASH == dtr.getPayType()) {
                mTransMoneyOutCash.add(index);
            } else {
                mTransMoneyOutCredit.add(index);
            }
        } else if (TransactionType.SUMMARY == dtr.getTransType()) {
            // record where this is summary indx.
            mTransSummaries.add(index);
            Timber.e(" --> add pos Summary. value:" + index);
        }

    }

    public CustomDatabaseEvents getDatabaseEvents() {
        return mDBEvents;
    }

    /**
     * returns a list(ArrayList) of all transactions
     *
     * @return
     */
    public ArrayList<MoneyTransaction> getAllTransactions() {
        return mTransAll;
    }

    /**
     * returns a list of all the summaries found
     *
     * @return
     */
    public ArrayList<Summary> getAllSummaries() {
        ArrayList<Summary> summary = new ArrayList<>();
        for (Integer index : mTransSummaries) {
            // The bounds check and null check mean a summary whose getSummary() is null is left
            // out of the result.
            if (index < mTransAll.size()) {
                if (mTransAll.get(index).getSummary() != null) {
                    summary.add(mTransAll.get(index).getSummary());
                }
            }
        }
        return summary;
    }

    public ArrayList<MoneyTransaction> getAllSummaryTransactions() {
        ArrayList<MoneyTransaction> summaries = new ArrayList<>();
        for (Integer index : mTransSummaries) {
            if (index < mTransAll.size()) {
                if (mTransAll.get(index).getSummary() != null) {
                    summaries.add(mTransAll.get(index));
                }
            }
        }
        return summaries;
    }

    /**
     * the last recorded transaction from the list of summaries found
     * @return
     */
    public MoneyTransaction getLastSummaryTransction() {
        ArrayList<MoneyTransaction> summaries = getAllSummaryTransactions();
        if ((summaries != null) && (summaries.size() > 0)) {
            return summaries.get(summaries.size() - 1);
        }
        return null;
    }

    /**
     * checks to see if there are any transactions in this category that are todays
     *
     * @return todays transaction
     */
    public boolean containsTodaysTransactions() {
        // True when any record, of any type, falls on the current day.
        for (MoneyTransaction trans : mTransAll) {
            if (DateUtils.isToday(trans.getTransDate())) {
                return true;
            }
        }
        return false;
    }

    /**
     * checks to see if there is a Starting COH (adjustment) transaction recorded today
     *
     * @return todays adjustment transaction
     */
    public boolean containsStartCOHtoday() {
        // DateUtils.isToday compares against the current day in the device's time zone, so the
        // result can change when the date or zone changes.
        for (MoneyTransaction trans : mTransAll) {
            if (DateUtils.isToday(trans.getTransDate())) {
                if (trans.isAdjustment()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * checks to see if there are any transactions in this category that are Startign COH (adjustment)
     *
     * @return adjustment or starting cash on hand transaction
     */
    public boolean containsStartCOH() {
        // True when an adjustment exists on any date, unlike containsStartCOHtoday.
        if ((mTransAll != null) && (mTransAll.size() > 0)) {
            Timber.e(" containsStartCOH [" +
                    Formatter.formatDate(System.currentTimeMillis(), "dd MMM yyyy") + "]");
            for (MoneyTransaction trans : mTransAll) {
                if (trans.isAdjustment()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * caters for getting the Starting Cash on Hand
     *
     * @return
     */
    public double getStartingCashOnHand() {
        // Scans from the newest end, so the latest adjustment added wins. It returns 0.0 both when
        // there is no adjustment and when the latest one is zero, and getAppUIMode uses
        // containsStartCOH to tell these apart.
        for (int c = mTransAll.size() - 1; c > -1; c--) {
            MoneyTransaction dtr = mTransAll.get(c);
            if (dtr.isAdjustment()) {
                return dtr.getAmount();
            }
        }
        return 0.0;
    }

    /**
     * gets the defined cash on hand textview object
     *
     * @return
     */
    public TextView getCOHText() {
        return mStartingCashOnHandTxt;
    }

    /**
     * gets the defined moneyin textview object
     *
     * @return
     */
    public TextView getDailyMoneyInTxt() {
        return mDailyMoneyInTxt;
    }

    /**
     * gets the defined moneyout textview object
     *
     * @return
     */
    public TextView getDailyMoneyOutTxt() {
        return mDailyMoneyOutTxt;
    }

    /**
     * gets the defined startingCOHLabel textview object
     *
     * @return
     */
    public TextView getStartingCOHLabelTxt() {
        return mStartingCOHLabelTxt;
    }

    /**
     * get the total MoneyOut for a selected timeframe
     *
     * @return
     */
    public double getTotalDebit() {
        // Only cash debits are counted; debits paid by credit are in mTransMoneyOutCredit and are
        // not added here.
        return getTotal(TransactionType.DEBIT, PaymentType.CASH); //TODO: Should caluclate this by adding in Credit payments not Cash only
    }

    /**
     * get the total MoneyIn for a selected timeframe
     *
     * @return
     */
    public double getTotalCredit() {
        // Only cash credits are counted; credits made by other payment types are left out.
        return getTotal(TransactionType.CREDIT, PaymentType.CASH);
    }

    /**
     * calculates the total for a given area based on the Transaction and Payment Type requested.
     *
     * @param transType   the Transaction Type required. Credit or Debit.
     * @param paymentType the Payment Type required Cash or Credit.
     * @return the total amount for the given param.
     */
    private double getTotal(TransactionType transType, PaymentType paymentType) {
        // Transaction types other than CREDIT go to the debit lists, so any non-credit type passed
        // in is treated as a debit.
        double total = 0.0;
        ArrayList<Integer> indx = null;

        if (TransactionType.CREDIT == transType) {
            // credit
            indx = (paymentType == PaymentType.CASH) ? mTransMoneyInCash : mTransMoneyInCredit;
        } else {
            // debit
            indx = (paymentType == PaymentType.CASH) ? mTransMoneyOutCash : mTransMoneyOutCredit;
        }

        // Adjustments such as a starting balance or a revised amount are left out of the total.
        // For example, cash credits of 50 and 20 plus an adjustment of 100 give 70.
        for (Integer c : indx) {
            MoneyTransaction dtr = mTransAll.get(c);
            // if a money adjustment then don't do it. (ie. Starting bal, revise amount)
            if (!dtr.isAdjustment()) {
                total += dtr.getAmount();
            }
        }
        return total;
    }

    /**
     * sets the estimated cash on hand amount into this instance var
     *
     * @param amount
     */
    public void setEstStartCOHAmount(String amount) {
        Timber.e(" Setting EstStartCOHAmount:" + amount);
        mEstStartCOHAmount = amount;
    }

    /**
     * sets the pre-fix for updating cash on hand into the instance var
     *
     * @param prefix amount
     */
    public void setStartCOHPrefix(String prefix) {
        mStartCOHPrefix = prefix;
    }

    /**
     * Needs mStartingCOHLabelTxt to be non-null, so it cannot be used on a listener built with the
     * short constructor.
     */
    public void setStartingCOHLabelText(String label) {
        mStartingCOHLabelTxt.setText(label);
    }

    /**
     * this method manages the various field displayed depending if there was a previous
     * transaction thats of type Summary, i.e. end of day where COH was accounted for.
     * <p>
     * It also caters for the mode that the app is in i.e. Advanced or Ledger mode
     * (only expenses, no COH).
     */
    public void refreshCOHUI() {
        // Three cases: with a summary record, its end-of-day COH becomes the estimate. Without
        // one, today's starting COH is used if it was entered; otherwise the last recorded
        // transactions are fetched and the mode is decided when that query returns.
        if (getLastSummaryTransction() == null) {
            // no summary transaction recorded today
            if (containsStartCOHtoday()) {
                // we found start COH
                // if user enters adjustment
                mSeeCalcDetailsTxt.setVisibility(View.VISIBLE);

                // The ledger-mode setting takes priority; the stored starting COH decides the mode
                // only when that setting is off.
                if (getApp().isRestrictedToLedgerMode()) {
                    // shared pref is set to keep this in Ledger mode always
                    mStartingCashOnHandLyt.setVisibility(View.GONE);
                    mAppUIMode = ApplicationUI.LEDGER; // regardless of user entered data.
                } else {
                    // means is set to auto-detect based on user data entry
                    if (getStartingCashOnHand() == 0.0) {
                        // ledger mode, never record COH
                        mStartingCashOnHandLyt.setVisibility(View.GONE);
                        mAppUIMode = ApplicationUI.LEDGER;
                    } else {
                        // we have start COH
                        mStartingCashOnHandLyt.setVisibility(View.VISIBLE);

                        // get the currency type
                        final CurrencyType currencyType = getApp().getAppCurrency();
                        mStartingCashOnHandTxt.setText(
                                Formatter.formatAmountInCurrency(
                                        CurrencyType.convertAmount(
                                                getStartingCashOnHand(),
                                                getApp().getCountryCurrency(),
                                                currencyType),
                                        currencyType,
                                        null,
                                        false,
                                        true));
                        mSeeCalcDetailsTxt.setVisibility(View.VISIBLE);
                        mAppUIMode = ApplicationUI.ADVANCED;
                    }
                }

                // set callback for now.
                if (mAppUIModeCallback != null) {
                    mAppUIModeCallback.onAppUIModeDetected(mAppUIMode);
                }
            } else {
                // User never entered COH for today, try and find last recorded Start COH and
                // work out this value.
                mSeeCalcDetailsTxt.setVisibility(View.INVISIBLE);

                // Get transaction listener for last recorded transaction.
                getApp().getMoneyTrackerDB().getLastRecordedTransactions(
                        mLastRecordedTransactionsListener = new GetDailyMoneyTransactionsListener(
                                mContext,
                                new TransactionCompleteCallback() {
                                    @Override
                                    public void onCompleteSuccess(DataSnapshot dataSnapshot) {
                                        // The nested listener was built with no views, so its
                                        // onDataChange only parses records and then calls back
                                        // here, and this listener's own views are updated from the
                                        // result.
                                        double startCOH =
                                                mLastRecordedTransactionsListener.getStartingCashOnHand();
                                        // The ledger-mode setting overrides whatever the fetched
                                        // data holds. A zero starting COH also means ledger mode,
                                        // because in that mode cash on hand is never recorded.
                                        if (getApp().isRestrictedToLedgerMode()) {
                                            // shared pref is set to keep this in Ledger mode always
                                            mStartingCashOnHandLyt.setVisibility(View.GONE);
                                            mAppUIMode = ApplicationUI.LEDGER; // regardless of user entered data.
                                        } else {
                                            if (startCOH == 0.0) {
                                                // ledger mode, never record COH
                                                mStartingCashOnHandLyt.setVisibility(View.GONE);
                                                mAppUIMode = ApplicationUI.LEDGER;
                                            } else {
                                                final CurrencyType currencyType =
                                                        getApp().getAppCurrency();
                                                mStartingCashOnHandTxt.setText(
                                                        Formatter.formatAmountInCurrency(
                                                                CurrencyType.convertAmount(
                                                                        mLastRecordedTransactionsListener.getStartingCashOnHand(),
                                                                        getApp().getCountryCurrency(),
                                                                        currencyType),
                                                                currencyType,
                                                                null,
                                                                false,
                                                                true));
                                                mStartingCashOnHandLyt.setVisibility(View.VISIBLE);
                                                mStartingCashOnHandTxt.setText(mEstStartCOHAmount);
                                                mUpdateCOHPrefixTxt.setText(mStartCOHPrefix);
                                                mAppUIMode = ApplicationUI.ADVANCED;
                                            }
                                        }

                                        // set callback for now.
                                        if (mAppUIModeCallback != null) {
                                            mAppUIModeCallback.onAppUIModeDetected(mAppUIMode);
                                        }
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {
                                    }

                                    @Override
                                    public void onCompleteFailure(DatabaseError databaseErro) {

                                    }
                                },
                                null
                        ));
            }
        } else {
            // we found the last summary of EOD transaction to use this for Starting COH
            MoneyTransaction lastTransaction = getLastSummaryTransction();
            // The label shows the time of the last summary, for example "4:15PM", and the
            // end-of-day COH is stored as the estimated starting amount.
            if (lastTransaction != null) {
                // set the label
                setStartingCOHLabelText(
                        mContext.getString(R.string.text_last_coh_at) + " " +
                                Formatter.formatDate(
                                        lastTransaction.getTransDate(),
                                        "h:mma")); // 4:15pm
                // set the amount
                setEstStartCOHAmount(
                        Formatter.formatAmountInCurrency(
                                lastTransaction.getSummary().getEndDayCOH(),
                                getApp().getAppCurrency()));
                mStartingCashOnHandLyt.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Used this to determine what is to be displayed in the UI. i.e. Advanced or Ledger mode.
     *
     * @return
     */
    public ApplicationUI getAppUIMode() {
        // Mode rules: ledger when restricted by the setting; otherwise ledger only when an
        // adjustment exists and the latest one is zero. With no adjustment at all the mode is
        // advanced.
        if (getApp().isRestrictedToLedgerMode()) {
            // shared pref is set to keep this in Ledger mode always
            return ApplicationUI.LEDGER; // regardless of user entered data.
        }
        // else. do auto detection of user selected data.
        if (containsStartCOH()) {
            if (getStartingCashOnHand() == 0.0) {
                return ApplicationUI.LEDGER;
            } else {
                return ApplicationUI.ADVANCED;
            }
        } else {
            // means this mode is advanced
            return ApplicationUI.ADVANCED;
        }
    }

    /**
     * Useful for debugging.
     */
    private void printIndexes() {
        Timber.e(" == Indexes ==");
        printIndex(mTransMoneyInCash, "MI-Cash");
        printIndex(mTransMoneyInCredit, "MI-Credit");
        printIndex(mTransMoneyOutCash, "MO-Cash");
        printIndex(mTransMoneyOutCredit, "MO-Credit");
    }

    /**
     * Useful for debugging.
     *
     * @param list
     * @param name
     */
    private void printIndex(ArrayList<Integer> list, String name) {
        // Prints the positions as a comma-separated list. An empty list prints only the name.
        int size = list.size();
        String joined = "";
        if (size > 0) {
            for (Integer i : list) {
                if (!joined.isEmpty()) {
                    joined += ",";
                }
                joined += i;
            }
        }
        Timber.e(" " + name + ":" + joined);
    }

    /**
     * clears the Array lists so we
     * get clean data for our BALANCEs
     */
    public void reset() {
        // All six lists are cleared together so that no index list keeps positions into a list
        // that no longer holds them. onDataChange only appends, so call this before a listener
        // reads a new snapshot, or totals count earlier records twice.
        mTransMoneyInCash.clear();
        mTransMoneyInCredit.clear();
        mTransMoneyOutCash.clear();
        mTransMoneyOutCredit.clear();
        mTransSummaries.clear();
        mTransAll.clear();
    }

    /*
     * debug method showing raw data
     */
    private void printRaw(DataSnapshot dataSnapshot) {
        // Assumes two levels of maps under the snapshot. getValue returns null when the snapshot
        // holds no data.
        GenericTypeIndicator<Map<String, Map<String, Object>>> t =
                new GenericTypeIndicator<Map<String, Map<String, Object>>>() {
                };
        Map<String, Map<String, Object>> map = dataSnapshot.getValue(t);
        if (map != null) {
            for (Map.Entry<String, Map<String, Object>> jobj : map.entrySet()) {
                Timber.e(" -> key:" + jobj.getKey());
                for (Map.Entry<String, Object> jo : jobj.getValue().entrySet()) {
                    Timber.e(" --> key:" + jo.getKey() + " = " + jo.getValue());
                }
            }
        } else {
            Timber.e(" --> NO Data");
        }
    }


}
