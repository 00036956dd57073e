package cn.draritro.commonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cn.draritro.commonsdk.backend.BackendStandIn;
import cn.draritro.commonsdk.channel.MomoAdapter;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.testing.RecordingCallBack;
import cn.draritro.commonsdk.testing.TestSettings;

/** The game's jobs through CommonSdkManger, as the program joins them, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class CommonSdkMangerTest {

    private BackendStandIn backend;
    private Bundle metaData;
    private Activity activity;
    private CommonSdkManger sdk;
    private final RecordingCallBack cb = new RecordingCallBack();

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        metaData = TestSettings.metaData();
        metaData.putString("commonsdk.server_url", backend.getUrl());
        metaData.putString("commonsdk.keys", "1001|1");
        metaData.putString("commonsdk.app_id", "1001");
        metaData.putString("commonsdk.cp_id", "1");
        Field instance = CommonSdkManger.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        sdk = CommonSdkManger.getInstance();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Idles the main looper until the condition holds (background replies post back to it). */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    private void waitForCalls(final int count) throws Exception {
        await(() -> cb.calls.size() >= count);
    }

    private void init(int channel) throws Exception {
        metaData.putInt("commonsdk.platform_id", channel);
        CommonSdkInitInfo info = new CommonSdkInitInfo();
        info.setProductName("元宝");
        info.setRate(10);
        sdk.initCommonSdk(activity, info, cb);
        waitForCalls(1);
    }

    private String login() throws Exception {
        int before = cb.calls.size();
        sdk.showLoginView(activity, new CommonSdkLoginInfo());
        waitForCalls(before + 1);
        return new JSONObject(cb.lastMsg).getString("userId");
    }

    private static CommonSdkExtendData role(String money) {
        CommonSdkExtendData data = new CommonSdkExtendData();
        data.setRoleId("r1");
        data.setRoleLevel("3");
        data.setServceId("1");
        data.setUserMoney(money);
        data.setVipLevel("1");
        return data;
    }

    private static CommonSdkChargeInfo charge() {
        CommonSdkChargeInfo info = new CommonSdkChargeInfo();
        info.setAmount(600);
        info.setRate(10);
        info.setCallbackURL("http://game.example/notify");
        info.setRoleId("r1");
        info.setServerId("1");
        info.setProductName("元宝");
        return info;
    }

    @Test
    public void initLoginSwitchAccountLogoutAndTheGetters() throws Exception {
        metaData.putString("commonsdk.kkk_channel_id", "k7");
        init(13);
        assertEquals("[init 0]", cb.calls.toString());
        String uid = login();
        assertEquals("login 0", cb.calls.get(1));
        assertEquals(uid, sdk.getCurrentUserId(activity));
        sdk.showReLogionView(activity, new CommonSdkLoginInfo());
        waitForCalls(3);
        assertTrue(sdk.logOut(activity));
        waitForCalls(4);
        assertEquals("[init 0, login 0, login 0, logout 0]", cb.calls.toString());
        assertEquals("3.5.3.1", sdk.getCurrentVersionName());
        assertEquals(13, sdk.getPlatformChanleId(activity));
        assertEquals("k7", sdk.getKKKChanleId(activity));
    }

    @Test
    public void theThreeRoleReportsReachTheBackend() throws Exception {
        init(13);
        final String uid = login();
        sdk.sendExtendDataRoleCreate(activity, role("100"));
        await(() -> backend.getRoleReports(uid).size() == 2);
        sdk.sendExtendDataRoleLevelUpdate(activity, role("100"));
        await(() -> backend.getRoleReports(uid).size() == 3);
        sdk.sendExtendData(activity, role("100"));
        await(() -> backend.getRoleReports(uid).size() == 4);
        assertEquals("uc", backend.getRoleReports(uid).get(3).get("channel"));
        sdk.sendExtendData(activity, role(""));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("userMoney"));
        Thread.sleep(300);
        assertEquals(4, backend.getRoleReports(uid).size());
    }

    @Test
    public void chargeOrdersForTheUserThenTheChannelAnswersUnpaid() throws Exception {
        init(13);
        String uid = login();
        sdk.showChargeView(activity, charge());
        waitForCalls(3);
        assertEquals("charge -2", cb.calls.get(2));
        assertEquals(1, backend.getOrdersOf(uid));
    }

    @Test
    public void chargeChecksRefuseBadRequests() throws Exception {
        init(11);
        String uid = login();
        CommonSdkChargeInfo bad = charge();
        bad.setAmount(-1);
        sdk.showChargeView(activity, bad);
        bad = charge();
        bad.setRate(-1);
        sdk.showChargeView(activity, bad);
        bad = charge();
        bad.setCallbackURL("");
        sdk.showChargeView(activity, bad);
        // Channel 11 also needs server name, role level, guild, balance and VIP level.
        sdk.showChargeView(activity, charge());
        ShadowLooper.idleMainLooper();
        assertEquals("充值参数有误！", ShadowToast.getTextOfLatestToast());
        assertEquals(4, ShadowToast.shownToastCount());
        CommonSdkChargeInfo full = charge();
        full.setServerName("一区");
        full.setRoleLevel("3");
        full.setSociaty("无");
        full.setLastMoney("10");
        full.setVipLevel("1");
        sdk.showChargeView(activity, full);
        waitForCalls(3);
        assertEquals(1, backend.getOrdersOf(uid));
    }

    @Test
    public void chargeWithoutLoginOrPastTheTimeoutFails() throws Exception {
        init(55);
        sdk.showChargeView(activity, charge());
        waitForCalls(2);
        assertEquals("charge -1", cb.calls.get(1));
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());

        ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        try {
            init(13);
            login();
            metaData.putString("commonsdk.server_url", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            sdk.showChargeView(activity, charge());
            waitForCalls(cb.calls.size() + 1);
            assertEquals("charge -1", cb.calls.get(cb.calls.size() - 1));
            assertEquals("获取订单超时，请稍后重试！", ShadowToast.getTextOfLatestToast());
        } finally {
            silent.close();
        }
    }

    @Test
    public void initRefusesBadParametersAndUnknownChannels() throws Exception {
        metaData.putInt("commonsdk.platform_id", 13);
        CommonSdkInitInfo noName = new CommonSdkInitInfo();
        noName.setRate(10);
        sdk.initCommonSdk(activity, noName, cb);
        init(99);
        assertEquals("[init -1, init -1]", cb.calls.toString());
        ShadowLooper.idleMainLooper();
        assertEquals("平台id参数错误，请检查配置清单", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitView() throws Exception {
        init(13);
        assertTrue(sdk.hasExitView(activity));
        assertTrue(sdk.ShowExitView(activity));
        waitForCalls(2);
        assertEquals("exit 0", cb.calls.get(1));
        sdk.DoRelease(activity);
    }

    @Test
    public void adultInfo() throws Exception {
        init(3);
        // The 360 channel asks for the adult info itself right after a login.
        sdk.showLoginView(activity, new CommonSdkLoginInfo());
        waitForCalls(3);
        assertTrue(sdk.getAdultInfo(activity));
        waitForCalls(4);
        assertEquals("[init 0, login 0, adult 0, adult 0]", cb.calls.toString());
        assertEquals(2, new JSONObject(cb.lastMsg).getJSONObject("content").getJSONArray("ret")
                .getJSONObject(0).getInt("status"));
    }

    @Test
    public void userCentre() throws Exception {
        init(11);
        login();
        assertTrue(sdk.showPersonView(activity));
    }

    @Test
    public void floatViewAndLifecycleAreForwardedToTheChannel() throws Exception {
        init(48);
        MomoAdapter.isActive = false;
        sdk.controlFlowView(activity, true);
        assertTrue(MomoAdapter.isActive);
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(new ArrayList<ActivityManager.RunningAppProcessInfo>());
        sdk.onStop(activity);
        assertFalse(MomoAdapter.isActive);
    }

    @Test
    public void apkUpdateAsksTheChannel() throws Exception {
        final List<Integer> answers = new ArrayList<Integer>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answers.add(msg.what);
            }
        };
        metaData.putInt("commonsdk.platform_id", 55);
        sdk.updateApk(activity, false, handler);
        ShadowLooper.idleMainLooper();
        assertEquals("[1]", answers.toString());
    }

    @Test
    public void activationIsStoredAfterInit() throws Exception {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-9");
        init(13);
        await(() -> activity.getSharedPreferences("logdata", 0).getBoolean("isAtive", false));
    }

    @Test
    public void splashOpensTheGame() throws Exception {
        metaData.putString("commonsdk.has_logo", "true");
        WelcomeAcitivity welcome = Robolectric.buildActivity(WelcomeAcitivity.class).setup().get();
        welcome.findViewById(android.R.id.content);
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), next.getAction());
        assertTrue(welcome.isFinishing());
    }
}
