/*
 * Stand-in for the app's backend servers (the app-management, auth, content, catalogue and magazine servers the
 * code names by fixed address). One small HTTP server on 127.0.0.1 that is also the JVM's HTTP proxy
 * (http.proxyHost / http.proxyPort): the app's absolute-URI requests reach it, and it answers each by host, path and
 * operation (requestType / RequestType / op) from the data files under stubs/server/data, keeping what the app writes
 * in memory. Tests and the start command run it in-process.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class StubServer {

    /** What one request asks. */
    public static class Request {
        public String method, host, path, op, body;
        /** The body as sent (body is its UTF-8 text); the request's headers. */
        public byte[] bytes;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();

        /** A parameter, or the field of the JSON the app sends in jsonObj / as the body. */
        public String param(String name) {
            if (params.containsKey(name)) return params.get(name);
            JsonObject json = json();
            return json != null && json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
        }

        public JsonObject json() {
            String text = params.containsKey("jsonObj") ? params.get("jsonObj") : body;
            try {
                JsonElement e = JsonParser.parseString(text);
                return e.isJsonObject() ? e.getAsJsonObject() : null;
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    /** Answers one operation: the returned object is written as JSON (a String as it is). */
    public interface Route {
        Object answer(Request request) throws IOException;
    }

    public static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    /** Every request, in order, for tests that check what the app sent. */
    public final List<Request> requests = new ArrayList<>();
    /** What the app wrote, by operation. */
    public final Map<String, List<JsonObject>> stored = new HashMap<>();

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        Routes.install(this);
    }

    /** Starts the server and points the JVM's HTTP proxy setting at it. */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        server.http.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        http.stop(0);
    }

    /** Routes are keyed "host/path" or "host/path#op"; a host with a port is written "host:port". */
    public void route(String key, Route route) {
        routes.put(key, route);
    }

    /** The route answering this key, for a test that wraps it. */
    public Route route(String key) {
        return routes.get(key);
    }

    public List<JsonObject> stored(String op) {
        return stored.computeIfAbsent(op, k -> new ArrayList<>());
    }

    /** A data file under stubs/server/data, or null. */
    public static String data(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + name)) {
            if (in == null) return null;
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** A binary data file under stubs/server/data, or null. */
    public static byte[] bytes(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + name)) {
            return in == null ? null : readAll(in);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request r = new Request();
        try {
            URI uri = exchange.getRequestURI();
            r.method = exchange.getRequestMethod();
            String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
            int port = uri.getHost() != null ? uri.getPort() : -1;
            r.host = port > 0 && port != 80 ? host + ":" + port : host;
            r.path = uri.getRawPath();
            r.bytes = readAll(exchange.getRequestBody());
            r.body = new String(r.bytes, StandardCharsets.UTF_8);
            exchange.getRequestHeaders().forEach((name, values) -> r.headers.put(name.toLowerCase(), values.get(0)));
            parse(uri.getRawQuery(), r.params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(r.body, r.params);
            r.op = r.param("requestType") != null ? r.param("requestType")
                    : r.param("RequestType") != null ? r.param("RequestType") : r.param("op");
            synchronized (this) {
                requests.add(r);
            }
            byte[] file = r.path.matches(".*\\.(png|jpg|jpeg|mp3|mp4|m3u8|epub|txt|pdf|srt|apk|brf|doc)$")
                    ? bytes((r.host + r.path).replace(':', '_')) : null;
            Object answer = file != null ? file : answer(r);
            if (answer instanceof byte[]) {
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                String range = exchange.getRequestHeaders().getFirst("Range");
                if (range != null && range.matches("bytes=\\d+-\\d*")) {
                    // A ranged GET (resumed downloads): the bytes asked for, as 206 Partial Content.
                    String[] ends = range.substring(6).split("-", -1);
                    int from = Math.min(Integer.parseInt(ends[0]), file.length);
                    int to = ends[1].isEmpty() ? file.length - 1 : Math.min(Integer.parseInt(ends[1]), file.length - 1);
                    exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
                    file = java.util.Arrays.copyOfRange(file, from, Math.max(from, to + 1));
                    contentLength(exchange, file.length);
                    exchange.sendResponseHeaders(206, file.length);
                } else {
                    contentLength(exchange, file.length);
                    exchange.sendResponseHeaders(200, file.length);
                }
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(file);
                }
            } else if (answer == null) {
                send(exchange, 404, "{\"error\":\"no such operation\"}");
            } else {
                send(exchange, 200, answer instanceof String ? (String) answer : GSON.toJson(answer));
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(exchange, 500, "{\"error\":\"" + e + "\"}");
        }
    }

    /**
     * The JDK server writes its own length header as "Content-length"; an Android client's header map is
     * case-insensitive, a JDK client's isn't, and Aria looks for "Content-Length" in it. So files carry the header
     * spelt that way too (the surefire argLine opens jdk.httpserver for this).
     */
    @SuppressWarnings("unchecked")
    private static void contentLength(HttpExchange exchange, long length) {
        try {
            java.lang.reflect.Field map = com.sun.net.httpserver.Headers.class.getDeclaredField("map");
            map.setAccessible(true);
            ((Map<String, List<String>>) map.get(exchange.getResponseHeaders()))
                    .put("Content-Length", java.util.Collections.singletonList(String.valueOf(length)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object answer(Request r) throws IOException {
        String base = r.host + r.path;
        Route route = r.op != null ? routes.get(base + "#" + r.op) : null;
        if (route == null) route = routes.get(base);
        if (route != null) return route.answer(r);
        String file = r.op != null ? data(base + "/" + r.op + ".json") : null;
        return file != null ? file : data(base.replace(':', '_') + (base.endsWith(".html") ? "" : ".json"));
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                text.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
