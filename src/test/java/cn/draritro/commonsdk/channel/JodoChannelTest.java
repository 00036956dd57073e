package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

/** The login check posts to a fixed https host: tested up to that request (no network here). */
public class JodoChannelTest extends Ch35To50Base {

    @Test
    public void sessionCheckDecidesTheLoginAndPayIsUnpaid() throws Exception {
        meta.putString("commonsdk.keys", "cp1|ext1|ch1");
        noNetwork();
        JodoChannel channel = new JodoChannel();
        channel.init2(activity, new CommonSdkInitInfo(), game);
        channel.login2(activity, null);
        await("login -1");
        channel.handler.obtainMessage(1, "{\"state\":{\"code\":0}}").sendToTarget();
        channel.handler.obtainMessage(1, "{\"state\":{\"code\":3}}").sendToTarget();
        ShadowLooper.idleMainLooper();
        assertEquals(channel.uid, lastUser());
        channel.charge(activity, charge());
        assertEquals("[init 0, login -1, login 0, login -1, charge -2]", game.calls.toString());
    }

    @Test
    public void missingKeysFailInit() {
        new JodoChannel().init2(activity, new CommonSdkInitInfo(), game);
        assertEquals("[init -1]", game.calls.toString());
    }
}
