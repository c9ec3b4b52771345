/*
 * Connects a dialog's views to its fields: the constructor finds two message text views and the
 * positive and negative buttons in the given view and stores them on the target, and unbind clears
 * those same fields.
 */
package au.org.alririo.moneytracker.utils;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UpdateCashOnHandDialog_ViewBinding implements Unbinder {
    private UpdateCashOnHandDialog target;

    public UpdateCashOnHandDialog_ViewBinding(UpdateCashOnHandDialog target, View source) {
        this.target = target;

        target.mMsg1Txt = Utils.findRequiredViewAsType(source, R.id.dlg_warn_msg1_txt, "field 'mMsg1Txt'", TextView.class);
        target.mMsg2Txt = Utils.findRequiredViewAsType(source, R.id.dlg_warn_msg2_txt, "field 'mMsg2Txt'", TextView.class);
        target.mPosButton = Utils.findRequiredViewAsType(source, R.id.dlg_warn_pos_btn, "field 'mPosButton'", Button.class);
        target.mNegButton = Utils.findRequiredViewAsType(source, R.id.dlg_warn_neg_btn, "field 'mNegButton'", Button.class);

    }

    /**
     * Target is nulled before the fields are cleared, so a second call finds it gone and throws
     * IllegalStateException instead of clearing twice.
     */
    @Override
    public void unbind() {
        UpdateCashOnHandDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMsg1Txt = null;
        target.mMsg2Txt = null;
        target.mPosButton = null;
        target.mNegButton = null;

    }
}
