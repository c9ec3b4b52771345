/*
 * Binds the views of the money-in category screen to fields of a ChooseCatMoneyInActivity, and
 * releases them again. The one-argument constructor uses the activity's window decor view as the
 * root and passes it to the two-argument constructor. That constructor lets the base binding
 * attach its own views first, then looks up eight button-and-label pairs and a title label by
 * resource id. unbind nulls those fields and the stored target, then hands over to the base
 * unbind, so each binding can be released only once.
 */
package au.org.alririo.moneytracker.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;

import butterknife.internal.Utils;

public class ChooseCatMoneyInActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private ChooseCatMoneyInActivity target;

  public ChooseCatMoneyInActivity_ViewBinding(ChooseCatMoneyInActivity target) {
    // The decor view spans the whole window, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseCatMoneyInActivity_ViewBinding(ChooseCatMoneyInActivity target, View source) {
    // Base views are bound before this class's own fields.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view is not the given type, and the quoted
    // field name appears in that error.
    target.mCatItem1Btn = Utils.findRequiredViewAsType(source, R.id.activity_mi_cat_item1_btn, "field 'mCatItem1Btn'", ImageButton.class);
    target.mCatItem1Txt = Utils.findRequiredViewAsType(source, R.id.activity_mi_cat_item1_txt, "field 'mCatItem1Txt'", TextView.class);
    target.mCatItem2Btn = Utils.findRequiredViewAsType(source, R.id.activity_mi_cat_item2_btn, "field 'mCatItem2Btn'", ImageButton.class);
    target.mCatItem2Txt = Utils.findRequiredViewAsType(source, R.id.activity_mi_cat_item2_txt, "field 'mCatItem2Txt'", TextView.class);
    target.mCatItem3Btn = Utils.findRequiredViewAsType(source, R.id.activity_mi_cat_item3_btn, "field 'mCatItem3Btn'", ImageButton.class);
    target.mCatItem3Txt = Utils.findRequiredViewAsType(source, R.id.activity_mi_cat_item3_txt, "field 'mCatItem3Txt'", TextView.class);
    target.mCatItem4Btn = Utils.findRequiredViewAsType(source, R.id.activity_mi_cat_item4_btn, "field 'mCatItem4Btn'", ImageButton.class);
    target.mCatItem4Txt = Utils.findRequiredViewAsType(source, R.id.activity_mi_cat_item4_txt, "field 'mCatItem4Txt'", TextView.class);
    target.mCatItem5Btn = Utils.findRequiredViewAsType(source, R.id.activity_mi_cat_item5_btn, "field 'mCatItem5Btn'", ImageButton.class);
    target.mCatItem5Txt = Utils.findRequiredViewAsType(source, R.id.activity_mi_cat_item5_txt, "field 'mCatItem5Txt'", TextView.class);
    target.mCatItem6Btn = Utils.findRequiredViewAsType(source, R.id.activity_mi_cat_item6_btn, "field 'mCatItem6Btn'", ImageButton.class);
    target.mCatItem6Txt = Utils.findRequiredViewAsType(source, R.id.activity_mi_cat_item6_txt, "field 'mCatItem6Txt'", TextView.class);
    target.mCatItem7Btn = Utils.findRequiredViewAsType(source, R.id.activity_mi_cat_item7_btn, "field 'mCatItem7Btn'", ImageButton.class);
    target.mCatItem7Txt = Utils.findRequiredViewAsType(source, R.id.activity_mi_cat_item7_txt, "field 'mCatItem7Txt'", TextView.class);
    target.mCatItem8Btn = Utils.findRequiredViewAsType(source, R.id.activity_mi_cat_item8_btn, "field 'mCatItem8Btn'", ImageButton.class);
    target.mCatItem8Txt = Utils.findRequiredViewAsType(source, R.id.activity_mi_cat_item8_txt, "field 'mCatItem8Txt'", TextView.class);
    target.mCatTitleTxt = Utils.findRequiredViewAsType(source, R.id.activity_mi_cat_title_txt, "field 'mCatTitleTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseCatMoneyInActivity target = this.target;
    // A second unbind throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCatItem1Btn = null;
    target.mCatItem1Txt = null;
    target.mCatItem2Btn = null;
    target.mCatItem2Txt = null;
    target.mCatItem3Btn = null;
    target.mCatItem3Txt = null;
    target.mCatItem4Btn = null;
    target.mCatItem4Txt = null;
    target.mCatItem5Btn = null;
    target.mCatItem5Txt = null;
    target.mCatItem6Btn = null;
    target.mCatItem6Txt = null;
    target.mCatItem7Btn = null;
    target.mCatItem7Txt = null;
    target.mCatItem8Btn = null;
    target.mCatItem8Txt = null;
    target.mCatTitleTxt = null;

    // The base class is released last, the reverse of the constructor's order.
    super.unbind();
  }
}
