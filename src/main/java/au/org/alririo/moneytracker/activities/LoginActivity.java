/*
 * Drives a phone sign-in or sign-up screen: an intent flag picks the layout, text watchers enable
 * the next button only while the name and phone fields meet length rules, and a country dialog
 * sets the prefix that is joined to the phone number. Tapping next checks the name and then opens
 * the SMS-code screen. When that screen returns a login or registration success code, the activity
 * starts a database session and reads a migration status. It runs cleanup unless that status
 * equals the minimum app version, then finishes with the same result code whatever the cleanup
 * outcome.
 */
package au.org.alririo.moneytracker.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import au.org.alririo.moneytracker.MainApplication;
import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.database.MoneyTrackerDB;
import au.org.alririo.moneytracker.interfaces.FilterDialogCallback;
import au.org.alririo.moneytracker.interfaces.ReturnHomeCallback;
import au.org.alririo.moneytracker.interfaces.TransactionCompleteCallback;
import au.org.alririo.moneytracker.utils.Constants;
import au.org.alririo.moneytracker.utils.CustomAutoCompleteEditText;
import au.org.alririo.moneytracker.utils.FilterDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.Arrays;
import java.util.List;

public class LoginActivity extends BaseActivity implements ReturnHomeCallback {

  /**
   * Key used both to write the flag in createIntent and to read it back in onCreate.
   */
  private static final String ARG_IS_LOGIN = "argtransaction";

  @BindView(R.id.activity_login_root_lyt)
  RelativeLayout mRootView;
  @BindView(R.id.activity_login_next_btn)
  Button mNextBtn;
  @BindView(R.id.activity_login_loading_pb)
  View mProgressBar;
  @BindView(R.id.activity_login_full_name)
  CustomAutoCompleteEditText mFullNameEditText;
  @BindView(R.id.activity_login_code_container)
  View mCodeContainer;
  @BindView(R.id.activity_login_code_text)
  TextView mCodeTextView;
  @BindView(R.id.activity_login_phone_no)
  EditText mPhoneNumberEditText;
  @BindView(R.id.activity_login_name_error_txt)
  TextView mErrTextView;
  @BindView(R.id.activity_login_scrollView)
  ScrollView mScrollView;


  /**
   * Three display labels in a fixed order: Cambodia, Australia, Philippines; initialise picks the
   * default by index, so reordering them changes the default.
   */
  List<String> filterOptions;
  private boolean mIsLogin;
  /**
   * Dialing prefix put in front of the typed number; only onSelectFilter sets it, so it stays null
   * until initialise calls that.
   */
  private String mCountryCode;
  private String mCurrentFilter;

  /**
   * isLogin true selects the login layout and false selects the signup layout.
   */
  public static Intent createIntent(Activity context, boolean isLogin) {
    final Bundle args = new Bundle();
    args.putBoolean(ARG_IS_LOGIN, isLogin);
    final Intent intent = new Intent(context, LoginActivity.class);
    intent.putExtras(args);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // With no extras, mIsLogin stays false and the signup layout is shown.
      mIsLogin = bundle.getBoolean(ARG_IS_LOGIN, false);
    }
    // The layout must be set before ButterKnife.bind, because binding finds each field by id in
    // the inflated views.
    setContentView(mIsLogin ? R.layout.activity_login : R.layout.activity_signup);
    mUnbinder = ButterKnife.bind(this);
    baseInitialise(this, this);
    initialise();
  }

  @Override
  protected void initialise() {
    setupToolbar(getString(R.string.text_back));
    setStatusbarColour(R.color.white);
    setupEditTextTapAway(this, mRootView);
    addEditTextToKeyboardDownListener(mFullNameEditText);
    mFullNameEditText.setError(null,null);
    mFullNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
          resetError();
          // The scroll runs 300 ms after focus, not at once; scrollAmount is how far the button's
          // bottom lies past the visible height, e.g. bottom 1400 with height 1000 scrolls to 400,
          // while zero or less means no scroll.
          new Handler().postDelayed(new Runnable() {
            public void run() {
              // Scroll so the next button is visible
              int scrollAmount = mNextBtn.getBottom() - mScrollView.getHeight();
              if ( scrollAmount > 0) {
                mScrollView.smoothScrollTo(0, scrollAmount);
              }
            }
          }, 300);
        }
      }
    });

    // Runs once at start so the button is disabled while the fields are still empty.
    validateNextButton();
    mNextBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        hideSoftKeyboard();
        if (isNetworkAvailable()) {
          String validationError = validate();
          if (validationError.isEmpty()) {
            String fullName = mFullNameEditText != null ? mFullNameEditText.getText().toString().trim() : "";
            // E.g. a prefix of +61 and input " 412345678 " give +61412345678; only the digits are
            // trimmed, not the prefix.
            String phone = mCountryCode + mPhoneNumberEditText.getText().toString().trim();
            // Request code 203 is not checked on return; onActivityResult acts on the result code
            // alone.
            startActivityForResult(VerifySMSCodeActivity.createIntent(LoginActivity.this, phone, fullName,
                getString(R.string.text_sign_in)), 203);
            transitionContinue();
          } else {
            setError(validationError);
          }
        } else {
          displayNoInternetMsg();
        }
      }
    });

    if (mFullNameEditText != null) {
      mFullNameEditText.addTextChangedListener(mTextChangeListener);
    }
    mPhoneNumberEditText.addTextChangedListener(mTextChangeListener);

    filterOptions = Arrays.asList(getString(R.string.text_cambodia_filter_code),
        getString(R.string.text_aus_filter_code),
        getString(R.string.text_philippines_filter_code));

    // A Philippines app country defaults to index 2, and any other country defaults to Cambodia at
    // index 0.
    if(getApp().getAppCountry() == MainApplication.Country.PH) {
      mCurrentFilter = filterOptions.get(2);
    } else {
      mCurrentFilter = filterOptions.get(0);
    }
    // Must come after mCurrentFilter is set, so the prefix and its label are filled before the
    // user can press next.
    onSelectFilter();
    mCodeContainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        new FilterDialog(LoginActivity.this, getString(R.string.text_country_code), filterOptions,
            mCurrentFilter, mUpdateFilterCallback, false).show();
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    getApp().trackScreenView(this, "PHONE_LOGIN");
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Either success code, from any request, leads to login handling; any other result code, such
    // as a cancel, leaves this screen open.
    if (resultCode == Constants.ACTIVITY_RESULT_REGISTRATION_SUCCESS || resultCode == Constants.ACTIVITY_RESULT_LOGIN_SUCCESS) {
      onSuccessfulLogin(resultCode);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.no_menu, menu);
    return true;
  }

  @Override
  public void onReturnHome() {
    finish();
    transitionBack();
  }

  private void hideProgressBar() {
    mProgressBar.setVisibility(View.GONE);
  }

  private void onSuccessfulLogin(int resultcode) {
    // check if cleanup is necessary

    MoneyTrackerDB db = MainApplication.getMoneyTrackerDB();
    // The session is started before the migration status is read.
    db.startSession();
    db.getDBMigrationStatus(new ValueEventListener() {
      @Override
      public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot != null && dataSnapshot.exists() && dataSnapshot.getValue() != null) {
          Long val = (Long) dataSnapshot.getValue();
          // Only an exact match with VAL_MIN_APP_VERSION skips cleanup; a missing, null or
          // different value falls through to cleanupForDataMigration.
          if (val == MoneyTrackerDB.VAL_MIN_APP_VERSION) {
            finishAndStartMainActivity(resultcode);
            return;
          }
        }

        // Success, failure and cancel all end the same way, so a cleanup error never stops the
        // login from completing.
        db.cleanupForDataMigration(new TransactionCompleteCallback() {
          @Override
          public void onCompleteSuccess(DataSnapshot dataSnapshot) {
            finishAndStartMainActivity(resultcode);
          }

          @Override
          public void onCompleteFailure(DatabaseError databaseError) {
            finishAndStartMainActivity(resultcode);
          }

          @Override
          public void onCancelled(DatabaseError databaseError) {
            finishAndStartMainActivity(resultcode);
          }
        });
      }

      @Override
      public void onCancelled(DatabaseError databaseError) {
        finishAndStartMainActivity(resultcode);
      }
    });
  }

  /**
   * Passes the child screen's result code on to this activity's caller, then closes through
   * onReturnHome.
   */
  private void finishAndStartMainActivity(int resultcode) {
    hideProgressBar();
    setResult(resultcode);
    onReturnHome();
  }

  /**
   * In signup mode, a blank trimmed name disables the button. In both modes the button also needs
   * at least 8 phone characters, counted untrimmed, and a non-empty trimmed name, e.g. 7 digits
   * keep it disabled.
   */
  private void validateNextButton() {
    boolean isValid = true;
    if (!mIsLogin &&
        mFullNameEditText != null &&
        mFullNameEditText.getText().toString().trim().length() < 1) {
      isValid = false;
    }

    isValid = isValid &&  (mPhoneNumberEditText.getText().length()  >= 8 &&
        mFullNameEditText.getText().toString().trim().length() >= 1);
    mNextBtn.setEnabled(isValid);
  }

  /**
   * Attached to both fields; only afterTextChanged does any work, and it re-checks the button
   * after every edit.
   */
  TextWatcher mTextChangeListener = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      validateNextButton();
    }
  };

  private FilterDialogCallback mUpdateFilterCallback = new FilterDialogCallback() {
    @Override
    public void onClickDoneBtn(String selectedFilterName) {
      // Picking the label that is already selected, ignoring case, changes nothing.
      if (!mCurrentFilter.equalsIgnoreCase(selectedFilterName)) {
        mCurrentFilter = selectedFilterName;
        onSelectFilter();
      }
    }
  };

  /**
   * Maps the label to its prefix by exact string match; an unmatched label falls back to the
   * Philippines prefix, and the chosen prefix is then shown in the code label.
   */
  private void onSelectFilter() {
    if (mCurrentFilter.equals(getString(R.string.text_cambodia_filter_code))) {
      mCountryCode = getString(R.string.text_cambodia_code);
    } else if (mCurrentFilter.equals(getString(R.string.text_aus_filter_code))) {
      mCountryCode = getString(R.string.text_aus_code);
    } else if (mCurrentFilter.equals(getString(R.string.text_philippines_filter_code))) {
      mCountryCode = getString(R.string.text_philippines_code);
    } else {
      mCountryCode = getString(R.string.text_philippines_code);
    }
    mCodeTextView.setText(mCountryCode);
  }

  /**
   * Clears focus from both fields first, then hides the keyboard using the window token of
   * whatever view still holds focus; if no view has focus, the hide call is skipped.
   */
  protected void hideSoftKeyboard() {
    mPhoneNumberEditText.clearFocus();
    if(mFullNameEditText != null) mFullNameEditText.clearFocus();
    InputMethodManager imm = (InputMethodManager) getSystemService(
        Context.INPUT_METHOD_SERVICE);
    if (imm != null && getCurrentFocus() != null) {
      imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }
  }

  /**
   * Returns an empty string when the name is valid. A blank name gives the enter-name message, and
   * a name for which hasNumbers is true gives the edit-name message. The phone is not checked
   * here; its length rule lives only in validateNextButton.
   */
  private String validate() {
    String name = mFullNameEditText.getText().toString();
    String errorMsg = "";
    if (name.trim().isEmpty()) {
      errorMsg = (getString(R.string.text_err_enter_name));
    } else if (hasNumbers(name)) {
      errorMsg = getString(R.string.edit_name_error_msg);
    }
    return errorMsg;
  }

  /**
   * Shows the error background and the message text, and marks the field with an empty error
   * string; resetError undoes all three when the name field gains focus.
   */
  private void setError(String errorMsg) {
    mFullNameEditText.setBackground(getResources().getDrawable(R.drawable.edit_text_error_bg, null));
    mErrTextView.setText(errorMsg);
    mErrTextView.setVisibility(View.VISIBLE);
    mFullNameEditText.setError("");
  }

  private void resetError() {
    mFullNameEditText.setBackground(getResources().getDrawable(R.drawable.edit_text_bg, null));
    mErrTextView.setVisibility(View.GONE);
    mFullNameEditText.setError(null,null);
  }
}
