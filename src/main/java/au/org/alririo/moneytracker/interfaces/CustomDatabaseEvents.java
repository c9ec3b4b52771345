package au.org.alririo.moneytracker.interfaces;

import java.io.Serializable;

/**
 * Custom interface used in {@link au.org.alririo.moneytracker.listeners.GetCreditTransactionsListener}
 * to denote database events.
 */
public interface CustomDatabaseEvents extends Serializable {
	void preExecute();
}
