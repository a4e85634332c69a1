// Stand-in for the OneSignal SDK (its server can't be had): keeps this device's tags in
// SharedPreferences and hands a tapped notification's data to the opened-handler.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.Iterator;

public class OneSignal {
    private static Context context;
    private static NotificationOpenedHandler openedHandler;

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface GetTagsHandler {
        void tagsAvailable(JSONObject tags);
    }

    public static class Builder {
        private NotificationOpenedHandler handler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            openedHandler = handler;
        }
    }

    public static Builder startInit(Context context) {
        OneSignal.context = context.getApplicationContext();
        return new Builder();
    }

    // What the device does when the user taps a notification whose data is additionalData.
    public static void notificationOpened(JSONObject additionalData) {
        if (openedHandler != null) {
            openedHandler.notificationOpened(new OSNotificationOpenResult(additionalData));
        }
    }

    private static SharedPreferences tags() {
        return context.getSharedPreferences("onesignal_tags", Context.MODE_PRIVATE);
    }

    public static void sendTags(JSONObject keyValues) {
        SharedPreferences.Editor editor = tags().edit();
        for (Iterator<String> keys = keyValues.keys(); keys.hasNext(); ) {
            String key = keys.next();
            editor.putString(key, keyValues.optString(key));
        }
        editor.apply();
    }

    public static void getTags(GetTagsHandler handler) {
        handler.tagsAvailable(new JSONObject(tags().getAll()));
    }

    public static void deleteTag(String key) {
        tags().edit().remove(key).apply();
    }
}
