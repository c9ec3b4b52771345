package au.org.alririo.moneytracker.interfaces;

/**
 * Events raised before and after a database transaction.
 */
public interface GetProfileListenerEvents {
	void preTransactionEvent();
	void postTransactionEvent();
}
