package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

@RunWith(RobolectricTestRunner.class)
public class UcSdkAdapterTest {
    private BackendStandIn backend;
    private Bundle meta;
    private Activity activity;
    private final RecordingCallBack cb = new RecordingCallBack();
    private final UcSdkAdapter adapter = new UcSdkAdapter();

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        meta = TestSettings.metaData();
        meta.putString("commonsdk.keys", "101|202");
        meta.putInt("commonsdk.cp_id", 3);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UcSdkAdapter.uid = null;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    static void await(RecordingCallBack cb, int calls) throws InterruptedException {
        for (int i = 0; i < 500 && cb.calls.size() < calls; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void loginIsCheckedByTheServerThenOrdersAndChargeFollow() throws Exception {
        meta.putString("commonsdk.server_url", backend.getUrl());
        adapter.init(activity, new CommonSdkInitInfo(), cb);
        adapter.login(activity, null);
        await(cb, 2);
        assertEquals("[init 0, login 0]", cb.calls.toString());
        String uid = new JSONObject(cb.lastMsg).getString("userId");
        assertTrue(uid.startsWith("u"));

        CommonSdkChargeInfo info = new CommonSdkChargeInfo();
        info.setAmount(600);
        String orderId = adapter.getChargeMsg(info, activity);
        assertEquals(uid, backend.getOrder(orderId).get("uid"));
        info.setOrderId(orderId);
        adapter.charge(activity, info);
        assertEquals("charge -2", cb.calls.get(2));
        assertTrue(adapter.showExitView(activity));
        assertEquals("exit 0", cb.calls.get(3));
    }

    @Test
    public void cancelFailedCheckAndMissingSettingsAreReported() throws Exception {
        adapter.init(activity, new CommonSdkInitInfo(), cb);
        new LoginListener(adapter).callback(-600, null);
        adapter.login(activity, null); // no server url: the check fails
        await(cb, 3);
        assertEquals("[init 0, login 2, login -1]", cb.calls.toString());
        assertEquals("null", adapter.getChargeMsg(new CommonSdkChargeInfo(), activity));

        meta.remove("commonsdk.cp_id");
        adapter.init(activity, new CommonSdkInitInfo(), cb);
        assertEquals("init -1", cb.calls.get(3));
    }
}
