package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.Callable;

import cn.draritro.commonsdk.api.CommonSdkInterface;
import cn.draritro.commonsdk.backend.BackendStandIn;
import cn.draritro.commonsdk.backend.LoginHostsStandIn;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.testing.RecordingCallBack;
import cn.draritro.commonsdk.testing.TestSettings;

/** Base of the channel 75-85 tests: the backend stand-in, the game's settings and callback. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendChannelTest {
    protected BackendStandIn backend;
    protected LoginHostsStandIn loginHosts;
    protected Bundle settings;
    protected Activity activity;
    protected final RecordingCallBack game = new RecordingCallBack();

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start();
        settings = TestSettings.metaData();
        settings.putString("commonsdk.server_url", backend.getUrl());
        settings.putString("commonsdk.app_id", "1001");
        settings.putString("commonsdk.app_key", "key1001");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopBackend() {
        backend.stop();
        if (loginHosts != null) {
            loginHosts.stop();
        }
    }

    /** Serves the login-check hosts the code names (stubs/hosts), with the backend behind them. */
    protected void startLoginHosts() throws Exception {
        loginHosts = LoginHostsStandIn.start(backend, settings.getString("commonsdk.app_key"), "stubs/login-hosts-standin.p12");
    }

    /** Runs main-looper work until the condition holds (background tasks post back). */
    protected static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    protected void awaitCall(String call) throws Exception {
        await(() -> game.calls.contains(call));
    }

    /** The user id the game got with its last login callback. */
    protected String loggedInUser() throws Exception {
        return new JSONObject(game.lastMsg).getString("userId");
    }

    /**
     * The jobs that follow a login: an order bound to the user, and a role report for the user
     * that counts the seconds since the login.
     */
    protected void assertOrderAndReportFor(CommonSdkInterface channel, String uid) throws Exception {
        String orderId = channel.getChargeMsg(chargeInfo(), activity);
        assertEquals(uid, backend.getOrder(orderId).get("uid"));
        CommonSdkExtendData data = new CommonSdkExtendData();
        data.setRoleId("r1");
        data.setRoleName("hero");
        data.setServceId("s1");
        channel.submitExtendData(activity, data);
        await(() -> !backend.getRoleReports(uid).isEmpty());
        Map<String, String> report = backend.getRoleReports(uid).get(0);
        assertEquals("r1", report.get("role_id"));
        assertTrue(report.get("online_time"), Long.parseLong(report.get("online_time")) < 60);
    }

    protected static CommonSdkChargeInfo chargeInfo() {
        CommonSdkChargeInfo info = new CommonSdkChargeInfo();
        info.setAmount(600);
        info.setProductName("60 gold");
        info.setOrderId("o1");
        info.setRoleLevel("3");
        return info;
    }
}
