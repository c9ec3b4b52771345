/*
 * Connects ErrorActivity's two text fields and its back button to views in the layout, and undoes
 * that on unbind. ButterKnife.bind in onCreate builds this binding, and the Unbinder it returns is
 * kept in mUnbinder. The super constructor binds the base class fields first.
 */
package au.org.alririo.moneytracker.activities;

import android.view.View;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ErrorActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ErrorActivity target;

  private View backBtnView;

  public ErrorActivity_ViewBinding(ErrorActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ErrorActivity_ViewBinding(final ErrorActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.activity_error_title_txt, "field 'mTitleTxt'", TextView.class);
    target.mDescTxt = Utils.findRequiredViewAsType(source, R.id.activity_error_desc_txt, "field 'mDescTxt'", TextView.class);
    // Throws if the layout has no back button id; the quoted text names the handler in that error.
    view = Utils.findRequiredView(source, R.id.activity_error_back_btn, "method 'onClickBackBtn'");
    backBtnView = view;
    // The debouncing listener drops a quick second tap, so one double tap does not run
    // onClickBackBtn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackBtn();
      }
    });
  }

  @Override
  public void unbind() {
    ErrorActivity target = this.target;
    // A second unbind throws here. Clearing target on the next line is what makes this check hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTxt = null;
    target.mDescTxt = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;

    super.unbind();
  }
}
