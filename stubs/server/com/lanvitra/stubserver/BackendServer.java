// Stand-in for the app's backend services (app API, web tools, market/webinar service, in-app
// purchases, GDPR, sign-in service, real-time channels, help center): one in-process HTTP server
// on localhost, for tests and the start. Test code only.
package com.lanvitra.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    public static final int PORT = 18931;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static BackendServer sInstance;

    interface Handler {
        Resp handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    /** One request: path groups of the matched route, query, form fields, body and cookies. */
    static final class Req {
        final String method, path, body;
        final Map<String, String> query, form, headers = new HashMap<>(), cookies = new HashMap<>();
        Matcher match;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase();
            path = ex.getRequestURI().getPath();
            query = params(ex.getRequestURI().getRawQuery());
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(), h.getValue().isEmpty() ? "" : h.getValue().get(0));
            }
            String type = headers.getOrDefault("content-type", "");
            form = type.startsWith("application/x-www-form-urlencoded") ? params(body) : new HashMap<>();
            // Lenient: the app sends whole Set-Cookie values joined by ';' (attributes included).
            for (String part : headers.getOrDefault("cookie", "").split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0) cookies.putIfAbsent(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
            }
        }

        String group(int i) {
            return match.group(i);
        }

        int intGroup(int i) {
            return Integer.parseInt(match.group(i));
        }

        /** A query or form parameter; null when absent. */
        String param(String name) {
            return query.containsKey(name) ? query.get(name) : form.get(name);
        }

        int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        List<String> list(String name) {
            String v = param(name);
            List<String> out = new ArrayList<>();
            if (v == null) return out;
            for (String s : v.split(",")) {
                if (!s.trim().isEmpty()) out.add(s.trim());
            }
            return out;
        }

        JsonObject json() {
            JsonElement e = com.google.gson.JsonParser.parseString(body.isEmpty() ? "{}" : body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    static final class Resp {
        final int status;
        final String type;
        final byte[] body;
        final List<String[]> headers = new ArrayList<>();

        Resp(int status, String type, String body) {
            this.status = status;
            this.type = type;
            this.body = body.getBytes(StandardCharsets.UTF_8);
        }

        static Resp json(Object o) {
            return json(200, o);
        }

        static Resp json(int status, Object o) {
            return new Resp(status, "application/json; charset=utf-8", GSON.toJson(o));
        }

        static Resp text(int status, String type, String text) {
            return new Resp(status, type, text);
        }

        Resp header(String name, String value) {
            headers.add(new String[]{name, value});
            return this;
        }
    }

    private final List<Route> mRoutes = new CopyOnWriteArrayList<>();
    private final List<HttpServer> mServers = new ArrayList<>();
    final MarketData mMarket;
    final Accounts mAccounts;
    final Realtime mRealtime;

    /** Starts the server once per JVM; later calls return the running one. */
    public static synchronized BackendServer start() {
        if (sInstance == null) {
            try {
                sInstance = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException("The backend replacement cannot listen on port " + PORT, e);
            }
        }
        return sInstance;
    }

    private BackendServer() throws IOException {
        mMarket = new MarketData();
        mAccounts = new Accounts(mMarket);
        mRealtime = new Realtime();
        new AppApi(this).register();
        new InstrumentApi(this).register();
        new ContentApi(this).register();
        new ServiceApi(this).register();
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-replacement");
            t.setDaemon(true);
            return t;
        });
        // Keep idle connections open as a production server does: the app's client doesn't retry a
        // request on a connection the server has closed. Read once, when the first server starts.
        System.setProperty("sun.net.httpserver.idleInterval", "3600");
        // localhost may resolve to either loopback address; listen on both, nowhere else.
        for (InetAddress address : new InetAddress[]{InetAddress.getByName("127.0.0.1"), InetAddress.getByName("::1")}) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress(address, PORT), 64);
                server.setExecutor(pool);
                server.createContext("/", this::dispatch);
                server.start();
                mServers.add(server);
            } catch (IOException e) {
                if (mServers.isEmpty() && address.getAddress().length == 4) throw e;
            }
        }
    }

    public Accounts accounts() {
        return mAccounts;
    }

    /** Whether a connected real-time client is subscribed to the symbol's quotes. */
    public boolean hasQuoteListener(String symbol) {
        return mRealtime.listens("/" + symbol);
    }

    /**
     * A trade for a symbol: it updates today's bar, is published on the symbol's channel, and
     * triggers every active alert whose price it reaches (published on the owner's channel).
     * Also reachable as POST /admin/trade?symbol=&price=&size=.
     */
    public void postTrade(String symbol, double price, long size) {
        MarketData.Instrument in = mMarket.bySymbol(symbol);
        if (in == null || in.typeCode == MarketData.GROUP || price <= 0 || size < 0) {
            throw new IllegalArgumentException("no trade possible for " + symbol + " at " + price);
        }
        long now = System.currentTimeMillis();
        mMarket.trade(in, price, size, now);
        List<MarketData.Bar> daily = mMarket.daily(in);
        MarketData.Bar today = daily.get(daily.size() - 1);
        Map<String, Object> tick = map("Symbol", in.symbol, "TradeTime", "/Date(" + now + ")/", "Last", price,
                "Open", today.open, "TradeSize", size, "High", today.high, "Low", today.low);
        mRealtime.publish("/" + in.symbol, GSON.toJsonTree(tick));
        for (Accounts.Account a : mAccounts.all()) {
            for (UserData.Alert alert : a.userData.onTrade(in.id, price, now)) {
                if (a.userId == null) continue;
                mRealtime.publish("/MS/" + a.userId, GSON.toJsonTree(map("Symbol", alert.symbol,
                        "AlertSubId", alert.subId, "TriggeredDateUTC", now, "UserId", Long.parseLong(a.userId),
                        "Status", alert.status)));
            }
        }
    }

    void route(String method, String regex, Handler handler) {
        mRoutes.add(new Route(method, Pattern.compile(regex), handler));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req req = new Req(ex);
            resp = null;
            boolean pathKnown = false;
            for (Route r : mRoutes) {
                Matcher m = r.pattern.matcher(req.path);
                if (!m.matches()) continue;
                pathKnown = true;
                if (!r.method.equals(req.method)) continue;
                req.match = m;
                resp = r.handler.handle(req);
                break;
            }
            if (resp == null) {
                resp = Resp.text(pathKnown ? 405 : 404, "text/plain", (pathKnown ? "Method not allowed: " : "Not found: ") + req.path);
            }
        } catch (Exception e) {
            resp = Resp.text(500, "text/plain", "Server error: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", resp.type);
        for (String[] h : resp.headers) ex.getResponseHeaders().add(h[0], h[1]);
        ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(resp.body);
        }
    }

    // ---------------------------------------------------------------- shared helpers

    static Map<String, String> params(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    /** An ordered JSON object from name/value pairs; null values are left out of the JSON. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> header(boolean error, int code, String message) {
        return map("asOfDate", System.currentTimeMillis(), "error", error, "errorCode", code,
                "errorShortDesc", message, "errorLongDesc", message);
    }

    /** The app backend's wrapper that the app's converter unwraps: {"response":{"responseHeader":…,…}}. */
    static Resp ok(Map<String, Object> body) {
        Map<String, Object> response = map("responseHeader", header(false, 0, null));
        response.putAll(body);
        return Resp.json(map("response", response));
    }

    static Resp ok(Object... kv) {
        return ok(map(kv));
    }

    static Resp fail(int code, String message) {
        return Resp.json(map("response", map("responseHeader", header(true, code, message))));
    }

    interface UserHandler {
        Resp handle(Req r, Accounts.Account a) throws Exception;
    }

    /** Requires a live app session: 101 without one, 102 once kicked, 103 once expired. */
    Handler signedIn(UserHandler h) {
        return r -> {
            Accounts.Session s = mAccounts.session(r.cookies.get("MS_SESSION_ID"));
            if (s == null) return fail(101, "Not signed in");
            switch (s.state) {
                case "KICKED": return fail(102, "Signed in on another device");
                case "EXPIRED": return fail(103, "Session expired");
                case "ACTIVE": return h.handle(r, s.account);
                default: return fail(101, "Not signed in");
            }
        };
    }

    static Map<String, Object> instrumentBean(MarketData.Instrument in) {
        return map("name", in.name, "symbol", in.symbol, "instrumentId", in.id, "instrumentType", in.typeName(),
                "instrumentTypeCode", in.typeCode, "active", true, "localSymbol", in.symbol, "msid", in.msid);
    }

    static double round(double v, int places) {
        double f = Math.pow(10, places);
        return Math.round(v * f) / f;
    }

    static List<Integer> ints(List<String> values) {
        List<Integer> out = new ArrayList<>();
        for (String v : values) {
            try {
                out.add(Integer.parseInt(v));
            } catch (NumberFormatException ignored) {
                // skipped
            }
        }
        return out;
    }

    static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** Runs the server until the process is stopped (for trying it by hand). */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Backend replacement on http://localhost:" + PORT + "/");
        Thread.currentThread().join();
    }
}
