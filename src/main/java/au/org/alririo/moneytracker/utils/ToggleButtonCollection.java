/*
 * Keeps a group of toggle buttons in which only the buttons sharing the chosen tag id, compared
 * without case, are on. Buttons are registered with addButton. onClickButton or toggleButtonOn
 * then switch each registered button on or off in one pass and remember the selected one. The
 * isSelected and getSelectedName queries read that remembered button.
 */
package au.org.alririo.moneytracker.utils;

import au.org.alririo.moneytracker.interfaces.ToggleButton;

import java.util.ArrayList;

import timber.log.Timber;

public class ToggleButtonCollection {

    private ArrayList<ToggleButton> mButtons;
    private ToggleButton mSelectedButton;

    public ToggleButtonCollection() {
        mButtons = new ArrayList<>();
        mSelectedButton = null;
    }

    public void onClickButton(ToggleButton tb) {
        onClickButton(tb, false);
    }

    /**
     * With no earlier selection the tag is applied directly; otherwise a click on the current tag,
     * compared without case, is ignored and fires no click.
     */
    public void onClickButton(ToggleButton tb, boolean performClick) {
        if (mSelectedButton == null) {
            toggleButtonOn(tb.getTagId(), performClick);
        } else {
            String prevType = mSelectedButton.getTagId();
            String selectedType = tb.getTagId();
            if (selectedType.equalsIgnoreCase(prevType)) {
                // Do nothing
                Timber.e(" Selecting same button. Ignore :" + selectedType + " == " + prevType);
            } else {
                Timber.e(" New button selected. Toggle off:" + prevType + ", Toggle on:" + selectedType);
                toggleButtonOn(selectedType, performClick);
                mSelectedButton = tb;
            }
        }
    }

    /**
     * The selection is only recorded when a registered button's tag matches; with performClick
     * each match gets onClick with a null view.
     */
    public void toggleButtonOn(String tagId, boolean performClick) {
        for (int i = 0; i < mButtons.size(); i++) {
            ToggleButton button = mButtons.get(i);

            if (button.getTagId().equalsIgnoreCase(tagId)) {
                button.toggle(true);
                mSelectedButton = mButtons.get(i);
                if (performClick) {
                    button.onClick(null);
                }
            } else {
                button.toggle(false);
            }
        }
    }

    public void addButton(ToggleButton button) {
        mButtons.add(button);
    }

    public boolean isSelected() {
        return mSelectedButton != null;
    }

    public boolean isSelected(String tagId) {
        return isSelected() && mSelectedButton.getTagId().equalsIgnoreCase(tagId);
    }

    public String getSelectedName() {
        if (isSelected()) { return mSelectedButton.getTagId(); }
        return null;
    }
}
