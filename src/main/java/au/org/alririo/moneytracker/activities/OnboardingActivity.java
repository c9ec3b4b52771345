/*
 * Pages through the onboarding layouts with a ViewPager and a next button. PAGE_LAYOUTS drives the
 * page count, the fragment built for each position and the last-page check, so editing it changes
 * all three together. Both swiping and tapping next update the button label through the page
 * change listener. Tapping on the last page records FLD_ONBOARD_DONE and replaces this screen with
 * the welcome screen.
 */
package au.org.alririo.moneytracker.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.fragments.FragOnboarding;
import au.org.alririo.moneytracker.interfaces.ReturnHomeCallback;
import au.org.alririo.moneytracker.utils.Constants;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The first-run pages, swiped in a pager; the last one goes on to the welcome screen.
 */
public class OnboardingActivity extends BaseActivity implements ReturnHomeCallback {

    /**
     * The index is the pager position, so with three entries position 2 is the last page.
     */
    private static final int[] PAGE_LAYOUTS = {R.layout.frag_onboard_1, R.layout.frag_onboard_2, R.layout.frag_onboard_3};

    @BindView(R.id.activity_onboarding_pager) ViewPager mPager;
    @BindView(R.id.activity_onboarding_next_btn) Button mNextBtn;

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, OnboardingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        mUnbinder = ButterKnife.bind(this);
        baseInitialise(this, this);
        initialise();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.no_menu, menu);
        return true;
    }

    @Override
    protected void initialise() {
        mReturnHomeCallback = this;
        setStatusbarColour(R.color.white);

        // FragmentPagerAdapter keeps the pages it creates in the fragment manager, so getItem runs
        // only for a position that has no fragment yet.
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return FragOnboarding.newInstance(PAGE_LAYOUTS[position]);
            }

            @Override
            public int getCount() {
                return PAGE_LAYOUTS.length;
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three pages, position 2 gets the done label, and positions 0 and 1 get
                // next.
                mNextBtn.setText(position == PAGE_LAYOUTS.length - 1 ? R.string.text_done : R.string.text_next);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getApp().trackScreenView(this, "ONBOARDING");
    }

    @OnClick(R.id.activity_onboarding_next_btn)
    public void onClickNextBtn() {
        // From page 1 the next position is 2 and the pager moves. From page 2 it is 3, which is
        // not below the length of 3, so onboarding ends.
        int next = mPager.getCurrentItem() + 1;
        if (next < PAGE_LAYOUTS.length) {
            mPager.setCurrentItem(next);
        } else {
            // The flag is saved before this activity finishes and hands over to the welcome
            // screen.
            setValueBooleanSecure(Constants.FLD_ONBOARD_DONE, true);
            finish();
            startActivity(WelcomeActivity.createIntent(this));
            transitionContinue();
        }
    }

    @Override
    public void onReturnHome() {
        finish();
        transitionBack();
    }
}
