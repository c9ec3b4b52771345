/*
 * Shows the count prompt. On the count button it builds an empty SUMMARY transaction and opens
 * EnterAmountActivity for the SEE_MONEY_LEFT flow. The button is disabled on tap and enabled again
 * in onResume, so it fires once per visit. Coming back from the amount screen resumes this
 * activity and turns the button back on.
 */
package au.org.alririo.moneytracker.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Button;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.interfaces.ReturnHomeCallback;
import au.org.alririo.moneytracker.models.MoneyTransaction;
import au.org.alririo.moneytracker.utils.TransactionType;
import au.org.alririo.moneytracker.utils.UserFlowType;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Start of "see money left": asks the user to count the cash in hand, then enters
 * the count (EnterAmountActivity, SEE_MONEY_LEFT) which goes on to MoneyLeftDetailsActivity.
 */
public class MoneyLeftStartActivity extends BaseActivity implements ReturnHomeCallback {

    @BindView(R.id.activity_money_left_start_count_btn) Button mCountBtn;

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, MoneyLeftStartActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_left_start);
        mUnbinder = ButterKnife.bind(this);
        baseInitialise(this, this);
        initialise();
    }

    @Override
    protected void initialise() {
        mReturnHomeCallback = this;
        setupToolbar(getString(R.string.text_see_money_left), true);
        setStatusbarColour(R.color.white);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, to undo the disable done in onClickCountBtn
        // once the user comes back.
        mCountBtn.setEnabled(true);
        getApp().trackScreenView(this, "SEE_MONEY_LEFT_START");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.no_menu, menu);
        return true;
    }

    @OnClick(R.id.activity_money_left_start_count_btn)
    public void onClickCountBtn() {
        mCountBtn.setEnabled(false);
        // A fresh transaction on each tap, with only its type set; nothing about it is kept on
        // this activity.
        MoneyTransaction trans = new MoneyTransaction();
        trans.setTransType(TransactionType.SUMMARY);
        startActivity(EnterAmountActivity.createIntent(this,
                trans,
                getString(R.string.text_see_money_left),
                getString(R.string.text_enter_your_cash_in_hand),
                UserFlowType.SEE_MONEY_LEFT,
                0,
                true));
        transitionContinue();
    }

    @Override
    public void onReturnHome() {
        // Closes just this screen with the back transition.
        finish();
        transitionBack();
    }
}
