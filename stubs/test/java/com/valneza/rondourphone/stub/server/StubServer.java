/*
 * Serves HTTP on the loopback address at a port the system picks, and sends every request through
 * handle(), which routes by path over a query map decoded with URLDecoder. Answers are built from
 * JSON data files on the classpath under /stubserver/ and wrapped as code, message and data, with
 * each "{base}" replaced by getBaseUrl(); when no data matches, the answer is code -2 with a
 * message. A missing or unparsable parameter or body gives HTTP 400, and a page or file resource
 * that is not found gives 404. Bodies posted to advice/submit are kept in a copy-on-write list
 * that feedback() copies, and product ids in upToDate make ota/deviceUpdate answer 217. start()
 * must run before getBaseUrl(), stop() or any request, since it is the only place the server is
 * created.
 */
package com.valneza.rondourphone.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the app's release server (BaseServer and the help page host WebViewActivity opens).
 * An HTTP server on 127.0.0.1 that answers every endpoint the Retrofit services in server/service
 * declare, the protocol and help pages and the files its answers name. Answers come from the data
 * files in stubs/test/resources/stubserver/ ("{base}" there becomes getBaseUrl()) and from what it
 * is sent: advice/submit bodies are kept and read back by feedback().
 * JSON answers are wrapped as BaseResponse reads them: {"code", "message", "data"}.
 */
public class StubServer {
    private static final String DATA = "/stubserver/";
    private static final int CODE_OK = 200;
    // ErrorCode.DATA_ERROR: unknown package, product or place
    private static final int CODE_DATA_ERROR = -2;
    // ota/deviceUpdate: the device's firmware is the newest (OTAManager: "already newest")
    private static final int CODE_NEWEST = 217;

    private final List<String> feedback = new CopyOnWriteArrayList<>();
    /** Product ids whose devices already run the newest firmware: ota/deviceUpdate answers 217. */
    public final Set<Integer> upToDate = ConcurrentHashMap.newKeySet();
    private HttpServer server;

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The JSON bodies posted to advice/submit, oldest first. */
    public List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            switch (path) {
                case "/version/updateApp":
                    updateApp(exchange, number(query, "versionCode"));
                    break;
                case "/dcompany/get": {
                    JsonObject catalogue = json("catalogue.json").getAsJsonObject();
                    String packageName = param(query, "packageName");
                    reply(exchange, catalogue.has(packageName) ? catalogue.get(packageName) : null, "unknown package");
                    break;
                }
                case "/online/getNew": {
                    JsonObject dials = product("dials.json", number(query, "productId"), number(query, "projectId"));
                    int index = number(query, "pageIndex"), size = number(query, "pageSize");
                    if (index < 0 || size <= 0) throw new IllegalArgumentException();
                    JsonObject page = null;
                    if (dials != null) {
                        JsonArray online = dials.getAsJsonArray("online"), list = new JsonArray();
                        for (int i = index * size; i < online.size() && i < (index + 1) * size; i++) {
                            list.add(online.get(i));
                        }
                        page = new JsonObject();
                        page.add("list", list);
                    }
                    reply(exchange, page, "unknown product");
                    break;
                }
                case "/online/getCover":
                case "/online/getCustom": {
                    JsonObject dials = product("dials.json", number(query, "productId"), number(query, "projectId"));
                    reply(exchange, dials == null ? null : dials.get(path.endsWith("Cover") ? "cover" : "custom"), "unknown product");
                    break;
                }
                case "/ota/deviceUpdate": {
                    // as the app sends it: pid carries the product id, cid the project id
                    JsonObject firmware = product("firmware.json", number(query, "pid"), number(query, "cid"));
                    if (upToDate.contains(number(query, "pid"))) {
                        send(exchange, 200, "application/json", response(CODE_NEWEST, "already newest", JsonNull.INSTANCE));
                        break;
                    }
                    reply(exchange, firmware == null ? null : firmware.get("files"), "unknown product");
                    break;
                }
                case "/weather/getWeatherTest":
                    weather(exchange, Double.parseDouble(param(query, "longitude")), Double.parseDouble(param(query, "latitude")));
                    break;
                case "/advice/submit": {
                    String body = new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8);
                    JsonObject advice = JsonParser.parseString(body).getAsJsonObject();
                    if (!advice.has("type") || !advice.has("content") || !advice.has("contact")) throw new IllegalArgumentException();
                    feedback.add(body);
                    reply(exchange, new JsonPrimitive(String.valueOf(feedback.size())), null);
                    break;
                }
                default:
                    if (path.startsWith("/protocol/")) {
                        send(exchange, 200, "text/html; charset=utf-8", resource("pages/" + path.substring(10) + "_" + number(query, "language") + ".html"));
                    } else if (path.startsWith("/files/")) {
                        send(exchange, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", resource(path.substring(1)));
                    } else if (path.endsWith(".html")) {
                        send(exchange, 200, "text/html; charset=utf-8", resource("pages" + path));
                    } else {
                        send(exchange, 404, "text/plain", null);
                    }
            }
        } catch (IllegalArgumentException | IllegalStateException | JsonParseException e) {
            // a missing or malformed parameter or body: the app reports the HTTP status
            send(exchange, 400, "application/json", response(400, "bad request", JsonNull.INSTANCE));
        }
    }

    /** The latest version when it is newer than the one asked about, else no data. */
    private void updateApp(HttpExchange exchange, int versionCode) throws IOException {
        JsonObject latest = null;
        for (JsonElement each : json("versions.json").getAsJsonArray()) {
            if (latest == null || each.getAsJsonObject().get("versionCode").getAsInt() > latest.get("versionCode").getAsInt()) {
                latest = each.getAsJsonObject();
            }
        }
        boolean newer = latest != null && latest.get("versionCode").getAsInt() > versionCode;
        send(exchange, 200, "application/json", response(CODE_OK, "success", newer ? latest : JsonNull.INSTANCE));
    }

    /** The weather of the nearest place within one degree. */
    private void weather(HttpExchange exchange, double longitude, double latitude) throws IOException {
        JsonObject found = null;
        double best = 1;
        for (JsonElement each : json("weather.json").getAsJsonArray()) {
            JsonObject place = each.getAsJsonObject();
            double distance = Math.max(Math.abs(place.get("longitude").getAsDouble() - longitude), Math.abs(place.get("latitude").getAsDouble() - latitude));
            if (distance <= best) {
                best = distance;
                found = place.getAsJsonObject("weather");
            }
        }
        reply(exchange, found, "no weather for this place");
    }

    private JsonObject product(String file, int productId, int projectId) throws IOException {
        for (JsonElement each : json(file).getAsJsonArray()) {
            JsonObject entry = each.getAsJsonObject();
            if (entry.get("productId").getAsInt() == productId && entry.get("projectId").getAsInt() == projectId) {
                return entry;
            }
        }
        return null;
    }

    /** Success with the data, or the data error with the message when there is none. */
    private void reply(HttpExchange exchange, JsonElement data, String error) throws IOException {
        send(exchange, 200, "application/json", data == null
                ? response(CODE_DATA_ERROR, error, JsonNull.INSTANCE) : response(CODE_OK, "success", data));
    }

    private byte[] response(int code, String message, JsonElement data) {
        JsonObject response = new JsonObject();
        response.addProperty("code", code);
        response.addProperty("message", message);
        response.add("data", data);
        return new Gson().toJson(response).replace("{base}", getBaseUrl()).getBytes(StandardCharsets.UTF_8);
    }

    private void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        if (body == null) {
            status = 404;
            body = "not found".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement json(String file) throws IOException {
        return JsonParser.parseString(new String(resource(file), StandardCharsets.UTF_8));
    }

    private byte[] resource(String name) throws IOException {
        InputStream in = StubServer.class.getResourceAsStream(DATA + name);
        return in == null ? null : read(in);
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream input = in) {
            return input.readAllBytes();
        }
    }

    private static String param(Map<String, String> query, String key) {
        String value = query.get(key);
        if (value == null) throw new IllegalArgumentException(key);
        return value;
    }

    private static int number(Map<String, String> query, String key) {
        return Integer.parseInt(param(query, key));
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }
}
