package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import com.tmgame.TMGameSDK;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;

public class TianWanChannelTest extends Ch24To34TestBase {

    @After
    public void resetStandIn() {
        TMGameSDK.loginStatus = 100;
        TMGameSDK.paid = false;
        TianWanChannel.userId = null;
    }

    @Test
    public void serverCheckedLoginOrderReportAndCharge() throws Exception {
        settings.putInt("commonsdk.app_id", 7);
        settings.putInt("commonsdk.cp_id", 9);
        TianWanChannel sdk = new TianWanChannel();
        init(sdk);
        sdk.login(activity, null);
        await("login 0");
        String uid = loggedInUid();
        assertEquals(TMGameSDK.defaultSDK().getClientInfo().getLoginName(), uid);
        CommonSdkChargeInfo info = orderFor(sdk, uid);
        assertRoleReported(sdk, uid);

        sdk.charge(activity, info);
        TMGameSDK.paid = true;
        sdk.charge(activity, info);
        assertEquals("[init 0, login 0, charge -2, charge 0]", game.calls.toString());
    }

    @Test
    public void missingCpIdFailsInitAndFailedLoginIsReported() {
        settings.putInt("commonsdk.app_id", 7);
        TianWanChannel sdk = new TianWanChannel();
        init(sdk);
        TMGameSDK.loginStatus = 101;
        sdk.login(activity, null);
        assertEquals("[init -1, login -1]", game.calls.toString());
    }
}
