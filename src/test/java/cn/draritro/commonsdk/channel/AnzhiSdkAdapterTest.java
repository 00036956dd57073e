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
public class AnzhiSdkAdapterTest {

    @Test
    public void loginChargeBackKeysAndLogout() throws Exception {
        TestSettings.metaData().putString("commonsdk.keys", "secret|ak1");
        RecordingCallBack cb = new RecordingCallBack();
        AnzhiSdkAdapter adapter = new AnzhiSdkAdapter();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter.init(activity, new CommonSdkInitInfo(), cb);
        adapter.login(activity, null);
        assertEquals("[init 0, login 0]", cb.calls.toString());
        String uid = new JSONObject(cb.lastMsg).getString("userId");
        assertEquals(true, uid.startsWith("azak1_"));
        assertEquals(uid, AnzhiSdkAdapter.userId);

        CommonSdkChargeInfo info = new CommonSdkChargeInfo();
        info.setAmount(600);
        adapter.charge(activity, info);
        AnzhiKeybackCallback back = new AnzhiKeybackCallback(adapter);
        back.KeybackCall("Login");
        back.KeybackCall("GamePay");
        new AnzhiResultCallback(adapter).onCallback(null, "{\"callback_key\":\"key_login\",\"code\":500,\"uid\":\"x\"}");
        assertEquals(uid, AnzhiSdkAdapter.userId);
        adapter.logout(activity);
        assertEquals("[init 0, login 0, charge -2, login 2, charge -1, login -1, logout 0]", cb.calls.toString());
    }
}
