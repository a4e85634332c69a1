/*
 * WebViewClient that overrides nothing, so every callback keeps the platform's default behavior.
 */
package kr.co.elbeno.webview;

import android.webkit.WebViewClient;

public class ElbenoWebViewClient extends WebViewClient {
}
