/*
 * On success the raw Firebase DataSnapshot is handed over along with the Profile object built from
 * it, while failure passes only the DatabaseError.
 */
package au.org.alririo.moneytracker.interfaces;

import au.org.alririo.moneytracker.models.Profile;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

/**
 * Custom Callback to process retrieved Profile data.
 */
public interface GetProfileCallback {
	void onGetProfileSuccess(DataSnapshot dataSnapshot, Profile profile);
	void onGetProfileFailure(DatabaseError e);
}
