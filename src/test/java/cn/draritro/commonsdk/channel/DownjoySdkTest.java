package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

import com.downjoy.DownjoyError;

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

/** Channel 6 ("dangle"). */
@RunWith(RobolectricTestRunner.class)
public class DownjoySdkTest {
    private BackendStandIn backend;
    private Activity activity;
    private Bundle meta;
    private final RecordingCallBack cb = new RecordingCallBack();
    private final DownjoySdk sdk = new DownjoySdk();

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        meta = TestSettings.metaData();
        meta.putString("commonsdk.server_url", backend.getUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        DownjoySdk.uid = null;
        backend.stop();
    }

    @Test
    public void initNeedsKeysThenLoginHandsOverTheUser() throws Exception {
        sdk.init(activity, new CommonSdkInitInfo(), cb);
        meta.putString("commonsdk.keys", "djkey|1|djapp|9");
        sdk.init(activity, new CommonSdkInitInfo(), cb);
        sdk.switchAccount(activity, null);
        String uid = new JSONObject(cb.lastMsg).getString("userId");
        assertEquals(uid, backend.getOrder(sdk.getChargeMsg(new CommonSdkChargeInfo(), activity)).get("uid"));
        sdk.logout(activity);
        assertEquals("[init -1, init 0, login 0, logout 0]", cb.calls.toString());
    }

    @Test
    public void loginErrorAndUnpaidCharge() {
        meta.putString("commonsdk.keys", "djkey|1|djapp|9");
        sdk.init(activity, new CommonSdkInitInfo(), cb);
        new DownjoyLoginListener(sdk).onLoginError(new DownjoyError(1, "x"));
        sdk.charge(activity, new CommonSdkChargeInfo());
        assertEquals("[init 0, login -1, charge -2]", cb.calls.toString());
    }
}
