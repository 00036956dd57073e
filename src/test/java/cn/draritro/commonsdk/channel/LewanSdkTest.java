package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

/** The token check goes to the https login host the code names (stubs/hosts). */
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LewanSdkTest extends Ch35To50Base {

    @Test
    public void checkedTokenLogsTheUserInAndPayIsUnpaid() throws Exception {
        meta.putInt("commonsdk.app_id", 88);
        startLoginHosts();
        LewanSdk sdk = new LewanSdk();
        sdk.init(activity, new CommonSdkInitInfo(), game);
        sdk.login(activity, null);
        await("login 0");
        assertEquals(sdk.userId, lastUser());
        sdk.charge(activity, charge());
        new LewanLoginCallback(sdk).onLoginCancel();
        assertEquals("[init 0, login 0, charge -2, login 2]", game.calls.toString());
    }

    @Test
    public void refusedTokenFailsTheLogin() throws Exception {
        LewanSdk sdk = new LewanSdk();
        sdk.init(activity, new CommonSdkInitInfo(), game);
        sdk.userId = "lw1";
        sdk.handler.obtainMessage(1, "{\"success\":false}").sendToTarget();
        ShadowLooper.idleMainLooper();
        assertNull(sdk.userId);
        assertEquals("[init -1, login -1]", game.calls.toString());
    }
}
