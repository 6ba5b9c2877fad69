// Stand-in for the app's backend, for local runs and tests: an in-memory HTTP server on 127.0.0.1.
package com.raltetor.zuixia.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's server API on 127.0.0.1, state in {@link Store}, seeded from seed.json.
 * Envelope (HTTP 200): {"success":true,"code":"0","message":"","data":...}; a refusal:
 * {"success":false,"code":"<numeric>","message":"<text the app shows>","data":null}.
 * Identity: the token /account/login issues, from header "TT" or query "token". Files: see {@link FileRoutes} (POST /file/upload, GET /file/NAME).
 * Tests: {@link #store()} is the live state, {@link #callCount(String)} counts requests to a path,
 * {@link #reset()} reloads the seed.
 */
public final class StubServer {

    /** A handler answers the data of the envelope, a {@link Raw} body, or throws {@link ApiError}. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A refusal the app shows: code and message go into the envelope. */
    public static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A non-envelope answer (file bytes). */
    public static final class Raw {
        final int status;
        final String contentType;
        final byte[] bytes;

        public Raw(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One request: path, query, JSON body (an empty object when there is none), raw bytes, headers. */
    public static final class Req {
        public final String path;
        public final JsonObject query, body;
        public final byte[] raw;
        public final Headers headers;
        private final Store store;

        Req(String path, JsonObject query, byte[] raw, Headers headers, Store store) {
            this.path = path;
            this.query = query;
            this.raw = raw;
            this.headers = headers;
            this.store = store;
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            JsonElement e = null;
            try {
                e = text.startsWith("{") ? JsonParser.parseString(text) : null;
            } catch (RuntimeException notJson) {
                // answered as an empty body
            }
            this.body = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** A query parameter; "" and "null" count as absent. */
        public String q(String name) {
            String v = Store.s(query, name);
            return Store.blank(v) || v.equals("null") ? null : v;
        }

        public Integer qInt(String name) {
            return Store.i(query, name);
        }

        public String token() {
            String v = headers.getFirst("TT");
            return v != null && !v.isEmpty() ? v : q("token");
        }

        /** The logged-in user, or the refusal "请先登录". */
        public JsonObject user() {
            JsonObject u = store.userByToken(token());
            if (u == null) throw new ApiError(Store.NOT_LOGIN, "请先登录");
            return u;
        }

        /** The logged-in user's main company, or the company-state refusal the app knows. */
        public Store.Ctx ctx() {
            return store.companyContext(user());
        }
    }

    private final Store store = new Store();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, AtomicInteger> counts = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> daemon(r, "stub-server"));
    private HttpServer http;
    private String baseUrl;

    private StubServer() {
        new AccountRoutes(store).register(this);
        new CrmRoutes(store).register(this);
        new OrderRoutes(store).register(this);
        new VisitRoutes(store).register(this);
        new FileRoutes(store).register(this);
    }

    /** Starts on 127.0.0.1 with an ephemeral port, the seed loaded. Its threads are daemons. */
    public static StubServer start() {
        StubServer s = new StubServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1", e);
        }
        s.baseUrl = "http://127.0.0.1:" + s.http.getAddress().getPort();
        s.reset();
        s.http.createContext("/", s::serve);
        s.http.setExecutor(s.pool);
        // The dispatcher thread inherits daemon status from the thread that starts the server.
        Thread starter = daemon(s.http::start, "stub-server-start");
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return s;
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    /** "http://127.0.0.1:PORT", no trailing slash. */
    public String baseUrl() {
        return baseUrl;
    }

    /** Reloads the seed (drops everything written since), forgets tokens, uploads and call counts. */
    public void reset() {
        synchronized (store) {
            store.load(baseUrl);
        }
        counts.clear();
    }

    public void stop() {
        if (http != null) http.stop(0);
        pool.shutdownNow();
    }

    /** The live state; lock on it when changing it from a test while the app runs. */
    public Store store() {
        return store;
    }

    /** Requests made to this path (no query), of any method, since start or reset. */
    public int callCount(String path) {
        AtomicInteger n = counts.get(path);
        return n == null ? 0 : n.get();
    }

    void get(String path, Handler h) {
        routes.put("GET " + path, h);
    }

    void post(String path, Handler h) {
        routes.put("POST " + path, h);
    }

    private Handler find(String method, String path) {
        Handler h = routes.get(method + " " + path);
        if (h != null) return h;
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String key = e.getKey();
            if (key.endsWith("*") && (method + " " + path).startsWith(key.substring(0, key.length() - 1))) {
                return e.getValue();
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath();
            path = URLDecoder.decode(path.replaceAll("/{2,}", "/"), StandardCharsets.UTF_8);
            counts.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
            byte[] raw = ex.getRequestBody().readAllBytes();
            Handler h = find(method, path);
            if (h == null) {
                send(ex, 404, "application/json; charset=utf-8", envelope(false, "404", "接口不存在: " + path, null));
                return;
            }
            Req req = new Req(path, parseQuery(ex.getRequestURI().getRawQuery()), raw, ex.getRequestHeaders(), store);
            Object result;
            try {
                synchronized (store) {
                    result = h.handle(req);
                }
            } catch (ApiError e) {
                send(ex, 200, "application/json; charset=utf-8", envelope(false, String.valueOf(e.code), e.getMessage(), null));
                return;
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 200, "application/json; charset=utf-8", envelope(false, "500", "服务器开小差了...", null));
                return;
            }
            if (result instanceof Raw) {
                Raw r = (Raw) result;
                send(ex, r.status, r.contentType, r.bytes);
            } else {
                send(ex, 200, "application/json; charset=utf-8", envelope(true, "0", "", result));
            }
        } finally {
            ex.close();
        }
    }

    private byte[] envelope(boolean success, String code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : gson.toJsonTree(data));
        return gson.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static JsonObject parseQuery(String raw) {
        JsonObject q = new JsonObject();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            if (!pair.isEmpty()) q.addProperty(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return q;
    }
}
