package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.draritro.commonsdk.backend.BackendStandIn;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.testing.RecordingCallBack;
import cn.draritro.commonsdk.testing.TestSettings;

/** Channel 10 ("keno"). */
@RunWith(RobolectricTestRunner.class)
public class KenoSdkAdapterTest {
    private BackendStandIn backend;
    private Activity activity;
    private final RecordingCallBack cb = new RecordingCallBack();
    private final KenoSdkAdapter sdk = new KenoSdkAdapter();

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        TestSettings.metaData().putString("commonsdk.server_url", backend.getUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.init(activity, new CommonSdkInitInfo(), cb);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void loginHandsOverTheUserUntilLogout() throws Exception {
        sdk.switchAccount(activity, null);
        String uid = new JSONObject(cb.lastMsg).getString("userId");
        assertEquals(uid, backend.getOrder(sdk.getChargeMsg(new CommonSdkChargeInfo(), activity)).get("uid"));
        sdk.logout(activity);
        assertEquals("[init 0, login 0, logout 0]", cb.calls.toString());
    }

    @Test
    public void refusedLoginOnlyToastsAndChargeIsUnpaid() {
        new KenoLoginCallback(sdk, activity).callback(1, "账号被冻结");
        sdk.charge(activity, new CommonSdkChargeInfo());
        assertEquals("账号被冻结", ShadowToast.getTextOfLatestToast());
        assertEquals("[init 0, charge -2]", cb.calls.toString());
    }
}
