/*
 * An autocomplete text field whose error display only places the given icon at the end edge,
 * discarding the error text.
 */
package au.org.alririo.moneytracker.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class CustomAutoCompleteEditText extends AppCompatAutoCompleteTextView {

    public CustomAutoCompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setError(CharSequence error, Drawable icon) {
        // A null icon clears the end drawable; the icon is not given bounds here, so it shows only
        // if bounds were set beforehand.
        setCompoundDrawables(null, null, icon, null);
    }

}
