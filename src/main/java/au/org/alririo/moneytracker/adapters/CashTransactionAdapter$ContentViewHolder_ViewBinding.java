/*
 * Links a cash content row's holder to the views in its row layout. The constructor first runs the
 * parent binding, which sets the holder's base fields. It then looks up the container, icon,
 * category, person, amount, date and description views by resource ID and stores them on the
 * holder. unbind() nulls these fields and then calls the parent's unbind(), so the holder no
 * longer holds any view from the row.
 */
package au.org.alririo.moneytracker.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;

import butterknife.internal.Utils;

public class CashTransactionAdapter$ContentViewHolder_ViewBinding extends CashTransactionAdapter$ViewHolder_ViewBinding {
  /**
   * Holds the holder until unbind() sets it to null; that null marks this binding as already
   * cleared.
   */
  private CashTransactionAdapter.ContentViewHolder target;

  public CashTransactionAdapter$ContentViewHolder_ViewBinding(CashTransactionAdapter.ContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // A plain lookup with no type cast: the field takes whatever view has this ID, or null when
    // the layout has none.
    target.mTransContainer = source.findViewById(R.id.trans_itm_container);
    // An optional lookup leaves the field null when the ID is absent, but throws
    // IllegalStateException naming the field if the view has another type.
    target.mIconImg = Utils.findOptionalViewAsType(source, R.id.trans_itm_icon_img, "field 'mIconImg'", ImageView.class);
    target.mCategoryTxt = Utils.findOptionalViewAsType(source, R.id.trans_itm_category_txt, "field 'mCategoryTxt'", TextView.class);
    target.mNameTxt = Utils.findOptionalViewAsType(source, R.id.trans_itm_person_txt, "field 'mNameTxt'", TextView.class);
    target.mAmountTxt = Utils.findOptionalViewAsType(source, R.id.trans_itm_amount_txt, "field 'mAmountTxt'", TextView.class);
    target.mDateTxt = Utils.findOptionalViewAsType(source, R.id.trans_itm_date_txt, "field 'mDateTxt'", TextView.class);
    target.mDescTxt = Utils.findOptionalViewAsType(source, R.id.trans_itm_desc_txt, "field 'mDescTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    CashTransactionAdapter.ContentViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTransContainer = null;
    target.mIconImg = null;
    target.mCategoryTxt = null;
    target.mNameTxt = null;
    target.mAmountTxt = null;
    target.mDateTxt = null;
    target.mDescTxt = null;

    // Runs last so the parent clears its own target and base fields after this class has cleared
    // its fields.
    super.unbind();
  }
}
