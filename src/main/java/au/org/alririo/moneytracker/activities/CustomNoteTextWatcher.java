/*
 * After every edit, compares the whole text with an original value, shows or hides a save option
 * to match, and reports each outcome to a callback. The owner moves the baseline with setOrigValue
 * after a save.
 */
package au.org.alririo.moneytracker.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import au.org.alririo.moneytracker.interfaces.CustomNoteTextWatcherCallback;

/**
 * Watches a note: shows the save option while the text differs from the original value.
 */
public class CustomNoteTextWatcher implements TextWatcher {

    private TextView mSaveOptionTxt;
    private String mOrigValue;
    private CustomNoteTextWatcherCallback mCallback;

    public CustomNoteTextWatcher(TextView saveOptionTxt, String origValue, CustomNoteTextWatcherCallback callback) {
        mSaveOptionTxt = saveOptionTxt;
        mOrigValue = origValue;
        mCallback = callback;
    }

    /**
     * Only replaces the baseline. Visibility and the callback update on the next text change, so
     * the caller has to set them itself.
     */
    public void setOrigValue(String origValue) {
        mOrigValue = origValue;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Exact, case-sensitive match: "Rent" against the baseline "rent" counts as a new value,
        // and a null baseline never matches. INVISIBLE keeps the save option's space in the
        // layout.
        if (s.toString().equals(mOrigValue)) {
            mSaveOptionTxt.setVisibility(View.INVISIBLE);
            mCallback.onAfterTextChangeOrigValue();
        } else {
            mSaveOptionTxt.setVisibility(View.VISIBLE);
            mCallback.onAfterTextChangeNewValue();
        }
    }
}
