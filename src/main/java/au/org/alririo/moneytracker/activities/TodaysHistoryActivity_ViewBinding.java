/*
 * Fills the activity's mRecyclerView field with the today-history list, searching the window's
 * decor view unless a source view is passed, and releases it on unbind before the base binding
 * unbinds.
 */
package au.org.alririo.moneytracker.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.org.alririo.moneytracker.R;

import butterknife.internal.Utils;

public class TodaysHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TodaysHistoryActivity target;

  public TodaysHistoryActivity_ViewBinding(TodaysHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TodaysHistoryActivity_ViewBinding(TodaysHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails if the id is absent or the view is not a RecyclerView, naming the field in the error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_today_history_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TodaysHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
