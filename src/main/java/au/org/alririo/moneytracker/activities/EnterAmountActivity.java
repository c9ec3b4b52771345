/*
 * Shows a number pad on which the user types a money amount in USD or a local currency, then hands
 * that amount to the next step of a flow chosen by the launching intent. The static createIntent
 * builders pack the extras, and initialise reads them to set the currency, instruction, upper
 * limit and whether one or two action buttons appear. Each key press goes through
 * KeypadClickListener, which edits the text in mAmountTxt, checks it against the limit and decimal
 * rules, and calls updateAmountUI to reformat it and show the converted amount.
 * CurrencyButtonToggle changes mCurrencyType, which every later parse and format reads. On submit,
 * the text in mAmountTxt is the amount copied into mTransaction, saved, or passed to the next
 * activity.
 */
package au.org.alririo.moneytracker.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.org.alririo.moneytracker.MainApplication;
import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.database.MoneyTrackerDB;
import au.org.alririo.moneytracker.fragments.FragCredit;
import au.org.alririo.moneytracker.interfaces.CustomDialogCallback;
import au.org.alririo.moneytracker.interfaces.GetPeopleCallback;
import au.org.alririo.moneytracker.interfaces.ReturnHomeCallback;
import au.org.alririo.moneytracker.interfaces.ToggleButton;
import au.org.alririo.moneytracker.interfaces.TransactionCompleteCallback;
import au.org.alririo.moneytracker.listeners.GetDailyMoneyTransactionsListener;
import au.org.alririo.moneytracker.listeners.GetPeopleListener;
import au.org.alririo.moneytracker.models.MoneyTransaction;
import au.org.alririo.moneytracker.models.People;
import au.org.alririo.moneytracker.models.Summary;
import au.org.alririo.moneytracker.models.TransactionSummary;
import au.org.alririo.moneytracker.utils.CategoryIcon;
import au.org.alririo.moneytracker.utils.ConfirmDialog;
import au.org.alririo.moneytracker.utils.Constants;
import au.org.alririo.moneytracker.utils.CurrencyType;
import au.org.alririo.moneytracker.utils.Formatter;
import au.org.alririo.moneytracker.utils.PaymentType;
import au.org.alririo.moneytracker.utils.SnackbarUtils;
import au.org.alririo.moneytracker.utils.ToggleButtonCollection;
import au.org.alririo.moneytracker.utils.TransactionType;
import au.org.alririo.moneytracker.utils.UserFlowType;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Implements ReturnHomeCallback and registers itself as mReturnHomeCallback in initialise, so the
 * base class can route a return-home request to onReturnHome.
 */
public class EnterAmountActivity extends BaseActivity implements ReturnHomeCallback
{
    /**
     * Intent extra keys shared by the createIntent builders and by initialise; a key renamed on
     * one side alone falls back to the getString/getDouble/getBoolean default on the other.
     */
    public static final String ARG_INSTRUCTION_TEXT = "argtitletext";
    public static final String ARG_CASH = "argenablecash";
    public static final String ARG_CREDIT = "argenablecredit";
    public static final String ARG_ACTION_TITLE = "argactiontitle";
    public static final String ARG_TRANSACTION = "argtransaction";
    public static final String ARG_USER_FLOW = "arguserflow";
    public static final String ARG_MAX_AMOUNT = "argmaxamount";
    public static final String ARG_ALLOW_ZERO = "argallowzero";
    public static final String ARG_START_AMOUNT = "argstartamount";

    @BindView(R.id.activity_enter_amount_instruction_txt)TextView mInstructionTxt;
    @BindView(R.id.activity_enter_amount_display_txt) TextView mAmountTxt;
    @BindView(R.id.activity_enter_amount_action_btns_lyt) FrameLayout mActionBtnsLyt;
    @BindView(R.id.activity_enter_amount_credit_btn) Button mDoneCreditBtn;
    @BindView(R.id.activity_enter_amount_cash_btn) Button mDoneCashBtn;
    @BindView(R.id.activity_enter_amount_single_btn) Button mSingleButton;
    @BindView(R.id.activity_enter_amount_currency_img) ImageView mCurrencyTxt;
    @BindView(R.id.enter_amount_riel_pill_lyt) LinearLayout mRielPillLyt;
    @BindView(R.id.enter_amount_usd_pill_lyt) LinearLayout mUSDPillLyt;
    @BindView(R.id.enter_amount_dec_txt) TextView mDecBtn;
    @BindView(R.id.enter_amount_riel_flag) ImageView mRielFlag;
    @BindView(R.id.enter_amount_khr_txt) TextView mKhrTxt;
    /**
     * Shows the entered amount converted into the other currency. It is hidden for Country.PH in
     * initialise but is still filled by updateAmountUI.
     */
    @BindView(R.id.activity_enter_alt_amount_display_txt) TextView mAltAmountTxt;

    private String mActionBarTitle;
    private boolean mEnableCash, mEnableCredit;
    private CurrencyType mCurrencyType;
    private UserFlowType mUserFlow;
    private MainApplication.Country mCountry;
    /**
     * Digit key view ids in order, so an array index is also the digit that key types; initialise
     * and toggleNumericBtns both depend on that order.
     */
    private int[] mKeypadBtns = {R.id.enter_amount_0_txt, R.id.enter_amount_1_txt, R.id.enter_amount_2_txt,
            R.id.enter_amount_3_txt, R.id.enter_amount_4_txt, R.id.enter_amount_5_txt,
            R.id.enter_amount_6_txt, R.id.enter_amount_7_txt, R.id.enter_amount_8_txt, R.id.enter_amount_9_txt};
    /**
     * Holds the two currency pills. The CurrencyButtonToggle items call back into it when tapped.
     */
    private ToggleButtonCollection mCurrencyButtonCollection;
    private GestureDetector mGestureDetector;
    /**
     * Shared by the EDIT_COH and SEE_MONEY_LEFT flows. Their success callbacks read totals and
     * summary transactions back from this field, so it is assigned before each
     * getDayCashTransactions query starts.
     */
    private GetDailyMoneyTransactionsListener mGetDailyMoneyTransactionsListener;
    /**
     * Upper limit from ARG_MAX_AMOUNT, 0 meaning none was given. The keypad converts it whenever
     * the selected currency differs from the country currency, so it is held in that local
     * currency.
     */
    private double mMaxAmountRiel;
    private boolean mDecSepPressed, mAllowZero;
    /**
     * The transaction being built or edited; its amount, currency and pay type are overwritten
     * from the display when the user submits.
     */
    private MoneyTransaction mTransaction;
    /**
     * Filled from a string resource in initialise and used when the intent gives no instruction
     * text.
     */
    private String DEFAULT_INSTRUCTION_TEXT;

    /**
     * Builder for the cash/credit flow: it always sets UserFlowType.CASH_CREDIT, no limit (0), no
     * zero amount, and lets the caller choose which of the cash and credit buttons work.
     */
    @SuppressWarnings("ConstantConditions")
    public static Intent createIntent(Activity activity, MoneyTransaction transaction, String actionBarTitle,
                               String instructionText, boolean enableCash, boolean enableCredit) {

        Bundle argBundle = new Bundle();
        argBundle.putString(ARG_INSTRUCTION_TEXT, instructionText);
        argBundle.putBoolean(ARG_CASH, enableCash);
        argBundle.putBoolean(ARG_CREDIT, enableCredit);
        argBundle.putString(ARG_ACTION_TITLE, actionBarTitle);
        argBundle.putSerializable(ARG_TRANSACTION, transaction);
        argBundle.putSerializable(ARG_USER_FLOW, UserFlowType.CASH_CREDIT);
        // A limit of 0 makes the keypad fall back to its fixed per-currency caps.
        argBundle.putDouble(ARG_MAX_AMOUNT, 0);
        argBundle.putBoolean(ARG_ALLOW_ZERO, false);
        argBundle.putDouble(ARG_START_AMOUNT, 0); //Default starting amount
        Intent intent = new Intent(activity, EnterAmountActivity.class);
        intent.putExtras(argBundle);
        return intent;
    }

    /**
     * Builder for single-button flows: both cash and credit flags are false, so in dual mode
     * neither button could be enabled; the flow type picks the button label and action instead.
     */
    @SuppressWarnings("ConstantConditions")
    public static Intent createIntent(Activity activity, MoneyTransaction transaction, String actionBarTitle,
                               String instructionText, UserFlowType userFlowType, double maxAmountRiel, boolean allowZero) {

        Intent intent = new Intent(activity, EnterAmountActivity.class);
        Bundle argBundle = new Bundle();

        argBundle.putString(ARG_INSTRUCTION_TEXT, instructionText);
        argBundle.putBoolean(ARG_CASH, false);
        argBundle.putBoolean(ARG_CREDIT, false);
        argBundle.putString(ARG_ACTION_TITLE, actionBarTitle);
        argBundle.putSerializable(ARG_TRANSACTION, transaction);
        argBundle.putSerializable(ARG_USER_FLOW, userFlowType);
        argBundle.putDouble(ARG_MAX_AMOUNT, maxAmountRiel);
        argBundle.putBoolean(ARG_ALLOW_ZERO, allowZero);
        argBundle.putDouble(ARG_START_AMOUNT, 0);
        intent.putExtras(argBundle);
        return intent;
    }

    /**
     * Same as the previous builder, plus a starting amount stored under ARG_START_AMOUNT.
     */
    @SuppressWarnings("ConstantConditions")
    public static Intent createIntent(Activity activity, MoneyTransaction transaction, String actionBarTitle,
                                      String instructionText, UserFlowType userFlowType, double maxAmountRiel,
                                      double startingOnHand, boolean allowZero) {

        Intent intent = new Intent(activity, EnterAmountActivity.class);
        Bundle argBundle = new Bundle();

        argBundle.putString(ARG_INSTRUCTION_TEXT, instructionText);
        argBundle.putBoolean(ARG_CASH, false);
        argBundle.putBoolean(ARG_CREDIT, false);
        argBundle.putString(ARG_ACTION_TITLE, actionBarTitle);
        argBundle.putSerializable(ARG_TRANSACTION, transaction);
        argBundle.putSerializable(ARG_USER_FLOW, userFlowType);
        argBundle.putDouble(ARG_MAX_AMOUNT, maxAmountRiel);
        argBundle.putBoolean(ARG_ALLOW_ZERO, allowZero);
        argBundle.putDouble(ARG_START_AMOUNT, startingOnHand);
        intent.putExtras(argBundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_amount);
        // ButterKnife binding must run before initialise, which reads every @BindView field; the
        // unbinder is kept for the base class.
        mUnbinder = ButterKnife.bind(this);
        baseInitialise(this, this);
        initialise();
    }

    /**
     * Reads the intent extras, sets up the action buttons, currency pills, keypad and backspace,
     * then shows any amount already in the passed transaction. The order matters: mCurrencyType is
     * settled before the pills are toggled and before the decimal key is enabled or disabled.
     */
    @Override
    protected void initialise()
    {
        // Long presses on the activity background only write a log line; onTouchEvent forwards
        // every touch here.
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            public void onLongPress(MotionEvent e) {
                Log.e("", "Longpress detected");

            }
        });

        mCountry = getApp().getAppCountry();
        Bundle extras = getIntent().getExtras();
        DEFAULT_INSTRUCTION_TEXT = getString(R.string.enter_amount_howmuchwasit);

        if(extras != null)
        {
            mTransaction = (MoneyTransaction)extras.getSerializable(ARG_TRANSACTION);
            // An existing transaction with a positive amount keeps its own currency; a new or
            // zero-amount one starts in the app currency.
            if(mTransaction != null && mTransaction.getAmount() > 0) {
                mCurrencyType = mTransaction.getCurrency();
            }
            else {
                mCurrencyType = getApp().getAppCurrency();
            }
            mInstructionTxt.setText(extras.getString(ARG_INSTRUCTION_TEXT, DEFAULT_INSTRUCTION_TEXT));
            mMaxAmountRiel = extras.getDouble(ARG_MAX_AMOUNT, 0);
            mAllowZero = extras.getBoolean(ARG_ALLOW_ZERO, false);
            // May be null if the extra is missing; every comparison below puts the constant first,
            // and onResume checks for null before tracking.
            mUserFlow = (UserFlowType)extras.getSerializable(ARG_USER_FLOW);

            // Cash/credit flow: one button if exactly one of cash or credit is enabled, two
            // buttons if both or neither are.
            if(UserFlowType.CASH_CREDIT == mUserFlow)
            {
                mEnableCash = isCashEnabled(extras);
                mEnableCredit = isCreditEnabled(extras);

                // True exactly when one of the two flags is set, the same as mEnableCash !=
                // mEnableCredit.
                if((mEnableCash && !mEnableCredit) || (!mEnableCash && mEnableCredit))
                {
                    // This branch reads the category of the passed transaction, so callers of the
                    // cash/credit builder supply one.
                    CategoryIcon category = mTransaction.getCategory();
                    if(mEnableCash && !mEnableCredit) {
                        // For these categories the single cash button is labelled with the generic
                        // next text rather than the cash text; it still submits as CASH.
                        if (CategoryIcon.GIFT == category
                                || CategoryIcon.LOAN == category
                                || CategoryIcon.LOANS_OUT == category
                                || CategoryIcon.TONGTIN == category
                                || CategoryIcon.TONGTIN_OUT == category
                                || CategoryIcon.SAVINGS_OUT == category) {

                            mSingleButton.setText(getString(R.string.text_next));
                        } else {
                            mSingleButton.setText(getString(R.string.text_cash));
                        }
                    }
                    else {
                        mSingleButton.setText(getString(R.string.text_credit));
                    }

                    // The listener checks the flags again when tapped, so it submits CASH or
                    // CREDIT to match the label chosen above.
                    mSingleButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mEnableCash && !mEnableCredit) {
                                doneAddNote(PaymentType.CASH);
                            }
                            else if(!mEnableCash && mEnableCredit) {
                                doneAddNote(PaymentType.CREDIT);
                            }
                        }
                    });
                    singleActionButtonMode();
                }
                else {
                    // Dual mode: each button submits with its own payment type.
                    // enableActionButtons later enables each one only if its flag is set.
                    mDoneCashBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doneAddNote(PaymentType.CASH);
                        }
                    });

                    mDoneCreditBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doneAddNote(PaymentType.CREDIT);
                        }
                    });

                    // For a debit transaction the credit button is relabelled with the I-owe
                    // wording; its action is unchanged.
                    if(mTransaction != null && TransactionType.DEBIT == mTransaction.getTransType()) {
                        mDoneCreditBtn.setText(getString(R.string.enter_amount_credit_i_owe_btn));
                    }
                    dualActionButtonMode();

                }
            }
            else {
                // Every other flow gets a single button whose label and action come from
                // resolveSingleActionButtonUserFlow.
                resolveSingleActionButtonUserFlow(mUserFlow);
                singleActionButtonMode();
                // Handle edit flows
                if(UserFlowType.EDIT_CREDIT_AMOUNT == mUserFlow
                        && mTransaction != null && mTransaction.getAmount() > 0)
                {
                    // Editing a credit amount forces the transaction's own currency, even if the
                    // code above picked the app currency.
                    mCurrencyType = mTransaction.getCurrency();
                    String transText = String.valueOf(mTransaction.getDispAmount());

                    // If USD whole amount remove the decimal
                    if(transText.endsWith(".0") &&
                            (CurrencyType.USD == mCurrencyType || CurrencyType.PHP == mCurrencyType)) {
                        // Example: a display amount of 25.0 in USD becomes "25", so the keypad
                        // starts without a decimal point.
                        transText = transText.replace(".0","");
                    }
                    // formatDecimal is false here. After the trim above, whole USD/PHP amounts
                    // reach updateAmountUI without a trailing ".0".
                    updateAmountUI(transText, mCurrencyType, false);
                }
            }

            // May be null when the extra is missing; it is passed to setupToolbar as it is.
            mActionBarTitle = extras.getString(ARG_ACTION_TITLE);
            if(mTransaction != null && mTransaction.getAmount() > 0) {
                // The check uses getAmount, while the screen shows getDispAmount; only the sign
                // matters for enabling.
                enableActionButtons(String.valueOf(mTransaction.getAmount()));
            }
            else {
                disableActionButtons();
            }
        }
        else {
            // With no extras the screen falls back to the default instruction and the country
            // currency, and leaves the buttons off until a key is pressed.
            mInstructionTxt.setText(DEFAULT_INSTRUCTION_TEXT);
            mCurrencyType = getApp().getCountryCurrency();
            disableActionButtons();
        }

        // Setup buttons collection
        mCurrencyButtonCollection = new ToggleButtonCollection();
        // USD is always the first pill. The second pill reuses the same layout, with its flag and
        // label set for PHP or RIEL depending on the app country.
        mCurrencyButtonCollection.addButton(new CurrencyButtonToggle(mUSDPillLyt, CurrencyType.USD.getShortName()));
        if(getApp().getAppCountry() == MainApplication.Country.PH) {
            mCurrencyButtonCollection.addButton(new CurrencyButtonToggle(mRielPillLyt, CurrencyType.PHP.getShortName()));
            mRielFlag.setImageDrawable(getDrawable(R.drawable.ic_ph));
            mKhrTxt.setText(CurrencyType.PHP.getShortName());
            // For Country.PH the converted amount line is hidden; it stays visible for every other
            // country.
            mAltAmountTxt.setVisibility(View.INVISIBLE);
        }
        else {
            mCurrencyButtonCollection.addButton(new CurrencyButtonToggle(mRielPillLyt, CurrencyType.RIEL.getShortName()));
            mRielFlag.setImageDrawable(getDrawable(R.drawable.ic_kh));
            mKhrTxt.setText(CurrencyType.RIEL.getShortName());
            mAltAmountTxt.setVisibility(View.VISIBLE);
        }
        Timber.e(" amount:"+mAmountTxt.getText().toString());
        // Turns on the pill whose tag matches the chosen currency's short name.
        // CurrencyButtonToggle.toggle(true) runs its onClick, which sets mCurrencyType and the key
        // states again from the current display.
        mCurrencyButtonCollection.toggleButtonOn(mCurrencyType.getShortName(), false);
        // Lets the base class call onReturnHome on this screen.
        mReturnHomeCallback = this;
        setupToolbar(mActionBarTitle, true);
        setStatusbarColour(R.color.white);

        // Setup keypad
        for(int i=0; i<mKeypadBtns.length; i++) {
            // The label and the value typed both come from i, so key order in mKeypadBtns decides
            // which digit each key enters.
            TextView numpadBtn = findViewById(mKeypadBtns[i]);
            numpadBtn.setText(String.valueOf(i));
            numpadBtn.setOnClickListener(
                    new KeypadClickListener(this, String.valueOf(i), mAmountTxt, false, false));
        }

        // Handle decimal separate
        mDecBtn.setOnClickListener(new KeypadClickListener(this, mDecBtn.getText().toString(), mAmountTxt, false, true));
        // RIEL amounts are whole numbers only, so the decimal key starts disabled for that
        // currency.
        if(CurrencyType.RIEL == mCurrencyType) {
            mDecBtn.setEnabled(false);
        }
        // Handle backspace
        RelativeLayout backspaceBtnRl = findViewById(R.id.enter_amount_bs_txt);
        // The backspace key is a RelativeLayout outside mKeypadBtns, so toggleNumericBtns never
        // disables it and the user can always delete.
        backspaceBtnRl.setOnClickListener(
                new KeypadClickListener(this, "x", mAmountTxt, true, false));
        // A long press clears the amount to zero and re-enables all digit keys. The decimal key is
        // re-enabled only for currencies other than RIEL.
        backspaceBtnRl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mAmountTxt.setText("0");
                updateAmountUI("0", mCurrencyType, false);
                // With mAllowZero false, "0" leaves the action buttons disabled; with it true they
                // are enabled.
                enableActionButtons("0");
                toggleNumericBtns(true, CurrencyType.RIEL != mCurrencyType);
                return true;
            }
        });

        // Check if an transaction had been passed in and default to the transaction
        // amount value
        if(mTransaction != null && mTransaction.getAmount() > 0) {
            // Shows the passed transaction's amount formatted for its currency. updateAmountUI
            // then formats it again with formatDecimal set, so a value such as 12.0 uses the
            // pattern without forced decimals.
            mAmountTxt.setText(Formatter.formatAmountInCurrency(
                    Formatter.convertFormattedToDouble(
                            String.valueOf(mTransaction.getDispAmount())),
                    mTransaction.getCurrency(),
                    null,
                    false,
                    true));
            updateAmountUI(String.valueOf(
                    mTransaction.getDispAmount()),
                    mCurrencyType, true);
        }
    }

    /**
     * Turns off all three action buttons, whichever mode is showing, so no hidden button keeps an
     * enabled state.
     */
    private void disableActionButtons() {
            mDoneCreditBtn.setEnabled(false);
            mDoneCashBtn.setEnabled(false);
            mSingleButton.setEnabled(false);
    }

    /**
     * Enables or disables the ten digit keys together and sets the decimal key on its own;
     * backspace is not touched.
     */
    private void toggleNumericBtns(boolean on, boolean decEnabled) {
        for(int i=0; i<mKeypadBtns.length; i++) {
            TextView numpadBtn = findViewById(mKeypadBtns[i]);
            numpadBtn.setEnabled(on);
        }
        mDecBtn.setEnabled(decEnabled);
    }

    private void singleActionButtonMode() {
        mDoneCreditBtn.setVisibility(View.GONE);
        mDoneCashBtn.setVisibility(View.GONE);
        mSingleButton.setVisibility(View.VISIBLE);
    }

    private void dualActionButtonMode() {
        mDoneCreditBtn.setVisibility(View.VISIBLE);
        mDoneCashBtn.setVisibility(View.VISIBLE);
        mSingleButton.setVisibility(View.GONE);
    }

    /**
     * Resolve the single action button logic.
     * Sets the action button label and its click
     * handling for the given user flow.
     *
     * @param userFlowType the user flow the button acts for
     */
    private void resolveSingleActionButtonUserFlow(final UserFlowType userFlowType) {
        // Labels the single button from the flow and, when tapped, runs the branch matching the
        // flow code. Most branches start a query or another activity; flows not listed do nothing
        // except disable the buttons.
        String singleBtnTxt = userFlowType.getSingleButtonLabel(this);
        mSingleButton.setText(singleBtnTxt);
        mSingleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning the buttons off first blocks a second tap while a database query or
                // activity launch is pending; onResume or the failure callback turns them back on.
                disableActionButtons();

                switch(userFlowType.getCode()) {
                    // Both flows record the cash on hand; only flow 12 also updates today's summaries
                    case Constants.FLOW_TYPE_UPDATE_COH:
                    case Constants.FLOW_TYPE_EDIT_COH:
                        // finalAmount is false here, unlike in doneAddNote.
                        updateTransaction(PaymentType.CASH, false);
                        // The write happens only when the database reports an authenticated user;
                        // the dialog below is shown either way.
                        updateDatabase();
                        // Read from the display text after updateTransaction, so the dialog and
                        // any summary updates use the same number the transaction now holds.
                        double cashOnHand = Formatter.convertFormattedToDouble(mAmountTxt.getText().toString());
                        if(userFlowType.getCode() == UserFlowType.EDIT_COH.getCode()) {
                            MoneyTrackerDB moneyTrackerDB = getApp().getMoneyTrackerDB();
                            TransactionCompleteCallback transactionCompleteCallback = new TransactionCompleteCallback() {
                                @Override
                                public void onCompleteSuccess(DataSnapshot dataSnapshot) {
                                    // Each summary transaction of today gets the new starting cash
                                    // value and is written back. A null list means nothing is
                                    // updated.
                                    List<MoneyTransaction> dailySummaryTransactions = mGetDailyMoneyTransactionsListener.getAllSummaryTransactions();
                                    if(dailySummaryTransactions != null) {
                                        for(MoneyTransaction trans : dailySummaryTransactions) {
                                            trans.mSummary.mStartDayCOH = cashOnHand;
                                            moneyTrackerDB.addTransaction(trans);
                                        }
                                    }
                                }

                                @Override
                                public void onCompleteFailure(DatabaseError databaseError) {
                                    // Only a snackbar is shown; the success dialog below has
                                    // already been opened.
                                    SnackbarUtils.showSnackbarDuration(mActionBtnsLyt,
                                            getString(R.string.text_server_error), Snackbar.LENGTH_SHORT);
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {

                                }
                            };

                            // The query runs in the background; the confirmation dialog is shown
                            // right away and does not wait for the summaries to be rewritten.
                            mGetDailyMoneyTransactionsListener = new GetDailyMoneyTransactionsListener(EnterAmountActivity.this,
                                    transactionCompleteCallback, null);
                            long currTimeMillis = System.currentTimeMillis();
                            moneyTrackerDB.getDayCashTransactions(new Date(currTimeMillis), mGetDailyMoneyTransactionsListener);
                        }

                        // The dialog's close button runs mUpdateCashOnHandCallback, which clears
                        // the task and returns to the main screen.
                        String cashOnHandTxt = getString(R.string.text_starting_cash_on_hand_2);
                        ConfirmDialog cashOnHandDialog = new ConfirmDialog(
                                EnterAmountActivity.this,
                                null,
                                getString(R.string.text_close),
                                mUpdateCashOnHandCallback,
                                getDrawable(R.drawable.ic_success), false);
                        // Formats the amount in the selected currency, using the transaction type.
                        cashOnHandDialog.setText(
                                getString(R.string.text_recorded),
                                null,
                                Formatter.formatAmountInCurrency(
                                        cashOnHand,
                                        mCurrencyType,
                                        mTransaction.getTransType(), false),
                                cashOnHandTxt, null);
                        cashOnHandDialog.show();
                        getApp().trackScreenView(EnterAmountActivity.this, "ENTER_AMOUNT_SUCCESS_DIALOG");
                        break;

                    case Constants.FLOW_TYPE_EDIT_CREDIT_AMOUNT:
                        // Update the credit related to this transaction
                        mTransaction.setTransactionAmount(mAmountTxt.getText().toString(), mCurrencyType);
                        // The amount is parsed here, outside the callback, so the dialog shows the
                        // value as it was when the button was tapped.
                        final double amount = Formatter.convertFormattedToDouble(mAmountTxt.getText().toString());
                        MoneyTrackerDB moneyTrackerDB = getApp().getMoneyTrackerDB();
                        // The people list is fetched only to show the other person's name in the
                        // dialog; the changed transaction is saved later, by
                        // mEditCreditOweAmountCallback.
                        GetPeopleCallback getPeopleCallback = new GetPeopleCallback() {
                            @Override
                            public void onGetPeopleSuccess(DataSnapshot dataSnapshot, People people) {
                                ConfirmDialog dialog = new ConfirmDialog(
                                        EnterAmountActivity.this,
                                        getString(R.string.text_close),
                                        mEditCreditOweAmountCallback,
                                        getDrawable(R.drawable.ic_success), false);

                                String mainTitle = null;
                                // The title is built from the transaction type: CREDIT uses the
                                // owed-by wording, every other type uses the owe-to wording,
                                // followed by the person's name.
                                if(TransactionType.CREDIT == mTransaction.getTransType())
                                {
                                    mainTitle = getString(R.string.text_i_am_owed);
                                    mainTitle += " "+getString(R.string.text_by)+" "+people.getPersonById(mTransaction.getPersonId()).getName();
                                }
                                else {
                                    mainTitle = getString(R.string.text_i_owe);
                                    mainTitle += " "+getString(R.string.text_to)+" "+people.getPersonById(mTransaction.getPersonId()).getName();
                                }

                                dialog.setText(getString(R.string.text_updated),
                                        null,
                                        Formatter.formatAmountInCurrency(
                                                amount, mCurrencyType,
                                                mTransaction.getTransType(), false),
                                        mainTitle, null);
                                // Sets the amount line larger and emphasised and the title line
                                // smaller, through the dialog's own property setters.
                                dialog.setTextMsg2Props(36, true);
                                dialog.setTextMsg3Props(16, false);
                                dialog.show();
                                getApp().trackScreenView(EnterAmountActivity.this, "ENTER_AMOUNT_SUCCESS_DIALOG");
                            }

                            @Override
                            public void onGetPeopleFailure(DatabaseError databaseError) {
                                // On a failed people lookup the server error and database message
                                // are shown. When the snackbar is dismissed, finishAffinity closes
                                // this task, and the edited amount is never saved.
                                SnackbarUtils.showSnackbarDuration(
                                        mActionBtnsLyt, getString(R.string.text_server_error)
                                                +":"+databaseError.getMessage(), Snackbar.LENGTH_LONG,
                                        new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                                            @Override
                                            public void onDismissed(Snackbar transientBottomBar, int event) {
                                                finishAffinity();
                                            }
                                        });
                            }
                        };
                        moneyTrackerDB.getPeopleList(new GetPeopleListener(getPeopleCallback));
                        break;

                    case Constants.FLOW_TYPE_PART_PAY_OWE:
                    case Constants.FLOW_TYPE_PART_PAY_OWED:
                        // The payment goes on a deep copy, so mTransaction keeps the original
                        // credit details and both can be passed to the confirm screen.
                        MoneyTransaction payTransaction = MoneyTransaction.deepCopy(mTransaction);
                        payTransaction.setPayType(PaymentType.CASH);
                        // The category defaults to PAID_BY and is changed to PAID_TO only for
                        // PART_PAY_OWE; PART_PAY_OWED keeps PAID_BY.
                        payTransaction.setCategory(CategoryIcon.PAID_BY);
                        if(userFlowType.getCode() == UserFlowType.PART_PAY_OWE.getCode()) {
                            payTransaction.setCategory(CategoryIcon.PAID_TO);
                        }
                        payTransaction.setTransactionAmount(mAmountTxt.getText().toString(), mCurrencyType, true);
                        // Passes the original credit, the new payment and the flow; saving is left
                        // to ConfirmCreditPayActivity.
                        startActivity(ConfirmCreditPayActivity.createIntent(EnterAmountActivity.this,
                                mTransaction,
                                payTransaction,
                                mUserFlow));
                        transitionContinue();
                        break;

                    case Constants.FLOW_TYPE_SEE_MONEY_LEFT:
                        moneyTrackerDB = getApp().getMoneyTrackerDB();
                        TransactionCompleteCallback transactionCompleteCallback = new TransactionCompleteCallback() {
                            @Override
                            public void onCompleteSuccess(DataSnapshot dataSnapshot) {
                                // The summary is labelled in the app currency, and its exchange
                                // rate is that currency against itself.
                                CurrencyType currency = getApp().getAppCurrency();
                                int dispCurrCode = currency.getCode();
                                // The start value and the credit/debit totals come from the
                                // listener filled by the query; only the end value comes from the
                                // keypad.
                                double startCOH = mGetDailyMoneyTransactionsListener.getStartingCashOnHand();
                                double endCOH = Formatter.convertFormattedToDouble(mAmountTxt.getText().toString());
                                double summaryCOH;

                                // USD amounts are converted to the country currency
                                if(CurrencyType.USD == mCurrencyType) {
                                    // Only a USD entry is converted into the country currency. A
                                    // local-currency entry is used as typed, so every summary
                                    // field is in one currency.
                                    summaryCOH = CurrencyType.convertAmount(endCOH,
                                            mCurrencyType, getApp().getCountryCurrency());
                                } else {
                                    summaryCOH = endCOH;
                                }
                                double credit = mGetDailyMoneyTransactionsListener.getTotalCredit();
                                double debit = mGetDailyMoneyTransactionsListener.getTotalDebit();
                                Summary summary = new Summary(startCOH, summaryCOH, credit, debit, false);
                                TransactionSummary todaysSummary = new TransactionSummary(System.currentTimeMillis(),
                                        currency,
                                        CurrencyType.getExchangeRate(dispCurrCode, dispCurrCode),
                                        summary);

                                startActivity(MoneyLeftDetailsActivity.createIntent(
                                        EnterAmountActivity.this,
                                        todaysSummary));
                                transitionContinue();
                            }

                            @Override
                            public void onCompleteFailure(DatabaseError databaseError) {
                                // On failure the buttons are re-enabled from the current text, so
                                // the user can retry without typing again.
                                enableActionButtons(mAmountTxt.getText().toString());
                                SnackbarUtils.showSnackbarDuration(mActionBtnsLyt,
                                        getString(R.string.text_server_error), Snackbar.LENGTH_SHORT);
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {

                            }
                        };
                        mGetDailyMoneyTransactionsListener = new GetDailyMoneyTransactionsListener(
                                EnterAmountActivity.this,
                                transactionCompleteCallback, null);

                        long currTimeMillis = System.currentTimeMillis();
                        // The query is for the current day only, taken from the device clock when
                        // the button is tapped.
                        moneyTrackerDB.getDayCashTransactions(new Date(currTimeMillis), mGetDailyMoneyTransactionsListener);
                        break;

                    case Constants.FLOW_TYPE_CREDIT_ONLY:
                        // Keeps the pay type already set on the transaction instead of choosing
                        // cash or credit here.
                        doneAddNote(mTransaction.getPayType());
                        break;

                    case Constants.FLOW_TYPE_SOMEONE_PAID_ME:
                    case Constants.FLOW_TYPE_SOMEONE_I_PAID:
                        // doneAddNote sees these two flows in mUserFlow and sends them to
                        // ConfirmCreditPaySomeoneActivity instead of AddNoteActivity.
                        doneAddNote(mTransaction.getPayType());
                        break;
                }
            }
        });
    }

    /**
     * Enables the buttons when the amount is above zero, or when it is zero and zero is allowed.
     * Cash and credit buttons also need their own flags; the single button needs nothing else.
     * Example: "0" with mAllowZero true enables the single button, while "-1" disables all.
     */
    private void enableActionButtons(String amount) {

        if((Formatter.convertFormattedToDouble(amount) > 0.d)
            || (mAllowZero & Formatter.convertFormattedToDouble(amount) >= 0)) {
                // In single-button flows both flags are false, so these stay disabled while
                // hidden.
                mDoneCreditBtn.setEnabled(mEnableCredit);
                mDoneCashBtn.setEnabled(mEnableCash);
                mSingleButton.setEnabled(true);
        }
        else {
            disableActionButtons();
        }
    }

    /**
     * Copies the displayed amount into the transaction. finalAmount is passed through to
     * setTransactionAmount: true from doneAddNote, false from the cash-on-hand flows.
     */
    private void updateTransaction(PaymentType payType, boolean finalAmount) {
        double amount = Formatter.convertFormattedToDouble(mAmountTxt.getText().toString());
        mTransaction.setDispAmount(amount);
        mTransaction.setTransactionAmount(mAmountTxt.getText().toString(), mCurrencyType, finalAmount);
        mTransaction.setPayType(payType);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.no_menu, menu);
        return true;
    }

    /**
     * Reads the cash flag, returning false for a null bundle or a missing key.
     */
    private boolean isCashEnabled(Bundle extras) {
        boolean enableCash = false;
        if(extras != null) {
            enableCash = extras.getBoolean(ARG_CASH, false);
        }
        return enableCash;
    }

    /**
     * Reads the credit flag in the same way as isCashEnabled.
     */
    private boolean isCreditEnabled(Bundle extras) {
        boolean enableCredit = false;
        if(extras != null) {
            enableCredit = extras.getBoolean(ARG_CREDIT, false);
        }
        return enableCredit;
    }

    /**
     * Common submit path. It disables the buttons, writes the amount and pay type into
     * mTransaction, then opens the next screen for the flow.
     */
    private void doneAddNote(PaymentType payType) {
        disableActionButtons();
        updateTransaction(payType, true);
        double amount;

        // These two flows send the plain amount and currency instead of the transaction to their
        // confirm screen.
        if(UserFlowType.SOMEONE_PAID_ME == mUserFlow ||
                UserFlowType.SOMEONE_I_PAID == mUserFlow) {
            amount = Formatter.convertFormattedToDouble(mAmountTxt.getText().toString());
            startActivity(ConfirmCreditPaySomeoneActivity.createIntent(
                    EnterAmountActivity.this,
                    mUserFlow,
                    amount,
                    mCurrencyType));
        }
        else {
            startActivity(AddNoteActivity.createIntent(EnterAmountActivity.this, mTransaction, mUserFlow));
        }

        // Runs after either startActivity, so the forward transition plays for both targets.
        transitionContinue();
    }

    @Override
    public void onReturnHome() {
        finish();
        transitionBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks the amount on return, because onPause and every submit path turn the buttons
        // off.
        enableActionButtons(mAmountTxt.getText().toString());
        if(mUserFlow != null) {
            getApp().trackScreenView(this, UserFlowType.getUserFlowTypeDesc(mUserFlow));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disabling on pause stops a tap from reaching a button while this screen is being left.
        disableActionButtons();
    }

    /**
     * Saves mTransaction only when the database reports an authenticated user; otherwise nothing
     * is written and no error is shown.
     */
    private void updateDatabase() {
        MoneyTrackerDB moneyTrackerDB = getApp().getMoneyTrackerDB();
        if(moneyTrackerDB.isAuthenticated()) {
            moneyTrackerDB.addTransaction(mTransaction);
        }
    }

    /**
     * Sends touches that no child view handles to the gesture detector, whose only action is to
     * log long presses.
     */
    public boolean onTouchEvent(MotionEvent event){
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * Shows amountText on the main display in a pattern picked for the currency and typing state,
     * and puts the converted value, with its currency symbol, on the alternate line.
     */
    public void updateAmountUI(String amountText, CurrencyType forCurrencyType, boolean formatDecimal) {

        DecimalFormat formatIt;
        double amount = Formatter.convertFormattedToDouble(amountText);

        if(CurrencyType.USD == forCurrencyType || CurrencyType.PHP == forCurrencyType) {
            // These patterns spot zeros the user typed after the point, which a plain pattern
            // would drop. Examples: "12.0" matches the first, "12.50" the second, "12.340" the
            // third.
            boolean trailingZero = amountText.matches(".*\\.[0]$");
            boolean trailingOneZero = amountText.matches(".*\\.\\d[0]$");
            boolean trailingTwoZeros = amountText.matches(".*\\.\\d\\d[0]$");

            // A trailing point uses a pattern with decimals; the text shown is still the raw text,
            // chosen further down.
            if(amountText.endsWith(".")) {
                formatIt = Formatter.getDecimalFormatter(forCurrencyType.getCurrencyPattern(true, false));
            }
            else if(trailingZero){
                // formatDecimal true (an existing amount such as 12.0) drops the zero; while
                // typing, one decimal place is kept so the zero stays visible.
                if(formatDecimal) {
                    formatIt = Formatter.getDecimalFormatter(forCurrencyType.getCurrencyPattern(false, false));
                }
                else {
                    // The second argument to getCurrencyPattern follows the digits after the
                    // point: 1 for "12.0", 2 for "12.50", 3 for "12.340".
                    formatIt = Formatter.getDecimalFormatter(forCurrencyType.getCurrencyPattern(true, 1));
                }
            }
            else if(trailingOneZero) {
                formatIt = Formatter.getDecimalFormatter(forCurrencyType.getCurrencyPattern(true, 2));
            }
            else if(trailingTwoZeros) {
                formatIt = Formatter.getDecimalFormatter(forCurrencyType.getCurrencyPattern(true, 3));
            }
            else {
                formatIt = Formatter.getDecimalFormatter(forCurrencyType.getCurrencyPattern(false, false));
            }
        }
        else {
            // RIEL and any currency other than USD or PHP always use the plain pattern, with no
            // special cases for a trailing point or zeros.
            formatIt = Formatter.getDecimalFormatter(forCurrencyType.getCurrencyPattern(false, false));
        }

        CurrencyType altCurrency = CurrencyType.getAlternateCurrency(forCurrencyType);
        // Converts with the one-argument exchange rate for the entered currency, then formats in
        // the alternate currency.
        String altCurrencyTxt = Formatter.formatDoubleToString(convertAmount(amountText, forCurrencyType), altCurrency);

        String decimalFormattedStr = String.valueOf(formatIt.format(amount));

        String origDecimalFormattedStr = decimalFormattedStr;

        // Formatting "12." would drop the point, so the raw text is shown instead, letting the
        // user see the point until the next digit arrives.
        if(amountText.endsWith(".")) {
            origDecimalFormattedStr = amountText;
            autoSizeSetText(mAmountTxt, origDecimalFormattedStr,
                    R.dimen.enter_amount_std_text_size,R.dimen.enter_amount_sml_text_size, Constants.THRESHOLD_NUMBER_LENGTH);
        }
        else {
            autoSizeSetText(mAmountTxt, decimalFormattedStr,
                    R.dimen.enter_amount_std_text_size,R.dimen.enter_amount_sml_text_size, Constants.THRESHOLD_NUMBER_LENGTH);
        }

        // 'Riel' Currency display updates
        if(CurrencyType.RIEL == altCurrency) {
            // Symbol placement depends on the alternate currency: RIEL puts it after the number,
            // PHP before it, and others add the locale short name and the symbol before it.
            mAltAmountTxt.setText("= " + altCurrencyTxt
                    + altCurrency.getCurrencySymbol());
        }
        else if(CurrencyType.PHP == altCurrency) {
            mAltAmountTxt.setText("= " + altCurrency.getCurrencySymbol()+altCurrencyTxt);
        }
        else {
            mAltAmountTxt.setText("= " + altCurrency.getLocaleShortName(this)
                    +" "+altCurrency.getCurrencySymbol()+ altCurrencyTxt);
        }

        // The currency image next to the amount follows the currency passed in, not always
        // mCurrencyType.
        mCurrencyTxt.setImageDrawable(getDrawable(forCurrencyType.getCurrencySymbolResId()));
    }

    /**
     * Counts digits after the first point. Java's split drops trailing empty parts, so "12." gives
     * 0 and "12.5" gives 1.
     */
    private int getDecimalPlaces(String value) {
        String split[] = value.split("\\.");
        if(split.length>1) {
            return split[1].length();
        }
        return 0;
    }

    /**
     * Multiplies the parsed amount by the exchange rate for the currency code; updateAmountUI uses
     * it for the alternate line.
     */
    private double convertAmount(String amountText, CurrencyType forCurrencyType) {
        double amount = Formatter.convertFormattedToDouble(amountText);
        return amount * CurrencyType.getExchangeRate(forCurrencyType.getCode());
    }

    /**
     * Closes every activity in the task, then opens the main screen with a fade-in and slide-out
     * transition.
     */
    private CustomDialogCallback mUpdateCashOnHandCallback = new CustomDialogCallback() {
        @Override
        public void onClickPositiveBtn(boolean isChecked) {
            finishAffinity();
            startActivity(MainActivity.createIntent(EnterAmountActivity.this));
            overridePendingTransition(R.anim.fadein, R.anim.slide_out_bottom_slow);
        }

        @Override
        public void onClickNegativeBtn(boolean isChecked) {

        }
    };

    /**
     * Saves the edited credit transaction, only when authenticated, then opens the credit menu on
     * a tab chosen by transaction type.
     */
    private CustomDialogCallback mEditCreditOweAmountCallback = new CustomDialogCallback() {
        @Override
        public void onClickPositiveBtn(boolean isChecked) {
            // finishAffinity is called first; the save, the new activity and the transition still
            // run afterward, within this same callback call.
            finishAffinity();
            MoneyTrackerDB moneyTrackerDB = getApp().getMoneyTrackerDB();
            if(moneyTrackerDB.isAuthenticated()) {
                moneyTrackerDB.addTransaction(mTransaction);
            }
            // CREDIT transactions open TAB_ONE of FragCredit; every other type opens TAB_TWO.
            int tabIndex = TransactionType.CREDIT == mTransaction.getTransType() ? FragCredit.TAB_ONE : FragCredit.TAB_TWO ;
            startActivity(MainActivity.createIntent(EnterAmountActivity.this, R.id.credit_nav_menu, tabIndex));
            transitionFinishTask();
        }

        @Override
        public void onClickNegativeBtn(boolean isChecked) {

        }
    };

    // Handles the Keypad numeric presses
    private class KeypadClickListener implements View.OnClickListener {

        private String mValue; // The key pressed
        private TextView mTarget; // The textview target to display the pressed keys
        private Context mContext;
        /**
         * mBackKey and mDecSepKey pick the key's behaviour; when both are false, mValue is a digit
         * appended to the display.
         */
        boolean mBackKey, mDecSepKey;

        public KeypadClickListener(Context context, String value, TextView target, boolean backKey, boolean decSepKey) {
            initialise(context, value, target, backKey, decSepKey);
        }

        /**
         * Only stores its arguments; each key gets its own listener, built once in initialise.
         */
        private void initialise(Context context, String value, TextView target, boolean backKey, boolean decSepKey) {
            mContext = context;
            mValue = value;
            mTarget = target;
            mBackKey = backKey;
            mDecSepKey = decSepKey;
        }

        /**
         * Works out the new display text, parses it in the current currency's pattern, then either
         * accepts it (updating buttons, display and key states) or rejects it, leaving the display
         * as it was. Example: "0" then 5 gives "5", then the point gives "5.", then backspace
         * gives "5".
         */
        @Override
        public void onClick(View v) {
            try {
                String displayText = mTarget.getText().toString(); // gets string from display
                // The display text is parsed once here. Text that can't be parsed throws
                // ParseException, which jumps to the catch, so the press is ignored.
                NumberFormat.getNumberInstance(Locale.US).parse(displayText).toString();
                DecimalFormat formatIt =
                        Formatter.getDecimalFormatter(mCurrencyType.getCurrencyPattern(false, false));
                // Backspace removes one character, and on a single character leaves "0", so the
                // display is never empty.
                if (mBackKey) { // if backspace key was pressed
                    // remove the last digit from the string, or set to zero if only one digit remaining
                    if (displayText.length() > 1)
                        displayText = displayText.substring(0, displayText.length() - 1);
                    else
                        displayText = "0";
                }
                else {
                    if(mDecSepKey)
                    {
                        // A second point is ignored, so the text holds at most one.
                        if(!displayText.contains("."))
                        {
                            displayText += ".";
                        }
                    }
                    // if zero then replace with first digit. Otherwise append this digit at the end
                    else if (displayText.equalsIgnoreCase("0")) {
                        // Pressing 0 on a "0" display keeps a single zero, so no leading zeros
                        // build up.
                        if(mValue.equalsIgnoreCase("0")) { // Do not bother setting the value.
                            // all zeros already
                        }
                        else {
                            displayText = mValue;
                        }
                    }
                    else{
                        // Appends even after a point. The limit of 4 digits after the point, and
                        // the two-decimal key lock below, stop the text growing without end.
                        displayText += this.mValue;
                    }
                }
                // For RIEL the text is parsed as a whole number; for other currencies as a double,
                // along with a count of digits after the point.
                String numericStringValue = null;
                boolean maxDecimalsExceeded = false;
                // Older platforms cannot parse the grouping separators
                if(CurrencyType.RIEL == mCurrencyType) {
                    // RIEL values are read through Long, so the number checked against the limit
                    // has no fraction.
                    numericStringValue = String.valueOf(
                            Long.parseLong(
                                    String.valueOf(formatIt.parse(Build.VERSION.SDK_INT < 24
                                            ? displayText.replace(",", "") : displayText))));
                }
                else {
                    String parseText;
                    if(Build.VERSION.SDK_INT < 24) {
                        parseText = displayText.replace(",", "");
                    }
                    else {
                        parseText = displayText;
                    }
                    numericStringValue = String.valueOf(
                            Double.parseDouble(
                                    String.valueOf(formatIt.parse(parseText))));
                    Double.parseDouble(String.valueOf(formatIt.parse(parseText))) ;
                    // Example: "3.14159" has 5 digits after the point, more than 4, so the key
                    // press is rejected.
                    int posDec = displayText.indexOf('.');
                    if(posDec >= 0 && posDec < displayText.length()-1) {
                        String right = displayText.substring(posDec+1, displayText.length());
                        if(right.length() > 4) {
                            maxDecimalsExceeded = true;
                        }
                    }
                }
                // The parsed value is what is compared with the limit below; the text shown is
                // displayText, not this value.
                double amount = Double.parseDouble(numericStringValue);
                double maxAmount;

                // A given limit is in the country currency. Country.KH converts it when the entry
                // is not RIEL, and Country.PH when it is not PHP, by multiplying by the rate
                // between that currency and USD. Example: a limit of 1000 with a rate of 0.5
                // allows 500.
                if (mMaxAmountRiel > 0) {
                    maxAmount = mMaxAmountRiel;
                    if(MainApplication.Country.KH == mCountry && CurrencyType.RIEL != mCurrencyType) {
                        // Convert max amount to KHR riel
                        double exchange = CurrencyType.getExchangeRate(
                                CurrencyType.RIEL.getCode(), CurrencyType.USD.getCode());
                        maxAmount = maxAmount * exchange;
                    }
                    else if(MainApplication.Country.PH == mCountry && CurrencyType.PHP != mCurrencyType) {
                        // Convert max amount to PHP
                        double exchange = CurrencyType.getExchangeRate(
                                CurrencyType.PHP.getCode(), CurrencyType.USD.getCode());
                        maxAmount = maxAmount * exchange;
                    }
                }
                else {
                    // With no given limit, RIEL and PHP share a fixed cap of 999999999.0; every
                    // other currency uses CurrencyType.MAX_VALUE_USD.
                    if(CurrencyType.RIEL == mCurrencyType || CurrencyType.PHP == mCurrencyType) {
                        maxAmount = 999999999.0;
                    }
                    else {
                        maxAmount = CurrencyType.MAX_VALUE_USD;
                    }
                }

                // Backspace is always accepted, even when the result is still above the limit, so
                // an over-limit amount can always be shortened. Digit and point presses are kept
                // only within the limit and the decimal rule.
                if ((amount <= maxAmount && !maxDecimalsExceeded) || mBackKey) {

                    // Reached after a backspace that is still above the limit, this leaves the
                    // buttons off until the amount falls within it.
                    if(amount > 0)
                    {
                        if(amount <= maxAmount) {
                            enableActionButtons(String.valueOf(amount));
                        }
                        else {
                            disableActionButtons();
                        }
                    }
                    else {
                        // Zero enables the buttons only when mAllowZero is set; otherwise an empty
                        // or zero amount keeps them off.
                        if(mAllowZero && amount == 0) {
                            enableActionButtons(String.valueOf(amount));
                        }
                        else {
                            disableActionButtons();
                        }
                    }

                    // Called with formatDecimal false, so zeros typed after the point stay visible
                    // while typing.
                    updateAmountUI(displayText, mCurrencyType, false);
                    // Once two decimal places are typed, every digit key and the point are
                    // disabled; backspace stays on, and deleting re-enables them through the else
                    // branch.
                    if(getDecimalPlaces(displayText) >= 2)
                    {
                        toggleNumericBtns(false, false);
                    }
                    else {
                        // Keys stay on only while within the limit; the point stays off for RIEL.
                        if(amount <= maxAmount) {
                            toggleNumericBtns(true, CurrencyType.RIEL != mCurrencyType);
                        }
                        else {
                            toggleNumericBtns(false, false);
                        }
                    }
                }
                else {
                    // A rejected press shows the limit only when one was passed in; hitting a
                    // fixed cap or the decimal rule fails with no message.
                    if(mMaxAmountRiel > 0) {
                        SnackbarUtils.showSnackbarDuration(mAmountTxt,
                                getString(R.string.text_max_credit_amount) +
                                        Formatter.formatAmountInCurrency(maxAmount, mCurrencyType), Snackbar.LENGTH_LONG);
                    }
                }
            }
            catch(ParseException pe) {
                // On a parse failure the display, buttons and keys keep their state from before
                // the press.
                pe.printStackTrace();
            }
        }
    }

    /**
     * One currency pill. Its tag is the currency short name and selects the currency when the pill
     * is switched on.
     */
    private class CurrencyButtonToggle implements ToggleButton {
        private LinearLayout mButtonLayout;
        private String mTagId;

        public CurrencyButtonToggle(LinearLayout buttonLayout, String tagId) {
            this.mButtonLayout = buttonLayout;
            // A tap is passed to the shared collection, which decides which pills turn on and off.
            this.mButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCurrencyButtonCollection.onClickButton(CurrencyButtonToggle.this);
                }
            });
            this.mTagId = tagId;
        }

        /**
         * Switching on runs the full selection logic in onClick; switching off only changes the
         * background.
         */
        @SuppressWarnings("deprecation")
        public void toggle(boolean on) {
            if(on) {
                onClick(null);
            }
            else {
                mButtonLayout.setBackground(getDrawable(R.drawable.pill_off_bg));
            }
        }

        public String getTagId() {
            return this.mTagId;
        }

        public void setTagId(String tagId) {
            this.mTagId = tagId;
        }

        /**
         * Selects this pill's currency, then checks the current display against the new currency's
         * decimal rules and limit, and sets buttons and keys to match.
         */
        public void onClick(View v) {
            mButtonLayout.setBackground(getDrawable(R.drawable.pill_on_bg));
            int decimalLen = 0;

            String displayText = mAmountTxt.getText().toString();
            // mCurrencyType changes before the checks below, so the keypad parses and formats in
            // the new currency from the next press on.
            mCurrencyType = CurrencyType.getCurrencyType(getTagId());

            // For RIEL and PHP a trailing point is dropped from the text passed to updateAmountUI,
            // and decimalLen stays 0.
            if(getTagId().equalsIgnoreCase(CurrencyType.RIEL.getShortName()) ||
                    getTagId().equalsIgnoreCase(CurrencyType.PHP.getShortName()))
            {
                toggleNumericBtns(true, false);
                if(displayText.endsWith(".")) {
                    displayText = displayText.substring(0, displayText.length()-1);
                }
            }
            else {
                // For USD, two or more decimal places lock the digit keys and the point; fewer
                // leave them on.
                decimalLen = getDecimalPlaces(displayText);
                if(decimalLen >= 2) {
                    toggleNumericBtns(false, false);
                }
                else
                {
                    toggleNumericBtns(true, true);
                }
            }

            // Automatically restrict limits when switching currency

            updateAmountUI(displayText, mCurrencyType, false);

            // A given limit is converted only when USD is selected, using the rate between the
            // country currency and USD; RIEL and PHP use it as it is. Without a limit, USD uses
            // MAX_VALUE_USD and the rest use 999999999.0.
            double maxAmount = 0;

            if (mMaxAmountRiel > 0) {
                maxAmount = mMaxAmountRiel;
                if(CurrencyType.USD == mCurrencyType) {
                    double usdConversionRate = CurrencyType.getExchangeRate(
                            getApp().getCountryCurrency().getCode(), CurrencyType.USD.getCode());
                    maxAmount = maxAmount * usdConversionRate;
                }
            }
            else if(CurrencyType.USD == mCurrencyType) {
                maxAmount = CurrencyType.MAX_VALUE_USD;
            }
            else {
                maxAmount = 999999999.0;
            }

            // Example: "2000" against a converted USD limit of 500 turns the buttons off and locks
            // every key but backspace.
            if(Formatter.convertFormattedToDouble(displayText) <= maxAmount) {
                enableActionButtons(displayText);
                // Within the limit this last call decides the key states. The point comes back on
                // for USD or PHP when fewer than two decimals are typed, and for PHP that
                // overrides the earlier disable.
                toggleNumericBtns(decimalLen < 2, decimalLen < 2 && (CurrencyType.USD == mCurrencyType
                        || CurrencyType.PHP == mCurrencyType));
            }
            else {
                disableActionButtons();
                toggleNumericBtns(false,  false);
            }
        }
    }
}
