package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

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
public class JoloSdkAdapterTest {
    private final RecordingCallBack cb = new RecordingCallBack();
    private final JoloSdkAdapter adapter = new JoloSdkAdapter();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void loginGivesTheUserAndChargeStaysUnpaid() throws Exception {
        TestSettings.metaData().putString("commonsdk.app_id", "J5");
        adapter.init(activity, new CommonSdkInitInfo(), cb);
        adapter.login(activity, null);
        assertEquals("[init 0, login 0]", cb.calls.toString());
        String uid = new JSONObject(cb.lastMsg).getString("userId");
        assertEquals(true, uid.startsWith("joloJ5_"));
        assertEquals(uid, JoloSdkAdapter.userInfo.getUserId());

        CommonSdkChargeInfo info = new CommonSdkChargeInfo();
        info.setAmount(600);
        info.setRate(10);
        adapter.charge(activity, info);
        assertEquals("charge -2", cb.calls.get(2));
        adapter.switchAccount(activity, null);
        assertEquals("login 0", cb.calls.get(3));
    }

    @Test
    public void failedSignInAndMissingAppId() {
        adapter.init(activity, new CommonSdkInitInfo(), cb);
        new JoloAccountListener(adapter).onAccount(Activity.RESULT_CANCELED, null);
        new JoloPayListener(adapter).onPay(Activity.RESULT_OK, new Intent());
        assertEquals("[init -1, login -1, charge -2]", cb.calls.toString());
    }
}
