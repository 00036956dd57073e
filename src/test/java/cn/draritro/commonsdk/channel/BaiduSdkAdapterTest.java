package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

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
public class BaiduSdkAdapterTest {
    private final RecordingCallBack cb = new RecordingCallBack();
    private final BaiduSdkAdapter adapter = new BaiduSdkAdapter();

    @Test
    public void loginGivesTheUserAndChargeStaysUnpaid() throws Exception {
        Bundle meta = TestSettings.metaData();
        meta.putString("commonsdk.app_id", "77");
        meta.putString("commonsdk.app_key", "k");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter.init(activity, new CommonSdkInitInfo(), cb);
        adapter.login(activity, null);
        assertEquals("[init 0, login 0]", cb.calls.toString());
        String uid = new JSONObject(cb.lastMsg).getString("userId");
        assertEquals(uid, BaiduSdkAdapter.userId);
        assertEquals(true, uid.startsWith("bd77_"));

        adapter.charge(activity, new CommonSdkChargeInfo());
        assertEquals("charge -2", cb.calls.get(2));
        BaiduSdkAdapter.onPause();
        BaiduSdkAdapter.onResume();
        BaiduSdkAdapter.onStop();
    }

    @Test
    public void cancelFailureSwitchAndMissingKeys() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter.init(activity, new CommonSdkInitInfo(), cb);
        new BaiduLoginResponse(adapter).onResponse(-20, "", null);
        new BaiduLoginResponse(adapter).onResponse(-21, "", null);
        new BaiduSwitchAccountResponse(adapter, activity).onResponse(-21, "", null);
        new BaiduSwitchAccountResponse(adapter, activity).onResponse(0, "", null);
        assertEquals("[init -1, login -1, login -1, relogin 1, relogin 4, login 0]", cb.calls.toString());
        assertEquals(true, new JSONObject(cb.lastMsg).getBoolean("isChangeUser"));
    }
}
