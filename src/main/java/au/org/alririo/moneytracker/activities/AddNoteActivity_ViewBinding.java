/*
 * Binds the add-note screen's views into the fields of an AddNoteActivity and clears them again.
 * The base binding runs first and fills the toolbar fields, then this class looks up fourteen
 * views by id under the given root and casts each one to its field's type. unbind must be called
 * once, after binding; it releases these fields before the base clears its own.
 */
package au.org.alririo.moneytracker.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.utils.CustomAutoCompleteEditText;
import au.org.alririo.moneytracker.utils.CustomEditText;

import butterknife.internal.Utils;

public class AddNoteActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddNoteActivity target;

  /**
   * With no root given, the search starts at the window's decor view, so any view in the
   * activity's content can be found.
   */
  public AddNoteActivity_ViewBinding(AddNoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddNoteActivity_ViewBinding(AddNoteActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required: an id missing from the layout, or a view of a different widget
    // type, makes binding throw, and the quoted field name appears in that error message.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.activity_trans_note_root_lyt, "field 'mRootView'", RelativeLayout.class);
    target.mAmountTxt = Utils.findRequiredViewAsType(source, R.id.activity_trans_note_amount_txt, "field 'mAmountTxt'", TextView.class);
    target.mAltAmountTxt = Utils.findRequiredViewAsType(source, R.id.activity_trans_note_alt_amount_txt, "field 'mAltAmountTxt'", TextView.class);
    target.mNoteEt = Utils.findRequiredViewAsType(source, R.id.activity_trans_note_et, "field 'mNoteEt'", CustomEditText.class);
    target.mOweEt = Utils.findRequiredViewAsType(source, R.id.activity_trans_note_owe_et, "field 'mOweEt'", CustomAutoCompleteEditText.class);
    target.mOweErrTxt = Utils.findRequiredViewAsType(source, R.id.activity_trans_note_owe_error_txt, "field 'mOweErrTxt'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.activity_trans_note_scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mDoneBtn = Utils.findRequiredViewAsType(source, R.id.activity_trans_note_done_btn, "field 'mDoneBtn'", Button.class);
    target.mCategoryTxt = Utils.findRequiredViewAsType(source, R.id.activity_trans_note_cat_txt, "field 'mCategoryTxt'", TextView.class);
    target.mSubCategoryTxt = Utils.findRequiredViewAsType(source, R.id.activity_trans_note_sub_cat_txt, "field 'mSubCategoryTxt'", TextView.class);
    target.mPayTypeTxt = Utils.findRequiredViewAsType(source, R.id.activity_trans_pay_type_txt, "field 'mPayTypeTxt'", TextView.class);
    target.mIconImg = Utils.findRequiredViewAsType(source, R.id.activity_trans_note_icon_img, "field 'mIconImg'", ImageView.class);
    target.mOweLyt = Utils.findRequiredViewAsType(source, R.id.activity_trans_note_owe_lyt, "field 'mOweLyt'", LinearLayout.class);
    target.mOweLabelTxt = Utils.findRequiredViewAsType(source, R.id.activity_trans_owes_lbl_txt, "field 'mOweLabelTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read and the field is cleared before anything else, so a second call finds
    // null and throws instead of clearing twice.
    AddNoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mAmountTxt = null;
    target.mAltAmountTxt = null;
    target.mNoteEt = null;
    target.mOweEt = null;
    target.mOweErrTxt = null;
    target.mScrollView = null;
    target.mDoneBtn = null;
    target.mCategoryTxt = null;
    target.mSubCategoryTxt = null;
    target.mPayTypeTxt = null;
    target.mIconImg = null;
    target.mOweLyt = null;
    target.mOweLabelTxt = null;

    // Base fields are cleared last, the reverse of the constructor, which bound them first.
    super.unbind();
  }
}
