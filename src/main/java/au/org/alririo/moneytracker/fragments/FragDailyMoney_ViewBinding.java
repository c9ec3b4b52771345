/*
 * Wires the daily money fragment to its inflated layout. The constructor first lets the base
 * binding attach its own views, then looks up each required view by resource id under the source
 * view and stores it in a field of the fragment. unbind reverses this by nulling those fields and
 * then delegating to the base binding, and it can run only once per binding.
 */
package au.org.alririo.moneytracker.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import au.org.alririo.moneytracker.R;

import butterknife.internal.Utils;

public class FragDailyMoney_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set from construction until unbind; null marks the bindings as already cleared.
   */
  private FragDailyMoney target;

  public FragDailyMoney_ViewBinding(FragDailyMoney target, View source) {
    // Runs first so the base binding's views are attached before this subclass's, and unbind
    // mirrors that order in reverse.
    super(target, source);

    this.target = target;

    // Every lookup is required. If the id is missing under source, or the view cannot be cast to
    // the given class, ButterKnife throws, and the quoted field description goes into that error
    // message.
    target.mMoneyInImg = Utils.findRequiredViewAsType(source, R.id.frag_daily_money_in_img, "field 'mMoneyInImg'", ImageView.class);
    target.mMoneyOutImg = Utils.findRequiredViewAsType(source, R.id.frag_daily_money_out_img, "field 'mMoneyOutImg'", ImageView.class);
    target.mDateTxt = Utils.findRequiredViewAsType(source, R.id.frag_daily_money_date_txt, "field 'mDateTxt'", TextView.class);
    target.mDailyMoneyInTxt = Utils.findRequiredViewAsType(source, R.id.frag_daily_money_have_txt, "field 'mDailyMoneyInTxt'", TextView.class);
    target.mDailyMoneyOutTxt = Utils.findRequiredViewAsType(source, R.id.frag_daily_money_spent_txt, "field 'mDailyMoneyOutTxt'", TextView.class);
    target.mTodaysHistoryBtn = Utils.findRequiredViewAsType(source, R.id.frag_daily_money_view_today_btn, "field 'mTodaysHistoryBtn'", AppCompatButton.class);
    target.mSeeMoneyLeftBtn = Utils.findRequiredViewAsType(source, R.id.frag_daily_money_endday_btn, "field 'mSeeMoneyLeftBtn'", AppCompatButton.class);
    target.mCOHLabelTxt = Utils.findRequiredViewAsType(source, R.id.frag_daily_money_coh_lbl, "field 'mCOHLabelTxt'", TextView.class);
    target.mCOHTxt = Utils.findRequiredViewAsType(source, R.id.frag_daily_money_cash_on_hand, "field 'mCOHTxt'", TextView.class);
    target.mCOHLyt = Utils.findRequiredViewAsType(source, R.id.frag_daily_money_coh_lyt, "field 'mCOHLyt'", LinearLayout.class);
    target.mFinPositionLyt = Utils.findRequiredViewAsType(source, R.id.frag_daily_money_fin_pos_lyt, "field 'mFinPositionLyt'", LinearLayout.class);
    target.mFinPositionImg = Utils.findRequiredViewAsType(source, R.id.frag_daily_money_fin_pos_arrow_img, "field 'mFinPositionImg'", ImageView.class);
    target.mFinPositionTxt = Utils.findRequiredViewAsType(source, R.id.frag_daily_money_fin_pos_amount_txt, "field 'mFinPositionTxt'", TextView.class);
    target.mSeeCalcDetailsTxt = Utils.findRequiredViewAsType(source, R.id.frag_daily_money_see_calc_txt, "field 'mSeeCalcDetailsTxt'", TextView.class);
    target.mUpdateCOHPrefixTxt = Utils.findRequiredViewAsType(source, R.id.frag_daily_money_update_coh_prefix_txt, "field 'mUpdateCOHPrefixTxt'", TextView.class);
    // Bound as a plain View with no cast, so any view type at this id satisfies the field.
    target.mUpdatePillBtn = Utils.findRequiredView(source, R.id.frag_daily_money_update_pill, "field 'mUpdatePillBtn'");
    target.mProfileLyt = Utils.findRequiredViewAsType(source, R.id.frag_daily_profile_lyt, "field 'mProfileLyt'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragDailyMoney target = this.target;
    // A second unbind call fails here instead of clearing a fragment whose bindings are already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are nulled, so the binding stops holding the fragment even if a
    // later step fails.
    this.target = null;

    target.mMoneyInImg = null;
    target.mMoneyOutImg = null;
    target.mDateTxt = null;
    target.mDailyMoneyInTxt = null;
    target.mDailyMoneyOutTxt = null;
    target.mTodaysHistoryBtn = null;
    target.mSeeMoneyLeftBtn = null;
    target.mCOHLabelTxt = null;
    target.mCOHTxt = null;
    target.mCOHLyt = null;
    target.mFinPositionLyt = null;
    target.mFinPositionImg = null;
    target.mFinPositionTxt = null;
    target.mSeeCalcDetailsTxt = null;
    target.mUpdateCOHPrefixTxt = null;
    target.mUpdatePillBtn = null;
    target.mProfileLyt = null;

    // Called last so the base binding clears its own views after this subclass has released its
    // fields.
    super.unbind();
  }
}
