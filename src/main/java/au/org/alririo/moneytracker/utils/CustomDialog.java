/*
 * Base class for the app's dialogs: a subclass's initialise builds mDialog, binds its views
 * through ButterKnife into mUnbinder, and keeps the context, view and callback. The shared helpers
 * then show the dialog on a transparent background, toggle text views by content, and release the
 * bindings.
 */
package au.org.alririo.moneytracker.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import au.org.alririo.moneytracker.interfaces.CustomDialogCallback;

import butterknife.Unbinder;

public abstract class CustomDialog {

    protected Dialog mDialog;
    protected Unbinder mUnbinder;
    protected Context mContext;

    protected View mView;
    protected CustomDialogCallback mCallback;

    protected abstract void initialise(Context context, String negButtonTxt, String posButtonTxt,
                                       String subTitle, CustomDialogCallback callback,
                                       Drawable icon, boolean isCancelable,
                                       boolean showDontAskAgain, String dontAskAgainTag, boolean ctaTop);

    /**
     * Shows the view only when msg has text; a null or empty message collapses it with GONE, so it
     * takes no layout space.
     */
    protected void updateTextView(TextView textView, String msg) {

        if (msg != null && !TextUtils.isEmpty(msg)) {
            textView.setText(msg);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * mUnbinder is cleared after unbinding, so calling cleanup a second time does nothing.
     */
    protected void cleanup() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * Requires initialise to have set mDialog. The window background is made transparent before
     * showing, so only the inflated layout's own background is visible.
     */
    public void show() {
        mDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        mDialog.show();
    }

}
