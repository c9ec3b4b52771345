package au.org.alririo.moneytracker.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.interfaces.CustomDialogCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

/*
* This is a Confirm dialog
 */

public class ConfirmDialog extends CustomDialog {
    private boolean mCTATop;
    /* @formatter:off */
    @BindView(R.id.dlg_confirm_pos_btn) Button mPosButton;
    @BindView(R.id.dlg_confirm_neg_btn) Button mNegButton;
    @BindView(R.id.dlg_confirm_icon_img) ImageView mIconImg;
    @BindView(R.id.dlg_confirm_title_txt) TextView mTitleTxt;
    @BindView(R.id.dlg_confirm_msg1_txt) TextView mMsg1Txt;
    @BindView(R.id.dlg_confirm_msg2_txt) TextView mMsg2Txt;
    @BindView(R.id.dlg_confirm_msg3_txt) TextView mMsg3Txt;
    @BindView(R.id.dlg_confirm_msg4_txt) TextView mMsg4Txt;
    /* @formatter:on */

    /**
     * Public constructor used to create a single button dialog
     * @param context
     * @param posButtonTxt
     * @param callback
     * @param iconDrawable
     * @param isCancelable
     */
    public ConfirmDialog(Context context, String posButtonTxt, CustomDialogCallback callback, Drawable iconDrawable, boolean isCancelable){
        // A null negative text gives a dialog with only the positive button, with the buttons at
        // the bottom.
        initialise(context,null, posButtonTxt, null, callback, iconDrawable, isCancelable,false, null, false);
    }

    /**
     * Public constructor used to create a dialog displaying two buttons
     * @param context
     * @param negButtonTxt
     * @param posButtonTxt
     * @param callback
     * @param iconDrawable
     * @param isCancelable
     */
    public ConfirmDialog(Context context, String negButtonTxt, String posButtonTxt, CustomDialogCallback callback, Drawable iconDrawable, boolean isCancelable){
        initialise(context, negButtonTxt, posButtonTxt, null, callback, iconDrawable, isCancelable,false, null, false);
    }
    /**
     * Public constructor used to create a dialog displaying two buttons
     * @param context
     * @param negButtonTxt
     * @param posButtonTxt
     * @param callback
     * @param iconDrawable
     * @param isCancelable
     * @param ctaTop -- flag to determine if the CTA should be located at the top or bottom of the dialog
     */
    public ConfirmDialog(Context context, String negButtonTxt, String posButtonTxt, CustomDialogCallback callback, Drawable iconDrawable, boolean isCancelable, boolean ctaTop){
        // ctaTop selects the dlg_confirm_cta_top layout instead of dlg_confirm.
        initialise(context, negButtonTxt, posButtonTxt, null, callback, iconDrawable, isCancelable, false, null, ctaTop);
    }

    /**
     * Confirm dialog initialization method used to set up the dialog
     * @param context
     * @param negButtonTxt
     * @param posButtonTxt
     * @param subTitle
     * @param callback
     * @param iconDrawable
     * @param isCancelable
     * @param flag
     * @param invalidSymbolNumber
     * @param ctaTop -- flag to determine if the CTA should be located at the top or bottom of the dialog
     */
    @Override
    protected void initialise(Context context, String negButtonTxt, String posButtonTxt, String subTitle, CustomDialogCallback callback, Drawable iconDrawable, boolean isCancelable, boolean flag, String invalidSymbolNumber, boolean ctaTop){
        mContext = context;
        mCallback = callback;
        mDialog = new Dialog(mContext, R.style.Theme_AppCompat_Light_Dialog_Alert);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        mCTATop = ctaTop;
        // Both layouts must define every @BindView id above, or the bind step fails when it cannot
        // find a required view.
        if (ctaTop) {
            mView = layoutInflater.inflate(R.layout.dlg_confirm_cta_top, null);
        } else {
            mView = layoutInflater.inflate(R.layout.dlg_confirm, null);
        }

        mDialog.setContentView(mView);
        // Binding must come after inflation and before any bound field is used; until then those
        // fields are null.
        mUnbinder = ButterKnife.bind(this, mView);
        mPosButton.setText(posButtonTxt);
        // set positive callback
        mPosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleanup and dismiss run before the callback, so the callback sees the dialog
                // already closed.
                cleanup();
                mDialog.dismiss();
                // The callback may be null; the positive button still closes the dialog.
                if (mCallback != null) {
                    mCallback.onClickPositiveBtn(false);
                }
            }
        });
        // set negative callback
        if (negButtonTxt != null) {
            mNegButton.setText(negButtonTxt);
            mNegButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cleanup();
                    mDialog.dismiss();
                    mCallback.onClickNegativeBtn(false);
                }
            });
        } else {
            // With no negative text, the button is disabled, takes no layout space and has no
            // listener, so it can never call onClickNegativeBtn.
            mNegButton.setEnabled(false);
            mNegButton.setVisibility(View.GONE);
            mNegButton.setOnClickListener(null);
        }
        // When cancelable, back or an outside touch cancels the dialog without calling either
        // callback.
        mDialog.setCancelable(isCancelable);
        // set OnCancelListener
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Cancelling only closes the dialog; neither the positive nor the negative
                // callback runs.
                mDialog.dismiss();
            }
        });
        // display icon or hide if not available
        if (iconDrawable != null) {
            this.mIconImg.setImageDrawable(iconDrawable);
        } else {
            // GONE rather than INVISIBLE, so the layout closes up the space when no icon is
            // supplied.
            this.mIconImg.setVisibility(View.GONE);
        }
    }

    /**
     * Method used to set size and bold-ness of msg1 text
     * @param sizeInSP -- size for text in sp
     * @param isBold -- boolean flag used to determine if text should be bolded
     */
    public void setTextMsg1Props(int sizeInSP, boolean isBold) {
        setTextSize(mMsg1Txt, sizeInSP, isBold);
    }
    /**
     * Method used to set size and bold-ness of msg2 text
     * @param sizeInSP -- size for text in sp
     * @param isBold -- boolean flag used to determine if text should be bolded
     */
    public void setTextMsg2Props(int sizeInSP, boolean isBold) {
        setTextSize(mMsg2Txt, sizeInSP, isBold);
    }
    /**
     * Method used to set size and bold-ness of msg3 text
     * @param sizeInSP -- size for text in sp
     * @param isBold -- boolean flag used to determine if text should be bolded
     */
    public void setTextMsg3Props(int sizeInSP, boolean isBold) {
        setTextSize(mMsg3Txt, sizeInSP, isBold);
    }
    /**
     * Method used to set size and bold-ness of msg4 text
     * @param sizeInSP -- size for text in sp
     * @param isBold -- boolean flag used to determine if text should be bolded
     */
    public void setTextMsg4Props(int sizeInSP, boolean isBold) {
        setTextSize(mMsg4Txt, sizeInSP, isBold);
    }
    /**
     * Method used to set size and bold-ness of the specified text
     * @param textView
     * @param sizeInSP -- size for text in sp
     * @param isBold -- boolean flag used to determine if text should be bolded
     */
    private void setTextSize(TextView textView, int sizeInSP, boolean isBold) {
        // The size is read as sp, so it scales with the user's font-size setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,sizeInSP);
        if (isBold) {
            // Keeps the current font family and adds bold.
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        } else {
            // Typeface.create is needed to drop bold, because passing the current bold typeface
            // with style NORMAL leaves it bold.
            textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
        }
    }

    /**
     * Method used to set text for each text view
     * @param title
     * @param msg1
     * @param msg2
     * @param msg3
     * @param msg4
     */
    public void setText(String title, String msg1, String msg2, String msg3, String msg4){
        updateTextView(mTitleTxt, title);
        updateTextView(mMsg1Txt, msg1);
        updateTextView(mMsg2Txt, msg2);
        updateTextView(mMsg3Txt, msg3);
        updateTextView(mMsg4Txt, msg4);
    }
}
