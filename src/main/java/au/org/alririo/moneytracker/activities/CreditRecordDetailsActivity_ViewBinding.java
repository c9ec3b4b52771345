/*
 * Connects the credit record details screen to its layout. The constructor finds nineteen views by
 * id: the owed-name text and its label, date and time, amounts, category, the notes area, and the
 * delete, paid, done and edit-amount buttons. It stores each in the activity's field, so the
 * activity can use them once construction returns. unbind nulls the same nineteen fields and then
 * lets the superclass clear its own. A second unbind throws.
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

public class CreditRecordDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so unbind can reach the activity's fields; null afterwards.
   */
  private CreditRecordDetailsActivity target;

  public CreditRecordDetailsActivity_ViewBinding(CreditRecordDetailsActivity target) {
    // Searches from the window's decor view, so any view in the activity hierarchy can match.
    this(target, target.getWindow().getDecorView());
  }

  public CreditRecordDetailsActivity_ViewBinding(CreditRecordDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of another class throws an IllegalStateException naming the field, so
    // every one of these ids must exist in the screen's layout.
    target.mOwesNameTxt = Utils.findRequiredViewAsType(source, R.id.activity_record_details_owes_name_txt, "field 'mOwesNameTxt'", TextView.class);
    target.mDateTxt = Utils.findRequiredViewAsType(source, R.id.activity_record_details_date_txt, "field 'mDateTxt'", TextView.class);
    target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.activity_record_details_time_txt, "field 'mTimeTxt'", TextView.class);
    target.mAmountTxt = Utils.findRequiredViewAsType(source, R.id.activity_record_details_amount_txt, "field 'mAmountTxt'", TextView.class);
    target.mAltAmountTxt = Utils.findRequiredViewAsType(source, R.id.activity_record_details_alt_amount_txt, "field 'mAltAmountTxt'", TextView.class);
    target.mCategoryTxt = Utils.findRequiredViewAsType(source, R.id.activity_record_details_cat_txt, "field 'mCategoryTxt'", TextView.class);
    target.mSubCategoryTxt = Utils.findRequiredViewAsType(source, R.id.activity_record_details_sub_cat_txt, "field 'mSubCategoryTxt'", TextView.class);
    target.mCatIcon = Utils.findRequiredViewAsType(source, R.id.activity_record_details_icon_img, "field 'mCatIcon'", ImageView.class);
    target.mNotesEditText = Utils.findRequiredViewAsType(source, R.id.activity_record_details_et, "field 'mNotesEditText'", CustomEditText.class);
    target.mNotesEtOpTxt = Utils.findRequiredViewAsType(source, R.id.activity_record_details_et_op_txt, "field 'mNotesEtOpTxt'", TextView.class);
    target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.activity_record_details_edit_delete_btn, "field 'mDeleteBtn'", Button.class);
    target.mPaidBtn = Utils.findRequiredViewAsType(source, R.id.activity_record_details_paid_btn, "field 'mPaidBtn'", Button.class);
    target.mViewDoneBtn = Utils.findRequiredViewAsType(source, R.id.activity_record_details_done_btn, "field 'mViewDoneBtn'", Button.class);
    target.mEditAmntBtn = Utils.findRequiredViewAsType(source, R.id.activity_record_details_edit_amount_btn, "field 'mEditAmntBtn'", Button.class);
    // These ids come from a different id group than the rest, but they are looked up under the
    // same source and must be present just the same.
    target.mPayTypeTxt = Utils.findRequiredViewAsType(source, R.id.activity_trans_pay_type_txt, "field 'mPayTypeTxt'", TextView.class);
    target.mOwesLabelTxt = Utils.findRequiredViewAsType(source, R.id.activity_trans_owes_lbl_txt, "field 'mOwesLabelTxt'", TextView.class);
    target.mNotesLyt = Utils.findRequiredViewAsType(source, R.id.activity_record_details_notes_lyt, "field 'mNotesLyt'", RelativeLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.activity_record_details_root_lyt, "field 'mRootView'", RelativeLayout.class);
    target.mEditDeleteBtnLyt = Utils.findRequiredViewAsType(source, R.id.activity_record_edit_delete_btn_lyt, "field 'mEditDeleteBtnLyt'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CreditRecordDetailsActivity target = this.target;
    // Guards against clearing twice; clearing target first makes any later call fail this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity must not touch these fields after this point; each is null.
    target.mOwesNameTxt = null;
    target.mDateTxt = null;
    target.mTimeTxt = null;
    target.mAmountTxt = null;
    target.mAltAmountTxt = null;
    target.mCategoryTxt = null;
    target.mSubCategoryTxt = null;
    target.mCatIcon = null;
    target.mNotesEditText = null;
    target.mNotesEtOpTxt = null;
    target.mDeleteBtn = null;
    target.mPaidBtn = null;
    target.mViewDoneBtn = null;
    target.mEditAmntBtn = null;
    target.mPayTypeTxt = null;
    target.mOwesLabelTxt = null;
    target.mNotesLyt = null;
    target.mRootView = null;
    target.mEditDeleteBtnLyt = null;

    // Runs after this class's own fields are cleared.
    super.unbind();
  }
}
