package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

public class PadaChannelTest extends Ch35To50Base {

    @Test
    public void roleTokenIsCheckedByTheServerThenPayFails() throws Exception {
        meta.putString("commonsdk.keys", "100|padakey");
        startLoginHosts();
        PadaChannel channel = new PadaChannel();
        channel.init(activity, new CommonSdkInitInfo(), game);
        channel.login(activity, null);
        await("login 0");
        assertEquals(channel.uid, lastUser());
        channel.charge(activity, charge());
        assertEquals("[init 0, login 0, charge -2]", game.calls.toString());
    }

    @Test
    public void missingKeysFailInitAndLoginFailureIsReported() {
        PadaChannel channel = new PadaChannel();
        channel.init(activity, new CommonSdkInitInfo(), game);
        new PadaLoginListener(channel).onPadaLoginFail(20005);
        assertEquals("[init -1, login -1]", game.calls.toString());
    }
}
