// Stand-in for the app's backend, which cannot be had here: the PCC services (service/...), the open API
// (api/internal/preview1/...), central login (ws/...), the OpenID sign-in server and the version service,
// all served over HTTPS on one port from the in-memory data loaded from stubs/server/data.json.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Start with {@link #start(int)} (0 = any free port). Clients must trust {@link #getTrustStorePath()}
 * (password {@link #TRUST_STORE_PASSWORD}, type PKCS12), e.g. through {@link #trustInThisJvm()}.
 */
public final class StubServer {

    public static final String TRUST_STORE_PASSWORD = "stubpass";
    /** Names the certificate is valid for; the fixed ones can be mapped to 127.0.0.1 with jdk.net.hosts.file. */
    public static final List<String> HOST_NAMES = List.of("localhost", "mav.vendor.example", "primary-host.example",
            "secondary-host.example", "login.app.example", "qalogin01.app.example", "iure.app.example",
            "iureqa.app.example", "sso.app.example", "ssoqa.app.example");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();

    private static Path tlsDir;

    final JsonObject db;
    final Map<String, Session> sessions = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Headers> lastHeaders = new ConcurrentHashMap<>();
    private final HttpsServer server;
    private final ExecutorService pool;

    // ------------------------------------------------------------------ start / stop

    public static StubServer start(int port) {
        return start(port, findDataFile());
    }

    public static StubServer start(int port, Path dataFile) {
        try {
            return new StubServer(port, dataFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private StubServer(int port, Path dataFile) throws IOException {
        db = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        ZoneId zone = ZoneId.of(db.get("dataTimeZone").getAsString());
        shiftDates(db, null, ChronoUnit.DAYS.between(LocalDate.parse(db.get("asOf").getAsString()), LocalDate.now(zone)), zone);
        new AuthHandler(this);
        new PatientHandler(this);
        new OrderHandler(this);
        new ChartHandler(this);
        // Bound where "localhost" resolves, so that runs given other loopback addresses can share the port.
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.createContext("/", this::handle);
        pool = Executors.newFixedThreadPool(8);
        server.setExecutor(pool);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Base URL for the app's settings (login, central, open API and sign-in URLs alike); no trailing slash, as the
     * photo URLs are login URL + "/service/..." and the JDK server refuses paths that start with "//". */
    public String getBaseUrl() {
        return "https://localhost:" + getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** A copy of the server's current data, for tests that check what the server holds. */
    public synchronized JsonObject snapshot() {
        return db.deepCopy();
    }

    /** The headers (Host among them) of the last request to the given path (without its leading "/"), for tests. */
    public Headers lastHeaders(String path) {
        return lastHeaders.get(path);
    }

    /** Whether the server still holds the session of the given token, for tests. */
    public synchronized boolean hasSession(String token) {
        return sessions.containsKey(token);
    }

    public static String getTrustStorePath() {
        return tls().resolve("trust.p12").toString();
    }

    public static String getTrustStorePassword() {
        return TRUST_STORE_PASSWORD;
    }

    /** Makes this JVM trust the certificate; call it before the JVM's first TLS connection. */
    public static void trustInThisJvm() {
        System.setProperty("javax.net.ssl.trustStore", getTrustStorePath());
        System.setProperty("javax.net.ssl.trustStorePassword", TRUST_STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        StubServer s = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("Stand-in backend on " + s.getBaseUrl());
        System.out.println("Trust store: " + getTrustStorePath() + " (PKCS12, password " + TRUST_STORE_PASSWORD + ")");
        System.out.println("Host names in the certificate: " + String.join(" ", HOST_NAMES));
    }

    static Path findDataFile() {
        String p = System.getProperty("stubserver.data");
        if (p != null) return Paths.get(p);
        for (Path d = Paths.get("").toAbsolutePath(); d != null; d = d.getParent()) {
            Path f = d.resolve("stubs/server/data.json");
            if (Files.isRegularFile(f)) return f;
        }
        throw new IllegalStateException("stubs/server/data.json not found; set -Dstubserver.data");
    }

    // ------------------------------------------------------------------ TLS

    /** One self-signed certificate per JVM, made with keytool in a temp dir. */
    private static synchronized Path tls() {
        if (tlsDir != null) return tlsDir;
        try {
            Path dir = Files.createTempDirectory("stubserver-tls");
            String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
            StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
            for (String h : HOST_NAMES) san.append(",dns:").append(h);
            String ks = dir.resolve("server.p12").toString(), cer = dir.resolve("server.cer").toString();
            run(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "365",
                    "-dname", "CN=localhost", "-ext", san.toString(), "-keystore", ks, "-storetype", "PKCS12",
                    "-storepass", TRUST_STORE_PASSWORD, "-keypass", TRUST_STORE_PASSWORD);
            run(keytool, "-exportcert", "-alias", "stub", "-keystore", ks, "-storepass", TRUST_STORE_PASSWORD, "-file", cer);
            run(keytool, "-importcert", "-noprompt", "-alias", "stub", "-file", cer, "-keystore",
                    dir.resolve("trust.p12").toString(), "-storetype", "PKCS12", "-storepass", TRUST_STORE_PASSWORD);
            return tlsDir = dir;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void run(String... cmd) throws IOException {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    private static SSLContext sslContext() throws IOException {
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(tls().resolve("server.p12"))) {
                ks.load(in, TRUST_STORE_PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, TRUST_STORE_PASSWORD.toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    // ------------------------------------------------------------------ dates in the data

    private static final Pattern ISO = Pattern.compile("(\\d{4}-\\d{2}-\\d{2})(T\\d{2}:\\d{2}(?::\\d{2})?)?(.*)");
    private static final Pattern US_DATE = Pattern.compile("([A-Z][a-z]{2} \\d{2}, \\d{4})( \\d{1,2}:\\d{2}(?::\\d{2})?)?");
    private static final DateTimeFormatter US_DAY = DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.US);

    /** Moves every date in the data (strings, and epoch millis keeping their wall-clock time) by the given days; dates of birth stay. */
    private static void shiftDates(JsonElement e, String key, long days, ZoneId zone) {
        if (days == 0 || e == null || e.isJsonNull() || (key != null && key.startsWith("dateOfBirth"))) return;
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (v.isJsonPrimitive()) en.setValue(shiftValue(v.getAsJsonPrimitive(), en.getKey(), days, zone));
                else shiftDates(v, en.getKey(), days, zone);
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                if (a.get(i).isJsonPrimitive()) a.set(i, shiftValue(a.get(i).getAsJsonPrimitive(), key, days, zone));
                else shiftDates(a.get(i), key, days, zone);
            }
        }
    }

    private static JsonPrimitive shiftValue(JsonPrimitive p, String key, long days, ZoneId zone) {
        if (key != null && key.startsWith("dateOfBirth")) return p;
        if (p.isNumber()) {
            long v = p.getAsLong();
            return v > 1_000_000_000_000L && v < 10_000_000_000_000L
                    ? new JsonPrimitive(Instant.ofEpochMilli(v).atZone(zone).plusDays(days).toInstant().toEpochMilli()) : p;
        }
        if (!p.isString()) return p;
        String s = p.getAsString();
        Matcher m = ISO.matcher(s);
        if (m.matches()) return new JsonPrimitive(LocalDate.parse(m.group(1)).plusDays(days) + (m.group(2) == null ? "" : m.group(2)) + m.group(3));
        m = US_DATE.matcher(s);
        if (m.matches()) return new JsonPrimitive(LocalDate.parse(m.group(1), US_DAY).plusDays(days).format(US_DAY) + (m.group(2) == null ? "" : m.group(2)));
        return p;
    }

    // ------------------------------------------------------------------ routing

    interface Action {
        Object run(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Action action;

        Route(String method, String path, Action action) {
            this.method = method;
            this.action = action;
            StringBuilder re = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)}|\\*\\*/|[^{*]+").matcher(path);
            while (m.find()) {
                if (m.group(1) != null) {
                    names.add(m.group(1));
                    re.append("([^/]+)");
                } else if (m.group().equals("**/")) {
                    re.append("(?:.*/)?");
                } else {
                    re.append(Pattern.quote(m.group()));
                }
            }
            pattern = Pattern.compile(re.toString());
        }
    }

    /** Registers a route; "{name}" is one path segment, a leading "**&#47;" any prefix. First match wins. */
    void on(String method, String path, Action action) {
        routes.add(new Route(method, path, action));
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
        try {
            Req r = new Req(ex, path);
            lastHeaders.put(path, r.headers);
            if (Boolean.getBoolean("stubserver.log")) System.err.println("stubserver: " + r.method + " /" + path);
            reply = dispatch(r);
        } catch (Fail f) {
            reply = Reply.json(f.http, errorBody(path, f.code, f.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, errorBody(path, 101, "Stand-in server error: " + e));
        }
        Headers h = ex.getResponseHeaders();
        reply.headers.forEach(h::set);
        if (reply.type != null) h.set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private synchronized Reply dispatch(Req r) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(r.method)) continue;
            for (int i = 0; i < route.names.size(); i++) r.params.put(route.names.get(i), m.group(i + 1));
            checkSession(r);
            Object out = route.action.run(r);
            return out instanceof Reply ? (Reply) out : Reply.json(200, (JsonElement) out);
        }
        throw pathKnown ? new Fail(405, 1, "Method " + r.method + " not allowed") : new Fail(404, 1, "No such endpoint: /" + r.path);
    }

    /** service/... and api/... need a live session (header PCC-SESSION-TOKEN); sign-in, central and version don't. */
    private void checkSession(Req r) {
        boolean open = r.path.equals("service/pract/login") || r.path.endsWith("/mobilesso/grants")
                || !(r.path.startsWith("service/") || r.path.startsWith("api/"));
        if (open) return;
        String token = r.header("PCC-SESSION-TOKEN") != null ? r.header("PCC-SESSION-TOKEN") : r.header("X-PCC-SESSION-TOKEN");
        Session s = token == null ? null : sessions.get(token);
        long timeout = db.get("portalTimeout").getAsLong() * 1000;
        if (s != null && System.currentTimeMillis() - s.lastSeen > timeout) {
            sessions.remove(token);
            s = null;
        }
        if (s == null) throw new Fail(401, 5, "Your session has expired. Please log in again.");
        boolean passwordPaths = r.path.equals("service/password/change") || r.path.equals("service/pract/logout");
        if (s.passwordExpired && !passwordPaths) throw new Fail(401, 5, "The password has expired and must be changed.");
        s.lastSeen = System.currentTimeMillis();
        r.session = s;
        r.token = token;
        for (JsonElement u : db.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("userId").getAsInt() == s.userId) r.user = u.getAsJsonObject();
        }
    }

    /** Error bodies in the shape each kind of caller parses: open API, bare PccStatus, or PCC envelope. */
    private static JsonObject errorBody(String path, int code, String message) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("message", message);
        status.addProperty("messageDetails", message);
        if (path.equals("service/password/change") || path.equals("service/pract/logout")) return status;
        JsonObject body = new JsonObject();
        body.add("status", status);
        if (path.startsWith("api/")) {
            JsonObject err = new JsonObject();
            err.addProperty("title", message);
            err.addProperty("detail", message);
            JsonArray errors = new JsonArray();
            errors.add(err);
            body.add("errors", errors);
            body.addProperty("success", false);
            body.addProperty("message", message);
        }
        return body;
    }

    // ------------------------------------------------------------------ request, reply, failure, session

    static final class Session {
        final int userId;
        boolean passwordExpired;
        long lastSeen = System.currentTimeMillis();

        Session(int userId, boolean passwordExpired) {
            this.userId = userId;
            this.passwordExpired = passwordExpired;
        }
    }

    @SuppressWarnings("serial")
    static final class Fail extends RuntimeException {
        final int http;
        final int code;

        Fail(int http, int code, String message) {
            super(message);
            this.http = http;
            this.code = code;
        }
    }

    static final class Req {
        final String method;
        final String path;
        final String host;
        final Map<String, String> params = new HashMap<>();
        final Map<String, List<String>> query;
        final Headers headers;
        final byte[] body;
        Session session;
        String token;
        JsonObject user;
        private JsonObject json;

        Req(HttpExchange ex, String path) throws IOException {
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            this.path = path;
            headers = ex.getRequestHeaders();
            host = headers.getFirst("Host") != null ? headers.getFirst("Host") : "localhost";
            query = parseForm(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                in.transferTo(buf);
                body = buf.toByteArray();
            }
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> qs(String name) {
            return query.getOrDefault(name, List.of());
        }

        Integer qi(String name) {
            String v = q(name);
            try {
                return v == null || v.isEmpty() ? null : Integer.valueOf(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail(400, 1, "Parameter " + name + " must be a number");
            }
        }

        /** Boolean query value; null when absent. "1" counts as true. */
        Boolean qb(String name) {
            String v = q(name);
            return v == null ? null : ("true".equalsIgnoreCase(v) || "1".equals(v));
        }

        String p(String name) {
            return params.get(name);
        }

        int pi(String name) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (NumberFormatException e) {
                throw new Fail(404, 1, "No " + name + " " + params.get(name));
            }
        }

        JsonObject json() {
            if (json == null) {
                String s = new String(body, StandardCharsets.UTF_8).trim();
                try {
                    json = s.isEmpty() ? new JsonObject() : JsonParser.parseString(s).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new Fail(400, 1, "The request body is not a JSON object");
                }
            }
            return json;
        }

        Map<String, List<String>> form() {
            return parseForm(new String(body, StandardCharsets.UTF_8));
        }

        int userId() {
            return user.get("userId").getAsInt();
        }
    }

    static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            m.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return m;
    }

    static final class Reply {
        final int code;
        final byte[] body;
        final String type;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int code, byte[] body, String type) {
            this.code = code;
            this.body = body;
            this.type = type;
        }

        static Reply json(int code, JsonElement e) {
            return new Reply(code, GSON.toJson(e).getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
        }

        static Reply bytes(String type, byte[] body) {
            return new Reply(200, body, type);
        }

        static Reply redirect(String location) {
            Reply r = new Reply(302, new byte[0], null);
            r.headers.put("Location", location);
            r.headers.put("Cache-Control", "no-store");
            return r;
        }
    }

    static String randomToken(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }
}
