/*
 * Drives the app's way in under Robolectric, from the splash through the country choice,
 * onboarding, welcome, the login form and SMS code entry to the main screen, and checks where each
 * step leads. Tests walk the screens by hand: follow takes the intent the current activity
 * started, checks its class and builds that activity, and handBack passes a finished activity's
 * result to its caller with receiveResult. The helpers share the welcome and login activities and
 * the intents that started them through fields that openLogin and openVerify set, so finishSignIn
 * needs openVerify to have run first. FirebaseAuth keeps each number's user for the whole run, so
 * each test uses its own number.
 */
package au.org.alririo.moneytracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import au.org.alririo.moneytracker.activities.ErrorActivity;
import au.org.alririo.moneytracker.activities.LoginActivity;
import au.org.alririo.moneytracker.activities.MainActivity;
import au.org.alririo.moneytracker.activities.OnboardingActivity;
import au.org.alririo.moneytracker.activities.SplashActivity;
import au.org.alririo.moneytracker.activities.VerifySMSCodeActivity;
import au.org.alririo.moneytracker.activities.WelcomeActivity;
import au.org.alririo.moneytracker.deprecated.StartupActivity;
import au.org.alririo.moneytracker.fragments.FragCredit;
import au.org.alririo.moneytracker.fragments.FragDailyMoney;
import au.org.alririo.moneytracker.fragments.FragHistory;
import au.org.alririo.moneytracker.utils.Constants;
import au.org.alririo.moneytracker.utils.LocaleHelper;
import au.org.alririo.moneytracker.utils.SecurePreferences;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The way in: first run, sign up, log in again, signed-in restart. */
@RunWith(RobolectricTestRunner.class)
public class StartAndSignInTest {

    /**
     * Set by openLogin; finishSignIn hands Login's result back to it and then opens the
     * MainActivity it starts.
     */
    private Activity welcome;
    /**
     * The intent Welcome started Login with, kept so that receiveResult can match Login's result
     * to that request.
     */
    private Intent loginIntent;
    private LoginActivity login;
    /**
     * The intent Login started Verify with, which handBack needs to deliver Verify's result to
     * Login.
     */
    private Intent verifyIntent;

    /**
     * Runs before every test, because both the preferences and the signed-in user live in statics
     * that outlast a single test.
     */
    @Before
    public void freshInstall() {
        MainApplication.mPrefs = null;   // the app keeps its preferences in a static: start empty
        // signOut clears only the current user; FirebaseAuth's map from number to user stays,
        // which the log-in-again test relies on.
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void firstRunPhilippinesKeepsEnglishThenOnboardingThenWelcome() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        chooseInLatestDialog("Philippines");
        assertEquals("en", LocaleHelper.getLanguage(splash));
        OnboardingActivity onboarding = follow(splash, OnboardingActivity.class);
        View next = onboarding.findViewById(R.id.activity_onboarding_next_btn);
        // The onboarding must still be open before each of the three clicks, so a flow that
        // finishes early fails here; after the last click the done flag must be stored.
        for (int page = 0; page < 3; page++) {
            assertFalse(onboarding.isFinishing());
            next.performClick();
            idle();
        }
        assertTrue(MainApplication.getInstance().getPreferences(onboarding).getBoolean(Constants.FLD_ONBOARD_DONE, false));
        WelcomeActivity w = follow(onboarding, WelcomeActivity.class);
        w.findViewById(R.id.activity_welcome_login_btn).performClick();
        LoginActivity l = follow(w, LoginActivity.class);
        assertEquals(l.getString(R.string.text_sign_in), ((TextView) l.findViewById(R.id.activity_login_next_btn)).getText());
        // The code field shows +63 because the Philippines was chosen in the splash's country
        // dialog.
        assertEquals("+63", ((TextView) l.findViewById(R.id.activity_login_code_text)).getText().toString());
    }

    @Test
    public void firstRunCambodiaSwitchesToKhmerAndRestartsSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        chooseInLatestDialog("Cambodia");
        // Choosing Cambodia stores km, applies it to the application's resources and finishes the
        // splash so that it restarts in that language.
        assertEquals("km", LocaleHelper.getLanguage(splash));
        assertEquals("km", splash.getApplicationContext().getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(splash.isFinishing());
        Dialog countryDialog = ShadowDialog.getLatestDialog();
        SplashActivity again = follow(splash, SplashActivity.class);
        // The dialog captured before the restart must still be the latest, which shows the new
        // splash opened no country dialog of its own.
        assertEquals(countryDialog, ShadowDialog.getLatestDialog());   // no second country choice
        follow(again, OnboardingActivity.class);
    }

    @Test
    public void signUpWithTheCodeFromTheLogLandsOnDailyMoneyWithTheName() {
        VerifySMSCodeActivity verify = openVerify(false, "Maria Santos", "9171000001");
        // The code is taken from the log line that PhoneAuthProvider writes, the way a user reads
        // it from the SMS.
        enterCode(verify, SignIn.lastCode("+639171000001"));
        MainActivity main = finishSignIn(verify, Constants.ACTIVITY_RESULT_REGISTRATION_SUCCESS);
        assertTrue(shownFragment(main) instanceof FragDailyMoney);
        assertEquals("Maria Santos", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
        assertEquals("+639171000001", FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber());
    }

    @Test
    public void logInAgainWithTheSameNumberFindsTheSameUserAndData() {
        VerifySMSCodeActivity signUp = openVerify(false, "Jose Cruz", "9171000002");
        enterCode(signUp, SignIn.lastCode("+639171000002"));
        finishSignIn(signUp, Constants.ACTIVITY_RESULT_REGISTRATION_SUCCESS);
        String uid = FirebaseAuth.getInstance().getUid();
        // A value is written under the user's node before signing out, so reading it back later
        // shows the same user's data came back.
        MainApplication.getMoneyTrackerDB().getUserDB().child("Transactions").child("saved").setValue("5000");
        FirebaseAuth.getInstance().signOut();

        VerifySMSCodeActivity verify = openVerify(true, "Jose Cruz", "9171000002");
        enterCode(verify, SignIn.lastCode("+639171000002"));
        // The second pass ends with the login result rather than the registration one, since
        // FirebaseAuth finds the number's existing user and reports it as not new.
        finishSignIn(verify, Constants.ACTIVITY_RESULT_LOGIN_SUCCESS);
        // The uid matches because FirebaseAuth maps the number to the user it made on the first
        // sign-in.
        assertEquals(uid, FirebaseAuth.getInstance().getUid());
        assertEquals("5000", read(MainApplication.getMoneyTrackerDB().getUserDB().child("Transactions").child("saved")));
    }

    @Test
    public void signUpFormChecksNameAndNumber() {
        openLogin(false);
        EditText name = login.findViewById(R.id.activity_login_full_name);
        EditText phone = login.findViewById(R.id.activity_login_phone_no);
        View next = login.findViewById(R.id.activity_login_next_btn);
        TextView error = login.findViewById(R.id.activity_login_name_error_txt);
        phone.setText("9171000003");
        // Each setText is checked as it happens, so the button follows every change of either
        // field.
        assertFalse(next.isEnabled());          // empty name
        name.setText("Ana");
        phone.setText("9171000");
        assertFalse(next.isEnabled());          // number shorter than 8 digits
        phone.setText("91710000");
        assertTrue(next.isEnabled());
        // A name with a digit still enables the button; it is rejected only on click, which shows
        // the error and starts nothing.
        name.setText("Ana 2");
        next.performClick();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(login.getString(R.string.edit_name_error_msg), error.getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongCodeShowsTheErrorAndStaysThenResendSendsANewCode() {
        VerifySMSCodeActivity verify = openVerify(false, "Liza Reyes", "9171000004");
        String first = SignIn.lastCode("+639171000004");
        // Picks a code that surely differs from the one sent: if the sent code is 000000, 111111
        // is used, otherwise 000000.
        enterCode(verify, first.equals("000000") ? "111111" : "000000");
        assertEquals(View.VISIBLE, verify.findViewById(R.id.activity_code_error_txt).getVisibility());
        assertEquals(verify.getString(R.string.text_wrong_code),
                ((TextView) verify.findViewById(R.id.activity_code_error_txt)).getText().toString());
        assertFalse(verify.isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // Each send writes one log line under the PhoneAuthProvider tag, so a resend must add
        // exactly one.
        int sent = ShadowLog.getLogsForTag("PhoneAuthProvider").size();
        verify.findViewById(R.id.activity_code_resend_btn).performClick();
        idle();
        assertEquals(sent + 1, ShadowLog.getLogsForTag("PhoneAuthProvider").size());
        // lastCode keeps the last matching log line, so this is the code the resend produced.
        enterCode(verify, SignIn.lastCode("+639171000004"));
        assertTrue(verify.isFinishing());
        assertEquals("+639171000004", FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber());
    }

    @Test
    public void numberInAWrongFormatShowsTheErrorScreenAndGoesBackToTheForm() {
        // A number with dashes makes the verify screen open the error screen.
        VerifySMSCodeActivity verify = openVerify(false, "Ramon Lim", "917-100-0005");
        ErrorActivity error = follow(verify, ErrorActivity.class);
        assertEquals(error.getString(R.string.text_invalid_phone_no),
                ((TextView) error.findViewById(R.id.activity_error_title_txt)).getText().toString());
        error.findViewById(R.id.activity_error_back_btn).performClick();
        // lastIntent is the intent that started the error screen, so its back result reaches
        // verify, which then finishes and leaves the login form open.
        handBack(verify, lastIntent, error);
        assertTrue(verify.isFinishing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void signedInRestartGoesFromSplashToMainAndTheTabsSwitch() {
        // Signs in and starts the database session before the splash, as on a restart with a
        // signed-in user.
        SignIn.as("+639171000006", "Nena Diaz");
        SecurePreferences prefs = MainApplication.getInstance().getPreferences(RuntimeEnvironment.getApplication());
        prefs.put(Constants.FLD_COUNTRY_SELECTED, "Philippines");   // first run done
        prefs.put(Constants.FLD_ONBOARD_DONE, "true");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        MainActivity main = follow(splash, MainActivity.class);
        // The start must have written MinAppVersion 93 under the user's node; Firebase returns
        // whole numbers as Long, hence 93L.
        assertEquals(93L, read(MainApplication.getMoneyTrackerDB().getUserDB().child("MinAppVersion")));
        assertTrue(shownFragment(main) instanceof FragDailyMoney);
        clickTab(main, R.id.credit_nav_menu);
        assertTrue(shownFragment(main) instanceof FragCredit);
        clickTab(main, R.id.history_nav_menu);
        assertTrue(shownFragment(main) instanceof FragHistory);
        clickTab(main, R.id.daily_money_nav_menu);
        assertTrue(shownFragment(main) instanceof FragDailyMoney);
    }

    @Test
    public void leavingTheSplashBeforeItsDelayStartsNothing() {
        MainApplication.getInstance().getPreferences(RuntimeEnvironment.getApplication())
                .put(Constants.FLD_COUNTRY_SELECTED, "Philippines");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back and destroy come before any idle, so the splash's delayed start is still pending;
        // the idle after then runs 3 s, which would fire it if it were not dropped.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        idle();
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void leavingTheOldStartupScreenBeforeItsDelayStartsNothing() {
        SignIn.as("+639171000007", "Nena Diaz");
        // The old startup screen is opened signed in, so only leaving early can explain that
        // nothing starts.
        ActivityController<StartupActivity> startup = Robolectric.buildActivity(StartupActivity.class).setup();
        startup.get().onBackPressed();
        startup.pause().stop().destroy();
        idle();
        assertNull(shadowOf(startup.get()).getNextStartedActivity());
    }

    @Test
    public void theOldStartupScreenOpensHomeOnceOnboardingIsDone() {
        SignIn.as("+639171000008", "Nena Diaz");
        // With onboarding marked done, the old startup screen must lead to MainActivity.
        MainApplication.getInstance().getPreferences(RuntimeEnvironment.getApplication()).put(Constants.FLD_ONBOARD_DONE, "true");
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        follow(startup, MainActivity.class);
    }

    // --- the way a user goes

    private Intent lastIntent;

    private void openLogin(boolean isLogin) {
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // isLogin picks the welcome button, which sets whether the form is for logging in or
        // signing up.
        welcome.findViewById(isLogin ? R.id.activity_welcome_login_btn : R.id.activity_welcome_signup_btn).performClick();
        login = follow(welcome, LoginActivity.class);
        // Captured right after follow, because later calls to follow overwrite lastIntent.
        loginIntent = lastIntent;
        // country code picker: the Philippines
        login.findViewById(R.id.activity_login_code_container).performClick();
        // The Philippines is chosen by its label in the code picker, which gives the +63 code that
        // the log lookups in the tests expect.
        chooseInLatestDialog(login.getString(R.string.text_philippines_filter_code));
    }

    private VerifySMSCodeActivity openVerify(boolean isLogin, String name, String number) {
        openLogin(isLogin);
        ((EditText) login.findViewById(R.id.activity_login_full_name)).setText(name);
        ((EditText) login.findViewById(R.id.activity_login_phone_no)).setText(number);
        // The click asks for a code for the entered number; the code then appears in the log for
        // lastCode to read.
        login.findViewById(R.id.activity_login_next_btn).performClick();
        VerifySMSCodeActivity verify = follow(login, VerifySMSCodeActivity.class);
        verifyIntent = lastIntent;
        return verify;
    }

    private void enterCode(VerifySMSCodeActivity verify, String code) {
        ((EditText) verify.findViewById(R.id.activity_code_edittext)).setText(code);
        verify.findViewById(R.id.activity_code_login_btn).performClick();
        idle();
    }

    /** Hands the results back, Verify to Login to Welcome, and opens what Welcome starts. */
    private MainActivity finishSignIn(VerifySMSCodeActivity verify, int expectedResult) {
        // Each activity must have finished with the expected result before passing it on, Verify
        // first, then Login.
        assertEquals(expectedResult, shadowOf(verify).getResultCode());
        handBack(login, verifyIntent, verify);
        assertEquals(expectedResult, shadowOf(login).getResultCode());
        handBack(welcome, loginIntent, login);
        return follow(welcome, MainActivity.class);
    }

    private static void handBack(Activity caller, Intent started, Activity done) {
        // The activity must be finishing before its result is handed on; its result code and data
        // are read through its shadow.
        assertTrue(done.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle();
    }

    private <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Idles first so that delayed posts which start the next activity have run.
        idle();
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // followed once, and a missing start fails here on null.
        lastIntent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), lastIntent.getComponent().getClassName());
        T next = Robolectric.buildActivity(expected, lastIntent).setup().get();
        idle();
        return next;
    }

    /**
     * Clicks every option whose text equals the given one; if none match, nothing is chosen but
     * Done is still pressed.
     */
    private static void chooseInLatestDialog(String option) {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup options = dialog.findViewById(R.id.dlg_filter_radio_grp);
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView item = (TextView) options.getChildAt(i);
            if (item.getText().toString().equals(option)) item.performClick();
        }
        dialog.findViewById(R.id.dlg_filter_done_btn).performClick();
        idle();
    }

    private static void clickTab(MainActivity main, int menuId) {
        main.findViewById(menuId).performClick();
        idle();
    }

    private static Fragment shownFragment(FragmentActivity activity) {
        // The fragment in the main content frame is the one the current tab shows.
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_content_frame);
    }

    private static Object read(DatabaseReference ref) {
        // The one-slot array lets the listener store a value that the method can return.
        final Object[] value = new Object[1];
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The listener is expected to run while the main looper idles; if it does not, or the read
        // is cancelled, the result is null.
        idle();
        return value[0];
    }

    /** Lets the main looper run as time passes (the splash waits 2 s). */
    private static void idle() {
        // Each call moves the clock forward 3 s, so delays up to that length run within one call.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }
}
