/*
 * Stand-in for Firebase Auth's exception for a wrong phone number or SMS code.
 */
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/**
 * Carries no error code, unlike Firebase's.
 */
public class FirebaseAuthInvalidCredentialsException extends FirebaseException {

    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
