/*
 * Shows up to eight income category buttons and routes the user to the next step of recording
 * money received. createIntent packs a transaction, title, breadcrumb, category list and
 * cash/credit flags into extras. onCreate binds the views, and initialise reads those extras to
 * set the title, the toolbar and the buttons. A click stores the chosen category on the shared
 * transaction and opens either amount entry or the sub-category screen. The route depends on the
 * credit-only flag, on the category and on whether a country-specific sub-category list is empty.
 * onResume re-enables the buttons, and onReturnHome either restarts MainActivity in a cleared task
 * or just finishes.
 */
package au.org.alririo.moneytracker.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import au.org.alririo.moneytracker.MainApplication;
import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.interfaces.ReturnHomeCallback;
import au.org.alririo.moneytracker.models.MoneyTransaction;
import au.org.alririo.moneytracker.utils.CategoryIcon;
import au.org.alririo.moneytracker.utils.PaymentType;
import au.org.alririo.moneytracker.utils.SnackbarUtils;
import au.org.alririo.moneytracker.utils.UserFlowType;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Allows user to select a category to classify an incoming money flow
 *
 */

public class ChooseCatMoneyInActivity extends ChooseCatBaseActivity implements
        ReturnHomeCallback {

    /**
     * Bundle keys written by createIntent and read back in initialise and initCategoryButtons;
     * both sides must use the same constant or the value falls back to its default.
     */
    private static final String ARG_TRANSACTION = "argtransaction";

    private static final String ARG_START_MAINACTIVITY = "argfinishtask";

    private static final String ARG_CATEGORIES = "argcategories";

    private static final String ARG_ACTIVITY_BREADCRUMB = "argactivitybreadcrumb";

    private static final String ARG_ACTIVITY_TITLE = "argactivitytitle";

    private static final String ARG_CASH_ONLY = "argcashonly";

    private static final String ARG_CREDIT_ONLY = "argcreditonly";

    /**
     * Read from the extras; a click sets its category, and for SOMEONE_OWES_ME also its pay type,
     * before it is handed to the next activity.
     */
    private MoneyTransaction mTransaction;

    /**
     * Chooses the toolbar's cancel icon over the boolean setupToolbar variant, and decides whether
     * onReturnHome clears the task or just finishes.
     */
    private boolean mStartMainActivity;

    private String mActivityBreadCrumb;

    private String mActivityTitle;

    /**
     * When exactly one of these is true it overrides each category's own cash/credit setting.
     * mCashOnly also picks the analytics names, and mCreditOnly sends every click straight to
     * credit amount entry.
     */
    private boolean mCashOnly;
    private boolean mCreditOnly;

    /**
     * Eight button/label pairs filled by ButterKnife.bind in onCreate; slot i of each shows the
     * i-th category from the extras.
     */
    @BindView(R.id.activity_mi_cat_item1_btn)
    ImageButton mCatItem1Btn;
    @BindView(R.id.activity_mi_cat_item1_txt)
    TextView mCatItem1Txt;
    @BindView(R.id.activity_mi_cat_item2_btn)
    ImageButton mCatItem2Btn;
    @BindView(R.id.activity_mi_cat_item2_txt)
    TextView mCatItem2Txt;
    @BindView(R.id.activity_mi_cat_item3_btn)
    ImageButton mCatItem3Btn;
    @BindView(R.id.activity_mi_cat_item3_txt)
    TextView mCatItem3Txt;
    @BindView(R.id.activity_mi_cat_item4_btn)
    ImageButton mCatItem4Btn;
    @BindView(R.id.activity_mi_cat_item4_txt)
    TextView mCatItem4Txt;
    @BindView(R.id.activity_mi_cat_item5_btn)
    ImageButton mCatItem5Btn;
    @BindView(R.id.activity_mi_cat_item5_txt)
    TextView mCatItem5Txt;
    @BindView(R.id.activity_mi_cat_item6_btn)
    ImageButton mCatItem6Btn;
    @BindView(R.id.activity_mi_cat_item6_txt)
    TextView mCatItem6Txt;
    @BindView(R.id.activity_mi_cat_item7_btn)
    ImageButton mCatItem7Btn;
    @BindView(R.id.activity_mi_cat_item7_txt)
    TextView mCatItem7Txt;
    @BindView(R.id.activity_mi_cat_item8_btn)
    ImageButton mCatItem8Btn;
    @BindView(R.id.activity_mi_cat_item8_txt)
    TextView mCatItem8Txt;
    @BindView(R.id.activity_mi_cat_title_txt)
    TextView mCatTitleTxt;

    /**
     * Built in initCategoryButtons in slot order, so index i of this list and of mCatTxts belong
     * to the same category.
     */
    private ArrayList<ImageButton> mCatBtns;

    private ArrayList<TextView> mCatTxts;

    /**
     * Kept so initialise can anchor the error snackbar when the intent carries no extras.
     */
    private View mRootView;

    /**
     * Example: a call with cashOnly true and creditOnly false leads initialise to store mCashOnly
     * true, which forces every shown category to cash-only.
     */
    public static Intent createIntent(Activity activity,
                                      MoneyTransaction transaction,
                                      boolean startMainActivity,
                                      String activityTitle,
                                      ArrayList<CategoryIcon> categories,
                                      String activityBreadCrumb,
                                      boolean cashOnly,
                                      boolean creditOnly) {

        // The transaction and the category list travel as Serializable, so the receiver gets
        // deserialized objects, not the caller's instances.
        Intent intent = new Intent(activity, ChooseCatMoneyInActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_TRANSACTION, transaction);
        bundle.putBoolean(ARG_START_MAINACTIVITY, startMainActivity);
        bundle.putSerializable(ARG_CATEGORIES, categories);
        bundle.putString(ARG_ACTIVITY_BREADCRUMB, activityBreadCrumb);
        bundle.putString(ARG_ACTIVITY_TITLE, activityTitle);
        bundle.putBoolean(ARG_CASH_ONLY, cashOnly);
        bundle.putBoolean(ARG_CREDIT_ONLY, creditOnly);
        intent.putExtras(bundle);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate the layout using the id, then save a reference.
        mRootView = LayoutInflater.from(this).inflate(
                R.layout.activity_money_in_cat, null);
        // The layout must be set before ButterKnife.bind, or the @BindView fields would not
        // resolve; initialise then uses mCatTitleTxt, so binding must come first.
        setContentView(mRootView);

        // Use butterKnife to finds fields
        mUnbinder = ButterKnife.bind(this);

        // Runs the base class setup before initialise reads the extras and fills the buttons.
        baseInitialise(this, this);

        initialise();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true so the options menu built from no_menu is displayed.
        getMenuInflater().inflate(R.menu.no_menu, menu);
        return true;
    }

    @Override
    protected void initialise() {
        // Registers this activity as the return-home callback used by the base class.
        mReturnHomeCallback = this;
        setStatusbarColour(R.color.bg_gray);

        Bundle args = getIntent().getExtras();

        if (args != null) {
            mTransaction = (MoneyTransaction) args
                    .getSerializable(ARG_TRANSACTION);
            // Missing boolean extras default to false, which means no task restart and no
            // cash/credit override.
            mStartMainActivity = args.getBoolean(ARG_START_MAINACTIVITY, false);
            mCashOnly = args.getBoolean(ARG_CASH_ONLY, false);
            mCreditOnly = args.getBoolean(ARG_CREDIT_ONLY, false);

            // Bundle.getString with a default returns the default when the key is absent or maps
            // to null.
            mActivityTitle = args.getString(ARG_ACTIVITY_TITLE,
                    getString(R.string.text_where_did_money_come_from));
            mCatTitleTxt.setText(mActivityTitle);

            // Same fallback: a missing or null breadcrumb becomes the Money In string.
            mActivityBreadCrumb = args.getString(ARG_ACTIVITY_BREADCRUMB,
                    getString(R.string.text_moneyin));

            // A screen opened to start a new task gets a cancel icon; one pushed from another
            // screen uses the boolean setupToolbar variant instead.
            if (mStartMainActivity) {
                // Type of back button depends on how we opened this activity
                if (mActivityBreadCrumb != null)
                    setupToolbar(mActivityBreadCrumb,
                            R.drawable.ic_cancel_black);
                else
                    setupToolbar(getString(R.string.text_moneyin),
                            R.drawable.ic_cancel_black);
            } else {
                if (mActivityBreadCrumb != null)
                    setupToolbar(mActivityBreadCrumb, true);
                else
                    setupToolbar(getString(R.string.text_moneyin), true);
            }

            // Initialise Button Category
            initCategoryButtons(args);

        } else {
            // Without extras no buttons are set up; tapping OK finishes the activity with the back
            // transition.
            SnackbarUtils.showSnakbarOnClick(mRootView,
                    "Error starting activity.",
                    "OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();// close this activity
                            transitionBack();
                        }
                    });
        }
    }

    /**
     * if our activity kept in activity backstack, then onResume is called when
     * pressed back
     */
    @Override
    protected void onResume() {
        // onClick disables every category button before launching the next screen, so they must be
        // switched back on here.
        super.onResume();

        // enable clicking on button once more
        toggleCategoryButtons(mCatBtns, true);

        // The screen name depends only on mCashOnly. Example: credit-only launches, and launches
        // with both flags false, are both tracked as CHOOSE_CAT_MONEY_I_AM_OWED.
        getApp().trackScreenView(this,
                mCashOnly ? "CHOOSE_CAT_MONEY_IN" : "CHOOSE_CAT_MONEY_I_AM_OWED");
    }

    @Override
    public void onReturnHome() {
        // Called through the ReturnHomeCallback interface; the route matches how the activity was
        // opened (see mStartMainActivity).
        if (mStartMainActivity) {
            // leave all activity and create new empty main activity
            finishAffinity();
            // finishAffinity has already closed this activity and those below it with the same
            // affinity, so this MainActivity starts as the only screen.
            startActivity(MainActivity.createIntent(this));
            // Replaces the default animation with a fade-in and a slow slide-out to the bottom.
            overridePendingTransition(R.anim.fadein, R.anim.slide_out_bottom_slow);
            transitionFinishTask();
        } else {
            // return to calling activity
            finish();
            transitionBack();
        }
    }

    /**
     * Fills the eight fixed slots in order from the category list in the extras. Example: with 5
     * categories, slots 0–4 get icons and listeners while slots 5–7 are hidden; categories past
     * the eighth are never shown.
     */
    private void initCategoryButtons(Bundle args) {
        mCatBtns = new ArrayList<>(Arrays.asList(mCatItem1Btn,
                mCatItem2Btn, mCatItem3Btn, mCatItem4Btn, mCatItem5Btn,
                mCatItem6Btn, mCatItem7Btn, mCatItem8Btn));
        mCatTxts = new ArrayList<>(Arrays.asList(mCatItem1Txt,
                mCatItem2Txt, mCatItem3Txt, mCatItem4Txt, mCatItem5Txt,
                mCatItem6Txt, mCatItem7Txt, mCatItem8Txt));

        // Set category icons
        @SuppressWarnings("unchecked")
        ArrayList<CategoryIcon> categories =
                (ArrayList<CategoryIcon>) args.getSerializable(ARG_CATEGORIES);

        for (int i = 0; i < mCatBtns.size(); i++) {
            if (i < categories.size()) {
                CategoryIcon category = categories.get(i);
                StateListDrawable drawable = category.getStateListDrawable(this);

                // Each category's own flags are used only when both global flags are equal.
                // Example: mCashOnly true, mCreditOnly false gives cash true and credit false for
                // every category.
                boolean enableCash = category.isCashEnabled();
                boolean enableCredit = category.isCreditEnabled();
                if (mCashOnly && !mCreditOnly) {
                    enableCash = true;
                    enableCredit = false;
                } else if (!mCashOnly && mCreditOnly) {
                    enableCash = false;
                    enableCredit = true;
                }

                // Each listener captures this slot's category id and the cash/credit flags worked
                // out above.
                setupCategoryButton(
                        mCatBtns.get(i),
                        mCatTxts.get(i),
                        drawable,
                        new CategoryOnClickListener(
                                this,
                                category.getNameId(),
                                enableCash,
                                enableCredit),
                        category.getStringResourceId());
            } else {
                // Unused slots are disabled as well as hidden; GONE also removes them from the
                // layout so they take no space.
                mCatBtns.get(i).setEnabled(false);
                mCatBtns.get(i).setVisibility(View.GONE);
                mCatTxts.get(i).setVisibility(View.GONE);
            }

        }

    }

    /**
     * set click listener and text for category button
     *
     * @param btn        - the button
     * @param catname    - the text
     * @param drawable   - the icon
     * @param listener   - the click listener implementation
     * @param resourceId - for string resource Id
     */
    protected void setupCategoryButton(ImageButton btn,
                                       TextView catname,
                                       StateListDrawable drawable,
                                       CategoryOnClickListener listener,
                                       int resourceId) {
        // Only the image, label and listener are set here; enabling is left to
        // toggleCategoryButtons and the unused-slot branch.
        btn.setImageDrawable(drawable);
        catname.setText(getString(resourceId));

        btn.setOnClickListener(listener);
    }

    /**
     * Holds one slot's category id and cash/credit flags. Clicks route the shared mTransaction on
     * to the next screen.
     */
    private class CategoryOnClickListener implements View.OnClickListener {
        private UserFlowType mUserFlow;
        private String mSelectedCategoryId;
        private AppCompatActivity mContext;
        private boolean mEnableCash;
        private boolean mEnableCredit;

        public CategoryOnClickListener(AppCompatActivity activity,
                                       String category,
                                       boolean enableCash,
                                       boolean enableCredit) {
            mSelectedCategoryId = category;
            mContext = activity;
            mEnableCash = enableCash;
            mEnableCredit = enableCredit;
        }

        @Override
        public void onClick(View view) {
            // Disabling the clicked view and all category buttons blocks a second tap from
            // launching two screens; onResume turns them back on.
            view.setEnabled(false);
            toggleCategoryButtons(mCatBtns, false);

            // The category is looked up again by its id; if the lookup gives null, only the
            // analytics event is skipped.
            CategoryIcon category = CategoryIcon.getCategory(mSelectedCategoryId);

            if (category != null) {
                Bundle params = new Bundle();
                // The event carries the English display name under "SELECT", and mCashOnly picks
                // the event name.
                params.putString("SELECT", category.getEnDisplayName());
                getApp().trackEvent(mCashOnly ? "MONEY_IN_PRIM_CAT" : "CREDIT_I_AM_OWED_PRIM_CAT", params);
            }

            mTransaction.setCategory(category);
            // Routes are checked in order: credit-only wins for any category, then
            // SOMEONE_OWES_ME, then sub-category lookup.
            if (mCreditOnly) {
                startActivity(EnterAmountActivity
                        .createIntent(
                                mContext,
                                mTransaction,
                                mTransaction.getCategory().getDisplayName(
                                        mContext),
                                getString(R.string.enter_amount_howmuchareyouowed),
                                UserFlowType.CREDIT_ONLY, 0.0, false));
            } else if (CategoryIcon.SOMEONE_OWES_ME == category) {
                // This category is recorded as credit and uses the SOMEONE_PAID_ME flow, whatever
                // cash/credit flags the slot had.
                mTransaction.setPayType(PaymentType.CREDIT);
                startActivity(EnterAmountActivity
                        .createIntent(
                                mContext,
                                mTransaction,
                                mTransaction.getCategory().getDisplayName(
                                        mContext),
                                getString(R.string.enter_amount_how_much_receive),
                                UserFlowType.SOMEONE_PAID_ME, 0.0, false));
            } else {
                boolean showSubCat = true;
                ArrayList<CategoryIcon> subCategories = null;

                // BUSINESS, HOUSEHOLD and SAVINGS have their own lists, and any other category
                // falls through to the loan list.
                if (CategoryIcon.BUSINESS == category) {
                    subCategories = getBusinessSubCategories();
                } else if (CategoryIcon.HOUSEHOLD == category) {
                    subCategories = getHouseholdSubCategories();
                } else if (CategoryIcon.SAVINGS == category) {
                    subCategories = getSavingSubCategories();
                } else {
                    subCategories = getLoanSubCategories();
                }

                // Example: outside PH, BUSINESS gets an empty list and goes straight to amount
                // entry, while SAVINGS gets CASH_SAVINGS and TONGTIN and opens the sub-category
                // screen.
                if (subCategories.isEmpty()) {
                    showSubCat = false;
                }

                if (showSubCat) {
                    startActivity(ChooseSubCatMoneyInActivity.createIntent(
                            ChooseCatMoneyInActivity.this,
                            category, mTransaction, false, subCategories));
                } else {
                    // Uses the overload that takes the slot's cash/credit flags instead of a
                    // UserFlowType.
                    startActivity(EnterAmountActivity
                            .createIntent(
                                    mContext,
                                    mTransaction,
                                    mTransaction.getCategory().getDisplayName(
                                            mContext),
                                    getString(R.string.enter_amount_how_much_receive),
                                    mEnableCash, mEnableCredit));
                }
            }

            // Runs after whichever activity was started above, so every branch gets the same
            // forward transition.
            transitionContinue();
        }

    }


    /**
     * Only PH defines business sub-categories; other countries get an empty list, which skips the
     * sub-category screen.
     */
    private ArrayList<CategoryIcon> getBusinessSubCategories() {
        if (getApp().getAppCountry() == MainApplication.Country.PH) {
            return new ArrayList<>(Arrays.asList(
                    CategoryIcon.WORK_SALES,
                    CategoryIcon.WORK_OWN_CAPITAL,
                    CategoryIcon.WORK_LOAN_PROCEEDS,
                    CategoryIcon.SAVINGS,
                    CategoryIcon.GIFT
                    )
            );
        }

        return new ArrayList<>();
    }

    /**
     * As for business: PH gets four options, and an empty list elsewhere sends household income
     * straight to amount entry.
     */
    private ArrayList<CategoryIcon> getHouseholdSubCategories() {
        if (getApp().getAppCountry() == MainApplication.Country.PH) {
            return new ArrayList<>(Arrays.asList(
                    CategoryIcon.FAMILY_SALARY,
                    CategoryIcon.FAMILY_BORROW,
                    CategoryIcon.SAVINGS,
                    CategoryIcon.GIFT
                    )
            );
        }

        return new ArrayList<>();
    }

    /**
     * PH lists three withdrawal sources; other countries get two options, so SAVINGS always opens
     * the sub-category screen.
     */
    private ArrayList<CategoryIcon> getSavingSubCategories() {
        if (getApp().getAppCountry() == MainApplication.Country.PH) {
            return new ArrayList<>(Arrays.asList(
                    CategoryIcon.SAVINGS_WITHDRAW_MFI,
                    CategoryIcon.SAVINGS_WITHDRAW_BANK,
                    CategoryIcon.SAVINGS_WITHDRAW_ALKANSIYA
                    )
            );
        }

        return new ArrayList<>(Arrays.asList(
                CategoryIcon.CASH_SAVINGS,
                CategoryIcon.TONGTIN
                )
        );
    }

    /**
     * Reached for every category not matched above. Both country lists are non-empty, so these
     * categories always open the sub-category screen.
     */
    private ArrayList<CategoryIcon> getLoanSubCategories() {
        if (getApp().getAppCountry() == MainApplication.Country.PH) {
            return new ArrayList<>(Arrays.asList(
                    CategoryIcon.LOAN_RECEIVED_MFI,
                    CategoryIcon.LOAN_RECEIVED_FAMILY,
                    CategoryIcon.LOAN_RECEIVED_OTHER
                    )
            );
        }

        return new ArrayList<>(Arrays.asList(
                CategoryIcon.SOMEONE_OWED_ME,
                CategoryIcon.LOAN_RECEVIED,
                CategoryIcon.TONGTIN
                )
        );
    }
}
