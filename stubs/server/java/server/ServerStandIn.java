/*
 * Stand-in for the app's server (not in the source): plain Java on 127.0.0.1, the JDK's HTTP server
 * and Gson. It answers the paths and MODULE values the app sends from the seed data files (seed*.json
 * in stubs/server, their tables joined) and from what the app submitted before: every answer is computed from the
 * store and the request. It checks what the app checks: the password hash at login, the session id
 * in the body and the USER_NAME / JWT_TOKEN headers after login.
 *
 * Settings: STUDENTKITS_PORT (default 8089), the same setting the keys stand-in builds its URL from.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

public class ServerStandIn {
    public static final Path SEEDS = Paths.get("stubs", "server");

    /** A request as the handlers see it: the JSON body (or the multipart "data" part), parts, query. */
    public static final class Call {
        public final String path;
        public final JsonObject body;
        public final Map<String, String> query;
        public final Map<String, byte[]> files;
        public JsonObject user;

        Call(String path, JsonObject body, Map<String, String> query, Map<String, byte[]> files) {
            this.path = path;
            this.body = body;
            this.query = query;
            this.files = files;
        }

        public String get(String key) {
            JsonElement value = body.get(key);
            if (value != null && !value.isJsonNull()) {
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
            String fromQuery = query.get(key);
            return fromQuery != null ? fromQuery : "";
        }
    }

    private final HttpServer http;
    private final JsonObject seed;
    /** What the app submitted, by MODULE, in order. */
    private final Map<String, List<JsonObject>> submitted = new LinkedHashMap<>();
    /** Session id and token issued at each user's last login. */
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Function<Call, JsonObject>> modules = new HashMap<>();
    /** Photos and files the app sent, served back under /files/. */
    private final Map<String, byte[]> files = new HashMap<>();

    public ServerStandIn(int port, Path seeds) throws IOException {
        seed = new JsonObject();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(seeds, "seed*.json")) {
            for (Path file : files) {
                try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> table : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                        if (table.getValue().isJsonArray()) {
                            table(table.getKey()).addAll(table.getValue().getAsJsonArray());
                        }
                    }
                }
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.createContext("/files/", this::serveFile);
        Accounts.register(this);
        Supply.register(this);
        Delivery.register(this);
        Transfers.register(this);
        Distribution.register(this);
        Replacement.register(this);
        Textbooks.register(this);
        Vocational.register(this);
    }

    public static ServerStandIn start() throws IOException {
        String port = System.getenv("STUDENTKITS_PORT");
        ServerStandIn server = new ServerStandIn(port == null || port.isEmpty() ? 8089 : Integer.parseInt(port), SEEDS);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("server stand-in listening on 127.0.0.1:" + System.getenv().getOrDefault("STUDENTKITS_PORT", "8089"));
    }

    // ---- the store

    public JsonArray table(String name) {
        JsonArray rows = seed.getAsJsonArray(name);
        if (rows == null) {
            rows = new JsonArray();
            seed.add(name, rows);
        }
        return rows;
    }

    /** The rows of a seed table whose values equal the given key/value pairs. */
    public List<JsonObject> rows(String table, String... keyValues) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : table(table)) {
            JsonObject row = element.getAsJsonObject();
            boolean match = true;
            for (int i = 0; i < keyValues.length; i += 2) {
                match &= keyValues[i + 1].equals(text(row, keyValues[i]));
            }
            if (match) {
                found.add(row);
            }
        }
        return found;
    }

    public synchronized List<JsonObject> submitted(String module) {
        return new ArrayList<>(submitted.getOrDefault(module, new ArrayList<>()));
    }

    synchronized void store(String module, JsonObject request) {
        submitted.computeIfAbsent(module, k -> new ArrayList<>()).add(request);
    }

    /**
     * Registers the answer to a MODULE. Where several areas answer one MODULE (the supplier calls of
     * every kind of supplier), a handler returns null for a call that is not its own and the one
     * registered before it answers.
     */
    void on(String module, Function<Call, JsonObject> handler) {
        Function<Call, JsonObject> before = modules.get(module);
        modules.put(module, before == null ? handler : call -> {
            JsonObject answer = handler.apply(call);
            return answer != null ? answer : before.apply(call);
        });
    }

    String startSession(String user) {
        String session = UUID.randomUUID().toString();
        sessions.put(user, session);
        tokens.put(user, UUID.randomUUID().toString());
        return session;
    }

    public String session(String user) {
        return sessions.get(user);
    }

    String token(String user) {
        return tokens.get(user);
    }

    void endSession(String user) {
        sessions.remove(user);
        tokens.remove(user);
    }

    /** Keeps a photo the app sent (Base64 JPEG) and gives its address on this server. */
    String photo(String base64) {
        return keep(java.util.Base64.getMimeDecoder().decode(base64), ".jpg");
    }

    /** Keeps a file the app sent (".jpg" or ".pdf") and gives its address on this server. */
    synchronized String keep(byte[] bytes, String extension) {
        String name = "/files/" + (files.size() + 1) + extension;
        files.put(name, bytes);
        return "http://127.0.0.1:" + http.getAddress().getPort() + name;
    }

    // ---- answers

    public static String text(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static JsonObject answer(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("RESPONSE_CODE", code);
        answer.addProperty("RESPONSE_MESSAGE", message);
        return answer;
    }

    // ---- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            Call call = read(exchange);
            answer = dispatch(call, exchange.getRequestHeaders().getFirst("USER_NAME"),
                    exchange.getRequestHeaders().getFirst("JWT_TOKEN"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = answer("500", "Server error: " + e.getMessage());
        }
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = files.get(exchange.getRequestURI().getPath());
        }
        exchange.getResponseHeaders().set("Content-Type",
                exchange.getRequestURI().getPath().endsWith(".pdf") ? "application/pdf" : "image/jpeg");
        exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes == null ? new byte[0] : bytes);
        }
    }

    synchronized JsonObject dispatch(Call call, String headerUser, String headerToken) {
        String module = call.get("MODULE");
        if (module.isEmpty()) {
            module = call.get("Module");
        }
        Function<Call, JsonObject> handler = modules.get(module);
        if (handler == null) {
            return answer("203", "Unknown module " + module + " on " + call.path);
        }
        if (!module.equals("LOGIN")) {
            String user = !call.get("USER_NAME").isEmpty() ? call.get("USER_NAME")
                    : !call.get("UserName").isEmpty() ? call.get("UserName") : call.get("LOGIN_ID");
            String session = call.get("SESSION_ID");
            if (headerToken != null && !(headerToken.equals(tokens.get(headerUser)) && headerUser.equals(user.isEmpty() ? headerUser : user))) {
                return answer("205", "Session expired. Please login again.");
            }
            if (!session.isEmpty() && !session.equals(sessions.get(user))) {
                return answer("205", "Session expired. Please login again.");
            }
            List<JsonObject> users = rows("users", "USER_NAME", user.isEmpty() && headerUser != null ? headerUser : user);
            call.user = users.isEmpty() ? null : users.get(0);
        }
        JsonObject answer = handler.apply(call);
        return answer != null ? answer : answer("203", "Unknown module " + module + " on " + call.path);
    }

    private static Call read(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        byte[] bytes = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> files = new HashMap<>();
        JsonObject body = new JsonObject();
        if (type != null && type.startsWith("multipart/")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9);
            for (Map.Entry<String, byte[]> part : Multipart.parts(bytes, boundary).entrySet()) {
                String text = new String(part.getValue(), StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    body = JsonParser.parseString(text).getAsJsonObject();
                } else {
                    files.put(part.getKey(), part.getValue());
                }
            }
        } else if (bytes.length > 0) {
            JsonElement parsed = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
            if (parsed.isJsonObject()) {
                body = parsed.getAsJsonObject();
            }
        }
        return new Call(path, body, query, files);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
