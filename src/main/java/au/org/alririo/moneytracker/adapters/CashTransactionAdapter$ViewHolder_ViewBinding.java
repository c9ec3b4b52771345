/*
 * Base binding for the cash adapter's holders. It fills the icon, category, person, amount, date
 * and description fields from the row view, and unbind() nulls them once. Subclass bindings call
 * this constructor before their own lookups and call this unbind() after clearing their own
 * fields, so these fields are set first and cleared last.
 */
package au.org.alririo.moneytracker.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CashTransactionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Private to this class; subclasses keep their own typed target and rely on super.unbind() to
   * clear this one.
   */
  private CashTransactionAdapter.ViewHolder target;

  public CashTransactionAdapter$ViewHolder_ViewBinding(CashTransactionAdapter.ViewHolder target, View source) {
    this.target = target;

    // All six lookups are optional, so header, footer and no-records layouts without these IDs
    // bind with these fields left null.
    target.mIconImg = Utils.findOptionalViewAsType(source, R.id.trans_itm_icon_img, "field 'mIconImg'", ImageView.class);
    target.mCategoryTxt = Utils.findOptionalViewAsType(source, R.id.trans_itm_category_txt, "field 'mCategoryTxt'", TextView.class);
    target.mNameTxt = Utils.findOptionalViewAsType(source, R.id.trans_itm_person_txt, "field 'mNameTxt'", TextView.class);
    target.mAmountTxt = Utils.findOptionalViewAsType(source, R.id.trans_itm_amount_txt, "field 'mAmountTxt'", TextView.class);
    target.mDateTxt = Utils.findOptionalViewAsType(source, R.id.trans_itm_date_txt, "field 'mDateTxt'", TextView.class);
    target.mDescTxt = Utils.findOptionalViewAsType(source, R.id.trans_itm_desc_txt, "field 'mDescTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    CashTransactionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes any later unbind(), including one reached through a subclass's super
    // call, throw IllegalStateException.
    this.target = null;

    target.mIconImg = null;
    target.mCategoryTxt = null;
    target.mNameTxt = null;
    target.mAmountTxt = null;
    target.mDateTxt = null;
    target.mDescTxt = null;
  }
}
