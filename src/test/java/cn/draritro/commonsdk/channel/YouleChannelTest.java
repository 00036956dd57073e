package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import com.xdwan.gamesdk.XDwanGameSdk;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;

public class YouleChannelTest extends Ch24To34TestBase {

    @After
    public void resetStandIn() {
        XDwanGameSdk.loginCode = 1;
        XDwanGameSdk.paid = false;
        YouleChannel.uid = "";
    }

    @Test
    public void loginOrderReportAndCharge() throws Exception {
        YouleChannel sdk = new YouleChannel();
        init(sdk);
        sdk.login(activity, null);
        String uid = loggedInUid();
        assertEquals("[init 0, login 0]", game.calls.toString());
        CommonSdkChargeInfo info = orderFor(sdk, uid);
        assertRoleReported(sdk, uid);

        sdk.charge(activity, info);
        XDwanGameSdk.paid = true;
        sdk.charge(activity, info);
        info.setServerId("s1");
        sdk.charge(activity, info);
        assertEquals("[init 0, login 0, charge -2, charge 0, charge -1]", game.calls.toString());
    }

    @Test
    public void cancelledLoginPassesTheCodeAndLeavesNoUser() {
        YouleChannel sdk = new YouleChannel();
        init(sdk);
        XDwanGameSdk.loginCode = 2;
        sdk.login(activity, null);
        assertEquals("[init 0, login 2]", game.calls.toString());
        assertEquals("null", sdk.getChargeMsg(new CommonSdkChargeInfo(), activity));
    }
}
