/*
 * Binds the history fragment's views in the constructor after the base binding has run: two tab
 * layouts with their indicator views and titles, a RecyclerView, a ProgressBar and a
 * RelativeLayout. unbind nulls those fields and then delegates to the base binding.
 */
package au.org.alririo.moneytracker.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.org.alririo.moneytracker.R;

import butterknife.internal.Utils;

public class FragHistory_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null until unbind, which uses null to detect a repeated call.
   */
  private FragHistory target;

  public FragHistory_ViewBinding(FragHistory target, View source) {
    super(target, source);

    this.target = target;

    target.mOweTabLyt = Utils.findRequiredViewAsType(source, R.id.frag_main_credit_owe_tab, "field 'mOweTabLyt'", RelativeLayout.class);
    // The indicator views are bound as plain View with no cast, so any view type at these ids is
    // accepted.
    target.mOweTabIndVw = Utils.findRequiredView(source, R.id.frag_main_credit_owe_tab_divider, "field 'mOweTabIndVw'");
    target.mOweTitleTabTxt = Utils.findRequiredViewAsType(source, R.id.frag_main_credit_owe_title, "field 'mOweTitleTabTxt'", TextView.class);
    target.mOwedTabLyt = Utils.findRequiredViewAsType(source, R.id.frag_main_credit_owed_tab, "field 'mOwedTabLyt'", RelativeLayout.class);
    target.mOwedTabIndVw = Utils.findRequiredView(source, R.id.frag_main_credit_owed_tab_divider, "field 'mOwedTabIndVw'");
    target.mOwedTitleTabTxt = Utils.findRequiredViewAsType(source, R.id.frag_main_credit_owed_title, "field 'mOwedTitleTabTxt'", TextView.class);
    target.mHistoryRv = Utils.findRequiredViewAsType(source, R.id.frag_main_credit_recycler_view, "field 'mHistoryRv'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.frag_main_credit_list_pb, "field 'mProgressBar'", ProgressBar.class);
    // Bound as a RelativeLayout, so the layout must define this id as one, or ButterKnife throws.
    target.mExportTransBtn = Utils.findRequiredViewAsType(source, R.id.frag_history_download_lyt, "field 'mExportTransBtn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragHistory target = this.target;
    // Throws on a second unbind rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOweTabLyt = null;
    target.mOweTabIndVw = null;
    target.mOweTitleTabTxt = null;
    target.mOwedTabLyt = null;
    target.mOwedTabIndVw = null;
    target.mOwedTitleTabTxt = null;
    target.mHistoryRv = null;
    target.mProgressBar = null;
    target.mExportTransBtn = null;

    // Runs after the subclass fields are cleared, the reverse of the constructor, where super
    // binds first.
    super.unbind();
  }
}
