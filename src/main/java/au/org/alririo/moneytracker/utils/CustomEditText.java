/*
 * A text field with no behaviour of its own beyond BaseEditText; both constructors hand their
 * arguments straight to it.
 */
package au.org.alririo.moneytracker.utils;

import android.content.Context;
import android.util.AttributeSet;

public class CustomEditText extends BaseEditText {

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
