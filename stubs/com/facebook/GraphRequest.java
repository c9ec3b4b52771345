/*
 * Stand-in for the Facebook SDK's Graph API request. No request is sent from here: executeAsync
 * writes the request to the log and calls the callback with an empty response on the main looper.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class GraphRequest {

    private static final String TAG = "GraphRequest";

    private final String mGraphPath;
    private final HttpMethod mHttpMethod;
    private final Callback mCallback;

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters,
                        HttpMethod httpMethod, Callback callback) {
        mGraphPath = graphPath;
        mHttpMethod = httpMethod;
        mCallback = callback;
    }

    public void executeAsync() {
        Log.i(TAG, "Not sent (no Facebook here): " + mHttpMethod + " " + mGraphPath);
        new Handler(Looper.getMainLooper()).post(() -> mCallback.onCompleted(new GraphResponse()));
    }
}
