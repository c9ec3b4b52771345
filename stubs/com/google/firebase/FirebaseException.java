/*
 * Stand-in for Firebase's base exception, which the sign-in stand-ins in
 * com.google.firebase.auth fail with.
 */
package com.google.firebase;

public class FirebaseException extends Exception {

    public FirebaseException(String message) {
        super(message);
    }
}
