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

import cn.draritro.commonsdk.backend.BackendStandIn;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.testing.RecordingCallBack;
import cn.draritro.commonsdk.testing.TestSettings;

/** Channel 4 ("3g"). */
@RunWith(RobolectricTestRunner.class)
public class Game2324SdkTest {
    private BackendStandIn backend;
    private Activity activity;
    private Bundle meta;
    private final RecordingCallBack cb = new RecordingCallBack();
    private final Game2324Sdk sdk = new Game2324Sdk();

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        meta = TestSettings.metaData();
        meta.putString("commonsdk.server_url", backend.getUrl());
        meta.putInt("commonsdk.app_id", 31);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        Game2324Sdk.uid = null;
        backend.stop();
    }

    @Test
    public void initNeedsACpIdThenLoginHandsOverTheUser() throws Exception {
        sdk.init(activity, new CommonSdkInitInfo(), cb);
        meta.putInt("commonsdk.cp_id", 8);
        sdk.init(activity, new CommonSdkInitInfo(), cb);
        sdk.login(activity, null);
        assertEquals("[init -1, init 0, login 0]", cb.calls.toString());
        CommonSdkChargeInfo info = new CommonSdkChargeInfo();
        String uid = new JSONObject(cb.lastMsg).getString("userId");
        assertEquals(uid, backend.getOrder(sdk.getChargeMsg(info, activity)).get("uid"));
    }

    @Test
    public void failedLoginAndUnpaidSmallCharge() {
        meta.putInt("commonsdk.cp_id", 8);
        sdk.init(activity, new CommonSdkInitInfo(), cb);
        new GameLoginCallback(sdk, activity).callback(0, "", "");
        CommonSdkChargeInfo info = new CommonSdkChargeInfo();
        info.setAmount(50);
        sdk.charge(activity, info);
        assertEquals("[init 0, login -1, charge -2]", cb.calls.toString());
    }
}
