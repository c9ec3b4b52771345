package au.org.alririo.moneytracker.database;

import au.org.alririo.moneytracker.MainApplication;
import au.org.alririo.moneytracker.interfaces.ConnectionStatusCallback;
import au.org.alririo.moneytracker.interfaces.GetPeopleCallback;
import au.org.alririo.moneytracker.interfaces.GetProfileListenerEvents;
import au.org.alririo.moneytracker.interfaces.TransactionCompleteCallback;
import au.org.alririo.moneytracker.listeners.GetCreditTransactionsListener;
import au.org.alririo.moneytracker.listeners.GetDailyMoneyTransactionsListener;
import au.org.alririo.moneytracker.listeners.GetPeopleListener;
import au.org.alririo.moneytracker.listeners.GetProfileListener;
import au.org.alririo.moneytracker.models.MoneyTransaction;
import au.org.alririo.moneytracker.models.People;
import au.org.alririo.moneytracker.models.Person;
import au.org.alririo.moneytracker.models.Summary;
import au.org.alririo.moneytracker.models.User;
import au.org.alririo.moneytracker.utils.AnalyticsManager;
import au.org.alririo.moneytracker.utils.ApplicationMode;
import au.org.alririo.moneytracker.utils.CategoryIcon;
import au.org.alririo.moneytracker.utils.CurrencyType;
import au.org.alririo.moneytracker.utils.DateHelper;
import au.org.alririo.moneytracker.utils.Formatter;
import au.org.alririo.moneytracker.utils.NotificationManager;
import au.org.alririo.moneytracker.utils.PaymentType;
import au.org.alririo.moneytracker.utils.TransactionType;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import timber.log.Timber;

/**
 * Wraps the Firebase Realtime Database for the signed-in user. It implements GetPeopleCallback
 * only to receive the cache-warming people fetch in startSession, and ignores the result.
 */
public class MoneyTrackerDB implements GetPeopleCallback {

    private static final String KEY_PEOPLE = "People";
    private static final String KEY_PROFILE = "Profile";
    private static final String KEY_PROFILE_DOB = "dob";
    private static final String KEY_PROFILE_GENDER = "gender";
    private static final String KEY_PROFILE_LOCATION = "location";
    private static final String KEY_TRANSACTIONS = "Transactions";
    private static final String KEY_CREDIT_OWED = "Owed";
    private static final String KEY_CREDIT_OWE = "Owe";
    private static final String KEY_CREDIT = "Credit";
    private static final String KEY_MIN_APP_VERSION = "MinAppVersion";

    /**
     * The date, time and month patterns are fixed-width and zero-padded, so string order of the
     * keys matches time order. The key-ordered range queries below rely on that.
     */
    private static final String KEY_DATE_FMT = "yyyyMMdd";
    private static final String KEY_TIME_FMT = "HHmmss";
    private static final String KEY_MONTH_FMT = "yyyyMM";

    // Minimum app version written to the database on data migration
    public static final int VAL_MIN_APP_VERSION = 93;
    // Format of date time key used in credit for saving data to firebase
    public static final String KEY_DATETIME_FMT = "yyyyMMdd'T'HHmmssZ";
    FirebaseDatabase mFbase;
    DatabaseReference mDBRef;
    // Connection listener to notify if we are off or online
    DatabaseReference mConnectedRef;
    boolean mOnline = false;
    ValueEventListener mConnectedRefListener;
    ConnectionStatusCallback mConnectionStatusCallback; // status callback
    // Firebase authenticator
    FirebaseAuth mAuth;
    // authenticate
    boolean mAuthenticated = false;
    // User object once authenticated.. represents current logged on user
    User mUser;

    public MoneyTrackerDB() {
        initialiseDB();
    }

    /**
     * Null before startSession and whenever there is no signed-in user.
     */
    public DatabaseReference getUserDB() {
        return mDBRef;
    }

    public boolean isAuthenticated() {
        return mAuthenticated;
    }

    public void setAuthenticated(boolean authenticated) {
        mAuthenticated = authenticated;
    }

    public User getUser() {
        return mUser;
    }

    public FirebaseAuth getFirebaseAuth() {
        return mAuth;
    }

    /**
     * The constructor already calls this. Calling it again after any reference has been obtained
     * makes setPersistenceEnabled throw.
     */
    public void initialiseDB() {
        // Get firebase database instance.
        // Enable disk persistence so that we can work offline.
        // Note: setPersitance must be set BEFORE any references are created/retrieved
        mFbase = FirebaseDatabase.getInstance();   // Get Firebase Database instance

        // Use local caching
        mFbase.setPersistenceEnabled(true);
        mAuthenticated = false;
    }

    public void startSession() {
        // Get the authentication firebase user
        mAuth = FirebaseAuth.getInstance();
        // We are offline - Firebase does not do this automatically until first transaction.
        // However it does cache the user... so we *are* authenticated
        // This stops the user experiencing a "no-user" until first firebase connection.
        // Functions that use the DB should check for this (ie isConnected()) and use cached db
        // instead!
        mOnline = false;
        // A cached user counts as authenticated even while offline, so mAuthenticated can be true
        // before any server contact.
        if(mAuth.getCurrentUser() != null){
            Timber.e(" Firebase start session");
            mAuthenticated = true;
            // All user data lives under a root node named by the user's uid, and every path in
            // this class is relative to it. keepSynced keeps that whole subtree mirrored in the
            // local cache.
            mDBRef = mFbase.getReference(mAuth.getUid());
            mDBRef.keepSynced(true);
            mUser = new User(mAuth.getCurrentUser().getEmail(),mAuth.getCurrentUser().getDisplayName());
            
            // We do this to trigger an update.. to force loading of cache when offline.
            getPeopleList(new GetPeopleListener(this));
        } else {
            mAuthenticated = false;
            Timber.e(" Firebase start session FAILED. No user");
            Timber.w("=> Warning: User not authenticated");
            // No point starting the DB.. so reset it.
            mDBRef = null;
        }
    }

    public void startStatusListener() {
        Timber.e(" Firebase Start Status Listener");
        if(mConnectedRef == null) {
            // ".info/connected" is Firebase's built-in location that reports a boolean for whether
            // this client is connected.
            mConnectedRef = FirebaseDatabase.getInstance().getReference(".info/connected");
        }
        // The same listener instance is removed before being added again, so repeated starts never
        // stack duplicate registrations. Keeping the instance also lets stopStatusListener remove
        // it.
        if(mConnectedRefListener != null) {
            mConnectedRef.removeEventListener(mConnectedRefListener);
        } else {
            // Create listener to get dataset changes done .. online and offline
            mConnectedRefListener = new ValueEventListener() {

                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    // mOnline is set before the callback runs, so isConnected() inside the
                    // callback already reflects the new state.
                    mOnline = snapshot.getValue(Boolean.class);
                    if(mConnectionStatusCallback != null){
                        // This is necessary to ensure that the status callback is triggered
                        // immediately when status is registered
                        // So we do it here rather than below.
                        if(isConnected()) {
                            mConnectionStatusCallback.onDetectOnline(snapshot);
                        } else {
                            mConnectionStatusCallback.onDetectOffine(snapshot);
                        }
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    mOnline = false;
                    if(mConnectionStatusCallback != null){
                        // This is necessary to ensure that the status callback is triggered
                        // immediately when status is registered
                        // So we do it here rather than below.
                        Timber.e(" Firebase connection status callback called: Failure");
                        mConnectionStatusCallback.onDetectFailure(error);
                    }
                    Timber.e(" Firebase connection status FAIL: offline. " + error.getMessage());
                }
            };

        }
        // Firebase delivers the current value as soon as a value listener is added, so the status
        // callback fires at once on registration.
        mConnectedRef.addValueEventListener(mConnectedRefListener);
    }

    public void  stopStatusListener() {
        Timber.e(" Firebase Stop Status Listener");
        if(mConnectedRef != null) {
            Timber.e(" Firebase: Remove connection-status listener");
            // Only the listener is detached. The reference and listener objects are kept, so a
            // later start re-registers the same instance.
            mConnectedRef.removeEventListener(mConnectedRefListener);
        } else {
            Timber.e(" Firebase: connection-status listener null.. nothing to do");
        }
        if(mConnectionStatusCallback != null){
            Timber.e(" Firebase: Remove connection-status callback");
            // Clearing the callback means later status changes reach no one until
            // addConnectionStatusCallback is called again.
            mConnectionStatusCallback = null;
        }
    }

    public void addConnectionStatusCallback(ConnectionStatusCallback callback) {
        Timber.e(" Firebase Connection status callback ADDED." );
        mConnectionStatusCallback = callback;
    }

    public void getDayCashTransactions(final Date transDate, GetDailyMoneyTransactionsListener listener){
        if (isAuthenticated()) {

            String dateKey = formatDateKey(transDate);
            // Listeners are reused, so earlier results are cleared before preExecute and before
            // the query is issued.
            listener.reset();
            if(listener.getDatabaseEvents() != null){
                listener.getDatabaseEvents().preExecute();
            }
            // Ordering by key returns the day's time keys in time order.
            getUserDB().child(KEY_TRANSACTIONS).child(dateKey).orderByKey().addListenerForSingleValueEvent(listener);
        }
    }

    public void getLastRecordedTransactions(GetDailyMoneyTransactionsListener listener){
        if (isAuthenticated()) {
            listener.reset();
            if(listener.getDatabaseEvents() != null){
                listener.getDatabaseEvents().preExecute();
            }
            Date yesterday = DateHelper.addDays(new Date(System.currentTimeMillis()), -1);
            String upTo = Formatter.formatDate(yesterday.getTime(), KEY_DATE_FMT);
            Timber.e(" getLasatRecordedTransactions upto:" + Formatter.formatDate(yesterday.getTime(), "EEEE dd MMMM"));
            // Day nodes exist only for days that hold data, so ending at yesterday's key and
            // keeping the last one gives the most recent earlier day with any entries. Today is
            // excluded, and the result is at most one day node.
            getUserDB().child(KEY_TRANSACTIONS).orderByKey().endAt(upTo).limitToLast(1).addListenerForSingleValueEvent(listener);
        }
    }

    public void getCashTransactionsForMonth(Date date, GetDailyMoneyTransactionsListener listener){
        if (isAuthenticated()) {
            String dateKey = formatMonthKey(date);
            listener.reset();
            if(listener.getDatabaseEvents() != null){
                listener.getDatabaseEvents().preExecute();
            }
            // Day keys are the month key plus two day digits, and the bounds are inclusive, so the
            // range from month key plus "00" to month key plus "31" takes in every day node of
            // that month and nothing from the next month.
            getUserDB().child(KEY_TRANSACTIONS).orderByKey().startAt(dateKey+"00").endAt(dateKey + "31").addListenerForSingleValueEvent(listener);
        }
    }

    // Get credit transactions of one type (Owed or Owe) to use in pending list
    public void getCreditTransactions(TransactionType type, GetCreditTransactionsListener listener){
                if (isAuthenticated()) {
                    listener.reset();
                    String owed = KEY_CREDIT_OWED;
                    // Only TransactionType.CREDIT reads Owed; every other type reads Owe.
                    if(TransactionType.CREDIT == type) {
                        owed = KEY_CREDIT_OWED;
                    } else {
                           owed = KEY_CREDIT_OWE;
                    }
                    getUserDB().child(KEY_CREDIT).child(owed).addListenerForSingleValueEvent(listener);
        }
    }

    /**
     * There is no authentication guard here, so a session must already be started. The mode is
     * stored as a "mode" child inside the day node, next to that day's time-keyed transactions.
     */
    public void setAppMode(Date transDate, final ApplicationMode mode, final TransactionCompleteCallback callback) {
        String dateKey = formatDateKey(transDate);
        getUserDB().child(KEY_TRANSACTIONS).child(dateKey).child("mode").setValue(mode.getName()).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (callback != null) {
                    callback.onCompleteSuccess(null);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onCompleteFailure(null);
                }
            }
        });
    }

    public void updateTransactionNote(final MoneyTransaction trans, final String note){
        if (isAuthenticated()) {
             if(PaymentType.CREDIT == trans.getPayType()) {
                 String owed = KEY_CREDIT_OWE;
                 // Every type other than DEBIT is filed under Owed, so the read path and this
                 // write path agree only for CREDIT and DEBIT.
                 if (TransactionType.DEBIT != trans.getTransType()) {
                     owed = KEY_CREDIT_OWED;
                 }
                 // note: we dont actually use the key time format when setting credit mode
                String  key = MoneyTrackerDB.formatUTCDateTime(new Date(trans.getTransDate()));
                getUserDB().child(KEY_CREDIT).child(owed).child(key).child("note").setValue(note);
            } else {
                getUserDB().child(KEY_TRANSACTIONS).child(MoneyTrackerDB.formatDateKey(new Date(trans.getTransDate()))).child(MoneyTrackerDB.formatTimeKey(new Date(trans.getTransDate()))).child("note").setValue(note);
            }
        }
    }

    public void updateTransactionNote(final MoneyTransaction trans, final String note, final TransactionCompleteCallback callback) {
        if (isAuthenticated()) {
            if (PaymentType.CREDIT == trans.getPayType()) {
                String owed = KEY_CREDIT_OWE;
                if (TransactionType.DEBIT != trans.getTransType()) {
                    owed = KEY_CREDIT_OWED;
                }
                // note: we dont actually use the key time format when setting credit mode
                String key = MoneyTrackerDB.formatUTCDateTime(new Date(trans.getTransDate()));
                getUserDB().child(KEY_CREDIT).child(owed).child(key).child("note").setValue(note).addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Only the credit path copies the new note onto the in-memory transaction;
                        // the cash path leaves the object unchanged.
                        trans.setNote(note);
                        if (callback != null) {
                            callback.onCompleteSuccess(null);
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (callback != null) {
                            callback.onCompleteFailure(null);
                        }
                    }
                });
            } else {
                getUserDB().child(KEY_TRANSACTIONS).child(MoneyTrackerDB.formatDateKey(new Date(trans.getTransDate()))).child(MoneyTrackerDB.formatTimeKey(new Date(trans.getTransDate()))).child("note").setValue(note).addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        if (callback != null) {
                            callback.onCompleteSuccess(null);
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (callback != null) {
                            callback.onCompleteFailure(null);
                        }
                    }
                });
            }
        }
    }

    // Updates (overwrites) a credit transaction stored under its date key.
    public void updateCreditTransaction(MoneyTransaction cashTrans, final TransactionCompleteCallback callback){
        String owed = KEY_CREDIT_OWE;
        if(TransactionType.DEBIT != cashTrans.getTransType()) {
            owed = KEY_CREDIT_OWED;
        }
        // note: we dont actually use the key time format when setting credit mode
        getUserDB().child(KEY_CREDIT).child(owed).child(cashTrans.getTransDateStr()).setValue(cashTrans).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if(callback != null) {
                    callback.onCompleteSuccess(null);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if(callback != null) {
                    callback.onCompleteFailure(null);
                }
            }
        });
    }
    public void addTransaction(MoneyTransaction cashTrans){
         addTransaction(cashTrans, null);
    }

    public void addTransaction(MoneyTransaction cashTrans, final TransactionCompleteCallback callback){
        if (isAuthenticated()) {
            // The outcome is mapped onto the callback as success, failure or cancel, and each
            // callback always receives null.
            OnCompleteListener<Void> listener = new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    // This should NOT be used for offline. The onchildchange listeners
                    // should do this.. However for the interim they add
                    // completion listeners
                    if(task.isComplete()) {
                        if(task.isSuccessful()) {
                            if(callback != null) {
                                callback.onCompleteSuccess(null);
                            }
                        } else {
                            if(callback != null) {
                                callback.onCompleteFailure(null);
                            }
                        }
                    } else if(task.isCanceled()) {
                        if(callback != null) {
                            callback.onCancelled(null);
                        }
                    } else {
                        if(callback != null) {
                            callback.onCompleteFailure(null);
                        }
                    }
                }
            };

            if (PaymentType.CREDIT == cashTrans.getPayType()) {
                String owed = KEY_CREDIT_OWE;
                if (TransactionType.DEBIT != cashTrans.getTransType()) {
                    owed = KEY_CREDIT_OWED;
                }
                // The date key is generated and set in the cashTrans object here
                // - because it makes things easier on the caller.
                String key = MoneyTrackerDB.formatUTCDateTime(new Date(cashTrans.getTransDate()));
                // The UTC key is stored on the object before it is written, so the saved record
                // carries its own key. updateCreditTransaction and deleteTransaction find the node
                // again through getTransDateStr().
                cashTrans.setTransDateStr(key);
                // note: we dont actually use the key time format when setting credit mode
                getUserDB().child(KEY_CREDIT).child(owed).child(MoneyTrackerDB.formatUTCDateTime(new Date(cashTrans.getTransDate()))).setValue(cashTrans).addOnCompleteListener(listener);
            } else {
                getUserDB().child(KEY_TRANSACTIONS).child(MoneyTrackerDB.formatDateKey(new Date(cashTrans.getTransDate()))).child(MoneyTrackerDB.formatTimeKey(new Date(cashTrans.getTransDate()))).setValue(cashTrans).addOnCompleteListener(listener);
            }

            // These run as soon as the write is queued, whatever its outcome, because the write
            // completes asynchronously and offline it completes only after reconnecting.
            NotificationManager.getInstance().startInactivityAlarm();   // reset inactivity alarm on entry
            trackAnalytics(cashTrans);

            /// We return immediately to avoid waiting on conectivity....
            /// Providing that Offline is enabled.. then this should be transparent... to the user
        }
    }

    public void deleteTransaction(MoneyTransaction cashTrans){
        deleteTransaction(cashTrans, null);
    }

    public void deleteTransaction(MoneyTransaction cashTrans, final TransactionCompleteCallback callback){
        if (isAuthenticated()) {
            OnCompleteListener<Void> listener = new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    // This should NOT be used for offline. The onchildchange listeners
                    // should do this.. However for the interim they add
                    // completion listeners
                    if(task.isComplete()) {
                        if(task.isSuccessful()) {
                            if(callback != null) {
                                callback.onCompleteSuccess(null);
                            }
                        } else {
                            if(callback != null) {
                                callback.onCompleteFailure(null);
                            }
                        }
                    } else if(task.isCanceled()) {
                        if(callback != null) {
                            callback.onCancelled(null);
                        }
                    } else {
                        if(callback != null) {
                            callback.onCompleteFailure(null);
                        }
                    }
                }
            };

            if(PaymentType.CREDIT == cashTrans.getPayType()){
                String owed = KEY_CREDIT_OWE;
                if(TransactionType.DEBIT != cashTrans.getTransType()) {
                    owed = KEY_CREDIT_OWED;
                }
                // note: we dont actually use the key time format when setting credit mode
                getUserDB().child(KEY_CREDIT).child(owed).child(cashTrans.getTransDateStr()).setValue(null).addOnCompleteListener(listener);
            } else {
                getUserDB().child(KEY_TRANSACTIONS).child(MoneyTrackerDB.formatDateKey(new Date(cashTrans.getTransDate()))).child(MoneyTrackerDB.formatTimeKey(new Date(cashTrans.getTransDate()))).setValue(null).addOnCompleteListener(listener);
            }

            /// We return immediately to avoid waiting on conectivity....
            /// Providing that Offline is enabled.. then this should be transparent... to the user
        }
    }

    public void getDBMigrationStatus(ValueEventListener listener) {
        try {
            // Without a session getUserDB() returns null and the call throws, so the listener then
            // gets a null snapshot and must accept one.
            getUserDB().child(KEY_MIN_APP_VERSION).addListenerForSingleValueEvent(listener);
        } catch (Exception e) {
            // Report ok
            listener.onDataChange(null);
        }
    }

    // This clears the Credit and Transactions data so that it can be recreated again for use
    // with the new Credit object schema, and records the minimum app version.
    public void cleanupForDataMigration(final TransactionCompleteCallback callback) {

        OnCompleteListener<Void> listener = new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // This should NOT be used for offline. The onchildchange listeners
                // should do this.. However for the interim they add
                // completion listeners
                if(task.isComplete()) {
                    if(task.isSuccessful()) {
                        if(callback != null) {
                            callback.onCompleteSuccess(null);
                        }
                    } else {
                        if(callback != null) {
                            callback.onCompleteFailure(null);
                        }
                    }
                } else if(task.isCanceled()) {
                    if(callback != null) {
                        callback.onCancelled(null);
                    }
                } else {
                    if(callback != null) {
                        callback.onCompleteFailure(null);
                    }
                }
            }
        };
        // updateChildren applies all paths in one atomic write. The two null values delete the
        // Credit and Transactions subtrees, and the version is recorded in the same step.
        Map<String, Object> childUpdates = new HashMap<>();
        childUpdates.put(KEY_CREDIT, null);
        childUpdates.put(KEY_TRANSACTIONS, null);
        childUpdates.put(KEY_MIN_APP_VERSION, VAL_MIN_APP_VERSION);
        getUserDB().updateChildren(childUpdates).addOnCompleteListener(listener);
    }

    // Updates the users date of birth.
    public void updateUserDOB(String dob) {
        if (isAuthenticated()) {
            getUserDB().child(KEY_PROFILE).child(KEY_PROFILE_DOB).setValue(dob);
        }
    }

    public void updateUserGender(String gender) {
        if (isAuthenticated()) {
            getUserDB().child(KEY_PROFILE).child(KEY_PROFILE_GENDER).setValue(gender);
        }
    }

    public void updateUserLocation( String location) {
        if (isAuthenticated()) {
            getUserDB().child(KEY_PROFILE).child(KEY_PROFILE_LOCATION).setValue(location);
        }
    }


    public void addPerson( final Person person, final OnSuccessListener completionListener ){
        if (isAuthenticated()) {
            // First load all people and compare if this person already exists... and if so skip the
            // add
            getPeopleList(new GetPeopleListener(new GetPeopleCallback() {
                @Override
                public void onGetPeopleSuccess(DataSnapshot snapshot, People people) {
                    boolean doAdd = true;
                    // Duplicates are detected by search name. When one is found, or the lookup
                    // fails, completionListener is never called.
                    if (people.size() > 0 && people.contains(person.getSearchName())){
                        doAdd = false;
                    }
                    if(doAdd) {
                        // People are keyed by id, so adding a person whose id already exists
                        // overwrites that entry.
                        getUserDB().child(KEY_PEOPLE).child(person.getId()).setValue(person).addOnSuccessListener(completionListener);
                    } else {
                        Timber.e(" name already in database :" + person.getName());
                    }
                }

                @Override
                public void onGetPeopleFailure(DatabaseError error) {
                   // do nothing..
                }
            }));
        }
    }


    public void getUserProfile(GetProfileListener listener, GetProfileListenerEvents events){
        if (isAuthenticated()) {
            if(events != null) {
                events.preTransactionEvent();
                listener.setTransactionEvents(events);
            }
            getUserDB().child(KEY_PROFILE).addListenerForSingleValueEvent(listener);
        } else {
            Timber.e(" not authenticated");
        }
    }

    public void getUserProfile(GetProfileListener listener){
        if (isAuthenticated()) {
            getUserDB().child(KEY_PROFILE).addListenerForSingleValueEvent(listener);
        } else {
            Timber.e(" not authenticated");
        }
    }

    public void getPeopleList(GetPeopleListener listener){
        if (isAuthenticated()) {
            getUserDB().child(KEY_PEOPLE).addListenerForSingleValueEvent(listener);
        } else {
            Timber.e(" not authenticated");
        }
    }

    // Looks up People whose search name matches the given name (lower case).
    // This assumes that a search name was set up
    public void getPerson(String name, GetPeopleListener listener){
        if (isAuthenticated()) {
            // This matches only when the stored "searchname" field holds lower-case text, because
            // the query value is lower-cased.
            getUserDB().child(KEY_PEOPLE).orderByChild("searchname").equalTo(name.toLowerCase()).addListenerForSingleValueEvent(listener);
        }
    }

    public boolean isConnected() {
        return mOnline;
    }

    /**
     * These use the device's default time zone, so cash transaction day and time keys are local
     * time, while credit keys come from formatUTCDateTime.
     */
    public static String formatDateKey(Date date) { return formatDate(date, KEY_DATE_FMT); }
    public static String formatMonthKey(Date date) { return formatDate(date, KEY_MONTH_FMT); }

    public static String formatTimeKey(Calendar cal) {
        return formatTimeKey(cal.getTime());
    }

    public static String formatTimeKey(Date date) { return formatDate(date, KEY_TIME_FMT); }

    /**
     * A new formatter is built on each call because SimpleDateFormat instances are not
     * thread-safe. Under UTC the pattern yields 8 date digits, "T", 6 time digits and "+0000", 20
     * characters in all.
     */
    public static String formatUTCDateTime(Date date) {
        // This makes sure that Timezone is set as UTC... which is where it will go into DB.
        SimpleDateFormat sdf = new SimpleDateFormat(KEY_DATETIME_FMT);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date);
    }

    /**
     * The pattern is the same as the credit key's, but it is formatted in local time, so the
     * result matches formatUTCDateTime only when the device zone is UTC.
     */
    public static String formatDateTimeKey(Date date) { return formatDate(date, KEY_DATETIME_FMT); }

    /**
     * Parses the string with the date-time key pattern and formats it again with the same pattern.
     * Returns null when the text does not parse.
     */
    public static String formatDateTimeKey(String date){
        String formattedDate = null;
        Date dateObject = DateHelper.convertToDate(date, KEY_DATETIME_FMT);
        if(dateObject != null) {
            formattedDate = formatDate(dateObject, KEY_DATETIME_FMT);
        }
        return formattedDate;
    }

    private static String formatDate(Date date, String format) {

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    @Override
    public void onGetPeopleSuccess(DataSnapshot snap, People data) {
        // Nothing to do
    }

    @Override
    public void onGetPeopleFailure(DatabaseError databaseError) {
        // Nothing to do.
    }

    /**
     * This is called only from addTransaction after the authentication check, so mAuth and its
     * current user are expected to be set.
     */
    private void trackAnalytics(MoneyTransaction trans){

        if(trans.isSummary()){
            Map<String, String> params = new HashMap<>();
            Summary sum = trans.getSummary();
            params.put("USER_ID",mAuth.getCurrentUser().getUid());
            // Amount left stated in the transaction currency
            params.put("MONEY_LEFT", Formatter.formatAmountInCurrency(
                                                    sum.getMoneyLeft(),
                                                    trans.getCurrency(),
                                                    TransactionType.SUMMARY,
                                                    true)
            );
            params.put("SUMMARY_TYPE", (sum.isManualSummary() ? "Manual" : "Automatic"));
            // Only manual summaries report the difference, and recording one also cancels the
            // pending summary alarms.
            if(sum.isManualSummary()){
                // Only log the diff for manual summary
                params.put("SUMMARY_DIFF", Formatter.formatAmountInCurrency(
                                                    sum.getDifference(),
                                                    trans.getCurrency(),
                                                    TransactionType.SUMMARY,
                                                    true)
                );
                // Also.. now we cancel the summary alarm!
                NotificationManager.getInstance().cancelSummaryAlarms();
            }
            AnalyticsManager.getInstance().postCustomEvents("SEE_MONEY_LEFT", params);
        } else{
            String amountStr;

            // If we are an adjustment.. start the SeeBalance Alarm!
            if(trans.isAdjustment() && trans.getAmount() > 0){
                // Restart the "See-Balance" Alarm
                NotificationManager.getInstance().startSeeSummaryAlarm();
            }
            // Now track the transaction
            if ((trans.getCurrency() == CurrencyType.RIEL) ||
                    (trans.getCurrency() == CurrencyType.PHP) ){
                amountStr = Formatter.formatAmountInCurrency(
                        trans.getAmount(),
                        trans.getCurrency(),
                        trans.getTransType(),
                        false);
            } else {
                // Other currencies are converted from the display amount into the
                // currency of the selected country
                CurrencyType countryCurrency = MainApplication.getInstance().getCountryCurrency();
                double dispAmount = trans.getDispAmount();    // force to double!

                double amount = CurrencyType.convertAmount(dispAmount, trans.getCurrency(), countryCurrency);
                amountStr = Formatter.formatAmountInCurrency(
                        amount,
                        countryCurrency,
                        trans.getTransType(),
                        false);
            }

            // Cash debits in the SAVINGS_OUT category are reported as SAVINGS instead of EXPENSE.
            if(trans.getPayType() == PaymentType.CASH && trans.getTransType() == TransactionType.DEBIT ){
                // A transaction is a savings pot only if it is Cash type with Out pot category icon
                if(trans.getCategory() ==  CategoryIcon.SAVINGS_OUT) {
                    Map<String, String> params = new HashMap<>();
                    params.put("USER_ID", mAuth.getCurrentUser().getUid());
                    params.put("AMOUNT", amountStr);
                    AnalyticsManager.getInstance().postCustomEvents("SAVINGS",params);
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("USER_ID", mAuth.getCurrentUser().getUid());
                    params.put("AMOUNT", amountStr);
                    AnalyticsManager.getInstance().postCustomEvents(
                            (trans.getTransType() == TransactionType.CREDIT ?
                                    "INCOME" :
                                    "EXPENSE"),
                            params
                    );
                }
            } else if(trans.getPayType() == PaymentType.CASH){
                Map<String, String> params = new HashMap<>();
                params.put("USER_ID", mAuth.getCurrentUser().getUid());
                params.put("AMOUNT", amountStr);
                AnalyticsManager.getInstance().postCustomEvents(
                        (trans.getTransType() == TransactionType.CREDIT ?
                                "INCOME" :
                                "EXPENSE"),
                        params
                );
            } else if(trans.getPayType() == PaymentType.CREDIT){
                Map<String, String> params = new HashMap<>();
                params.put("USER_ID", mAuth.getCurrentUser().getUid());
                params.put("AMOUNT", amountStr);
                AnalyticsManager.getInstance().postCustomEvents(
                        (trans.getTransType() == TransactionType.CREDIT ?
                                "I_AM_OWED" :
                                "I_OWE"),
                        params
                );
            }
        }
    }
}
