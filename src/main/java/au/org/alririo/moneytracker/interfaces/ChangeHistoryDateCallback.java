/*
 * Two no-argument hooks an implementer supplies for previous and next navigation.
 */
package au.org.alririo.moneytracker.interfaces;

public interface ChangeHistoryDateCallback {
	void goToPrevious();
	void goToNext();
}
