/*
 * Firebase ValueEventListener whose data-change and cancel handlers both do nothing, so attaching
 * it reacts to neither results nor errors.
 */
package au.org.alririo.moneytracker.listeners;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Implements the ValueListener for a single-value ADD operation.
 */
public class AddTransactionListener implements ValueEventListener {
	@Override
	public void onDataChange(DataSnapshot dataSnapshot) {
	}

	@Override
	public void onCancelled(DatabaseError databaseError) {

	}
}
