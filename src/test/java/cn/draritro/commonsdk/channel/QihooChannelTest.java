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
import org.robolectric.shadows.ShadowLooper;

import cn.draritro.commonsdk.backend.BackendStandIn;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.testing.RecordingCallBack;
import cn.draritro.commonsdk.testing.TestSettings;

/** Channel 3 ("360"): the token is checked with the backend before the login is reported. */
@RunWith(RobolectricTestRunner.class)
public class QihooChannelTest {
    private BackendStandIn backend;
    private Activity activity;
    private final RecordingCallBack cb = new RecordingCallBack();
    private final QihooChannel sdk = new QihooChannel();
    private final CommonSdkChargeInfo info = new CommonSdkChargeInfo();

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        TestSettings.metaData().putString("commonsdk.server_url", backend.getUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.init(activity, new CommonSdkInitInfo(), cb);
        info.setAmount(600);
    }

    @After
    public void tearDown() {
        QihooChannel.userInfo = null;
        QihooChannel.tokenInfo = null;
        backend.stop();
    }

    @Test
    public void loginIsReportedOnceTheBackendKnowsTheUser() throws Exception {
        assertEquals("null", sdk.getChargeMsg(info, activity));
        sdk.login(activity, null);
        for (int i = 0; i < 200 && cb.calls.size() < 3; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // After the login the channel asks for the player's adult info by itself.
        assertEquals("[init 0, login 0, adult 0]", cb.calls.toString());
        String uid = CommonBackLoginInfo.getInstance().userId;
        assertEquals(uid, backend.getOrder(sdk.getChargeMsg(info, activity)).get("uid"));
        sdk.charge(activity, info);
        assertEquals("[init 0, login 0, adult 0, charge -1]", cb.calls.toString());
    }

    @Test
    public void emptyLoginAnswerIsACancel() {
        new LoginCallback(sdk).onFinished("");
        new SwitchAccountCallback(sdk).onFinished("{\"errno\":1}");
        assertEquals("[init 0, login 2, login -1]", cb.calls.toString());
    }
}
