// Stand-in for the reading-task server, for local tests and demos; run it on loopback (127.0.0.1) only.
package taskserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** Minimal HTTP server answering the app's reading-task requests from a JSON data file. */
public class TaskServer {
    /** task_id -> articles read so far. */
    public final Map<String, Integer> progress = new ConcurrentHashMap<>();
    /** task_ids whose reward has been paid. */
    public final Set<String> claimed = ConcurrentHashMap.newKeySet();
    /** Every /stat/action request body, as parsed by Gson. */
    public final List<Map<String, Object>> actions = Collections.synchronizedList(new ArrayList<>());

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final JsonObject data;
    private final Map<String, JsonObject> tasks = new LinkedHashMap<>();
    private final Path baseDir;
    private final String token = UUID.randomUUID().toString().replace("-", "");
    private HttpServer http;

    private TaskServer(String dataFile) throws IOException {
        Path file = Paths.get(dataFile).toAbsolutePath();
        baseDir = file.getParent();
        data = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            String id = t.get("task_id").getAsString();
            tasks.put(id, t);
            progress.put(id, t.has("user_count") ? t.get("user_count").getAsInt() : 0);
            if (t.has("claimed") && t.get("claimed").getAsBoolean()) claimed.add(id);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: TaskServer <port> [data file, default stubs/tasks.json]");
            System.exit(2);
        }
        TaskServer s = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/tasks.json");
        System.out.println("Task server listening on http://127.0.0.1:" + s.port());
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) serving the given data file. */
    public static TaskServer start(int port, String dataFile) throws IOException {
        TaskServer s = new TaskServer(dataFile);
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if ("GET".equals(method) && "/readJs.js".equals(path)) {
                Path js = baseDir.resolve("readJs.js");
                if (!Files.isRegularFile(js)) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found");
                } else {
                    send(ex, 200, "application/javascript; charset=utf-8",
                            new String(Files.readAllBytes(js), StandardCharsets.UTF_8));
                }
                return;
            }
            if (!"POST".equals(method) || !isApiPath(path)) {
                send(ex, 404, "text/plain; charset=utf-8", "not found");
                return;
            }
            JsonObject body;
            try (InputStream in = ex.getRequestBody()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
                body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            } catch (JsonParseException | IllegalStateException e) {
                send(ex, 400, "text/plain; charset=utf-8", "bad json");
                return;
            }
            JsonObject reply = route(path, body);
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply));
        } finally {
            ex.close();
        }
    }

    private static boolean isApiPath(String p) {
        return p.equals("/read/conf") || p.equals("/read/list") || p.equals("/read/finish")
                || p.equals("/read/reward") || p.equals("/stat/action");
    }

    private JsonObject route(String path, JsonObject body) {
        switch (path) {
            case "/read/conf": return conf();
            case "/read/list": return list();
            case "/read/finish": return finish(body);
            case "/read/reward": return reward(body);
            default: // "/stat/action"
                actions.add(GSON.fromJson(body, new TypeToken<Map<String, Object>>() { }.getType()));
                return answer(0, "ok", null);
        }
    }

    private JsonObject conf() {
        JsonArray list = new JsonArray();
        for (JsonObject t : tasks.values()) {
            JsonObject c = t.deepCopy();
            c.remove("user_count");
            c.remove("claimed");
            if (c.has("js_url") && c.get("js_url").getAsString().startsWith("/")) {
                c.addProperty("js_url", "http://127.0.0.1:" + port() + c.get("js_url").getAsString());
            }
            list.add(c);
        }
        JsonObject d = new JsonObject();
        d.addProperty("token", token);
        d.addProperty("ts", System.currentTimeMillis());
        d.add("read_time_out", data.get("read_time_out"));
        d.add("reward_name", data.get("reward_name"));
        d.add("title", data.get("title"));
        d.add("list", list);
        return answer(0, "ok", d);
    }

    private JsonObject list() {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonObject> e : tasks.entrySet()) {
            JsonObject t = e.getValue();
            int done = progress.getOrDefault(e.getKey(), 0);
            int need = t.get("read_count").getAsInt();
            JsonObject s = new JsonObject();
            s.add("stay_time", t.get("stay_time"));
            s.add("read_count", t.get("read_count"));
            s.add("ad_click", t.get("ad_click"));
            s.addProperty("user_count", done);
            s.addProperty("status", claimed.contains(e.getKey()) ? 2 : done >= need ? 1 : 0);
            list.add(s);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return answer(0, "ok", d);
    }

    private JsonObject finish(JsonObject body) {
        String id = taskId(body);
        if (id == null) return answer(1, "任务不存在", null);
        int now = progress.merge(id, 1, Integer::sum);
        JsonObject d = new JsonObject();
        d.addProperty("task_id", id);
        d.addProperty("user_count", now);
        return answer(0, "ok", d);
    }

    private synchronized JsonObject reward(JsonObject body) {
        String id = taskId(body);
        if (id == null) return answer(1, "任务不存在", null);
        if (claimed.contains(id)) return answer(2, "奖励已领取", null);
        if (progress.getOrDefault(id, 0) < tasks.get(id).get("read_count").getAsInt()) {
            return answer(3, "任务未完成", null);
        }
        claimed.add(id);
        JsonObject d = new JsonObject();
        d.add("gold", tasks.get(id).get("gold"));
        return answer(0, "领取成功", d);
    }

    /** The body's task_id if it names a known task, else null. */
    private String taskId(JsonObject body) {
        JsonElement e = body.get("task_id");
        if (e == null || !e.isJsonPrimitive()) return null;
        String id = e.getAsString();
        return tasks.containsKey(id) ? id : null;
    }

    private static JsonObject answer(int code, String msg, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        r.add("data", data);
        return r;
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
