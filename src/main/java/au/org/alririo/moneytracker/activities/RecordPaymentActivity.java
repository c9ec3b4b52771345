/*
 * Lets the user record a payment against a credit record handed over in the launching intent,
 * either settling the whole amount at once or going on to enter part of it. createIntent packs the
 * record as a serializable extra. onCreate binds the views, runs the base setup and then
 * initialise, which reads the record back and sets mIsOwed from its transaction type. mIsOwed then
 * chooses every title, label, screen-tracking name and user flow used later, so initialise has to
 * run before onResume or either button handler.
 */
package au.org.alririo.moneytracker.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.interfaces.ReturnHomeCallback;
import au.org.alririo.moneytracker.models.MoneyTransaction;
import au.org.alririo.moneytracker.utils.CategoryIcon;
import au.org.alririo.moneytracker.utils.Formatter;
import au.org.alririo.moneytracker.utils.PaymentType;
import au.org.alririo.moneytracker.utils.TransactionType;
import au.org.alririo.moneytracker.utils.UserFlowType;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class RecordPaymentActivity extends BaseActivity implements ReturnHomeCallback {

    /**
     * Extras key shared by createIntent and initialise; a missing extra reads back as null and
     * initialise then fails on the record's getters.
     */
    private static final String ARG_CREDIT_TRANSACTION = "argcredittransaction";

    @BindView(R.id.activity_record_payment_name_txt) TextView mNameTxt;
    @BindView(R.id.activity_record_payment_type_txt) TextView mPayTypeTxt;
    @BindView(R.id.activity_record_payment_amount_txt) TextView mAmountTxt;
    @BindView(R.id.activity_record_payment_alt_amount_txt) TextView mAltAmountTxt;

    private MoneyTransaction mCreditTrans;
    /**
     * True only when the record is a CREDIT transaction (money owed to the user); any other type
     * is treated as money the user owes.
     */
    private boolean mIsOwed;

    public static Intent createIntent(Activity activity, MoneyTransaction creditTrans) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_CREDIT_TRANSACTION, creditTrans);
        Intent intent = new Intent(activity, RecordPaymentActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_payment);
        // Binding has to follow setContentView so the annotated views exist; the unbinder is kept
        // in the base class field.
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
        mReturnHomeCallback = this;
        mCreditTrans = (MoneyTransaction) getIntent().getSerializableExtra(ARG_CREDIT_TRANSACTION);
        mIsOwed = TransactionType.CREDIT == mCreditTrans.getTransType();

        setupToolbar(getString(mIsOwed ? R.string.text_ive_been_paid : R.string.text_i_have_paid), true);
        setStatusbarColour(R.color.white);

        mNameTxt.setText(mCreditTrans.getName());
        mPayTypeTxt.setText(getString(mIsOwed ? R.string.text_credit_i_am_owed : R.string.text_credit_i_owe));
        // The main amount is the record's display amount in its own currency; setAlternateAmount
        // from the base class fills the second text view from the same record.
        mAmountTxt.setText(Formatter.formatAmountInCurrency(mCreditTrans.getDispAmount(),
                mCreditTrans.getCurrency(), mCreditTrans.getTransType(), false));
        setAlternateAmount(mCreditTrans, mAltAmountTxt);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getApp().trackScreenView(this, mIsOwed ? "I_AM_OWED_RECORD_PAYMENT" : "I_OWE_RECORD_PAYMENT");
    }

    /**
     * Full payment builds the cash record that settles the debt and hands both it and the
     * untouched credit record to the confirm screen, with a flow type that says which side was
     * paid.
     */
    @OnClick(R.id.activity_record_payment_full_btn)
    public void onClickFullPayment() {
        // the cash record of the whole amount still owed
        MoneyTransaction cashTrans = MoneyTransaction.deepCopy(mCreditTrans);
        // Only payment type, category and amount are changed on the copy; every other field stays
        // as deepCopy produced it, while mCreditTrans itself is left unchanged.
        cashTrans.setPayType(PaymentType.CASH);
        cashTrans.setCategory(mIsOwed ? CategoryIcon.PAID_BY : CategoryIcon.PAID_TO);
        cashTrans.setTransactionAmount(String.valueOf(mCreditTrans.getDispAmount()), mCreditTrans.getCurrency(), true);
        startActivity(ConfirmCreditPayActivity.createIntent(this, mCreditTrans, cashTrans,
                mIsOwed ? UserFlowType.FULL_PAY_OWED : UserFlowType.FULL_PAY_OWE));
        transitionContinue();
    }

    /**
     * Part payment defers the cash record to the amount screen, passing getAmount as its upper
     * limit rather than the display amount used for a full payment, plus the title, question and
     * flow type for the owed or owing side.
     */
    @OnClick(R.id.activity_record_payment_part_btn)
    public void onClickPartPayment() {
        // no more than the amount owed (in the country currency) can be entered
        startActivity(EnterAmountActivity.createIntent(this, mCreditTrans,
                getString(R.string.text_part_payment),
                getString(mIsOwed ? R.string.text_how_much_were_you_paid : R.string.text_how_much_did_you_pay),
                mIsOwed ? UserFlowType.PART_PAY_OWED : UserFlowType.PART_PAY_OWE,
                mCreditTrans.getAmount(),
                false));
        transitionContinue();
    }

    @Override
    public void onReturnHome() {
        // The home callback registered in initialise ends here: the screen closes back to
        // whichever one launched it, with the backward transition.
        finish();
        transitionBack();
    }
}
