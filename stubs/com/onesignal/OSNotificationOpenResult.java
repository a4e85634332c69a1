// Stand-in for the OneSignal SDK: what the opened-handler gets for a tapped notification.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationOpenResult {
    public OSNotification notification = new OSNotification();
    public OSNotificationAction action = new OSNotificationAction();

    OSNotificationOpenResult(JSONObject additionalData) {
        notification.payload.additionalData = additionalData;
    }
}
