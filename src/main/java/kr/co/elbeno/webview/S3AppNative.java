/*
 * Bridge object whose @JavascriptInterface methods page JavaScript can call: the social login,
 * ready, share and logout calls forward to MainActivity, and the push methods set or clear
 * OneSignal tags on this device. Android runs these calls on a background thread rather than the
 * UI thread.
 */
package kr.co.elbeno.webview;

import android.webkit.JavascriptInterface;

import com.onesignal.OneSignal;

import java.util.Iterator;

import kr.co.elbeno.activity.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class S3AppNative {

    private MainActivity activity;

    public S3AppNative(MainActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void kakaoAuth() {
        if (activity != null) {
            activity.kakaoLogin();
        }
    }

    @JavascriptInterface
    public void facebookAuth() {
        if (activity != null) {
            activity.facebookLogin();
        }
    }

    @JavascriptInterface
    public void googleAuth() {
        if (activity != null) {
            activity.googleLogin();
        }
    }

    @JavascriptInterface
    public void setPushNotification(String user, String grade) {
        // Both values are needed; if either is null no tags are sent, otherwise they are written
        // as the tags "user" and "grade".
        if (user != null && grade != null) {
            JSONObject push = new JSONObject();

            try {
                push.put("user", user);
                push.put("grade", grade);
                OneSignal.sendTags(push);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void unsetPushNotification() {
        // getTags answers asynchronously, so deletion happens later in the callback, one deleteTag
        // call per key present then.
        OneSignal.getTags(new OneSignal.GetTagsHandler() {
            @Override
            public void tagsAvailable(JSONObject tags) {
                if (tags != null && tags.keys() != null) {
                    Iterator<String> keys = tags.keys();

                    while (keys.hasNext()) {
                        String key = keys.next();
                        keys.remove();
                        OneSignal.deleteTag(key);
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void setReady() {
        activity.setReady();
    }

    @JavascriptInterface
    public void shareText(String text) {
        activity.share(text);
    }

    /**
     * Only the activity's logout runs here; push tags stay until unsetPushNotification is called.
     */
    @JavascriptInterface
    public void logout() {
        activity.logout();
    }
}
