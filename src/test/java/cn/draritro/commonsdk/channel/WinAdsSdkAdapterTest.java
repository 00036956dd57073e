package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import com.content.DevSDK;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;

public class WinAdsSdkAdapterTest extends Ch24To34TestBase {

    @After
    public void resetStandIn() {
        DevSDK.cancelLogin = false;
        WinAdsSdkAdapter.gameUserId = "";
    }

    @Test
    public void loginOrderReportAndUnfinishedCharge() throws Exception {
        WinAdsSdkAdapter sdk = new WinAdsSdkAdapter();
        init(sdk);
        sdk.login(activity, null);
        String uid = loggedInUid();
        assertEquals(uid, WinAdsSdkAdapter.gameUserId);
        CommonSdkChargeInfo info = orderFor(sdk, uid);
        assertRoleReported(sdk, uid);
        sdk.charge(activity, info);
        assertEquals("[init 0, login 0, charge -2]", game.calls.toString());
    }

    @Test
    public void closedLoginLeavesNoUser() {
        WinAdsSdkAdapter sdk = new WinAdsSdkAdapter();
        init(sdk);
        DevSDK.cancelLogin = true;
        sdk.login(activity, null);
        assertEquals("[init 0]", game.calls.toString());
        assertEquals("null", sdk.getChargeMsg(new CommonSdkChargeInfo(), activity));
    }
}
