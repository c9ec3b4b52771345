/*
 * Static helpers that turn amounts into display strings, parse them back, and format dates and
 * phone numbers. The amount methods form a chain of overloads that all end in the six-argument
 * formatAmountInCurrency. That method takes a pattern from CurrencyType.getCurrencyPattern and
 * builds a DecimalFormat through getDecimalFormatter, which fixes '.' and ',' as separators
 * whatever the device locale. It then attaches a transaction sign and the currency symbol.
 * convertFormattedToDouble strips the same three symbols so a formatted amount can be read back as
 * a number.
 */
package au.org.alririo.moneytracker.utils;

import android.content.Context;
import android.os.Build;

import au.org.alririo.moneytracker.R;

import java.math.RoundingMode;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Formatter {
    public static String formatDoubleToString(double amount, CurrencyType currency) {
        DecimalFormat df = getDecimalFormatter(currency.getCurrencyPattern(false, false));
        return df.format(amount);
    }

    public static String formatAmountInCurrency(double amount, CurrencyType targetCurrency,
                                                TransactionType txnType, boolean showUnit) {
        return formatAmountInCurrency(amount, targetCurrency, txnType, showUnit, false);
    }

    public static String formatAmountInCurrency(double amount, CurrencyType targetCurrency,
                                                TransactionType txnType, boolean showUnit,
                                                boolean rounding) {
       return formatAmountInCurrency(amount, targetCurrency, txnType, showUnit, rounding, false);
    }

    public static String formatAmountInCurrency(double amount, CurrencyType targetCurrency,
                                                TransactionType txnType, boolean showUnit,
                                                boolean rounding, boolean showDecimals) {
        // A zero amount never carries a debit or credit sign.
        if(amount == 0.0){
            showUnit = false;
        }

        // Math.abs covers negative amounts, whose remainder is negative (-2.5 % 1 is -0.5). Any
        // USD or PHP amount with a fraction is forced to show decimals, so 12.5 USD gives "12.50",
        // not "12.5".
        if (Math.abs(amount % 1) > 0 && (CurrencyType.USD ==
                targetCurrency || CurrencyType.PHP == targetCurrency)) {
            showDecimals = true;
        }

        DecimalFormat df = getDecimalFormatter(targetCurrency
                .getCurrencyPattern(false, showDecimals));
        // Rounding applies only to USD and PHP when decimals are shown, and replaces the
        // 2-to-4-decimal pattern with exactly two decimals using HALF_DOWN; for example, 2.3456
        // becomes "2.35".
        if(showDecimals && rounding) {
            if (CurrencyType.USD == targetCurrency) {
                df = getDecimalFormatter("##,###,##0.00", '.', ',');
                df.setRoundingMode(RoundingMode.HALF_DOWN);
            } else if(CurrencyType.PHP == targetCurrency) {
                df = getDecimalFormatter("##,###,##0.00", '.', ',');
                df.setRoundingMode(RoundingMode.HALF_DOWN);
            }
        }

        String formattedText = df.format(amount);
        // Both display modifiers are removed from the digits so that the only sign in the result
        // is the one chosen below.
        formattedText = formattedText.replace(TransactionType.DEBIT.getDisplayModifier(),"");
        formattedText = formattedText.replace(TransactionType.CREDIT.getDisplayModifier(),"");
        String sign = "";

        if (txnType != null && showUnit) {
            // A SUMMARY row takes its sign from the amount: negative uses the debit modifier and
            // anything else uses the credit one. Other types use their own modifier.
            if (txnType == TransactionType.SUMMARY) {
                sign = (amount < 0) ? TransactionType.DEBIT.getDisplayModifier() :
                        TransactionType.CREDIT.getDisplayModifier();
            } else {
                sign = txnType.getDisplayModifier();
            }
        }

        // Riel is laid out as sign, digits, symbol; the other currencies as sign, space, symbol,
        // digits. For example, a USD debit of 12.5 becomes the debit modifier followed by "
        // $12.50". trim removes the leading space when there is no sign.
        if (CurrencyType.RIEL == targetCurrency) {
            formattedText = sign + formattedText +
                    targetCurrency.getCurrencySymbol();
        } else {
            formattedText = sign + " " +
                    targetCurrency.getCurrencySymbol() + formattedText;
        }

        return formattedText.trim();
    }

    public static String formatAmountInCurrency(double amount, CurrencyType targetCurrency,
                                                TransactionType transactionType){
        // These shorter overloads turn showUnit on but leave rounding and forced decimals off; the
        // two-argument form passes a null type, so no sign is ever added.
        return formatAmountInCurrency(amount, targetCurrency, transactionType, true);
    }

    public static String formatAmountInCurrency(double amount, CurrencyType currencyType) {
        return formatAmountInCurrency(amount, currencyType, null);
    }

    public static DecimalFormat getDecimalFormatter(String pattern) {
        return getDecimalFormatter(pattern, '.', ',');
    }

    public static DecimalFormat getDecimalFormatter(String pattern, char decimalSep, char groupSep) {
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator(decimalSep);
        dfs.setGroupingSeparator(groupSep);
        return new DecimalFormat(pattern, dfs);
    }

    public static String formatDate(long timeInMillis, String format) {
        return formatDate(new Date(timeInMillis), format);
    }

    public static String formatDate(Date date, String format) {
        return formatDate(date, format, Locale.getDefault());
    }

    public static String formatDate(Date date, String format, Locale pLocale) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, pLocale);
        DateFormatSymbols dfs = new DateFormatSymbols(pLocale);

        // The locale's AM/PM strings are replaced, so "a" in the pattern always prints lowercase
        // "am"/"pm".
        dfs.setAmPmStrings(new String[]{"am", "pm"});
        sdf.setDateFormatSymbols(dfs);
        return sdf.format(date);
    }

    public static double convertFormattedToDouble(String input) {
        double value = 0d;
        NumberFormat nf;
        try {
            String text = input;
            // Below API 24 the grouping commas are removed before parsing; on later versions the
            // US-locale parser handles them itself.
            if (Build.VERSION.SDK_INT < 24) {
                text = input.replace(",", "");
            }

            text = text.replace(CurrencyType.USD.getCurrencySymbol(), "");
            text = text.replace(CurrencyType.RIEL.getCurrencySymbol(), "");
            text = text.replace(CurrencyType.PHP.getCurrencySymbol(), "");

            nf = NumberFormat.getNumberInstance(Locale.US);
            // The US parser reads the longest leading number, so "$1,234.50" becomes 1234.5 once
            // the symbols are stripped. Text with no leading number throws ParseException, which
            // leaves the result at 0.
            value = nf.parse(text).doubleValue();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String formatPhoneNo(Context context, String reference) {
        String countryCode = "";
        String phone = "";
        // A null or empty reference leaves both parts empty, so the result is a single space.
        if (reference != null && !reference.isEmpty()) {
            if (reference.startsWith(context.getString(R.string.text_cambodia_code))) {
                countryCode = context.getString(R.string.text_cambodia_code);
                // replace removes every occurrence of the code, not only the prefix. References
                // starting with neither the Cambodia nor the Philippines code are labelled with
                // the Australian code.
                phone = reference.replace(context.getString(R.string.text_cambodia_code), "");
            } else if (reference.startsWith(context.getString(R.string.text_philippines_code))) {
                countryCode = context.getString(R.string.text_philippines_code);
                phone = reference.replace(context.getString(R.string.text_philippines_code), "");
            } else {
                countryCode = context.getString(R.string.text_aus_code);
                phone = reference.replace(context.getString(R.string.text_aus_code), "");
            }
        }
        reference = countryCode + " " + phone;
        return reference;
    }
}
