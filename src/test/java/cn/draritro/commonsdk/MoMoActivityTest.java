package cn.draritro.commonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import cn.draritro.commonsdk.channel.Ch35To50Base;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

/**
 * Channel 48 through CommonSdkManger: MomoAdapter with MoMoActivity, its LoginCallback and the
 * Momo H5 pay page.
 */
public class MoMoActivityTest extends Ch35To50Base {

    @Test
    public void loginInTheActivityReportsThenUnpaidTradeAndLogoutNotice() throws Exception {
        meta.putInt("commonsdk.platform_id", 48);
        meta.putString("commonsdk.app_id", "mm1");
        meta.putString("commonsdk.momo_scheme", "momo1");
        CommonSdkManger sdk = CommonSdkManger.getInstance();
        CommonSdkInitInfo init = new CommonSdkInitInfo();
        init.setProductName("gold");
        sdk.initCommonSdk(activity, init, game);
        sdk.showLoginView(activity, null);
        MoMoActivity login = (MoMoActivity) openStarted(activity);
        await("login 0");
        String uid = lastUser();
        new LoginCallback(login).onLoginFailed(1);
        CommonSdkExtendData role = role();
        role.setUserMoney("0");
        role.setVipLevel("1");
        sdk.sendExtendData(activity, role);
        assertEquals("hero", awaitReports(uid).get(0).get("role_name"));

        CommonSdkChargeInfo charge = charge();
        charge.setCallbackURL("http://game.example/notify");
        charge.setRoleId("r1");
        sdk.showChargeView(activity, charge);
        for (int i = 0; i < 250 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        MoMoActivity pay = (MoMoActivity) openStarted(activity);
        ShadowActivity.IntentForResult trade = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(uid, backend.getOrder(trade.intent.getStringExtra("trade_number")).get("uid"));
        String page = activity.getPackageManager().resolveActivity(trade.intent, 0).activityInfo.name;
        Activity h5 = Robolectric.buildActivity(Class.forName(page).asSubclass(Activity.class), trade.intent)
                .setup().get();
        assertTrue(h5.isFinishing());
        shadowOf(pay).receiveResult(trade.intent, shadowOf(h5).getResultCode(), shadowOf(h5).getResultIntent());
        shadowOf(pay).receiveResult(trade.intent, 40001, new Intent().putExtra("emsg", "余额不足"));

        activity.sendBroadcast(new Intent(activity.getPackageName() + ".com.immomo.com.LOGOUT"));
        ShadowLooper.idleMainLooper();
        assertEquals("[init 0, login 0, login -1, charge -2, charge -2, logout 0]", game.calls.toString());
    }
}
