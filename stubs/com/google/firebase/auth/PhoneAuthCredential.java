/*
 * Stand-in for Firebase Auth's phone credential: a verification id and an SMS code. For the codes
 * that PhoneAuthProvider sends, it also holds the number they were sent to.
 */
package com.google.firebase.auth;

public class PhoneAuthCredential {
    final String mVerificationId;
    private final String mSmsCode;
    final String mPhoneNumber;

    PhoneAuthCredential(String verificationId, String smsCode, String phoneNumber) {
        mVerificationId = verificationId;
        mSmsCode = smsCode;
        mPhoneNumber = phoneNumber;
    }

    public String getSmsCode() {
        return mSmsCode;
    }
}
