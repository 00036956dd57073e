package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

/** The access-token request goes to a fixed https URL: login is driven up to it, with no network. */
@RunWith(RobolectricTestRunner.class)
public class XmwSdkAdapterTest extends Ids52To73TestBase {

    @Test
    public void authCodeRequestUserInfoAndUnpaidCharge() throws Exception {
        metaData.putString("commonsdk.xmw_app_id", "xa1");
        XmwSdkAdapter sdk = new XmwSdkAdapter();
        sdk.init2(activity, new CommonSdkInitInfo(), cb);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        sdk.login2(activity, null);
        await(2);
        shadowOf(cm).setActiveNetworkInfo(network);
        new XmwUserInfoHandler(sdk).onResponse("{\"xmw_open_id\":\"x9\"}", null, 200);
        await(3);
        assertEquals("[init 0, login -1, login 0]", cb.calls.toString());
        assertEquals("x9", uidOf(cb.lastMsg));

        CommonSdkChargeInfo info = chargeInfo(600);
        String orderId = sdk.getChargeMsg(info, activity);
        assertEquals("x9", backend.getOrder(orderId).get("uid"));
        assertEquals(orderId, info.getVivoSign());
        sdk.charge(activity, info);
        assertEquals("charge -2", cb.calls.get(3));
    }

    @Test
    public void cancelledBadAnswersAndUserInfoErrorsFail() throws Exception {
        XmwSdkAdapter sdk = new XmwSdkAdapter();
        sdk.callBack = cb;
        sdk.loginCallback.onFinished(99, "");
        sdk.loginCallback.onFinished(0, "not json");
        sdk.loginCallback.onFinished(0, "{}");
        new XmwUserInfoHandler(sdk).onResponse("{\"error\":\"invalid\"}", null, 401);
        await(4);
        assertEquals("[login 2, login -1, login -1, login -1]", cb.calls.toString());
    }
}
