package au.org.alririo.moneytracker.interfaces;

/**
 * Custom Callback for when user clicks the Filter button.
 */
public interface ChangeFilterCallback {
	void onClickChangeFilter();
}
