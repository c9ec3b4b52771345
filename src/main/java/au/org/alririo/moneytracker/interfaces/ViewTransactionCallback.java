package au.org.alririo.moneytracker.interfaces;

import au.org.alririo.moneytracker.models.MoneyTransaction;

/**
 * Callback for when a Transaction is clicked.
 */
public interface ViewTransactionCallback {
	void onClickTransaction(MoneyTransaction transaction);
}
