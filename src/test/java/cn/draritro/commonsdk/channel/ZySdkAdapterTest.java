package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zhuoyou.pay.sdk.ZYGameManager;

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

/** Channel 83 ("zysc"): Zhuoyou pay plus the own account centre. */
@RunWith(RobolectricTestRunner.class)
public class ZySdkAdapterTest {
    private BackendStandIn backend;
    private Activity activity;
    private final RecordingCallBack cb = new RecordingCallBack();
    private final ZySdkAdapter sdk = new ZySdkAdapter();

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        TestSettings.metaData().putString("commonsdk.server_url", backend.getUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.init(activity, new CommonSdkInitInfo(), cb);
    }

    @After
    public void tearDown() {
        ZYGameManager.paid = false;
        sdk.release(activity);
        ZySdkAdapter.uid = null;
        backend.stop();
    }

    @Test
    public void loginHandsOverTheUserWhoseOrdersFollow() throws Exception {
        sdk.login(activity, null);
        sdk.switchAccount(activity, null);
        assertEquals("[init 0, login 0, login 0]", cb.calls.toString());
        String uid = new JSONObject(cb.lastMsg).getString("userId");
        assertEquals(uid, ZySdkAdapter.uid);
        CommonSdkChargeInfo info = new CommonSdkChargeInfo();
        info.setAmount(600);
        assertEquals(uid, backend.getOrder(sdk.getChargeMsg(info, activity)).get("uid"));
    }

    @Test
    public void failedLoginAndPaymentsMapToTheGameCodes() {
        new ZyLoginCallback(sdk).callback(5, "", "", "", "");
        sdk.charge(activity, new CommonSdkChargeInfo());
        ZYGameManager.paid = true;
        sdk.charge(activity, new CommonSdkChargeInfo());
        assertEquals("[init 0, login -1, charge -2, charge 0]", cb.calls.toString());
    }
}
