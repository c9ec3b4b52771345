/*
 * Builds and shows a dialog from the dlg_starting_cash_on_hand layout, with two fixed messages and
 * two buttons. The constructor inflates the layout, binds its views with ButterKnife and wires the
 * buttons, so show() can be called as soon as it returns. Each button reports to the
 * CustomDialogCallback with false, unbinds the views and dismisses the dialog. Cancelling by back
 * press or outside touch, when allowed, calls neither callback method.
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

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class UpdateCashOnHandDialog {
    private Context mContext;
    private Dialog mDialog;
    private View mView;
    private Unbinder mUnbinder;

    @BindView(R.id.dlg_warn_msg1_txt)
    TextView mMsg1Txt;

    @BindView(R.id.dlg_warn_msg2_txt)
    TextView mMsg2Txt;

    @BindView(R.id.dlg_warn_pos_btn)
    Button mPosButton;

    @BindView(R.id.dlg_warn_neg_btn)
    Button mNegButton;

    private CustomDialogCallback mCallback;


    public UpdateCashOnHandDialog(Context context, final CustomDialogCallback callback, boolean cancelable) {
        this.mContext = context;
        this.mCallback = callback;
        mDialog = new Dialog(mContext, R.style.Theme_AppCompat_Light_Dialog_Alert);
        mView = LayoutInflater.from(context).inflate(R.layout.dlg_starting_cash_on_hand, null);
        mDialog.setContentView(mView);
        // Binding must come before the text and listener setup below, which rely on the injected
        // fields being set.
        mUnbinder = ButterKnife.bind(this, mView);

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        String userName = "";
        if ((user != null) && (user.getDisplayName() != null) && (user.getDisplayName().trim().length() > 0)) {
            userName = user.getDisplayName().trim();
        }

        mMsg1Txt.setText(mContext.getString(R.string.text_before_you_record));
        mMsg2Txt.setText(mContext.getString(R.string.text_calc_summary));

        mPosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onClickPositiveBtn(false);
                // Unbinding runs before dismissal, and cleanup nulls the Unbinder so a second
                // unbind is skipped.
                cleanup();
                mDialog.dismiss();
            }
        });

        mNegButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onClickNegativeBtn(false);
                cleanup();
                mDialog.dismiss();
            }
        });

        // Set last. With false, back press and outside touches cannot close the dialog, so only
        // the buttons close it.
        mDialog.setCancelable(cancelable);
    }

    private void cleanup() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public void show() {
        // A transparent decor background lets the layout's own background show through; getWindow
        // can return null, hence the check.
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        }
        mDialog.show();
    }
}
