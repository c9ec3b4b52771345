package au.org.alririo.moneytracker.interfaces;

import au.org.alririo.moneytracker.models.MoneyTransaction;

/**
 * Custom Callback for when a Transaction is selected.
 */
public interface SelectedTransactionCallback {
	void onSelect(MoneyTransaction moneyTransaction);
}
