package au.org.alririo.moneytracker.utils;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;

import timber.log.Timber;

/**
 * Class used to interact with Bottom Navigation View
 */

@Deprecated
public class BottomNavigationViewHelper {
    /**
     * Method used to remove default shifting action which occurs when selecting an item in the
     * bottom navigation view.
     */
    public static void disableShiftMode(BottomNavigationView view) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                //noinspection RestrictedApi
                item.setChecked(item.getItemData().isChecked());
                // set once again checked value, so view will be updated
            }
        } catch (NoSuchFieldException e) {
            Timber.e("Unable to get shift mode field", e);
        } catch (IllegalAccessException e) {
            Timber.e("Unable to change value of shift mode", e);
        }
    }
}
