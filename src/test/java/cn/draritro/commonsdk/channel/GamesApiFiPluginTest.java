package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.meizu.gamecenter.sdk.MzGameCenterPlatform;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;

public class GamesApiFiPluginTest extends Ch24To34TestBase {

    @After
    public void resetStandIn() {
        MzGameCenterPlatform.cancelLogin = false;
        MzGameCenterPlatform.paid = false;
        GamesApiFiPlugin.uid = "";
    }

    @Test
    public void serverCheckedLoginOrderReportAndSignedCharge() throws Exception {
        settings.putString("commonsdk.app_id", "mz01");
        GamesApiFiPlugin.init(RuntimeEnvironment.getApplication());
        GamesApiFiPlugin sdk = new GamesApiFiPlugin();
        init(sdk);
        sdk.login(activity, null);
        await("login 0");
        String uid = loggedInUid();
        CommonSdkChargeInfo info = orderFor(sdk, uid);
        assertRoleReported(sdk, uid);

        sdk.charge(activity, info);
        await("charge -2");
        assertEquals("md5", sdk.signType);
        MzGameCenterPlatform.paid = true;
        sdk.charge(activity, info);
        await("charge 0");
        assertEquals("[init 0, login 0, charge -2, charge 0]", game.calls.toString());
        // With no answer to the sign request the charge fails.
        game.calls.clear();
        backend.stop();
        sdk.charge(activity, info);
        await("charge -2");
    }

    @Test
    public void uncheckedOrCancelledLoginFails() throws Exception {
        settings.putString("commonsdk.app_id", "mz01");
        GamesApiFiPlugin sdk = new GamesApiFiPlugin();
        init(sdk);
        // The server does not answer the login check.
        backend.stop();
        sdk.login(activity, null);
        await("login -1");
        MzGameCenterPlatform.cancelLogin = true;
        sdk.login(activity, null);
        assertEquals("[init 0, login -1, login -1]", game.calls.toString());
    }
}
