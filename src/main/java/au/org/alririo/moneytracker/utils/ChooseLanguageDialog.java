/*
 * Builds and runs a modal language picker. setUp inflates the layout and binds its views with
 * ButterKnife. It then adds one radio button per language entry and preselects the entry that
 * matches the checked option. Done stays disabled until an option is tapped. Pressing Done reads
 * the chosen button, unbinds the views and dismisses the dialog. It then passes the callback
 * either the option text or its index as a string, depending on setReturnSelectedIndex. Callers
 * construct the dialog, optionally set the return mode, then call show.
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
import au.org.alririo.moneytracker.interfaces.SingleButtonDialogCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

public class ChooseLanguageDialog {
    private Dialog mDialog;
    private Context mContext;
    private View mView;
    private Unbinder mUnbinder;
    /**
     * Defaults to false, so the callback receives the option text unless
     * setReturnSelectedIndex(true) is called before Done is pressed.
     */
    private boolean mReturnSelectedIndex;
    private DialogInterface.OnCancelListener mOnCancelListener;
    private List<String> mLangList;
    private SingleButtonDialogCallback mCallback;
    /**
     * Compared case-insensitively with each list entry to pick the button that starts checked;
     * null turns matching off.
     */
    private String mCheckedOption;

    /* @formatter:off */
    @SuppressWarnings("unused")
    @BindView(R.id.dlg_choose_lang_title_txt) TextView mChooseLangPrimary;
    @SuppressWarnings("unused")
    @BindView(R.id.dlg_choose_lang_alttitle_txt) TextView mChooseLangAlt;
    @SuppressWarnings("unused")
    @BindView(R.id.dlg_choose_lang_radio_grp) RadioGroup mRadioGroup;
    @SuppressWarnings("unused")
    @BindView(R.id.dlg_choose_lang_done_btn) Button mDoneButton;
    /* @formatter:on */

    /**
     * Class constructor to create a dialog where the language can be chosen
     * @param context
     * @param primString
     * @param translatedTitle
     * @param langList
     * @param checkedOption
     * @param callback
     * @param onCancelListener
     */
    public ChooseLanguageDialog(Context context, String primString, String translatedTitle, List<String> langList, String checkedOption, SingleButtonDialogCallback callback, DialogInterface.OnCancelListener onCancelListener) {
        // All construction happens in setUp with the fixed dlg_choose_lang layout, so the views
        // are bound once the constructor returns.
        setUp(context, primString, translatedTitle, langList, checkedOption, callback, onCancelListener, R.layout.dlg_choose_lang);
    }

    /**
     * Class Set Up method
     * @param context
     * @param primString
     * @param translatedTitle
     * @param langList
     * @param checkedOption
     * @param callback
     * @param onCancelListener
     * @param layoutToBeInflated
     */
    private void setUp(Context context, String primString, String translatedTitle, List<String> langList, String checkedOption, SingleButtonDialogCallback callback, DialogInterface.OnCancelListener onCancelListener, int layoutToBeInflated) {
        mLangList = langList;
        mContext = context;
        mCallback = callback;
        mOnCancelListener = onCancelListener;
        mDialog = new Dialog(mContext, R.style.Theme_AppCompat_Light_Dialog_Alert);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        mView = layoutInflater.inflate(layoutToBeInflated, null);
        mDialog.setContentView(mView);
        // Binding must come before the title and button setup below, because the annotated fields
        // stay null until ButterKnife fills them from the inflated view.
        mUnbinder = ButterKnife.bind(this, mView);
        mCheckedOption = checkedOption;
        mChooseLangPrimary.setText(primString);
        mChooseLangAlt.setText(translatedTitle);

        mDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is the checked button's position among the group's children, so
                // picking the third added option gives index 2 and the callback receives "2".
                int selectedId = mRadioGroup.getCheckedRadioButtonId();
                View radioButton = mRadioGroup.findViewById(selectedId);
                int index = mRadioGroup.indexOfChild(radioButton);
                RadioButton checkedRadioButton = (RadioButton) mRadioGroup.getChildAt(index);
                String selectedOption = checkedRadioButton.getText().toString();
                // Text and index are read before cleanup because unbinding nulls mRadioGroup and
                // the other bound fields; the callback runs last, after the dialog is dismissed.
                cleanup();
                mDialog.dismiss();
                if (mReturnSelectedIndex){
                    mCallback.onClickDoneBtn(String.valueOf(index));
                } else {
                    mCallback.onClickDoneBtn(selectedOption);
                }
            }
        });
        // set negative callback
        if (onCancelListener != null) {
            // With a listener, the Back key cancels the dialog, which is dismissed and then
            // reported to the caller; without one, only Done closes it.
            mDialog.setCancelable(true);
            mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    mDialog.dismiss();
                    mOnCancelListener.onCancel(dialogInterface);
                }
            });
        } else {
            mDialog.setCancelable(false);
        }
        // A null or empty list adds no buttons and checks nothing, so Done can never be enabled.
        if (mLangList != null && mLangList.size() > 0) {
            int checkedId = 0;
            for(String option : mLangList) {
                RadioButton rb = (RadioButton)layoutInflater.inflate(R.layout.filter_radio_button_item, null);
                if (rb != null) {
                    rb.setText(option);
                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                    // Margins are in pixels, giving 14 px above and below each option.
                    params.setMargins(0, 14, 0, 14);
                    rb.setLayoutParams(params);

                    Drawable drawable;
                    // An option whose text contains the localized English label gets ic_uk; every
                    // other option gets ic_kh.
                    if (option.contains(mContext.getString(R.string.text_english))) {
                        // Set the drawable on the right
                        drawable = ContextCompat.getDrawable(context, R.drawable.ic_uk);
                    } else {
                        // Set the drawable on the right
                        drawable = ContextCompat.getDrawable(context, R.drawable.ic_kh);
                    }
                    // setCompoundDrawables draws nothing without bounds, so the icon gets a fixed
                    // 70 by 48 pixel box on the right.
                    drawable.setBounds(0, 0, 70, 48); // left, top, right, bottom
                    rb.setCompoundDrawables(null, null, drawable, null);

                    rb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only a tap on an option enables Done; a preselected option alone
                            // does not.
                            mDoneButton.setEnabled(true);
                        }
                    });
                    // add the created radio button to the radio group
                    mRadioGroup.addView(rb);
                    // The id is read after addView; if several entries match, the last one wins,
                    // and with no match checkedId stays 0.
                    if (mCheckedOption != null) {
                        if (option.equalsIgnoreCase(mCheckedOption)) {
                            checkedId = rb.getId();
                        }
                    }
                }
            }
            mRadioGroup.check(checkedId);
        }
        // Disabled last so the user must tap an option before confirming, even when one starts
        // checked.
        mDoneButton.setEnabled(false);
    }

    /**
     * Class clean up method
     */
    private void cleanup() {
        // The generated unbinder throws if unbind runs twice.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Method used to display the dialog
     */
    public void show(){
        // The decor background is cleared so only the layout's own background shows around the
        // content.
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        }
        mDialog.show();
    }

    /**
     * Method used to determine what should be returned to recipient
     * true -- return the id of the selected choice
     * false -- return the text selected
     * @param flag -- boolean implementing the above
     */
    public void setReturnSelectedIndex (boolean flag) {
        // Read only when Done is clicked, so it can be changed any time before then.
        mReturnSelectedIndex = flag;
    }
}
