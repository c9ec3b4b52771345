/*
 * Builds and shows a welcome dialog from the dlg_welcome_notification layout and reports the
 * user's button choice to a CustomDialogCallback. The constructor inflates the layout, binds the
 * button and text fields through ButterKnife, and sets up both button listeners. Callers then use
 * setText and show. Either button calls the callback, unbinds the fields and dismisses the dialog,
 * so the bound fields are null after a click and setText must not be called then.
 */
package au.org.alririo.moneytracker.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.interfaces.CustomDialogCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

public class WelcomeNotificationDialog {

    private Context mContext;
    private Dialog mDialog;
    private View mView;
    private Unbinder mUnbinder;
    private CustomDialogCallback mCallback;
    @BindView(R.id.dlg_warn_pos_btn) Button mPosButton;
    @BindView(R.id.dlg_warn_neg_btn) Button mNegButton;
    @BindView(R.id.dlg_warn_title_txt) TextView mWelcomeUserTxt;
    @BindView(R.id.dlg_warn_msg1_txt) TextView mMsg1Txt;

    public WelcomeNotificationDialog(Context context, CustomDialogCallback callback, boolean cancelable) {
        mContext = context;
        mCallback = callback;
        mDialog = new Dialog(mContext, R.style.Theme_AppCompat_Light_Dialog_Alert);
        mView = LayoutInflater.from(context).inflate(R.layout.dlg_welcome_notification, null);
        mDialog.setContentView(mView);
        // Binding has to come after setContentView and before the listeners are set, because
        // mPosButton and mNegButton stay null until this call fills them.
        mUnbinder = ButterKnife.bind(this, mView);
        mPosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons pass false to the callback.
                mCallback.onClickPositiveBtn(false);
                cleanup();
                mDialog.dismiss();
            }
        });
        mNegButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.onClickNegativeBtn(false);
                cleanup();
                mDialog.dismiss();
            }
        });
        // With cancelable false, back presses and touches outside do not close the dialog, so only
        // the two buttons dismiss it; a cancel leaves the callback uncalled and the fields bound.
        mDialog.setCancelable(cancelable);
    }

    public void setText(String s) {
        mWelcomeUserTxt.setText(s);
    }

    private void cleanup() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public void show() {
        if (mDialog.getWindow() != null) {
            // A transparent decor background means only the inflated layout's own background is
            // drawn, not the theme's window background.
            mDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        }
        mDialog.show();
    }

}
