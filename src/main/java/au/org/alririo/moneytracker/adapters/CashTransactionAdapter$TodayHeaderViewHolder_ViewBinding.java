/*
 * Binds the today header's filter views to its holder: the filter title container and text, and
 * the all, business, household, savings and loans buttons. The constructor runs the parent binding
 * first, and unbind() nulls these fields before calling the parent's unbind(). Every lookup here
 * is optional, so the header layout may leave out any of these views without failing binding.
 */
package au.org.alririo.moneytracker.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;

import butterknife.internal.Utils;

public class CashTransactionAdapter$TodayHeaderViewHolder_ViewBinding extends CashTransactionAdapter$ViewHolder_ViewBinding {
  private CashTransactionAdapter.TodayHeaderViewHolder target;

  public CashTransactionAdapter$TodayHeaderViewHolder_ViewBinding(
      CashTransactionAdapter.TodayHeaderViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // A missing view leaves its field null; a view of the wrong class throws IllegalStateException
    // naming the field.
    target.mFilterTitleLyt = Utils.findOptionalViewAsType(source, R.id.show_filter_container, "field 'mFilterTitleLyt'", LinearLayout.class);
    // Same title ID the history header requires; this binding tolerates its absence.
    target.mFilterTitleTxt = Utils.findOptionalViewAsType(source, R.id.show_filter_title, "field 'mFilterTitleTxt'", TextView.class);
    // Same five filter button IDs the history header binds, also as optional lookups.
    target.mFilterAllBtn = Utils.findOptionalViewAsType(source, R.id.filter_all_btn, "field 'mFilterAllBtn'", Button.class);
    target.mFilterBusBtn = Utils.findOptionalViewAsType(source, R.id.filter_business_btn, "field 'mFilterBusBtn'", Button.class);
    target.mFilterHouseBtn = Utils.findOptionalViewAsType(source, R.id.filter_household_btn, "field 'mFilterHouseBtn'", Button.class);
    target.mFilterSavingsBtn = Utils.findOptionalViewAsType(source, R.id.filter_savings_btn, "field 'mFilterSavingsBtn'", Button.class);
    target.mFilterLoansBtn = Utils.findOptionalViewAsType(source, R.id.filter_loans_btn, "field 'mFilterLoansBtn'", Button.class);
  }

  @Override
  public void unbind() {
    CashTransactionAdapter.TodayHeaderViewHolder target = this.target;
    // After the first unbind() target is null, so a second call throws before touching the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterTitleLyt = null;
    target.mFilterTitleTxt = null;
    target.mFilterAllBtn = null;
    target.mFilterBusBtn = null;
    target.mFilterHouseBtn = null;
    target.mFilterSavingsBtn = null;
    target.mFilterLoansBtn = null;

    super.unbind();
  }
}
