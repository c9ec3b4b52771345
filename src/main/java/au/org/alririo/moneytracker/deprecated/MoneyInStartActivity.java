/*
 * The entry screen for money coming in, with two routes. The money-in button passes a CREDIT
 * transaction, created once in initialise, to the category-choice screen. The update-cash button
 * builds a fresh cash adjustment and opens amount entry. Before that, it shows a warning dialog
 * unless a stored preference says to skip it. The dialog calls back into this activity, and the
 * positive choice saves the "don't show" choice before continuing. The money-in button is disabled
 * on click and in onPause, then re-enabled in onResume, which blocks repeat taps while another
 * screen is opening.
 */
package au.org.alririo.moneytracker.deprecated;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageButton;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.activities.BaseActivity;
import au.org.alririo.moneytracker.activities.ChooseCatMoneyInActivity;
import au.org.alririo.moneytracker.activities.EnterAmountActivity;
import au.org.alririo.moneytracker.interfaces.CustomDialogCallback;
import au.org.alririo.moneytracker.interfaces.ReturnHomeCallback;
import au.org.alririo.moneytracker.models.MoneyTransaction;
import au.org.alririo.moneytracker.utils.Constants;
import au.org.alririo.moneytracker.utils.PaymentType;
import au.org.alririo.moneytracker.utils.TransactionType;
import au.org.alririo.moneytracker.utils.UserFlowType;
import au.org.alririo.moneytracker.utils.WarnDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

public class MoneyInStartActivity extends BaseActivity
        implements ReturnHomeCallback, CustomDialogCallback {

    @BindView(R.id.activity_moneyin_newmoney_img)
    ImageButton mMoneyInBtn;

    @BindView(R.id.activity_moneyin_updatecash_img)
    ImageButton mMoneyUpdateCashBtn;

    /**
     * Created once per initialise and typed CREDIT. The same object is handed to the category
     * screen on every money-in click.
     */
    private MoneyTransaction mTransaction;


    public static Intent createIntent(Activity activity) {
        return new Intent(activity, MoneyInStartActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moneyin_start);
        mUnbinder = ButterKnife.bind(this);
        baseInitialise(this, this);
        initialise();
    }



    @Override
    protected void initialise() {
        mReturnHomeCallback = this;
        setupToolbar(getString(R.string.text_moneyin));
        setStatusbarColour(R.color.bg_gray);
        mTransaction = new MoneyTransaction();
        mTransaction.setTransType(TransactionType.CREDIT);

        mMoneyInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling before launch stops a second tap from starting another screen.
                // onResume turns the button back on after the user returns.
                disableButtons();
                //todo - should consider wiping transaction object?
                startActivity(ChooseCatMoneyInActivity.createIntent
                        (MoneyInStartActivity.this,
                                mTransaction,
                                false,
                                null,
                                null,
                                null,
                                true,
                                false));
                // The transition is played after startActivity so it applies to the screen being
                // opened.
                transitionContinue();
            }
        });


        // This button is not touched by disableButtons, so it stays enabled through pause and
        // resume.
        mMoneyUpdateCashBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String cancelMsg = getString(R.string.text_do_it_later);
                String actionMsg = getString(R.string.text_continue);
                // The flag defaults to false, so the dialog appears until the user has chosen
                // "don't show" once.
                if (getApp().getPreferences(MoneyInStartActivity.this).getBoolean(Constants.FLD_DISABLE_DIALOG_UPDATE_CASH, false)) {
                    startUpdateCashOnHand();
                } else {
                    Drawable icon = getDrawable(R.drawable.ic_update);
                    // This activity is passed as the dialog's callback, so its button presses
                    // arrive at onClickPositiveBtn and onClickNegativeBtn below.
                    WarnDialog dialog = new WarnDialog(MoneyInStartActivity.this, cancelMsg, actionMsg, MoneyInStartActivity.this, icon, false, true, Constants.FLD_DISABLE_DIALOG_UPDATE_CASH);
                    dialog.setText(getString(R.string.text_update_cash_on_hand), getString(R.string.warn_this_will_update_daily_money), getString(R.string.warn_dont_worry_data_saved) );
                    dialog.show();
                }
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Inflates R.menu.no_menu into the toolbar.
        inflater.inflate(R.menu.no_menu, menu);
        return true;
    }

    @Override
    public void onReturnHome() {
        finish();
        transitionBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        enableButtons();
    }

    @Override
    protected void onPause() {
        super.onPause();
        disableButtons();
    }

    private void disableButtons() {
        mMoneyInBtn.setEnabled(false);
    }

    private void enableButtons() {
        mMoneyInBtn.setEnabled(true);
    }

    private void startUpdateCashOnHand() {
        // A new transaction is built on each call, separate from mTransaction. It is marked as a
        // cash credit adjustment.
        MoneyTransaction trans = new MoneyTransaction();
        trans.setTransType(TransactionType.CREDIT);
        trans.setPayType(PaymentType.CASH);
        trans.setAdjustment(true);
        Intent intent = EnterAmountActivity.createIntent(
                MoneyInStartActivity.this,
                trans,
                getString(R.string.text_update_daily_money),
                getString(R.string.count_enter_daily_money),
                UserFlowType.UPDATE_COH,
                0.0,
                false);
        startActivity(intent);
        transitionContinue();
    }

    @Override
    public void onClickPositiveBtn(boolean dontShowChecked) {
        // The checkbox state is written on every positive press, so it can also turn the skip back
        // off. When true, later clicks go straight to amount entry.
        setValueBooleanSecure(Constants.FLD_DISABLE_DIALOG_UPDATE_CASH, dontShowChecked);
        startUpdateCashOnHand();
    }

    /**
     * Choosing to do it later leaves the preference unchanged, so the dialog shows again next
     * time.
     */
    @Override
    public void onClickNegativeBtn(boolean dontShowChecked) {
        //null operation
    }
}
