/*
 * On success the raw Firebase DataSnapshot is handed over along with the People object built from
 * it, while failure passes only the DatabaseError.
 */
package au.org.alririo.moneytracker.interfaces;

import au.org.alririo.moneytracker.models.People;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

/**
 * Custom Callback to process retrieved People data.
 */
public interface GetPeopleCallback {
	void onGetPeopleSuccess(DataSnapshot dataSnapshot, People people);
	void onGetPeopleFailure(DatabaseError e);
}
