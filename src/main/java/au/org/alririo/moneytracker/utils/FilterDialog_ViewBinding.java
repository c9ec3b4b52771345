/*
 * Copies the filter dialog's title text, radio group and done button from an inflated view onto
 * the dialog's fields, and nulls them again on unbind.
 */
package au.org.alririo.moneytracker.utils;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FilterDialog_ViewBinding implements Unbinder {
    private FilterDialog target;

    public FilterDialog_ViewBinding(FilterDialog target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view has another type, naming the quoted
        // field in the message.
        target.mFilterTitle = Utils.findRequiredViewAsType(source, R.id.dlg_filter_title_txt, "field 'mFilterTitle'", TextView.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.dlg_filter_radio_grp, "field 'mRadioGroup'", RadioGroup.class);
        target.mDoneButton = Utils.findRequiredViewAsType(source, R.id.dlg_filter_done_btn, "field 'mDoneButton'", Button.class);
    }

    @Override
    public void unbind() {
        FilterDialog target = this.target;
        // Clearing target before nulling the fields makes any second unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFilterTitle = null;
        target.mRadioGroup = null;
        target.mDoneButton = null;
    }
}
