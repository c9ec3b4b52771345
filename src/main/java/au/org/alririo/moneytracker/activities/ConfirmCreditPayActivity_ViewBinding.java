/*
 * Binds the views of the credit-payment confirmation layout to the activity's fields and later
 * clears them. The one-argument constructor uses the window's decor view as the lookup root and
 * passes it to the two-argument one. That constructor lets the base binding bind its views, then
 * fetches each required view by id and type. Unbind nulls the fields, then calls the base unbind,
 * and may run once per binding.
 */
package au.org.alririo.moneytracker.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;

import butterknife.internal.Utils;

public class ConfirmCreditPayActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept until unbind; null afterwards marks the binding as cleared.
   */
  private ConfirmCreditPayActivity target;

  public ConfirmCreditPayActivity_ViewBinding(ConfirmCreditPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmCreditPayActivity_ViewBinding(ConfirmCreditPayActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent from the layout or has another view type; the quoted
    // text names the field in that error.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.activity_conf_credpay_root_lyt, "field 'mRootView'", RelativeLayout.class);
    target.mAmountTxt = Utils.findRequiredViewAsType(source, R.id.activity_conf_credpay_amount_txt, "field 'mAmountTxt'", TextView.class);
    target.mAltAmountTxt = Utils.findRequiredViewAsType(source, R.id.activity_conf_credpay_alt_amount_txt, "field 'mAltAmountTxt'", TextView.class);
    target.mPayTypeTxt = Utils.findRequiredViewAsType(source, R.id.activity_conf_credpay_pay_type_txt, "field 'mPayTypeTxt'", TextView.class);
    target.mCreditWhoPayTxt = Utils.findRequiredViewAsType(source, R.id.activity_conf_credpay_who_txt, "field 'mCreditWhoPayTxt'", TextView.class);
    target.mCatIcon = Utils.findRequiredViewAsType(source, R.id.activity_conf_credpay_icon_img, "field 'mCatIcon'", ImageView.class);
    target.mNotesEditText = Utils.findRequiredViewAsType(source, R.id.activity_conf_credpay_et, "field 'mNotesEditText'", EditText.class);
    target.mDoneBtn = Utils.findRequiredViewAsType(source, R.id.activity_conf_credpay_done_btn, "field 'mDoneBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ConfirmCreditPayActivity target = this.target;
    // A second unbind call stops here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mAmountTxt = null;
    target.mAltAmountTxt = null;
    target.mPayTypeTxt = null;
    target.mCreditWhoPayTxt = null;
    target.mCatIcon = null;
    target.mNotesEditText = null;
    target.mDoneBtn = null;

    // Base fields are cleared last, the reverse of the order in which they were bound.
    super.unbind();
  }
}
