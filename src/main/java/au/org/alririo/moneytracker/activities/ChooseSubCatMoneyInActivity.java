/*
 * Shows up to sixteen money-in sub-category buttons, built from a category list passed in the
 * launching Intent, and sends the chosen sub-category on to the amount entry screen. createIntent
 * packs the transaction, the category list, the selected parent category and two flags into
 * extras. onCreate inflates the layout, binds views, then calls baseInitialise before initialise,
 * which reads those extras back. initSubCategoryButtons pairs each category with a button and
 * label by index, and each button's listener writes the sub-category onto the shared mTransaction
 * and picks the cash and credit options for EnterAmountActivity. onReturnHome either restarts a
 * fresh home task or just finishes.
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

public class ChooseSubCatMoneyInActivity extends ChooseCatBaseActivity implements ReturnHomeCallback {
    /**
     * Number of button and label pairs bound from the layout; the loop in initSubCategoryButtons
     * stops here, so any category past index 15 is never shown.
     */
    private static final int MAX_BUTTONS = 16;

    /**
     * Bundle keys shared by createIntent and the readers in onCreate and initialise; a key renamed
     * in one place must be renamed in the other.
     */
    private static final String ARG_TRANSACTION = "argtransaction";
    private static final String ARG_CATEGORIES = "argcategoryicons";
    private static final String ARG_START_MAINACTIVITY = "argfinishtask";
    private static final String ARG_SELECTED_CAT = "argselectedcategory";
    private static final String ARG_CREDIT_ONLY = "argcreditonly";

    @BindView(R.id.activity_mo_subcat_title_txt) TextView mSubCatInstrTxt;
    @BindView(R.id.activity_mo_subcat_item1_btn) ImageButton mCatItem1Btn;
    @BindView(R.id.activity_mo_subcat_item1_txt) TextView mCatItem1Txt;
    @BindView(R.id.activity_mo_subcat_item2_btn) ImageButton mCatItem2Btn;
    @BindView(R.id.activity_mo_subcat_item2_txt) TextView mCatItem2Txt;
    @BindView(R.id.activity_mo_subcat_item3_btn) ImageButton mCatItem3Btn;
    @BindView(R.id.activity_mo_subcat_item3_txt) TextView mCatItem3Txt;
    @BindView(R.id.activity_mo_subcat_item4_btn) ImageButton mCatItem4Btn;
    @BindView(R.id.activity_mo_subcat_item4_txt) TextView mCatItem4Txt;
    @BindView(R.id.activity_mo_subcat_item5_btn) ImageButton mCatItem5Btn;
    @BindView(R.id.activity_mo_subcat_item5_txt) TextView mCatItem5Txt;
    @BindView(R.id.activity_mo_subcat_item6_btn) ImageButton mCatItem6Btn;
    @BindView(R.id.activity_mo_subcat_item6_txt) TextView mCatItem6Txt;
    @BindView(R.id.activity_mo_subcat_item7_btn) ImageButton mCatItem7Btn;
    @BindView(R.id.activity_mo_subcat_item7_txt) TextView mCatItem7Txt;
    @BindView(R.id.activity_mo_subcat_item8_btn) ImageButton mCatItem8Btn;
    @BindView(R.id.activity_mo_subcat_item8_txt) TextView mCatItem8Txt;
    @BindView(R.id.activity_mo_subcat_item9_btn) ImageButton mCatItem9Btn;
    @BindView(R.id.activity_mo_subcat_item9_txt) TextView mCatItem9Txt;
    @BindView(R.id.activity_mo_subcat_item10_btn) ImageButton mCatItem10Btn;
    @BindView(R.id.activity_mo_subcat_item10_txt) TextView mCatItem10Txt;
    @BindView(R.id.activity_mo_subcat_item11_btn) ImageButton mCatItem11Btn;
    @BindView(R.id.activity_mo_subcat_item11_txt) TextView mCatItem11Txt;
    @BindView(R.id.activity_mo_subcat_item12_btn) ImageButton mCatItem12Btn;
    @BindView(R.id.activity_mo_subcat_item12_txt) TextView mCatItem12Txt;
    @BindView(R.id.activity_mo_subcat_item13_btn) ImageButton mCatItem13Btn;
    @BindView(R.id.activity_mo_subcat_item13_txt) TextView mCatItem13Txt;
    @BindView(R.id.activity_mo_subcat_item14_btn) ImageButton mCatItem14Btn;
    @BindView(R.id.activity_mo_subcat_item14_txt) TextView mCatItem14Txt;
    @BindView(R.id.activity_mo_subcat_item15_btn) ImageButton mCatItem15Btn;
    @BindView(R.id.activity_mo_subcat_item15_txt) TextView mCatItem15Txt;
    @BindView(R.id.activity_mo_subcat_item16_btn) ImageButton mCatItem16Btn;
    @BindView(R.id.activity_mo_subcat_item16_txt) TextView mCatItem16Txt;
    /**
     * Built in initSubCategoryButtons in matching order, so index i in both lists is the same
     * slot; onResume and the click listener use mCatBtns, so it must be set before either runs.
     */
    private ArrayList<ImageButton> mCatBtns;
    private ArrayList<TextView> mCatTxts;
    private View mRootView;
    /**
     * Deserialised from the extras; the click listener sets its sub-category and hands it to the
     * next screen.
     */
    private MoneyTransaction mTransaction;
    /**
     * Chooses both the toolbar icon and what onReturnHome does.
     */
    private boolean mStartMainActivity;
    /**
     * When set, changes the title text and sends a tap to the credit-only amount flow instead of
     * the cash and credit choice.
     */
    private boolean mCreditOnly;

    public static Intent createIntent(Activity activity,
                                      CategoryIcon selectedcat,
                                      MoneyTransaction transaction,
                                      boolean startmainactivity,
                                      ArrayList<CategoryIcon> categories) {
        // Forwards false as creditonly, so callers of this overload get the normal flow.
        return createIntent(activity, selectedcat, transaction, startmainactivity, categories, false);
    }

    public static Intent createIntent(Activity activity,
                                      CategoryIcon selectedcat,
                                      MoneyTransaction transaction,
                                      boolean startmainactivity,
                                      ArrayList<CategoryIcon> categories,
                                      boolean creditonly) {
        // putSerializable only accepts Serializable values, so MoneyTransaction and CategoryIcon
        // must be Serializable; the list is cast back to ArrayList<CategoryIcon> when read.
        Intent intent = new Intent(activity, ChooseSubCatMoneyInActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_TRANSACTION, transaction);
        bundle.putSerializable(ARG_CATEGORIES, categories);
        bundle.putBoolean(ARG_START_MAINACTIVITY, startmainactivity);
        bundle.putSerializable(ARG_SELECTED_CAT, selectedcat);
        // The flag is boxed to Boolean here; initialise reads it with getBoolean, defaulting to
        // false when absent.
        bundle.putSerializable(ARG_CREDIT_ONLY, creditonly);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        ArrayList<CategoryIcon> categories = (ArrayList<CategoryIcon>) extras.getSerializable(ARG_CATEGORIES);
        if (categories.size() == 2) {
            mRootView = LayoutInflater.from(this).inflate(R.layout.activity_money_in_subcat, null);
        } else {
            mRootView = LayoutInflater.from(this).inflate(R.layout.activity_money_in_subcat, null);
        }
        setContentView(mRootView);
        // Binding must follow setContentView so the @BindView fields resolve, and precede
        // initialise, which uses them.
        mUnbinder = ButterKnife.bind(this);

        // Runs before initialise.
        baseInitialise(this, this);

        initialise();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true keeps the options menu built from the no_menu resource.
        getMenuInflater().inflate(R.menu.no_menu, menu);
        return true;
    }

    @Override
    protected void initialise() {
        // Registers this activity as the base class's return-home callback, answered by
        // onReturnHome below.
        mReturnHomeCallback = this;
        setStatusbarColour(R.color.bg_gray);

        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mTransaction = (MoneyTransaction) extras.getSerializable(ARG_TRANSACTION);

            // mTransaction is assigned first, so the listeners created here act on the
            // deserialised transaction when tapped.
            initSubCategoryButtons(extras);

            mStartMainActivity = extras.getBoolean(ARG_START_MAINACTIVITY, false);

            mCreditOnly = extras.getBoolean(ARG_CREDIT_ONLY, false);
            // Credit-only wins; otherwise the transaction's parent category picks the title, e.g.
            // SAVINGS gives the savings text, LOANS the loan text, anything else the default.
            if (mCreditOnly) {
                mSubCatInstrTxt.setText(R.string.text_what_on);
            } else {
                if (CategoryIcon.SAVINGS == mTransaction.getCategory()) {
                    mSubCatInstrTxt.setText(R.string.text_what_was_it_for_money_in_savings);
                } else if (CategoryIcon.LOANS == mTransaction.getCategory()) {
                    mSubCatInstrTxt.setText(R.string.text_what_was_it_for_money_in_loan);
                } else {
                    mSubCatInstrTxt.setText(R.string.text_what_was_it_for_money_in_default);
                }
            }

            CategoryIcon selectedCategory = (CategoryIcon) extras.getSerializable(ARG_SELECTED_CAT);
            // Launched as a new flow, the toolbar gets a cancel icon; otherwise the other
            // setupToolbar overload is used with true.
            if (mStartMainActivity) {
                setupToolbar(selectedCategory.getDisplayName(this), R.drawable.ic_cancel_black);
            } else {
                setupToolbar(selectedCategory.getDisplayName(this), true);
            }
        } else {
            // With no extras, a snackbar is shown whose OK action finishes this screen and plays
            // the back transition.
            SnackbarUtils.showSnakbarOnClick(mRootView, "Error starting activity.", "OK", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChooseSubCatMoneyInActivity.this.finish();
                    transitionBack();
                }
            });
        }
    }

    private void initSubCategoryButtons(Bundle extras) {
        mCatBtns = new ArrayList<>(Arrays.asList(
                mCatItem1Btn, mCatItem2Btn, mCatItem3Btn, mCatItem4Btn,
                mCatItem5Btn, mCatItem6Btn, mCatItem7Btn, mCatItem8Btn,
                mCatItem9Btn, mCatItem10Btn, mCatItem11Btn, mCatItem12Btn,
                mCatItem13Btn, mCatItem14Btn, mCatItem15Btn, mCatItem16Btn));

        mCatTxts = new ArrayList<>(Arrays.asList(
                mCatItem1Txt, mCatItem2Txt, mCatItem3Txt, mCatItem4Txt,
                mCatItem5Txt, mCatItem6Txt, mCatItem7Txt, mCatItem8Txt,
                mCatItem9Txt, mCatItem10Txt, mCatItem11Txt, mCatItem12Txt,
                mCatItem13Txt, mCatItem14Txt, mCatItem15Txt, mCatItem16Txt));

        ArrayList<CategoryIcon> categories = (ArrayList<CategoryIcon>) extras.getSerializable(ARG_CATEGORIES);
        // Example: with three categories, slots 0 to 2 get an icon, label and listener, while
        // slots 3 to 15 are disabled and hidden.
        for (int i = 0; i < MAX_BUTTONS; i++) {
            if (i < categories.size()) {
                CategoryIcon item = categories.get(i);

                int textStringRes = item.getStringResourceId();
                // WORK_PHONE and WORK_REPAIR show a fixed label string instead of the one their
                // CategoryIcon supplies.
                if (CategoryIcon.WORK_PHONE == item) {
                    textStringRes = R.string.text_phoneinternet_category;
                } else if (CategoryIcon.WORK_REPAIR == item) {
                    textStringRes = R.string.text_work_repair_category;
                }

                // The listener keeps the category's name id and its cash and credit flags, so it
                // can look the category up again and pass the flags on when tapped.
                setupSubCategoryButton(mCatBtns.get(i), mCatTxts.get(i), item.getStateListDrawable(this),
                        new SubCategoryOnClickListener(this, item.getNameId(), item.isCashEnabled(), item.isCreditEnabled()),
                        textStringRes);
            } else {
                // GONE removes the unused slot from the layout, and disabling it also stops
                // clicks.
                mCatBtns.get(i).setEnabled(false);
                mCatBtns.get(i).setVisibility(View.GONE);
                mCatTxts.get(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Passes true, so buttons toggled with false by a tap are toggled back when the user comes
        // back to this screen.
        toggleCategoryButtons(mCatBtns, true);
        getApp().trackScreenView(this, "CHOOSE_SUB_CAT_MONEY_IN");
    }

    @Override
    public void onReturnHome() {
        if (mStartMainActivity) {
            // Created a new home page - finish all activities in this task
            finishAffinity();
            startActivity(MainActivity.createIntent(ChooseSubCatMoneyInActivity.this));
            transitionFinishTask();
        } else {
            // Not a new task, so finishing just returns to the previous screen on the back stack.
            finish();
            transitionBack();
        }
    }

    /**
     * Applies the drawable, label and listener the caller built for one slot.
     */
    private void setupSubCategoryButton(ImageButton catbtn, TextView text, StateListDrawable drawable, SubCategoryOnClickListener listener, int textresid) {
        catbtn.setImageDrawable(drawable);
        text.setText(getString(textresid));
        catbtn.setOnClickListener(listener);
    }


    /**
     * A non-static inner class, so it reads the activity's mCatBtns, mTransaction and mCreditOnly
     * at tap time, not when the listener is created.
     */
    protected class SubCategoryOnClickListener implements View.OnClickListener {
        /**
         * Name id used to look the CategoryIcon up again through getCategory on each tap.
         */
        private String mCatName;
        private AppCompatActivity mContext;
        private boolean mEnableCash;
        private boolean mEnableCredit;

        public SubCategoryOnClickListener(AppCompatActivity context, String category, boolean enablecash, boolean enablecredit) {
            mCatName = category;
            mContext = context;
            mEnableCash = enablecash;
            mEnableCredit = enablecredit;
        }

        @Override
        public void onClick(View v) {
            // Toggled with false before the next screen starts; onResume toggles them back with
            // true.
            toggleCategoryButtons(mCatBtns, false);

            mTransaction.setSubCategory(CategoryIcon.getCategory(mCatName));

            CategoryIcon category = CategoryIcon.getCategory(mCatName);
            // The null check only guards the analytics event, which logs the English display name
            // under the SELECT key.
            if (category != null) {
                Bundle params = new Bundle();
                params.putString("SELECT", category.getEnDisplayName());
                getApp().trackEvent("MONEY_IN_SEC_CAT", params);
            }

            if (mCreditOnly) {
                // The credit-only path asks how much is owed and passes the CREDIT_ONLY flow type,
                // with the cash and credit flags of the category not used.
                startActivity(EnterAmountActivity.createIntent(mContext, mTransaction, mTransaction.getSubCategory().getDisplayName(mContext), getString(R.string.text_how_much_do_you_owe), UserFlowType.CREDIT_ONLY, 0.0, false));
            } else {
                // Check if its a savings out category
                CategoryIcon mainCategory = CategoryIcon.getCategory(mTransaction.getCategory().getNameId());
                // The parent category is looked up again by its name id and compared by identity
                // with SAVINGS_OUT.
                if (CategoryIcon.SAVINGS_OUT == mainCategory) {
                    // Savings out are always cash
                    startActivity(EnterAmountActivity.createIntent(mContext, mTransaction, mTransaction.getSubCategory().getDisplayName(mContext), getString(R.string.enter_amount_howmuchwasit), true, false));
                } else {
                    // Other categories pass the cash and credit flags copied from their
                    // CategoryIcon when the button was set up.
                    startActivity(EnterAmountActivity.createIntent(mContext, mTransaction, mTransaction.getSubCategory().getDisplayName(mContext), getString(R.string.enter_amount_howmuchwasit), mEnableCash, mEnableCredit));
                }
            }

            // This activity is not finished here, so it stays on the back stack and its onResume
            // runs when the user returns.
            transitionContinue();
        }

    }


}
