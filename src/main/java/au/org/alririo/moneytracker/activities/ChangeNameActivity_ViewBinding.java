/*
 * Binds the change-name screen's update button, name field and error text, and sends clicks on the
 * button to onClickUpdateBtn. The button view is also kept in updateBtnView so that unbind can
 * remove its listener before the base clears the toolbar fields.
 */
package au.org.alririo.moneytracker.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.utils.CustomEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangeNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangeNameActivity target;

  private View updateBtnView;

  public ChangeNameActivity_ViewBinding(ChangeNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeNameActivity_ViewBinding(final ChangeNameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Looked up once as a plain view and then cast for the field, because the same view also
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.activity_change_name_btn, "field 'mUpdateBtn' and method 'onClickUpdateBtn'");
    target.mUpdateBtn = Utils.castView(view, R.id.activity_change_name_btn, "field 'mUpdateBtn'", Button.class);
    updateBtnView = view;
    // The debouncing listener drops a click that comes right after another one, on top of the
    // activity disabling the button during the request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpdateBtn();
      }
    });
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.activity_change_name_et, "field 'mNameEt'", CustomEditText.class);
    target.mErrorTxt = Utils.findRequiredViewAsType(source, R.id.activity_change_name_error_txt, "field 'mErrorTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUpdateBtn = null;
    target.mNameEt = null;
    target.mErrorTxt = null;

    // The anonymous listener holds the activity, so it is detached here as well as the fields
    // being cleared.
    updateBtnView.setOnClickListener(null);
    updateBtnView = null;

    super.unbind();
  }
}
