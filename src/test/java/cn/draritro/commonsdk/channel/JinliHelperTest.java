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

import cn.draritro.commonsdk.backend.BackendStandIn;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.testing.RecordingCallBack;
import cn.draritro.commonsdk.testing.TestSettings;

/** Channel 9 ("jinli"). */
@RunWith(RobolectricTestRunner.class)
public class JinliHelperTest {
    private BackendStandIn backend;
    private Activity activity;
    private final RecordingCallBack cb = new RecordingCallBack();
    private final JinliHelper sdk = new JinliHelper();

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        TestSettings.metaData().putString("commonsdk.server_url", backend.getUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.init(activity, new CommonSdkInitInfo(), cb);
    }

    @After
    public void tearDown() {
        JinliHelper.userId = null;
        backend.stop();
    }

    @Test
    public void loginHandsOverTheUserWhoseOrdersFollow() throws Exception {
        assertEquals("null", sdk.getChargeMsg(new CommonSdkChargeInfo(), activity));
        sdk.login(activity, null);
        assertEquals("[init 0, login 0]", cb.calls.toString());
        String uid = new JSONObject(cb.lastMsg).getString("userId");
        assertEquals(uid, backend.getOrder(sdk.getChargeMsg(new CommonSdkChargeInfo(), activity)).get("uid"));
    }

    @Test
    public void cancelErrorAndUnpaidCharge() {
        new JinliLoginListener(sdk).onCancel();
        new JinliLoginListener(sdk).onError(new Exception("x"));
        sdk.charge(activity, new CommonSdkChargeInfo());
        assertEquals("[init 0, login 2, login -1, charge -2]", cb.calls.toString());
    }
}
