/*
 * A startup screen that shows the build version and then routes the user. initialise binds the
 * views, shows the version, and calls authAndGo. If Firebase already has a signed-in user, the
 * code waits STARTUP_DELAY and then asks the app database for the people list; with no current
 * user, it calls signInUser instead. On success, the onboarding flag in secure preferences decides
 * between the main screen and onboarding, and this screen finishes. On failure, it logs and
 * finishes. mOnboardingStarted makes sure the people request is sent at most once.
 */
package au.org.alririo.moneytracker.deprecated;

import android.app.Activity;
import android.content.Intent;
import au.org.alririo.moneytracker.utils.SecurePreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.org.alririo.moneytracker.BuildConfig;
import au.org.alririo.moneytracker.MainApplication;
import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.activities.BaseActivity;
import au.org.alririo.moneytracker.activities.MainActivity;
import au.org.alririo.moneytracker.activities.OnboardingActivity;
import au.org.alririo.moneytracker.interfaces.GetPeopleCallback;
import au.org.alririo.moneytracker.listeners.GetPeopleListener;
import au.org.alririo.moneytracker.models.People;
import au.org.alririo.moneytracker.utils.Constants;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import timber.log.Timber;

public class StartupActivity extends BaseActivity
        implements GetPeopleCallback {

    @BindView(R.id.activity_startup_root_lyt)
    RelativeLayout mRootLyt;

    @BindView(R.id.activity_startup_loading_msg_txt)
    TextView mLoadingMsgTxt;

    @BindView(R.id.activity_startup_version_txt)
    TextView mVersionTxt;

    /**
     * Delay in milliseconds before the people list is requested.
     */
    private static final long STARTUP_DELAY = 1000;
    /**
     * Set inside the synchronized block so that a second call to checkOnboardAndStart does
     * nothing.
     */
    private boolean mOnboardingStarted;
    /**
     * Kept so onDestroy can drop the pending delayed start. Otherwise checkOnboardAndStart could
     * run after the activity is gone.
     */
    private Handler mHandler;

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, StartupActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup);
        initialise();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.no_menu, menu);
        return true;
    }

    @Override
    protected void initialise() {
        // A null callback means no home-return handler is registered for this screen.
        this.baseInitialise(this, null);
        checkDeviceSize(this);
        mUnbinder = ButterKnife.bind(this);
        // Built in the form "version:" followed by the version name, three spaces, and "(build"
        // followed by the version code.
        String version = "version:" + BuildConfig.VERSION_NAME + "   (build " + BuildConfig.VERSION_CODE + ")";
        mVersionTxt.setText(version);
        mLoadingMsgTxt.setText("Loading...");
        authAndGo();
    }


    @Override
    protected void onPause() {
        super.onPause();
        Timber.e(" onPause()");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler stays null when delayKickoff never ran, meaning no user was signed in.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private void delayKickoff(String loggedInMsg) {
        Timber.e(loggedInMsg);
        // Using the main looper means the delayed runnable runs on the UI thread and can update
        // mLoadingMsgTxt.
        mHandler = new Handler(getMainLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                checkOnboardAndStart();
            }
        }, STARTUP_DELAY);
    }

    private void authAndGo() {
        // mAuth is a field of the base class, set here before the current user is read.
        mAuth = FirebaseAuth.getInstance();

        FirebaseUser currentUser = mAuth.getCurrentUser();
        if (currentUser == null) {
            signInUser("Creating anonymous account");
        } else {
            String loggedInMsg = "User :" + currentUser.getDisplayName() + " logged in";
            String name = currentUser.getDisplayName();
            // An empty display name is logged as "anonymous", while a null name stays null in the
            // log.
            if (name != null && name.isEmpty()) name = "anonymous";
            Timber.e(" user already authenticated! name [uid]:" + name + " [" + currentUser.getUid() + "]");
            delayKickoff(loggedInMsg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs the result code. Nothing here acts on the returned data.
        Timber.e("Result code:" + resultCode);
    }

    private void checkOnboardAndStart() {
        // Locks on the activity. The flag is set before the request, so only the first caller
        // proceeds.
        synchronized (this)
        {
            if (!mOnboardingStarted) {
                mOnboardingStarted = true;
                mLoadingMsgTxt.setText("Loading people..");
                GetPeopleListener listener = new GetPeopleListener(this);
                // The listener is given this activity, whose onGetPeopleSuccess and
                // onGetPeopleFailure handle the outcome.
                MainApplication.getMoneyTrackerDB().getPeopleList(listener);
            }
        }
    }


    private void displayHockeyAppConfig() {
        // Looks up this package's own manifest meta-data and logs one identifier entry from it. A
        // NameNotFoundException only prints a stack trace.
        try {
            ApplicationInfo appInfo = getApplicationContext().getPackageManager()
                .getApplicationInfo(getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);

            String hockeyAppId = (String) appInfo.metaData.get("net.hockeyapp.android.appIdentifier");

            Timber.e("hockey app id:" + hockeyAppId);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onGetPeopleSuccess(DataSnapshot snapshot, People people) {
        // get preferences
        SecurePreferences preferences = MainApplication.getInstance().getPreferences(this);
        // The flag defaults to false when it has never been stored, which sends the user to
        // onboarding.
        boolean onboardDone = preferences.getBoolean(Constants.FLD_ONBOARD_DONE, false);
        String msg = people.getPersons().size() + " People loaded";
        mLoadingMsgTxt.setText(msg);
        // finish only marks this activity to close. The next screen is still started below, and
        // the startup screen leaves the back stack.
        finish();
        if (onboardDone) {
            startActivity(MainActivity.createIntent(this));
        } else {
            Timber.e("Onboarding not done!");
            startActivity(OnboardingActivity.createIntent(this));
        }
        // Plays the transition for the screen just started.
        transitionMicroTaskBegin();
    }

    @Override
    public void onGetPeopleFailure(DatabaseError databaseError) {
        Timber.e(" No people loaded. Error:" + databaseError.getMessage());
        // On failure, this screen closes without starting another one.
        finish();
    }

    private void signInUser(String emailAddress) {
    }
}
