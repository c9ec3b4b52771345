/*
 * Stand-in for Firebase Auth's user, signed in by phone number: a uid, the number and a display
 * name, kept in memory for the process. It has no e-mail address.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.List;

public class FirebaseUser {
    private final String mUid;
    String mPhoneNumber;
    private String mDisplayName;

    FirebaseUser(String uid, String phoneNumber) {
        mUid = uid;
        mPhoneNumber = phoneNumber;
    }

    public String getUid() {
        return mUid;
    }

    public String getEmail() {
        return null;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    /** One provider: the phone. */
    public List<UserInfo> getProviderData() {
        return Collections.singletonList(() -> "phone");
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        mDisplayName = request.getDisplayName();
        return Tasks.forResult(null);
    }

    /** Moves this user to the number that the credential's code was sent to. */
    public Task<Void> updatePhoneNumber(PhoneAuthCredential credential) {
        return FirebaseAuth.getInstance().changePhoneNumber(this, credential);
    }

    /** Nothing to fetch: the user is held here. */
    public Task<Void> reload() {
        return Tasks.forResult(null);
    }
}
