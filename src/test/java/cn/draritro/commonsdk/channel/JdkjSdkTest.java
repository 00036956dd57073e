package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import android.os.Message;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

@RunWith(RobolectricTestRunner.class)
public class JdkjSdkTest extends Ids52To73TestBase {

    @Test
    public void serverLoginGivesTheUserAndChargeUnpaidFails() throws Exception {
        metaData.putString("commonsdk.cp_id", "c1");
        metaData.putString("commonsdk.app_id", "a1");
        metaData.putString("commonsdk.app_key", "k1");
        // The channel's login server, reached through a proxy setting in place of its fixed host.
        HttpServer jd = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        jd.createContext("/", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String sid = form.replaceAll(".*sid=([^&]*).*", "$1");
            byte[] body = ("{\"data\":{\"userId\":\"jd-" + sid + "\",\"userName\":\"n\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        jd.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(jd.getAddress().getPort()));
        JdkjSdk sdk = new JdkjSdk();
        try {
            sdk.init2(activity, new CommonSdkInitInfo(), cb);
            sdk.login2(activity, null);
            await(2);
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            jd.stop(0);
        }
        assertEquals("[init 0, login 0]", cb.calls.toString());
        assertEquals("jd-sid-c1-a1", uidOf(cb.lastMsg));
        assertEquals("jd-sid-c1-a1", orderUid(sdk));
        sdk.charge(activity, chargeInfo(600));
        assertEquals("charge -2", cb.calls.get(2));
    }

    @Test
    public void failedSdkOrServerLoginFails() {
        JdkjSdk sdk = new JdkjSdk();
        sdk.init2(activity, new CommonSdkInitInfo(), cb);
        new JdLoginListener(sdk).loginFail();
        sdk.handler.handleMessage(Message.obtain(null, 0, "fail"));
        assertEquals("[init 0, init -1, login -1, login -1]", cb.calls.toString());
    }
}
