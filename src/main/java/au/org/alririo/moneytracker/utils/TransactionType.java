/*
 * Lists the three transaction kinds, each with a display name, an abbreviation, a sign multiplier,
 * a sign string for display and an integer code, and looks up a kind from its name or its code.
 */
package au.org.alririo.moneytracker.utils;

public enum TransactionType {

    DEBIT ("Debit", "Dr", -1, "-", 0),     // Code should start with 0 in the ascending order
    CREDIT ("Credit", "Cr", 1, "+", 1),
    SUMMARY ("Summary", "Summary", 1, "", 2);


    private int mCode;

    private int mModifier;

    private String mDispModifier;

    private String mName;

    private String mAbbr;


    TransactionType(String name, String abbr, int modifier, String dispModifier, int code) {
        mName = name;
        mModifier = modifier;
        mDispModifier = dispModifier;
        mCode = code;
        mAbbr = abbr;
    }

    public String getName() {
        return mName;
    }
    public String getAbbr() { return mAbbr; }
    public int getCode() { return mCode; }
    public int getModifier() { return mModifier; }
    public String getDisplayModifier() { return mDispModifier; }


    /**
     * Matching ignores case but does not trim the argument, so "credit" gives CREDIT while "
     * credit" or an unknown name gives null.
     */
    public static TransactionType getTransactionType(String name) {
        if (TransactionType.DEBIT.getName().toLowerCase().trim().equalsIgnoreCase(name)) { return TransactionType.DEBIT; }
        else if (TransactionType.CREDIT.getName().toLowerCase().trim().equalsIgnoreCase(name)) { return TransactionType.CREDIT; }
        else if (TransactionType.SUMMARY.getName().toLowerCase().trim().equalsIgnoreCase(name)) { return TransactionType.SUMMARY; }
        return null;
    }

    /**
     * Codes 0, 1 and 2 map to DEBIT, CREDIT and SUMMARY; any other code gives null.
     */
    public static TransactionType getTransactionType(int code) {
        switch(code) {
            case 0: return DEBIT;
            case 1: return CREDIT;
            case 2: return SUMMARY;
        }
        return null;
    }

}
