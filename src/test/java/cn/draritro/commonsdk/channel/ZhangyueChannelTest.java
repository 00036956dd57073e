package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

public class ZhangyueChannelTest extends BackendChannelTest {

    @Test
    public void loginWaitsForTheServerToAcceptTheSession() throws Exception {
        ZhangyueChannel zhangyue = new ZhangyueChannel();
        zhangyue.init(activity, new CommonSdkInitInfo(), game);
        zhangyue.login(activity, null);
        awaitCall("login 0");
        assertEquals(ZhangyueChannel.uid, loggedInUser());
        assertOrderAndReportFor(zhangyue, loggedInUser());

        zhangyue.charge(activity, chargeInfo());
        new ZhangyueAccountListener(zhangyue).onResult(false, null, null);
        assertEquals("[init 0, login 0, charge -2, login -1]", game.calls.toString());
    }
}
