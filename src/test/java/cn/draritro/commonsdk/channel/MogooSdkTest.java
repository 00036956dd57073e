package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

public class MogooSdkTest extends Ch35To50Base {

    @Test
    public void loginKeepsTheMidForOrdersAndReportsThenPayIsUnpaid() throws Exception {
        meta.putString("commonsdk.keys", "mg1|mgkey");
        MogooSdk sdk = new MogooSdk();
        sdk.init(activity, new CommonSdkInitInfo(), game);
        sdk.login(activity, null);
        assertEquals(sdk.uid, lastUser());
        assertEquals(sdk.uid, backend.getOrder(sdk.getChargeMsg(charge(), activity)).get("uid"));
        sdk.submitExtendData(activity, role());
        assertTrue(Long.parseLong(awaitReports(sdk.uid).get(0).get("online_time")) < 60);
        sdk.charge(activity, charge());
        sdk.logout(activity);
        new LoginDialogListener(sdk, activity).onCannel();
        assertEquals("[init 0, login 0, charge -2, logout 0, login 2]", game.calls.toString());
    }
}
