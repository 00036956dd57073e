package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import com.yayawan.sdk.main.YayaWan;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;

public class YayaWanChannelTest extends Ch24To34TestBase {

    @After
    public void resetStandIn() {
        YayaWan.cancelLogin = false;
        YayaWan.paid = false;
    }

    @Test
    public void loginOrderReportAndCharge() throws Exception {
        YayaWanChannel sdk = new YayaWanChannel();
        init(sdk);
        sdk.login(activity, null);
        String uid = loggedInUid();
        CommonSdkChargeInfo info = orderFor(sdk, uid);
        assertRoleReported(sdk, uid);

        sdk.charge(activity, info);
        YayaWan.paid = true;
        sdk.charge(activity, info);
        assertEquals("[init 0, login 0, charge -2, charge 0]", game.calls.toString());
    }

    @Test
    public void cancelledLoginIsReportedAsCancel() {
        YayaWanChannel sdk = new YayaWanChannel();
        init(sdk);
        YayaWan.cancelLogin = true;
        sdk.login(activity, null);
        assertEquals("[init 0, login 2]", game.calls.toString());
    }
}
