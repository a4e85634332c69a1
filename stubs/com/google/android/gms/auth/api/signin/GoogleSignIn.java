// Stand-in for Google Play services' sign-in (not rebuilt): the sign-in screen's result
// holding "id_token" gives the account; any other result fails with ApiException.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String idToken = data == null ? null : data.getStringExtra("id_token");
        if (idToken == null) {
            return new Task<>(null, new ApiException("sign in cancelled or failed"));
        }
        return new Task<>(new GoogleSignInAccount(idToken), null);
    }
}
