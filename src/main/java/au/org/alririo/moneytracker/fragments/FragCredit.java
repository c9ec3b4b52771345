package au.org.alririo.moneytracker.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.org.alririo.moneytracker.MainApplication;
import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.activities.BaseActivity;
import au.org.alririo.moneytracker.activities.MainActivity;
import au.org.alririo.moneytracker.adapters.CreditTransactionAdapter;
import au.org.alririo.moneytracker.database.MoneyTrackerDB;
import au.org.alririo.moneytracker.interfaces.ChangeCategoryFilterCallback;
import au.org.alririo.moneytracker.interfaces.ChangeFilterCallback;
import au.org.alririo.moneytracker.interfaces.FilterDialogCallback;
import au.org.alririo.moneytracker.interfaces.GetPeopleCallback;
import au.org.alririo.moneytracker.interfaces.ToggleButton;
import au.org.alririo.moneytracker.interfaces.TransactionCompleteCallback;
import au.org.alririo.moneytracker.listeners.GetCreditTransactionsListener;
import au.org.alririo.moneytracker.listeners.GetPeopleListener;
import au.org.alririo.moneytracker.models.MoneyTransaction;
import au.org.alririo.moneytracker.models.People;
import au.org.alririo.moneytracker.utils.CurrencyType;
import au.org.alririo.moneytracker.utils.FilterDialog;
import au.org.alririo.moneytracker.utils.Formatter;
import au.org.alririo.moneytracker.utils.ToggleButtonCollection;
import au.org.alririo.moneytracker.utils.TransactionType;

import butterknife.BindView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class FragCredit extends BaseFragment {

    @BindView(R.id.frag_main_credit_recycler_view)
    RecyclerView mCreditRv;
    /**
     * Created on the first successful load and reused afterwards. The filtering helpers read and
     * write it, so they assume a load has already completed.
     */
    CreditTransactionAdapter mCreditAdapter;
    RecyclerView.LayoutManager mCreditLayoutManager;

    /**
     * In onResume, TAB_ONE selects the CREDIT tab; any other argument value selects DEBIT.
     */
    public final static int TAB_ONE = 0;
    public final static  int TAB_TWO = 1;
    private static final String ARG_START_SUBTAB = "argstartsubtab";
    private static final String TAG_OWED = "owed";
    private static final String TAG_OWE = "owe";

    @BindView(R.id.frag_main_credit_owe_title)
    TextView mOweTitleTabTxt;

    @BindView(R.id.frag_main_credit_owed_title)
    TextView mOwedTitleTabTxt;

    @BindView(R.id.frag_main_credit_owe_tab)
    RelativeLayout mOweTabLyt;

    @BindView(R.id.frag_main_credit_owed_tab)
    RelativeLayout mOwedTabLyt;

    @BindView(R.id.frag_main_credit_owe_tab_divider)
    View mOweTabIndVw;

    @BindView(R.id.frag_main_credit_owed_tab_divider)
    View mOwedTabIndVw;

    @Nullable
    @BindView(R.id.frag_main_credit_list_pb)
    ProgressBar mProgressBar;

    /**
     * Holds the two tabs under tag ids equal to the TransactionType names. getSelectedName is null
     * until a tab has been selected, which onResume uses to detect the first resume.
     */
    private ToggleButtonCollection mCreditToggle;
    /**
     * Index 0 ("most recent") is the default sort and index 1 sorts by name A–Z. Selections are
     * matched against these localized strings case-insensitively.
     */
    List<String> mFilterOptions;
    String mSelectedFilter;
    /**
     * Set by the category callback; the filtering itself reads the selected ids back from the
     * adapter.
     */
    String[] mSelectedCategoryFilter;


    /**
     * Without arguments, onResume starts on TAB_ONE.
     */
    public static FragCredit newInstance() {
        return new FragCredit();
    }

    /**
     * credit_tab is saved in the arguments bundle, so it survives fragment re-creation and is read
     * again in onResume.
     */
    public static FragCredit newInstance(int credit_tab) {

        FragCredit frag = new FragCredit();

        Bundle args = new Bundle();
        args.putInt(ARG_START_SUBTAB, credit_tab);
        frag.setArguments(args);

        return frag;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initialise, because initialise uses the bound tab views and the
        // RecyclerView.
        View rootView = inflater.inflate(R.layout.fragment_main_credit, container, false);
        baseInitialise(rootView);
        initialise();
        return rootView;
    }

    protected void initialise() {
        mCreditLayoutManager = new LinearLayoutManager(getActivity());
        mFilterOptions = Arrays.asList(getString(R.string.text_most_recent), getString(R.string.text_name_az));
        mSelectedFilter = mFilterOptions.get(0);
        mCreditRv.setLayoutManager(mCreditLayoutManager);
        mCreditToggle = new ToggleButtonCollection();
        // The owed tab maps to CREDIT and the owe tab to DEBIT. Each tag id is the type name that
        // onResume and filterResults compare against the selected tab.
        CreditTypeToggle fromTabOne = new CreditTypeToggle(mOwedTabLyt, mOwedTitleTabTxt, mOwedTabIndVw, TransactionType.CREDIT.getName(), mCreditTypeOwedToggleOnClick);
        CreditTypeToggle fromTabTwo = new CreditTypeToggle(mOweTabLyt, mOweTitleTabTxt, mOweTabIndVw, TransactionType.DEBIT.getName(), mCreditTypeOweToggleOnClick);
        mCreditToggle.addButton(fromTabOne);
        mCreditToggle.addButton(fromTabTwo);
    }

    /**
     * Each transaction type has its own listener instance, and the listener passes itself to
     * updateRecyclerView so that the list is read from the same object that received the data.
     * Failure or cancellation only makes the hidden list visible again.
     */
    private GetCreditTransactionsListener mGetCreditTransactionsListener = new GetCreditTransactionsListener(getActivity(), new TransactionCompleteCallback() {
        @Override
        public void onCompleteSuccess(DataSnapshot dataSnapshot) {
            updateRecyclerView(TransactionType.CREDIT, mGetCreditTransactionsListener);
        }

        @Override
        public void onCompleteFailure(DatabaseError databaseError) {
            stopSpinner(mCreditRv);
        }

        @Override
        public void onCancelled(DatabaseError error) {
            stopSpinner(mCreditRv);
        }
    }, null);

    private GetCreditTransactionsListener mGetDebitTransactionsListener = new GetCreditTransactionsListener(getActivity(), new TransactionCompleteCallback() {
        @Override
        public void onCompleteSuccess(DataSnapshot dataSnapshot) {
            updateRecyclerView(TransactionType.DEBIT, mGetDebitTransactionsListener);
        }

        @Override
        public void onCompleteFailure(DatabaseError databaseError) {
            stopSpinner(mCreditRv);
        }

        @Override
        public void onCancelled(DatabaseError error) {
            stopSpinner(mCreditRv);
        }
    }, null);

    /**
     * Hides the list, requests CREDIT transactions into the credit listener, and logs a screen
     * view and a "CREDIT_TAB" event.
     */
    private View.OnClickListener mCreditTypeOwedToggleOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Timber.e(" onClick Owed");
            getApp().trackScreenView(getActivity(),"CREDIT_TAB_I_AM_OWED");

            startSpinner(mCreditRv);
            MoneyTrackerDB moneyTrackerDb = MainApplication.getMoneyTrackerDB();
            moneyTrackerDb.getCreditTransactions(TransactionType.CREDIT, mGetCreditTransactionsListener);

            Bundle bundle = new Bundle();
            bundle.putString("SELECT", "I_AM_OWED");
            getApp().trackEvent("CREDIT_TAB", bundle);

        }
    };

    private View.OnClickListener mCreditTypeOweToggleOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Timber.e(" onClick Owe");
            getApp().trackScreenView(getActivity(),"CREDIT_TAB_I_OWE");

            startSpinner(mCreditRv);
            MoneyTrackerDB moneyTrackerDb = MainApplication.getMoneyTrackerDB();
            moneyTrackerDb.getCreditTransactions(TransactionType.DEBIT, mGetDebitTransactionsListener);

            Bundle bundle = new Bundle();
            bundle.putString("SELECT", "I_OWE");
            getApp().trackEvent("CREDIT_TAB", bundle);
        }
    };

    /**
     * Wraps one tab's layout, title and underline indicator. A click on the layout goes to the
     * shared collection with this toggle, and the data fetch is reached only through this class's
     * onClick.
     */
    private class CreditTypeToggle implements ToggleButton {

        RelativeLayout mLayout;
        TextView mTitle;
        View mIndicator;
        String mTagId;
        View.OnClickListener mOnClickListener;

        public CreditTypeToggle(RelativeLayout layout, TextView title, View indicator, String tagId, View.OnClickListener onClickListener) {
            mLayout = layout;
            mTitle = title;
            mIndicator = indicator;
            mTagId = tagId;
            mOnClickListener = onClickListener;
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCreditToggle.onClickButton(CreditTypeToggle.this, true);
                }
            });
        }

        @Override
        public void toggle(boolean turnOn) {
            // When on, the title is teal and the indicator visible. When off, the title is black
            // and the indicator INVISIBLE, so the tab keeps its height.
            if (turnOn) {
                setTextColour(mTitle, R.color.teal);
                mIndicator.setVisibility(View.VISIBLE);
            } else {
                setTextColour(mTitle, R.color.black);
                mIndicator.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public String getTagId() {
            return mTagId;
        }

        @Override
        public void setTagId(String id) {
            mTagId = id;
        }

        /**
         * Runs the per-tab fetch listener given to the constructor.
         */
        @Override
        public void onClick(View v) {
            mOnClickListener.onClick(v);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        updateStatusBarColor();
    }

    /**
     * Reloads on every resume, but only for an authenticated user. On the first resume nothing is
     * selected yet, so the tab named in the arguments is switched on. Later resumes re-fetch
     * whichever tab is selected without changing the selection.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateStatusBarColor();
        Timber.e(" onResume()");


        MoneyTrackerDB moneyTrackerDb = MainApplication.getMoneyTrackerDB();
        if (moneyTrackerDb.isAuthenticated()) {

            Bundle bundle = getArguments();

            int startSubTab = TAB_ONE;

            // A missing bundle or key leaves TAB_ONE.
            if (bundle != null) startSubTab = bundle.getInt(ARG_START_SUBTAB, TAB_ONE);

            if (mCreditToggle.getSelectedName() == null) {


                if (startSubTab == TAB_ONE) {
                    mCreditToggle.toggleButtonOn(TransactionType.CREDIT.getName(), true);

                } else {
                    mCreditToggle.toggleButtonOn(TransactionType.DEBIT.getName(), true);

                }

            } else if (mCreditToggle.getSelectedName().equalsIgnoreCase(TransactionType.CREDIT.getName())) {
                Timber.e(" refreshing Credit (I am owed) transactions");

                moneyTrackerDb.getCreditTransactions(TransactionType.CREDIT, mGetCreditTransactionsListener);
            } else {
                Timber.e(" refreshing Debit (I owe) transactions");
                moneyTrackerDb.getCreditTransactions(TransactionType.DEBIT, mGetDebitTransactionsListener);
            }
        }
    }

    /**
     * Names come from a separate people lookup, so the adapter is filled only after that
     * asynchronous call succeeds. A failed lookup just makes the list visible again.
     */
    private void updateRecyclerView(TransactionType creditType, GetCreditTransactionsListener getCreditTransactionsListener) {

        MoneyTrackerDB moneyTrackerDb = getApp().getMoneyTrackerDB();
        GetPeopleListener getPeopleListener = new GetPeopleListener(new GetPeopleCallback() {
            @Override
            public void onGetPeopleSuccess(final DataSnapshot dataSnapshot, final People people) {

                ArrayList<MoneyTransaction> getTheseTransactions = getCreditTransactionsListener.getCreditTransactions(false);
                for (MoneyTransaction moneyTransaction : getTheseTransactions) {
                    // A transaction without a person id gets an empty name, so every row still has
                    // a non-null name.
                    if (moneyTransaction.getPersonId() != null) {
                        moneyTransaction.setName(people.getPersonById(moneyTransaction.getPersonId()).getName());
                    } else {
                        moneyTransaction.setName("");
                    }
                }

                CurrencyType appCurrencyType = getApp().getAppCurrency();

                // Skips the update when the list view is not bound at the moment the people lookup
                // returns.
                if (mCreditRv != null) {
                    // On the first load the adapter gets the listener's list and the default sort
                    // option directly. Later loads set the currency and type without refreshing,
                    // push the category-filtered list, and reset the display count, followed by a
                    // single notify below.
                    if (mCreditAdapter == null) {
                        mCreditAdapter = new CreditTransactionAdapter((BaseActivity) getActivity(), creditType, appCurrencyType, getCreditTransactionsListener.getCreditTransactions(true), mFilterOptions.get(0), mChangeFilterCallback, mChangeCategoryFilterCallback);
                        mCreditRv.setAdapter(mCreditAdapter);
                    } else {

                        mCreditAdapter.setCurrencyType(appCurrencyType, false);
                        mCreditAdapter.setTransactionType(creditType, false);
                        ArrayList<MoneyTransaction> filterByCategoryTransactions = filterResultsByCategoryFilter(getCreditTransactionsListener.getCreditTransactions(true));
                        mCreditAdapter.setTransactionsList(filterByCategoryTransactions, true);
                        mCreditAdapter.resetDisplayCount();
                    }
                    mCreditAdapter.notifyDataSetChanged();
                    // Fades the list back in now that it holds the new data.
                    stopSpinner(mCreditRv);
                }

            }

            @Override
            public void onGetPeopleFailure(DatabaseError databaseError) {
                stopSpinner(mCreditRv);

            }
        });
        moneyTrackerDb.getPeopleList(getPeopleListener);
    }

    /**
     * Chooses the data source by the selected tab. Only a CREDIT selection uses the credit
     * listener, and anything else, including no selection, uses the debit one. While the
     * RecyclerView is computing a layout the update is not applied, because changing an adapter
     * mid-layout makes RecyclerView throw.
     */
    private void filterResults() {
        ArrayList<MoneyTransaction> moneyTransactions = null;
        if (TransactionType.CREDIT.getName().equalsIgnoreCase(mCreditToggle.getSelectedName())) {
            moneyTransactions = mGetCreditTransactionsListener.getCreditTransactions(true);
        } else {
            moneyTransactions = mGetDebitTransactionsListener.getCreditTransactions(true);
        }
        ArrayList<MoneyTransaction> filterByCategoryTransactions = filterResultsByCategoryFilter(moneyTransactions);
        if (!mCreditRv.isComputingLayout()) {
            mCreditAdapter.setTransactions(filterByCategoryTransactions);
            mCreditAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sorts in place when the name A–Z option is selected; otherwise the order is left as
     * received. A transaction is kept when the adapter has no category selection, when its
     * category id is selected, or when "all" is selected. The kept amounts are summed, converted
     * from the country currency to the app currency, formatted, and handed to the adapter as the
     * total. Example: amounts 10 (category "food") and 5.5 (category "rent") with the selection
     * {"food"} keep only the first row and total 10 before conversion.
     */
    private ArrayList<MoneyTransaction> filterResultsByCategoryFilter(ArrayList<MoneyTransaction> transactions) {

        String[] categoryTagFilterIds = mCreditAdapter.getSelectedCatgeoryTagId();


        if (mSelectedFilter.equalsIgnoreCase(getActivity().getString(R.string.text_name_az))) {
            Collections.sort(transactions, new MoneyTransaction.MoneyTransactionByPeopleComparator());
        }

        ArrayList<MoneyTransaction> filteredList = new ArrayList<>();

        double creditTotal = 0;
        if (transactions != null) {
            for (Object o : transactions) {
                if (o instanceof MoneyTransaction) {
                    MoneyTransaction moneyTransaction = (MoneyTransaction) o;
                    String categoryTagId = moneyTransaction.getCategory().getNameId();
                    boolean result = categoryTagFilterIds == null || Arrays.asList(categoryTagFilterIds).contains(categoryTagId) || Arrays.asList(categoryTagFilterIds).contains("all");
                    if (result) {
                        filteredList.add(moneyTransaction);
                        creditTotal += moneyTransaction.getAmount();
                    }
                }
            }
        }

        CurrencyType toCurrency = getApp().getAppCurrency();
        CurrencyType fromCurrency = getApp().getCountryCurrency();

        // The summed amounts are treated as being in the country currency, so the total is
        // converted to the currency the app displays.
        creditTotal = CurrencyType.convertAmount(creditTotal, fromCurrency, toCurrency);

        String formatAmountInCurrency = Formatter.formatAmountInCurrency(creditTotal, toCurrency, TransactionType.CREDIT, false, true);
        mCreditAdapter.setCreditTotal(formatAmountInCurrency);

        return filteredList;
    }

    /**
     * Stores the chosen category ids and re-filters the current tab at once.
     */
    private ChangeCategoryFilterCallback mChangeCategoryFilterCallback = new ChangeCategoryFilterCallback() {
        @Override
        public void onCagtegoryFilterSelected(String[] selectedCategoryFilterTagId) {
            mSelectedCategoryFilter = selectedCategoryFilterTagId;
            filterResults();
        }
    };

    /**
     * Opens the sort dialog with both options and the current choice preselected.
     */
    private ChangeFilterCallback mChangeFilterCallback = new ChangeFilterCallback() {
        @Override
        public void onClickChangeFilter() {
            FilterDialog filterDialog = new FilterDialog(getActivity(), mFilterOptions, mSelectedFilter, mUpdateFilterCallback, false);
            filterDialog.show();
        }
    };

    private FilterDialogCallback mUpdateFilterCallback = new FilterDialogCallback() {
        @Override
        public void onClickDoneBtn(String selectedFilter) {
            // Does nothing if the same option is chosen again, so no re-filter and no analytics
            // event happen. Otherwise the adapter's sort label is updated before the list is
            // re-filtered.
            if (!mSelectedFilter.equalsIgnoreCase(selectedFilter)) {
                mSelectedFilter = selectedFilter;
                mCreditAdapter.setSelectedFilter(mSelectedFilter);
                filterResults();


                String select;
                // Maps the localized option to a fixed analytics value, and any unmatched text
                // counts as MOST_RECENT.
                if (mSelectedFilter.equalsIgnoreCase(getString(R.string.text_most_recent))) {
                    select = "MOST_RECENT";
                } else if (mSelectedFilter.equalsIgnoreCase(getString(R.string.text_name_az))) {
                    select = "NAME_A-Z";
                } else {
                    select = "MOST_RECENT";
                }
                Bundle bundle = new Bundle();
                bundle.putString("SELECT", select);
                getApp().trackEvent("CREDIT_TAB_SORT_FILTER", bundle);

            }
        }
    };

    /**
     * Shows no spinner; it only hides the list (INVISIBLE keeps its space) until stopSpinner fades
     * it back.
     */
    private void startSpinner(View v) {
        v.setVisibility(View.INVISIBLE);
    }

    /**
     * Fades the view from alpha 0 to 1 over 250 ms with a linear curve. The fill flags hold alpha
     * 0 before the start and 1 after the end, and visibility is restored in onAnimationEnd.
     * Nothing happens when the fragment is detached or its activity is finishing, which leaves the
     * list hidden.
     */
    private void stopSpinner(final View v) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            AlphaAnimation inAnimation = new AlphaAnimation(0f, 1f);
            inAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    v.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    v.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            inAnimation.setDuration(250);
            inAnimation.setFillEnabled(true);
            inAnimation.setFillBefore(true);
            inAnimation.setFillAfter(true);

            inAnimation.setInterpolator(getContext(), android.R.interpolator.linear);
            v.startAnimation(inAnimation);
        }
    }

    /**
     * Casts the host to MainActivity, so any other host activity would throw ClassCastException
     * here. The null check covers a detached fragment.
     */
    private void updateStatusBarColor() {
        MainActivity ma = (MainActivity) getActivity();
        if (ma != null) {
            ma.setStatusBarColorForFragment(R.color.frag_credit_bg);

        }
    }

}
