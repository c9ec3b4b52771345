/*
 * Startup screen that waits two seconds, then makes sure a country has been chosen. Choosing a
 * country may switch the app language and restart the screen. Otherwise it routes to onboarding,
 * to login, or, for a signed-in user, to the main screen. For a signed-in user it first starts a
 * database session and checks the migration status, running a cleanup when needed. The main screen
 * opens whatever the result of that check or cleanup. Launches that carry a notification extra are
 * reported as an analytics event. The pending delayed task is cleared when the screen is
 * destroyed.
 */
package au.org.alririo.moneytracker.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.widget.RelativeLayout;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.database.MoneyTrackerDB;
import au.org.alririo.moneytracker.interfaces.FilterDialogCallback;
import au.org.alririo.moneytracker.interfaces.TransactionCompleteCallback;
import au.org.alririo.moneytracker.utils.Constants;
import au.org.alririo.moneytracker.utils.FilterDialog;
import au.org.alririo.moneytracker.utils.LocaleHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class SplashActivity extends BaseActivity {
    /**
     * Delay in milliseconds before the country check runs.
     */
    private static final long STARTUP_DELAY = 2000;

    @BindView(R.id.activity_startup_root_lyt)
    RelativeLayout mRoot;

    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        initialise();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.no_menu, menu);
        return true;
    }

    @Override
    protected void initialise() {
        baseInitialise(this, null);

        mUnbinder = ButterKnife.bind(this);
        checkDeviceSize(this);
        setStatusbarColour(R.color.teal);

        // Posts to the main looper, so the delayed task can show dialogs and start activities.
        mHandler = new Handler(getMainLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getApp().trackScreenView(SplashActivity.this, "SPLASH_SCREEN");
                checkCountrySelection();
            }
        }, STARTUP_DELAY);

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // Only launches carrying a "NotificationMessage" extra are tracked; its text is sent
            // as the "SELECT" value.
            if (bundle != null && bundle.containsKey("NotificationMessage")) {
                Bundle trackingBundle = new Bundle();
                trackingBundle.putString("SELECT", bundle.getString("NotificationMessage"));
                getApp().trackEvent("NOTIFICATION_OPENED", trackingBundle);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed task so the country check never runs on a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void checkCountrySelection() {
        // The "" default means a missing preference counts as no country chosen.
        String country = getApp().getPreferences(this).getString(Constants.FLD_COUNTRY_SELECTED, "");
        if (country.isEmpty()) {
            List<String> countryArray = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.country_list)));
            // The first country in the resource list is preselected in the dialog.
            String defaultSelection = countryArray.get(0);

            FilterDialogCallback countryCallback = new FilterDialogCallback() {
                @Override
                public void onClickDoneBtn(String selection) {
                    // The country is saved before any restart, so the relaunched splash finds it
                    // non-empty and skips the dialog.
                    setValueStringSecure(Constants.FLD_COUNTRY_SELECTED, selection);

                    String language = LocaleHelper.getLanguage(getApplicationContext());

                    boolean restart = false;
                    // Only two cases force a restart. Cambodia on an English locale switches to
                    // "km", and the Philippines on any non-English locale switches to English.
                    // Every other combination keeps the current language and continues straight
                    // on.
                    if (selection.equalsIgnoreCase(getString(R.string.text_cambodia)) && language.equals(Locale.ENGLISH.getLanguage())) {
                        LocaleHelper.setLocale(getApplicationContext(), "km");
                        getApp().getPreferences(SplashActivity.this).put("defaultLanguage", "km");
                        restart = true;
                    } else if (selection.equalsIgnoreCase(getString(R.string.text_philippines)) && !language.equals(Locale.ENGLISH.getLanguage())) {
                        LocaleHelper.setLocale(getApplicationContext(), Locale.ENGLISH.getLanguage());
                        getApp().getPreferences(SplashActivity.this).put("defaultLanguage", Locale.ENGLISH.getLanguage());
                        restart = true;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("SELECT", selection);
                    getApp().trackEvent("COUNTRY_SELECTION", bundle);

                    if (restart) {
                        // Clears every activity in the task and starts a new splash, so the new
                        // locale takes effect from a fresh screen.
                        finishAffinity();
                        startActivity(SplashActivity.createIntent(SplashActivity.this));
                        transitionBack();
                    } else {
                        checkOnboardAndStart();
                    }
                }
            };

            new FilterDialog(this,
                    getResources().getString(R.string.label_country),
                    false,
                    true,
                    countryArray,
                    defaultSelection,
                    countryCallback,
                    false)
                    .show();
        } else {
            checkOnboardAndStart();
        }
    }

    private void checkOnboardAndStart() {
        // Onboarding comes first until FLD_ONBOARD_DONE is true; login and the main screen are
        // reached only afterwards.
        if (!getApp().getPreferences(SplashActivity.this).getBoolean(Constants.FLD_ONBOARD_DONE, false)) {
            finish();
            launchOnboarding();
        } else {
            // Stores the auth instance in the field inherited from BaseActivity.
            mAuth = FirebaseAuth.getInstance();
            FirebaseUser currentUser = mAuth.getCurrentUser();
            if (currentUser != null) {

                Timber.e("User already logged-in: " + currentUser.getUid());

                final MoneyTrackerDB moneyTrackerDB = getApp().getMoneyTrackerDB();
                moneyTrackerDB.startSession();

                moneyTrackerDB.getDBMigrationStatus(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        // The main screen opens directly only when a stored migration value exists
                        // and equals VAL_MIN_APP_VERSION. A missing or different value leads to
                        // the cleanup.
                        if (dataSnapshot != null && dataSnapshot.exists() && dataSnapshot.getValue() != null && (long) dataSnapshot.getValue() == MoneyTrackerDB.VAL_MIN_APP_VERSION) {
                            finishAndStartMainActivity();
                        } else {
                            // Success, failure and cancel of the cleanup all continue to the main
                            // screen, so a failed cleanup does not block startup.
                            moneyTrackerDB.cleanupForDataMigration(new TransactionCompleteCallback() {
                                @Override
                                public void onCompleteSuccess(DataSnapshot dataSnapshot) {
                                    finishAndStartMainActivity();
                                }

                                @Override
                                public void onCompleteFailure(DatabaseError databaseError) {
                                    finishAndStartMainActivity();
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                    finishAndStartMainActivity();
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // A cancelled status read also goes to the main screen.
                        finishAndStartMainActivity();
                    }
                });
            } else {
                // With no signed-in user the splash closes and the welcome screen takes over.
                finish();
                launchLogin();
            }
        }
    }

    private void finishAndStartMainActivity() {
        finish();
        startMainActivity();
    }

    private void startMainActivity() {
        Timber.e(" Starting mainActivity");
        // Starts a session here as well, because the onboarding-complete path reaches this method
        // too.
        getApp().getMoneyTrackerDB().startSession();
        startActivity(MainActivity.createIntent(SplashActivity.this));
        transitionFadeIn();
    }

    private void launchOnboarding() {
        startActivity(OnboardingActivity.createIntent(this));
        transitionMicroTaskBegin();
    }

    private void launchLogin() {
        startActivity(WelcomeActivity.createIntent(this));
        overridePendingTransition(R.anim.fadein, 0);
    }

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, SplashActivity.class);
    }

    @Override
    public void setValueStringSecure(String field, String value) {
        getApp().getPreferences(this).put(field, value);
    }
}
