package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.After;
import org.junit.Test;

import com.zengame.platform.ZenGamePlatform;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;

public class ZenChannelTest extends Ch24To34TestBase {

    @After
    public void resetStandIn() {
        ZenGamePlatform.cancelLogin = false;
        ZenGamePlatform.paid = false;
        ZenChannel.sessionToken = "";
    }

    @Test
    public void sessionLoginOrderReportChargeAndSwitch() throws Exception {
        settings.putString("commonsdk.app_id", "zen01");
        ZenChannel sdk = new ZenChannel();
        init(sdk);
        sdk.login(activity, null);
        String uid = loggedInUid();
        assertEquals(ZenChannel.sessionToken, uid);
        CommonSdkChargeInfo info = orderFor(sdk, uid);
        assertRoleReported(sdk, uid);

        sdk.charge(activity, info);
        ZenGamePlatform.paid = true;
        sdk.charge(activity, info);
        sdk.switchAccount(activity, null);
        assertNotEquals(uid, ZenChannel.sessionToken);
        assertEquals("[init 0, login 0, charge -2, charge 0, login 0]", game.calls.toString());
    }

    @Test
    public void missingAppIdFailsInitAndCancelledLoginOrSwitchFails() {
        ZenChannel sdk = new ZenChannel();
        init(sdk);
        ZenGamePlatform.cancelLogin = true;
        sdk.login(activity, null);
        sdk.switchAccount(activity, null);
        assertEquals("[init -1, login -1, login -1]", game.calls.toString());
        assertEquals("null", sdk.getChargeMsg(new CommonSdkChargeInfo(), activity));
    }
}
