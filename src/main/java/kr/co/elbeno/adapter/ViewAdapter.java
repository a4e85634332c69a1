/*
 * Binding adapter: a layout's android:loadUrl attribute calls loadUrl on the web view whenever its
 * bound value changes.
 */
package kr.co.elbeno.adapter;

import android.databinding.BindingAdapter;

import kr.co.elbeno.webview.ElbenoWebView;

public class ViewAdapter {
    @BindingAdapter("android:loadUrl")
    public static void loadUrl(ElbenoWebView view, String url) {
        view.loadUrl(url);
    }
}
