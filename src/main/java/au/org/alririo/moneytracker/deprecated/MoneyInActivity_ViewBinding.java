/*
 * Fills four view fields of MoneyInActivity from a source view and clears them again. The
 * one-argument constructor uses the window's decor view as the source. The superclass binds its
 * own views first. unbind works only once: it drops the target, nulls the four fields, then lets
 * the superclass unbind.
 */
package au.org.alririo.moneytracker.deprecated;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.activities.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class MoneyInActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MoneyInActivity target;

  public MoneyInActivity_ViewBinding(MoneyInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoneyInActivity_ViewBinding(MoneyInActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and the
    // quoted field name appears in that error.
    target.mCountUpBtn = Utils.findRequiredViewAsType(source, R.id.money_in_count_up_btn, "field 'mCountUpBtn'", Button.class);
    target.mCountDwnBtn = Utils.findRequiredViewAsType(source, R.id.money_in_count_dwn_btn, "field 'mCountDwnBtn'", Button.class);
    target.mCountTxt = Utils.findRequiredViewAsType(source, R.id.money_in_amnt_txt, "field 'mCountTxt'", TextView.class);
    target.mDurationEt = Utils.findRequiredViewAsType(source, R.id.money_in_duration_et, "field 'mDurationEt'", EditText.class);
  }

  @Override
  public void unbind() {
    MoneyInActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountUpBtn = null;
    target.mCountDwnBtn = null;
    target.mCountTxt = null;
    target.mDurationEt = null;

    super.unbind();
  }
}
