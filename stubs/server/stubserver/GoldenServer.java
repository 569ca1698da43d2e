// Replacement of the app's REST server (which can't be had here): a small working server on 127.0.0.1
// built on the JDK's HttpServer and Gson. State lives in memory, loaded from seed.json beside this file;
// every answer is computed from that data and the request. Not the real server's code.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class GoldenServer {
    public static final String BASE = "/jz-app/app/";
    public static final String CITY = "/api/Region/index";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A business error: answered as {"code":code,"msg":msg}. */
    public static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** One request: its parameters (query, form or multipart fields), uploaded files and the caller. */
    public class Req {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        Req(String path) { this.path = path; }
        public String str(String k) { return params.get(k); }
        public String need(String k) {
            String v = params.get(k);
            if (v == null || v.trim().isEmpty()) throw new Fail(10002, "缺少参数" + k);
            return v;
        }
        public int num(String k, int def) {
            try { return Integer.parseInt(params.get(k)); } catch (RuntimeException e) { return def; }
        }
        /** The logged-in user named by the token; 10104 when there is none. */
        public JsonObject user() {
            JsonObject u = userOrNull();
            if (u == null) throw new Fail(10104, "登录信息已失效");
            return u;
        }
        public JsonObject userOrNull() {
            String id = tokens.get(String.valueOf(params.get("token")));
            return id == null ? null : find(table("users"), "id", id);
        }
        /** The page the params ask for (page from 1, limit, default 10) out of a list. */
        public JsonArray page(JsonArray all) {
            int limit = Math.max(1, num("limit", 10)), from = (Math.max(1, num("page", 1)) - 1) * limit;
            JsonArray out = new JsonArray();
            for (int i = from; i < Math.min(all.size(), from + limit); i++) out.add(all.get(i));
            return out;
        }
    }

    public interface Handler { Object handle(Req r); }

    /** A list answer whose parser also reads the total "count" beside "data" (LiveListBean, IntelligListParser). */
    public static class Counted {
        final Object data;
        final int count;
        public Counted(Object data, int count) { this.data = data; this.count = count; }
    }

    final JsonObject db;
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    final Random random = new Random();
    HttpServer http;

    public GoldenServer() throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        CoreEndpoints.register(this);
        AccountEndpoints.register(this);
        NewsEndpoints.register(this);
        InfoEndpoints.register(this);
        MyEndpoints.register(this);
        LiveEndpoints.register(this);
    }

    public GoldenServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + BASE; }
    public String cityUrl() { return "http://127.0.0.1:" + port() + CITY; }
    public void stop() { http.stop(0); }

    // ---- data helpers ----
    public JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    public static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    public String newId(JsonArray list) {
        int max = 0;
        for (JsonElement e : list) {
            try { max = Math.max(max, e.getAsJsonObject().get("id").getAsInt()); } catch (RuntimeException ignored) { }
        }
        return String.valueOf(max + 1);
    }

    /** The user as the login endpoints answer it: without the password, with a new token. */
    public JsonObject login(JsonObject user) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        tokens.put(token, user.get("id").getAsString());
        JsonObject out = user.deepCopy();
        out.remove("password");
        out.addProperty("token", token);
        return out;
    }

    /** Sends a verification code: printed here, where a real server would send it by SMS. */
    public void sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        // Nothing reaches a phone. A caller in the same process can read the code back through
        // lastCode, and checkCode accepts it only once.
        System.out.println("[server] SMS code for " + phone + ": " + code);
    }

    public String lastCode(String phone) { return smsCodes.get(phone); }

    public void checkCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) throw new Fail(10003, "验证码错误");
        smsCodes.remove(phone);
    }

    /** Stores an upload and gives the address it is served back at ("/files/…" answers are sent with this host). */
    public String store(byte[] bytes, String name) {
        String key = uploads.size() + 1 + "-" + String.valueOf(name).replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(key, bytes);
        return "/files/" + key;
    }

    /** The seed's pictures: a plain image of one colour, taken from the name. */
    static byte[] placeholder(String name) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(240, 160, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f));
        g.fillRect(0, 0, 240, 160);
        g.dispose();
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", o);
        return o.toByteArray();
    }

    // ---- HTTP ----
    void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/") || path.startsWith("/img/")) {
                byte[] b = path.startsWith("/img/") ? placeholder(path) : uploads.get(path.substring(7));
                if (b == null) { ex.sendResponseHeaders(404, -1); return; }
                ex.sendResponseHeaders(200, b.length);
                ex.getResponseBody().write(b);
                return;
            }
            String name = path.startsWith(BASE) ? path.substring(BASE.length()) : path;
            Req r = new Req(name);
            parse(ex, r);
            Handler h = routes.get(name);
            JsonObject env = new JsonObject();
            try {
                if (h == null) throw new Fail(10401, "接口不存在");
                Object data;
                synchronized (this) { data = h.handle(r); }
                env.addProperty("code", 0);
                env.addProperty("msg", "success");
                if (data instanceof Counted) {
                    env.addProperty("count", ((Counted) data).count);
                    data = ((Counted) data).data;
                }
                env.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
            } catch (Fail f) {
                env.addProperty("code", f.code);
                env.addProperty("msg", f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                env.addProperty("code", 10000);
                env.addProperty("msg", "服务器异常");
            }
            String host = "\"http://127.0.0.1:" + port();
            byte[] out = GSON.toJson(env).replace("\"/img/", host + "/img/").replace("\"/files/", host + "/files/").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream o = ex.getResponseBody()) { o.write(out); }
        } finally {
            ex.close();
        }
    }

    static void parse(HttpExchange ex, Req r) throws IOException {
        form(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            multipart(body, "--" + type.substring(type.indexOf("boundary=") + 9), r);
        } else if (type.startsWith("application/json") && body.length > 0) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    r.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } else {
                r.params.put("body", json.toString());
            }
        } else {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        }
    }

    static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static void multipart(byte[] body, String boundary, Req r) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            java.util.regex.Matcher n = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!n.find()) continue;
            java.util.regex.Matcher f = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (f.find()) {
                r.files.put(n.group(1), bytes);
                r.params.put(n.group(1), f.group(1));
            } else {
                r.params.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }

    /** Runs the server alone: java ... stubserver.GoldenServer [port] */
    public static void main(String[] args) throws IOException {
        GoldenServer s = new GoldenServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("server at " + s.baseUrl() + " (regions at " + s.cityUrl() + ")");
    }
}
