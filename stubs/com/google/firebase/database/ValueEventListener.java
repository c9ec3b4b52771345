/*
 * Stand-in for the Firebase Realtime Database listener of a path's value: FirebaseDatabase calls it
 * on the main looper.
 */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
