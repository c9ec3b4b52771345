/*
 * Takes a summary MoneyTransaction from the intent and fills the rows from its Summary. It shows a
 * save button, or hides it when opened view-only. Every amount goes through showAmount, which
 * converts from the country currency to the app currency before formatting; showMoneyLeft adds the
 * label and colour for the final figure. Saving writes the transaction through MoneyTrackerDB only
 * if it is authenticated, then clears the earlier screens of this flow and starts MainActivity
 * again. Both helpers are static and package-visible and read the currencies from MainApplication.
 */
package au.org.alririo.moneytracker.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.org.alririo.moneytracker.MainApplication;
import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.database.MoneyTrackerDB;
import au.org.alririo.moneytracker.interfaces.ReturnHomeCallback;
import au.org.alririo.moneytracker.models.MoneyTransaction;
import au.org.alririo.moneytracker.models.Summary;
import au.org.alririo.moneytracker.utils.Constants;
import au.org.alririo.moneytracker.utils.CurrencyType;
import au.org.alririo.moneytracker.utils.Formatter;
import au.org.alririo.moneytracker.utils.TransactionType;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The money left summary of a count of the cash in hand: starting cash on hand, money in,
 * money out, money not recorded and cash on hand now. A new summary is saved as today's
 * summary record; a recorded one is only viewed.
 */
public class MoneyLeftDetailsActivity extends BaseActivity implements ReturnHomeCallback {

    @BindView(R.id.activity_money_left_details_date_txt) TextView mDateTxt;
    @BindView(R.id.activity_money_left_details_start_coh_txt) TextView mStartCOHTxt;
    @BindView(R.id.activity_money_left_details_money_in_txt) TextView mMoneyInTxt;
    @BindView(R.id.activity_money_left_details_money_out_txt) TextView mMoneyOutTxt;
    @BindView(R.id.activity_money_left_details_not_recorded_lyt) LinearLayout mNotRecordedLyt;
    @BindView(R.id.activity_money_left_details_not_recorded_txt) TextView mNotRecordedTxt;
    @BindView(R.id.activity_money_left_details_end_coh_lyt) LinearLayout mEndCOHLyt;
    @BindView(R.id.activity_money_left_details_end_coh_txt) TextView mEndCOHTxt;
    @BindView(R.id.activity_money_left_details_money_left_lbl_txt) TextView mMoneyLeftLblTxt;
    @BindView(R.id.activity_money_left_details_money_left_txt) TextView mMoneyLeftTxt;
    @BindView(R.id.activity_money_left_details_save_btn) Button mSaveBtn;

    private static final String ARG_TRANSACTION = "argtransaction";
    private static final String ARG_VIEW_ONLY = "argviewonly";

    /**
     * Set once in initialise from the extras; the save button writes this same object.
     */
    private MoneyTransaction mSummaryTrans;

    public static Intent createIntent(Activity activity, MoneyTransaction summaryTrans) {
        // The two-argument form keeps the save button visible.
        return createIntent(activity, summaryTrans, false);
    }

    public static Intent createIntent(Activity activity, MoneyTransaction summaryTrans, boolean viewOnly) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_TRANSACTION, summaryTrans);
        args.putBoolean(ARG_VIEW_ONLY, viewOnly);
        Intent intent = new Intent(activity, MoneyLeftDetailsActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_left_details);
        mUnbinder = ButterKnife.bind(this);
        baseInitialise(this, this);
        initialise();
    }

    @Override
    protected void initialise() {
        mReturnHomeCallback = this;
        setupToolbar(getString(R.string.text_money_left), true);
        setStatusbarColour(R.color.white);

        Bundle arguments = getIntent().getExtras();
        // Requires the extras and the serialized transaction; createIntent always puts both keys.
        mSummaryTrans = (MoneyTransaction) arguments.getSerializable(ARG_TRANSACTION);
        // A missing flag reads as false, so the button shows unless view-only was asked for.
        mSaveBtn.setVisibility(arguments.getBoolean(ARG_VIEW_ONLY, false) ? View.GONE : View.VISIBLE);

        mDateTxt.setText(Formatter.formatDate(mSummaryTrans.getTransDate(), Constants.DATE_FMT_HISTORY));

        // The figures are kept in the country currency, laid out as MoneyLeftCalculation gives them
        Summary summary = mSummaryTrans.getSummary();
        // A null type formats the cash on hand without a sign, while money in and money out get
        // CREDIT and DEBIT.
        showAmount(mStartCOHTxt, summary.getStartDayCOH(), null);
        showAmount(mMoneyInTxt, summary.getTotalMoneyIn(), TransactionType.CREDIT);
        showAmount(mMoneyOutTxt, summary.getTotalMoneyOut(), TransactionType.DEBIT);
        // Only a count of the cash in hand tells the cash on hand now
        int countVisibility = summary.isManualSummary() ? View.VISIBLE : View.GONE;
        mNotRecordedLyt.setVisibility(countVisibility);
        mEndCOHLyt.setVisibility(countVisibility);
        // These two rows are filled even when hidden, so changing their visibility alone is enough
        // to show them.
        showAmount(mNotRecordedTxt, summary.getDifference(), TransactionType.SUMMARY);
        showAmount(mEndCOHTxt, summary.getEndDayCOH(), null);
        showMoneyLeft(mMoneyLeftLblTxt, mMoneyLeftTxt, summary.getMoneyLeft());
    }

    @Override
    protected void onResume() {
        super.onResume();
        getApp().trackScreenView(this, "MONEY_LEFT_DETAILS");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.no_menu, menu);
        return true;
    }

    @OnClick(R.id.activity_money_left_details_save_btn)
    public void onClickSaveBtn() {
        // Disabled first, so a second tap cannot add the transaction twice before the screen
        // closes.
        mSaveBtn.setEnabled(false);
        MoneyTrackerDB moneyTrackerDB = getApp().getMoneyTrackerDB();
        // When the database is not authenticated nothing is stored, but the user is still sent
        // home.
        if (moneyTrackerDB.isAuthenticated()) {
            moneyTrackerDB.addTransaction(mSummaryTrans);
        }
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity, so the earlier steps of this flow are not left behind the new home screen.
        finishAffinity();
        startActivity(MainActivity.createIntent(this));
        transitionFinishTask();
    }

    @Override
    public void onReturnHome() {
        finish();
        transitionBack();
    }

    /**
     * Shows an amount of the country currency in the app currency; a transaction type adds its sign.
     */
    static void showAmount(TextView textView, double amount, TransactionType transType) {
        // Both currencies are read from MainApplication on each call, so a changed app currency
        // shows the next time the rows are filled.
        MainApplication app = MainApplication.getInstance();
        CurrencyType appCurrency = app.getAppCurrency();
        // The sign flag is true only when a transaction type is given; that is why the start and
        // end cash on hand appear unsigned.
        textView.setText(Formatter.formatAmountInCurrency(
                CurrencyType.convertAmount(amount, app.getCountryCurrency(), appCurrency),
                appCurrency, transType, transType != null, true));
    }

    /**
     * Shows the money left (country currency) as left over or over spent.
     */
    static void showMoneyLeft(TextView labelTxt, TextView amountTxt, double moneyLeft) {
        // Zero counts as left over. For example, 0 gets the left over label in green, while -20
        // gets over spent in red. The amount itself is formatted the same way in both cases.
        boolean leftOver = moneyLeft >= 0;
        labelTxt.setText(leftOver ? R.string.text_left_over : R.string.text_over_spent);
        amountTxt.setTextColor(amountTxt.getResources().getColor(leftOver ? R.color.dirty_green : R.color.red_two));
        showAmount(amountTxt, moneyLeft, TransactionType.SUMMARY);
    }
}
