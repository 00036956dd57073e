package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

public class MuzhiChannelTest extends BackendChannelTest {

    @Test
    public void mapsGameSdkAnswersOntoTheGame() throws Exception {
        MuzhiChannel muzhi = new MuzhiChannel();
        muzhi.init(activity, new CommonSdkInitInfo(), game);
        muzhi.login(activity, null);
        assertEquals(MuzhiChannel.userId, loggedInUser());
        assertOrderAndReportFor(muzhi, loggedInUser());

        muzhi.charge(activity, chargeInfo());
        new MuzhiLoginListener(muzhi).onLoginCancelled();
        assertEquals("[init 0, login 0, charge -2, login -1]", game.calls.toString());
    }
}
