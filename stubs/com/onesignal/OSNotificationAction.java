// Stand-in for the OneSignal SDK: a tap on the notification itself opens it.
package com.onesignal;

public class OSNotificationAction {
    public enum ActionType {
        Opened
    }

    public ActionType type = ActionType.Opened;
}
