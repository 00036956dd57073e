package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import net.umipay.android.UmiPaySDKManager;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;

public class UmiChannelTest extends Ch24To34TestBase {

    @After
    public void resetStandIn() {
        UmiPaySDKManager.loginStatus = 0;
        UmiPaySDKManager.paid = false;
    }

    @Test
    public void loginOrderReportChargeAndLogout() throws Exception {
        settings.putString("commonsdk.keys", "umi01|secret");
        UmiChannel sdk = new UmiChannel();
        init(sdk);
        sdk.login(activity, null);
        String uid = loggedInUid();
        CommonSdkChargeInfo info = orderFor(sdk, uid);
        assertRoleReported(sdk, uid);

        sdk.charge(activity, info);
        UmiPaySDKManager.paid = true;
        sdk.charge(activity, info);
        sdk.logout(activity);
        assertEquals("[init 0, login 0, charge -2, charge 0, logout 0]", game.calls.toString());
        assertEquals("null", sdk.getChargeMsg(info, activity));
    }

    @Test
    public void missingKeysFailInitAndCancelledLoginFails() {
        UmiChannel sdk = new UmiChannel();
        init(sdk);
        settings.putString("commonsdk.keys", "umi01|secret");
        init(sdk);
        UmiPaySDKManager.loginStatus = 1;
        sdk.login(activity, null);
        assertEquals("[init -1, init 0, login -1]", game.calls.toString());
    }
}
