package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

public class GfanChannelTest extends Ch35To50Base {

    @Test
    public void loginKeepsTheUserForOrdersAndReportsThenPayIsUnpaid() throws Exception {
        GfanChannel channel = new GfanChannel();
        channel.init(activity, new CommonSdkInitInfo(), game);
        assertEquals("null", channel.getChargeMsg(charge(), activity));
        channel.login(activity, null);
        String uid = lastUser();
        assertEquals(uid, channel.getUser().getUid() + "");
        assertEquals(uid, backend.getOrder(channel.getChargeMsg(charge(), activity)).get("uid"));
        channel.submitExtendData(activity, role());
        assertEquals("hero", awaitReports(uid).get(0).get("role_name"));
        channel.charge(activity, charge());
        new GfanLoginCallback(channel).onError(1);
        assertEquals("[init 0, login 0, charge -2, login -1]", game.calls.toString());
    }
}
