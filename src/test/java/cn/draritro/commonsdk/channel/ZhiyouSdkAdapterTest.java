package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

public class ZhiyouSdkAdapterTest extends Ch35To50Base {

    @Test
    public void loginReportsForTheUserPayIsUnpaidAndExitIsPassedOn() throws Exception {
        meta.putString("commonsdk.keys", "z1");
        ZhiyouSdkAdapter adapter = new ZhiyouSdkAdapter();
        adapter.init(activity, new CommonSdkInitInfo(), game);
        adapter.login(activity, null);
        assertEquals(adapter.userId, lastUser());
        adapter.submitExtendData(activity, role());
        assertEquals("1", awaitReports(adapter.userId).get(0).get("server_id"));
        adapter.charge(activity, charge());
        adapter.showExitView(activity);
        assertEquals("[init 0, login 0, charge -2, exit 0]", game.calls.toString());
    }

    @Test
    public void cancelledOrFailedLoginAndMissingKeys() {
        ZhiyouSdkAdapter adapter = new ZhiyouSdkAdapter();
        adapter.init(activity, new CommonSdkInitInfo(), game);
        new ZhiyouLoginResultHandler(adapter, activity).onFinished(2, "");
        new ZhiyouLoginResultHandler(adapter, activity).onFinished(3, "");
        assertEquals("[init -1, login 2, login -1]", game.calls.toString());
    }
}
