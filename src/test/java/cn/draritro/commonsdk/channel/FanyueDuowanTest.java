package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import com.fanyue.fygamesdk.LoginCallbackInfo;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

/** FanyueSdk (37) and DuowanSdk (47) drive the same Fanyue SDK. */
public class FanyueDuowanTest extends Ch35To50Base {

    @Test
    public void fanyueLogsInReportsFromLoginAndPaysUnpaid() throws Exception {
        FanyueSdk sdk = new FanyueSdk();
        sdk.init(activity, new CommonSdkInitInfo(), game);
        sdk.login(activity, null);
        ShadowLooper.idleMainLooper();
        assertEquals(sdk.uid, lastUser());
        sdk.submitExtendData(activity, role());
        assertTrue(Long.parseLong(awaitReports(sdk.uid).get(0).get("online_time")) < 60);
        sdk.charge(activity, charge());
        await("charge -2");
        assertEquals("[init 0, login 0, charge -2]", game.calls.toString());
    }

    @Test
    public void duowanKeepsAnEarlierSessionOrFails() throws Exception {
        DuowanSdk sdk = new DuowanSdk();
        sdk.init(activity, new CommonSdkInitInfo(), game);
        DuowanPayHandler handler = new DuowanPayHandler(sdk);
        LoginCallbackInfo info = new LoginCallbackInfo();
        info.resultCode = -2;
        handler.handleMessage(Message.obtain(handler, 4609, info));
        sdk.login(activity, null);
        ShadowLooper.idleMainLooper();
        handler.handleMessage(Message.obtain(handler, 4609, info));
        assertEquals(sdk.uid, lastUser());
        info.resultCode = -1;
        handler.handleMessage(Message.obtain(handler, 4609, info));
        assertEquals("[init 0, login -3, login 0, login 0, login -1]", game.calls.toString());
    }
}
