/*
 * Butter Knife binding for the phone-number update screen: the constructors look up the country
 * code, phone number, update button and error text views under a root view, assign them to the
 * activity's fields, and route button taps to onClickUpdateBtn. unbind reverses this and may run
 * only once per binding.
 */
package au.org.alririo.moneytracker.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.utils.CustomEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdatePhoneNoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UpdatePhoneNoActivity target;

  private View updateBtnView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  public UpdatePhoneNoActivity_ViewBinding(UpdatePhoneNoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePhoneNoActivity_ViewBinding(final UpdatePhoneNoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.mCountryCode = Utils.findRequiredViewAsType(source, R.id.activity_update_phone_ctry_code, "field 'mCountryCode'", CustomEditText.class);
    target.mPhoneNo = Utils.findRequiredViewAsType(source, R.id.activity_update_phone_no, "field 'mPhoneNo'", CustomEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.activity_update_phone_btn, "field 'mUpdateBtn' and method 'onClickUpdateBtn'");
    target.mUpdateBtn = Utils.castView(view, R.id.activity_update_phone_btn, "field 'mUpdateBtn'", Button.class);
    // Kept so unbind can detach the click listener later.
    updateBtnView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst triggers a single update.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpdateBtn();
      }
    });
    target.mErrormsg = Utils.findRequiredViewAsType(source, R.id.activity_change_name_error_txt, "field 'mErrormsg'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdatePhoneNoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountryCode = null;
    target.mPhoneNo = null;
    target.mUpdateBtn = null;
    target.mErrormsg = null;

    // The anonymous listener captures target, so it is removed to stop the view holding onto the
    // activity.
    updateBtnView.setOnClickListener(null);
    updateBtnView = null;

    super.unbind();
  }
}
