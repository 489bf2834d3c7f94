// Stands in for the app's back end (not available): one HTTP request as the handlers see it
// (path values, query, headers, body, the signed-in user) and the reply they give.
package stubs.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Call {
    final String method;
    final String path;
    final String[] params;
    final Map<String, String> query = new LinkedHashMap<>();
    final HttpExchange exchange;
    final String body;
    final Db db;

    Call(HttpExchange exchange, String path, String[] params, Db db) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = path;
        this.params = params;
        this.db = db;
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(decode(k), decode(v));
            }
        }
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    String param(int i) { return params[i]; }

    String q(String key) { return query.get(key); }

    String q(String key, String fallback) {
        String v = query.get(key);
        return v == null || v.isEmpty() ? fallback : v;
    }

    int qInt(String key, int fallback) {
        try { return Integer.parseInt(q(key, String.valueOf(fallback))); } catch (NumberFormatException e) { return fallback; }
    }

    String header(String name) {
        List<String> v = exchange.getRequestHeaders().get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    JsonObject json() { return Json.parse(body); }

    /** The base URL this request came in on, for absolute image links on the same host. */
    String base() {
        String host = header("Host");
        return "http://" + (host == null ? "127.0.0.1:" + exchange.getLocalAddress().getPort() : host);
    }

    String bearer() {
        String auth = header("Authorization");
        if (auth == null || !auth.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        String token = auth.substring(7).trim();
        return token.isEmpty() ? null : token;
    }

    /** The signed-in user named by the bearer token, or null. */
    Db.User user() { return db.userForToken(bearer()); }

    /** The signed-in user; throws a 401 reply when there is none. */
    Db.User requireUser() {
        Db.User u = user();
        if (u == null) throw new Reply.Failure(Reply.error(401, "unauthorized", "A valid bearer token is required"));
        return u;
    }

    /** A cookie value sent in the Cookie header, or null. */
    String cookie(String name) {
        String all = header("Cookie");
        if (all == null) return null;
        for (String part : all.split(";")) {
            String p = part.trim();
            if (p.regionMatches(true, 0, name + "=", 0, name.length() + 1)) return p.substring(name.length() + 1);
        }
        return null;
    }
}
