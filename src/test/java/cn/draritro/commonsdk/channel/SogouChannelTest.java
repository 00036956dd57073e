package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sogou.gamecenter.sdk.bean.UserInfo;

import org.json.JSONObject;
import org.junit.Test;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

public class SogouChannelTest extends BackendChannelTest {

    @Test
    public void mapsSogouAnswersOntoTheGame() throws Exception {
        SogouChannel sogou = new SogouChannel();
        sogou.init(activity, new CommonSdkInitInfo(), game);
        sogou.login(activity, null);
        assertEquals(SogouChannel.userId, loggedInUser());
        assertOrderAndReportFor(sogou, loggedInUser());

        sogou.charge(activity, chargeInfo());
        sogou.showExitView(activity);
        sogou.switchAccount(activity, null);
        assertFalse(new JSONObject(game.lastMsg).getBoolean("isChangeUser"));
        new SogouSwitchLoginListener(sogou).switchSuccess(0, new UserInfo(77));
        assertTrue(new JSONObject(game.lastMsg).getBoolean("isChangeUser"));
        assertEquals("77", loggedInUser());
        new SogouLoginListener(sogou).loginFail(-1, "cancel");
        assertEquals("[init 0, login 0, charge -2, exit 0, login 0, relogin 4, login 0, login -1]",
                game.calls.toString());
    }
}
