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

@RunWith(RobolectricTestRunner.class)
public class SyzjSdkAdapterTest {

    @Test
    public void loginGivesTheUserChargeStaysUnpaidAndFailuresAreReported() throws Exception {
        RecordingCallBack cb = new RecordingCallBack();
        SyzjSdkAdapter adapter = new SyzjSdkAdapter();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter.init(activity, new CommonSdkInitInfo(), cb);
        adapter.login(activity, null);
        assertEquals("[init 0, login 0]", cb.calls.toString());
        assertEquals(SyzjSdkAdapter.uid, new JSONObject(cb.lastMsg).getString("userId"));

        CommonSdkChargeInfo info = new CommonSdkChargeInfo();
        info.setAmount(600);
        adapter.charge(activity, info);
        adapter.switchAccount(activity, null);
        new SyzjLoginListener(adapter).onFail(new Bundle());
        assertEquals("[init 0, login 0, charge -2, login 0, login -1]", cb.calls.toString());
    }
}
