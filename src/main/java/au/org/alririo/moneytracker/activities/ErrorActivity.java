/*
 * Shows one of two error messages, chosen by a string passed in the intent, and closes itself when
 * the back button is tapped or the user returns home. createIntent stores the error type as an
 * extra. onCreate reads the type before the layout and view binding are set up, and initialise
 * then picks the texts. An invalid phone number also sets a result code for the calling activity;
 * any other value, including a missing extra, shows the server error.
 */
package au.org.alririo.moneytracker.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.interfaces.ReturnHomeCallback;
import au.org.alririo.moneytracker.utils.Constants;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Says what went wrong (Constants.ERROR_INVALID_PHONE_NO or Constants.ERROR_SERVER), with a button back.
 */
public class ErrorActivity extends BaseActivity implements ReturnHomeCallback {

    private static final String ARG_ERROR_TYPE = "argErrorType";

    @BindView(R.id.activity_error_title_txt) TextView mTitleTxt;
    @BindView(R.id.activity_error_desc_txt) TextView mDescTxt;

    /**
     * Null when the intent has no extras or no type; initialise then shows the server error, and
     * onResume tracks the screen as "ERROR_null".
     */
    private String mErrorType;

    public static Intent createIntent(Activity activity, String errorType) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_ERROR_TYPE, errorType);

        Intent intent = new Intent(activity, ErrorActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mErrorType = bundle.getString(ARG_ERROR_TYPE);
        }
        // The layout must be set before ButterKnife.bind, which looks up required views and throws
        // when they are absent. initialise runs after binding because it writes to the bound text
        // views.
        setContentView(R.layout.activity_error);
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
        setStatusbarColour(R.color.white);

        // The constant is on the left, so a null type compares false instead of throwing.
        if (Constants.ERROR_INVALID_PHONE_NO.equals(mErrorType)) {
            mTitleTxt.setText(R.string.text_invalid_phone_no);
            mDescTxt.setText(R.string.text_invalid_phone_no_desc);
            // VerifySMSCodeActivity closes as well, back to where the number is entered
            setResult(Constants.ACTIVITY_RESULT_INVALID_PHONE_NO);
        } else {
            mTitleTxt.setText(R.string.text_server_error);
            mDescTxt.setText(R.string.text_server_error_desc);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getApp().trackScreenView(this, "ERROR_" + mErrorType);
    }

    @OnClick(R.id.activity_error_back_btn)
    public void onClickBackBtn() {
        onReturnHome();
    }

    @Override
    public void onReturnHome() {
        // Both the back button and onReturnHome end here, so either one closes the screen with the
        // same transition.
        finish();
        transitionFinishTask();
    }
}
