/*
 * Hosts one web view that shows the site and links it to native login, sharing and file picking.
 * onCreate wires the data binding, the web view clients and the s3app JavaScript interface, then
 * loads either the base URL or a link or script taken from the launching intent. Every page
 * navigation and JavaScript call is pushed through vm.setUrl. Links or scripts that arrive before
 * setReady is called are kept in the target and script fields and run from setReady. Kakao,
 * Facebook and Google logins each end by handing a token to a page JavaScript handler, and results
 * from external screens come back through onActivityResult.
 */
package kr.co.elbeno.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.kakao.auth.AuthType;
import com.kakao.auth.ISessionCallback;
import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.MeV2ResponseCallback;
import com.kakao.usermgmt.response.MeV2Response;
import com.kakao.util.exception.KakaoException;
import com.kakao.util.helper.log.Logger;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

import kr.co.elbeno.BR;
import kr.co.elbeno.R;
import kr.co.elbeno.common.Constants;
import kr.co.elbeno.databinding.ActivityMainBinding;
import kr.co.elbeno.vms.MainActivityVM;
import kr.co.elbeno.webview.S3AppNative;
import kr.co.elbeno.webview.ElbenoChromeClient;
import kr.co.elbeno.webview.ElbenoWebView;
import kr.co.elbeno.webview.ElbenoWebViewClient;

public class MainActivity extends AppCompatActivity{
    /**
     * Owns the inflated layout, including the web view that every method here drives.
     */
    private ActivityMainBinding binding;
    private ElbenoWebView webView;
    /**
     * Pending web file-chooser callback, completed once in onActivityResult and then cleared.
     */
    private ValueCallback<Uri[]> filePathCallbackLollipop;
    /**
     * Created only in facebookLogin; onActivityResult dereferences it for FACEBOOK_LOGIN_REQUEST,
     * so facebookLogin must run before such a result arrives.
     */
    private CallbackManager facebookCallbackManager;
    private MainActivityVM vm;
    /**
     * Current Kakao session callback, swapped out on each kakaoLogin.
     */
    private SessionCallback callback;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always toast.
     */
    private long backPressedTime = 0;
    private GoogleSignInClient mGoogleSignInClient;
    private String room;
    /**
     * Set by setReady and never reset, so it stays true for the rest of this instance.
     */
    private boolean isReady = false;
    /**
     * Pending link and script; an empty string means nothing is pending.
     */
    private String target = "";
    private String script = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        vm = new MainActivityVM(this, savedInstanceState);

        // Applying pending bindings right away pushes the view model's values into the layout
        // before the web view is configured.
        binding.setVariable(BR.vm, vm);
        binding.executePendingBindings();

        binding.elbenoWebView.setWebViewClient(new ElbenoWebViewClient());
        binding.elbenoWebView.setWebChromeClient(new ElbenoChromeClient(MainActivity.this));
        binding.elbenoWebView.getSettings().setDatabaseEnabled(true);
        // Page JavaScript can call the native side as window.s3app; S3AppNative receives this
        // activity.
        binding.elbenoWebView.addJavascriptInterface(new S3AppNative(this), "s3app");
        // This static switch affects every WebView in the process and is on only for debuggable
        // builds.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView = binding.elbenoWebView;

        // An ID token is requested because the Google sign-in result is forwarded to the page as
        // that token.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        // These locals shadow the fields; the fields are written only through this.
        String script = getIntent().getStringExtra("script");
        String target = getIntent().getStringExtra("target");
        // A non-empty script wins over a target, so a target sent with a script is ignored; null
        // and "" are both treated as absent.
        if (script != null && !script.equals("")) {
            if (!isReady) {
                // page not ready yet; the script is run later in setReady()
                this.script = script;
                vm.setUrl(Constants.BASE_URL);
            }
            else {
                vm.setUrl("javascript:" + script);
            }
        }
        else if (target != null && !target.equals("")) {
            if (!isReady) {
                // page not ready yet; the target is opened later in setReady()
                this.target = target;
                vm.setUrl(Constants.BASE_URL);
            }
            else {
                // JSONObject.quote makes the target a quoted, escaped JavaScript string, e.g.
                // target abc gives javascript:window.openLink("abc").
                vm.setUrl("javascript:window.openLink(" + JSONObject.quote(target) + ")");
            }
        }
        else {
            vm.setUrl(Constants.BASE_URL);
        }
    }

    public void logout() {
        if (binding != null && binding.elbenoWebView != null) {

            // Only cookies are removed; the web view's history and cache stay as they are.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean aBoolean) {
                    Log.e("clear Cache : " , "true!");
                }
            });
            // Flushing writes the cookie store's current state to storage immediately.
            cookieManager.flush();
        }
    }

    @Override
    public void onBackPressed() {
        // Goes back in web history unless the page is the site root or login page; on those pages,
        // or with no history, back falls through to the exit logic.
        if (binding.elbenoWebView.canGoBack() && !binding.elbenoWebView.getUrl().equals(Constants.BASE_URL+"/") && !binding.elbenoWebView.getUrl().equals(Constants.BASE_URL+"/login")) {
            String historyUrl = "";
            WebBackForwardList mWebBackForwardList = binding.elbenoWebView.copyBackForwardList();
            // The previous entry is read only when one exists (index above 0).
            if (mWebBackForwardList.getCurrentIndex() > 0) {
                historyUrl = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getUrl();
            }
            // Going back to a blank page would show nothing, so the base URL is loaded instead.
            if (historyUrl != null && !historyUrl.equals("") && historyUrl.equals("about:blank")) {
                vm.setUrl(Constants.BASE_URL);
            } else {
                binding.elbenoWebView.goBack();
            }
        } else {
            // Double-press exit: a press at 10000 ms records the time and toasts; a press at 11500
            // (interval 1500) finishes; one at 12500 (interval 2500) toasts again. A negative
            // interval also just toasts.
            long tempTime = System.currentTimeMillis();
            long intervalTime = tempTime - backPressedTime;

            if (0 <= intervalTime && 2000 >= intervalTime) {
                finish();
            } else {
                backPressedTime = tempTime;
                Toast.makeText(getBaseContext(), "'뒤로'버튼을 한번 더 누르시면 종료됩니다.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Stores the callback that onActivityResult answers for FILECHOOSER_LOLLIPOP_REQ_CODE.
     */
    public void setFilePathCallbackLollipop(ValueCallback<Uri[]> filePathCallbackLollipop) {
        this.filePathCallbackLollipop = filePathCallbackLollipop;
    }

    public ValueCallback<Uri[]> getFilePathCallbackLollipop() {
        return this.filePathCallbackLollipop;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        if(requestCode == Constants.FILECHOOSER_LOLLIPOP_REQ_CODE) {
            if(filePathCallbackLollipop == null) return;
            // parseResult turns the result code and intent into the chosen URIs, or null when
            // cancelled; clearing the field afterwards ensures the callback is answered once.
            filePathCallbackLollipop.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            filePathCallbackLollipop = null;
        }

        // The Kakao session looks at every result first; if it consumes the result, the Facebook
        // and Google branches are skipped.
        if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, intent)) {
            return;
        }
        if (requestCode == Constants.FACEBOOK_LOGIN_REQUEST) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, intent);
        }
        if(requestCode == Constants.GOOGLE_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
            try {
                // getResult throws ApiException when sign-in failed, which is caught and logged
                // below.
                GoogleSignInAccount account = task.getResult(ApiException.class);

                if (account != null) { //로그인 성공
                    // Posting queues the loadUrl on the web view's message queue, running it on
                    // the UI thread.
                    binding.elbenoWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.elbenoWebView.loadUrl("javascript:window.handleGoogleAuth('" + account.getIdToken() + "')");
                        }
                    });
                }
            } catch (ApiException e) {
                Log.e("MainActivity", "Google sign in failed", e);
            }
        }
    }

    public void kakaoLogin(){
        try{
            // Removing the old callback before adding a new one keeps a single callback
            // registered, so repeated logins don't fire onSessionOpened several times.
            Session.getCurrentSession().removeCallback(callback);
            callback = new SessionCallback();
            // Closing the current session first makes this login start from a fresh session.
            Session.getCurrentSession().close();
            Session.getCurrentSession().addCallback(callback);
            Session.getCurrentSession().checkAndImplicitOpen();
            Session.getCurrentSession().open(AuthType.KAKAO_TALK, MainActivity.this);
        }
        catch (Exception e){
            // Any failure while opening the session is only logged; the page gets no call.
            Log.e("kakaoLogin error : ", e+"");
        }

    }

    /**
     * After a Kakao session opens, asks for the user's nickname and email, then on success sends
     * the session's access token (not the profile) to the page.
     */
    private class SessionCallback implements ISessionCallback {

        @Override
        public void onSessionOpened() {
            ArrayList<String> keys = new ArrayList<>();
            keys.add("properties.nickname");
            keys.add("kakao_account.email");

            MeV2ResponseCallback meV2ResponseCallback = new MeV2ResponseCallback() {
                @Override
                public void onSuccess(MeV2Response result) {
                    if (result != null) {
                        Log.e("user id : ", result.getId()+"");
                        // The profile is only logged; the token comes from the session itself.
                        String accessToken = Session.getCurrentSession().getTokenInfo().getAccessToken();
                        Log.e("login : ", "access token received");
                        if(accessToken != null && !accessToken.equals("")) {
                            vm.setUrl("javascript:handleKakaoAuth('" + accessToken + "')");
                        }
                    }
                }
                @Override
                public void onSessionClosed(ErrorResult errorResult) {
                    Log.e("fail", "login");
                }
            };
            UserManagement.getInstance().me(keys, meV2ResponseCallback);
        }
        @Override
        public void onSessionOpenFailed(KakaoException exception) {
            if(exception != null) {
                Logger.e(exception);
                Log.e("fail", "kakao session open Fail");
            }
        }

    }

    public void facebookLogin() {
        // A new callback manager is made on every call, replacing the one onActivityResult will
        // use.
        FacebookSdk.sdkInitialize(getApplicationContext());
        facebookCallbackManager = CallbackManager.Factory.create();

        // The login screen's result comes back later through onActivityResult, so registering the
        // callback after starting login still catches it.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        FacebookCallback<LoginResult> facebookCallBack = new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                if(loginResult != null) {
                    Log.e("facebook : token - ", "received");
                    // Only a non-empty token is sent to the page; cancel and error just log.
                    if(loginResult.getAccessToken().getToken() != null && !loginResult.getAccessToken().getToken().equals("")) {
                        String token = loginResult.getAccessToken().getToken();
                        vm.setUrl("javascript:handleFacebookAuth('" + token + "')");
                    }
                }
            }

            @Override
            public void onCancel() {
                Log.e("facebook : ", "cancel");
            }

            @Override
            public void onError(FacebookException error) {
                Log.e("facebook: ", "error");
            }
        };

        LoginManager.getInstance().registerCallback(facebookCallbackManager, facebookCallBack);
    }

    public void googleLogin() {
        // The result is handled in onActivityResult under GOOGLE_SIGN_IN.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, Constants.GOOGLE_SIGN_IN);
    }

    /**
     * Marks the page ready and runs whatever arrived earlier: the pending target first, then the
     * script, each cleared so it runs only once.
     */
    public void setReady() {
        isReady = true;
        if(!target.equals("")) {
            vm.setUrl("javascript:window.openLink(" + JSONObject.quote(target) + ")");
            target = "";
        }
        if(!script.equals("")) {
            vm.setUrl("javascript:" + script);
            script = "";
        }
    }

    public void share(String text) {
        // Sends plain text through the system share chooser.
        Intent msg = new Intent(Intent.ACTION_SEND);
        msg.addCategory(Intent.CATEGORY_DEFAULT);
        msg.putExtra(Intent.EXTRA_TEXT, text);
        msg.setType("text/plain");
        startActivity(Intent.createChooser(msg, "공유하기"));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("onNewIntent : " , "true");
        // Only the target extra is read here; a script extra on a new intent is ignored, and
        // without a target the base URL is reloaded.
        String target = intent.getStringExtra("target");
        if (target != null && !target.equals("")) {
            if (!isReady) {
                this.target = target;
                vm.setUrl(Constants.BASE_URL);
            }
            else {
                vm.setUrl("javascript:window.openLink(" + JSONObject.quote(target) + ")");
            }
        }
        else {
            vm.setUrl(Constants.BASE_URL);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity's resume and pause to the web view so it resumes or pauses its own
        // processing in step.
        if(webView != null)
            webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(webView != null)
            webView.onPause();
    }
}
