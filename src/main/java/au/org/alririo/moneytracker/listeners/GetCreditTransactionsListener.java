/*
 * Collects MoneyTransaction rows from a Firebase read into one list, plus an index of list
 * positions keyed by person id, then notifies the completion callback. onDataChange converts each
 * child snapshot and appends it through addTrans before calling onCompleteSuccess, so the getters
 * return the new data from that point on. The list and index keep growing across repeated data
 * changes until reset clears both together.
 */
package au.org.alririo.moneytracker.listeners;

import android.content.Context;

import au.org.alririo.moneytracker.interfaces.CustomDatabaseEvents;
import au.org.alririo.moneytracker.interfaces.TransactionCompleteCallback;
import au.org.alririo.moneytracker.models.MoneyTransaction;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.GenericTypeIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class GetCreditTransactionsListener extends BaseTransactionListener {
	private TransactionCompleteCallback mTransCallback;
	private CustomDatabaseEvents mDBEvents;
	/**
	 * Maps a person id to positions in mTransAll, in insertion order; the positions stay valid
	 * only because entries are appended and removed solely by reset.
	 */
	private HashMap<String,ArrayList<Integer>> mTransByPersonId;
	private ArrayList<MoneyTransaction> mTransAll;

	public GetCreditTransactionsListener(Context context,
			TransactionCompleteCallback cb, CustomDatabaseEvents dbEvent) {
		super(context);
		initialise(cb,dbEvent);
	}

	private void initialise(TransactionCompleteCallback cb, CustomDatabaseEvents dbEvent) {
		mTransCallback = cb;
		mDBEvents = dbEvent;
		mTransByPersonId = new HashMap<>();
		mTransAll = new ArrayList<>();
	}

	/**
	 * When Database rows are retrieved, add them to ArrayList
	 * stored in mTransAll (to be retrieved later)
	 * @param dataSnapshot - Database data retrieved.
	 */
	@Override
	public void onDataChange(DataSnapshot dataSnapshot) {
		Timber.e("Child count:"+dataSnapshot.getChildrenCount());
		Timber.e("o Key:"+dataSnapshot.getKey());
		for (DataSnapshot snap : dataSnapshot.getChildren()) {
			addTrans(snap.getValue(MoneyTransaction.class));
		}
		// The callback is optional; without it rows are still stored and can be read through the
		// getters.
		if (mTransCallback != null) {
			mTransCallback.onCompleteSuccess(dataSnapshot);
		}
	}

	@Override
	public void onCancelled(DatabaseError e) {
		if (mTransCallback != null) {
			mTransCallback.onCancelled(e);
		}
	}

	private void addTrans(MoneyTransaction trans) {
		mTransAll.add(trans);
		// Index the transaction by Person
		int size = mTransAll.size();
		// Position of the item just appended, e.g. the third add gives size 3 and index 2.
		int index = --size;

		String personId = trans.getPersonId();

		// The first transaction for a person creates that person's position list.
		if (!mTransByPersonId.containsKey(personId)) {
			mTransByPersonId.put(personId, new ArrayList<Integer>());
		}
		mTransByPersonId.get(personId).add(index);
	}

	public CustomDatabaseEvents getDatabaseEvents() {
		return mDBEvents;
	}

	public ArrayList<MoneyTransaction> getCreditTransactionsByPerson(String personId) {
		ArrayList<MoneyTransaction> result = new ArrayList<>();
		ArrayList<Integer> indexes = mTransByPersonId.get(personId);
		// An unknown person id yields an empty list rather than null.
		if (indexes != null) {
			for (Integer i : indexes) {
				result.add(mTransAll.get(i));
			}
		}
		return result;
	}

	public ArrayList<MoneyTransaction> getCreditTransactions(boolean reverse) {
		if (reverse) {
			// Reversing a copy leaves the stored order untouched, which the person index depends
			// on; the non-reversed path returns the live list itself.
			ArrayList<MoneyTransaction> revTrans = new ArrayList<>(mTransAll);
			Collections.reverse(revTrans);
			return revTrans;
		}
		return mTransAll;
	}

	/**
	 * Debug helper that logs a person's positions as a comma-separated string, e.g. positions 0, 2
	 * and 5 for p1 log " p1:0,2,5".
	 */
	private void printIndex(ArrayList<Integer> indexes, String personId) {
		int size = indexes.size();
		String str = "";
		if (size > 0) {
			for (Integer i : indexes) {
				if (!str.isEmpty()) {
					str += ",";
				}
				str += i;
			}
		}
		Timber.e(" " + personId + ":" + str);

	}

	/**
	 * Clears both collections together so no index entry points past the list; call this before
	 * re-reading, since onDataChange appends to whatever is already stored.
	 */
	public void reset() {
		mTransAll.clear();
		mTransByPersonId.clear();
	}

	private void printRaw(DataSnapshot dataSnapshot) {
		// Debug helper that reads the snapshot as nested maps, from child key to field map, and
		// logs every field; the anonymous subclass keeps the generic type available at runtime.
		GenericTypeIndicator<Map<String, Map<String, Object>>> genericTypeIndicator = new  GenericTypeIndicator<Map<String, Map<String, Object>>>() {};
		Map<String, Map<String, Object>> rawData = dataSnapshot.getValue(genericTypeIndicator);
		if (rawData != null) {
			for (Map.Entry<String, Map<String, Object>> entry : rawData.entrySet()) {
				Timber.e(" -> key:"+entry.getKey());
				Map<String, Object> dataMap = entry.getValue();

				for (Map.Entry<String, Object> dataRow : dataMap.entrySet()) {
					Timber.e(" --> key:"+dataRow.getKey()+" = "+dataRow.getValue());
				}
			}
		} else {
			Timber.e(" --> NO Data");
		}
	}

}
