/*
 * Builds a modal single-choice dialog: setUp inflates the layout, adds one radio button per list
 * entry, and pre-checks the entry whose text matches checkedOption. When Done is pressed, the
 * chosen button's text, or its child index as a string, goes to FilterDialogCallback, after the
 * view bindings are released and the dialog is dismissed. Every constructor funnels into setUp
 * with defaults for the title, the flag icons and the layout. Call setReturnSelectedIndex before
 * the user presses Done to switch the callback value from text to index.
 */
package au.org.alririo.moneytracker.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.interfaces.FilterDialogCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

public class FilterDialog {

    /**
     * These views are bound by ButterKnife.bind in setUp, so any layout passed as dialogLayoutID
     * must contain these three ids.
     */
    @BindView(R.id.dlg_filter_title_txt)
    TextView mFilterTitle;

    @BindView(R.id.dlg_filter_radio_grp)
    RadioGroup mRadioGroup;

    @BindView(R.id.dlg_filter_done_btn)
    Button mDoneButton;

    private Dialog mDialog;
    private Context mContext;
    private Unbinder mUnbinder;
    private View mView;

    private FilterDialogCallback mCallback;

    private String mCheckedOption;
    private List<String> mFilterList;
    /**
     * Defaults to false, so the callback receives the option text unless
     * setReturnSelectedIndex(true) is called.
     */
    private boolean mReturnSelectedIndex;

    public FilterDialog(Context context, List<String> mFilterList,
                        String checkedOption,FilterDialogCallback callback,
                        boolean cancelable) {
        // A null title makes setUp fall back to the R.string.text_show_2 text.
        setUp(context,null, false, false, mFilterList,
                checkedOption, callback, cancelable,R.layout.dlg_filter_results);
    }

    public FilterDialog(Context context, String title, List<String> mFilterList,
                        String checkedOption, FilterDialogCallback callback,
                        boolean cancelable) {
        setUp(context,title, false, false, mFilterList,
                checkedOption, callback, cancelable,R.layout.dlg_filter_results);
    }

    public FilterDialog(Context context, String title, List<String> mFilterList,
                        String checkedOption, FilterDialogCallback callback,
                        boolean cancelable, int dialogLayoutID) {
        setUp(context,title, false, false, mFilterList,
                checkedOption, callback, cancelable,dialogLayoutID);
    }

    public FilterDialog(Context context,String title, boolean flagEnglish, List<String> mFilterList,
                        String checkedOption, FilterDialogCallback callback,
                        boolean cancelable){
        setUp(context,title, flagEnglish, false, mFilterList,
                checkedOption, callback, cancelable,R.layout.dlg_filter_results);
    }

    public FilterDialog(Context context,String title, boolean flagEnglish, boolean flagPhilippines,
                        List<String> mFilterList,String checkedOption, FilterDialogCallback callback,
                        boolean cancelable){
        setUp(context,title, flagEnglish, flagPhilippines, mFilterList,
                checkedOption, callback, cancelable,R.layout.dlg_filter_results);
    }

    private void setUp(Context context, String title, boolean flagEnglish, boolean flagPhilippines,
                        List<String> mFilterList, String checkedOption, FilterDialogCallback callback,
                        boolean cancelable, int dialogLayoutID){
        this.mFilterList = mFilterList;
        mContext = context;
        mCallback = callback;
        // Binding must follow setContentView and come before any use of mFilterTitle, mRadioGroup
        // or mDoneButton, which stay null until ButterKnife.bind runs.
        mDialog = new Dialog(mContext, R.style.Theme_AppCompat_Light_Dialog_Alert);
        LayoutInflater inflater = LayoutInflater.from(context);
        mView = inflater.inflate(dialogLayoutID, null);
        mDialog.setContentView(mView);
        mUnbinder = ButterKnife.bind(this, mView);

        mCheckedOption = checkedOption;

        if (title != null) {
            mFilterTitle.setText(title);
        } else {
            mFilterTitle.setText(mContext.getString(R.string.text_show_2));
        }

        mDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked, the group reports -1, findViewById returns null,
                // indexOfChild gives -1, and getChildAt(-1) returns null, so the click is ignored
                // and the dialog stays open.
                int radioButtonID = mRadioGroup.getCheckedRadioButtonId();
                View radioButton = mRadioGroup.findViewById(radioButtonID);
                // This is a position among all of the group's children, which equals the position
                // in mFilterList only if the layout's radio group started empty.
                int index = mRadioGroup.indexOfChild(radioButton);
                RadioButton rb = (RadioButton) mRadioGroup.getChildAt(index);
                if (rb == null) {
                    return; // no option chosen yet
                }
                String selectedVal = rb.getText().toString();
                // Bindings are released and the dialog is closed before the callback runs, so the
                // callback may open another dialog without this one still showing.
                cleanup();
                mDialog.dismiss();

                if(mReturnSelectedIndex) {
                    mCallback.onClickDoneBtn(String.valueOf(index));
                } else {
                    mCallback.onClickDoneBtn(selectedVal);
                }
            }
        });

        mDialog.setCancelable(cancelable);
        // Cancelling (back or outside tap, when allowed) only dismisses; it neither unbinds the
        // views nor notifies the callback.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mDialog.dismiss();
            }
        });

        // A null or empty list leaves the group with no buttons, so Done can never produce a
        // selection.
        if (mFilterList != null && mFilterList.size() > 0) {
            int buttonIdToSelect = 0;

            for (String filterItem : mFilterList) {
                RadioButton radioButton =
                        (RadioButton) inflater.inflate(R.layout.filter_radio_button_item, null);

                if (radioButton != null) {
                    radioButton.setText(filterItem);

                    // Each button spans the full width with 14-pixel top and bottom margins.
                    RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 14, 0, 14);
                    radioButton.setLayoutParams(lp);

                    Drawable mDrawable = null;

                    // flagEnglish takes precedence over flagPhilippines. Items containing the
                    // matching language or country text get that flag, and every other item gets
                    // the KH flag, drawn 70×48 at the right of the button.
                    if(flagEnglish){
                        if(filterItem.contains(mContext.getString(R.string.text_english))){
                            mDrawable = ContextCompat.getDrawable(context, R.drawable.ic_uk);
                        } else {
                            mDrawable = ContextCompat.getDrawable(context, R.drawable.ic_kh);
                        }

                        mDrawable.setBounds( 0, 0, 70, 48);
                        radioButton.setCompoundDrawables(null, null, mDrawable, null);
                    } else if(flagPhilippines){
                        if(filterItem.contains(mContext.getString(R.string.text_philippines))){
                            mDrawable = ContextCompat.getDrawable(context, R.drawable.ic_ph);
                        } else {
                            mDrawable = ContextCompat.getDrawable(context, R.drawable.ic_kh);
                        }

                        mDrawable.setBounds( 0, 0, 70, 48);
                        radioButton.setCompoundDrawables(null, null, mDrawable, null);
                    }

                    mRadioGroup.addView(radioButton);

                    // The idea here is to check whether the current "filterItem" is the same as the one
                    // which was passed in the constructor as the "checkedOption". Then all we have
                    // to do is set the "radioButton" id to be the option that is checked &
                    // this radioButton.getId() is then passed into the radioGroup.check(buttonIdToSelect);
                    // otherwise nothing will be set to the checked option. So the checkedOption
                    // passed here must match the display text of a particular filterItem.
                    if (checkedOption != null && filterItem.equalsIgnoreCase(checkedOption)) {
                        buttonIdToSelect = radioButton.getId();
                    }
                }
            }

            // If nothing matched, buttonIdToSelect is still 0 when it is passed to check.
            mRadioGroup.check(buttonIdToSelect);
        }
    }

    /**
     * Unlike CustomDialog.cleanup, mUnbinder is not cleared, and this runs only from the Done
     * path.
     */
    private void cleanup() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }


    public void show() {
        // The window is null-checked here, so show works even if the dialog has no window yet.
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        }
        mDialog.show();
    }

    public void setReturnSelectedIndex(boolean mReturnSelectedIndex) {
        this.mReturnSelectedIndex = mReturnSelectedIndex;
    }
}
