/*
 * Robolectric tests that launch MainActivity and drive it the way the page and the user would.
 * They call the s3app JavaScript bridge, tap notifications through the OneSignal stub, press back,
 * and answer the file chooser and sign-in screens with activity results. launch must run first in
 * each test: it fills controller, activity, webView and s3app, which every helper reads. loaded()
 * idles the main looper before reading the last loaded url, so loads posted to the main thread are
 * counted.
 */
package kr.co.elbeno.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewFactory;
import android.webkit.WebViewFactoryProvider;

import com.onesignal.OneSignal;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import kr.co.elbeno.R;
import kr.co.elbeno.common.Constants;
import kr.co.elbeno.webview.S3AppNative;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by launch; JUnit makes a new test instance for each test, so these fields never carry
     * over between tests.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;
    WebView webView;
    S3AppNative s3app;

    /**
     * setup() runs the activity through create, start and resume, so the binding has queued its
     * first url; a null intent launches the activity as Robolectric's default start.
     */
    void launch(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        webView = activity.findViewById(R.id.elbenoWebView);
        // The bridge is read back from the shadow under the name the page uses, and tests call its
        // methods directly in place of JavaScript.
        s3app = (S3AppNative) shadowOf(webView).getJavascriptInterface("s3app");
    }

    String loaded() {
        // Idling runs whatever the bridge or the binding posted to the main thread, so those loads
        // are included.
        shadowOf(getMainLooper()).idle();
        return shadowOf(webView).getLastLoadedUrl();
    }

    /**
     * The stub hands the data to the handler ElbenoApplication registered; this returns the next
     * activity that the application started, which tests launch with or pass as a new intent.
     */
    Intent tap(JSONObject data) {
        OneSignal.notificationOpened(data);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Records the last argument WebView's static debugging switch receives; the field starts true,
     * so the assertion below fails unless the activity turns debugging off.
     */
    @Implements(WebView.class)
    public static class DebuggingShadowWebView extends ShadowWebView {
        static boolean debugging = true;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean enabled) {
            debugging = enabled;
        }
    }

    @Test
    @Config(shadows = DebuggingShadowWebView.class)
    public void opensHomeThroughTheBindingAndPausesTheWebView() {
        launch(null);
        assertEquals(Constants.BASE_URL, loaded());
        assertFalse("a build that is not debuggable", DebuggingShadowWebView.debugging);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // Pausing the activity must pause the web view as well.
        controller.pause();
        assertTrue(shadowOf(webView).wasOnPauseCalled());
    }

    @Test
    public void tappedNotificationOpensItsTargetOnceThePageIsReady() throws Exception {
        // The tap with target lesson-7 launches the activity. The home page loads first, and the
        // target opens as window.openLink("lesson-7") only after the page calls setReady.
        launch(tap(new JSONObject().put("target", "lesson-7")));
        assertEquals(Constants.BASE_URL, loaded());
        s3app.setReady();
        assertEquals("javascript:window.openLink(\"lesson-7\")", loaded());
        // Once the page is ready, a new tap's target opens at once through the new intent.
        controller.newIntent(tap(new JSONObject().put("target", "lesson-8")));
        assertEquals("javascript:window.openLink(\"lesson-8\")", loaded());
        // A tap whose data has no target loads the home url again.
        controller.newIntent(tap(new JSONObject()));
        assertEquals(Constants.BASE_URL, loaded());
    }

    @Test
    public void backGoesBackThenExitsOnASecondPressAtHome() {
        launch(null);
        // History is home and then /course. The first back press returns to home, the second shows
        // the exit toast only, and the third finishes the activity.
        shadowOf(webView).pushEntryToHistory(loaded());
        shadowOf(webView).pushEntryToHistory(Constants.BASE_URL + "/course");
        activity.onBackPressed();
        assertEquals(Constants.BASE_URL, webView.getUrl());
        activity.onBackPressed();
        assertEquals("'뒤로'버튼을 한번 더 누르시면 종료됩니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fileChooserHandsTheChosenFileOrNullToThePage() {
        // the device's WebView parses the chooser's result
        Object statics = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {WebViewFactoryProvider.Statics.class},
                (proxy, method, args) -> (int) args[0] == Activity.RESULT_OK ? new Uri[] {((Intent) args[1]).getData()} : null);
        // Robolectric's WebView has no provider, so the field is set by reflection to a proxy
        // whose every method returns statics. Statics turns RESULT_OK into the intent's data uri
        // and anything else into null, the parsing the chooser's result goes through.
        ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {WebViewFactoryProvider.class}, (proxy, method, args) -> statics));
        launch(null);
        // received::add stands for the page's callback. The first chooser is answered OK with the
        // file and the second is cancelled, so received gets [file] and then null.
        List<Uri[]> received = new ArrayList<>();
        Uri file = Uri.parse("content://files/1");
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, received::add, null);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Constants.FILECHOOSER_LOLLIPOP_REQ_CODE, chooser.requestCode);
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, received::add, null);
        chooser = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertArrayEquals(new Uri[] {file}, received.get(0));
        assertNull(received.get(1));
    }

    // the page calls the bridge twice: the sign-in screen is cancelled, then returns token t-1
    void signIn(Consumer<S3AppNative> bridgeCall, String tokenExtra, String expected) {
        launch(null);
        // Each round calls the bridge and answers the sign-in screen it started for result. A
        // cancel must leave the home url as the last load; a token t-1 must load the expected
        // javascript url.
        for (Intent result : new Intent[] {null, new Intent().putExtra(tokenExtra, "t-1")}) {
            bridgeCall.accept(s3app);
            Intent screen = shadowOf(activity).getNextStartedActivityForResult().intent;
            // In the first round the result is RESULT_CANCELED with null data; in the second it is
            // RESULT_OK with the token extra.
            shadowOf(activity).receiveResult(screen, result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
            assertEquals(result == null ? Constants.BASE_URL : expected, loaded());
        }
    }

    @Test
    public void kakaoSignIn() {
        signIn(S3AppNative::kakaoAuth, "access_token", "javascript:handleKakaoAuth('t-1')");
    }

    @Test
    public void facebookSignIn() {
        signIn(S3AppNative::facebookAuth, "access_token", "javascript:handleFacebookAuth('t-1')");
    }

    @Test
    public void googleSignIn() {
        // Google's token goes in id_token, the extra the Google stub reads; the Kakao and Facebook
        // stubs read access_token.
        signIn(S3AppNative::googleAuth, "id_token", "javascript:window.handleGoogleAuth('t-1')");
    }

    @Test
    public void pushTagsAreStoredThenAllDeleted() {
        launch(null);
        JSONObject[] tags = new JSONObject[1];
        s3app.setPushNotification("u1", "g2");
        // A call with a null user changes nothing: the tags below still hold u1 and g2, not g3.
        s3app.setPushNotification(null, "g3");
        // The stub's getTags answers synchronously, so tags[0] is filled before the next line
        // runs.
        OneSignal.getTags(t -> tags[0] = t);
        assertEquals("{\"user\":\"u1\",\"grade\":\"g2\"}", tags[0].toString());
        // Unsetting must remove every tag, so the stored tags come back as an empty object.
        s3app.unsetPushNotification();
        OneSignal.getTags(t -> tags[0] = t);
        assertEquals(0, tags[0].length());
    }

    @Test
    public void shareTextOpensAChooserForPlainText() {
        launch(null);
        s3app.shareText("hello");
        // What the activity started is the chooser, and the SEND intent travels inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void logoutFromThePageClearsTheCookies() {
        launch(null);
        // A cookie is set first, so a null after logout shows that the bridge call removed it.
        CookieManager.getInstance().setCookie(Constants.BASE_URL, "session=1");
        s3app.logout();
        assertNull(CookieManager.getInstance().getCookie(Constants.BASE_URL));
    }
}
