/*
 * First screen for a signed-out user, with two buttons that open the login screen for signing up
 * or for logging in. Both go through startLogin, which starts that screen for a result.
 * onActivityResult closes this screen and opens the main screen only when the result code reports
 * a sign-in or a registration. Any other result leaves it open, so backing out of login returns
 * here.
 */
package au.org.alririo.moneytracker.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.interfaces.ReturnHomeCallback;
import au.org.alririo.moneytracker.utils.Constants;

import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The signed-out start: sign up or log in.
 */
public class WelcomeActivity extends BaseActivity implements ReturnHomeCallback {

    /**
     * No extras are needed.
     */
    public static Intent createIntent(Activity activity) {
        return new Intent(activity, WelcomeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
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
    }

    @Override
    protected void onResume() {
        super.onResume();
        getApp().trackScreenView(this, "WELCOME");
    }

    @OnClick(R.id.activity_welcome_signup_btn)
    public void onClickSignUpBtn() {
        startLogin(false);
    }

    @OnClick(R.id.activity_welcome_login_btn)
    public void onClickLoginBtn() {
        startLogin(true);
    }

    /**
     * The flag goes unchanged to LoginActivity.createIntent: the login button passes true, the
     * sign-up button false.
     */
    private void startLogin(boolean isLogin) {
        startActivityForResult(LoginActivity.createIntent(this, isLogin), Constants.ACTIVITY_LOGIN_SCREEN);
        transitionContinue();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 301: signed in, 302: signed up as a new user
        if (resultCode == Constants.ACTIVITY_RESULT_LOGIN_SUCCESS || resultCode == Constants.ACTIVITY_RESULT_REGISTRATION_SUCCESS) {
            // Finishing here means back from the main screen does not return to the welcome
            // screen.
            finish();
            startActivity(MainActivity.createIntent(this));
            transitionFadeIn();
        }
    }

    @Override
    public void onReturnHome() {
        // Closing from the home action simply finishes with the backward transition.
        finish();
        transitionBack();
    }
}
