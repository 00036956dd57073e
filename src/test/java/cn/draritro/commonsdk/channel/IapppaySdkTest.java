package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import com.iapppay.mpay.ifmgr.SDKApi;

import org.junit.Test;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

public class IapppaySdkTest extends BackendChannelTest {

    @Test
    public void paidOnlyWithTheOrderSignedByTheAppKey() throws Exception {
        IapppaySdk iapppay = new IapppaySdk();
        iapppay.init(activity, new CommonSdkInitInfo(), game);
        iapppay.login(activity, null);
        assertEquals(IapppaySdk.uid, loggedInUser());
        assertOrderAndReportFor(iapppay, loggedInUser());

        iapppay.charge(activity, chargeInfo());
        SDKApi.paid = true;
        try {
            iapppay.charge(activity, chargeInfo());
        } finally {
            SDKApi.paid = false;
        }
        new IapppayPayResultListener(iapppay).onPayResult(1001, "appid=1001&sign=forged", "");
        new IapppayLoginCallback(iapppay).onCallBack(2, "cancel", 0);
        assertEquals("[init 0, login 0, charge -2, charge 0, charge -2, login -1]", game.calls.toString());
    }
}
