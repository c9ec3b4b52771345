/*
 * Binds the amount-entry screen's views into thirteen fields of an EnterAmountActivity: the
 * instruction and amount texts, the action button area with its credit, cash and single buttons,
 * the currency pill and flag views, and the alternate amount. No click listeners are attached
 * here; unbind clears the fields and then the toolbar ones.
 */
package au.org.alririo.moneytracker.activities;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;

import butterknife.internal.Utils;

public class EnterAmountActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EnterAmountActivity target;

  /**
   * Uses the window's decor view as the search root, as the other bindings do.
   */
  public EnterAmountActivity_ViewBinding(EnterAmountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterAmountActivity_ViewBinding(EnterAmountActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each view is required and type-checked: a missing id or a different widget type throws while
    // binding, and the error names the field.
    target.mInstructionTxt = Utils.findRequiredViewAsType(source, R.id.activity_enter_amount_instruction_txt, "field 'mInstructionTxt'", TextView.class);
    target.mAmountTxt = Utils.findRequiredViewAsType(source, R.id.activity_enter_amount_display_txt, "field 'mAmountTxt'", TextView.class);
    target.mActionBtnsLyt = Utils.findRequiredViewAsType(source, R.id.activity_enter_amount_action_btns_lyt, "field 'mActionBtnsLyt'", FrameLayout.class);
    target.mDoneCreditBtn = Utils.findRequiredViewAsType(source, R.id.activity_enter_amount_credit_btn, "field 'mDoneCreditBtn'", Button.class);
    target.mDoneCashBtn = Utils.findRequiredViewAsType(source, R.id.activity_enter_amount_cash_btn, "field 'mDoneCashBtn'", Button.class);
    target.mSingleButton = Utils.findRequiredViewAsType(source, R.id.activity_enter_amount_single_btn, "field 'mSingleButton'", Button.class);
    target.mCurrencyTxt = Utils.findRequiredViewAsType(source, R.id.activity_enter_amount_currency_img, "field 'mCurrencyTxt'", ImageView.class);
    target.mRielPillLyt = Utils.findRequiredViewAsType(source, R.id.enter_amount_riel_pill_lyt, "field 'mRielPillLyt'", LinearLayout.class);
    target.mUSDPillLyt = Utils.findRequiredViewAsType(source, R.id.enter_amount_usd_pill_lyt, "field 'mUSDPillLyt'", LinearLayout.class);
    target.mDecBtn = Utils.findRequiredViewAsType(source, R.id.enter_amount_dec_txt, "field 'mDecBtn'", TextView.class);
    target.mRielFlag = Utils.findRequiredViewAsType(source, R.id.enter_amount_riel_flag, "field 'mRielFlag'", ImageView.class);
    target.mKhrTxt = Utils.findRequiredViewAsType(source, R.id.enter_amount_khr_txt, "field 'mKhrTxt'", TextView.class);
    target.mAltAmountTxt = Utils.findRequiredViewAsType(source, R.id.activity_enter_alt_amount_display_txt, "field 'mAltAmountTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    EnterAmountActivity target = this.target;
    // The target is cleared first, so a second call throws and the fields are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInstructionTxt = null;
    target.mAmountTxt = null;
    target.mActionBtnsLyt = null;
    target.mDoneCreditBtn = null;
    target.mDoneCashBtn = null;
    target.mSingleButton = null;
    target.mCurrencyTxt = null;
    target.mRielPillLyt = null;
    target.mUSDPillLyt = null;
    target.mDecBtn = null;
    target.mRielFlag = null;
    target.mKhrTxt = null;
    target.mAltAmountTxt = null;

    // super.unbind clears the toolbar fields last.
    super.unbind();
  }
}
