package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

public class QixiaziSdkTest extends Ch35To50Base {

    @Test
    public void loginPassesTheUserAndCancelledPayIsUnfinished() throws Exception {
        meta.putString("commonsdk.real_app_id", "qx1");
        meta.putString("commonsdk.app_key", "qxkey");
        QixiaziSdk sdk = new QixiaziSdk();
        sdk.init(activity, new CommonSdkInitInfo(), game);
        sdk.login(activity, null);
        assertEquals(QixiaziSdk.userId, lastUser());
        sdk.charge(activity, charge());
        new QixiaziLoginCallback(sdk, activity).onCallBack(2, null, 0);
        assertEquals("[init 0, login 0, charge -2, login -1]", game.calls.toString());
    }

    @Test
    public void missingAppIdFailsInit() {
        new QixiaziSdk().init(activity, new CommonSdkInitInfo(), game);
        assertEquals("[init -1]", game.calls.toString());
    }
}
