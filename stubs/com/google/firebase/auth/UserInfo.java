/*
 * Stand-in for Firebase Auth's sign-in provider data of a user.
 */
package com.google.firebase.auth;

public interface UserInfo {
    String getProviderId();
}
