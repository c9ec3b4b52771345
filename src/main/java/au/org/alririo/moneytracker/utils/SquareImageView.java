/*
 * An image view kept square by measuring it with its width spec in both directions, so its height
 * follows its width.
 */
package au.org.alririo.moneytracker.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView
{
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Passing widthMeasureSpec twice ignores the height the parent offers, so a 200px-wide
        // slot yields a 200px by 200px view.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
