// Stand-in for the car-sharing app's backend server (recommend park, messages, system parameter), in-memory, seeded from JSON.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final JsonObject seed;
    private final List<Map<String, String>> recommendations = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Long> queryTimes = new ConcurrentHashMap<>();

    private BackendServer(HttpServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
    }

    public static BackendServer start(int port, File seed) throws IOException {
        JsonObject data;
        try (Reader r = Files.newBufferedReader(seed.toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        BackendServer b = new BackendServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), data);
        b.server.createContext("/", b::handle);
        b.server.start();
        return b;
    }

    public void stop() {
        server.stop(0);
    }

    public List<Map<String, String>> recommendations() {
        synchronized (recommendations) {
            return new ArrayList<>(recommendations);
        }
    }

    public Map<String, Long> queryTimes() {
        return new HashMap<>(queryTimes);
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
        Map<String, Object> body;
        switch (ex.getRequestURI().getPath().replaceFirst("^/+", "")) {
            case "useCar/service/setRecommendPark": body = setRecommendPark(q); break;
            case "common/service/queryImageTextMessage": body = ok("查询成功", seed.get("imageTextMessages")); break;
            case "common/service/querySystemMsgLog": body = querySystemMsgLog(q); break;
            case "common/service/uploadUserQueryMsgTime": body = uploadUserQueryMsgTime(q); break;
            case "common/service/querySystemParameter": body = ok("查询成功", seed.get("systemParameter")); break;
            default: body = fail(404, "接口不存在");
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Map<String, Object> setRecommendPark(Map<String, String> q) {
        Map<String, String> rec = new LinkedHashMap<>();
        for (String f : new String[] {"site", "lat", "lng", "remark"}) {
            if (blank(q.get(f))) return fail(400, "推荐信息不完整");
            rec.put(f, q.get(f));
        }
        if (!isNumber(rec.get("lat")) || !isNumber(rec.get("lng"))) return fail(400, "推荐信息不完整");
        recommendations.add(rec);
        return ok("推荐成功", null);
    }

    private Map<String, Object> querySystemMsgLog(Map<String, String> q) {
        String customerId = q.get("customerId");
        if (blank(customerId)) return fail(400, "用户不存在");
        int page = Integer.parseInt(q.getOrDefault("page", "1"));
        int size = Integer.parseInt(q.getOrDefault("size", "10"));
        List<JsonElement> mine = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("systemMessages")) {
            if (customerId.equals(e.getAsJsonObject().get("customerId").getAsString())) mine.add(e);
        }
        mine.sort(Comparator.comparing((JsonElement e) -> e.getAsJsonObject().get("createTime").getAsString()).reversed());
        int from = Math.min(Math.max(page - 1, 0) * size, mine.size());
        return ok("查询成功", mine.subList(from, Math.min(from + size, mine.size())));
    }

    private Map<String, Object> uploadUserQueryMsgTime(Map<String, String> q) {
        String customerId = q.get("customerId");
        if (blank(customerId)) return fail(400, "用户不存在");
        queryTimes.put(customerId, System.currentTimeMillis());
        return ok("更新成功", null);
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    private static boolean isNumber(String s) {
        try {
            return Double.isFinite(Double.parseDouble(s));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> m = fail(200, msg);
        m.put("data", data);
        return m;
    }

    private static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        File seed = new File(args.length > 1 ? args[1] : "stubs/backend/seed.json");
        start(port, seed);
        System.out.println("Backend stub listening on http://127.0.0.1:" + port + "/");
    }
}
