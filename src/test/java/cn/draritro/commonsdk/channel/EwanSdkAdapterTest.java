package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

public class EwanSdkAdapterTest extends BackendChannelTest {

    @Test
    public void mapsSuperPlatformAnswersOntoTheGame() throws Exception {
        EwanSdkAdapter ewan = new EwanSdkAdapter();
        ewan.init(activity, new CommonSdkInitInfo(), game);
        ewan.login(activity, null);
        assertEquals(EwanSdkAdapter.openId, loggedInUser());
        assertOrderAndReportFor(ewan, loggedInUser());

        ewan.charge(activity, chargeInfo());
        ewan.showExitView(activity);
        EwanLoginListener listener = new EwanLoginListener(ewan);
        listener.onNoticeGameToSwitchAccount();
        assertEquals("null", ewan.getChargeMsg(chargeInfo(), activity));
        listener.onLoginCancel();
        assertEquals("[init 0, login 0, charge -2, exit 0, relogin 4, login -1]", game.calls.toString());
    }
}
