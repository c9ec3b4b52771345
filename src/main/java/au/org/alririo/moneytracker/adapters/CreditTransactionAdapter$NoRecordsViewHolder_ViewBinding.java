/*
 * Binds the credit list's no-records title to its holder and nulls it on unbind. This binding has
 * no parent.
 */
package au.org.alririo.moneytracker.adapters;

import android.view.View;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CreditTransactionAdapter$NoRecordsViewHolder_ViewBinding implements Unbinder {
  private CreditTransactionAdapter.NoRecordsViewHolder target;

  public CreditTransactionAdapter$NoRecordsViewHolder_ViewBinding(
      CreditTransactionAdapter.NoRecordsViewHolder target, View source) {
    this.target = target;

    // Optional lookup: a layout without this ID leaves the title null.
    target.mNoRecordsTitle = Utils.findOptionalViewAsType(source, R.id.no_records_title, "field 'mNoRecordsTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CreditTransactionAdapter.NoRecordsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means only the first unbind() clears the field; later calls throw.
    this.target = null;

    target.mNoRecordsTitle = null;
  }
}
