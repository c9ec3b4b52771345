package au.org.alririo.moneytracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import au.org.alririo.moneytracker.database.MoneyTrackerDB;
import au.org.alririo.moneytracker.models.People;
import au.org.alririo.moneytracker.models.Person;
import au.org.alririo.moneytracker.utils.AnalyticsManager;
import au.org.alririo.moneytracker.utils.ApplicationMode;
import au.org.alririo.moneytracker.utils.Constants;
import au.org.alririo.moneytracker.utils.CurrencyType;
import au.org.alririo.moneytracker.utils.LocaleHelper;
import au.org.alririo.moneytracker.utils.NotificationManager;
import au.org.alririo.moneytracker.utils.SecurePreferences;

import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Db and application related functionalities are kept in {@link MainApplication}.
 *
 */
public class MainApplication extends Application {
    static MainApplication mApp;
    static MoneyTrackerDB mMoneyTrackerDB;
    private static ApplicationMode mAppMode;
    static SecurePreferences mPrefs;
    static People mPeople;

    public enum Country { KH,PH };

    /**
     * Called when the application is starting, before any other application
     * objects have been created. Implementations should be as quick as
     * possible and not block or perform IO operations.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // Stored first, so getInstance() returns this running instance instead of building a new
        // one.
        mApp = this;

        // initialize Flurry before using it
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .build(this, "YOUR_FLURRY_API_KEY");

        Timber.e(" onCreate()");

        MainApplication.getMoneyTrackerDB(); // make sure it's initialized

        // schedule the daily reminder (its receiver schedules the next one)
        NotificationManager notificationManager = NotificationManager.getInstance();
        // The context must be set before the alarm is scheduled.
        notificationManager.setContext(this);
        notificationManager.startDailyReminderAlarm();

        // Only fills in a default, so a mode set earlier is kept.
        if (!isAppModeKnown()) {
            setAppMode(Constants.APP_MODE_DEFAULT);
        }
    }

    /**
     * Tracks the event with Firebase Analytics and also posts it, with the
     * bundle values as strings, to the analytics manager.
     *
     * @param eventName  name of the event
     * @param bundle event parameters
     */
    public void trackEvent(String eventName, Bundle bundle) {
        // Any exception is logged and dropped, including the one a null bundle raises in the log
        // line. A failure after logEvent means Firebase has the event but the analytics manager
        // does not.
        try {
            Timber.e("Firebase Analytics: Tracking event - " + eventName + " - "
                    + bundle.toString());

            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            firebaseAnalytics.logEvent(eventName, bundle);

            // Every value is flattened with String.valueOf, so a null entry is posted as the text
            // "null" and other types lose their type.
            Map<String, String> props = new HashMap<>();
            for (String key : bundle.keySet()) {
                props.put(key, String.valueOf(bundle.get(key)));
            }

            AnalyticsManager.getInstance().postCustomEvents(eventName, props);

        } catch (Exception e) {
            Timber.e(e.getMessage());
        }
    }

    public void trackScreenView(Activity activity, String screenName) {
        try {
            Timber.e("Firebase Analytics: Tracking screen - " + screenName);

            FirebaseAnalytics.getInstance(this).setCurrentScreen(activity, screenName, null);

            // The screen view also goes through trackEvent, so the analytics manager receives it
            // as "SCREEN_VIEW" with key "NAME".
            Bundle bundle = new Bundle();
            bundle.putString("NAME", screenName);
            // Also track the screen view as an event
            trackEvent("SCREEN_VIEW", bundle);

        } catch (Exception e) {
            Timber.e(e.getMessage());
        }
    }

    public void setAnalyticsUserId(String user) {
        Timber.e("Firebase Analytics: User Id - " + user);
        FirebaseAnalytics.getInstance(this).setUserId(user);
    }

    public static void setLanguage(Context ctx, String language) {
        Timber.e(" setting default language:" + language);
        LocaleHelper.setLocale(ctx, language);
    }

    /**
     * Get the reference to the instance of this application
     */
    public static MainApplication getInstance() {
        if (mApp == null) {
            mApp = new MainApplication();
        }
        // Repeats the default so callers that reach this before onCreate still see a known mode.
        if (!isAppModeKnown()) {
            setAppMode(Constants.APP_MODE_DEFAULT);
        }
        return mApp;
    }

    // This is managed like singleton only at this level (MainApplication)
    /**
     * Get the reference to the database, creating it if needed
     */
    public static MoneyTrackerDB getMoneyTrackerDB() {
        // Created on the first call and reused afterwards.
        if (mMoneyTrackerDB == null) {
            mMoneyTrackerDB = new MoneyTrackerDB();
        }
        return mMoneyTrackerDB;
    }

    public static ApplicationMode getAppMode() {
        return mAppMode;
    }

    public static void setAppMode(ApplicationMode appMode) {
        mAppMode = appMode;
    }

    /**
     * This and isNormalMode() both return false while the mode is still null.
     */
    public static boolean isRestrictedToLedgerMode() {
        return ApplicationMode.RESTRICT_TO_LEDGER_MODE == mAppMode;
    }

    public static boolean isNormalMode() {
        return ApplicationMode.NORMAL_MODE == mAppMode;
    }

    public static boolean isAppModeKnown() {
        return getAppMode() != null;
    }

    public SecurePreferences getPreferences(Context ctx) {
        // Built from the first context passed in; the context given on later calls is ignored.
        if (mPrefs == null) {
            mPrefs = new SecurePreferences(ctx, "app_prefs", true);
        }
        return mPrefs;
    }

    public static void addPeople(People people) {
        mPeople = people;
    }
    public static People getPeople() {
        return mPeople;
    }
    public static Person getPerson(String id) {
        // Returns null until addPeople has been called.
        return ( mPeople!=null ? mPeople.getPersonById(id) : null );
    }

    public CurrencyType getAppCurrency() {

        // A stored "defaultcurrency" code wins; the country's currency is only the fallback.
        int curr = getPreferences(this).getInt(
                "defaultcurrency", getCountryCurrency().getCode());
        CurrencyType appCurrency = CurrencyType.getCurrencyType(curr);
        return appCurrency;
    }

    public CurrencyType getCountryCurrency() {

        // Every country other than PH maps to RIEL.
        CurrencyType currencyType = ( getAppCountry() == Country.PH ?  CurrencyType.PHP : CurrencyType.RIEL );

        return currencyType;
    }

    public Country getAppCountry() {
        String countrySelected = getPreferences(this).getString(
                Constants.FLD_COUNTRY_SELECTED, "Cambodia");
        Country country;
        // The country defaults to "Cambodia", and any value other than "Philippines" (any case)
        // counts as KH.
        if(countrySelected.equalsIgnoreCase("Philippines")){
            country = Country.PH;
        }else {
            country = Country.KH;
        }

        return country;
    }
}
