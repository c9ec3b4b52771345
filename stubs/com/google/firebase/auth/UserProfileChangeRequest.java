/*
 * Stand-in for Firebase Auth's change to a user's profile: the display name.
 */
package com.google.firebase.auth;

public class UserProfileChangeRequest {
    private final String mDisplayName;

    private UserProfileChangeRequest(String displayName) {
        mDisplayName = displayName;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public static class Builder {
        private String mDisplayName;

        public Builder setDisplayName(String displayName) {
            mDisplayName = displayName;
            return this;
        }

        /**
         * Keeps no flag for whether a name was set, so an unset name reads as null. Firebase keeps
         * such a flag and then leaves the user's name unchanged.
         */
        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(mDisplayName);
        }
    }
}
