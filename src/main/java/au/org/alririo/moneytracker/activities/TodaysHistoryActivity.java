/*
 * Shows the current day's money transactions in a list that can be narrowed by type (all records,
 * money out, money in, money left) and by the category selection held in the adapter. On each
 * resume it asks the database for today's transactions through a listener. On success it loads the
 * people list to attach names, sorts the records newest first and runs filterResults, which builds
 * a subset of mTodayTransactions and hands it to the adapter. Adapter callbacks open the type
 * filter dialog, re-filter after a category change, or open a detail screen for a tapped record.
 * initialise must run before onResume, because the listener and the adapter are created there.
 */
package au.org.alririo.moneytracker.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.adapters.CashTransactionAdapter;
import au.org.alririo.moneytracker.database.MoneyTrackerDB;
import au.org.alririo.moneytracker.interfaces.ChangeCategoryFilterCallback;
import au.org.alririo.moneytracker.interfaces.ChangeFilterCallback;
import au.org.alririo.moneytracker.interfaces.CustomDatabaseEvents;
import au.org.alririo.moneytracker.interfaces.FilterDialogCallback;
import au.org.alririo.moneytracker.interfaces.GetPeopleCallback;
import au.org.alririo.moneytracker.interfaces.ReturnHomeCallback;
import au.org.alririo.moneytracker.interfaces.TransactionCompleteCallback;
import au.org.alririo.moneytracker.interfaces.ViewTransactionCallback;
import au.org.alririo.moneytracker.listeners.GetDailyMoneyTransactionsListener;
import au.org.alririo.moneytracker.listeners.GetPeopleListener;
import au.org.alririo.moneytracker.models.MoneyTransaction;
import au.org.alririo.moneytracker.models.People;
import au.org.alririo.moneytracker.utils.ApplicationUI;
import au.org.alririo.moneytracker.utils.Constants;
import au.org.alririo.moneytracker.utils.FilterDialog;
import au.org.alririo.moneytracker.utils.TransactionType;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.util.ArrayUtils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class TodaysHistoryActivity extends BaseActivity implements ReturnHomeCallback {
    @BindView(R.id.activity_today_history_recycler_view) RecyclerView mRecyclerView;
    private CashTransactionAdapter mAdapter;
    /**
     * Replaced by the listener's list on every successful fetch. The adapter never shows this list
     * directly; it only receives new filtered lists through setTransactions.
     */
    private ArrayList<MoneyTransaction> mTodayTransactions;
    /**
     * Holds the display text of the chosen type filter. Every comparison uses equalsIgnoreCase
     * against string resources, so the filter depends on those resource texts rather than on a
     * code.
     */
    private String mCurrentFilter;
    private GetDailyMoneyTransactionsListener mGetDailyTotalsListener;
    /**
     * The options offered in the filter dialog. filterResults switches this between the four-entry
     * list and the three-entry list, depending on whether all categories are selected.
     */
    List<String> mFilterOptions;
    private String[] mFilterAllOptions;
    private String[] mFilterStdOptions;
    String [] mSelectedCategoryFilter;

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, TodaysHistoryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todays_history);
        // Views must be bound before initialise, because initialise uses mRecyclerView.
        mUnbinder = ButterKnife.bind(this);
        baseInitialise(this, this);
        initialise();
    }

    @Override
    protected void initialise() {
        mReturnHomeCallback = this;
        setupToolbar(getString(R.string.text_todays_records), R.drawable.ic_cancel_black);
        setStatusbarColour(R.color.white);

        // The money-left option (summary records) appears only in this full list. It is offered
        // only while all categories are selected.
        mFilterAllOptions = new String[]{getString(R.string.text_all_records), getString(R.string.text_moneyout),
                getString(R.string.text_moneyin_2), getString(R.string.text_money_left) };
        mFilterStdOptions = new String[]{getString(R.string.text_all_records), getString(R.string.text_moneyout),
                getString(R.string.text_moneyin_2) };

        mFilterOptions = Arrays.asList(mFilterAllOptions) ;
        // Starts on the all-records option, the first entry in the list.
        mCurrentFilter = mFilterOptions.get(0);

        mTodayTransactions = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The callback fields are instance initialisers, which run when the activity object is
        // constructed and before onCreate, so they are already set when passed here.
        mAdapter = new CashTransactionAdapter(this, getApp().getAppCurrency(), mTodayTransactions,
                                                mCurrentFilter, mChangeFilterCallback, mViewTransCallback,
                                                mChangeCategoryFilterCallback);
        mRecyclerView.setAdapter(mAdapter);

        // Starts with the Constants.TAG_ALL selection, which filterResults later reads back
        // through getSelectedCatgeoryTagId to decide which filter options to offer.
        mAdapter.setSelectedCategory(Constants.TAG_ALL, false, false);

        mGetDailyTotalsListener = new GetDailyMoneyTransactionsListener(this, new TransactionCompleteCallback() {
            @Override
            public void onCompleteSuccess(DataSnapshot dataSnapshot) {
                // Takes the listener's fetched list. All later filtering reads from this list.
                mTodayTransactions = mGetDailyTotalsListener.getAllTransactions();

                //Setting the name to transactions
                getApp().getMoneyTrackerDB().getPeopleList(new GetPeopleListener(new GetPeopleCallback() {
                    @Override
                    public void onGetPeopleSuccess(DataSnapshot dataSnapshot, People people) {
                        // Only transactions carrying a person id get a name, looked up in the
                        // loaded people list.
                        for (MoneyTransaction tran: mTodayTransactions){
                            if(tran.getPersonId() != null)
                                tran.setName(people.getPersonById(tran.getPersonId()).getName());
                        }
                        // The list is sorted before filtering because every filter method walks
                        // mTodayTransactions in order, so each filtered list keeps the
                        // newest-first order.
                        Collections.sort(mTodayTransactions, new MoneyTransaction.MoneyTransactionComparatorDesc());
                        mAdapter.resetDisplayCount();
                        filterResults();
                    }

                    @Override
                    public void onGetPeopleFailure(DatabaseError databaseError) {
                        // Without the people list, the same sort and filter still run so the
                        // records appear, just without names.
                        Timber.e(" GetPeopleListener:onGetPeopleFailure");
                        // show the records without their names
                        Collections.sort(mTodayTransactions, new MoneyTransaction.MoneyTransactionComparatorDesc());
                        mAdapter.resetDisplayCount();
                        filterResults();
                    }
                }));
            }

            @Override
            public void onCompleteFailure(DatabaseError databaseError) {
                // A failed fetch is only logged, so the adapter keeps whatever it last displayed.
                Timber.e(" GetDailyMoneyTransactionsListener:onCompleteFailure");
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Timber.e(" GetDailyMoneyTransactionsListener:onCancelled");
            }
        }, new CustomDatabaseEvents() {
            @Override
            public void preExecute() {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again each time the screen returns to the front, so edits made in a
        // detail screen show up after coming back from it.
        fetchCashTransactions();
        getApp().trackScreenView(this, "TODAYS_RECORDS");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The result itself is not inspected; the reload in onResume refreshes the list instead.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.no_menu, menu);
        return true;
    }

    /**
     * Keeps non-adjustment CREDIT records whose category passes the adapter's selection. A record
     * passes when the selection is null, contains its category name id, or contains the literal
     * "all". Example: with selection {"food"}, a credit in "food" is kept, while a credit in
     * "rent" and every debit are dropped.
     */
    private ArrayList<MoneyTransaction> getMoneyInTransactions() {
        ArrayList<MoneyTransaction> filteredTransactions = new ArrayList<MoneyTransaction>();

        for (MoneyTransaction transaction : mTodayTransactions) {
            if(!transaction.isAdjustment()) {
                String nameId;
                if (transaction.getTransType() == TransactionType.CREDIT) {
                    String[] selectedCategory = mAdapter.getSelectedCatgeoryTagId();
                    nameId = transaction.getCategory().getNameId() ;
                    if( (selectedCategory == null) ||
                            (Arrays.asList(selectedCategory).contains(nameId) ) ||
                                (Arrays.asList(selectedCategory).contains("all") ) )
                        filteredTransactions.add(transaction);
                }
            }
        }

        return filteredTransactions;
    }

    /**
     * Mirrors getMoneyInTransactions for DEBIT records, using the same three-way category test.
     */
    private ArrayList<MoneyTransaction> getMoneyOutTransactions() {
        ArrayList<MoneyTransaction> filteredTransactions = new ArrayList<MoneyTransaction>();

        for (MoneyTransaction transaction : mTodayTransactions) {
            if(!transaction.isAdjustment()) {
                String nameId;
                if (transaction.getTransType() == TransactionType.DEBIT) {
                    String[] selectedCategory = mAdapter.getSelectedCatgeoryTagId();
                    nameId = transaction.getCategory().getNameId() ;
                    if( (selectedCategory == null) ||
                            (Arrays.asList(selectedCategory).contains(nameId) ) ||
                            (Arrays.asList(selectedCategory).contains("all") ) )
                        filteredTransactions.add(transaction);
                }
            }
        }

        return filteredTransactions;
    }

    /**
     * Keeps SUMMARY records that have a summary object, with no category check. filterResults
     * reaches this only while all categories are selected.
     */
    private ArrayList<MoneyTransaction> getSummaryTransactions() {
        ArrayList<MoneyTransaction> filteredTransactions = new ArrayList<MoneyTransaction>();

        for (MoneyTransaction transaction : mTodayTransactions) {
            if (transaction.getTransType() == TransactionType.SUMMARY) {
                if(transaction.getSummary() != null)
                    filteredTransactions.add(transaction);
            }
        }

        return filteredTransactions;
    }

    /**
     * Builds the all-records view. Summary and adjustment records need a null selection or one
     * containing "all". Other records pass the same category test used by the money-in and
     * money-out filters. Example: with selection {"food"}, a summary is hidden, a food debit is
     * shown and a transport credit is hidden.
     */
    private ArrayList<MoneyTransaction> getAllTransactions() {
        ArrayList<MoneyTransaction> filteredTransactions = new ArrayList<MoneyTransaction>();

        for (MoneyTransaction transaction : mTodayTransactions) {
            boolean displayRecord = false;

                String nameId;
                String[] selectedCategory = mAdapter.getSelectedCatgeoryTagId();

                //Summary or adjustment records only show when all categories are selected
                if( (transaction.isSummary()) || (transaction.isAdjustment()) ){
                    if( (selectedCategory == null) ||
                            (Arrays.asList(selectedCategory).contains("all") ))
                    displayRecord = true;
                }else{
                    nameId = transaction.getCategory().getNameId() ;
                    if( (selectedCategory == null) ||
                            (Arrays.asList(selectedCategory).contains(nameId) ) ||
                            (Arrays.asList(selectedCategory).contains("all") ) )
                        displayRecord = true;
                }

                if(displayRecord)
                filteredTransactions.add(transaction);
        }

        return filteredTransactions;
    }

    /**
     * Queries only when the database reports an authenticated session; otherwise nothing is
     * fetched and the list stays as it was. The day is taken from the device's current time.
     */
    private void fetchCashTransactions() {
        MoneyTrackerDB db = getApp().getMoneyTrackerDB();
        if (db.isAuthenticated()) {
            db.getDayCashTransactions(Calendar.getInstance().getTime(), mGetDailyTotalsListener);
        }
    }

    /**
     * Works out whether any selected category id is in Constants.TAG_ALL, and stops at the first
     * match. Reading selectedCategory.length requires the adapter to return a non-null array here.
     */
    private void filterResults() {
        boolean done = false;
        boolean allCat = false;
        String[] selectedCategory = mAdapter.getSelectedCatgeoryTagId();
        for(int index = 0; (index< selectedCategory.length) && (!done); index++){
            String item = selectedCategory[index];
                if(ArrayUtils.contains(Constants.TAG_ALL,item)){
                    allCat = true;
                    done = true;
                }
        }

        if(allCat) {
            mFilterOptions = Arrays.asList(mFilterAllOptions);
        }else {
            // With a partial category selection the money-left option is removed. If it was the
            // current filter, the filter falls back to all records and the adapter is told, so the
            // dialog and the list stay consistent.
            mFilterOptions = Arrays.asList(mFilterStdOptions);
            if (mCurrentFilter.equalsIgnoreCase(getString(R.string.text_money_left))) {
                mCurrentFilter = getString(R.string.text_all_records);
                mAdapter.setSelectedFilter(mCurrentFilter);
            }
        }

        // Picks the filter method by matching the display text. If no branch matches, the adapter
        // keeps its previous list, but it is still notified below.
        if (mCurrentFilter.equalsIgnoreCase(getString(R.string.text_all_records))) {
            mAdapter.setTransactions(getAllTransactions());
        } else if (mCurrentFilter.equalsIgnoreCase(getString(R.string.text_moneyout))) {
            mAdapter.setTransactions(getMoneyOutTransactions());
        } else if (mCurrentFilter.equalsIgnoreCase(getString(R.string.text_moneyin_2))) {
            mAdapter.setTransactions(getMoneyInTransactions());
        } else if (mCurrentFilter.equalsIgnoreCase(getString(R.string.text_money_left))) {
            mAdapter.setTransactions(getSummaryTransactions());
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReturnHome() {
        // The screen is closed before the exit transition runs.
        finish();
        transitionFinishTask();
    }

    /**
     * After the category selection changes in the adapter, filterResults is re-run. It reads the
     * selection back from the adapter, so the type filter options and the displayed list update
     * together.
     */
    private ChangeCategoryFilterCallback mChangeCategoryFilterCallback = new ChangeCategoryFilterCallback() {
        @Override
        public void onCagtegoryFilterSelected(String[] categoryId) {
            mSelectedCategoryFilter = categoryId;
            filterResults();
        }
    };

    private ChangeFilterCallback mChangeFilterCallback = new ChangeFilterCallback() {
        @Override
        public void onClickChangeFilter() {
            // The dialog receives the current option list, which has either three or four entries
            // depending on the category selection.
            new FilterDialog(TodaysHistoryActivity.this, mFilterOptions, mCurrentFilter,
                             mUpdateFilterCallback, false).show();
        }
    };

    private FilterDialogCallback mUpdateFilterCallback = new FilterDialogCallback() {
        @Override
        public void onClickDoneBtn(String selectedFilter) {
            // Only a changed selection triggers anything. The adapter is updated, the list is
            // re-filtered, and an analytics event is sent with a fixed code, for example
            // "MONEY_OUT" for the money-out text. "ALL_RECORDS" is the default when no branch
            // matches.
            if (!mCurrentFilter.equalsIgnoreCase(selectedFilter)) {
                mCurrentFilter = selectedFilter;
                mAdapter.setSelectedFilter(mCurrentFilter);

                filterResults();

                String eventSelection = "ALL_RECORDS";

                if (mCurrentFilter.equalsIgnoreCase(getString(R.string.text_all_records))) {
                } else if (mCurrentFilter.equalsIgnoreCase(getString(R.string.text_moneyout))) {
                    eventSelection = "MONEY_OUT";
                } else if (mCurrentFilter.equalsIgnoreCase(getString(R.string.text_moneyin_2))) {
                    eventSelection = "MONEY_IN";
                } else if (mCurrentFilter.equalsIgnoreCase(getString(R.string.text_money_left))) {
                    eventSelection = "SUMMARY";
                }
                Bundle parameters = new Bundle();
                parameters.putString("SELECT", eventSelection);
                getApp().trackEvent("TODAY_HISTORY_SORT_FILTER", parameters);
            }
        }
    };

    /**
     * A summary record opens MoneyLeftDetailsActivity without expecting a result. An adjustment
     * opens CashRecordDetailsActivity with the third argument true in LEDGER mode or when more
     * than one record is displayed, and false otherwise. Example: outside ledger mode, with a
     * single displayed adjustment, it opens with false. All other records use the three-argument
     * intent.
     */
    ViewTransactionCallback mViewTransCallback = new ViewTransactionCallback() {
        @Override
        public void onClickTransaction(MoneyTransaction moneyTransaction) {
            if(moneyTransaction.isSummary()) {
                startActivity(MoneyLeftDetailsActivity.createIntent(TodaysHistoryActivity.this, moneyTransaction, true ));
                transitionContinue();
            }else{
                if(moneyTransaction.isAdjustment()) {
                    if(ApplicationUI.LEDGER ==  mGetDailyTotalsListener.getAppUIMode()) {
                        startActivityForResult(CashRecordDetailsActivity.createIntent(TodaysHistoryActivity.this, moneyTransaction, true, false), Constants.ACTIVITY_TODAY_HISTORY);
                    } else{
                        if(mAdapter.getTransactions().size()>1){
                            startActivityForResult(CashRecordDetailsActivity.createIntent(TodaysHistoryActivity.this, moneyTransaction, true, false), Constants.ACTIVITY_TODAY_HISTORY);
                        }else {
                            startActivityForResult(CashRecordDetailsActivity.createIntent(TodaysHistoryActivity.this, moneyTransaction, false, false), Constants.ACTIVITY_TODAY_HISTORY);
                        }
                    }
                }else {

                    startActivityForResult(CashRecordDetailsActivity.createIntent(TodaysHistoryActivity.this, moneyTransaction, false), Constants.ACTIVITY_TODAY_HISTORY);
                }
                // Both cash-record branches share this transition after starting the detail
                // screen.
                transitionContinue();
            }
        }
    };

}
