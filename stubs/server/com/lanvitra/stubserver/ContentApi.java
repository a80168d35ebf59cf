// Stand-in for the web-tool and market-content services: instrument search, news, fund ownership,
// market pulse, webinars and webinar registration, plus the pages the news and company links open.
package com.lanvitra.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.lanvitra.stubserver.BackendServer.Req;
import static com.lanvitra.stubserver.BackendServer.Resp;
import static com.lanvitra.stubserver.BackendServer.instrumentBean;
import static com.lanvitra.stubserver.BackendServer.map;
import static com.lanvitra.stubserver.BackendServer.round;

final class ContentApi {
    private static final DateTimeFormatter WEBINAR_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final BackendServer mServer;
    private final MarketData mMarket;
    private final Accounts mAccounts;

    ContentApi(BackendServer server) {
        mServer = server;
        mMarket = server.mMarket;
        mAccounts = server.mAccounts;
    }

    void register() {
        mServer.route("POST", "/mstool/api/chart/search-instruments", this::search);
        mServer.route("GET", "/mstool/api/news", this::news);
        mServer.route("GET", "/mstool/api/tool/ibd-fund-ownership", this::fundOwnership);
        mServer.route("GET", "/lanvitra/mobile/market-pulse", r -> Resp.json(marketPulse()));
        mServer.route("GET", "/lanvitra/mobile/webinars", this::webinars);
        mServer.route("GET", "/lanvitra/mobile/webinars-archive", this::webinarArchive);
        mServer.route("POST", "/lanvitra/resources/webinars/register", this::registerWebinar);
        mServer.route("GET", "/news/(\\d+)", this::newsPage);
        mServer.route("GET", "/company/([a-z0-9]+)", this::companyPage);
        // the pages that the app's about, terms and privacy links (res/values/strings.xml) open
        mServer.route("GET", "/about", r -> page("About LanviTra",
                "LanviTra is stock research for phones and tablets: market lists, charts and alerts."));
        mServer.route("GET", "/legal/terms", r -> page("Terms of Use",
                "These made-up terms of the test data set govern the use of LanviTra."));
        mServer.route("GET", "/legal/privacy", r -> page("Privacy Policy",
                "This made-up policy of the test data set says which data LanviTra keeps and why."));
    }

    /** Body: the query as a JSON string literal. */
    private Resp search(Req r) {
        String q = r.body;
        try {
            JsonElement e = JsonParser.parseString(r.body);
            if (e.isJsonPrimitive()) q = e.getAsString();
        } catch (RuntimeException ignored) {
            // plain text query
        }
        List<Object> content = new ArrayList<>();
        for (MarketData.Instrument in : mMarket.search(q)) content.add(instrumentBean(in));
        return Resp.json(map("content", content));
    }

    static long newsTime(JsonObject n) {
        return LocalDateTime.parse(n.get("publishDate").getAsString()).atZone(MarketData.NY).toInstant().toEpochMilli();
    }

    static String newsUrl(JsonObject n) {
        return "http://localhost:" + BackendServer.PORT + "/news/" + n.get("id").getAsInt();
    }

    /** Query: symbol, market ("1" = market news), pageIndex (from 0), pageSize, cname, sourceType. */
    private Resp news(Req r) {
        boolean market = "1".equals(r.param("market")) || (r.param("cname") != null && !r.param("cname").isEmpty());
        List<JsonObject> all = mMarket.news(r.param("symbol"), market, r.list("sourceType"));
        int size = Math.max(1, r.intParam("pageSize", 30));
        int from = Math.max(0, r.intParam("pageIndex", 0)) * size;
        List<Object> page = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            JsonObject n = all.get(i);
            String type = n.get("sourceType").getAsString();
            page.add(map("Abstract", n.get("abstract").getAsString(), "author", n.get("author").getAsString(),
                    "accessLevel", "Free", "PublishDate", n.get("publishDate").getAsString(),
                    "headLine", n.get("headline").getAsString(), "newsID", n.get("id").getAsString(),
                    "SourceType", type, "PublishDateForDisplay", LocalDateTime.parse(n.get("publishDate").getAsString())
                            .format(DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a", Locale.US)),
                    "Url", newsUrl(n), "Source", mMarket.newsSource(type)));
        }
        return Resp.json(page);
    }

    /** The funds of the data set holding the stock, with their share of its outstanding shares. */
    private Resp fundOwnership(Req r) {
        MarketData.Instrument stock = mMarket.byMsid(r.intParam("msid", 0));
        List<Map<String, Object>> funds = new ArrayList<>();
        if (stock != null) {
            double shares = stock.num("companyInfo", "sharesOutstanding");
            for (MarketData.Instrument f : mMarket.ofType(MarketData.FUND)) {
                for (JsonElement e : MarketData.array(f.raw, "holdings")) {
                    JsonObject h = e.getAsJsonObject();
                    if (h.get("symbol").getAsString().equals(stock.symbol) && shares > 0) {
                        funds.add(map("name", f.name, "share", round(h.get("sharesHeld").getAsDouble() / shares * 100, 2)));
                    }
                }
            }
        }
        funds.sort(Comparator.comparingDouble(m -> -(double) m.get("share")));
        return Resp.json(map("funds", funds));
    }

    // ---------------------------------------------------------------- market pulse

    /** Down sessions (-0.2% or worse) on higher volume than the session before, within the last 25. */
    private int distributionDays(MarketData.Instrument index) {
        List<MarketData.Bar> d = mMarket.daily(index);
        int count = 0;
        for (int i = Math.max(1, d.size() - 25); i < d.size(); i++) {
            if (d.get(i).close <= d.get(i - 1).close * 0.998 && d.get(i).volume > d.get(i - 1).volume) count++;
        }
        return count;
    }

    private Map<String, Object> marketPulse() {
        MarketData.Instrument composite = mMarket.get(1), benchmark = mMarket.benchmark();
        int compositeDays = distributionDays(composite), benchmarkDays = distributionDays(benchmark);
        int worst = Math.max(compositeDays, benchmarkDays);
        String outlook = worst >= 6 ? "Market in correction" : worst >= 4 ? "Uptrend under pressure" : "Confirmed uptrend";
        MarketData.Stats c = mMarket.stats(composite), b = mMarket.stats(benchmark);
        String action = String.format(Locale.US, "The %s %s %.2f%% and the %s %s %.2f%%. Volume was %s than in the session before.",
                composite.name, c.change >= 0 ? "rose" : "fell", Math.abs(c.pctChange), benchmark.name,
                b.change >= 0 ? "rose" : "fell", Math.abs(b.pctChange), b.last.volume >= b.prev.volume ? "higher" : "lower");
        String days = String.format(Locale.US, "%s: %d, %s: %d (last 25 sessions)", composite.name, compositeDays,
                benchmark.name, benchmarkDays);
        LocalDate date = b.last.date;
        List<Object> lists = new ArrayList<>();
        for (Map.Entry<Integer, String> e : UserData.SMART_LISTS_BY_ID.entrySet()) {
            lists.add(map("id", e.getKey(), "type", "List", "label", e.getValue(),
                    "total", mMarket.smartList(e.getKey()).size(), "msToolUrl", ""));
        }
        List<Object> indices = new ArrayList<>();
        for (MarketData.Instrument in : mMarket.ofType(MarketData.INDEX)) {
            MarketData.Stats s = mMarket.stats(in);
            long volumeChange = s.last.volume - s.prev.volume;
            indices.add(map("symbol", in.symbol, "abbr", in.raw.get("abbr").getAsString(), "name", in.name, "flag", 0,
                    "isUp", s.change >= 0, "price", String.format(Locale.US, "%,.2f", s.last.close),
                    "priceChg", String.format(Locale.US, "%.2f", s.change), "pricePctChg", String.format(Locale.US, "%.2f", s.pctChange),
                    "volume", String.format(Locale.US, "%,d", s.last.volume), "volumeChg", String.format(Locale.US, "%,d", volumeChange),
                    "volumePctChg", String.format(Locale.US, "%.2f", s.prev.volume == 0 ? 0 : volumeChange * 100.0 / s.prev.volume)));
        }
        return map("_status", 200, "errorCode", 0, "_timestamp", MarketData.now().toOffsetDateTime().toString(),
                "data", map("marketPulse", map("marketAction", action, "currentOutlook", outlook, "distributionDays", days,
                        "actionWeekDay", date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US),
                        "actionDate", date.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))),
                        "listInfo", lists, "marketIndices", indices));
    }

    // ---------------------------------------------------------------- webinars

    private String viewerEmail(Req r) {
        Accounts.Session s = mAccounts.session(r.cookies.get(AppApi.SESSION_COOKIE));
        return s != null && "ACTIVE".equals(s.state) ? s.account.email : null;
    }

    private boolean isPast(JsonObject w) {
        return time(w).isBefore(MarketData.now().toLocalDateTime());
    }

    private String dateTime(JsonObject w) {
        return time(w).format(WEBINAR_TIME);
    }

    /**
     * The webinar's time, moved on by the whole weeks from the data set's "asOf" day to today, so
     * that the catalogue keeps its recent and upcoming webinars whenever it runs.
     */
    private LocalDateTime time(JsonObject w) {
        long days = ChronoUnit.DAYS.between(LocalDate.parse(mMarket.webinars.get("asOf").getAsString()), MarketData.now().toLocalDate());
        return LocalDateTime.parse(w.get("datetime").getAsString(), WEBINAR_TIME).plusWeeks(Math.max(0, days / 7));
    }

    private Map<String, Object> webinar(JsonObject w, String email) {
        Map<String, Object> m = map("webinarId", w.get("webinarId").getAsString(), "title", w.get("title").getAsString(),
                "datetime", dateTime(w), "description", w.get("description").getAsString(),
                "duration", w.get("duration").getAsString(), "videoImageURL", w.get("videoImageURL").getAsString(),
                "videoFileURL", w.get("videoFileURL").getAsString(), "videoId", w.get("videoId").getAsString(),
                "videoTitle", w.get("videoTitle").getAsString(), "webinarURL", w.get("webinarURL").getAsString(),
                "topics", w.get("topics"), "coaches", w.get("coaches"));
        if (!isPast(w)) m.put("isRegistered", mAccounts.isRegistered(email, w.get("webinarId").getAsString()));
        return m;
    }

    private List<JsonObject> webinarList(boolean past) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : mMarket.webinars.getAsJsonArray("webinars")) {
            if (isPast(e.getAsJsonObject()) == past) out.add(e.getAsJsonObject());
        }
        out.sort(Comparator.comparing(this::dateTime));
        if (past) java.util.Collections.reverse(out);
        return out;
    }

    private Resp webinars(Req r) {
        String email = viewerEmail(r);
        List<Object> recent = new ArrayList<>(), upcoming = new ArrayList<>();
        for (JsonObject w : webinarList(true)) recent.add(webinar(w, email));
        for (JsonObject w : webinarList(false)) upcoming.add(webinar(w, email));
        return Resp.json(map("_status", 200, "errorCode", 0, "errorMessage", "",
                "data", map("weekInReview", mMarket.webinars.get("weekInReview"), "recentWebinars", recent,
                        "upcomingWebinars", upcoming, "categories", mMarket.webinars.get("categories"))));
    }

    /** Query: categoryId, page (from 1), numberOfWebinars (page size); past webinars, newest first. */
    private Resp webinarArchive(Req r) {
        int category = r.intParam("categoryId", 0);
        int size = Math.max(1, r.intParam("numberOfWebinars", 20));
        int from = (Math.max(1, r.intParam("page", 1)) - 1) * size;
        List<Object> out = new ArrayList<>();
        List<JsonObject> past = webinarList(true);
        past.removeIf(w -> category != 0 && w.get("categoryId").getAsInt() != category);
        for (int i = from; i < Math.min(past.size(), from + size); i++) out.add(webinar(past.get(i), null));
        return Resp.json(map("_status", 200, "errorCode", 0, "errorMessage", "", "webinars", out));
    }

    /** Body: {webinarId, firstName, lastName, email}; upcoming webinars only, idempotent. */
    private Resp registerWebinar(Req r) {
        JsonObject b = r.json();
        String id = b.has("webinarId") ? b.get("webinarId").getAsString() : "";
        String email = b.has("email") && !b.get("email").isJsonNull() ? b.get("email").getAsString().trim() : "";
        boolean upcoming = webinarList(false).stream().anyMatch(w -> w.get("webinarId").getAsString().equals(id));
        if (!upcoming || !email.contains("@")) {
            return Resp.json(map("errorCode", 1, "errorMessage", upcoming ? "An e-mail address is needed" : "No such upcoming webinar",
                    "data", map("success", false)));
        }
        mAccounts.registerWebinar(email, id);
        return Resp.json(map("errorCode", 0, "errorMessage", "", "data", map("success", true)));
    }

    // ---------------------------------------------------------------- pages behind links

    private Resp newsPage(Req r) {
        for (JsonElement e : mMarket.news.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("id").getAsInt() == r.intGroup(1)) {
                return page(n.get("headline").getAsString(), n.get("abstract").getAsString()
                        + " (" + mMarket.newsSource(n.get("sourceType").getAsString()) + ", " + n.get("publishDate").getAsString() + ")");
            }
        }
        return Resp.text(404, "text/plain", "No such story");
    }

    private Resp companyPage(Req r) {
        MarketData.Instrument in = mMarket.bySymbol(r.group(1));
        if (in == null) return Resp.text(404, "text/plain", "No such company");
        String text = in.typeCode == MarketData.FUND ? in.obj("profile").get("policyStatement").getAsString()
                : in.str("companySummary", "shortStoryDesc");
        return page(in.name, text);
    }

    private static Resp page(String title, String text) {
        String esc = text.replace("&", "&amp;").replace("<", "&lt;");
        String t = title.replace("&", "&amp;").replace("<", "&lt;");
        return Resp.text(200, "text/html; charset=utf-8",
                "<!DOCTYPE html><html><head><title>" + t + "</title></head><body><h1>" + t + "</h1><p>" + esc + "</p></body></html>");
    }
}
