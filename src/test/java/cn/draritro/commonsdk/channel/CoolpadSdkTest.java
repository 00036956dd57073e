package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

public class CoolpadSdkTest extends Ch35To50Base {

    @Test
    public void authCodeBecomesTheOpenIdUserAndPayIsUnpaid() throws Exception {
        meta.putString("commonsdk.app_id", "cool1");
        meta.putString("commonsdk.keys", "a|b|pub");
        CoolpadSdk sdk = new CoolpadSdk();
        sdk.init(activity, new CommonSdkInitInfo(), game);
        sdk.login(activity, null);
        await("login 0");
        assertEquals(CoolpadSdk.openId, lastUser());
        assertEquals(CoolpadSdk.openId, backend.getOrder(sdk.getChargeMsg(charge(), activity)).get("uid"));
        sdk.charge(activity, charge());
        assertEquals("[init 0, login 0, charge -2]", game.calls.toString());
    }

    @Test
    public void cancelledOrFailedAuthFailsLogin() throws Exception {
        CoolpadSdk sdk = new CoolpadSdk();
        sdk.init(activity, new CommonSdkInitInfo(), game);
        // The server gives no openid for an empty auth code.
        new LoginAuthListener(sdk).onDone("");
        await("login -1");
        new LoginAuthListener(sdk).onCancel();
        new SwitchLoginAuthListener(sdk).onError(null);
        assertEquals("[init 0, login -1, login -1, login -1]", game.calls.toString());
    }
}
