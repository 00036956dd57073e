package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import cn.draritro.commonsdk.YouZiSDKActivity;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

@RunWith(RobolectricTestRunner.class)
public class LoginCacheTest extends Ids52To73TestBase {

    /** Opens the YouZiSDKActivity the adapter started and hands it the answer of the u7 screen it opens. */
    private YouZiSDKActivity runU7Screen() throws Exception {
        YouZiSDKActivity youzi = Robolectric.buildActivity(YouZiSDKActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ShadowActivity.IntentForResult request = shadowOf(youzi).getNextStartedActivityForResult();
        Class<?> screen = Class.forName(request.intent.getComponent().getClassName());
        Activity u7 = Robolectric.buildActivity(screen.asSubclass(Activity.class), request.intent).setup().get();
        shadowOf(youzi).receiveResult(request.intent, shadowOf(u7).getResultCode(), shadowOf(u7).getResultIntent());
        return youzi;
    }

    @Test
    public void loginStoresTheUserForOrdersAndReportsThenChargeUnpaid() throws Exception {
        metaData.putString("commonsdk.keys", "7|ck");
        LoginCache sdk = new LoginCache();
        sdk.init(activity, new CommonSdkInitInfo(), cb);
        sdk.login(activity, null);
        runU7Screen();
        assertEquals("[init 0, login 0]", cb.calls.toString());
        assertEquals("u7_7", uidOf(cb.lastMsg));
        assertEquals("u7_7", orderUid(sdk));
        sdk.submitExtendData(activity, roleData());
        for (int i = 0; i < 500 && backend.getRoleReports("u7_7").isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals("r1", backend.getRoleReports("u7_7").get(0).get("role_id"));

        sdk.charge(activity, chargeInfo(600));
        runU7Screen();
        assertEquals("charge -2", cb.calls.get(2));
    }

    @Test
    public void closedLoginScreenIsCancelled() throws Exception {
        metaData.putString("commonsdk.keys", "7|ck");
        LoginCache sdk = new LoginCache();
        sdk.init(activity, new CommonSdkInitInfo(), cb);
        sdk.login(activity, null);
        YouZiSDKActivity youzi = Robolectric.buildActivity(YouZiSDKActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(youzi).receiveResult(shadowOf(youzi).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("[init 0, login 2]", cb.calls.toString());
    }
}
