/*
 * Connects RecordPaymentActivity's four text views and two buttons to the views in its layout, and
 * later breaks those links. The one-argument constructor searches the window's decor view. The
 * two-argument one looks up each id in source, failing when one is missing, and gives each button
 * a debouncing listener that calls the activity's handler. unbind can run once per binding: it
 * clears the activity's fields and listeners, then lets the base binding clear its own.
 */
package au.org.alririo.moneytracker.activities;

import android.view.View;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RecordPaymentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RecordPaymentActivity target;

  /**
   * The button views are kept here because the activity has no fields for them, and unbind needs
   * them to remove the listeners.
   */
  private View fullBtnView;

  private View partBtnView;

  public RecordPaymentActivity_ViewBinding(RecordPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordPaymentActivity_ViewBinding(final RecordPaymentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // text names the field in that error.
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.activity_record_payment_name_txt, "field 'mNameTxt'", TextView.class);
    target.mPayTypeTxt = Utils.findRequiredViewAsType(source, R.id.activity_record_payment_type_txt, "field 'mPayTypeTxt'", TextView.class);
    target.mAmountTxt = Utils.findRequiredViewAsType(source, R.id.activity_record_payment_amount_txt, "field 'mAmountTxt'", TextView.class);
    target.mAltAmountTxt = Utils.findRequiredViewAsType(source, R.id.activity_record_payment_alt_amount_txt, "field 'mAltAmountTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_record_payment_full_btn, "method 'onClickFullPayment'");
    fullBtnView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap does not open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFullPayment();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_record_payment_part_btn, "method 'onClickPartPayment'");
    partBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPartPayment();
      }
    });
  }

  @Override
  public void unbind() {
    RecordPaymentActivity target = this.target;
    // A second unbind throws here instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTxt = null;
    target.mPayTypeTxt = null;
    target.mAmountTxt = null;
    target.mAltAmountTxt = null;

    fullBtnView.setOnClickListener(null);
    fullBtnView = null;
    partBtnView.setOnClickListener(null);
    partBtnView = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
