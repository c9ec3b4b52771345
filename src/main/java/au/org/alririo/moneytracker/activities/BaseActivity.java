/*
 * Shared base for the app's screens: it installs the bound toolbar as the action bar and sends
 * both the up arrow and the back button to the ReturnHomeCallback stored by baseInitialise. The
 * database status listener runs only between onResume and onPause, and bound views are released in
 * onDestroy. The other methods are helpers the screens call for transitions, hiding the keyboard,
 * alternate-currency amounts, name checks, network state and preferences. The tap-away helpers
 * share one listener, which setupEditTextTapAway must create before any field or exclusion is
 * added.
 */
package au.org.alririo.moneytracker.activities;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import au.org.alririo.moneytracker.MainApplication;
import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.interfaces.CustomDialogCallback;
import au.org.alririo.moneytracker.interfaces.ReturnHomeCallback;
import au.org.alririo.moneytracker.listeners.KeyboardDownEventListener;
import au.org.alririo.moneytracker.models.MoneyTransaction;
import au.org.alririo.moneytracker.utils.CategoryIcon;
import au.org.alririo.moneytracker.utils.ConfirmDialog;
import au.org.alririo.moneytracker.utils.Constants;
import au.org.alririo.moneytracker.utils.CurrencyType;
import au.org.alririo.moneytracker.utils.Formatter;
import au.org.alririo.moneytracker.utils.PaymentType;
import au.org.alririo.moneytracker.utils.SnackbarUtils;

import butterknife.BindView;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;

import timber.log.Timber;

public abstract class BaseActivity extends AppCompatActivity {

    @Nullable
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Nullable
    @BindView(R.id.toolbar_title_txt)
    TextView mToolbarTitleTxt;

    /**
     * onDestroy unbinds it only when it is non-null, so a screen that never sets it skips that
     * step.
     */
    protected Unbinder mUnbinder;

    protected FirebaseAuth mAuth;

    // Where the back arrow and the back button go
    protected ReturnHomeCallback mReturnHomeCallback;

    /**
     * Null until setupEditTextTapAway or hideKeyboard creates it; the add and build helpers use it
     * without a null check, so calling them first throws a NullPointerException.
     */
    private KeyboardDownEventListener mKeyboardDownEventListener;

    abstract protected void initialise();

    /**
     * Only stores the callback and logs the class name; until it runs, back presses and the up
     * arrow fall through to the default AppCompatActivity handling.
     */
    protected void baseInitialise(Activity activity, ReturnHomeCallback returnHomeCallback) {
        Timber.e(" baseInitialise: " + activity.getLocalClassName());
        mReturnHomeCallback = returnHomeCallback;
    }

    protected static MainApplication getApp() {
        return MainApplication.getInstance();
    }

    public void setupToolbar(String title) {
        setupToolbar(title, true);
    }

    public void setupToolbar(String title, boolean backNavigation) {
        // true maps to the left-arrow icon and false to 0, which the next overload treats as no up
        // indicator.
        setupToolbar(title, backNavigation ? R.drawable.ic_arrow_left : 0);
    }

    /**
     * @param homeAsUpDrawable icon of the back navigation, 0 for none
     */
    public void setupToolbar(String title, int homeAsUpDrawable) {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // A 0 leaves the home-as-up settings as they were rather than turning them off.
            if (homeAsUpDrawable != 0) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(homeAsUpDrawable);
                // The spoken label is close only for the cancel icon and back for any other icon,
                // e.g. ic_arrow_left is read as text_back.
                actionBar.setHomeActionContentDescription(
                        homeAsUpDrawable == R.drawable.ic_cancel_black ? R.string.text_close : R.string.text_back);
            }
            actionBar.setTitle(title);
        }

        if (mToolbarTitleTxt != null) {
            mToolbarTitleTxt.setVisibility(View.GONE);
            mToolbarTitleTxt.setText("");
        }
    }

    public void setStatusbarColour(int colour) {
        // Skipped while finishing; colour is a colour resource id resolved through getColor. The
        // flag lets the window draw the system bar background, which setStatusBarColor needs.
        if (!isFinishing()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(colour));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is consumed, and only when a callback is set; returning true ends
        // handling of the item.
        if (item.getItemId() == android.R.id.home && mReturnHomeCallback != null) {
            mReturnHomeCallback.onReturnHome();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (mReturnHomeCallback != null) {
            mReturnHomeCallback.onReturnHome();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // tells the screen's ConnectionStatusCallback, if it added one, whether the database is online
        getApp().getMoneyTrackerDB().startStatusListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume so the status listener runs only while this screen is in the
        // foreground.
        getApp().getMoneyTrackerDB().stopStatusListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Logs the density bucket and the size of the screen the app runs on
     */
    protected void checkDeviceSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        String density;
        // Each branch takes the first bucket whose bound is at least densityDpi: 320 dpi is above
        // 160, 213 and 240 but not above 320, so it logs as xhdpi.
        if (metrics.densityDpi <= DisplayMetrics.DENSITY_LOW) {
            density = Constants.DPI_LDPI;
        } else if (metrics.densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
            density = Constants.DPI_MDPI;
        } else if (metrics.densityDpi <= DisplayMetrics.DENSITY_TV) {
            density = Constants.DPI_TVDPI;
        } else if (metrics.densityDpi <= DisplayMetrics.DENSITY_HIGH) {
            density = Constants.DPI_HDPI;
        } else if (metrics.densityDpi <= DisplayMetrics.DENSITY_XHIGH) {
            density = Constants.DPI_XHDPI;
        } else if (metrics.densityDpi <= DisplayMetrics.DENSITY_XXHIGH) {
            density = Constants.DPI_XXHDPI;
        } else {
            density = Constants.DPI_XXXHDPI;
        }
        // Size in dp is pixels divided by density, truncated: 1080 x 2340 px at density 3.0 logs
        // as 360x780dp.
        Timber.e(" Device: " + density + ", " + (int) (metrics.widthPixels / metrics.density)
                + "x" + (int) (metrics.heightPixels / metrics.density) + "dp");
    }

    // Transitions

    public void transitionContinue() {
        // overridePendingTransition affects only the transition just started, so call it straight
        // after startActivity or finish.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void transitionBack() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void transitionMicroTaskBegin() {
        overridePendingTransition(R.anim.slide_up, R.anim.fadeout);
    }

    public void transitionFinishTask() {
        overridePendingTransition(R.anim.fadein, R.anim.slide_out_bottom);
    }

    public void transitionFadeIn() {
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    // Hide the keyboard when tapping away from the edit texts

    protected void setupEditTextTapAway(Activity activity, View root) {
        mKeyboardDownEventListener = new KeyboardDownEventListener(activity, root);
    }

    protected void addEditTextToKeyboardDownListener(EditText editText) {
        mKeyboardDownEventListener.addField(editText);
    }

    protected void addTapAwayExclusion(View exclusion) {
        mKeyboardDownEventListener.addExclusion(exclusion);
    }

    protected void buildEditTextTapAway() {
        mKeyboardDownEventListener.build();
    }

    protected void hideKeyboard() {
        // Creates a listener over the whole window when none exists, so this works on screens that
        // never set up tap-away.
        if (mKeyboardDownEventListener == null) {
            mKeyboardDownEventListener = new KeyboardDownEventListener(this, getWindow().getDecorView());
        }
        mKeyboardDownEventListener.hideKeyboard(this);
    }

    /**
     * Shows the amount in the alternate currency, e.g. riel for dollars
     */
    protected void setAlternateAmount(MoneyTransaction transaction, TextView textView) {
        setAlternateAmount(transaction.getDispAmount(), transaction.getCurrency(), textView);
    }

    protected void setAlternateAmount(double amount, CurrencyType currencyType, TextView textView) {
        CurrencyType altCurrency = CurrencyType.getAlternateCurrency(currencyType);
        double altAmount = CurrencyType.convertAmount(amount, currencyType, altCurrency);
        textView.setText("= " + Formatter.formatAmountInCurrency(altAmount, altCurrency));
    }

    /**
     * Sets the text, in the small size when it is longer than the limit
     */
    protected void autoSizeSetText(TextView textView, String text, int standardSizeResourceId, int smallSizeResourceId, int limit) {
        // Strict comparison: with a limit of 10, a 12-character text gets the small size and a
        // 10-character one stays standard. getDimension returns pixels, hence the px unit.
        int sizeResourceId = (limit < text.length()) ? smallSizeResourceId : standardSizeResourceId;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(sizeResourceId));
        textView.setText(text);
    }

    protected void toggleCategoryButtons(ArrayList<ImageButton> buttons, boolean enable) {
        if (buttons != null) {
            for (ImageButton button : buttons) {
                button.setEnabled(enable);
            }
        }
    }

    /**
     * Asks whether to save the changed note: yes is the positive button, no the negative
     */
    protected void askSaveNote(CustomDialogCallback callback) {
        ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.text_no),
                getString(R.string.text_yes), callback, null, false);
        dialog.setText(getString(R.string.text_ask_save_note), null, null, null, null);
        dialog.show();
    }

    /**
     * The error for the name of the other person, empty when there is none:
     * credit and pay-someone records need a name, without digits
     */
    protected String validateName(PaymentType payType, CategoryIcon category, String name) {
        // Only credit records and the two pay-someone categories are checked; every other case
        // returns "" without reading name.
        if (PaymentType.CREDIT != payType && CategoryIcon.PAYSOMEONE != category
                && CategoryIcon.PAYSOMEONE_OUT != category) {
            return "";
        }
        // "  " trims to empty and gets the enter-name error, "abc2" gets the digits error, and
        // "abc" passes with "".
        return name.trim().isEmpty() ? getString(R.string.text_err_enter_name) :
                hasNumbers(name) ? getString(R.string.edit_name_error_msg) : "";
    }

    protected boolean hasNumbers(String text) {
        // matches needs the whole string to fit, and the .* on each side lets the digit sit
        // anywhere: "a1b" is true, "ab" false.
        return text.matches(".*\\d.*");
    }

    protected boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Both a missing service and no active network count as offline.
        NetworkInfo networkInfo = manager != null ? manager.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isConnected();
    }

    protected void displayNoInternetMsg() {
        SnackbarUtils.showSnackbarDuration(findViewById(android.R.id.content),
                getString(R.string.text_no_internet), Snackbar.LENGTH_LONG);
    }

    public void setValueStringSecure(String key, String value) {
        getApp().getPreferences(this).put(key, value);
    }

    public void setValueBooleanSecure(String key, boolean value) {
        // Stored as the string "true" or "false", so readers of this key get text back.
        getApp().getPreferences(this).put(key, String.valueOf(value));
    }
}
