/*
 * Two no-argument hooks called after text changes, split between new and original values.
 */
package au.org.alririo.moneytracker.interfaces;

public interface CustomNoteTextWatcherCallback {
	void onAfterTextChangeNewValue();
	void onAfterTextChangeOrigValue();
}
