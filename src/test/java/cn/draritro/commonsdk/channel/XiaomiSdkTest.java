package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.draritro.commonsdk.backend.BackendStandIn;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.testing.RecordingCallBack;
import cn.draritro.commonsdk.testing.TestSettings;

/** Channel 11 ("mi"): listener answers reach the game through XiaomiHandler. */
@RunWith(RobolectricTestRunner.class)
public class XiaomiSdkTest {
    private BackendStandIn backend;
    private Activity activity;
    private Bundle meta;
    private final RecordingCallBack cb = new RecordingCallBack();
    private XiaomiSdk sdk;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        meta = TestSettings.metaData();
        meta.putString("commonsdk.server_url", backend.getUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = new XiaomiSdk();
    }

    @After
    public void tearDown() {
        XiaomiSdk.accountInfo = null;
        backend.stop();
    }

    @Test
    public void initNeedsKeysThenLoginHandsOverTheUser() throws Exception {
        sdk.init(activity, new CommonSdkInitInfo(), cb);
        meta.putString("commonsdk.keys", "2882303761|5571");
        sdk.init(activity, new CommonSdkInitInfo(), cb);
        sdk.login(activity, null);
        ShadowLooper.idleMainLooper();
        assertEquals("[init -1, init 0, login 0]", cb.calls.toString());
        String uid = new JSONObject(cb.lastMsg).getString("userId");
        assertEquals(uid, backend.getOrder(sdk.getChargeMsg(new CommonSdkChargeInfo(), activity)).get("uid"));
    }

    @Test
    public void payAndLoginCodesMapToTheGameCodes() {
        meta.putString("commonsdk.keys", "2882303761|5571");
        sdk.init(activity, new CommonSdkInitInfo(), cb);
        sdk.charge(activity, new CommonSdkChargeInfo());
        new XiaomiPayListener(sdk).finishPayProcess(-18006);
        new XiaomiPayListener(sdk).finishPayProcess(-18003);
        new XiaomiLoginListener(sdk).finishLoginProcess(-12, null);
        ShadowLooper.idleMainLooper();
        assertEquals("[init 0, login -1, charge -2, charge 0, charge -2]", cb.calls.toString());
    }
}
