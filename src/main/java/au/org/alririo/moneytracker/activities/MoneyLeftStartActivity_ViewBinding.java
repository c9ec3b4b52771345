/*
 * Binds MoneyLeftStartActivity's count button both as the mCountBtn field and as the view that
 * calls onClickCountBtn, and releases both on unbind. One lookup serves the field and the click,
 * so the id must point to a Button or castView fails.
 */
package au.org.alririo.moneytracker.activities;

import android.view.View;
import android.widget.Button;

import au.org.alririo.moneytracker.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MoneyLeftStartActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MoneyLeftStartActivity target;

  private View countBtnView;

  public MoneyLeftStartActivity_ViewBinding(MoneyLeftStartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoneyLeftStartActivity_ViewBinding(final MoneyLeftStartActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One required lookup serves both uses. If the id is absent, its description names both the
    // field and the method in the error.
    view = Utils.findRequiredView(source, R.id.activity_money_left_start_count_btn, "field 'mCountBtn' and method 'onClickCountBtn'");
    target.mCountBtn = Utils.castView(view, R.id.activity_money_left_start_count_btn, "field 'mCountBtn'", Button.class);
    countBtnView = view;
    // Debouncing drops a quick second tap, on top of the button disabling itself in
    // onClickCountBtn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountBtn();
      }
    });
  }

  @Override
  public void unbind() {
    MoneyLeftStartActivity target = this.target;
    // A second unbind throws here; target is cleared next so that the check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountBtn = null;

    // The listener holds the activity, so it is removed before the view reference is dropped.
    countBtnView.setOnClickListener(null);
    countBtnView = null;

    super.unbind();
  }
}
