/*
 * Shows how cash on hand moved over one day or one month: starting amount, money in, money out,
 * money not recorded, ending amount and money left. initialise reads the date and history type
 * from the intent and then asks the database for that period's cash records through a listener.
 * When the listener reports success, showCalculation runs a calculation over the gathered records
 * and fills the views. Failures and cancellations are only logged, so the amounts stay as the
 * layout left them. mHistoryType is set before the query starts, and showCalculation reads it
 * again.
 */
package au.org.alririo.moneytracker.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.database.MoneyTrackerDB;
import au.org.alririo.moneytracker.interfaces.ReturnHomeCallback;
import au.org.alririo.moneytracker.interfaces.TransactionCompleteCallback;
import au.org.alririo.moneytracker.listeners.GetDailyMoneyTransactionsListener;
import au.org.alririo.moneytracker.models.MoneyLeftCalculation;
import au.org.alririo.moneytracker.utils.Constants;
import au.org.alririo.moneytracker.utils.Formatter;
import au.org.alririo.moneytracker.utils.HistoryType;
import au.org.alririo.moneytracker.utils.TransactionType;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import java.util.Date;

import timber.log.Timber;

/**
 * Quick summary of the money left over a day or a month, calculated from its records
 * with MoneyLeftCalculation.
 */
public class SeeMoneyLeftDetailsActivity extends BaseActivity implements ReturnHomeCallback {

    @BindView(R.id.activity_see_money_left_details_date_txt) TextView mDateTxt;
    @BindView(R.id.activity_see_money_left_details_start_coh_txt) TextView mStartCOHTxt;
    @BindView(R.id.activity_see_money_left_details_money_in_txt) TextView mMoneyInTxt;
    @BindView(R.id.activity_see_money_left_details_money_out_txt) TextView mMoneyOutTxt;
    @BindView(R.id.activity_see_money_left_details_not_recorded_lyt) LinearLayout mNotRecordedLyt;
    @BindView(R.id.activity_see_money_left_details_not_recorded_txt) TextView mNotRecordedTxt;
    @BindView(R.id.activity_see_money_left_details_end_coh_lyt) LinearLayout mEndCOHLyt;
    @BindView(R.id.activity_see_money_left_details_end_coh_txt) TextView mEndCOHTxt;
    @BindView(R.id.activity_see_money_left_details_money_left_lbl_txt) TextView mMoneyLeftLblTxt;
    @BindView(R.id.activity_see_money_left_details_money_left_txt) TextView mMoneyLeftTxt;

    private static final String ARG_DATE = "argdate";
    private static final String ARG_HISTORY_TYPE = "arghistorytype";

    /**
     * In month mode, only the month and year of this date are shown.
     */
    private Date mDate;
    private HistoryType mHistoryType;
    /**
     * Kept as a field because showCalculation reads the loaded records back from it once the query
     * succeeds.
     */
    private GetDailyMoneyTransactionsListener mGetTransactionsListener;

    /**
     * Defaults to today and a single day's history.
     */
    public static Intent createIntent(Activity activity) {
        return createIntent(activity, new Date(), HistoryType.DAY_HISTORY);
    }

    public static Intent createIntent(Activity activity, Date date, HistoryType historyType) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DATE, date);
        args.putSerializable(ARG_HISTORY_TYPE, historyType);
        Intent intent = new Intent(activity, SeeMoneyLeftDetailsActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_money_left_details);
        mUnbinder = ButterKnife.bind(this);
        baseInitialise(this, this);
        initialise();
    }

    @Override
    protected void initialise() {
        mReturnHomeCallback = this;
        setupToolbar(getString(R.string.text_money_left), R.drawable.ic_cancel_black);
        setStatusbarColour(R.color.white);

        Bundle arguments = getIntent().getExtras();
        // A missing history type reads back as null, and null is treated as a day below, both for
        // the date format and for the query.
        mDate = (Date) arguments.getSerializable(ARG_DATE);
        mHistoryType = (HistoryType) arguments.getSerializable(ARG_HISTORY_TYPE);
        // For a month, the "MMMM yyyy" pattern shows the full month name and four-digit year; a
        // day uses the app's default date format.
        mDateTxt.setText(Formatter.formatDate(mDate,
                HistoryType.MONTH_HISTORY == mHistoryType ? "MMMM yyyy" : Constants.DATE_FMT_DEFAULT));

        // Only onCompleteSuccess draws the summary; the other two paths log and leave every amount
        // view untouched.
        mGetTransactionsListener = new GetDailyMoneyTransactionsListener(this, new TransactionCompleteCallback() {
            @Override
            public void onCompleteSuccess(DataSnapshot dataSnapshot) {
                showCalculation();
            }

            @Override
            public void onCompleteFailure(DatabaseError databaseError) {
                Timber.e(" GetDailyMoneyTransactionsListener:onCompleteFailure");
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Timber.e(" GetDailyMoneyTransactionsListener:onCancelled");
            }
        }, null);

        // The same history type that picked the date format chooses between the month query and
        // the day query.
        MoneyTrackerDB moneyTrackerDB = getApp().getMoneyTrackerDB();
        if (HistoryType.MONTH_HISTORY == mHistoryType) {
            moneyTrackerDB.getCashTransactionsForMonth(mDate, mGetTransactionsListener);
        } else {
            moneyTrackerDB.getDayCashTransactions(mDate, mGetTransactionsListener);
        }
    }

    private void showCalculation() {
        // Calculated in the country currency, shown in the app currency
        MoneyLeftCalculation calculation = new MoneyLeftCalculation(
                mGetTransactionsListener.getAllTransactions(), getApp().getCountryCurrency(), mHistoryType);
        calculation.calculateSummary();

        // Starting and ending cash on hand are shown with no transaction type, money in as CREDIT
        // and money out as DEBIT.
        MoneyLeftDetailsActivity.showAmount(mStartCOHTxt, calculation.getStartingCOH(), null);
        MoneyLeftDetailsActivity.showAmount(mMoneyInTxt, calculation.getMoneyIn(), TransactionType.CREDIT);
        MoneyLeftDetailsActivity.showAmount(mMoneyOutTxt, calculation.getMoneyOut(), TransactionType.DEBIT);
        // Only a count of the cash in hand (a summary record) tells the money not recorded,
        // and only a count as the last record tells the cash on hand now
        boolean counted = calculation.isSummaryLastEntry();
        // The not-recorded row shows when a count closes the records or the difference is nonzero:
        // with no closing count and 0 not recorded it is hidden, with no closing count and 5 not
        // recorded it is shown.
        mNotRecordedLyt.setVisibility(counted || calculation.getMoneyNotRecorded() != 0 ? View.VISIBLE : View.GONE);
        mEndCOHLyt.setVisibility(counted ? View.VISIBLE : View.GONE);
        // Amounts are written whether or not their rows are visible; only visibility depends on
        // the closing count.
        MoneyLeftDetailsActivity.showAmount(mNotRecordedTxt, calculation.getMoneyNotRecorded(), TransactionType.SUMMARY);
        MoneyLeftDetailsActivity.showAmount(mEndCOHTxt, calculation.getEndingCOH(), null);
        // getSummary and the other getters are read only after calculateSummary has run above.
        MoneyLeftDetailsActivity.showMoneyLeft(mMoneyLeftLblTxt, mMoneyLeftTxt, calculation.getSummary());
    }

    @Override
    protected void onResume() {
        super.onResume();
        getApp().trackScreenView(this, "SEE_MONEY_LEFT_DETAILS");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.no_menu, menu);
        return true;
    }

    @Override
    public void onReturnHome() {
        finish();
        transitionFinishTask();
    }
}
