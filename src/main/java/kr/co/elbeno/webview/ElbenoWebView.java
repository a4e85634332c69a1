/*
 * WebView subclass whose init applies one fixed settings profile: JavaScript, DOM storage, file
 * access, pop-up windows, zoom and no caching. Only the one- and two-argument constructors call
 * init.
 */
package kr.co.elbeno.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class ElbenoWebView extends WebView {
    public ElbenoWebView(Context context) {
        super(context);
        this.init();
    }

    @Override
    public WebSettings getSettings() {
        return super.getSettings();
    }

    private void init(){
        WebSettings webSettings = this.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Compatibility mode lets an HTTPS page load some insecure subresources instead of
        // blocking all of them.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        // With the wide viewport set below, pages are laid out at their viewport width and zoomed
        // out to fit the screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setUseWideViewPort(true);
        // Every load bypasses the HTTP cache and goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        // Pinch zoom stays enabled while the next line hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    public ElbenoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public ElbenoWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ElbenoWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


}
