package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.draritro.commonsdk.backend.BackendStandIn;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.testing.RecordingCallBack;
import cn.draritro.commonsdk.testing.TestSettings;

@RunWith(RobolectricTestRunner.class)
public class MogooAdapterTest {

    @Test
    public void loginSetsTheUidForOrdersAndReportsThenChargeStaysUnpaid() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        Bundle meta = TestSettings.metaData();
        meta.putString("commonsdk.server_url", backend.getUrl());
        meta.putString("commonsdk.keys", "p9|key");
        RecordingCallBack cb = new RecordingCallBack();
        MogooAdapter adapter = new MogooAdapter();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MogooAdapter.uid = null;
        adapter.init(activity, new CommonSdkInitInfo(), cb);
        CommonSdkChargeInfo info = new CommonSdkChargeInfo();
        info.setCallBackInfo("cb");
        info.setRoleName("hero");
        info.setAmount(600);
        assertEquals("null", adapter.getChargeMsg(info, activity));

        adapter.login(activity, null);
        assertEquals("[init 0, login 0]", cb.calls.toString());
        String uid = new JSONObject(cb.lastMsg).getString("userId");
        assertEquals(true, uid.startsWith("mg"));
        assertEquals(uid, backend.getOrder(adapter.getChargeMsg(info, activity)).get("uid"));
        adapter.submitExtendData(activity, new CommonSdkExtendData());
        for (int i = 0; i < 500 && backend.getRoleReports(uid).isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals("mogoo", backend.getRoleReports(uid).get(0).get("channel"));
        backend.stop();

        adapter.charge(activity, info);
        new MogooLoginListener(adapter, activity, null).onCannel();
        new MogooLoginListener(adapter, activity, null).onComplete(new Bundle());
        assertEquals("[init 0, login 0, charge -2, login 2, login -1]", cb.calls.toString());
    }
}
