package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.URL;
import java.util.Scanner;

import cn.draritro.commonsdk.backend.BackendStandIn;
import cn.draritro.commonsdk.backend.OperateStandIn;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.testing.RecordingCallBack;
import cn.draritro.commonsdk.testing.TestSettings;
import cn.m4399.operate.User;
import cn.m4399.operate.config.SdkEnvironment;
import cn.m4399.operate.control.accountcenter.LoginUrlHandler;
import cn.m4399.operate.ui.activity.CustomWebActivity;
import cn.m4399.operate.ui.activity.LoginActivity;
import cn.m4399.operate.ui.activity.UserCenterActivity;
import cn.m4399.recharge.utils.common.FtnnRes;

/** Channel 51 against the operate stand-in (ports 443 and 80 of this machine, see stubs/hosts). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class Operate4399AdapterTest {
    static OperateStandIn standIn;
    final RecordingCallBack cb = new RecordingCallBack();
    final Operate4399Adapter sdk = new Operate4399Adapter();
    BackendStandIn backend;
    Activity activity;

    @BeforeClass
    public static void startStandIn() throws Exception {
        standIn = OperateStandIn.start(443, 80, "stubs/operate-standin.p12");
    }

    @AfterClass
    public static void stopStandIn() {
        standIn.stop();
    }

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        Bundle metaData = TestSettings.metaData();
        metaData.putInt("commonsdk.app_id", 4399);
        metaData.putString("commonsdk.server_url", backend.getUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.init(activity, new CommonSdkInitInfo(), cb);
        await(1);
    }

    @After
    public void tearDown() {
        sdk.release(activity);
        backend.stop();
    }

    void await(int count) throws InterruptedException {
        for (int i = 0; i < 500 && cb.calls.size() < count; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    static WebView webIn(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView web = webIn(((ViewGroup) view).getChildAt(i));
            if (web != null) {
                return web;
            }
        }
        return view instanceof WebView ? (WebView) view : null;
    }

    static String fetch(String url) throws Exception {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void webLoginGivesTheUserWhoOrdersChargesUnpaidAndLogsOut() throws Exception {
        assertEquals("[init 0]", cb.calls.toString());
        sdk.login(activity, null);
        Intent login = null;
        for (int i = 0; i < 500 && login == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
            login = shadowOf(activity).getNextStartedActivity();
        }
        // No user yet: the server answers with its login page, shown in the web login screen.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, login).setup();
        LoginActivity page = controller.get();
        WebView web = webIn(page.getWindow().getDecorView());
        assertEquals("https://login.example/oauth2/authorize?game=4399", shadowOf(web).getLastLoadedUrl());

        // The page's form ends at the callback, whose body the page hands to the JS bridge.
        String callback = "http://m.sdkapi.example/openapi/oauth-callback.html?username=alice";
        String body = fetch(callback);
        ((LoginUrlHandler) shadowOf(web).getJavascriptInterface("LoginNativeInterface")).parseLoginResponse(body);
        shadowOf(web).getWebViewClient().onPageFinished(web, callback);
        assertTrue(page.isFinishing());
        controller.destroy();
        String uid = new JSONObject(body).getJSONObject("result").getString("uid");
        assertEquals("[init 0, login 0]", cb.calls.toString());
        assertEquals(uid, new JSONObject(cb.lastMsg).getString("userId"));

        CommonSdkChargeInfo info = new CommonSdkChargeInfo();
        info.setAmount(600);
        info.setProductName("gold");
        info.setOrderId("o1");
        assertEquals(uid, backend.getOrder(sdk.getChargeMsg(info, activity)).get("uid"));
        // The pay server is not reached here: the charge ends unpaid.
        sdk.charge(activity, info);
        await(3);
        info.setAmount(99);
        sdk.charge(activity, info);
        assertEquals("[init 0, login 0, charge -2, charge -1]", cb.calls.toString());

        // After a switch in the operate center, orders follow the new user.
        new OperateInitListener(sdk, cb).onSwitchUserAccountFinished(new User("u9", "", "bob", "bob", "1"));
        assertEquals("u9", backend.getOrder(sdk.getChargeMsg(info, activity)).get("uid"));

        sdk.logout(activity);
        await(6);
        assertEquals("relogin 0", cb.calls.get(5));
    }

    static void click(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(FtnnRes.RId(button)).performClick();
    }

    @Test
    public void quitDialogQuitsStaysOrLeadsToTheGameBox() throws Exception {
        // The game has a forum but the game box is not installed: download it, or quit.
        sdk.showExitView(activity);
        click("base_dialog_right_btn");
        Intent store = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(CustomWebActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("https://m.gameapi.example/page/gamebox", store.getStringExtra("custom.web.url"));
        sdk.showExitView(activity);
        click("base_dialog_left_btn");
        assertEquals("[init 0, exit -1, exit 0]", cb.calls.toString());

        // With the game box installed the player is offered its forum.
        IntentFilter forums = new IntentFilter("com.m4399.gamecenter.action.FORUMS_DETAILS");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.m4399.gamecenter", "F"));
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(new ComponentName("com.m4399.gamecenter", "F"), forums);
        sdk.showExitView(activity);
        click("base_dialog_right_btn");
        Intent forum = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, forum.getIntExtra("forums_id", 0));
        // The token goes to the game box alone.
        assertEquals("com.m4399.gamecenter", forum.getPackage());

        // A game without a forum asks to stay: staying tells the game nothing.
        SdkEnvironment.getInstance().getGameInfo().setForumsId("0");
        sdk.showExitView(activity);
        click("base_dialog_right_btn");
        sdk.showExitView(activity);
        click("base_dialog_left_btn");
        assertEquals("[init 0, exit -1, exit 0, exit -1, exit 0]", cb.calls.toString());
    }

    @Test
    public void userCentreOpensTheBindPhonePageTheServerGives() throws Exception {
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        ListView account = (ListView) centre.findViewById(FtnnRes.RId("usercenter_action_list_view_account_center"));
        account.performItemClick(null, 1, 0);
        for (int i = 0; i < 500 && webIn(centre.getWindow().getDecorView()) == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // The page comes from game-getUrl (its type bindPhone), not from the account type.
        assertEquals("https://m.gameapi.example/page/bindPhone",
                shadowOf(webIn(centre.getWindow().getDecorView())).getLastLoadedUrl());
    }
}
