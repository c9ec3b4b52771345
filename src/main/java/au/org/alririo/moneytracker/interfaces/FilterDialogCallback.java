package au.org.alririo.moneytracker.interfaces;

/**
 * Custom callback to signify click events for a filter dialog.
 */
public interface FilterDialogCallback {
    void onClickDoneBtn(String txt);
}
