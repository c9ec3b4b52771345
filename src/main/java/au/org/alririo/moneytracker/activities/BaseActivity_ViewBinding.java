/*
 * Binds the optional toolbar and toolbar title of a BaseActivity and clears them on unbind; each
 * binding shown here that extends it fills these fields first through its super call.
 */
package au.org.alririo.moneytracker.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import au.org.alririo.moneytracker.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // Optional lookups leave the field null when the layout has no such id, so screens without a
    // toolbar still bind.
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitleTxt = Utils.findOptionalViewAsType(source, R.id.toolbar_title_txt, "field 'mToolbarTitleTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // Same guard as in the subclasses: a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitleTxt = null;
  }
}
