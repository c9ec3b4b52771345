package au.org.alririo.moneytracker.utils;

import com.flurry.android.FlurryAgent;
import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper class used to manage FlurryAnalytics
 */

public class AnalyticsManager {
    static AnalyticsManager mAnalyticsManager;

    private AnalyticsManager() {

    }

    /**
     * Returns an instance of this class
     * @return
     */
    public static AnalyticsManager getInstance() {
        if (mAnalyticsManager == null) {
            mAnalyticsManager = new AnalyticsManager();
        }
        return mAnalyticsManager;
    }
    /**
     * Method to log custom events to Flurry
     * @param action
     * @param params
     */
    public void postCustomEvents (String action, Map<String, String> params) {
        FlurryAgent.logEvent(action, params);
    }
    /**
     * Method to log generic events to Flurry
     * @param action
     */
    public void postGenericEvent (String action) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("USER_ID" , FirebaseAuth.getInstance().getCurrentUser().getUid());
        postCustomEvents(action, params);
    }
}
