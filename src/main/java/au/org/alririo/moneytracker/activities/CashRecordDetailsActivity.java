/*
 * Shows one cash record and lets the user edit and save its note, and, where allowed, delete it or
 * open the amount editor for the starting cash on hand. The opening arguments arrive in an intent
 * built by createIntent and are read once in initialise. The note flow is shared between a
 * CustomNoteTextWatcher and three fields. mNoteOrig is the saved baseline; the watcher compares
 * the text with it and sets mAskSaveNote through its callback. Each exit path (done, return home,
 * edit amount) checks that flag and asks to save before it continues. Deleting goes through
 * DeleteTransactionActivity, and its deleted result closes this screen too.
 */
package au.org.alririo.moneytracker.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.interfaces.CustomDialogCallback;
import au.org.alririo.moneytracker.interfaces.CustomNoteTextWatcherCallback;
import au.org.alririo.moneytracker.interfaces.ReturnHomeCallback;
import au.org.alririo.moneytracker.interfaces.TransactionCompleteCallback;
import au.org.alririo.moneytracker.models.MoneyTransaction;
import au.org.alririo.moneytracker.utils.CategoryIcon;
import au.org.alririo.moneytracker.utils.Constants;
import au.org.alririo.moneytracker.utils.CustomEditText;
import au.org.alririo.moneytracker.utils.Formatter;
import au.org.alririo.moneytracker.utils.TransactionType;
import au.org.alririo.moneytracker.utils.UserFlowType;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import timber.log.Timber;

/**
 * Details of one cash record (money in, money out or the starting cash on hand):
 * its note can be edited; where the caller allows it the record can be deleted and
 * the starting cash on hand can be edited.
 */
public class CashRecordDetailsActivity extends BaseActivity implements ReturnHomeCallback {

    @BindView(R.id.activity_cash_record_details_root_lyt) RelativeLayout mRootView;
    @BindView(R.id.activity_cash_record_details_date_txt) TextView mDateTxt;
    @BindView(R.id.activity_cash_record_details_time_txt) TextView mTimeTxt;
    @BindView(R.id.activity_cash_record_details_icon_img) ImageView mCatIcon;
    @BindView(R.id.activity_cash_record_details_cat_txt) TextView mCategoryTxt;
    @BindView(R.id.activity_cash_record_details_sub_cat_txt) TextView mSubCategoryTxt;
    @BindView(R.id.activity_cash_record_details_trans_type_txt) TextView mTransTypeTxt;
    @BindView(R.id.activity_cash_record_details_amount_txt) TextView mAmountTxt;
    @BindView(R.id.activity_cash_record_details_alt_amount_txt) TextView mAltAmountTxt;
    @BindView(R.id.activity_cash_record_details_notes_lyt) RelativeLayout mNotesLyt;
    @BindView(R.id.activity_cash_record_details_et) CustomEditText mNotesEditText;
    @BindView(R.id.activity_cash_record_details_et_op_txt) TextView mNotesEtOpTxt;
    @BindView(R.id.activity_cash_record_details_edit_delete_btn_lyt) LinearLayout mEditDeleteBtnLyt;
    @BindView(R.id.activity_cash_record_details_edit_amount_btn) Button mEditAmntBtn;
    @BindView(R.id.activity_cash_record_details_delete_btn) Button mDeleteBtn;
    @BindView(R.id.activity_cash_record_details_done_btn) Button mViewDoneBtn;
    /**
     * Created in initialise; both save paths move its baseline with setOrigValue, so after a save
     * the save text stays hidden while the field matches the new baseline.
     */
    CustomNoteTextWatcher mCustomNoteTextWatcher;

    private static final String ARG_TRANSACTION = "argtransaction";
    private static final String ARG_VIEW_ONLY = "argviewonly";
    private static final String ARG_ALLOW_DELETE = "argallowdelete";

    /**
     * Read from the intent extras; updateDatabase changes its note in place when a save is
     * started.
     */
    private MoneyTransaction mTransaction;
    /**
     * Last saved note. It is never null after initialise, because a missing note becomes an empty
     * string. The watcher compares against it, and discarding an edit puts it back into the field.
     */
    private String mNoteOrig;
    /**
     * True while the note differs from mNoteOrig and no save has been started; it decides whether
     * leaving, or opening the amount editor, shows the save prompt first.
     */
    private boolean mAskSaveNote;

    /**
     * Shortcut that allows deletion, e.g. createIntent(a, t, false) is the same as createIntent(a,
     * t, false, true).
     */
    public static Intent createIntent(Activity activity, MoneyTransaction moneyTransaction, boolean viewOnly) {
        return createIntent(activity, moneyTransaction, viewOnly, true);
    }

    public static Intent createIntent(Activity activity, MoneyTransaction moneyTransaction, boolean viewOnly,
                                      boolean allowDelete) {
        // These three keys must match the ones initialise reads. Its defaults (false for
        // view-only, true for delete) only matter for intents not built here.
        Bundle args = new Bundle();
        args.putSerializable(ARG_TRANSACTION, moneyTransaction);
        args.putBoolean(ARG_VIEW_ONLY, viewOnly);
        args.putBoolean(ARG_ALLOW_DELETE, allowDelete);
        Intent intent = new Intent(activity, CashRecordDetailsActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_record_details);
        // Views must be bound before initialise runs, because it uses the bound fields straight
        // away.
        mUnbinder = ButterKnife.bind(this);
        baseInitialise(this, this);
        initialise();
    }

    @Override
    protected void initialise() {
        mReturnHomeCallback = this;
        setupToolbar(getString(R.string.text_record_details));
        setStatusbarColour(R.color.white);
        setupEditTextTapAway(this, mRootView);
        addEditTextToKeyboardDownListener(mNotesEditText);
        addTapAwayExclusion(mNotesEtOpTxt);
        addTapAwayExclusion(mNotesLyt);
        buildEditTextTapAway();

        Bundle arguments = getIntent().getExtras();
        // The extras and the record are used without null checks, so the screen needs an intent
        // built by createIntent.
        mTransaction = (MoneyTransaction) arguments.getSerializable(ARG_TRANSACTION);
        boolean viewOnly = arguments.getBoolean(ARG_VIEW_ONLY, false);
        boolean allowDelete = arguments.getBoolean(ARG_ALLOW_DELETE, true);

        //DATE
        mDateTxt.setText(Formatter.formatDate(mTransaction.getTransDate(), Constants.DATE_FMT_DEFAULT));
        mTimeTxt.setText(Formatter.formatDate(mTransaction.getTransDate(), Constants.TIME_FMT));

        //AMOUNT
        mAmountTxt.setText(Formatter.formatAmountInCurrency(mTransaction.getDispAmount(),
                mTransaction.getCurrency(), mTransaction.getTransType(), !mTransaction.isAdjustment()));
        // The main amount's last formatting flag is false only for the starting cash on hand (an
        // adjustment); setAlternateAmount then fills the second amount line.
        setAlternateAmount(mTransaction, mAltAmountTxt);

        //CATEGORY: the starting cash on hand has none
        if (mTransaction.isAdjustment()) {
            // An adjustment gets the fixed cash-on-hand texts and icon, and its type line is
            // hidden; the money in/out text is set only in the other branch.
            mCategoryTxt.setText(getString(R.string.text_cash_on_hand));
            mSubCategoryTxt.setText(getString(R.string.text_start_of_day));
            mCatIcon.setImageDrawable(getDrawable(R.drawable.ic_updatecash_sml));
            mTransTypeTxt.setVisibility(View.GONE);
        } else {
            CategoryIcon category = mTransaction.getCategory();
            CategoryIcon subCategory = mTransaction.getSubCategory();
            String categoryName = category.getDisplayName(this);
            // A record name is appended after a single space, e.g. display name "Loans" with name
            // "Bank" shows "Loans Bank"; a null name leaves the display name unchanged.
            if (mTransaction.getName() != null) {
                categoryName += " " + mTransaction.getName();
            }
            mCategoryTxt.setText(categoryName);
            // With no sub-category, the second line is hidden and the category's large icon is
            // used; otherwise the sub-category supplies both the second line and the icon.
            if (subCategory == null) {
                mSubCategoryTxt.setVisibility(View.GONE);
                mCatIcon.setImageDrawable(getDrawable(category.getIconBigResourceId()));
            } else {
                mSubCategoryTxt.setText(subCategory.getDisplayName(this));
                mCatIcon.setImageDrawable(getDrawable(subCategory.getIconBigResourceId()));
            }
            // DEBIT shows the money-out text; any other type shows money in.
            mTransTypeTxt.setText(getString(TransactionType.DEBIT == mTransaction.getTransType()
                    ? R.string.text_moneyout : R.string.text_moneyin_2));
        }

        //BUTTONS: only the starting cash on hand has an amount that can be edited
        if (viewOnly) {
            // View-only hides edit and delete and shows a single done button. In edit mode, edit
            // amount appears only for the adjustment record, and delete appears only when
            // allowDelete is true.
            mEditDeleteBtnLyt.setVisibility(View.GONE);
            mViewDoneBtn.setVisibility(View.VISIBLE);
        } else {
            mEditDeleteBtnLyt.setVisibility(View.VISIBLE);
            mViewDoneBtn.setVisibility(View.GONE);
            mEditAmntBtn.setVisibility(mTransaction.isAdjustment() ? View.VISIBLE : View.GONE);
            mDeleteBtn.setVisibility(allowDelete ? View.VISIBLE : View.GONE);
        }

        mDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back in onActivityResult, which checks only the result code,
                // not this request code.
                startActivityForResult(DeleteTransactionActivity.createIntent(
                        CashRecordDetailsActivity.this, mTransaction), Constants.ACTIVITY_CASH_RECORD_DETAILS);
                transitionContinue();
            }
        });

        mEditAmntBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unsaved note edit is offered for saving first; the amount screen opens only
                // after the save succeeds or the edit is discarded.
                if (mAskSaveNote) {
                    askSaveNoteThen(new Runnable() {
                        @Override
                        public void run() {
                            startEnterAmountActivity();
                        }
                    });
                } else {
                    startEnterAmountActivity();
                }
            }
        });

        mViewDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done behaves like returning home, so an unsaved note still triggers the prompt.
                onReturnHome();
            }
        });

        //NOTE: the save text shows once the note differs from the saved one
        mNoteOrig = (mTransaction.getNote() != null) ? mTransaction.getNote() : "";
        mAskSaveNote = false;
        mNotesEtOpTxt.setVisibility(View.INVISIBLE);
        mNotesEtOpTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving is optimistic: the baseline moves to the typed text at once and the save
                // text is hidden. The old baseline is kept here so that a failed write can restore
                // it.
                final String noteOrig = mNoteOrig;
                mNoteOrig = mNotesEditText.getText().toString();
                mCustomNoteTextWatcher.setOrigValue(mNoteOrig);
                resetAskSaveNote(false);
                updateDatabase(new TransactionCompleteCallback() {
                    @Override
                    public void onCompleteSuccess(DataSnapshot transDS) {
                        Timber.e("Database Updated");
                    }

                    @Override
                    public void onCompleteFailure(DatabaseError databaseError) {
                        Timber.e("Database Update Failed!");
                        // On failure the earlier baseline, the save text and the flag all come
                        // back, so the user can tap save again or will be prompted on leaving; the
                        // field keeps the typed text.
                        mNoteOrig = noteOrig;
                        mCustomNoteTextWatcher.setOrigValue(noteOrig);
                        mNotesEtOpTxt.setVisibility(View.VISIBLE);
                        mAskSaveNote = true;
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
                // Runs right after the write has been started, not when it completes.
                hideKeyboard();
            }
        });
        // The callback only toggles mAskSaveNote; the watcher itself shows or hides mNotesEtOpTxt.
        mCustomNoteTextWatcher = new CustomNoteTextWatcher(mNotesEtOpTxt, mNoteOrig, new CustomNoteTextWatcherCallback() {
            @Override
            public void onAfterTextChangeNewValue() {
                mAskSaveNote = true;
            }

            @Override
            public void onAfterTextChangeOrigValue() {
                mAskSaveNote = false;
            }
        });
        // The field is filled before the watcher is attached, so this initial text never reaches
        // the callback.
        mNotesEditText.setText(mNoteOrig);
        mNotesEditText.addTextChangedListener(mCustomNoteTextWatcher);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a screen view each time the screen resumes, under the fixed name
        // TRANS_DETAILS_CASH.
        getApp().trackScreenView(this, "TRANS_DETAILS_CASH");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.no_menu, menu);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //This return code is from the delete transaction screen
        if (resultCode == Constants.ACTIVITY_RESULT_RECORD_DELETED) {
            // Passes the deletion on to this screen's caller, and clears the unsaved flag so that
            // onReturnHome finishes straight away instead of asking about the note of a deleted
            // record.
            setResult(Constants.ACTIVITY_RESULT_RECORD_DELETED);
            resetAskSaveNote(false);
            onReturnHome();
        }
    }

    @Override
    public void onReturnHome() {
        // Leaving with an unsaved edit shows the prompt, and finishing waits until the user either
        // saves successfully or discards.
        if (mAskSaveNote) {
            askSaveNoteThen(new Runnable() {
                @Override
                public void run() {
                    finishActivity();
                }
            });
        } else {
            finishActivity();
        }
    }

    /**
     * Asks whether to save the changed note, then carries on with the given step.
     */
    private void askSaveNoteThen(final Runnable next) {
        askSaveNote(new CustomDialogCallback() {
            @Override
            public void onClickPositiveBtn(boolean doDontAskCBoxChecked) {
                // The flag and the save text are cleared before the write starts.
                resetAskSaveNote(false);
                updateDatabase(new TransactionCompleteCallback() {
                    @Override
                    public void onCompleteSuccess(DataSnapshot transDS) {
                        // updateDatabase has already put the typed text on mTransaction, so its
                        // note becomes the new baseline; only then does the waiting step run.
                        mNoteOrig = mTransaction.getNote();
                        mCustomNoteTextWatcher.setOrigValue(mNoteOrig);
                        next.run();
                    }

                    @Override
                    public void onCompleteFailure(DatabaseError databaseError) {
                        Timber.e(" askSaveNote:Unable to save note to database.");
                        // On failure the waiting step does not run; the screen stays open with the
                        // save text shown again.
                        mNotesEtOpTxt.setVisibility(View.VISIBLE);
                        mAskSaveNote = true;
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Timber.e(" askSaveNote:Unable to save note to database.");
                    }
                });
            }

            @Override
            public void onClickNegativeBtn(boolean doDontAskCBoxChecked) {
                // Discarding puts the saved note back into the field before the waiting step runs.
                resetAskSaveNote(true);
                next.run();
            }
        });
    }

    /**
     * Copies the field's text onto the in-memory record, then asks the database to store that
     * note; the outcome arrives through the given callback.
     */
    private void updateDatabase(TransactionCompleteCallback transactionCompleteCallback) {
        String note = mNotesEditText.getText().toString();
        mTransaction.setNote(note);
        getApp().getMoneyTrackerDB().updateTransactionNote(mTransaction, note, transactionCompleteCallback);
    }

    private void startEnterAmountActivity() {
        // Opens the amount editor in the EDIT_COH flow with this record and two screen texts. It
        // is not started for a result, so this screen does not react when the editor returns.
        startActivity(EnterAmountActivity.createIntent(this,
                mTransaction,
                getString(R.string.text_update_daily_money),
                getString(R.string.text_enter_your_cash_in_hand),
                UserFlowType.EDIT_COH,
                0,
                true));
        transitionContinue();
    }

    /**
     * Hides the save text and clears the flag. With resetEtValue, the field is set back to
     * mNoteOrig; that also runs the watcher, which sees the baseline and clears the flag as well.
     */
    private void resetAskSaveNote(boolean resetEtValue) {
        mNotesEtOpTxt.setVisibility(View.INVISIBLE);
        if (resetEtValue) {
            mNotesEditText.setText(mNoteOrig);
        }
        mAskSaveNote = false;
    }

    private void finishActivity() {
        // Each exit path here finishes and then plays the back transition.
        finish();
        transitionBack();
    }
}
