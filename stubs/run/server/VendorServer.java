// A stand-in for the vendor's server, which can't be had here: the JDK's HTTPS server on 127.0.0.1
// answering, by path, each endpoint the app calls, with users, tokens, reset codes, feedback and bindings
// (reset codes drawn from a seeded random, so a run can type the printed one), kept in a file if given
// (the launcher's: vendor-server.json in the state folder; read at start, written on each change), and the
// help questions, firmware and app versions, themes and the weather of a few places (the nearest one answers)
// read from vendor.json.
// The app's URLs name a fixed IP; the run points the JVM's proxy setting at a tunnel to this server (useAsProxy).
// Its certificate (vendor.p12, self-signed for that IP) is the run's trust store (the pom's javax.net.ssl.trustStore).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.LockSupport;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves every request from one handler. handle merges the body (parsed as JSON, or as form fields
 * otherwise) with the query string, whose keys win. It then serves /files/ paths from disk and
 * answers weather only for a known token. Every other path goes to answer, which shares its lock
 * with keep, so each change is written out after the request that made it. Failures come back as
 * HTTP 200 with the error in the JSON code field; only a missing file gets a real 404.
 */
public class VendorServer {
    public static final Path DIR = Paths.get("stubs/run/server");
    public final JSONObject data;
    public final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    public final Map<String, String> mailedCodes = new ConcurrentHashMap<>();
    public final List<JSONObject> feedback = new ArrayList<>();
    public final List<String> boundMacs = new ArrayList<>();
    private final HttpsServer http;
    /** The proxy the app's requests go through: each CONNECT is tunnelled to the HTTPS server. */
    private final ServerSocket tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    private final Random random = new Random(7);
    /** Milliseconds each answer takes, as from a server far away (-Dlatency=MS). */
    private final int latency = Integer.getInteger("latency", 0);
    private int lastId;
    /** The file that keeps what it holds between runs (null: kept for this run only), and what was last written. */
    private final Path store;
    private String stored;

    public VendorServer() throws IOException {
        this(null);
    }

    public VendorServer(Path store) throws IOException {
        this.store = store;
        data = JSON.parseObject(new String(Files.readAllBytes(DIR.resolve("vendor.json")), StandardCharsets.UTF_8));
        if (store != null && Files.isRegularFile(store)) {
            JSONObject kept = JSON.parseObject(new String(Files.readAllBytes(store), StandardCharsets.UTF_8));
            kept.getJSONObject("users").forEach((k, v) -> users.put(k, (JSONObject) v));
            kept.getJSONObject("tokens").forEach((k, v) -> tokens.put(k, (String) v));
            kept.getJSONObject("mailedCodes").forEach((k, v) -> mailedCodes.put(k, (String) v));
            feedback.addAll(kept.getJSONArray("feedback").toJavaList(JSONObject.class));
            boundMacs.addAll(kept.getJSONArray("boundMacs").toJavaList(String.class));
            lastId = kept.getIntValue("lastId");
        }
        http = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(tls()));
        http.createContext("/", this::handle);
        http.start();
        new Thread(this::tunnel, "vendor-server-tunnel").start();
    }

    /** Points the JVM's standard proxy setting at this server's tunnel, so the app's URLs reach it. */
    public VendorServer useAsProxy() {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
        return this;
    }

    public void stop() {
        try {
            tunnel.close();
        } catch (IOException ignored) {
        }
        http.stop(0);
    }

    private static SSLContext tls() throws IOException {
        char[] password = "vendor".toCharArray();
        try (InputStream in = Files.newInputStream(DIR.resolve("vendor.p12"))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Each connection to the proxy: its CONNECT head (up to the blank line) is answered, then bytes go both ways. */
    private void tunnel() {
        while (!tunnel.isClosed()) {
            try {
                Socket app = tunnel.accept();
                new Thread(() -> {
                    try (Socket a = app; Socket server = new Socket("127.0.0.1", http.getAddress().getPort())) {
                        InputStream in = a.getInputStream();
                        // The CONNECT head is read up to four line-end bytes in a row and then
                        // dropped. Each tunnel therefore reaches this server whatever host and
                        // port the app named, where a real proxy would connect to the host asked
                        // for.
                        for (int c, ends = 0; ends < 4 && (c = in.read()) >= 0; ) ends = c == '\r' || c == '\n' ? ends + 1 : 0;
                        a.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                        Thread back = new Thread(() -> pipe(server, a));
                        back.start();
                        pipe(a, server);
                        back.join();
                    } catch (IOException | InterruptedException ignored) {
                    }
                }).start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private static void pipe(Socket from, Socket to) {
        byte[] buf = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            for (int n; (n = in.read(buf)) > 0; ) to.getOutputStream().write(buf, 0, n);
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        LockSupport.parkNanos(latency * 1000000L);
        // leading slashes collapsed first: through the tunnel "//physiologicalCycle/..." would parse as a host
        URI uri = URI.create(ex.getRequestURI().toString().replaceFirst("^/+", "/"));
        String path = uri.getPath().replaceAll("/+", "/");
        Map<String, String> q = form(uri.getRawQuery());
        byte[] body = readAll(ex);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JSONObject in = type.contains("json") && body.length > 0 ? JSON.parseObject(new String(body, StandardCharsets.UTF_8)) : new JSONObject();
        if (!type.contains("json")) form(new String(body, StandardCharsets.UTF_8)).forEach(in::put);
        in.putAll(q);
        String token = ex.getRequestHeaders().getFirst("token");
        Object out;
        if (path.startsWith("/files/")) {
            Path f = DIR.resolve("files").resolve(path.substring(7));
            if (!Files.isRegularFile(f)) {
                send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
            send(ex, 200, Files.readAllBytes(f), "application/octet-stream");
            return;
        } else if (path.startsWith("/weather/getWeather2/")) {
            String[] at = path.split("/");
            out = tokens.containsKey(String.valueOf(token)) ? ok(nearest(Double.parseDouble(at[3]), Double.parseDouble(at[4])))
                    : fail("401", "Please log in again");
        } else {
            out = answer(path, in, token);
            keep();
        }
        send(ex, 200, JSON.toJSONString(out).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
    }

    private synchronized Object answer(String path, JSONObject in, String token) {
        String name = in.getString("username");
        JSONObject user = name == null ? null : users.get(name);
        switch (path) {
            case "/user/addUser":
                if (user != null) return fail("501", "The user name is already taken");
                user = new JSONObject();
                user.put("id", ++lastId);
                user.put("username", name);
                user.put("nickname", name);
                user.put("password", in.getString("password"));
                user.put("mail", in.getString("mail"));
                users.put(name, user);
                return ok(null);
            case "/user/login":
                if (user == null || !user.getString("password").equals(in.getString("password"))) {
                    return fail("502", "Wrong user name or password");
                }
                JSONObject res = ok(profile(user));
                String t = UUID.randomUUID().toString();
                tokens.put(t, name);
                res.put("token", t);
                return res;
            case "/user/logout":
                return tokens.remove(String.valueOf(token)) != null ? ok(null) : fail("401", "Please log in again");
            case "/user/sendResetPwdMail": {
                JSONObject owner = byMail(in.getString("mail"));
                if (owner == null) return fail("503", "No account uses this mail");
                String code = String.format("%06d", random.nextInt(1000000));
                mailedCodes.put(in.getString("mail"), code);
                System.out.println("(mail to " + in.getString("mail") + ": code " + code + ")");
                return ok(null);
            }
            case "/user/resetPassword": {
                JSONObject owner = byMail(name);
                if (owner == null || !String.valueOf(in.getString("code")).equals(mailedCodes.get(name))) {
                    return fail("504", "Wrong verification code");
                }
                mailedCodes.remove(name);
                owner.put("password", in.getString("password"));
                return ok(null);
            }
            case "/user/updateUser": {
                JSONObject owner = token == null || !tokens.containsKey(token) ? null : users.get(tokens.get(token));
                if (owner == null || !owner.getString("id").equals(in.getString("id"))) return fail("401", "Please log in again");
                for (String k : new String[]{"nickname", "birthday", "gender", "height", "weight", "targetSteps"}) {
                    if (in.containsKey(k)) owner.put(k, in.get(k));
                }
                return ok(profile(owner));
            }
            case "/system/getQuestionList":
                return ok(data.getJSONArray("questions"));
            case "/system/uploadFeedback":
                feedback.add(in);
                System.out.println("(feedback stored: " + in + ")");
                return ok(null);
            case "/system/bindingDevice":
                boundMacs.add(in.getString("mac"));
                System.out.println("(bound mac " + in.getString("mac") + ")");
                return ok(null);
            case "/system/updateApp":
                return ok(new JSONObject(map("status", compare(data.getString("appVersion"), in.getString("version")) > 0 ? "2" : "1")));
            case "/system/getVersion2":
                return ok(version(in.getString("deviceName"), in.getString("version")));
            case "/system/getDeviceImg": {
                JSONObject d = data.getJSONObject("devices").getJSONObject(String.valueOf(in.getString("deviceName")));
                return ok(d == null ? null : new JSONObject(map("imgNormal", d.getString("img"))));
            }
            case "/theme/getAllTheme":
                return data.getJSONArray("themes");
            case "/physiologicalCycle/getPhysiologicalCycle":
                return ok(pregnancyRates(in.getIntValue("cycle"), in.getIntValue("length")));
            default:
                return fail("404", "No such interface: " + path);
        }
    }

    /** Writes what it holds to its file, when that changed. */
    private synchronized void keep() throws IOException {
        if (store == null) return;
        String now = JSON.toJSONString(map("users", users, "tokens", tokens, "mailedCodes", mailedCodes,
                "feedback", feedback, "boundMacs", boundMacs, "lastId", lastId));
        if (now.equals(stored)) return;
        Files.createDirectories(store.toAbsolutePath().getParent());
        Files.write(store, now.getBytes(StandardCharsets.UTF_8));
        stored = now;
    }

    /** The weather of the place in vendor.json nearest to the coordinates asked for. */
    private JSONObject nearest(double lat, double lon) {
        return data.getJSONArray("places").toJavaList(JSONObject.class).stream().min(Comparator.comparingDouble(p ->
                Math.hypot(p.getDoubleValue("lat") - lat, (p.getDoubleValue("lon") - lon) * Math.cos(Math.toRadians(lat))))).orElse(null);
    }

    /** Firmware check: "1" up to date, "2" a newer firmware (ota zip), "3" newer resources first. */
    private JSONObject version(String device, String current) {
        JSONObject d = data.getJSONObject("devices").getJSONObject(String.valueOf(device));
        JSONObject v = new JSONObject();
        if (d == null || compare(d.getString("firmware"), current) <= 0) {
            v.put("status", "1");
        } else {
            v.put("status", d.containsKey("resourceFileUrl") ? "3" : "2");
            v.put("otaFileUrl", d.getString("otaFileUrl"));
            v.put("resourceFileUrl", d.getString("resourceFileUrl"));
        }
        return v;
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int r = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != r) return Integer.compare(p, r);
        }
        return 0;
    }

    /** Chance of pregnancy in percent by days left to the next period (num, as the app reads it): highest on ovulation, 14 days before. */
    private static JSONArray pregnancyRates(int cycle, int length) {
        JSONArray days = new JSONArray();
        for (int num = 1; num <= cycle; num++) {
            int off = Math.abs(num - 14);
            double rate = num > cycle - length ? 1 : off <= 1 ? 30 - 5 * off : num >= 10 && num <= 19 ? 15 : 2;
            days.add(new JSONObject(map("num", num, "rate", rate)));
        }
        return days;
    }

    private JSONObject byMail(String mail) {
        for (JSONObject u : users.values()) {
            if (mail != null && mail.equals(u.getString("mail"))) return u;
        }
        return null;
    }

    private static JSONObject profile(JSONObject user) {
        JSONObject p = new JSONObject(new HashMap<>(user));
        p.remove("password");
        return p;
    }

    private static JSONObject ok(Object data) {
        JSONObject o = new JSONObject(map("code", "200", "message", "success"));
        o.put("data", data);
        return o;
    }

    private static JSONObject fail(String code, String message) {
        return new JSONObject(map("code", code, "message", message));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, String> form(String s) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String p : s.split("&")) {
            String[] kv = p.split("=", 2);
            m.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return m;
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] b, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }
}
