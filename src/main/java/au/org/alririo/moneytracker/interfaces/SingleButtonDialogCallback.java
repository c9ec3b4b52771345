/*
 * Single hook that receives a string when a dialog's done button is pressed.
 */
package au.org.alririo.moneytracker.interfaces;

public interface SingleButtonDialogCallback {
	void onClickDoneBtn(String txt);
}
