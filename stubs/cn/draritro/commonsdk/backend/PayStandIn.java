/*
 * Stand-in for the pay servers the recharge screen talks to (pay.example, m.pay.example,
 * m.gamepay.example: pay.html and sdk_pay_notify.php ac=paycon, amount, api, captcha, checkcap),
 * which are not available here. A JDK HttpsServer on loopback with its own certificate
 * (stubs/pay-standin.p12, password "standin"). It answers unpaid: a pay token and a pay config
 * with the youbi and normal pay types are given, the youbi balance is 0.00, and every order is
 * refused as unpaid. A run reaches it by settings, not by editing the URLs: run it on port 443 of
 * 127.0.0.2 (the pay hosts' address in stubs/hosts, so it runs beside the operate stand-in on
 * 127.0.0.1), then start the JVM with -Djdk.net.hosts.file=stubs/hosts and
 * -Djavax.net.ssl.trustStore=stubs/standin-trust.p12 -Djavax.net.ssl.trustStorePassword=standin.
 */
package cn.draritro.commonsdk.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;

public class PayStandIn implements HttpHandler {

    private static final String CHANNELS = "{"
            + "\"0\":{\"sdk_name\":\"youbi\",\"sdk_rank\":1,\"sdk_allow_money\":\"1-50000\",\"stat\":1,\"ico_url\":\"\"},"
            + "\"77\":{\"sdk_name\":\"normal\",\"sdk_rank\":2,\"sdk_allow_money\":\"1-50000\",\"stat\":1,\"ico_url\":\"\"}}";
    private static final byte[] CAPTCHA_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGOYOXMmAAOaAcwPZWQaAAAAAElFTkSuQmCC");

    private final HttpsServer server;

    private PayStandIn(HttpsServer server) {
        this.server = server;
    }

    /** Serves on the port given of 127.0.0.2 (0 for a free one) with the certificate in keyStore. */
    public static PayStandIn start(int port, String keyStore) throws Exception {
        SSLContext ssl = BackendStandIn.sslContext(keyStore);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.2"), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        PayStandIn standIn = new PayStandIn(server);
        server.createContext("/", standIn);
        server.start();
        return standIn;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        PayStandIn standIn = start(port, args.length > 1 ? args[1] : "stubs/pay-standin.p12");
        System.out.println("Pay stand-in on https://127.0.0.2:" + standIn.getPort()
                + " (clients: -Djdk.net.hosts.file=stubs/hosts, trust store stubs/standin-trust.p12)");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
        form.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        String ac = form.containsKey("ac") ? form.get("ac") : "";
        if (exchange.getRequestURI().getPath().endsWith("/pay.html")) {
            reply(exchange, "application/json", "{\"code\":100,\"message\":\"\",\"result\":{\"token\":\"standin-"
                    + Integer.toHexString((form.get("state") + form.get("mark")).hashCode()) + "\"}}");
        } else if (ac.equals("paycon")) {
            reply(exchange, "application/json", "{\"version\":\"1\",\"pay_config\":{\"pay_channels\":" + CHANNELS
                    + "},\"refund_sms_keynumber\":\"\",\"refund_notify_target\":\"\"}");
        } else if (ac.equals("amount")) {
            reply(exchange, "application/json", "{\"stat\":\"success\",\"amount\":{\"u_avallable_amount\":\"0.00\"}}");
        } else if (ac.equals("captcha")) {
            reply(exchange, "image/png", CAPTCHA_PNG);
        } else if (ac.equals("checkcap")) {
            reply(exchange, "application/json", "{\"stat\":\"success\"}");
        } else {
            reply(exchange, "application/json", "{\"stat\":\"error\",\"msg\":\"订单未支付（" + form.get("pay_money")
                    + "元，本机替身不收款）\"}");
        }
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, String type, String body) throws IOException {
        reply(exchange, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
