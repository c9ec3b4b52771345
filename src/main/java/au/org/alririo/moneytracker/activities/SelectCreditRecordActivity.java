/*
 * Lets the user pick one credit transaction of a given type and hands it back to the calling
 * screen as an activity result. The user can also skip or abort, and each case has its own result
 * code. initialise reads the intent extras and asks the database for credit transactions. When
 * that load succeeds, updateRecyclerView fetches the people list, resolves an optional person name
 * to an id, fills in names, and builds or refreshes the adapter. The filter dialog re-fetches and
 * re-sorts the list. Selecting, skipping and the toolbar cancel all end in finishActivityReturn,
 * which sets the result and closes the screen.
 */
package au.org.alririo.moneytracker.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.org.alririo.moneytracker.MainApplication;
import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.adapters.CreditTransactionAdapter;
import au.org.alririo.moneytracker.interfaces.ChangeFilterCallback;
import au.org.alririo.moneytracker.interfaces.FilterDialogCallback;
import au.org.alririo.moneytracker.interfaces.GetPeopleCallback;
import au.org.alririo.moneytracker.interfaces.ReturnHomeCallback;
import au.org.alririo.moneytracker.interfaces.SelectedTransactionCallback;
import au.org.alririo.moneytracker.interfaces.TransactionCompleteCallback;
import au.org.alririo.moneytracker.listeners.GetCreditTransactionsListener;
import au.org.alririo.moneytracker.listeners.GetPeopleListener;
import au.org.alririo.moneytracker.models.MoneyTransaction;
import au.org.alririo.moneytracker.models.People;
import au.org.alririo.moneytracker.models.Person;
import au.org.alririo.moneytracker.utils.Constants;
import au.org.alririo.moneytracker.utils.CurrencyType;
import au.org.alririo.moneytracker.utils.FilterDialog;
import au.org.alririo.moneytracker.utils.TransactionType;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class SelectCreditRecordActivity extends BaseActivity implements ReturnHomeCallback {
    /**
     * Request code a caller can pass when starting this screen for a result.
     */
    public static final int REQUEST_CODE_SELECT_CREDIT_RECORD = 1001;
    /**
     * Result extra key holding the chosen MoneyTransaction; it holds null when the user skips or
     * aborts.
     */
    public static final String ARG_SELECTED_TRANS = "argselectedtrans";

    final private static String ARG_TRANS_TYPE = "argtranstype";
    final private static String ARG_TITLE = "argtitle";
    final private static String ARG_FILTER_ON_NAME = "argperson";

    private TransactionType mTransType;

    /**
     * Default title, assigned only when the intent has extras; it is used only if no title extra
     * was supplied.
     */
    private String SELECT_CRED_REC_DEFAULT;

    @BindView(R.id.activity_select_cred_rec_rv)
    RecyclerView mCreditRv;
    private CreditTransactionAdapter mCreditAdapter;
    LinearLayoutManager mCreditLayoutManager;

    @BindView(R.id.activity_select_cred_rec_title_txt)
    TextView mTitleTxt;
    @BindView(R.id.activity_select_cred_rec_skip_btn)
    Button mSkipButton;

    @BindView(R.id.activity_select_cred_rec_root_lyt)
    RelativeLayout mRootView;

    String mFilterName;
    String mFilterNameId;

    /**
     * The sort options shown in the filter dialog; index 0 is "most recent" and is the default.
     */
    List<String> mFilterOptions;
    /**
     * The option currently applied; the dialog callback compares against it ignoring case.
     */
    String mSelectedFilter;

    public static Intent createIntent(Activity activity, TransactionType transactionType, String title) {
        return createIntent(activity, transactionType, title, null);
    }

    /**
     * A null filterName means no person filter. The title goes in with putSerializable and is read
     * back in initialise with getString.
     */
    public static Intent createIntent(Activity activity, TransactionType transactionType, String title, String filterName) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_TRANS_TYPE, transactionType);
        bundle.putSerializable(ARG_TITLE, title);
        bundle.putSerializable(ARG_FILTER_ON_NAME, filterName);
        Intent intent = new Intent(activity, SelectCreditRecordActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_credit_record);
        // Views must be bound before initialise touches mTitleTxt, mSkipButton and mCreditRv.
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
        // Registers this activity so the toolbar's cancel action reaches onReturnHome.
        mReturnHomeCallback = this;
        setupToolbar(getString(R.string.text_credit_records), R.drawable.ic_cancel_black);
        setStatusbarColour(R.color.select_credit_record_hdr_bg);

        mCreditLayoutManager = new LinearLayoutManager(this);

        String[] filterArray = new String[]{
                getString(R.string.text_most_recent),
                getString(R.string.text_name_az)};
        mFilterOptions = Arrays.asList(filterArray);
        mSelectedFilter = mFilterOptions.get(0);

        mCreditRv.setLayoutManager(mCreditLayoutManager);

        Bundle bundle = this.getIntent().getExtras();
        // Without extras, nothing is loaded, the skip button gets no listener and the title keeps
        // its layout value.
        if (bundle != null) {
            mTransType = (TransactionType) bundle.get(ARG_TRANS_TYPE);
            mFilterName = bundle.getString(ARG_FILTER_ON_NAME, null);

            SELECT_CRED_REC_DEFAULT = getString(R.string.text_select_from_credit_records);
            // Falls back to the default text when no title extra was given.
            String title = bundle.getString(ARG_TITLE, SELECT_CRED_REC_DEFAULT);
            mTitleTxt.setText(title);

            // The load is asynchronous; results arrive through mGetTransactionsListener, which is
            // a field initialised at construction and so exists by this point.
            MainApplication.getMoneyTrackerDB().getCreditTransactions(mTransType, mGetTransactionsListener);

            mSkipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disables skip at once so a double tap cannot send the result twice.
                    disableButtons();
                    finishActivityReturn(null, Constants.ACTIVITY_RESULT_CREDIT_REC_SKIPPED);
                }
            });
        }
    }

    /**
     * Holds the loaded transactions that updateRecyclerView and the filter dialog later read back.
     * Failure and cancel do nothing, so the list stays unpopulated.
     */
    private GetCreditTransactionsListener mGetTransactionsListener = new GetCreditTransactionsListener(this, new TransactionCompleteCallback() {
        @Override
        public void onCompleteSuccess(DataSnapshot dataSnapshot) {
            updateRecyclerView(mTransType, mGetTransactionsListener);
        }

        @Override
        public void onCompleteFailure(DatabaseError databaseError) {
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
        }
    }, null);

    /**
     * Runs after every successful transaction load, and fetches the people list again each time so
     * that names are current.
     */
    private void updateRecyclerView(TransactionType transactionType, final GetCreditTransactionsListener getCreditTransactionsListener) {
        getApp().getMoneyTrackerDB().getPeopleList(new GetPeopleListener(new GetPeopleCallback() {
            @Override
            public void onGetPeopleSuccess(DataSnapshot dataSnapshot, People people) {

                // Turns the requested name into a person id. If no person matches, mFilterNameId
                // stays null and later steps fall back to all transactions.
                if (mFilterName != null) {
                    Person person = people.getPersonByName(mFilterName);
                    if (person != null) {
                        mFilterNameId = person.getId();
                    }
                }

                // Copies each matching person's name onto the transactions returned by
                // getCreditTransactions(false).
                List<MoneyTransaction> moneyTransactions = getCreditTransactionsListener.getCreditTransactions(false);
                for (MoneyTransaction moneyTransaction : moneyTransactions) {
                    Person person = people.getPersonById(moneyTransaction.getPersonId());
                    moneyTransaction.setName(person.getName());
                }

                CurrencyType currencyType = getApp().getAppCurrency();

                // The first load creates the adapter and attaches it; later loads reuse it and
                // only swap its data.
                if (mCreditAdapter == null) {
                    if (mFilterName == null) {
                        mCreditAdapter = new CreditTransactionAdapter(SelectCreditRecordActivity.this,
                                transactionType,
                                currencyType,
                                getCreditTransactionsListener.getCreditTransactions(true),
                                mFilterOptions.get(0),
                                true,
                                true,
                                mChangeFilterCallback,
                                mSelectedTransCallback);
                    } else if (mFilterName != null && mFilterNameId != null) {
                        // Only this person's transactions are shown, looked up by the id resolved
                        // above.
                        mCreditAdapter = new CreditTransactionAdapter(SelectCreditRecordActivity.this,
                                transactionType,
                                currencyType,
                                getCreditTransactionsListener.getCreditTransactionsByPerson(mFilterNameId),
                                mFilterOptions.get(0),
                                true,
                                true,
                                mChangeFilterCallback,
                                mSelectedTransCallback);
                    } else {
                        // A name was given but matched nobody, for example "Sam" with no such
                        // person, so all transactions are shown.
                        Timber.e(" --> Can't filter credit transactions by name, no name matches (using all transactions):" + mFilterName);
                        mCreditAdapter = new CreditTransactionAdapter(SelectCreditRecordActivity.this,
                                transactionType,
                                currencyType,
                                getCreditTransactionsListener.getCreditTransactions(true),
                                mFilterOptions.get(0),
                                true,
                                true,
                                mChangeFilterCallback,
                                mSelectedTransCallback);
                    }

                    mCreditRv.setAdapter(mCreditAdapter);
                } else {
                    // The false flags here match the pattern that the single notifyDataSetChanged
                    // below refreshes the view once all setters have run.
                    mCreditAdapter.setCurrencyType(currencyType, false);
                    mCreditAdapter.setTransactionType(transactionType, false);
                    if (mFilterName == null) {
                        mCreditAdapter.setTransactionsList(getCreditTransactionsListener.getCreditTransactions(true), true);
                    } else if (mFilterName != null && mFilterNameId != null) {
                        mCreditAdapter.setTransactionsList(getCreditTransactionsListener.getCreditTransactionsByPerson(mFilterNameId), true);
                    } else {
                        Timber.e(" --> Can't filter credit transactions by name, no name matches (using all transactions):" + mFilterName);
                        mCreditAdapter.setTransactionsList(getCreditTransactionsListener.getCreditTransactions(true), true);
                    }

                    // A reload resets the sort to "most recent" on both the adapter and
                    // mSelectedFilter. Keeping the two in step lets the dialog's equality check
                    // stay correct.
                    mCreditAdapter.setSelectedFilter(mFilterOptions.get(0));
                    mSelectedFilter = mFilterOptions.get(0);
                    mCreditAdapter.resetDisplayCount();
                }

                mCreditAdapter.notifyDataSetChanged();
            }

            @Override
            public void onGetPeopleFailure(DatabaseError databaseError) {
            }
        }));
    }

    private ChangeFilterCallback mChangeFilterCallback = new ChangeFilterCallback() {
        @Override
        public void onClickChangeFilter() {
            // Opens with the current option preselected; mUpdateFilterCallback receives the
            // choice.
            new FilterDialog(SelectCreditRecordActivity.this, mFilterOptions, mSelectedFilter, mUpdateFilterCallback, false).show();
        }
    };

    private FilterDialogCallback mUpdateFilterCallback = new FilterDialogCallback() {
        @Override
        public void onClickDoneBtn(String selectedOption) {
            // Choosing the option already applied changes nothing.
            if (!mSelectedFilter.equalsIgnoreCase(selectedOption)) {
                mSelectedFilter = selectedOption;

                ArrayList<MoneyTransaction> transList;

                // A fresh list is taken from the listener each time. Switching from A-Z back to
                // "most recent" therefore gets the listener's order with no sort applied.
                if (mFilterNameId == null) {
                    transList = mGetTransactionsListener.getCreditTransactions(true);
                } else {
                    transList = mGetTransactionsListener.getCreditTransactionsByPerson(mFilterNameId);
                }

                // Sort by person name only when that filter is chosen
                if (mSelectedFilter.equalsIgnoreCase(getString(R.string.text_name_az))) {
                    Collections.sort(transList, new MoneyTransaction.MoneyTransactionByPeopleComparator());
                }

                // Passing true lets the adapter refresh itself here; there is no separate notify
                // call in this path.
                mCreditAdapter.setSelectedFilter(mSelectedFilter);
                mCreditAdapter.setTransactionsList(transList, true);
            }
        }
    };

    private SelectedTransactionCallback mSelectedTransCallback = new SelectedTransactionCallback() {
        @Override
        public void onSelect(MoneyTransaction selectedTrans) {
            Timber.e(" onClick: selected record");
            enableButtons();
            // The selected transaction becomes the result payload with the SELECTED code.
            finishActivityReturn(selectedTrans, Constants.ACTIVITY_RESULT_CREDIT_REC_SELECTED);
        }
    };

    /**
     * All three exits go through here: select, skip and abort. The transaction is null for skip
     * and abort.
     */
    private void finishActivityReturn(MoneyTransaction transaction, int resultCode) {
        // Disables skip again, which also covers the select and abort paths.
        disableButtons();

        Intent intent = new Intent();
        intent.putExtra(ARG_SELECTED_TRANS, transaction);
        setResult(resultCode, intent);
        finishActivity();
    }

    private void disableButtons() {
        mSkipButton.setEnabled(false);
    }

    private void enableButtons() {
        mSkipButton.setEnabled(true);
    }

    @Override
    public void onReturnHome() {
        finishActivityReturn(null, Constants.ACTIVITY_RESULT_CREDIT_REC_ABORTED);
    }

    private void finishActivity() {
        // The exit transition is applied after finish so that it animates this screen's close.
        finish();
        transitionFinishTask();
    }
}
