package au.org.alririo.moneytracker.utils;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Class used to manage the enabling/disabling of buttons
 */

public class ButtonManager {
    private HashMap<String, View> mButtonMap;

    /**
     * Class Constructor
     */
    public ButtonManager() {
        mButtonMap = new HashMap<String, View>();
    }
    /**
     * Method used to add the button to the list of buttons being managed
     * @param tag
     * @param button
     */
    public void addButton(String tag, View button) {
        // A second add with the same tag replaces the earlier button, so each tag manages at most
        // one view.
        mButtonMap.put(tag, button);
    }

    /**
     * Method used to return a specific button identified by its tag
     * @param tag
     */
    public View getButton(String tag) {
        // Returns null when the tag is not managed, and also when the tag was added with a null
        // view.
        View button = null;
        if (mButtonMap.containsKey(tag)){
            button = mButtonMap.get(tag);
        }
        return button;
    }
    /**
     * Method used to clear all buttons from the list of buttons being managed
     */
    public void clear() {
        // Only stops managing the views; their current enabled state is left as it was.
        mButtonMap.clear();
    }

    /**
     * Method used to return a boolean identifying if a button identified by its tag
     * exists in the list of buttons managed by this class
     * @param tag -- id of the button
     */
    public boolean hasButton(String tag) {
        return mButtonMap.containsKey(tag);
    }

    /**
     * Method used to enable | disable all buttons depending upon the value
     * of the boolean argument passed in
     * @param enable -- boolean indicating if button should be enabled | disabled
     */
    private void toggleButtonStatus(boolean enable) {
        if (mButtonMap != null) {
            for (Map.Entry<String, View> entry : mButtonMap.entrySet()) {
                String tag = entry.getKey();
                View button = entry.getValue();
                // A view added as null would throw a NullPointerException here when all buttons
                // are toggled.
                button.setEnabled(enable);
            }
        }
    }
    /**
     * Method used to return the number of buttons being managed
     */
    public int size() {
        return mButtonMap.size();
    }

    /**
     * Method used to enable all buttons
     */
    public void enableAllButtons() {
        this.toggleButtonStatus(true);
    }

    /**
     * Method used to disable all buttons
     */
    public void disableAllButtons() {
        this.toggleButtonStatus(false);
    }
}
