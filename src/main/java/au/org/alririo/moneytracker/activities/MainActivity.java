/*
 * Hosts one fragment at a time in a content frame, switched by a bottom navigation bar that maps
 * the credit and history items to their fragments and anything else to daily money. createIntent
 * puts the item to open and the credit tab in the extras. initialise starts the database session,
 * reads those extras and selects the item. Selecting it runs the same listener that handles taps,
 * and that listener replaces the fragment. A logout result from a child screen replaces this
 * screen with the welcome screen.
 */
package au.org.alririo.moneytracker.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.fragments.FragCredit;
import au.org.alririo.moneytracker.fragments.FragDailyMoney;
import au.org.alririo.moneytracker.fragments.FragHistory;
import au.org.alririo.moneytracker.interfaces.ReturnHomeCallback;
import au.org.alririo.moneytracker.utils.BottomNavigationViewHelper;
import au.org.alririo.moneytracker.utils.Constants;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The home screen: a bottom navigation over daily money, credit and history.
 */
public class MainActivity extends BaseActivity implements ReturnHomeCallback {

    private static final String ARG_NAV_MENU_ID = "argNavMenuId";
    private static final String ARG_CREDIT_TAB = "argCreditTab";

    @BindView(R.id.activity_main_bottom_nav) BottomNavigationView mBottomNav;

    /**
     * Tab handed to FragCredit each time the credit item is selected; it stays TAB_ONE when the
     * intent lacks the extra.
     */
    private int mCreditTab = FragCredit.TAB_ONE;

    public static Intent createIntent(Activity activity) {
        // Default entry point: the daily money item, with the credit screen on TAB_ONE if the user
        // moves to it.
        return createIntent(activity, R.id.daily_money_nav_menu, FragCredit.TAB_ONE);
    }

    /**
     * @param navMenuId bottom navigation item to open, e.g. R.id.credit_nav_menu
     * @param tab tab of the credit screen to open: FragCredit.TAB_ONE (I am owed) or TAB_TWO (I owe)
     */
    public static Intent createIntent(Activity activity, int navMenuId, int tab) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_NAV_MENU_ID, navMenuId);
        bundle.putInt(ARG_CREDIT_TAB, tab);

        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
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

        // the fragments read the signed-in user's data from here
        getApp().getMoneyTrackerDB().startSession();

        // Daily money unless the extras name another item; getInt falls back to this value when
        // the key is absent.
        int navMenuId = R.id.daily_money_nav_menu;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            navMenuId = bundle.getInt(ARG_NAV_MENU_ID, navMenuId);
            mCreditTab = bundle.getInt(ARG_CREDIT_TAB, FragCredit.TAB_ONE);
        }

        BottomNavigationViewHelper.disableShiftMode(mBottomNav);
        mBottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                showFragment(item.getItemId());
                return true;
            }
        });
        // Selecting the item calls the listener set above, which is how the first fragment is
        // shown. The listener therefore has to be attached before this line.
        mBottomNav.setSelectedItemId(navMenuId);
    }

    private void showFragment(int navMenuId) {
        Fragment fragment;
        // Any id other than credit or history, including an unknown one passed in the intent,
        // falls through to daily money.
        switch (navMenuId) {
            case R.id.credit_nav_menu:
                fragment = FragCredit.newInstance(mCreditTab);
                break;
            case R.id.history_nav_menu:
                fragment = FragHistory.newInstance();
                break;
            default:
                fragment = FragDailyMoney.newInstance();
                break;
        }
        // replace drops the previous fragment, and nothing is added to the back stack, so Back
        // does not step through earlier tabs.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_main_content_frame, fragment)
                .commit();
    }

    /**
     * Called by the fragments when they are shown.
     */
    public void setStatusBarColorForFragment(int colour) {
        setStatusbarColour(colour);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the profile (opened from the daily money tab) signed the user out
        if (resultCode == Constants.ACTIVITY_RESULT_LOGOUT_SUCCESS) {
            // This screen is finished before the welcome screen starts, so it is not left beneath
            // it in the task.
            finish();
            startActivity(WelcomeActivity.createIntent(this));
            transitionFadeIn();
        }
    }

    @Override
    public void onReturnHome() {
        // Returning home while already on the home screen closes this activity.
        finish();
        transitionBack();
    }
}
