/*
 * String helpers for optional printf-style formatting and integer checks with a fallback. They
 * also look up string resources in a locale other than the device's, using a copied configuration
 * so the caller's context is left unchanged.
 */
package au.org.alririo.moneytracker.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class StringHelper {

    public static String format(String formatString, String... args) {
        String formettedString = formatString;
        // With no args the input is returned as is, so a literal '%' in it cannot throw.
        if (args.length > 0) {
            formettedString = String.format(formettedString, (Object[]) args);
        }
        return formettedString;
    }

    public static boolean isInteger(String str) {
        boolean isInteger = false;
        // Any exception counts as not an integer, including null input and values beyond int range
        // such as "3000000000".
        try {
            Integer.parseInt(str);
            isInteger = true;
        } catch (Exception e) {
        }
        return isInteger;
    }

    public static int parseInt(String str, int defaultValue) {
        if (! isInteger(str)) {
            return defaultValue;
        }
        return Integer.parseInt(str);
    }

    public static String getStringByLocal(Context context, int id, String locale) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(locale));
        return context.createConfigurationContext(configuration).getResources().getString(id);
    }

    public static List<String> getStringListByLocal(Context context, int id, String locale) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(locale));
        // Arrays.asList gives a fixed-size list backed by the array, so add or remove throws
        // UnsupportedOperationException.
        return Arrays.asList(context.createConfigurationContext(configuration).getResources().getStringArray(id));
    }
}
