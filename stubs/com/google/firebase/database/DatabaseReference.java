/*
 * Stand-in for a Firebase Realtime Database reference: a path in the tree of FirebaseDatabase
 * that can be read (as a Query) and written. Writes are done when the call returns; the Task
 * that they return is already successful.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(mDatabase, FirebaseDatabase.append(mPath, path));
    }

    public String getKey() {
        return key();
    }

    /** Writes a model object, a Map, a String, number or Boolean here; null deletes. */
    public Task<Void> setValue(Object value) {
        mDatabase.write(Collections.singletonMap(mPath, value));
        return Tasks.forResult(null);
    }

    /** Writes each value at its "a/b/c" path under this one, all at once. */
    public Task<Void> updateChildren(Map<String, Object> values) {
        // Overlapping paths are not rejected here, unlike Firebase, which throws when one path
        // lies inside another.
        Map<List<String>, Object> writes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> value : values.entrySet()) {
            writes.put(FirebaseDatabase.append(mPath, value.getKey()), value.getValue());
        }
        mDatabase.write(writes);
        return Tasks.forResult(null);
    }

    /** Nothing to keep: every path of this database is on the device. */
    public void keepSynced(boolean keepSynced) {
    }
}
