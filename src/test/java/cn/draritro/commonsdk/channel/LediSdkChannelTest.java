package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

@RunWith(RobolectricTestRunner.class)
public class LediSdkChannelTest extends Ids52To73TestBase {

    @Test
    public void withoutAChannelSdkLoginAndChargeFail() {
        LediSdkChannel sdk = new LediSdkChannel();
        sdk.init(activity, new CommonSdkInitInfo(), cb);
        sdk.login(activity, null);
        assertEquals("null", sdk.getChargeMsg(chargeInfo(600), activity));
        sdk.charge(activity, chargeInfo(600));
        assertEquals("[init 0, login -1, charge -1]", cb.calls.toString());
    }
}
