package au.org.alririo.moneytracker.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Inheriting class of AppCompatEditText
 */

public class BaseEditText extends AppCompatEditText {
    /**
     * Constructor overriding constructor in parent class
     * @param context
     */
    public BaseEditText(Context context) {
        super(context);
    }
    /**
     * Constructor overriding constructor in parent class
     * @param context
     * @param attrs
     */
    public BaseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overridden event handler method which is triggered when a given action is triggered
     * @param action
     */
    @Override
    public void onEditorAction(int action) {
        super.onEditorAction(action);
        if (action == EditorInfo.IME_ACTION_DONE || action == EditorInfo.IME_ACTION_NEXT) {
            this.clearFocus();
        }
    }
    /**
     * Overridden event handler method which is triggered when the focus changes between composite text boxes
     * @param focused
     * @param direction
     * @param previouslyFocusedRect
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!focused) {
            this.clearFocus();
        }
    }
}
