// Stand-in for the OneSignal SDK.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload = new OSNotificationPayload();
}
