package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import com.guangsu.platform.GSPlatform;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;

public class GuangsuChannelTest extends Ch24To34TestBase {

    @After
    public void resetStandIn() {
        GSPlatform.loginCode = 1;
        GSPlatform.paid = false;
    }

    @Test
    public void loginOrderReportChargeAndLogout() throws Exception {
        settings.putString("commonsdk.app_id", "gs01");
        GuangsuChannel sdk = new GuangsuChannel();
        init(sdk);
        sdk.login(activity, null);
        String uid = loggedInUid();
        CommonSdkChargeInfo info = orderFor(sdk, uid);
        assertRoleReported(sdk, uid);

        sdk.charge(activity, info);
        GSPlatform.paid = true;
        sdk.charge(activity, info);
        sdk.logout(activity);
        assertEquals("[init 0, login 0, charge -2, charge 0, logout 0]", game.calls.toString());
        assertEquals("null", sdk.getChargeMsg(info, activity));
    }

    @Test
    public void missingAppIdFailsInitAndFailedLoginIsReported() {
        GuangsuChannel sdk = new GuangsuChannel();
        init(sdk);
        settings.putString("commonsdk.app_id", "gs01");
        init(sdk);
        GSPlatform.loginCode = 2;
        sdk.login(activity, null);
        GSPlatform.loginCode = 1;
        sdk.switchAccount(activity, null);
        assertEquals("[init -1, init 0, login -1, login 0]", game.calls.toString());
    }
}
