package cn.m4399.operate.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.config.InitListenerHolder;
import cn.m4399.operate.config.SdkEnvironment;
import cn.m4399.operate.info.UserInfo;
import cn.m4399.operate.ui.fragment.CustomWebFragment;
import cn.m4399.operate.ui.fragment.UserCenterFragment;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import cn.m4399.recharge.ui.widget.MyProgressDialog;
import cn.m4399.recharge.utils.common.FtnnLog;
import cn.m4399.recharge.utils.common.FtnnRes;
import cn.m4399.recharge.utils.common.StringUtils;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Hosts the user center screen, whose fragment comes from the layout and reports to a
 * UserCenterActions listener, and can show a web fragment in the same container. When a child
 * activity returns a refresh token, the activity posts it to the refresh endpoint and installs the
 * returned user info in SdkEnvironment. It then either notifies the global init listener and
 * refreshes the view, or relaunches the app. Package helpers reach its fields through the static
 * accessors and assign webFragment directly. While webFragment is non-null, the back key goes to
 * that page.
 */
public class UserCenterActivity extends FragmentActivity {

    // fragments
    UserCenterFragment userCenterFragment;
    /**
     * Null whenever no web page is shown; onKeyDown and hideWebFragment branch on this.
     */
    CustomWebFragment webFragment;
    /**
     * Created in onCreate, so switchAccount and onActivityResult rely on onCreate having run.
     */
    private MyProgressDialog progressDialog;
    /**
     * UserCenterFragment callbacks.
     */
    private UserCenterFragment.UserCenterListener fragmentCallback = new UserCenterActions(this);

    static CustomWebFragment webFragmentOf(UserCenterActivity activity) {
        return activity.webFragment;
    }

    static UserCenterFragment userCenterFragmentOf(UserCenterActivity activity) {
        return activity.userCenterFragment;
    }

    static MyProgressDialog progressDialogOf(UserCenterActivity activity) {
        return activity.progressDialog;
    }

    /**
     * Switches to the account behind the given refresh token.
     */
    private void switchAccount(String refreshToken, String device, final String accountType) {
        // Each switch uses a new client; the progress dialog is shown in onStart and hidden in
        // onFinish around the request.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.add("refresh_token", refreshToken);
        // onActivityResult passes the returned uid as the device argument, which is wrapped into
        // JSON here.
        params.add("device", SdkEnvironment.getInstance().buildJsonWithUid(device));
        // The suid parameter is sent only when the game info reports hasGuangzhouClient.
        if (SdkEnvironment.getInstance().getGameInfo().hasGuangzhouClient()) {
            params.put("suid", SdkEnvironment.getInstance().getLoginSuid());
        }
        String REFRESH_URL = "https://m.api.example/openapi/oauth-getInfoByRefresh.html";
        client.post(REFRESH_URL, params, new JsonHttpResponseHandler() {

            @Override
            public void onFinish() {
                progressDialog.hideDialog();
                super.onFinish();
            }

            @Override
            public void onStart() {
                progressDialog.showDialog();
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                final String TAG = "UserCenterActivity";
                FtnnLog.v(TAG, "onSuccess: [ statusCode=" + statusCode + ", response=" + response + "]");
                // optString returns an empty string for a missing code, so a response without one
                // takes the failure branch rather than throwing.
                if (response.optString("code").equals("100")) {
                    JSONObject result = response.optJSONObject("result");
                    UserInfo userInfo = new UserInfo(result, "0");
                    userInfo.setAccountType(accountType);
                    SdkEnvironment.getInstance().setUserInfo(userInfo);
                    // callback
                    OperateCenter.OnInitGloabListener l = InitListenerHolder.getInstance().getListener();
                    // With a registered global listener the switch is reported and the screen
                    // refreshed in place. Otherwise the app's launch activity is restarted with
                    // CLEAR_TOP to pick up the new account.
                    if (l != null) {
                        l.onSwitchUserAccountFinished(userInfo.toUserInfo());
                        userCenterFragment.refreshView();
                    } else {
                        // start activity
                        Intent startIntent = getPackageManager()
                                .getLaunchIntentForPackage(getPackageName());
                        startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(startIntent);
                    }
                } else {
                    String error = response.optString("message");
                    // A missing or empty server message falls back to the generic switch-failed
                    // text.
                    if (StringUtils.isEmpty(error)) {
                        Toast.makeText(UserCenterActivity.this,
                                FtnnRes.RStringStr("m4399_ope_switch_user_failed_error_known"),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(UserCenterActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse,
                                  Throwable throwable) {
                final String TAG = "UserCenterActivity";
                FtnnLog.v(TAG, "onFailure: [ statusCode=" + statusCode + ", errorResponse=" + errorResponse + "]");
                // Transport or HTTP failures always show the generic switch-failed text, whatever
                // the status code.
                Toast.makeText(UserCenterActivity.this,
                        FtnnRes.RStringStr("m4399_ope_switch_user_failed_error_known"),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void onSwitchCanceled() {
    }

    /**
     * Adds the web fragment on top of the user center fragment rather than replacing it, so
     * webFragment must be assigned before this call.
     */
    final void showWebFragment() {
        getSupportFragmentManager().beginTransaction()
                .add(FtnnRes.RId("usercenter_fragment"), webFragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit();
    }

    /**
     * Removes the page, releases its web view and clears the field; the null check makes repeated
     * calls harmless.
     */
    final void hideWebFragment() {
        if (webFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(webFragment)
                    .commit();
            webFragment.releaseWebView();
            webFragment = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // resultCode – The integer result code returned by the child activity
        if (resultCode == RESULT_CANCELED) {
            // A cancelled child activity may leave the progress dialog showing, so it is hidden
            // here.
            progressDialog.hideDialog();
            onSwitchCanceled();
        } else if (resultCode == RESULT_OK) {
            if (intent != null) {
                String refreshToken = intent.getStringExtra("refresh_token");
                String accountType = intent.getStringExtra("account_type");
                // Stays empty when no uid extra exists, which lets the same-account check below
                // pass through.
                String uid = "";
                // The uid extra may have been stored as a long.
                if (intent.hasExtra("uid")) {
                    try {
                        uid = intent.getStringExtra("uid");
                        if (uid == null) {
                            uid = String.valueOf(intent.getLongExtra("uid", 0));
                        }
                    } catch (Exception redo) {
                        uid = String.valueOf(intent.getLongExtra("uid", 0));
                    }
                }
                // Logs only whether a refresh token arrived, never its value.
                FtnnLog.v("UserCenterActivity", new StringBuilder()
                        .append("After account changed: [")
                        .append(refreshToken == null ? "null" : "***").append(", ")
                        .append(accountType).append(", ")
                        .append(uid).append("]").toString());
                // Returning to the account already logged in skips the request; an empty uid
                // always goes on to switchAccount.
                if (!StringUtils.isEmpty(uid)
                        && uid.equals(SdkEnvironment.getInstance().getUserInfo().getUid())) {
                    FtnnLog.i("UserCenterActivity", "Switch the same account, cancel other action.");
                    return;
                }
                switchAccount(refreshToken, uid, accountType);
            } else {
                onSwitchCanceled();
            }

        } else {
            onSwitchCanceled();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Orientation comes from the SDK config and is applied before the layout is inflated.
        setRequestedOrientation(OperateCenter.getInstance().getConfig().getOrientation());

        setContentView(FtnnRes.RLayout("m4399_ope_activity_usercenter"));

        // The user center fragment is declared in the layout, so it exists right after
        // setContentView and can receive the listener.
        userCenterFragment = (UserCenterFragment) getSupportFragmentManager()
                .findFragmentById(FtnnRes.RId("usercenter_fragment"));
        userCenterFragment.setListener(fragmentCallback);

        // Init
        progressDialog = MyProgressDialog.create(
                this, FtnnRes.RStringStr("m4399_ope_loading_page"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While a web page is shown, back is handed to it and super.onKeyDown is skipped, so
            // the activity's own back handling does not start.
            if (webFragment != null) {
                webFragment.onBackPressed();
                return false;
            } else {
                // Without a web page, back finishes the activity and still passes the event to the
                // default handler.
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
