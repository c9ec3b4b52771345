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
import au.org.alririo.moneytracker.utils.SecurePreferences;

import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class MainApplication extends Application {

    static MainApplication mApp = null;
    static MoneyTrackerDB mMoneyTrackerDB = null;
    static People mPeople = null;
    private static ApplicationMode mAppMode = null;
    static SecurePreferences mPrefs;

    public enum Country {
        KH, PH
    }


    public MainApplication() {

    }

    /**
     * Called when the application is starting, before any other application
     * objects have been created. Implementations should be as quick as
     * possible and not block or perform IO operations.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        mApp = this;

        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .build(this, "YOUR_FLURRY_API_KEY");

        Timber.e(" onCreate()");

        getMoneyTrackerDB();            // Create the database

        if (!MainApplication.isAppModeKnown()) {
            MainApplication.setAppMode(Constants.APP_MODE_DEFAULT);
        }
    }

    /**
     * Tracks the event with Firebase Analytics and also posts it, with the
     * bundle values as strings, to the analytics manager.
     *
     * @param event  name of the event
     * @param bundle event parameters
     */
    public void trackEvent(String event, Bundle bundle) {
        try {
            Timber.e("Firebase Analytics: Tracking event - " + event + " - " + bundle.toString());
            FirebaseAnalytics.getInstance(this).logEvent(event, bundle);
            Map<String, String> params = new HashMap();
            for (String s : bundle.keySet()) {
                params.put(s, String.valueOf(bundle.get(s)));
            }
            AnalyticsManager.getInstance().postCustomEvents(event, params);

        } catch (Exception ex) {
            Timber.e(ex.getMessage());
        }
    }

    public void trackScreenView(Activity activity, String screen) {
        try {
            Timber.e("Firebase Analytics: Tracking screen - " + screen);
            FirebaseAnalytics.getInstance(this).setCurrentScreen(activity, screen, null);
            Bundle bundle = new Bundle();
            bundle.putString("NAME", screen);
            // Also track the screen view as an event
            trackEvent("SCREEN_VIEW", bundle);
        } catch (Exception ex) {
            Timber.e(ex.getMessage());
        }
    }

    public void setAnalyticsUserId(String userId) {
        Timber.e("Firebase Analytics: User Id - " + userId);
        FirebaseAnalytics.getInstance(this).setUserId(userId);
}
    public static void setLanguage(Context context, String language) {
        Timber.e(" setting default language:" + language);
        LocaleHelper.setLocale(context, language);
    }

    /**
     * Get the reference to the instance of this application
     */
    public static MainApplication getInstance() {

        if (mApp == null) {
            mApp = new MainApplication();
        }

        if (!MainApplication.isAppModeKnown()) {
            MainApplication.setAppMode(Constants.APP_MODE_DEFAULT);
        }

        return mApp;
    }

    /**
     * Get the reference to the database, creating it if needed
     */
    public static MoneyTrackerDB getMoneyTrackerDB() {

        if (mMoneyTrackerDB == null) {
            mMoneyTrackerDB = new MoneyTrackerDB();
        }
        return mMoneyTrackerDB;
    }

    public static ApplicationMode getAppMode() {
        return mAppMode;
    }

    public static void setAppMode(ApplicationMode mAppMode) {
        MainApplication.mAppMode = mAppMode;
    }

    public static boolean isRestrictedToLedgerMode() {
        return (ApplicationMode.RESTRICT_TO_LEDGER_MODE == mAppMode);
    }

    public static boolean isNormalMode() {
        return (ApplicationMode.NORMAL_MODE == mAppMode);
    }

    public static boolean isAppModeKnown() {
        return (getAppMode() != null);
    }

    public SecurePreferences getPreferences(Context context) {

        if (mPrefs == null) {
            mPrefs = new SecurePreferences(context, "app_prefs", true);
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

        People people = getPeople();
        return people != null ? people.getPersonById(id) : null;
    }

    public CurrencyType getAppCurrency() {

        int currency = getPreferences(this).getInt("defaultcurrency",
                getCountryCurrency().getCode()).intValue();

        return CurrencyType.getCurrencyType(currency);

    }

    public CurrencyType getCountryCurrency() {

        if (getAppCountry() == Country.PH) {
            return CurrencyType.PHP;
        } else {
            return CurrencyType.RIEL;
        }

    }

    public Country getAppCountry() {

        String country = getPreferences(this).getString(Constants.FLD_COUNTRY_SELECTED, "Cambodia");
        Country countryVal = Country.KH;

        if (country.equalsIgnoreCase("Philippines")) {
            countryVal = Country.PH;
        }

        return countryVal;
    }
}
