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
import au.org.alririo.moneytracker.utils.SnackbarUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;

import timber.log.Timber;

/**
 *
 * 1) Displays the screen for user to select 'money out' transaction category.
 *    when they click on a category button, we launch the next screen to select a sub-category.
 *
 *
 */
public class ChooseCatMoneyOutActivity extends ChooseCatBaseActivity implements ReturnHomeCallback {

    private static final String ARG_TRANSACTION = "argtransaction";
    private static final String ARG_START_MAINACTIVITY = "argfinishtask";
    private static final String ARG_CATEGORIES = "argcategories";
    private static final String ARG_ACTIVITY_TITLE = "argactivitytitle";
    private static final String ARG_CASH_ONLY = "argcashonly";
    private static final String ARG_CREDIT_ONLY = "argcreditonly";

    @BindView(R.id.activity_mo_cat_item1_btn)ImageButton mCatItem1Btn;
    @BindView(R.id.activity_mo_cat_item1_txt)TextView mCatItem1Txt;
    @BindView(R.id.activity_mo_cat_item2_btn)ImageButton mCatItem2Btn;
    @BindView(R.id.activity_mo_cat_item2_txt)TextView mCatItem2Txt;
    @BindView(R.id.activity_mo_cat_item3_btn)ImageButton mCatItem3Btn;
    @BindView(R.id.activity_mo_cat_item3_txt)TextView mCatItem3Txt;
    @BindView(R.id.activity_mo_cat_item4_btn)ImageButton mCatItem4Btn;
    @BindView(R.id.activity_mo_cat_item4_txt)TextView mCatItem4Txt;
    @BindView(R.id.activity_mo_cat_item5_btn)ImageButton mCatItem5Btn;
    @BindView(R.id.activity_mo_cat_item5_txt)TextView mCatItem5Txt;
    @BindView(R.id.activity_mo_cat_item6_btn)ImageButton mCatItem6Btn;
    @BindView(R.id.activity_mo_cat_item6_txt)TextView mCatItem6Txt;
    @BindView(R.id.activity_mo_cat_item7_btn)ImageButton mCatItem7Btn;
    @BindView(R.id.activity_mo_cat_item7_txt)TextView mCatItem7Txt;
    @BindView(R.id.activity_mo_cat_item8_btn)ImageButton mCatItem8Btn;
    @BindView(R.id.activity_mo_cat_item8_txt)TextView mCatItem8Txt;
    @BindView(R.id.activity_mo_cat_title_txt)TextView mCatInstrTxt;
    
    private static final int MAX_BUTTONS = 8;    // maximum number of transaction category buttons

    private MoneyTransaction mTransaction;       // this object models the transaction
    private ArrayList<ImageButton> mCatBtns;
    private ArrayList<TextView> mCatTxts;
    private View mRootView;
    private String mActivityTitle;
    private boolean mStartMainActivity;
    private boolean mCashOnly;
    private boolean mCreditOnly;

    /**
     * Need to provide the transaction and the categories to show as arguments.
     */
    public static Intent createIntent(Activity activity,
                                      MoneyTransaction transaction,
                                      boolean startMainActivity,
                                      ArrayList<CategoryIcon> categories,
                                      String title,
                                      boolean cashOnly,
                                      boolean creditOnly) {
        Intent intent = new Intent(activity, ChooseCatMoneyOutActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_TRANSACTION, transaction);
        bundle.putBoolean(ARG_START_MAINACTIVITY, startMainActivity);
        bundle.putSerializable(ARG_CATEGORIES, categories);
        bundle.putString(ARG_ACTIVITY_TITLE, title);
        bundle.putBoolean(ARG_CASH_ONLY, cashOnly);
        bundle.putBoolean(ARG_CREDIT_ONLY, creditOnly);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRootView = LayoutInflater.from(this).inflate(R.layout.activity_money_out_cat, null);
        setContentView(mRootView);
        mUnbinder = ButterKnife.bind(this);
        baseInitialise(this, this);
        initialise();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.no_menu, menu);
        return true;
    }

    /**
     * Get the transaction type from arguments.
     * Get the transaction categories from arguments.
     * Hide extra category buttons.
     * Custom label extra categories.
     * Initialise category icons on buttons.
     */
    @Override
    protected void initialise() {
        mReturnHomeCallback = this;
        setStatusbarColour(R.color.bg_gray);

        // Get the data from the arguments
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTransaction = (MoneyTransaction) bundle.getSerializable(ARG_TRANSACTION);
            mStartMainActivity = bundle.getBoolean(ARG_START_MAINACTIVITY, false);
            mCashOnly = bundle.getBoolean(ARG_CASH_ONLY, false);
            mCreditOnly =  bundle.getBoolean(ARG_CREDIT_ONLY, false);

            // change the main instruction and toolbar text
            mActivityTitle = bundle.getString(ARG_ACTIVITY_TITLE, null);
            if(mCreditOnly){
                mCatInstrTxt.setText(getString(R.string.text_what_did_you_use_credit_for));
            }
            if(mStartMainActivity){
                if(mActivityTitle!=null) setupToolbar(mActivityTitle, R.drawable.ic_cancel_black);
                else setupToolbar(getString(R.string.text_moneyout), R.drawable.ic_cancel_black);
            }else{
                if(mActivityTitle!=null) setupToolbar(mActivityTitle, true);
                else setupToolbar(getString(R.string.text_moneyout), true);
            }

            // setup category buttons
            initCategoryButtons(bundle);

        }else{
            // ERROR - activity arguments missing
            SnackbarUtils.showSnakbarOnClick(mRootView,
                                        getString(R.string.text_server_error),
                                        getString(R.string.text_ok),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                            transitionBack();
                        }
                    }
            );
        }
    }

    @Override
    protected void onResume(){
        super.onResume();
        toggleCategoryButtons(mCatBtns, true);
        // track user experience
        if(mCashOnly){
            getApp().trackScreenView(this, "CHOOSE_CAT_MONEY_OUT");
        }else{
            getApp().trackScreenView(this, "CHOOSE_CAT_MONEY_I_OWE");
        }
    }

    @Override
    public void onReturnHome() {
        if(mStartMainActivity){
            finishAffinity();
            startActivity(MainActivity.createIntent(this));
            transitionFinishTask();
        }else{
            finish();
            transitionBack();
        }
    }

    /**
     * There are max 8 category buttons per screen and max different categories
     * for the same object (transaction type).
     * The categories are dis/enabled based on what the parent provided in the
     * arguments.
     */
    private void initCategoryButtons(Bundle bundle){

        // init the ImageButton userController arrays
        mCatBtns = new ArrayList<>(Arrays.asList(
                mCatItem1Btn, mCatItem2Btn, mCatItem3Btn, mCatItem4Btn,
                mCatItem5Btn, mCatItem6Btn, mCatItem7Btn, mCatItem8Btn
        ));

        mCatTxts = new ArrayList<>(Arrays.asList(
                mCatItem1Txt, mCatItem2Txt, mCatItem3Txt, mCatItem4Txt,
                mCatItem5Txt, mCatItem6Txt, mCatItem7Txt, mCatItem8Txt
        ));

        // Get the transaction categories
        @SuppressWarnings("all")
        ArrayList<CategoryIcon> categories = (ArrayList<CategoryIcon>) bundle.getSerializable(ARG_CATEGORIES);

        // Loop through array list of all userController buttons in the activity
        for(int i=0; i<MAX_BUTTONS; i++){

            // If we have a category for the current button index
            if(i < categories.size()) {

                // Get the category for the row
                CategoryIcon category = categories.get(i);

                // Setup the button and label - category specific
                int labelResId = category.getStringResourceId();

                // Toggle button label for icon based on category case
                if(CategoryIcon.WORK_PHONE == category){
                    labelResId = R.string.text_phoneinternet_category;

                }else if(CategoryIcon.WORK_REPAIR == category){
                    labelResId = R.string.text_work_repair_category;

                }else if(CategoryIcon.WORK_MACHINERY == category){
                    labelResId = R.string.text_machineryequipment_category;

                }

                // Setup on click
                setupCategoryButton(mCatBtns.get(i),
                                    mCatTxts.get(i),
                                    category.getStateListDrawable(this),
                                    new CategoryOnClickListener(this, category.getCode()),
                                    labelResId);
            }else{
                // Overwrite the disabled button anyway for a transaction category
                // that does not exist for transaction type

                // Make the button look completely disabled
                mCatBtns.get(i).setEnabled(false);
                mCatBtns.get(i).setVisibility(View.GONE);
                mCatTxts.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Initialise the category buttons
     *
     */
    protected void setupCategoryButton(ImageButton button,
                                       TextView label,
                                       StateListDrawable icon,
                                       CategoryOnClickListener onClickListener,
                                       int labelResId){
        // Set the menu option
        button.setImageDrawable(icon);

        // Setup other menu item properties
        label.setText(getString(labelResId));

        // Set the onclick
        button.setOnClickListener(onClickListener);
    }

    /**
     * Based on the category clicked
     * we will create the correct sub-category array to return and use for the next screen
     */
    private class CategoryOnClickListener implements View.OnClickListener {

        private int mTransCatId;
        private AppCompatActivity mContext;

        public CategoryOnClickListener(AppCompatActivity context, int transCategoryId){
            super();
            mTransCatId = transCategoryId;
            mContext = context;
        }

        @Override
        public void onClick(View view) {
            // Prevent click and go back clash
            toggleCategoryButtons(mCatBtns, false);

            // Get the category that was clicked
            CategoryIcon transactionCategory = CategoryIcon.getCategory(mTransCatId);

            // track user experience
            if(transactionCategory != null){
                Bundle bundle = new Bundle();
                bundle.putString("SELECT", transactionCategory.getEnDisplayName());
                if(mCashOnly){
                    getApp().trackEvent("MONEY_OUT_PRIM_CAT", bundle);
                }else{
                    getApp().trackEvent("CREDIT_I_OWE_PRIM_CAT", bundle);
                }
            }

            // always update the category in the transaction
            mTransaction.setCategory(transactionCategory);

            // Loan - money in and out are treated differently slightly
            if(   CategoryIcon.LOAN_CREDIT_IN == transactionCategory
               || CategoryIcon.LOAN_CREDIT_OUT == transactionCategory) {

                // go direct to entering the amount for loan
                String text = (CategoryIcon.LOAN_CREDIT_OUT == transactionCategory)
                              ? getString(R.string.enter_amount_howmuchwasit_i_owe_loan)
                              : getString(R.string.enter_amount_howmuchwasit);
                startActivity(EnterAmountActivity.createIntent(mContext,
                                                      mTransaction,
                                                      mTransaction.getCategory().getDisplayName(mContext),
                                                      text,
                                                      true,
                                                      true));
            }else{
                // go and select the subcategory
                ArrayList<CategoryIcon> subcategories = new ArrayList<>();

                // Create the array with the sub-categories we want to show
                if (CategoryIcon.SAVINGS_OUT == transactionCategory) {
                    Timber.e(transactionCategory.getDisplayName(getApplicationContext()) + ":"
                            + "Savings");
                    subcategories = getSavingSubCategories();
                } else if(CategoryIcon.LOANS == transactionCategory){
                    Timber.e(transactionCategory.getDisplayName(getApplicationContext()) + ":"
                            + "Loan");
                    subcategories = getLoanSubCategories();
                } else if(CategoryIcon.HOUSEHOLD == transactionCategory){
                    Timber.e(transactionCategory.getDisplayName(getApplicationContext()) + ":"
                            + "Household");
                    subcategories = getHouseholdSubCategories();
                } else if(CategoryIcon.FAMILY_OUT == transactionCategory){
                    Timber.e(transactionCategory.getDisplayName(getApplicationContext()) + ":"
                            + "Household Credit");
                    subcategories = getHouseholdCreditSubCategories();
                } else {
                    Timber.e(transactionCategory.getDisplayName(getApplicationContext()) + ":"
                            + "Business or Show All Subcategories");
                    subcategories = getAllSubCategories();
                }
                startActivity(ChooseSubCatMoneyOutActivity.createIntent(
                        mContext,
                        transactionCategory,
                        mTransaction,
                        false,
                        subcategories,
                        mCreditOnly));
            }
            transitionContinue();
        }



    }

    /**
     * Return all subcateogres
     * @return ArrayList<CategoryIcon> Array list of all subcategories
     */
    private ArrayList<CategoryIcon> getAllSubCategories(){

        // Theme or country specific
        return (getApp().getAppCountry() == MainApplication.Country.PH)
                ? new ArrayList<>(Arrays.asList(
                CategoryIcon.ITEM_STOCK_OUT,
                CategoryIcon.BILL_FEES_OUT,
                CategoryIcon.PAY_WORKER_OUT,
                CategoryIcon.WORK_PAY_MYSELF_OUT,
                CategoryIcon.MACHINERY_OUT,
                CategoryIcon.FAMILY_FOODDRINK,

                CategoryIcon.WORK_TRANSPORTATION_OUT,
                CategoryIcon.INSURANCE_OUT,
                CategoryIcon.WORK_PAY_LOAN_PRINCIPAL_OUT,
                CategoryIcon.WORK_PAY_LOAN_INTEREST_OUT,
                CategoryIcon.PHONE_INTERNET_OUT,
                CategoryIcon.WORK_LOAN_FAMILY_OUT,
                CategoryIcon.WORK_CONTRIBUTION_OUT,

                CategoryIcon.OTHER_OUT
                ))

                : new ArrayList<>(Arrays.asList(
                CategoryIcon.ITEM_STOCK_OUT,
                CategoryIcon.BILL_FEES_OUT,
                CategoryIcon.PAY_WORKER_OUT,
                CategoryIcon.REPAIR_OUT,
                CategoryIcon.MACHINERY_OUT,
                CategoryIcon.PHONE_INTERNET_OUT,
                CategoryIcon.INSURANCE_OUT,
                CategoryIcon.TRANSPORT_OUT,
                CategoryIcon.OTHER_OUT
                ));
    }

    /**
     * Return household subcateogres
     * @return ArrayList<CategoryIcon> Array list of household subcategories
     */
    private ArrayList<CategoryIcon> getHouseholdSubCategories(){

        // Theme or country specific
        return (getApp().getAppCountry() == MainApplication.Country.PH)

                ? new ArrayList<>(Arrays.asList(
                CategoryIcon.FAMILY_FOODDRINK,      // Food & Drinks
                CategoryIcon.FAMILY_BILL,           // Bills & Fees
                CategoryIcon.FAMILY_HEALTHMEDS,     // Health & Medicine
                CategoryIcon.FAMILY_EDUCATION,      // Education
                CategoryIcon.FAMILY_HOUSE_ITEMS,    // Household Items
                CategoryIcon.FAMILY_HOUSE_IMPROV,   // Home Improvements
                CategoryIcon.FAMILY_PHONE,          // Phone Credit/Internet
                CategoryIcon.WORK_TRANSPORTATION_OUT,     // Transport
                CategoryIcon.FAMILY_CLOTHES,        // Clothing
                CategoryIcon.FAMILY_ALLOWANCE,      // Allowance
                CategoryIcon.FAMILY_GIFT,           // Gifts
                CategoryIcon.FAMILY_CELEBRATION,    // Celebrations
                CategoryIcon.FAMILY_SHOPPING,       // Shopping
                CategoryIcon.FAMILY_INSURANCE,      // Insurance
                CategoryIcon.FAMILY_CHURCH_OUT,          // Church
                CategoryIcon.FAMILY_PAY_LOAN_OUT,        // Pay Loan
                CategoryIcon.FAMILY_PAY_BORROWINGS_OUT,  // Pay Other Borrowings
                CategoryIcon.FAMILY_LOAN_FAMILY_OUT,     // Give to family
                CategoryIcon.WORK_CONTRIBUTION_OUT,

                CategoryIcon.FAMILY_OTHER           // Other (Household)
                ))
                : new ArrayList<>(Arrays.asList(
                CategoryIcon.FAMILY_FOODDRINK,      // Food & Drinks
                CategoryIcon.FAMILY_BILL,           // Bills & Fees
                CategoryIcon.FAMILY_HEALTHMEDS,     // Health & Medicine
                CategoryIcon.FAMILY_EDUCATION,      // Education
                CategoryIcon.FAMILY_HOUSE_ITEMS,    // Household Items
                CategoryIcon.FAMILY_HOUSE_IMPROV,   // Home Improvements
                CategoryIcon.FAMILY_PHONE,          // Phone Credit/Internet
                CategoryIcon.FAMILY_TRANSPORT,      // Transport
                CategoryIcon.FAMILY_CLOTHES,        // Clothing
                CategoryIcon.FAMILY_ALLOWANCE,      // Allowance
                CategoryIcon.FAMILY_GIFTCASH,       // Gifts, owe money
                CategoryIcon.FAMILY_GIFT,           // Gifts
                CategoryIcon.FAMILY_CELEBRATION,    // Celebrations
                CategoryIcon.FAMILY_SHOPPING,       // Shopping
                CategoryIcon.FAMILY_INSURANCE,      // Insurance
                CategoryIcon.FAMILY_OTHER           // Other (Household)
                ));
    }

    /**
     * Return household subcateogres
     * @return ArrayList<CategoryIcon> Array list of household subcategories
     */
    private ArrayList<CategoryIcon> getHouseholdCreditSubCategories(){

        return new ArrayList<>(Arrays.asList(
                CategoryIcon.FAMILY_FOODDRINK,      // Food & Drinks
                CategoryIcon.FAMILY_BILL,           // Bills & Fees
                CategoryIcon.FAMILY_HEALTHMEDS,     // Health & Medicine
                CategoryIcon.FAMILY_EDUCATION,      // Education
                CategoryIcon.FAMILY_HOUSE_ITEMS,    // Household Items
                CategoryIcon.FAMILY_HOUSE_IMPROV,   // Home Improvements
                CategoryIcon.FAMILY_PHONE,          // Phone Credit/Internet
                CategoryIcon.FAMILY_TRANSPORT,      // Transport
                CategoryIcon.FAMILY_CLOTHES,        // Clothing
                CategoryIcon.FAMILY_ALLOWANCE,      // Allowance
                CategoryIcon.FAMILY_CELEBRATION,    // Celebrations
                CategoryIcon.FAMILY_GIFT,           // Gifts
                CategoryIcon.FAMILY_INSURANCE,      // Insurance
                CategoryIcon.FAMILY_SHOPPING,       // Shopping
                CategoryIcon.FAMILY_OTHER           // Other (Household)
        ));
    }

    /**
     * Return savings subcateogres
     * @return ArrayList<CategoryIcon> Array list of subcategories
     */
    private ArrayList<CategoryIcon> getSavingSubCategories(){

        // Theme or country specific
        return (getApp().getAppCountry() == MainApplication.Country.PH)
                ?new ArrayList<>(Arrays.asList(
                CategoryIcon.SAVINGS_DEPOSIT_MFI_OUT,
                CategoryIcon.SAVINGS_DEPOSIT_BANK_OUT,
                CategoryIcon.SAVINGS_DEPOSIT_ALKANSIYA_OUT
                ))
                : new ArrayList<>(Arrays.asList(
                CategoryIcon.CASH_SAVINGS_OUT,
                CategoryIcon.TONGTIN_OUT
                ));
    }

    /**
     * Return loans subcateogres
     * @return ArrayList<CategoryIcon> Array list of subcategories
     */
    private ArrayList<CategoryIcon> getLoanSubCategories(){

        return (getApp().getAppCountry() == MainApplication.Country.PH)
                ? new ArrayList<>(Arrays.asList(
                CategoryIcon.LOAN_REPAYMENT_MFI_OUT,
                CategoryIcon.LOAN_REPAYMENT_FAMILY_OUT,
                CategoryIcon.LOAN_REPAYMENT_OTHER_OUT
                ))
                : new ArrayList<>(Arrays.asList(
                CategoryIcon.PAYSOMEONE_OUT,
                CategoryIcon.LOANS_OUT,
                CategoryIcon.TONGTIN_OUT
        ));

    }
}
