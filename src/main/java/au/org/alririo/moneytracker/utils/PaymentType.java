/*
 * Payment kinds with fixed int codes, which getPaymentType maps back to their constants.
 */
package au.org.alririo.moneytracker.utils;

public enum PaymentType {

    CASH (0),     // Code should start with 0 in the ascending order
    CREDIT (1);


    private int mCode;


    PaymentType(int code) {
        mCode = code;
    }

    public int getCode() { return mCode; }


    public static PaymentType getPaymentType(int code) {
        switch(code) {
            case 0: return CASH;
            case 1: return CREDIT;
        }
        // Any code other than 0 or 1 gives null.
        return null;
    }

}
