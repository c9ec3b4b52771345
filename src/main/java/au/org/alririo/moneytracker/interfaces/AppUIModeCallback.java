package au.org.alririo.moneytracker.interfaces;

import au.org.alririo.moneytracker.utils.ApplicationUI;

import java.io.Serializable;

/**
 * Custom callback for when the UI Mode is detected.
 */
public interface AppUIModeCallback extends Serializable {
	void onAppUIModeDetected(ApplicationUI mode);
}
