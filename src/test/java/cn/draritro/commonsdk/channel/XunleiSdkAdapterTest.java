package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.testing.RecordingCallBack;
import cn.draritro.commonsdk.testing.TestSettings;

@RunWith(RobolectricTestRunner.class)
public class XunleiSdkAdapterTest {

    @Test
    public void loginChargeAndFailures() throws Exception {
        TestSettings.metaData().putString("commonsdk.keys", "g7|s1|key");
        RecordingCallBack cb = new RecordingCallBack();
        XunleiSdkAdapter adapter = new XunleiSdkAdapter();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter.init(activity, new CommonSdkInitInfo(), cb);
        adapter.login(activity, null);
        assertEquals("[init 0, login 0]", cb.calls.toString());
        String uid = new JSONObject(cb.lastMsg).getString("userId");
        assertEquals(true, uid.startsWith("xlg7_"));
        assertEquals(uid, XunleiSdkAdapter.userId);

        CommonSdkChargeInfo info = new CommonSdkChargeInfo();
        info.setAmount(50); // under one yuan: a toast, no charge
        adapter.charge(activity, info);
        info.setAmount(600);
        adapter.charge(activity, info);
        new XunleiLoginListener(adapter, cb).onLoginFinish(1, null);
        assertEquals("[init 0, login 0, charge -2, login -1]", cb.calls.toString());
    }
}
