/*
 * Shows the confirmation step for paying off all or part of an owed or owing record, then records
 * the payment. The caller passes the original record, an optional cash payment record and a
 * user-flow value as intent extras. `initialise` fills the screen from them, and the Done button
 * builds a cash record if none was passed. `updateDatabase2` adds that record, then deletes the
 * original if the payment covers it, or stores the reduced balance on it otherwise. A confirmation
 * dialog follows, and its positive button clears the task and reopens the main screen on the
 * matching tab.
 */
package au.org.alririo.moneytracker.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.database.MoneyTrackerDB;
import au.org.alririo.moneytracker.fragments.FragCredit;
import au.org.alririo.moneytracker.interfaces.CustomDialogCallback;
import au.org.alririo.moneytracker.interfaces.ReturnHomeCallback;
import au.org.alririo.moneytracker.interfaces.TransactionCompleteCallback;
import au.org.alririo.moneytracker.models.MoneyTransaction;
import au.org.alririo.moneytracker.utils.AnalyticsManager;
import au.org.alririo.moneytracker.utils.CategoryIcon;
import au.org.alririo.moneytracker.utils.ConfirmDialog;
import au.org.alririo.moneytracker.utils.Constants;
import au.org.alririo.moneytracker.utils.CurrencyType;
import au.org.alririo.moneytracker.utils.Formatter;
import au.org.alririo.moneytracker.utils.PaymentType;
import au.org.alririo.moneytracker.utils.TransactionType;
import au.org.alririo.moneytracker.utils.UserFlowType;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import timber.log.Timber;

public class ConfirmCreditPayActivity extends BaseActivity implements ReturnHomeCallback {

    /**
     * Bundle keys written by createIntent and read back in initialise; both sides must use the
     * same three keys.
     */
    private static final String ARG_CREDIT_TRANSACTION = "argcredittransaction";
    private static final String ARG_CASH_TRANSACTION = "argcashtransaction";
    private static final String ARG_USER_FLOW = "arguserflow";

    @BindView(R.id.activity_conf_credpay_root_lyt)
    RelativeLayout mRootView;

    @BindView(R.id.activity_conf_credpay_amount_txt)
    TextView mAmountTxt;

    @BindView(R.id.activity_conf_credpay_alt_amount_txt)
    TextView mAltAmountTxt;

    @BindView(R.id.activity_conf_credpay_pay_type_txt)
    TextView mPayTypeTxt;

    @BindView(R.id.activity_conf_credpay_who_txt)
    TextView mCreditWhoPayTxt;

    @BindView(R.id.activity_conf_credpay_icon_img)
    ImageView mCatIcon;

    @BindView(R.id.activity_conf_credpay_et)
    EditText mNotesEditText;

    @BindView(R.id.activity_conf_credpay_done_btn)
    Button mDoneBtn;

    /**
     * Original record being paid against; in the partial-payment path its amount is overwritten in
     * place with the remaining balance before it is stored.
     */
    private MoneyTransaction mOrigCreditTrans;
    /**
     * Null when the caller passed no cash record; the Done handler then builds one for the
     * original's full display amount.
     */
    private MoneyTransaction mNewCashTrans;
    /**
     * Chooses the icon, the analytics screen name and which tab finishAndReturnToCredit opens; may
     * be null, in which case the plain main screen is opened.
     */
    private UserFlowType mUserFlow;

    /**
     * cashTransaction may be null to mean a full payment; all three values travel as serializable
     * extras.
     */
    public static Intent createIntent(final Activity fromActivity, final MoneyTransaction creditTransaction,
                                      final MoneyTransaction cashTransaction, UserFlowType userFlow) {
        Bundle extras = new Bundle();
        extras.putSerializable(ARG_CREDIT_TRANSACTION, creditTransaction);
        extras.putSerializable(ARG_CASH_TRANSACTION, cashTransaction);
        extras.putSerializable(ARG_USER_FLOW, userFlow);

        Intent intent = new Intent(fromActivity, ConfirmCreditPayActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_credpay);
        // Views must be bound before initialise runs, because it writes to every bound view.
        mUnbinder = ButterKnife.bind(this);
        baseInitialise(this, this);
        initialise();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.no_menu, menu);
        return true;
    }

    @Override
    protected void initialise() {
        // Lets the base class call back into onReturnHome, which here just finishes with a back
        // transition.
        mReturnHomeCallback = this;

        setupToolbar(getString(R.string.text_confirm));

        setStatusbarColour(R.color.white);

        // The root layout is registered first, then the notes field is added, then the tap-away
        // handling is built; the notes field must be added before the build call.
        setupEditTextTapAway(this, mRootView);
        addEditTextToKeyboardDownListener(mNotesEditText);
        buildEditTextTapAway();

        Bundle extras = getIntent().getExtras();
        // With no extras nothing is filled in and the Done button gets no listener, so the screen
        // stays inert.
        if (extras != null) {
            mOrigCreditTrans = (MoneyTransaction) extras.getSerializable(ARG_CREDIT_TRANSACTION);
            mNewCashTrans = (MoneyTransaction) extras.getSerializable(ARG_CASH_TRANSACTION);
            mUserFlow = (UserFlowType) extras.getSerializable(ARG_USER_FLOW);

            mPayTypeTxt.setText(getString(R.string.text_cash));
            // The four payment flows use a fixed icon chosen by transaction type (PAID_BY for
            // CREDIT, PAID_TO otherwise); any other flow shows the original record's own category
            // icon.
            if ((UserFlowType.PART_PAY_OWE == mUserFlow) || (UserFlowType.PART_PAY_OWED == mUserFlow) ||
                    (UserFlowType.FULL_PAY_OWE == mUserFlow) || (UserFlowType.FULL_PAY_OWED == mUserFlow)) {
                if (TransactionType.CREDIT == mOrigCreditTrans.getTransType()) {
                    mCatIcon.setImageDrawable(getDrawable(CategoryIcon.PAID_BY.getIconBigResourceId()));
                } else {
                    mCatIcon.setImageDrawable(getDrawable(CategoryIcon.PAID_TO.getIconBigResourceId()));
                }
            } else {
                mCatIcon.setImageDrawable(getDrawable(mOrigCreditTrans.getCategory().getIconBigResourceId()));
            }
            String paidTo = getString(R.string.text_paid_to);
            // CREDIT records read "paid by <name>"; every other type reads "paid to <name>".
            String whoText = TransactionType.CREDIT == mOrigCreditTrans.getTransType() ? getString(R.string.text_paid_by): paidTo;
            mCreditWhoPayTxt.setText(whoText + " " + mOrigCreditTrans.getName());

            // With no cash record the full original display amount is shown. Otherwise the cash
            // amount and currency are shown, still formatted with the original's transaction type.
            if (mNewCashTrans == null) {
                mAmountTxt.setText(Formatter.formatAmountInCurrency(mOrigCreditTrans.getDispAmount(),
                        mOrigCreditTrans.getCurrency(), mOrigCreditTrans.getTransType(), true));
                setAlternateAmount(mOrigCreditTrans, mAltAmountTxt);
            } else {
                mAmountTxt.setText(Formatter.formatAmountInCurrency(mNewCashTrans.getDispAmount(),
                        mNewCashTrans.getCurrency(), mOrigCreditTrans.getTransType(), true));
                setAlternateAmount(mNewCashTrans, mAltAmountTxt);
            }

            // ====================================
            // DONE BUTTON
            // ====================================
            mDoneBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Done is disabled before any write, so a second tap cannot add a duplicate
                    // payment; updateDatabase2 does not re-enable it, and the screen is left
                    // through the dialog.
                    disableButtons();

                    if (mNewCashTrans == null) {
                        mNewCashTrans = new MoneyTransaction();
                        // A deep copy lets the cash record take a new payment type, category and
                        // note without changing the original, which is still needed for the
                        // comparison and the delete or update.
                        mNewCashTrans = MoneyTransaction.deepCopy(mOrigCreditTrans);
                        mNewCashTrans.setTransType(mOrigCreditTrans.getTransType());
                        mNewCashTrans.setPayType(PaymentType.CASH);
                        // Defaults to PAID_BY and switches to PAID_TO for DEBIT, matching the icon
                        // choice made in initialise.
                        mNewCashTrans.setCategory(CategoryIcon.PAID_BY);
                        if (TransactionType.DEBIT == mOrigCreditTrans.getTransType()) {
                            mNewCashTrans.setCategory(CategoryIcon.PAID_TO);
                        }
                        mNewCashTrans.setNote(mNotesEditText.getText().toString());
                        // Uses the original's display amount and currency, so a built cash record
                        // always equals the original and updateDatabase2 takes the delete branch.
                        mNewCashTrans.setTransactionAmount(String.valueOf(mOrigCreditTrans.getDispAmount()),
                                mOrigCreditTrans.getCurrency(), true);
                    } else {
                        // A caller-supplied cash record keeps its amount; only the typed note is
                        // added.
                        mNewCashTrans.setNote(mNotesEditText.getText().toString());
                    }

                    // Logs the note text at info level.
                    Timber.i(mNotesEditText.getText().toString());

                    updateDatabase2(mOrigCreditTrans, mNewCashTrans);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null flow tracks nothing; flows other than the four payment flows map to an empty
        // name, which the check below skips.
        if (mUserFlow != null) {
            String screenName;
            switch (mUserFlow) {
                case PART_PAY_OWE:
                    screenName = "I_OWE_PARTIAL_PAYMENT";
                    break;
                case FULL_PAY_OWE:
                    screenName = "I_OWE_FULL_PAYMENT";
                    break;
                case PART_PAY_OWED:
                    screenName = "I_AM_OWED_PARTIAL_PAYMENT";
                    break;
                case FULL_PAY_OWED:
                    screenName = "I_AM_OWED_FULL_PAYMENT";
                    break;
                default:
                    screenName = "";
                    break;
            }
            if (!screenName.isEmpty()) {
                getApp().trackScreenView(this, screenName);
            }
        }
    }

    /**
     * Calls the database without completion callbacks and continues straight on. The new cash
     * record is added first; the original is then compared with it using getAmount, not the
     * display amounts.
     */
    private void updateDatabase2(MoneyTransaction origCreditTrans, MoneyTransaction newCashTrans) {
        MoneyTrackerDB db = getApp().getMoneyTrackerDB();

        db.addTransaction(newCashTrans);

        double originalAmountLocal = origCreditTrans.getAmount();
        double newCashAmountLocal  = newCashTrans.getAmount();

        // Equal or larger payment means the debt is paid off; for example original 50 and cash 50,
        // or cash 60, both delete the original.
        if ((originalAmountLocal == newCashAmountLocal) || (newCashAmountLocal > originalAmountLocal)) {
            // Deletes through the field, which holds the same object the click handler passed in
            // as origCreditTrans.
            db.deleteTransaction(mOrigCreditTrans);

            ConfirmDialog confDialog = new ConfirmDialog(this, getString(R.string.text_close),
                    new CustomDialogCallback() {
                        @Override
                        public void onClickPositiveBtn(boolean flag) {
                            finishAndReturnToCredit();
                        }

                        @Override
                        public void onClickNegativeBtn(boolean flag) {
                        }
                    }, getDrawable(R.drawable.ic_success), false);
            // The paid amount is formatted with a null transaction type, so the dialog shows it
            // without the direction used on the main screen.
            confDialog.setText(getString(R.string.text_recorded), null,
                    Formatter.formatAmountInCurrency(newCashTrans.getDispAmount(),
                            newCashTrans.getCurrency(), null, false, true),
                    newCashTrans.getCategory().getDisplayName(this) + " " + newCashTrans.getName(),
                    getString(R.string.text_has_been_paid_and_deleted));
            confDialog.show();

            AnalyticsManager.getInstance().postGenericEvent("CREDIT_PAID_OFF");
        } else {
            // Remaining balance in getAmount units: original 100 and cash 40 give 60.
            // convertAmount then turns this from the app's country currency into the record's own
            // currency before it is stored.
            double results = origCreditTrans.getAmount() - newCashTrans.getAmount();
            double balance = CurrencyType.convertAmount(results, getApp().getCountryCurrency(), origCreditTrans.getCurrency());
            // The converted balance replaces the original's amount in place, so mOrigCreditTrans
            // also carries the new balance after this point.
            origCreditTrans.setTransactionAmount(String.valueOf(balance), origCreditTrans.getCurrency(), false);
            // The update passes a null callback, so success or failure is not reported back to
            // this screen.
            db.updateCreditTransaction(origCreditTrans, null);

            // Logs the subtraction and its converted result at error level, which keeps it visible
            // in filtered logs.
            Timber.e(" ConfirmCreditPayActivity. Original Amount:" + originalAmountLocal + " - " + newCashTrans.getAmount() + " = " + balance);

            ConfirmDialog confDialog = new ConfirmDialog(this, getString(R.string.text_close),
                    new CustomDialogCallback() {
                        @Override
                        public void onClickPositiveBtn(boolean flag) {
                            finishAndReturnToCredit();
                        }

                        @Override
                        public void onClickNegativeBtn(boolean flag) {
                        }
                    }, getDrawable(R.drawable.ic_success), false);

            // The {AMOUNT} placeholder in the string resource is replaced with the formatted
            // remaining balance in the original's currency.
            String notDeleted = getString(R.string.text_is_still_owing_on_this_record).replace("{AMOUNT}",
                    Formatter.formatAmountInCurrency(balance, origCreditTrans.getCurrency(),
                            null, false, true));

            confDialog.setText(getString(R.string.text_recorded), null,
                    Formatter.formatAmountInCurrency(newCashTrans.getDispAmount(), newCashTrans.getCurrency()),
                    newCashTrans.getCategory().getDisplayName(this) + " " + newCashTrans.getName(),
                    notDeleted);
            confDialog.show();

            AnalyticsManager.getInstance().postGenericEvent("CREDIT_PARTIAL_PAYMENT");
        }
        // Tracked once per payment, after whichever dialog was shown.
        getApp().trackScreenView(this, "CREDIT_PAYMENT_SUCCESS_DIALOG");
    }

    /**
     * finishAffinity closes this activity and the ones below it in the task, so the newly started
     * main screen becomes the new root. Payment flows with a known original open the credit
     * section: TAB_ONE for CREDIT records, TAB_TWO for any other type. All other cases open the
     * default main screen.
     */
    private void finishAndReturnToCredit() {
        finishAffinity();

        if (mUserFlow != null) {
            if ((UserFlowType.PART_PAY_OWED == mUserFlow) || (UserFlowType.FULL_PAY_OWED == mUserFlow) ||
                    (UserFlowType.PART_PAY_OWE == mUserFlow) || (UserFlowType.FULL_PAY_OWE == mUserFlow)) {
                if (mOrigCreditTrans != null) {
                    if (TransactionType.CREDIT  == mOrigCreditTrans.getTransType()) {
                        startActivity(MainActivity.createIntent(this, R.id.credit_nav_menu, FragCredit.TAB_ONE));
                    } else {
                        startActivity(MainActivity.createIntent(this, R.id.credit_nav_menu, FragCredit.TAB_TWO));
                    }
                } else {
                    startActivity(MainActivity.createIntent(this));
                }
            } else {
                startActivity(MainActivity.createIntent(this));
            }
        } else {
            startActivity(MainActivity.createIntent(this));
        }
        transitionFinishTask();
    }

    /**
     * Older chained version: the delete or update only starts after the add succeeds, and any
     * failure or cancellation re-enables Done so the user can retry. It stores the raw difference
     * without currency conversion and always returns to the default main screen.
     */
    @Deprecated
    private void updateDatabase(final MoneyTransaction origCreditTrans, final MoneyTransaction newCashTrans) {
        final MoneyTrackerDB db = getApp().getMoneyTrackerDB();
        // We need to add cash transaction
        db.addTransaction(newCashTrans, new TransactionCompleteCallback() {
            @Override
            public void onCompleteSuccess(DataSnapshot dataSnapshot) {

                // Marked final so the nested update callback can log it.
                final double originalAmountLocal = origCreditTrans.getAmount();
                double newCashAmountLocal  = newCashTrans.getAmount();

                if ((originalAmountLocal == newCashAmountLocal) || (newCashAmountLocal > originalAmountLocal)) {
                    // The delete runs inside the add's success callback, so the original is only
                    // removed once the cash record exists.
                    db.deleteTransaction(mOrigCreditTrans, new TransactionCompleteCallback() {
                        @Override
                        public void onCompleteSuccess(DataSnapshot dataSnapshot) {
                            ConfirmDialog confDialog = new ConfirmDialog(ConfirmCreditPayActivity.this, getString(R.string.text_close),
                                    new CustomDialogCallback() {
                                @Override
                                public void onClickPositiveBtn(boolean flag) {
                                    finishAffinity();
                                    startActivity(MainActivity.createIntent(ConfirmCreditPayActivity.this));
                                    transitionFinishTask();
                                }

                                @Override
                                public void onClickNegativeBtn(boolean flag) {
                                }
                            }, getDrawable(R.drawable.ic_success), false);
                            confDialog.setText(getString(R.string.text_recorded), null,
                                    Formatter.formatAmountInCurrency(newCashTrans.getDispAmount(), newCashTrans.getCurrency()),
                                    newCashTrans.getCategory().getDisplayName(ConfirmCreditPayActivity.this) + " " + newCashTrans.getName(),
                                    getString(R.string.text_has_been_paid_and_deleted));
                            confDialog.show();
                        }

                        @Override
                        public void onCompleteFailure(DatabaseError databaseError) {
                            enableButtons();
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            enableButtons();
                        }
                    });
                } else {
                    // Same subtraction as updateDatabase2, for example 100 minus 40 giving 60, but
                    // stored without converting currency.
                    final double results = origCreditTrans.getAmount() - newCashTrans.getAmount();
                    origCreditTrans.setTransactionAmount(String.valueOf(results), origCreditTrans.getCurrency(), false);

                    db.updateCreditTransaction(origCreditTrans, new TransactionCompleteCallback() {
                        @Override
                        public void onCompleteSuccess(DataSnapshot dataSnapshot) {

                            Timber.e(" ConfirmCreditPayActivity. Original Amount:" + originalAmountLocal + " - " + newCashTrans.getAmount() + " = " + results);

                            ConfirmDialog confDialog = new ConfirmDialog(ConfirmCreditPayActivity.this, getString(R.string.text_close),
                                    new CustomDialogCallback() {
                                        @Override
                                        public void onClickPositiveBtn(boolean flag) {
                                            finishAffinity();
                                            startActivity(MainActivity.createIntent(ConfirmCreditPayActivity.this));
                                            transitionFinishTask();
                                        }

                                        @Override
                                        public void onClickNegativeBtn(boolean flag) {
                                        }
                                    }, getDrawable(R.drawable.ic_success), false);
                            // The remaining amount here is formatted in the cash record's currency
                            // rather than the original's.
                            String notDeleted = getString(R.string.text_is_still_owing_on_this_record).replace("{AMOUNT}",
                                    Formatter.formatDoubleToString(results, newCashTrans.getCurrency()));

                            confDialog.setText(getString(R.string.text_recorded), null,
                                    Formatter.formatAmountInCurrency(newCashTrans.getDispAmount(), newCashTrans.getCurrency()),
                                    newCashTrans.getCategory().getDisplayName(ConfirmCreditPayActivity.this) + " " + newCashTrans.getName(),
                                    notDeleted);
                            confDialog.show();
                        }

                        @Override
                        public void onCompleteFailure(DatabaseError databaseError) {
                            enableButtons();
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            enableButtons();
                        }
                    });
                }
            }

            @Override
            public void onCompleteFailure(DatabaseError databaseError) {
                enableButtons();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                enableButtons();
            }
        });
    }

    /**
     * Blocks repeat submissions while a payment is being written.
     */
    private void disableButtons() {
        mDoneBtn.setEnabled(false);
    }

    /**
     * Used only by the callback version to allow a retry after a failed write.
     */
    private void enableButtons() {
        mDoneBtn.setEnabled(true);
    }

    /**
     * When a started screen reports that the record was deleted, the same result is passed back to
     * this activity's caller and this screen closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Constants.ACTIVITY_RESULT_RECORD_DELETED) {
            setResult(Constants.ACTIVITY_RESULT_RECORD_DELETED);
            onReturnHome();
        }
    }

    /**
     * Called by the base class through mReturnHomeCallback, and directly from onActivityResult.
     */
    @Override
    public void onReturnHome() {
        finishActivity();
    }

    /**
     * finish is called first and the back transition animation runs after it.
     */
    private void finishActivity() {
        finish();
        transitionBack();
    }
}
