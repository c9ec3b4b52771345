/*
 * Stand-in for the Firebase Realtime Database error that a listener's onCancelled gets. The
 * replacement database lives on the device and never cancels a read; the listeners need the type.
 */
package com.google.firebase.database;

public class DatabaseError {
    private final String mMessage;

    DatabaseError(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
