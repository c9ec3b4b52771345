/*
 * Collects the children of a Firebase Realtime Database snapshot into one People collection and
 * reports it to an optional callback. Each child becomes a Person added through putPerson, then
 * the callback gets the raw snapshot and the filled collection; a cancelled read is reported as a
 * failure.
 */
package au.org.alririo.moneytracker.listeners;

import au.org.alririo.moneytracker.interfaces.GetPeopleCallback;
import au.org.alririo.moneytracker.models.People;
import au.org.alririo.moneytracker.models.Person;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class GetPeopleListener implements ValueEventListener {

    private GetPeopleCallback mCallback = null;
    private People mPeople;

    public GetPeopleListener(GetPeopleCallback callback) {
        this.mCallback = callback;
        // Created once per listener and never reset in onDataChange, so repeated data events add
        // to the same collection.
        this.mPeople = new People();
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

        for (DataSnapshot ds : dataSnapshot.getChildren()) {
            Person person = ds.getValue(Person.class);
            putPerson(person);
        }

        if (mCallback != null) {
            mCallback.onGetPeopleSuccess(dataSnapshot, mPeople);
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        if (mCallback != null) {
            mCallback.onGetPeopleFailure(databaseError);
        }
    }

    private void putPerson(Person person) {
        mPeople.put(person);
    }

}
