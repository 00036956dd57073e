/*
 * Stand-in for the login-check servers that channel adapters reach at hosts the code names (not
 * commonsdk.server_url), which are not available here: the SDK's own platform_api at
 * netgame.platform.example (35), api.example (39), netgame.example (41) and platform.example (53),
 * whose requests a BackendStandIn answers; lewanduo.com verifyToken (46), open.xmwan.com
 * v2/users/me (53), sdk.23youxi.com portUser.do (73), g.linnyou.com and dev.api.example api/index
 * (75) and vt.api.m.37.com verify/token (80). Each check recomputes the sign with the game's key
 * and takes only the token or session that the channel SDK's stand-in gives its user (on
 * open.xmwan.com, an access token the backend gave); the user is derived from it, and what does
 * not check is refused. A JDK HttpsServer on 127.0.0.3:443 (certificate
 * stubs/login-hosts-standin.p12, password "standin") and HttpServers on 127.0.0.3:80 and
 * 127.0.0.1:80 (api.example); a run reaches them through -Djdk.net.hosts.file=stubs/hosts.
 */
package cn.draritro.commonsdk.backend;

import static cn.draritro.commonsdk.backend.BackendStandIn.digest;
import static cn.draritro.commonsdk.backend.BackendStandIn.parseForm;
import static cn.draritro.commonsdk.backend.BackendStandIn.readBody;
import static cn.draritro.commonsdk.backend.BackendStandIn.sendJson;
import static cn.draritro.commonsdk.backend.BackendStandIn.userFor;
import static cn.draritro.commonsdk.backend.BackendStandIn.value;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

public class LoginHostsStandIn implements HttpHandler {

    private final BackendStandIn backend;
    private final String appKey;
    private final List<HttpServer> servers = new ArrayList<HttpServer>();

    private LoginHostsStandIn(BackendStandIn backend, String appKey) {
        this.backend = backend;
        this.appKey = appKey;
    }

    /** Serves the ports the code's URLs name; backend answers platform_api, appKey is the game's key. */
    public static LoginHostsStandIn start(BackendStandIn backend, String appKey, String keyStore) throws Exception {
        SSLContext ssl = BackendStandIn.sslContext(keyStore);

        LoginHostsStandIn standIn = new LoginHostsStandIn(backend, appKey);
        try {
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.3", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            standIn.serve(https);
            standIn.serve(HttpServer.create(new InetSocketAddress("127.0.0.3", 80), 0));
            standIn.serve(HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0));
        } catch (IOException e) {
            standIn.stop();
            throw e;
        }
        return standIn;
    }

    private void serve(HttpServer server) {
        servers.add(server);
        server.createContext("/", this);
        server.start();
    }

    public void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/platform_api/")) {
            backend.handle(exchange);
            return;
        }
        Map<String, String> p = new HashMap<String, String>();
        parseForm(exchange.getRequestURI().getRawQuery(), p);
        parseForm(readBody(exchange.getRequestBody()), p);
        String reply;
        int status = 200;
        try {
            if (path.equals("/mobile/user/verifyToken.html")) {
                // notifyData is the login JSON, form-encoded once more by the caller.
                JSONObject data = new JSONObject(URLDecoder.decode(value(p, "notifyData"), "UTF-8"));
                String code = data.optString("code");
                boolean ok = code.startsWith("code_") && data.optString("token").equals("token_" + code.substring(5));
                reply = new JSONObject().put("success", ok).put("userId", ok ? code.substring(5) : "").toString();
            } else if (path.equals("/v2/users/me")) {
                String token = value(p, "access_token");
                boolean ok = backend.gaveAccessToken(token);
                status = ok ? 200 : 401;
                reply = ok ? new JSONObject().put("xmw_open_id", userFor(token))
                        .put("nickname", "player_" + userFor(token)).toString()
                        : new JSONObject().put("error", "invalid_token").toString();
            } else if (path.equals("/portUser.do")) {
                String cpId = value(p, "cpId");
                String sid = value(p, "sid");
                String gameId = value(p, "gameId");
                boolean ok = "gameServerLogin".equals(value(p, "method")) && sid.equals("sid-" + cpId + "-" + gameId)
                        && value(p, "paramSign").equals(digest(cpId + sid + gameId + appKey));
                reply = ok ? new JSONObject().put("data", new JSONObject().put("userId", "jd-" + sid)
                        .put("userName", "player-" + sid)).toString()
                        : new JSONObject().put("code", 1).put("msg", "sign or sid is wrong").toString();
            } else if (path.equals("/api/index")) {
                String account = value(p, "account");
                boolean ok = !account.isEmpty() && value(p, "sign").equals(digest(account + appKey));
                JSONObject json = new JSONObject().put("errno", ok ? 1000 : 1001);
                reply = (ok ? json.put("data", new JSONObject().put("uid", account)) : json).toString();
            } else if (path.equals("/verify/token/")) {
                String gid = value(p, "gid");
                boolean ok = value(p, "token").equals("tk" + gid)
                        && value(p, "sign").equals(digest(gid + value(p, "time") + appKey));
                reply = ok ? new JSONObject().put("state", 1).put("data", new JSONObject().put("uid", "37u" + gid)
                        .put("disname", "player" + gid)).toString()
                        : new JSONObject().put("state", 0).put("msg", "token or sign is wrong").toString();
            } else {
                status = 404;
                reply = "";
            }
        } catch (JSONException e) {
            status = 400;
            reply = "";
        }
        sendJson(exchange, status, reply);
    }
}
