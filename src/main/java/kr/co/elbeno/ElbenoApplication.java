/*
 * At process start, initialises the OneSignal SDK with this application and registers
 * ElbenoOnesignalOpenHandler to handle taps on notifications.
 */
package kr.co.elbeno;

import android.app.Application;

import com.onesignal.OneSignal;

import kr.co.elbeno.handler.ElbenoOnesignalOpenHandler;

public class ElbenoApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new ElbenoOnesignalOpenHandler(this))
                .init();
    }
}
