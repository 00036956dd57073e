package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import com.blocks.thirdpay.AppConnect;
import com.uucun.android.passport.openApi.SdkOpenApi;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;

public class UucunSdkAdapterTest extends Ch24To34TestBase {

    @After
    public void resetStandIn() {
        SdkOpenApi.cancelLogin = false;
        AppConnect.paid = false;
        UucunSdkAdapter.uid = null;
    }

    @Test
    public void loginOrderReportAndCharge() throws Exception {
        settings.putString("commonsdk.keys", "uu01|uukey");
        UucunSdkAdapter.initApplication(activity);
        UucunSdkAdapter sdk = new UucunSdkAdapter();
        init(sdk);
        sdk.login(activity, null);
        String uid = loggedInUid();
        CommonSdkChargeInfo info = orderFor(sdk, uid);
        assertRoleReported(sdk, uid);

        sdk.charge(activity, info);
        AppConnect.paid = true;
        sdk.charge(activity, info);
        assertEquals("[init 0, login 0, charge -2, charge 0]", game.calls.toString());
    }

    @Test
    public void missingKeysFailInitAndClosedPassportFailsLogin() {
        UucunSdkAdapter.initApplication(activity);
        UucunSdkAdapter sdk = new UucunSdkAdapter();
        init(sdk);
        SdkOpenApi.cancelLogin = true;
        sdk.login(activity, null);
        assertEquals("[init -1, login -1]", game.calls.toString());
    }
}
