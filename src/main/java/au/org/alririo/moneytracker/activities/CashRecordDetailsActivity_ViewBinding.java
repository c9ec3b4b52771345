/*
 * Connects the cash record details screen to its layout. The constructor looks up sixteen views by
 * id and assigns each to the matching activity field, so the activity can use them once
 * construction returns. unbind reverses this: it nulls the same sixteen fields and then hands over
 * to the superclass. It may run only once; a second call throws.
 */
package au.org.alririo.moneytracker.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.utils.CustomEditText;

import butterknife.internal.Utils;

public class CashRecordDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private CashRecordDetailsActivity target;

  public CashRecordDetailsActivity_ViewBinding(CashRecordDetailsActivity target) {
    // The window's decor view is the search root, so ids are looked up across the whole activity
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public CashRecordDetailsActivity_ViewBinding(CashRecordDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the id is missing or the
    // view is of another class, so a layout change that drops or retypes one of these views fails
    // here, when the screen is created.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.activity_cash_record_details_root_lyt, "field 'mRootView'", RelativeLayout.class);
    target.mDateTxt = Utils.findRequiredViewAsType(source, R.id.activity_cash_record_details_date_txt, "field 'mDateTxt'", TextView.class);
    target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.activity_cash_record_details_time_txt, "field 'mTimeTxt'", TextView.class);
    target.mCatIcon = Utils.findRequiredViewAsType(source, R.id.activity_cash_record_details_icon_img, "field 'mCatIcon'", ImageView.class);
    target.mCategoryTxt = Utils.findRequiredViewAsType(source, R.id.activity_cash_record_details_cat_txt, "field 'mCategoryTxt'", TextView.class);
    target.mSubCategoryTxt = Utils.findRequiredViewAsType(source, R.id.activity_cash_record_details_sub_cat_txt, "field 'mSubCategoryTxt'", TextView.class);
    target.mTransTypeTxt = Utils.findRequiredViewAsType(source, R.id.activity_cash_record_details_trans_type_txt, "field 'mTransTypeTxt'", TextView.class);
    target.mAmountTxt = Utils.findRequiredViewAsType(source, R.id.activity_cash_record_details_amount_txt, "field 'mAmountTxt'", TextView.class);
    target.mAltAmountTxt = Utils.findRequiredViewAsType(source, R.id.activity_cash_record_details_alt_amount_txt, "field 'mAltAmountTxt'", TextView.class);
    target.mNotesLyt = Utils.findRequiredViewAsType(source, R.id.activity_cash_record_details_notes_lyt, "field 'mNotesLyt'", RelativeLayout.class);
    target.mNotesEditText = Utils.findRequiredViewAsType(source, R.id.activity_cash_record_details_et, "field 'mNotesEditText'", CustomEditText.class);
    target.mNotesEtOpTxt = Utils.findRequiredViewAsType(source, R.id.activity_cash_record_details_et_op_txt, "field 'mNotesEtOpTxt'", TextView.class);
    target.mEditDeleteBtnLyt = Utils.findRequiredViewAsType(source, R.id.activity_cash_record_details_edit_delete_btn_lyt, "field 'mEditDeleteBtnLyt'", LinearLayout.class);
    target.mEditAmntBtn = Utils.findRequiredViewAsType(source, R.id.activity_cash_record_details_edit_amount_btn, "field 'mEditAmntBtn'", Button.class);
    target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.activity_cash_record_details_delete_btn, "field 'mDeleteBtn'", Button.class);
    target.mViewDoneBtn = Utils.findRequiredViewAsType(source, R.id.activity_cash_record_details_done_btn, "field 'mViewDoneBtn'", Button.class);
  }

  @Override
  public void unbind() {
    CashRecordDetailsActivity target = this.target;
    // target is cleared before the fields, so the check above already fails on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields by the activity gives a NullPointerException.
    target.mRootView = null;
    target.mDateTxt = null;
    target.mTimeTxt = null;
    target.mCatIcon = null;
    target.mCategoryTxt = null;
    target.mSubCategoryTxt = null;
    target.mTransTypeTxt = null;
    target.mAmountTxt = null;
    target.mAltAmountTxt = null;
    target.mNotesLyt = null;
    target.mNotesEditText = null;
    target.mNotesEtOpTxt = null;
    target.mEditDeleteBtnLyt = null;
    target.mEditAmntBtn = null;
    target.mDeleteBtn = null;
    target.mViewDoneBtn = null;

    // The superclass clears its own bindings last, after this class's fields.
    super.unbind();
  }
}
