// Stand-in for the Kakao SDK (sign-in is not rebuilt): open() starts the sign-in screen
// for result; a result holding "access_token" (and "user_id") opens the session.
package com.kakao.auth;

import android.app.Activity;
import android.content.Intent;

import com.kakao.util.exception.KakaoException;

import java.util.ArrayList;
import java.util.List;

public class Session {
    public static final String ACTION_LOGIN = "com.kakao.auth.LOGIN";
    static final int REQUEST_CODE = 1001;
    private static final Session currentSession = new Session();
    private final List<ISessionCallback> callbacks = new ArrayList<>();
    private TokenInfo tokenInfo;
    private long userId;

    public static class TokenInfo {
        private final String accessToken;

        TokenInfo(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getAccessToken() {
            return accessToken;
        }
    }

    /**
     * Always returns this one instance; the real SDK throws IllegalStateException until it is
     * initialised.
     */
    public static Session getCurrentSession() {
        return currentSession;
    }

    public void addCallback(ISessionCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(ISessionCallback callback) {
        callbacks.remove(callback);
    }

    public void close() {
        tokenInfo = null;
    }

    public boolean isOpened() {
        return tokenInfo != null;
    }

    /**
     * Only reports a session that is already open; the real SDK may also refresh a stored token
     * here.
     */
    public boolean checkAndImplicitOpen() {
        if (isOpened()) {
            for (ISessionCallback callback : callbacks) {
                callback.onSessionOpened();
            }
        }
        return isOpened();
    }

    public void open(AuthType authType, Activity activity) {
        activity.startActivityForResult(new Intent(ACTION_LOGIN).putExtra("auth_type", authType.name()), REQUEST_CODE);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        String token = data == null ? null : data.getStringExtra("access_token");
        if (resultCode == Activity.RESULT_OK && token != null) {
            tokenInfo = new TokenInfo(token);
            userId = data.getLongExtra("user_id", 0);
            checkAndImplicitOpen();
        } else {
            for (ISessionCallback callback : callbacks) {
                callback.onSessionOpenFailed(new KakaoException("login cancelled"));
            }
        }
        return true;
    }

    public TokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public long getUserId() {
        return userId;
    }
}
