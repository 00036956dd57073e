package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

public class SQwanChannelTest extends BackendChannelTest {

    @Test
    public void loginIsTheUidThe37HostGivesForTheToken() throws Exception {
        startLoginHosts();
        SQwanChannel sqwan = new SQwanChannel();
        sqwan.init(activity, new CommonSdkInitInfo(), game);
        sqwan.login(activity, null);
        awaitCall("login 0");
        assertEquals(SQwanChannel.sessionToken, loggedInUser());
        assertOrderAndReportFor(sqwan, loggedInUser());

        sqwan.charge(activity, chargeInfo());
        sqwan.showExitView(activity);
        Bundle refused = new Bundle();
        refused.putString("token", "forged");
        refused.putString("gid", "5");
        sqwan.handleLoginResult(refused, false);
        awaitCall("login -1");
        new SQwanLoginResultListener(sqwan).onFailture(-1, "cancel");
        assertEquals("[init 0, login 0, charge -2, exit 0, login -1, login -1]", game.calls.toString());
    }
}
