/* Stand-in for the SDK's login server, which Connect calls: a small HTTP server on login_url's port of this machine. */
package com.zalsafen.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalsafen.utility.AppConfig;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers a POST with a token with JSON token (a new one), realName and age of that uid
 * ("0"/"0" for a uid its starter did not verify), and a POST without a token with 401.
 */
public final class LoginServer {
    private final HttpServer server;
    private final Map<String, String[]> verified = new ConcurrentHashMap<>();

    public LoginServer() throws IOException {
        URL url = new URL(AppConfig.getInstance().getConfigValue("login_url"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
        server.createContext(url.getPath(), this::answer);
        server.start();
    }

    /** Records the real-name check of a uid, e.g. ("1", "18") for a verified adult. */
    public void verify(String uid, String realName, String age) {
        verified.put(uid, new String[] {realName, age});
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String token = form.get("token");
        if (!"POST".equals(exchange.getRequestMethod()) || token == null || token.isEmpty()) {
            exchange.sendResponseHeaders(401, -1);
            exchange.close();
            return;
        }
        String[] check = verified.getOrDefault(form.get("uid"), new String[] {"0", "0"});
        JSONObject json = new JSONObject();
        try {
            json.put("token", UUID.randomUUID().toString());
            json.put("realName", check[0]);
            json.put("age", check[1]);
        } catch (Exception e) {
            throw new IOException(e);
        }
        byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
