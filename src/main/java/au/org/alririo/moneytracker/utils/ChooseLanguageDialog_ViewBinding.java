/*
 * ButterKnife binding for ChooseLanguageDialog. The constructor finds the four views by id in the
 * inflated layout and stores them in the dialog's package-visible fields; unbind clears them
 * again.
 */
package au.org.alririo.moneytracker.utils;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChooseLanguageDialog_ViewBinding implements Unbinder {
  private ChooseLanguageDialog target;

  public ChooseLanguageDialog_ViewBinding(ChooseLanguageDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the message names the field.
    target.mChooseLangPrimary = Utils.findRequiredViewAsType(source, R.id.dlg_choose_lang_title_txt, "field 'mChooseLangPrimary'", TextView.class);
    target.mChooseLangAlt = Utils.findRequiredViewAsType(source, R.id.dlg_choose_lang_alttitle_txt, "field 'mChooseLangAlt'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.dlg_choose_lang_radio_grp, "field 'mRadioGroup'", RadioGroup.class);
    target.mDoneButton = Utils.findRequiredViewAsType(source, R.id.dlg_choose_lang_done_btn, "field 'mDoneButton'", Button.class);
  }

  @Override
  public void unbind() {
    ChooseLanguageDialog target = this.target;
    // Unbinding works only once: the target is cleared first, so a second call throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChooseLangPrimary = null;
    target.mChooseLangAlt = null;
    target.mRadioGroup = null;
    target.mDoneButton = null;
  }
}
