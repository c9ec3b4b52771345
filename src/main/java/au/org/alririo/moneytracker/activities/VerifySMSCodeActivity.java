package au.org.alririo.moneytracker.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.interfaces.ReturnHomeCallback;
import au.org.alririo.moneytracker.utils.AnalyticsManager;
import au.org.alririo.moneytracker.utils.Constants;
import au.org.alririo.moneytracker.utils.CustomAutoCompleteEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.UserProfileChangeRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 *This class is responsible for enabling the user to
 * login by entering the OTP code sent to the phone.
 * */
public class VerifySMSCodeActivity extends BaseActivity implements ReturnHomeCallback, View.OnClickListener {

    private static final String ARG_PHONE_NO = "argPhoneNo";
    private static final String ARG_NAME = "argName";
    private static final String ARG_BTN_TXT = "argBtnTxt";
    private static final String ARG_UPDATE_FLOW = "argUpdateFlow";

    /** This is constant for identifying the Verification ID in Saved Instance State  */
    private static final String KEY_VERIFY_IN_PROGRESS = "key_verify_in_progress";

    private String mPhoneNumber; // represents phone number.
    private String mFullName; // represents Full name.
    private String mButtonText; // represents Button text.
    private boolean mUpdatePhoneNo = false;// represents whether the phone number is being updated.

    private String mVerificationId; // represents verification ID.
    private PhoneAuthProvider.ForceResendingToken mResendToken;// ForceResendingToken.
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;// OnVerificationStateChangedCallbacks.
    private FirebaseAuth mAuth;// Initializing Firebase Authentication Object

    @BindView(R.id.activity_verify_root_lyt) RelativeLayout mRootLyt; //represents root layout
    @BindView(R.id.activity_code_login_btn) Button mLoginBtn;// represents Login button.
    @BindView(R.id.activity_code_resend_btn) Button mResendBtn;// represents Re-Send button.
    @BindView(R.id.activity_code_edittext) CustomAutoCompleteEditText mVerificationCodeText;//represents verification code edittext.
    @BindView(R.id.activity_code_error_txt) TextView mErrTxt; // represents error Text.

    @BindView(R.id.activity_login_loading_pb) View mProgressBar;// represents Progressbar object.
    private boolean mVerificationInProgress = false;

    private Handler mHandler;// represents Handler object.
    private boolean mHasError = false;

    /**
     * This method creates an intent to start current activity
     * @param activity current context; used to access the context for this activity.
     * @param phoneNo holds phoneNo value.
     * @param name holds name value.
     * @param buttontext holds button text value.
     */
    public static Intent createIntent(Activity activity, String phoneNo, String name,
                                      String buttontext) {
        // updateFlow false selects the sign-in flow rather than the phone-number update.
        return createIntent(activity, phoneNo, name, buttontext, false);
    }

    /**
     * This method creates an intent to start current activity
     * @param activity current context; used to access the context for this activity.
     * @param phoneNo holds phoneNo value.
     * @param name holds name value.
     * @param buttontext holds button text value.
     * @param updateFlow holds update flow value.
     */
    public static Intent createIntent(Activity activity, String phoneNo, String name,
                                      String buttontext, Boolean updateFlow) {
        Bundle bundle = new Bundle();

        bundle.putString(ARG_PHONE_NO, phoneNo);
        bundle.putString(ARG_NAME, name);
        bundle.putString(ARG_BTN_TXT, buttontext);
        bundle.putBoolean(ARG_UPDATE_FLOW, updateFlow);

        Intent intent = new Intent(activity, VerifySMSCodeActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * This function gets invoked when the instance of this class first created and
     * initializes the permanent state variables that has scope for the lifecycle of the acitivity.
     * @param savedInstanceState this_param has the last saved state before termination
     * of the instance
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restore instance state
        if (savedInstanceState != null) {
            // Android calls onRestoreInstanceState again after onStart, so the flag is read twice.
            // initialise still starts verification whenever mPhoneNumber is non-empty, whatever
            // this flag holds.
            onRestoreInstanceState(savedInstanceState);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing extras default to empty strings. An empty phone number skips starting
            // verification in initialise.
            mPhoneNumber = bundle.getString(ARG_PHONE_NO, "");
            mFullName = bundle.getString(ARG_NAME, "");
            mButtonText = bundle.getString(ARG_BTN_TXT, "");
            mUpdatePhoneNo = bundle.getBoolean(ARG_UPDATE_FLOW, false);
            Timber.e("Phone no: " + mPhoneNumber);
        }

        // The layout must be set and bound before initialise, which reads and configures the bound
        // views.
        setContentView(R.layout.activity_verify_code);
        mUnbinder = ButterKnife.bind(this);

        baseInitialise(this, this);
        initialise();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.no_menu, menu);
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dropping pending runnables here can stop the resend sequence midway with the button
        // disabled or greyed out, so onResume puts the button back to its default state.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This restores the same state mResendRunnable sets, undoing any resend sequence that
        // onPause cut short.
        this.mResendBtn.setBackground(ContextCompat.getDrawable(this,R.drawable.resend_code_action_default));
        this.mResendBtn.setTextColor(ContextCompat.getColor(this, R.color.teal));
        this.mResendBtn.setEnabled(true);
        this.mResendBtn.setText(R.string.text_resend_code);
        // Called on every resume, including the first, so the resend button always starts enabled.
        this.mResendBtn.setClickable(true);

        getApp().trackScreenView(this, "VERIFY_SMS_CODE");
    }

    /**
     * This method is responsible for...
     * 1. validating login button .
     * 2. initializing OTP verification callbacks.
     * 3. setting OnClick Listener for Login/Resend OTP button.
     * 4. adds TextChangedListener for the verification editText.
     */
    @Override
    protected void initialise() {
        setupToolbar(getString(R.string.text_back));
        setStatusbarColour(R.color.white);

        // Runs before the TextWatcher is attached so the button starts disabled when the field is
        // empty.
        validateLoginButton(); // handles the enabled/disabled state of the login button.
        mAuth = FirebaseAuth.getInstance(); // Initializing Authentication Object.

        /**
         * Initialize phone auth callbacks
         * [START phone_auth_callbacks]
         */
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                Timber.e("onVerificationCompleted:" + credential);

                mVerificationInProgress = false;
                // With automatic or instant verification the credential may carry no SMS code. The
                // field is filled only when a code is present, and the credential is used either
                // way.
                if(null != credential && null != credential.getSmsCode() && null != mVerificationCodeText){
                    mVerificationCodeText.setText(credential.getSmsCode());
                }

                if (mUpdatePhoneNo) {
                    updatePhoneNumber(credential);
                } else {
                    signInWithPhoneAuthCredential(credential);
                }
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                mVerificationInProgress = false;
                Timber.e(" error onVerifyFailed:" + e.getMessage());

                // Invalid-format errors are told apart only by this message text. If the wording
                // changes, they fall through to the server-error or no-internet branch.
                if(e.getMessage().contains("The format of the phone number provided is incorrect")){
                    // Started for a result so that onActivityResult can close this screen as well
                    // when the phone number is invalid.
                    startActivityForResult(
                            ErrorActivity.createIntent(VerifySMSCodeActivity.this,
                                    "invalidPhoneNo"),
                            Constants.ACTIVITY_VERIFY_CODE);
                    // micro task to animate screen change
                    transitionMicroTaskBegin();
                } else if(isNetworkAvailable()){
                    // Started without a request code, so no result from this error screen reaches
                    // onActivityResult.
                    startActivity(ErrorActivity.createIntent(VerifySMSCodeActivity.this,
                            "serverError"));
                    // micro task to animate screen change
                    transitionMicroTaskBegin();
                } else {
                    displayNoInternetMsg();
                }
            }

            @Override
            public void onCodeSent(String verificationId,
                                   PhoneAuthProvider.ForceResendingToken token) {
                // The SMS verification code has been sent to the provided phone number, we
                // now need to ask the user to enter the code and then construct a credential
                // by combining the code with a verification ID.
                Timber.e("onCodeSent:" + verificationId);

                // Save verification ID and resending token so we can use them later
                mVerificationId = verificationId;
                // resendVerificationCode passes this token, so a resend before the first
                // onCodeSent passes whatever mResendToken holds then.
                mResendToken = token;
            }
        };
        // [END phone_auth_callbacks]

        // Change the Login Btn text w/ a String value
        mLoginBtn.setText(mButtonText);

        // Set Click Listener on the Login/Resend Button
        mLoginBtn.setOnClickListener(this);
        mResendBtn.setOnClickListener(this);

        // Update EditText background.
        mVerificationCodeText.setError(null,null);
        mVerificationCodeText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override

            /**
             * This callback method is invoked when the focus is gained/lost to the EditText View
             * and resets the EditText Error when the focus is gained by the View.
             * @param v represents this View
             * @param hasFocus flag to understand if the focus is on the current EditText View
             */
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    resetError();
                }
            }
        });

        // Register a TextWatcher with the verification text editText
        mVerificationCodeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Empty callback
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty callback
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Update state of the login button based on the OTP entry
                validateLoginButton();
            }
        });

        // validate and begin phone number verification
        if (mPhoneNumber.length() > 0) {
            startPhoneNumberVerification(mPhoneNumber);
        }

        // Created after verification starts. onPause depends on this handler being non-null.
        mHandler = new Handler();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_VERIFY_IN_PROGRESS, mVerificationInProgress);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mVerificationInProgress = savedInstanceState.getBoolean(KEY_VERIFY_IN_PROGRESS, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only ACTIVITY_RESULT_INVALID_PHONE_NO closes this screen. Any other result leaves the
        // user on the code entry.
        if (resultCode == Constants.ACTIVITY_RESULT_INVALID_PHONE_NO) {
            onReturnHome();
        }
    }

    @Override
    public void onReturnHome() {
        finish();
        // The animation runs after finish so the close uses this transition.
        transitionBack();
    }

    /**
     * Start phone number verification.
     * @param phoneNumber holds phone number.
     */
    // [START start_phone_auth]
    private void startPhoneNumberVerification(String phoneNumber) {
        // Firebase stops waiting for automatic SMS retrieval after 60 seconds. Callbacks are bound
        // to this activity.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNumber,        // Phone number to verify
                60,                 // Timeout duration
                TimeUnit.SECONDS,   // Unit of timeout
                this,               // Activity (for callback binding)
                mCallbacks);        // OnVerificationStateChangedCallbacks
        mVerificationInProgress = true;
    }
    // [END start_phone_auth]

    /**
     * Resend verification Code.
     * @param phoneNumber holds phone number
     * @param token is a ForceResendingToken object.
     */
    // [START resend_verification]
    private void resendVerificationCode(String phoneNumber,
                                        PhoneAuthProvider.ForceResendingToken token) {
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNumber,        // Phone number to verify
                60,                 // Timeout duration
                TimeUnit.SECONDS,   // Unit of timeout
                this,               // Activity (for callback binding)
                mCallbacks,         // OnVerificationStateChangedCallbacks
                token);             // ForceResendingToken from callbacks
        onHitResend();
    }
    // [END resend_verification]

    /**
     * This method verifies the phone number with the verification code.
     * @param verificationId holds verification ID.
     * @param code holds verification code.
     */
    // [START verify_with_code]
    private void verifyPhoneNumberWithCode(String verificationId, String code) {
        // Login does nothing until onCodeSent has stored a verification ID. A tap before the SMS
        // is sent has no visible effect.
        if(null!= verificationId && verificationId.length()>0) {
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
            if (mUpdatePhoneNo) {
                updatePhoneNumber(credential);
            } else {
                signInWithPhoneAuthCredential(credential);
            }
        }
    }
    // [END verify_with_code]

    /**
     * This method sign in with the credential.
     * @param credential holds Phone Auth Credential value.
     */
    // [START sign_in_with_phone]
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        // On success the progress bar stays visible until the activity finishes.
        mProgressBar.setVisibility(View.VISIBLE);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            Timber.e("signInWithCredential:success");

                            FirebaseUser user = task.getResult().getUser();
                            // Read once, before the profile update, so the result code reflects
                            // the sign-in and not the profile call.
                            boolean isNewUser = task.getResult().getAdditionalUserInfo().isNewUser();
                            if (isNewUser){
                                Map<String, String> params = new HashMap<>();

                                params.put("USER_ID", user.getUid());
                                AnalyticsManager.getInstance().postCustomEvents("SIGNUP_PHONE", params);
                            }

                            // If first name not captured then do not update profile
                            if (mFullName == null || mFullName.trim().length() == 0){
                                onSaveUserProfile(false);
                                return;
                            }
                            // Whether the profile update succeeds or fails, the activity finishes
                            // with the same result. On success, onComplete finishes it. On
                            // failure, onComplete does nothing and onFailure finishes it, so it
                            // finishes once.
                            user.updateProfile(new UserProfileChangeRequest.Builder()
                                    .setDisplayName(mFullName.trim())
                                    .build())
                                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(Task<Void> task) {
                                            if (task.isSuccessful()) {
                                                onSaveUserProfile(isNewUser);
                                            }
                                        }
                                    })
                                    .addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(Exception e) {
                                            onSaveUserProfile(isNewUser);
                                        }
                                    });
                        } else {
                            // Sign in failed, display a message and update the UI
                            Timber.e("signInWithCredential:failure - " + task.getException().getMessage());
                            // Only a bad code gets the inline error. Other sign-in failures just
                            // hide the progress bar and leave the user on this screen.
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                // mHasError must be set before setError, or resetError will never
                                // undo the error look.
                                mHasError = true;
                                setError();
                            }
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }
                });
    }
    // [END sign_in_with_phone]

    /**
     * This method is called when the user profile is saved.
     */
    private void onSaveUserProfile(boolean isNewUser) {
        // setResult runs before finish so the caller receives this code.
        setResult(isNewUser ? Constants.ACTIVITY_RESULT_REGISTRATION_SUCCESS : Constants.ACTIVITY_RESULT_LOGIN_SUCCESS);
        onReturnHome();
    }

    /**
     * UpdatePhoneNumber
     * @param credential is the PhoneAuthCredential.
     */
    private void updatePhoneNumber(PhoneAuthCredential credential){
        mProgressBar.setVisibility(View.VISIBLE);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // With no signed-in user the progress bar stays visible and nothing further happens.
        if (user != null){
            user.updatePhoneNumber(credential).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if (task.isSuccessful()) {
                        setResult(Constants.ACTIVITY_RESULT_UPDATE_PHONE_SUCCESS);
                        onReturnHome();
                    } else {
                        // Update failed, display a message and update the UI
                        mHasError = true;
                        Timber.e("updatePhoneNumber:failure - " + task.getException().getMessage());
                        if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                            setError();
                        } else {
                            onReturnHome();

                            startActivity(ErrorActivity.createIntent(VerifySMSCodeActivity.this,
                                    "serverError"));
                            // micro task to animate screen change
                            transitionMicroTaskBegin();
                        }
                    }

                    // Runs after either failure branch, including after finish() has been called.
                    mProgressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * This method handles clicks on this View.
     *
     * @param view represents this view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.activity_code_login_btn:
                hideSoftKeyboard();

                // The code is trimmed, matching validateLoginButton, so stray spaces do not break
                // the credential.
                verifyPhoneNumberWithCode(mVerificationId, mVerificationCodeText.getText().toString().trim());
                break;
            case R.id.activity_code_resend_btn:
                hideSoftKeyboard();

                // The button stays disabled until mResendRunnable re-enables it, about 4.5 s later
                // (1000 ms plus 3500 ms), or until onResume resets it.
                mResendBtn.setEnabled(false);

                resendVerificationCode(mPhoneNumber, mResendToken);
                break;
            default:
                break;
        }
    }

    /**
     * This method is responsible to show "CODE SENT" message
     * when the user has requested for another verification code and changes it to
     * "Re-Send Verification Code" after a short delay.
     */
    private void onHitResend() {
        // A new main-looper handler replaces the one from initialise. The runnables post through
        // mHandler, so onPause clears whichever handler is current.
        mHandler = new Handler(getMainLooper());
        // Timeline from a resend click: at 1.0 s the button shows "code sent" and stops taking
        // clicks. At 4.5 s it reads "resend" again and is clickable.
        mHandler.postDelayed(mSentRunnable, 1000L);
    }

    // displays CODE SENT message
    Runnable mSentRunnable = new Runnable() {
        @Override
        public void run() {
            changeBtnTxt(getString(R.string.text_code_sent));

            mResendBtn.setBackground(ContextCompat.getDrawable(VerifySMSCodeActivity.this,R.drawable.rounded_disabled));
            mResendBtn.setTextColor(ContextCompat.getColor(VerifySMSCodeActivity.this, R.color.button_disabled_text_color));
            mResendBtn.setClickable(false);
            mHandler.postDelayed(mResendRunnable, 3500L);
        }
    };

    // displays as re-send verification code
    Runnable mResendRunnable = new Runnable() {
        @Override
        public void run() {
            changeBtnTxt(getString(R.string.text_resend_code));

            mResendBtn.setBackground(ContextCompat.getDrawable(VerifySMSCodeActivity.this,R.drawable.resend_code_action_default));
            mResendBtn.setTextColor(ContextCompat.getColor(VerifySMSCodeActivity.this, R.color.teal));
            mResendBtn.setEnabled(true);
            mResendBtn.setText(R.string.text_resend_code);
            mResendBtn.setClickable(true);
        }
    };

    /**
     *  This method handles the state of the login button based on the input value.
     */
    private void validateLoginButton() {
        // Checks only that the trimmed code is non-empty, not its length or digits.
        mLoginBtn.setEnabled(mVerificationCodeText.getText().toString().trim().length() > 0);
    }

    /**
     * This method sets EditText error.
     */
    private void setError() {
        // The field background and mErrTxt carry the visible error, while setError("") gives the
        // field a non-null, empty error.
        mVerificationCodeText.setBackground(getResources().getDrawable(R.drawable.edit_text_error_bg,null));
        mErrTxt.setVisibility(View.VISIBLE);
        mVerificationCodeText.setError("");
    }

    /**
     * This method resets EditText error.
     */
    private void resetError() {
        // Runs only after setError paths that set mHasError, and clears the flag so later calls do
        // nothing.
        if (mHasError){
            mVerificationCodeText.setBackground(getResources().getDrawable(R.drawable.edit_text_bg,null));
            mErrTxt.setVisibility(View.GONE);
            mVerificationCodeText.setError(null,null);

            mHasError = false;
        }
    }

    /**
     * This method clears focus from EditText Views and hides soft keyboard.
     */
    protected void hideSoftKeyboard() {
        // Each button tap clears a shown error before the next attempt.
        resetError();
        mVerificationCodeText.clearFocus();

        InputMethodManager inputMethodManager = (InputMethodManager)this.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // clearFocus may move focus to another view or leave none, so the current focus is checked
        // again before its window token is used.
        if (null != inputMethodManager && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * This method sets/displays respective resend button text.
     * @param btnTxt holds button text
     */
    private void changeBtnTxt(final String btnTxt){
        // Fades from opaque to clear in 300 ms, then repeats once in reverse. The text swaps at
        // the repeat point, while the button is fully transparent, for 600 ms in total.
        AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);
        alphaAnim.setDuration(300);
        alphaAnim.setRepeatCount(1);
        alphaAnim.setRepeatMode(Animation.REVERSE);

        alphaAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                mResendBtn.setText(btnTxt);
            }
        });

        mResendBtn.startAnimation(alphaAnim);
    }
}
