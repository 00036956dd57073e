package cn.draritro.commonsdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import cn.draritro.commonsdk.channel.Ch35To50Base;
import cn.draritro.commonsdk.channel.MomoAdapter;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

/** Channel 48: MomoAdapter with MoMoActivity and its LoginCallback. */
public class MoMoActivityTest extends Ch35To50Base {

    @Test
    public void loginInTheActivityReportsThenUnpaidTradeAndLogoutNotice() throws Exception {
        meta.putString("commonsdk.app_id", "mm1");
        meta.putString("commonsdk.momo_scheme", "momo1");
        MomoAdapter adapter = new MomoAdapter();
        adapter.init2(activity, new CommonSdkInitInfo(), game);
        adapter.login2(activity, null);
        MoMoActivity login = (MoMoActivity) openStarted(activity);
        String uid = lastUser();
        new LoginCallback(login).onLoginFailed(1);
        adapter.submitExtendData2(activity, role());
        assertEquals("hero", awaitReports(uid).get(0).get("role_name"));
        assertEquals(uid, backend.getOrder(adapter.getChargeMsg(charge(), activity)).get("uid"));
        adapter.charge(activity, charge());
        returnResult(openStarted(activity), Activity.RESULT_CANCELED);
        activity.sendBroadcast(new Intent(activity.getPackageName() + ".com.immomo.com.LOGOUT"));
        ShadowLooper.idleMainLooper();
        assertEquals("[init 0, login 0, login -1, charge -2, logout 0]", game.calls.toString());
    }
}
