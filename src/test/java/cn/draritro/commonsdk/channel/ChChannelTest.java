package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import com.chsdk.core.CHSDKInstace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

@RunWith(RobolectricTestRunner.class)
public class ChChannelTest extends Ids52To73TestBase {

    @Test
    public void initLoginAndOnlyAPaidChargeIsReported() throws Exception {
        ChChannel sdk = new ChChannel();
        sdk.init(activity, new CommonSdkInitInfo(), cb);
        sdk.login(activity, null);
        assertEquals("[init 0, login 0]", cb.calls.toString());
        assertEquals(ChChannel.userId, uidOf(cb.lastMsg));
        assertEquals(ChChannel.userId, orderUid(sdk));
        sdk.charge(activity, chargeInfo(600));
        assertEquals(2, cb.calls.size());
        CHSDKInstace.paid = true;
        try {
            sdk.charge(activity, chargeInfo(600));
        } finally {
            CHSDKInstace.paid = false;
        }
        assertEquals("charge 0", cb.calls.get(2));
    }

    @Test
    public void cancelAndFailureFail() {
        ChChannel sdk = new ChChannel();
        sdk.init(activity, new CommonSdkInitInfo(), cb);
        new ChLoginCallBack(sdk).Canel();
        new ChLoginCallBack(sdk).Fail("bad");
        assertEquals("[init 0, login -1, login -1]", cb.calls.toString());
    }
}
