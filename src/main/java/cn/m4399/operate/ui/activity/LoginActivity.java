/*
 * Runs a login screen and reports its outcome to LoginHelper. onCreate checks whether any
 * installed app answers the OAuth action. If none does, it shows a web fragment that loads the
 * login_url extra, and a JavaScript interface reads the callback page's body. Otherwise it
 * launches that app for a result. When the app returns RESULT_OK with data, the refresh token,
 * account type and uid are posted to a refresh endpoint, and its JSON reply becomes a UserInfo.
 * Most outcomes pass through onLoginFinished, which hands a success flag, a state code and any
 * user info to LoginHelper and then closes the activity.
 */
package cn.m4399.operate.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Toast;

import java.util.List;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.config.SdkEnvironment;
import cn.m4399.operate.control.accountcenter.LoginHelper;
import cn.m4399.operate.control.accountcenter.LoginUrlHandler;
import cn.m4399.operate.info.UserInfo;
import cn.m4399.operate.ui.fragment.CustomWebClient;
import cn.m4399.operate.ui.fragment.CustomWebFragment;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import cn.m4399.recharge.ui.widget.MyProgressDialog;
import cn.m4399.recharge.utils.common.FtnnLog;
import cn.m4399.recharge.utils.common.FtnnRes;

import org.apache.http.Header;
import org.json.JSONObject;

public class LoginActivity extends FragmentActivity {
    /**
     * Set from the login_url intent extra only on the web path; it stays null on the SSO path.
     */
    private String loginUrl;

    /**
     * Stays null when the SSO app handles login, which is why onKeyDown checks it before use.
     */
    private CustomWebFragment webFragment;

    /**
     * Created in loginWithRefreshToken and shown or hidden only by that request's handler
     * callbacks.
     */
    private MyProgressDialog progressDialog;

    /**
     * Posts the refresh token with a device JSON built around uid. A reply whose code is "100"
     * becomes success with state 16, and any other reply or HTTP failure becomes state 17.
     */
    private void loginWithRefreshToken(String refreshToken, String accountType, String uid) {
        // Hides the activity window while the request runs, so only the progress dialog is
        // visible.
        setVisible(false);
        String title = FtnnRes.RStringStr("m4399_ope_loading_page");
        progressDialog = MyProgressDialog.create(this, title);
        AsyncHttpClient httpClient = new AsyncHttpClient();

        RequestParams params = new RequestParams();
        params.add("refresh_token", refreshToken);
        String device = SdkEnvironment.getInstance().buildJsonWithUid(uid);
        params.add("device", device);

        // The suid parameter is added only when the game info reports hasGuangzhouClient.
        if (SdkEnvironment.getInstance().getGameInfo().hasGuangzhouClient()) {
            String suid = SdkEnvironment.getInstance().getLoginSuid();
            params.put("suid", suid);
        }

        // The refresh token is kept out of the log
        FtnnLog.v("LoginActivity", "SSO LOGIN GETINFO PARAMS: device=" + device);
        FtnnLog.v("LoginActivity", "SSO LOGIN GETINFO URL: https://m.sdkapi.example/openapi/oauth-getInfoByRefresh.html");

        // onStart and onFinish bracket the request, so the dialog stays up for exactly its
        // duration whether it succeeds or fails.
        JsonHttpResponseHandler httpResponseHandler = new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                progressDialog.showDialog();
                super.onStart();
            }

            @Override
            public void onFinish() {
                progressDialog.hideDialog();
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                FtnnLog.d("LoginActivity", "SSO LOGIN SUCCESS RESULT: " + response);
                // optString returns "" when code is absent, so such a reply takes the failure
                // branch instead of throwing.
                String code = response.optString("code");
                if (code.equals("100")) {
                    JSONObject dataJson = response.optJSONObject("result");
                    // The new UserInfo carries over the server id of the user info currently held
                    // by SdkEnvironment.
                    String ptId = SdkEnvironment.getInstance().getUserInfo().getServer();
                    UserInfo userInfo = new UserInfo(dataJson, ptId);
                    userInfo.setAccountType(accountType);
                    onLoginFinished(true, 16, userInfo);
                } else {
                    onLoginFinished(false, 17, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                    Throwable error) {
                FtnnLog.d("LoginActivity", "SSO LOGIN FAILURE RESULT: " + responseString);
                onLoginFinished(false, 17, null);
            }

        };
        httpClient.post("https://m.sdkapi.example/openapi/oauth-getInfoByRefresh.html", params, httpResponseHandler);
    }

    /**
     * Web-path callbacks: closing the fragment counts as a cancel, and reaching the callback URL
     * triggers parsing of the page.
     */
    private CustomWebClient webViewCallback = new CustomWebClient() {
        @Override
        public void closeWebView(CustomWebFragment window) {
            // Closing the web window is reported like a cancelled SSO result, with state 18.
            onLoginFinished(false, 18, null);
        }

        @Override
        public void pageStarted(CustomWebFragment fragment, WebView view, String url,
                Bitmap favicon) {
            // Hides the window as soon as the callback page starts loading, so its raw body is
            // never shown.
            if (url.contains("http://m.sdkapi.example/openapi/oauth-callback.html")) {
                setVisible(false);
            }
            super.pageStarted(fragment, view, url, favicon);
        }

        @Override
        public void pageFinished(CustomWebFragment fragment, WebView view, String url) {
            if (url.contains("http://m.sdkapi.example/openapi/oauth-callback.html")) {
                FtnnLog.d("LoginActivity", "onPageFinished:Finish URL=" + url);
                // Hands the body HTML to the LoginUrlHandler registered as LoginNativeInterface in
                // initWebView. The activity finishes right after this without calling
                // onLoginFinished, so the handler side owns the result.
                view.loadUrl("javascript:window.LoginNativeInterface.parseLoginResponse(document.body.innerHTML);");
                finish();
            }
            super.pageFinished(fragment, view, url);
        }

    };

    /**
     * Finds the fragment in the layout set by onCreate, so it must run after setContentView. The
     * JavaScript interface and client are attached before loadUrl, so the first page already has
     * them.
     */
    private void initWebView() {
        FragmentManager fm = getSupportFragmentManager();

        int contentId = FtnnRes.RId("login_webview");
        webFragment = (CustomWebFragment) fm.findFragmentById(contentId);

        String title = FtnnRes.RStringStr("m4399_ope_login_title");
        webFragment.setTitle(title);

        String back_text = FtnnRes.RStringStr("m4399_ope_back");
        webFragment.setBackText(back_text);

        LoginUrlHandler loginUrlHandler = new LoginUrlHandler();
        loginUrlHandler.setListener(new LoginUrlHandler.ErrorListener() {
            @Override
            public void onError(String errmsg) {
                // An error reported by the handler closes the activity and shows the message as a
                // long toast, without calling onLoginFinished.
                LoginActivity.this.finish();
                Toast.makeText(LoginActivity.this, errmsg, Toast.LENGTH_LONG).show();
            }
        });

        webFragment.addJavascriptInterface(loginUrlHandler, "LoginNativeInterface");
        webFragment.setWebClient(webViewCallback);
        webFragment.loadUrl(loginUrl);
    }

    /**
     * Common exit: forwards the flag, state code and user info (null on failure) to LoginHelper,
     * then closes this screen.
     */
    private void onLoginFinished(boolean isSDKLoggedin, int stateCode, UserInfo userInfo) {
        LoginHelper.onLoginFinished(isSDKLoggedin, stateCode, userInfo);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled SSO app, missing data and any other result code all end with state 18.
        if (Activity.RESULT_CANCELED == resultCode) {
            onLoginFinished(false, 18, null);
        } else if (Activity.RESULT_OK == resultCode) {
            FtnnLog.d("LoginActivity", "RESULT_CODE:RESULT_OK");

            if (data != null) {
                // Logs only whether a refresh token came back, masking its value.
                FtnnLog.d("LoginActivity", "REFRESH_TOKEN:" + (data.getStringExtra("refresh_token") != null ? "***" : null));
                FtnnLog.d("LoginActivity", "ACCOUNT_TYPE:" + data.getStringExtra("account_type"));
                String refreshToken = data.getStringExtra("refresh_token");
                String accountType = data.getStringExtra("account_type");

                // The uid extra may be delivered either as a String or as a long
                String uid = "";
                if (data.hasExtra("uid")) {
                    try {
                        uid = data.getStringExtra("uid");
                        if (uid == null) {
                            uid = String.valueOf(data.getLongExtra("uid", 0));
                        }
                    } catch (Exception e) {
                        uid = String.valueOf(data.getLongExtra("uid", 0));
                    }
                }
                // A null refreshToken or accountType is passed through unchanged to the request.
                loginWithRefreshToken(refreshToken, accountType, uid);
            } else {
                FtnnLog.d("LoginActivity", "RESULT_DATA:NULL");
                onLoginFinished(false, 18, null);
            }
        } else {
            FtnnLog.d("LoginActivity", "RESULT_CODE:OTHER");
            onLoginFinished(false, 18, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);

        int screenOrientation = OperateCenter.getInstance().getConfig().getOrientation();
        setRequestedOrientation(screenOrientation);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Used twice: first as an implicit intent to ask the package manager whether any activity
        // handles the action, then as the launch intent.
        Intent ssoIntent = new Intent("com.m4399.gamecenter.action.OAUTH");
        PackageManager pManager = getPackageManager();
        List<ResolveInfo> info = pManager.queryIntentActivities(ssoIntent, PackageManager.GET_INTENT_FILTERS);

        // Without an app handling the SSO action, fall back to the web login page
        if (info.size() == 0) {
            FtnnLog.i("LoginActivity", "OAuth2 Login...");
            setContentView(FtnnRes.RLayout("m4399_ope_activity_login"));

            this.loginUrl = getIntent().getStringExtra("login_url");

            initWebView();

        } else {
            FtnnLog.i("LoginActivity", "SSO Login...");

            String clientId = SdkEnvironment.getInstance().getGameInfo().getClientId();
            FtnnLog.d("LoginActivity", "CLIENT_ID:" + clientId);

            // Pinning the package restricts delivery to that single app, even if others declare
            // the same action.
            ssoIntent.setPackage("com.m4399.gamecenter");
            ssoIntent.putExtra("client_id", SdkEnvironment.getInstance().getGameInfo().getClientId());
            ssoIntent.putExtra("game_id", SdkEnvironment.getInstance().getGameInfo().getGameBoxId());
            ssoIntent.putExtra("device_id", SdkEnvironment.getInstance().getDeviceInfo().getId());

            // The request code is 0, and onActivityResult does not check it, so any result
            // returned to this activity is treated as the SSO reply.
            startActivityForResult(ssoIntent, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called statically, without the progressDialog field, so it runs even when the web path
        // never created a dialog.
        MyProgressDialog.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webFragment != null) {
                // On the web path, Back is passed to the fragment's own back handling.
                webFragment.onBackPressed();
            }
        }

        // Returns false for every key, so no key event is reported as handled here.
        return false;
    }
}
