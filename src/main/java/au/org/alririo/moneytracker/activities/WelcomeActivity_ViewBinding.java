/*
 * Hooks the two welcome buttons to WelcomeActivity's sign-up and login handlers through debouncing
 * click listeners, and removes those listeners on unbind. The activity has no bound fields, so the
 * button views are kept only so their listeners can be cleared.
 */
package au.org.alririo.moneytracker.activities;

import android.view.View;

import au.org.alririo.moneytracker.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WelcomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WelcomeActivity target;

  private View signUpBtnView;

  private View loginBtnView;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing from source; the quoted text names the handler in that
   * error.
   */
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_welcome_signup_btn, "method 'onClickSignUpBtn'");
    signUpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignUpBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_welcome_login_btn, "method 'onClickLoginBtn'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginBtn();
      }
    });
  }

  @Override
  public void unbind() {
    // Only one unbind is allowed; a second finds the target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    signUpBtnView.setOnClickListener(null);
    signUpBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;

    super.unbind();
  }
}
