package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.draritro.commonsdk.CommonSdkManger;
import cn.draritro.commonsdk.backend.BackendStandIn;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.testing.RecordingCallBack;
import cn.draritro.commonsdk.testing.TestSettings;

@RunWith(RobolectricTestRunner.class)
public class UnipayChannelTest {
    private final RecordingCallBack cb = new RecordingCallBack();
    private final UnipayChannel channel = new UnipayChannel();

    @Test
    public void loginOrderChargeAndLogout() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        Bundle meta = TestSettings.metaData();
        meta.putString("commonsdk.server_url", backend.getUrl());
        meta.putString("commonsdk.app_id", "90");
        meta.putString("commonsdk.app_key", "k");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        channel.init(activity, new CommonSdkInitInfo(), cb);
        channel.login(activity, null);
        assertEquals("[init 0, login 0]", cb.calls.toString());
        String uid = new JSONObject(cb.lastMsg).getString("userId");
        assertEquals(true, uid.startsWith("wo90_"));

        CommonSdkChargeInfo info = new CommonSdkChargeInfo();
        String orderId = channel.getChargeMsg(info, activity);
        assertEquals(24, orderId.length());
        assertEquals(uid, backend.getOrder(orderId.replaceFirst("^0+", "")).get("uid"));
        backend.stop();
        info.setOrderId(orderId);
        channel.charge(activity, info);
        assertEquals("charge -2", cb.calls.get(2));

        channel.logout(activity);
        assertEquals("logout 0", cb.calls.get(3));
        assertEquals("null", channel.getChargeMsg(info, activity));
        channel.switchAccount(activity, null);
        assertEquals("login 0", cb.calls.get(4));
    }

    /** The Application's initGamesApi loads the native library megjb (its stand-in is on the path). */
    @Test
    public void startsFromTheApplication() {
        Bundle meta = TestSettings.metaData();
        meta.putString("commonsdk.platform_id", "16");
        meta.putString("commonsdk.app_id", "90");
        meta.putString("commonsdk.app_key", "k");
        CommonSdkManger sdk = CommonSdkManger.getInstance();
        sdk.initGamesApi(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonSdkInitInfo initInfo = new CommonSdkInitInfo();
        initInfo.setProductName("元宝");
        sdk.initCommonSdk(activity, initInfo, cb);
        sdk.showLoginView(activity, new CommonSdkLoginInfo());
        assertEquals("[init 0, login 0]", cb.calls.toString());
    }

    @Test
    public void missingKeysOrAFailedLoginAreReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        channel.init(activity, new CommonSdkInitInfo(), cb);
        new LoginResultListener(channel).onLoginResult(1);
        assertEquals("[init -1, login -1]", cb.calls.toString());
    }
}
