package au.org.alririo.moneytracker.activities;

import au.org.alririo.moneytracker.utils.CategoryIcon;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Base of the category and sub-category screens. Holds the main categories
 * that the money in / money out and credit flows start with.
 */
public abstract class ChooseCatBaseActivity extends BaseActivity {

    public static ArrayList<CategoryIcon> getAllMoneyInCatgeories() {
        return new ArrayList<>(Arrays.asList(
                CategoryIcon.BUSINESS,
                CategoryIcon.HOUSEHOLD,
                CategoryIcon.SAVINGS,
                CategoryIcon.LOANS));
    }

    public static ArrayList<CategoryIcon> getAllMoneyOutCatgeories() {
        return new ArrayList<>(Arrays.asList(
                CategoryIcon.BUSINESS,
                CategoryIcon.HOUSEHOLD,
                CategoryIcon.SAVINGS_OUT,
                CategoryIcon.LOANS));
    }

    // I am owed
    public static ArrayList<CategoryIcon> getAllMoneyInCreditCategories() {
        return new ArrayList<>(Arrays.asList(
                CategoryIcon.WORK,
                CategoryIcon.FAMILY,
                CategoryIcon.LOAN_CREDIT_IN));
    }

    // I owe
    public static ArrayList<CategoryIcon> getAllMoneyOutCreditCategories() {
        return new ArrayList<>(Arrays.asList(
                CategoryIcon.WORK_OUT,
                CategoryIcon.FAMILY_OUT,
                CategoryIcon.LOAN_CREDIT_OUT));
    }
}
