/*
 * Holds the app's shared constant values as static fields of one class, with no methods. Category
 * identifiers are strings used for matching and storage, and most have a matching string resource
 * ID, suffixed DISP_ID, for the text shown. Other groups cover analytics event and parameter
 * names, mode and flow numbers, key strings, date and money format patterns, and activity request
 * and result codes. The tag arrays at the end repeat category ID literals rather than referencing
 * the constants, so the two must be kept in step by hand.
 */
package au.org.alririo.moneytracker.utils;

import au.org.alririo.moneytracker.R;

/**
 * Every member is static, so callers read values as Constants.NAME without creating an instance.
 */
public class Constants {

    // ================= UI ==================
    public static final String APP_UI_ADVANCED = "advanced";
    public static final String APP_UI_LEDGER   = "ledger";

    /**
     * Event names are upper-case strings that mostly repeat the constant's suffix, so a logged
     * event reads the same as the field that produced it.
     */
    public static final String ANALYTICS_EVENT_SAVINGS               = "SAVINGS";
    public static final String ANALYTICS_EVENT_INCOME                = "INCOME";
    public static final String ANALYTICS_EVENT_EXPENSE               = "EXPENSE";
    public static final String ANALYTICS_EVENT_DELETE_CREDIT_RECORD  = "DELETE_CREDIT_RECORD";
    public static final String ANALYTICS_EVENT_CREDIT_PAID_OFF       = "CREDIT_PAID_OFF";
    public static final String ANALYTICS_EVENT_CREDIT_PARTIAL_PAYMENT= "CREDIT_PARTIAL_PAYMENT";
    public static final String ANALYTICS_EVENT_I_OWE                 = "I_OWE";
    public static final String ANALYTICS_EVENT_I_AM_OWED             = "I_AM_OWED";
    public static final String ANALYTICS_EVENT_VIEW_HISTORY          = "VIEW_HISTORY";
    public static final String ANALYTICS_EVENT_VIEW_PREVIOUS_DAY_HISTORY = "VIEW_PREVIOUS_DAY_HISTORY";
    public static final String ANALYTICS_EVENT_SEE_MONEY_LEFT        = "SEE_MONEY_LEFT";
    public static final String ANALYTICS_EVENT_USER_PROVINCE         = "USER_PROVINCE";
    public static final String ANALYTICS_EVENT_USER_GENDER           = "USER_GENDER";
    public static final String ANALYTICS_EVENT_USER_DOB              = "USER_DOB";

    /**
     * Unlike the upper-case events and keys around them, these two values are capitalised words.
     */
    public static final String ANALYTICS_VAL_SUMMARY_MANUAL          = "Manual";
    public static final String ANALYTICS_VAL_SUMMARY_AUTO            = "Automatic";

    /**
     * The value "USER_ID" does not repeat the constant's suffix, so searches of logged data should
     * use the string rather than the field name.
     */
    public static final String ANALYTICS_KEY_UID                     = "USER_ID";
    public static final String ANALYTICS_KEY_PROVINCE                = "PROVINCE";
    public static final String ANALYTICS_KEY_GENDER                  = "GENDER";
    public static final String ANALYTICS_KEY_DOB                     = "DOB";
    public static final String ANALYTICS_KEY_MONEY_LEFT              = "MONEY_LEFT";
    public static final String ANALYTICS_KEY_SUMMARY_TYPE            = "SUMMARY_TYPE";
    public static final String ANALYTICS_KEY_SUMMARY_DIFF            = "SUMMARY_DIFF";
    /**
     * These two are event names, despite sitting among the parameter keys.
     */
    public static final String ANALYTICS_EVENT_SIGNUP_FACEBOOK      = "SIGNUP_FACEBOOK";
    public static final String ANALYTICS_EVENT_SIGNUP_PHONE         = "SIGNUP_PHONE";

    public static final String ANALYTICS_KEY_AMOUNT                  = "AMOUNT";

    /**
     * The stored string "restrict_basic" does not use the word "ledger" that the constant name
     * carries. APP_MODE_DEFAULT is an ApplicationMode enum value rather than one of these strings,
     * so comparisons against it work with the enum.
     */
    public static final String APP_MODE_RESTRICT_LEDGER  = "restrict_basic";
    public static final String APP_MODE_NORMAL           = "normal";
    public static final ApplicationMode APP_MODE_DEFAULT = ApplicationMode.RESTRICT_TO_LEDGER_MODE;

    /**
     * Each DISP_ID is an Android string resource ID, an int resolved to text through
     * Resources.getString or TextView.setText, not the text itself. Most pair with a
     * CAT_TYPE_..._ID string further down, which is what gets compared.
     */
    public static final int CAT_TYPE_CASH_SAVINGS_DISP_ID = R.string.text_cash_savings;
    public static final int CAT_TYPE_SAVINGS_DISP_ID      = R.string.text_savings;
    public static final int CAT_TYPE_SAVINGS_OUT_DISP_ID      = R.string.text_savings_out;
    public static final int CAT_TYPE_TONG_TIN_DISP_ID      = R.string.text_tong_tin;
    public static final int CAT_TYPE_TONG_TIN_OUT_DISP_ID      = R.string.text_tong_tin_out;

    public static final int CAT_TYPE_ITEM_STOCK_DISP_ID   = R.string.text_work_itemstock;
    public static final int CAT_TYPE_TRANSPORT_DISP_ID    = R.string.text_transport;
    public static final int CAT_TYPE_MACHINERY_DISP_ID    = R.string.text_machineryequipment;
    /**
     * The BRK_ID fields point to a second string resource for the same category, separate from its
     * DISP_ID. Repair below and phone near the currency codes follow the same pairing.
     */
    public static final int CAT_TYPE_MACHINERY_DISP_BRK_ID    = R.string.text_machineryequipment_category;
    public static final int CAT_TYPE_REPAIR_DISP_ID       = R.string.text_work_repair;
    public static final int CAT_TYPE_REPAIR_DISP_BRK_ID       = R.string.text_work_repair_category;
    /**
     * Several display IDs share one resource. text_business backs BUSINESS, WORK_OUT and WORK, and
     * text_household backs FAMILY, FAMILY_OUT and HOUSEHOLD, so mapping a resource ID back to a
     * single category is ambiguous.
     */
    public static final int CAT_TYPE_BUSINESS_DISP_ID     = R.string.text_business;
    public static final int CAT_TYPE_GIFT_DISP_ID         = R.string.text_gift_2;
    public static final int CAT_TYPE_FAMILY_DISP_ID       = R.string.text_household;
    public static final int CAT_TYPE_FAMILY_BILL_DISP_ID  = R.string.family_bill;
    public static final int CAT_TYPE_BILL_FEES_DISP_ID    = R.string.text_bills_fees;
    public static final int CAT_TYPE_FAMILY_PHONE_DISP_ID    =  R.string.text_family_phoneinternet;
    public static final int CAT_TYPE_FAMILY_FOODDRINK_DISP_ID    =  R.string.text_family_fooddrink;
    public static final int CAT_TYPE_FAMILY_HOUSE_DISP_ID    = R.string.text_family_house_items;
    public static final int CAT_TYPE_FAMILY_CLOTHES_DISP_ID    = R.string.text_family_clothes;
    public static final int CAT_TYPE_FAMILY_HEALTHMEDS_DISP_ID    = R.string.text_family_healthmeds;
    public static final int CAT_TYPE_FAMILY_EDUCATION_DISP_ID    =  R.string.text_family_education;
    public static final int CAT_TYPE_FAMILY_TRANSPORT_DISP_ID    =  R.string.text_family_transport;
    public static final int CAT_TYPE_FAMILY_INSURANCE_DISP_ID    =  R.string.text_family_insurance;
    public static final int CAT_TYPE_FAMILY_GIFT_DISP_ID    =  R.string.text_family_gift;
    public static final int CAT_TYPE_FAMILY_GIFT_CASH_DISP_ID    =  R.string.text_family_giftcash;
    public static final int CAT_TYPE_FAMILY_CELEBRATION_DISP_ID    =  R.string.text_family_celebrations;
    public static final int CAT_TYPE_FAMILY_HOME_IMPROV_DISP_ID    =  R.string.text_family_house_improv;
    public static final int CAT_TYPE_FAMILY_PAY_LOAN_OUT_DISP_ID    = R.string.text_pay_loan;
    public static final int CAT_TYPE_FAMILY_PAY_BORROWINGS_OUT_DISP_ID    = R.string.text_pay_borrowings;
    public static final int CAT_TYPE_FAMILY_LOAN_FAMILY_OUT_DISP_ID    = R.string.text_loan_family_fiends;
    public static final int CAT_TYPE_FAMILY_BORROW_DISP_ID = R.string.text_borrowings;
    public static final int CAT_TYPE_FAMILY_SHOPPING_DISP_ID    =  R.string.text_family_personal_shop;
    public static final int CAT_TYPE_FAMILY_CHURCH_OUT_DISP_ID    =  R.string.text_church;
    public static final int CAT_TYPE_FAMILY_OTHER_DISP_ID = R.string.text_family_other;
    public static final int CAT_TYPE_OTHER_DISP_ID = R.string.text_other;
    public static final int CAT_TYPE_LOAN_DISP_ID         = R.string.text_loan ;
    public static final int CAT_TYPE_LOAN_OUT_DISP_ID     = R.string.text_loan_out ;
    public static final int CAT_TYPE_WORK_PAY_LOAN_PRINCIPAL_OUT_DISP_ID     = R.string.text_pay_principal;
    public static final int CAT_TYPE_WORK_PAY_LOAN_INTEREST_OUT_DISP_ID     = R.string.text_pay_interest;
    public static final int CAT_TYPE_WORK_LOAN_FAMILY_OUT_DISP_ID     = R.string.text_loan_family;
    public static final int CAT_TYPE_WORK_OWN_CAPITAL_DISP_ID     = R.string.text_own_capital;
    public static final int CAT_TYPE_WORK_LOAN_PROCEEDS_DISP_ID     = R.string.text_loan_proceeds;
    public static final int CAT_TYPE_WORK_CONTRIBUTION_OUT_DISP_ID    = R.string.text_contribution;
    public static final int CAT_TYPE_WORK_PAY_MYSELF_OUT_DISP_ID    = R.string.text_pay_myself;
    public static final int CAT_TYPE_WORK_SALES_DISP_ID    = R.string.text_sales;
    /**
     * This field and CAT_TYPE_WORK_DISP_ID use the same resource as CAT_TYPE_BUSINESS_DISP_ID, so
     * work money in and out shows one label.
     */
    public static final int CAT_TYPE_WORK_OUT_DISP_ID     = R.string.text_business;
    public static final int CAT_TYPE_WORK_PAYWORKER_DISP_ID     = R.string.text_work_payworker;
    public static final int CAT_TYPE_WORK_DISP_ID     = R.string.text_business;
    public static final int CAT_TYPE_WORK_TRANSPORTATION_OUT_DISP_ID      = R.string.text_transportation;
    /**
     * Same resource as CAT_TYPE_ITEM_STOCK_DISP_ID.
     */
    public static final int CAT_TYPE_WORK_ITEM_DISP_ID     = R.string.text_work_itemstock;
    public static final int CAT_TYPE_WORK_BILL_DISP_ID     = R.string.text_work_bill;
    /**
     * Both loan credit directions use txt_loan, just as both use the single ID string
     * "loan_credit" further down.
     */
    public static final int CAT_TYPE_LOAN_CREDIT_IN_DISP_ID = R.string.txt_loan;
    public static final int CAT_TYPE_LOAN_CREDIT_OUT_DISP_ID     = R.string.txt_loan;
    public static final int CAT_TYPE_LOANS_DISP_ID         = R.string.txt_loans ;
    public static final int CAT_TYPE_PAID_BY_DISP_ID     = R.string.text_paid_by ;
    public static final int CAT_TYPE_PAID_TO_DISP_ID     = R.string.text_paid_to ;
    /**
     * Same resource as CAT_TYPE_OTHER_DISP_ID. The two IDs also share the value "other".
     */
    public static final int CAT_TYPE_OTHER_OUT_DISP_ID     = R.string.text_other ;
    public static final int CAT_TYPE_SAVINGS_WITHDRAW_MFI_DISP_ID     = R.string.text_mfi_withdraw ;

    public static final int CAT_TYPE_SAVINGS_DEPOSIT_MFI_OUT_DISP_ID     = R.string.text_mfi_deposit ;
    public static final int CAT_TYPE_SAVINGS_WITHDRAW_BANK_DISP_ID     = R.string.text_bank_withdraw ;
    public static final int CAT_TYPE_SAVINGS_DEPOSIT_BANK_OUT_DISP_ID     = R.string.text_bank_deposit ;
    public static final int CAT_TYPE_SAVINGS_WITHDRAW_ALKANSIYA_DISP_ID     = R.string.text_alkansiya_withdraw ;
    public static final int CAT_TYPE_SAVINGS_DEPOSIT_ALKANSIYA_OUT_DISP_ID     = R.string.text_alkansiya_deposit ;

    public static final int CAT_TYPE_FAMILY_SALARY_DISP_ID     = R.string.text_salaries ;
    public static final int CAT_TYPE_LOAN_RECEIVED_MFI_DISP_ID     = R.string.text_loan_received_mfi ;
    public static final int CAT_TYPE_LOAN_RECEIVED_FAMILY_DISP_ID     = R.string.text_loan_received_family ;
    public static final int CAT_TYPE_LOAN_RECEIVED_OTHER_DISP_ID     = R.string.text_loan_received_others ;
    public static final int CAT_TYPE_LOAN_REPAYMENT_MFI_OUT_DISP_ID     = R.string.text_loan_repayment_mfi ;
    public static final int CAT_TYPE_LOAN_REPAYMENT_FAMILY_OUT_DISP_ID     = R.string.text_loan_repayment_family ;
    public static final int CAT_TYPE_LOAN_REPAYMENT_OTHER_OUT_DISP_ID     = R.string.text_loan_repayment_others ;
    public static final int CAT_TYPE_PAY_WORKER_DISP_ID     = R.string.text_pay_my_worker ;

    public static final int CAT_TYPE_LOAN_RECEIVED_DISP_ID     = R.string.text_loan_received ;
    public static final int CAT_TYPE_PAYSOMEONE_OUT_DISP_ID     = R.string.text_paysomeone_out_back ;
    public static final int CAT_TYPE_SOMEONE_OWED_ME_DISP_ID     = R.string.text_someone_owed_me ;
    /**
     * The constant says OWES, but its resource is text_someone_paid_me and its ID string below is
     * "paid_me".
     */
    public static final int CAT_TYPE_SOMEONE_OWES_ME_DISP_ID     = R.string.text_someone_paid_me ;

    public static final int CAT_TYPE_PAYSOMEONE_DISP_ID     = R.string.text_paysomeone_back ;

    /**
     * Flow types run from 1 to 12 with no gaps or repeats. 0, the default of an unset int field,
     * matches none of them, so any value outside 1–12 falls to a switch's default branch.
     */
    public static final int FLOW_TYPE_CASH_CREDIT          = 1;
    public static final int FLOW_TYPE_UPDATE_COH           = 2;
    public static final int FLOW_TYPE_EDIT_CREDIT_AMOUNT   = 3;
    public static final int FLOW_TYPE_PART_PAY_OWE         = 4;
    public static final int FLOW_TYPE_PART_PAY_OWED        = 5;
    public static final int FLOW_TYPE_SEE_MONEY_LEFT       = 6;
    public static final int FLOW_TYPE_CREDIT_ONLY          = 7;
    public static final int FLOW_TYPE_SOMEONE_PAID_ME      = 8;
    public static final int FLOW_TYPE_SOMEONE_I_PAID       = 9;
    public static final int FLOW_TYPE_FULL_PAY_OWE         = 10;
    public static final int FLOW_TYPE_FULL_PAY_OWED        = 11;
    public static final int FLOW_TYPE_EDIT_COH             = 12;


    /**
     * These are lookup keys, so the string value is what matters. Changing a value leaves anything
     * already kept under the old string unreachable through the new one.
     */
    public static String FLD_ONBOARD_DONE          = "onboardcomplete";
    public static String FLD_USER                  = "username";
    public static String FLD_COUNTRY_SELECTED      = "countrySelected";
    public static final String FLD_NOTIFICATIONS_OFF     = "turnOffNotifications";
    public static final String FLD_NOTIFICATIONS_ALT_TXT = "useAltNotificationTxt";
    public static final String FLD_DEFAULT_CURRENCY = "defaultcurrency";
    public static final String FLD_DEFAULT_LANGUAGE = "defaultLanguage";
    public static final String FLD_DISABLE_DIALOG_UPDATE_CASH = "dontask_update_cash";

    /**
     * Token keys. The expiry is kept under the separate key "expires", not alongside the token
     * string.
     */
    public static final String FLD_TOKEN           = "idtoken";
    public static final String FLD_REFRESH_TOKEN   = "refreshtoken";
    public static final String FLD_TOKEN_EXP       = "expires";

    /**
     * Same string as the single entry of TAG_ALL at the end of the class.
     */
    public static final String FILTER_ALL_RECORDS = "all";

    /**
     * Payment types are identified by string resource IDs, not by stored strings.
     */
    public static final int PAYMENT_TYPE_CASH_ID   = R.string.text_cash;
    public static final int PAYMENT_TYPE_CREDIT_ID = R.string.text_credit;

    /**
     * Currency codes 1 to 3 are distinct, and 0 matches none of them.
     */
    public static final int CODE_RIEL = 1;
    public static final int CODE_USD = 2;
    public static final int CODE_PHP = 3;

    public static final int CAT_TYPE_PHONE_DISP_BRK_ID = R.string.text_phoneinternet_category;
    public static final int CAT_TYPE_PHONE_DISP_ID = R.string.text_phoneinternet;

    /**
     * SHORTNAME fields are string resources, while CURRENCY_*_ID fields are drawable resources, so
     * the two cannot be swapped in setText or setImageResource calls. The dollar drawable pairs
     * with the USD short name.
     */
    public static final int CURRENCY_PHP_SHORTNAME_ID = R.string.text_php;
    public static final int CURRENCY_USD_SHORTNAME_ID = R.string.text_usd;
    public static final int CURRENCY_RIEL_SHORTNAME_ID = R.string.text_khr;
    public static final int CURRENCY_PHP_ID = R.drawable.ic_currency_php;
    public static final int CURRENCY_RIEL_ID = R.drawable.ic_currency_riel;
    public static final int CURRENCY_DOLLAR_ID = R.drawable.ic_currency_dollar;

    /**
     * String resource IDs for the labels of the KPAD buttons.
     */
    public static final int KPAD_BTN_NEXT_LABEL_ID        = R.string.text_next;
    public static final int KPAD_BTN_DONE_LABEL_ID        = R.string.text_done;
    public static final int KPAD_BTN_SML_LABEL_ID         = R.string.text_see_money_left;
    public static final int KPAD_BTN_UPDATE_COH_LABEL_ID  = R.string.text_update;

    /**
     * DEC_SEP is always a literal ".". The '.' inside the DecimalFormat patterns below is replaced
     * by the locale's decimal separator, so text joined with DEC_SEP can differ from formatted
     * output in locales that use a comma.
     */
    public static final String DEC_SEP = ".";
    public static final String PRIVACY_POLICY = "https://charity.example/privacy-policy-mmt";

    //tags used to attach the fragments
    public static String FRAG_ID_CREDIT = "fragcredit";
    public static String FRAG_ID_DAILY_MONEY = "fragdailymoney";
    public static String FRAG_ID_HISTORY = "fraghistory";

    public static final int PAGING_COUNT_DEFAULT = 20;
    public static final int THRESHOLD_NUMBER_LENGTH = 10;

    // FORMATS =======================================
    public static final String DATETIME_FMT_REVERSE = "yyyyMMdd'T'HHmmssZ";

    /**
     * In these SimpleDateFormat patterns, MMM is the short month name and MMMM the full one, while
     * EEE and EEEE are the short and full day names. These names come from the formatter's locale.
     */
    public static final String DATE_FMT_DMY = "dd MMM yyyy";
    public static final String DATE_FMT_EXPORT = "dd/MM/yyyy";
    /**
     * Begins with a literal underscore, giving underscore, short month name, underscore,
     * four-digit year, ready to append to a base file name.
     */
    public static final String DATE_FMT_EXPORT_FILE_NAME = "_MMM_yyyy";
    /**
     * 12-hour time with no leading zero and the AM/PM marker attached, for example "3:05PM" in an
     * English locale.
     */
    public static final String TIME_FMT = "h:mma";
    public static final String DATE_FMT_DAY_GROUP = "EEEE d MMMM";
    /**
     * The quoted comma is a literal, placing a comma between the day name and the date.
     */
    public static final String DATE_FMT_CREDIT_LIST = "EEEE',' dd MMMM";
    public static final String DATE_FMT_DAY_MONTH = "dd MMMM";
    /**
     * Uses HH, 24-hour time with seconds, unlike the h:mma used by TIME_FMT and DATE_FMT_HISTORY.
     */
    public static final String DATE_FMT_LONG = "EEEE dd MMMM HH:mm:ss";
    public static final String DATE_FMT_DEFAULT = "EEEE dd MMMM";
    public static final String DATE_FMT_DEFAULT_SHORT = "EEE d MMM";
    public static final String DATE_FMT_HISTORY = "EEE dd MMM h:mma";
    /**
     * SimpleDateFormat passes non-letter characters through, so the embedded newline puts the day
     * name and the date on two lines. DATE_FMT_HISTORY_MONTH splits month and year the same way.
     */
    public static final String DATE_FMT_HISTORY_DAY = "EEEE\nd MMMM";
    public static final String DATE_FMT_HISTORY_MONTH = "MMMM\nyyyy";
    public static final String DATE_FMT_HISTORY_SUMMARY_AUTO = "EEE dd MMM";
    /**
     * Uses d rather than dd, so days below 10 have no leading zero.
     */
    public static final String DATE_DOB = "d MMM yyyy";
    public static final String DATE_DOB_YEAR = "yyyy";


    // SELECTED CASH PROPERTIES
    public static final String PROP_DATE = "date";
    public static final String PROP_TRANS_TYPE = "transtype";
    public static final String PROP_CAT = "cat";
    public static final String PROP_SUBCAT = "subcat";
    public static final String PROP_PERSON_ID = "personid";
    public static final String PROP_PAY_TYPE = "paytype";
    public static final String PROP_NOTE = "note";
    public static final String PROP_MODE = "mode";
    public static final String PROP_RIEL_RATE = "rielrate";
    public static final String PROP_RIEL_AMOUNT = "rielamount";
    public static final String PROP_DISP_AMOUNT = "dispamount";
    public static final String PROP_ADJUSTMENT = "adjustment";
    public static final String PROP_CURRENCY = "currency";


    /**
     * No fraction digits. DecimalFormat takes its grouping size from the last group, which is 3,
     * so 1234567.6 formats as "1,234,568" under the default HALF_EVEN rounding.
     */
    public static final String RIEL_PATTERN    = "##,###,##0";
    /**
     * Up to four decimals with none forced: 12 gives "12" and 12.5 gives "12.5".
     */
    public static final String USD_PATTERN     = "##,###,##0.####";
    public static final String USD_PATTERN_SINGLE_DEC     = "##,###,##0.0###";
    /**
     * At least two and up to four decimals: 12.5 gives "12.50" and 12.12346 gives "12.1235".
     */
    public static final String USD_PATTERN_DOUBLE_DEC     = "##,###,##0.00##";
    public static final String USD_PATTERN_TRIPLE_DEC     = "##,###,##0.000#";
    /**
     * Exactly two decimals: 12 gives "12.00" and 12.346 gives "12.35".
     */
    public static final String USD_PATTERN_CENTS_DEC      = "##,###,##0.00";

    /**
     * The PHP patterns are the same strings as the USD ones, so both currencies format alike. They
     * are separate fields, though, so editing one set leaves the other unchanged.
     */
    public static final String PHP_PATTERN            = "##,###,##0.####";
    public static final String PHP_PATTERN_SINGLE_DEC = "##,###,##0.0###";
    public static final String PHP_PATTERN_DOUBLE_DEC = "##,###,##0.00##";
    public static final String PHP_PATTERN_TRIPLE_DEC = "##,###,##0.000#";
    public static final String PHP_PATTERN_CENTS_DEC  = "##,###,##0.00";

    /**
     * Debit and credit have two-letter abbreviations, but the summary abbreviation is the full
     * word.
     */
    public static final String TYPE_DEBIT  = "Debit";
    public static final String TYPE_DEBIT_ABBR  = "Dr";
    public static final String TYPE_CREDIT = "Credit";
    public static final String TYPE_CREDIT_ABBR = "Cr";
    public static final String TYPE_SUMMARY = "Summary";
    public static final String TYPE_SUMMARY_ABBR = "Summary";

    /**
     * These strings match Android's screen density qualifier names.
     */
    public static final String DPI_LDPI = "ldpi";
    public static final String DPI_MDPI = "mdpi";
    public static final String DPI_TVDPI = "tvdpi";
    public static final String DPI_HDPI = "hdpi";
    public static final String DPI_XHDPI = "xhdpi";
    public static final String DPI_XXHDPI = "xxhdpi";
    public static final String DPI_XXXHDPI = "xxxhdpi";
    public static final int STUB_IMAGE_CASH_SIZE = 120;
    public static final int STUB_IMAGE_CREDIT_SIZE = 75;

    // ERRORS
    public static final String ERROR_NO_INTERNET = "noInternet";
    public static final String ERROR_SERVER = "serverError";
    public static final String ERROR_INVALID_PHONE_NO = "invalidPhoneNo";

    // Result codes returned from an activity
    public static final int ACTIVITY_RESULT_CREDIT_REC_ABORTED = 499;
    public static final int ACTIVITY_RESULT_CREDIT_REC_SKIPPED = 498;

    public static final int ACTIVITY_RESULT_CHANGE_NAME_SUCCESS = 307;

    /**
     * 307 and 308 sit apart from this run, and 306 is declared further down among the activity
     * codes.
     */
    public static final int ACTIVITY_RESULT_RECORD_DELETED = 300;
    public static final int ACTIVITY_RESULT_LOGIN_SUCCESS = 301;
    public static final int ACTIVITY_RESULT_REGISTRATION_SUCCESS = 302;
    public static final int ACTIVITY_RESULT_INVALID_PHONE_NO = 303;
    public static final int ACTIVITY_RESULT_LOGOUT_SUCCESS = 304;
    public static final int ACTIVITY_RESULT_CHANGE_LANGUAGE = 305;
    public static final int ACTIVITY_RESULT_CHANGE_NAME_ABORT = 308;

    public static final int ACTIVITY_RESULT_CREDIT_REC_SELECTED = 400;

    /**
     * 201 belongs with the request codes 200–208 below, and each value in that range is used once.
     */
    public static final int ACTIVITY_CASH_RECORD_DETAILS = 201;

    // SHARED PREFERENCES =================================================
    public static final String PREF_NAME = "app_prefs";

    // ACTIVITIES =================================================
    public static final int ACTIVITY_WELCOME_SCREEN = 202;
    public static final int ACTIVITY_LOGIN_SCREEN = 203;
    public static final int ACTIVITY_VERIFY_CODE = 204;
    public static final int ACTIVITY_HOME_SCREEN = 205;
    public static final int ACTIVITY_UPDATE_PHONE_NO = 206;
    public static final int ACTIVITY_SUMMARY_DETAILS = 207;
    public static final int ACTIVITY_TODAY_HISTORY = 200;
    public static final int ACTIVITY_CHANGE_NAME = 208;

    /**
     * Fills the gap between 305 and 307 in the result codes above.
     */
    public static final int ACTIVITY_RESULT_UPDATE_PHONE_SUCCESS = 306;

    /**
     * Category ID strings are what get compared and stored. Each pairs with a DISP_ID resource
     * above for display.
     */
    public final static String CAT_TYPE_FAMILY_ID = "family";

    public final static String CAT_TYPE_BILL_FEES_ID = "bills_fees";
    public final static String CAT_TYPE_FAMILY_BILL_ID = "family_bill";
    public final static String CAT_TYPE_FAMILY_PHONE_ID = "family_phone";
    public final static String CAT_TYPE_FAMILY_FOODDRINK_ID = "family_food";
    public final static String CAT_TYPE_FAMILY_HOUSE_ID = "family_house_items";
    public final static String CAT_TYPE_FAMILY_CLOTHES_ID = "family_clothes";
    public final static String CAT_TYPE_FAMILY_HEALTHMEDS_ID = "family_health";
    public final static String CAT_TYPE_FAMILY_EDUCATION_ID = "family_education";
    public final static String CAT_TYPE_FAMILY_TRANSPORT_ID = "family_transport";
    public final static String CAT_TYPE_FAMILY_INSURANCE_ID = "family_insurance";
    public final static String CAT_TYPE_FAMILY_GIFT_ID = "family_gift";
    public final static String CAT_TYPE_FAMILY_GIFT_CASH_ID = "family_gift_cash";
    public final static String CAT_TYPE_FAMILY_CELEBRATION_ID = "family_celebration";
    public final static String CAT_TYPE_FAMILY_HOME_IMPROV_ID = "family_home_improv";
    public final static String CAT_TYPE_FAMILY_SHOPPING_ID = "family_shopping";
    public final static String CAT_TYPE_FAMILY_OTHER_ID = "family_other";
    public final static String CAT_TYPE_FAMILY_BORROW_ID = "family_borrow";
    public final static String CAT_TYPE_FAMILY_CHURCH_OUT_ID = "church";

    public final static String CAT_TYPE_FAMILY_OUT_ID = "family_or_me_out";
    public final static int CAT_TYPE_FAMILY_OUT_DISP_ID = R.string.text_household;

    public final static String CAT_TYPE_FAMILY_ALLOWANCE_ID = "family_allowance";
    public static final int CAT_TYPE_FAMILY_ALLOWANCE_DISP_ID = R.string.text_family_allowance;

    public final static String CAT_TYPE_OTHER_ID = "other";

    public final static String CAT_TYPE_CASH_SAVINGS_ID = "cash_savings";

    public final static String CAT_TYPE_HOUSEHOLD_ID = "household";
    public final static int CAT_TYPE_HOUSEHOLD_DISP_ID = R.string.text_household;
    public final static String CAT_TYPE_GIFT_ID = "gift";
    /**
     * Shares "gift" with CAT_TYPE_GIFT_ID, so an equality check cannot tell the two apart. OTHER
     * and OTHER_OUT ("other"), and LOAN_CREDIT_IN and OUT ("loan_credit"), behave the same way.
     */
    public final static String CAT_TYPE_GIFT_OUT_ID = "gift";
    public final static int CAT_TYPE_GIFT_OUT_DISP_ID = R.string.text_gift_2;

    public final static String CAT_TYPE_INSURANCE_ID = "insurance";
    public final static int CAT_TYPE_INSURANCE_DISP_ID = R.string.text_insurance;

    public final static String CAT_TYPE_LOAN_ID = "loan";

    public final static String CAT_TYPE_LOAN_OUT_ID = "loan_out";

    public final static String CAT_TYPE_WORK_OUT_ID = "work_out";

    public final static String CAT_TYPE_WORK_ID = "work";

    public final static String CAT_TYPE_BUSINESS_ID = "business";

    public final static String CAT_TYPE_WORK_BILL_ID = "work_bill";
    public final static String CAT_TYPE_WORK_ITEM_ID = "work_item";
    public final static String CAT_TYPE_ITEM_STOCK_ID = "itemstock";
    public final static String CAT_TYPE_MACHINERY_ID = "machinery";
    public final static String CAT_TYPE_REPAIR_ID = "repair";
    public final static String CAT_TYPE_WORK_TRANSPORTATION_OUT_ID = "transportation";
    public final static String CAT_TYPE_TRANSPORT_ID = "transport";
    public final static String CAT_TYPE_PAYSOMEONE_ID = "paysomeone";
    public final static String CAT_TYPE_PAYSOMEONE_OUT_ID = "paysomeone_out";
    public final static String CAT_TYPE_SAVINGS_ID = "savings";
    public final static String CAT_TYPE_SAVINGS_OUT_ID = "savings_out";
    public final static String CAT_TYPE_TONG_TIN_ID = "tongtin";
    public final static String CAT_TYPE_TONG_TIN_OUT_ID = "tongtin_out";
    public final static String CAT_TYPE_PHONE_ID = "phone";

    public final static String CAT_TYPE_PAY_WORKER_ID = "pay_my_worker";
    public final static String CAT_TYPE_LOANS_ID = "loans";

    public static final String CAT_TYPE_LOAN_CREDIT_IN_ID = "loan_credit";
    public static final String CAT_TYPE_LOAN_CREDIT_OUT_ID = "loan_credit";
    public static final String CAT_TYPE_LOAN_RECEIVED_ID = "loan_received";

    public static final String CAT_TYPE_PAID_BY_ID = "paid_by";
    public static final String CAT_TYPE_PAID_TO_ID = "paid_to";
    public static final String CAT_TYPE_OTHER_OUT_ID = "other";

    public static final String CAT_TYPE_FAMILY_PAY_LOAN_OUT_ID = "pay_loan";
    public static final String CAT_TYPE_FAMILY_PAY_BORROWINGS_OUT_ID = "pay_borrowings";
    public static final String CAT_TYPE_FAMILY_LOAN_FAMILY_OUT_ID = "loan_to_family_friends";

    public static final String CAT_TYPE_WORK_PAY_LOAN_PRINCIPAL_OUT_ID = "pay_loan_principal";
    public static final String CAT_TYPE_WORK_PAY_LOAN_INTEREST_OUT_ID = "pay_loan_interest";
    public static final String CAT_TYPE_WORK_LOAN_FAMILY_OUT_ID = "loan_family";
    public static final String CAT_TYPE_WORK_OWN_CAPITAL_ID = "own_capital";
    public static final String CAT_TYPE_WORK_LOAN_PROCEEDS_ID = "loan_proceeds";
    public static final String CAT_TYPE_WORK_CONTRIBUTION_OUT_ID = "contribution";
    public static final String CAT_TYPE_WORK_PAYWORKER_ID = "work_payworker";
    public static final String CAT_TYPE_WORK_PAY_MYSELF_OUT_ID = "pay_myself";
    public static final String CAT_TYPE_WORK_SALES_ID = "sales";

    public static final String CAT_TYPE_SAVINGS_WITHDRAW_MFI_ID = "withdraw_mfi";

    public static final String CAT_TYPE_SOMEONE_OWED_ME_ID = "owed_me";
    /**
     * The constant says OWES, but the value is "paid_me".
     */
    public static final String CAT_TYPE_SOMEONE_OWES_ME_ID = "paid_me";
    public static final String CAT_TYPE_SAVINGS_DEPOSIT_MFI_OUT_ID = "deposit_mfi";
    public static final String CAT_TYPE_SAVINGS_WITHDRAW_BANK_ID = "withdraw_bank";
    public static final String CAT_TYPE_SAVINGS_DEPOSIT_BANK_OUT_ID = "deposit_bank";
    /**
     * These values end in "piggy_bank" rather than the constant's wording, so searches should use
     * the value.
     */
    public static final String CAT_TYPE_SAVINGS_WITHDRAW_ALKANSIYA_ID = "withdraw_piggy_bank";
    public static final String CAT_TYPE_SAVINGS_DEPOSIT_ALKANSIYA_OUT_ID = "deposit_piggy_bank";

    public static final String CAT_TYPE_FAMILY_SALARY_ID = "family_salary";
    public static final String CAT_TYPE_LOAN_RECEIVED_MFI_ID = "loan_received_mfi";
    public static final String CAT_TYPE_LOAN_RECEIVED_FAMILY_ID = "loan_received_family";
    public static final String CAT_TYPE_LOAN_RECEIVED_OTHER_ID = "loan_received_other";
    public static final String CAT_TYPE_LOAN_REPAYMENT_MFI_OUT_ID = "repayment_mfi";
    public static final String CAT_TYPE_LOAN_REPAYMENT_FAMILY_OUT_ID = "repayment_family";
    public static final String CAT_TYPE_LOAN_REPAYMENT_OTHER_OUT_ID = "repayment_other";

    // Tags to filter cash transactions db table ================
    public static final String[] TAG_ALL = { "all" };
    /**
     * Matches CAT_TYPE_BUSINESS_ID, CAT_TYPE_WORK_ID and CAT_TYPE_WORK_OUT_ID.
     */
    public static final String[] TAG_BUSINESS = {"business", "work", "work_out"};
    /**
     * Matches CAT_TYPE_HOUSEHOLD_ID, CAT_TYPE_FAMILY_ID and CAT_TYPE_FAMILY_OUT_ID. Subcategory
     * values such as "family_food" are not listed.
     */
    public static final String[] TAG_HOUSEHOLD = {"household", "family", "family_or_me_out"};
    /**
     * Matches CAT_TYPE_SAVINGS_ID and CAT_TYPE_SAVINGS_OUT_ID.
     */
    public static final String[] TAG_SAVINGS = {"savings", "savings_out"};
    /**
     * Matches CAT_TYPE_LOAN_ID and CAT_TYPE_LOANS_ID. The last two entries correspond to
     * CAT_TYPE_LOAN_CREDIT_IN_ID and CAT_TYPE_LOAN_CREDIT_OUT_ID, which share one string.
     */
    public static final String[] TAG_LOANS = {"loan", "loans", "loan_credit", "loan_credit"};
}
