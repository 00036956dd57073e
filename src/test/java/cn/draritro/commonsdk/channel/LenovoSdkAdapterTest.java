package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.testing.RecordingCallBack;
import cn.draritro.commonsdk.testing.TestSettings;

@RunWith(RobolectricTestRunner.class)
public class LenovoSdkAdapterTest {
    private BackendStandIn backend;
    private Activity activity;
    private final RecordingCallBack cb = new RecordingCallBack();
    private final LenovoSdkAdapter adapter = new LenovoSdkAdapter();

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        Bundle meta = TestSettings.metaData();
        meta.putString("commonsdk.server_url", backend.getUrl());
        meta.putString("commonsdk.lenovo_app_id", "L1");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter.init(activity, new CommonSdkInitInfo(), cb);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void tokenIsCheckedByTheServerThenChargeStaysUnpaid() throws Exception {
        adapter.login(activity, null);
        UcSdkAdapterTest.await(cb, 2);
        assertEquals("[init 0, login 0]", cb.calls.toString());
        String uid = new JSONObject(cb.lastMsg).getString("userId");
        assertEquals(uid, LenovoSdkAdapter.userId);
        CommonSdkChargeInfo info = new CommonSdkChargeInfo();
        assertEquals(uid, backend.getOrder(adapter.getChargeMsg(info, activity)).get("uid"));
        Thread report = new Thread(new ExtendDataTask(adapter, activity, new CommonSdkExtendData()));
        report.start();
        report.join(5000);
        assertFalse(report.isAlive());

        info.setProductId("5");
        adapter.charge(activity, info);
        assertEquals("charge -2", cb.calls.get(2));
        info.setProductId("gold"); // not a ware id: a toast, no result
        adapter.charge(activity, info);
        adapter.showExitView(activity);
        ShadowLooper.idleMainLooper();
        assertEquals("[init 0, login 0, charge -2, exit 0]", cb.calls.toString());
    }

    @Test
    public void refusedAuthIsALoginFailure() {
        new AuthCallback(adapter).onFinished(false, null);
        assertEquals("[init 0, login -1]", cb.calls.toString());
    }
}
