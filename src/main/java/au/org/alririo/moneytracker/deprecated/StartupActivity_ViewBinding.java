/*
 * Binds three required views from a source view into StartupActivity's fields after the base class
 * binds its own, and unbind clears them before delegating back, so each binding can be unbound
 * once.
 */
package au.org.alririo.moneytracker.deprecated;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.activities.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class StartupActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StartupActivity target;

  public StartupActivity_ViewBinding(StartupActivity target) {
    // With no source given, the lookup searches the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public StartupActivity_ViewBinding(StartupActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or has another view type; the quoted name labels that
    // error.
    target.mRootLyt = Utils.findRequiredViewAsType(source, R.id.activity_startup_root_lyt, "field 'mRootLyt'", RelativeLayout.class);
    target.mVersionTxt = Utils.findRequiredViewAsType(source, R.id.activity_startup_version_txt, "field 'mVersionTxt'", TextView.class);
    target.mLoadingMsgTxt = Utils.findRequiredViewAsType(source, R.id.activity_startup_loading_msg_txt, "field 'mLoadingMsgTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    StartupActivity target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLyt = null;
    target.mVersionTxt = null;
    target.mLoadingMsgTxt = null;

    super.unbind();
  }
}
