/*
 * Stand-in for the Firebase Realtime Database snapshot: the value of a path (or of a query) at the
 * time it was read. Its children come in the query's order.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String mKey;
    final Object mValue;   // a value of the tree, never changed once written

    DataSnapshot(String key, Object value) {
        mKey = key;
        mValue = value;
    }

    public String getKey() {
        return mKey;
    }

    public boolean exists() {
        return mValue != null;
    }

    /** String, Boolean, Long, Double or a Map of these; null if there is no value. */
    public Object getValue() {
        // Lists written earlier come back as index-keyed maps, while Firebase would give a List.
        return ValueMapper.toJava(mValue, Object.class);
    }

    public <T> T getValue(Class<T> valueType) {
        return ValueMapper.toJava(mValue, valueType);
    }

    public <T> T getValue(GenericTypeIndicator<T> typeIndicator) {
        return ValueMapper.toJava(mValue, typeIndicator.getType());
    }

    public DataSnapshot child(String path) {
        List<String> keys = FirebaseDatabase.append(Collections.<String>emptyList(), path);
        return new DataSnapshot(keys.isEmpty() ? mKey : keys.get(keys.size() - 1),
                FirebaseDatabase.at(mValue, keys));
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    public boolean hasChildren() {
        return getChildrenCount() > 0;
    }

    public long getChildrenCount() {
        return mValue instanceof Map ? ((Map<?, ?>) mValue).size() : 0;
    }

    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (mValue instanceof Map) {
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) mValue).entrySet()) {
                children.add(new DataSnapshot(entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }
}
