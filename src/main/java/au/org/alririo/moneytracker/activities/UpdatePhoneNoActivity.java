/*
 * Lets the signed-in user change their phone number. It reads the current Firebase user's number,
 * places one of two country codes in the code field and shows the remainder. The update button is
 * enabled only while the trimmed entry differs from that original number. Pressing it checks the
 * length and network access, then starts VerifySMSCodeActivity for a result with the code and
 * number joined. A success result is passed back to this screen's caller and the screen closes.
 */
package au.org.alririo.moneytracker.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class UpdatePhoneNoActivity extends BaseActivity implements ReturnHomeCallback{

    @BindView(R.id.activity_update_phone_btn) Button mUpdateBtn;
    @BindView(R.id.activity_update_phone_no) CustomEditText mPhoneNo;
    @BindView(R.id.activity_change_name_error_txt) TextView mErrormsg;
    @BindView(R.id.activity_update_phone_ctry_code) CustomEditText mCountryCode;
    /**
     * The stored number without its country code. It is the empty string when there is no user or
     * no phone number.
     */
    private String originalPhoneNo;
    private FirebaseUser user;

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, UpdatePhoneNoActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phoneno);
        mUnbinder = ButterKnife.bind(this);
        baseInitialise(this,this);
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
        setupToolbar(getString(R.string.label_phone), true);
        setStatusbarColour(R.color.white);

        // The watcher is added before originalPhoneNo is set, but it first fires on the setText
        // call at the end of initialise. By then originalPhoneNo is non-null, which the equals
        // call needs.
        mPhoneNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {  }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {   }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: if the original is "412345678", typing back exactly that, with or
                // without surrounding spaces, disables the button again.
                if(!originalPhoneNo.equals(mPhoneNo.getText().toString().trim())){
                    mUpdateBtn.setEnabled(true);
                }else{
                    mUpdateBtn.setEnabled(false);
                }
            }
        });

        user = FirebaseAuth.getInstance().getCurrentUser();
        originalPhoneNo = "";

        // With no user or no phone number, the code field keeps its layout default and the number
        // field is left empty.
        if(user != null && (user.getPhoneNumber() != null) ) {
            String phoneNumber = user.getPhoneNumber();
            // Any number that does not start with the Cambodia code is treated as Australian, and
            // the Australian code is removed from it.
            if (phoneNumber.startsWith(getString(R.string.text_cambodia_code))) {
                mCountryCode.setText(getString(R.string.text_cambodia_code));
                originalPhoneNo = phoneNumber.replace(getString(R.string.text_cambodia_code), "");
            } else {
                mCountryCode.setText(getString(R.string.text_aus_code));
                originalPhoneNo = phoneNumber.replace(getString(R.string.text_aus_code), "");
            }
        }
        mPhoneNo.setText(originalPhoneNo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getApp().trackScreenView(this, "PROFILE_UPDATE_PHONE_NO");
    }

    /**
     * Returns true only when the entry has at least 8 characters and a network is available.
     * Example: a 7-character entry gets the error background and message and returns false. The
     * length is taken before trimming, so spaces count toward it.
     */
    private boolean validate() {
        boolean valid = false;
        int phoneNoLength = mPhoneNo.getText().length();

        if ((phoneNoLength) < 8) {
            mPhoneNo.setBackground(getResources().getDrawable(R.drawable.edit_text_error_bg, null));
            mErrormsg.setVisibility(View.VISIBLE);
        } else {
            if (isNetworkAvailable()) {
                valid = true;
            } else {
                displayNoInternetMsg();
            }
        }
        return valid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a success result from the SMS verification request is forwarded to the caller,
        // followed by closing the screen. Other results leave this screen open.
        if(requestCode == Constants.ACTIVITY_UPDATE_PHONE_NO && resultCode == Constants.ACTIVITY_RESULT_UPDATE_PHONE_SUCCESS) {
            setResult(resultCode);
            onReturnHome();
        }
    }

    @Override
    public void onReturnHome() {
        finish();
        transitionBack();
    }

    @OnClick(R.id.activity_update_phone_btn)
    public void onClickUpdateBtn() {
        if (validate()) {
            // Clears any error state left by an earlier failed attempt. The number is then sent as
            // the trimmed country code followed by the trimmed number.
            mErrormsg.setVisibility(View.GONE);
            mPhoneNo.setBackground(getResources().getDrawable(R.drawable.edit_text_bg, null));
            hideKeyboard();
            startActivityForResult(VerifySMSCodeActivity.createIntent(this, mCountryCode.getText().toString().trim()+mPhoneNo.getText().toString().trim(), null,
                    getString(R.string.text_done), true), Constants.ACTIVITY_UPDATE_PHONE_NO);
            transitionContinue();
        }
    }
}
