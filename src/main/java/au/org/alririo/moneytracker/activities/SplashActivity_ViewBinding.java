/*
 * Binds the splash screen's root RelativeLayout to the activity's mRoot field once the base
 * activity binding has run, and on unbind clears that field before letting the base binding
 * release its own views.
 */
package au.org.alririo.moneytracker.activities;

import android.view.View;
import android.widget.RelativeLayout;

import au.org.alririo.moneytracker.R;

import butterknife.internal.Utils;

public class SplashActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.activity_startup_root_lyt, "field 'mRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;

    super.unbind();
  }
}
