/*
 * Shows the sub-categories of a chosen money-out (or credit-owed) category as up to 20 icon
 * buttons, then passes the transaction with the picked sub-category on to the amount entry screen.
 * Callers build the launch Intent with createIntent; onCreate inflates the layout, binds views,
 * runs the base setup and then initialise, which reads the extras, fills the buttons and sets the
 * title and toolbar. Each visible button has a SubCategoryOnClickListener that disables all
 * buttons, sets the sub-category on the shared mTransaction, logs an analytics event and starts
 * EnterAmountActivity. onResume re-enables the buttons, and mStartMainActivity decides how
 * onReturnHome leaves the screen.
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

import androidx.appcompat.app.AppCompatActivity;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.interfaces.ReturnHomeCallback;
import au.org.alririo.moneytracker.models.MoneyTransaction;
import au.org.alririo.moneytracker.utils.CategoryIcon;
import au.org.alririo.moneytracker.utils.SnackbarUtils;
import au.org.alririo.moneytracker.utils.UserFlowType;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;

import timber.log.Timber;

/**
 * Choose Sub Category Money out Screen
 */
public class ChooseSubCatMoneyOutActivity extends ChooseCatBaseActivity implements ReturnHomeCallback {

    /**
     * Extras keys written by createIntent and read back in onCreate and initialise; both sides
     * must use the same constants.
     */
    private static final String ARG_TRANSACTION = "argtransaction";
    private static final String ARG_CATEGORIES = "argcategoryicons";
    private static final String ARG_START_MAINACTIVITY = "argfinishtask";
    private static final String ARG_SELECTED_CAT = "argselectedcategory";
    private static final String ARG_CREDIT_ONLY = "argcreditonly";
    /**
     * Equals the number of bound button/label pairs, so categories past the twentieth are never
     * shown.
     */
    private static final int MAX_BUTTONS = 20;

    private View mRootView;
    /**
     * Transaction from the extras; the click listener sets its sub-category before handing it to
     * the amount screen.
     */
    private MoneyTransaction mTransaction;

    /**
     * Filled by initSubCategoryButtons so that index i pairs a button with its label in mCatTxts;
     * onResume and onClick enable or disable the buttons as a group.
     */
    private ArrayList<ImageButton> mCatBtns;
    private ArrayList<android.widget.TextView> mCatTxts;
    /**
     * When true the toolbar shows a cancel icon and onReturnHome clears the task and restarts
     * MainActivity instead of just finishing.
     */
    private boolean mStartMainActivity;
    /**
     * Switches the title text, the analytics screen and event names, and the EnterAmountActivity
     * flow used on click.
     */
    private boolean mCreditOnly;

    @BindView(R.id.activity_mo_subcat_title_txt)    android.widget.TextView   mSubCatInstrTxt;

    @BindView(R.id.activity_mo_subcat_item1_btn)    ImageButton mCatItem1Btn;
    @BindView(R.id.activity_mo_subcat_item2_btn)    ImageButton mCatItem2Btn;
    @BindView(R.id.activity_mo_subcat_item3_btn)    ImageButton mCatItem3Btn;
    @BindView(R.id.activity_mo_subcat_item4_btn)    ImageButton mCatItem4Btn;
    @BindView(R.id.activity_mo_subcat_item5_btn)    ImageButton mCatItem5Btn;
    @BindView(R.id.activity_mo_subcat_item6_btn)    ImageButton mCatItem6Btn;
    @BindView(R.id.activity_mo_subcat_item7_btn)    ImageButton mCatItem7Btn;
    @BindView(R.id.activity_mo_subcat_item8_btn)    ImageButton mCatItem8Btn;
    @BindView(R.id.activity_mo_subcat_item9_btn)    ImageButton mCatItem9Btn;
    @BindView(R.id.activity_mo_subcat_item10_btn)   ImageButton mCatItem10Btn;
    @BindView(R.id.activity_mo_subcat_item11_btn)   ImageButton mCatItem11Btn;
    @BindView(R.id.activity_mo_subcat_item12_btn)   ImageButton mCatItem12Btn;
    @BindView(R.id.activity_mo_subcat_item13_btn)   ImageButton mCatItem13Btn;
    @BindView(R.id.activity_mo_subcat_item14_btn)   ImageButton mCatItem14Btn;
    @BindView(R.id.activity_mo_subcat_item15_btn)   ImageButton mCatItem15Btn;
    @BindView(R.id.activity_mo_subcat_item16_btn)   ImageButton mCatItem16Btn;
    @BindView(R.id.activity_mo_subcat_item17_btn)   ImageButton mCatItem17Btn;
    @BindView(R.id.activity_mo_subcat_item18_btn)   ImageButton mCatItem18Btn;
    @BindView(R.id.activity_mo_subcat_item19_btn)   ImageButton mCatItem19Btn;
    @BindView(R.id.activity_mo_subcat_item20_btn)   ImageButton mCatItem20Btn;

    @BindView(R.id.activity_mo_subcat_item1_txt)    android.widget.TextView   mCatItem1Txt;
    @BindView(R.id.activity_mo_subcat_item2_txt)    android.widget.TextView   mCatItem2Txt;
    @BindView(R.id.activity_mo_subcat_item3_txt)    android.widget.TextView   mCatItem3Txt;
    @BindView(R.id.activity_mo_subcat_item4_txt)    android.widget.TextView   mCatItem4Txt;
    @BindView(R.id.activity_mo_subcat_item5_txt)    android.widget.TextView   mCatItem5Txt;
    @BindView(R.id.activity_mo_subcat_item6_txt)    android.widget.TextView   mCatItem6Txt;
    @BindView(R.id.activity_mo_subcat_item7_txt)    android.widget.TextView   mCatItem7Txt;
    @BindView(R.id.activity_mo_subcat_item8_txt)    android.widget.TextView   mCatItem8Txt;
    @BindView(R.id.activity_mo_subcat_item9_txt)    android.widget.TextView   mCatItem9Txt;
    @BindView(R.id.activity_mo_subcat_item10_txt)   android.widget.TextView  mCatItem10Txt;
    @BindView(R.id.activity_mo_subcat_item11_txt)   android.widget.TextView  mCatItem11Txt;
    @BindView(R.id.activity_mo_subcat_item12_txt)   android.widget.TextView  mCatItem12Txt;
    @BindView(R.id.activity_mo_subcat_item13_txt)   android.widget.TextView  mCatItem13Txt;
    @BindView(R.id.activity_mo_subcat_item14_txt)   android.widget.TextView  mCatItem14Txt;
    @BindView(R.id.activity_mo_subcat_item15_txt)   android.widget.TextView  mCatItem15Txt;
    @BindView(R.id.activity_mo_subcat_item16_txt)   android.widget.TextView  mCatItem16Txt;
    @BindView(R.id.activity_mo_subcat_item17_txt)   android.widget.TextView  mCatItem17Txt;
    @BindView(R.id.activity_mo_subcat_item18_txt)   android.widget.TextView  mCatItem18Txt;
    @BindView(R.id.activity_mo_subcat_item19_txt)   android.widget.TextView  mCatItem19Txt;
    @BindView(R.id.activity_mo_subcat_item20_txt)   android.widget.TextView  mCatItem20Txt;


    /**
     * Same as the full overload with creditOnly set to false.
     */
    public static Intent createIntent(final Activity context,  final CategoryIcon selectedCat, final MoneyTransaction transaction,
                                      final boolean startMainActivity, final ArrayList<CategoryIcon> categories) {
        return createIntent(context, selectedCat,  transaction,  startMainActivity, categories, false);
    }

    /**
     * The categories list must be non-null, because onCreate calls size() on it before anything
     * else runs.
     */
    public static Intent createIntent(final Activity context, final CategoryIcon selectedCat,  final MoneyTransaction transaction,
             final boolean startMainActivity, final ArrayList<CategoryIcon> categories, final boolean creditOnly) {
        final Intent intent = new Intent(context, ChooseSubCatMoneyOutActivity.class);
        final Bundle b = new Bundle();
        b.putSerializable(ARG_TRANSACTION, transaction);
        b.putSerializable(ARG_CATEGORIES, categories);
        b.putBoolean(ARG_START_MAINACTIVITY, startMainActivity);
        b.putSerializable(ARG_SELECTED_CAT, selectedCat);
        b.putSerializable(ARG_CREDIT_ONLY, creditOnly);
        intent.putExtras(b);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<CategoryIcon> categories = (ArrayList<CategoryIcon>) getIntent().getExtras().getSerializable(ARG_CATEGORIES);

        if(categories.size() == 2) {
            mRootView = LayoutInflater.from(this).inflate(R.layout.activity_money_out_subcat, null);
        } else {
            mRootView = LayoutInflater.from(this).inflate(R.layout.activity_money_out_subcat, null);
        }

        // The content view must be set before ButterKnife binds, and binding must finish before
        // initialise, which uses the bound buttons and title view.
        setContentView(mRootView);
        mUnbinder = ButterKnife.bind(this);
        baseInitialise(this, this);
        initialise();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.no_menu, menu);
        return true;
    }

    @Override
    protected void initialise() {
        // Registers this screen so the base class's return-home handling reaches onReturnHome.
        mReturnHomeCallback = this;
        setStatusbarColour(R.color.bg_gray);

        final Bundle b = getIntent().getExtras();
        if(b != null) {
            mTransaction = (MoneyTransaction) b.getSerializable(ARG_TRANSACTION);
            initSubCategoryButtons(b);
            mStartMainActivity = b.getBoolean(ARG_START_MAINACTIVITY, false);
            // Assigns and tests in one step; the savings and loan checks that follow run
            // afterwards, so for those categories their text replaces the credit-only text.
            if(mCreditOnly = b.getBoolean(ARG_CREDIT_ONLY, false)) mSubCatInstrTxt.setText(R.string.text_what_on);

            if(CategoryIcon.SAVINGS_OUT == mTransaction.getCategory()) {
                mSubCatInstrTxt.setText(R.string.text_what_was_it_for_money_out_savings);
            } else if(CategoryIcon.LOANS == mTransaction.getCategory()) {
                mSubCatInstrTxt.setText(R.string.text_what_was_it_for_money_out_loan);
            }

            // Must be present in the extras; its display name becomes the toolbar title.
            final CategoryIcon selectedCat = (CategoryIcon) b.getSerializable(ARG_SELECTED_CAT);

            // A cancel icon is used when leaving goes to MainActivity, otherwise the other
            // setupToolbar overload is called with true.
            if(mStartMainActivity) {
                setupToolbar(selectedCat.getDisplayName(this), R.drawable.ic_cancel_black);
            } else {
                setupToolbar(selectedCat.getDisplayName(this), true);
            }
        } else {
            // Shown when the Intent carried no extras; tapping OK finishes the screen with the
            // back transition.
            SnackbarUtils.showSnakbarOnClick(mRootView, "Error starting activity.", "OK", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChooseSubCatMoneyOutActivity.this.finish();
                    transitionBack();
                }
            });
        }
    }

    /**
     * Loop through and set up (or hide) all the category buttons according to how many categories are in the list (based on category).
     *
     * @param b MUST contain SUB Category Array List with key ARG_CATEGORIES
     */
    private void initSubCategoryButtons(final Bundle b) {
        // The order of these lists must match item1 to item20 so the same index addresses a button
        // and its label.
        mCatBtns = new ArrayList<>(Arrays.asList(
                mCatItem1Btn, mCatItem2Btn, mCatItem3Btn, mCatItem4Btn, mCatItem5Btn, mCatItem6Btn, mCatItem7Btn, mCatItem8Btn, mCatItem9Btn, mCatItem10Btn,
                mCatItem11Btn, mCatItem12Btn, mCatItem13Btn, mCatItem14Btn, mCatItem15Btn, mCatItem16Btn, mCatItem17Btn, mCatItem18Btn, mCatItem19Btn, mCatItem20Btn ));
        mCatTxts = new ArrayList<>(Arrays.asList(
                mCatItem1Txt, mCatItem2Txt, mCatItem3Txt, mCatItem4Txt, mCatItem5Txt, mCatItem6Txt, mCatItem7Txt, mCatItem8Txt, mCatItem9Txt, mCatItem10Txt,
                mCatItem11Txt, mCatItem12Txt, mCatItem13Txt, mCatItem14Txt, mCatItem15Txt, mCatItem16Txt, mCatItem17Txt, mCatItem18Txt, mCatItem19Txt, mCatItem20Txt ));

        final ArrayList<CategoryIcon> categories = (ArrayList<CategoryIcon>) b.getSerializable(ARG_CATEGORIES);

        // With 3 categories, indices 0 to 2 are set up and 3 to 19 are disabled and set to GONE,
        // so they take no space in the layout.
        for (int i = 0; i < MAX_BUTTONS; i++) {
            if(i < categories.size()) {
                final CategoryIcon cat = categories.get(i);
                // The label defaults to the category's own string; the two work categories below
                // swap in different label strings.
                int catNameId = cat.getStringResourceId();
                // Special cases for the phone and work repair labels
                if(CategoryIcon.WORK_PHONE == cat) catNameId = R.string.text_phoneinternet_category;
                else if(CategoryIcon.WORK_REPAIR == cat) catNameId = R.string.text_work_repair_category;

                // The listener keeps the category's name id and its cash and credit flags, which
                // decide the payment options offered on the amount screen.
                this.setupSubCategoryButton(mCatBtns.get(i), mCatTxts.get(i), cat.getStateListDrawable(this),
                        new SubCategoryOnClickListener(this, cat.getNameId(), cat.isCashEnabled(), cat.isCreditEnabled()),
                        catNameId);
            } else {
                // Hidden buttons are disabled as well as set to GONE.
                mCatBtns.get(i).setEnabled(false);
                mCatBtns.get(i).setVisibility(View.GONE);
                mCatTxts.get(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Undoes the disabling done in onClick, so the buttons work again when the user comes back
        // from the amount screen.
        toggleCategoryButtons(mCatBtns, true);
        // Credit-only mode reports under its own screen name so the two flows can be told apart in
        // analytics.
        if(!mCreditOnly) getApp().trackScreenView(this, "CHOOSE_SUB_CAT_MONEY_OUT");
        else getApp().trackScreenView(this, "CHOOSE_SUB_CAT_MONEY_I_OWE");

    }

    @Override
    public void onReturnHome() {
        // finishAffinity closes this activity and those below it in the task before a fresh
        // MainActivity starts; otherwise only this screen closes.
        if(mStartMainActivity) {
            finishAffinity();
            startActivity(MainActivity.createIntent(this));
            transitionFinishTask();
        } else {
            finish();
            transitionBack();
        }
    }

    /**
     * Add Text and Drawables to Button, the StateListDrawables change icon based on button state (enabled/disabled)
     */
    private void setupSubCategoryButton(final ImageButton btn, final android.widget.TextView txtview,
                                        StateListDrawable drawable, SubCategoryOnClickListener listener, int resId) {

        // The StateListDrawable switches its icon as the button is enabled or disabled.
        btn.setImageDrawable(drawable);
        txtview.setText(getString(resId));
        btn.setOnClickListener(listener);
    }

    /**
     * Inner, not static, so it reads and changes the activity's mCatBtns, mTransaction and
     * mCreditOnly.
     */
    protected class SubCategoryOnClickListener implements View.OnClickListener {
        /** The category name id. CategoryIcon.getCategory(name) retrieves the associated CategoryIcon, including localised Display Name */
        private String mCatName;
        /**
         * Used to build the EnterAmountActivity intent and to resolve the localised sub-category
         * name.
         */
        private AppCompatActivity mContext;
        /**
         * Passed to the amount screen in the normal flow; the savings category ignores them.
         */
        private boolean mEnableCash, mEnableCredit;

        public SubCategoryOnClickListener(final AppCompatActivity context, final String catName, boolean enableCash, boolean enableCredit) {
            mCatName = catName;
            mContext = context;
            mEnableCash = enableCash;
            mEnableCredit = enableCredit;
        }


        @Override
        public void onClick(View v) {
            //Disable all the other subcategory buttons
            ChooseSubCatMoneyOutActivity.this.toggleCategoryButtons(mCatBtns, false);

            // Changes the transaction shared with the activity, so the sub-category is also on
            // mTransaction when the user comes back.
            mTransaction.setSubCategory(CategoryIcon.getCategory(mCatName));

            // Track Sub Category selection
            final CategoryIcon subCat = CategoryIcon.getCategory(mCatName);
            // The event is logged only when the name id resolves to a CategoryIcon.
            if(subCat != null) {
                Bundle b = new Bundle();
                b.putString("SELECT", subCat.getEnDisplayName());
                if(mCreditOnly) getApp().trackEvent("CREDIT_I_OWE_SEC_CAT", b);
                else getApp().trackEvent("MONEY_OUT_SEC_CAT", b);
            }

            // CREDIT_ONLY Selected (Money Out from CREDIT)
            if(mCreditOnly) {
                // The credit-only flow has a fixed prompt asking how much is owed and uses
                // UserFlowType.CREDIT_ONLY.
                startActivity(EnterAmountActivity.createIntent(mContext, mTransaction, mTransaction.getSubCategory().getDisplayName(mContext),
                        getString(R.string.text_how_much_do_you_owe), UserFlowType.CREDIT_ONLY, 0.0, false));
            } else {
                // Resolves the parent category again from its name id so it can be compared by
                // identity with the CategoryIcon constants below.
                final CategoryIcon cat = CategoryIcon.getCategory(mTransaction.getCategory().getNameId());
                String instructTxt = getString(R.string.enter_amount_howmuchwasit);

                // The prompt depends on the sub-category and falls back to the generic question;
                // for example TONGTIN_OUT under SAVINGS_OUT gets the savings tongtin text, and
                // under any other category the loan tongtin text.
                if(CategoryIcon.CASH_SAVINGS_OUT == subCat) {
                    instructTxt = getString(R.string.enter_amount_howmuchwasit_debit_savings_cashsavings);
                } else if(CategoryIcon.PAYSOMEONE_OUT == subCat) {
                    instructTxt = getString(R.string.enter_amount_howmuchwasit_debit_loan_paysomeone);
                } else if(CategoryIcon.LOANS_OUT == subCat) {
                    instructTxt = getString(R.string.enter_amount_howmuchwasit_debit_loan_repayment);
                } else if(CategoryIcon.TONGTIN_OUT == subCat) {
                    if(CategoryIcon.SAVINGS_OUT == cat) instructTxt = getString(R.string.enter_amount_howmuchwasit_debit_savings_tongtin);
                    else instructTxt = getString(R.string.enter_amount_howmuchwasit_debit_loan_tongtin);
                }

                Timber.e("Instruct text: " + instructTxt);

                // Savings always offers cash and never credit, whatever the sub-category's flags;
                // every other category uses the flags stored in this listener.
                if(CategoryIcon.SAVINGS_OUT == cat) startActivity(EnterAmountActivity.createIntent(mContext, mTransaction, mTransaction.getSubCategory().getDisplayName(mContext),
                        instructTxt, true, false));
                else startActivity(EnterAmountActivity.createIntent(mContext, mTransaction, mTransaction.getSubCategory().getDisplayName(mContext),
                        instructTxt, mEnableCash, mEnableCredit));
            }

            // Runs after startActivity so the forward animation applies to the newly started
            // amount screen.
            ChooseSubCatMoneyOutActivity.this.transitionContinue();
        }
    }

}
