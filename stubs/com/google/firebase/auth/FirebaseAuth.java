/*
 * Stand-in for Firebase Auth, phone sign-in only: signInWithCredential takes the code that
 * PhoneAuthProvider sent for the verification and signs in the user of that number, made the first
 * time the number signs in. A number keeps its user, and so its uid, for the process; nothing is
 * kept after it.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth sInstance = new FirebaseAuth();

    private final Map<String, FirebaseUser> mUsersByNumber = new HashMap<>();
    private FirebaseUser mCurrentUser;

    public static FirebaseAuth getInstance() {
        return sInstance;
    }

    public FirebaseUser getCurrentUser() {
        return mCurrentUser;
    }

    public String getUid() {
        return mCurrentUser != null ? mCurrentUser.getUid() : null;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String phoneNumber = PhoneAuthProvider.getInstance().useCode(credential);
        if (phoneNumber == null) {
            return Tasks.forException(invalidCode());
        }
        FirebaseUser user = mUsersByNumber.get(phoneNumber);
        boolean isNewUser = user == null;
        if (isNewUser) {
            user = new FirebaseUser(UUID.randomUUID().toString(), phoneNumber);
            mUsersByNumber.put(phoneNumber, user);
        }
        mCurrentUser = user;
        return Tasks.forResult(new AuthResult(user, isNewUser));
    }

    public void signOut() {
        mCurrentUser = null;
    }

    Task<Void> changePhoneNumber(FirebaseUser user, PhoneAuthCredential credential) {
        String phoneNumber = PhoneAuthProvider.getInstance().useCode(credential);
        if (phoneNumber == null) {
            return Tasks.forException(invalidCode());
        }
        FirebaseUser owner = mUsersByNumber.get(phoneNumber);
        if (owner != null && owner != user) {
            return Tasks.forException(
                    new FirebaseException("This phone number is already used by another account."));
        }
        mUsersByNumber.remove(user.getPhoneNumber());
        user.mPhoneNumber = phoneNumber;
        mUsersByNumber.put(phoneNumber, user);
        return Tasks.forResult(null);
    }

    private static FirebaseAuthInvalidCredentialsException invalidCode() {
        return new FirebaseAuthInvalidCredentialsException(
                "The SMS verification code is invalid for this verification.");
    }
}
