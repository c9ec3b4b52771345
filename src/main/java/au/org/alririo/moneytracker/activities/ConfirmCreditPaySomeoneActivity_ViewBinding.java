/*
 * Finds each view of the pay-someone confirmation screen by resource id and stores it in the
 * matching field of ConfirmCreditPaySomeoneActivity, then clears those fields again on unbind.
 * Construction lets the base binding run first, then fills every field from the same source view.
 * Unbind reverses this, clearing this class's fields before handing over to the base. A non-null
 * target marks the binding as live, so unbind may succeed only once per construction.
 */
package au.org.alririo.moneytracker.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.utils.CustomAutoCompleteEditText;

import butterknife.internal.Utils;

public class ConfirmCreditPaySomeoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; unbind reads null here as a sign it has already
   * run.
   */
  private ConfirmCreditPaySomeoneActivity target;

  /**
   * The window's decor view becomes the search root, so the activity's content view must already
   * be set, otherwise the required lookups below fail.
   */
  public ConfirmCreditPaySomeoneActivity_ViewBinding(ConfirmCreditPaySomeoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmCreditPaySomeoneActivity_ViewBinding(ConfirmCreditPaySomeoneActivity target,
      View source) {
    // The base binding gets the same target and source and runs before any field of this class is
    // assigned.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is not found under source or
    // the view is not of the given class, and the quoted field name appears in that message.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.activity_conf_pay_someone_root_lyt, "field 'mRootView'", RelativeLayout.class);
    target.mAmountTxt = Utils.findRequiredViewAsType(source, R.id.activity_conf_pay_someone_amount_txt, "field 'mAmountTxt'", TextView.class);
    target.mAltAmountTxt = Utils.findRequiredViewAsType(source, R.id.activity_conf_pay_someone_alt_amount_txt, "field 'mAltAmountTxt'", TextView.class);
    target.mPaySomeoneTypeTxt = Utils.findRequiredViewAsType(source, R.id.activity_conf_pay_someone_type_txt, "field 'mPaySomeoneTypeTxt'", TextView.class);
    target.mCatIcon = Utils.findRequiredViewAsType(source, R.id.activity_conf_pay_someone_icon_img, "field 'mCatIcon'", ImageView.class);
    target.mNotesEditText = Utils.findRequiredViewAsType(source, R.id.activity_conf_pay_someone_note_et, "field 'mNotesEditText'", EditText.class);
    target.mSelectCreditRecordsBtn = Utils.findRequiredViewAsType(source, R.id.activity_conf_pay_someone_select_record_btn, "field 'mSelectCreditRecordsBtn'", Button.class);
    target.mStartOverLyt = Utils.findRequiredViewAsType(source, R.id.activity_conf_pay_someone_start_over_lyt, "field 'mStartOverLyt'", LinearLayout.class);
    target.mStartOverBtn = Utils.findRequiredViewAsType(source, R.id.activity_conf_pay_someone_start_over_btn, "field 'mStartOverBtn'", Button.class);
    target.mDoneBtn = Utils.findRequiredViewAsType(source, R.id.activity_conf_pay_someone_done_btn, "field 'mDoneBtn'", Button.class);
    target.mWhoLabelTxt = Utils.findRequiredViewAsType(source, R.id.activity_conf_pay_someone_who_lbl_txt, "field 'mWhoLabelTxt'", TextView.class);
    target.mEnterWhoLyt = Utils.findRequiredViewAsType(source, R.id.activity_conf_pay_someone_who_lyt, "field 'mEnterWhoLyt'", LinearLayout.class);
    target.mWhoEt = Utils.findRequiredViewAsType(source, R.id.activity_conf_pay_someone_name_et, "field 'mWhoEt'", CustomAutoCompleteEditText.class);
    target.mWhoErrTxt = Utils.findRequiredViewAsType(source, R.id.activity_conf_pay_someone_who_error_txt, "field 'mWhoErrTxt'", TextView.class);
    target.mSelectRecLyt = Utils.findRequiredViewAsType(source, R.id.activity_conf_pay_someone_select_record_lyt, "field 'mSelectRecLyt'", LinearLayout.class);
    // These five ids carry a different prefix from the rest but are searched in the same source
    // tree, so the screen's layout must contain views with these ids as well.
    target.mIconImg = Utils.findRequiredViewAsType(source, R.id.trans_itm_icon_img, "field 'mIconImg'", ImageView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.trans_itm_person_txt, "field 'mNameTxt'", TextView.class);
    target.mCredRecAmountTxt = Utils.findRequiredViewAsType(source, R.id.trans_itm_amount_txt, "field 'mCredRecAmountTxt'", TextView.class);
    target.mDateTxt = Utils.findRequiredViewAsType(source, R.id.trans_itm_date_txt, "field 'mDateTxt'", TextView.class);
    target.mDescTxt = Utils.findRequiredViewAsType(source, R.id.trans_itm_desc_txt, "field 'mDescTxt'", TextView.class);
    target.mSelectedRecLyt = Utils.findRequiredViewAsType(source, R.id.activity_conf_pay_someone_selected_rec_lyt, "field 'mSelectedRecLyt'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConfirmCreditPaySomeoneActivity target = this.target;
    // A second call to unbind ends here with an exception, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind sees null and fails fast.
    this.target = null;

    target.mRootView = null;
    target.mAmountTxt = null;
    target.mAltAmountTxt = null;
    target.mPaySomeoneTypeTxt = null;
    target.mCatIcon = null;
    target.mNotesEditText = null;
    target.mSelectCreditRecordsBtn = null;
    target.mStartOverLyt = null;
    target.mStartOverBtn = null;
    target.mDoneBtn = null;
    target.mWhoLabelTxt = null;
    target.mEnterWhoLyt = null;
    target.mWhoEt = null;
    target.mWhoErrTxt = null;
    target.mSelectRecLyt = null;
    target.mIconImg = null;
    target.mNameTxt = null;
    target.mCredRecAmountTxt = null;
    target.mDateTxt = null;
    target.mDescTxt = null;
    target.mSelectedRecLyt = null;

    // The base unbind runs last, the mirror of construction, where the base bound first.
    super.unbind();
  }
}
