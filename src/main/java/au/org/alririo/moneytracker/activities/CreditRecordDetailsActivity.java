/*
 * Shows one credit record (money the user owes or is owed) passed in through the intent, and lets
 * the user edit its note, change the amount, record a payment or delete it. createIntent packs the
 * transaction and a view-only flag, onCreate binds the views, and initialise fills them and asks
 * the database for today's cash transactions. The action buttons stay disabled until
 * mGetTodaysTransactionCallback reports success. A text watcher keeps mAskSaveNote true while the
 * note differs from mNoteOrig. Leaving, editing the amount or recording a payment with an unsaved
 * note first shows a save prompt, whose callback saves through updateDatabase before going on.
 * Recording a payment needs today's starting cash on hand: in ledger-restricted mode a zero entry
 * is added automatically, otherwise the user is told to enter one first.
 */
package au.org.alririo.moneytracker.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.database.MoneyTrackerDB;
import au.org.alririo.moneytracker.interfaces.CustomDialogCallback;
import au.org.alririo.moneytracker.interfaces.CustomNoteTextWatcherCallback;
import au.org.alririo.moneytracker.interfaces.ReturnHomeCallback;
import au.org.alririo.moneytracker.interfaces.TransactionCompleteCallback;
import au.org.alririo.moneytracker.listeners.GetDailyMoneyTransactionsListener;
import au.org.alririo.moneytracker.models.MoneyTransaction;
import au.org.alririo.moneytracker.utils.CategoryIcon;
import au.org.alririo.moneytracker.utils.ConfirmDialog;
import au.org.alririo.moneytracker.utils.Constants;
import au.org.alririo.moneytracker.utils.CustomEditText;
import au.org.alririo.moneytracker.utils.Formatter;
import au.org.alririo.moneytracker.utils.LocaleHelper;
import au.org.alririo.moneytracker.utils.PaymentType;
import au.org.alririo.moneytracker.utils.TransactionType;
import au.org.alririo.moneytracker.utils.UserFlowType;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import java.util.Calendar;

import timber.log.Timber;

public class CreditRecordDetailsActivity extends BaseActivity implements ReturnHomeCallback {

	/**
	 * Views are bound by ButterKnife.bind in onCreate, so they must not be touched before that
	 * call; ButterKnife needs these fields to be non-private.
	 */
	@BindView(R.id.activity_record_details_owes_name_txt) TextView mOwesNameTxt;
	@BindView(R.id.activity_record_details_date_txt) TextView mDateTxt;
	@BindView(R.id.activity_record_details_time_txt) TextView mTimeTxt;
	@BindView(R.id.activity_record_details_amount_txt) TextView mAmountTxt;
	@BindView(R.id.activity_record_details_alt_amount_txt) TextView mAltAmountTxt;
	@BindView(R.id.activity_record_details_cat_txt) TextView mCategoryTxt;
	@BindView(R.id.activity_record_details_sub_cat_txt) TextView mSubCategoryTxt;
	@BindView(R.id.activity_record_details_icon_img) ImageView mCatIcon;
	@BindView(R.id.activity_record_details_et) CustomEditText mNotesEditText;
	@BindView(R.id.activity_record_details_et_op_txt) TextView mNotesEtOpTxt;
	@BindView(R.id.activity_record_details_edit_delete_btn) Button mDeleteBtn;
	@BindView(R.id.activity_record_details_paid_btn) Button mPaidBtn;
	@BindView(R.id.activity_record_details_done_btn) Button mViewDoneBtn;
	@BindView(R.id.activity_record_details_edit_amount_btn) Button mEditAmntBtn;
	@BindView(R.id.activity_trans_pay_type_txt) TextView mPayTypeTxt;
	@BindView(R.id.activity_trans_owes_lbl_txt) TextView mOwesLabelTxt;
	@BindView(R.id.activity_record_details_notes_lyt) RelativeLayout mNotesLyt;
	@BindView(R.id.activity_record_details_root_lyt) RelativeLayout mRootView;
	@BindView(R.id.activity_record_edit_delete_btn_lyt) LinearLayout mEditDeleteBtnLyt;
	/**
	 * Created in initialise only for non-adjustment transactions; the save-link handler and the
	 * save prompts rely on it through mNoteOrig and setOrigValue.
	 */
	CustomNoteTextWatcher mCustomNoteTextWatcher;

	/**
	 * Deserialized from the ARG_TRANSACTION extra; every view and database call on this screen
	 * works on this object.
	 */
	private MoneyTransaction mTransaction;
    /**
     * Extra keys shared by createIntent and initialise, so both sides must use the same constants.
     */
    private static final String ARG_TRANSACTION = "argtransaction";
    private static final String ARG_PAYMENT_VIEW = "argpaymentview";

	/**
	 * Copied from the ARG_PAYMENT_VIEW extra in initialise.
	 */
	private boolean mViewOnly;
	/**
	 * Last saved note text, used as the watcher's baseline and as the value restored by
	 * revertNoteText; it is "" rather than null when the transaction has no note.
	 */
	private String mNoteOrig;
	/**
	 * True while the note editor holds unsaved text; it decides whether Paid, Edit Amount and
	 * leaving the screen go through a save prompt.
	 */
	private boolean mAskSaveNote;
	/**
	 * Receives today's cash transactions and later answers containsStartCOH for
	 * startRecordPaymentActivity; it stays null when the intent has no extras.
	 */
	GetDailyMoneyTransactionsListener mGetDailyTotalsListener;

	/**
	 * Overload for the normal mode, where viewOnly is false and the Paid, Edit and Delete buttons
	 * are shown.
	 */
	public static Intent createIntent(Activity activity, MoneyTransaction moneyTransaction){
		return createIntent(activity,moneyTransaction,false);
	}

	/**
	 * With viewOnly true, toggleViewMode hides Paid and Edit/Delete and shows only Done.
	 */
	public static Intent createIntent(Activity activity, MoneyTransaction moneyTransaction, boolean viewOnly){
		Bundle args = new Bundle();
		args.putSerializable(ARG_TRANSACTION,moneyTransaction);
		args.putBoolean(ARG_PAYMENT_VIEW,viewOnly);
		Intent intent = new Intent(activity, CreditRecordDetailsActivity.class);
		intent.putExtras(args);
		return intent;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_record_details);
		// Binding must happen before initialise, which reads every bound view.
		mUnbinder = ButterKnife.bind(this);
		baseInitialise(this,this);
		initialise();
    }

    @Override
    protected void initialise(){
    	mReturnHomeCallback = this;
    	setupToolbar(getString(R.string.text_record_details));
		setStatusbarColour(R.color.white);
		// Registers the root view for tap-away handling and excludes the save link and notes
		// layout, so taps there do not count as tapping away from the note editor.
		setupEditTextTapAway(this,mRootView);
		addEditTextToKeyboardDownListener(mNotesEditText);
		addTapAwayExclusion(mNotesEtOpTxt);
		addTapAwayExclusion(mNotesLyt);
		buildEditTextTapAway();
    	//get the transaction object passed in
    	Bundle arguments = getIntent().getExtras();
    	// Without extras nothing is filled and no click listeners are attached, so the screen
    	// stays blank.
    	if(arguments!=null) {
			mTransaction = (MoneyTransaction) arguments.getSerializable(ARG_TRANSACTION);
			boolean paymentView = arguments.getBoolean(ARG_PAYMENT_VIEW, false);
			mViewOnly = paymentView;
			toggleViewMode(paymentView);

			mGetDailyTotalsListener = new GetDailyMoneyTransactionsListener(getParent(), mGetTodaysTransactionCallback, null);
			MoneyTrackerDB moneyTrackerDB = getApp().getMoneyTrackerDB();
			//until daily totals are retrieved
			disableButtons();

			if (moneyTrackerDB.isAuthenticated()) {
				//we need to check for starting cash on hand.
				//a user must enter this before allowing other transactions
				moneyTrackerDB.getDayCashTransactions(Calendar.getInstance().getTime(), mGetDailyTotalsListener);
			}

			//DATE
			String dateStr = Formatter.formatDate(mTransaction.getTransDate(), "EEEE dd MMMM");
			mDateTxt.setText(dateStr);
			String timeStr = Formatter.formatDate(mTransaction.getTransDate(), "h:mma");
			mTimeTxt.setText(timeStr);

			//format the alt currency
			setAlternateAmount(mTransaction, mAltAmountTxt);

			//AMOUNT
			if (mTransaction.isAdjustment() != true) {
				String amountForDisplay = Formatter.formatAmountInCurrency(mTransaction.getDispAmount(),
						mTransaction.getCurrency(), mTransaction.getTransType(), false);
				mAmountTxt.setText(amountForDisplay);
				//NAME
                if(LocaleHelper.getLanguage(this).equalsIgnoreCase("km")){
                    if(TransactionType.CREDIT==mTransaction.getTransType()){
                        mOwesLabelTxt.setText(mTransaction.getName()+" "+getString(R.string.text_i_am_owed_by));
                        mPayTypeTxt.setText(getString(R.string.text_credit_i_am_owed));
                    }else{
                        mOwesLabelTxt.setText(mTransaction.getName()+" "+getString(R.string.text_i_owe));
                        mPayTypeTxt.setText(getString(R.string.text_credit_i_owe));
                    }
                    mOwesNameTxt.setVisibility(View.INVISIBLE);
                }else{
                    if(TransactionType.CREDIT==mTransaction.getTransType()){
                        mOwesLabelTxt.setText(getString(R.string.text_i_am_owed_by));
                        mPayTypeTxt.setText(getString(R.string.text_credit_i_am_owed));
                    }else{
                        mOwesLabelTxt.setText(getString(R.string.text_i_owe));
                        mPayTypeTxt.setText(getString(R.string.text_credit_i_owe));
                    }
                    mOwesNameTxt.setText(mTransaction.getName());
                }

				//CATEGORY
				CategoryIcon category = mTransaction.getCategory();
				CategoryIcon subCategory = mTransaction.getSubCategory();
				Drawable icon = null;
				mCategoryTxt.setText(getString(category.getStringResourceId()));
				// With no subcategory the subcategory text is hidden and the category's big icon
				// is used. The category text gets a 25 dp bottom margin, converted with the screen
				// density: at density 2.0 it is 50 px.
				if (subCategory == null) {
					mSubCategoryTxt.setVisibility(View.GONE);
					icon = getDrawable(category.getIconBigResourceId());

					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCategoryTxt.getLayoutParams();
					float scale = getResources().getDisplayMetrics().density;
					int bottomMargin = (int) (25 * scale);

					params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottomMargin);
					mCategoryTxt.setLayoutParams(params);
				} else {
					mSubCategoryTxt.setText(getString(subCategory.getStringResourceId()));
					icon = getDrawable(subCategory.getIconBigResourceId());
				}
				mCatIcon.setImageDrawable(icon);

				//ICON SIZE
				int dim = 0;
				// The icon is sized from a dp constant that depends on the payment type, converted
				// to pixels for the current display.
				if (mTransaction.getPayType() == PaymentType.CREDIT) {
					dim = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Constants.STUB_IMAGE_CREDIT_SIZE,
							getResources().getDisplayMetrics());
				} else {
					dim = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Constants.STUB_IMAGE_CASH_SIZE,
							getResources().getDisplayMetrics());
				}
				mCatIcon.getLayoutParams().width = dim;
				mCatIcon.getLayoutParams().height = dim;

				mCatIcon.requestLayout();
				mNotesEditText.setText(mTransaction.getNote());

				//DELETE BTN
				mDeleteBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivityForResult(DeleteTransactionActivity.createIntent(
								CreditRecordDetailsActivity.this,
								mTransaction), 201);
						transitionContinue();
					}
				});

				//PAYMENT BTN
				if (TransactionType.CREDIT == mTransaction.getTransType()) {
					mPaidBtn.setText(getString(R.string.text_ive_been_paid));
				} else {
					mPaidBtn.setText(R.string.text_i_have_paid);
				}
				mPaidBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// An unsaved note is offered for saving first, and mAskSavePaid then
						// continues to the payment flow.
						if (mAskSaveNote) {
							askSaveNote(mAskSavePaid);
						} else {
							startRecordPaymentActivity();
						}
					}
				});

				//EDIT BTN
				mEditAmntBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mAskSaveNote) {
							askSaveNote(mAskSaveEditAmount);
						} else {
							startEnterAmountActivity();
						}
					}
				});

				//DONE
				mViewDoneBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Works on a deep copy, so mTransaction keeps its credit type, payment
						// type and amount.
						MoneyTransaction transaction = MoneyTransaction.deepCopy(mTransaction);
						transaction.setTransType(TransactionType.DEBIT);
						transaction.setPayType(PaymentType.CASH);
						transaction.setTransactionAmount(mTransaction.getDispAmount().toString(), mTransaction.getCurrency(),true);
					}
				});

				//Save Note
				if (mTransaction.getNote() != null) {
					mNoteOrig = mTransaction.getNote();
				} else {
					mNoteOrig = "";
				}
				mAskSaveNote = false;
				mNotesEtOpTxt.setVisibility(View.INVISIBLE);
				// The new text becomes the baseline before the write finishes. On failure the old
				// baseline captured in noteOrig is restored, the save link shows again,
				// mAskSaveNote goes back to true and the server-error dialog appears.
				mNotesEtOpTxt.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						final String noteOrig = mNoteOrig;
						mNoteOrig = mNotesEditText.getText().toString();
						//set the value of origNote so it can be used to compare text value changes
						mCustomNoteTextWatcher.setOrigValue(mNotesEditText.getText().toString());
						//hide textview
						mNotesEtOpTxt.setVisibility(View.INVISIBLE);
						//completed. reset ask save note to false
						mAskSaveNote = false;
						//update database with updated note
						updateDatabase(new TransactionCompleteCallback() {
							@Override
							public void onCompleteSuccess(DataSnapshot transDS) {
								Timber.e("Database Updated");
							}

							@Override
							public void onCompleteFailure(DatabaseError databaseError) {
								Timber.e("Database Update Failed!");
								mNoteOrig = noteOrig;
								mCustomNoteTextWatcher.setOrigValue(noteOrig);
								mNotesEtOpTxt.setVisibility(View.VISIBLE);
								mAskSaveNote = true;
								mGetTodaysTransactionCallback.onCompleteFailure(databaseError);
							}

							@Override
							public void onCancelled(DatabaseError databaseError) {

							}
						});
						hideKeyboard();
					}
				});
				//Add TextChanged listener to note to show/hide the optional save text
				//pass current note to compare for any text value change
				mCustomNoteTextWatcher = new CustomNoteTextWatcher(mNotesEtOpTxt, mNoteOrig, new CustomNoteTextWatcherCallback() {
					@Override
					public void onAfterTextChangeNewValue() {
						mAskSaveNote = true;
					}

					@Override
					public void onAfterTextChangeOrigValue() {
						mAskSaveNote  = false;
					}
				});

				// The text is set before the watcher is attached, so filling the field does not
				// mark the note as changed.
				mNotesEditText.setText(mNoteOrig);
				mNotesEditText.addTextChangedListener(mCustomNoteTextWatcher);

			}
		}
    }

    @Override
	protected void onResume() {
		super.onResume();
		getApp().trackScreenView(this,"TRANS_DETAILS_CREDIT");
	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	getMenuInflater().inflate(R.menu.no_menu, menu);
    	return true;
    }

	/**
	 * Payment view shows only Done; normal view shows Paid and the Edit/Delete row and hides Done.
	 */
	private void toggleViewMode(boolean paymentView) {
    	if(paymentView){
    		mPaidBtn.setVisibility(View.GONE);
    		mEditDeleteBtnLyt.setVisibility(View.GONE);
			mViewDoneBtn.setVisibility(View.VISIBLE);
		}else{
    		mPaidBtn.setVisibility(View.VISIBLE);
    		mEditDeleteBtnLyt.setVisibility(View.VISIBLE);
    		mViewDoneBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * Saves the current editor text, not mNoteOrig, so the caller decides beforehand whether the
	 * baseline should match it.
	 */
	private void updateDatabase(TransactionCompleteCallback transactionCompleteCallback) {
		MoneyTrackerDB moneyTrackerDB = getApp().getMoneyTrackerDB();
		moneyTrackerDB.updateTransactionNote(mTransaction, mNotesEditText.getText().toString(), transactionCompleteCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //This return code is from the delete transaction dialog
		if (resultCode == Constants.ACTIVITY_RESULT_RECORD_DELETED) {
			setResult(Constants.ACTIVITY_RESULT_RECORD_DELETED);
			resetAskSaveNote(false);
			onReturnHome();
		}
    }

	/**
	 * Prompt shown when leaving with an unsaved note. Yes saves and then finishes whatever the
	 * outcome of the save; No finishes without saving.
	 */
	private CustomDialogCallback mAskSaveDialogCallback = new CustomDialogCallback() {
		@Override
		public void onClickPositiveBtn(boolean doDontAskCBoxChecked) {
			resetAskSaveNote(false);
			//save the note
			updateDatabase( new TransactionCompleteCallback() {
				@Override
				public void onCompleteSuccess(DataSnapshot transDS) {
					finishActivity();
				}

				@Override
				public void onCompleteFailure(DatabaseError databaseError) {
					finishActivity();
				}

				@Override
				public void onCancelled(DatabaseError databaseError) {
					finishActivity();
				}
			});
		}

		@Override
		public void onClickNegativeBtn(boolean doDontAskCBoxChecked) {
			finishActivity();
		}
	};

    @Override
    public void onReturnHome() {
    	if(mAskSaveNote){
    		askSaveNote(mAskSaveDialogCallback);
    	}else{
    		finishActivity();
    	}
    }

	/**
	 * Prompt before editing the amount. Yes continues only if the save succeeds: on failure the
	 * save link and flag are restored and the server-error dialog appears, and on cancel it only
	 * logs. No puts the editor back to mNoteOrig and continues.
	 */
	private CustomDialogCallback mAskSaveEditAmount = new CustomDialogCallback() {
		@Override
		public void onClickPositiveBtn(boolean doDontAskCBoxChecked) {
			resetAskSaveNote(false);
			//save the note
			updateDatabase( new TransactionCompleteCallback() {
				@Override
				public void onCompleteSuccess(DataSnapshot transDS) {
					startEnterAmountActivity();
				}

				@Override
				public void onCompleteFailure(DatabaseError databaseError) {
					Timber.e(" askSaveEditAmount:Unable to save note to database.");
					mNotesEtOpTxt.setVisibility(View.VISIBLE);
					mAskSaveNote = true;
					mGetTodaysTransactionCallback.onCompleteFailure(databaseError);
				}

				@Override
				public void onCancelled(DatabaseError databaseError) {
					Timber.e(" askSaveEditAmount:Unable to save note to database.");
				}
			});
		}

		@Override
		public void onClickNegativeBtn(boolean doDontAskCBoxChecked) {
			resetAskSaveNote(true);
			startEnterAmountActivity();
		}
	};

	/**
	 * Opens the amount editor in the edit-credit flow for this transaction.
	 */
	private void startEnterAmountActivity(){
		startActivity(EnterAmountActivity.createIntent(this,
				mTransaction,
				getString(R.string.text_edit_amount),
				getString(R.string.text_how_much_do_you_owe),
				UserFlowType.EDIT_CREDIT_AMOUNT,
				0,
				false));
		transitionContinue();
	}

	/**
	 * Same pattern as mAskSaveEditAmount, but continues to startRecordPaymentActivity.
	 */
	private CustomDialogCallback mAskSavePaid = new CustomDialogCallback() {
		@Override
		public void onClickPositiveBtn(boolean doDontAskCBoxChecked) {
			resetAskSaveNote(false);
			//save the note
			updateDatabase( new TransactionCompleteCallback() {
				@Override
				public void onCompleteSuccess(DataSnapshot transDS) {
					startRecordPaymentActivity();
				}

				@Override
				public void onCompleteFailure(DatabaseError databaseError) {
					Timber.e(" askSavePaid:Unable to save note to database.");
					mNotesEtOpTxt.setVisibility(View.VISIBLE);
					mAskSaveNote = true;
					mGetTodaysTransactionCallback.onCompleteFailure(databaseError);
				}

				@Override
				public void onCancelled(DatabaseError databaseError) {
					Timber.e(" askSavePaid:Unable to save note to database.");
				}
			});
		}

		@Override
		public void onClickNegativeBtn(boolean doDontAskCBoxChecked) {
			resetAskSaveNote(true);
			startRecordPaymentActivity();
		}
	};

	/**
	 * A payment can be recorded only once today has a starting cash-on-hand entry. In
	 * ledger-restricted mode a zero-amount cash CREDIT adjustment in the app currency is added,
	 * and the payment screen opens only after the write succeeds; if the database is not
	 * authenticated nothing happens. Otherwise a dialog asks the user to enter the starting cash
	 * first.
	 */
	private void startRecordPaymentActivity() {
		if( ! mGetDailyTotalsListener.containsStartCOH()) {
			if (getApp().isRestrictedToLedgerMode()) {
				MoneyTransaction addStartingCashOnHand = new MoneyTransaction();
				addStartingCashOnHand.setTransType(TransactionType.CREDIT);
				addStartingCashOnHand.setPayType(PaymentType.CASH);
				addStartingCashOnHand.setAdjustment(true);
				double startCOHAmount = Formatter.convertFormattedToDouble("0.00");
				addStartingCashOnHand.setAmount(startCOHAmount);
				addStartingCashOnHand.setDispAmount(startCOHAmount);
				addStartingCashOnHand.setCurrency(getApp().getAppCurrency());
				addStartingCashOnHand.setDispAmount(startCOHAmount);
				addStartingCashOnHand.setTransactionAmount("0.00", getApp().getAppCurrency(), true);
				addStartingCashOnHand.setPayType(PaymentType.CASH);
				MoneyTrackerDB moneyTrackerDB = getApp().getMoneyTrackerDB();
				if (moneyTrackerDB.isAuthenticated()) {
					moneyTrackerDB.addTransaction(addStartingCashOnHand, new TransactionCompleteCallback() {

						@Override
						public void onCompleteSuccess(DataSnapshot transDS) {
							launchRecordPaymentActivity();
						}

						@Override
						public void onCompleteFailure(DatabaseError databaseError) {
							// Write failures and cancellations both show the shared server-error
							// dialog, and the payment screen does not open.
							mGetTodaysTransactionCallback.onCompleteFailure(databaseError);
						}

						@Override
						public void onCancelled(DatabaseError databaseError) {
							mGetTodaysTransactionCallback.onCompleteFailure(databaseError);
						}
					});
				}
			} else {
				ConfirmDialog dialog = new ConfirmDialog(this, getResources().getString(R.string.text_ok), null, null, false);
				dialog.setText(getString(R.string.text_starting_cash_on_hand_2),
						getString(R.string.text_enter_starting_coh_first),
						null,
						null,
						null);
				dialog.show();
			}
		}else{
			launchRecordPaymentActivity();
		}
	}

	/**
	 * Opened from both paths of startRecordPaymentActivity, with mTransaction as the record being
	 * paid.
	 */
	private void launchRecordPaymentActivity(){
		startActivity(RecordPaymentActivity.createIntent(this,mTransaction));
		transitionContinue();
	}

	/**
	 * Shared callback: success of the daily query enables the action buttons, and failure shows
	 * the server-error dialog. Note saves and starting-cash writes reuse onCompleteFailure to
	 * report their own errors.
	 */
	private TransactionCompleteCallback mGetTodaysTransactionCallback = new TransactionCompleteCallback() {
		@Override
		public void onCompleteSuccess(DataSnapshot snapshot) {
			enableButtons();
		}

		@Override
		public void onCancelled(DatabaseError databaseError) {

		}

		@Override
		public void onCompleteFailure(DatabaseError databaseError) {
			ConfirmDialog dialog = new ConfirmDialog(CreditRecordDetailsActivity.this, getString(R.string.text_close), null, null, false);
			dialog.setText(getString(R.string.text_server_error),
					getString(R.string.text_server_error_desc),
					null,
					null,
					null);
			dialog.show();
		}
	};

	/**
	 * Counterpart of disableButtons; the Done button is never disabled.
	 */
	private void enableButtons(){
		Timber.e(" CreditRecordDetails. Enabling Buttons");
		mEditAmntBtn.setEnabled(true);
		mPaidBtn.setEnabled(true);
		mDeleteBtn.setEnabled(true);
	}

	private void disableButtons(){
		Timber.e(" CreditRecordDetails. Disabling Buttons");
		mEditAmntBtn.setEnabled(false);
		mPaidBtn.setEnabled(false);
		mDeleteBtn.setEnabled(false);
	}

	/**
	 * Hides the save link and clears the unsaved flag. With true it also puts the editor back to
	 * mNoteOrig, which is used when the user declines to save.
	 */
	private void resetAskSaveNote(boolean resetEtValue){
		//hide textview
		mNotesEtOpTxt.setVisibility(View.INVISIBLE);
		//revert to original text on textview
		if(resetEtValue){
			revertNoteText();
		}
		//completed. reset ask save note to false
		mAskSaveNote = false;
	}

	private void revertNoteText(){
		mNotesEditText.setText(mNoteOrig);
	}

	/**
	 * Finishes first, then plays the back transition.
	 */
	private void finishActivity(){
		finish();
		transitionBack();
	}
}
