/*
 * Binds OnboardingActivity's pager and next button to the layout, wires the button to
 * onClickNextBtn, and clears the fields and the listener on unbind. The pager view must be a
 * ViewPager and the button a Button, or the casts fail during ButterKnife.bind.
 */
package au.org.alririo.moneytracker.activities;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import au.org.alririo.moneytracker.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OnboardingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OnboardingActivity target;

  private View nextBtnView;

  public OnboardingActivity_ViewBinding(OnboardingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnboardingActivity_ViewBinding(final OnboardingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_pager, "field 'mPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.activity_onboarding_next_btn, "field 'mNextBtn' and method 'onClickNextBtn'");
    target.mNextBtn = Utils.castView(view, R.id.activity_onboarding_next_btn, "field 'mNextBtn'", Button.class);
    nextBtnView = view;
    // Debouncing drops a second tap that arrives before the first is handled, so one double tap
    // does not advance two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNextBtn();
      }
    });
  }

  @Override
  public void unbind() {
    OnboardingActivity target = this.target;
    // A second unbind throws here; clearing target first is what makes this check hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mNextBtn = null;

    nextBtnView.setOnClickListener(null);
    nextBtnView = null;

    super.unbind();
  }
}
