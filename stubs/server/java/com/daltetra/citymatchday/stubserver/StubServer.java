// Stands in for the app's backend (service.example: content, member, game and purchase services), its image host
// (content.example), the crash-report host, a Brightcove catalog endpoint and PubNub (see PubNubHub), all on one
// local HTTP server answering from the JSON files of one data folder (stubs/server/data/<folder>/).
package com.daltetra.citymatchday.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    static final String AQUEDUCT_KEY = "aqueduct-local-key", GAME_KEY = "game-local-key";
    private static final Pattern DATE = Pattern.compile("\\$\\{(today|now)([+-]\\d+)([dhm])(?: (\\d{1,2}):(\\d{2}))?(Z?)}");
    private static final JsonObject BAD_SIGNATURE = Members.ko("HMAC-001", "Invalid signature");
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final HttpServer http;
    private HttpsServer https;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private volatile Path dataDir;
    private final PubNubHub pubnub = new PubNubHub();
    private volatile Members members;
    private final Map<String, Map<Long, String[]>> answers = new HashMap<>(); // member -> game -> {answer, answer2}
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<String> crashReports = Collections.synchronizedList(new ArrayList<>());
    private volatile String purchased;

    private StubServer(int port, Path dataDir) throws IOException {
        use(dataDir);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Serves this data folder from now on, with its members and their earlier answers; what was recorded before is dropped. */
    public synchronized void use(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        answers.clear();
        requests.clear();
        purchased = null;
        JsonElement seed = read("members.json");
        members = new Members(seed == null ? null : seed.getAsJsonArray());
        for (JsonObject m : members.byNumber.values()) // earlier answers of a member: {"game_id": [answer, answer2]}
            if (m.has("answers")) for (Map.Entry<String, JsonElement> a : m.getAsJsonObject("answers").entrySet())
                answers.computeIfAbsent(Members.s(m, "member_no"), k -> new LinkedHashMap<>()).put(Long.parseLong(a.getKey()),
                        new String[]{a.getValue().getAsJsonArray().get(0).getAsString(), a.getValue().getAsJsonArray().get(1).getAsString()});
    }

    public static StubServer start(int port, Path dataDir) throws IOException {
        return new StubServer(port, dataDir);
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stubserver.port", "80"));
        Path data = Paths.get(args.length > 1 ? args[1] : System.getProperty("stubserver.data", "stubs/server/data/matchday"));
        StubServer s = start(port, data);
        System.out.println("Stub server on 127.0.0.1:" + s.port() + " serving " + data.toAbsolutePath());
        String httpsPort = System.getProperty("stubserver.httpsPort");
        if (httpsPort != null) System.out.println("HTTPS on " + httpsPort + ", trust store " + s.startHttps(Integer.parseInt(httpsPort)));
    }

    /** Also serves HTTPS (for https://api.crashreports.example) on this port with a self-signed key made by the
     * JDK's keytool; returns the PKCS12 key store (password "changeit") that clients must trust. */
    public Path startHttps(int port) throws Exception {
        Path ks = Files.createTempDirectory("stub-tls").resolve("stub.p12");
        Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
                "-keystore", ks.toString(), "-storetype", "PKCS12", "-storepass", "changeit", "-alias", "stub", "-keyalg", "RSA",
                "-dname", "CN=api.crashreports.example", "-ext", "SAN=dns:api.crashreports.example,dns:localhost", "-validity", "3650")
                .inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(ks)) {
            store.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::handle);
        https.setExecutor(pool);
        https.start();
        return ks;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        pubnub.close();
        http.stop(0);
        if (https != null) https.stop(0);
        pool.shutdownNow();
    }

    /** Pushes a message into a PubNub channel, as the live services would. */
    public void publish(String channel, String json) {
        pubnub.publish(channel, json);
    }

    /** Sets the purchased-products answer (a JSON object with products/subscriptions); null = unpaid (none). */
    public void setPurchased(String json) {
        purchased = json == null ? null : JsonParser.parseString(json).getAsJsonObject().toString();
    }

    /** "METHOD path?query" of every request received, in order. */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The decoded "e" parameter of every crash report received. */
    public List<String> crashReports() {
        return new ArrayList<>(crashReports);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), query = ex.getRequestURI().getRawQuery();
            requests.add(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            List<String[]> form = parseForm(body.isEmpty() ? query : body);
            Object answer = route(ex, path, form);
            if (answer instanceof byte[]) send(ex, 200, "image/png", (byte[]) answer);
            else if (answer == null) send(ex, 404, "text/plain", "not found".getBytes());
            else send(ex, answer == BAD_SIGNATURE ? 403 : 200, "application/json; charset=utf-8",
                    expand(answer.toString()).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private Object route(HttpExchange ex, String path, List<String[]> form) throws Exception {
        Map<String, String> f = new HashMap<>();
        for (String[] p : form) f.put(p[0], p[1]);
        String[] seg = ex.getRequestURI().getRawPath().split("/");
        // PubNub client
        if (path.startsWith("/time/")) return pubnub.time();
        if (path.startsWith("/v2/subscribe/"))
            return pubnub.subscribe(dec(seg[3]), Arrays.asList(dec(seg[4]).split(",")), f.get("tt"));
        // The publish and subscribe keys in a publish path are ignored in this stub, whereas
        // PubNub answers a publish with unknown keys with an error.
        if (path.startsWith("/publish/"))
            return "[1,\"Sent\",\"" + pubnub.publish(dec(seg[5]), dec(String.join("/", Arrays.copyOfRange(seg, 7, seg.length)))) + "\"]";
        if (path.startsWith("/v2/presence/")) return "{\"status\":200,\"message\":\"OK\",\"service\":\"Presence\"}";
        // crash reports, Brightcove catalog, images
        if (path.startsWith("/apps/exceptions")) {
            crashReports.add(f.get("e"));
            return "{\"result\":\"OK\"}";
        }
        if (path.startsWith("/brightcove/videos/")) {
            JsonElement v = obj(read("brightcove.json")).get(dec(seg[3]));
            if (v == null) return null;
            JsonObject o = v.getAsJsonObject().deepCopy();
            o.addProperty("id", dec(seg[3]));
            return o;
        }
        if (path.matches(".*\\.(png|jpe?g|gif)$")) return image(path);
        // content services
        if (path.startsWith("/v2/ws/MatchDay/")) return obj(read("fixtures.json")).get(path.endsWith("lastfixture") ? "last" : "next");
        if (path.equals("/v2/ws/Content/GetVideo")) {
            for (JsonElement v : read("videos.json").getAsJsonArray())
                if (String.valueOf(f.get("id")).equals(Members.s(v.getAsJsonObject(), "Id"))) return v;
            return null;
        }
        if (path.startsWith("/v2/ws/Streaming")) return read("streaming.json");
        if (path.startsWith("/v2/ws/Social")) return read("social.json");
        String[][] files = {{"Match", "match"}, {"LineUp", "lineup"}, {"OtherResults", "otherresults"}, {"Highlights", "highlights"},
                {"MatchStats", "matchstats"}, {"PlayerStats", "playerstats"}, {"ShotStats", "shotstats"},
                {"Commentary", "commentary"}, {"Photos", "photos"}, {"Content", "content"}};
        for (String[] fl : files) if (path.startsWith("/v2/ws/" + fl[0] + "/")) return read(fl[1] + ".json");
        // signed services
        boolean aqueduct = path.startsWith("/aqueduct/");
        if (!aqueduct && !path.startsWith("/games/")) return null;
        if (!signed(form, aqueduct ? AQUEDUCT_KEY : GAME_KEY)) return BAD_SIGNATURE;
        f.put("ts", ISO.format(LocalDateTime.now()) + "Z");
        switch (path) {
            case "/aqueduct/ads": return read("ads.json");
            case "/aqueduct/products/next": return read("products.json");
            case "/aqueduct/products/purchased":
                return purchased != null ? purchased : "{\"result\":\"OK\",\"products\":[],\"subscriptions\":[]}";
            case "/aqueduct/products/receipt": return Members.ko("PV-001", "Purchase not verified");
            case "/aqueduct/user/register": return members.register(f);
            case "/aqueduct/device/activate": return members.login(f);
            case "/aqueduct/user/details": return members.details(f);
            case "/aqueduct/device/deactivate": return members.logout(f);
            case "/games/list": case "/games/results": return games(null);
            case "/games/players": return withOk("players", games().get("players"));
            case "/games/answer": return answer(f);
            case "/games/useranswers": return games(f.get("member_no"));
            case "/games/scores": return withOk("scores", ranking());
            case "/games/userscore": return userScore(f.get("member_no"));
            case "/games/nickname": {
                List<String> taken = new ArrayList<>();
                for (JsonElement e : games().getAsJsonArray("scores")) taken.add(Members.s(e.getAsJsonObject(), "nick_name"));
                return members.nickname(f, taken);
            }
            default: return null;
        }
    }

    // ---- games ----

    private JsonObject games() throws IOException {
        return obj(read("games.json"));
    }

    /** Games of the data with the crowd's hits counted in; for a member, that member's answers instead. */
    private synchronized JsonObject games(String member) throws IOException {
        JsonArray out = new JsonArray();
        for (JsonElement e : games().getAsJsonArray("games")) {
            JsonObject g = e.getAsJsonObject();
            long id = g.get("game_id").getAsLong();
            for (String[] key : new String[][]{{"possible_answers", "0"}, {"possible_answers2", "1"}}) {
                if (!g.has(key[0]) || !g.get(key[0]).isJsonArray()) continue;
                JsonArray pa = g.getAsJsonArray(key[0]);
                for (Map<Long, String[]> byGame : answers.values()) {
                    String[] a = byGame.get(id);
                    if (a != null) hit(pa, a[Integer.parseInt(key[1])]);
                }
            }
            if (member == null) out.add(g);
            else {
                String[] a = answers.getOrDefault(member, Collections.emptyMap()).get(id);
                if (a == null) continue;
                JsonObject u = new JsonObject();
                u.addProperty("game_id", id);
                u.addProperty("answer", a[0]);
                u.addProperty("answer2", a[1]);
                u.add("possible_answers", g.get("possible_answers"));
                u.add("possible_answers2", g.get("possible_answers2"));
                out.add(u);
            }
        }
        return withOk("games", out);
    }

    private static void hit(JsonArray possible, String answer) {
        if (answer == null) return;
        outer:
        for (String part : answer.split(";")) {
            if (part.isEmpty() || part.equals("null")) continue;
            for (JsonElement p : possible) {
                JsonObject o = p.getAsJsonObject();
                if (part.equals(Members.s(o, "answer"))) {
                    o.addProperty("hits", o.get("hits").getAsLong() + 1);
                    continue outer;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("answer", part);
            o.addProperty("hits", 1);
            possible.add(o);
        }
    }

    private synchronized Object answer(Map<String, String> f) throws IOException {
        String member = f.get("member_no");
        if (!members.byNumber.containsKey(member)) return Members.ko("GA-001", "Unknown member");
        long id = Long.parseLong(f.get("game_id"));
        answers.computeIfAbsent(member, k -> new LinkedHashMap<>()).put(id,
                new String[]{f.get("answer") == null ? "" : f.get("answer"), f.get("answer2") == null ? "" : f.get("answer2")});
        for (JsonElement g : games(member).getAsJsonArray("games"))
            if (g.getAsJsonObject().get("game_id").getAsLong() == id) return g;
        return Members.ko("GA-002", "Unknown game");
    }

    /** Leaderboard: the data's scores plus members with points, best first; equal points share a position. */
    private JsonArray ranking() throws IOException {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : games().getAsJsonArray("scores")) rows.add(e.getAsJsonObject().deepCopy());
        synchronized (members) {
            for (JsonObject m : members.byNumber.values())
                if (m.has("points")) {
                    JsonObject r = new JsonObject();
                    r.addProperty("nick_name", Members.s(m, "nick_name"));
                    r.addProperty("points", m.get("points").getAsLong());
                    r.addProperty("member_no", Members.s(m, "member_no"));
                    rows.add(r);
                }
        }
        rows.sort((a, b) -> Long.compare(b.get("points").getAsLong(), a.get("points").getAsLong()));
        JsonArray out = new JsonArray();
        long pos = 0, last = Long.MIN_VALUE;
        for (int i = 0; i < rows.size(); i++) {
            JsonObject r = rows.get(i);
            long p = r.get("points").getAsLong();
            if (p != last) pos = i + 1;
            last = p;
            r.addProperty("position", String.valueOf(pos));
            r.addProperty("points", String.valueOf(p));
            out.add(r);
        }
        return out;
    }

    private JsonObject userScore(String member) throws IOException {
        JsonObject m = members.byNumber.get(member), r = new JsonObject();
        if (m == null) return Members.ko("US-001", "Unknown member");
        r.addProperty("result", "OK");
        r.addProperty("nick_name", Members.s(m, "nick_name"));
        r.add("points", null);
        r.add("position", null);
        for (JsonElement e : ranking())
            if (member.equals(Members.s(e.getAsJsonObject(), "member_no"))) {
                r.add("points", e.getAsJsonObject().get("points"));
                r.add("position", e.getAsJsonObject().get("position"));
            }
        return r;
    }

    // ---- helpers ----

    /** The data folder's file; a missing file is taken from the folder named in the folder's "base" file, if any. */
    private JsonElement read(String name) throws IOException {
        Path dir = dataDir;
        for (int depth = 0; depth < 5; depth++) {
            if (Files.exists(dir.resolve(name))) return JsonParser.parseString(Files.readString(dir.resolve(name)));
            if (!Files.exists(dir.resolve("base"))) break;
            dir = dir.resolveSibling(Files.readString(dir.resolve("base")).trim());
        }
        return null;
    }

    private static JsonObject obj(JsonElement e) {
        return e == null ? new JsonObject() : e.getAsJsonObject();
    }

    private static JsonObject withOk(String key, JsonElement value) {
        JsonObject r = new JsonObject();
        r.addProperty("result", "OK");
        r.add(key, value);
        return r;
    }

    /** Expands ${today+Nd HH:mm}, ${now-Nm} etc. (local time; trailing Z kept) into ISO dates. "today" is the
     * date of now minus 8 h, as the app's match day runs from 08:00 to 08:00 next day. */
    static String expand(String text) {
        Matcher m = DATE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            long n = Long.parseLong(m.group(2));
            ChronoUnit unit = m.group(3).equals("d") ? ChronoUnit.DAYS : m.group(3).equals("h") ? ChronoUnit.HOURS : ChronoUnit.MINUTES;
            LocalDateTime t = m.group(1).equals("today")
                    ? LocalDateTime.now().minusHours(8).toLocalDate().atStartOfDay().plus(n, unit)
                    : LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).plus(n, unit);
            if (m.group(4) != null) t = t.withHour(Integer.parseInt(m.group(4))).withMinute(Integer.parseInt(m.group(5)));
            m.appendReplacement(sb, ISO.format(t) + m.group(6));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static List<String[]> parseForm(String s) {
        List<String[]> out = new ArrayList<>();
        if (s == null || s.isEmpty()) return out;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            out.add(eq < 0 ? new String[]{URLDecoder.decode(pair, StandardCharsets.UTF_8), null}
                    : new String[]{URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8)});
        }
        return out;
    }

    /** HmacSHA256 over "n1=v1&...&hmac=" (raw values, form order, null as "null"), lower-case hex, sent last as "hmac". */
    static boolean signed(List<String[]> form, String key) throws Exception {
        if (form.isEmpty() || !form.get(form.size() - 1)[0].equals("hmac")) return false;
        StringBuilder text = new StringBuilder();
        for (String[] p : form.subList(0, form.size() - 1)) text.append(p[0]).append('=').append(p[1]).append('&');
        return hmac(text.append("hmac=").toString(), key).equals(form.get(form.size() - 1)[1]);
    }

    static String hmac(String text, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    private static String dec(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** A plain 64x64 PNG whose colour follows the path, for crests, photos and other pictures. */
    private static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(path.hashCode() & 0xffffff);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, (x / 16 + y / 16) % 2 == 0 ? c.getRGB() : c.darker().getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
