/*
 * Settings screen with one switch that is loaded from and saved to the FLD_NOTIFICATIONS_OFF
 * preference. The stored value is read once in initialise, defaulting to true when nothing is
 * stored yet. Every later toggle writes the new checked state straight back, so there is no save
 * step.
 */
package au.org.alririo.moneytracker.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.interfaces.ReturnHomeCallback;
import au.org.alririo.moneytracker.utils.Constants;

import butterknife.BindView;
import butterknife.ButterKnife;

public class NotifcationsAndAlertsActivity extends BaseActivity implements ReturnHomeCallback {

    @BindView(R.id.activity_notifications_reminders_switch) SwitchCompat mRemindersSwitch;

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, NotifcationsAndAlertsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications_alerts);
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
        setupToolbar(getString(R.string.text_notifications_alerts), true);
        setStatusbarColour(R.color.white);

        // the alarm receivers post their notifications only while reminders are on
        mRemindersSwitch.setChecked(getApp().getPreferences(this).getBoolean(Constants.FLD_NOTIFICATIONS_OFF, true));
        // The switch is set above before this listener is attached, so loading the stored value
        // does not write it back.
        mRemindersSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saved on each change under the same key read above, so leaving the screen by any
                // route keeps the last state.
                setValueBooleanSecure(Constants.FLD_NOTIFICATIONS_OFF, isChecked);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getApp().trackScreenView(this, "PROFILE_NOTIFICATIONS");
    }

    @Override
    public void onReturnHome() {
        finish();
        transitionBack();
    }
}
