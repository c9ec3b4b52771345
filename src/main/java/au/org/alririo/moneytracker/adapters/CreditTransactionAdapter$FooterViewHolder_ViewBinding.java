/*
 * Binds the credit list footer's remaining-records text and show-more button to the footer holder,
 * and nulls both on unbind. There is no parent binding, so this class alone owns the holder's view
 * references.
 */
package au.org.alririo.moneytracker.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import au.org.alririo.moneytracker.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CreditTransactionAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private CreditTransactionAdapter.FooterViewHolder target;

  public CreditTransactionAdapter$FooterViewHolder_ViewBinding(CreditTransactionAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required, unlike the cash footer where the text is optional; a missing view
    // throws IllegalStateException naming the field.
    target.mRecordsLeftTxt = Utils.findRequiredViewAsType(source, R.id.trans_ftr_records_left_txt, "field 'mRecordsLeftTxt'", TextView.class);
    target.mMoreRecordsBtn = Utils.findRequiredViewAsType(source, R.id.trans_ftr_show_more_btn, "field 'mMoreRecordsBtn'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    CreditTransactionAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind() throw at the check above.
    this.target = null;

    target.mRecordsLeftTxt = null;
    target.mMoreRecordsBtn = null;
  }
}
