package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import com.sandglass.game.model.SGResult;

import org.junit.Test;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

public class LinyouSdkAdapterTest extends BackendChannelTest {

    @Test
    public void loginIsCheckedByTheServerBeforeTheGameHearsOfIt() throws Exception {
        startLoginHosts();
        LinyouSdkAdapter linyou = new LinyouSdkAdapter();
        linyou.init(activity, new CommonSdkInitInfo(), game);
        linyou.login(activity, null);
        awaitCall("login 0");
        assertEquals(LinyouSdkAdapter.userId, loggedInUser());
        assertOrderAndReportFor(linyou, loggedInUser());

        linyou.charge(activity, chargeInfo());
        new UserListener(linyou).onLogin(new SGResult(false, "cancel"));
        new LoginTask(linyou, "").execute();
        await(() -> game.calls.size() == 5);
        assertEquals("[init 0, login 0, charge -2, login -1, login -1]", game.calls.toString());
    }
}
