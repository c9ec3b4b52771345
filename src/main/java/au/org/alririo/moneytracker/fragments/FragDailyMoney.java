/*
 * Shows today's money in, money out, cash on hand and financial position, and sends each tap to
 * the matching recording or details screen. On each resume the fragment resets its flow state and
 * re-enables its buttons. It then starts two database reads: today's cash transactions go to the
 * shared mGetDailyTotalsListener, and the last recorded transactions are used to work out an
 * estimated starting cash on hand and its prefix. Both reply paths push values into that same
 * listener and call refreshCOHUI, so the screen settles correctly whichever reply lands last.
 * Money-in and money-out taps need a starting cash-on-hand record for today. Without one, the user
 * either enters an amount or a zero-amount cash adjustment is saved first: automatically in
 * restricted ledger mode, or when the dialog is skipped otherwise. Navigation taps disable the
 * main buttons until the next resume or a failed save.
 */
package au.org.alririo.moneytracker.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.activities.CashRecordDetailsActivity;
import au.org.alririo.moneytracker.activities.ChooseCatBaseActivity;
import au.org.alririo.moneytracker.activities.ChooseCatMoneyInActivity;
import au.org.alririo.moneytracker.activities.ChooseCatMoneyOutActivity;
import au.org.alririo.moneytracker.activities.EnterAmountActivity;
import au.org.alririo.moneytracker.activities.MainActivity;
import au.org.alririo.moneytracker.activities.MoneyLeftStartActivity;
import au.org.alririo.moneytracker.activities.ProfileActivity;
import au.org.alririo.moneytracker.activities.SeeMoneyLeftDetailsActivity;
import au.org.alririo.moneytracker.activities.TodaysHistoryActivity;
import au.org.alririo.moneytracker.database.MoneyTrackerDB;
import au.org.alririo.moneytracker.interfaces.AppUIModeCallback;
import au.org.alririo.moneytracker.interfaces.CustomDatabaseEvents;
import au.org.alririo.moneytracker.interfaces.CustomDialogCallback;
import au.org.alririo.moneytracker.interfaces.TransactionCompleteCallback;
import au.org.alririo.moneytracker.listeners.GetDailyMoneyTransactionsListener;
import au.org.alririo.moneytracker.models.MoneyTransaction;
import au.org.alririo.moneytracker.models.Summary;
import au.org.alririo.moneytracker.utils.ApplicationUI;
import au.org.alririo.moneytracker.utils.ConfirmDialog;
import au.org.alririo.moneytracker.utils.CurrencyType;
import au.org.alririo.moneytracker.utils.DateHelper;
import au.org.alririo.moneytracker.utils.Formatter;
import au.org.alririo.moneytracker.utils.NotificationManager;
import au.org.alririo.moneytracker.utils.PaymentType;
import au.org.alririo.moneytracker.utils.TransactionType;
import au.org.alririo.moneytracker.utils.UpdateCashOnHandDialog;
import au.org.alririo.moneytracker.utils.UserFlowType;

import butterknife.BindView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import timber.log.Timber;

public class FragDailyMoney extends BaseFragment {

    /**
     * Remembers which of the two entry buttons began the current flow. Callbacks that finish after
     * a database save read it to decide whether to open the money-in or the money-out category
     * screen.
     */
    private enum FlowType {
        MONEY_IN(1),
        MONEY_OUT(2);

        private int mCode;
        FlowType(int code) { mCode = code; }
        public int getCode() { return mCode; }
    }

    @BindView(R.id.frag_daily_profile_lyt) RelativeLayout mProfileLyt;

    @BindView(R.id.frag_daily_money_date_txt) TextView mDateTxt;

    @BindView(R.id.frag_daily_money_see_calc_txt) TextView mSeeCalcDetailsTxt;
    @BindView(R.id.frag_daily_money_in_img) ImageView mMoneyInImg;
    @BindView(R.id.frag_daily_money_out_img) ImageView mMoneyOutImg;
    @BindView(R.id.frag_daily_money_have_txt) TextView mDailyMoneyInTxt;
    @BindView(R.id.frag_daily_money_spent_txt) TextView mDailyMoneyOutTxt;

    /**
     * Cash-on-hand views, which are handed to mGetDailyTotalsListener in its constructor together
     * with the two click handlers below.
     */
    @BindView(R.id.frag_daily_money_coh_lyt) LinearLayout mCOHLyt;
    @BindView(R.id.frag_daily_money_cash_on_hand) TextView mCOHTxt;
    @BindView(R.id.frag_daily_money_coh_lbl) TextView mCOHLabelTxt;
    @BindView(R.id.frag_daily_money_update_pill) View mUpdatePillBtn;
    @BindView(R.id.frag_daily_money_update_coh_prefix_txt) TextView mUpdateCOHPrefixTxt;

    @BindView(R.id.frag_daily_money_view_today_btn) AppCompatButton mTodaysHistoryBtn;
    @BindView(R.id.frag_daily_money_endday_btn) AppCompatButton mSeeMoneyLeftBtn;

    @BindView(R.id.frag_daily_money_fin_pos_lyt) LinearLayout mFinPositionLyt;
    @BindView(R.id.frag_daily_money_fin_pos_amount_txt) TextView mFinPositionTxt;
    @BindView(R.id.frag_daily_money_fin_pos_arrow_img) ImageView mFinPositionImg;

    /**
     * Receives today's cash transactions and is built with the money-in, money-out, cash-on-hand
     * and financial-position views. The rest of the fragment asks it whether today has a starting
     * cash-on-hand record and reads its transactions and summaries from it. It is created in
     * initialise, which runs from onCreateView, so it already exists when onResume queries the
     * database.
     */
    private GetDailyMoneyTransactionsListener mGetDailyTotalsListener;
    /**
     * Replaced with a new listener on every updateCOHPrefix call. Its success callback reads its
     * own transactions and summaries to build the starting cash-on-hand estimate.
     */
    private GetDailyMoneyTransactionsListener mLastDailyMoneyTransListener;

    /**
     * Formatted currency string holding the estimated starting cash on hand. It stays null until
     * the first reply to updateCOHPrefix arrives. updateStartingCashOnHand parses it back to a
     * number to prefill the amount screen.
     */
    private String mStartCOHEstAmount;
    /**
     * Text shown before the estimate: empty, the estimate label from resources, or the bracketed
     * date of the most recent transaction.
     */
    private String mStartCOHPrefix;
    /**
     * Set by the money-in and money-out taps before any asynchronous save, and cleared to null on
     * every resume.
     */
    private FlowType mFlowType;
    /**
     * Cleared in initialise and onResume, and set only by disableActions.
     */
    private boolean mDisableActions;

    /**
     * Built in initialise and passed to the daily-totals listener's constructor. The update
     * handler opens amount entry and the view handler opens today's starting cash record.
     */
    private View.OnClickListener mOnClickUpdateStartingCashOnHand;
    private View.OnClickListener mOnClickViewStartingCashOnHand;


    public FragDailyMoney() { }

    public static FragDailyMoney newInstance() {
        FragDailyMoney fragment = new FragDailyMoney();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container. initialise runs after baseInitialise and works with the views of this layout.
        View rootView = inflater.inflate(R.layout.fragment_main_daily_money, container, false);
        baseInitialise(rootView);
        initialise();
        return rootView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.no_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected void initialise() {
        setupToolbar("", false);
        setStatusbarColour(R.color.white);

        mDisableActions = false;

        // Disables the buttons first, so a second tap cannot launch the amount screen twice while
        // it opens.
        mOnClickUpdateStartingCashOnHand = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableButtons();
                updateStartingCashOnHand();
            }
        };

        // Takes the first adjustment transaction in today's list as the starting cash record. If
        // today holds no adjustment the loop finds nothing, and null is passed to
        // CashRecordDetailsActivity.
        mOnClickViewStartingCashOnHand = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableButtons();

                ArrayList<MoneyTransaction> allTrans = mGetDailyTotalsListener.getAllTransactions();
                MoneyTransaction adjustment = null;
                for (MoneyTransaction trans : allTrans) {
                    if (trans.isAdjustment()) {
                        adjustment = trans;
                        break;
                    }
                }

                getActivity().startActivity(CashRecordDetailsActivity.createIntent(getActivity(), adjustment, true));
                transitionMircoTaskBegin(getActivity());
            }
        };

        // The fifth-from-last argument is an id string for this listener. The completion callback
        // is mTransactionCompleteCallback. preExecute puts the "updating" text in teal and dark
        // brown into both totals while a query is in flight.
        GetDailyMoneyTransactionsListener listener = new GetDailyMoneyTransactionsListener(getActivity(), mDailyMoneyInTxt, mDailyMoneyOutTxt, mCOHLyt, mCOHTxt,
                mUpdatePillBtn, mOnClickUpdateStartingCashOnHand, mOnClickViewStartingCashOnHand, mCOHLabelTxt, mUpdateCOHPrefixTxt,
                "GetDailyTotalListener", mFinPositionLyt, mFinPositionImg, mFinPositionTxt, mSeeCalcDetailsTxt,
                mTransactionCompleteCallback, new CustomDatabaseEvents() {
            @Override
            public void preExecute() {
                mDailyMoneyInTxt.setText(getString(R.string.text_updating));
                setTextColour(mDailyMoneyInTxt, R.color.teal);
                setTextColour(mDailyMoneyOutTxt, R.color.dark_brown);
                mDailyMoneyOutTxt.setText(getString(R.string.text_updating));
            }
        });
        // Financial position is switched on only for this listener. The mode callback lets the
        // fragment restyle its buttons once the listener detects the UI mode.
        listener.setEnableFinancialPosition(true);
        mGetDailyTotalsListener = listener;
        mGetDailyTotalsListener.setAppModeCallback(mAppUIModeCallback);

        mDateTxt.setText(getLocaleDate());

        // In restricted ledger mode a missing starting cash record is created automatically by
        // moneyFlowBasicMode. Otherwise the user either goes straight to categories or sees the
        // cash-on-hand dialog first. mFlowType must be set before that dialog opens, because its
        // skip path reads it after the save.
        mMoneyInImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableButtons();
                mFlowType = FlowType.MONEY_IN;
                if (getApp().isRestrictedToLedgerMode()) {
                    moneyFlowBasicMode();
                } else {
                    if (mGetDailyTotalsListener.containsStartCOHtoday()) {
                        MoneyTransaction trans = new MoneyTransaction();
                        // CREDIT marks this as money coming in. The category list offered is the
                        // full money-in set.
                        trans.setTransType(TransactionType.CREDIT);

                        Bundle bundle = new Bundle();
                        bundle.putString("SELECT", "MONEY_IN");
                        getApp().trackEvent("DAILY_MONEY", bundle);

                        startActivity(ChooseCatMoneyInActivity.createIntent(getActivity(), trans, false, null, ChooseCatBaseActivity.getAllMoneyInCatgeories(), null, true, false));
                        transitionContinue(getActivity());
                    } else {
                        showUpdateCashOnHandDialog(mUpdateCashOnHandDialogCallback);
                    }
                }
            }
        });

        // Mirrors the money-in handler with a DEBIT transaction and the money-out category set.
        mMoneyOutImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableButtons();
                mFlowType = FlowType.MONEY_OUT;
                if (getApp().isRestrictedToLedgerMode()) {
                    moneyFlowBasicMode();
                } else {
                    if (mGetDailyTotalsListener.containsStartCOHtoday()) {
                        MoneyTransaction trans = new MoneyTransaction();
                        trans.setTransType(TransactionType.DEBIT);

                        Bundle bundle = new Bundle();
                        bundle.putString("SELECT", "MONEY_OUT");
                        getApp().trackEvent("DAILY_MONEY", bundle);

                        startActivity(ChooseCatMoneyOutActivity.createIntent(getActivity(), trans, false, ChooseCatBaseActivity.getAllMoneyOutCatgeories(), null,true, false));
                        transitionContinue(getActivity());
                    } else {
                        showUpdateCashOnHandDialog(mUpdateCashOnHandDialogCallback);
                    }
                }
            }
        });

        // Both the calculation text and the financial-position row open the same details screen
        // through startSeeMoneyLeftDetails.
        mSeeCalcDetailsTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSeeMoneyLeftDetails();
            }
        });

        mFinPositionLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSeeMoneyLeftDetails();
            }
        });

        // History is tracked as an analytics event before the screen opens. Buttons stay disabled
        // until onResume re-enables them.
        mTodaysHistoryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableButtons();
                Bundle bundle = new Bundle();
                bundle.putString("SELECT", "TODAYS_HISTORY");
                getApp().trackEvent("DAILY_MONEY", bundle);

                startActivity(TodaysHistoryActivity.createIntent(getActivity()));
                transitionMircoTaskBegin(getActivity());
            }
        });

        // Two gates apply here. Today must have a starting cash record, and more than one
        // transaction must be recorded. For example, with only the starting cash adjustment
        // recorded the size is 1, so the record-transactions dialog appears instead of the screen.
        mSeeMoneyLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableButtons();

                if (mGetDailyTotalsListener.containsStartCOHtoday()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("SELECT", "SEE_MONEY_LEFT");
                    getApp().trackEvent("DAILY_MONEY", bundle);

                    //Has to have more than one transaction recorded before opening this one.
                    if (mGetDailyTotalsListener.getAllTransactions().size() > 1) {
                        startActivity(MoneyLeftStartActivity.createIntent(getActivity()));
                        transitionContinue(getActivity());
                    } else {
                        dialogRecordTransactions();
                    }
                } else {
                    dialogRecordTransactions();
                }
            }
        });

        // Request code 205 identifies this launch when a result comes back to the fragment. This
        // tap does not disable the other buttons.
        mProfileLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("SELECT", "USER_PROFILE");
                getApp().trackEvent("DAILY_MONEY", bundle);

                startActivityForResult(ProfileActivity.createIntent(getActivity()), 205);
                transitionContinue(getActivity());
            }
        });

    }

    /**
     * Used in restricted ledger mode. If today lacks a starting cash record, a zero-amount cash
     * credit marked as an adjustment is saved to stand as today's starting cash, and only a
     * successful save continues to the category screen. A failed or cancelled save re-enables the
     * buttons. When the database is not authenticated nothing is saved and no screen opens, and
     * the buttons stay disabled until onResume.
     */
    private void moneyFlowBasicMode() {

        if (!mGetDailyTotalsListener.containsStartCOHtoday()) {
            Bundle bundle = new Bundle();
            bundle.putString("SELECT", "SKIP_CASH_ON_HAND");
            getApp().trackEvent("DAILY_MONEY", bundle);

            MoneyTransaction trans = new MoneyTransaction();
            trans.setTransType(TransactionType.CREDIT);
            trans.setPayType(PaymentType.CASH);
            trans.setAdjustment(true);
            // Parsing "0.00" gives 0.0. The same value fills the amount, the display amount and
            // the string-based transaction amount in the app currency.
            double amount = Formatter.convertFormattedToDouble("0.00");
            trans.setAmount(amount);
            trans.setDispAmount(amount);
            trans.setCurrency(getApp().getAppCurrency());
            trans.setDispAmount(amount);
            trans.setTransactionAmount("0.00", getApp().getAppCurrency(), true);
            trans.setPayType(PaymentType.CASH);

            MoneyTrackerDB mtdb = getApp().getMoneyTrackerDB();
            if (mtdb.isAuthenticated()) {
                mtdb.addTransaction(trans, new TransactionCompleteCallback() {
                    @Override
                    public void onCompleteSuccess(DataSnapshot snapshot) {
                        startMoneyFlow(mFlowType);
                    }

                    @Override
                    public void onCompleteFailure(DatabaseError error) {
                        enableButtons();
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        enableButtons();
                    }
                });
            }
        } else {
            startMoneyFlow(mFlowType);
        }
    }

    /**
     * Builds a fresh, empty transaction typed by the flow. Any value other than MONEY_IN, null
     * included, opens the money-out screen.
     */
    private void startMoneyFlow(FlowType flow) {
        MoneyTransaction trans = new MoneyTransaction();
        if (FlowType.MONEY_IN == flow) {
            trans.setTransType(TransactionType.CREDIT);

            Bundle bundle = new Bundle();
            bundle.putString("SELECT", "MONEY_IN");
            getApp().trackEvent("DAILY_MONEY", bundle);

            startActivity(ChooseCatMoneyInActivity.createIntent(getActivity(), trans, false, null, ChooseCatBaseActivity.getAllMoneyInCatgeories(), null, true, false));
        } else {
            trans.setTransType(TransactionType.DEBIT);

            Bundle bundle = new Bundle();
            bundle.putString("SELECT", "MONEY_OUT");
            getApp().trackEvent("DAILY_MONEY", bundle);

            startActivity(ChooseCatMoneyOutActivity.createIntent(getActivity(), trans, false, ChooseCatBaseActivity.getAllMoneyOutCatgeories(), null,true, false));
        }
        transitionContinue(getActivity());
    }

    /**
     * Single-button information dialog asking the user to record transactions. Its OK button
     * re-enables the buttons disabled by the see-money-left tap. The negative callback does
     * nothing.
     */
    private void dialogRecordTransactions() {
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), getString(R.string.text_ok), new CustomDialogCallback() {
            @Override
            public void onClickPositiveBtn(boolean yes) {
                enableButtons();
            }

            @Override
            public void onClickNegativeBtn(boolean yes) {
            }
        }, null,false);


        dialog.setText(getString(R.string.text_record_your_money_trans), getString(R.string.text_summary_no_trans_desc),null,null, null);
        dialog.setTextMsg1Props(18, false);
        dialog.show();
    }

    /**
     * Gated on containsStartCOH rather than the today-only check used elsewhere. With no starting
     * cash record it only logs an error, and since disableButtons runs only in the success branch,
     * the buttons stay usable.
     */
    private void startSeeMoneyLeftDetails() {

        if (mGetDailyTotalsListener.containsStartCOH()) {
            disableButtons();

            Bundle bundle = new Bundle();
            bundle.putString("SELECT", "QUICK_SUMMARY");
            getApp().trackEvent("DAILY_MONEY", bundle);

            startActivity(SeeMoneyLeftDetailsActivity.createIntent(getActivity()));
            transitionMircoTaskBegin(getActivity());
        } else {
            Timber.e(" No Starting COH!");
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        updateStatusBarColor();
    }

    /**
     * Order matters here. Flow state is cleared and buttons are re-enabled before the two queries
     * start. enableButtons reads whatever the listener held from its previous load, and the query
     * callbacks then re-evaluate the summary and history buttons from fresh data.
     */
    @Override
    public void onResume() {
        super.onResume();

        mFlowType = null;
        mDisableActions = false;

        updateStatusBarColor();

        enableButtons();

        updateDailyBalances();

        updateCOHPrefix();
    }

    /**
     * Covers the five main controls. The calculation text, the financial-position row and the
     * profile row stay clickable.
     */
    private void disableButtons() {
        mSeeMoneyLeftBtn.setEnabled(false);
        mTodaysHistoryBtn.setEnabled(false);
        mCOHLyt.setEnabled(false);
        mMoneyInImg.setEnabled(false);
        mMoneyOutImg.setEnabled(false);
    }

    /**
     * Locks only the money-in and money-out images and sets the flag. The summary and history
     * buttons are left untouched.
     */
    private void disableActions() {
        mDisableActions = true;
        mMoneyInImg.setEnabled(false);
        mMoneyOutImg.setEnabled(false);
    }

    /**
     * Money-in, money-out and the cash-on-hand row are switched on unconditionally. The summary
     * and history buttons follow the listener's data instead.
     */
    private void enableButtons() {
        setEnabledSummaryAndHistoryBtns();
        mCOHLyt.setEnabled(true);
        mMoneyInImg.setEnabled(true);
        mMoneyOutImg.setEnabled(true);
    }

    /**
     * Reads the last recorded transactions to estimate today's starting cash on hand, then pushes
     * the estimate and prefix into the daily-totals listener and redraws its cash-on-hand views.
     * Nothing happens when the database is not authenticated.
     */
    public void updateCOHPrefix() {
        MoneyTrackerDB mtdb = getApp().getMoneyTrackerDB();
        if (mtdb.isAuthenticated()) {
            mLastDailyMoneyTransListener = new GetDailyMoneyTransactionsListener(getContext(), new TransactionCompleteCallback() {
                @Override
                public void onCompleteSuccess(DataSnapshot snapshot) {

                    // Get latest Summary...
                    String prefix = "";
                    // Defaults give a formatted zero amount and an empty prefix, which are what
                    // remain when no transactions come back.
                    double estCOH = 0;
                    CurrencyType userCurrency = getApp().getAppCurrency();
                    String estAmount = Formatter.formatAmountInCurrency(estCOH, userCurrency);
                    if (mLastDailyMoneyTransListener.getAllTransactions().size() > 0) {
                        // Index 0 is treated as the most recent transaction, relying on the order
                        // in which getLastRecordedTransactions fills the list. Its date decides
                        // between the estimate label and a dated prefix.
                        MoneyTransaction mostRecentTr = mLastDailyMoneyTransListener.getAllTransactions().get(0);
                        Date date = new Date(mostRecentTr.getTransDate());
                        boolean isYesterday = DateHelper.isSameDay(date, DateHelper.getYesterday());
                        ArrayList<Summary> summaries = mLastDailyMoneyTransListener.getAllSummaries();
                        if (summaries.size() > 0) {
                            // The last summary in the list supplies the figures.
                            Summary summary = summaries.get(summaries.size() - 1);
                            boolean estimateAmount = true;
                            // A manual summary's end-of-day cash is converted from the country
                            // currency to the app currency and used as is, without the estimate
                            // label.
                            if (summary.isManualSummary()) {
                                estAmount = Formatter.formatAmountInCurrency(CurrencyType.convertAmount(summary.getEndDayCOH(), getApp().getCountryCurrency(), userCurrency), userCurrency);
                                estimateAmount = false;
                            } else {
                                // Start-of-day cash plus money left is clamped at zero before
                                // conversion. For example, start 50 with money left -70 gives -20,
                                // which shows as zero. Start 50 with money left 30 gives 80.
                                estCOH = summary.getStartDayCOH() + summary.getMoneyLeft();
                                estAmount = Formatter.formatAmountInCurrency(CurrencyType.convertAmount(((estCOH > 0) ? estCOH : 0), getApp().getCountryCurrency(), userCurrency), userCurrency);
                            }
                            if (isYesterday) {
                                prefix = ((estimateAmount) ? getResources().getString(R.string.text_estimate) : "");
                            } else {
                                // When the most recent transaction was not yesterday, the prefix
                                // becomes that date as day, short month and four-digit year in
                                // brackets. The amount is then always recomputed from start plus
                                // money left, even for a manual summary.
                                prefix = (("(" +  Formatter.formatDate(date, "dd MMM yyyy") + ")"));
                                estCOH = summary.getStartDayCOH() + summary.getMoneyLeft();
                                estAmount = Formatter.formatAmountInCurrency(CurrencyType.convertAmount(((estCOH > 0) ? estCOH : 0), getApp().getCountryCurrency(), userCurrency), userCurrency);
                            }
                        }
                    }
                    mStartCOHEstAmount = estAmount;
                    mStartCOHPrefix = prefix;
                    mGetDailyTotalsListener.setEstStartCOHAmount(mStartCOHEstAmount);
                    // containsStartCOHtoday reflects whatever today's query has loaded so far. If
                    // today's reply arrives later, mTransactionCompleteCallback sets the prefix
                    // again.
                    mGetDailyTotalsListener.setStartCOHPrefix(mGetDailyTotalsListener.containsStartCOHtoday() ? "" : mStartCOHPrefix); // only show if no amount to show.
                    mGetDailyTotalsListener.refreshCOHUI();
                }

                @Override
                public void onCompleteFailure(DatabaseError error) {
                    // On failure or cancel the fields fall back to zero and an empty prefix. These
                    // are not pushed to the listener here; they reach it on the next daily-totals
                    // reply.
                    CurrencyType userCurrency = getApp().getAppCurrency();
                    mStartCOHEstAmount = Formatter.formatAmountInCurrency(0, userCurrency);
                    mStartCOHPrefix = "";
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    CurrencyType userCurrency = getApp().getAppCurrency();
                    mStartCOHEstAmount = Formatter.formatAmountInCurrency(0, userCurrency);
                    mStartCOHPrefix = "";
                }
            }, null);
            // Id set on the listener before the query starts.
            mLastDailyMoneyTransListener.setId("LastDailyMoneyListener");
            mtdb.getLastRecordedTransactions(mLastDailyMoneyTransListener);
        }
    }

    /**
     * Queries transactions for the current day. Results reach mGetDailyTotalsListener, which was
     * built with mTransactionCompleteCallback as its completion callback. Nothing happens when the
     * database is not authenticated.
     */
    private void updateDailyBalances() {
        MoneyTrackerDB mtdb = getApp().getMoneyTrackerDB();
        if (mtdb.isAuthenticated()) {
            Date dateTime = Calendar.getInstance().getTime();
            mtdb.getDayCashTransactions(dateTime, mGetDailyTotalsListener);
        }
    }

    /**
     * Calls setEnabled only when the requested state differs from the current one.
     */
    private void toggleButton(View btn, boolean enabled) {
        if ((enabled && !btn.isEnabled()) || (!enabled && btn.isEnabled())) {
            btn.setEnabled(enabled);
        }
    }

    /**
     * Casting null succeeds in Java, so the null check covers a detached fragment. A host activity
     * other than MainActivity would throw ClassCastException.
     */
    private void updateStatusBarColor() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.setStatusBarColorForFragment(R.color.white);
        }
    }

    /**
     * Callback for the cash-on-hand dialog. Positive opens amount entry. Negative saves a
     * zero-amount cash adjustment as today's starting cash and, once saved, opens the category
     * screen chosen by mFlowType. A failed or cancelled save re-enables the buttons.
     */
    private CustomDialogCallback mUpdateCashOnHandDialogCallback = new CustomDialogCallback() {
        @Override
        public void onClickPositiveBtn(boolean yes) {
            updateStartingCashOnHand();
        }
        @Override
        public void onClickNegativeBtn(boolean yes) {

            Bundle bundle = new Bundle();
            bundle.putString("SELECT", "SKIP_CASH_ON_HAND");
            getApp().trackEvent("DAILY_MONEY", bundle);

            MoneyTransaction trans = new MoneyTransaction();
            trans.setTransType(TransactionType.CREDIT);
            trans.setPayType(PaymentType.CASH);
            trans.setAdjustment(true);
            double amount = Formatter.convertFormattedToDouble("0.00");
            trans.setAmount(amount);
            trans.setDispAmount(amount);
            trans.setCurrency(getApp().getAppCurrency());
            trans.setDispAmount(amount);
            trans.setTransactionAmount("0.00", getApp().getAppCurrency(), true);
            trans.setPayType(PaymentType.CASH);

            MoneyTrackerDB mtdb = getApp().getMoneyTrackerDB();
            if (mtdb.isAuthenticated()) {

                mtdb.addTransaction(trans, new TransactionCompleteCallback() {
                    @Override
                    public void onCompleteSuccess(DataSnapshot snapshot) {
                        // This fresh transaction, which shadows the saved adjustment, is the one
                        // the user will fill in on the category screen.
                        MoneyTransaction trans = new MoneyTransaction();
                        if (FlowType.MONEY_IN == mFlowType) {
                            trans.setTransType(TransactionType.CREDIT);

                            Bundle bundle = new Bundle();
                            bundle.putString("SELECT", "MONEY_IN");
                            getApp().trackEvent("DAILY_MONEY", bundle);

                            startActivity(ChooseCatMoneyInActivity.createIntent(getActivity(), trans, false, null, ChooseCatBaseActivity.getAllMoneyInCatgeories(), null, true, false));
                        } else {
                            trans.setTransType(TransactionType.DEBIT);

                            Bundle bundle = new Bundle();
                            bundle.putString("SELECT", "MONEY_OUT");
                            getApp().trackEvent("DAILY_MONEY", bundle);

                            startActivity(ChooseCatMoneyOutActivity.createIntent(getActivity(), trans, false, ChooseCatBaseActivity.getAllMoneyOutCatgeories(), null,true, false));
                        }
                        transitionContinue(getActivity());
                    }

                    @Override
                    public void onCompleteFailure(DatabaseError error) {
                        enableButtons();
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        enableButtons();
                    }
                });
            }

        }
    };

    /**
     * Shows the dialog first and then records the dialog screen view for analytics.
     */
    private void showUpdateCashOnHandDialog(CustomDialogCallback callback) {
        UpdateCashOnHandDialog dialog = new UpdateCashOnHandDialog(getActivity(), callback, false);
        dialog.show();

        getApp().trackScreenView(getActivity(), "ENTER_CASH_ON_HAND_DIALOG");
    }

    /**
     * Prefills a cash credit adjustment with the estimated starting cash, parsed back from its
     * formatted string, and opens amount entry in the UPDATE_COH flow.
     */
    private void updateStartingCashOnHand() {
        Bundle bundle = new Bundle();
        bundle.putString("SELECT", "ENTER_CASH_ON_HAND");
        getApp().trackEvent("DAILY_MONEY", bundle);

        MoneyTransaction trans = new MoneyTransaction();
        trans.setTransType(TransactionType.CREDIT);
        trans.setPayType(PaymentType.CASH);
        trans.setAdjustment(true);
        double amount = Formatter.convertFormattedToDouble(mStartCOHEstAmount);
        trans.setAmount(amount);
        trans.setDispAmount(amount);
        trans.setCurrency(getApp().getAppCurrency());

        startActivity(EnterAmountActivity.createIntent(getActivity(), trans, getString(R.string.text_update_daily_money), getString(R.string.text_enter_your_cash_in_hand),
                UserFlowType.UPDATE_COH, 0, true));
        transitionContinue(getActivity());
    }

    /**
     * Runs when today's transactions have loaded. It refreshes the summary and history buttons and
     * cancels summary alarms when the last of today's transactions is a manual summary. It then
     * shows either the time and end-of-day cash of the last summary, or the previous day's
     * estimate when today has no summaries. Finally it applies the prefix, redraws the
     * cash-on-hand views and reports which home state the user is in.
     */
    private TransactionCompleteCallback mTransactionCompleteCallback = new TransactionCompleteCallback() {
        @Override
        public void onCompleteSuccess(DataSnapshot snapshot) {
            setEnabledSummaryAndHistoryBtns();
            if (mGetDailyTotalsListener != null) {

                ArrayList<MoneyTransaction> trans = mGetDailyTotalsListener.getAllTransactions();
                if (trans.size() > 0) {
                    // The last entry in today's list is the one checked for a manual summary.
                    MoneyTransaction tr = trans.get(trans.size() - 1);
                    if (tr.isSummary()) {
                        if (tr.getSummary().isManualSummary()) {
                            NotificationManager.getInstance().cancelSummaryAlarms();
                        }
                    }
                }

                ArrayList<Summary> summaries = mGetDailyTotalsListener.getAllSummaries();
                if (summaries.size() > 0) {
                    mGetDailyTotalsListener.getAllSummaryTransactions();
                    MoneyTransaction summaryTrans = mGetDailyTotalsListener.getLastSummaryTransction();
                    if (summaryTrans != null) {
                        // The "h:mma" pattern renders a time such as 3:05PM after the "last cash
                        // on hand at" text.
                        String time = Formatter.formatDate(summaryTrans.getTransDate(), "h:mma");
                        mGetDailyTotalsListener.setStartingCOHLabelText(getString(R.string.text_last_coh_at) + " " + time);
                        mGetDailyTotalsListener.getStartingCOHLabelTxt().setText(Formatter.formatAmountInCurrency(summaryTrans.getSummary().getEndDayCOH(), getApp().getAppCurrency()));
                    }
                } else {
                    mGetDailyTotalsListener.setEstStartCOHAmount(mStartCOHEstAmount); // Display previous day's estimate
                }
                // Applied unconditionally here. updateCOHPrefix instead blanks it when today
                // already has a starting cash record.
                mGetDailyTotalsListener.setStartCOHPrefix(mStartCOHPrefix);

                mGetDailyTotalsListener.refreshCOHUI();

                // The screen name reports start of day while no starting cash is recorded today.
                // Otherwise it reports advanced mode, or ledger mode for any other UI mode.
                if (!mGetDailyTotalsListener.containsStartCOHtoday()) {
                    getApp().trackScreenView(getActivity(), "DAILY_MONEY_HOME_START_OF_DAY");
                } else {
                    if (ApplicationUI.ADVANCED == mGetDailyTotalsListener.getAppUIMode()) {
                        getApp().trackScreenView(getActivity(), "DAILY_MONEY_HOME_ADVANCED");
                    } else if (ApplicationUI.LEDGER == mGetDailyTotalsListener.getAppUIMode()) {
                        getApp().trackScreenView(getActivity(), "DAILY_MONEY_HOME_LEDGER");
                    } else {
                        getApp().trackScreenView(getActivity(), "DAILY_MONEY_HOME_LEDGER");
                    }
                }
            }
        }

        // Failure and cancel still refresh the summary and history buttons, so they reflect the
        // listener's current state.
        @Override
        public void onCompleteFailure(DatabaseError error) {
            setEnabledSummaryAndHistoryBtns();
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            setEnabledSummaryAndHistoryBtns();
        }
    };



    /**
     * See-money-left is enabled only when today has a starting cash record, and history only when
     * today has any transactions. The view null checks allow a call before the views are bound,
     * but the listener must already exist.
     */
    private void setEnabledSummaryAndHistoryBtns() {
        if (mSeeMoneyLeftBtn != null) {
            mSeeMoneyLeftBtn.setEnabled((mGetDailyTotalsListener.containsStartCOHtoday()) ? true : false);
        }
        if (mTodaysHistoryBtn != null) {
            mTodaysHistoryBtn.setEnabled((mGetDailyTotalsListener.containsTodaysTransactions()) ? true : false);
        }
    }

    /**
     * Called by the daily-totals listener once it knows the UI mode. Restricted ledger mode, and
     * any non-advanced mode, hides see-money-left and gives history the primary button look.
     * Advanced mode shows see-money-left and gives history the secondary white style. The enabled
     * states are recomputed afterwards.
     */
    private AppUIModeCallback mAppUIModeCallback = new AppUIModeCallback() {

        @Override
        public void onAppUIModeDetected(ApplicationUI mode) {
            if (getApp().isRestrictedToLedgerMode()) {
                mSeeMoneyLeftBtn.setVisibility(View.GONE);
                mTodaysHistoryBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_action_states_no_press, null));
                mTodaysHistoryBtn.setTextColor(getResources().getColorStateList(R.color.button_color_list_resource_sml));
            } else {
                if (ApplicationUI.ADVANCED == mode) {
                    mSeeMoneyLeftBtn.setVisibility(View.VISIBLE);
                    mTodaysHistoryBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_cancel_action_states_white, null));
                    mTodaysHistoryBtn.setTextColor(getResources().getColorStateList(R.color.button_sec_color_list_resource));
                } else {
                    mSeeMoneyLeftBtn.setVisibility(View.GONE);
                    mTodaysHistoryBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_action_states_no_press, null));
                    mTodaysHistoryBtn.setTextColor(getResources().getColorStateList(R.color.button_color_list_resource_sml));
                }
            }

            setEnabledSummaryAndHistoryBtns();
        }
    };
}
