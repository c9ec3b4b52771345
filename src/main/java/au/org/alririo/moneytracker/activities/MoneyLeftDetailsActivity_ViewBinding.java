/*
 * Connects the money-left details screen to its layout and wires its save button. The constructor
 * assigns ten display views and the save button to the activity's fields, then puts a click
 * handler on the button that calls the activity's onClickSaveBtn. unbind nulls the fields, removes
 * that handler and then defers to the superclass. A second unbind throws.
 */
package au.org.alririo.moneytracker.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MoneyLeftDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MoneyLeftDetailsActivity target;

  /**
   * Kept so unbind can remove the click handler from the same view after the field is cleared.
   */
  private View saveBtnView;

  public MoneyLeftDetailsActivity_ViewBinding(MoneyLeftDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoneyLeftDetailsActivity_ViewBinding(final MoneyLeftDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mDateTxt = Utils.findRequiredViewAsType(source, R.id.activity_money_left_details_date_txt, "field 'mDateTxt'", TextView.class);
    target.mStartCOHTxt = Utils.findRequiredViewAsType(source, R.id.activity_money_left_details_start_coh_txt, "field 'mStartCOHTxt'", TextView.class);
    target.mMoneyInTxt = Utils.findRequiredViewAsType(source, R.id.activity_money_left_details_money_in_txt, "field 'mMoneyInTxt'", TextView.class);
    target.mMoneyOutTxt = Utils.findRequiredViewAsType(source, R.id.activity_money_left_details_money_out_txt, "field 'mMoneyOutTxt'", TextView.class);
    target.mNotRecordedLyt = Utils.findRequiredViewAsType(source, R.id.activity_money_left_details_not_recorded_lyt, "field 'mNotRecordedLyt'", LinearLayout.class);
    target.mNotRecordedTxt = Utils.findRequiredViewAsType(source, R.id.activity_money_left_details_not_recorded_txt, "field 'mNotRecordedTxt'", TextView.class);
    target.mEndCOHLyt = Utils.findRequiredViewAsType(source, R.id.activity_money_left_details_end_coh_lyt, "field 'mEndCOHLyt'", LinearLayout.class);
    target.mEndCOHTxt = Utils.findRequiredViewAsType(source, R.id.activity_money_left_details_end_coh_txt, "field 'mEndCOHTxt'", TextView.class);
    target.mMoneyLeftLblTxt = Utils.findRequiredViewAsType(source, R.id.activity_money_left_details_money_left_lbl_txt, "field 'mMoneyLeftLblTxt'", TextView.class);
    target.mMoneyLeftTxt = Utils.findRequiredViewAsType(source, R.id.activity_money_left_details_money_left_txt, "field 'mMoneyLeftTxt'", TextView.class);
    View view;
    // One lookup serves both the field, through castView, which checks the type, and the click
    // handler.
    view = Utils.findRequiredView(source, R.id.activity_money_left_details_save_btn, "field 'mSaveBtn' and method 'onClickSaveBtn'");
    target.mSaveBtn = Utils.castView(view, R.id.activity_money_left_details_save_btn, "field 'mSaveBtn'", Button.class);
    saveBtnView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been
    // dispatched, so a quick double tap calls onClickSaveBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSaveBtn();
      }
    });
  }

  @Override
  public void unbind() {
    MoneyLeftDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateTxt = null;
    target.mStartCOHTxt = null;
    target.mMoneyInTxt = null;
    target.mMoneyOutTxt = null;
    target.mNotRecordedLyt = null;
    target.mNotRecordedTxt = null;
    target.mEndCOHLyt = null;
    target.mEndCOHTxt = null;
    target.mMoneyLeftLblTxt = null;
    target.mMoneyLeftTxt = null;
    target.mSaveBtn = null;

    // The anonymous listener holds the final target; removing it keeps the button from reaching
    // the activity and stops a later tap from calling into an unbound screen.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;

    super.unbind();
  }
}
