/*
 * Binds the history header's views to its holder. These are the previous and next buttons, the
 * period title, the summary containers with their arrow, money-left and help views, the category
 * filter label, the money-in and money-out labels and totals, the filter toggle and title, and
 * five filter buttons. The constructor calls the parent binding first, then fills each field.
 * unbind() nulls them all before the parent clears the base fields. Most lookups are required and
 * fail construction at once, while the filter buttons may be absent from the layout.
 */
package au.org.alririo.moneytracker.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;

import butterknife.internal.Utils;

public class CashTransactionAdapter$HistoryHeaderViewHolder_ViewBinding extends CashTransactionAdapter$ViewHolder_ViewBinding {
  private CashTransactionAdapter.HistoryHeaderViewHolder target;

  public CashTransactionAdapter$HistoryHeaderViewHolder_ViewBinding(
      CashTransactionAdapter.HistoryHeaderViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Every lookup from here through mSelFilterTxt is required. If any ID is missing, construction
    // stops with an IllegalStateException naming that field, and the fields after it stay unset.
    target.mPreviousBtn = Utils.findRequiredViewAsType(source, R.id.list_hdr_previous, "field 'mPreviousBtn'", ImageButton.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.list_hdr_next, "field 'mNextBtn'", ImageButton.class);
    target.mDayMonthTitle = Utils.findRequiredViewAsType(source, R.id.list_hdr_dT_mnth_title, "field 'mDayMonthTitle'", TextView.class);
    // findRequiredView returns the view without a cast, so this field, mSummaryContainer and
    // mShowFilter accept any View type.
    target.mSummaryParent = Utils.findRequiredView(source, R.id.list_hdr_summary_container_parent, "field 'mSummaryParent'");
    target.mSummaryContainer = Utils.findRequiredView(source, R.id.list_hdr_summary_container, "field 'mSummaryContainer'");
    // Typed lookups also throw if the view is present but of another class, for example a
    // non-LinearLayout here.
    target.mSummaryNeutralContainer = Utils.findRequiredViewAsType(source, R.id.list_hdr_summary_neutral_container, "field 'mSummaryNeutralContainer'", LinearLayout.class);
    target.mSummaryImage = Utils.findRequiredViewAsType(source, R.id.lis_hdr_summary_proft_arrow, "field 'mSummaryImage'", ImageView.class);
    target.mSummaryMoneyLeft = Utils.findRequiredViewAsType(source, R.id.list_hdr_summary_money_left, "field 'mSummaryMoneyLeft'", TextView.class);
    target.mSummaryHelpImg = Utils.findRequiredViewAsType(source, R.id.list_hdr_summary_money_help_img, "field 'mSummaryHelpImg'", ImageView.class);
    target.mCatFilterDispLabel = Utils.findRequiredViewAsType(source, R.id.list_hdr_cat_filter_disp_label_txt, "field 'mCatFilterDispLabel'", TextView.class);
    target.mTotalMoneyInHdrLabel = Utils.findRequiredViewAsType(source, R.id.list_hdr_have_label_txt, "field 'mTotalMoneyInHdrLabel'", TextView.class);
    target.mTotalMoneyIn = Utils.findRequiredViewAsType(source, R.id.list_hdr_have_txt, "field 'mTotalMoneyIn'", TextView.class);
    target.mTotalMoneyOutHdrLabel = Utils.findRequiredViewAsType(source, R.id.list_hdr_spent_label_txt, "field 'mTotalMoneyOutHdrLabel'", TextView.class);
    target.mTotalMoneyOut = Utils.findRequiredViewAsType(source, R.id.list_hdr_spent_txt, "field 'mTotalMoneyOut'", TextView.class);
    target.mShowFilter = Utils.findRequiredView(source, R.id.list_hdr_show_filter, "field 'mShowFilter'");
    // The today header binding also reads show_filter_title, but treats it as optional; here a
    // layout without it fails binding.
    target.mSelFilterTxt = Utils.findRequiredViewAsType(source, R.id.show_filter_title, "field 'mSelFilterTxt'", TextView.class);
    // The five filter buttons are optional, so the layout may omit any of them and the matching
    // field stays null; a view with one of these IDs that is not a Button still throws.
    target.mFilterAllBtn = Utils.findOptionalViewAsType(source, R.id.filter_all_btn, "field 'mFilterAllBtn'", Button.class);
    target.mFilterBusBtn = Utils.findOptionalViewAsType(source, R.id.filter_business_btn, "field 'mFilterBusBtn'", Button.class);
    target.mFilterHouseBtn = Utils.findOptionalViewAsType(source, R.id.filter_household_btn, "field 'mFilterHouseBtn'", Button.class);
    target.mFilterSavingsBtn = Utils.findOptionalViewAsType(source, R.id.filter_savings_btn, "field 'mFilterSavingsBtn'", Button.class);
    target.mFilterLoansBtn = Utils.findOptionalViewAsType(source, R.id.filter_loans_btn, "field 'mFilterLoansBtn'", Button.class);
  }

  @Override
  public void unbind() {
    CashTransactionAdapter.HistoryHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind() throws at the check above rather than
    // nulling fields again.
    this.target = null;

    target.mPreviousBtn = null;
    target.mNextBtn = null;
    target.mDayMonthTitle = null;
    target.mSummaryParent = null;
    target.mSummaryContainer = null;
    target.mSummaryNeutralContainer = null;
    target.mSummaryImage = null;
    target.mSummaryMoneyLeft = null;
    target.mSummaryHelpImg = null;
    target.mCatFilterDispLabel = null;
    target.mTotalMoneyInHdrLabel = null;
    target.mTotalMoneyIn = null;
    target.mTotalMoneyOutHdrLabel = null;
    target.mTotalMoneyOut = null;
    target.mShowFilter = null;
    target.mSelFilterTxt = null;
    target.mFilterAllBtn = null;
    target.mFilterBusBtn = null;
    target.mFilterHouseBtn = null;
    target.mFilterSavingsBtn = null;
    target.mFilterLoansBtn = null;

    // If this call were dropped, the base fields and the parent's target reference would stay on
    // the holder.
    super.unbind();
  }
}
