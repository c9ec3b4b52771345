/*
 * Finds the login screen's views inside a source view and stores them in LoginActivity's fields,
 * then sets those fields back to null on unbind. The one-argument constructor searches the
 * window's decor view. The two-argument constructor first lets the base binding bind its own
 * views, then fills the login fields. Calling unbind a second time throws.
 */
package au.org.alririo.moneytracker.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.utils.CustomAutoCompleteEditText;

import butterknife.internal.Utils;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {

  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the window's top-level view, so every lookup covers the whole activity
    // layout; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup fails when the id is absent or the view has another type, so a layout
    // change shows up at bind time.
    target.mRootView =  Utils
        .findRequiredViewAsType(source, R.id.activity_login_root_lyt, "field 'mRootView'",
        RelativeLayout.class);
    target.mNextBtn = Utils
        .findRequiredViewAsType(source, R.id.activity_login_next_btn, "field 'mNextBtn'",
        Button.class);
    target.mProgressBar = Utils
        .findRequiredView(source, R.id.activity_login_loading_pb, "field 'mProgressBar'");
    // The full-name field is optional: it stays null when the layout has no such id, so code using
    // it must check for null.
    target.mFullNameEditText =  Utils
        .findOptionalViewAsType(source, R.id.activity_login_full_name, "field 'mFullNameEditText'",
        CustomAutoCompleteEditText.class);
    target.mCodeContainer = Utils
        .findRequiredView(source, R.id.activity_login_code_container, "field 'mCodeContainer'");
    target.mCodeTextView = Utils
        .findRequiredViewAsType(source, R.id.activity_login_code_text, "field 'mCodeTextView'",
        TextView.class);
    target.mPhoneNumberEditText = Utils
        .findRequiredViewAsType(source, R.id.activity_login_phone_no, "field 'mPhoneNumberEditText'",
        EditText.class);
    target.mErrTextView = Utils
        .findRequiredViewAsType(source, R.id.activity_login_name_error_txt, "field 'mErrTextView'",
        TextView.class);
    target.mScrollView = Utils
        .findRequiredViewAsType(source, R.id.activity_login_scrollView, "field 'mScrollView'",
        ScrollView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so a repeated unbind reaches the exception above.
    this.target = null;

    target.mRootView = null;
    target.mNextBtn = null;
    target.mProgressBar = null;
    target.mFullNameEditText = null;
    target.mCodeContainer = null;
    target.mCodeTextView = null;
    target.mPhoneNumberEditText = null;
    target.mErrTextView = null;
    target.mScrollView = null;

    // The base binding's fields are released after this class's own fields.
    super.unbind();
  }
}
