/*
 * Defines the fixed set of transaction categories, each bundling a lowercase name key, a numeric
 * code, four drawable resource ids (big, small, unpressed state and pressed state), a string
 * resource id for its label and two flags for cash and credit. Callers turn a stored code or name
 * key back into a constant through the two getCategory overloads, then ask that constant for its
 * localized label, its big icon or a StateListDrawable built from its state icons. Both lookups
 * are linear if/else chains that return the first matching constant or null, so their order
 * decides the result wherever keys repeat. getEnDisplayName gives a fixed English label chosen by
 * code, independent of the device locale.
 */
package au.org.alririo.moneytracker.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import au.org.alririo.moneytracker.R;

/**
 * <p/>
 * Immutable icon type
 */
public enum CategoryIcon {

    /**
     * Arguments run in the constructor's order: name key, code, big icon, small icon,
     * unpressed-state icon, pressed-state icon, label string, cash flag, credit flag. Each of the
     * constants coded 6000 to 6026 passes true for cash and false for credit, so isCreditEnabled
     * returns false for all of them.
     */
    WORK_SALES("sales", 6000,
            R.drawable.ic_sales_big, R.drawable.ic_sales_sml,
            R.drawable.ic_sales_up, R.drawable.ic_sales_down,
            R.string.text_sales, true, false),

    /**
     * Codes in this run go up by one per constant, from 6000 for WORK_SALES to 6026 for
     * FAMILY_LOAN_FAMILY_OUT. A new constant needs a code no other constant uses, or
     * getCategory(int) and getEnDisplayName would return the first one they test.
     */
    WORK_OWN_CAPITAL("own_capital", 6001,
            R.drawable.ic_owncapital_big, R.drawable.ic_owncapital_sml,
            R.drawable.ic_owncapital_up, R.drawable.ic_owncapital_down,
            R.string.text_own_capital, true, false),

    WORK_LOAN_PROCEEDS("loan_proceeds", 6002,
            R.drawable.ic_loanproceeds_big, R.drawable.ic_loanproceeds_sml,
            R.drawable.ic_loanproceeds_up, R.drawable.ic_loanproceeds_down,
            R.string.text_loan_proceeds, true, false),

    /**
     * FAMILY_SALARY reuses the paymyself drawables that WORK_PAY_MYSELF_OUT (6011) also uses, so
     * both show the same icons. They differ only in key, code (6003 vs 6011) and label, and
     * getEnDisplayName gives "Salaries" for this one and "Pay myself" for the other.
     */
    FAMILY_SALARY("family_salary", 6003,
            R.drawable.ic_paymyself_big, R.drawable.ic_paymyself_sml,
            R.drawable.ic_paymyself_up, R.drawable.ic_paymyself_down,
            R.string.text_salaries, true, false),

    FAMILY_BORROW("family_borrow", 6004,
            R.drawable.ic_borrowings_big, R.drawable.ic_borrowings_sml,
            R.drawable.ic_borrowings_up, R.drawable.ic_borrowings_down,
            R.string.text_borrowings, true, false),

    /**
     * The three SAVINGS_WITHDRAW constants (6005 to 6007) each have their own icon set and label,
     * and getEnDisplayName appends " - MFI", " - Bank" or the piggy bank suffix to "Withdrawn
     * savings" for them.
     */
    SAVINGS_WITHDRAW_MFI("withdraw_mfi", 6005,
            R.drawable.ic_ws_mfi_big, R.drawable.ic_ws_mfi_sml,
            R.drawable.ic_ws_mfi_up, R.drawable.ic_ws_mfi_down,
            R.string.text_mfi_withdraw, true, false),

    SAVINGS_WITHDRAW_BANK("withdraw_bank", 6006,
            R.drawable.ic_wf_bank_big, R.drawable.ic_wf_bank_sml,
            R.drawable.ic_wf_bank_up, R.drawable.ic_wf_bank_down,
            R.string.text_bank_withdraw, true, false),

    SAVINGS_WITHDRAW_ALKANSIYA("withdraw_piggy_bank", 6007,
            R.drawable.ic_wf_alkansiva_big, R.drawable.ic_wf_alkansiva_sml,
            R.drawable.ic_wf_alkansiva_up, R.drawable.ic_wf_alkansiva_down,
            R.string.text_alkansiya_withdraw, true, false),

    LOAN_RECEIVED_MFI("loan_received_mfi", 6008,
            R.drawable.ic_lr_mfi_big, R.drawable.ic_lr_mfi_sml,
            R.drawable.ic_lr_mfi_up, R.drawable.ic_lr_mfi_down,
            R.string.text_loan_received_mfi, true, false),

    /**
     * LOAN_RECEIVED_FAMILY shares the loanrepayment_familyfriends drawables with
     * LOAN_REPAYMENT_FAMILY_OUT (6024), so only the code, key and label tell the two apart.
     */
    LOAN_RECEIVED_FAMILY("loan_received_family", 6009,
            R.drawable.ic_loanrepayment_familyfriends_big, R.drawable.ic_loanrepayment_familyfriends_sml,
            R.drawable.ic_loanrepayment_familyfriends_up, R.drawable.ic_loanrepayment_familyfriends_down,
            R.string.text_loan_received_family, true, false),

    LOAN_RECEIVED_OTHER("loan_received_other", 6010,
            R.drawable.ic_loanreceived_others_big, R.drawable.ic_loanreceived_others_sml,
            R.drawable.ic_loanreceived_others_up, R.drawable.ic_loanreceived_others_down,
            R.string.text_loan_received_others, true, false),

    /**
     * WORK_PAY_MYSELF_OUT has the key "pay_myself" and code 6011; getCategory(String) needs that
     * exact key (case ignored) to find it, since FAMILY_SALARY's key "family_salary" differs
     * despite the shared icons.
     */
    WORK_PAY_MYSELF_OUT("pay_myself", 6011,
            R.drawable.ic_paymyself_big, R.drawable.ic_paymyself_sml,
            R.drawable.ic_paymyself_up, R.drawable.ic_paymyself_down,
            R.string.text_pay_myself, true, false),

    WORK_TRANSPORTATION_OUT("transportation", 6012,
            R.drawable.ic_transportation_big, R.drawable.ic_transportation_sml,
            R.drawable.ic_transportation_up, R.drawable.ic_transportation_down,
            R.string.text_transportation, true, false),

    WORK_PAY_LOAN_PRINCIPAL_OUT("pay_loan_principal", 6013,
            R.drawable.ic_payloanprincipal_big, R.drawable.ic_payloanprincipal_sml,
            R.drawable.ic_payloanprincipal_up, R.drawable.ic_payloanprincipal_down,
            R.string.text_pay_principal, true, false),

    WORK_PAY_LOAN_INTEREST_OUT("pay_loan_interest", 6014,
            R.drawable.ic_payloaninterest_big, R.drawable.ic_payloaninterest_sml,
            R.drawable.ic_payloaninterest_up, R.drawable.ic_payloaninterest_down,
            R.string.text_pay_interest, true, false),

    /**
     * WORK_LOAN_FAMILY_OUT, FAMILY_PAY_BORROWINGS_OUT and FAMILY_LOAN_FAMILY_OUT all use the
     * loanfamilyfriends icon set. WORK_LOAN_FAMILY_OUT and FAMILY_LOAN_FAMILY_OUT also both map to
     * "Loan to family & friends" in getEnDisplayName, so a stored code is needed to keep them
     * apart.
     */
    WORK_LOAN_FAMILY_OUT("loan_family", 6015,
            R.drawable.ic_loanfamilyfriends_big, R.drawable.ic_loanfamilyfriends_sml,
            R.drawable.ic_loanfamilyfriends_up, R.drawable.ic_loanfamilyfriends_down,
            R.string.text_loan_family, true, false),

    WORK_CONTRIBUTION_OUT("contribution", 6016,
            R.drawable.ic_contributiondonation_big, R.drawable.ic_contributiondonation_sml,
            R.drawable.ic_contributiondonation_up, R.drawable.ic_contributiondonation_down,
            R.string.text_contribution, true, false),

    FAMILY_CHURCH_OUT("church", 6017,
            R.drawable.ic_church_big, R.drawable.ic_church_sml,
            R.drawable.ic_church_up, R.drawable.ic_church_down,
            R.string.text_church, true, false),

    /**
     * FAMILY_PAY_LOAN_OUT uses the same ic_loan drawables as LOAN (500) and LOAN_RECEVIED (5100),
     * so the three look identical in any view that only shows icons.
     */
    FAMILY_PAY_LOAN_OUT("pay_loan", 6018,
            R.drawable.ic_loan_big, R.drawable.ic_loan_sml,
            R.drawable.ic_loan_up, R.drawable.ic_loan_down,
            R.string.text_pay_loan, true, false),

    FAMILY_PAY_BORROWINGS_OUT("pay_borrowings", 6019,
            R.drawable.ic_loanfamilyfriends_big, R.drawable.ic_loanfamilyfriends_sml,
            R.drawable.ic_loanfamilyfriends_up, R.drawable.ic_loanfamilyfriends_down,
            R.string.text_pay_borrowings, true, false),

    SAVINGS_DEPOSIT_MFI_OUT("deposit_mfi", 6020,
            R.drawable.ic_savingsdeposit_mfi_big, R.drawable.ic_savingsdeposit_mfi_sml,
            R.drawable.ic_savingsdeposit_mfi_up, R.drawable.ic_savingsdeposit_mfi_down,
            R.string.text_mfi_deposit, true, false),

    SAVINGS_DEPOSIT_BANK_OUT("deposit_bank", 6021,
            R.drawable.ic_savingsdeposit_bank_big, R.drawable.ic_savingsdeposit_bank_sml,
            R.drawable.ic_savingsdeposit_bank_up, R.drawable.ic_savingsdeposit_bank_down,
            R.string.text_bank_deposit, true, false),

    SAVINGS_DEPOSIT_ALKANSIYA_OUT("deposit_piggy_bank", 6022,
            R.drawable.ic_savingsdeposit_alkansiva_big, R.drawable.ic_savingsdeposit_alkansiva_sml,
            R.drawable.ic_savingsdeposit_alkansiva_up, R.drawable.ic_savingsdeposit_alkansiva_down,
            R.string.text_alkansiya_deposit, true, false),

    LOAN_REPAYMENT_MFI_OUT("repayment_mfi", 6023,
            R.drawable.ic_loanrepayment_mfi_big, R.drawable.ic_loanrepayment_mfi_sml,
            R.drawable.ic_loanrepayment_mfi_up, R.drawable.ic_loanrepayment_mfi_down,
            R.string.text_loan_repayment_mfi, true, false),

    LOAN_REPAYMENT_FAMILY_OUT("repayment_family", 6024,
            R.drawable.ic_loanrepayment_familyfriends_big, R.drawable.ic_loanrepayment_familyfriends_sml,
            R.drawable.ic_loanrepayment_familyfriends_up, R.drawable.ic_loanrepayment_familyfriends_down,
            R.string.text_loan_repayment_family, true, false),

    LOAN_REPAYMENT_OTHER_OUT("repayment_other", 6025,
            R.drawable.ic_loanrepayments_others_big, R.drawable.ic_loanrepayments_others_sml,
            R.drawable.ic_loanrepayments_others_up, R.drawable.ic_loanrepayments_others_down,
            R.string.text_loan_repayment_others, true, false),

    FAMILY_LOAN_FAMILY_OUT("loan_to_family_friends", 6026,
            R.drawable.ic_loanfamilyfriends_big, R.drawable.ic_loanfamilyfriends_sml,
            R.drawable.ic_loanfamilyfriends_up, R.drawable.ic_loanfamilyfriends_down,
            R.string.text_loan_family_fiends, true, false),

    // categories

    BUSINESS("business", 3100,
            R.drawable.ic_business_big, R.drawable.ic_business_sml,
            R.drawable.ic_business_up, R.drawable.ic_business_down,
            R.string.text_business, true, true),

    /**
     * HOUSEHOLD (3200), like BUSINESS (3100) just above, has both cash and credit enabled. The
     * other constants in this block, SAVINGS, SAVINGS_OUT, LOANS and SOMEONE_OWED_ME, pass false
     * for credit.
     */
    HOUSEHOLD("household", 3200,
            R.drawable.ic_household_big, R.drawable.ic_household_sml,
            R.drawable.ic_household_up, R.drawable.ic_household_down,
            R.string.text_household, true, true),

    /**
     * SAVINGS and SAVINGS_OUT share every drawable and differ in key, code (3300 vs 801) and label
     * string.
     */
    SAVINGS("savings", 3300,
            R.drawable.ic_cash_savings_big, R.drawable.ic_cash_savings_sml,
            R.drawable.ic_cash_savings_up, R.drawable.ic_cash_savings_down,
            R.string.text_savings, true, false),

    /**
     * SAVINGS_OUT carries code 801 rather than a 3xxx value like its neighbours; getCategory(int)
     * matches the number alone, so where a constant is declared has no effect on which code finds
     * it.
     */
    SAVINGS_OUT("savings_out", 801,
            R.drawable.ic_cash_savings_big, R.drawable.ic_cash_savings_sml,
            R.drawable.ic_cash_savings_up, R.drawable.ic_cash_savings_down,
            R.string.text_savings_out, true, false),


    /**
     * LOANS has name key "loan", the same key as LOAN (500). getCategory(String) tests LOANS
     * first, so "loan" or "LOAN" resolves to LOANS (3400); LOAN is found only through
     * getCategory(500).
     */
    LOANS("loan", 3400,
            R.drawable.ic_loans_big, R.drawable.ic_loans_sml,
            R.drawable.ic_loans_up, R.drawable.ic_loans_down,
            R.string.text_loan, true, false),

    /**
     * SOMEONE_OWED_ME (1200, key "owed_me") and SOMEONE_OWES_ME (1300, key "paid_me") share big,
     * small and state icons but have opposite flags: this one is cash only, the other credit only.
     */
    SOMEONE_OWED_ME("owed_me", 1200,
            R.drawable.ic_somepaidme_big, R.drawable.ic_somepaidme_sml,
            R.drawable.ic_someonepaidme_up, R.drawable.ic_someonepaidme_down,
            R.string.text_someone_owed_me, true, false),

    // categories - sub categories

    LOAN_RECEVIED("loan_received", 5100,
            R.drawable.ic_loan_big, R.drawable.ic_loan_sml,
            R.drawable.ic_loan_up, R.drawable.ic_loan_down,
            R.string.text_loan_received, true, false),

    /**
     * ITEM_STOCK_OUT through OTHER_OUT (4100 to 4900) all enable cash and credit. Several share
     * keys with the WORK_ constants further down ("work_payworker", "repair", "machinery",
     * "phone", "insurance", "transport"); getCategory(String) tests these OUT constants first, so
     * those keys resolve here rather than to the WORK_ constants.
     */
    ITEM_STOCK_OUT("itemstock", 4100,
            R.drawable.ic_items_big, R.drawable.ic_items_sml,
            R.drawable.ic_items_up, R.drawable.ic_items_down,
            R.string.text_work_itemstock, true, true),

    /**
     * BILL_FEES_OUT keeps its own key "bills_fees", so unlike the neighbouring OUT constants it
     * does not compete with WORK_BILL ("work_bill") in the string lookup, although both give
     * "Bills & fees" in getEnDisplayName.
     */
    BILL_FEES_OUT("bills_fees", 4200,
            R.drawable.ic_bills_big, R.drawable.ic_bills_sml,
            R.drawable.ic_bills_up, R.drawable.ic_bills_down,
            R.string.text_bills_fees, true, true),

    PAY_WORKER_OUT("work_payworker", 4300,
            R.drawable.ic_payworker_big, R.drawable.ic_payworker_sml,
            R.drawable.ic_payworker_up, R.drawable.ic_payworker_down,
            R.string.text_work_payworker, true, true),

    REPAIR_OUT("repair", 4400,
            R.drawable.ic_repairs_big, R.drawable.ic_repairs_sml,
            R.drawable.ic_repairs_up, R.drawable.ic_repairs_down,
            R.string.text_work_repair, true, true),

    MACHINERY_OUT("machinery", 4500,
            R.drawable.ic_machinery_big, R.drawable.ic_machinery_sml,
            R.drawable.ic_machinery_up, R.drawable.ic_machinery_down,
            R.string.text_machineryequipment, true, true),

    PHONE_INTERNET_OUT("phone", 4600,
            R.drawable.ic_phone_big, R.drawable.ic_phone_sml,
            R.drawable.ic_phone_up, R.drawable.ic_phone_down,
            R.string.text_phoneinternet, true, true),

    INSURANCE_OUT("insurance", 4700,
            R.drawable.ic_insurance_big, R.drawable.ic_insurance_sml,
            R.drawable.ic_insurance_up, R.drawable.ic_insurance_down,
            R.string.text_insurance, true, true),

    TRANSPORT_OUT("transport", 4800,
            R.drawable.ic_transport_big, R.drawable.ic_transport_sml,
            R.drawable.ic_transport_up, R.drawable.ic_transport_down,
            R.string.text_transport, true, true),

    /**
     * OTHER_OUT shares the key "other" with OTHER (700) and WORK_OTHER (109); OTHER is tested
     * first in getCategory(String), so "other" resolves to OTHER and this constant is found by its
     * code 4900.
     */
    OTHER_OUT("other", 4900,
            R.drawable.ic_other_big, R.drawable.ic_other_sml,
            R.drawable.ic_other_up, R.drawable.ic_other_down,
            R.string.text_other, true, true),

    /**
     * CASH_SAVINGS_OUT and CASH_SAVINGS (next) share all four drawables and the label string; they
     * differ in key, code (4910 vs 4920) and the credit flag, which is true here and false on
     * CASH_SAVINGS.
     */
    CASH_SAVINGS_OUT("cash_savings_out", 4910,
            R.drawable.ic_cash_savings_sub_big, R.drawable.ic_cash_savings_sub_sml,
            R.drawable.ic_cash_savings_sub_up, R.drawable.ic_cash_savings_sub_down,
            R.string.text_cash_savings, true, true),

    CASH_SAVINGS("cash_savings", 4920,
            R.drawable.ic_cash_savings_sub_big, R.drawable.ic_cash_savings_sub_sml,
            R.drawable.ic_cash_savings_sub_up, R.drawable.ic_cash_savings_sub_down,
            R.string.text_cash_savings, true, false),

    /**
     * TONGTIN_OUT uses the same drawables as TONGTIN (600) but its own label string; both are cash
     * only and both map to "Tong Tin" in getEnDisplayName.
     */
    TONGTIN_OUT("tongtin_out", 4950,
            R.drawable.ic_tongtin_big, R.drawable.ic_tongtin_sml,
            R.drawable.ic_tongtin_up, R.drawable.ic_tongtin_down,
            R.string.text_tong_tin_out, true, false),

    /**
     * PAYSOMEONE_OUT takes its big and small icons from the paysomeone set but its state icons
     * from the paysomeoneback set, whereas PAYSOMEONE (900) uses paysomeone drawables for all
     * four.
     */
    PAYSOMEONE_OUT("paysomeone_out", 4960,
            R.drawable.ic_paysomeone_big, R.drawable.ic_paysomeone_sml,
            R.drawable.ic_paysomeoneback_up, R.drawable.ic_paysomeoneback_down,
            R.string.text_paysomeone_out_back, true, false),

    /**
     * LOANS_OUT uses the loan_repayment icon set and maps to "Loan repayment" in getEnDisplayName;
     * it is cash only.
     */
    LOANS_OUT("loan_out", 4970,
            R.drawable.ic_loan_repayment_big, R.drawable.ic_loan_repayment_sml,
            R.drawable.ic_loan_repayment_up, R.drawable.ic_loan_repayment_down,
            R.string.text_loan_out, true, false),

    /**
     * WORK (100) and WORK_OUT (99) share every drawable, both flags and the text_business label
     * that BUSINESS also uses, so getDisplayName and getEnDisplayName give the same text for all
     * three; only key and code separate them.
     */
    WORK("work", 100,
            R.drawable.ic_work_big, R.drawable.ic_work_sml,
            R.drawable.ic_work_up, R.drawable.ic_work_down,
            R.string.text_business, true, true),

    WORK_OUT("work_out", 99,
            R.drawable.ic_work_big, R.drawable.ic_work_sml,
            R.drawable.ic_work_up, R.drawable.ic_work_down,
            R.string.text_business, true, true),

    /**
     * FAMILY (200) and FAMILY_OUT (201) likewise share drawables, flags and HOUSEHOLD's label
     * string, so both display as the household label.
     */
    FAMILY("family", 200,
            R.drawable.ic_family_big, R.drawable.ic_family_sml,
            R.drawable.ic_family_up, R.drawable.ic_family_down,
            R.string.text_household, true, true),

    FAMILY_OUT("family_or_me_out", 201,
            R.drawable.ic_family_big, R.drawable.ic_family_sml,
            R.drawable.ic_family_up, R.drawable.ic_family_down,
            R.string.text_household, true, true),

    /**
     * GIFT is cash only while GIFT_OUT (401) also allows credit. Both carry key "gift", and
     * getCategory(String) tests GIFT first, so "gift" returns GIFT and GIFT_OUT is reachable
     * through its code 401.
     */
    GIFT("gift", 400,
            R.drawable.ic_gift_big, R.drawable.ic_gift_sml,
            R.drawable.ic_gift_up, R.drawable.ic_gift_down,
            R.string.text_gift_2, true, false),

    GIFT_OUT("gift", 401,
            R.drawable.ic_gift_big, R.drawable.ic_gift_sml,
            R.drawable.ic_gift_up, R.drawable.ic_gift_down,
            R.string.text_gift_2, true, true),

    /**
     * LOAN (500) is cash only and shares its key "loan" with LOANS; the string lookup gives LOANS
     * for that key.
     */
    LOAN("loan", 500,
            R.drawable.ic_loan_big, R.drawable.ic_loan_sml,
            R.drawable.ic_loan_up, R.drawable.ic_loan_down,
            R.string.text_loan, true, false),

    /**
     * LOAN_CREDIT_IN (501) and LOAN_CREDIT_OUT (502) share the key "loan_credit" and the txt_loan
     * label but have separate icon sets; the string lookup returns LOAN_CREDIT_IN for that key,
     * and both allow cash and credit.
     */
    LOAN_CREDIT_IN("loan_credit", 501,
            R.drawable.ic_credit_i_am_owed_big, R.drawable.ic_credit_i_am_owed_sml,
            R.drawable.ic_credit_i_am_owed_up, R.drawable.ic_credit_i_am_owed_down,
            R.string.txt_loan, true, true),

    LOAN_CREDIT_OUT("loan_credit", 502,
            R.drawable.ic_credit_i_owe_big, R.drawable.ic_credit_i_owe_sml,
            R.drawable.ic_credit_i_owe_up, R.drawable.ic_credit_i_owe_down,
            R.string.txt_loan, true, true),

    TONGTIN("tongtin", 600,
            R.drawable.ic_tongtin_big, R.drawable.ic_tongtin_sml,
            R.drawable.ic_tongtin_up, R.drawable.ic_tongtin_down,
            R.string.text_tong_tin, true, false),

    /**
     * OTHER (700) is the constant the key "other" resolves to in getCategory(String), since it is
     * tested before OTHER_OUT and WORK_OTHER.
     */
    OTHER("other", 700,
            R.drawable.ic_other_big, R.drawable.ic_other_sml,
            R.drawable.ic_other_up, R.drawable.ic_other_down,
            R.string.text_other, true, true),

    PAYSOMEONE("paysomeone", 900,
            R.drawable.ic_paysomeone_big, R.drawable.ic_paysomeone_sml,
            R.drawable.ic_paysomeone_up, R.drawable.ic_paysomeone_down,
            R.string.text_paysomeone_back, true, false),

    /**
     * PAID_TO and PAID_BY are the two constants with both flags false. PAID_TO puts its small icon
     * in both state slots, so getStateListDrawable shows the same image whether or not the view is
     * pressed.
     */
    PAID_TO("paid_to", 1000,
            R.drawable.ic_paysomeone_big, R.drawable.ic_paysomeone_sml,
            R.drawable.ic_paysomeone_sml, R.drawable.ic_paysomeone_sml,
            R.string.text_paid_to, false, false),

    /**
     * PAID_BY takes big and small icons from the somepaidme set but puts ic_paysomeone_sml in both
     * state slots, so its pressed and unpressed images are the same small paysomeone icon.
     */
    PAID_BY("paid_by", 1110,
            R.drawable.ic_somepaidme_big, R.drawable.ic_somepaidme_sml,
            R.drawable.ic_paysomeone_sml, R.drawable.ic_paysomeone_sml,
            R.string.text_paid_by, false, false),

    /**
     * SOMEONE_OWES_ME is the only constant with cash disabled and credit enabled; note its key is
     * "paid_me" and its English label "Someone paid me back".
     */
    SOMEONE_OWES_ME("paid_me", 1300,
            R.drawable.ic_somepaidme_big, R.drawable.ic_somepaidme_sml,
            R.drawable.ic_someonepaidme_up, R.drawable.ic_someonepaidme_down,
            R.string.text_someone_paid_me, false, true),

    /**
     * WORK_ITEM through WORK_OTHER use codes 101 to 109 and enable both flags, except
     * WORK_PAYWORKER, which passes false for credit.
     */
    WORK_ITEM("work_item", 101,
            R.drawable.ic_items_big, R.drawable.ic_items_sml,
            R.drawable.ic_items_up, R.drawable.ic_items_down,
            R.string.text_work_itemstock, true, true),

    WORK_BILL("work_bill", 102,
            R.drawable.ic_bills_big, R.drawable.ic_bills_sml,
            R.drawable.ic_bills_up, R.drawable.ic_bills_down,
            R.string.text_work_bill, true, true),

    /**
     * WORK_PAYWORKER shares the key "work_payworker" with PAY_WORKER_OUT (4300); the string lookup
     * returns PAY_WORKER_OUT for it, so this constant is found by code 103.
     */
    WORK_PAYWORKER("work_payworker", 103,
            R.drawable.ic_payworker_big, R.drawable.ic_payworker_sml,
            R.drawable.ic_payworker_up, R.drawable.ic_payworker_down,
            R.string.text_work_payworker, true, false),

    /**
     * WORK_REPAIR (104) through WORK_TRANSPORT (108) each share their key with an OUT constant in
     * the 44xx to 48xx range, which the string lookup returns instead; their codes are what tell
     * them apart.
     */
    WORK_REPAIR("repair", 104,
            R.drawable.ic_repairs_big, R.drawable.ic_repairs_sml,
            R.drawable.ic_repairs_up, R.drawable.ic_repairs_down,
            R.string.text_work_repair, true, true),

    WORK_MACHINERY("machinery", 105,
            R.drawable.ic_machinery_big, R.drawable.ic_machinery_sml,
            R.drawable.ic_machinery_up, R.drawable.ic_machinery_down,
            R.string.text_machineryequipment, true, true),

    WORK_PHONE("phone", 106,
            R.drawable.ic_phone_big, R.drawable.ic_phone_sml,
            R.drawable.ic_phone_up, R.drawable.ic_phone_down,
            R.string.text_phoneinternet, true, true),

    WORK_INSURANCE("insurance", 107,
            R.drawable.ic_insurance_big, R.drawable.ic_insurnace_sml,
            R.drawable.ic_insurance_up, R.drawable.ic_insurance_down,
            R.string.text_insurance, true, true),

    WORK_TRANSPORT("transport", 108,
            R.drawable.ic_transport_big, R.drawable.ic_transport_sml,
            R.drawable.ic_transport_up, R.drawable.ic_transport_down,
            R.string.text_transport, true, true),

    WORK_OTHER("other", 109,
            R.drawable.ic_other_big, R.drawable.ic_other_sml,
            R.drawable.ic_other_up, R.drawable.ic_other_down,
            R.string.text_other, true, true),


    /**
     * FAMILY_ constants use codes 2001 to 2016, all with cash and credit enabled apart from
     * FAMILY_GIFTCASH.
     */
    FAMILY_FOODDRINK("family_food", 2001,
            R.drawable.ic_food_big, R.drawable.ic_food_sml,
            R.drawable.ic_food_up, R.drawable.ic_food_down,
            R.string.text_family_fooddrink, true, true),

    FAMILY_HEALTHMEDS("family_health", 2002,
            R.drawable.ic_medicine_big, R.drawable.ic_medicine_sml,
            R.drawable.ic_health_up, R.drawable.ic_health_down,
            R.string.text_family_healthmeds, true, true),

    /**
     * FAMILY_EDUCATION carries code 203, not a 20xx value, so getCategory(203) returns it and
     * getCategory(2003) returns null, since no constant has 2003.
     */
    FAMILY_EDUCATION("family_education", 203,
            R.drawable.ic_eductaion_big, R.drawable.ic_education_sml,
            R.drawable.ic_educatoin_up, R.drawable.ic_education_down,
            R.string.text_family_education, true, true),

    /**
     * FAMILY_BILL reads its label from R.string.family_bill, and getEnDisplayName gives "Bills &
     * fees" for it, the same text as BILL_FEES_OUT and WORK_BILL.
     */
    FAMILY_BILL("family_bill", 2004,
            R.drawable.ic_bills_big, R.drawable.ic_bills_sml,
            R.drawable.ic_bills_up, R.drawable.ic_bills_down,
            R.string.family_bill, true, true),

    FAMILY_HOUSE_ITEMS("family_house_items", 2005,
            R.drawable.ic_houseitems_big, R.drawable.ic_houseitems_sml,
            R.drawable.ic_houseitems_up, R.drawable.ic_houseitems_down,
            R.string.text_family_house_items, true, true),

    FAMILY_HOUSE_IMPROV("family_home_improv", 2006,
            R.drawable.ic_homerepairs_big, R.drawable.ic_homerepairs_sml,
            R.drawable.ic_homeimprove_up, R.drawable.ic_homeimprove_down,
            R.string.text_family_house_improv, true, true),

    FAMILY_PHONE("family_phone", 2007,
            R.drawable.ic_phone_big, R.drawable.ic_phone_sml,
            R.drawable.ic_phone_up, R.drawable.ic_phone_down,
            R.string.text_family_phoneinternet, true, true),

    FAMILY_TRANSPORT("family_transport", 2008,
            R.drawable.ic_transport_big, R.drawable.ic_transport_sml,
            R.drawable.ic_transport_up, R.drawable.ic_transport_down,
            R.string.text_family_transport, true, true),

    FAMILY_CLOTHES("family_clothes", 2009,
            R.drawable.ic_clothes_big, R.drawable.ic_clothes_sml,
            R.drawable.ic_clothes_up, R.drawable.ic_clothes_down,
            R.string.text_family_clothes, true, true),

    FAMILY_ALLOWANCE("family_allowance", 2010,
            R.drawable.ic_allowance_big, R.drawable.ic_allowance_sml,
            R.drawable.ic_allowance_up, R.drawable.ic_allowance_down,
            R.string.text_family_allowance, true, true),

    /**
     * FAMILY_GIFTCASH is the only FAMILY_ constant in the 2001 to 2016 run with credit disabled.
     */
    FAMILY_GIFTCASH("family_gift_cash", 2011,
            R.drawable.ic_moneygift_big, R.drawable.ic_moneygift_sml,
            R.drawable.ic_moneygift_up, R.drawable.ic_moneygift_down,
            R.string.text_family_giftcash, true, false),

    FAMILY_GIFT("family_gift", 2012,
            R.drawable.ic_gift_big, R.drawable.ic_gift_sml,
            R.drawable.ic_gift_up, R.drawable.ic_gift_down,
            R.string.text_family_gift, true, true),

    FAMILY_CELEBRATION("family_celebration", 2013,
            R.drawable.ic_events_big, R.drawable.ic_events_sml,
            R.drawable.ic_events_up, R.drawable.ic_events_down,
            R.string.text_family_celebrations, true, true),

    FAMILY_SHOPPING("family_shopping", 2014,
            R.drawable.ic_shopping_big, R.drawable.ic_shopping_sml,
            R.drawable.ic_shopping_up, R.drawable.ic_shopping_down,
            R.string.text_family_personal_shop, true, true),

    /**
     * FAMILY_INSURANCE uses the same drawables as WORK_INSURANCE but its own key
     * "family_insurance", so the string lookup reaches it directly.
     */
    FAMILY_INSURANCE("family_insurance", 2015,
            R.drawable.ic_insurance_big, R.drawable.ic_insurnace_sml,
            R.drawable.ic_insurance_up, R.drawable.ic_insurance_down,
            R.string.text_family_insurance, true, true),

    /**
     * The semicolon after this constant ends the constant list; new constants go before it, and
     * each needs matching branches in both getCategory overloads and getEnDisplayName to be found
     * or labelled.
     */
    FAMILY_OTHER("family_other", 2016,
            R.drawable.ic_other_big, R.drawable.ic_other_sml,
            R.drawable.ic_other_up, R.drawable.ic_other_down,
            R.string.text_family_other, true, true);


    /**
     * Lowercase key compared case-insensitively by getCategory(String). Several constants share a
     * key, so the key alone does not identify one constant.
     */
    private String mNameId;
    /**
     * Numeric code compared by getCategory(int) and getEnDisplayName. The codes declared here all
     * differ, so a code matches at most one constant.
     */
    private int mCode;

    /**
     * Big icon id returned by getIconBigResourceId and loaded by getDrawable; it is also what
     * getIconSmlResourceId returns when mIconSmlResId is 0.
     */
    private int mIconBigResId;
    /**
     * Small icon id; 0 stands for "no small icon" and makes getIconSmlResourceId return the big
     * icon id.
     */
    private int mIconSmlResId;
    /**
     * String resource for the localized label that getDisplayName resolves.
     */
    private int mStringResId;

    /**
     * Icon for the unpressed state; 0 makes getStateListDrawable use R.drawable.ic_stub_btn_up.
     */
    private int mIconUpStateResId;
    /**
     * Icon for the pressed state; 0 makes getStateListDrawable use R.drawable.ic_stub_btn_dwn.
     */
    private int mIconDwnStateResId;

    /**
     * Exposed only through isCashEnabled; nothing in this enum branches on it.
     */
    private boolean mEnableCash;
    /**
     * Exposed only through isCreditEnabled; as with the cash flag, callers decide what it
     * controls.
     */
    private boolean mEnableCredit;

    /**
     * Enum constructors are implicitly private, so only the constant list above creates instances.
     * Arguments are stored as given with no checks; zero resource ids are handled later by the
     * getters that fall back.
     */
    CategoryIcon(String id, int code,
                 int iconBigResId, int iconSmlResId,
                 int iconUpState, int iconDwnState,
                 int stringResId, boolean enableCash, boolean enableCredit) {
        mNameId = id;
        mCode = code;
        mIconBigResId = iconBigResId;
        mIconSmlResId = iconSmlResId;
        mStringResId = stringResId;
        mIconUpStateResId = iconUpState;
        mIconDwnStateResId = iconDwnState;
        mEnableCash = enableCash;
        mEnableCredit = enableCredit;
    }


    /**
     * Returns the key that getCategory(String) matches against.
     */
    public String getNameId() {
        return mNameId;
    }

    /**
     * Returns the code that getCategory(int) matches against and getEnDisplayName branches on.
     */
    public int getCode() {
        return mCode;
    }

    /**
     * Resolves the label through the Context's resources, so the text follows the current locale,
     * unlike getEnDisplayName, which is always English.
     */
    public String getDisplayName(Context context) {
        return context.getString(mStringResId);
    }

    /**
     * Loads the big icon from the Context on each call, giving a new Drawable each time; the small
     * and state icons are not used here.
     */
    public Drawable getDrawable(Context context) {
        return context.getDrawable(mIconBigResId);
    }

    /**
     * Builds a fresh StateListDrawable on every call, each with its own Drawable instances loaded
     * from the Context, showing the pressed icon while the view is pressed and the unpressed icon
     * otherwise.
     */
    public StateListDrawable getStateListDrawable(Context context) {
        StateListDrawable drawable = new StateListDrawable();
        int dwnStateResId;
        int upStateResId;

        // A zero pressed-state id is swapped for the stub drawable before loading, since loading
        // resource id 0 would fail.
        if (mIconDwnStateResId == 0) {
            dwnStateResId = R.drawable.ic_stub_btn_dwn;
        } else {
            dwnStateResId = mIconDwnStateResId;
        }

        // The same fallback for the unpressed state, using the stub up drawable.
        if (mIconUpStateResId == 0) {
            upStateResId = R.drawable.ic_stub_btn_up;
        } else {
            upStateResId = mIconUpStateResId;
        }

        // StateListDrawable picks the first entry whose state set matches the view's current
        // states, so the pressed entries must be added before the catch-all entry below.
        drawable.addState(new int[]{android.R.attr.state_pressed},
                context.getDrawable(dwnStateResId));
        drawable.addState(new int[]{android.R.attr.state_pressed,
                        android.R.attr.state_focused},
                context.getDrawable(dwnStateResId));
        // An empty state set matches any state, so this entry supplies the up icon whenever no
        // earlier entry matched; added first, it would hide the pressed icons.
        drawable.addState(new int[]{}, context.getDrawable(upStateResId));

        return drawable;
    }

    /**
     * Returns the stored id as is, with no fallback.
     */
    public int getIconBigResourceId() {
        return mIconBigResId;
    }

    /**
     * Falls back to the big icon id when no small icon was given; for example a constant built
     * with small id 0 and big id X returns X here.
     */
    public int getIconSmlResourceId() {
        if (mIconSmlResId == 0) {
            return getIconBigResourceId();
        }
        return mIconSmlResId;
    }

    /**
     * Returns the same id getDisplayName resolves, for callers that set text from a resource id
     * themselves.
     */
    public int getStringResourceId() {
        return mStringResId;
    }

    /**
     * Plain getter for the cash flag set in the constant's declaration.
     */
    public boolean isCashEnabled() {
        return mEnableCash;
    }

    /**
     * Plain getter for the credit flag; true only for constants declared with true as their last
     * argument.
     */
    public boolean isCreditEnabled() {
        return mEnableCredit;
    }

    /**
     * Tests the constants one by one in the order written and returns the first whose code equals
     * the argument, or null. Since codes are distinct, order affects speed only: 3100 matches on
     * the first test, 6026 only after about a hundred. Callers must handle null for codes not
     * declared here, such as 0 or 2003.
     */
    public static CategoryIcon getCategory(int code) {
        if (BUSINESS.getCode() == code) {
            return BUSINESS;
        } else if (HOUSEHOLD.getCode() == code) {
            return HOUSEHOLD;
        } else if (SAVINGS.getCode() == code) {
            return SAVINGS;
        } else if (LOANS.getCode() == code) {
            return LOANS;
        } else if (SAVINGS_OUT.getCode() == code) {
            return SAVINGS_OUT;
        } else if (WORK.getCode() == code) {
            return WORK;
        } else if (WORK_OUT.getCode() == code) {
            return WORK_OUT;
        } else if (FAMILY.getCode() == code) {
            return FAMILY;
        } else if (FAMILY_OUT.getCode() == code) {
            return FAMILY_OUT;
        } else if (GIFT.getCode() == code) {
            return GIFT;
        } else if (GIFT_OUT.getCode() == code) {
            return GIFT_OUT;
        } else if (LOAN.getCode() == code) {
            return LOAN;
        } else if (LOANS_OUT.getCode() == code) {
            return LOANS_OUT;
        } else if (ITEM_STOCK_OUT.getCode() == code) {
            return ITEM_STOCK_OUT;
        } else if (SOMEONE_OWED_ME.getCode() == code) {
            return SOMEONE_OWED_ME;
        } else if (BILL_FEES_OUT.getCode() == code) {
            return BILL_FEES_OUT;
        } else if (LOAN_RECEVIED.getCode() == code) {
            return LOAN_RECEVIED;
        } else if (PAY_WORKER_OUT.getCode() == code) {
            return PAY_WORKER_OUT;
        } else if (REPAIR_OUT.getCode() == code) {
            return REPAIR_OUT;
        } else if (MACHINERY_OUT.getCode() == code) {
            return MACHINERY_OUT;
        } else if (PHONE_INTERNET_OUT.getCode() == code) {
            return PHONE_INTERNET_OUT;
        } else if (INSURANCE_OUT.getCode() == code) {
            return INSURANCE_OUT;
        } else if (TRANSPORT_OUT.getCode() == code) {
            return TRANSPORT_OUT;
        } else if (TONGTIN.getCode() == code) {
            return TONGTIN;
        } else if (TONGTIN_OUT.getCode() == code) {
            return TONGTIN_OUT;
        } else if (OTHER.getCode() == code) {
            return OTHER;
        } else if (OTHER_OUT.getCode() == code) {
            return OTHER_OUT;
        } else if (WORK_BILL.getCode() == code) {
            return WORK_BILL;
        } else if (WORK_ITEM.getCode() == code) {
            return WORK_ITEM;
        } else if (WORK_PAYWORKER.getCode() == code) {
            return WORK_PAYWORKER;
        } else if (WORK_REPAIR.getCode() == code) {
            return WORK_REPAIR;
        } else if (WORK_MACHINERY.getCode() == code) {
            return WORK_MACHINERY;
        } else if (WORK_PHONE.getCode() == code) {
            return WORK_PHONE;
        } else if (WORK_INSURANCE.getCode() == code) {
            return WORK_INSURANCE;
        } else if (WORK_TRANSPORT.getCode() == code) {
            return WORK_TRANSPORT;
        } else if (WORK_OTHER.getCode() == code) {
            return WORK_OTHER;
        } else if (FAMILY_BILL.getCode() == code) {
            return FAMILY_BILL;
        } else if (FAMILY_EDUCATION.getCode() == code) {
            return FAMILY_EDUCATION;
        } else if (FAMILY_FOODDRINK.getCode() == code) {
            return FAMILY_FOODDRINK;
        } else if (FAMILY_HEALTHMEDS.getCode() == code) {
            return FAMILY_HEALTHMEDS;
        } else if (FAMILY_HOUSE_ITEMS.getCode() == code) {
            return FAMILY_HOUSE_ITEMS;
        } else if (FAMILY_HOUSE_IMPROV.getCode() == code) {
            return FAMILY_HOUSE_IMPROV;
        } else if (FAMILY_PHONE.getCode() == code) {
            return FAMILY_PHONE;
        } else if (FAMILY_TRANSPORT.getCode() == code) {
            return FAMILY_TRANSPORT;
        } else if (FAMILY_CLOTHES.getCode() == code) {
            return FAMILY_CLOTHES;
        } else if (FAMILY_ALLOWANCE.getCode() == code) {
            return FAMILY_ALLOWANCE;
        } else if (FAMILY_GIFTCASH.getCode() == code) {
            return FAMILY_GIFTCASH;
        } else if (FAMILY_GIFT.getCode() == code) {
            return FAMILY_GIFT;
        } else if (FAMILY_CELEBRATION.getCode() == code) {
            return FAMILY_CELEBRATION;
        } else if (FAMILY_SHOPPING.getCode() == code) {
            return FAMILY_SHOPPING;
        } else if (FAMILY_INSURANCE.getCode() == code) {
            return FAMILY_INSURANCE;
        } else if (FAMILY_OTHER.getCode() == code) {
            return FAMILY_OTHER;
        } else if (PAYSOMEONE.getCode() == code) {
            return PAYSOMEONE;
        } else if (PAYSOMEONE_OUT.getCode() == code) {
            return PAYSOMEONE_OUT;
        } else if (SOMEONE_OWES_ME.getCode() == code) {
            return SOMEONE_OWES_ME;
        } else if (CASH_SAVINGS_OUT.getCode() == code) {
            return CASH_SAVINGS_OUT;
        } else if (CASH_SAVINGS.getCode() == code) {
            return CASH_SAVINGS;
        } else if (PAID_BY.getCode() == code) {
            return PAID_BY;
        } else if (PAID_TO.getCode() == code) {
            return PAID_TO;
        } else if (LOAN_CREDIT_IN.getCode() == code) {
            return LOAN_CREDIT_IN;
        } else if (LOAN_CREDIT_OUT.getCode() == code) {
            return LOAN_CREDIT_OUT;
        } else if (WORK_SALES.getCode() == code) {
            return WORK_SALES;
        } else if (WORK_OWN_CAPITAL.getCode() == code) {
            return WORK_OWN_CAPITAL;
        } else if (WORK_LOAN_PROCEEDS.getCode() == code) {
            return WORK_LOAN_PROCEEDS;
        } else if (FAMILY_SALARY.getCode() == code) {
            return FAMILY_SALARY;
        } else if (FAMILY_BORROW.getCode() == code) {
            return FAMILY_BORROW;
        } else if (SAVINGS_WITHDRAW_MFI.getCode() == code) {
            return SAVINGS_WITHDRAW_MFI;
        } else if (SAVINGS_WITHDRAW_BANK.getCode() == code) {
            return SAVINGS_WITHDRAW_BANK;
        } else if (SAVINGS_WITHDRAW_ALKANSIYA.getCode() == code) {
            return SAVINGS_WITHDRAW_ALKANSIYA;
        } else if (LOAN_RECEIVED_MFI.getCode() == code) {
            return LOAN_RECEIVED_MFI;
        } else if (LOAN_RECEIVED_FAMILY.getCode() == code) {
            return LOAN_RECEIVED_FAMILY;
        } else if (LOAN_RECEIVED_OTHER.getCode() == code) {
            return LOAN_RECEIVED_OTHER;
        } else if (WORK_PAY_MYSELF_OUT.getCode() == code) {
            return WORK_PAY_MYSELF_OUT;
        } else if (WORK_TRANSPORTATION_OUT.getCode() == code) {
            return WORK_TRANSPORTATION_OUT;
        } else if (WORK_PAY_LOAN_PRINCIPAL_OUT.getCode() == code) {
            return WORK_PAY_LOAN_PRINCIPAL_OUT;
        } else if (WORK_PAY_LOAN_INTEREST_OUT.getCode() == code) {
            return WORK_PAY_LOAN_INTEREST_OUT;
        } else if (WORK_LOAN_FAMILY_OUT.getCode() == code) {
            return WORK_LOAN_FAMILY_OUT;
        } else if (WORK_CONTRIBUTION_OUT.getCode() == code) {
            return WORK_CONTRIBUTION_OUT;
        } else if (FAMILY_CHURCH_OUT.getCode() == code) {
            return FAMILY_CHURCH_OUT;
        } else if (FAMILY_PAY_LOAN_OUT.getCode() == code) {
            return FAMILY_PAY_LOAN_OUT;
        } else if (FAMILY_PAY_BORROWINGS_OUT.getCode() == code) {
            return FAMILY_PAY_BORROWINGS_OUT;
        } else if (SAVINGS_DEPOSIT_MFI_OUT.getCode() == code) {
            return SAVINGS_DEPOSIT_MFI_OUT;
        } else if (SAVINGS_DEPOSIT_BANK_OUT.getCode() == code) {
            return SAVINGS_DEPOSIT_BANK_OUT;
        } else if (SAVINGS_DEPOSIT_ALKANSIYA_OUT.getCode() == code) {
            return SAVINGS_DEPOSIT_ALKANSIYA_OUT;
        } else if (LOAN_REPAYMENT_MFI_OUT.getCode() == code) {
            return LOAN_REPAYMENT_MFI_OUT;
        } else if (LOAN_REPAYMENT_FAMILY_OUT.getCode() == code) {
            return LOAN_REPAYMENT_FAMILY_OUT;
        } else if (LOAN_REPAYMENT_OTHER_OUT.getCode() == code) {
            return LOAN_REPAYMENT_OTHER_OUT;
        } else if (FAMILY_LOAN_FAMILY_OUT.getCode() == code) {
            return FAMILY_LOAN_FAMILY_OUT;
        }
        // Reached when no constant carries the given code.
        return null;
    }

    /**
     * Compares the argument, ignoring case, with each constant's key in the order written and
     * returns the first match, or null. Because keys repeat, order decides the result: "LOAN"
     * returns LOANS, not LOAN, and "gift" returns GIFT, not GIFT_OUT. A null argument makes every
     * equalsIgnoreCase call return false, so null comes back.
     */
    public static CategoryIcon getCategory(String desc) {
        if (BUSINESS.getNameId().equalsIgnoreCase(desc)) {
            return BUSINESS;
        } else if (HOUSEHOLD.getNameId().equalsIgnoreCase(desc)) {
            return HOUSEHOLD;
        } else if (SAVINGS.getNameId().equalsIgnoreCase(desc)) {
            return SAVINGS;
        } else if (SAVINGS_OUT.getNameId().equalsIgnoreCase(desc)) {
            return SAVINGS_OUT;
        } else if (LOANS.getNameId().equalsIgnoreCase(desc)) {
            // LOANS is tested here, ahead of LOAN further down, which is why the shared key "loan"
            // resolves to LOANS.
            return LOANS;
        } else if (SOMEONE_OWED_ME.getNameId().equalsIgnoreCase(desc)) {
            return SOMEONE_OWED_ME;
        } else if (WORK.getNameId().equalsIgnoreCase(desc)) {
            return WORK;
        } else if (LOAN_RECEVIED.getNameId().equalsIgnoreCase(desc)) {
            return LOAN_RECEVIED;
        } else if (WORK_OUT.getNameId().equalsIgnoreCase(desc)) {
            return WORK_OUT;
        } else if (FAMILY.getNameId().equalsIgnoreCase(desc)) {
            return FAMILY;
        } else if (FAMILY_OUT.getNameId().equalsIgnoreCase(desc)) {
            return FAMILY_OUT;
        } else if (GIFT.getNameId().equalsIgnoreCase(desc)) {
            return GIFT;
        } else if (GIFT_OUT.getNameId().equalsIgnoreCase(desc)) {
            return GIFT_OUT;
        } else if (LOAN.getNameId().equalsIgnoreCase(desc)) {
            return LOAN;
        } else if (LOANS_OUT.getNameId().equalsIgnoreCase(desc)) {
            return LOANS_OUT;
        } else if (ITEM_STOCK_OUT.getNameId().equalsIgnoreCase(desc)) {
            return ITEM_STOCK_OUT;
        } else if (BILL_FEES_OUT.getNameId().equalsIgnoreCase(desc)) {
            return BILL_FEES_OUT;
        } else if (PAY_WORKER_OUT.getNameId().equalsIgnoreCase(desc)) {
            // PAY_WORKER_OUT is tested before WORK_PAYWORKER, so "work_payworker" resolves to the
            // 4300 constant.
            return PAY_WORKER_OUT;
        } else if (REPAIR_OUT.getNameId().equalsIgnoreCase(desc)) {
            return REPAIR_OUT;
        } else if (MACHINERY_OUT.getNameId().equalsIgnoreCase(desc)) {
            return MACHINERY_OUT;
        } else if (PHONE_INTERNET_OUT.getNameId().equalsIgnoreCase(desc)) {
            return PHONE_INTERNET_OUT;
        } else if (INSURANCE_OUT.getNameId().equalsIgnoreCase(desc)) {
            return INSURANCE_OUT;
        } else if (TRANSPORT_OUT.getNameId().equalsIgnoreCase(desc)) {
            return TRANSPORT_OUT;
        } else if (ITEM_STOCK_OUT.getNameId().equalsIgnoreCase(desc)) {
            return ITEM_STOCK_OUT;
        } else if (TONGTIN.getNameId().equalsIgnoreCase(desc)) {
            return TONGTIN;
        } else if (TONGTIN_OUT.getNameId().equalsIgnoreCase(desc)) {
            return TONGTIN_OUT;
        } else if (OTHER.getNameId().equalsIgnoreCase(desc)) {
            // OTHER is tested before OTHER_OUT and WORK_OTHER, so "other" resolves to the 700
            // constant.
            return OTHER;
        } else if (OTHER_OUT.getNameId().equalsIgnoreCase(desc)) {
            return OTHER_OUT;
        } else if (WORK_BILL.getNameId().equalsIgnoreCase(desc)) {
            return WORK_BILL;
        } else if (WORK_ITEM.getNameId().equalsIgnoreCase(desc)) {
            return WORK_ITEM;
        } else if (WORK_PAYWORKER.getNameId().equalsIgnoreCase(desc)) {
            return WORK_PAYWORKER;
        } else if (WORK_REPAIR.getNameId().equalsIgnoreCase(desc)) {
            return WORK_REPAIR;
        } else if (WORK_MACHINERY.getNameId().equalsIgnoreCase(desc)) {
            return WORK_MACHINERY;
        } else if (WORK_PHONE.getNameId().equalsIgnoreCase(desc)) {
            return WORK_PHONE;
        } else if (WORK_INSURANCE.getNameId().equalsIgnoreCase(desc)) {
            return WORK_INSURANCE;
        } else if (WORK_TRANSPORT.getNameId().equalsIgnoreCase(desc)) {
            return WORK_TRANSPORT;
        } else if (WORK_OTHER.getNameId().equalsIgnoreCase(desc)) {
            return WORK_OTHER;
        } else if (FAMILY_BILL.getNameId().equalsIgnoreCase(desc)) {
            return FAMILY_BILL;
        } else if (FAMILY_EDUCATION.getNameId().equalsIgnoreCase(desc)) {
            return FAMILY_EDUCATION;
        } else if (FAMILY_FOODDRINK.getNameId().equalsIgnoreCase(desc)) {
            return FAMILY_FOODDRINK;
        } else if (FAMILY_HEALTHMEDS.getNameId().equalsIgnoreCase(desc)) {
            return FAMILY_HEALTHMEDS;
        } else if (FAMILY_HOUSE_ITEMS.getNameId().equalsIgnoreCase(desc)) {
            return FAMILY_HOUSE_ITEMS;
        } else if (FAMILY_HOUSE_IMPROV.getNameId().equalsIgnoreCase(desc)) {
            return FAMILY_HOUSE_IMPROV;
        } else if (FAMILY_PHONE.getNameId().equalsIgnoreCase(desc)) {
            return FAMILY_PHONE;
        } else if (FAMILY_TRANSPORT.getNameId().equalsIgnoreCase(desc)) {
            return FAMILY_TRANSPORT;
        } else if (FAMILY_CLOTHES.getNameId().equalsIgnoreCase(desc)) {
            return FAMILY_CLOTHES;
        } else if (FAMILY_ALLOWANCE.getNameId().equalsIgnoreCase(desc)) {
            return FAMILY_ALLOWANCE;
        } else if (FAMILY_GIFTCASH.getNameId().equalsIgnoreCase(desc)) {
            return FAMILY_GIFTCASH;
        } else if (FAMILY_GIFT.getNameId().equalsIgnoreCase(desc)) {
            return FAMILY_GIFT;
        } else if (FAMILY_CELEBRATION.getNameId().equalsIgnoreCase(desc)) {
            return FAMILY_CELEBRATION;
        } else if (FAMILY_SHOPPING.getNameId().equalsIgnoreCase(desc)) {
            return FAMILY_SHOPPING;
        } else if (FAMILY_INSURANCE.getNameId().equalsIgnoreCase(desc)) {
            return FAMILY_INSURANCE;
        } else if (FAMILY_OTHER.getNameId().equalsIgnoreCase(desc)) {
            return FAMILY_OTHER;
        } else if (PAYSOMEONE.getNameId().equalsIgnoreCase(desc)) {
            return PAYSOMEONE;
        } else if (PAYSOMEONE_OUT.getNameId().equalsIgnoreCase(desc)) {
            return PAYSOMEONE_OUT;
        } else if (SOMEONE_OWES_ME.getNameId().equalsIgnoreCase(desc)) {
            return SOMEONE_OWES_ME;
        } else if (SAVINGS.getNameId().equalsIgnoreCase(desc)) {
            return SAVINGS;
        } else if (SAVINGS_OUT.getNameId().equalsIgnoreCase(desc)) {
            return SAVINGS_OUT;
        } else if (CASH_SAVINGS_OUT.getNameId().equalsIgnoreCase(desc)) {
            return CASH_SAVINGS_OUT;
        } else if (CASH_SAVINGS.getNameId().equalsIgnoreCase(desc)) {
            return CASH_SAVINGS;
        } else if (PAID_BY.getNameId().equalsIgnoreCase(desc)) {
            return PAID_BY;
        } else if (PAID_TO.getNameId().equalsIgnoreCase(desc)) {
            return PAID_TO;
        } else if (LOAN_CREDIT_IN.getNameId().equalsIgnoreCase(desc)) {
            // LOAN_CREDIT_IN is tested before LOAN_CREDIT_OUT, so "loan_credit" resolves to code
            // 501.
            return LOAN_CREDIT_IN;
        } else if (LOAN_CREDIT_OUT.getNameId().equalsIgnoreCase(desc)) {
            return LOAN_CREDIT_OUT;
        } else if (WORK_SALES.getNameId().equalsIgnoreCase(desc)) {
            return WORK_SALES;
        } else if (WORK_OWN_CAPITAL.getNameId().equalsIgnoreCase(desc)) {
            return WORK_OWN_CAPITAL;
        } else if (WORK_LOAN_PROCEEDS.getNameId().equalsIgnoreCase(desc)) {
            return WORK_LOAN_PROCEEDS;
        } else if (FAMILY_SALARY.getNameId().equalsIgnoreCase(desc)) {
            return FAMILY_SALARY;
        } else if (FAMILY_BORROW.getNameId().equalsIgnoreCase(desc)) {
            return FAMILY_BORROW;
        } else if (SAVINGS_WITHDRAW_MFI.getNameId().equalsIgnoreCase(desc)) {
            return SAVINGS_WITHDRAW_MFI;
        } else if (SAVINGS_WITHDRAW_BANK.getNameId().equalsIgnoreCase(desc)) {
            return SAVINGS_WITHDRAW_BANK;
        } else if (SAVINGS_WITHDRAW_ALKANSIYA.getNameId().equalsIgnoreCase(desc)) {
            return SAVINGS_WITHDRAW_ALKANSIYA;
        } else if (LOAN_RECEIVED_MFI.getNameId().equalsIgnoreCase(desc)) {
            return LOAN_RECEIVED_MFI;
        } else if (LOAN_RECEIVED_FAMILY.getNameId().equalsIgnoreCase(desc)) {
            return LOAN_RECEIVED_FAMILY;
        } else if (LOAN_RECEIVED_OTHER.getNameId().equalsIgnoreCase(desc)) {
            return LOAN_RECEIVED_OTHER;
        } else if (WORK_PAY_MYSELF_OUT.getNameId().equalsIgnoreCase(desc)) {
            return WORK_PAY_MYSELF_OUT;
        } else if (WORK_TRANSPORTATION_OUT.getNameId().equalsIgnoreCase(desc)) {
            return WORK_TRANSPORTATION_OUT;
        } else if (WORK_PAY_LOAN_PRINCIPAL_OUT.getNameId().equalsIgnoreCase(desc)) {
            return WORK_PAY_LOAN_PRINCIPAL_OUT;
        } else if (WORK_PAY_LOAN_INTEREST_OUT.getNameId().equalsIgnoreCase(desc)) {
            return WORK_PAY_LOAN_INTEREST_OUT;
        } else if (WORK_LOAN_FAMILY_OUT.getNameId().equalsIgnoreCase(desc)) {
            return WORK_LOAN_FAMILY_OUT;
        } else if (WORK_CONTRIBUTION_OUT.getNameId().equalsIgnoreCase(desc)) {
            return WORK_CONTRIBUTION_OUT;
        } else if (FAMILY_CHURCH_OUT.getNameId().equalsIgnoreCase(desc)) {
            return FAMILY_CHURCH_OUT;
        } else if (FAMILY_PAY_LOAN_OUT.getNameId().equalsIgnoreCase(desc)) {
            return FAMILY_PAY_LOAN_OUT;
        } else if (FAMILY_PAY_BORROWINGS_OUT.getNameId().equalsIgnoreCase(desc)) {
            return FAMILY_PAY_BORROWINGS_OUT;
        } else if (SAVINGS_DEPOSIT_MFI_OUT.getNameId().equalsIgnoreCase(desc)) {
            return SAVINGS_DEPOSIT_MFI_OUT;
        } else if (SAVINGS_DEPOSIT_BANK_OUT.getNameId().equalsIgnoreCase(desc)) {
            return SAVINGS_DEPOSIT_BANK_OUT;
        } else if (SAVINGS_DEPOSIT_ALKANSIYA_OUT.getNameId().equalsIgnoreCase(desc)) {
            return SAVINGS_DEPOSIT_ALKANSIYA_OUT;
        } else if (LOAN_REPAYMENT_MFI_OUT.getNameId().equalsIgnoreCase(desc)) {
            return LOAN_REPAYMENT_MFI_OUT;
        } else if (LOAN_REPAYMENT_FAMILY_OUT.getNameId().equalsIgnoreCase(desc)) {
            return LOAN_REPAYMENT_FAMILY_OUT;
        } else if (LOAN_REPAYMENT_OTHER_OUT.getNameId().equalsIgnoreCase(desc)) {
            return LOAN_REPAYMENT_OTHER_OUT;
        } else if (FAMILY_LOAN_FAMILY_OUT.getNameId().equalsIgnoreCase(desc)) {
            return FAMILY_LOAN_FAMILY_OUT;
        }

        // Reached when no key matches the argument, including when it is null.
        return null;
    }

    /**
     * Returns true when some element of arrayToSearch equals, ignoring case, some element of
     * arrayToCompare, and false otherwise, including when either array is empty. Example: {"food",
     * "Gift"} against {"GIFT"} matches at i = 1, j = 0 and returns true. It uses no state of the
     * enum.
     */
    public static boolean containsTag(String[] arrayToSearch, String[] arrayToCompare) {
        boolean atLeastOneMatch = false;
        // The !atLeastOneMatch test in both loop conditions ends both loops right after the first
        // hit, so the remaining pairs are not compared.
        for (int i = 0; i < arrayToSearch.length && !atLeastOneMatch; i++) {
            for (int j = 0; j < arrayToCompare.length && !atLeastOneMatch; j++) {
                // equalsIgnoreCase is called on the arrayToSearch element, so a null element there
                // throws NullPointerException, while a null element in arrayToCompare just
                // compares false.
                if ((arrayToSearch[i]).equalsIgnoreCase(arrayToCompare[j])) {
                    atLeastOneMatch = true;
                }
            }
        }
        // Stays false unless the inner comparison succeeded at least once.
        return atLeastOneMatch;
    }

    /**
     * Returns a hard-coded English label by comparing this constant's code with each constant's
     * code in turn; since codes are distinct, the branch that matches is this constant's own. The
     * text does not follow the locale, unlike getDisplayName, and several constants share a label,
     * e.g. BUSINESS, WORK and WORK_OUT all give "Business".
     */
    public String getEnDisplayName() {
        // The code is read once and compared in every branch; a constant that has no branch of its
        // own falls through to "Unknown".
        int code = getCode();
        if (BUSINESS.getCode() == code) {
            return "Business";
        } else if (HOUSEHOLD.getCode() == code) {
            return "Household";
        } else if (SAVINGS.getCode() == code) {
            return "Savings";
        } else if (LOANS.getCode() == code) {
            return "Loans";
        } else if (SAVINGS_OUT.getCode() == code) {
            // SAVINGS_OUT shares "Savings" with SAVINGS, so this label alone does not show which
            // of the two a record holds.
            return "Savings";
        } else if (WORK.getCode() == code) {
            return "Business";
        } else if (WORK_OUT.getCode() == code) {
            return "Business";
        } else if (FAMILY.getCode() == code) {
            return "Household";
        } else if (FAMILY_OUT.getCode() == code) {
            return "Household";
        } else if (GIFT.getCode() == code) {
            return "Gift";
        } else if (GIFT_OUT.getCode() == code) {
            return "Gift";
        } else if (LOAN.getCode() == code) {
            return "Loan";
        } else if (LOANS_OUT.getCode() == code) {
            // LOANS_OUT is labelled "Loan repayment", not "Loan" like LOAN, LOAN_CREDIT_IN and
            // LOAN_CREDIT_OUT.
            return "Loan repayment";
        } else if (ITEM_STOCK_OUT.getCode() == code) {
            return "Items & Stock";
        } else if (SOMEONE_OWED_ME.getCode() == code) {
            return "Someone Owed Me";
        } else if (BILL_FEES_OUT.getCode() == code) {
            return "Bills & fees";
        } else if (LOAN_RECEVIED.getCode() == code) {
            return "Loan received";
        } else if (PAY_WORKER_OUT.getCode() == code) {
            return "Pay my worker";
        } else if (REPAIR_OUT.getCode() == code) {
            return "Repairs & maintenance";
        } else if (MACHINERY_OUT.getCode() == code) {
            return "Machinery & Equipment";
        } else if (PHONE_INTERNET_OUT.getCode() == code) {
            return "Phone & internet";
        } else if (INSURANCE_OUT.getCode() == code) {
            return "Insurance";
        } else if (TRANSPORT_OUT.getCode() == code) {
            return "Transport";
        } else if (TONGTIN.getCode() == code) {
            return "Tong Tin";
        } else if (TONGTIN_OUT.getCode() == code) {
            return "Tong Tin";
        } else if (OTHER.getCode() == code) {
            return "Other";
        } else if (OTHER_OUT.getCode() == code) {
            return "Other";
        } else if (WORK_BILL.getCode() == code) {
            return "Bills & fees";
        } else if (WORK_ITEM.getCode() == code) {
            return "Items & Stock";
        } else if (WORK_PAYWORKER.getCode() == code) {
            return "Pay my worker";
        } else if (WORK_REPAIR.getCode() == code) {
            return "Repairs & maintenance";
        } else if (WORK_MACHINERY.getCode() == code) {
            return "Machinery & Equipment";
        } else if (WORK_PHONE.getCode() == code) {
            return "Phone & internet";
        } else if (WORK_INSURANCE.getCode() == code) {
            return "Insurance";
        } else if (WORK_TRANSPORT.getCode() == code) {
            return "Transport";
        } else if (WORK_OTHER.getCode() == code) {
            return "Other";
        } else if (FAMILY_BILL.getCode() == code) {
            return "Bills & fees";
        } else if (FAMILY_EDUCATION.getCode() == code) {
            return "Education";
        } else if (FAMILY_FOODDRINK.getCode() == code) {
            return "Food & drink";
        } else if (FAMILY_HEALTHMEDS.getCode() == code) {
            return "Health & medicine";
        } else if (FAMILY_HOUSE_ITEMS.getCode() == code) {
            return "House items";
        } else if (FAMILY_HOUSE_IMPROV.getCode() == code) {
            return "House improvements";
        } else if (FAMILY_PHONE.getCode() == code) {
            return "Phone & internet";
        } else if (FAMILY_TRANSPORT.getCode() == code) {
            return "Transport";
        } else if (FAMILY_CLOTHES.getCode() == code) {
            return "Clothes";
        } else if (FAMILY_ALLOWANCE.getCode() == code) {
            return "Family allowances";
        } else if (FAMILY_GIFTCASH.getCode() == code) {
            return "Gift as cash";
        } else if (FAMILY_GIFT.getCode() == code) {
            return "Gifts";
        } else if (FAMILY_CELEBRATION.getCode() == code) {
            return "Celebrations and events";
        } else if (FAMILY_SHOPPING.getCode() == code) {
            return "Personal shopping";
        } else if (FAMILY_INSURANCE.getCode() == code) {
            return "Insurance";
        } else if (FAMILY_OTHER.getCode() == code) {
            return "Other";
        } else if (PAYSOMEONE.getCode() == code) {
            return "Pay someone back";
        } else if (PAYSOMEONE_OUT.getCode() == code) {
            return "Pay someone back";
        } else if (SOMEONE_OWES_ME.getCode() == code) {
            // SOMEONE_OWES_ME gives "Someone paid me back", while SOMEONE_OWED_ME gives "Someone
            // Owed Me".
            return "Someone paid me back";
        } else if (CASH_SAVINGS_OUT.getCode() == code) {
            return "Cash savings";
        } else if (CASH_SAVINGS.getCode() == code) {
            return "Cash savings";
        } else if (PAID_BY.getCode() == code) {
            return "Paid by";
        } else if (PAID_TO.getCode() == code) {
            return "Paid to";
        } else if (LOAN_CREDIT_IN.getCode() == code) {
            return "Loan";
        } else if (LOAN_CREDIT_OUT.getCode() == code) {
            return "Loan";
        } else if (WORK_SALES.getCode() == code) {
            return "Sales";
        } else if (WORK_OWN_CAPITAL.getCode() == code) {
            return "Own capital";
        } else if (WORK_LOAN_PROCEEDS.getCode() == code) {
            return "Loan proceeds";
        } else if (FAMILY_SALARY.getCode() == code) {
            return "Salaries";
        } else if (FAMILY_BORROW.getCode() == code) {
            return "Borrowings";
        } else if (SAVINGS_WITHDRAW_MFI.getCode() == code) {
            return "Withdrawn savings - MFI";
        } else if (SAVINGS_WITHDRAW_BANK.getCode() == code) {
            return "Withdrawn savings - Bank";
        } else if (SAVINGS_WITHDRAW_ALKANSIYA.getCode() == code) {
            return "Withdrawn savings – Piggy bank";
        } else if (LOAN_RECEIVED_MFI.getCode() == code) {
            return "Loans received - MFI";
        } else if (LOAN_RECEIVED_FAMILY.getCode() == code) {
            return "Loans received - Family & Friends";
        } else if (LOAN_RECEIVED_OTHER.getCode() == code) {
            return "Loans received - Others";
        } else if (WORK_PAY_MYSELF_OUT.getCode() == code) {
            return "Pay myself";
        } else if (WORK_TRANSPORTATION_OUT.getCode() == code) {
            return "Transportation";
        } else if (WORK_PAY_LOAN_PRINCIPAL_OUT.getCode() == code) {
            return "Pay loan principal";
        } else if (WORK_PAY_LOAN_INTEREST_OUT.getCode() == code) {
            return "Pay loan interest";
        } else if (WORK_LOAN_FAMILY_OUT.getCode() == code) {
            return "Loan to family & friends";
        } else if (WORK_CONTRIBUTION_OUT.getCode() == code) {
            return "Contribution & Donation";
        } else if (FAMILY_CHURCH_OUT.getCode() == code) {
            return "Church";
        } else if (FAMILY_PAY_LOAN_OUT.getCode() == code) {
            return "Pay loans";
        } else if (FAMILY_PAY_BORROWINGS_OUT.getCode() == code) {
            return "Pay borrowings";
        } else if (SAVINGS_DEPOSIT_MFI_OUT.getCode() == code) {
            return "Savings deposit - MFI";
        } else if (SAVINGS_DEPOSIT_BANK_OUT.getCode() == code) {
            return "Savings deposit - Bank";
        } else if (SAVINGS_DEPOSIT_ALKANSIYA_OUT.getCode() == code) {
            return "Savings deposit – Piggy bank";
        } else if (LOAN_REPAYMENT_MFI_OUT.getCode() == code) {
            return "Loan repayment - MFI";
        } else if (LOAN_REPAYMENT_FAMILY_OUT.getCode() == code) {
            return "Loan repayment - family & friends";
        } else if (LOAN_REPAYMENT_OTHER_OUT.getCode() == code) {
            return "Loan repayment - Others";
        } else if (FAMILY_LOAN_FAMILY_OUT.getCode() == code) {
            return "Loan to family & friends";
        }

        // Returned when no branch matched this constant's code.
        return "Unknown";
    }
}
