package au.org.alririo.moneytracker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.UserProfileChangeRequest;

import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * For tests that begin behind sign-in: signs a user in through the sign-in stand-in, with the code
 * that it "sends" (read from the log, as a user reads the SMS), and starts the database session.
 * The stand-ins keep their users and data for the whole run: give each test its own number.
 */
public final class SignIn {

    private SignIn() {
    }

    /** Asks for a code for the number and returns the verification id; the code is in the log. */
    public static String requestCode(String phoneNumber) {
        // A one-element array lets the callback set the id; it stays null if onCodeSent never
        // runs.
        final String[] id = new String[1];
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phoneNumber, 60, TimeUnit.SECONDS, null,
                new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential credential) {
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                    }

                    @Override
                    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                        id[0] = verificationId;
                    }
                });
        // The callbacks run on the main looper, so it must be idled before the id is read, or null
        // comes back.
        shadowOf(Looper.getMainLooper()).idle();
        return id[0];
    }

    /** The last code "sent" to the number, from the log. */
    public static String lastCode(String phoneNumber) {
        String code = null;
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (ShadowLog.LogItem item : logs) {
            // Every log line is scanned and the last match kept, so after a resend the newest code
            // wins; null if none. The ": " after the number keeps one number from matching a
            // longer one that starts with it.
            if (item.msg.startsWith("SMS code for " + phoneNumber + ": ")) {
                // The code is the text after the last space.
                code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    /** Signs in the user of the number with that name, and starts MoneyTrackerDB's session. */
    public static FirebaseUser as(String phoneNumber, String name) {
        // The code has to be requested before lastCode can find it in the log.
        String verificationId = requestCode(phoneNumber);
        FirebaseAuth.getInstance().signInWithCredential(
                PhoneAuthProvider.getCredential(verificationId, lastCode(phoneNumber)));
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        user.updateProfile(new UserProfileChangeRequest.Builder().setDisplayName(name).build());
        MainApplication.getMoneyTrackerDB().startSession();
        // Runs the profile update and session start before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
        return user;
    }
}
