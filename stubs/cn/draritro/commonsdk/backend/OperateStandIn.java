/*
 * Stand-in for the operate servers of channel 51's SDK (cn.m4399.operate), which are not
 * available here: game-conf (online config), oauth (login check), the login page and its
 * oauth-callback, oauth-getInfoByRefresh, oauth-out, oauth-migrate, complaintNew-newInformation,
 * game-getUrl and its pages, check-upgrade and the download it names. One handler behind an
 * HttpsServer (its own certificate, stubs/operate-standin.p12, password "standin") and a plain
 * HttpServer, both on 127.0.0.1. Sign-in lets the user in: the login page takes any user name and
 * the user (uid, state, token) is derived from it. No update is offered unless latestVersionCode
 * is raised (the system property operate.latestVersionCode, or test code); while one is offered,
 * game-conf turns auto update on. A run reaches it by settings, not by editing the URLs: serve on
 * ports 443 and 80, and start the JVM with -Djdk.net.hosts.file=stubs/hosts and
 * -Djavax.net.ssl.trustStore=stubs/standin-trust.p12 -Djavax.net.ssl.trustStorePassword=standin.
 * Port 80 of 127.0.0.1 is also LoginHostsStandIn's (api.example for channel 39): the two serve
 * different channels and run one at a time.
 */
package cn.draritro.commonsdk.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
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
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;

public class OperateStandIn implements HttpHandler {

    /** Version code of the newest game build; an update is offered to lower version codes. */
    public static volatile int latestVersionCode = Integer.getInteger("operate.latestVersionCode", 0);

    private final HttpsServer https;
    private final HttpServer http;

    private OperateStandIn(HttpsServer https, HttpServer http) {
        this.https = https;
        this.http = http;
    }

    /** Serves HTTPS and HTTP on the loopback ports given, with the certificate in keyStore. */
    public static OperateStandIn start(int httpsPort, int httpPort, String keyStore) throws Exception {
        SSLContext ssl = BackendStandIn.sslContext(keyStore);

        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        } catch (IOException e) {
            https.stop(0);
            throw e;
        }
        OperateStandIn standIn = new OperateStandIn(https, http);
        https.createContext("/", standIn);
        http.createContext("/", standIn);
        https.start();
        http.start();
        return standIn;
    }

    public void stop() {
        https.stop(0);
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        start(443, 80, args.length > 0 ? args[0] : "stubs/operate-standin.p12");
        System.out.println("Operate stand-in on https://127.0.0.1:443 and http://127.0.0.1:80"
                + " (clients: -Djdk.net.hosts.file=stubs/hosts, trust store stubs/standin-trust.p12)");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
        form.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        String gameKey = field(form.get("device"), "GAME_KEY");
        String state = form.containsKey("state") ? form.get("state") : "";
        String name = state.startsWith("standin|") ? state.substring(8) : null;
        if (path.endsWith("/game-conf.html")) {
            json(exchange, "{\"code\":\"100\",\"result\":{\"operate_config\":{\"game_mt_state\":0,"
                    + "\"game_union\":\"" + gameKey + "\",\"game_client_id\":\"client-" + gameKey
                    + "\",\"game_name\":\"game-" + gameKey + "\",\"guangzhou_client_id\":\"\","
                    + "\"guangzhou_client_key\":\"\",\"switch_auto_update\":" + (latestVersionCode > 0 ? 1 : 0) + ",\"heartbeat_time_interval\":60,"
                    + "\"gamewatcher_time_interval\":30},\"popwindow_config\":{\"game_forums_id\":\"1\","
                    + "\"gamestore_download_url\":\"https://m.gameapi.example/page/gamebox\",\"game_box_id\":\"1\","
                    + "\"switch_pop_window\":1},\"pay_config\":{\"primary_sms\":-1,\"currency_name\":\"gold\","
                    + "\"currency_rate\":10,\"refund_sms_keynumber\":\"\",\"refund_notify_target\":\"\","
                    + "\"pay_channels\":{\"77\":{\"sdk_name\":\"normal\",\"sdk_rank\":1,"
                    + "\"sdk_allow_money\":\"1-50000\",\"stat\":1,\"ico_url\":\"\"}}}}}");
        } else if (path.endsWith("/oauth.html")) {
            json(exchange, name != null ? "{\"code\":\"100\",\"result\":" + user(name) + "}"
                    : "{\"code\":\"99\",\"result\":\"https://login.example/oauth2/authorize?game=" + gameKey + "\"}");
        } else if (path.startsWith("/oauth2/")) {
            reply(exchange, "text/html", "<html><body><form action=\"http://m.sdkapi.example/openapi/"
                    + "oauth-callback.html\"><input name=\"username\"/><input type=\"submit\" value=\"登录\"/>"
                    + "</form></body></html>");
        } else if (path.endsWith("/oauth-callback.html")) {
            reply(exchange, "text/html", "{\"code\":\"100\",\"result\":" + user(form.get("username")) + "}");
        } else if (path.endsWith("/oauth-getInfoByRefresh.html")) {
            json(exchange, "{\"code\":\"100\",\"result\":" + user(form.get("refresh_token")) + "}");
        } else if (path.endsWith("/oauth-migrate.html")) {
            json(exchange, "{\"code\":\"100\",\"result\":" + user(form.get("accessToken")) + "}");
        } else if (path.endsWith("/oauth-out.html")) {
            json(exchange, name != null ? "{\"code\":\"100\",\"result\":\"true\"}" : "{\"code\":\"95\"}");
        } else if (path.endsWith("/complaintNew-newInformation.html")) {
            json(exchange, "{\"code\":\"59\"}");
        } else if (path.endsWith("/game-getUrl.html")) {
            json(exchange, "{\"code\":\"100\",\"result\":\"https://m.gameapi.example/page/" + form.get("type") + "\"}");
        } else if (path.endsWith("/check-upgrade.html")) {
            int latest = latestVersionCode;
            if (latest <= Integer.parseInt(form.get("versioncode"))) {
                json(exchange, "{\"code\":\"100\"}");
            } else {
                String apk = build(latest);
                json(exchange, "{\"code\":\"100\",\"result\":{\"id\":\"" + gameKey + "\",\"version\":\"" + latest
                        + ".0\",\"versioncode\":" + latest + ",\"dateline\":1700000000,\"is_compel\":0,"
                        + "\"update_info\":\"build " + latest + "\",\"md5_file\":\"" + BackendStandIn.digest(apk)
                        + "\",\"size\":\"1.0\",\"size_byte\":" + apk.length()
                        + ",\"downurl\":\"http://api.example/download/" + latest + ".apk\","
                        + "\"patch\":\"\",\"patchSize\":\"\",\"patchMd5\":\"\"}}");
            }
        } else if (path.startsWith("/download/") && path.endsWith(".apk")) {
            reply(exchange, "application/vnd.android.package-archive",
                    build(Integer.parseInt(path.substring(10, path.length() - 4))));
        } else {
            reply(exchange, "text/html", "<html><body>" + path + "</body></html>");
        }
    }

    /** The package of a game build: its name, repeated to 1 MB (the check reply's "size" 1.0). */
    private static String build(int versionCode) {
        return String.format("%-16s", "build " + versionCode).repeat(65536);
    }

    /** The user of a name: everything about it is computed from the name. */
    private static String user(String name) {
        String uid = Integer.toString(name.hashCode() & 0x7fffffff);
        return "{\"state\":\"standin|" + name + "\",\"code\":\"c" + uid + "\",\"nick\":\"" + name
                + "\",\"uid\":\"" + uid + "\",\"suid\":\"\",\"bindedphone\":\"\",\"username\":\"" + name
                + "\",\"avatar_middle\":\"\",\"access_token\":\"t" + uid + "\",\"account_type\":\"4399\"}";
    }

    /** A string value out of the device JSON the SDK sends. */
    private static String field(String json, String key) {
        int at = json == null ? -1 : json.indexOf("\"" + key + "\":\"");
        return at < 0 ? "" : json.substring(at + key.length() + 4, json.indexOf('"', at + key.length() + 4));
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

    private static void json(HttpExchange exchange, String body) throws IOException {
        reply(exchange, "application/json", body);
    }

    private static void reply(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
