package au.org.alririo.moneytracker.interfaces;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import java.io.Serializable;

/**
 * Custom callback (used to do processing depending
 * on whether retrieving transaction was successful or not)
 */
public interface TransactionCompleteCallback extends Serializable {
	void onCompleteSuccess(DataSnapshot dataSnapshot);
	void onCompleteFailure(DatabaseError e);
	void onCancelled(DatabaseError e);
}
