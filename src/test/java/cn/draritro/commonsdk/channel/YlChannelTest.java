package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.yx19196.utils.YLGameSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

@RunWith(RobolectricTestRunner.class)
public class YlChannelTest extends Ids52To73TestBase {

    @Test
    public void loginGivesTheUserAndChargeMapsThePayResult() throws Exception {
        YlChannel sdk = new YlChannel();
        sdk.init(activity, new CommonSdkInitInfo(), cb);
        sdk.login(activity, null);
        assertEquals("[init 0, login 0]", cb.calls.toString());
        assertEquals("yl_" + activity.getPackageName(), uidOf(cb.lastMsg));
        assertEquals(sdk.userName, orderUid(sdk));
        sdk.charge(activity, chargeInfo(600));
        YLGameSDK.paid = true;
        try {
            sdk.charge(activity, chargeInfo(600));
        } finally {
            YLGameSDK.paid = false;
        }
        assertEquals("[charge -2, charge 0]", cb.calls.subList(2, 4).toString());
    }

    @Test
    public void cancelledLoginFails() {
        YlChannel sdk = new YlChannel();
        sdk.init(activity, new CommonSdkInitInfo(), cb);
        new YlLoginCallback(sdk, activity).onFinished(activity, new Intent().putExtra("state", "cancel"));
        assertEquals("[init 0, login -1]", cb.calls.toString());
    }
}
