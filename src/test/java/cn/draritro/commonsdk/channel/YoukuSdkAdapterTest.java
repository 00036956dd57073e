package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

@RunWith(RobolectricTestRunner.class)
public class YoukuSdkAdapterTest extends Ids52To73TestBase {

    @Test
    public void loginIsCheckedByTheServerAndChargeUnpaidIsCancelled() throws Exception {
        metaData.putString("commonsdk.keys", "a1|k1");
        YoukuSdkAdapter sdk = new YoukuSdkAdapter();
        sdk.init(activity, new CommonSdkInitInfo(), cb);
        sdk.login(activity, null);
        await(2);
        assertEquals("[init 0, login 0]", cb.calls.toString());
        assertEquals(sdk.uid, uidOf(cb.lastMsg));
        assertEquals(sdk.uid, orderUid(sdk));
        sdk.charge(activity, chargeInfo(600));
        assertEquals("charge -2", cb.calls.get(2));
    }

    @Test
    public void missingKeysFailedLoginAndRefusedChecksFail() {
        YoukuSdkAdapter sdk = new YoukuSdkAdapter();
        sdk.init(activity, new CommonSdkInitInfo(), cb);
        sdk.activity = activity;
        sdk.loginCallback.onFailed("no");
        sdk.checkHandler.handleMessage(Message.obtain(null, 0, "{\"status\":\"failed\"}"));
        sdk.checkHandler.handleMessage(Message.obtain(null, 0, null));
        assertEquals("[init -1, login -1, login -1, login -1]", cb.calls.toString());
    }
}
