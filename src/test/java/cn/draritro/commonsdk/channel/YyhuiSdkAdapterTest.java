package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.appchina.model.LoginErrorMsg;
import com.appchina.usersdk.Account;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

public class YyhuiSdkAdapterTest extends Ch35To50Base {

    @Test
    public void loginPassesTheAccountAndCancelledPayIsUnfinished() throws Exception {
        meta.putString("commonsdk.real_app_id", "yy1");
        meta.putString("commonsdk.keys", "yy1|signkey");
        YyhuiSdkAdapter adapter = new YyhuiSdkAdapter();
        adapter.init(activity, new CommonSdkInitInfo(), game);
        adapter.login(activity, null);
        assertEquals(YyhuiSdkAdapter.uid, lastUser());
        adapter.charge(activity, charge());
        Account other = new Account();
        other.userId = 7;
        new AccountChangeListener(adapter).onChangeAccount(null, other);
        assertEquals("7", lastUser());
        assertEquals("[init 0, login 0, charge -2, relogin 0, login 0]", game.calls.toString());
    }

    @Test
    public void closedLoginPanelFailsLogin() {
        YyhuiSdkAdapter adapter = new YyhuiSdkAdapter();
        adapter.callBack = game;
        LoginErrorMsg closed = new LoginErrorMsg();
        closed.status = 100;
        new AppChinaLoginListener(adapter).onLoginError(activity, closed);
        assertEquals("[login -1]", game.calls.toString());
    }
}
