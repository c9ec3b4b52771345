/*
 * Butter Knife binding for the SMS verification screen: six views under the root are looked up and
 * stored in the activity's fields, with no click listeners attached. unbind clears those fields
 * and then the base bindings, and throws if it is called a second time.
 */
package au.org.alririo.moneytracker.activities;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.utils.CustomAutoCompleteEditText;

import butterknife.internal.Utils;

public class VerifySMSCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VerifySMSCodeActivity target;

  public VerifySMSCodeActivity_ViewBinding(VerifySMSCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifySMSCodeActivity_ViewBinding(VerifySMSCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRootLyt = Utils.findRequiredViewAsType(source, R.id.activity_verify_root_lyt, "field 'mRootLyt'", RelativeLayout.class);
    target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.activity_code_login_btn, "field 'mLoginBtn'", Button.class);
    target.mResendBtn = Utils.findRequiredViewAsType(source, R.id.activity_code_resend_btn, "field 'mResendBtn'", Button.class);
    target.mVerificationCodeText = Utils.findRequiredViewAsType(source, R.id.activity_code_edittext, "field 'mVerificationCodeText'", CustomAutoCompleteEditText.class);
    target.mErrTxt = Utils.findRequiredViewAsType(source, R.id.activity_code_error_txt, "field 'mErrTxt'", TextView.class);
    // Bound as a plain View with no type cast, so any widget type under this id is accepted.
    target.mProgressBar = Utils.findRequiredView(source, R.id.activity_login_loading_pb, "field 'mProgressBar'");
  }

  @Override
  public void unbind() {
    VerifySMSCodeActivity target = this.target;
    // The first unbind clears target, so a second call reaches this check and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLyt = null;
    target.mLoginBtn = null;
    target.mResendBtn = null;
    target.mVerificationCodeText = null;
    target.mErrTxt = null;
    target.mProgressBar = null;

    // The base class unbind runs last, after this screen's fields are cleared.
    super.unbind();
  }
}
