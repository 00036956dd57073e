package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

@RunWith(RobolectricTestRunner.class)
public class JdkjSdkTest extends Ids52To73TestBase {

    @Test
    public void serverLoginGivesTheUserAndChargeUnpaidFails() throws Exception {
        metaData.putString("commonsdk.cp_id", "c1");
        metaData.putString("commonsdk.app_id", "a1");
        metaData.putString("commonsdk.app_key", "k1");
        startLoginHosts();
        JdkjSdk sdk = new JdkjSdk();
        sdk.init(activity, new CommonSdkInitInfo(), cb);
        sdk.login(activity, null);
        await(2);
        assertEquals("[init 0, login 0]", cb.calls.toString());
        assertEquals(JdkjSdk.userId, uidOf(cb.lastMsg));
        assertEquals(JdkjSdk.userId, orderUid(sdk));
        sdk.charge(activity, chargeInfo(600));
        assertEquals("charge -2", cb.calls.get(2));
    }

    @Test
    public void failedSdkOrServerLoginFails() {
        JdkjSdk sdk = new JdkjSdk();
        sdk.init(activity, new CommonSdkInitInfo(), cb);
        new JdLoginListener(sdk).loginFail();
        sdk.handler.handleMessage(Message.obtain(null, 0, "fail"));
        assertEquals("[init -1, login -1, login -1]", cb.calls.toString());
    }
}
