/*
 * Stand-in for Firebase Analytics: events, screens and the user id go to the log, and nowhere else.
 */
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static final FirebaseAnalytics sInstance = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    /**
     * Ignores the context, which Firebase uses to start analytics for the app.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        return sInstance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "Event " + name + ": " + params);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        Log.i(TAG, "Screen " + screenName + " (" + (screenClassOverride != null
                ? screenClassOverride : activity.getClass().getSimpleName()) + ")");
    }

    public void setUserId(String id) {
        Log.i(TAG, "User id " + id);
    }
}
