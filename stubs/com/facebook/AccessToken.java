/*
 * Stand-in for the Facebook SDK's access token. There is no Facebook sign-in here, so the current
 * token is null unless one is set.
 */
package com.facebook;

public class AccessToken {

    private static AccessToken sCurrentAccessToken;

    public static AccessToken getCurrentAccessToken() {
        return sCurrentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        sCurrentAccessToken = accessToken;
    }
}
