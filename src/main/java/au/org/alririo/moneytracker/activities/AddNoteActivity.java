/*
 * Shows a transaction passed in from an earlier screen, lets the user add a note and, for credit
 * or pay-someone transactions, the other person's name, then saves it and shows a confirmation
 * dialog. initialise reads the transaction and user flow from the intent extras and fills the
 * summary views. For the name field, it also loads a people list that feeds the autocomplete. The
 * done button checks the name, calls updateDatabase and builds a cash or credit ConfirmDialog. The
 * dialog callbacks clear the task with finishAffinity and start the next screen, chosen from the
 * transaction's pay type, transaction type and the user flow.
 */
package au.org.alririo.moneytracker.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import au.org.alririo.moneytracker.MainApplication;
import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.adapters.PersonSearchAdapter;
import au.org.alririo.moneytracker.database.MoneyTrackerDB;
import au.org.alririo.moneytracker.fragments.FragCredit;
import au.org.alririo.moneytracker.interfaces.CustomDialogCallback;
import au.org.alririo.moneytracker.interfaces.GetPeopleCallback;
import au.org.alririo.moneytracker.interfaces.ReturnHomeCallback;
import au.org.alririo.moneytracker.listeners.GetPeopleListener;
import au.org.alririo.moneytracker.models.MoneyTransaction;
import au.org.alririo.moneytracker.models.People;
import au.org.alririo.moneytracker.models.Person;
import au.org.alririo.moneytracker.utils.CategoryIcon;
import au.org.alririo.moneytracker.utils.ConfirmDialog;
import au.org.alririo.moneytracker.utils.Constants;
import au.org.alririo.moneytracker.utils.CurrencyType;
import au.org.alririo.moneytracker.utils.CustomAutoCompleteEditText;
import au.org.alririo.moneytracker.utils.CustomEditText;
import au.org.alririo.moneytracker.utils.Formatter;
import au.org.alririo.moneytracker.utils.LocaleHelper;
import au.org.alririo.moneytracker.utils.PaymentType;
import au.org.alririo.moneytracker.utils.TransactionType;
import au.org.alririo.moneytracker.utils.UserFlowType;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import timber.log.Timber;

/**
 *
 * AddNoteActivity allows the user to add a free-text note to a transaction and confirm it.
 *
 * For credit transactions and payments to someone, the user also enters the name of the
 * other person.
 *
 * On select of the done button, the transaction is added to the database and
 * the confirmation dialog displayed. The dialog's options depend on the pay type
 * of the transaction.
 *
 */
public class AddNoteActivity extends BaseActivity implements ReturnHomeCallback, CustomDialogCallback, GetPeopleCallback {

    /**
     * Bundle keys shared by createIntent, which writes the extras, and initialise, which reads
     * them back; renaming one side alone leaves the transaction and flow unread.
     */
    private static final String ARG_TRANSACTION = "argtransaction";
    private static final String ARG_USERFLOW = "arguserflow";

    @BindView(R.id.activity_trans_note_root_lyt)
    RelativeLayout mRootView;

    @BindView(R.id.activity_trans_note_amount_txt)
    TextView mAmountTxt;

    @BindView(R.id.activity_trans_note_alt_amount_txt)
    TextView mAltAmountTxt;

    @BindView(R.id.activity_trans_note_et)
    CustomEditText mNoteEt;

    @BindView(R.id.activity_trans_note_owe_et)
    CustomAutoCompleteEditText mOweEt;

    @BindView(R.id.activity_trans_note_owe_error_txt)
    TextView mOweErrTxt;

    @BindView(R.id.activity_trans_note_scroll_view)
    ScrollView mScrollView;

    @BindView(R.id.activity_trans_note_done_btn)
    Button mDoneBtn;

    @BindView(R.id.activity_trans_note_cat_txt)
    TextView mCategoryTxt;

    @BindView(R.id.activity_trans_note_sub_cat_txt)
    TextView mSubCategoryTxt;

    @BindView(R.id.activity_trans_pay_type_txt)
    TextView mPayTypeTxt;

    @BindView(R.id.activity_trans_note_icon_img)
    ImageView mIconImg;

    @BindView(R.id.activity_trans_note_owe_lyt)
    LinearLayout mOweLyt;

    @BindView(R.id.activity_trans_owes_lbl_txt)
    TextView mOweLabelTxt;

    /**
     * Copied from mTransaction in initialise so the click handler, formatAmount and the cash
     * dialog callback can read the transaction type without going through the transaction again.
     */
    private TransactionType mTransType;
    private CurrencyType mCurrencyType;
    /**
     * Holds the display amount formatted in the transaction currency without any sign;
     * formatAmount adds the sign before it is shown.
     */
    private String mAmount;
    private MoneyTransaction mTransaction;
    private UserFlowType mUserFlow;

    /**
     * Puts both values in as Serializable extras, so MoneyTransaction and UserFlowType must stay
     * Serializable for initialise to cast them back.
     */
    public static Intent createIntent(AppCompatActivity activity, MoneyTransaction moneyTrans, UserFlowType flowType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_TRANSACTION, moneyTrans);
        bundle.putSerializable(ARG_USERFLOW, flowType);
        Intent intent = new Intent(activity, AddNoteActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * The layout must be set before ButterKnife binds the views, and binding must happen before
     * initialise, because initialise uses the bound fields right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_note);
        mUnbinder = ButterKnife.bind(this);
        baseInitialise(this, this);
        initialise();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mTransaction is set only when the intent carried extras. Every pay type other than CASH
        // is reported under the credit screen name.
        if (mTransaction != null) {
            String screenName;
            if (mTransaction.getPayType() == PaymentType.CASH) {
                screenName = "REVIEW_TRANS_CASH";
            } else {
                screenName = "REVIEW_TRANS_CREDIT";
            }
            getApp().trackScreenView(this, screenName);
        }
    }

    @Override
    protected void initialise() {

        setupToolbar(getString(R.string.text_confirm));
        setStatusbarColour(R.color.white);

        setupEditTextTapAway(this, mRootView);
        addEditTextToKeyboardDownListener(mNoteEt);
        addEditTextToKeyboardDownListener(mOweEt);
        buildEditTextTapAway();

        Bundle bundle = getIntent().getExtras();

        if(bundle != null) {
            mTransaction = (MoneyTransaction) bundle.getSerializable(ARG_TRANSACTION);
            mUserFlow = (UserFlowType) bundle.getSerializable(ARG_USERFLOW);

            mTransType = mTransaction.getTransType();
            mCurrencyType = mTransaction.getCurrency();

            PaymentType payType = mTransaction.getPayType();
            // The name section is shown for credit payments and for either pay-someone category.
            // The label starts as "who owes you". For a debit it becomes "who did you pay" only
            // when the payment is cash and the category is PAYSOMEONE_OUT, and "who do you owe"
            // otherwise. For example, a cash credit with PAYSOMEONE keeps "who owes you", and a
            // credit-payment debit shows "who do you owe".
            if ((PaymentType.CREDIT == payType) || (CategoryIcon.PAYSOMEONE_OUT == mTransaction.getCategory())
                || (CategoryIcon.PAYSOMEONE == mTransaction.getCategory())) {
                mOweLyt.setVisibility(View.VISIBLE);
                String oweLabel = getString(R.string.activity_trans_who_owes_you);
                if (TransactionType.DEBIT == mTransaction.getTransType()){
                    if ((PaymentType.CASH == mTransaction.getPayType()) && (CategoryIcon.PAYSOMEONE_OUT == mTransaction.getCategory())){
                        oweLabel = getString(R.string.text_who_did_you_pay);
                    }
                    else {
                        oweLabel = getString(R.string.text_who_do_you_owe);
                    }
                }
                mOweLabelTxt.setText( oweLabel);
                // The watcher is attached only in this branch, so the done button follows the name
                // text only when the name field is visible.
                mOweEt.addTextChangedListener(new CustomTextWatcher());
            }
            else {
                mOweLyt.setVisibility(View.GONE);
            }

            // Formatted once here; formatAmount later prefixes it with the sign.
            mAmount = Formatter.formatAmountInCurrency(mTransaction.getDispAmount(), mCurrencyType);
            setAlternateAmount(mTransaction, mAltAmountTxt);

            CategoryIcon cat = mTransaction.getCategory();
            CategoryIcon subCat = mTransaction.getSubCategory();

            mCategoryTxt.setText(getString(cat.getStringResourceId()));

            Drawable d;
            // Without a sub category, the sub category line is hidden and the main category icon
            // is used. The category text gets a 25dp bottom margin, converted with the screen
            // density and truncated. For example, a density of 1.5 gives 37.5, stored as 37
            // pixels.
            if (subCat == null){
                mSubCategoryTxt.setVisibility(View.GONE);
                d = getDrawable(cat.getIconBigResourceId());

                RelativeLayout.LayoutParams p =
                        (RelativeLayout.LayoutParams) mCategoryTxt.getLayoutParams();
                float scale = getResources().getDisplayMetrics().density;
                int dpAsPixel = (int)(scale * 25.0F);
                p.setMargins(p.leftMargin, p.topMargin, p.rightMargin, dpAsPixel);
                mCategoryTxt.setLayoutParams(p);

            } else {
                // With a sub category, its name is shown and its large icon replaces the category
                // icon.
                mSubCategoryTxt.setText(getString(subCat.getStringResourceId()));
                d = getDrawable(subCat.getIconBigResourceId());
            }
            if (UserFlowType.CREDIT_ONLY == mUserFlow) {
                mCategoryTxt.setVisibility(View.VISIBLE);
            }
            else {
                mCategoryTxt.setVisibility(View.VISIBLE);
            }

            mPayTypeTxt.setText(mTransaction.getTransactionTypeDescription(this));
            mIconImg.setImageDrawable(d);

            // The icon size is given in dp and converted to pixels, so the value stored in dp is
            // in pixels. The cash size applies unless the pay type is CREDIT. requestLayout is
            // needed so the changed width and height take effect.
            int dp = (int)(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, Constants.STUB_IMAGE_CASH_SIZE, getResources().getDisplayMetrics()));
            if (mTransaction.getPayType() == PaymentType.CREDIT){
                dp = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Constants.STUB_IMAGE_CREDIT_SIZE, getResources().getDisplayMetrics()));
            }
            mIconImg.getLayoutParams().width = dp;
            mIconImg.getLayoutParams().height = dp;
            mIconImg.requestLayout();
        }

        // Starts with no error marker on the name field, since setError leaves one set.
        mOweEt.setError(null, null);
        mOweEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus, the error styling is cleared first. After a 300 ms delay, the view
                // scrolls so the bottom of the done button lines up with the bottom of the scroll
                // view. For example, a button bottom of 1400 and a scroll height of 1000 scroll to
                // 400. A result of zero or less means the button is already visible, so nothing
                // scrolls.
                if (hasFocus) {
                    resetError();

                    // Scroll the done button into view once the keyboard has appeared
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int desiredScrollPos = mDoneBtn.getBottom() - mScrollView.getHeight();
                            if (desiredScrollPos > 0) {
                                mScrollView.smoothScrollTo(0, desiredScrollPos);
                            }
                        }
                    }, 300L);
                }
            }
        });

        mDoneBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Disabling first blocks repeated taps while the save starts. A validation error
                // goes through setError, which enables the button again so the user can retry. An
                // empty error string means the name is accepted.
                disableButtons();
                String error = validateName(mTransaction.getPayType(), mTransaction.getCategory(), mOweEt.getText().toString());
                if (!error.isEmpty()) {
                    setError(error);
                    return;
                }
                // updateDatabase starts the writes with callbacks and returns; the dialog below is
                // built and shown without waiting for them to finish.
                updateDatabase(mTransaction);

                // The "add more money in" title is used only for a CREDIT transaction type; every
                // other type gets the money-out title.
                String title = getString(R.string.activity_trans_note_add_more_money_in);
                if (TransactionType.CREDIT != mTransType){
                    title = getString(R.string.activity_trans_not_add_more_money_out);
                }
                ConfirmDialog confirmDialog;
                // Cash transactions get a dialog whose text says the money was added to or taken
                // out of daily money, depending on the transaction type. The extra note line is
                // set only for the SAVINGS_OUT category and stays null otherwise.
                if (PaymentType.CASH == mTransaction.getPayType()) {
                    String addText = getString(R.string.text_added_to_daily_money);
                    if (TransactionType.DEBIT == mTransaction.getTransType()) {
                        addText = getString(R.string.text_taken_out_of_dailymoney);
                    }

                    confirmDialog = new ConfirmDialog(
                            AddNoteActivity.this,
                            title,
                            getString(R.string.text_close),
                            mCashDialogCallback,
                            getDrawable(R.drawable.ic_success),
                            false);
                    String note = null;
                    if (mTransaction.getCategory() == CategoryIcon.SAVINGS_OUT) {
                        note = getString(R.string.text_money_out_savings_note);
                    }
                    // The amount here is formatted with the transaction type, unlike the credit
                    // branch below, which passes null for it.
                    confirmDialog.setText(
                            getString(R.string.text_recorded),
                            null,
                            Formatter.formatAmountInCurrency(mTransaction.getDispAmount(), mCurrencyType, mTransaction.getTransType()),
                            addText,
                            note);
                    confirmDialog.setTextMsg2Props(34, true);
                    confirmDialog.setTextMsg3Props(16, false);
                    confirmDialog.setTextMsg4Props(20, false);
                }
                else {

                    // Credit and pay-someone dialogs both use mCreditDialogCallback. In the
                    // CREDIT_ONLY flow the dialog has only a close button. Other flows add a "view
                    // credit history" positive button.
                    String msgAmount = Formatter.formatAmountInCurrency(mTransaction.getDispAmount(), mCurrencyType, null);
                    if (UserFlowType.CREDIT_ONLY == mUserFlow){
                        confirmDialog = new ConfirmDialog(
                                AddNoteActivity.this,
                                getString(R.string.text_close),
                                mCreditDialogCallback,
                                getDrawable(R.drawable.ic_success),
                                false);
                    }
                    else {
                        confirmDialog = new ConfirmDialog(
                                AddNoteActivity.this,
                                getString(R.string.activity_trans_note_view_credit_hist),          // Positive
                                getString(R.string.text_close),            // Negative
                                mCreditDialogCallback,
                                getDrawable(R.drawable.ic_success),
                                false);
                    }

                    String oweDirection = getString(R.string.text_i_owe);
                    String oweDirect = getString(R.string.text_to);
                    if (TransactionType.CREDIT == mTransaction.getTransType()) {
                        oweDirection = getString(R.string.text_i_am_owed);
                        oweDirect = getString(R.string.text_by);
                    }

                    String status = oweDirection + " " + oweDirect + " " + mOweEt.getText().toString();
                    if (LocaleHelper.getLanguage(AddNoteActivity.this).equalsIgnoreCase("km")){
                        if (TransactionType.CREDIT == mTransaction.getTransType()) {
                            status = mOweEt.getText().toString() + " " + oweDirect + " " + oweDirection;
                        }
                    }

                    confirmDialog.setText(getString(R.string.text_recorded), null, msgAmount, status, null  );
                    confirmDialog.setTextMsg2Props(34, true);
                    confirmDialog.setTextMsg3Props(16, false);
                    confirmDialog.setTextMsg4Props(20, false);
                }
                confirmDialog.show();
            }
        });

        // Sets the starting state of the done button from whatever is already in the name field,
        // before any typing triggers the watcher.
        String error = validateName(mTransaction.getPayType(), mTransaction.getCategory(), mOweEt.getText().toString());
        if ((error== null) || (error.isEmpty())) {
            enableButtons();
        }
        else {
            disableButtons();
        }
        formatAmount();

        // People are fetched only when the name field is visible. The result arrives in
        // onGetPeopleSuccess or onGetPeopleFailure on this activity.
        if (mOweLyt.getVisibility() == View.VISIBLE) {
            MainApplication.getMoneyTrackerDB().getPeopleList(new GetPeopleListener(this));
        }
    }

    /**
     * Marks the name field with the error background and message. setError("") flags the field
     * without adding a message of its own, because the text view below it shows the message. The
     * done button is enabled again so the user can correct the name and resubmit.
     */
    private void setError(String error){
        Drawable errorDrawable = getResources().getDrawable(R.drawable.edit_text_error_bg, null);
        mOweEt.setBackground(errorDrawable);
        mOweErrTxt.setText(error);
        mOweErrTxt.setVisibility(View.VISIBLE);
        mOweEt.setError("");
        enableButtons();
    }

    /**
     * INVISIBLE rather than GONE keeps the space of the error text, so the form does not shift
     * when the error appears or clears.
     */
    private void resetError(){
        Drawable drawable = getResources().getDrawable(R.drawable.edit_text_bg, null);
        mOweEt.setBackground(drawable);
        mOweErrTxt.setVisibility(View.INVISIBLE);
        mOweEt.setError(null, null);
    }

    /**
     * Repeats the condition from initialise that shows the name field. While that condition holds,
     * the done button is enabled only when the name is non-empty. The other two callbacks are
     * intentionally empty.
     */
    private class CustomTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if ((PaymentType.CREDIT == mTransaction.getPayType()) || (CategoryIcon.PAYSOMEONE_OUT == mTransaction.getCategory())
            || (CategoryIcon.PAYSOMEONE == mTransaction.getCategory())) {
                String text = s.toString();
                if ((text == null) || (text.isEmpty())) {
                    disableButtons();
                } else {
                    enableButtons();
                }
            }
        }
    }

    /**
     * Does nothing except log when the database reports no authenticated user. Otherwise the
     * trimmed note is stored on the transaction first. Transactions that need a person look the
     * name up by its exact, untrimmed text. The transaction is saved only after a person id has
     * been found or created.
     */
    private void updateDatabase(final MoneyTransaction trans){
        MoneyTrackerDB db = getApp().getMoneyTrackerDB();
        if (db.isAuthenticated()) {

            trans.setNote(mNoteEt.getText().toString().trim());
            PaymentType payType = trans.getPayType();

            if ((PaymentType.CREDIT == payType) || (CategoryIcon.PAYSOMEONE == trans.getCategory()) ||
                    (CategoryIcon.PAYSOMEONE_OUT == trans.getCategory())) {
                final String name = mOweEt.getText().toString();

                db.getPerson(name, new GetPeopleListener(new GetPeopleCallback() {

                    @Override
                    public void onGetPeopleSuccess(DataSnapshot dataSnapshot, People people) {
                        Timber.e(" People count:" + people.size());
                        for (Person p : people.getPersons()) {
                            Timber.e(" Person:" + p.getName() + ". id:" + p.getId());
                        }

                        // With one or more matches, the first person in the list supplies the id;
                        // other matches are ignored.
                        if (people.size() > 0) {      // got existing person
                            Timber.e(" Person found! " + people.getPerson(0).getName() + " [" + people.getPerson(0).getName() + "]");
                            trans.setPersonId(people.getPersons().get(0).getId());

                            Timber.e(" transaction created");
                            db.addTransaction(trans);
                        } else {          // new person
                            // With no match, a new Person is added. The transaction is written
                            // only in the add's success listener, using the id read from the
                            // person object at that point, so a failed add leaves the transaction
                            // unsaved.
                            final Person person = new Person(name);

                            Timber.e(" adding new person:" + person.getName() + ", [" + person.getId() + "]");
                            db.addPerson(person, new OnSuccessListener() {

                                @Override
                                public void onSuccess(Object o) {
                                    Timber.e(" Person created!");
                                    trans.setPersonId(person.getId());

                                    Timber.e(" transaction created");
                                    db.addTransaction(trans);
                                }
                            });
                        }
                    }

                    @Override
                    public void onGetPeopleFailure(DatabaseError databaseError) {
                        Timber.e(" getPeopleFailure! Transaction not saved!");
                        ConfirmDialog dialog = new ConfirmDialog(AddNoteActivity.this, getString(R.string.text_close), null, null, false);
                        dialog.setText(getString(R.string.text_server_error), getString(R.string.text_server_error_desc), null, null, null);
                        dialog.show();
                    }
                }));
            } else {
                // Transactions without a person, that is cash ones outside the pay-someone
                // categories, are saved directly.
                db.addTransaction(trans);
            }
        }
        else {
            Timber.e(" updateDatabase. User not authenticated!");
        }
    }

    /**
     * Used by the cash confirmation dialog. The positive button returns to the main screen. The
     * negative button clears the task and starts a category chooser for the same direction, money
     * in or money out.
     */
    private CustomDialogCallback mCashDialogCallback = new CustomDialogCallback() {

        @Override
        public void onClickPositiveBtn(boolean okPressed) {
            getApp().trackScreenView(AddNoteActivity.this, "ADD_CASH_TRANS_SUCCESS_DIALOG");
            finishToMainActivity();
        }

        @Override
        public void onClickNegativeBtn(boolean okPressed) {
            // Keeps the done button from firing again while the activity is being replaced.
            mDoneBtn.setEnabled(false);
            getApp().trackScreenView(AddNoteActivity.this, "ADD_CASH_TRANS_SUCCESS_DIALOG");

            finishAffinity();
            // The new transaction carries only its transaction type, so the chooser starts a fresh
            // entry rather than editing this one.
            MoneyTransaction trans = new MoneyTransaction();
            if (TransactionType.CREDIT == mTransType) {
                trans.setTransType(TransactionType.CREDIT);
                startActivity(ChooseCatMoneyInActivity.createIntent(AddNoteActivity.this,
                        trans, true, null, ChooseCatBaseActivity.getAllMoneyInCatgeories(),null, true, false));
            }
            else {
                trans.setTransType(TransactionType.DEBIT);
                startActivity(ChooseCatMoneyOutActivity.createIntent(AddNoteActivity.this,
                        trans, true, ChooseCatBaseActivity.getAllMoneyOutCatgeories(), null, true, false));
            }
            transitionFinishTask();
        }
    };

    /**
     * Used by both credit dialog variants. The positive button goes to the main screen with the
     * credit menu id. The negative button opens the credit screen directly, on the first tab for a
     * CREDIT transaction type and on the second tab otherwise.
     */
    private CustomDialogCallback mCreditDialogCallback = new CustomDialogCallback() {

        @Override
        public void onClickPositiveBtn(boolean okPressed) {
            getApp().trackScreenView(AddNoteActivity.this, "ADD_CREDIT_TRANS_SUCCESS_DIALOG");
            finishToMainActivity(R.id.credit_nav_menu);

        }

        @Override
        public void onClickNegativeBtn(boolean okPressed) {
            getApp().trackScreenView(AddNoteActivity.this, "ADD_CREDIT_TRANS_SUCCESS_DIALOG");
            finishAffinity();
            if (TransactionType.CREDIT == mTransaction.getTransType()) {
                startActivity(MainActivity.createIntent(AddNoteActivity.this, R.id.credit_nav_menu, FragCredit.TAB_ONE));
            }
            else {
                startActivity(MainActivity.createIntent(AddNoteActivity.this, R.id.credit_nav_menu, FragCredit.TAB_TWO));
            }
            transitionMicroTaskBegin();
        }
    };

    /**
     * Passes 0, which the overload treats as "no menu", giving a plain main screen.
     */
    private void finishToMainActivity() {
        finishToMainActivity(0);
    }

    /**
     * Clears the whole task before starting the main screen. A credit tab is chosen only when
     * navMenuId is positive, the flow is CREDIT_ONLY and the pay type is CREDIT. It then opens the
     * first tab for a CREDIT transaction type and the second otherwise. Any other case starts the
     * main screen with no menu or tab.
     */
    private void finishToMainActivity(int navMenuId) {
        finishAffinity();
        if (navMenuId > 0) {
            if ((UserFlowType.CREDIT_ONLY == mUserFlow) && (PaymentType.CREDIT == mTransaction.getPayType())) {
                if (TransactionType.CREDIT == mTransaction.getTransType()) {
                    startActivity(MainActivity.createIntent(AddNoteActivity.this, navMenuId, FragCredit.TAB_ONE));
                }
                else {
                    startActivity(MainActivity.createIntent(AddNoteActivity.this, navMenuId, FragCredit.TAB_TWO));
                }
            }
            else {
                startActivity(MainActivity.createIntent(AddNoteActivity.this));
            }
        }
        else {
            startActivity(MainActivity.createIntent(AddNoteActivity.this));
        }
        transitionFinishTask();
    }

    /**
     * Formats the amount string with a '-' prefix for cash money out or a '+' prefix for cash money in.
     */
    private void formatAmount(){

        // Only cash amounts get a sign. For example, an amount formatted as 5.00 shows as -5.00
        // for a debit and +5.00 for a credit. Credit pay-type amounts are shown unsigned.
        String prefix = "";
        String amount = mAmount;
        if (PaymentType.CASH == mTransaction.getPayType()) {
            if (TransactionType.DEBIT == mTransType) {
                prefix = "-";
                amount = prefix + amount;
            }
            else if (TransactionType.CREDIT == mTransType) {
                prefix = "+";
                amount = prefix + amount;
            }
        }
        mAmountTxt.setText(amount);
    }

    /**
     * Inflating the empty no_menu keeps the toolbar free of menu items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.no_menu, menu);
        return true;
    }

    /**
     * Called when the toolbar asks to go home; this closes only this activity with the back
     * transition, leaving earlier screens in place.
     */
    @Override
    public void onReturnHome() {
        finish();
        transitionBack();
    }

    /**
     * These activity-level dialog callbacks do nothing; the dialogs built here get
     * mCashDialogCallback or mCreditDialogCallback instead.
     */
    @Override
    public void onClickPositiveBtn(boolean okPressed) {
    }

    @Override
    public void onClickNegativeBtn(boolean okPressed) {
    }

    /**
     * Both button helpers toggle only the done button.
     */
    private void disableButtons(){
        mDoneBtn.setEnabled(false);
    }

    private void enableButtons(){
        mDoneBtn.setEnabled(true);
    }

    /**
     * Fills the name field's autocomplete with the sorted person names returned for the list
     * requested at the end of initialise.
     */
    @Override
    public void onGetPeopleSuccess(DataSnapshot dataSnapshot, People people) {
        PersonSearchAdapter adapter = new PersonSearchAdapter(this, R.layout.autosuggest_person_item, people.getSortedPersonNames());
        mOweEt.setAdapter(adapter);
    }

    /**
     * A failed fetch is only logged, so the name field works without suggestions and the user can
     * still type a name.
     */
    @Override
    public void onGetPeopleFailure(DatabaseError databaseError) {
        Timber.e(" Unable to fetch People list. Error:" + databaseError.getMessage());
    }
}
