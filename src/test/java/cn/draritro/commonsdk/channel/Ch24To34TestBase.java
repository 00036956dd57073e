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

import cn.draritro.commonsdk.api.CommonSdkInterface;
import cn.draritro.commonsdk.backend.BackendStandIn;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.testing.RecordingCallBack;
import cn.draritro.commonsdk.testing.TestSettings;

/** Shared set-up for the adapter tests of channels 24 to 34: backend, settings, activity, game. */
@RunWith(RobolectricTestRunner.class)
public abstract class Ch24To34TestBase {
    protected BackendStandIn backend;
    protected Bundle settings;
    protected Activity activity;
    protected final RecordingCallBack game = new RecordingCallBack();

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start();
        settings = TestSettings.metaData();
        settings.putString("commonsdk.server_url", backend.getUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    protected void init(CommonSdkInterface sdk) {
        sdk.init(activity, new CommonSdkInitInfo(), game);
    }

    /** Waits (worker threads, posted work) until the game has heard {@code call}. */
    protected void await(String call) throws Exception {
        for (int i = 0; i < 100 && !game.calls.contains(call); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(game.calls + " lacks " + call, game.calls.contains(call));
    }

    /** The user id in the game's last login message. */
    protected String loggedInUid() throws Exception {
        return new JSONObject(game.lastMsg).getString("userId");
    }

    /** An order through getChargeMsg lands on the backend under uid; returns the charge info. */
    protected CommonSdkChargeInfo orderFor(CommonSdkInterface sdk, String uid) {
        CommonSdkChargeInfo info = new CommonSdkChargeInfo();
        info.setAmount(600);
        info.setRate(10);
        info.setServerId("1");
        info.setRoleLevel("10");
        info.setProductName("60 gold");
        info.setOrderId(sdk.getChargeMsg(info, activity));
        assertEquals(uid, backend.getOrder(info.getOrderId()).get("uid"));
        return info;
    }

    /** submitExtendData reports the role to the backend under uid. */
    protected void assertRoleReported(CommonSdkInterface sdk, String uid) throws Exception {
        CommonSdkExtendData data = new CommonSdkExtendData();
        data.setServceId("1");
        data.setRoleId("r1");
        data.setRoleName("hero");
        data.setRoleLevel("10");
        sdk.submitExtendData(activity, data);
        for (int i = 0; i < 100 && backend.getRoleReports(uid).isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("hero", backend.getRoleReports(uid).get(0).get("role_name"));
    }
}
