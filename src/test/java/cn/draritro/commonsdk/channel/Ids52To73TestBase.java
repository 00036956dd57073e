package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import cn.draritro.commonsdk.api.CommonSdkInterface;
import cn.draritro.commonsdk.backend.BackendStandIn;
import cn.draritro.commonsdk.backend.LoginHostsStandIn;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.testing.RecordingCallBack;
import cn.draritro.commonsdk.testing.TestSettings;

/** Backend, settings, an activity and the game's callback for the channel 52-73 adapter tests. */
abstract class Ids52To73TestBase {
    BackendStandIn backend;
    LoginHostsStandIn loginHosts;
    Bundle metaData;
    Activity activity;
    final RecordingCallBack cb = new RecordingCallBack();

    @Before
    public void setUpChannel() throws Exception {
        backend = BackendStandIn.start();
        metaData = TestSettings.metaData();
        metaData.putString("commonsdk.server_url", backend.getUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDownChannel() {
        backend.stop();
        if (loginHosts != null) {
            loginHosts.stop();
        }
    }

    /** Serves the login-check hosts the code names (stubs/hosts), with the backend behind them. */
    void startLoginHosts() throws Exception {
        loginHosts = LoginHostsStandIn.start(backend, metaData.getString("commonsdk.app_key"), "stubs/login-hosts-standin.p12");
    }

    /** Runs posted work until the game has received count callbacks (or 5 s pass). */
    void await(int count) throws InterruptedException {
        for (int i = 0; i < 500 && cb.calls.size() < count; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    static CommonSdkChargeInfo chargeInfo(int amount) {
        CommonSdkChargeInfo info = new CommonSdkChargeInfo();
        info.setAmount(amount);
        info.setRate(10);
        info.setServerId("1");
        info.setRoleName("role");
        info.setProductName("gold");
        info.setOrderId("o1");
        return info;
    }

    /** The uid the backend bound the adapter's order to. */
    String orderUid(CommonSdkInterface sdk) {
        return backend.getOrder(sdk.getChargeMsg(chargeInfo(600), activity)).get("uid");
    }

    static CommonSdkExtendData roleData() {
        CommonSdkExtendData data = new CommonSdkExtendData();
        data.setRoleId("r1");
        data.setRoleName("role");
        data.setRoleLevel("3");
        data.setServceId("1");
        data.setServceName("s1");
        return data;
    }

    static String uidOf(String loginMsg) throws Exception {
        return new JSONObject(loginMsg).getString("userId");
    }
}
