/*
 * Hides the soft keyboard when the user touches any non-text view in a layout tree, and clears
 * focus from the text fields registered with it. Callers register fields with addField and views
 * to skip with addExclusion, then call build, which walks the tree from the root once and attaches
 * touch listeners. Exclusions must be added before build, because the walk reads the exclusion map
 * when deciding whether to attach a listener. Both maps are keyed by the view id as a string, so
 * views that share an id share one entry.
 */
package au.org.alririo.moneytracker.listeners;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class KeyboardDownEventListener {

    /**
     * Fields registered through addField, keyed by string id; clearFocus walks this map.
     */
    HashMap<String,EditText> mEditTextMap = new HashMap<>();
    /**
     * Views whose id is here get no tap-away listener during build.
     */
    HashMap<String,View> mExclusions = new HashMap<>();
    View mRoot;
    Activity mActivity;

    public KeyboardDownEventListener (Activity activity, View root) {
        this.mRoot = root;
        this.mActivity = activity;
    }

    /**
     * Attaches listeners to the views present at this moment; setOnTouchListener replaces any
     * earlier listener, so calling build again re-attaches rather than stacking.
     */
    public void build () {
        setupTapAwayOnTouchListeners(mActivity, mRoot);

    }

    public void hideKeyboard(Activity aty) {
        try {
            InputMethodManager imm = (InputMethodManager) aty.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // The keyboard is hidden, and registered fields lose focus, only when some view
            // currently holds focus.
            if (imm != null && aty.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(aty.getCurrentFocus().getWindowToken(), 0);
                // Clear focus from EditTexts.
                clearFocus();
            }
        } catch (Exception e) {
            // Any exception is logged and swallowed, so a failure here never propagates out of the
            // touch handler.
            Timber.e(e.getMessage());
        }
    }

    // Tap out hide
    public void setupTapAwayOnTouchListeners(final Activity activity, final View view) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)
              && !mExclusions.containsKey(String.valueOf(view.getId()))) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    String hitView = String.valueOf(view.getId());
                    if (!mExclusions.containsKey(hitView)) {
                        Timber.e(" ---> tapAway hit view: " + hitView);
                        hideKeyboard(activity);
                    } else {
                        Timber.e(" ---> tapAway Excluding view: " + hitView);
                    }
                    // Returning false leaves the event unconsumed, so the touched view's own touch
                    // and click handling still runs.
                    return false;
                }
            });
        } else {
            if (mExclusions.containsKey(String.valueOf(view.getId()))) {
                Timber.e("  ---> tapAway: Excluding view (root) :" + view.getId());
            }
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // Recursion continues into children even when the container itself was excluded, so
            // children of an excluded layout still get listeners unless they are excluded too.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupTapAwayOnTouchListeners(activity, innerView);
            }
        }

    }

    public void addField (EditText field) {
        String key = String.valueOf(field.getId());
        // The first field registered for an id is kept; a later field with the same id is ignored.
        if (!mEditTextMap.containsKey(key)) {
            mEditTextMap.put(key,field);
        }
    }

    public void addExclusion (View exclusion) {
        String key = String.valueOf(exclusion.getId());
        Timber.e(" Adding exclusion:" + key);
        if (!mExclusions.containsKey(key)) {
            mExclusions.put(key,exclusion);
        }
    }

    public void clearFocus () {
        Timber.e(" --> Keyboard DOWN");

        for (Map.Entry<String, EditText> field : mEditTextMap.entrySet()) {
            EditText editText = field.getValue();
            editText.clearFocus();
        }
    }

}
