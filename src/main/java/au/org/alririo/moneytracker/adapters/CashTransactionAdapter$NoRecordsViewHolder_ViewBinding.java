/*
 * Binds the cash list's no-records title TextView to its holder and nulls it on unbind, around the
 * parent binding's setup and teardown.
 */
package au.org.alririo.moneytracker.adapters;

import android.view.View;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;

import butterknife.internal.Utils;

public class CashTransactionAdapter$NoRecordsViewHolder_ViewBinding extends CashTransactionAdapter$ViewHolder_ViewBinding {
  private CashTransactionAdapter.NoRecordsViewHolder target;

  public CashTransactionAdapter$NoRecordsViewHolder_ViewBinding(
      CashTransactionAdapter.NoRecordsViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Optional lookup, so a layout without this ID leaves the title null.
    target.mNoRecordsTitle = Utils.findOptionalViewAsType(source, R.id.no_records_title, "field 'mNoRecordsTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CashTransactionAdapter.NoRecordsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoRecordsTitle = null;

    // Lets the parent clear the base fields after this binding's own field.
    super.unbind();
  }
}
