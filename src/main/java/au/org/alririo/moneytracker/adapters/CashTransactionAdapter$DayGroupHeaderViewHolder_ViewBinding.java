/*
 * Binds the day group header's title TextView to its holder and clears it again on unbind. The
 * parent binding runs first in the constructor and last in unbind().
 */
package au.org.alririo.moneytracker.adapters;

import android.view.View;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;

import butterknife.internal.Utils;

public class CashTransactionAdapter$DayGroupHeaderViewHolder_ViewBinding extends CashTransactionAdapter$ViewHolder_ViewBinding {
  private CashTransactionAdapter.DayGroupHeaderViewHolder target;

  public CashTransactionAdapter$DayGroupHeaderViewHolder_ViewBinding(
      CashTransactionAdapter.DayGroupHeaderViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // The field stays null when the layout has no view with this ID.
    target.mDayGroupTitle = Utils.findOptionalViewAsType(source, R.id.day_grp_title, "field 'mDayGroupTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CashTransactionAdapter.DayGroupHeaderViewHolder target = this.target;
    // Guards against a second unbind; the parent's check is reached only after this one passes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDayGroupTitle = null;

    super.unbind();
  }
}
