package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.util.SdkSettings;

@RunWith(RobolectricTestRunner.class)
public class SnowfishChannelTest extends Ids52To73TestBase {

    @Test
    public void loginReportsTheUserAndRoleDataThenChargeUnpaidAndExit() throws Exception {
        SnowfishChannel sdk = new SnowfishChannel();
        sdk.init(activity, new CommonSdkInitInfo(), cb);
        sdk.login(activity, null);
        String uid = Integer.toHexString(activity.getPackageName().hashCode());
        assertEquals("[init 0, login 0]", cb.calls.toString());
        assertEquals(uid, uidOf(cb.lastMsg));
        assertEquals(uid, orderUid(sdk));
        sdk.submitExtendData(activity, roleData());
        for (int i = 0; i < 500 && backend.getRoleReports(uid).isEmpty(); i++) {
            Thread.sleep(10);
        }
        Map<String, String> report = backend.getRoleReports(uid).get(0);
        assertTrue(Long.parseLong(report.get("online_time")) < 60);

        sdk.charge(activity, chargeInfo(600));
        sdk.charge(activity, chargeInfo(0));
        sdk.showExitView(activity);
        assertEquals("[charge -2, charge -2, exit 2]", cb.calls.subList(2, 5).toString());
    }

    @Test
    public void failedLoginFailsAndLogoutIsReportedWithNoChargeAfterIt() {
        SnowfishChannel sdk = new SnowfishChannel();
        sdk.init(activity, new CommonSdkInitInfo(), cb);
        sdk.onLoginFailed("bad", null);
        sdk.onLogout(null);
        sdk.charge(activity, chargeInfo(600));
        assertFalse(SdkSettings.getInstance().isLoggedIn());
        assertEquals("[init 0, login -1, logout 0]", cb.calls.toString());
    }
}
