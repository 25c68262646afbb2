package stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's server, which can't be had: a small HTTP server on 127.0.0.1 that answers
 * the app's POST paths ("Parents/PostLogin", ...) with JSON computed from its own data, seeded from
 * the files under stubs/server/data/stub and kept in memory while it runs.
 * Run alone: mvn -q test-compile exec:java [-Dexec.args=PORT] (default port 8089).
 */
public class StubServer {
    /** One path's answer: the request's JSON body in, an object to send as JSON (or a String as is) out. */
    public interface Route {
        Object answer(JsonObject body) throws Exception;
    }

    private static final Gson GSON = new Gson();
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, JsonObject> data = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** When a request last came in or its answer went out (System.currentTimeMillis()). */
    public volatile long lastActivity;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        Accounts.register(this);
        Files.register(this);
        Notices.register(this);
        Family.register(this);
        Pay.register(this);
        Study.register(this);
        FeelInt.register(this);
        Daily.register(this);
        Vacate.register(this);
        GoldenMic.register(this);
        Videos.register(this);
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stub server at " + server.base());
    }

    /** The base URL that the app's Api points at: http://127.0.0.1:PORT/ */
    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The answer that a path has now (tests put it back after answering the path otherwise). */
    public Route routeOf(String path) {
        return routes.get(path);
    }

    /** The stored data of one seed file (stub/NAME.json), loaded on first use and changed in place. */
    public synchronized JsonObject data(String name) {
        JsonObject d = data.get(name);
        if (d == null) {
            InputStream in = StubServer.class.getResourceAsStream("/stub/" + name + ".json");
            d = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            data.put(name, d);
        }
        return d;
    }

    /** The parent account whose UserCode and PassWord the body carries, or null. */
    public JsonObject parent(JsonObject body) {
        return Accounts.find(this, "UserCode", str(body, "UserCode"), str(body, "PassWord"));
    }

    /** A body field as a string ("" when absent). */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        lastActivity = System.currentTimeMillis();
        // read as written: "//File/Upload" (base URL + "/File/Upload") would parse as a host and "/Upload"
        String path = ex.getRequestURI().toString().replaceAll("[?#].*$", "").replaceAll("^/+", "");
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("files/") && files.containsKey(path.substring(6))) {
                out = files.get(path.substring(6));
                type = "application/octet-stream";
            } else if (routes.containsKey(path)) {
                String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                JsonElement body = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                JsonObject in = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
                // the query's parameters join the body (the camera service's calls carry theirs there)
                String query = ex.getRequestURI().getRawQuery();
                for (String pair : query == null ? new String[0] : query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    in.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
                Object answer = routes.get(path).answer(in);
                out = (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            } else {
                status = 404;
                out = ("{\"Success\":\"False\",\"Msg\":\"no such path: " + path + "\"}").getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            out = ("{\"Success\":\"False\",\"Msg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        lastActivity = System.currentTimeMillis();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return bytes.toByteArray();
    }
}
