/*
 * Drives a RecyclerView list of credit transactions, either money the user is owed or money the
 * user owes, with optional header, paged item rows, a footer and an empty-list row. Row positions
 * are derived from mTransactions, mDisplayCount and the header flag: getItemCount,
 * getItemViewType, getItem and isPositionFooter must agree on the same offsets. Binding the header
 * registers the category filter buttons in a FilterButtonCollection, which reports selections
 * through the category callback and an analytics event. It also starts a database load whose
 * listener re-enables the new credit button. The footer's "more" button grows mDisplayCount by one
 * page and rebinds the list.
 */
package au.org.alririo.moneytracker.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import au.org.alririo.moneytracker.MainApplication;
import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.activities.BaseActivity;
import au.org.alririo.moneytracker.activities.ChooseCatBaseActivity;
import au.org.alririo.moneytracker.activities.ChooseCatMoneyInActivity;
import au.org.alririo.moneytracker.activities.ChooseCatMoneyOutActivity;
import au.org.alririo.moneytracker.activities.CreditRecordDetailsActivity;
import au.org.alririo.moneytracker.database.MoneyTrackerDB;
import au.org.alririo.moneytracker.interfaces.ChangeCategoryFilterCallback;
import au.org.alririo.moneytracker.interfaces.ChangeFilterCallback;
import au.org.alririo.moneytracker.interfaces.SelectedTransactionCallback;
import au.org.alririo.moneytracker.interfaces.TransactionCompleteCallback;
import au.org.alririo.moneytracker.listeners.GetCreditTransactionsListener;
import au.org.alririo.moneytracker.models.MoneyTransaction;
import au.org.alririo.moneytracker.utils.Constants;
import au.org.alririo.moneytracker.utils.CurrencyType;
import au.org.alririo.moneytracker.utils.Formatter;
import au.org.alririo.moneytracker.utils.PaymentType;
import au.org.alririo.moneytracker.utils.TransactionType;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import timber.log.Timber;

/**
 * Rows are laid out as an optional header at position 0, then mDisplayCount transaction rows, then
 * one footer; an empty list shows the header (if enabled) and a single no-records row instead.
 */
public class CreditTransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; the
     * values only need to be distinct.
     */
    private static final int ITM_TYPE_HEADER = 0;
	private static final int ITM_TYPE_ITEM = 1;
	private static final int ITM_TYPE_FOOTER = 2;
    private static final int ITM_TYPE_NO_RECORDS = 3;
	/**
	 * Used for string and drawable lookups and to start the detail and category chooser activities
	 * with its transitionContinue animation.
	 */
	private transient BaseActivity mContext;
    /**
     * Kept so the most recently bound footer can be reached outside onBindViewHolder.
     */
    private transient FooterViewHolder mFooterViewHolder;
    /**
     * Null until a header row is bound; setSelectedFilter checks for that, but the credit load
     * listener dereferences it directly.
     */
    private transient HeaderViewHolder mHeaderViewHolder;
    private transient NoRecordsViewHolder mNoRecordsViewholder;

	/**
	 * Full list of transactions; only the first mDisplayCount entries are turned into rows, and it
	 * must not be null because resetDisplayCount and getItemCount call size() on it.
	 */
	private transient ArrayList<MoneyTransaction> mTransactions;
	private transient TransactionType mTransType;
	/**
	 * Preformatted total text shown as is in the header; it is only read when the header is bound,
	 * so set it before that bind or the header shows no total.
	 */
	private transient String mCreditTotal;
	private transient CurrencyType mCurrencyType;
	/**
	 * When non-null, tapping a row hands the transaction to this callback instead of opening the
	 * detail screen.
	 */
	private transient SelectedTransactionCallback mSelectCallback;
	protected transient ChangeFilterCallback mChangeFilterCallback;
	private transient ChangeCategoryFilterCallback mChangeCategoryFilterCallback;
	/**
	 * Controls whether position 0 is a header row, which shifts every transaction index by one.
	 */
	private transient boolean mDisplayHeader;
	/**
	 * When true the header keeps only the filter controls and hides its title, total and new
	 * credit button.
	 */
	private transient boolean mDisplayFilterOnly;
    
	// Header Filter options
	protected transient String mSelectedFilter;
	/**
	 * Holds the header's category filter buttons and the single selected one; it outlives header
	 * view holders because it is created once here.
	 */
	private transient FilterButtonCollection mFilterButtons;
	
	/**
	 * Number of transaction rows currently shown, kept between zero and mTransactions.size() by
	 * resetDisplayCount and the footer's "more" button.
	 */
	private transient int mDisplayCount;

    /**
     * Always shows the header with its full controls and reports filter changes; no select
     * callback is set, so tapping a row always opens the detail activity.
     */
    public CreditTransactionAdapter(BaseActivity context, TransactionType transType, CurrencyType type, ArrayList<MoneyTransaction> transactions, String selectedFilter,
			ChangeFilterCallback changeFilterCallback, ChangeCategoryFilterCallback changeCatCallback) {
		super();
		initialise(context, transType, type, transactions, selectedFilter, true, false, changeFilterCallback, null, changeCatCallback);
    }

    /**
     * Lets the caller choose header visibility and the filter-only header mode and pass a select
     * callback; no category filter callback is set, so filter button changes raise no callback
     * from this adapter.
     */
    public CreditTransactionAdapter(BaseActivity context, TransactionType transType, CurrencyType type, ArrayList<MoneyTransaction> transactions, String selectedFilter, boolean displayCategoryHeader, boolean hideControls, ChangeFilterCallback changeFilterCallback, SelectedTransactionCallback selectCallback) {
    	super();
		initialise(context, transType, type, transactions, selectedFilter, displayCategoryHeader, hideControls, changeFilterCallback, selectCallback, null);
    }

	/**
	 * The list must be assigned before resetDisplayCount runs, because that call sizes the first
	 * page from mTransactions.
	 */
	private void initialise(BaseActivity context, TransactionType transType, CurrencyType currencyType, ArrayList<MoneyTransaction> transactions, String selectedFilter, boolean displayCategoryHeader, boolean hideHeader, ChangeFilterCallback changeFilterCallback, SelectedTransactionCallback selectCallback, ChangeCategoryFilterCallback changeCatCallback) {
		mTransactions = transactions;
		mTransType = transType;
		mContext = context;

		// Remember the currency type that the list should display
		mCurrencyType = currencyType;
		
		mChangeFilterCallback = changeFilterCallback;
		mChangeCategoryFilterCallback = changeCatCallback;
				
		mSelectedFilter = selectedFilter;
		
		mSelectCallback = selectCallback;
		
		mDisplayHeader = displayCategoryHeader;
		mDisplayFilterOnly = hideHeader;
		// The collection takes the activity as its context for drawable and colour lookups when
		// restyling buttons.
		mFilterButtons = new FilterButtonCollection(context);
		
		resetDisplayCount();
	}

	/**
	 * Does not notify the adapter, so a header already on screen keeps the old total until it is
	 * rebound.
	 */
	public void setCreditTotal(String creditTotal) {
		mCreditTotal = creditTotal;
	}

    /**
     * Replaces the list and goes back to the first page before redrawing, so a user who had paged
     * further sees only the first page again.
     */
    public void setTransactions(ArrayList<MoneyTransaction> transactions) {
    	mTransactions = transactions;
		resetDisplayCount();
    	notifyDataSetChanged();
    }

	/**
	 * Unlike setTransactions this keeps the current mDisplayCount, so the number of rows stays the
	 * same after the swap.
	 */
	public void setTransactionsList(ArrayList<MoneyTransaction> transactions, boolean notifyDataSetChanged) {
		mTransactions = transactions;
		if (notifyDataSetChanged) notifyDataSetChanged();
	}

	/**
	 * The type decides the header title, the new credit button target, the no-records text and
	 * which transactions are loaded on the next header bind.
	 */
	public void setTransactionType(TransactionType transType, boolean notifyDataSetChanged) {
    	mTransType = transType;
		if (notifyDataSetChanged) notifyDataSetChanged();
	}

	public void setCurrencyType(CurrencyType type, boolean notifyDataSetChanged) {
		mCurrencyType = type;
		if (notifyDataSetChanged) notifyDataSetChanged();
	}

	public boolean isDisplayHeader() {
		return mDisplayHeader;
	}

	/**
	 * No redraw is triggered; getItemCount and row positions only change once the caller notifies
	 * the adapter.
	 */
	public void setDisplayHeader(boolean displayHeader) {
		mDisplayHeader = displayHeader;
	}

	public boolean isDisplayFilterOnly() {
		return mDisplayFilterOnly;
	}

	public void setDisplayFilterOnly(boolean displayFilterOnly) {
		mDisplayFilterOnly = displayFilterOnly;
	}
    
    /**
     * Updates the header label straight away when a header has been bound; otherwise the value is
     * used at the next header bind.
     */
    public void setSelectedFilter(String selectedFilter) {
    	mSelectedFilter = selectedFilter;
    	if (mHeaderViewHolder != null) {
    		mHeaderViewHolder.mCreditListFilterTxt.setText(selectedFilter);
    	}
    }

    /**
     * Shows at most one page: for example 7 transactions give 7 rows, 45 give the page size, and
     * an empty list gives 0.
     */
    public void resetDisplayCount() {
		if (mTransactions.size() == 0) {
			mDisplayCount = 0;
		} else if (mTransactions.size() <= Constants.PAGING_COUNT_DEFAULT) {
			// Set value to size of list
			mDisplayCount = mTransactions.size();
		} else {
			// Show the first 20 records only
			mDisplayCount = Constants.PAGING_COUNT_DEFAULT;
		}

		// Logs the page size against the list size for each reset.
		Timber.e(" resetDisplayCount:" + mDisplayCount + ", (Transations:" + mTransactions.size() + ")");
    }

    /**
     * Returns the tag array stored on the selected filter button, or null while no button is
     * selected.
     */
    public String[] getSelectedCatgeoryTagId() {
		return mFilterButtons.getSelectedTagId();
	}
    
	/**
	 * Binds the header views; inner class so its listeners can read the adapter's callbacks and
	 * fields.
	 */
	public class HeaderViewHolder extends RecyclerView.ViewHolder {
    	@BindView(R.id.show_filter_container)
    	LinearLayout mCreditListFilterLyt;
	    
	    @BindView(R.id.show_filter_title)
	    TextView mCreditListFilterTxt;
	    
	    @BindView(R.id.filter_all_btn)
	    Button mFilterAllBtn;
	    
	    @BindView(R.id.filter_business_btn)
	    Button mFilterBusBtn;
	    
	    @BindView(R.id.filter_household_btn)
	    Button mFilterHouseBtn;
	    
	    @BindView(R.id.filter_loans_btn)
		Button mFilterLoansBtn;
	    
	    @BindView(R.id.credit_list_hdr_label_txt)
	    TextView mCreditListHdrTxt;
	    
	    @BindView(R.id.credit_list_hdr_new_credit_btn)
	    Button mNewCreditBtn;
	    
	    @BindView(R.id.credit_list_hdr_total_txt)
	    TextView mCreditListTotalTxt;
	    
	    public HeaderViewHolder(View view) {
	        super(view);
	        ButterKnife.bind(this, view);
	        
	        // Tapping the filter area only asks the owner to change the filter; the new text comes
	        // back through setSelectedFilter.
	        mCreditListFilterLyt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mChangeFilterCallback != null) {
						mChangeFilterCallback.onClickChangeFilter();
					}
				}
			});
	    }
	}
    
    /**
     * Holds the footer with the records-left text and the button that reveals another page.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
    	@BindView(R.id.trans_ftr_show_more_btn)
    	AppCompatButton mMoreRecordsBtn;

		@BindView(R.id.trans_ftr_records_left_txt)
		TextView mRecordsLeftTxt;

    	public FooterViewHolder(View view) {
        	super(view);
        	ButterKnife.bind(this, view);

        	mMoreRecordsBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Grows by one page but never past the list size: with 45 transactions and a
					// page of 20, clicks take the count 20 to 40 and then 40 to 45, not 60.
					if (mDisplayCount + Constants.PAGING_COUNT_DEFAULT > mTransactions.size()) {
						mDisplayCount = mTransactions.size();
					} else {
						mDisplayCount += Constants.PAGING_COUNT_DEFAULT;
					}
					
					// A full refresh is needed because the footer position moves and new item rows
					// appear between it and the header.
					notifyDataSetChanged();
				}
			});

        	// Hides the button as soon as the holder is created if all rows are shown;
        	// onBindViewHolder sets its visibility again on each bind because holders are reused.
        	if (mDisplayCount >= mTransactions.size()) {
        		mMoreRecordsBtn.setVisibility(View.GONE);
        	}
    	}
	}
    
    /**
     * Holds one transaction row; the container view receives the click listener set in
     * onBindViewHolder.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
    	// Decare the full View
    	@BindView(R.id.trans_itm_container)
    	LinearLayout mItemLyt;
    	
    	@BindView(R.id.trans_itm_icon_img)
    	ImageView mIconImg;
    	
    	// Declare the items in the above View
    	@BindView(R.id.trans_itm_person_txt)
    	TextView mNameTxt;
    	
    	@BindView(R.id.trans_itm_desc_txt)
    	TextView mDescTxt;
    	
    	@BindView(R.id.trans_itm_date_txt)
    	TextView mDateTxt;
    	
    	@BindView(R.id.trans_itm_category_txt)
    	TextView mCatTxt;
    	
    	@BindView(R.id.trans_itm_amount_txt)
    	TextView mAmountTxt;
    	
    	public ItemViewHolder(View view) {
    	    super(view);
    	    ButterKnife.bind(this, view);
    	}
    }

	/**
	 * Holds the single row shown when the list is empty; its title is set from the transaction
	 * type at bind.
	 */
	public class NoRecordsViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.no_records_title)
		TextView mNoRecordsTitle;

		public NoRecordsViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Inflates the layout matching the view type; any unknown type falls back to a plain
	 * transaction row.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder;
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view;
		switch (viewType) {
			case ITM_TYPE_HEADER:
				view = inflater.inflate(R.layout.credit_list_header, parent, false);
				viewHolder = new HeaderViewHolder(view);
				break;
			case ITM_TYPE_ITEM:
				view = inflater.inflate(R.layout.transaction_record_item, parent, false);
				viewHolder = new ItemViewHolder(view);
				break;
			case ITM_TYPE_FOOTER:
				view = inflater.inflate(R.layout.transaction_record_footer, parent, false);
				viewHolder = new FooterViewHolder(view);
				break;
			case ITM_TYPE_NO_RECORDS:
				view = inflater.inflate(R.layout.no_records_in_list, parent, false);
				viewHolder = new NoRecordsViewHolder(view);
				break;
			default:
				view = inflater.inflate(R.layout.transaction_record_item, parent, false);
				viewHolder = new ItemViewHolder(view);
		}

		return viewHolder;
	}

	/**
	 * With 45 transactions, a page of 20 and a header, position 0 is the header, 1 to 20 are items
	 * and 21 is the footer; without a header, position 0 is an item and 20 is the footer.
	 */
	@Override
	public int getItemViewType(int position) {
		int itemViewType = ITM_TYPE_ITEM;
		if (mTransactions.size() > 0) {
        	if (isPositionHeader(position)) {
        		if (isDisplayHeader()) {
        			itemViewType = ITM_TYPE_HEADER;
				} else {
        			itemViewType = ITM_TYPE_ITEM;
				}
        	} else if (isPositionFooter(position)) {
        		itemViewType = ITM_TYPE_FOOTER;
			} else {
        		itemViewType = ITM_TYPE_ITEM;
			}
		} else {
			// With an empty list there is no footer: position 0 is the header when enabled and
			// every other position is the no-records row.
			if (isPositionHeader(position) && isDisplayHeader()) {
				itemViewType = ITM_TYPE_HEADER;
			} else {
				itemViewType = ITM_TYPE_NO_RECORDS;
			}
		}
		return itemViewType;
	}

	/**
	 * Callers must pass an item position; with a header shown, position 1 maps to index 0, so
	 * passing the header or footer position would read the wrong entry or go out of range.
	 */
	private MoneyTransaction getItem(int position) {
		if (isDisplayHeader()) {
			// Position 1-20 equals index 0-19
			position -= 1;
			return mTransactions.get(position);
		} else {
			// Without a header the position equals the index
			return mTransactions.get(position);
		}
    }
	
	private boolean isPositionHeader(int position) {
        return (position == 0);
	}

	/**
	 * The footer sits right after the last shown item, so its position is mDisplayCount plus one
	 * when a header occupies position 0.
	 */
	private boolean isPositionFooter(int position) {
		// If there is a header row, then the index is one row further down
		int offSet = 0;
		if (isDisplayHeader()) offSet = 1;
		return (position == mDisplayCount + offSet);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Dispatches on the holder's class rather than the view type, so each branch relies on
		// onCreateViewHolder having built the matching holder.
		if ( holder instanceof ItemViewHolder ) {
			// Initialise the view holder
			final MoneyTransaction trans = getItem(position);

			final ItemViewHolder iHolder = (ItemViewHolder) holder;

			// Set the text on the category text view
			iHolder.mCatTxt.setText(trans.getCategory().getDisplayName(mContext));

			// Set the name of the person
            iHolder.mNameTxt.setText(trans.getName());

			// Set the description, but only for credit in / out
            iHolder.mDescTxt.setText(mContext.getString(((trans.getTransType() == TransactionType.CREDIT) ? R.string.text_credit_i_am_owed : R.string.text_credit_i_owe)));

			// Put the amount in the default currency
			CurrencyType currencyMoney = trans.getCurrency();
			// A missing currency on the transaction falls back to the app-wide currency so the
			// amount can still be formatted.
			if (currencyMoney == null) {
				// The currency type may not be set, so display in the app currency
				currencyMoney = MainApplication.getInstance().getAppCurrency();
			}

			// Set the UI
			iHolder.mAmountTxt.setText(Formatter.formatAmountInCurrency(trans.getDispAmount(), currencyMoney, trans.getTransType(), false));

			// Display the formatted the date
			iHolder.mDateTxt.setText(Formatter.formatDate(trans.getTransDate(), "EEE dd MMM h:mma"));

			// Display the category Icon
			if (trans.getSubCategory() != null) {
				// The subcategory icon takes priority; the category icon is used only when no
				// subcategory is set.
				iHolder.mIconImg.setImageDrawable(mContext.getDrawable(trans.getSubCategory().getIconSmlResourceId()));
			} else {
				iHolder.mIconImg.setImageDrawable(mContext.getDrawable(trans.getCategory().getIconSmlResourceId()));
			}

			// Put an on click listener onto the line (view) so that when it is clicked, detailed information is shown for the selected transaction
			final int viewPos = position;
			// The listener is rebuilt on each bind so it captures the transaction currently shown
			// in this recycled row.
			iHolder.mItemLyt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mSelectCallback != null) {
						mSelectCallback.onSelect(trans);
					} else {
						// Looks the transaction up again by the position captured at bind time,
						// which is only correct while the list has not changed since that bind.
						MoneyTransaction trans = getItem(viewPos);
						mContext.startActivity(CreditRecordDetailsActivity.createIntent(mContext, trans));
						mContext.transitionContinue();
					}
				}
			});

		} else if (holder instanceof HeaderViewHolder) {
			// Create an instance of the Database
			MoneyTrackerDB db = MainApplication.getMoneyTrackerDB();

			// Stored so setSelectedFilter and the credit load listener can reach the header views
			// after this bind returns.
			mHeaderViewHolder = (HeaderViewHolder) holder;
			
			// Configure the View Filter buttons
			
			// Set up separate onclick listener for each button to customise how each one
			// is being configured
			mFilterButtons.addButton(mHeaderViewHolder.mFilterAllBtn, Constants.TAG_ALL, new FilterButtonOnClickListener(mHeaderViewHolder.mFilterAllBtn));
			mFilterButtons.addButton(mHeaderViewHolder.mFilterBusBtn, Constants.TAG_BUSINESS, new FilterButtonOnClickListener(mHeaderViewHolder.mFilterBusBtn));
			mFilterButtons.addButton(mHeaderViewHolder.mFilterHouseBtn, Constants.TAG_HOUSEHOLD, new FilterButtonOnClickListener(mHeaderViewHolder.mFilterHouseBtn));
			mFilterButtons.addButton(mHeaderViewHolder.mFilterLoansBtn, Constants.TAG_LOANS, new FilterButtonOnClickListener(mHeaderViewHolder.mFilterLoansBtn));
			
			// Only when nothing is selected yet, for example on the first header bind, the "all"
			// filter is selected with its style updated and the category callback fired.
			if (getSelectedCatgeoryTagId() == null) mFilterButtons.setSelected(Constants.TAG_ALL, true, true);
			
			// Filter-only mode hides the title, total and new credit button but leaves the filter
			// controls visible.
			if (isDisplayFilterOnly()) {
				mHeaderViewHolder.mCreditListHdrTxt.setVisibility(View.GONE);
				mHeaderViewHolder.mCreditListTotalTxt.setVisibility(View.GONE);
				mHeaderViewHolder.mNewCreditBtn.setVisibility(View.GONE);
			}

			// The button stays disabled until the credit load listener reports success, failure or
			// cancellation.
			mHeaderViewHolder.mNewCreditBtn.setEnabled(false);  // default to false and wait for the Listener to enable on return of a result
			// Set the default filter to display
			mHeaderViewHolder.mCreditListFilterTxt.setText(mSelectedFilter);

			// Initialise
			mHeaderViewHolder.mCreditListHdrTxt.setText(mContext.getString(R.string.text_most_recent));

			mHeaderViewHolder.mNewCreditBtn.setEnabled(false); // default to Disable and let the listener enable the button

			// Always display the total
			mHeaderViewHolder.mCreditListTotalTxt.setText(mCreditTotal);

			// Money owed to the user is a CREDIT transaction and money the user owes is a DEBIT
			// one; both branches set the header text and the new credit button, then start a
			// database load of credit transactions of that type.
			if (TransactionType.CREDIT == mTransType) {
				mHeaderViewHolder.mCreditListHdrTxt.setText(mContext.getString(R.string.credit_list_header_iamowed_title));
				mHeaderViewHolder.mNewCreditBtn.setText(mContext.getString(R.string.new_credit_i_am_owed));
				// Starts the money-in category chooser with a new transaction that has CREDIT
				// transaction and payment types, limited to the money-in credit categories.
				mHeaderViewHolder.mNewCreditBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Create the transaction object for the new credit transaction
						MoneyTransaction trans = new MoneyTransaction();
						trans.setTransType(TransactionType.CREDIT);
						trans.setPayType(PaymentType.CREDIT);

						// Start the category activity, the filtered list of categories can vary depending on the Transaction/Payment data, but only show payment credit categories
						mContext.startActivity(ChooseCatMoneyInActivity.createIntent(mContext, trans, false, mContext.getString(R.string.text_what_are_you_owed_for), ChooseCatBaseActivity.getAllMoneyInCreditCategories(), mContext.getString(R.string.new_credit_i_am_owed), false, true));
						mContext.transitionContinue();
					}
				});

				// Load the credit transactions; the listener enables the new credit button
				db.getCreditTransactions(TransactionType.CREDIT, mGetCreditTransactionsListener);
			} else {
				mHeaderViewHolder.mCreditListHdrTxt.setText(mContext.getString(R.string.credit_list_header_iowe_title));
				mHeaderViewHolder.mNewCreditBtn.setText(mContext.getString(R.string.new_credit_i_owe));
				// Starts the money-out category chooser with a new DEBIT transaction paid on
				// credit, limited to the money-out credit categories.
				mHeaderViewHolder.mNewCreditBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Create the transaction object for the new credit transaction
						MoneyTransaction trans = new MoneyTransaction();
						trans.setTransType(TransactionType.DEBIT);
						trans.setPayType(PaymentType.CREDIT);

						mContext.startActivity(ChooseCatMoneyOutActivity.createIntent(
								mContext,
								trans,
								false,
								ChooseCatBaseActivity.getAllMoneyOutCreditCategories(),
								mContext.getString(R.string.new_credit_i_owe),
								false,
								true
						));
						mContext.transitionContinue();
					}
				});

				// Load the credit transactions; the listener enables the new credit button
				db.getCreditTransactions(TransactionType.DEBIT, mGetCreditTransactionsListener);
			}
		} else if (holder instanceof FooterViewHolder) {
			Timber.e(" Displaying footer");

			// Kept so the last bound footer can be reached outside this method.
			mFooterViewHolder = (FooterViewHolder) holder;

			// Display records left
			String recLeftTxt = mContext.getString(R.string.showing_x_of_y_records);

			// The footer is only placed when the list has entries, since getItemViewType returns
			// no footer for an empty list, so its text mostly comes from the later branches: with
			// 45 records and 20 shown, "[X]" becomes 20 and "[Y]" becomes 45.
			if (mTransactions.size() == 0) {
				// No credit listed yet
				if (TransactionType.CREDIT == mTransType) {
					recLeftTxt = mContext.getString(R.string.text_you_are_not_owed);
				} else {
					recLeftTxt = mContext.getString(R.string.text_you_do_not_owe);
				}

			} else if (mTransactions.size() < Constants.PAGING_COUNT_DEFAULT){
				// There are less than 20 transactions, so no "More records" needed
				recLeftTxt = mContext.getString(R.string.text_no_more_records);
			} else if (mDisplayCount < mTransactions.size()) {
				// Format values into text
				recLeftTxt = recLeftTxt.replace("[X]", String.valueOf(mDisplayCount)).replace("[Y]", String.valueOf(mTransactions.size()));
			} else if (mDisplayCount <= mTransactions.size()) {
				// No more records
				recLeftTxt = mContext.getString(R.string.text_no_more_records);
			}

			// Visibility is set on both paths because a recycled footer may still carry the state
			// of an earlier bind.
			mFooterViewHolder.mRecordsLeftTxt.setText(recLeftTxt);

			// Check if there are more records, otherwise hide the "More records" button
			if (mDisplayCount >= mTransactions.size()) {
				mFooterViewHolder.mMoreRecordsBtn.setVisibility(View.GONE);
			} else {
				mFooterViewHolder.mMoreRecordsBtn.setVisibility(View.VISIBLE);
			}

		} else if (holder instanceof NoRecordsViewHolder) {
			Timber.e(" Display No Records");
			// Kept in a field like the header and footer holders; its title depends on the
			// transaction type.
			mNoRecordsViewholder = (NoRecordsViewHolder) holder;

			String title;

			if (TransactionType.CREDIT == mTransType) {
				title = mContext.getString(R.string.text_you_are_not_owed);
			} else {
				title = mContext.getString(R.string.text_you_do_not_owe);
			}
			mNoRecordsViewholder.mNoRecordsTitle.setText(title);
		}
	}

	/**
	 * The fixed rows are the footer or no-records row plus the header when shown: 45 transactions
	 * with 20 displayed and a header give 22 rows, an empty list with a header gives 2.
	 */
	@Override
    public int getItemCount() {
		int offSet = 1;
		if (isDisplayHeader()) offSet = 2;

    	// Is there credit transactions stored?
    	if (mTransactions.size() > 0) {
			return offSet + mDisplayCount;
    	} else {
			// Only the fixed rows
			return offSet;
    	}
    }

	/**
	 * Sorts a new list built from mTransactions, so the adapter's own order and the shown rows are
	 * left unchanged.
	 */
	private ArrayList<MoneyTransaction> getMoneyTransactionsByPerson() {
		ArrayList<MoneyTransaction> moneyTransactions = new ArrayList<MoneyTransaction>(mTransactions);
    	// Get the array list of the transactions that is sorted by the name of the person
    	Collections.sort(moneyTransactions, new MoneyTransaction.MoneyTransactionByPeopleComparator());
    	return moneyTransactions;
	}
	
	/**
	 * Keeps at most one selected filter button; buttons are compared by their visible text,
	 * ignoring case, and each button's view tag holds the String array of category tags it stands
	 * for.
	 */
	@SuppressWarnings("unused")
	public class FilterButtonCollection {
		private ArrayList<Button> mButtons;
		private Button mSelectedButton;
		private Context mContext;
		
		public FilterButtonCollection(Context context) {
			mButtons = new ArrayList<Button>();
			mContext = context;
			mSelectedButton = null;
		}
		
		/**
		 * Handles a user tap: the first selection or a switch to a different button restyles the
		 * buttons and fires the category callback, while tapping the selected button again changes
		 * nothing.
		 */
		public void onClickButton(Button button) {
			if (mSelectedButton == null) {
				// This is the first button clicked, mark as selected
				Timber.e(" no current button selected. Setting :" + button.getText().toString());
				
				toggleButtonUI(button, true);
				
				mSelectedButton = button;
				
				if (mChangeCategoryFilterCallback != null) mChangeCategoryFilterCallback.onCagtegoryFilterSelected(getSelectedTagId());
			} else {
				// There is already a button selected, toggle each button status
				String oldSelected = mSelectedButton.getText().toString();
				String newSelected = button.getText().toString();

				if (!newSelected.equalsIgnoreCase(oldSelected)) {
					Timber.e(" New button selected. Toggle off:" + oldSelected + ", Toggle on:" + newSelected);

					// The button clicked is not the selected one
					toggleButtonUI(mSelectedButton, false);
					toggleButtonUI(button, true);

					mSelectedButton = button;
					
					if (mChangeCategoryFilterCallback != null) mChangeCategoryFilterCallback.onCagtegoryFilterSelected(getSelectedTagId());
				} else {
					Timber.e(" Selecting same button. Ignore :" + newSelected + " == "+ oldSelected);
				}
			}

			// Report which category filter is selected
			String selectedCatg = "ALL_RECORDS";
			// The analytics value is chosen by comparing the selected button's text with the
			// localised label strings; text matching no label is reported as "ALL_RECORDS".
			if (!mSelectedButton.getText().toString().equalsIgnoreCase(mContext.getString(R.string.text_all_records))) {
				if (mSelectedButton.getText().toString().equalsIgnoreCase(mContext.getString(R.string.text_business))) {
					selectedCatg = "BUSINESS";
				} else if (mSelectedButton.getText().toString().equalsIgnoreCase(mContext.getString(R.string.text_household))) {
					selectedCatg = "HOUSEHOLD";
				} else if (mSelectedButton.getText().toString().equalsIgnoreCase(mContext.getString(R.string.txt_loans))) {
					selectedCatg = "LOANS";
				}
			}

			// Create a bundle for tracking the parameters about the event
			Bundle b = new Bundle();
			// An event is logged on every tap, even when the same button is tapped again and the
			// selection did not change.
			b.putString("SELECT", selectedCatg);
			MainApplication.getInstance().trackEvent("CREDIT_TAB_CAT_FILTER", b);
		}
		
		/**
		 * Programmatic selection: a different button is always restyled and reported, while for
		 * the already selected button toggleUI controls restyling and triggerListener controls
		 * whether the callback fires; no analytics event is logged here.
		 */
		public void onClickButton(Button button, boolean toggleUI, boolean triggerListener) {
			if (mSelectedButton == null) {
				// This is the first button clicked, mark as selected
				Timber.e(" no current button selected. Setting :" + button.getText().toString());
				
				toggleButtonUI(button, true);
				
				mSelectedButton = button;
				
				if (mChangeCategoryFilterCallback != null) mChangeCategoryFilterCallback.onCagtegoryFilterSelected(getSelectedTagId());
			} else {
				// There is already a button selected, toggle each button status
				String oldSelected = mSelectedButton.getText().toString();
				String newSelected = button.getText().toString();

				// Restyling the same button off then on leaves it looking selected, refreshing its
				// style.
				if (newSelected.equalsIgnoreCase(oldSelected)) {
					// The button being clicked is the same as the existing one
					if (toggleUI) {
						// Turn off the old one and turn back on again to refresh the status
						toggleButtonUI(mSelectedButton, false);
						toggleButtonUI(button, true);
						
						mSelectedButton = button;
						
						if (triggerListener) {
							Timber.e(" Selecting same button. :" + newSelected + " == "+ oldSelected + " - Update UI:Yes, Update Event:Yes");
							if (mChangeCategoryFilterCallback != null) mChangeCategoryFilterCallback.onCagtegoryFilterSelected(getSelectedTagId());
						} else {
							Timber.e(" Selecting same button. :" + newSelected + " == "+ oldSelected + " - Update UI:Yes, Update Event:No");
						}
					} else {
						if (triggerListener) {
							Timber.e(" Selecting same button. :" + newSelected + " == "+ oldSelected + " - Update UI:No, Update Event:Yes");
							if (mChangeCategoryFilterCallback != null) mChangeCategoryFilterCallback.onCagtegoryFilterSelected(getSelectedTagId());
						} else {
							Timber.e(" Selecting same button. :" + newSelected + " == "+ oldSelected + " - Update UI:No, Update Event:No");
						}
					}
				} else {
					Timber.e(" New button selected. Toggle off:" + oldSelected + ", Toggle on:" + newSelected);
					// The button clicked is not the selected one
					toggleButtonUI(mSelectedButton, false);
					toggleButtonUI(button, true);

					mSelectedButton = button;
					
					if (mChangeCategoryFilterCallback != null) mChangeCategoryFilterCallback.onCagtegoryFilterSelected(getSelectedTagId());
				}
			}
		}
		
		/**
		 * Picks the first registered button, in insertion order, whose tags share any value with
		 * tagIdToSelect and selects it; no match leaves the selection as it was.
		 */
		public void setSelected(String[] tagIdToSelect, boolean toggleUI, boolean triggerListener) {
			boolean isSet = false;
			for (int i =0; i < mButtons.size() && !isSet; i++) {
				Button button = mButtons.get(i);
				
				// Every registered button must carry a String array tag, as addButton sets, or
				// this cast fails.
				String[] tagId = (String[]) button.getTag();
				
				boolean isFound = false;
				for (int j = 0; j < tagId.length; j++) {
					if (contains(tagIdToSelect, tagId[j])) {
						isFound = true;
					}
				}

				if (isFound) {
					Timber.e(" Setting selected button:" + Arrays.toString(tagIdToSelect));

					// isSet stops the outer loop, so only one button is selected even when several
					// share a tag.
					onClickButton(button, toggleUI, triggerListener);
					isSet = true;
				}
			}
		}
		
		/**
		 * Clears the selected style and forgets the selection without firing the category
		 * callback.
		 */
		public void resetSelection() {
			if (mSelectedButton != null) {
				toggleButtonUI(mSelectedButton, false);
				mSelectedButton = null;
			}
		}
		
		/**
		 * Case-insensitive membership test; an empty array gives false, and a null entry in the
		 * array would throw.
		 */
		public boolean contains(String[] tagIdToSelect, String matchingTagId) {
			boolean isFound = false;
			for (String tagId : tagIdToSelect) {
				if (tagId.equalsIgnoreCase(matchingTagId)) {
					isFound = true;
					break;
				}
			}
			return isFound;
		}
		
		/**
		 * Disables every button, giving the selected one a distinct disabled style so the choice
		 * stays visible.
		 */
		public void disableAllButtons() {
			for (Button button : mButtons) {
				button.setEnabled(false);
				
				String buttonType = button.getText().toString();
				// Do not change if the button being changed is selected, but keep it selected
				if (mSelectedButton != null 
					&& mSelectedButton.getText().toString().equalsIgnoreCase(buttonType)) {
					button.setBackground(mContext.getDrawable(R.drawable.filter_rnd_selected_disabled_bg));
					button.setTextColor(mContext.getResources().getColor(R.color.very_dark_gray));
				} else {
					button.setBackground(mContext.getDrawable(R.drawable.filter_rnd_disabled_bg));
					button.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
				}
			}
		}
		
		/**
		 * Re-enables every button and restores the normal selected or unselected style.
		 */
		public void enableAllButtons() {
			for (Button button : mButtons) {
				button.setEnabled(true);
				
				String buttonType = button.getText().toString();
				// Do not change if the button being changed is selected, but keep it selected
				if (mSelectedButton != null && 
					mSelectedButton.getText().toString().equalsIgnoreCase(buttonType)) {
					button.setBackground(mContext.getDrawable(R.drawable.filter_rnd_selected_bg));
					button.setTextColor(mContext.getResources().getColor(R.color.white));
				} else {
					button.setBackground(mContext.getDrawable(R.drawable.filter_rnd_bg));
					button.setTextColor(mContext.getResources().getColor(R.color.teal));
				}
			}
		}
		
		/**
		 * Selected buttons get the filled background with white text, the rest the outlined
		 * background with teal text.
		 */
		private void toggleButtonUI(Button button, boolean selected) {
			if (selected) {
				button.setBackground(mContext.getDrawable(R.drawable.filter_rnd_selected_bg));
				button.setTextColor(mContext.getResources().getColor(R.color.white));
			} else {
				button.setBackground(mContext.getDrawable(R.drawable.filter_rnd_bg));
				button.setTextColor(mContext.getResources().getColor(R.color.teal));
			}
		}
		
		/**
		 * A null button is ignored; a null listener leaves any existing click handler in place;
		 * the tag array is what setSelected and getSelectedTagId read back.
		 */
		public void addButton(Button button, String[] tagIds, View.OnClickListener listener) {
			if (button != null) {
				if (listener != null) {
					button.setOnClickListener(listener);
				}
				
				// The Button stores multiple tags, which relates to the category
				button.setTag(tagIds);
				
				mButtons.add(button);
			}
		}
		
		public boolean isSelected() {
			return (mSelectedButton != null);
		}
		
		public String getSelectedName() {
			if (mSelectedButton != null) {
				return mSelectedButton.getText().toString();
			} else {
				return null;
			}
		}
		
		/**
		 * Returns the same array object stored on the button, not a copy.
		 */
		public String[] getSelectedTagId() {
			if (mSelectedButton != null) {
				return (String[]) mSelectedButton.getTag();
			} else {
				return null;
			}
		}
	}

	/**
	 * Reports the button it was built with rather than the clicked view, so the collection
	 * receives the exact instance it registered.
	 */
	public class FilterButtonOnClickListener implements View.OnClickListener {
		private Button mParentButton;

		public FilterButtonOnClickListener(Button parentButton) {
			super();
			mParentButton = parentButton;
		}

		@Override
		public void onClick(View v) {
			// Notify the main collection of buttons that the button has been pressed
			mFilterButtons.onClickButton(mParentButton);
		}
	}

	/**
	 * Created with the adapter and reused for every header bind; each completion path, including
	 * failure and cancellation, re-enables the new credit button in the bound header.
	 */
	GetCreditTransactionsListener mGetCreditTransactionsListener = new GetCreditTransactionsListener(MainApplication.getInstance(), new TransactionCompleteCallback() {
		@Override
		public void onCompleteSuccess(DataSnapshot snapshot) {
			// Enable the new credit button once the Firebase data has returned
			mHeaderViewHolder.mNewCreditBtn.setEnabled(true);
		}

		@Override
		public void onCompleteFailure(DatabaseError errorMessage) {
			mHeaderViewHolder.mNewCreditBtn.setEnabled(true);
		}

		@Override
		public void onCancelled(DatabaseError databaseError) {
			// Retrieving data was cancelled
			mHeaderViewHolder.mNewCreditBtn.setEnabled(true);
		}
	}, null);
}
