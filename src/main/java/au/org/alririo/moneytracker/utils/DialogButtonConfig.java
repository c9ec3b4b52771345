/*
 * Pairs a dialog button's label with the listener to run when it is clicked, keeping both in
 * private fields.
 */
package au.org.alririo.moneytracker.utils;

import android.view.View;
import android.widget.Button;

public class DialogButtonConfig {

    private String mButtonLabel;
    private View.OnClickListener mOnClickListener;

    public DialogButtonConfig(String mButtonLabel, Button doneButton, View.OnClickListener listener) {
        this.mButtonLabel = mButtonLabel;
        this.mOnClickListener = listener;
    }
}
