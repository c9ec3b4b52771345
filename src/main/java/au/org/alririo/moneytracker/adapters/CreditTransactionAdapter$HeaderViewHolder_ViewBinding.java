/*
 * Binds the credit list header's views to its holder: four filter buttons, the list label and
 * total text, the new-credit button, and the filter container and title. It has no parent binding;
 * unbind() nulls every field once and throws if called again. Every lookup is optional, so a
 * layout may omit any of these views.
 */
package au.org.alririo.moneytracker.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CreditTransactionAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private CreditTransactionAdapter.HeaderViewHolder target;

  public CreditTransactionAdapter$HeaderViewHolder_ViewBinding(CreditTransactionAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // The four filter buttons cover all, business, household and loans; unlike the cash headers,
    // no savings button is bound.
    target.mFilterAllBtn = Utils.findOptionalViewAsType(source, R.id.filter_all_btn, "field 'mFilterAllBtn'", Button.class);
    target.mFilterBusBtn = Utils.findOptionalViewAsType(source, R.id.filter_business_btn, "field 'mFilterBusBtn'", Button.class);
    target.mFilterHouseBtn = Utils.findOptionalViewAsType(source, R.id.filter_household_btn, "field 'mFilterHouseBtn'", Button.class);
    target.mFilterLoansBtn = Utils.findOptionalViewAsType(source, R.id.filter_loans_btn, "field 'mFilterLoansBtn'", Button.class);
    // A missing view leaves its field null, while a view of another class throws
    // IllegalStateException naming the field.
    target.mCreditListHdrTxt = Utils.findOptionalViewAsType(source, R.id.credit_list_hdr_label_txt, "field 'mCreditListHdrTxt'", TextView.class);
    target.mCreditListTotalTxt = Utils.findOptionalViewAsType(source, R.id.credit_list_hdr_total_txt, "field 'mCreditListTotalTxt'", TextView.class);
    target.mNewCreditBtn = Utils.findOptionalViewAsType(source, R.id.credit_list_hdr_new_credit_btn, "field 'mNewCreditBtn'", Button.class);
    // Uses the same filter container and title IDs as the cash today header.
    target.mCreditListFilterLyt = Utils.findOptionalViewAsType(source, R.id.show_filter_container, "field 'mCreditListFilterLyt'", LinearLayout.class);
    target.mCreditListFilterTxt = Utils.findOptionalViewAsType(source, R.id.show_filter_title, "field 'mCreditListFilterTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    CreditTransactionAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterAllBtn = null;
    target.mFilterBusBtn = null;
    target.mFilterHouseBtn = null;
    target.mFilterLoansBtn = null;
    target.mCreditListHdrTxt = null;
    target.mCreditListTotalTxt = null;
    target.mNewCreditBtn = null;
    target.mCreditListFilterLyt = null;
    target.mCreditListFilterTxt = null;
  }
}
