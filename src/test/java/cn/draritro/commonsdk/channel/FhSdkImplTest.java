package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

public class FhSdkImplTest extends Ch35To50Base {

    @Test
    public void loginSwitchLogoutAndUnpaidPayReachTheGame() throws Exception {
        meta.putInt("commonsdk.app_id", 77);
        FhSdkImpl sdk = new FhSdkImpl();
        sdk.init(activity, new CommonSdkInitInfo(), game);
        sdk.login(activity, null);
        assertEquals(sdk.userId, lastUser());
        sdk.charge(activity, charge());
        sdk.switchAccount(activity, null);
        sdk.logout(activity);
        assertEquals("[init 0, login 0, charge -2, login 0, logout 0]", game.calls.toString());
    }

    @Test
    public void loginCodesMapAndMissingAppIdFailsInit() {
        FhSdkImpl sdk = new FhSdkImpl();
        sdk.init(activity, new CommonSdkInitInfo(), game);
        new FhLoginCallback(sdk).callback(-100, "", null);
        new FhLoginCallback(sdk).callback(-10869608, "", null);
        assertEquals("[init -1, login 2, login -1]", game.calls.toString());
    }
}
