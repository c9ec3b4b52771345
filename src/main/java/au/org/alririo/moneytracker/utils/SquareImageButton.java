/*
 * Image button that measures as a square, its height taken from the width it is offered.
 */
package au.org.alririo.moneytracker.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

public class SquareImageButton extends AppCompatImageButton {

    public SquareImageButton(Context context) {
        super(context);
    }

    public SquareImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Width spec passed twice: a 48dp-wide slot gives a 48dp-tall button, whatever height the
        // parent allowed.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
