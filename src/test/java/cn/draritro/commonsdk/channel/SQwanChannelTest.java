package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Scanner;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

public class SQwanChannelTest extends BackendChannelTest {

    @Test
    public void loginIsTheUidThe37ServerGivesForTheToken() throws Exception {
        // The 37 token check: a user for a form with a token, a refusal (no uid) without one.
        HttpServer verify = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        verify.createContext("/", exchange -> {
            String form = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            String uid = form.contains("token=tk") ? "37u" + form.replaceAll(".*gid=(\\d+).*", "$1") : "";
            byte[] body = ("{\"data\":{\"uid\":\"" + uid + "\",\"disname\":\"p" + uid + "\"}}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        verify.start();
        proxyTo(verify.getAddress().getPort());
        try {
            SQwanChannel sqwan = new SQwanChannel();
            sqwan.init2(activity, new CommonSdkInitInfo(), game);
            sqwan.login2(activity, null);
            awaitCall("login 0");
            assertEquals(SQwanChannel.sessionToken, loggedInUser());
            assertOrderAndReportFor(sqwan, loggedInUser());

            sqwan.charge(activity, chargeInfo());
            sqwan.isExitSupported(activity);
            Bundle refused = new Bundle();
            refused.putString("token", "forged");
            refused.putString("gid", "5");
            sqwan.handleLoginResult(refused, false);
            awaitCall("login -1");
            new LoginResultListener2(sqwan).onFailture(-1, "cancel");
            assertEquals("[init 0, login 0, charge -2, exit 0, login -1, login -1]", game.calls.toString());
        } finally {
            verify.stop(0);
        }
    }
}
