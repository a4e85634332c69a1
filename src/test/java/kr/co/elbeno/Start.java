package kr.co.elbeno;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import kr.co.elbeno.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The app's start on Robolectric, its host here (not a test: the test command skips it):
// the real Application, then the launcher intent, with -Dtarget=... as a notification's target.
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (System.getProperty("target") != null) {
            launch.putExtra("target", System.getProperty("target"));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("loaded: " + shadowOf((WebView) activity.findViewById(R.id.elbenoWebView)).getLastLoadedUrl());
    }
}
