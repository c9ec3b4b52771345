/*
 * Stand-in for Firebase Auth's sign-in result: the user, and whether the number signed in for the
 * first time.
 */
package com.google.firebase.auth;

/**
 * A class here, while in Firebase AuthResult is an interface.
 */
public class AuthResult {
    private final FirebaseUser mUser;
    private final AdditionalUserInfo mAdditionalUserInfo;

    AuthResult(FirebaseUser user, boolean isNewUser) {
        mUser = user;
        mAdditionalUserInfo = new AdditionalUserInfo(isNewUser);
    }

    public FirebaseUser getUser() {
        return mUser;
    }

    public AdditionalUserInfo getAdditionalUserInfo() {
        return mAdditionalUserInfo;
    }

    public static class AdditionalUserInfo {
        private final boolean mNewUser;

        AdditionalUserInfo(boolean newUser) {
            mNewUser = newUser;
        }

        public boolean isNewUser() {
            return mNewUser;
        }
    }
}
