/*
 * Shows Material Snackbar messages anchored to a given view. Of the duration overloads, one styles
 * the bar with the app's dark brown background and 18sp text, and the other shows the default look
 * with a callback attached. The click overloads keep the bar open until its action button is
 * tapped or it is dismissed, and the shorter one passes a null callback to the longer.
 */
package au.org.alririo.moneytracker.utils;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public class SnackbarUtils {

    /**
     * Styling reaches into the Snackbar's own view: its root gets the background colour and its
     * standard snackbar_text child gets the text size.
     */
    public static void showSnackbarDuration(View view, String message, int duration) {
        Snackbar snackBar = Snackbar.make(view, message, duration);
        snackBar.getView().setBackgroundColor(view.getContext().getResources().getColor(R.color.dark_brown));
        TextView snackbarTextView = snackBar.getView().findViewById(R.id.snackbar_text);
        snackbarTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // With a null listener Material's Snackbar hides the action button, so the "Action" label
        // does not appear.
        snackBar.setAction("Action", null).show();
    }

    public static void showSnackbarDuration(View view, String message, int duration, BaseTransientBottomBar.BaseCallback callback) {
        Snackbar snackbar = Snackbar.make(view, message, duration).setAction("Action", null).addCallback(callback);
        snackbar.show();
    }

    public static void showSnakbarOnClick(
            View v,
            String message,
            String buttonText,
            View.OnClickListener clicklistener) {
        showSnakbarOnClick(v, message, buttonText, clicklistener, null);
    }

    public static void showSnakbarOnClick(
            View v,
            String message,
            String buttonText,
            View.OnClickListener clicklistener,
            Snackbar.Callback callback) {
        // LENGTH_INDEFINITE keeps the bar up until the action is tapped, code dismisses it, or
        // another Snackbar replaces it.
        Snackbar mSnackbar = Snackbar.make(v, message, Snackbar.LENGTH_INDEFINITE)
                .setAction(buttonText, clicklistener)
                .setActionTextColor(Color.CYAN);
        if (callback != null) {
            mSnackbar.addCallback(callback);
        }
        mSnackbar.show();
    }
}
