package cn.draritro.commonsdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import cn.draritro.commonsdk.backend.BackendStandIn;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.testing.TestSettings;

@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {

    private BackendStandIn backend;
    private Application app;
    private Bundle metaData;
    private ServerApi api;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        app = RuntimeEnvironment.getApplication();
        metaData = TestSettings.metaData();
        metaData.putString("commonsdk.server_url", backend.getUrl());
        metaData.putInt("commonsdk.app_id", 1001);
        api = ServerApi.getInstance(app);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static CommonSdkChargeInfo charge(String uid, int amount) {
        CommonSdkChargeInfo info = new CommonSdkChargeInfo();
        info.setUid(uid);
        info.setAmount(amount);
        info.setProductName("60 gold");
        return info;
    }

    @Test
    public void ordersGetFreshIdsBoundToUidAndAmount() throws Exception {
        String first = new JSONObject(api.createOrder(charge("u1", 600), "uc")).getString("order_id");
        String second = new JSONObject(api.createOrder(charge("u1", 600), "uc")).getString("order_id");
        assertNotEquals(first, second);
        assertEquals("u1", backend.getOrder(first).get("uid"));
        assertEquals("600", backend.getOrder(first).get("amount"));
        assertEquals("uc", backend.getOrder(first).get("channel"));
        assertFalse(new JSONObject(api.createOrder(charge("", 600), "uc")).has("order_id"));

        JSONObject xmwan = new JSONObject(api.requestChargeOrder(charge("u2", 100), "xmwan", null));
        assertEquals(xmwan.getString("serial"), xmwan.getString("app_order_id"));
        JSONObject vivo = new JSONObject(api.requestSignedOrder(charge("u3", 100), "vivo"));
        assertEquals("u3", backend.getOrder(vivo.getString("vivoOrder")).get("uid"));
        assertTrue(vivo.has("vivoSignature"));
    }

    @Test
    public void roleReportsAreKeptPerUid() {
        CommonSdkExtendData data = new CommonSdkExtendData();
        data.setRoleId("r9");
        data.setRoleLevel("12");
        api.submitExtendData("u5", data, "30", "mi");
        api.submitExtendData("u5", data, "60", "mi");
        assertEquals(2, backend.getRoleReports("u5").size());
        assertEquals("30", backend.getRoleReports("u5").get(0).get("online_time"));
        assertEquals("r9", backend.getRoleReports("u5").get(1).get("role_id"));
        assertEquals("60", backend.getRoleReports("u5").get(1).get("online_time"));
    }

    @Test
    public void loginChecksAnswerForTheTokenAndRefuseAMissingOne() throws Exception {
        assertEquals(200, new JSONObject(api.verifyLogin("u7", "app", "sess", "mz")).getInt("code"));
        assertEquals(401, new JSONObject(api.verifyLogin("u7", "app", "", "mz")).getInt("code"));
        JSONObject uc = new JSONObject(api.verifySid("sid-1", null));
        assertEquals(1, uc.getJSONObject("state").getInt("code"));
        assertEquals(uc.getJSONObject("data").getString("ucid"), api.verifyLoginToken("sid-1"));
        assertEquals("", api.verifyLoginToken(""));
        assertEquals("0400", new JSONObject(api.verifyLogin(new String[] { "k" }, "t", "d", backend.getUrl(), "y6")).getString("code"));
        assertEquals(100, new JSONObject(api.login("n", "p", "s", "tok")).getInt("status"));
        assertEquals(0, new JSONObject(api.verifyToken("a", "u", "sess", "1")).getInt("code"));
        JSONObject coolpad = new JSONObject(api.requestToken("auth", "app"));
        assertEquals(coolpad.getString("openid"), new JSONObject(api.getUserInfo("auth")).getString("id"));
    }

    @Test
    public void paySignPayReportActivationAndRawPost() throws Exception {
        JSONObject sign = new JSONObject(api.requestPaySign("{\"order\":1}"));
        assertEquals(200, sign.getInt("code"));
        assertTrue(new JSONObject(sign.getString("value")).has("sign"));
        api.reportPayResult("yaowanqq", new JSONObject().put("order_id", "o1"));
        assertTrue(backend.getPayReports().get(0).get("data").contains("o1"));
        assertTrue(new JSONObject(api.queryActiveState("device-1")).getBoolean("state"));
        Map<String, String> form = new HashMap<String, String>();
        form.put("ac", "auth_code");
        form.put("channel", "pada");
        form.put("roleToken", "rt");
        assertEquals("0", new JSONObject(api.requestPost(backend.getUrl(), form)).getString("rescode"));
    }

    @Test
    public void errorsGiveNull() {
        Map<String, String> form = new HashMap<String, String>();
        form.put("ac", "no_such_call");
        assertNull(api.requestPost(backend.getUrl(), form));

        metaData.remove("commonsdk.server_url");
        assertNull(api.createOrder(charge("u1", 600), "uc"));

        metaData.putString("commonsdk.server_url", backend.getUrl());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(ServerApi.isNetworkAvailable(app));
        assertNull(api.createOrder(charge("u1", 600), "uc"));
    }
}
