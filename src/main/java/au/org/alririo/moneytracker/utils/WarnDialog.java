/*
 * Builds a warning dialog with a title, two message lines, an icon, a positive button, an optional
 * negative button and an optional don't-ask-again checkbox. Both constructors go straight to
 * initialise, which creates the dialog, inflates its layout, binds the annotated view fields
 * through ButterKnife and wires the buttons; setText then fills in the wording. Each button
 * dismisses the dialog, reports the checkbox state to the callback and calls cleanup. The stored
 * don't-ask tag can be read or replaced, and setValueBooleanSecure writes a flag to the
 * application's preferences.
 */
package au.org.alririo.moneytracker.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import au.org.alririo.moneytracker.MainApplication;
import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.interfaces.CustomDialogCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

public class WarnDialog extends CustomDialog {

    private boolean mCheckboxToggle;
    private boolean mShowDontAskAgain;
    private String mDialogBoxDontAskAgainTag;

    @BindView(R.id.dlg_warn_title_txt)
    TextView mTitleTxt;

    @BindView(R.id.dlg_warn_msg1_txt)
    TextView mMsg1Txt;

    @BindView(R.id.dlg_warn_msg2_txt)
    TextView mMsg2Txt;

    @BindView(R.id.dlg_warn_dontask_cb)
    CheckBox mDontAskCb;

    @BindView(R.id.dlg_warn_pos_btn)
    Button mPosButton;

    @BindView(R.id.dlg_warn_neg_btn)
    Button mNegButton;

    @BindView(R.id.dlg_warn_icon_img)
    ImageView mIconImg;


    /**
     * Single-button form: the negative text is null, so the negative button is hidden and
     * disabled.
     */
    public WarnDialog(Context context, String buttonText, final CustomDialogCallback callback, Drawable icon, boolean cancelable, boolean  showDontAskAgain, String dontAskAgainTag) {
        initialise(context, null, buttonText, null, callback, icon, cancelable, showDontAskAgain, dontAskAgainTag, false);
    }

    public WarnDialog(Context context, String negButtonText,  String posButtonText, final CustomDialogCallback callback, Drawable icon, boolean cancelable, boolean  showDontAskAgain, String dontAskAgainTag) {
        initialise(context, negButtonText, posButtonText, null, callback, icon, cancelable, showDontAskAgain, dontAskAgainTag, false);
    }

    @Override
    protected void initialise(
            Context context,
            String negButtonText,
            String posButtonText,
            String extraButtonText,
            final CustomDialogCallback callback,
            Drawable icon,
            boolean cancelable,
            boolean showDontAskAgain,
            String dontAskAgainTag,
            boolean dismissAfterAction) {
        this.mContext = context;
        this.mCallback = callback;
        this.mShowDontAskAgain = showDontAskAgain;
        this.mDialogBoxDontAskAgainTag = dontAskAgainTag;

        mDialog = new Dialog(mContext, R.style.Theme_AppCompat_Light_Dialog_Alert);
        mView = LayoutInflater.from(context).inflate(R.layout.dlg_warn, null);
        mDialog.setContentView(mView);
        // Binding must come after the layout is inflated and before any field below is used, since
        // the view fields stay unset until it runs.
        mUnbinder = ButterKnife.bind(this, mView);

        mPosButton.setText(posButtonText);

        mPosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss runs before the callback, which gets the checkbox state; cleanup runs
                // last, after the callback has read it.
                mDialog.dismiss();
                mCallback.onClickPositiveBtn(mDontAskCb.isChecked());
                cleanup();
            }
        });

        if (negButtonText != null) {
            mNegButton.setText(negButtonText);
            mNegButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                    mCallback.onClickNegativeBtn(mDontAskCb.isChecked());
                    cleanup();
                }
            });

        } else {
            // No negative text means the button is disabled, removed from layout with GONE and
            // left without a listener.
            mNegButton.setEnabled(false);
            mNegButton.setVisibility(View.GONE);
            mNegButton.setOnClickListener(null);
        }

        mDialog.setCancelable(cancelable);

        // Cancelling, possible only when cancelable is true, just dismisses the dialog; no
        // callback method is invoked.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mDialog.dismiss();
            }
        });

        // Only the Khmer language code selects the battambang font family for the checkbox; all
        // other languages use the regular opensans family.
        if (Locale.getDefault().getLanguage().equals(new Locale("km").getLanguage())) {
            mDontAskCb.setTypeface(ResourcesCompat.getFont(context, R.font.battambang_family));
        } else {
            mDontAskCb.setTypeface(ResourcesCompat.getFont(context, R.font.opensans_reg_family));
        }
        if (!mShowDontAskAgain) { mDontAskCb.setVisibility(View.GONE); }

        mIconImg.setImageDrawable(icon);

    }

    /**
     * Stores the value as the string "true" or "false" under the given key.
     */
    public void setValueBooleanSecure(String key, boolean value) {
        MainApplication.getInstance().getPreferences(mContext).put(key, String.valueOf(value));
    }

    public void setText(String title, String msg1, String msg2) {
        mTitleTxt.setText(title);
        updateTextView(mMsg1Txt, msg1);
        updateTextView(mMsg2Txt, msg2);
    }


    public String getDontAskTag() {
        return mDialogBoxDontAskAgainTag;
    }

    public void setDontAskTag(String tag) {
        this.mDialogBoxDontAskAgainTag = tag;
    }

}
