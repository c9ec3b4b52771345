/*
 * Stand-in for Firebase Auth's phone number verification. No SMS is sent: verifyPhoneNumber makes
 * a random 6-digit code for the number, writes "SMS code for <number>: <code>" to the log and to
 * standard output, and calls onCodeSent on the main looper. A number that is not "+" and digits
 * fails with onVerificationFailed. Codes are kept in memory for the process.
 */
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {

    private static final String TAG = "PhoneAuthProvider";
    private static final PhoneAuthProvider sInstance = new PhoneAuthProvider();

    private final SecureRandom mRandom = new SecureRandom();
    private final Map<String, PhoneAuthCredential> mSentCodes = new HashMap<>();   // by verification id

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public abstract void onCodeSent(String verificationId, ForceResendingToken token);
    }

    public static PhoneAuthProvider getInstance() {
        return sInstance;
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode, null);
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks) {
        verifyPhoneNumber(phoneNumber, timeout, unit, activity, callbacks, null);
    }

    /** Sends a new code, also when asked again with the token of an earlier one. */
    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  final OnVerificationStateChangedCallbacks callbacks,
                                  ForceResendingToken token) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        if (phoneNumber == null || !phoneNumber.matches("\\+[0-9]+")) {
            final FirebaseException error = new FirebaseAuthInvalidCredentialsException(
                    "The format of the phone number provided is incorrect: " + phoneNumber);
            mainHandler.post(() -> callbacks.onVerificationFailed(error));
            return;
        }
        String code = String.format(Locale.US, "%06d", mRandom.nextInt(1000000));
        final String verificationId = UUID.randomUUID().toString();
        synchronized (mSentCodes) {
            mSentCodes.put(verificationId, new PhoneAuthCredential(verificationId, code, phoneNumber));
        }
        String message = "SMS code for " + phoneNumber + ": " + code;
        Log.i(TAG, message);
        System.out.println(message);
        mainHandler.post(() -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    /**
     * The number that the credential's code was sent to, if it is the code sent for its
     * verification id (which is then used up); otherwise null.
     */
    String useCode(PhoneAuthCredential credential) {
        synchronized (mSentCodes) {
            PhoneAuthCredential sent = mSentCodes.get(credential.mVerificationId);
            if (sent == null || !sent.getSmsCode().equals(credential.getSmsCode())) {
                return null;
            }
            mSentCodes.remove(credential.mVerificationId);
            return sent.mPhoneNumber;
        }
    }
}
