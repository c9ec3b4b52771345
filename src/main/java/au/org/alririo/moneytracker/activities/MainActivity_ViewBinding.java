/*
 * Binds MainActivity's bottom navigation field to the layout view and clears it on unbind; the
 * super calls handle the base class fields. The view is required, so a layout without
 * activity_main_bottom_nav fails when the activity binds.
 */
package au.org.alririo.moneytracker.activities;

import android.view.View;

import au.org.alririo.moneytracker.R;

import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mBottomNav = Utils.findRequiredViewAsType(source, R.id.activity_main_bottom_nav, "field 'mBottomNav'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws here, before any field or the base class is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomNav = null;

    super.unbind();
  }
}
