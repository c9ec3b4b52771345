package au.org.alririo.moneytracker.interfaces;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

/**
 * Custom callback to report the status of the database connection.
 */
public interface ConnectionStatusCallback {
	void onDetectOnline(DataSnapshot snapshot);
	void onDetectOffine(DataSnapshot snapshot);
	void onDetectFailure(DatabaseError e);
}
