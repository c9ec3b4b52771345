/*
 * Lists the user flows, each with a numeric code and the string resource for a single button's
 * label, or -1 when the flow has no single button. getFlowType turns a stored code back into a
 * constant through the Constants values. getUserFlowTypeDesc builds a screen name by appending a
 * per-flow suffix to "ENTER_AMOUNT".
 */
package au.org.alririo.moneytracker.utils;

import android.content.Context;

import au.org.alririo.moneytracker.R;

public enum UserFlowType {
    /**
     * Codes do not follow declaration order, so ordinal() cannot stand in for getCode().
     */
    CASH_CREDIT (1, -1),

    UPDATE_COH (2, R.string.text_update),

    PART_PAY_OWE (4, R.string.text_next),
    FULL_PAY_OWE (10, R.string.text_next),
    PART_PAY_OWED (5, R.string.text_next),
    FULL_PAY_OWED (11, R.string.text_next),

    EDIT_CREDIT_AMOUNT (3, R.string.text_next),
    SEE_MONEY_LEFT (6, R.string.text_see_money_left),
    SOMEONE_PAID_ME (8, R.string.text_next),
    SOMEONE_I_PAID (9, R.string.text_next),

    EDIT_COH (12, R.string.text_done),
    CREDIT_ONLY (7, R.string.text_next);

    private int mCode;
    /**
     * Holds a string resource id, or -1 when the flow has no single-button label.
     */
    private int mBtnSingleLabel;

    UserFlowType(int code, int singleBtnLabel) {
        mCode = code;
        mBtnSingleLabel = singleBtnLabel;
    }

    public int getCode() { return mCode; }
    /**
     * Only meaningful when isSingleButton() is true, because CASH_CREDIT holds -1, which is not a
     * resource id.
     */
    public String getSingleButtonLabel(Context context) {
        return context.getString(mBtnSingleLabel);
    }

    /**
     * Of the declared labels, only CASH_CREDIT's -1 makes this false.
     */
    public boolean isSingleButton() { return this.mBtnSingleLabel >= 0; }

    /**
     * Returns null for any code not matched by a case, so callers must check the result.
     */
    public static UserFlowType getFlowType(int code) {
        switch(code) {
            case Constants.FLOW_TYPE_CASH_CREDIT: return CASH_CREDIT;
            case Constants.FLOW_TYPE_UPDATE_COH: return UPDATE_COH;
            case Constants.FLOW_TYPE_EDIT_CREDIT_AMOUNT: return EDIT_CREDIT_AMOUNT;
            case Constants.FLOW_TYPE_PART_PAY_OWE: return PART_PAY_OWE;
            case Constants.FLOW_TYPE_PART_PAY_OWED: return PART_PAY_OWED;
            case Constants.FLOW_TYPE_SEE_MONEY_LEFT: return SEE_MONEY_LEFT;
            case Constants.FLOW_TYPE_CREDIT_ONLY: return CREDIT_ONLY;
            case Constants.FLOW_TYPE_SOMEONE_PAID_ME: return SOMEONE_PAID_ME;
            case Constants.FLOW_TYPE_SOMEONE_I_PAID: return SOMEONE_I_PAID;
            case Constants.FLOW_TYPE_FULL_PAY_OWE: return FULL_PAY_OWE;
            case Constants.FLOW_TYPE_FULL_PAY_OWED: return FULL_PAY_OWED;
            case Constants.FLOW_TYPE_EDIT_COH: return EDIT_COH;
        }
        return null;
    }

    public static String getUserFlowTypeDesc(UserFlowType flowType) {
        String uftDesc = "ENTER_AMOUNT";
        // Switching on a null flowType throws NullPointerException. Each constant has its own
        // case, so the "_SCREEN" default is reached only by a constant added without one. For
        // example, SEE_MONEY_LEFT gives "ENTER_AMOUNT_SEE_MONEY_LEFT".
        switch (flowType) {
            case CASH_CREDIT: {
                uftDesc += "_CASH_OR_CREDIT";
                break;
            }
            case UPDATE_COH : {
                uftDesc += "_UPDATE_COH";
                break;
            }
            case PART_PAY_OWE: {
                uftDesc += "_I_OWE_PART_PAY";
                break;
            }
            case FULL_PAY_OWE: {
                uftDesc += "_I_OWE_FULL_PAY";
                break;
            }
            case PART_PAY_OWED: {
                uftDesc += "_I_AM_OWED_PART_PAY";
                break;
            }
            case FULL_PAY_OWED: {
                uftDesc += "_I_AM_OWED_FULL_PAY";
                break;
            }
            case EDIT_CREDIT_AMOUNT: {
                uftDesc += "_EDIT_CREDIT";
                break;
            }
            case SEE_MONEY_LEFT: {
                uftDesc += "_SEE_MONEY_LEFT";
                break;
            }
            case SOMEONE_PAID_ME: {
                uftDesc += "_SOMEONE_PAID_ME";
                break;
            }
            case SOMEONE_I_PAID: {
                uftDesc += "_SOMEONE_I_PAID";
                break;
            }
            case EDIT_COH: {
                uftDesc += "_EDIT_COH";
                break;
            }
            case CREDIT_ONLY: {
                uftDesc += "_CREDIT_ONLY";
                break;
            }
            default: {
                uftDesc += "_SCREEN";
                break;
            }
        }
        return uftDesc;
    }
}
