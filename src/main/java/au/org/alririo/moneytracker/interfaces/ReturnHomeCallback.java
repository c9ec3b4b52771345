/*
 * Single no-argument hook an implementer supplies to handle a return-home request.
 */
package au.org.alririo.moneytracker.interfaces;

public interface ReturnHomeCallback {
	void onReturnHome();
}
