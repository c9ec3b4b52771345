/*
 * ButterKnife binding for ConfirmDialog. From the dialog and its inflated view, the constructor
 * fills eight fields by id lookup: two buttons, an icon, a title and four message lines. unbind
 * sets each field back to null, and the target reference is kept only so unbinding can happen
 * once.
 */
package au.org.alririo.moneytracker.utils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ConfirmDialog_ViewBinding implements Unbinder {
  private ConfirmDialog target;

  public ConfirmDialog_ViewBinding(ConfirmDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or its view is not the expected class, so
    // the layout must provide all eight ids.
    target.mPosButton = Utils.findRequiredViewAsType(source, R.id.dlg_confirm_pos_btn, "field 'mPosButton'", Button.class);
    target.mNegButton = Utils.findRequiredViewAsType(source, R.id.dlg_confirm_neg_btn, "field 'mNegButton'", Button.class);
    target.mIconImg = Utils.findRequiredViewAsType(source, R.id.dlg_confirm_icon_img, "field 'mIconImg'", ImageView.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.dlg_confirm_title_txt, "field 'mTitleTxt'", TextView.class);
    target.mMsg1Txt = Utils.findRequiredViewAsType(source, R.id.dlg_confirm_msg1_txt, "field 'mMsg1Txt'", TextView.class);
    target.mMsg2Txt = Utils.findRequiredViewAsType(source, R.id.dlg_confirm_msg2_txt, "field 'mMsg2Txt'", TextView.class);
    target.mMsg3Txt = Utils.findRequiredViewAsType(source, R.id.dlg_confirm_msg3_txt, "field 'mMsg3Txt'", TextView.class);
    target.mMsg4Txt = Utils.findRequiredViewAsType(source, R.id.dlg_confirm_msg4_txt, "field 'mMsg4Txt'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmDialog target = this.target;
    // A second unbind finds the target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to its views, so they cannot be used after
    // unbinding.
    target.mPosButton = null;
    target.mNegButton = null;
    target.mIconImg = null;
    target.mTitleTxt = null;
    target.mMsg1Txt = null;
    target.mMsg2Txt = null;
    target.mMsg3Txt = null;
    target.mMsg4Txt = null;
  }
}
