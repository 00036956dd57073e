/*
 * Stand-in for the SDK's backend (the platform_api server that ServerApi and the channel login
 * checks talk to), which is not available here. A JDK HttpServer on loopback, on a free port. It
 * takes the form POSTs ServerApi sends (ac = operation, channel = channel tag) and computes each
 * answer from the request: orders get fresh ids bound to uid and amount, role reports are kept per
 * uid, login checks answer for the uid and token sent and refuse a missing token, activation is
 * kept per device key, xmwan access tokens it gives are kept for the user info host
 * (LoginHostsStandIn). Tests and the example game start it and point commonsdk.server_url at
 * getUrl().
 */
package cn.draritro.commonsdk.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendStandIn implements HttpHandler {

    private final HttpServer server;
    private final AtomicLong orderSeq = new AtomicLong(System.currentTimeMillis() % 100000);
    /** order id -> the order's fields (uid, amount, channel, ...). */
    private final Map<String, Map<String, String>> orders = Collections.synchronizedMap(new HashMap<String, Map<String, String>>());
    /** uid -> the role reports received for that uid, in order. */
    private final Map<String, List<Map<String, String>>> roleReports = Collections.synchronizedMap(new HashMap<String, List<Map<String, String>>>());
    private final List<Map<String, String>> payReports = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final Set<String> activeDevices = Collections.synchronizedSet(new HashSet<String>());
    /** Access tokens given for xmwan codes (the user info host takes only these). */
    private final Set<String> accessTokens = Collections.synchronizedSet(new HashSet<String>());

    private BackendStandIn(HttpServer server) {
        this.server = server;
    }

    public static BackendStandIn start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BackendStandIn standIn = new BackendStandIn(server);
        server.createContext("/", standIn);
        server.start();
        return standIn;
    }

    /** The base URL to put in commonsdk.server_url. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/platform_api/";
    }

    public void stop() {
        server.stop(0);
    }

    public Map<String, String> getOrder(String orderId) {
        return orders.get(orderId);
    }

    /** How many orders were made for the uid. */
    public int getOrdersOf(String uid) {
        int count = 0;
        synchronized (orders) {
            for (Map<String, String> order : orders.values()) {
                if (uid.equals(order.get("uid"))) {
                    count++;
                }
            }
        }
        return count;
    }

    public List<Map<String, String>> getRoleReports(String uid) {
        List<Map<String, String>> reports = roleReports.get(uid);
        return reports == null ? new ArrayList<Map<String, String>>() : reports;
    }

    public List<Map<String, String>> getPayReports() {
        return payReports;
    }

    boolean gaveAccessToken(String token) {
        return accessTokens.contains(token);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(readBody(exchange.getRequestBody()), params);
        String reply;
        try {
            reply = answer(params);
        } catch (JSONException e) {
            reply = null;
        }
        sendJson(exchange, reply == null ? 404 : 200, reply == null ? "" : reply);
    }

    /** Sends a JSON reply with the status given; an empty reply goes without a body. */
    static void sendJson(HttpExchange exchange, int status, String reply) throws IOException {
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String answer(Map<String, String> p) throws JSONException {
        String ac = value(p, "ac");
        String channel = value(p, "channel");
        if ("order".equals(ac) || "order_xmwan".equals(ac) || "order_vivo".equals(ac)) {
            if (value(p, "uid").isEmpty()) {
                return new JSONObject().put("code", -1).put("msg", "uid is missing").toString();
            }
            String orderId = "CS" + orderSeq.incrementAndGet() + digest(value(p, "uid") + value(p, "amount")).substring(0, 6);
            orders.put(orderId, new HashMap<String, String>(p));
            if ("order_xmwan".equals(ac)) {
                return new JSONObject().put("serial", orderId).put("app_order_id", orderId).toString();
            }
            if ("order_vivo".equals(ac)) {
                return new JSONObject().put("vivoOrder", orderId)
                        .put("vivoSignature", digest(orderId + value(p, "uid") + value(p, "amount"))).toString();
            }
            return new JSONObject().put("order_id", orderId).put("uid", value(p, "uid"))
                    .put("amount", value(p, "amount")).toString();
        }
        if ("extend_data".equals(ac)) {
            if (value(p, "uid").isEmpty()) {
                return new JSONObject().put("code", -1).put("msg", "uid is missing").toString();
            }
            synchronized (roleReports) {
                if (!roleReports.containsKey(value(p, "uid"))) {
                    roleReports.put(value(p, "uid"), Collections.synchronizedList(new ArrayList<Map<String, String>>()));
                }
                roleReports.get(value(p, "uid")).add(new HashMap<String, String>(p));
            }
            return new JSONObject().put("code", 0).toString();
        }
        if ("verify_login".equals(ac) || "auth_code".equals(ac)) {
            return verify(channel, p);
        }
        if ("access_token".equals(ac)) {
            String code = value(p, "code");
            if (code.isEmpty()) {
                return new JSONObject().put("error", "code is missing").toString();
            }
            return new JSONObject().put("openid", userFor(code)).put("access_token", "at" + digest(code)).toString();
        }
        if ("user_info".equals(ac)) {
            String token = value(p, "token");
            if (token.isEmpty()) {
                return new JSONObject().put("error_code", 4010201).toString();
            }
            return new JSONObject().put("id", userFor(token)).put("name", "player_" + userFor(token))
                    .put("avatar", "").toString();
        }
        if ("pay_sign".equals(ac)) {
            String order = value(p, "order");
            if (order.isEmpty()) {
                return new JSONObject().put("code", 400).toString();
            }
            String value = new JSONObject().put("sign", digest(order)).put("sign_type", "md5").toString();
            return new JSONObject().put("code", 200).put("value", value).toString();
        }
        if ("pay_report".equals(ac)) {
            payReports.add(new HashMap<String, String>(p));
            return new JSONObject().put("code", 0).toString();
        }
        if ("active".equals(ac)) {
            String device = value(p, "device");
            if (device.isEmpty()) {
                return new JSONObject().put("state", false).toString();
            }
            activeDevices.add(device);
            return new JSONObject().put("state", true).toString();
        }
        return null;
    }

    /** Login checks: each channel's reply shape; a missing token or session is refused. */
    private String verify(String channel, Map<String, String> p) throws JSONException {
        if ("mz".equals(channel)) {
            boolean ok = !value(p, "session").isEmpty() && !value(p, "uid").isEmpty();
            return new JSONObject().put("code", ok ? 200 : 401).put("uid", value(p, "uid")).toString();
        }
        if ("yk".equals(channel)) {
            String session = value(p, "session");
            return session.isEmpty() ? new JSONObject().put("status", "failed").toString()
                    : new JSONObject().put("status", "success").put("uid", Math.abs(session.hashCode())).toString();
        }
        if ("y6".equals(channel)) {
            boolean ok = !value(p, "token").isEmpty();
            return new JSONObject().put("code", ok ? "0400" : "0401").put("msg", ok ? "ok" : "token is missing").toString();
        }
        if ("uc".equals(channel)) {
            String sid = value(p, "sid");
            if (sid.isEmpty()) {
                return new JSONObject().put("state", new JSONObject().put("code", 10).put("msg", "sid is missing")).toString();
            }
            JSONObject data = new JSONObject().put("accountId", userFor(sid)).put("ucid", userFor(sid))
                    .put("nickName", "player_" + userFor(sid));
            return new JSONObject().put("state", new JSONObject().put("code", 1).put("msg", "ok")).put("data", data).toString();
        }
        if ("lenovo".equals(channel)) {
            String token = value(p, "token");
            return token.isEmpty() ? "" : userFor(token);
        }
        if ("zhangyue".equals(channel) || "tianwan".equals(channel)) {
            boolean ok = !value(p, "session").isEmpty() || !value(p, "token").isEmpty();
            if ("tianwan".equals(channel)) {
                return new JSONObject().put("status", ok ? 100 : 101).toString();
            }
            return new JSONObject().put("code", ok ? 0 : 1).toString();
        }
        String token = value(p, "code").isEmpty() ? value(p, "roleToken") : value(p, "code");
        if (token.isEmpty()) {
            token = value(p, "sessiontoken").isEmpty() ? value(p, "token") : value(p, "sessiontoken");
        }
        boolean ok = !token.isEmpty();
        if ("xmwan".equals(channel)) {
            if (!ok) {
                return new JSONObject().put("error", "code is missing").toString();
            }
            String accessToken = "at" + digest(token);
            accessTokens.add(accessToken);
            return new JSONObject().put("access_token", accessToken).toString();
        }
        if ("pada".equals(channel)) {
            return new JSONObject().put("rescode", ok ? "0" : "1").put("resmsg", ok ? "ok" : "token is missing").toString();
        }
        return new JSONObject().put("state", new JSONObject().put("code", ok ? 0 : 1).put("msg", ok ? "ok" : "token is missing")).toString();
    }

    /** A TLS context that serves the certificate in a stand-in key store (password "standin"). */
    static SSLContext sslContext(String keyStore) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, "standin".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "standin".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    /** A user id derived from a token, the same for the same token. */
    static String userFor(String token) {
        return "u" + digest(token).substring(0, 10);
    }

    static String value(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toString("UTF-8");
    }

    static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(key, value);
        }
    }
}
