/*
 * Binds one title text and sixteen numbered image-button and label pairs from a layout into fields
 * of an activity, and later releases them. Construction first lets the base binding attach its own
 * views, then looks up each view here by resource ID and stores it straight into the matching
 * activity field. The only state kept is the activity reference; unbind may run once, after which
 * that reference and every field set here are null again, so the activity must not touch these
 * views afterwards.
 */
package au.org.alririo.moneytracker.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;

import butterknife.internal.Utils;

public class ChooseSubCatMoneyInActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound; set in the constructor and cleared by unbind, and its null value is
   * how a repeated unbind is detected.
   */
  private ChooseSubCatMoneyInActivity target;

  /**
   * Uses the window's decor view as the search root, so the whole window is searched and the
   * activity's content view must already be set, otherwise the required lookups below fail.
   */
  public ChooseSubCatMoneyInActivity_ViewBinding(ChooseSubCatMoneyInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseSubCatMoneyInActivity_ViewBinding(ChooseSubCatMoneyInActivity target, View source) {
    // Runs the base binding first, so views handled by the base class are bound before this
    // screen's own views.
    super(target, source);

    // Kept so unbind can later reach the same activity and clear the fields assigned below.
    this.target = target;

    // Each lookup finds the view by ID under source and casts it to the given type; a missing view
    // or a wrong type raises an exception whose message uses the quoted field description. The
    // fields are assigned directly from this class, so they cannot be private in the activity.
    target.mSubCatInstrTxt = Utils.findRequiredViewAsType(source, R.id.activity_mo_subcat_title_txt, "field 'mSubCatInstrTxt'", TextView.class);
    // Pairs 1 to 16 each bind an image button and its label, for example item 3 takes
    // activity_mo_subcat_item3_btn and activity_mo_subcat_item3_txt; a new pair needs both a line
    // here and a matching line in unbind.
    target.mCatItem1Btn = Utils.findRequiredViewAsType(source, R.id.activity_mo_subcat_item1_btn, "field 'mCatItem1Btn'", ImageButton.class);
    target.mCatItem1Txt = Utils.findRequiredViewAsType(source, R.id.activity_mo_subcat_item1_txt, "field 'mCatItem1Txt'", TextView.class);
    target.mCatItem2Btn = Utils.findRequiredViewAsType(source, R.id.activity_mo_subcat_item2_btn, "field 'mCatItem2Btn'", ImageButton.class);
    target.mCatItem2Txt = Utils.findRequiredViewAsType(source, R.id.activity_mo_subcat_item2_txt, "field 'mCatItem2Txt'", TextView.class);
    target.mCatItem3Btn = Utils.findRequiredViewAsType(source, R.id.activity_mo_subcat_item3_btn, "field 'mCatItem3Btn'", ImageButton.class);
    target.mCatItem3Txt = Utils.findRequiredViewAsType(source, R.id.activity_mo_subcat_item3_txt, "field 'mCatItem3Txt'", TextView.class);
    target.mCatItem4Btn = Utils.findRequiredViewAsType(source, R.id.activity_mo_subcat_item4_btn, "field 'mCatItem4Btn'", ImageButton.class);
    target.mCatItem4Txt = Utils.findRequiredViewAsType(source, R.id.activity_mo_subcat_item4_txt, "field 'mCatItem4Txt'", TextView.class);
    target.mCatItem5Btn = Utils.findRequiredViewAsType(source, R.id.activity_mo_subcat_item5_btn, "field 'mCatItem5Btn'", ImageButton.class);
    target.mCatItem5Txt = Utils.findRequiredViewAsType(source, R.id.activity_mo_subcat_item5_txt, "field 'mCatItem5Txt'", TextView.class);
    target.mCatItem6Btn = Utils.findRequiredViewAsType(source, R.id.activity_mo_subcat_item6_btn, "field 'mCatItem6Btn'", ImageButton.class);
    target.mCatItem6Txt = Utils.findRequiredViewAsType(source, R.id.activity_mo_subcat_item6_txt, "field 'mCatItem6Txt'", TextView.class);
    target.mCatItem7Btn = Utils.findRequiredViewAsType(source, R.id.activity_mo_subcat_item7_btn, "field 'mCatItem7Btn'", ImageButton.class);
    target.mCatItem7Txt = Utils.findRequiredViewAsType(source, R.id.activity_mo_subcat_item7_txt, "field 'mCatItem7Txt'", TextView.class);
    target.mCatItem8Btn = Utils.findRequiredViewAsType(source, R.id.activity_mo_subcat_item8_btn, "field 'mCatItem8Btn'", ImageButton.class);
    target.mCatItem8Txt = Utils.findRequiredViewAsType(source, R.id.activity_mo_subcat_item8_txt, "field 'mCatItem8Txt'", TextView.class);
    target.mCatItem9Btn = Utils.findRequiredViewAsType(source, R.id.activity_mo_subcat_item9_btn, "field 'mCatItem9Btn'", ImageButton.class);
    target.mCatItem9Txt = Utils.findRequiredViewAsType(source, R.id.activity_mo_subcat_item9_txt, "field 'mCatItem9Txt'", TextView.class);
    target.mCatItem10Btn = Utils.findRequiredViewAsType(source, R.id.activity_mo_subcat_item10_btn, "field 'mCatItem10Btn'", ImageButton.class);
    target.mCatItem10Txt = Utils.findRequiredViewAsType(source, R.id.activity_mo_subcat_item10_txt, "field 'mCatItem10Txt'", TextView.class);
    target.mCatItem11Btn = Utils.findRequiredViewAsType(source, R.id.activity_mo_subcat_item11_btn, "field 'mCatItem11Btn'", ImageButton.class);
    target.mCatItem11Txt = Utils.findRequiredViewAsType(source, R.id.activity_mo_subcat_item11_txt, "field 'mCatItem11Txt'", TextView.class);
    target.mCatItem12Btn = Utils.findRequiredViewAsType(source, R.id.activity_mo_subcat_item12_btn, "field 'mCatItem12Btn'", ImageButton.class);
    target.mCatItem12Txt = Utils.findRequiredViewAsType(source, R.id.activity_mo_subcat_item12_txt, "field 'mCatItem12Txt'", TextView.class);
    target.mCatItem13Btn = Utils.findRequiredViewAsType(source, R.id.activity_mo_subcat_item13_btn, "field 'mCatItem13Btn'", ImageButton.class);
    target.mCatItem13Txt = Utils.findRequiredViewAsType(source, R.id.activity_mo_subcat_item13_txt, "field 'mCatItem13Txt'", TextView.class);
    target.mCatItem14Btn = Utils.findRequiredViewAsType(source, R.id.activity_mo_subcat_item14_btn, "field 'mCatItem14Btn'", ImageButton.class);
    target.mCatItem14Txt = Utils.findRequiredViewAsType(source, R.id.activity_mo_subcat_item14_txt, "field 'mCatItem14Txt'", TextView.class);
    target.mCatItem15Btn = Utils.findRequiredViewAsType(source, R.id.activity_mo_subcat_item15_btn, "field 'mCatItem15Btn'", ImageButton.class);
    target.mCatItem15Txt = Utils.findRequiredViewAsType(source, R.id.activity_mo_subcat_item15_txt, "field 'mCatItem15Txt'", TextView.class);
    target.mCatItem16Btn = Utils.findRequiredViewAsType(source, R.id.activity_mo_subcat_item16_btn, "field 'mCatItem16Btn'", ImageButton.class);
    target.mCatItem16Txt = Utils.findRequiredViewAsType(source, R.id.activity_mo_subcat_item16_txt, "field 'mCatItem16Txt'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the reference to a local before the field is cleared, so the activity's fields can
    // still be reached below.
    ChooseSubCatMoneyInActivity target = this.target;
    // A second call finds target null and throws, so each binding can be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference assigned in the constructor, so the activity no longer holds
    // these views; this list must stay in step with those assignments.
    target.mSubCatInstrTxt = null;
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
    target.mCatItem9Btn = null;
    target.mCatItem9Txt = null;
    target.mCatItem10Btn = null;
    target.mCatItem10Txt = null;
    target.mCatItem11Btn = null;
    target.mCatItem11Txt = null;
    target.mCatItem12Btn = null;
    target.mCatItem12Txt = null;
    target.mCatItem13Btn = null;
    target.mCatItem13Txt = null;
    target.mCatItem14Btn = null;
    target.mCatItem14Txt = null;
    target.mCatItem15Btn = null;
    target.mCatItem15Txt = null;
    target.mCatItem16Btn = null;
    target.mCatItem16Txt = null;

    // Base unbind runs last, after this class has cleared its own fields, the reverse of the
    // constructor, which bound the base views first.
    super.unbind();
  }
}
