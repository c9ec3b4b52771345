/*
 * Binds the four view fields of a WelcomeNotificationDialog to views found by id in a source view,
 * and nulls them on unbind. The welcome text field is looked up by the dlg_warn_title_txt id, the
 * same id WarnDialog_ViewBinding uses for its title.
 */
package au.org.alririo.moneytracker.utils;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WelcomeNotificationDialog_ViewBinding implements Unbinder {
  private WelcomeNotificationDialog target;

  public WelcomeNotificationDialog_ViewBinding(WelcomeNotificationDialog target, View source) {
    this.target = target;

    target.mWelcomeUserTxt = Utils.findRequiredViewAsType(source, R.id.dlg_warn_title_txt, "field 'mWelcomeUserTxt'", TextView.class);
    target.mMsg1Txt = Utils.findRequiredViewAsType(source, R.id.dlg_warn_msg1_txt, "field 'mMsg1Txt'", TextView.class);
    target.mPosButton = Utils.findRequiredViewAsType(source, R.id.dlg_warn_pos_btn, "field 'mPosButton'", Button.class);
    target.mNegButton = Utils.findRequiredViewAsType(source, R.id.dlg_warn_neg_btn, "field 'mNegButton'", Button.class);
  }

  @Override
  public void unbind() {
    WelcomeNotificationDialog target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWelcomeUserTxt = null;
    target.mMsg1Txt = null;
    target.mPosButton = null;
    target.mNegButton = null;
  }
}
