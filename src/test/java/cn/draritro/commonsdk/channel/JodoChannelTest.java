package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

/** The session check goes to the https login host the code names (stubs/hosts). */
@ConscryptMode(ConscryptMode.Mode.OFF)
public class JodoChannelTest extends Ch35To50Base {

    @Test
    public void sessionCheckDecidesTheLoginAndPayIsUnpaid() throws Exception {
        meta.putString("commonsdk.keys", "cp1|ext1|ch1");
        startLoginHosts();
        JodoChannel channel = new JodoChannel();
        channel.init(activity, new CommonSdkInitInfo(), game);
        channel.login(activity, null);
        await("login 0");
        assertEquals(channel.uid, lastUser());
        channel.handler.obtainMessage(1, "{\"state\":{\"code\":3}}").sendToTarget();
        ShadowLooper.idleMainLooper();
        channel.charge(activity, charge());
        assertEquals("[init 0, login 0, login -1, charge -2]", game.calls.toString());
    }

    @Test
    public void missingKeysFailInit() {
        new JodoChannel().init(activity, new CommonSdkInitInfo(), game);
        assertEquals("[init -1]", game.calls.toString());
    }
}
