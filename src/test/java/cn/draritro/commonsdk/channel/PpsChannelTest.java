package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

@RunWith(RobolectricTestRunner.class)
public class PpsChannelTest extends Ids52To73TestBase {

    @Test
    public void loginAndSwitchGiveTheUserAndChargeUnpaidIsCancelled() throws Exception {
        metaData.putInt("commonsdk.app_id", 57);
        PpsChannel sdk = new PpsChannel();
        sdk.init(activity, new CommonSdkInitInfo(), cb);
        sdk.login(activity, null);
        sdk.switchAccount(activity, null);
        assertEquals("[init 0, login 0, login 0]", cb.calls.toString());
        assertEquals("pps57", uidOf(cb.lastMsg));
        assertEquals("pps57", orderUid(sdk));
        sdk.charge(activity, chargeInfo(600));
        assertEquals("charge -2", cb.calls.get(3));
    }

    @Test
    public void failedLoginFailsAndOtherStatesAreIgnored() {
        PpsChannel sdk = new PpsChannel();
        sdk.init(activity, new CommonSdkInitInfo(), cb);
        new PpsLoginListener(sdk).loginResult(0, null);
        new PpsLoginListener(sdk).loginResult(3, null);
        assertEquals("[init 0, login -1]", cb.calls.toString());
    }
}
