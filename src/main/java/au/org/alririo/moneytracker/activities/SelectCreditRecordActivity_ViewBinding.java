/*
 * Binds the views of the select-credit-record screen into the activity's fields and later clears
 * them. The constructor lets the base class bind first, then looks up the root layout, title, skip
 * button and list by id; unbind nulls those fields before the base class unbinds.
 */
package au.org.alririo.moneytracker.activities;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.org.alririo.moneytracker.R;

import butterknife.internal.Utils;

public class SelectCreditRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SelectCreditRecordActivity target;

    public SelectCreditRecordActivity_ViewBinding(SelectCreditRecordActivity target) {
        // With no view given, the window's decor view serves as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public SelectCreditRecordActivity_ViewBinding(SelectCreditRecordActivity target, View source) {
        super(target, source);

        this.target = target;

        // The lookup fails rather than returning null when the id is absent or the view has
        // another type.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.activity_select_cred_rec_root_lyt, "field 'mRootView'", RelativeLayout.class);
        target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.activity_select_cred_rec_title_txt, "field 'mTitleTxt'", TextView.class);
        target.mSkipButton = Utils.findRequiredViewAsType(source, R.id.activity_select_cred_rec_skip_btn, "field 'mSkipButton'", Button.class);
        target.mCreditRv = Utils.findRequiredViewAsType(source, R.id.activity_select_cred_rec_rv, "field 'mCreditRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectCreditRecordActivity target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mRootView = null;
        target.mTitleTxt = null;
        target.mSkipButton = null;
        target.mCreditRv = null;

        // This class's fields are cleared before the base class clears its own.
        super.unbind();
    }
}
