/*
 * Confirmation screen for deleting one record passed in the intent. It shows the record's amount.
 * Yes deletes the record, logs an analytics event for credit records and returns the deleted
 * result. No just closes the screen, so the caller keeps its default result.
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
import au.org.alririo.moneytracker.utils.AnalyticsManager;
import au.org.alririo.moneytracker.utils.Constants;
import au.org.alririo.moneytracker.utils.Formatter;
import au.org.alririo.moneytracker.utils.PaymentType;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class DeleteTransactionActivity extends BaseActivity implements ReturnHomeCallback {

    private static final String ARG_TRANSACTION = "argtransaction";

    @BindView(R.id.activity_delete_trans_amount_txt) TextView mAmountTxt;

    private MoneyTransaction mTransaction;

    public static Intent createIntent(Activity activity, MoneyTransaction trans) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_TRANSACTION, trans);
        Intent intent = new Intent(activity, DeleteTransactionActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_transaction);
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
        setupToolbar(getString(R.string.text_delete_record), true);
        setStatusbarColour(R.color.white);

        // Expects an intent built by createIntent; the record is used without a null check.
        mTransaction = (MoneyTransaction) getIntent().getSerializableExtra(ARG_TRANSACTION);
        mAmountTxt.setText(Formatter.formatAmountInCurrency(mTransaction.getDispAmount(),
                mTransaction.getCurrency(), mTransaction.getTransType(), false));
    }

    @OnClick(R.id.activity_delete_trans_yes_btn)
    public void onClickDelete() {
        // The delete call takes no callback, so the screen closes without waiting for the
        // database.
        getApp().getMoneyTrackerDB().deleteTransaction(mTransaction);
        if (PaymentType.CREDIT == mTransaction.getPayType()) {
            AnalyticsManager.getInstance().postGenericEvent(Constants.ANALYTICS_EVENT_DELETE_CREDIT_RECORD);
        }
        // the record details screen closes on this result
        setResult(Constants.ACTIVITY_RESULT_RECORD_DELETED);
        // onReturnHome finishes only after the result has been set, which is the order Android
        // needs for the caller to receive it.
        onReturnHome();
    }

    @OnClick(R.id.activity_delete_trans_no_btn)
    public void onClickCancel() {
        // Cancel sets no result, so the caller gets the activity's default cancelled result and
        // the record details stay open.
        onReturnHome();
    }

    @Override
    public void onReturnHome() {
        finish();
        transitionBack();
    }
}
