/*
 * Stand-in for the app's own backend: the /companion/... JSON API that the app reaches through
 * Retrofit (data/api/*.java, data/remote/RetrofitRemoteDataSource.java). Written from the app's
 * calls, its entities (data/entity) and mappers (data/entity/mapper), not from the real server.
 * One HTTP server on 127.0.0.1 answers every call from state kept in memory (accounts, tokens,
 * clocks, alarms, services, profile, conversation); nothing is canned. OutsideApis.java puts the
 * clock's Wi-Fi endpoint and the Spotify and Deezer web APIs on the same server.
 *
 * Rules the backend applies (the HTTP status is 200 unless said):
 * - Every reply is JSON with "success", and "error" when success is false.
 * - register: 400 {success:false,error,validation:{field:{msg}}} for a missing/bad field or a
 *   taken email; else an account and companionToken {value}. login: email + pw (the MD5 hex that
 *   register got) give companionToken {value}; else success false. password reset: records a mail
 *   for a known email, else success false.
 * - Every other /companion/ path needs the header Companion-Token with a token from login or
 *   register, else 401 {success:false,error}; translation is open too (the app asks at start-up).
 * - translation?language=xx: {language:[{key,value}]} from the table of that language ("fr-FR"
 *   falls back to "fr"); a language without a table gives success false. A service's "text" is a
 *   key of these tables (service_spotify, ...).
 * - alarms: a "webradio" parameter is answered with the metadata of the user's station of that
 *   kind (source "music radio" or "news radio"), as the radio screen set it on the service.
 * - post/user/profile/avatar: multipart, a non-empty image/* part "avatar", kept on the account
 *   and answered by get/user/profile/avatar (404 until one was sent).
 * - post/services/code {id, code}: a non-empty code for an OAuth service of the account (spotify,
 *   deezer, nest, google_calendar, fitbit) connects it and answers json {access_token,
 *   expires_in, refresh_token, scope}; Spotify's tokens then have the account's spotifyProduct
 *   for OutsideApis' Spotify, Deezer's access token the account's deezerStatus for its Deezer:
 *   "free" and 0 (unpaid) unless a test sets them.
 * - post/nest/location {id, location}: the room is kept for that Nest device on the account, and
 *   get/service/nest answers the device in it.
 * - RadioDirectory.java puts the outside radio directory on the same server.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Runs an in-process HTTP server on an ephemeral loopback port, whose daemon threads come from a
 * cached pool. Each request is read whole and then dispatched while holding the instance's lock,
 * which is the same lock that account and addConversation take, so handlers never run at once.
 * Dispatch first looks for an exact "METHOD path" route, where a later on() call for the same pair
 * replaces the earlier one. It then tries the prefix routes in the order they were added, and
 * otherwise answers 405 if the path is known under another method, or 404. For routes marked auth,
 * dispatch maps the Companion-Token header through tokens to an account before the handler runs. A
 * Fail thrown by a handler becomes its JSON refusal, and any other Throwable becomes a 500; either
 * way, "METHOD uri code" is appended to requests. The constructor seeds the home, examples and
 * translations, registers the backend routes, and then passes the instance to OutsideApis.register
 * and radio.register.
 */
public final class BackendStandIn {

    // ------------------------------------------------------------------ state model (plain)

    public static final class Account {
        public String id, email, pw, firstname, lastname, registered;
        public String language, timezone, app, brand, model, os;      // from register/login/user info
        public boolean morning, lightSimulator;
        public final List<Alarm> alarms = new ArrayList<>();
        public final Map<String, Service> services = new LinkedHashMap<>();   // id -> service
        public final JsonObject profile = new JsonObject();                  // read form of the profile
        public final Map<String, String> nestRooms = new LinkedHashMap<>();   // Nest device id -> room chosen
        public String spotifyProduct = "free";                              // what a Spotify sign-in gets
        public int deezerStatus;                                            // a Deezer sign-in's: 0 free, 1 or 2 paid
        public byte[] avatar;                                               // the uploaded picture
        public String avatarType;
    }

    public static final class Device {
        public String id, owner, name, registered, wifi, firmware, software = "1.0", measurement,
                language, mac, token;
        public int clock, luminosity;
        public boolean online, updatable, biometry, biometrySkipped;
        public int voiceState;                                              // 2 = on, 0 = off
        public final List<Speech> conversation = new ArrayList<>();
    }

    public static final class Speech {
        public long date;                                                   // seconds
        public String asr, action, speech;
    }

    public static final class Alarm {
        public String id, title;
        public long timestamp;                                              // seconds
        public boolean enabled, recurring;
        public int[] days = new int[0];                                     // 0 = Sunday .. 6
        public JsonArray parameter = new JsonArray();
    }

    public static final class Service {
        public String id, service, type, groupTitle, text;
        public boolean configable, connected, isDefault, paired;           // paired: bridge/bulbs found by a scan
        public String accessToken, refreshToken, expiresIn, tokenType, uri;
        public JsonObject metadata;                                         // radio station
        public final List<String> selected = new ArrayList<>();             // Hue light ids / bulb macs
        public final Map<String, List<String>> nestSelected = new LinkedHashMap<>();
    }

    public static final class Light {
        public String id, lightID, model, type, name, version, room, group_id;
    }

    public static final class Room {
        public String id, model, type;
        public List<String> lights = new ArrayList<>();
    }

    public static final class Bulb {
        public String mac, name;
    }

    public static final class NestDevice {
        public String name, name_long, where_name;
    }

    /** The user's home as the backend sees it: what a Hue scan, a bulb scan or Nest can find. */
    public static final class Home {
        public final List<Light> lights = new ArrayList<>();
        public final List<Room> rooms = new ArrayList<>();
        public final List<Bulb> bulbs = new ArrayList<>();
        /** category (thermostats, cameras, smoke_co_alarms) -> id -> device */
        public final Map<String, Map<String, NestDevice>> nest = new LinkedHashMap<>();
    }

    public static final class Example {
        public String title, image;
        public List<String> content = new ArrayList<>();
    }

    public static final class WifiCredentials {
        public String deviceId, ssid, password, timezone;
        public long timestamp;
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();     // lower-case email -> account
    public final Map<String, String> tokens = new LinkedHashMap<>();        // companion token -> email key
    public final Map<String, Device> devices = new LinkedHashMap<>();       // id -> clock
    public final Map<String, String> deviceTokens = new LinkedHashMap<>();  // device token -> clock id
    public final List<WifiCredentials> wifi = new ArrayList<>();            // what the clocks received
    public final List<String> resetMails = new ArrayList<>();               // emails a reset mail went to
    public final Map<String, String> spotifyProducts = new LinkedHashMap<>();   // access token -> product
    public final Map<String, String> spotifyRefreshTokens = new LinkedHashMap<>(); // refresh -> product
    public final Map<String, Integer> deezerStatus = new LinkedHashMap<>(); // access token -> status
    public final Home home = new Home();
    public final Map<String, Map<String, String>> translations = new LinkedHashMap<>(); // language -> key -> text
    public final RadioDirectory radio = new RadioDirectory();
    public final List<Example> examples = new ArrayList<>();
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>()); // "GET /path 200"

    public Account account(String email) {
        synchronized (this) { return accounts.get(key(email)); }
    }

    /** Adds one exchange to a clock's conversation (what the clock heard and answered). */
    public void addConversation(String deviceId, String asr, String action, String speech) {
        synchronized (this) {
            Device d = devices.get(deviceId);
            if (d == null) throw new IllegalArgumentException("no clock " + deviceId);
            d.conversation.add(speech(asr, action, speech));
        }
    }

    /** Issues a Spotify refresh token and access token as Spotify's token service would. */
    public String[] issueSpotifyTokens(String product) {
        synchronized (this) {
            String refresh = "sp-rt-" + uid();
            spotifyRefreshTokens.put(refresh, product);
            String access = "sp-at-" + uid();
            spotifyProducts.put(access, product);
            return new String[]{access, refresh};
        }
    }

    // ------------------------------------------------------------------ server

    private HttpServer server;
    private ExecutorService pool;
    private int seq;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final List<Route> prefixRoutes = new ArrayList<>();
    final Map<String, int[]> images = new LinkedHashMap<>();                // path -> rgb

    public static BackendStandIn start() {
        BackendStandIn s = new BackendStandIn();
        try {
            s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.pool);
        s.server.createContext("/", s::serve);
        s.server.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    private BackendStandIn() {
        seedHome();
        seedExamples();
        seedTranslations();
        backendRoutes();
        OutsideApis.register(this);
        radio.register(this);
    }

    // ------------------------------------------------------------------ plumbing

    interface Handler {
        Object handle(Req r) throws Exception;      // a JsonObject (sent with 200) or a Reply
    }

    static final class Route {
        final String method, path;
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.path = path;
            this.auth = auth;
            this.handler = handler;
        }
    }

    static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Reply json(int code, JsonElement json) {
            return new Reply(code, "application/json; charset=utf-8",
                    json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A refusal: success false with the message, and the HTTP code (and extra fields) given. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final JsonObject extra;

        Fail(int code, String message, JsonObject extra) {
            super(message);
            this.code = code;
            this.extra = extra;
        }

        Reply reply() {
            JsonObject o = new JsonObject();
            o.addProperty("success", false);
            o.addProperty("error", getMessage());
            if (extra != null) for (Map.Entry<String, JsonElement> e : extra.entrySet()) o.add(e.getKey(), e.getValue());
            return Reply.json(code, o);
        }
    }

    static Fail fail(String message) {
        return new Fail(200, message, null);
    }

    final class Req {
        final HttpExchange ex;
        final String method, path, rawPath, body;
        final byte[] raw;
        final Map<String, String> query;
        Account acc;
        private JsonObject json;

        Req(HttpExchange ex, byte[] raw) {
            this.ex = ex;
            this.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            this.rawPath = normalize(ex.getRequestURI().getRawPath());
            this.path = normalize(ex.getRequestURI().getPath());
            this.query = form(ex.getRequestURI().getRawQuery());
            this.raw = raw;
            this.body = new String(raw, StandardCharsets.UTF_8);
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body);
                    if (!e.isJsonObject()) throw new IllegalStateException();
                    json = e.getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new Fail(400, "The body is not a JSON object", null);
                }
            }
            return json;
        }
    }

    void on(String method, String path, boolean auth, Handler h) {
        routes.put(method + " " + path, new Route(method, path, auth, h));
    }

    void onPrefix(String method, String prefix, Handler h) {
        prefixRoutes.add(new Route(method, prefix, false, h));
    }

    private void serve(HttpExchange ex) {
        Reply reply;
        String line = ex.getRequestMethod() + " " + ex.getRequestURI();
        try {
            Req r = new Req(ex, readAll(ex.getRequestBody()));
            synchronized (this) {
                reply = dispatch(r);
            }
        } catch (Throwable t) {
            reply = new Fail(500, "Stand-in failure: " + t, null).reply();
        }
        requests.add(line + " " + reply.code);
        try {
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        } catch (IOException ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    private Reply dispatch(Req r) throws Exception {
        Route route = routes.get(r.method + " " + r.path);
        if (route == null) {
            for (Route p : prefixRoutes) {
                if (p.method.equals(r.method) && r.path.startsWith(p.path)) {
                    route = p;
                    break;
                }
            }
        }
        if (route == null) {
            for (Route other : routes.values()) {
                if (other.path.equals(r.path)) return new Fail(405, "Method " + r.method + " not allowed on " + r.path, null).reply();
            }
            return new Fail(404, "No such endpoint: " + r.path, null).reply();
        }
        try {
            if (route.auth) {
                String token = r.header("Companion-Token");
                String email = token == null ? null : tokens.get(token);
                if (email == null || !accounts.containsKey(email)) {
                    throw new Fail(401, token == null || token.isEmpty() ? "Missing Companion-Token"
                            : "Unknown or expired Companion-Token", null);
                }
                r.acc = accounts.get(email);
            }
            Object out = route.handler.handle(r);
            return out instanceof Reply ? (Reply) out : Reply.json(200, (JsonElement) out);
        } catch (Fail f) {
            return f.reply();
        }
    }

    // ------------------------------------------------------------------ backend endpoints

    private void backendRoutes() {
        on("POST", "/companion/post/user/register", false, this::register);
        on("POST", "/companion/post/user/login", false, this::login);
        on("GET", "/companion/get/user/password/reset", false, this::passwordReset);
        on("POST", "/companion/update/user/info", true, this::userInfo);

        on("GET", "/companion/get/user/devices", true, r -> ok("list", devicesOf(r.acc)));
        on("POST", "/companion/post/device/register", true, this::deviceRegister);
        on("POST", "/companion/update/device", true, r -> {
            applyDeviceFields(ownDevice(r.acc, str(r.json(), "id")), r.json());
            return ok();
        });
        on("POST", "/companion/delete/device", true, r -> {
            Device d = ownDevice(r.acc, str(r.json(), "id"));
            devices.remove(d.id);
            deviceTokens.values().remove(d.id);
            return ok();
        });
        on("POST", "/companion/post/device/biometry", true, r -> {
            Device d = ownDevice(r.acc, str(r.json(), "id"));
            d.biometry = true;
            d.biometrySkipped = false;
            d.voiceState = 2;
            return ok();
        });
        on("POST", "/companion/post/device/biometry/skip", true, r -> {
            Device d = ownDevice(r.acc, str(r.json(), "id"));
            d.biometrySkipped = true;
            return ok();
        });
        on("GET", "/companion/delete/device/biometry", true, r -> {
            Device d = ownDevice(r.acc, r.query.get("id"));
            d.biometry = false;
            d.voiceState = 0;
            return ok();
        });
        on("POST", "/companion/update/device/biometry/state", true, r -> {
            Device d = ownDevice(r.acc, str(r.json(), "id"));
            int state = intOf(r.json(), "state", -1);
            if (state != 0 && state != 2) throw fail("state must be 2 (on) or 0 (off)");
            d.voiceState = state;
            return ok();
        });

        on("GET", "/companion/get/user/alarms", true, this::alarms);
        on("GET", "/companion/get/alarm/next", true, this::nextAlarm);
        on("POST", "/companion/post/alarm", true, this::saveAlarm);
        on("POST", "/companion/update/alarm", true, this::saveAlarm);
        on("POST", "/companion/delete/alarm", true, r -> {
            r.acc.alarms.remove(ownAlarm(r.acc, str(r.json(), "id")));
            return ok();
        });
        on("POST", "/companion/post/morning", true, r -> {
            JsonElement on = r.json().get("on");
            if (on == null || !on.isJsonPrimitive()) throw fail("on is required");
            r.acc.morning = on.getAsBoolean();
            return ok("on", new JsonPrimitive(r.acc.morning));
        });

        on("GET", "/companion/get/user/services", true, this::services);
        on("POST", "/companion/update/service", true, this::updateService);
        on("POST", "/companion/delete/service", true, this::deleteService);
        on("POST", "/companion/post/services/token", true, this::serviceToken);
        on("POST", "/companion/post/services/code", true, this::serviceCode);
        on("GET", "/companion/get/service/philipshue/scan", true, r -> scan(r.acc, "philips_hue"));
        on("GET", "/companion/get/service/philipshue", true, this::hue);
        on("GET", "/companion/get/service/sleepcompanion/scan", true, r -> scan(r.acc, "sleep_companion"));
        on("GET", "/companion/get/service/sleepcompanion", true, this::sleepCompanion);
        on("GET", "/companion/get/service/nest", true, this::nest);
        on("POST", "/companion/post/nest/location", true, r -> {
            Service s = serviceNamed(r.acc, "nest");
            if (!s.connected) throw fail("Nest is not connected");
            String location = str(r.json(), "location");
            if (empty(location)) throw fail("location is required");
            r.acc.nestRooms.put(str(r.json(), "id"), location);
            return ok();
        });
        on("POST", "/companion/post/light/simulator", true, r -> {
            Boolean flag = null;
            for (Map.Entry<String, JsonElement> e : r.json().entrySet()) {
                JsonElement v = e.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isBoolean()) {
                    flag = v.getAsBoolean();
                    break;
                }
            }
            if (flag == null) throw fail("light_simulator is required");
            r.acc.lightSimulator = flag;
            return ok();
        });

        on("GET", "/companion/get/user/profile", true, r -> ok("data", r.acc.profile.deepCopy()));
        on("POST", "/companion/update/user/profile", true, this::updateProfile);
        on("POST", "/companion/post/user/profile/avatar", true, r -> {
            Part p = part(r, "avatar");
            if (p == null || p.data.length == 0) throw fail("avatar is required");
            if (p.type == null || !p.type.toLowerCase(Locale.ROOT).startsWith("image/")) throw fail("avatar must be an image");
            r.acc.avatar = p.data;
            r.acc.avatarType = p.type;
            return ok();
        });
        on("GET", "/companion/get/user/profile/avatar", true, r -> {
            if (r.acc.avatar == null) throw new Fail(404, "No avatar yet", null);
            return new Reply(200, r.acc.avatarType, r.acc.avatar.clone());
        });
        on("GET", "/companion/get/translation", false, r -> {
            String lang = r.query.get("language");
            if (empty(lang)) throw fail("language is required");
            lang = lang.trim().toLowerCase(Locale.ROOT);
            Map<String, String> table = translations.get(lang);
            if (table == null) table = translations.get(lang.split("[-_]")[0]);
            if (table == null) throw fail("No translation for language " + lang);
            JsonArray rows = new JsonArray();
            for (Map.Entry<String, String> e : table.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("key", e.getKey());
                row.addProperty("value", e.getValue());
                rows.add(row);
            }
            return ok("language", rows);
        });
        on("GET", "/companion/get/examples", true, r -> ok("examples", gson.toJsonTree(examples)));
        on("GET", "/companion/get/guide", true, this::guide);
        on("GET", "/companion/get/device/conversation", true, this::conversation);
        onPrefix("GET", "/static/", this::image);
    }

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern MD5 = Pattern.compile("^[0-9a-fA-F]{32}$");

    private Object register(Req r) {
        JsonObject b = r.json();
        String email = str(b, "email"), pw = str(b, "pw");
        JsonObject validation = new JsonObject();
        if (empty(str(b, "firstname"))) invalid(validation, "firstname", "First name is required");
        if (empty(str(b, "lastname"))) invalid(validation, "lastname", "Last name is required");
        if (empty(email)) invalid(validation, "email", "Email is required");
        else if (!EMAIL.matcher(email.trim()).matches()) invalid(validation, "email", "Email is not valid");
        else if (accounts.containsKey(key(email))) invalid(validation, "email", "An account already exists for this email");
        if (empty(pw)) invalid(validation, "pw", "Password is required");
        else if (!MD5.matcher(pw).matches()) invalid(validation, "pw", "Password must be sent as an MD5 hex digest");
        if (validation.size() > 0) {
            JsonObject extra = new JsonObject();
            extra.add("validation", validation);
            throw new Fail(400, "Validation failed", extra);
        }
        Account a = new Account();
        a.id = "U" + (++seq);
        a.email = email.trim();
        a.pw = pw;
        a.firstname = str(b, "firstname");
        a.lastname = str(b, "lastname");
        a.registered = iso(System.currentTimeMillis());
        a.language = str(b, "language");
        a.app = str(b, "app");
        a.brand = str(b, "brand");
        a.model = str(b, "model");
        a.os = str(b, "os");
        accounts.put(key(email), a);
        newCatalogue(a);
        JsonObject p = a.profile;
        p.addProperty("email", a.email);
        p.addProperty("user_firstname", a.firstname);
        p.addProperty("user_lastname", a.lastname);
        p.addProperty("registered", a.registered);
        p.addProperty("timezone", "");
        p.addProperty("gender", "");
        p.addProperty("birthday", "");
        p.addProperty("geo_home", "");
        p.addProperty("geo_work", "");
        p.addProperty("prepare_time", "");
        p.addProperty("transportation", 0);
        p.add("working_days", new JsonArray());
        return session(a);
    }

    private Object login(Req r) {
        JsonObject b = r.json();
        String email = str(b, "email"), pw = str(b, "pw");
        if (empty(email) || empty(pw)) throw fail("Email and password are required");
        Account a = accounts.get(key(email));
        if (a == null) throw fail("No account for this email");
        if (!a.pw.equalsIgnoreCase(pw)) throw fail("Wrong password");
        if (str(b, "language") != null) a.language = str(b, "language");
        if (str(b, "app") != null) a.app = str(b, "app");
        if (str(b, "brand") != null) a.brand = str(b, "brand");
        if (str(b, "model") != null) a.model = str(b, "model");
        if (str(b, "os") != null) a.os = str(b, "os");
        return session(a);
    }

    private JsonObject session(Account a) {
        String token = "ct-" + uid();
        tokens.put(token, key(a.email));
        JsonObject t = new JsonObject();
        t.addProperty("value", token);
        JsonObject account = new JsonObject();
        account.addProperty("id", a.id);
        account.addProperty("email", a.email);
        account.addProperty("registered", a.registered);
        JsonObject o = ok("companionToken", t);
        o.add("account", account);
        return o;
    }

    private Object passwordReset(Req r) {
        String email = r.query.get("email");
        if (empty(email)) throw fail("Email is required");
        if (!accounts.containsKey(key(email))) throw fail("No account for this email");
        resetMails.add(accounts.get(key(email)).email);
        return ok();
    }

    private Object userInfo(Req r) {
        JsonObject b = r.json();
        String tz = str(b, "timezone");
        if (!empty(tz)) {
            if (!TimeZone.getTimeZone(tz).getID().equals(tz)) throw fail("Unknown timezone " + tz);
            r.acc.timezone = tz;
            if (str(r.acc.profile, "timezone") == null || str(r.acc.profile, "timezone").isEmpty()) {
                r.acc.profile.addProperty("timezone", tz);
            }
        }
        if (!empty(str(b, "language"))) r.acc.language = str(b, "language");
        if (!empty(str(b, "app"))) r.acc.app = str(b, "app");
        return ok();
    }

    // --- clocks

    private JsonArray devicesOf(Account a) {
        JsonArray list = new JsonArray();
        for (Device d : devices.values()) if (d.owner.equals(key(a.email))) list.add(deviceJson(d));
        return list;
    }

    private JsonObject deviceJson(Device d) {
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("name", d.name);
        o.addProperty("registered", d.registered);
        o.addProperty("wifi", d.wifi);
        o.addProperty("online", d.online);
        o.addProperty("updatable", d.updatable);
        o.addProperty("firmware", d.firmware);
        o.addProperty("software", d.software);
        o.addProperty("measurement", d.measurement);
        o.addProperty("clock", d.clock);
        o.addProperty("luminosity", d.luminosity);
        o.addProperty("language", d.language);
        o.addProperty("biometry", d.biometry);
        o.addProperty("mac", d.mac);
        o.addProperty("voice_state", d.voiceState);
        return o;
    }

    private Object deviceRegister(Req r) {
        JsonObject b = r.json();
        String id = str(b, "id");
        Device d = empty(id) ? null : devices.get(id);
        if (d != null && !d.owner.equals(key(r.acc.email))) throw fail("This clock belongs to another account");
        if (d == null) {
            d = new Device();
            d.id = empty(id) ? "D" + (++seq) : id;
            d.owner = key(r.acc.email);
            d.registered = iso(System.currentTimeMillis());
            d.name = "Clock";
            devices.put(d.id, d);
            d.conversation.add(speech("Hello", "greeting", "Hello " + r.acc.firstname + ", I am ready."));
        }
        applyDeviceFields(d, b);
        if (d.token != null) deviceTokens.remove(d.token);
        d.token = "dt-" + uid();
        deviceTokens.put(d.token, d.id);
        JsonObject t = new JsonObject();
        t.addProperty("value", d.token);
        JsonObject o = ok("deviceToken", t);
        o.add("device", deviceJson(d));
        return o;
    }

    /** The fields the app may set; online, wifi, biometry and voice_state belong to the server. */
    private void applyDeviceFields(Device d, JsonObject b) {
        if (str(b, "name") != null) d.name = str(b, "name");
        if (str(b, "firmware") != null) d.firmware = str(b, "firmware");
        if (str(b, "mac") != null) d.mac = str(b, "mac");
        if (str(b, "language") != null) d.language = str(b, "language");
        if (str(b, "measurement") != null) d.measurement = str(b, "measurement");
        d.clock = intOf(b, "clock", d.clock);
        d.luminosity = intOf(b, "luminosity", d.luminosity);
    }

    private Device ownDevice(Account a, String id) {
        if (empty(id)) throw fail("Clock id is required");
        Device d = devices.get(id);
        if (d == null || !d.owner.equals(key(a.email))) throw fail("Unknown clock " + id);
        return d;
    }

    // --- alarms

    private Object alarms(Req r) {
        JsonArray list = new JsonArray();
        for (Alarm a : r.acc.alarms) list.add(alarmJson(r.acc, a, a.timestamp));
        JsonArray flags = new JsonArray();
        JsonArray tokenList = new JsonArray();
        for (Service s : r.acc.services.values()) {
            String flag = serviceFlag(s.service);
            if (s.connected && flag != null) flags.add(oneFlag(flag));
            if (s.connected && s.refreshToken != null) {
                JsonObject rt = new JsonObject();
                rt.addProperty("refresh_token", s.refreshToken);
                JsonObject m = new JsonObject();
                m.add(s.service, rt);
                tokenList.add(m);
            }
        }
        if (r.acc.lightSimulator) flags.add(oneFlag("light_simulator"));
        JsonObject o = ok("list", list);
        o.add("services", flags);
        o.add("token", tokenList);
        return o;
    }

    private Object nextAlarm(Req r) {
        long now = System.currentTimeMillis() / 1000;
        TimeZone tz = zone(r.acc);
        Alarm best = null;
        long bestAt = Long.MAX_VALUE;
        int count = 0;
        for (Alarm a : r.acc.alarms) {
            if (!a.enabled) continue;
            long at = nextRing(a, now, tz);
            if (at < 0) continue;
            count++;
            if (at < bestAt) {
                bestAt = at;
                best = a;
            }
        }
        JsonObject o = ok();
        if (best != null) o.add("alarm", alarmJson(r.acc, best, bestAt));
        JsonArray flags = new JsonArray();
        for (Service s : r.acc.services.values()) {
            String flag = serviceFlag(s.service);
            if (s.connected && flag != null && Arrays.asList("deezer", "spotify", "radio", "radio_news").contains(flag)) {
                flags.add(oneFlag(flag));
            }
        }
        o.add("services", flags);
        o.addProperty("count", count);
        o.addProperty("morning", r.acc.morning);
        return o;
    }

    /** Next ring time in seconds after now, or -1: recurring alarms ring at their time of day on their days. */
    static long nextRing(Alarm a, long now, TimeZone tz) {
        if (!a.recurring || a.days.length == 0) return a.timestamp > now ? a.timestamp : -1;
        Calendar at = Calendar.getInstance(tz);
        at.setTimeInMillis(a.timestamp * 1000L);
        int hour = at.get(Calendar.HOUR_OF_DAY), minute = at.get(Calendar.MINUTE);
        Calendar c = Calendar.getInstance(tz);
        c.setTimeInMillis(now * 1000L);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < 8; i++) {
            long t = c.getTimeInMillis() / 1000;
            int dow = c.get(Calendar.DAY_OF_WEEK) - 1;
            if (t > now) for (int d : a.days) if (d == dow) return t;
            c.add(Calendar.DATE, 1);
        }
        return -1;
    }

    /** Both POST /post/alarm and /update/alarm save: an empty id creates an alarm, a known id replaces it. */
    private Object saveAlarm(Req r) {
        JsonObject b = r.json();
        String id = str(b, "id");
        Alarm target = empty(id) ? null : ownAlarm(r.acc, id);
        Alarm a = new Alarm();
        JsonElement time = b.has("time") ? b.get("time") : b.get("timestamp");
        a.timestamp = parseTime(time, zone(r.acc));
        a.enabled = boolOf(b, "enabled", true);
        a.recurring = boolOf(b, "recurring", false);
        a.title = str(b, "title") == null ? "" : str(b, "title");
        a.days = parseDays(b.get("days"));
        JsonElement p = b.get("parameter");
        if (p != null && !p.isJsonNull()) {
            if (!p.isJsonArray()) throw fail("parameter must be a list");
            a.parameter = p.getAsJsonArray().deepCopy();
        }
        if (target == null) {
            a.id = "A" + (++seq);
            r.acc.alarms.add(a);
        } else {
            a.id = target.id;
            r.acc.alarms.set(r.acc.alarms.indexOf(target), a);
        }
        return ok("id", new JsonPrimitive(a.id));
    }

    private Alarm ownAlarm(Account acc, String id) {
        if (empty(id)) throw fail("Alarm id is required");
        for (Alarm a : acc.alarms) if (a.id.equals(id)) return a;
        throw fail("Unknown alarm " + id);
    }

    private JsonObject alarmJson(Account acc, Alarm a, long timestamp) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("timestamp", timestamp);
        o.addProperty("enabled", a.enabled);
        o.addProperty("recurring", a.recurring);
        o.addProperty("title", a.title);
        o.add("days", gson.toJsonTree(a.days));
        o.add("parameter", a.parameter.deepCopy());
        for (JsonElement p : o.getAsJsonArray("parameter")) {
            if (!"webradio".equals(str(p.getAsJsonObject(), "type"))) continue;
            Service radio = serviceNamed(acc, "news radio".equals(str(p.getAsJsonObject(), "source")) ? "radio news" : "radio");
            if (radio.metadata != null) p.getAsJsonObject().add("metadata", radio.metadata.deepCopy());
        }
        return o;
    }

    /** Seconds; a number (milliseconds are scaled down), or "HH:mm" for its next occurrence. */
    private static long parseTime(JsonElement e, TimeZone tz) {
        if (e == null || e.isJsonNull()) throw fail("time is required");
        String s = e.getAsString().trim();
        if (s.matches("\\d{1,2}:\\d{2}")) {
            String[] hm = s.split(":");
            Calendar c = Calendar.getInstance(tz);
            c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
            c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            if (c.getTimeInMillis() <= System.currentTimeMillis()) c.add(Calendar.DATE, 1);
            return c.getTimeInMillis() / 1000;
        }
        try {
            long t = Long.parseLong(s);
            if (t < 0) throw fail("time must not be negative");
            return t > 100000000000L ? t / 1000 : t;
        } catch (NumberFormatException ex) {
            throw fail("time must be seconds since 1970 or HH:mm");
        }
    }

    /** Days as a list or as the app's text "{1, 2}"; Monday = 1 .. Sunday = 7 or 0, kept as 0..6 (Sunday 0). */
    private static int[] parseDays(JsonElement e) {
        TreeSet<Integer> days = new TreeSet<>();
        for (int d : dayNumbers(e, "days")) days.add(d % 7);
        int[] out = new int[days.size()];
        int i = 0;
        for (int d : days) out[i++] = d;
        return out;
    }

    /** Week day numbers 0..7 from a JSON list or a text like "{1, 2}" / "[1,2]", sorted, no repeats. */
    private static TreeSet<Integer> dayNumbers(JsonElement e, String field) {
        List<String> parts = new ArrayList<>();
        if (e != null && !e.isJsonNull()) {
            if (e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) parts.add(x.getAsString());
            } else {
                String s = e.getAsString().replaceAll("[\\[\\]{}\\s]", "");
                if (!s.isEmpty()) parts.addAll(Arrays.asList(s.split(",")));
            }
        }
        TreeSet<Integer> days = new TreeSet<>();
        for (String p : parts) {
            int d;
            try {
                d = Integer.parseInt(p.trim());
            } catch (NumberFormatException ex) {
                throw fail(field + " must be week day numbers like {1,2}");
            }
            if (d < 0 || d > 7) throw fail(field + " must be between 0 and 7");
            days.add(d);
        }
        return days;
    }

    // --- services

    private void newCatalogue(Account a) {
        String[][] rows = {
                // id, service, group type, group title, text (a translation key), configable
                {"srv-1", "spotify", "music", "Music", "service_spotify", "false"},
                {"srv-2", "deezer", "music", "Music", "service_deezer", "false"},
                {"srv-3", "radio", "music", "Music", "service_radio", "true"},
                {"srv-4", "radio news", "music", "Music", "service_radio_news", "true"},
                {"srv-5", "philips_hue", "home", "Smart home", "service_philips_hue", "true"},
                {"srv-6", "nest", "home", "Smart home", "service_nest", "true"},
                {"srv-7", "sleep_companion", "home", "Smart home", "service_sleep_companion", "true"},
                {"srv-8", "google_calendar", "calendar", "Calendar", "service_google_calendar", "false"},
                {"srv-9", "fitbit", "health", "Health", "service_fitbit", "false"},
        };
        for (String[] row : rows) {
            Service s = new Service();
            s.id = row[0];
            s.service = row[1];
            s.type = row[2];
            s.groupTitle = row[3];
            s.text = row[4];
            s.configable = Boolean.parseBoolean(row[5]);
            a.services.put(s.id, s);
            images.put("/static/" + row[1].replace(' ', '_') + "_on.png", color(row[1], true));
            images.put("/static/" + row[1].replace(' ', '_') + "_off.png", color(row[1], false));
        }
    }

    private Object services(Req r) {
        JsonArray groups = new JsonArray();
        Map<String, JsonObject> byType = new LinkedHashMap<>();
        for (Service s : r.acc.services.values()) {
            JsonObject g = byType.get(s.type);
            if (g == null) {
                g = new JsonObject();
                g.addProperty("title", s.groupTitle);
                g.addProperty("type", s.type);
                g.add("content", new JsonArray());
                byType.put(s.type, g);
                groups.add(g);
            }
            g.getAsJsonArray("content").add(serviceJson(s));
        }
        JsonObject o = ok("services", groups);
        o.addProperty("light_simulator", r.acc.lightSimulator);
        return o;
    }

    private JsonObject serviceJson(Service s) {
        JsonObject o = new JsonObject();
        String img = url() + "/static/" + s.service.replace(' ', '_');
        o.addProperty("id", s.id);
        o.addProperty("service", s.service);
        o.addProperty("text", s.text);
        o.addProperty("active_image", img + "_on.png");
        o.addProperty("inactive_image", img + "_off.png");
        o.addProperty("configable", s.configable);
        o.addProperty("connected", s.connected);
        o.addProperty("is_default", s.isDefault);
        if (s.service.equals("nest")) o.add("devices", nestSelection(s));
        if (s.service.equals("philips_hue")) o.add("lights", selectedLights(s));
        if (s.service.equals("sleep_companion")) {
            JsonArray lights = new JsonArray();
            for (Bulb b : home.bulbs) {
                if (!s.selected.contains(b.mac)) continue;
                JsonObject l = new JsonObject();
                l.addProperty("id", b.mac);
                l.addProperty("name", b.name);
                lights.add(l);
            }
            o.add("lights", lights);
        }
        if (s.metadata != null) o.add("metadata", s.metadata.deepCopy());
        return o;
    }

    private Object updateService(Req r) {
        JsonObject b = r.json();
        Service s = ownService(r.acc, str(b, "id"));
        JsonElement mdEl = b.get("metadata");
        JsonObject md = mdEl != null && mdEl.isJsonObject() ? mdEl.getAsJsonObject() : null;
        if (md != null) {
            switch (s.service) {
                case "philips_hue": {
                    if (!s.paired) throw fail("No Philips Hue bridge found yet; scan first");
                    List<String> ids = new ArrayList<>();
                    for (JsonElement l : array(md, "lights")) {
                        String id = str(l.getAsJsonObject(), "id");
                        if (findLight(id) == null) throw fail("Unknown light " + id);
                        ids.add(id);
                    }
                    s.selected.clear();
                    s.selected.addAll(ids);
                    break;
                }
                case "sleep_companion": {
                    if (!s.paired) throw fail("No sleep companion found yet; scan first");
                    List<String> macs = new ArrayList<>();
                    for (JsonElement l : array(md, "lights")) {
                        JsonObject lo = l.getAsJsonObject();
                        String mac = str(lo, "mac");
                        if (findBulb(mac) == null) throw fail("Unknown bulb " + mac);
                        if (boolOf(lo, "selected", true)) macs.add(mac);
                    }
                    s.selected.clear();
                    s.selected.addAll(macs);
                    break;
                }
                case "nest": {
                    if (!s.connected) throw fail("Nest is not connected");
                    Map<String, List<String>> sel = new LinkedHashMap<>();
                    for (String cat : home.nest.keySet()) {
                        List<String> ids = new ArrayList<>();
                        for (JsonElement e : array(md, cat)) {
                            if (!home.nest.get(cat).containsKey(e.getAsString())) throw fail("Unknown Nest device " + e.getAsString());
                            ids.add(e.getAsString());
                        }
                        sel.put(cat, ids);
                    }
                    s.nestSelected.clear();
                    s.nestSelected.putAll(sel);
                    break;
                }
                case "radio":
                case "radio news":
                    if (empty(str(md, "stationName"))) throw fail("stationName is required");
                    s.metadata = md.deepCopy();
                    if (str(b, "uri") != null) s.uri = str(b, "uri");
                    s.connected = true;
                    break;
                default:
                    throw fail("Service " + s.service + " takes no settings");
            }
        }
        if (intOf(b, "asDefault", 0) == 1) {
            if (!s.connected) throw fail("Connect " + s.service + " before making it the default");
            for (Service o : r.acc.services.values()) if (o.type.equals(s.type)) o.isDefault = false;
            s.isDefault = true;
        }
        return ok();
    }

    private Object deleteService(Req r) {
        Service s = ownService(r.acc, str(r.json(), "id"));
        if (!s.connected) throw fail(s.service + " is not connected");
        s.connected = s.isDefault = s.paired = false;
        s.accessToken = s.refreshToken = s.expiresIn = s.tokenType = s.uri = null;
        s.metadata = null;
        s.selected.clear();
        s.nestSelected.clear();
        return ok();
    }

    private Object serviceToken(Req r) {
        JsonObject b = r.json();
        String name = str(b, "service");
        if (empty(name)) throw fail("service is required");
        Service s = r.acc.services.get(name);
        if (s == null) {
            for (Service o : r.acc.services.values()) if (o.service.equalsIgnoreCase(name)) s = o;
        }
        if (s == null) throw fail("Unknown service " + name);
        if (empty(str(b, "access_token"))) throw fail("access_token is required");
        s.accessToken = str(b, "access_token");
        s.refreshToken = str(b, "refresh_token");
        s.expiresIn = str(b, "expires_in");
        s.tokenType = str(b, "token_type");
        s.connected = true;
        return ok();
    }

    /** OAuth scopes of the services that connect through an authorisation page. */
    private static final Map<String, String> OAUTH_SCOPES = new LinkedHashMap<>();

    static {
        OAUTH_SCOPES.put("spotify", "streaming user-read-private user-read-email");
        OAUTH_SCOPES.put("deezer", "basic_access,offline_access");
        OAUTH_SCOPES.put("nest", "thermostat.read camera.read smoke.read");
        OAUTH_SCOPES.put("google_calendar", "calendar.readonly");
        OAUTH_SCOPES.put("fitbit", "sleep activity");
    }

    /** The code from the service's authorisation page (any non-empty code) is exchanged for tokens. */
    private Object serviceCode(Req r) {
        JsonObject b = r.json();
        Service s = ownService(r.acc, str(b, "id"));
        String scope = OAUTH_SCOPES.get(s.service);
        if (scope == null) throw fail(s.service + " does not connect through an authorisation page");
        if (empty(str(b, "code"))) throw fail("code is required");
        String[] t = s.service.equals("spotify") ? issueSpotifyTokens(r.acc.spotifyProduct)
                : new String[]{s.service + "-at-" + uid(), s.service + "-rt-" + uid()};
        if (s.service.equals("deezer")) deezerStatus.put(t[0], r.acc.deezerStatus);
        s.accessToken = t[0];
        s.refreshToken = t[1];
        s.expiresIn = "3600";
        s.tokenType = "Bearer";
        s.connected = true;
        JsonObject token = new JsonObject();
        token.addProperty("access_token", t[0]);
        token.addProperty("expires_in", 3600);
        token.addProperty("refresh_token", t[1]);
        token.addProperty("scope", scope);
        return ok("json", token);
    }

    private Object scan(Account a, String name) {
        Service s = serviceNamed(a, name);
        boolean found = name.equals("philips_hue") ? !home.lights.isEmpty() : !home.bulbs.isEmpty();
        if (!found) throw fail("Nothing found on the home network");
        s.paired = true;
        s.connected = true;
        return ok("push", new JsonPrimitive(true));
    }

    private Object hue(Req r) {
        Service s = serviceNamed(r.acc, "philips_hue");
        JsonObject o = ok("service", new JsonPrimitive(s.id));
        o.add("lights", s.paired ? gson.toJsonTree(home.lights) : new JsonArray());
        o.add("selected", selectedLights(s));
        o.add("rooms", s.paired ? gson.toJsonTree(home.rooms) : new JsonArray());
        return o;
    }

    private Object sleepCompanion(Req r) {
        Service s = serviceNamed(r.acc, "sleep_companion");
        JsonArray bulbs = new JsonArray(), selected = new JsonArray();
        if (s.paired) {
            for (Bulb b : home.bulbs) {
                JsonObject o = new JsonObject();
                o.addProperty("mac", b.mac);
                o.addProperty("name", b.name);
                o.addProperty("selected", s.selected.contains(b.mac));
                bulbs.add(o);
                if (s.selected.contains(b.mac)) selected.add(o.deepCopy());
            }
        }
        JsonObject o = ok("service", new JsonPrimitive(s.id));
        o.add("bulbs", bulbs);
        o.add("selected", selected);
        return o;
    }

    private Object nest(Req r) {
        Service s = serviceNamed(r.acc, "nest");
        if (!s.connected) throw fail("Nest is not connected");
        JsonObject devices = gson.toJsonTree(home.nest).getAsJsonObject();
        for (Map.Entry<String, JsonElement> category : devices.entrySet()) {
            for (Map.Entry<String, JsonElement> d : category.getValue().getAsJsonObject().entrySet()) {
                String room = r.acc.nestRooms.get(d.getKey());
                if (room != null) d.getValue().getAsJsonObject().addProperty("where_name", room);
            }
        }
        JsonObject o = ok("devices", devices);
        o.add("selected", nestSelection(s));
        return o;
    }

    private JsonObject nestSelection(Service s) {
        JsonObject o = new JsonObject();
        for (String cat : home.nest.keySet()) {
            List<String> ids = s.nestSelected.get(cat);
            o.add(cat, gson.toJsonTree(ids == null ? new ArrayList<String>() : ids));
        }
        return o;
    }

    private JsonArray selectedLights(Service s) {
        JsonArray out = new JsonArray();
        for (String id : s.selected) out.add(gson.toJsonTree(findLight(id)));
        return out;
    }

    private Light findLight(String id) {
        for (Light l : home.lights) if (l.id.equals(id)) return l;
        return null;
    }

    private Bulb findBulb(String mac) {
        for (Bulb b : home.bulbs) if (b.mac.equalsIgnoreCase(mac == null ? "" : mac)) return b;
        return null;
    }

    private Service ownService(Account a, String id) {
        if (empty(id)) throw fail("Service id is required");
        Service s = a.services.get(id);
        if (s == null) throw fail("Unknown service " + id);
        return s;
    }

    private static Service serviceNamed(Account a, String name) {
        for (Service s : a.services.values()) if (s.service.equals(name)) return s;
        throw fail("No " + name + " service");
    }

    /** The flag name of a service in the alarms' services[] entries, or null. */
    private static String serviceFlag(String service) {
        switch (service) {
            case "deezer": case "spotify": case "radio": case "nest": case "google_calendar":
            case "philips_hue": case "fitbit":
                return service;
            case "radio news":
                return "radio_news";
            default:
                return null;
        }
    }

    private static JsonObject oneFlag(String flag) {
        JsonObject o = new JsonObject();
        o.addProperty(flag, true);
        return o;
    }

    // --- profile, content, conversation

    private Object updateProfile(Req r) {
        JsonObject b = r.json();
        JsonObject p = r.acc.profile;
        for (String f : new String[]{"email", "birthday", "gender", "geo_home", "geo_work", "prepare_time",
                "registered", "timezone", "user_firstname", "user_lastname"}) {
            if (b.has(f) && !b.get(f).isJsonNull()) p.addProperty(f, b.get(f).getAsString());
        }
        if (b.has("transportation")) p.addProperty("transportation", intOf(b, "transportation", 0));
        if (b.has("device")) p.add("device", b.get("device").deepCopy());
        if (b.has("working_days") && !b.get("working_days").isJsonNull()) {
            // "{1,2,5}" (or a list) is read back as [1,2,5]: the numbers as sent, sorted
            p.add("working_days", gson.toJsonTree(dayNumbers(b.get("working_days"), "working_days")));
        }
        return ok();
    }

    /** The setup steps the user has not done yet; empty once everything is set up. */
    private Object guide(Req r) {
        Account a = r.acc;
        List<Device> mine = new ArrayList<>();
        for (Device d : devices.values()) if (d.owner.equals(key(a.email))) mine.add(d);
        JsonArray guide = new JsonArray();
        if (mine.isEmpty()) guideStep(guide, "Set up your clock", "clock");
        boolean wifiDone = false, voiceDone = false;
        for (Device d : mine) {
            wifiDone |= d.wifi != null && !d.wifi.isEmpty();
            voiceDone |= d.biometry || d.biometrySkipped;
        }
        if (!mine.isEmpty() && !wifiDone) guideStep(guide, "Connect your clock to Wi-Fi", "wifi");
        if (!mine.isEmpty() && !voiceDone) guideStep(guide, "Record your voice", "voice");
        if (a.alarms.isEmpty()) guideStep(guide, "Create your first alarm", "alarm");
        boolean music = false;
        for (Service s : a.services.values()) music |= s.connected && s.type.equals("music");
        if (!music) guideStep(guide, "Connect a music service", "music");
        return ok("guide", guide);
    }

    private void guideStep(JsonArray guide, String text, String step) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("url", url() + "/guide/" + step);
        guide.add(o);
    }

    private Object conversation(Req r) {
        List<Speech> all = new ArrayList<>();
        for (Device d : devices.values()) if (d.owner.equals(key(r.acc.email))) all.addAll(d.conversation);
        Collections.sort(all, (x, y) -> Long.compare(x.date, y.date));
        JsonArray list = new JsonArray();
        for (Speech s : all) {
            JsonObject o = new JsonObject(), intent = new JsonObject();
            o.addProperty("date", s.date);
            o.addProperty("asr", s.asr);
            intent.addProperty("action", s.action);
            intent.addProperty("speech", s.speech);
            o.add("intent", intent);
            list.add(o);
        }
        return ok("list", list);
    }

    private static Speech speech(String asr, String action, String answer) {
        Speech s = new Speech();
        s.date = System.currentTimeMillis() / 1000;
        s.asr = asr;
        s.action = action;
        s.speech = answer;
        return s;
    }

    // --- seeds: the home the scans find, and the help content

    private void seedHome() {
        String[][] lights = {{"1", "Bedside lamp", "Bedroom", "1"}, {"2", "Ceiling", "Bedroom", "1"},
                {"3", "Hall spot", "Hall", "2"}, {"4", "Kitchen strip", "Kitchen", "3"}};
        Map<String, Room> rooms = new LinkedHashMap<>();
        for (String[] l : lights) {
            Light x = new Light();
            x.id = l[0];
            x.lightID = "00:17:88:01:00:0" + l[0] + "-0b";
            x.model = "LCT015";
            x.type = "Extended color light";
            x.name = l[1];
            x.version = "1.50.2";
            x.room = l[2];
            x.group_id = l[3];
            home.lights.add(x);
            Room room = rooms.get(l[3]);
            if (room == null) {
                room = new Room();
                room.id = l[3];
                room.model = "Room";
                room.type = l[2];
                rooms.put(l[3], room);
                home.rooms.add(room);
            }
            room.lights.add(x.id);
        }
        String[][] bulbs = {{"A4:C1:38:00:00:01", "Night light"}, {"A4:C1:38:00:00:02", "Wake-up bulb"}};
        for (String[] b : bulbs) {
            Bulb x = new Bulb();
            x.mac = b[0];
            x.name = b[1];
            home.bulbs.add(x);
        }
        nestDevice("thermostats", "th-1", "Thermostat", "Living room");
        nestDevice("thermostats", "th-2", "Thermostat", "Bedroom");
        nestDevice("cameras", "cam-1", "Camera", "Entrance");
        nestDevice("smoke_co_alarms", "smk-1", "Smoke alarm", "Kitchen");
    }

    private void nestDevice(String category, String id, String name, String where) {
        NestDevice d = new NestDevice();
        d.name = name;
        d.where_name = where;
        d.name_long = name + " (" + where + ")";
        Map<String, NestDevice> m = home.nest.get(category);
        if (m == null) home.nest.put(category, m = new LinkedHashMap<>());
        m.put(id, d);
    }

    private void seedExamples() {
        example("Alarms", "alarm", "Wake me up at seven", "Set an alarm for tomorrow at 6:30", "Cancel my alarm");
        example("Music", "music", "Play the radio", "Play my Spotify playlist", "Stop the music");
        example("Weather", "weather", "What is the weather today?", "Will it rain tomorrow?");
        example("Home", "home", "Turn on the bedroom light", "Set the heating to 20 degrees");
    }

    private void example(String title, String image, String... lines) {
        Example e = new Example();
        e.title = title;
        e.image = "/static/help_" + image + ".png";
        e.content.addAll(Arrays.asList(lines));
        examples.add(e);
        images.put("/static/help_" + image + ".png", color(image, true));
    }

    private void seedTranslations() {
        String[][] rows = {
                // key, en, fr
                {"popup_success_title", "Success", "Succ\u00e8s"},
                {"popup_error_title", "Error", "Erreur"},
                {"popup_error_occurred", "An error occurred", "Une erreur est survenue"},
                {"button_ok", "OK", "OK"},
                {"button_cancel", "Cancel", "Annuler"},
                {"connection_title", "Connections", "Connexions"},
                {"service_spotify", "Spotify", "Spotify"},
                {"service_deezer", "Deezer", "Deezer"},
                {"service_radio", "Radio", "Radio"},
                {"service_radio_news", "News radio", "Radio d'actualit\u00e9s"},
                {"service_philips_hue", "Philips Hue", "Philips Hue"},
                {"service_nest", "Nest", "Nest"},
                {"service_sleep_companion", "Sleep companion", "Compagnon de sommeil"},
                {"service_google_calendar", "Google Calendar", "Google Agenda"},
                {"service_fitbit", "Fitbit", "Fitbit"},
        };
        Map<String, String> en = new LinkedHashMap<>(), fr = new LinkedHashMap<>();
        for (String[] row : rows) {
            en.put(row[0], row[1]);
            fr.put(row[0], row[2]);
        }
        translations.put("en", en);
        translations.put("fr", fr);
    }

    // ------------------------------------------------------------------ images

    private Object image(Req r) {
        int[] rgb = images.get(r.path);
        if (rgb == null) throw new Fail(404, "No such image: " + r.path, null);
        return new Reply(200, "image/png", png(48, 48, rgb));
    }

    static int[] color(String name, boolean on) {
        int h = name.hashCode();
        int k = on ? 1 : 3;
        return new int[]{((h >> 16) & 0xff) / k, ((h >> 8) & 0xff) / k, (h & 0xff) / k};
    }

    /** A solid-colour PNG, encoded by hand (no AWT). */
    static byte[] png(int w, int h, int[] rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write(rgb[0]);
                    raw.write(rgb[1]);
                    raw.write(rgb[2]);
                }
            }
            Deflater d = new Deflater();
            d.setInput(raw.toByteArray());
            d.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!d.finished()) z.write(buf, 0, d.deflate(buf));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            byte[] ihdr = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
            chunk(out, "IHDR", ihdr);
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    // ------------------------------------------------------------------ helpers

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    static JsonObject ok(String name, JsonElement value) {
        JsonObject o = ok();
        o.add(name, value);
        return o;
    }

    private static void invalid(JsonObject validation, String field, String msg) {
        JsonObject m = new JsonObject();
        m.addProperty("msg", msg);
        validation.add(field, m);
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int intOf(JsonObject o, String name, int dflt) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) return dflt;
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            throw fail(name + " must be a number");
        }
    }

    static boolean boolOf(JsonObject o, String name, boolean dflt) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) return dflt;
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isBoolean() ? p.getAsBoolean() : p.isNumber() ? p.getAsInt() != 0 : Boolean.parseBoolean(p.getAsString());
    }

    private static JsonArray array(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) return new JsonArray();
        if (!e.isJsonArray()) throw fail(name + " must be a list");
        return e.getAsJsonArray();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }

    static String uid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static TimeZone zone(Account a) {
        return a.timezone == null ? TimeZone.getDefault() : TimeZone.getTimeZone(a.timezone);
    }

    static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    private static String normalize(String path) {
        if (path == null || path.isEmpty()) return "/";
        String p = path.replaceAll("/{2,}", "/");
        if (!p.startsWith("/")) p = "/" + p;
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    /** Decodes a query or form body (a=b&c=d). */
    static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
                m.put(k, v);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return m;
    }

    /** Percent-decodes one path segment ('+' stays '+'). */
    static String pathSegment(String raw) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (c == '%' && i + 2 < raw.length()) {
                out.write(Integer.parseInt(raw.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                out.write(b, 0, b.length);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        String type;
        byte[] data;
    }

    /** The part of that name in a multipart/form-data body, or null; a body not multipart fails. */
    static Part part(Req r, String name) {
        String ct = r.header("Content-Type");
        int at = ct == null ? -1 : ct.indexOf("boundary=");
        if (at < 0 || !ct.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) throw fail("The body is not multipart/form-data");
        String boundary = ct.substring(at + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Pattern disposition = Pattern.compile("(?i)content-disposition:[^\r\n]*\\bname=\"" + Pattern.quote(name) + "\"");
        Pattern type = Pattern.compile("(?im)^content-type:\\s*([^\r\n;]+)");
        for (int i = indexOf(r.raw, delim, 0); i >= 0; ) {
            int head = i + delim.length;
            int headEnd = indexOf(r.raw, blank, head);
            int end = headEnd < 0 ? -1 : indexOf(r.raw, next, headEnd + 4);
            if (end < 0) return null;
            String headers = new String(r.raw, head, headEnd - head, StandardCharsets.ISO_8859_1);
            if (disposition.matcher(headers).find()) {
                Part p = new Part();
                Matcher m = type.matcher(headers);
                p.type = m.find() ? m.group(1).trim() : null;
                p.data = Arrays.copyOfRange(r.raw, headEnd + 4, end);
                return p;
            }
            i = end + 2;
        }
        return null;
    }

    private static int indexOf(byte[] in, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= in.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (in[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
