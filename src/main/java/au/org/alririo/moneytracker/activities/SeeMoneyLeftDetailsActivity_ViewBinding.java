/*
 * Connects the read-only money-left details screen to its layout. The constructor assigns ten
 * views to the activity's fields: the date, the starting cash on hand, money in and out, the
 * not-recorded amount, the closing cash on hand and the money-left label and value. unbind nulls
 * the same ten fields and then defers to the superclass. Unlike the editable money-left binding,
 * no click handler is set.
 */
package au.org.alririo.moneytracker.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;

import butterknife.internal.Utils;

public class SeeMoneyLeftDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SeeMoneyLeftDetailsActivity target;

  public SeeMoneyLeftDetailsActivity_ViewBinding(SeeMoneyLeftDetailsActivity target) {
    // The decor view makes the whole window hierarchy the search root.
    this(target, target.getWindow().getDecorView());
  }

  public SeeMoneyLeftDetailsActivity_ViewBinding(SeeMoneyLeftDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of another class throws an IllegalStateException naming the field,
    // when the screen is created.
    target.mDateTxt = Utils.findRequiredViewAsType(source, R.id.activity_see_money_left_details_date_txt, "field 'mDateTxt'", TextView.class);
    target.mStartCOHTxt = Utils.findRequiredViewAsType(source, R.id.activity_see_money_left_details_start_coh_txt, "field 'mStartCOHTxt'", TextView.class);
    target.mMoneyInTxt = Utils.findRequiredViewAsType(source, R.id.activity_see_money_left_details_money_in_txt, "field 'mMoneyInTxt'", TextView.class);
    target.mMoneyOutTxt = Utils.findRequiredViewAsType(source, R.id.activity_see_money_left_details_money_out_txt, "field 'mMoneyOutTxt'", TextView.class);
    target.mNotRecordedLyt = Utils.findRequiredViewAsType(source, R.id.activity_see_money_left_details_not_recorded_lyt, "field 'mNotRecordedLyt'", LinearLayout.class);
    target.mNotRecordedTxt = Utils.findRequiredViewAsType(source, R.id.activity_see_money_left_details_not_recorded_txt, "field 'mNotRecordedTxt'", TextView.class);
    target.mEndCOHLyt = Utils.findRequiredViewAsType(source, R.id.activity_see_money_left_details_end_coh_lyt, "field 'mEndCOHLyt'", LinearLayout.class);
    target.mEndCOHTxt = Utils.findRequiredViewAsType(source, R.id.activity_see_money_left_details_end_coh_txt, "field 'mEndCOHTxt'", TextView.class);
    target.mMoneyLeftLblTxt = Utils.findRequiredViewAsType(source, R.id.activity_see_money_left_details_money_left_lbl_txt, "field 'mMoneyLeftLblTxt'", TextView.class);
    target.mMoneyLeftTxt = Utils.findRequiredViewAsType(source, R.id.activity_see_money_left_details_money_left_txt, "field 'mMoneyLeftTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    SeeMoneyLeftDetailsActivity target = this.target;
    // A second call throws because target is already null.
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

    // The superclass clears its own bindings after these.
    super.unbind();
  }
}
