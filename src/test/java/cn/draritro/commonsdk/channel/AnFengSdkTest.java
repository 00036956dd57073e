package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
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

/** Channel 5 ("anfan"). */
@RunWith(RobolectricTestRunner.class)
public class AnFengSdkTest {
    private BackendStandIn backend;
    private Activity activity;
    private final RecordingCallBack cb = new RecordingCallBack();
    private final AnFengSdk sdk = new AnFengSdk();

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        TestSettings.metaData().putString("commonsdk.server_url", backend.getUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.init(activity, new CommonSdkInitInfo(), cb);
    }

    @After
    public void tearDown() {
        AnFengSdk.userId = null;
        backend.stop();
    }

    @Test
    public void loginHandsOverTheUserForOrdersAndRoleReports() throws Exception {
        assertEquals("null", sdk.getChargeMsg(new CommonSdkChargeInfo(), activity));
        sdk.login(activity, null);
        String uid = new JSONObject(cb.lastMsg).getString("userId");
        assertEquals(uid, backend.getOrder(sdk.getChargeMsg(new CommonSdkChargeInfo(), activity)).get("uid"));
        sdk.submitExtendData(activity, new CommonSdkExtendData());
        for (int i = 0; i < 200 && backend.getRoleReports(uid).isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals("anfan", backend.getRoleReports(uid).get(0).get("channel"));
    }

    @Test
    public void cancelUnpaidAndLogoutReachTheGame() {
        AnFengCallbackAdapter sdkAnswers = new AnFengCallbackAdapter(sdk);
        sdkAnswers.onLoginCancelCallback();
        sdk.charge(activity, new CommonSdkChargeInfo());
        sdkAnswers.onLogoutCallback();
        assertEquals("[init 0, login 2, charge -1, relogin 1]", cb.calls.toString());
    }
}
