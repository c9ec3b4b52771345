/*
 * Reads a single Profile from a Firebase Realtime Database snapshot and reports it, or a cancelled
 * read, to an optional callback. In either outcome an optional events object then gets
 * postTransactionEvent, after the callback has handled the success or failure. The events object
 * can be given at construction or replaced later through setTransactionEvents.
 */
package au.org.alririo.moneytracker.listeners;

import au.org.alririo.moneytracker.interfaces.GetProfileCallback;
import au.org.alririo.moneytracker.interfaces.GetProfileListenerEvents;
import au.org.alririo.moneytracker.models.Profile;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class GetProfileListener implements ValueEventListener {

    private GetProfileCallback mCallback;
    private Profile mProfile;
    private GetProfileListenerEvents mTransactionEvents = null;

    public GetProfileListener(GetProfileCallback callback) {
            initialise(callback,null, null);
    }

    public GetProfileListener(GetProfileCallback callback, GetProfileListenerEvents transactionEvents) {
        initialise(callback,null, transactionEvents);
    }

    /**
     * Both constructors pass a null profile, so mProfile starts as a fresh Profile until the first
     * data change.
     */
    private void initialise (GetProfileCallback callback,Profile meProfile,GetProfileListenerEvents transactionEvents) {
        this.mCallback = callback;
        if (meProfile != null) {
            this.mProfile = meProfile;
        } else {
            this.mProfile = new Profile();
        }
        this.mTransactionEvents = transactionEvents;
    }

    public void setTransactionEvents (GetProfileListenerEvents transactionEvents) {
        this.mTransactionEvents = transactionEvents;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Replaces the starting Profile outright; if the location holds no data, getValue returns
        // null and the callback receives null.
        mProfile = dataSnapshot.getValue(Profile.class);

        if (mCallback != null) {
            mCallback.onGetProfileSuccess(dataSnapshot, mProfile);
        }

        if (mTransactionEvents != null) {
            mTransactionEvents.postTransactionEvent();
        }

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        if (mCallback != null) {
            mCallback.onGetProfileFailure(databaseError);
        }

        if (mTransactionEvents != null) {
            mTransactionEvents.postTransactionEvent();
        }
    }
}
