package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

public class ZhiDianChannelTest extends Ch35To50Base {

    @Test
    public void loginIsCheckedByTheServerThenChargeIsUnfinished() throws Exception {
        meta.putString("commonsdk.keys", "k1|k2");
        startLoginHosts();
        ZhiDianChannel channel = new ZhiDianChannel();
        channel.init(activity, new CommonSdkInitInfo(), game);
        channel.login(activity, null);
        await("login 0");
        assertEquals(channel.uid, lastUser());
        assertEquals(channel.uid, backend.getOrder(channel.getChargeMsg(charge(), activity)).get("uid"));
        channel.charge(activity, charge());
        assertEquals("[init 0, login 0, charge -2]", game.calls.toString());
    }

    @Test
    public void failedOrUncheckedLoginReportsFailure() throws Exception {
        ZhiDianChannel channel = new ZhiDianChannel();
        channel.init(activity, new CommonSdkInitInfo(), game);
        new ZhiDianLoginListener(channel).loginFail();
        channel.handler.obtainMessage(0, null).sendToTarget();
        await("login -2");
        assertEquals("[init 0, login -1, login -2]", game.calls.toString());
    }
}
