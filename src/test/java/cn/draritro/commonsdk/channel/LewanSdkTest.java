package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

/** The token check posts to a fixed https host: tested up to that request (no network here). */
public class LewanSdkTest extends Ch35To50Base {

    @Test
    public void uncheckedTokenFailsLoginAndPayIsUnpaid() throws Exception {
        meta.putInt("commonsdk.app_id", 88);
        noNetwork();
        LewanSdk sdk = new LewanSdk();
        sdk.init2(activity, new CommonSdkInitInfo(), game);
        sdk.login2(activity, null);
        await("login -1");
        assertNull(sdk.userId);
        sdk.charge(activity, charge());
        new LoginCallback3(sdk).onLoginCancel();
        assertEquals("[init 0, login -1, charge -2, login 2]", game.calls.toString());
    }

    @Test
    public void checkedTokenLogsTheUserIn() throws Exception {
        LewanSdk sdk = new LewanSdk();
        sdk.init2(activity, new CommonSdkInitInfo(), game);
        sdk.userId = "lw1";
        sdk.handler.obtainMessage(1, "{\"success\":true,\"userId\":\"lw1\"}").sendToTarget();
        sdk.handler.obtainMessage(1, "{\"success\":false}").sendToTarget();
        ShadowLooper.idleMainLooper();
        assertEquals("lw1", lastUser());
        assertNull(sdk.userId);
        assertEquals("[init -1, login 0, login -1]", game.calls.toString());
    }
}
