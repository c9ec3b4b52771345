package au.org.alririo.moneytracker.interfaces;

import android.view.View;

/**
 * Interface for buttons that toggle their appearance
 * based on whether they are selected or not.
 */
public interface ToggleButton  {
    void toggle(boolean isOn);
	void onClick(View view);
	String getTagId();
	void setTagId(String newId);
}
