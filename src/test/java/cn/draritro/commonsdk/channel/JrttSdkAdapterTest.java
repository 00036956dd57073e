package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

public class JrttSdkAdapterTest extends BackendChannelTest {

    @Test
    public void mapsJrttAnswersOntoTheGame() throws Exception {
        JrttSdkAdapter jrtt = new JrttSdkAdapter();
        jrtt.init(activity, new CommonSdkInitInfo(), game);
        jrtt.login(activity, null);
        assertEquals(JrttSdkAdapter.userId, loggedInUser());
        assertOrderAndReportFor(jrtt, loggedInUser());

        jrtt.charge(activity, chargeInfo());
        new JrttLoginCallback(jrtt).onException(new Exception("cancel"));
        assertEquals("[init 0, login 0, charge -2, login -1]", game.calls.toString());
    }
}
