package au.org.alririo.moneytracker.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.org.alririo.moneytracker.MainApplication;
import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.activities.CashRecordDetailsActivity;
import au.org.alririo.moneytracker.activities.MainActivity;
import au.org.alririo.moneytracker.activities.MoneyLeftDetailsActivity;
import au.org.alririo.moneytracker.activities.SeeMoneyLeftDetailsActivity;
import au.org.alririo.moneytracker.adapters.CashTransactionAdapter;
import au.org.alririo.moneytracker.database.MoneyTrackerDB;
import au.org.alririo.moneytracker.interfaces.ChangeCategoryFilterCallback;
import au.org.alririo.moneytracker.interfaces.ChangeFilterCallback;
import au.org.alririo.moneytracker.interfaces.ChangeHistoryDateCallback;
import au.org.alririo.moneytracker.interfaces.CustomDatabaseEvents;
import au.org.alririo.moneytracker.interfaces.CustomDialogCallback;
import au.org.alririo.moneytracker.interfaces.FilterDialogCallback;
import au.org.alririo.moneytracker.interfaces.GetPeopleCallback;
import au.org.alririo.moneytracker.interfaces.OnClickHistoryHeaderCallback;
import au.org.alririo.moneytracker.interfaces.ToggleButton;
import au.org.alririo.moneytracker.interfaces.TransactionCompleteCallback;
import au.org.alririo.moneytracker.interfaces.ViewTransactionCallback;
import au.org.alririo.moneytracker.listeners.GetDailyMoneyTransactionsListener;
import au.org.alririo.moneytracker.listeners.GetPeopleListener;
import au.org.alririo.moneytracker.models.MoneyLeftCalculation;
import au.org.alririo.moneytracker.models.MoneyTransaction;
import au.org.alririo.moneytracker.models.People;
import au.org.alririo.moneytracker.utils.AnalyticsManager;
import au.org.alririo.moneytracker.utils.ConfirmDialog;
import au.org.alririo.moneytracker.utils.Constants;
import au.org.alririo.moneytracker.utils.CurrencyType;
import au.org.alririo.moneytracker.utils.DateHelper;
import au.org.alririo.moneytracker.utils.FilterDialog;
import au.org.alririo.moneytracker.utils.Formatter;
import au.org.alririo.moneytracker.utils.HistoryType;
import au.org.alririo.moneytracker.utils.ToggleButtonCollection;
import au.org.alririo.moneytracker.utils.TransactionType;

import butterknife.BindView;

import com.google.android.gms.common.util.ArrayUtils;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class FragHistory extends BaseFragment {

    public static FragHistory newInstance() {
        return new FragHistory();
    }
    @BindView(R.id.frag_main_credit_owed_tab)
    RelativeLayout mOwedTabLyt;
    @BindView(R.id.frag_main_credit_owe_tab)
    RelativeLayout mOweTabLyt;
    @BindView(R.id.frag_main_credit_owed_title)
    TextView mOwedTitleTabTxt;
    @BindView(R.id.frag_main_credit_owe_title)
    TextView mOweTitleTabTxt;
    @BindView(R.id.frag_main_credit_owed_tab_divider)
    View mOwedTabIndVw;
    @BindView(R.id.frag_main_credit_owe_tab_divider)
    View mOweTabIndVw;
    @BindView(R.id.frag_main_credit_recycler_view)
    RecyclerView mHistoryRv;
    @BindView(R.id.frag_main_credit_list_pb)
    ProgressBar mProgressBar;
    @BindView(R.id.frag_history_download_lyt)
    RelativeLayout mExportTransBtn;
    List<String> mFilterOptions;
    String mSelectedFilter;
    String[] mSelectedCategoryFilter;
    RecyclerView.LayoutManager mTransactionLayoutManager;
    private CashTransactionAdapter mAdapter;
    private Date mFilterDate;
    private People mPeople;
    private HistoryType mHistoryType;
    private ToggleButtonCollection mHistoryToggle;
    private String[] mFilterAllOptions;
    private String[] mFilterStdOptions;
    private ArrayList mTodayTransactions;
    private GetDailyMoneyTransactionsListener mGetDailyTotalsListener;
    private ProgressDialog progressDialog;
    private View.OnClickListener mDayHistoryToggleOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mHistoryType != HistoryType.DAY_HISTORY) {
                getApp().trackScreenView(getActivity(), "MONEY_HISTORY_DAY");
                startSpinner(mHistoryRv);
                onClickDayHistory();

                Bundle bundle = new Bundle();
                bundle.putString("SELECT", "DAY");
                getApp().trackEvent("HISTORY_TAB", bundle);
            }
        }

    };
    private View.OnClickListener mMonthHistoryToggleOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mHistoryType != HistoryType.MONTH_HISTORY) {
                getApp().trackScreenView(getActivity(), "MONEY_HISTORY_MONTH");
                startSpinner(mHistoryRv);
                onClickMonthHistory();

                Bundle bundle = new Bundle();
                bundle.putString("SELECT", "MONTH");
                getApp().trackEvent("HISTORY_TAB", bundle);
            }
        }

    };

    private ChangeFilterCallback mChangeFilterCallback = new ChangeFilterCallback() {
        @Override
        public void onClickChangeFilter() {
            new FilterDialog(getActivity(), mFilterOptions, mSelectedFilter,
                    mUpdateFilterCallback, false)
                    .show();
        }
    };

    private ChangeCategoryFilterCallback mChangeCategoryFilterCallback = new ChangeCategoryFilterCallback() {
        @Override
        public void onCagtegoryFilterSelected(String[] categoryFilters) {
            mSelectedCategoryFilter = categoryFilters;
            filterResults();
        }
    };

    private FilterDialogCallback mUpdateFilterCallback = new FilterDialogCallback() {
        @Override
        public void onClickDoneBtn(String filter) {
            if (!mSelectedFilter.equalsIgnoreCase(filter)) {
                mSelectedFilter = filter;
                mAdapter.setSelectedFilter(mSelectedFilter);
                filterResults();

                String filterText = "ALL_RECORDS";
                if (mSelectedFilter.equalsIgnoreCase(getString(R.string.text_all_records))) {
                    //keep default.
                } else if (mSelectedFilter.equalsIgnoreCase(getString(R.string.text_moneyout))) {
                    filterText = "MONEY_OUT";
                } else if (mSelectedFilter.equalsIgnoreCase(getString(R.string.text_moneyin_2))) {
                    filterText = "MONEY_IN";
                } else if (mSelectedFilter.equalsIgnoreCase(getString(R.string.text_money_left))) {
                    filterText = "SUMMARY";
                }

                Bundle bundle = new Bundle();
                bundle.putString("SELECT", filterText);
                getApp().trackEvent("HISTORY_TAB_SORT_FILTER", bundle);
            }
        }
    };

    private View.OnClickListener mExportTransactions = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ConfirmDialog aDialog = new ConfirmDialog(requireActivity(),
                    getString(R.string.text_no),
                    getString(R.string.text_yes),
                    mExportTransactionsCallback,
                    requireActivity().getDrawable(R.drawable.ic_menu_download),
                    false,
                    true);
            aDialog.setText(getString(R.string.text_export_transactions),
                    getString(R.string.text_export_trans_desc), "",
                    "",
                    ""
            );
            aDialog.show();
        }
    }; //end listener

    private CustomDialogCallback mExportTransactionsCallback = new CustomDialogCallback() {
        @Override
        public void onClickPositiveBtn(boolean selected) {
            addTransactionsToCSV();
        }

        @Override
        public void onClickNegativeBtn(boolean selected) {
           //unused
        }
    };

    private ChangeHistoryDateCallback mChangeDateCallback = new ChangeHistoryDateCallback() {
        @Override
        public void goToPrevious() {
            if (mHistoryType == HistoryType.DAY_HISTORY) {
                changeDayAndAdapter(-1);
                AnalyticsManager.getInstance()
                        .postGenericEvent("VIEW_PREVIOUS_DAY_HISTORY");
            } else {
                changeMonthAndAdapter(-1);
            }
        }

        @Override
        public void goToNext() {
            if (mHistoryType == HistoryType.DAY_HISTORY) {
                changeDayAndAdapter(1);
            } else {
                changeMonthAndAdapter(1);
            }
        }
    };

    ViewTransactionCallback mViewTransCallback = new ViewTransactionCallback() {
        @Override
        public void onClickTransaction(MoneyTransaction money) {
            if(money.isSummary()){
                Intent intent = MoneyLeftDetailsActivity.createIntent(getActivity(), money, true);
                startActivity(intent);
                transitionContinue(getActivity());
            }else{
                startActivityForResult(CashRecordDetailsActivity.createIntent(getActivity(), money, false), 200);
                transitionContinue(getActivity());
            }
        }
    };

    @Override
    public void onCreate(Bundle aSavedInstanceState) {
        super.onCreate(aSavedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View aView = inflater.inflate(R.layout.fragment_main_history, container, false);
        baseInitialise(aView);

        initialise();

        return aView;
    }

    @Override
    protected void initialise() {

        mTransactionLayoutManager = new LinearLayoutManagerWrapper(getActivity());

        mFilterDate = new Date();
        getApp().getMoneyTrackerDB().getPeopleList(new GetPeopleListener(new GetPeopleCallback() {
            @Override
            public void onGetPeopleSuccess(DataSnapshot snapshot, People aPerson) {
                mPeople = aPerson;
            }

            @Override
            public void onGetPeopleFailure(DatabaseError databaseError) {
            }
        }));
        mFilterAllOptions = new String[]{
                getString(R.string.text_all_records),
                getString(R.string.text_moneyout),
                getString(R.string.text_moneyin_2),
                getString(R.string.text_money_left)};
        mFilterStdOptions = new String[]{
                getString(R.string.text_all_records),
                getString(R.string.text_moneyout),
                getString(R.string.text_moneyin_2)};
        mFilterOptions = Arrays.asList(mFilterAllOptions);
        mSelectedFilter = mFilterOptions.get(0);
        mHistoryRv.setLayoutManager(mTransactionLayoutManager);

        //toggle buttons
        mHistoryToggle = new ToggleButtonCollection();
        HistoryTypeToggle dayHistoryToggle = new HistoryTypeToggle(mOwedTabLyt, mOwedTitleTabTxt,
                mOwedTabIndVw, TransactionType.CREDIT.getName(), mDayHistoryToggleOnClick);
        HistoryTypeToggle monthHistoryToggle = new HistoryTypeToggle(mOweTabLyt, mOweTitleTabTxt,
                mOweTabIndVw, TransactionType.DEBIT.getName(), mMonthHistoryToggleOnClick);
        mHistoryToggle.addButton(dayHistoryToggle);
        mHistoryToggle.addButton(monthHistoryToggle);
        //end toggle buttons.

        mTodayTransactions = new ArrayList();
        mHistoryType = HistoryType.DAY_HISTORY; //DEFAULT
        CurrencyType currencyType = getApp().getAppCurrency();

        mAdapter = new CashTransactionAdapter((MainActivity) getActivity(),
                currencyType,
                mTodayTransactions,
                mSelectedFilter,
                mChangeFilterCallback,
                mViewTransCallback,
                mFilterDate,
                mHistoryType,
                mChangeDateCallback,
                mChangeCategoryFilterCallback);

        mAdapter.setHistoryHeaderCallback(new OnClickHistoryHeaderCallback() {

            @Override
            public void onClick(View view, double moneyLeft) {
                if (mHistoryType != null
                        && mHistoryType == HistoryType.MONTH_HISTORY) {

                    Bundle bundle = new Bundle();
                    bundle.putString("SELECT", "QUICK_SUMMARY");
                    getApp().trackEvent("HISTORY_TAB", bundle);

                    if (moneyLeft != 0) {
                        startActivity(SeeMoneyLeftDetailsActivity.createIntent(getActivity(), mFilterDate, mHistoryType));
                    } else {
                        Timber.e("Summary header tapped. In Month mode. No value displayed. Do nothing.");
                    }
                    transitionMircoTaskBegin(getActivity());
                } else {
                    Timber.e("Summary header tapped. In Day Mode. Do nothing.");
                }
            }
        });

        mHistoryRv.setAdapter(mAdapter);
        mAdapter.setSelectedCategory(Constants.TAG_ALL, false, false);
        mSelectedCategoryFilter = mAdapter.getSelectedCatgeoryTagId();

        mGetDailyTotalsListener = new GetDailyMoneyTransactionsListener(
                getActivity(),
                new TransactionCompleteCallback() {
                    @Override
                    public void onCompleteSuccess(DataSnapshot aRef) {
                        mTodayTransactions = mGetDailyTotalsListener.getAllTransactions();
                        if (mPeople != null) {
                            for (Object anObj : mTodayTransactions) {
                                if (anObj instanceof MoneyTransaction) {
                                    MoneyTransaction trans = (MoneyTransaction) anObj;
                                    if (trans.getPersonId() != null) {
                                        trans.setName(mPeople.getPersonById(trans.getPersonId()).getName());
                                    }
                                }
                            }
                        } else {
                            Timber.e("Person obj Empty");
                        }
                        Collections.sort(mTodayTransactions, new MoneyTransaction.MoneyTransactionComparatorDesc());

                        if (mHistoryType == HistoryType.MONTH_HISTORY) {
                            mTodayTransactions = groupTransactionsByDay(mTodayTransactions);
                            mAdapter.setTotalMoneyLeft(getMoneyLeftForMonth());
                        } else {
                            //if today we force to zero
                            double moneyLeft = (DateHelper.isToday(mFilterDate)) ? 0 : getMoneyLeftForDay();
                            mAdapter.setTotalMoneyLeft(moneyLeft);
                        }
                        mAdapter.resetDisplayCount();

                        double moneyIn = getMoneyInTotal();
                        moneyIn = CurrencyType.convertAmount(moneyIn, getApp().getCountryCurrency(), currencyType);
                        String moneyInVal = Formatter.formatAmountInCurrency(moneyIn, currencyType, TransactionType.CREDIT, false, true);

                        double moneyOut = getMoneyOutTotal();
                        moneyOut = CurrencyType.convertAmount(moneyOut, getApp().getCountryCurrency(), currencyType);
                        String moneyOutValue = Formatter.formatAmountInCurrency(moneyOut, currencyType, TransactionType.DEBIT, false, true);

                        mAdapter.setTotalMoneyInAndOut(moneyInVal, moneyOutValue);
                        
                        mAdapter.setSelectedCategory(mSelectedCategoryFilter, false, false);
                        filterResults();
                        stopSpinner(mHistoryRv);
                    }

                    @Override
                    public void onCompleteFailure(DatabaseError aError) {
                        Timber.e(" GetDailyMoneyTransactionsListener:onCompleteFailure");
                        stopSpinner(mHistoryRv);
                    }

                    @Override
                    public void onCancelled(DatabaseError aError) {
                        Timber.e(" GetDailyMoneyTransactionsListener:onCancelled");
                        stopSpinner(mHistoryRv);
                    }
                },
                new CustomDatabaseEvents() {
                    @Override
                    public void preExecute() {
                    }

                });

        mExportTransBtn.setOnClickListener(mExportTransactions);

        toggleExportBtnVisibility();
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //not used.
    }

    /**
     * Using List of mHistory Transactions
     */
    private double getMoneyLeftForMonth() {
        double summaryTotal = 0.00d;
        MoneyTransaction trans = null;
        //as the transaction list has the date occuring first and date dividers within
        //the list we have to pass through the list to extract all the transactions and their
        //summary value
        for (int i = 0; i < mTodayTransactions.size(); i++) {
            Object date = mTodayTransactions.get(i);
            if (date instanceof String) {
                trans = (MoneyTransaction) mTodayTransactions.get(i + 1);
                if (trans.isSummary()) {
                    if (!DateHelper.isToday(new Date(trans.getTransDate()))) {
                        summaryTotal += trans.getSummary().getMoneyLeft();
                    }
                }
            }
        }
        return summaryTotal;
    }

    /**
     * When in Day mode. Check if any categories have been selected in the filter.. if not just
     * calculate the summary as per normal. If there are selected categories, then do a
     * sum of money in/out based on these categories only (ignore all other categories) and return
     * this value.
     */
    private double getMoneyLeftForDay() {
        double summaryTotal = 0.00d;
        if (mTodayTransactions.size() > 0) {
            MoneyTransaction aMoneyT = (MoneyTransaction) mTodayTransactions.get(0);
            if (aMoneyT.isSummary()) {
                summaryTotal = aMoneyT.getSummary().getMoneyLeft();
            } else {
                //if filter category is set, calculate the money left from only those transactions.
                String[] aCategoryFilter = mAdapter.getSelectedCatgeoryTagId();
                if (aCategoryFilter != null
                        && !Arrays.asList(aCategoryFilter).contains("all")) {
                    for (Object mObj : mTodayTransactions) {
                        if (mObj instanceof MoneyTransaction) {
                            MoneyTransaction mTran = (MoneyTransaction) mObj;
                            if (!mTran.isSummary() && !mTran.isAdjustment()) {
                                String transCatId = mTran.getCategory().getNameId();
                                if (Arrays.asList(aCategoryFilter).contains(transCatId)) {
                                    if (mTran.getTransType() == TransactionType.CREDIT) {
                                        summaryTotal += mTran.getAmount();
                                    } else {
                                        summaryTotal -= mTran.getAmount();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    MoneyLeftCalculation calc = new MoneyLeftCalculation(mTodayTransactions, getApp().getCountryCurrency());
                    calc.calculateSummary();
                    summaryTotal = calc.getSummary();
                }
            }
        }
        return summaryTotal;
    }

    /**
     * Using List of Transactions
     */
    private ArrayList groupTransactionsByDay(List aTransactions) {
        List<String> dateLine = new ArrayList<>();
        List<Object> grouped = new ArrayList<>();
        Object anObj;
        for (int i = 0; i < aTransactions.size(); i++) {
            anObj = aTransactions.get(i);
            if (anObj instanceof MoneyTransaction) {
                MoneyTransaction transObj = (MoneyTransaction) anObj;
                String date = Formatter.formatDate(transObj.getTransDate(), "EEEE d MMMM");
                if (!dateLine.contains(date)) {
                    dateLine.add(date);
                    grouped.add(date);
                }
                grouped.add(transObj);
            }
        }
        return (ArrayList) grouped;
    }

    @Override
    public void onStart() {
        super.onStart();
        updateStatusBarColor();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateStatusBarColor();
        getApp().trackScreenView(getActivity(), (mHistoryType == HistoryType.DAY_HISTORY) ?
                "MONEY_HISTORY_DAY" : "MONEY_HISTORY_MONTH");
        if (mHistoryType == HistoryType.MONTH_HISTORY) {
            fetchCashTransactionsForMonth();
        } else {
            fetchCashTransactionsForDay();
        }
    }
    
    private void updateStatusBarColor() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.setStatusBarColorForFragment(R.color.frag_credit_bg);
        }
    }

    private void fetchCashTransactionsForDay() {
        MoneyTrackerDB database = getApp().getMoneyTrackerDB();
        if (database.isAuthenticated()) {
            database.getDayCashTransactions(mFilterDate, mGetDailyTotalsListener);
        }
    }

    private void fetchCashTransactionsForMonth() {
        MoneyTrackerDB database = getApp().getMoneyTrackerDB();
        if (database.isAuthenticated()) {
            database.getCashTransactionsForMonth(mFilterDate, mGetDailyTotalsListener);
        }
    }

    private void filterResults() {
        String[] selectedCategory = mAdapter.getSelectedCatgeoryTagId();
        boolean allCategoriesSelected = false;
        for (int i = 0; i < selectedCategory.length && !allCategoriesSelected; i++) {
            String currentSelection = selectedCategory[i];
            if (ArrayUtils.contains(Constants.TAG_ALL, currentSelection)) {
                allCategoriesSelected = true;
            }
        }

        if (allCategoriesSelected) {
            mFilterOptions = Arrays.asList(mFilterAllOptions);
        } else {
            mFilterOptions = Arrays.asList(mFilterStdOptions);
            if (mSelectedFilter.equalsIgnoreCase(getString(R.string.text_money_left))) {
                mSelectedFilter = getString(R.string.text_all_records);
                mAdapter.setSelectedFilter(mSelectedFilter);
            }
        }

        ArrayList<MoneyTransaction> selectedTransList = null;

        if (mSelectedFilter.equalsIgnoreCase(getString(R.string.text_all_records))) {
            selectedTransList = getAllTransactions();
        } else if (mSelectedFilter.equalsIgnoreCase(getString(R.string.text_moneyout))) {
            selectedTransList = getMoneyOutTransactions();
        } else if (mSelectedFilter.equalsIgnoreCase(getString(R.string.text_moneyin_2))) {
            selectedTransList = getMoneyInTransactions();
        } else if (mSelectedFilter.equalsIgnoreCase(getString(R.string.text_money_left))) {
            selectedTransList = getSummaryTransactions();
        }

        if (selectedTransList != null) {
            if (mHistoryType == HistoryType.MONTH_HISTORY) {
                selectedTransList = groupTransactionsByDay(selectedTransList);
            }
            mAdapter.setTransactions(selectedTransList);
        }

        CurrencyType appCurrency = getApp().getAppCurrency();
        double moneyIn = getMoneyInTotal();
        double moneyOut = getMoneyOutTotal();

        double moneyInToAud = CurrencyType.convertAmount(moneyIn, getApp().getCountryCurrency(), appCurrency);
        String moneyInValue = Formatter.formatAmountInCurrency(moneyInToAud, appCurrency, TransactionType.CREDIT, false, true);

        double moneyOutToAud = CurrencyType.convertAmount(moneyOut, getApp().getCountryCurrency(), appCurrency);
        String moneyOutValue = Formatter.formatAmountInCurrency(moneyOutToAud, appCurrency, TransactionType.DEBIT, false, true);

        mAdapter.setTotalMoneyInAndOut(moneyInValue, moneyOutValue);

        if (HistoryType.DAY_HISTORY == mHistoryType
                && mSelectedFilter.equalsIgnoreCase(getString(R.string.text_all_records))
                && allCategoriesSelected) {
            mAdapter.setTotalMoneyLeft(getMoneyLeftForDay());
        } else {
            double summaryCalculation = moneyIn - moneyOut;
            mAdapter.setTotalMoneyLeft(summaryCalculation);
        }

        mAdapter.notifyDataSetChanged();
    }

    private ArrayList<MoneyTransaction> getMoneyInTransactions() {
        ArrayList<MoneyTransaction> moneyInTrans = new ArrayList();
        for (Object obj : mTodayTransactions) {
            if (obj instanceof MoneyTransaction) {
                MoneyTransaction mTran = (MoneyTransaction) obj;
                if (!mTran.isAdjustment() && mTran.getTransType() == TransactionType.CREDIT) {
                    String transCatId = mTran.getCategory().getNameId();
                    String[] aCatFilter = mAdapter.getSelectedCatgeoryTagId();
                    if (aCatFilter != null
                            && !Arrays.asList(aCatFilter).contains(transCatId)
                            && !Arrays.asList(aCatFilter).contains("all")) {
                        continue;
                    }
                    moneyInTrans.add(mTran);
                }
            }
        }
        return moneyInTrans;
    }

    private ArrayList<MoneyTransaction> getAllTransactions() {
        ArrayList<MoneyTransaction> selectedTrans = new ArrayList();
        String[] aCategoryFilter = mAdapter.getSelectedCatgeoryTagId();
        for (Object obj : mTodayTransactions) {
            if (obj instanceof MoneyTransaction) {

                boolean addToList = true;

                MoneyTransaction mTran = (MoneyTransaction) obj;
                if (mTran.isSummary() || mTran.isAdjustment()) {
                    //override if user has selected specific item
                    if (aCategoryFilter != null
                            && !Arrays.asList(aCategoryFilter).contains("all")) {
                        addToList = false;
                    }
                } else {
                    //transaction
                    String transCatId = mTran.getCategory().getNameId();
                    if (aCategoryFilter != null
                            && !Arrays.asList(aCategoryFilter).contains(transCatId)
                            && !Arrays.asList(aCategoryFilter).contains("all")) {
                        addToList = false;
                    }
                }

                if (addToList) {
                    selectedTrans.add(mTran);
                }
            }
        }
        return selectedTrans;
    }

    private ArrayList<MoneyTransaction> getMoneyOutTransactions() {
        ArrayList<MoneyTransaction> moneyOutTrans = new ArrayList();
        for (Object obj : mTodayTransactions) {
            if (obj instanceof MoneyTransaction) {
                MoneyTransaction mTran = (MoneyTransaction) obj;
                if (!mTran.isAdjustment() && mTran.getTransType() == TransactionType.DEBIT) {
                    String[] aCatFilter = mAdapter.getSelectedCatgeoryTagId();
                    String transCatId = mTran.getCategory().getNameId();
                    if (aCatFilter != null
                            && !Arrays.asList(aCatFilter).contains(transCatId)
                            && !Arrays.asList(aCatFilter).contains("all")) {
                        continue;
                    }
                    moneyOutTrans.add(mTran);
                }
            }
        }
        return moneyOutTrans;
    }

    private ArrayList<MoneyTransaction> getSummaryTransactions() {
        String[] aCatFilter;
        ArrayList<MoneyTransaction> selectedTrans = new ArrayList();
        for (Object obj : mTodayTransactions) {
            if (obj instanceof MoneyTransaction) {
                MoneyTransaction mTran = (MoneyTransaction) obj;
                if (mTran.getTransType() == TransactionType.SUMMARY && mTran.getSummary() != null) {
                    aCatFilter = mAdapter.getSelectedCatgeoryTagId();
                    if (aCatFilter != null
                            && (mTran.getTransType() != TransactionType.SUMMARY
                            || mTran.getSummary() == null)
                            && !Arrays.asList(aCatFilter).contains("all")) {
                        continue;
                    }
                    selectedTrans.add(mTran);
                }
            }
        }
        return selectedTrans;
    }

    private void onClickDayHistory() {
        mHistoryType = HistoryType.DAY_HISTORY;
        mFilterDate = new Date();
        int size = mTodayTransactions.size();
        mTodayTransactions.clear();
        mAdapter.setTransactions(mTodayTransactions);

        mAdapter.setFilterDate(mFilterDate);
        mAdapter.setSelectedCategory(mSelectedCategoryFilter, true, true);
        mAdapter.setHistoryType(mHistoryType);

        //update the adapter
        mAdapter.notifyItemRangeRemoved(0, size);
        mAdapter.notifyItemRangeInserted(0, mTodayTransactions.size());
        fetchCashTransactionsForDay();
        toggleExportBtnVisibility();
    }

    private void onClickMonthHistory() {
        mHistoryType = HistoryType.MONTH_HISTORY;
        mFilterDate = DateHelper.resetToFirstDayOfMonth(new Date());
        int size = mTodayTransactions.size();
        mTodayTransactions.clear();
        mAdapter.setTransactions(mTodayTransactions);

        mAdapter.setFilterDate(mFilterDate);
        mAdapter.setSelectedCategory(mSelectedCategoryFilter, true, true);
        mAdapter.setHistoryType(mHistoryType);

        //update the adapter
        mAdapter.notifyItemRangeRemoved(0, size);
        mAdapter.notifyItemRangeInserted(0, mTodayTransactions.size());
        fetchCashTransactionsForMonth();
        toggleExportBtnVisibility();
    }

    private void toggleExportBtnVisibility() {
        if (mHistoryType == HistoryType.MONTH_HISTORY) {
            mExportTransBtn.setVisibility(View.VISIBLE);
        } else {
            mExportTransBtn.setVisibility(View.INVISIBLE);
        }
    }

    private class HistoryTypeToggle implements ToggleButton {

        RelativeLayout mLayout;
        TextView mTitle;
        View mIndicator;
        String mTagId;
        View.OnClickListener mOnClickListener;

        public HistoryTypeToggle(RelativeLayout aLayout, TextView aTitleTxt,
                                 View aIndicator, String aTagId, View.OnClickListener anOnClick) {
            mLayout = aLayout;
            mTitle = aTitleTxt;
            mIndicator = aIndicator;
            mTagId = aTagId;
            mOnClickListener = anOnClick;

            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHistoryToggle.onClickButton(HistoryTypeToggle.this, true);
                }
            });
        }

        @Override
        public void toggle(boolean toggle) {
            if (toggle) {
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
        public void setTagId(String aTagId) {
            mTagId = aTagId;
        }

        @Override
        public void onClick(View v) {
            mOnClickListener.onClick(v);
        }
    }

    private void addTransactionsToCSV() {
        File dir = new File(requireActivity().getCacheDir(), "ExportData");
        boolean success = true;
        if (!dir.exists()) {
            success = dir.mkdir();
        }

        if (success) {
            try {
                FirebaseUser firebaseUser = getApp().getMoneyTrackerDB().getFirebaseAuth().getCurrentUser();
                String displayName = firebaseUser.getDisplayName() != null ? firebaseUser.getDisplayName() : "";
                String filePrefix = "MMT_"
                        .concat(displayName);
                filePrefix = filePrefix.concat(Formatter.formatDate(mFilterDate, "_MMM_yyyy")) + ".csv";
                File file = new File(dir, filePrefix);
                Timber.e("Path: %s", file.getAbsolutePath());
                FileWriter fileWriter = new FileWriter(file);
                CSVWriter writer = new CSVWriter(fileWriter, ',', '\u0000', '\"', "\n");
                MoneyTransaction trans = null;
                List<String[]> transList = new ArrayList<>();
                int size = mTodayTransactions.size();
                createProgressBarForExport(size);
                transList.add(new String[]{
                        getString(R.string.date),
                        getString(R.string.primary_cat),
                        getString(R.string.secondary_cat),
                        getString(R.string.amount)
                                .replace("[X]",
                                        getApp().getAppCurrency().getCurrencySymbol())});
                for (int i = 0; i < size; i++) {
                    progressDialog.setProgress(i);
                    Object tranObj = mTodayTransactions.get(i);
                    if (tranObj instanceof MoneyTransaction) {
                        trans = (MoneyTransaction) tranObj;
                        if (trans.isAdjustment() || trans.isSummary()) {
                            //dont save as part of export list
                            continue;
                        } else {

                            transList.add(new String[]{
                                    trans.getTransDateForExport(),
                                    trans.getCategory().getDisplayName(requireActivity()),
                                    trans.getSubCategory() != null ? trans.getSubCategory().getDisplayName(requireActivity()) : "",
                                    String.valueOf(CurrencyType.convertAmount(trans.getAmount() * trans.getTransType().getModifier(),
                                            getApp().getCountryCurrency(), getApp().getAppCurrency()))});
                        }
                    }
                }

                double moneyIn = CurrencyType.convertAmount(getMoneyInTotal(), getApp().getCountryCurrency(), getApp().getAppCurrency());
                double moneyOut = CurrencyType.convertAmount(getMoneyOutTotal(), getApp().getCountryCurrency(), getApp().getAppCurrency());
                double summary = moneyIn - moneyOut;
                transList.add(new String[]{" ", " ", " "}); //new line to create a gap between list and summary
                //add summary lines
                transList.add(new String[]{
                        getString(R.string.app_name).concat(" - ").concat(displayName)});
                transList.add(new String[]{
                        getString(R.string.text_moneyin_2),
                        String.valueOf(moneyIn)});
                transList.add(new String[]{
                        getString(R.string.text_moneyout),
                        String.valueOf(moneyOut * -1)});
                transList.add(new String[]{
                        getString(R.string.text_summary),
                        String.valueOf(summary)});

                writer.writeAll(transList);
                writer.close();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                shareCSV(file.getAbsolutePath());
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    private void createProgressBarForExport(int max) {
        progressDialog = new ProgressDialog(requireActivity());
        progressDialog.setMessage(String.format(getString(R.string.msg_progress_export), String.valueOf(max)));
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(max);
        progressDialog.show();
    }

    private void shareCSV(String filename) {

        Uri path = null;
        try {
            Intent generateReportIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            generateReportIntent.setType("*/*");
            generateReportIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            ArrayList<Uri> uriArray = new ArrayList<>();
            File csvFile = new File(filename);
            String provider = "au.org.alririo.moneytracker";
            path = FileProvider.getUriForFile(requireActivity(), provider, csvFile);
            Timber.e("Filename %s", filename);
            Timber.e("Path %s", path.getPath());
            uriArray.add(path);
            generateReportIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriArray);
            startActivity((Intent.createChooser(generateReportIntent, getString(R.string.msg_share_file))));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(requireActivity(), getString(R.string.error_file_share), Toast.LENGTH_LONG).show();
        }
    }

    private void changeDayAndAdapter(int mod) {
        Date newDate = DateHelper.addDays(mFilterDate, mod);
        if (newDate.compareTo(new Date()) < 1) {
            mFilterDate = newDate;
            mTodayTransactions.clear();
            mAdapter.setTransactions(mTodayTransactions);
            mAdapter.setFilterDate(mFilterDate);
            fetchCashTransactionsForDay();
        }
    }

    private void changeMonthAndAdapter(int mod) {
        Date newDate = DateHelper.addMonth(mFilterDate, mod);

        if (DateHelper.isBeforeCurrentCalendarMonth(newDate)) {
            mFilterDate = newDate;
            mTodayTransactions.clear();
            mAdapter.setTransactions(mTodayTransactions);
            mAdapter.setFilterDate(mFilterDate);
            fetchCashTransactionsForMonth();
        }
    }

    private double getMoneyInTotal() {
        double totalMoneyIn = 0.0;

        for (Object anObj : mTodayTransactions) {
            if (anObj instanceof MoneyTransaction) {
                MoneyTransaction aMoneyT = (MoneyTransaction) anObj;
                if (!aMoneyT.isAdjustment() && !aMoneyT.isSummary()
                        && aMoneyT.getTransType() == TransactionType.CREDIT) {
                    String transCatId = aMoneyT.getCategory().getNameId();
                    String[] aCatFilter = mAdapter.getSelectedCatgeoryTagId();
                    if (aCatFilter != null
                            && !Arrays.asList(aCatFilter).contains(transCatId)
                            && !Arrays.asList(aCatFilter).contains("all")) {
                        continue;
                    }
                    totalMoneyIn += aMoneyT.getAmount();
                }
            }
        }
        return totalMoneyIn;
    }

    private double getMoneyOutTotal() {
        double totalMoneyOut = 0.0;

        for (Object anObj : mTodayTransactions) {
            if (anObj instanceof MoneyTransaction) {
                MoneyTransaction aMoneyT = (MoneyTransaction) anObj;
                if (!aMoneyT.isAdjustment() && !aMoneyT.isSummary()
                        && aMoneyT.getTransType() == TransactionType.DEBIT) {
                    String transCatId = aMoneyT.getCategory().getNameId();
                    String[] aCatFilter = mAdapter.getSelectedCatgeoryTagId();
                    if (aCatFilter != null
                            && !Arrays.asList(aCatFilter).contains(transCatId)
                            && !Arrays.asList(aCatFilter).contains("all")) {
                        continue;
                    }
                    totalMoneyOut += aMoneyT.getAmount();
                }
            }
        }
        return totalMoneyOut;
    }

    private void stopSpinner(final View target) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                target.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                target.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        alphaAnimation.setDuration(250L);
        alphaAnimation.setFillEnabled(true);
        alphaAnimation.setFillBefore(true);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setInterpolator(getContext(), android.R.interpolator.linear);
        target.startAnimation(alphaAnimation);
    }

    private void startSpinner(View target) {
        target.setVisibility(View.INVISIBLE);
    }

    private class LinearLayoutManagerWrapper extends LinearLayoutManager {
        public LinearLayoutManagerWrapper(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Log.e("moneytracker", e.getMessage());
            }
        }
    }
}
