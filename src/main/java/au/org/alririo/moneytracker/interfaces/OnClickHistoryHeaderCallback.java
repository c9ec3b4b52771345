package au.org.alririo.moneytracker.interfaces;

import android.view.View;

/**
 * Custom Callback for onClick of a History Header.
 */
public interface OnClickHistoryHeaderCallback {
	void onClick(View view, double amount);
}
