/*
 * Binds a credit list row's views to its item holder: category, container, icon, person, amount,
 * date and description. There is no parent binding. unbind() nulls every field once and throws on
 * a repeat call. All lookups are optional, so a missing view just leaves its field null.
 */
package au.org.alririo.moneytracker.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CreditTransactionAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CreditTransactionAdapter.ItemViewHolder target;

  public CreditTransactionAdapter$ItemViewHolder_ViewBinding(CreditTransactionAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.mCatTxt = Utils.findOptionalViewAsType(source, R.id.trans_itm_category_txt, "field 'mCatTxt'", TextView.class);
    // Typed as LinearLayout, so a container of another class throws here, whereas the cash content
    // binding reads the same ID with no type check.
    target.mItemLyt = Utils.findOptionalViewAsType(source, R.id.trans_itm_container, "field 'mItemLyt'", LinearLayout.class);
    target.mIconImg = Utils.findOptionalViewAsType(source, R.id.trans_itm_icon_img, "field 'mIconImg'", ImageView.class);
    target.mNameTxt = Utils.findOptionalViewAsType(source, R.id.trans_itm_person_txt, "field 'mNameTxt'", TextView.class);
    target.mAmountTxt = Utils.findOptionalViewAsType(source, R.id.trans_itm_amount_txt, "field 'mAmountTxt'", TextView.class);
    target.mDateTxt = Utils.findOptionalViewAsType(source, R.id.trans_itm_date_txt, "field 'mDateTxt'", TextView.class);
    target.mDescTxt = Utils.findOptionalViewAsType(source, R.id.trans_itm_desc_txt, "field 'mDescTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    CreditTransactionAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind() finds target null and throws instead of clearing again.
    this.target = null;

    target.mCatTxt = null;
    target.mItemLyt = null;
    target.mIconImg = null;
    target.mNameTxt = null;
    target.mAmountTxt = null;
    target.mDateTxt = null;
    target.mDescTxt = null;
  }
}
