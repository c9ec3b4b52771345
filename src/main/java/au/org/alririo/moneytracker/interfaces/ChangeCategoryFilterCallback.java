package au.org.alririo.moneytracker.interfaces;

/**
 * Custom Callback for when a Category (Custom) Filter is selected.
 */
public interface ChangeCategoryFilterCallback {
	void onCagtegoryFilterSelected(String[] selected);
}
