/*
 * Defines the three currencies the app handles, each carrying a numeric code, a display name, a
 * short name and a string resource, plus fixed exchange rates and per-currency formatting details.
 * Lookups map codes or short names back to constants, and getCurrencyPattern supplies
 * DecimalFormat patterns to the number formatter. Conversion always goes through the two-argument
 * getExchangeRate table, which convertAmount multiplies by. The one-argument getExchangeRate and
 * getAlternateCurrency also read the app country from MainApplication, so they pair USD with that
 * country's currency and pair any other currency with USD.
 */
package au.org.alririo.moneytracker.utils;

import android.content.Context;

import au.org.alririo.moneytracker.MainApplication;
import au.org.alririo.moneytracker.R;

public enum CurrencyType {

    /**
     * Codes here are compared against Constants.CODE_* values in the switches below, so each code
     * must stay equal to its matching constant or lookups and patterns fall through to their
     * defaults.
     */
    RIEL(1, "Riel", "KHR", R.string.text_khr),
    USD(2, "US Dollar", "USD", R.string.text_usd),
    PHP(3, "Philippine Peso", "PHP", R.string.text_php);

    //Conversions between currencies
    public static final double XRATE_RIEL_USD = 0.00025;
    /**
     * Each rate is the multiplier from the first named currency to the second; for example, 4000
     * Riel times XRATE_RIEL_USD gives 1.0 USD, and 100 PHP times XRATE_PHP_RIEL gives 8000 Riel.
     */
    public static final double XRATE_USD_RIEL = 4000.0;
    public static final double XRATE_RIEL_RIEL = 1.0;
    /**
     * XRATE_USD_PHP and XRATE_PHP_USD are reciprocals (50 × 0.02 = 1), as are XRATE_PHP_RIEL and
     * XRATE_RIEL_PHP (80 × 0.0125 = 1), so a round trip returns the starting amount.
     */
    public static final double XRATE_USD_PHP = 50.0;
    public static final double XRATE_PHP_PHP = 1.0;
    public static final double XRATE_PHP_RIEL = 80.0;
    public static final double XRATE_RIEL_PHP = 0.0125;
    public static final double XRATE_PHP_USD = 0.02;

    //Maximum values
    public static final long MAX_VALUE_RIEL = 999999999;
    public static final double MAX_VALUE_USD = 249999.9998d;
    public static final long MAX_VALUE_PHP = 999999999;

    private final String mName;
    private final String mShortName;
    private final int mShortNameResId;
    private final int mCode;

    CurrencyType(int code, String name, String shortName, int shortNameId) {
        this.mCode = code;
        this.mName = name;
        this.mShortName = shortName;
        this.mShortNameResId = shortNameId;
    }

    public String getName() {
        return mName;
    }

    public String getShortName() {
        return mShortName;
    }

    public int getShortNameResId(){ return mShortNameResId;}

    /**
     * Starts from the KHR string and replaces it only when the short name matches USD or PHP, so
     * any other currency reads as KHR.
     */
    public String getLocaleShortName(Context context){
        String localeName = context.getString(R.string.text_khr);
        if(getShortName().equalsIgnoreCase(CurrencyType.USD.getShortName())) {
            localeName = context.getString(R.string.text_usd);
        } else if(getShortName().equalsIgnoreCase(CurrencyType.PHP.getShortName())) {
            localeName = context.getString(R.string.text_php);
        }
        return localeName;
    }

    public int getCode() {
        return mCode;
    }

    /**
     * Any code other than USD or PHP, including unknown codes, falls back to RIEL, so this lookup
     * never returns null.
     */
    public static CurrencyType getCurrencyType(int code){
        switch (code){
            case Constants.CODE_USD:
                return CurrencyType.USD;
            case Constants.CODE_PHP:
                return CurrencyType.PHP;
            default:
                return CurrencyType.RIEL;
        }
    }

    /**
     * Unlike the code lookup, an unmatched short name returns null; the comparison ignores case,
     * so "usd" resolves to USD.
     */
    public static CurrencyType getCurrencyType(String shortName){
        if(CurrencyType.RIEL.getShortName().equalsIgnoreCase(shortName)){
            return CurrencyType.RIEL;
        } else if(CurrencyType.USD.getShortName().equalsIgnoreCase(shortName)){
            return CurrencyType.USD;
        } else if(CurrencyType.PHP.getShortName().equalsIgnoreCase(shortName)){
            return CurrencyType.PHP;
        } else {
            return null;
        }
    }


    /**
     * In these DecimalFormat patterns "0" is a required digit and "#" an optional one: "0.00##"
     * prints two to four decimals (12.5 → "12.50"), "0.0###" one to four, and "0.####" up to four
     * with none when whole (12.0 → "12"). Riel never shows decimals, and a code outside the three
     * cases returns null.
     */
    public String getCurrencyPattern(boolean icon, boolean decimals){
        switch (mCode){
            case Constants.CODE_RIEL:
                return "##,###,##0";
            case Constants.CODE_USD:
                if(icon) {
                    if(decimals) {
                        return "##,###,##0.00##";
                    } else {
                        return "##,###,##0.0###";
                    }
                } else {
                    if(decimals) {
                        return "##,###,##0.00##";
                    } else {
                        return "##,###,##0.####";
                    }
                }
            case Constants.CODE_PHP:
                if(icon) {
                    if(decimals) {
                        return "##,###,##0.00##";
                    } else {
                        return "##,###,##0.0###";
                    }
                } else {
                    if(decimals) {
                        return "##,###,##0.00##";
                    } else {
                        return "##,###,##0.####";
                    }
                }
            default:
                return null;
        }
    }

    /**
     * The int selects how many decimals are required for USD and PHP when icon is true; 1 to 3
     * require that many digits out of four, and any other value makes all four optional. With icon
     * false, the decimals argument is ignored.
     */
    public String getCurrencyPattern(boolean icon, int decimals){
        switch (mCode){
            case Constants.CODE_RIEL:
                return "##,###,##0";
            case Constants.CODE_USD:
                if(icon) {
                    switch (decimals) {
                        case 1:
                            return "##,###,##0.0###";
                        case 2:
                            return "##,###,##0.00##";
                        case 3:
                            return "##,###,##0.000#";
                        default:
                            return "##,###,##0.####";
                    }
                } else {
                    return "##,###,##0.####";
                }
            case Constants.CODE_PHP:
                if(icon) {
                    switch (decimals) {
                        case 1:
                            return "##,###,##0.0###";
                        case 2:
                            return "##,###,##0.00##";
                        case 3:
                            return "##,###,##0.000#";
                        default:
                            return "##,###,##0.####";
                    }
                } else {
                    return "##,###,##0.####";
                }
            default:
                return null;
        }
    }

    /**
     * Convert an amount between currencies
     * @param amount amount to be converted
     * @param fromCurrency type of currency from which you want to convert
     * @param toCurrency type of currency to which you want to convert
     * @return the converted amount
     */
    public static double convertAmount(double amount, CurrencyType fromCurrency,
                                       CurrencyType toCurrency) {
        // For example, 1000 Riel to USD is 1000 × 0.00025 = 0.25; converting a currency to itself
        // multiplies by 1.0.
        return amount * getExchangeRate(fromCurrency.getCode(), toCurrency.getCode());
    }

    /**
     * Gets the exchange rate from the currency to USD, or from USD to the
     * app country's currency
     * @param currency type of currency you want to get exchange rate from
     * @return double value representing the exchange rate
     */
    public static double getExchangeRate(int currency) {
        double exchangeRate;

        // USD resolves against the app country's currency: KH gives 4000.0 and PH gives 50.0, with
        // any other country falling back to the Riel rate. Every other code returns its rate to
        // USD, so PHP gives 0.02 and Riel gives 0.00025.
        MainApplication.Country country = MainApplication.getInstance().getAppCountry();
        if(currency == CurrencyType.USD.getCode()){
            switch (country) {
                case KH:
                    exchangeRate = getExchangeRate(currency,CurrencyType.RIEL.getCode());
                    break;
                case PH:
                    exchangeRate = getExchangeRate(currency,CurrencyType.PHP.getCode());
                    break;
                default:
                    exchangeRate = getExchangeRate(currency,CurrencyType.RIEL.getCode());
                    break;
            }
        } else {
            exchangeRate = getExchangeRate(currency,CurrencyType.USD.getCode());
        }

        return exchangeRate;
    }

    /**
     * Riel and PHP both map to USD, while USD maps to whatever currency MainApplication reports
     * for the app country. Matching uses the display name, ignoring case.
     */
    public static CurrencyType getAlternateCurrency(CurrencyType currencyType) {
        CurrencyType alternateCurrency = CurrencyType.RIEL;
        if(CurrencyType.RIEL.getName().equalsIgnoreCase(currencyType.getName())
                || CurrencyType.PHP.getName().equalsIgnoreCase(currencyType.getName())){
            alternateCurrency = CurrencyType.USD;
        } else if(CurrencyType.USD.getName().equalsIgnoreCase(currencyType.getName())){
            alternateCurrency = MainApplication.getInstance().getCountryCurrency();
        }

        return alternateCurrency;
    }

    /**
     * Any code other than USD or PHP takes the last branch.
     */
    public String getCurrencySymbol() {
        if (getCode() == CurrencyType.USD.getCode()) {
            return "$";
        } else if (getCode() == CurrencyType.PHP.getCode()) {
            return "\u20b1";
        } else {
            return "\u17db";
        }
    }

    /**
     * Follows the same branch order as getCurrencySymbol, so the drawable and the text symbol
     * always describe the same currency.
     */
    public int getCurrencySymbolResId() {
        if (getCode() == CurrencyType.USD.getCode()) {
            return R.drawable.ic_currency_dollar;
        } else if (getCode() == CurrencyType.PHP.getCode()) {
            return R.drawable.ic_currency_php;
        } else {
            return R.drawable.ic_currency_riel;
        }
    }

    /**
     * Riel puts its symbol after the number with no space, while USD and PHP put a leading space
     * and the symbol before it; for example, "100" becomes "100" plus the Riel symbol, or " $100".
     */
    public String formatWithSymbol(String targetString) {
        String formattedString = targetString + getCurrencySymbol();
        if(getCode() == CurrencyType.USD.getCode()) {
            formattedString = " " + getCurrencySymbol() + targetString;
        } else if(getCode() == CurrencyType.PHP.getCode()) {
            formattedString = " " + getCurrencySymbol() + targetString;
        }
        return formattedString;
    }

    /**
     * Every pair not listed returns 1.0: a currency paired with itself, and any unknown from-code
     * or to-code. An unrecognised code therefore converts an amount unchanged.
     */
    public static double getExchangeRate(int fromCurrency, int toCurrency) {
        switch (fromCurrency){
            case Constants.CODE_RIEL:
                switch (toCurrency){
                    case Constants.CODE_USD:
                        return XRATE_RIEL_USD;
                    case Constants.CODE_PHP:
                        return XRATE_RIEL_PHP;
                    default:
                        return XRATE_RIEL_RIEL;
                }
            case Constants.CODE_USD:
                switch (toCurrency){
                    case Constants.CODE_RIEL:
                        return XRATE_USD_RIEL;
                    case Constants.CODE_PHP:
                        return XRATE_USD_PHP;
                    default:
                        return 1.0;
                }
            case Constants.CODE_PHP:
                switch (toCurrency){
                    case Constants.CODE_RIEL:
                        return XRATE_PHP_RIEL;
                    case Constants.CODE_USD:
                        return XRATE_PHP_USD;
                    default:
                        return XRATE_PHP_PHP;
                }
            default:
                return 1.0;
        }

    }

}
