package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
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

/** Channel 8 ("huawei"). */
@RunWith(RobolectricTestRunner.class)
public class SdkCoreTest {
    private BackendStandIn backend;
    private Activity activity;
    private final RecordingCallBack cb = new RecordingCallBack();
    private final SdkCore sdk = new SdkCore();

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        TestSettings.metaData().putString("commonsdk.server_url", backend.getUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.init(activity, new CommonSdkInitInfo(), cb);
    }

    @After
    public void tearDown() {
        sdk.release(activity);
        SdkCore.userId = null;
        backend.stop();
    }

    @Test
    public void loginHandsOverTheUserForOrdersAndRoleReports() throws Exception {
        sdk.login(activity, null);
        assertEquals("[init 0, login 0]", cb.calls.toString());
        String uid = new JSONObject(cb.lastMsg).getString("userId");
        assertEquals(uid, backend.getOrder(sdk.getChargeMsg(new CommonSdkChargeInfo(), activity)).get("uid"));
        sdk.submitExtendData(activity, new CommonSdkExtendData());
        for (int i = 0; i < 200 && backend.getRoleReports(uid).isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals("huawei", backend.getRoleReports(uid).get(0).get("channel"));
    }

    @Test
    public void failedLoginUnpaidChargeAndUserSwitch() {
        new HuaweiIdCallBack(sdk, activity).onUserInfo("not a user");
        sdk.charge(activity, new CommonSdkChargeInfo());
        Bundle extra = new Bundle();
        extra.putInt("gamebox_changeUserLogin", 1);
        activity.sendBroadcast(new Intent("com.huawei.gamebox.changeUserLogin").putExtra("gamebox_extra_data", extra));
        ShadowLooper.idleMainLooper();
        assertEquals("[init 0, login -1, charge -2, relogin 0]", cb.calls.toString());
    }
}
