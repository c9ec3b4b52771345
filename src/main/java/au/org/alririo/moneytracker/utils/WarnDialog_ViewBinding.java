/*
 * Binds the seven view fields of a WarnDialog to views found by id in a given source view, and
 * clears them again on unbind. The constructor fills every field at once. unbind can then succeed
 * only once, because it nulls the held target and a second call throws IllegalStateException.
 */
package au.org.alririo.moneytracker.utils;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WarnDialog_ViewBinding implements Unbinder {
  private WarnDialog target;

  public WarnDialog_ViewBinding(WarnDialog target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of the wrong class, makes
    // findRequiredViewAsType throw with the quoted field name in its message.
    target.mPosButton = Utils.findRequiredViewAsType(source, R.id.dlg_warn_pos_btn, "field 'mPosButton'", Button.class);
    target.mNegButton = Utils.findRequiredViewAsType(source, R.id.dlg_warn_neg_btn, "field 'mNegButton'", Button.class);
    target.mIconImg = Utils.findRequiredViewAsType(source, R.id.dlg_warn_icon_img, "field 'mIconImg'", ImageView.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.dlg_warn_title_txt, "field 'mTitleTxt'", TextView.class);
    target.mMsg1Txt = Utils.findRequiredViewAsType(source, R.id.dlg_warn_msg1_txt, "field 'mMsg1Txt'", TextView.class);
    target.mMsg2Txt = Utils.findRequiredViewAsType(source, R.id.dlg_warn_msg2_txt, "field 'mMsg2Txt'", TextView.class);
    target.mDontAskCb = Utils.findRequiredViewAsType(source, R.id.dlg_warn_dontask_cb, "field 'mDontAskCb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    WarnDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so that a repeated unbind fails at the check above.
    this.target = null;

    target.mPosButton = null;
    target.mNegButton = null;
    target.mIconImg = null;
    target.mTitleTxt = null;
    target.mMsg1Txt = null;
    target.mMsg2Txt = null;
    target.mDontAskCb = null;
  }
}
