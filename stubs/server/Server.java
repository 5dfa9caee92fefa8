// Stand-in for the app's backend: a local HTTP server (JDK com.sun.net.httpserver) answering the app's endpoints from data.json.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.imageio.ImageIO;

public final class Server {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Route access: anyone; any session (tourists too); a registered user only. */
    static final int PUB = 0, LOGIN = 1, USER = 2;
    static final int E_PARAM = 100001, E_CODE = 100002, E_NOT_FOUND = 100004, E_STATE = 100006,
            E_TOKEN = 100101, E_TOURIST = 120001;

    interface Handler {
        Object handle(Req r) throws Fail;
    }

    /** A refused request: answered as {code, message, data: null}. */
    static final class Fail extends Exception {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class Route {
        final int access;
        final boolean hw;
        final Handler handler;

        Route(int access, boolean hw, Handler handler) {
            this.access = access;
            this.hw = hw;
            this.handler = handler;
        }
    }

    private final HttpServer http;
    /** The same endpoints over TLS, for the clients that take HTTPS only (the pen's downloads). */
    private final HttpsServer https;
    private final ExecutorService pool;
    private final Map<String, Route> routes = new HashMap<>();
    final String base;
    final String httpsBase;
    public final JsonObject db;
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    final Map<String, Long> smsSent = new ConcurrentHashMap<>();
    final Map<String, String> pendingLogins = new ConcurrentHashMap<>();
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final AtomicLong seq = new AtomicLong(System.currentTimeMillis() % 100000 * 10);

    private Server(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.setExecutor(pool);
        httpsBase = "https://127.0.0.1:" + https.getAddress().getPort() + "/";
        try (InputStream in = Server.class.getResourceAsStream("/server/data.json")) {
            if (in == null) throw new IOException("server/data.json not on the class path");
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            db = JsonParser.parseString(text.replace("{base}/", base).replace("{base}", base).replace("{https}/", httpsBase).replace("{https}", httpsBase)).getAsJsonObject();
        }
        Routes.install(this);
        http.createContext("/", this::serve);
        https.createContext("/", this::serve);
    }

    /**
     * A self-signed certificate for 127.0.0.1 (made by the JDK's keytool); HTTPS clients of this JVM are set to
     * trust it, as a test device trusts a test CA.
     */
    private static SSLContext tls() throws IOException {
        try {
            File file = File.createTempFile("stand-in", ".p12");
            file.delete();
            char[] pass = "stand-in".toCharArray();
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "server",
                    "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-validity", "3650",
                    "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", "stand-in").redirectErrorStream(true).start();
            p.getInputStream().readAllBytes();
            if (p.waitFor() != 0) throw new IOException("keytool failed");
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(file)) {
                store.load(in, pass);
            }
            file.delete();
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, pass);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(store);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("TLS setup failed: " + e, e);
        }
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port); its threads are daemons. */
    public static Server start(int port) {
        try {
            Server s = new Server(port);
            // The dispatcher thread inherits daemon status from the thread that starts it.
            Thread starter = new Thread(() -> {
                s.http.start();
                s.https.start();
            }, "stub-server-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            return s;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stand-in server did not start: " + e, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    void on(String method, String path, int access, Handler h) {
        routes.put(method + " " + path, new Route(access, false, h));
    }

    /** The reading-pen host API: its envelope also carries status and response_time. */
    void onHw(String path, Handler h) {
        routes.put("POST " + path, new Route(PUB, true, h));
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").replaceAll("^/+", "");
            while (path.startsWith("sdk/")) path = path.substring(4);
            if (path.startsWith("source/uploads/app/pag/")) { // the files host's PAG pack, with its ETag; HEAD answers headers only
                ex.getResponseHeaders().set("ETag", "\"pag-3.12.0\"");
                ex.getResponseHeaders().set("Last-Modified", "Mon, 01 Jan 2024 00:00:00 GMT");
                send(ex, 200, "application/zip", ex.getRequestMethod().equals("HEAD") ? new byte[0] : pagPack());
                return;
            }
            if (path.startsWith("media/")) {
                media(ex, path.substring(6));
                return;
            }
            if (path.startsWith("oss/")) { // object store, path-style oss/<bucket>/<key>: PUT keeps the bytes, GET serves them
                if (ex.getRequestMethod().equals("PUT")) uploads.put(path, ex.getRequestBody().readAllBytes());
                byte[] b = ex.getRequestMethod().equals("PUT") ? new byte[0] : uploads.get(path);
                String type = java.net.URLConnection.guessContentTypeFromName(path);
                send(ex, b == null ? 404 : 200, type == null ? "application/octet-stream" : type, b == null ? new byte[0] : b);
                return;
            }
            if (path.startsWith("static/")) {
                JsonElement e;
                String body;
                synchronized (db) {
                    e = db.getAsJsonObject("static").get(path.substring(7));
                    body = e == null ? "{}" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
                }
                boolean text = e != null && e.isJsonPrimitive(); // a string entry is a text file (subtitles)
                send(ex, e == null ? 404 : 200, text ? "text/plain; charset=utf-8" : "application/json", body.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("web/")) {
                String html = "<html><head><meta charset=\"utf-8\"><title>" + path.substring(4) + "</title></head><body><h1>"
                        + path.substring(4) + "</h1></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Route route = routes.get(ex.getRequestMethod() + " " + path);
            if (route == null) {
                sendJson(ex, 404, envelope(404, "no such endpoint: " + ex.getRequestMethod() + " " + path, null));
                return;
            }
            Req r = new Req(ex, path);
            byte[] text;
            synchronized (db) {  // the reply holds the store's own objects: it becomes text before another request changes them
                JsonObject env;
                try {
                    r.token = header(ex, "token");
                    if (r.token == null) r.token = r.query.get("token");
                    r.user = r.token == null ? null : user(sessions.get(r.token));
                    if (route.access != PUB && r.user == null) throw new Fail(E_TOKEN, "登录失效或者未登录，请重新登录");
                    if (route.access == USER && isTourist(r.user)) throw new Fail(E_TOURIST, "当前页不支持游客模式，请访问其他页面或者登录后访问");
                    Object data = route.handler.handle(r);
                    env = envelope(0, "success", data == null ? new JsonObject() : data);
                } catch (Fail f) {
                    env = envelope(f.code, f.getMessage(), null);
                }
                if (route.hw) {
                    env.addProperty("status", env.get("code").getAsInt() == 0 ? 1 : 0);
                    env.addProperty("response_time", System.currentTimeMillis());
                }
                text = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
            }
            send(ex, 200, "application/json; charset=utf-8", text);
        } catch (Exception e) {
            sendJson(ex, 500, envelope(500, String.valueOf(e), null));
        } finally {
            ex.close();
        }
    }

    private static JsonObject envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    private void sendJson(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] text;
        synchronized (db) {
            text = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        }
        send(ex, status, "application/json; charset=utf-8", text);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null || v.isEmpty() ? null : v;
    }

    /**
     * Small generated media files (or one shipped in stubs/server/media): silent MP3/WAV, solid PNG/JPG, a stub MP4/PDF, or bytes of a pen file's size; only for the
     * names an upload or the data holds (its media URL, or the file or id that a reply makes it from), 404 otherwise.
     */
    private void media(HttpExchange ex, String name) throws IOException {
        byte[] up = uploads.get(name);
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String file = name.substring(name.lastIndexOf('/') + 1);
        boolean known;
        int size;
        synchronized (db) {
            String data = db.toString();
            known = up != null || data.contains("media/" + name + "\"") || data.contains("\"" + file + "\"") || data.contains("\"" + file.replaceAll("\\.[^.]*$", "") + "\"");
            size = penFileSize(file);
        }
        if (!known) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        byte[] body;
        String type;
        InputStream shipped = Server.class.getResourceAsStream("/server/media/" + file);
        if (up != null) {
            body = up;
            type = "image/jpeg";
        } else if (shipped != null) {  // a picture shipped in stubs/server/media (one that carries its word)
            try (InputStream in = shipped) {
                body = in.readAllBytes();
            }
            type = java.net.URLConnection.guessContentTypeFromName(file);
        } else if (ext.equals("mp3")) {
            body = new byte[417 * 38];
            for (int i = 0; i < body.length; i += 417) {
                body[i] = (byte) 0xFF;
                body[i + 1] = (byte) 0xFB;
                body[i + 2] = (byte) 0x90;
                body[i + 3] = (byte) 0xC4;
            }
            type = "audio/mpeg";
        } else if (ext.equals("wav")) {
            body = wav();
            type = "audio/wav";
        } else if (ext.equals("png") || ext.equals("jpg") || ext.equals("jpeg")) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = 0x808080 | (name.hashCode() & 0x7F7F7F);
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, ext.equals("png") ? "png" : "jpg", out);
            body = out.toByteArray();
            type = ext.equals("png") ? "image/png" : "image/jpeg";
        } else if (ext.equals("mp4")) {
            body = new byte[]{0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 0, 0, 0, 8, 'f', 'r', 'e', 'e'};
            type = "video/mp4";
        } else if (ext.equals("zip")) {
            body = picturePackage();
            type = "application/zip";
        } else if (ext.equals("pdf")) {
            body = ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj 2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj "
                    + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n").getBytes(StandardCharsets.US_ASCII);
            type = "application/pdf";
        } else {
            body = new byte[size];
            for (int i = 0; i < body.length; i++) body[i] = (byte) (i * 31 + name.length());
            type = "application/octet-stream";
        }
        send(ex, 200, type, body);
    }

    /** The PAG pack: the .pag files the app looks up by name (placeholder bytes). */
    private static byte[] pagPack() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            for (String name : new String[]{"study_teacher.pag", "shelf_operation.pag", "zy_teacher_nonejili_landscape.pag"}) {
                zip.putNextEntry(new java.util.zip.ZipEntry("pag/" + name));
                zip.write(("PAG " + name).getBytes(StandardCharsets.UTF_8));
            }
        }
        return bytes.toByteArray();
    }

    /** A picture courseware package: nativeRes/config/StaticPictureConfig.json with three image + audio pages. */
    private byte[] picturePackage() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            JsonArray pages = new JsonArray();
            for (int i = 1; i <= 3; i++) {
                pages.add(Server.o("img_url", "img/p" + i + ".png", "mp3_url", "audio/p" + i + ".wav"));
                BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
                for (int y = 0; y < 48; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, 0x4080C0 + i * 0x202000);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(img, "png", png);
                zip.putNextEntry(new java.util.zip.ZipEntry("nativeRes/img/p" + i + ".png"));
                zip.write(png.toByteArray());
                zip.putNextEntry(new java.util.zip.ZipEntry("nativeRes/audio/p" + i + ".wav"));
                zip.write(wav());
            }
            zip.putNextEntry(new java.util.zip.ZipEntry("nativeRes/config/StaticPictureConfig.json"));
            zip.write(Server.o("source_json", pages).toString().getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    private int penFileSize(String file) {
        JsonObject fw = db.getAsJsonObject("pen").getAsJsonObject("firmware");
        if (str(fw, "download_url").endsWith("/" + file)) return fw.get("file_size").getAsInt();
        for (JsonElement c : db.getAsJsonObject("pen").getAsJsonArray("categories"))
            for (JsonElement p : c.getAsJsonObject().getAsJsonArray("packages"))
                for (JsonElement f : p.getAsJsonObject().getAsJsonArray("files"))
                    if (file.equals(str(f.getAsJsonObject(), "file_name"))) return f.getAsJsonObject().get("file_size").getAsInt();
        return 1024;
    }

    private static byte[] wav() {
        int n = 8000;
        byte[] b = new byte[44 + n];
        java.nio.ByteBuffer bb = java.nio.ByteBuffer.wrap(b).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        bb.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        for (int i = 44; i < b.length; i++) b[i] = (byte) 0x80;
        return b;
    }

    // ---- sessions and users ----

    JsonObject user(String userid) {
        return userid == null ? null : find(db.getAsJsonArray("users"), "userid", userid);
    }

    static boolean isTourist(JsonObject u) {
        return u != null && u.has("tourist") && u.get("tourist").getAsBoolean();
    }

    String newToken(JsonObject u) {
        String token = "tk" + Long.toHexString(Double.doubleToLongBits(Math.random())) + nextId("");
        sessions.put(token, str(u, "userid"));
        return token;
    }

    String nextId(String prefix) {
        return prefix + seq.incrementAndGet();
    }

    /** The app's track/resource URL encoding: AES/CBC/PKCS5Padding, key and IV from settings, Base64. */
    String enc(String plain) {
        try {
            JsonObject s = db.getAsJsonObject("settings");
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(str(s, "aes_key").getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(str(s, "aes_iv").getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- data helpers ----

    JsonObject dbObj(String dotted) {
        JsonObject o = db;
        for (String k : dotted.split("\\.")) o = o.getAsJsonObject(k);
        return o;
    }

    JsonArray dbArr(String dotted) {
        int i = dotted.lastIndexOf('.');
        return (i < 0 ? db : dbObj(dotted.substring(0, i))).getAsJsonArray(dotted.substring(i + 1));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long lng(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s.isEmpty() ? 0 : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject find(JsonArray a, String field, String value) {
        if (a == null || value == null) return null;
        for (JsonElement e : a) if (e.isJsonObject() && value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        return null;
    }

    static JsonObject need(JsonArray a, String field, String value, String what) throws Fail {
        JsonObject o = find(a, field, value);
        if (o == null) throw new Fail(E_NOT_FOUND, what + "不存在: " + value);
        return o;
    }

    static JsonArray filter(JsonArray a, Predicate<JsonObject> p) {
        JsonArray out = new JsonArray();
        if (a != null) for (JsonElement e : a) if (e.isJsonObject() && p.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    static boolean contains(JsonArray a, String v) {
        if (a == null) return false;
        for (JsonElement e : a) if (e.isJsonPrimitive() && e.getAsString().equals(v)) return true;
        return false;
    }

    static void remove(JsonArray a, String v) {
        for (int i = a.size() - 1; i >= 0; i--) if (a.get(i).isJsonPrimitive() && a.get(i).getAsString().equals(v)) a.remove(i);
    }

    /** One page of a list: {list, page_info{page, limit, max_page, count}}. */
    static JsonObject page(JsonArray all, int page, int limit) {
        page = Math.max(page, 1);
        limit = limit <= 0 ? 10 : limit;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) list.add(all.get(i));
        return o("list", list, "page_info", o("page", page, "limit", limit, "max_page", Math.max(1, (all.size() + limit - 1) / limit), "count", all.size()));
    }

    /** A JSON object from key/value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return GSON.toJsonTree(v);
    }

    /** A copy of o with only the given keys. */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) if (o.has(k)) out.add(k, o.get(k).deepCopy());
        return out;
    }

    /** A copy of o without the given keys. */
    static JsonObject drop(JsonObject o, String... keys) {
        JsonObject out = o.deepCopy();
        for (String k : keys) out.remove(k);
        return out;
    }

    static JsonArray strings(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    /** One incoming request: query, form or JSON body, with lenient field look-up. */
    static final class Req {
        final String method, path;
        final Map<String, String> query, form = new LinkedHashMap<>();
        final com.sun.net.httpserver.Headers headers;
        JsonElement body = JsonNull.INSTANCE;
        byte[] raw = new byte[0];
        String token;
        JsonObject user;

        Req(HttpExchange ex, String path) throws IOException {
            this.method = ex.getRequestMethod();
            this.path = path;
            this.query = params(ex.getRequestURI().getRawQuery());
            this.headers = ex.getRequestHeaders();
            try (InputStream in = ex.getRequestBody()) {
                raw = in.readAllBytes();
            }
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (type.contains("x-www-form-urlencoded")) form.putAll(params(text));
            else if (type.contains("multipart/")) multipart(type);
            else if (text.startsWith("{") || text.startsWith("[")) body = JsonParser.parseString(text);
        }

        private void multipart(String type) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String all = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h);
                String content = part.substring(h + 4, Math.max(h + 4, part.length() - 2));
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!m.find()) continue;
                if (head.contains("filename=")) raw = content.getBytes(StandardCharsets.ISO_8859_1);
                else form.put(m.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }

        private static Map<String, String> params(String q) {
            Map<String, String> m = new LinkedHashMap<>();
            if (q == null || q.isEmpty()) return m;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                try {
                    m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                } catch (IOException | IllegalArgumentException ignored) {
                }
            }
            return m;
        }

        String header(String name) {
            String v = headers.getFirst(name);
            return v == null ? "" : v;
        }

        JsonObject json() {
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        /** The first non-empty value of any of the names, from query, form or JSON body. */
        String s(String... names) {
            for (String n : names) {
                String v = query.get(n);
                if (v == null || v.isEmpty()) v = form.get(n);
                if ((v == null || v.isEmpty()) && json().has(n) && !json().get(n).isJsonNull()) v = str(json(), n);
                if (v != null && !v.isEmpty()) return v;
            }
            return "";
        }

        String need(String... names) throws Fail {
            String v = s(names);
            if (v.isEmpty()) throw new Fail(E_PARAM, "缺少参数: " + names[0]);
            return v;
        }

        int i(String name, int def) {
            try {
                return (int) Double.parseDouble(s(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A list field: a JSON array, or a comma-separated text value. */
        JsonArray list(String... names) {
            for (String n : names) {
                JsonElement e = json().get(n);
                if (e != null && e.isJsonArray()) return e.getAsJsonArray();
            }
            JsonArray a = new JsonArray();
            String v = s(names);
            if (!v.isEmpty()) for (String p : v.replaceAll("[\\[\\]\"]", "").split(",")) if (!p.trim().isEmpty()) a.add(p.trim());
            return a;
        }

        private JsonObject pageInfo() {
            JsonElement e = json().has("page_info") ? json().get("page_info") : json().get("pageInfo");
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        int page() {
            int p = i("page", 0);
            return p > 0 ? p : Math.max(1, num(pageInfo(), "page"));
        }

        int limit(int def) {
            int l = i("limit", 0);
            if (l <= 0) l = i("page_size", 0);
            if (l <= 0) l = num(pageInfo(), "limit");
            return l > 0 ? l : def;
        }

        JsonObject user() throws Fail {
            if (user == null) throw new Fail(E_TOKEN, "登录失效或者未登录，请重新登录");
            return user;
        }
    }
}
