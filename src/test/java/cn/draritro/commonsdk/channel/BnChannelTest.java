package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

public class BnChannelTest extends Ch35To50Base {

    @Test
    public void loginPassesTheUserAndOrdersAnswerUnpaid() throws Exception {
        BnChannel channel = new BnChannel();
        channel.init(activity, new CommonSdkInitInfo(), game);
        channel.login(activity, null);
        assertEquals(channel.userId, lastUser());
        channel.charge(activity, charge());
        assertEquals("[init 0, login 0, charge -2]", game.calls.toString());
    }

    @Test
    public void cancelAndOrderResultCodesMap() {
        BnChannel channel = new BnChannel();
        channel.init(activity, new CommonSdkInitInfo(), game);
        BnLoginListener listener = new BnLoginListener(channel);
        listener.OnLoginCancel();
        listener.OnOrderFinish(100, null);
        listener.OnOrderFinish(199, null);
        assertEquals("[init 0, login -1, charge 0, charge -1]", game.calls.toString());
    }
}
