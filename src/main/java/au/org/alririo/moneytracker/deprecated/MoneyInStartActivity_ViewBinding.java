/*
 * Fills the two ImageButton fields of MoneyInStartActivity from a source view, which defaults to
 * the window's decor view, after the superclass binds. unbind clears them once and then lets the
 * superclass unbind.
 */
package au.org.alririo.moneytracker.deprecated;

import android.view.View;
import android.widget.ImageButton;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.activities.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class MoneyInStartActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MoneyInStartActivity target;

  public MoneyInStartActivity_ViewBinding(MoneyInStartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoneyInStartActivity_ViewBinding(MoneyInStartActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view that is not an ImageButton makes this throw, and the error names the
    // field.
    target.mMoneyInBtn = Utils.findRequiredViewAsType(source, R.id.activity_moneyin_newmoney_img, "field 'mMoneyInBtn'", ImageButton.class);
    target.mMoneyUpdateCashBtn = Utils.findRequiredViewAsType(source, R.id.activity_moneyin_updatecash_img, "field 'mMoneyUpdateCashBtn'", ImageButton.class);
  }

  @Override
  public void unbind() {
    MoneyInStartActivity target = this.target;
    // Calling unbind again throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMoneyInBtn = null;
    target.mMoneyUpdateCashBtn = null;

    super.unbind();
  }
}
