package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

import cn.draritro.commonsdk.backend.BackendStandIn;
import cn.draritro.commonsdk.backend.LoginHostsStandIn;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.testing.RecordingCallBack;
import cn.draritro.commonsdk.testing.TestSettings;

/** Set-up the tests of channels 35 to 50 share: backend stand-in, settings, a game activity. */
@RunWith(RobolectricTestRunner.class)
public abstract class Ch35To50Base {
    protected BackendStandIn backend;
    protected LoginHostsStandIn loginHosts;
    protected Bundle meta;
    protected Activity activity;
    protected final RecordingCallBack game = new RecordingCallBack();

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start();
        meta = TestSettings.metaData();
        meta.putString("commonsdk.server_url", backend.getUrl());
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
        loginHosts = LoginHostsStandIn.start(backend, meta.getString("commonsdk.app_key"), "stubs/login-hosts-standin.p12");
    }

    protected static CommonSdkChargeInfo charge() {
        CommonSdkChargeInfo info = new CommonSdkChargeInfo();
        info.setAmount(600);
        info.setRate(10);
        info.setProductId("1");
        info.setProductName("gold");
        info.setServerId("1");
        info.setRoleLevel("1");
        info.setOrderId("o1");
        return info;
    }

    protected static CommonSdkExtendData role() {
        CommonSdkExtendData data = new CommonSdkExtendData();
        data.setServceId("1");
        data.setServceName("s1");
        data.setRoleName("hero");
        data.setRoleLevel("3");
        return data;
    }

    /** Runs posted work, waiting for background threads, until the game got call. */
    protected void await(String call) throws InterruptedException {
        for (int i = 0; i < 250 && !game.calls.contains(call); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(game.calls + " lacks " + call, game.calls.contains(call));
    }

    protected List<Map<String, String>> awaitReports(String uid) throws InterruptedException {
        for (int i = 0; i < 250 && backend.getRoleReports(uid).isEmpty(); i++) {
            Thread.sleep(20);
        }
        return backend.getRoleReports(uid);
    }

    /** The user id in the game's last callback message. */
    protected String lastUser() throws Exception {
        return new JSONObject(game.lastMsg).getString("userId");
    }

    /** Opens the activity that from started, as the system would. */
    @SuppressWarnings("unchecked")
    protected Activity openStarted(Activity from) throws Exception {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Gives caller the result that the activity it started for a result finished with. */
    protected void returnResult(Activity caller, int resultCode) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(started.intent, resultCode, null);
    }
}
