/*
 * Stand-in for the Facebook SDK's login manager: logging out clears the current access token.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginManager {

    private static final LoginManager sInstance = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return sInstance;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
