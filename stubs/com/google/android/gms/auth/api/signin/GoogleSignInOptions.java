// Stand-in for Google Play services' sign-in (not rebuilt).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null);
    final String serverClientId;

    GoogleSignInOptions(String serverClientId) {
        this.serverClientId = serverClientId;
    }

    public static class Builder {
        private String serverClientId;

        public Builder(GoogleSignInOptions options) {
            serverClientId = options.serverClientId;
        }

        /**
         * Play services rejects an empty id; this stub stores any value, even null.
         */
        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        // the stand-in's account holds the id token alone
        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(serverClientId);
        }
    }
}
