/*
 * Stand-in for a Firebase Realtime Database query over the tree of FirebaseDatabase: the children
 * of a path in key order, or in the order of a child's value (orderByChild), cut by startAt / endAt
 * / equalTo and limitToLast. Listeners get the result on the main looper.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseDatabase mDatabase;
    final List<String> mPath;
    private final String mOrderByChild;   // null: in key order
    private final String mStartAt;
    private final String mEndAt;
    private final int mLimitToLast;       // 0: no limit

    Query(FirebaseDatabase database, List<String> path) {
        this(database, path, null, null, null, 0);
    }

    private Query(FirebaseDatabase database, List<String> path, String orderByChild,
                  String startAt, String endAt, int limitToLast) {
        mDatabase = database;
        mPath = path;
        mOrderByChild = orderByChild;
        mStartAt = startAt;
        mEndAt = endAt;
        mLimitToLast = limitToLast;
    }

    public Query orderByKey() {
        return new Query(mDatabase, mPath, null, mStartAt, mEndAt, mLimitToLast);
    }

    public Query orderByChild(String path) {
        return new Query(mDatabase, mPath, path, mStartAt, mEndAt, mLimitToLast);
    }

    public Query startAt(String value) {
        return new Query(mDatabase, mPath, mOrderByChild, value, mEndAt, mLimitToLast);
    }

    public Query endAt(String value) {
        return new Query(mDatabase, mPath, mOrderByChild, mStartAt, value, mLimitToLast);
    }

    public Query equalTo(String value) {
        return new Query(mDatabase, mPath, mOrderByChild, value, value, mLimitToLast);
    }

    public Query limitToLast(int limit) {
        return new Query(mDatabase, mPath, mOrderByChild, mStartAt, mEndAt, limit);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot = snapshot();
        FirebaseDatabase.post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    /** The listener hears the value now and after every change under the path. */
    public void addValueEventListener(ValueEventListener listener) {
        mDatabase.addValueEventListener(this, listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        mDatabase.removeEventListener(mPath, listener);
    }

    String key() {
        return mPath.isEmpty() ? null : mPath.get(mPath.size() - 1);
    }

    /** The value of the path now, its children ordered, filtered and limited as asked. */
    DataSnapshot snapshot() {
        DataSnapshot whole = new DataSnapshot(key(), mDatabase.get(mPath));
        if (!whole.hasChildren()) {
            return whole;
        }
        List<DataSnapshot> children = new ArrayList<>();
        for (DataSnapshot child : whole.getChildren()) {
            Object value = orderValue(child);
            if ((mStartAt == null || compare(value, mStartAt) >= 0)
                    && (mEndAt == null || compare(value, mEndAt) <= 0)) {
                children.add(child);
            }
        }
        if (mOrderByChild != null) {
            // stable: children of equal value stay in key order
            children.sort((a, b) -> compare(orderValue(a), orderValue(b)));
        }
        if (mLimitToLast > 0 && children.size() > mLimitToLast) {
            children = children.subList(children.size() - mLimitToLast, children.size());
        }
        Map<String, Object> result = new LinkedHashMap<>();
        for (DataSnapshot child : children) {
            result.put(child.getKey(), child.mValue);
        }
        return new DataSnapshot(key(), result.isEmpty() ? null : result);
    }

    private Object orderValue(DataSnapshot child) {
        return mOrderByChild == null ? child.getKey() : child.child(mOrderByChild).mValue;
    }

    // Values order as in Firebase: no value, false, true, numbers, strings, then objects
    private static int compare(Object a, Object b) {
        int rank = rank(a) - rank(b);
        if (rank != 0) {
            return rank;
        } else if (a instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        } else if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        } else if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object value) {
        return value == null ? 0 : value instanceof Boolean ? 1 : value instanceof Number ? 2
                : value instanceof String ? 3 : 4;
    }
}
