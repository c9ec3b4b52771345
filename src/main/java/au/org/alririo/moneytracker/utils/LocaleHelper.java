/*
 * Stores a chosen language code in the default shared preferences and applies it both as the
 * process default locale and to the given context's resources. setLocale writes and applies in one
 * call. getLanguage reads the stored code back, falling back to BuildConfig.DEF_LANG.
 * getCurrentLocale reports the first locale of the context's current configuration.
 */
package au.org.alririo.moneytracker.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import au.org.alririo.moneytracker.BuildConfig;

import java.util.Locale;

/**
 * Keeps the language the user chose and applies it to a context's resources
 */
public class LocaleHelper {

    /**
     * Preference key written by setLocale and read by getLanguage.
     */
    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    public static void setLocale(Context context, String language) {
        // apply writes the preference in the background; the resources below are updated at once,
        // without waiting for that write.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(SELECTED_LANGUAGE, language).apply();

        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static String getLanguage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(SELECTED_LANGUAGE, BuildConfig.DEF_LANG);
    }

    public static Locale getCurrentLocale(Context context) {
        // getLocales needs API level 24 or higher; index 0 is the highest-priority locale.
        return context.getResources().getConfiguration().getLocales().get(0);
    }
}
