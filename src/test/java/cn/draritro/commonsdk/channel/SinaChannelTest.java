package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

public class SinaChannelTest extends BackendChannelTest {

    @Test
    public void mapsWeiboAnswersOntoTheGame() throws Exception {
        SinaChannel sina = new SinaChannel();
        sina.init(activity, new CommonSdkInitInfo(), game);
        sina.login(activity, null);
        String user = loggedInUser();
        assertEquals(SinaChannel.userId, user);
        assertOrderAndReportFor(sina, user);

        sina.charge(activity, chargeInfo());
        sina.showExitView(activity);
        new SinaLoginCallback(sina).onResult(2, null);
        new SinaExitCallback(sina).onResult(3, null);
        assertEquals("[init 0, login 0, charge -2, exit 0, login -1, exit -1]", game.calls.toString());
    }
}
