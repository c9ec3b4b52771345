/*
 * Records a cash payment made to or received from a person and, optionally, settles one of the
 * user's credit records with it. createIntent packs the user flow, amount and currency into
 * extras; initialise reads them, labels the screen, and starts two asynchronous loads: the people
 * list for name autocomplete, and the credit records of the matching type, which enable the record
 * picker. The user either picks a record through SelectCreditRecordActivity (handled in
 * onActivityResult) or types or picks a name. mSelectedTrans, mSelectedPerson and
 * mSelectRecordUICheck hold that choice, and every name edit clears them. Done builds the cash
 * transaction and hands it to updateDatabase, which saves it and then deletes or reduces the
 * chosen record.
 */
package au.org.alririo.moneytracker.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.org.alririo.moneytracker.MainApplication;
import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.adapters.PersonSearchAdapter;
import au.org.alririo.moneytracker.database.MoneyTrackerDB;
import au.org.alririo.moneytracker.interfaces.CustomDialogCallback;
import au.org.alririo.moneytracker.interfaces.GetPeopleCallback;
import au.org.alririo.moneytracker.interfaces.ReturnHomeCallback;
import au.org.alririo.moneytracker.interfaces.TransactionCompleteCallback;
import au.org.alririo.moneytracker.listeners.GetCreditTransactionsListener;
import au.org.alririo.moneytracker.listeners.GetPeopleListener;
import au.org.alririo.moneytracker.models.MoneyTransaction;
import au.org.alririo.moneytracker.models.People;
import au.org.alririo.moneytracker.models.Person;
import au.org.alririo.moneytracker.utils.AnalyticsManager;
import au.org.alririo.moneytracker.utils.CategoryIcon;
import au.org.alririo.moneytracker.utils.ConfirmDialog;
import au.org.alririo.moneytracker.utils.Constants;
import au.org.alririo.moneytracker.utils.CurrencyType;
import au.org.alririo.moneytracker.utils.CustomAutoCompleteEditText;
import au.org.alririo.moneytracker.utils.Formatter;
import au.org.alririo.moneytracker.utils.PaymentType;
import au.org.alririo.moneytracker.utils.TransactionType;
import au.org.alririo.moneytracker.utils.UserFlowType;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Confirmation screen for the two pay-someone flows. It acts as its own return-home callback and
 * receives the people list through GetPeopleCallback.
 */
public class ConfirmCreditPaySomeoneActivity extends BaseActivity implements ReturnHomeCallback,
                                                                GetPeopleCallback {

    /**
     * Extra keys shared by createIntent and initialise, so both must use the same constants.
     */
    private static final String ARG_USERFLOW = "arguserflow";
    private static final String ARG_DISP_AMOUNT = "argdispamount";
    private static final String ARG_DISP_CURRENCY = "argcurrency";

    /**
     * One request code serves both ways of opening the record picker: the select button and an
     * autocomplete match that has records. onActivityResult therefore handles both the same way.
     */
    private static final int REQUEST_CODE_SELECT_CREDIT_RECORD = 1001;

    @BindView(R.id.activity_conf_pay_someone_root_lyt)     RelativeLayout mRootView;
    @BindView(R.id.activity_conf_pay_someone_alt_amount_txt)TextView mAltAmountTxt;
    @BindView(R.id.activity_conf_pay_someone_amount_txt)    TextView mAmountTxt;
    @BindView(R.id.activity_conf_pay_someone_type_txt)      TextView mPaySomeoneTypeTxt;
    @BindView(R.id.activity_conf_pay_someone_icon_img)      ImageView mCatIcon;
    @BindView(R.id.activity_conf_pay_someone_who_lbl_txt)   TextView mWhoLabelTxt;
    @BindView(R.id.activity_conf_pay_someone_who_lyt)       LinearLayout mEnterWhoLyt;
    @BindView(R.id.activity_conf_pay_someone_who_error_txt) TextView mWhoErrTxt;
    @BindView(R.id.activity_conf_pay_someone_name_et)       CustomAutoCompleteEditText mWhoEt;
    @BindView(R.id.activity_conf_pay_someone_note_et)       EditText mNotesEditText;
    @BindView(R.id.activity_conf_pay_someone_select_record_btn)Button mSelectCreditRecordsBtn;
    @BindView(R.id.activity_conf_pay_someone_select_record_lyt)LinearLayout mSelectRecLyt;
    @BindView(R.id.activity_conf_pay_someone_selected_rec_lyt) LinearLayout mSelectedRecLyt;
    @BindView(R.id.activity_conf_pay_someone_start_over_btn) Button mStartOverBtn;
    @BindView(R.id.activity_conf_pay_someone_start_over_lyt) LinearLayout mStartOverLyt;
    @BindView(R.id.activity_conf_pay_someone_done_btn)        Button mDoneBtn;
    //Selected record layout
    @BindView(R.id.trans_itm_date_txt)                      TextView mDateTxt;
    @BindView(R.id.trans_itm_desc_txt)                      TextView mDescTxt;
    @BindView(R.id.trans_itm_icon_img)                      ImageView mIconImg;
    @BindView(R.id.trans_itm_person_txt)                    TextView mNameTxt;
    @BindView(R.id.trans_itm_amount_txt)                    TextView mCredRecAmountTxt;

    /**
     * Flow, amount and currency come from the launching intent and stay fixed for the life of the
     * screen.
     */
    private UserFlowType mUserFlow;
    private CurrencyType mDispCurrency;
    private double mDispAmount;

    /**
     * True once the user has been through record selection, whether a record was chosen or the
     * step was skipped. validateForm uses it to allow Done without a valid name.
     */
    private boolean mSelectRecordUICheck;
    /**
     * The credit record chosen to settle. It stays null when none is chosen and becomes the
     * original record passed to updateDatabase.
     */
    private MoneyTransaction mSelectedTrans;
    /**
     * Person the payment is for. It is set from a chosen record or an autocomplete pick; when it
     * is null, Done resolves or creates the person from the typed name.
     */
    private Person mSelectedPerson;
    /**
     * Starts as an empty People and is replaced when the people list loads, so name and id lookups
     * made before that find nothing.
     */
    private People mPeople;
    /**
     * CREDIT unless the flow is SOMEONE_I_PAID. It decides which credit records are fetched and
     * offered.
     */
    private TransactionType mTransactionType;
    /**
     * Built lazily on the first valid Done press. Later presses only refresh its note.
     */
    private MoneyTransaction mNewCashTrans;


    /**
     * Extras are read back in initialise. Without them the screen stays unconfigured.
     */
    public static Intent createIntent(Activity activity,
                                      UserFlowType userFlow,
                                      double dispAmount,
                                      CurrencyType currency) {

        Bundle args = new Bundle();
        args.putSerializable(ARG_USERFLOW, userFlow);
        args.putDouble(ARG_DISP_AMOUNT, dispAmount);
        args.putSerializable(ARG_DISP_CURRENCY, currency);

        Intent intent = new Intent(activity, ConfirmCreditPaySomeoneActivity.class);
        intent.putExtras(args);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_confirm_pay_someone);
        mUnbinder = ButterKnife.bind(this);

        // The base class is set up first, because initialise depends on its toolbar, tap-away and
        // callback helpers.
        baseInitialise(this, this);
        initialise();
    }


    /**
     * Inflates an empty menu so the toolbar shows no action items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.no_menu, menu);
        return true;
    }


    @Override
    protected void initialise() {

        // Lets the base class route its return-home action to onReturnHome, which closes this
        // screen.
        mReturnHomeCallback = this;

        setupToolbar(getString(R.string.text_confirm));
        setStatusbarColour(R.color.white);

        // Both edit texts are registered for keyboard dismissal before the tap-away handler is
        // built from them.
        setupEditTextTapAway(this, mRootView);
        addEditTextToKeyboardDownListener(mNotesEditText);
        addEditTextToKeyboardDownListener(mWhoEt);
        buildEditTextTapAway();


        // With no extras, none of the setup below runs: no listeners are attached and nothing is
        // loaded.
        Bundle args = getIntent().getExtras();
        if (args != null) {

            mUserFlow = (UserFlowType) args.getSerializable(ARG_USERFLOW);
            mDispAmount = args.getDouble(ARG_DISP_AMOUNT);
            mDispCurrency = (CurrencyType)args.getSerializable(ARG_DISP_CURRENCY);
            setAlternateAmount(mDispAmount, mDispCurrency, mAltAmountTxt);
            // Starts with no record selection made and an empty people list until the asynchronous
            // load finishes.
            mSelectRecordUICheck = false;
            mPeople = new People();
            mTransactionType = TransactionType.CREDIT;

            // The label and transaction type default to the someone-paid-me case and switch only
            // for SOMEONE_I_PAID.
            String whoLabel = getString(R.string.text_who_paid_you);
            if (UserFlowType.SOMEONE_I_PAID == mUserFlow) {
                whoLabel = getString(R.string.text_who_did_you_pay);
                mTransactionType = TransactionType.DEBIT;
            }
            mWhoLabelTxt.setText(whoLabel);

            // The icon and amount sign default to the debit case and switch only for
            // SOMEONE_PAID_ME.
            CategoryIcon typeIcon = CategoryIcon.PAYSOMEONE;
            TransactionType transType = TransactionType.DEBIT;
            if (UserFlowType.SOMEONE_PAID_ME == mUserFlow) {
                typeIcon = CategoryIcon.SOMEONE_OWES_ME;
                transType = TransactionType.CREDIT;
            }

            String categoryTypeStr = getString(typeIcon.getStringResourceId());
            mPaySomeoneTypeTxt.setText(categoryTypeStr);
            // The amount is formatted with the transaction type, so the same number shows as a
            // credit or a debit depending on the flow.
            mAmountTxt.setText(Formatter.formatAmountInCurrency(mDispAmount, mDispCurrency, transType, true));
            mCatIcon.setImageDrawable(getDrawable(typeIcon.getIconBigResourceId()));

            // Converts the icon size from density-independent units to pixels. For example, a size
            // of 40 dp on a screen with density 2 becomes 80 px before it is applied to the icon's
            // width and height.
            int sizeInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Constants.STUB_IMAGE_CREDIT_SIZE,
                                    getResources().getDisplayMetrics());
            mCatIcon.getLayoutParams().width = sizeInPixels;
            mCatIcon.getLayoutParams().height = sizeInPixels;
            mCatIcon.requestLayout();

            // --- Person Layout -------------------------------
            mWhoEt.addTextChangedListener(new CustomTextWatcher());
            // Clears any error icon left on the name field.
            mWhoEt.setError(null, null);
            mWhoEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        resetError();
                    }
                }
            });

            // Asynchronous. The result arrives in onGetPeopleSuccess, which wires up autocomplete.
            MainApplication.getMoneyTrackerDB().getPeopleList(new GetPeopleListener(this));

            mSelectCreditRecordsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Disables the buttons so a second tap cannot launch the picker twice.
                    // validateForm re-enables them when the picker returns.
                    disableButtons();

                    if (UserFlowType.SOMEONE_PAID_ME == mUserFlow) {
                        startActivityForResult(SelectCreditRecordActivity.createIntent(
                                ConfirmCreditPaySomeoneActivity.this,
                                TransactionType.CREDIT,
                                getString(R.string.text_i_am_owed)),
                            REQUEST_CODE_SELECT_CREDIT_RECORD);

                    } else {
                        startActivityForResult(SelectCreditRecordActivity.createIntent(
                                ConfirmCreditPaySomeoneActivity.this,
                                TransactionType.DEBIT,
                                getString(R.string.text_i_owe)),
                            REQUEST_CODE_SELECT_CREDIT_RECORD);
                    }
                    // Starts the screen transition after the picker activity is launched.
                    transitionMicroTaskBegin();
                }
            });
            // Stays disabled until the credit-record query finds at least one record of this
            // flow's type.
            mSelectCreditRecordsBtn.setEnabled(false);

            //Want to change record
            mStartOverBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clearing the text fires CustomTextWatcher, which also drops the selected
                    // record and person and disables Done. resetSelectedLayout does not clear
                    // those fields itself.
                    mWhoEt.setText("");
                    resetSelectedLayout();
                    resetError();
                }
            });

            mDoneBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Buttons are disabled during processing. The error path re-enables them, and
                    // the success path leaves them off while the dialog shows.
                    disableButtons();
                    String whoStr = mWhoEt.getText().toString();
                    String resultErrMsg = "";
                    // Only a typed name with no resolved person is validated. A person taken from
                    // a chosen record or an autocomplete pick skips validation.
                    if (mSelectedPerson == null) {
                        Timber.e(" no selected person");
                        resultErrMsg = validateName(whoStr);

                    } else {
                        Timber.e(" DONE: Selected person :"+mSelectedPerson.getName());
                    }

                    if (resultErrMsg.isEmpty()) {

                        // Amount, type, payment type and category are fixed on first creation. A
                        // repeated press only picks up the current note.
                        if (mNewCashTrans == null) {
                            mNewCashTrans = new MoneyTransaction();
                            mNewCashTrans.setTransactionAmount(String.valueOf(mDispAmount), mDispCurrency, true);
                            mNewCashTrans.setTransType(UserFlowType.SOMEONE_PAID_ME == mUserFlow ?
                                    TransactionType.CREDIT : TransactionType.DEBIT);
                            mNewCashTrans.setPayType(PaymentType.CASH);
                            mNewCashTrans.setCategory(UserFlowType.SOMEONE_PAID_ME == mUserFlow ?
                                    CategoryIcon.SOMEONE_OWES_ME : CategoryIcon.PAYSOMEONE_OUT);
                            mNewCashTrans.setAdjustment(false);

                            mNewCashTrans.setNote(mNotesEditText.getText().toString());

                        } else {
                            // Keeps the note in step with the field when the transaction object is
                            // reused.
                            mNewCashTrans.setNote(mNotesEditText.getText().toString());
                        }

                        // Resolves the typed name against the loaded people list and creates and
                        // stores a new Person only when no match is found.
                        if (mSelectedPerson == null) {
                            mSelectedPerson = mPeople.getPersonByName(whoStr);
                            if (mSelectedPerson == null) {
                                mSelectedPerson = new Person(whoStr);
                                MainApplication.getMoneyTrackerDB().addPerson(mSelectedPerson, null);
                            }
                        }
                        // The cash transaction is linked to the person by id and also carries the
                        // name for display.
                        mNewCashTrans.setPersonId(mSelectedPerson.getId());
                        mNewCashTrans.setName(mSelectedPerson.getName());

                        // mSelectedTrans is null when no record was chosen, so only the cash
                        // transaction is saved.
                        updateDatabase(mSelectedTrans, mNewCashTrans);

                    } else {
                        setError(resultErrMsg);
                        enableButtons();
                    }
                }
            });


            MainApplication.getMoneyTrackerDB().getCreditTransactions(mTransactionType, mGetCreditTransactionsByTypeListener);

            // Done starts disabled. It is enabled by typing a name, choosing a record, skipping
            // selection, or validateForm.
            mDoneBtn.setEnabled(false);
            resetSelectedLayout();
            resetError();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Screen view is reported on every resume, not only the first show.
        getApp().trackScreenView(this, "CONFIRM_CREDIT_PAY_SOMEONE");
    }


    /**
     * Saves the cash transaction, then settles the original record. No record gives a plain
     * success. A payment equal to or above the record deletes it. A smaller payment reduces it by
     * the difference. Each branch shows a success dialog whose close button returns to the main
     * screen.
     */
    private void updateDatabase(MoneyTransaction originalTrans,
                                MoneyTransaction modifiedTrans) {

        MoneyTrackerDB db = getApp().getMoneyTrackerDB();

        // This overrides the category set on the Done press, giving PAID_BY for credits and
        // PAID_TO for debits. The dialogs below show this category's display name.
        modifiedTrans.setCategory(CategoryIcon.PAID_BY);
        if (TransactionType.DEBIT == modifiedTrans.getTransType()) {
            modifiedTrans.setCategory(CategoryIcon.PAID_TO);
        }
        // The cash transaction is added before the original record is touched, in every branch.
        db.addTransaction(modifiedTrans);

        // No credit record selected: only the new cash transaction is recorded
        if (originalTrans == null) {

            // The positive button clears this task's activities and starts the main screen. The
            // negative button does nothing.
            final ConfirmDialog confirmDialog = new ConfirmDialog(ConfirmCreditPaySomeoneActivity.this,
                    getString(R.string.text_close),
                    new CustomDialogCallback() {
                        @Override
                        public void onClickPositiveBtn(boolean isChecked) {

                            // Finishing the whole affinity first stops Back from returning to this
                            // confirmation flow after the main screen opens.
                            finishAffinity();
                            startActivity(MainActivity.createIntent(ConfirmCreditPaySomeoneActivity.this));
                            transitionFinishTask();
                        }
                        @Override
                        public void onClickNegativeBtn(boolean isChecked) {
                        }
                    }, getDrawable(R.drawable.ic_success), false);


            // The dialog says "paid by" for the someone-paid-me flow and "paid to" otherwise.
            String whoText = getString(mUserFlow == UserFlowType.SOMEONE_PAID_ME ? R.string.text_paid_by : R.string.text_paid_to);
            String amountStr = Formatter.formatAmountInCurrency(
                                    modifiedTrans.getDispAmount(),
                                    modifiedTrans.getCurrency());

            confirmDialog.setText(getString(R.string.text_recorded),
                                  null,
                                  amountStr,
                                  whoText+" "+modifiedTrans.getName(),
                                  getString(R.string.text_added_to_daily_money));
            confirmDialog.show();


        } else {
            // The payment covers the record when its amount is equal or larger. For example, a
            // record of 100 with a payment of 120 is deleted, and no remainder is kept for the
            // extra 20.
            if ((originalTrans.getAmount() == modifiedTrans.getAmount()) ||
                (modifiedTrans.getAmount() > originalTrans.getAmount())) {

                // The fully settled record is removed, not zeroed.
                db.deleteTransaction(originalTrans);  //Record fully paid off

                final ConfirmDialog confirmDialog = new ConfirmDialog(ConfirmCreditPaySomeoneActivity.this,
                        getString(R.string.text_close),
                        new CustomDialogCallback() {
                            @Override
                            public void onClickPositiveBtn(boolean isChecked) {

                                finishAffinity();
                                startActivity(MainActivity.createIntent(ConfirmCreditPaySomeoneActivity.this));
                                transitionFinishTask();
                            }
                            @Override
                            public void onClickNegativeBtn(boolean isChecked) {
                            }
                        }, getDrawable(R.drawable.ic_success), false);

                // Formats the payment with the cash transaction's type, which is the same object
                // as modifiedTrans.
                String amountStr = Formatter.formatAmountInCurrency(
                        modifiedTrans.getDispAmount(),
                        modifiedTrans.getCurrency(), mNewCashTrans.getTransType(),
                        false);

                confirmDialog.setText(getString(R.string.text_recorded),
                                      null,
                                      amountStr,
                                      modifiedTrans.getCategory().getDisplayName(this)+" "+modifiedTrans.getName(),
                                  getString(R.string.text_has_been_paid_and_deleted));                confirmDialog.show();

                // Analytics tags a full settlement separately from a partial payment.
                AnalyticsManager.getInstance().postGenericEvent("CREDIT_PAID_OFF");


            } else {

                // 1. Update
                double oldAmount = originalTrans.getAmount();

                //Remaining balance in preference currency
                double balance = originalTrans.getAmount() - modifiedTrans.getAmount();

                //Now convert any remainder to original currency
                balance = CurrencyType.convertAmount(balance, getApp().getCountryCurrency(), originalTrans.getCurrency());
                // The remainder replaces the record's amount in its own currency. For example, a
                // record of 100 with a payment of 40 leaves 60, which is converted from the app's
                // country currency to the record's currency first.
                originalTrans.setTransactionAmount(String.valueOf(balance), originalTrans.getCurrency(), false);
                // The reduced record is saved with no completion callback, so the dialog shows
                // without waiting for the write.
                db.updateCreditTransaction(originalTrans, null);
                // Logs the subtraction as old amount minus payment equals balance.
                Timber.e(" ConfirmCreditPayActivity. Original Amount:"+oldAmount+" - "+modifiedTrans.getAmount()+" = "+balance);

                final ConfirmDialog confirmDialog = new ConfirmDialog(ConfirmCreditPaySomeoneActivity.this,
                        getString(R.string.text_close),
                        new CustomDialogCallback() {
                            @Override
                            public void onClickPositiveBtn(boolean isChecked) {

                                finishAffinity();
                                startActivity(MainActivity.createIntent(ConfirmCreditPaySomeoneActivity.this));
                                transitionFinishTask();
                            }
                            @Override
                            public void onClickNegativeBtn(boolean isChecked) {
                            }
                        }, getDrawable(R.drawable.ic_success), false);

                // The text's {AMOUNT} placeholder receives the remaining balance, formatted in the
                // record's own currency and type.
                String stillOwing = getString(R.string.text_is_still_owing_on_this_record);
                String amountStr = Formatter.formatAmountInCurrency(
                        balance,
                        originalTrans.getCurrency(),originalTrans.getTransType(),
                        false);
                stillOwing = stillOwing.replace("{AMOUNT}", amountStr);

                confirmDialog.setText(getString(R.string.text_recorded),
                                      null,
                                        Formatter.formatAmountInCurrency(
                                            modifiedTrans.getDispAmount(),
                                            modifiedTrans.getCurrency()),
                                      modifiedTrans.getCategory().getDisplayName(this)+" "+modifiedTrans.getName(),
                                      stillOwing);
                confirmDialog.show();
                // Analytics tags a payment that leaves a balance on the record.
                AnalyticsManager.getInstance().postGenericEvent("CREDIT_PARTIAL_PAYMENT");
            }
        }
    }


    /**
     * Fed by the query in initialise. Its only effect is enabling the record picker when at least
     * one record of this flow's type exists. On failure or cancel the picker stays disabled.
     */
    private GetCreditTransactionsListener mGetCreditTransactionsByTypeListener =
            new GetCreditTransactionsListener(this, new TransactionCompleteCallback() {
        @Override
        public void onCompleteSuccess(DataSnapshot dataSnapshot) {

            // The field is read inside the callback, which runs after the field has been assigned.
            ArrayList<MoneyTransaction> transactions = mGetCreditTransactionsByTypeListener.getCreditTransactions(false);

            // Null and empty results are treated alike and leave the button disabled.
            if (transactions != null && transactions.size() >= 1) {
                mSelectCreditRecordsBtn.setEnabled(true);
            }
        }

        @Override
        public void onCompleteFailure(DatabaseError databaseError) {
        }
        @Override
        public void onCancelled(DatabaseError databaseError) {
        }
    }, null);


    /**
     * Used after an autocomplete pick. It fetches this flow's credit records and keeps those of
     * the picked person. If any exist, the picker opens pre-filtered by name; otherwise focus
     * moves to the notes field.
     */
    private GetCreditTransactionsListener mGetCreditTransactionByNameListener =
            new GetCreditTransactionsListener(this, new TransactionCompleteCallback() {

        @Override
        public void onCompleteSuccess(DataSnapshot dataSnapshot) {

            // Re-reads the name from the field at callback time. Names not found in the people
            // list do nothing.
            String name = mWhoEt.getText().toString();
            Person person = mPeople.getPersonByName(name);
            if (person != null) {

                List<MoneyTransaction> transactions = mGetCreditTransactionByNameListener.getCreditTransactionsByPerson(person.getId());

                // One or more records for this person opens the picker with their name, and its
                // result comes back through onActivityResult.
                if (transactions.size() >= 1) {

                    startActivityForResult(SelectCreditRecordActivity.createIntent(
                            ConfirmCreditPaySomeoneActivity.this,
                            mTransactionType, getString(R.string.text_select_from_credit_records), name),
                                REQUEST_CODE_SELECT_CREDIT_RECORD);

                } else {

                    // With no records to settle, the keyboard is dismissed and the user continues
                    // with the note.
                    hideKeyboard();
                    mNotesEditText.requestFocus();

                }
            }
        }

        @Override
        public void onCompleteFailure(DatabaseError databaseError) {
        }
        @Override
        public void onCancelled(DatabaseError databaseError) {
        }
    }, null);



    /**
     * Returns an empty string when the name is valid, otherwise an error message. A blank or
     * whitespace-only name gives the enter-name error; a name that hasNumbers reports gives the
     * name-format error.
     */
    private String validateName(String name) {

        return name.trim().isEmpty() ? getString(R.string.text_err_enter_name) :
            hasNumbers(name) ? getString(R.string.edit_name_error_msg) : "";
    }


    /**
     * Disables the record picker and Done together. They are re-enabled by enableButtons, setError
     * or validateForm.
     */
    private void disableButtons() {

        mSelectCreditRecordsBtn.setEnabled(false);
        mDoneBtn.setEnabled(false);
    }


    /**
     * Re-enables both action buttons after a failed Done press.
     */
    private void enableButtons() {

        mSelectCreditRecordsBtn.setEnabled(true);
        mDoneBtn.setEnabled(true);
    }


    /**
     * Swaps the picker and name entry for a summary of the chosen record plus a start-over button.
     * Done is enabled because a record now identifies the payee.
     */
    private void showSelectedLayout(MoneyTransaction selectedTrans) {

        mSelectedRecLyt.setVisibility(View.VISIBLE);
        mStartOverLyt.setVisibility(View.VISIBLE);
        setSelectedTransaction(selectedTrans);

        //Hide select/enter boxes
        mSelectRecLyt.setVisibility(View.GONE);
        mEnterWhoLyt.setVisibility(View.GONE);

        // Marks that selection has happened, which validateForm uses to allow Done without a valid
        // name.
        mSelectRecordUICheck = true;
        mDoneBtn.setEnabled(true);
    }


    /**
     * Returns to the initial state with the picker and name entry showing and Done disabled.
     * mSelectedTrans is not cleared here.
     */
    private void resetSelectedLayout() {

        mSelectedRecLyt.setVisibility(View.GONE);
        mStartOverLyt.setVisibility(View.GONE);

        mSelectRecLyt.setVisibility(View.VISIBLE);
        mEnterWhoLyt.setVisibility(View.VISIBLE);

        mSelectRecordUICheck = false;
        mDoneBtn.setEnabled(false);
    }


    /**
     * After a skip, the name entry stays visible. The picker is offered again only when no name
     * has been entered; otherwise start over is shown in its place.
     */
    private void showSkippedLayout() {

        mSelectedRecLyt.setVisibility(View.GONE);

        // A whitespace-only name counts as empty here.
        if (mWhoEt.getText().toString().trim().isEmpty()) {
            mSelectRecLyt.setVisibility(View.VISIBLE);
            mStartOverLyt.setVisibility(View.GONE);
        } else {
            mSelectRecLyt.setVisibility(View.GONE);
            mStartOverLyt.setVisibility(View.VISIBLE);
        }
        mEnterWhoLyt.setVisibility(View.VISIBLE);

        // A skip still counts as completed selection, so Done is enabled.
        mSelectRecordUICheck = true;
        mDoneBtn.setEnabled(true);
    }


    /**
     * Fills the selected-record summary and stores the record as mSelectedTrans for
     * updateDatabase.
     */
    private void setSelectedTransaction(MoneyTransaction transaction) {

        // A record without a name takes it from the people list by person id. If that person is
        // missing, the name stays null.
        if (transaction.getName() == null) {
            Person person = mPeople.getPersonById(transaction.getPersonId());
            if (person != null) {
                transaction.setName(person.getName());
            }
        }
        mNameTxt.setText(transaction.getName());

        // The description follows the record's own type, not the current flow.
        String description = getString((transaction.getTransType() == TransactionType.CREDIT) ?
                R.string.text_credit_i_am_owed : R.string.text_credit_i_owe);
        mDescTxt.setText(description);

        String formattedAmount = Formatter.formatAmountInCurrency(transaction.getDispAmount(),
                                    transaction.getCurrency(),
                                    transaction.getTransType(), false);
        mCredRecAmountTxt.setText(formattedAmount);

        String formattedDate = Formatter.formatDate(transaction.getTransDate(),"EEE dd MMM h:mma");
        mDateTxt.setText(formattedDate);

        mIconImg.setImageDrawable(getDrawable(transaction.getCategory().getIconSmlResourceId()));

        // Stored last, after all display fields are set from the record.
        mSelectedTrans = transaction;
    }


    /**
     * Handles the record picker's three outcomes. In every case the form is then re-validated,
     * which re-enables the buttons disabled before launch.
     */
    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode,
                                    Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SELECT_CREDIT_RECORD :
                switch(resultCode) {
                    // Record selected
                    case Constants.ACTIVITY_RESULT_CREDIT_REC_SELECTED:
                        // The selected-record result is read from the returned intent's extras.
                        MoneyTransaction transaction =
                                (MoneyTransaction)data.getSerializableExtra(SelectCreditRecordActivity.ARG_SELECTED_TRANS);
                        // The person comes from the record's person id. It is null if the people
                        // list has not loaded or has no such id.
                        mSelectedPerson = mPeople.getPersonById(transaction.getPersonId());
                        if (mSelectedPerson != null) {
                            Timber.e(" AR 1.Selected person :"+mSelectedPerson.getName());
                        } else {
                            Timber.e(" AR 1.selected person : NULL");
                        }
                        resetError();
                        showSelectedLayout(transaction);
                        break;
                    // Selection skipped
                    case Constants.ACTIVITY_RESULT_CREDIT_REC_SKIPPED:
                        // A skip clears the person, so Done resolves one from the typed name.
                        mSelectedPerson = null;
                        showSkippedLayout();
                        break;
                    // Selection cancelled
                    case Constants.ACTIVITY_RESULT_CREDIT_REC_ABORTED:
                        // On abort, the initial layout returns. validateForm below may still
                        // enable Done if a valid name is typed.
                        resetSelectedLayout();
                        mSelectedPerson = null;
                        break;

                }

                if (mSelectedPerson != null) {
                    Timber.e(" AR 2.Selected person :"+mSelectedPerson.getName());
                } else {
                    Timber.e(" AR 2.selected person : NULL");
                }
                // Runs for any result code, including ones not matched above.
                validateForm();
                break;
        }
    }


    /**
     * Done is disabled only when the name is invalid and no record has been both chosen and marked
     * as selected. For example, an empty name with a chosen record still enables Done.
     */
    private void validateForm() {

        String errorMsg =  validateName(mWhoEt.getText().toString());

        if (!errorMsg.isEmpty() && (!mSelectRecordUICheck || mSelectedTrans == null)) {
            mDoneBtn.setEnabled(false);
        } else {
            mDoneBtn.setEnabled(true);
        }

        // Start over and the record picker are always re-enabled here, undoing disableButtons.
        mStartOverBtn.setEnabled(true);
        mSelectCreditRecordsBtn.setEnabled(true);
    }


    /**
     * Marks the name field with an error background and message text, and re-enables the action
     * buttons so the user can retry.
     */
    private void setError(String errorMessage) {

        mWhoEt.setBackground(getResources().getDrawable(R.drawable.edit_text_error_bg, null));
        mWhoErrTxt.setText(errorMessage);
        mWhoErrTxt.setVisibility(View.VISIBLE);
        mWhoEt.setError("");
        // This already re-enables both buttons, so callers do not need to.
        enableButtons();
    }


    /**
     * Restores the normal field background and hides the message.
     */
    private void resetError() {

        mWhoEt.setBackground(getResources().getDrawable(R.drawable.edit_text_bg, null));
        // INVISIBLE keeps the message's space in the layout, so the form does not shift when
        // errors appear.
        mWhoErrTxt.setVisibility(View.INVISIBLE);
        mWhoEt.setError(null, null);
    }


    /**
     * Watches the name field. Any edit in the two pay-someone flows ties Done to whether text is
     * present and drops any earlier record or person choice.
     */
    private class CustomTextWatcher implements TextWatcher {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }


        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }


        /**
         * Runs after every change, including programmatic ones such as the start-over clear.
         */
        public void afterTextChanged(Editable s) {

            // Other flows leave the buttons and selection untouched.
            if ((UserFlowType.SOMEONE_PAID_ME == mUserFlow) ||
                (UserFlowType.SOMEONE_I_PAID == mUserFlow)) {

                String enteredText = s.toString();

                if ((enteredText == null) || (enteredText.isEmpty())) {
                    mDoneBtn.setEnabled(false);
                } else {
                    mDoneBtn.setEnabled(true);
                }

                // A new name invalidates the previous record and person, so Done resolves the
                // person again from the text.
                mSelectedTrans = null;
                mSelectedPerson = null;
                mSelectRecordUICheck = false;
            }
        }
    }


    /**
     * Invoked by the base class through mReturnHomeCallback.
     */
    @Override
    public void onReturnHome() {
        finishActivity();
    }


    /**
     * Finishes this screen and plays the back transition.
     */
    private void finishActivity() {

        finish();
        transitionBack();
    }


    /**
     * Replaces the empty people list, then enables name autocomplete and record lookup on pick.
     */
    @Override
    public void onGetPeopleSuccess(DataSnapshot dataSnapshot,
                                   People people) {

        // From here on, name and id lookups in Done, onActivityResult and setSelectedTransaction
        // use the loaded list.
        mPeople = people;

        // Suggestions are the people's sorted names.
        PersonSearchAdapter autoCompAdapter = new PersonSearchAdapter(this,
                                                R.layout.autosuggest_person_item,
                                                mPeople.getSortedPersonNames());
        mWhoEt.setAdapter(autoCompAdapter);
        // Picking a suggestion resolves the person and starts the per-person credit-record query.
        mWhoEt.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The person is looked up by the text now in the field.
                mSelectedPerson = mPeople.getPersonByName(mWhoEt.getText().toString());

                Timber.e(" selected person :"+mSelectedPerson.getName()+". Id:"+mSelectedPerson.getId());

                // Fetches records of this flow's type. The by-name listener then filters them to
                // the picked person.
                getApp().getMoneyTrackerDB().getCreditTransactions(mTransactionType,
                    mGetCreditTransactionByNameListener);
            }
        });
    }


    /**
     * Failure leaves mPeople empty and autocomplete unset. Typed names then always create new
     * people on Done.
     */
    @Override
    public void onGetPeopleFailure(DatabaseError databaseError) {
    }
}
