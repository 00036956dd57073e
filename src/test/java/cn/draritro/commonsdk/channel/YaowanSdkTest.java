package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.After;
import org.junit.Test;

import com.yw.platform.YWPlatform;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;

public class YaowanSdkTest extends Ch24To34TestBase {

    @After
    public void resetStandIn() {
        YWPlatform.loginCode = 0;
        YWPlatform.paid = false;
        YaowanSdk.uid = null;
    }

    private YaowanSdk start() {
        settings.putString("commonsdk.app_id", "yw01");
        settings.putString("commonsdk.app_key", "key01");
        YaowanSdk sdk = new YaowanSdk();
        init(sdk);
        return sdk;
    }

    @Test
    public void loginOrderReportChargeSwitchAndLogout() throws Exception {
        YaowanSdk sdk = start();
        sdk.login(activity, null);
        String uid = loggedInUid();
        CommonSdkChargeInfo info = orderFor(sdk, uid);
        assertRoleReported(sdk, uid);

        sdk.charge(activity, info);
        YWPlatform.paid = true;
        sdk.charge(activity, info);
        info.setAmount(50);
        sdk.charge(activity, info);
        sdk.switchAccount(activity, null);
        assertNotEquals(uid, loggedInUid());
        sdk.logout(activity);
        assertEquals("[init 0, login 0, charge -2, charge 0, charge 0, login 0, logout 0]",
                game.calls.toString());
    }

    @Test
    public void failedLoginLeavesNoUser() {
        YaowanSdk sdk = start();
        YWPlatform.loginCode = -1;
        sdk.login(activity, null);
        assertEquals("[init 0, login -1]", game.calls.toString());
        assertEquals("null", sdk.getChargeMsg(new CommonSdkChargeInfo(), activity));
    }
}
