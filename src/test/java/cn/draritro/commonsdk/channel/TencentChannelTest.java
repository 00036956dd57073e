package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import com.tencent.msdk.WeGame;
import com.tencent.unipay.plugsdk.UnipayPlugAPI;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;

public class TencentChannelTest extends Ch24To34TestBase {

    @After
    public void resetStandIn() {
        WeGame.cancelLogin = false;
        WeGame.platform = WeGame.QQPLATID;
        UnipayPlugAPI.paid = false;
        TencentChannel.userInfo = null;
    }

    private JSONObject lastPayReport() throws Exception {
        for (int i = 0; i < 100 && backend.getPayReports().isEmpty(); i++) {
            Thread.sleep(50);
        }
        return new JSONObject(backend.getPayReports().remove(0).get("data"));
    }

    @Test
    public void loginOrderReportAndChargeReportedPerPlatform() throws Exception {
        settings.putInt("commonsdk.app_id", 5);
        TencentChannel sdk = new TencentChannel();
        init(sdk);
        sdk.charge(activity, new CommonSdkChargeInfo());
        ShadowLooper.idleMainLooper();
        sdk.login(activity, null);
        String uid = loggedInUid();
        CommonSdkChargeInfo info = orderFor(sdk, uid);
        assertRoleReported(sdk, uid);

        sdk.charge(activity, info);
        UnipayPlugAPI.paid = true;
        sdk.charge(activity, info);
        ShadowLooper.idleMainLooper();
        assertEquals("[init 0, charge -2, login 0, charge -2, charge 0]", game.calls.toString());
        JSONObject qq = lastPayReport();
        assertEquals(6, qq.getInt("amount"));
        assertEquals(info.getOrderId(), qq.getString("order_id"));
        assertEquals("qq", qq.getString("login_type"));
        assertEquals(uid, qq.getString("openid"));

        WeGame.platform = WeGame.WXPLATID;
        sdk.switchAccount(activity, null);
        sdk.charge(activity, info);
        JSONObject wx = lastPayReport();
        assertEquals("wx", wx.getString("login_type"));
        assertFalse(wx.has("pay_token"));
    }

    @Test
    public void missingAppIdFailsInitAndCancelledLoginFails() {
        TencentChannel sdk = new TencentChannel();
        init(sdk);
        WeGame.cancelLogin = true;
        sdk.login(activity, null);
        assertEquals("[init -1, login -1]", game.calls.toString());
    }
}
