package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

/** The access token and the user info come from the https login hosts the code names (stubs/hosts). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class XmwSdkAdapterTest extends Ids52To73TestBase {

    @Test
    public void authCodeAndUserInfoLogTheUserInAndChargeIsUnpaid() throws Exception {
        metaData.putString("commonsdk.xmw_app_id", "xa1");
        startLoginHosts();
        XmwSdkAdapter sdk = new XmwSdkAdapter();
        sdk.init(activity, new CommonSdkInitInfo(), cb);
        sdk.login(activity, null);
        await(2);
        assertEquals("[init 0, login 0]", cb.calls.toString());
        assertEquals(sdk.openId, uidOf(cb.lastMsg));

        CommonSdkChargeInfo info = chargeInfo(600);
        String orderId = sdk.getChargeMsg(info, activity);
        assertEquals(sdk.openId, backend.getOrder(orderId).get("uid"));
        assertEquals(orderId, info.getVivoSign());
        sdk.charge(activity, info);
        assertEquals("charge -2", cb.calls.get(2));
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
