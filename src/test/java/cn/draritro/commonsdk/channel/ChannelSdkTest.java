package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.preference.PreferenceManager;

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

/** Channel 0 ("3k") on the own account centre; ZySdkAdapter (83) shares it. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSdkTest {
    private BackendStandIn backend;
    private Activity activity;
    private final RecordingCallBack cb = new RecordingCallBack();
    private final ChannelSdk sdk = new ChannelSdk();

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        TestSettings.metaData().putString("commonsdk.server_url", backend.getUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelSdk.uid = "";
        sdk.init(activity, new CommonSdkInitInfo(), cb);
    }

    @After
    public void tearDown() {
        sdk.release(activity);
        backend.stop();
    }

    @Test
    public void loginHandsOverTheUserWhoseOrdersFollow() throws Exception {
        CommonSdkChargeInfo info = new CommonSdkChargeInfo();
        info.setAmount(600);
        assertEquals("null", sdk.getChargeMsg(info, activity));
        sdk.login(activity, null);
        String uid = new JSONObject(cb.lastMsg).getString("userId");
        assertEquals("[init 0, login 0]", cb.calls.toString());
        assertEquals(uid, ChannelSdk.getCachedUid(activity));
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("3k_uid", "u0").commit();
        assertEquals(uid, ChannelSdk.getCachedUid(activity));
        assertEquals(uid, backend.getOrder(sdk.getChargeMsg(info, activity)).get("uid"));
    }

    @Test
    public void switchReportsTheNewUserThenTheChange() throws Exception {
        sdk.login(activity, null);
        String first = ChannelSdk.uid;
        sdk.switchAccount(activity, null);
        ShadowLooper.idleMainLooper();
        assertEquals("[init 0, login 0, login 0, relogin 0]", cb.calls.toString());
        assertEquals(ChannelSdk.uid, ChannelSdk.getCachedUid(activity));
        assertNotEquals(first, ChannelSdk.uid);
    }

    @Test
    public void failedLoginKeepsItsCodeAndExitIsReported() {
        new ThreeKLoginCallback(sdk, activity).callback(-3, "", "", "", "");
        sdk.showExitView(activity);
        assertEquals("[init 0, login -3, exit 0]", cb.calls.toString());
    }
}
