/*
 * Two hooks that each receive a boolean flag when a dialog's positive or negative button is
 * pressed.
 */
package au.org.alririo.moneytracker.interfaces;

public interface CustomDialogCallback {
	void onClickPositiveBtn(boolean isYesBtnClick);
	void onClickNegativeBtn(boolean isCancelBtnClick);
}
