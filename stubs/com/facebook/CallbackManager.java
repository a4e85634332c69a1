// Stand-in for the Facebook SDK (sign-in is not rebuilt): turns the sign-in screen's result
// into the registered callback: "access_token" gives onSuccess, a cancel onCancel, else onError.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

public class CallbackManager {
    private FacebookCallback<LoginResult> callback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void registerCallback(FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        String token = data == null ? null : data.getStringExtra("access_token");
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else if (token == null) {
            callback.onError(new FacebookException("no access token"));
        } else {
            callback.onSuccess(new LoginResult(new AccessToken(token)));
        }
        return true;
    }
}
