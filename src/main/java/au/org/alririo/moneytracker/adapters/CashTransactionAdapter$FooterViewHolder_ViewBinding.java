/*
 * Binds the cash list footer's remaining-records text and show-more button to the footer holder,
 * with the parent binding set up first and torn down last. unbind() nulls both fields before the
 * parent clears its part.
 */
package au.org.alririo.moneytracker.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import au.org.alririo.moneytracker.R;

import butterknife.internal.Utils;

public class CashTransactionAdapter$FooterViewHolder_ViewBinding extends CashTransactionAdapter$ViewHolder_ViewBinding {
  private CashTransactionAdapter.FooterViewHolder target;

  public CashTransactionAdapter$FooterViewHolder_ViewBinding(CashTransactionAdapter.FooterViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Optional: a layout without this text leaves the field null.
    target.mRecordsLeftTxt = Utils.findOptionalViewAsType(source, R.id.trans_ftr_records_left_txt, "field 'mRecordsLeftTxt'", TextView.class);
    // Required, unlike the text above: a layout without this button makes the constructor throw
    // IllegalStateException naming mMoreRecordsBtn.
    target.mMoreRecordsBtn = Utils.findRequiredViewAsType(source, R.id.trans_ftr_show_more_btn, "field 'mMoreRecordsBtn'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    CashTransactionAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecordsLeftTxt = null;
    target.mMoreRecordsBtn = null;

    super.unbind();
  }
}
