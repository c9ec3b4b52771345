/*
 * Shows the money-in confirmation layout with a toolbar titled from R.string.text_confirm.
 * onCreate sets the content view, runs baseInitialise, binds views and then calls initialise. The
 * activity registers itself as mReturnHomeCallback, and onReturnHome finishes it and then calls
 * transitionBack.
 */
package au.org.alririo.moneytracker.deprecated;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.activities.BaseActivity;
import au.org.alririo.moneytracker.interfaces.ReturnHomeCallback;

import butterknife.ButterKnife;

public class ConfirmMoneyInActivity extends BaseActivity
        implements ReturnHomeCallback {

    public static Intent createIntent(AppCompatActivity activity) {
        return new Intent(activity, ConfirmMoneyInActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_in_confirm);
        baseInitialise(this, this);
        // Binding has to follow setContentView, because ButterKnife looks up views in the layout
        // just set; the returned Unbinder is kept in mUnbinder.
        mUnbinder = ButterKnife.bind(this);
        initialise();
    }

    @Override
    protected void initialise() {
        mReturnHomeCallback = this;
        setupToolbar(getString(R.string.text_confirm), true);
    }

    @Override
    public void onReturnHome() {
        finish();
        transitionBack();
    }
}
