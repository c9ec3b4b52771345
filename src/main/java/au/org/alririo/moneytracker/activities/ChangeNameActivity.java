/*
 * Lets the signed-in user change the display name on their Firebase account. initialise loads the
 * current name as the baseline. The update button checks the trimmed input and sends a profile
 * change. The result code tells the caller whether the name was changed (success) or the screen
 * was left without a change (abort).
 */
package au.org.alririo.moneytracker.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.interfaces.ReturnHomeCallback;
import au.org.alririo.moneytracker.utils.Constants;
import au.org.alririo.moneytracker.utils.CustomEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;

import timber.log.Timber;

public class ChangeNameActivity extends BaseActivity implements ReturnHomeCallback {

    @BindView(R.id.activity_change_name_btn) Button mUpdateBtn;
    @BindView(R.id.activity_change_name_et) CustomEditText mNameEt;
    @BindView(R.id.activity_change_name_error_txt) TextView mErrorTxt;
    /**
     * Empty string when there is no user or no display name, so the comparison in onClickUpdateBtn
     * never sees null.
     */
    private String mOriginalName;
    private FirebaseUser mUser;

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, ChangeNameActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);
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
        setupToolbar(getString(R.string.text_change_name), true);
        setStatusbarColour(R.color.white);

        mUser = FirebaseAuth.getInstance().getCurrentUser();
        mOriginalName = mUser != null && mUser.getDisplayName() != null ? mUser.getDisplayName() : "";
        mNameEt.setText(mOriginalName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getApp().trackScreenView(this, "PROFILE_CHANGE_NAME");
    }

    @OnClick(R.id.activity_change_name_btn)
    public void onClickUpdateBtn() {
        // Surrounding spaces are dropped first, e.g. "  abc " becomes "abc"; a name made only of
        // spaces becomes empty and is rejected.
        final String name = mNameEt.getText().toString().trim();
        if (name.isEmpty()) {
            setError(getString(R.string.text_err_enter_name));
            return;
        }
        // An unchanged name sends nothing and leaves with the abort result, the same as going
        // back.
        if (name.equals(mOriginalName)) {
            onReturnHome();
            return;
        }
        hideKeyboard();
        // The button is disabled while the request runs, so a second tap cannot send another
        // update. It is enabled again only on failure, because success finishes the screen.
        mUpdateBtn.setEnabled(false);
        mUser.updateProfile(new UserProfileChangeRequest.Builder()
                .setDisplayName(name)
                .build())
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            // The result is set before finish so that the caller receives it.
                            setResult(Constants.ACTIVITY_RESULT_CHANGE_NAME_SUCCESS);
                            finish();
                            transitionBack();
                        } else {
                            Timber.e("updateProfile:failure");
                            setError(getString(R.string.text_server_error));
                            mUpdateBtn.setEnabled(true);
                        }
                    }
                });
    }

    private void setError(String errorMsg) {
        mNameEt.setBackground(getResources().getDrawable(R.drawable.edit_text_error_bg, null));
        mErrorTxt.setText(errorMsg);
        mErrorTxt.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReturnHome() {
        // Every exit other than a successful update reports abort.
        setResult(Constants.ACTIVITY_RESULT_CHANGE_NAME_ABORT);
        finish();
        transitionBack();
    }
}
