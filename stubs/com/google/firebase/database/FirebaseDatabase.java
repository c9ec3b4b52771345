/*
 * Replacement for the Firebase Realtime Database: one JSON-like tree (maps of String, Long, Double,
 * Boolean and maps) held in memory for the process and shared by every getInstance(). A write
 * changes the tree at once and the value listeners of the paths it touches hear the new value on
 * the main looper, as Firebase calls back. ".info/connected" is true: this database is on the
 * device.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final FirebaseDatabase sInstance = new FirebaseDatabase();

    // Nodes of the tree are never changed: a write makes new maps down to the path it writes
    private Object mRoot = ValueMapper.toTree(Collections.singletonMap(".info",
            Collections.singletonMap("connected", true)));
    private final List<Registration> mRegistrations = new ArrayList<>();

    private static final class Registration {
        final Query mQuery;
        final ValueEventListener mListener;

        Registration(Query query, ValueEventListener listener) {
            mQuery = query;
            mListener = listener;
        }
    }

    public static FirebaseDatabase getInstance() {
        return sInstance;
    }

    /** Nothing to set: the tree stays in memory for the life of the process. */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, append(Collections.<String>emptyList(), path));
    }

    synchronized Object get(List<String> path) {
        return at(mRoot, path);
    }

    /** Writes each value (null deletes) at its path, then tells the listeners of those paths. */
    synchronized void write(Map<List<String>, Object> values) {
        for (Map.Entry<List<String>, Object> value : values.entrySet()) {
            mRoot = put(mRoot, value.getKey(), 0, ValueMapper.toTree(value.getValue()));
        }
        for (Registration registration : mRegistrations) {
            for (List<String> path : values.keySet()) {
                if (startsWith(path, registration.mQuery.mPath)
                        || startsWith(registration.mQuery.mPath, path)) {
                    deliver(registration);
                    break;
                }
            }
        }
    }

    synchronized void addValueEventListener(Query query, ValueEventListener listener) {
        Registration registration = new Registration(query, listener);
        mRegistrations.add(registration);
        deliver(registration);
    }

    synchronized void removeEventListener(List<String> path, ValueEventListener listener) {
        for (int i = mRegistrations.size() - 1; i >= 0; i--) {
            Registration registration = mRegistrations.get(i);
            if (registration.mListener == listener && registration.mQuery.mPath.equals(path)) {
                mRegistrations.remove(i);
            }
        }
    }

    private synchronized boolean isRegistered(Registration registration) {
        return mRegistrations.contains(registration);
    }

    private void deliver(final Registration registration) {
        final DataSnapshot snapshot = registration.mQuery.snapshot();
        post(new Runnable() {
            @Override
            public void run() {
                if (isRegistered(registration)) {
                    registration.mListener.onDataChange(snapshot);
                }
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The base path with the keys of a "a/b/c" path added. */
    static List<String> append(List<String> base, String path) {
        List<String> result = new ArrayList<>(base);
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                result.add(key);
            }
        }
        return result;
    }

    static Object at(Object node, List<String> path) {
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        Map<String, Object> map = node instanceof Map
                ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<String, Object>();
        String key = path.get(index);
        Object child = put(map.get(key), path, index + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    private static boolean startsWith(List<String> path, List<String> prefix) {
        return path.size() >= prefix.size() && path.subList(0, prefix.size()).equals(prefix);
    }
}
