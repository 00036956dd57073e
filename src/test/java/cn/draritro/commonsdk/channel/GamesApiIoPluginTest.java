package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

import com.wandoujia.mariosdk.plugin.api.model.model.LoginFinishType;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.draritro.commonsdk.backend.BackendStandIn;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.testing.RecordingCallBack;
import cn.draritro.commonsdk.testing.TestSettings;

/** Channel 2 ("wandou"). */
@RunWith(RobolectricTestRunner.class)
public class GamesApiIoPluginTest {
    private BackendStandIn backend;
    private Activity activity;
    private final RecordingCallBack cb = new RecordingCallBack();
    private final GamesApiIoPlugin sdk = new GamesApiIoPlugin();
    private final CommonSdkChargeInfo info = new CommonSdkChargeInfo();

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        Bundle meta = TestSettings.metaData();
        meta.putString("commonsdk.server_url", backend.getUrl());
        meta.putString("commonsdk.keys", "wdkey|wdsecret");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GamesApiIoPlugin.init(activity.getApplication());
        sdk.init(activity, new CommonSdkInitInfo(), cb);
        info.setAmount(600);
    }

    @After
    public void tearDown() {
        GamesApiIoPlugin.player = null;
        backend.stop();
    }

    @Test
    public void loginHandsOverThePlayerUntilLogout() throws Exception {
        sdk.login(activity, null);
        String uid = new JSONObject(cb.lastMsg).getString("userId");
        assertEquals(uid, backend.getOrder(sdk.getChargeMsg(info, activity)).get("uid"));
        sdk.logout(activity);
        assertEquals("null", sdk.getChargeMsg(info, activity));
        assertEquals("[init 0, login 0, logout 0]", cb.calls.toString());
    }

    @Test
    public void cancelledLoginAndUnpaidCharge() {
        new WandouLoginCallback(sdk).onLoginFinished(LoginFinishType.CANCEL, null);
        new WandouLoginCallback(sdk).onLoginFinished(LoginFinishType.LOGIN, null);
        sdk.charge(activity, info);
        assertEquals("[init 0, login 2, login -1, charge -2]", cb.calls.toString());
    }
}
