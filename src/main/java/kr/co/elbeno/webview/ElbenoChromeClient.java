/*
 * Answers the page's file-upload requests. The page's callback is stored on MainActivity, and the
 * system chooser for any openable file is started with FILECHOOSER_LOLLIPOP_REQ_CODE for the
 * activity's result handling to match.
 */
package kr.co.elbeno.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import kr.co.elbeno.activity.MainActivity;
import kr.co.elbeno.common.Constants;

public class ElbenoChromeClient extends WebChromeClient {
    private MainActivity activity;

    public ElbenoChromeClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A request that is still waiting gets null, as if cancelled, before its callback is
        // replaced.
        if (activity.getFilePathCallbackLollipop() != null) {
            activity.getFilePathCallbackLollipop().onReceiveValue(null);
        }
        activity.setFilePathCallbackLollipop(filePathCallback);

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(intent, "파일 선택"), Constants.FILECHOOSER_LOLLIPOP_REQ_CODE);
        // True tells the WebView the callback will be called later.
        return true;
    }
}
