package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

public class QihooLoginChannelTest extends BackendChannelTest {

    @Test
    public void loginIsTheUserTheServerFindsForTheToken() throws Exception {
        QihooLoginChannel qihoo = new QihooLoginChannel();
        qihoo.init(activity, new CommonSdkInitInfo(), game);
        qihoo.login(activity, null);
        awaitCall("login 0");
        assertEquals("player_" + loggedInUser(), new org.json.JSONObject(game.lastMsg).getString("userName"));

        qihoo.loadingDialog.cancel();
        ShadowLooper.idleMainLooper();
        qihoo.showExitView(activity);
        new ActionResultCallback(qihoo).onFinished("{\"which\":0}");
        assertEquals("[init 0, login 0, login -1, exit 0, exit 2]", game.calls.toString());
    }
}
