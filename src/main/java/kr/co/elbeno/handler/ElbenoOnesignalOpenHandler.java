/*
 * Handles a tap on a OneSignal notification by reading an optional "target" string from the
 * notification's additional data and starting MainActivity with it as the "target" extra.
 */
package kr.co.elbeno.handler;

import android.content.Context;
import android.content.Intent;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import kr.co.elbeno.activity.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ElbenoOnesignalOpenHandler implements OneSignal.NotificationOpenedHandler {
    private Context context;

    public ElbenoOnesignalOpenHandler(Context context) {
        this.context = context;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        OSNotificationAction.ActionType actionType = result.action.type;
        JSONObject data = result.notification.payload.additionalData;
        String target = "";

        if (data != null) {
            try {
                // get throws JSONException when the key is absent, so a payload without "target"
                // leaves target empty.
                target = data.get("target").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Intent intent = new Intent(context, MainActivity.class);

        // An empty target adds no extra, so MainActivity then finds no "target" key at all.
        if (!target.equals("")) {
            intent.putExtra("target", target);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }
}
