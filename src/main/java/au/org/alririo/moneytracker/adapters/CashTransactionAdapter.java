/*
 * Drives a RecyclerView list of money records: one header row, then a paged slice of the record
 * list, then a footer, or a header and a no-records row when the list is empty. The list mixes
 * MoneyTransaction entries with String day-group titles, so each row's list index is its adapter
 * position minus one. getItemViewType picks a layout for each position and onBindViewHolder fills
 * it from adapter state set by the constructors and setters. Both header variants register their
 * five category buttons with one shared FilterButtonCollection, which keeps a single selected
 * button and reports changes through the category callback. Paging lives in mDisplayCount, which
 * is reset for each new list and grown by the footer's show-more button.
 */
package au.org.alririo.moneytracker.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import au.org.alririo.moneytracker.MainApplication;
import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.interfaces.ChangeCategoryFilterCallback;
import au.org.alririo.moneytracker.interfaces.ChangeFilterCallback;
import au.org.alririo.moneytracker.interfaces.ChangeHistoryDateCallback;
import au.org.alririo.moneytracker.interfaces.OnClickHistoryHeaderCallback;
import au.org.alririo.moneytracker.interfaces.ViewTransactionCallback;
import au.org.alririo.moneytracker.models.MoneyTransaction;
import au.org.alririo.moneytracker.models.Summary;
import au.org.alririo.moneytracker.utils.CategoryIcon;
import au.org.alririo.moneytracker.utils.Constants;
import au.org.alririo.moneytracker.utils.CurrencyType;
import au.org.alririo.moneytracker.utils.DateHelper;
import au.org.alririo.moneytracker.utils.Formatter;
import au.org.alririo.moneytracker.utils.HistoryType;
import au.org.alririo.moneytracker.utils.TransactionType;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import timber.log.Timber;

public class CashTransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; an id not
     * listed there falls through to the standard content layout.
     */
    private static final int TODAY_HEADER_VIEW = 0;
    private static final int HISTORY_HEADER_VIEW = 1;
    private static final int CONTENT_VIEW = 2;
    private static final int FOOTER_VIEW = 3;
    private static final int NO_RECORDS_VIEW = 4;
    private static final int DAY_GROUP_HEADER_VIEW = 5;
    private static final int CONTENT_VIEW_NO_SUB_CAT = 6;
    private static final int EMPTY_VIEW = 7;

    private Context mContext;
    private ChangeCategoryFilterCallback mChangeCategoryFilterCallback;
    private ChangeFilterCallback mChangeFilterCallback;
    private ViewTransactionCallback mViewTransCallback;
    private ChangeHistoryDateCallback mChangeDateCallback;
    private OnClickHistoryHeaderCallback mHistoryHeaderCallback;
    private CurrencyType mCurrencyType;
    /**
     * Left raw because it holds both MoneyTransaction rows and String day-group titles; callers
     * type it as MoneyTransaction, but every read checks the element's class before casting.
     */
    private ArrayList mTransactions;
    /**
     * Number of list entries currently shown; resetDisplayCount and the footer's show-more handler
     * both keep it between zero and mTransactions.size().
     */
    private int mDisplayCount;
    /**
     * Totals arrive already formatted and are shown as given; only their text size is adjusted, by
     * autoSizeSetText.
     */
    private String mMoneyInTotal;
    private String mMoneyOutTotal;
    /**
     * Signed amount in the app's country currency; the sign picks profit or loss styling, and the
     * value is converted to mCurrencyType before display.
     */
    private double mMoneyLeft;
    /**
     * Display text of the current record filter, compared case-insensitively with string resources
     * to choose header colours and whether the profit summary shows.
     */
    private String mSelectedFilter;
    private FilterButtonCollection mFilterButtons;
    private Date mFilterDate;
    /**
     * Chooses the header layout, the rule for greying the next arrow, the header date pattern, the
     * footer wording and the analytics event names.
     */
    private HistoryType mHistoryType;
    /**
     * Holds the footer holder from its most recent bind.
     */
    private FooterViewHolder mFooterViewHolder;

    public CashTransactionAdapter(Context context, CurrencyType currency, ArrayList<MoneyTransaction> transactions, String selectedFilter, ChangeFilterCallback changeFilterCallback, ViewTransactionCallback viewTransactionCallback, ChangeCategoryFilterCallback changeCategoryFilterCallback) {
        // Today-list form: it passes no filter date and no date-change callback, and uses
        // TODAY_HISTORY, so the today header is used and neither missing value is read.
        initialise(context, currency, transactions, selectedFilter, changeFilterCallback, viewTransactionCallback, null, HistoryType.TODAY_HISTORY, null, changeCategoryFilterCallback);
    }

    public CashTransactionAdapter(Context context, CurrencyType currency, ArrayList<MoneyTransaction> transactions, String selectedFilter, ChangeFilterCallback changeFilterCallback, ViewTransactionCallback viewTransactionCallback, Date filterDate, HistoryType historyType, ChangeHistoryDateCallback changeDate, ChangeCategoryFilterCallback changeCategoryFilterCallback) {
        // History form: filterDate and historyType drive the history header, and changeDate
        // receives the previous and next clicks.
        initialise(context, currency, transactions, selectedFilter, changeFilterCallback, viewTransactionCallback, filterDate, historyType, changeDate, changeCategoryFilterCallback);
    }

    /**
     * The transaction list must be non-null before this runs, because resetDisplayCount reads its
     * size. A new FilterButtonCollection is made here, so no buttons are registered until a header
     * row is bound.
     */
    protected void initialise(Context context, CurrencyType currency, ArrayList<MoneyTransaction> transactions, String selectedFilter, ChangeFilterCallback changeFilterCallback, ViewTransactionCallback viewTransactionCallback, Date filterDate, HistoryType historyType, ChangeHistoryDateCallback changeDate, ChangeCategoryFilterCallback changeCategoryFilterCallback) {
        mContext = context;
        mCurrencyType = currency;
        mTransactions = transactions;
        mSelectedFilter = selectedFilter;
        mChangeFilterCallback = changeFilterCallback;
        mChangeCategoryFilterCallback =changeCategoryFilterCallback;
        mChangeDateCallback = changeDate;
        mViewTransCallback = viewTransactionCallback;
        mHistoryType = historyType;
        mFilterDate = filterDate;
        // The collection reads mHistoryType when tracking clicks, so it must be set before any
        // button is clicked, which holds because it is assigned just above.
        mFilterButtons = new FilterButtonCollection(context);
        resetDisplayCount();
    }

    /**
     * This and the following header setters only store values and never call notifyDataSetChanged;
     * the owner must refresh the list before the header shows them.
     */
    public void setFilterDate(Date date){
        mFilterDate = date;
    }

    public void setHistoryType(HistoryType historyType){
        mHistoryType = historyType;
    }

    public void setHistoryHeaderCallback(OnClickHistoryHeaderCallback historyHeaderCallback){
        mHistoryHeaderCallback = historyHeaderCallback;
    }

    /**
     * Strings are shown verbatim in the history header's money-in and money-out fields.
     */
    public void setTotalMoneyInAndOut(String totalMoneyIn, String totalMoneyOut) {
        mMoneyInTotal = totalMoneyIn;
        mMoneyOutTotal = totalMoneyOut;
    }

    /**
     * Only a nonzero value can bring up the profit or loss summary in the history header.
     */
    public void setTotalMoneyLeft(double totalMoneyLeft) {
        mMoneyLeft = totalMoneyLeft;
    }


    /**
     * Replaces the list, drops back to the first page and redraws every row, since positions and
     * the footer label all depend on the new size.
     */
    public void setTransactions(ArrayList<MoneyTransaction> transactions) {
        mTransactions = transactions;
        resetDisplayCount();
        notifyDataSetChanged();
    }

    public void setSelectedFilter(String selectedFilter) {
        mSelectedFilter = selectedFilter;
    }

    /**
     * Delegates to the collection, which selects the first registered button whose tags match one
     * of the ids. Before a header has been bound no buttons are registered, so the call changes
     * nothing.
     */
    public void setSelectedCategory(String [] selectedCategoryTagIds, boolean updateUi, boolean updateEvent) {
        mFilterButtons.setSelected(selectedCategoryTagIds, updateUi, updateEvent);
    }

    /**
     * Shows at most one page. If the page size were 20, a list of 35 entries gives 20, a list of 7
     * gives 7 and an empty list gives 0.
     */
    public void resetDisplayCount() {
        int count = 0;
        if (mTransactions.size() == 0) {
            count = 0;
        } else if (mTransactions.size() <= Constants.PAGING_COUNT_DEFAULT) {
            count = mTransactions.size();
        } else {
            count = Constants.PAGING_COUNT_DEFAULT;
        }
        mDisplayCount = count;
    }

    /**
     * Returns the adapter's own list, including any String day-group titles, not a copy.
     */
    public ArrayList getTransactions() {
        return mTransactions;
    }

    /**
     * Returns null while no category button is selected; onBindViewHolder takes null as the cue to
     * select the all-records button.
     */
    public String [] getSelectedCatgeoryTagId(){
        return  mFilterButtons.getSelectedTagId();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every holder creation is logged at error level through Timber.
        Timber.e(" onCreateViewHolder:" + viewType);
        ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case TODAY_HEADER_VIEW:
                view = inflater.inflate(R.layout.list_filter_option, parent, false);
                viewHolder = new TodayHeaderViewHolder(view);
                break;
            case HISTORY_HEADER_VIEW:
                view = inflater.inflate(R.layout.history_list_header, parent, false);
                viewHolder = new HistoryHeaderViewHolder(view);
                break;
            // Uses the same ContentViewHolder class as CONTENT_VIEW with a layout for rows that
            // have no sub-category.
            case CONTENT_VIEW_NO_SUB_CAT:
                view = inflater.inflate(R.layout.transaction_record_item_no_sub_cat, parent, false);
                viewHolder = new ContentViewHolder(view);
                break;
            case EMPTY_VIEW:
                view = inflater.inflate(R.layout.empty_view, parent, false);
                viewHolder = new EmptyViewHolder(view);
                break;
            case FOOTER_VIEW:
                view = inflater.inflate(R.layout.transaction_record_footer, parent, false);
                viewHolder = new FooterViewHolder(view);
                break;
            case NO_RECORDS_VIEW:
                view = inflater.inflate(R.layout.no_records_in_list, parent, false);
                viewHolder = new NoRecordsViewHolder(view);
                break;
            case DAY_GROUP_HEADER_VIEW:
                view = inflater.inflate(R.layout.day_group_header, parent, false);
                viewHolder = new DayGroupHeaderViewHolder(view);
                break;
            case CONTENT_VIEW:
            default:
                view = inflater.inflate(R.layout.transaction_record_item, parent, false);
                viewHolder = new ContentViewHolder(view);
                break;
        }
        // Every branch, including default, assigns a holder, so this never returns null.
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Branches on the holder's class rather than the view type. Any holder not matched earlier
        // reaches the final branch and is cast to ContentViewHolder. Exceptions are caught and
        // printed, so a row that fails to bind stays partly filled instead of crashing the list.
        try {
            if(viewHolder instanceof EmptyViewHolder){
                // Empty rows stand in for cash-on-hand adjustments hidden in ledger mode and have
                // nothing to fill.
                return;
            } else if (viewHolder instanceof TodayHeaderViewHolder) {

                //  Filter title
                TodayHeaderViewHolder todayHolder = (TodayHeaderViewHolder) viewHolder;
                // Shows the current record filter text; tapping it is wired in
                // TodayHeaderViewHolder.
                todayHolder.mFilterTitleTxt.setText(mSelectedFilter);

                //  Category Filters
                mFilterButtons.addButton(todayHolder.mFilterAllBtn, Constants.TAG_ALL, new FilterButtonOnClickListener(todayHolder.mFilterAllBtn));
                // Each button's tag array identifies its categories; FilterButtonOnClickListener
                // hands the button back to the shared collection when it is tapped.
                mFilterButtons.addButton(todayHolder.mFilterBusBtn, Constants.TAG_BUSINESS, new FilterButtonOnClickListener(todayHolder.mFilterBusBtn));
                mFilterButtons.addButton(todayHolder.mFilterHouseBtn, Constants.TAG_HOUSEHOLD, new FilterButtonOnClickListener(todayHolder.mFilterHouseBtn));
                mFilterButtons.addButton(todayHolder.mFilterSavingsBtn, Constants.TAG_SAVINGS, new FilterButtonOnClickListener(todayHolder.mFilterSavingsBtn));
                mFilterButtons.addButton(todayHolder.mFilterLoansBtn, Constants.TAG_LOANS, new FilterButtonOnClickListener(todayHolder.mFilterLoansBtn));
                // Falls back to the all-records button only while nothing is selected; passing
                // true, true restyles it and fires the category callback.
                if(getSelectedCatgeoryTagId() ==  null) {
                    mFilterButtons.setSelected(Constants.TAG_ALL, true, true);
                }

            } else if (viewHolder instanceof HistoryHeaderViewHolder) {

                //  Category Filters
                HistoryHeaderViewHolder historyHolder = (HistoryHeaderViewHolder) viewHolder;
                // Same registration as the today header, so both header variants feed the one
                // shared selection.
                mFilterButtons.addButton(historyHolder.mFilterAllBtn, Constants.TAG_ALL, new FilterButtonOnClickListener(historyHolder.mFilterAllBtn));
                mFilterButtons.addButton(historyHolder.mFilterBusBtn, Constants.TAG_BUSINESS, new FilterButtonOnClickListener(historyHolder.mFilterBusBtn));
                mFilterButtons.addButton(historyHolder.mFilterHouseBtn, Constants.TAG_HOUSEHOLD, new FilterButtonOnClickListener(historyHolder.mFilterHouseBtn));
                mFilterButtons.addButton(historyHolder.mFilterSavingsBtn, Constants.TAG_SAVINGS, new FilterButtonOnClickListener(historyHolder.mFilterSavingsBtn));
                mFilterButtons.addButton(historyHolder.mFilterLoansBtn, Constants.TAG_LOANS, new FilterButtonOnClickListener(historyHolder.mFilterLoansBtn));
                if(getSelectedCatgeoryTagId() ==  null) {
                    mFilterButtons.setSelected(Constants.TAG_ALL, true, true);
                }

                //  Date Filter title
                historyHolder.mSelFilterTxt.setText(mSelectedFilter);
                //  Next Button
                int nextIcon = R.drawable.ic_chevron_next;
                // The next arrow is greyed out when the viewed period is the current one: today in
                // day mode, the current calendar month otherwise. Only the icon changes; the click
                // listener is still attached. The summary help image appears only outside day
                // mode.
                if (mHistoryType == HistoryType.DAY_HISTORY) {
                    boolean isSameDay = DateHelper.isSameDay(mFilterDate, new Date());
                    if (isSameDay) {
                        nextIcon = R.drawable.ic_chevron_next_disabled;
                    }
                    historyHolder.mNextBtn.setImageDrawable(mContext.getDrawable(nextIcon));
                    historyHolder.mSummaryHelpImg.setVisibility(View.GONE);
                } else {
                    boolean isSameMonth = DateHelper.isCurrentCalendarMonth(mFilterDate);
                    if (isSameMonth) {
                        nextIcon = R.drawable.ic_chevron_next_disabled;
                    }
                    historyHolder.mNextBtn.setImageDrawable(mContext.getDrawable(nextIcon));
                    historyHolder.mSummaryHelpImg.setVisibility(View.VISIBLE);
                }


                // A savings or loans category hides the profit summary, shown by the condition
                // below.
                boolean savingsTag = CategoryIcon.containsTag(getSelectedCatgeoryTagId(), Constants.TAG_SAVINGS);
                boolean loansTag = CategoryIcon.containsTag(getSelectedCatgeoryTagId(), Constants.TAG_LOANS);
                //  Display profit status
                if (mMoneyLeft !=0 && mSelectedFilter.equalsIgnoreCase(mContext.getString(R.string.text_all_records)) && !savingsTag && !loansTag) {
                    historyHolder.mSummaryNeutralContainer.setVisibility(View.GONE);
                    historyHolder.mSummaryContainer.setVisibility(View.VISIBLE);
                    int imageResId =0;
                    int bgColorResId =0;
                    int textColorResId =0;
                    // Displays the magnitude only and carries the sign through the icon and
                    // colours; for example, -45.5 shows as 45.5 in red with the loss icon and
                    // profit status -1.
                    double absMoneyValue = (mMoneyLeft > 0) ? mMoneyLeft : (mMoneyLeft * -1);
                    // Totals are held in the app's country currency and converted into the
                    // adapter's currency before formatting.
                    double displayValue = CurrencyType.convertAmount(absMoneyValue,MainApplication.getInstance().getCountryCurrency(), mCurrencyType);
                    String absLeftAmount = Formatter.formatAmountInCurrency(displayValue, mCurrencyType, TransactionType.SUMMARY,false, true);
                    if(mMoneyLeft > 0){
                        // Profit status is 1 for profit, -1 for loss and 0 for neutral; it is read
                        // back below and handed to the header callback on click.
                        historyHolder.setProfitStatus(1);
                        imageResId = R.drawable.ic_profit;
                        bgColorResId = R.color.off_white;
                        textColorResId = R.color.dirty_green;

                    } else {
                        historyHolder.setProfitStatus(-1);
                        imageResId = R.drawable.ic_loss;
                        bgColorResId = R.color.very_light_pink;
                        textColorResId = R.color.red_two;
                    }
                    historyHolder.mSummaryMoneyLeft.setText(absLeftAmount);
                    historyHolder.mSummaryMoneyLeft.setTextColor(mContext.getResources().getColor(textColorResId));
                    historyHolder.mSummaryImage.setImageDrawable(mContext.getDrawable(imageResId));
                    historyHolder.mSummaryImage.setVisibility(View.VISIBLE);
                    historyHolder.mSummaryContainer.setBackgroundColor(mContext.getResources().getColor(bgColorResId));
                    // The label shows the selected button's text between dashes; the neutral
                    // branch below uses no spaces around the dashes.
                    historyHolder.mCatFilterDispLabel.setText(" - " + mFilterButtons.getSelectedName() + " - ");
                } else {
                    //  Neutral profit status
                    historyHolder.mSummaryNeutralContainer.setVisibility(View.VISIBLE);
                    historyHolder.mSummaryContainer.setVisibility(View.GONE);
                    historyHolder.setProfitStatus(0);
                    historyHolder.mCatFilterDispLabel.setText("-" + mFilterButtons.getSelectedName() + "-");
                }

                // Read into a local so the click listener reports the status worked out during
                // this bind.
                double profitStatus = historyHolder.getProfitStatus();
                historyHolder.mSummaryContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The header callback is optional and is set through
                        // setHistoryHeaderCallback; without it the click does nothing.
                        if(mHistoryHeaderCallback != null){
                            mHistoryHeaderCallback.onClick(view, profitStatus);
                        }
                    }

                });

                //  Month / Day title
                String dayMonthTitle = Formatter.formatDate(mFilterDate, (mHistoryType == HistoryType.DAY_HISTORY) ? "EEEE\nd MMMM" : "MMMM\nyyyy");
                // Day mode shows weekday over day and month; every other history type shows month
                // over year, the newline splitting the title across two lines.
                historyHolder.mDayMonthTitle.setText(dayMonthTitle);

                //  Display Money In total and Money Out total
                autoSizeSetText(historyHolder.mTotalMoneyIn, mMoneyInTotal, R.dimen.daily_money_amnt_txt_size_std, R.dimen.daily_money_amnt_txt_size_sml, Constants.THRESHOLD_NUMBER_LENGTH);
                autoSizeSetText(historyHolder.mTotalMoneyOut, mMoneyOutTotal, R.dimen.daily_money_amnt_txt_size_std, R.dimen.daily_money_amnt_txt_size_sml, Constants.THRESHOLD_NUMBER_LENGTH);
                // A money-in filter greys the money-out column, a money-out filter greys the
                // money-in column, and any other filter keeps both columns in their normal
                // colours.
                if (this.mSelectedFilter.equalsIgnoreCase(mContext.getString(R.string.text_moneyin))) {
                    historyHolder.mTotalMoneyInHdrLabel.setTextColor(mContext.getResources().getColor(R.color.black));
                    historyHolder.mTotalMoneyIn.setTextColor(mContext.getResources().getColor(R.color.teal));
                    historyHolder.mTotalMoneyOutHdrLabel.setTextColor(mContext.getResources().getColor(R.color.history_total_gray));
                    historyHolder.mTotalMoneyOut.setTextColor(mContext.getResources().getColor(R.color.history_total_gray));
                } else if (this.mSelectedFilter.equalsIgnoreCase(mContext.getString(R.string.text_moneyout))) {
                    historyHolder.mTotalMoneyInHdrLabel.setTextColor(mContext.getResources().getColor(R.color.history_total_gray));
                    historyHolder.mTotalMoneyIn.setTextColor(mContext.getResources().getColor(R.color.history_total_gray));
                    historyHolder.mTotalMoneyOutHdrLabel.setTextColor(mContext.getResources().getColor(R.color.black));
                    historyHolder.mTotalMoneyOut.setTextColor(mContext.getResources().getColor(R.color.dark_brown));
                } else {
                    historyHolder.mTotalMoneyInHdrLabel.setTextColor(mContext.getResources().getColor(R.color.black));
                    historyHolder.mTotalMoneyOutHdrLabel.setTextColor(mContext.getResources().getColor(R.color.black));
                    historyHolder.mTotalMoneyIn.setTextColor(mContext.getResources().getColor(R.color.teal));
                    historyHolder.mTotalMoneyOut.setTextColor(mContext.getResources().getColor(R.color.dark_brown));
                }

                // All three header controls share the adapter's onClick, which tells them apart by
                // view id.
                historyHolder.mPreviousBtn.setOnClickListener(this);
                historyHolder.mNextBtn.setOnClickListener(this);
                historyHolder.mShowFilter.setOnClickListener(this);

            } else if (viewHolder instanceof FooterViewHolder) {
                FooterViewHolder holder = (FooterViewHolder) viewHolder;
                // Stored so the visibility of the show-more button can be set through this field
                // below.
                mFooterViewHolder = holder;
                String label = "";
                // Three cases. If the page size were 20, 20 of 45 shown fills the placeholders as
                // 20 and 45. All shown with no more than one page gives an empty label. All shown
                // after paging gives the no-more-records text, worded for a month or a day.
                if (mDisplayCount != mTransactions.size()) {
                    label = mContext.getString(R.string.showing_x_of_y_records).replace("[X]", String.valueOf(mDisplayCount)).replace("[Y]", String.valueOf(mTransactions.size()));
                } else if (mTransactions.size() <= Constants.PAGING_COUNT_DEFAULT) {
                    label = "";
                } else {
                    if (mHistoryType == HistoryType.MONTH_HISTORY) {
                        label = mContext.getString(R.string.text_no_more_records);
                    } else {
                        label = mContext.getString(R.string.text_no_more_records_for_this_day);
                    }
                }
                holder.mRecordsLeftTxt.setText(label);
                // Show-more stays visible only while some entries are still hidden.
                if (mDisplayCount >= mTransactions.size()) {
                    mFooterViewHolder.mMoreRecordsBtn.setVisibility(View.GONE);
                } else {
                    mFooterViewHolder.mMoreRecordsBtn.setVisibility(View.VISIBLE);
                }

            } else if (viewHolder instanceof NoRecordsViewHolder) {
                NoRecordsViewHolder holder = (NoRecordsViewHolder) viewHolder;
                holder.mNoRecordsTitle.setText(mContext.getString(R.string.text_no_records_found));

            } else if (viewHolder instanceof DayGroupHeaderViewHolder) {
                DayGroupHeaderViewHolder dayGrpHolder = ((DayGroupHeaderViewHolder) viewHolder);
                // Position 0 is the header, so the title is at position minus one; a non-String
                // entry leaves the row's text unchanged.
                if (checkIfIndexWithinBounds(mTransactions, position - 1)) {
                    Object object = mTransactions.get(position - 1);
                    if (object instanceof String) {
                        String dayGroupTitle = (String) object;
                        dayGrpHolder.mDayGroupTitle.setText(dayGroupTitle);
                    }
                }

            } else {
                // Reached for both content layouts; the entry at position minus one is cast to
                // MoneyTransaction without a class check.
                ContentViewHolder contentViewHolder = ((ContentViewHolder) viewHolder);

                //  Content item
                if (checkIfIndexWithinBounds(mTransactions, position - 1)) {
                    MoneyTransaction transaction = (MoneyTransaction) mTransactions.get(position - 1);
                    TransactionType transType = null;
                    
                    //  set default values. They may be overwritten
                    contentViewHolder.mCategoryTxt.setVisibility(View.GONE);
                    contentViewHolder.mDescTxt.setVisibility(View.VISIBLE);
                    contentViewHolder.mNameTxt.setTextColor(mContext.getResources().getColor(R.color.very_dark_brown));
                    contentViewHolder.mAmountTxt.setTextColor(mContext.getResources().getColor(R.color.very_dark_brown));
                    
                    // Cash-on-hand adjustments show as a start-of-day row, with the amount in the
                    // transaction's own currency and not converted.
                    if (transaction.isAdjustment()) {
                        //  Display Start of Day item
                        contentViewHolder.mNameTxt.setText(mContext.getString(R.string.text_cash_on_hand));
                        contentViewHolder.mIconImg.setImageDrawable(mContext.getDrawable(R.drawable.ic_updatecash_sml));
                        //  Show value in the transaction's currency
                        String dispAmount = Formatter.formatAmountInCurrency(transaction.getDispAmount(), transaction.getCurrency(), transaction.getTransType(),false, true);
                        contentViewHolder.mAmountTxt.setText(dispAmount);
                        contentViewHolder.mDescTxt.setText(mContext.getString(R.string.text_start_of_day));
                        contentViewHolder.mNameTxt.setTextColor(mContext.getResources().getColor(R.color.dark_brown));
                        contentViewHolder.mAmountTxt.setTextColor(mContext.getResources().getColor(R.color.dark_brown));

                    } else if (transaction.isSummary()) {
                        //  Display Monthly Summary
                        Summary summary = transaction.getSummary();
                        contentViewHolder.mNameTxt.setText(mContext.getString(R.string.text_money_left));
                        int iconResId = (summary.isProfit()) ? R.drawable.money_up : R.drawable.money_down;
                        contentViewHolder.mIconImg.setImageDrawable(mContext.getDrawable(iconResId));
                        double dispAmount = summary.getUnsignedMoneyLeft();
                        //  Value should be converted from Master currency to user's current currency
                        double currDisplayAmount = CurrencyType.convertAmount(dispAmount,MainApplication.getInstance().getCountryCurrency(), mCurrencyType);
                        String dispText = Formatter.formatAmountInCurrency(currDisplayAmount, mCurrencyType, transaction.getTransType(), false, true);
                        contentViewHolder.mAmountTxt.setText(dispText);

                        //  Display Leftover / Overspent indicate profit status
                        String txtLabel = mContext.getString((summary.isProfit()) ? R.string.text_left_over : R.string.text_over_spent);
                        // The left-over or overspent text is set but its view is hidden right
                        // after, so only the colours show profit status.
                        contentViewHolder.mDescTxt.setText(txtLabel);
                        contentViewHolder.mDescTxt.setVisibility(View.GONE);
                        //  Set additional text colouring to display profit status
                        contentViewHolder.mNameTxt.setTextColor(mContext.getResources().getColor(R.color.very_dark_brown_87));
                        int colourId = (summary.isProfit()) ? R.color.dirty_green : R.color.red_two;
                        contentViewHolder.mAmountTxt.setTextColor(mContext.getResources().getColor(colourId));

                    }  else {
                        //  Display each transaction
                        CategoryIcon category;
                        // Ordinary transaction: the layout was picked by getItemViewType from the
                        // same category and sub-category test used below.
                        transType = transaction.getTransType();
                        category = transaction.getCategory();

                        //  Person description
                        String info = category.getDisplayName(mContext) + " " + transaction.getName();
                        contentViewHolder.mDescTxt.setText(info);
                        //  Display person names
                        if (CategoryIcon.PAID_TO == transaction.getCategory() ||
                                CategoryIcon.PAID_BY == transaction.getCategory()) {
                            //  Category display name and person name
                            String dispName = transaction.getCategory().getDisplayName(mContext) + " " + transaction.getName();
                            // Paid-to and paid-by rows show the category name followed by the
                            // person's name on the name line.
                            contentViewHolder.mNameTxt.setText(dispName);
                        } else {
                            // With a sub-category, the extra category text shows the parent
                            // category and the name line shows the sub-category; this matches the
                            // four-column layout.
                            if (transaction.getSubCategory() != null) {
                                contentViewHolder.mCategoryTxt.setVisibility(View.VISIBLE);
                                contentViewHolder.mCategoryTxt.setText(transaction.getCategory().getDisplayName(mContext));
                                contentViewHolder.mNameTxt.setText(transaction.getSubCategory().getDisplayName(mContext));
                            } else {
                                contentViewHolder.mNameTxt.setText(transaction.getCategory().getDisplayName(mContext));
                            }
                        }
                        //  Money In or Money Out label
                        int dispTransTypeId = (transType == TransactionType.DEBIT) ? R.string.text_moneyout : R.string.text_moneyin_2;
                        // Debit rows read money out; every other transaction type reads money in.
                        String dispTransType = mContext.getString(dispTransTypeId);
                        contentViewHolder.mDescTxt.setText(dispTransType);

                        //  Amount Label in the transaction's currency
                        String dispAmount = Formatter.formatAmountInCurrency(transaction.getDispAmount(), transaction.getCurrency(), transaction.getTransType(), true);
                        // The amount is shown in the transaction's own currency, without
                        // conversion to the adapter's currency.
                        contentViewHolder.mAmountTxt.setText(dispAmount);

                        //  Display Icon - Category or Sub Category
                        if (transaction.getSubCategory() != null) {
                            //  Sub category image(level 3 in catgory hierarchy display)
                            contentViewHolder.mIconImg.setImageDrawable(mContext.getDrawable(transaction.getSubCategory().getIconSmlResourceId()));
                        } else {
                            //  Category image (level 2 in catgory hierarchy display)
                            contentViewHolder.mIconImg.setImageDrawable(mContext.getDrawable(category.getIconSmlResourceId()));
                        }
                    }

                    //  Display date of transaction
                    if (transaction.isSummary() && !transaction.getSummary().isManualSummary()) {
                        //  Automatic summaries show the date only, followed by an automatic label
                        String dateInfo = Formatter.formatDate(transaction.getTransDate(), "EEE dd MMM");
                        dateInfo += " " + mContext.getString(R.string.text_automatic);
                        contentViewHolder.mDateTxt.setText(dateInfo);

                    } else {
                        String date = Formatter.formatDate(transaction.getTransDate(), "EEE dd MMM h:mma");
                        contentViewHolder.mDateTxt.setText(date);
                    }

                    //  Set on-click listener for display transaction details
                    contentViewHolder.mTransContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Re-reads the entry using the position captured at bind time and
                            // checks bounds first, so a click on a row beyond the list does
                            // nothing.
                            if (checkIfIndexWithinBounds(mTransactions, position - 1)) {
                                MoneyTransaction trans = (MoneyTransaction) mTransactions.get(position - 1);
                                if (mViewTransCallback != null) {
                                    // The view-transaction callback is optional; without it the
                                    // tap is ignored.
                                    mViewTransCallback.onClickTransaction(trans);
                                }
                            }
                        }
                    });

                } else {
                    // Out-of-range positions leave the holder's views as they were, apart from the
                    // defaults reset above.
                    Timber.e(" No content type known!");
                }
            }
        } catch (Exception e) {
            // Bind errors are printed and swallowed, so one bad entry cannot stop the rest of the
            // list from drawing.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives two rows, header and no-records. If the page size were 20, a list of
        // 45 entries with 20 shown gives 22 rows: header, 20 entries and footer, the footer
        // sitting at position mDisplayCount plus one.
        int totalItems;
        if (mTransactions.size() > 0) {
            //  Plus 1 for header, plus 1 for footer
            totalItems = mDisplayCount + 2;
        } else {
            //  +1 because of Header, +1 because of "No transactions record"
            totalItems =  2;
        }
        return totalItems;
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is always the header; only the today type gets the today layout, and every
        // other history type gets the history header.
        if (position == 0) {
            //  Position: Header
            int viewType = (mHistoryType  == HistoryType.TODAY_HISTORY) ? TODAY_HEADER_VIEW : HISTORY_HEADER_VIEW;
            return viewType;
        }

        // In ledger mode cash-on-hand adjustments are hidden from the list.
        boolean hideAdjustments = MainApplication.getInstance().isRestrictedToLedgerMode();
        if (mTransactions.size() > 0) {
                 // A single hidden adjustment would leave nothing visible, so its row shows
                 // no-records. The footer at position 2 maps to index 1, which is out of bounds,
                 // so it falls through to the footer check.
                 if (hideAdjustments && mTransactions.size() == 1) {
                    if (checkIfIndexWithinBounds(mTransactions, position - 1)) {
                        Object object = mTransactions.get(position - 1);
                        if (object instanceof MoneyTransaction && ((MoneyTransaction) object).isAdjustment()){
                            //  The only entry is a hidden cash-on-hand adjustment
                            return NO_RECORDS_VIEW;
                        }
                    }
                }

            // Must come before the index lookup: while paging, the footer's index mDisplayCount
            // still points at a real entry, which would otherwise be drawn as content.
            if (position == getItemCount() - 1)
                //  Position: Footer
                return FOOTER_VIEW;

            //  Transaction items are MoneyTransaction objects, day group titles are strings
            if (checkIfIndexWithinBounds(mTransactions, position - 1)) {
                Object object = mTransactions.get(position - 1);
                if (object instanceof MoneyTransaction) {
                    MoneyTransaction transaction = (MoneyTransaction) object;
                    // Hidden adjustments become empty rows rather than being removed, so positions
                    // keep mapping to list indices.
                    if(hideAdjustments && transaction.isAdjustment()){
                        return EMPTY_VIEW;
                    }

                    // Person categories use the three-column layout even when a sub-category is
                    // set; only other sub-categorised rows get the four-column layout.
                    if (transaction.getSubCategory() != null && (transaction.getCategory() != CategoryIcon.PAID_TO && transaction.getCategory() != CategoryIcon.PAID_BY)) {
                        //  Position: Content
                        //  Display 4 columns with sub category
                        return CONTENT_VIEW;
                    } else {
                        //  Position: Content
                        //  No Sub-category. Display 3 columns
                        return CONTENT_VIEW_NO_SUB_CAT;

                    }
                } else {
                    // Every entry that is not a MoneyTransaction is treated as a day-group title.
                    return DAY_GROUP_HEADER_VIEW;
                }
            } else {
                //  Display content in case there is an index out of bounds.
                return CONTENT_VIEW;
            }

        } else {
            // Empty list: position 1 is the no-records row, the only row after the header.
            return NO_RECORDS_VIEW;

        }
    }

    private class SummaryMoneyOnClickListener implements View.OnClickListener {

        HistoryHeaderViewHolder mHistoryHeaderViewHolder;

        public SummaryMoneyOnClickListener(HistoryHeaderViewHolder historyHeaderViewHolder){
            mHistoryHeaderViewHolder =  historyHeaderViewHolder;

        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Passes its own button to the shared collection, which compares buttons by their text.
     */
    public class FilterButtonOnClickListener implements View.OnClickListener {
        private Button mParentButton;

        public FilterButtonOnClickListener(Button parentButton) {
            mParentButton = parentButton;
        }

        @Override
        public void onClick(View v) {
            // Handled by the user-click path of onClickButton, which also records the analytics
            // event.
            mFilterButtons.onClickButton(mParentButton);
        }
    }

    /**
     * Single-select group of category buttons shared by both header variants. Each button's tag
     * holds its category id array, and selection is matched by button text, ignoring case.
     */
    public class FilterButtonCollection {
        private Context mContext;
        private ArrayList<Button> mButtons;
        private Button mSelectedButton;

        public FilterButtonCollection(Context context) {
            mButtons = new ArrayList<>();
            mContext = context;
            mSelectedButton = null;

        }

        /**
         * User-click path: the first click selects and fires the callback, a click on the already
         * selected text changes nothing, and a different button swaps styles and fires. The
         * category callback must be non-null whenever the selection changes.
         */
        public void onClickButton(Button clickedBtn) {

            if (mSelectedButton == null) {
                Timber.e(" no current button selected. Setting :" + clickedBtn.getText().toString());
                toggleButtonUI(clickedBtn, true);
                mSelectedButton = clickedBtn;
                mChangeCategoryFilterCallback.onCagtegoryFilterSelected(getSelectedTagId());
                
            } else {
                String currButtonText = mSelectedButton.getText().toString();
                String newButtonText = clickedBtn.getText().toString();

                if (newButtonText.equalsIgnoreCase(currButtonText)) {
                    Timber.e(" Selecting same button. Ignore :" + newButtonText + " == " + currButtonText);

                } else {
                    Timber.e(" New button selected. Toggle off:" + currButtonText + ", Toggle on:" + newButtonText);
                    toggleButtonUI(mSelectedButton, false);
                    toggleButtonUI(clickedBtn, true);
                    mSelectedButton = clickedBtn;
                    mChangeCategoryFilterCallback.onCagtegoryFilterSelected(getSelectedTagId());

                }
            }


            // Maps the selected button's text to a fixed event value; text matching none of the
            // strings falls back to ALL_RECORDS. The event name depends on whether this is the
            // today list or the history tab.
            String trackBtnText = "ALL_RECORDS";
            if(mSelectedButton.getText().toString().equalsIgnoreCase(mContext.getString(R.string.text_all_records))){
                trackBtnText = "ALL_RECORDS";
            } else if(mSelectedButton.getText().toString().equalsIgnoreCase(mContext.getString(R.string.text_business))){
                trackBtnText = "BUSINESS";
            } else if(mSelectedButton.getText().toString().equalsIgnoreCase(mContext.getString(R.string.text_household))){
                trackBtnText = "HOUSEHOLD";
            } else if(mSelectedButton.getText().toString().equalsIgnoreCase(mContext.getString(R.string.text_savings))){
                trackBtnText = "SAVINGS";
            }else if(mSelectedButton.getText().toString().equalsIgnoreCase(mContext.getString(R.string.txt_loans))){
                trackBtnText = "LOANS";
            }
            Bundle bundle = new Bundle();
            bundle.putString("SELECT", trackBtnText);
            String eventName = (mHistoryType == HistoryType.TODAY_HISTORY) ? "TODAY_HISTORY_CAT_FILTER" : "HISTORY_TAB_CAT_FILTER";
            MainApplication.getInstance().trackEvent(eventName, bundle);
            

        }

        /**
         * Programmatic path reached through setSelected. toggleOn restyles even when the same
         * button is chosen again, and updateEvent decides whether the callback fires for a first
         * or repeated selection; switching to a different button always restyles and fires. No
         * analytics event is sent here.
         */
        public void onClickButton(Button clickedBtn, boolean toggleOn, boolean updateEvent){

            if (mSelectedButton == null) {
                Timber.e(" no current button selected. Setting :" + clickedBtn.getText().toString());
                toggleButtonUI(clickedBtn, true);
                mSelectedButton = clickedBtn;
                if(updateEvent) {
                    mChangeCategoryFilterCallback.onCagtegoryFilterSelected(getSelectedTagId());
                }

            } else {
                String currButtonText = mSelectedButton.getText().toString();
                String newButtonText = clickedBtn.getText().toString();

                if (newButtonText.equalsIgnoreCase(currButtonText)) {
                    if(toggleOn) {
                        toggleButtonUI(mSelectedButton, false);
                        toggleButtonUI(clickedBtn, true);
                        mSelectedButton = clickedBtn;
                        if(updateEvent) {
                            Timber.e(" Selecting same button. :" + newButtonText + " == " + currButtonText + " - Update UI:Yes, Update Event:Yes");
                            mChangeCategoryFilterCallback.onCagtegoryFilterSelected(getSelectedTagId());
                        } else {
                            Timber.e(" Selecting same button. :" + newButtonText + " == " + currButtonText + " - Update UI:Yes, Update Event:No");

                        }
                    } else {
                        if(updateEvent){
                            Timber.e(" Selecting same button. :" + newButtonText + " == " + currButtonText + " - Update UI:No, Update Event:Yes");
                            mChangeCategoryFilterCallback.onCagtegoryFilterSelected(getSelectedTagId());
                        } else {
                            Timber.e(" Selecting same button. :" + newButtonText + " == " + currButtonText + " - Update UI:No, Update Event:No");
                        }
                    }
                    
                } else {
                    Timber.e(" New button selected. Toggle off:" + currButtonText + ", Toggle on:" + newButtonText);
                    toggleButtonUI(mSelectedButton, false);
                    toggleButtonUI(clickedBtn, true);
                    mSelectedButton = clickedBtn;
                    mChangeCategoryFilterCallback.onCagtegoryFilterSelected(getSelectedTagId());

                }
            }

        }

        /**
         * Walks buttons in registration order and stops at the first whose tag array shares an id
         * with the given ids, ignoring case. Both the given array and each button's tag must be
         * non-null. For example, if the ids match both the second and the fourth button, only the
         * second is selected.
         */
        public void setSelected(String [] selectedCategoryTagIds, boolean updateUi, boolean updateEvent) {
            //  Select the first button whose tags match one of the given category tag ids
            boolean toggleBtn = false;
            for (int i = 0; i < mButtons.size() && toggleBtn == false; i++) {
                Button btn = mButtons.get(i);
                String [] categoryTagIds = (String []) btn.getTag();
                toggleBtn = false;
                for (int index = 0; index < categoryTagIds.length; index ++) {
                    if (contains(selectedCategoryTagIds,categoryTagIds[index])){
                        toggleBtn = true;
                    }
                }
                if (toggleBtn) {
                    Timber.e(" Setting selected button:" + Arrays.toString(selectedCategoryTagIds));
                    onClickButton(btn, updateUi, updateEvent);
                }
            }

        }

        /**
         * Clears the highlight and the selection without firing the category callback.
         */
        public void resetSelection() {
            if(mSelectedButton != null) {
                toggleButtonUI(mSelectedButton, false);
                mSelectedButton = null;
            }
        }

        /**
         * Case-insensitive membership test; every element of the array must be non-null, and an
         * empty array gives false.
         */
        public boolean contains(String [] array, String item  ) {
            boolean isContains =  false;
            for (String s : array) {
                if(s.equalsIgnoreCase(item)){
                    isContains = true;
                    break;
                }
            }
            return isContains;
        }

        /**
         * The selected button, matched by text, gets a distinct disabled-selected look; all others
         * get the plain disabled look.
         */
        public void disableAllButtons() {
            for (Button btn: mButtons) {
                btn.setEnabled(false);
                String btnText = btn.getText().toString();
                if(mSelectedButton != null && mSelectedButton.getText().toString().equalsIgnoreCase(btnText)){
                    btn.setBackground(mContext.getDrawable(R.drawable.filter_rnd_selected_disabled_bg));
                    btn.setTextColor(mContext.getResources().getColor(R.color.very_dark_gray));
                } else {
                    btn.setBackground(mContext.getDrawable(R.drawable.filter_rnd_disabled_bg));
                    btn.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
                }
            }
        }

        /**
         * Restores the same selected and unselected styles that toggleButtonUI applies.
         */
        public void enableAllButtons() {
            for (Button btn: mButtons) {
                btn.setEnabled(true);
                String btnText = btn.getText().toString();
                if(mSelectedButton != null && mSelectedButton.getText().toString().equalsIgnoreCase(btnText) ){
                    btn.setBackground(mContext.getDrawable(R.drawable.filter_rnd_selected_bg));
                    btn.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    btn.setBackground(mContext.getDrawable(R.drawable.filter_rnd_bg));
                    btn.setTextColor(mContext.getResources().getColor(R.color.teal));
                }
            }
        }

        /**
         * Changes only background and text colour; selection state is kept separately in
         * mSelectedButton.
         */
        private void toggleButtonUI(Button btn, boolean enabled) {
            if(enabled){
                btn.setBackground(mContext.getDrawable(R.drawable.filter_rnd_selected_bg));
                btn.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                btn.setBackground(mContext.getDrawable(R.drawable.filter_rnd_bg));
                btn.setTextColor(mContext.getResources().getColor(R.color.teal));
            }
        }

        /**
         * Null buttons are skipped, so a header layout without one of the five buttons still
         * binds. The tag array stored here is what setSelected and getSelectedTagId read back.
         */
        public void addButton(Button filterBtn, String [] categoryTagIds, View.OnClickListener clickListener) {
            if (filterBtn != null) {
                if(clickListener != null) {
                    filterBtn.setOnClickListener(clickListener);
                }
                filterBtn.setTag(categoryTagIds);
                mButtons.add(filterBtn);
            }
        }

        public boolean isSelected() {
            return (mSelectedButton != null);
        }

        /**
         * Returns null while nothing is selected; the history header prints that value inside its
         * category label.
         */
        public String getSelectedName() {
            String selectedName = null;
            if (mSelectedButton != null) {
                selectedName = mSelectedButton.getText().toString();
            }
            return selectedName;
        }

        /**
         * Returns the selected button's tag array itself, not a copy.
         */
        public String[] getSelectedTagId() {
            String [] tagId = null;
            if (mSelectedButton != null) {
               tagId = (String []) mSelectedButton.getTag();
            }
            return tagId;
        }

    }

    @Override
    public void onClick(View v) {
        String trackValue="";
        // Dispatches by view id; the same handler serves the history header's filter, previous and
        // next controls.
        switch (v.getId()) {
            case R.id.list_hdr_show_filter:
                if(mChangeFilterCallback != null) {
                    mChangeFilterCallback.onClickChangeFilter();
                }
                break;
            case R.id.list_hdr_previous:
                // Previous and next act only when a date-change callback exists, and only then is
                // a tracking value set.
                if(mChangeDateCallback != null) {
                    mChangeDateCallback.goToPrevious();
                    if (mHistoryType == HistoryType.DAY_HISTORY) {
                        trackValue = "PREVIOUS_DAY";
                    } else {
                        trackValue = "PREVIOUS_MONTH";
                    }
                }
                break;

            case R.id.list_hdr_next:
                if(mChangeDateCallback != null) {
                    mChangeDateCallback.goToNext();
                    if (mHistoryType == HistoryType.DAY_HISTORY) {
                        trackValue = "NEXT_DAY";
                    } else {
                        trackValue = "NEXT_MONTH";
                    }

                }
                break;
        }
        // Only previous and next clicks are tracked; the filter click leaves the value empty and
        // sends no event.
        if(!trackValue.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("SELECT", trackValue);
            MainApplication.getInstance().trackEvent("HISTORY_TAB", bundle);
        }
    }

    /**
     *  Ensure text fits within textview: texts longer than the limit use the small size
     */
    protected void autoSizeSetText(TextView textView, String text, int standardSizeResourceId, int smallSizeResourceId, int limit) {
        // Text longer than the limit gets the small size; for example, with a limit of 10, a
        // 13-character total is shrunk while a 10-character one keeps the standard size.
        // getDimension returns pixels, hence COMPLEX_UNIT_PX. Null text leaves the view untouched.
        if (textView != null) {
            if (text != null) {
                Resources resources = null;
                if (limit < text.length()) {
                    resources = mContext.getResources();
                    Timber.e(" text too long: textsize :" + resources.getDimension(smallSizeResourceId));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(smallSizeResourceId));

                } else {
                    resources = mContext.getResources();
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(standardSizeResourceId));
                }
                textView.setText(text);
            }
        }
    }

    /**
     * False for a null or empty list and for any index outside zero to size minus one.
     */
    private boolean checkIfIndexWithinBounds(ArrayList arrayList, int index) {
        return (arrayList != null && arrayList.size()>0 && index > -1 && index < arrayList.size());
    }


    /**
     * Base holder that binds the transaction row views through ButterKnife; every subclass then
     * binds its own fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        //  Transaction item fields
        @BindView(R.id.trans_itm_category_txt)
        TextView mCategoryTxt;

        @BindView(R.id.trans_itm_person_txt)
        TextView mNameTxt;

        @BindView(R.id.trans_itm_desc_txt)
        TextView mDescTxt;

        @BindView(R.id.trans_itm_date_txt)
        TextView mDateTxt;

        @BindView(R.id.trans_itm_amount_txt)
        TextView mAmountTxt;

        @BindView(R.id.trans_itm_icon_img)
        ImageView mIconImg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the row shown when there is nothing to list; its title is set on bind.
     */
    public class NoRecordsViewHolder extends ViewHolder {

        @BindView(R.id.no_records_title)
        TextView mNoRecordsTitle;


        public NoRecordsViewHolder (View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a String day-group title entry.
     */
    public class DayGroupHeaderViewHolder extends ViewHolder {

        @BindView(R.id.day_grp_title)
        TextView mDayGroupTitle;

        public DayGroupHeaderViewHolder (View itemView){
            super (itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * Row used for transactions, cash-on-hand adjustments and summaries; mTransContainer takes the
     * tap that opens the transaction.
     */
    public class ContentViewHolder extends ViewHolder {

        @BindView(R.id.trans_itm_category_txt)
        TextView mCategoryTxt;

        @BindView(R.id.trans_itm_person_txt)
        TextView mNameTxt;

        @BindView(R.id.trans_itm_desc_txt)
        TextView mDescTxt;

        @BindView(R.id.trans_itm_date_txt)
        TextView mDateTxt;

        @BindView(R.id.trans_itm_amount_txt)
        TextView mAmountTxt;

        @BindView(R.id.trans_itm_icon_img)
        ImageView mIconImg;

        //  Transaction format
        @BindView(R.id.trans_itm_container)
        View mTransContainer;

        public ContentViewHolder (View itemView){
            super (itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The filter title container is wired once at creation to the change-filter callback, which is
     * optional.
     */
    public class TodayHeaderViewHolder extends ViewHolder {

        //  Filter display options
        @BindView(R.id.show_filter_container)
        LinearLayout mFilterTitleLyt;

        @BindView(R.id.show_filter_title)
        TextView mFilterTitleTxt;

        @BindView(R.id.filter_all_btn)
        Button mFilterAllBtn;

        @BindView(R.id.filter_business_btn)
        Button mFilterBusBtn;

        @BindView(R.id.filter_household_btn)
        Button mFilterHouseBtn;

        @BindView(R.id.filter_savings_btn)
        Button mFilterSavingsBtn;

        @BindView(R.id.filter_loans_btn)
        Button mFilterLoansBtn;

        public TodayHeaderViewHolder (View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mFilterTitleLyt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   if(mChangeFilterCallback != null) {
                       mChangeFilterCallback.onClickChangeFilter();
                   }
                }
            });

        }


    }

    /**
     * History header holding category buttons, the profit summary, the money-in and money-out
     * totals and date navigation.
     */
    public class HistoryHeaderViewHolder extends ViewHolder {

        //  Filter Display options
        @BindView(R.id.list_hdr_show_filter)
        View mShowFilter;

        @BindView(R.id.show_filter_title)
        TextView mSelFilterTxt;

        @BindView(R.id.filter_all_btn)
        Button mFilterAllBtn;

        @BindView(R.id.filter_business_btn)
        Button mFilterBusBtn;

        @BindView(R.id.filter_household_btn)
        Button mFilterHouseBtn;

        @BindView(R.id.filter_savings_btn)
        Button mFilterSavingsBtn;

        @BindView(R.id.filter_loans_btn)
        Button mFilterLoansBtn;

        //  Category title
        @BindView(R.id.list_hdr_cat_filter_disp_label_txt)
        TextView mCatFilterDispLabel;

        //  Summary - Neutral profit status
        @BindView(R.id.list_hdr_summary_neutral_container)
        LinearLayout mSummaryNeutralContainer;

        //  Summary - Profit status
        @BindView(R.id.list_hdr_summary_container_parent)
        View mSummaryParent;

        @BindView(R.id.list_hdr_summary_container)
        View mSummaryContainer;

        @BindView(R.id.list_hdr_summary_money_left)
        TextView mSummaryMoneyLeft;

        @BindView(R.id.lis_hdr_summary_proft_arrow)
        ImageView mSummaryImage;

        @BindView(R.id.list_hdr_summary_money_help_img)
        ImageView mSummaryHelpImg;

        //  History formatting
        @BindView(R.id.list_hdr_have_label_txt)
        TextView mTotalMoneyInHdrLabel;

        @BindView(R.id.list_hdr_have_txt)
        TextView mTotalMoneyIn;

        @BindView(R.id.list_hdr_spent_label_txt)
        TextView mTotalMoneyOutHdrLabel;

        @BindView(R.id.list_hdr_spent_txt)
        TextView mTotalMoneyOut;


        //  History date navigation
        @BindView(R.id.list_hdr_previous)
        ImageButton mPreviousBtn;

        @BindView(R.id.list_hdr_dT_mnth_title)
        TextView mDayMonthTitle;

        @BindView(R.id.list_hdr_next)
        ImageButton mNextBtn;

        /**
         * 1 for profit, -1 for loss, 0 for neutral, as set during bind.
         */
        private double mProfitStatus;

        public HistoryHeaderViewHolder (View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }

        public double getProfitStatus() {
            return mProfitStatus;
        }

        public void setProfitStatus(double status) {
            mProfitStatus = status;
        }
    }


    /**
     * Footer with the records-shown label and the show-more button.
     */
    public class FooterViewHolder extends ViewHolder {
        @BindView(R.id.trans_ftr_show_more_btn)
        AppCompatButton mMoreRecordsBtn;

        @BindView(R.id.trans_ftr_records_left_txt)
        TextView mRecordsLeftTxt;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mMoreRecordsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Grows by one page, capped at the list size. If the page size were 20, a list
                    // of 45 goes from 20 to 40 shown, then to 45.
                    if (mDisplayCount + Constants.PAGING_COUNT_DEFAULT > mTransactions.size()) {
                        mDisplayCount = mTransactions.size();
                    } else {
                        mDisplayCount = mDisplayCount + Constants.PAGING_COUNT_DEFAULT;
                    }
                    // A full refresh is needed because the item count and the footer label both
                    // change.
                    notifyDataSetChanged();
                }
            });
            // Hides the button at creation when nothing is left; onBindViewHolder re-evaluates
            // this on each bind.
            if (mDisplayCount >= mTransactions.size()) {
                mMoreRecordsBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holder for rows hidden in ledger mode; it inflates the empty layout and binds nothing
     * further.
     */
    public class EmptyViewHolder extends ViewHolder {

        public EmptyViewHolder(View view){
            super(view);
        }
    }
}
