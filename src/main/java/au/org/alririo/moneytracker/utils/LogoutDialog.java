/*
 * Builds the log-out confirmation dialog from its own layout, filling the CustomDialog base fields
 * mContext, mCallback, mDialog and mView. The constructor calls initialise at once, so the dialog
 * is fully built when constructed. Each button dismisses the dialog and then reports to the
 * callback with false. setTitle and setText fill the two text views afterwards through the base
 * updateTextView.
 */
package au.org.alririo.moneytracker.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.interfaces.CustomDialogCallback;

/*
 * Asks the user to confirm the log out: the negative button logs out, the positive one stays
 */
public class LogoutDialog extends CustomDialog {

    private TextView mTitleTxt;
    private TextView mMsgTxt;

    public LogoutDialog(Context context, String negButtonTxt, String posButtonTxt, Drawable iconDrawable,
                        CustomDialogCallback callback, boolean isCancelable) {
        initialise(context, negButtonTxt, posButtonTxt, null, callback, iconDrawable, isCancelable, false, null, false);
    }

    @Override
    protected void initialise(Context context, String negButtonTxt, String posButtonTxt, String subTitle,
                              CustomDialogCallback callback, Drawable iconDrawable, boolean isCancelable,
                              boolean flag, String fieldHint, boolean phoneFormat) {
        mContext = context;
        mCallback = callback;
        // The layout is inflated with no parent because setContentView attaches it to the dialog.
        mDialog = new Dialog(mContext, R.style.Theme_AppCompat_Light_Dialog_Alert);
        mView = LayoutInflater.from(context).inflate(R.layout.dlg_logout, null);
        mDialog.setContentView(mView);
        mDialog.setCancelable(isCancelable);

        // Kept as fields so setTitle and setText can fill them after construction.
        mTitleTxt = mView.findViewById(R.id.dlg_logout_title_txt);
        mMsgTxt = mView.findViewById(R.id.dlg_logout_msg_txt);

        Button posButton = mView.findViewById(R.id.dlg_logout_pos_btn);
        posButton.setText(posButtonTxt);
        posButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed first, so the dialog is already closed when the callback runs.
                mDialog.dismiss();
                mCallback.onClickPositiveBtn(false);
            }
        });

        Button negButton = mView.findViewById(R.id.dlg_logout_neg_btn);
        negButton.setText(negButtonTxt);
        negButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                mCallback.onClickNegativeBtn(false);
            }
        });

        ImageView iconImg = mView.findViewById(R.id.dlg_logout_icon_img);
        // Without an icon the image view is set to GONE, so it takes no space in the layout.
        if (iconDrawable != null) {
            iconImg.setImageDrawable(iconDrawable);
        } else {
            iconImg.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        updateTextView(mTitleTxt, title);
    }

    public void setText(String msg) {
        updateTextView(mMsgTxt, msg);
    }
}
