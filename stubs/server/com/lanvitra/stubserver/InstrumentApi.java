// Stand-in for the app backend's instrument services (msservices): chart bars per periodicity,
// multi-charts, patterns, annotations, earnings, fundamentals, snapshot, checklist, ownership,
// industry and sector figures, fund profile, flags, market clock and quotes.
package com.lanvitra.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import static com.lanvitra.stubserver.BackendServer.Req;
import static com.lanvitra.stubserver.BackendServer.Resp;
import static com.lanvitra.stubserver.BackendServer.fail;
import static com.lanvitra.stubserver.BackendServer.list;
import static com.lanvitra.stubserver.BackendServer.map;
import static com.lanvitra.stubserver.BackendServer.ok;
import static com.lanvitra.stubserver.BackendServer.round;
import static com.lanvitra.stubserver.MarketData.millis;

final class InstrumentApi {
    private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");
    /** Periodicity names by the app's periodicity code (index). */
    private static final String[] PERIODICITY = {"Daily", "Weekly", "Monthly", "Daily", "Intraday1Min", "Intraday5Min",
            "Intraday10Min", "Intraday15Min", "Intraday30Min", "Intraday60Min", "Daily", "Annual", "Daily", "Quarterly"};
    private static final String[] HISTORY_LABELS = {"Current", "1 Week Ago", "1 Month Ago", "3 Months Ago", "6 Months Ago"};
    private static final int[] HISTORY_OFFSETS = {0, 5, 21, 63, 126};
    private final BackendServer mServer;
    private final MarketData mMarket;

    InstrumentApi(BackendServer server) {
        mServer = server;
        mMarket = server.mMarket;
    }

    interface InstrumentHandler {
        Resp handle(Req r, Accounts.Account a, MarketData.Instrument in) throws Exception;
    }

    /** Routes msservices/instr/{type}/{id}/<name>.json (and the host-root fundamentals path). */
    private void instrumentRoute(String method, String name, InstrumentHandler h) {
        mServer.route(method, "/msservices/instr/(\\d+)/(\\d+)/" + name + "\\.json", mServer.signedIn((r, a) -> {
            MarketData.Instrument in = mMarket.get(r.intGroup(2));
            return in == null ? fail(404, "Unknown instrument") : h.handle(r, a, in);
        }));
    }

    void register() {
        instrumentRoute("GET", "details", (r, a, in) -> {
            a.userData.viewed(in.id);
            return ok("chart", chart(a, in, r.intParam("p", 0), r.param("s"), r.param("e"), r.param("b"),
                    r.intParam("realtime", 0) == 1));
        });
        mServer.route("GET", "/msservices/instr/charts\\.json", mServer.signedIn((r, a) -> {
            List<Object> charts = new ArrayList<>();
            for (int id : BackendServer.ints(r.list("i"))) {
                MarketData.Instrument in = mMarket.get(id);
                if (in != null) charts.add(chart(a, in, r.intParam("p", 0), r.param("s"), r.param("e"), r.param("b"), false));
            }
            return ok("charts", charts);
        }));
        mServer.route("GET", "/msservices/pr/([^/]+)/patterns\\.json", mServer.signedIn((r, a) -> {
            MarketData.Instrument in = mMarket.bySymbol(r.group(1));
            return in == null ? fail(404, "Unknown symbol") : ok("patterns", patterns(in, r));
        }));
        mServer.route("GET", "/msservices/annotation/(\\d+)/annotationEntry/(\\d+)\\.json", mServer.signedIn((r, a) -> {
            MarketData.Instrument in = mMarket.byMsid(r.intGroup(1));
            return in == null ? fail(404, "Unknown instrument") : ok("annotationResults",
                    map("msid", in.msid, "annotations", annotations(in, r.intGroup(2), date(r.param("startdate"), null),
                            date(r.param("enddate"), null))));
        }));
        mServer.route("GET", "/msservices/instr/earningsEvents\\.json", mServer.signedIn((r, a) -> {
            MarketData.Instrument in = mMarket.get(r.intParam("osid", 0));
            if (in == null) in = mMarket.bySymbol(r.param("symbol"));
            return in == null ? fail(404, "Unknown instrument") : ok(earnings(in, r));
        }));
        instrumentRoute("GET", "fundamentals", (r, a, in) ->
                in.typeCode == MarketData.STOCK ? ok("fundamentals", fundamentals(in)) : fail(404, "No fundamentals"));
        instrumentRoute("GET", "snapshot", (r, a, in) -> ok("snapshot", snapshot(in, r)));
        mServer.route("GET", "/msservices/scnr/(\\d+)/checklist/(\\d+)/(\\d+)\\.json", mServer.signedIn((r, a) -> {
            JsonObject screen = UserData.screen(mMarket, r.intGroup(1));
            MarketData.Instrument in = mMarket.get(r.intGroup(3));
            if (screen == null || in == null) return fail(404, "Unknown screen or instrument");
            return ok("checklistResults", list(checklist(screen, in)));
        }));
        instrumentRoute("GET", "ownership", (r, a, in) -> ok("ownership", ownership(in)));
        instrumentRoute("GET", "industry", (r, a, in) -> ok("overview", groupOverview(in)));
        instrumentRoute("GET", "sector", (r, a, in) ->
                in.typeCode == MarketData.STOCK ? ok("industryAndSectorOverview", industryAndSector(in)) : fail(404, "No industry"));
        instrumentRoute("GET", "fund", (r, a, in) ->
                in.typeCode == MarketData.FUND ? ok("overview", fundProfile(in)) : fail(404, "Not a fund"));
        instrumentRoute("POST", "flag", (r, a, in) -> {
            a.userData.setFlag(in.id, true);
            return ok();
        });
        instrumentRoute("POST", "unflag", (r, a, in) -> {
            a.userData.setFlag(in.id, false);
            return ok();
        });
        mServer.route("GET", "/msservices/instr/marketInfo\\.json", mServer.signedIn((r, a) -> ok(marketInfo())));
        mServer.route("GET", "/msservices/instr/quote\\.json", mServer.signedIn((r, a) -> {
            MarketData.Instrument in = mMarket.bySymbol(r.param("symbol"));
            return in == null ? fail(404, "Unknown symbol") : ok(quote(in));
        }));
    }

    static LocalDate date(String yyyymmdd, LocalDate def) {
        try {
            return LocalDate.parse(yyyymmdd.trim(), YMD);
        } catch (RuntimeException e) {
            return def;
        }
    }

    // ---------------------------------------------------------------- charts

    private Map<String, Object> chart(Accounts.Account a, MarketData.Instrument in, int p, String s, String e,
                                      String benchmarkSymbol, boolean realtime) {
        LocalDate to = date(e, MarketData.today());
        LocalDate from = date(s, to.minusDays(600));
        boolean intraday = MarketData.intradayMinutes(p) > 0;
        List<MarketData.Bar> bars = intraday && (in.typeCode == MarketData.FUND || in.typeCode == MarketData.GROUP)
                ? new ArrayList<>() : mMarket.bars(in, p, from, to);
        MarketData.Instrument benchmark = mMarket.bySymbol(benchmarkSymbol);
        Map<Long, Double> benchmarkClose = new HashMap<>();
        if (benchmark != null) {
            for (MarketData.Bar b : mMarket.bars(benchmark, p, from, to)) benchmarkClose.put(MarketData.barMillis(b), b.close);
        }
        List<Object> prices = new ArrayList<>();
        for (MarketData.Bar b : bars) {
            long t = MarketData.barMillis(b);
            prices.add(map("priceDate", t, "high", b.high, "low", b.low, "close", b.close, "volume", b.volume,
                    "benchmarkClose", benchmarkClose.getOrDefault(t, 0.0), "priceDateType", "TradingDate"));
        }
        MarketData.Stats st = mMarket.stats(in);
        Map<String, Object> peripheral = map("name", in.name, "symbol", in.symbol, "instrumentId", in.id,
                "instrumentType", in.typeName(), "instrumentTypeCode", in.typeCode,
                "periodicity", p >= 0 && p < PERIODICITY.length ? PERIODICITY[p] : "Daily", "periodicityCode", p,
                "currentDate", millis(st.last.date), "asOfDate", millis(st.last.date),
                "currentPrice", st.last.close, "prevPrice", st.prev.close,
                "currentVolume", st.last.volume, "prevVolume", st.prev.volume,
                "prevAggregatedPrice", bars.size() > 1 ? bars.get(1).close : st.prev.close,
                "prevAggregatedVolume", bars.size() > 1 ? bars.get(1).volume : st.prev.volume,
                "week52High", st.high52, "week52Low", st.low52, "vol50ma", st.avgVolume50,
                "flagged", a.userData.isFlagged(in.id), "volumeSource", "Composite", "etf", false, "ffo", false, "reit", false);
        if (in.typeCode == MarketData.STOCK || in.typeCode == MarketData.GROUP) peripheral.put("rsRating", mMarket.rsRating(in, 0));
        if (in.raw.has("nextReport")) {
            long due = millis(LocalDate.parse(in.raw.get("nextReport").getAsString()));
            peripheral.put("epsDueDate", due);
            peripheral.put("estimatedEpsDueDate", due);
        }
        boolean live = !mMarket.tradesToday(in).isEmpty();
        return map("realTime", realtime && live, "prices", prices, "corpEvents", new ArrayList<>(),
                "peripheralData", peripheral, "quarterlySalesAndEarnings", quarterly(in));
    }

    /** The latest quarters that have a year-ago quarter, newest first; sales in millions. */
    private List<Object> quarterly(MarketData.Instrument in) {
        List<JsonObject> q = mMarket.quarters(in);
        List<Object> out = new ArrayList<>();
        for (int k = q.size() - 1; k >= 4; k--) {
            JsonObject now = q.get(k), ago = q.get(k - 4);
            double eps = now.get("eps").getAsDouble(), eps4 = ago.get("eps").getAsDouble();
            double sales = now.get("sales").getAsDouble() / 1e6, sales4 = ago.get("sales").getAsDouble() / 1e6;
            out.add(map("eps", eps, "eps4QtrAgo", eps4, "sales", round(sales, 2), "sales4QtrAgo", round(sales4, 2),
                    "peHigh", now.get("peHigh").getAsDouble(), "peLow", now.get("peLow").getAsDouble(),
                    "dividend", now.get("dividend").getAsDouble(),
                    "fiscalQtrEndDate", millis(LocalDate.parse(now.get("qtrEnd").getAsString())),
                    "epsChangePercent", round(change(eps, eps4), 1), "salesChangePercent", round(change(sales, sales4), 1),
                    "epsNonRecurringFlag", false, "earningsReported", true, "negativeEPSComparisonFlag", eps4 < 0));
        }
        return out;
    }

    static double change(double now, double before) {
        return before == 0 ? 0 : (now - before) / Math.abs(before) * 100;
    }

    /** A detected flat base (stocks, daily and weekly charts) within the requested range. */
    private Map<String, Object> patterns(MarketData.Instrument in, Req r) {
        List<Object> flats = new ArrayList<>();
        MarketData.Base b = mMarket.base(in);
        int p = r.intParam("p", 0);
        LocalDate to = date(r.param("e"), MarketData.today());
        LocalDate from = date(r.param("s"), to.minusDays(600));
        if (b != null && (p == 0 || p == 1) && !b.end.date.isBefore(from) && !b.start.date.isAfter(to)) {
            MarketData.Stats s = mMarket.stats(in);
            String status = s.last.close > b.pivot ? "COMPLETED" : "FORMING";
            flats.add(map("baseId", in.id * 1000L + b.length, "baseStage", "1",
                    "leftSideHighDt", millis(b.top.date), "baseBottomDt", millis(b.bottom.date),
                    "pivotDt", millis(b.top.date), "pivotPriceDt", millis(b.top.date),
                    "baseStartDt", millis(b.start.date), "baseEndDt", millis(b.end.date),
                    "baseLength", p == 1 ? Math.round(b.length / 5.0) : b.length, "baseNumber", 1,
                    "baseStatus", status, "patternType", "FLATBASE", "versionId", 1,
                    "infos", list(info("BaseDepth", round(b.depth, 1)), info("UpBars", b.upBars),
                            info("DownBars", b.downBars), info("UpVolumeTotal", b.upVolume),
                            info("DownVolumeTotal", b.downVolume))));
        }
        return map("cups", list(), "doubleBottoms", list(), "ascendingBases", list(), "flats", flats,
                "ipoBases", list(), "consolidations", list(), "tightAreas", list());
    }

    private static Map<String, Object> info(String type, Object value) {
        return map("infoType", type, "infoValue", String.valueOf(value));
    }

    /** The stored annotations of an instrument that begin within [from, to]. */
    private List<Object> annotations(MarketData.Instrument in, int p, LocalDate from, LocalDate to) {
        List<Object> out = new ArrayList<>();
        int k = 0;
        for (JsonElement e : MarketData.array(in.raw, "annotations")) {
            JsonObject an = e.getAsJsonObject();
            k++;
            LocalDate begin = LocalDate.parse(an.get("begin").getAsString());
            LocalDate end = an.has("end") ? LocalDate.parse(an.get("end").getAsString()) : begin;
            if ((from != null && end.isBefore(from)) || (to != null && begin.isAfter(to))) continue;
            double price = an.get("beginPrice").getAsDouble();
            out.add(map("annotationID", in.id * 100 + k, "collectionID", in.id, "graphType", p,
                    "noteType", an.get("noteType").getAsString(), "beginDate", millis(begin), "beginPrice", price,
                    "endDate", millis(end), "endPrice", price, "offSetX", 0, "offSetY", 0,
                    "noteText", an.get("noteText").getAsString(), "datePriceValidFor", millis(begin),
                    "recordDate", millis(begin), "flags", 0, "penColor", an.get("penColor").getAsInt(), "penSize", 2,
                    "penStyle", 0, "locationType", an.get("locationType").getAsString(),
                    "dateCreated", millis(begin), "dateUpdated", millis(begin)));
        }
        return out;
    }

    private Map<String, Object> earnings(MarketData.Instrument in, Req r) {
        List<JsonObject> q = mMarket.quarters(in);
        LocalDate to = date(r.param("end"), MarketData.today());
        LocalDate from = date(r.param("start"), to.minusYears(20));
        List<Object> history = new ArrayList<>();
        Map<String, Object> latest = null;
        for (int k = 0; k < q.size(); k++) {
            LocalDate reported = LocalDate.parse(q.get(k).get("reported").getAsString());
            Integer pct = k >= 4 ? (int) Math.round(change(q.get(k).get("eps").getAsDouble(), q.get(k - 4).get("eps").getAsDouble())) : null;
            Map<String, Object> event = map("dateTime", millis(reported), "date", reported.toString(),
                    "percentChange", pct, "estimated", false);
            if (!reported.isBefore(from) && !reported.isAfter(to)) history.add(event);
            if (!reported.isAfter(MarketData.today())) latest = event;
        }
        Map<String, Object> next = null;
        if (in.raw.has("nextReport")) {
            LocalDate due = LocalDate.parse(in.raw.get("nextReport").getAsString());
            next = map("dateTime", millis(due), "date", due.toString(), "estimated", true,
                    "dueDays", (int) ChronoUnit.DAYS.between(MarketData.today(), due));
        }
        return map("epsInfo", latest, "nextEarningsEvent", next, "earningsEventHistory", history);
    }

    // ---------------------------------------------------------------- fundamentals and related pages

    private Map<String, Object> fundamentals(MarketData.Instrument in) {
        MarketData.Stats s = mMarket.stats(in);
        double shares = in.num("companyInfo", "sharesOutstanding");
        List<String> options = new ArrayList<>();
        for (JsonElement e : in.obj("companyInfo").getAsJsonArray("optionsExchange")) options.add(e.getAsString());
        Map<String, Object> companyInfo = map("mktCapPrimary", mMarket.marketCap(in), "mktCapSecondary", 0,
                "sharesInFloat", in.num("companyInfo", "sharesInFloat"), "sharesOutstandingPrimary", shares,
                "sharesOutstandingSecondary", 0, "optionsExchange", options,
                "shortInterestDays", in.num("companyInfo", "shortInterestDays"),
                "shortInterestRatio", in.num("companyInfo", "shortInterestRatio"));
        double pe = mMarket.peRatio(in), marketPe = mMarket.marketPe();
        Map<String, Object> growth = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : in.obj("growthSummary").entrySet()) growth.put(e.getKey(), e.getValue().getAsDouble());
        growth.put("peRatio", round(pe, 1));
        growth.put("relativePeRatio", marketPe == 0 ? 0 : round(pe / marketPe, 2));
        growth.put("relativePeLabel", "Mkt");
        growth.put("earningsStability", (int) in.num("growthSummary", "earningsStability"));
        List<JsonObject> q = mMarket.quarters(in);
        double dividends = 0;
        for (int k = Math.max(0, q.size() - 4); k < q.size(); k++) dividends += q.get(k).get("dividend").getAsDouble();
        Map<String, Object> yield = map("yield", round(dividends / s.last.close * 100, 2),
                "upDownVolRatio", round(mMarket.upDownVolumeRatio(in), 2), "bookValue", in.num("yieldSummary", "bookValue"),
                "inventoryTurnOver", in.num("yieldSummary", "inventoryTurnOver"),
                "exDivDate", in.str("yieldSummary", "exDivDate"), "newCEODate", in.str("yieldSummary", "newCEODate"));
        MarketData.Instrument group = mMarket.get(in.groupId());
        String ipo = in.str("companySummary", "newIssueDate");
        Map<String, Object> summary = map("newIssueDate", ipo.isEmpty() ? 0 : millis(LocalDate.parse(ipo)),
                "contactPhone", in.str("companySummary", "contactPhone"), "url", in.str("companySummary", "url"),
                "primaryExchangeName", in.str("companySummary", "primaryExchangeName"),
                "industryGroupName", group == null ? "" : group.name,
                "headQuarterLocation", in.str("companySummary", "headQuarterLocation"),
                "shortStoryDesc", in.str("companySummary", "shortStoryDesc"));
        LocalDate lastQuarter = q.isEmpty() ? MarketData.today() : LocalDate.parse(q.get(q.size() - 1).get("qtrEnd").getAsString());
        Map<String, Object> ratings = map("compositeRating", mMarket.rating(in, "compositeRating"),
                "epsRating", mMarket.rating(in, "epsRating"), "smrRating", in.str("ratings", "smrRating"),
                "timelinessRating", in.str("ratings", "timelinessRating"),
                "sponsorshipRating", in.str("ratings", "sponsorshipRating"), "accDisRating", mMarket.accDisRating(in),
                "groupRsRating", group == null ? 0 : mMarket.rsRating(group, 0), "quarterEndMonth", lastQuarter.getMonthValue());
        List<Object> quarters = new ArrayList<>();
        for (Object o : quarterly(in)) quarters.add(o);
        List<Object> years = new ArrayList<>();
        double lastEps = 0;
        for (JsonElement e : MarketData.array(in.raw, "yearly")) {
            JsonObject y = e.getAsJsonObject();
            lastEps = y.get("eps").getAsDouble();
            years.add(map("year", y.get("year").getAsInt(), "eps", lastEps, "priceHigh", y.get("priceHigh").getAsDouble(),
                    "priceLow", y.get("priceLow").getAsDouble(), "epsNonRecurringFlag", false));
        }
        List<Object> estimates = new ArrayList<>();
        for (JsonElement e : MarketData.array(in.raw, "estimates")) {
            JsonObject y = e.getAsJsonObject();
            double est = y.get("epsEstimate").getAsDouble();
            double pct = change(est, lastEps);
            estimates.add(map("year", y.get("year").getAsInt(), "epsEstimate", est, "epsPercentChange", round(pct, 1),
                    "changeIndicatorType", pct < 0 ? "Down" : "Up"));
            lastEps = est;
        }
        List<Object> top = new ArrayList<>();
        for (MarketData.Instrument m : groupMembersByRs(in.groupId())) {
            top.add(map("name", m.name, "symbol", m.symbol, "epsRating", mMarket.rating(m, "epsRating"),
                    "rsRating", mMarket.rsRating(m, 0), "instrumentId", m.id));
        }
        return map("companyInfo", companyInfo, "growthSummary", growth, "yieldSummary", yield,
                "fundHoldings", fundHoldings(in), "etf", false, "reit", false, "quarterlySalesAndEarnings", quarters,
                "yearlyEarningsHistory", years, "yearlyEarningsEstimates", estimates, "companySummary", summary,
                "ratingsSummary", ratings, "topRsInGroupElements", top);
    }

    private List<MarketData.Instrument> groupMembersByRs(int groupId) {
        return mMarket.members(groupId).stream()
                .sorted(Comparator.comparingInt((MarketData.Instrument m) -> -mMarket.rsRating(m, 0)))
                .collect(Collectors.toList());
    }

    private List<Object> fundHoldings(MarketData.Instrument in) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : MarketData.array(in.obj("ownership"), "fundHoldings")) {
            JsonObject h = e.getAsJsonObject();
            String label = LocalDate.parse(h.get("date").getAsString()).format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.US));
            out.add(0, map("reportedDate", label, "numFunds", h.get("numFunds").getAsInt()));
        }
        return out;
    }

    private Map<String, Object> ownership(MarketData.Instrument in) {
        double shares = in.num("companyInfo", "sharesOutstanding");
        return map("institutionalOwnerhip", map("fundsOwnershipPercent", in.num("growthSummary", "fundsOwnershipPercent"),
                        "banksOwnershipPercent", in.num("growthSummary", "banksOwnershipPercent"),
                        "insurancesOwnershipPercent", in.num("ownership", "insurancesOwnershipPercent")),
                "managementOwnership", map("percentHeld", in.num("growthSummary", "mgmtOwnershipPercent"),
                        "outstandingShares", shares == 0 ? "N/A" : String.format(Locale.US, "%.1f Mil", shares / 1e6)),
                "fundHoldings", fundHoldings(in));
    }

    /** Ranks 1.. of a stock among its group's stocks by a stored or computed rating. */
    private int rankInGroup(MarketData.Instrument in, java.util.function.ToDoubleFunction<MarketData.Instrument> rating) {
        double mine = rating.applyAsDouble(in);
        return 1 + (int) mMarket.members(in.groupId()).stream().filter(m -> rating.applyAsDouble(m) > mine).count();
    }

    static double letter(String grade) {
        return grade == null || grade.isEmpty() ? 0 : 'F' - grade.charAt(0);
    }

    private Map<String, Object> groupOverview(MarketData.Instrument in) {
        MarketData.Instrument g = mMarket.get(in.groupId());
        if (g == null) return map();
        List<MarketData.Instrument> members = mMarket.members(g.id);
        List<Object> rankHistory = new ArrayList<>(), rsHistory = new ArrayList<>();
        for (int k = 0; k < HISTORY_OFFSETS.length; k++) {
            rankHistory.add(map("rank", mMarket.groupRank(g.id, HISTORY_OFFSETS[k]), "asOf", HISTORY_LABELS[k]));
            rsHistory.add(map("rank", mMarket.rsRating(g, HISTORY_OFFSETS[k]), "asOf", HISTORY_LABELS[k]));
        }
        return map("numStocks", members.size(), "sectorName", g.raw.get("sector").getAsString(),
                "groupRank", mMarket.groupRank(g.id, 0), "rsRating", mMarket.rsRating(g, 0),
                "numNewHighStocks", members.stream().filter(this::atNewHigh).count(),
                "numNewLowStocks", members.stream().filter(this::atNewLow).count(),
                "groupMktVal", money(mMarket.groupMarketCap(g.id)),
                "industryRankHistory", rankHistory, "rsRankHistory", rsHistory);
    }

    private boolean atNewHigh(MarketData.Instrument m) {
        MarketData.Stats s = mMarket.stats(m);
        return s.last.high >= s.high52;
    }

    private boolean atNewLow(MarketData.Instrument m) {
        MarketData.Stats s = mMarket.stats(m);
        return s.last.low <= s.low52;
    }

    static String money(double v) {
        return v >= 1e9 ? String.format(Locale.US, "$%.2f Bil", v / 1e9) : String.format(Locale.US, "$%.2f Mil", v / 1e6);
    }

    private Map<String, Object> industryAndSector(MarketData.Instrument in) {
        MarketData.Instrument g = mMarket.get(in.groupId());
        List<MarketData.Instrument> members = mMarket.members(g.id);
        Map<String, Object> industry = map("industrySymbol", g.symbol, "industryId", g.id, "industryName", g.name,
                "numStocks", members.size(), "industryRank", mMarket.groupRank(g.id, 0),
                "numIndustries", mMarket.ofType(MarketData.GROUP).size(), "industryMktVal", mMarket.groupMarketCap(g.id),
                "numNewHighStocks", members.stream().filter(this::atNewHigh).count(),
                "numNewLowStocks", members.stream().filter(this::atNewLow).count(),
                "stockEpsRankInIndustry", rankInGroup(in, m -> mMarket.rating(m, "epsRating")),
                "stockRsRankInIndustry", rankInGroup(in, m -> mMarket.rsRating(m, 0)),
                "stockSmrRankInIndustry", rankInGroup(in, m -> letter(m.str("ratings", "smrRating"))),
                "stockAccDisRankInIndustry", rankInGroup(in, m -> letter(mMarket.accDisRating(m))),
                "stockCompRankInIndustry", rankInGroup(in, m -> mMarket.rating(m, "compositeRating")),
                "industryChangePercent", round(mMarket.stats(g).pctChange, 2),
                "industryYTDChangePercent", round(mMarket.ytd(g), 2));
        List<Object> groups = new ArrayList<>();
        for (MarketData.Instrument other : mMarket.ofType(MarketData.GROUP)) {
            if (!other.raw.get("sectorId").equals(g.raw.get("sectorId"))) continue;
            groups.add(map("industryName", other.name, "industryRsRating", mMarket.rsRating(other, 0),
                    "industrySymbol", other.symbol, "industryId", other.id));
        }
        return map("stockIndustryOverview", industry, "sectorOverview",
                map("sectorName", g.raw.get("sector").getAsString(), "sectorId", g.raw.get("sectorId").getAsInt(),
                        "industryRsRatings", groups));
    }

    private Map<String, Object> fundProfile(MarketData.Instrument in) {
        JsonObject p = in.obj("profile").deepCopy();
        p.addProperty("rankingVsAllFunds", String.valueOf(in.raw.get("rankVsAllFunds").getAsInt()));
        p.addProperty("rankingVsCategory", String.valueOf(in.raw.get("rankInCategory").getAsInt()));
        return map("family", p.get("family").getAsString(), "rankingVsCategory", p.get("rankingVsCategory").getAsString(),
                "rankingVsAllFunds", p.get("rankingVsAllFunds").getAsString(), "policyStatement", p.get("policyStatement").getAsString(),
                "purchaseDetails", p.get("purchaseDetails"), "netAssests", p.get("netAssests").getAsString(),
                "startDateStr", p.get("startDateStr").getAsString(), "objective", p.get("objective").getAsString(),
                "fundManager", p.get("fundManager").getAsString(), "expenses", p.get("expenses"),
                "taxEfficiency", p.get("taxEfficiency"));
    }

    private Map<String, Object> checklist(JsonObject screen, MarketData.Instrument in) {
        List<Boolean> passed = UserData.passed(mMarket, screen, in);
        List<Object> criteria = new ArrayList<>();
        int k = 0;
        for (JsonElement e : screen.getAsJsonArray("criteria")) {
            criteria.add(map("criteriaLabel", e.getAsJsonObject().get("label").getAsString(), "criteriaResult", passed.get(k++)));
        }
        return map("numCriteria", passed.size(), "numCriteriaPassed", passed.stream().filter(b -> b).count(),
                "screenId", screen.get("id").getAsInt(), "screenName", screen.get("name").getAsString(),
                "checklistCriteriaResults", criteria);
    }

    /** News source ids of the snapshot call mapped to the news source types of the news call. */
    private static final Map<String, String> SNAPSHOT_SOURCES = Map.of("1", "0", "3", "1", "5", "2", "4", "3");

    private Map<String, Object> snapshot(MarketData.Instrument in, Req r) {
        Map<String, Object> out = map("name", in.name, "symbol", in.symbol, "instrumentId", in.id);
        if (in.typeCode == MarketData.STOCK) {
            JsonObject screen = UserData.screen(mMarket, r.intParam("s", 0));
            if (screen == null) screen = mMarket.catalog.getAsJsonArray("screens").get(0).getAsJsonObject();
            out.put("checklistResultSnapshot", checklist(screen, in));
            MarketData.Instrument g = mMarket.get(in.groupId());
            out.put("industrySnapshot", map("groupRsRating", mMarket.rsRating(g, 0), "industryName", g.name,
                    "industryChangePercent", round(mMarket.stats(g).pctChange, 2), "sectorName", g.raw.get("sector").getAsString()));
            out.put("ownershipSnapshot", map("sponshorshipRating", in.str("ratings", "sponsorshipRating"),
                    "fundHoldings", fundHoldings(in)));
            out.put("fundamentalSnapshot", map("symbol", in.symbol, "epsRating", mMarket.rating(in, "epsRating"),
                    "smrRating", in.str("ratings", "smrRating"), "accDistRating", mMarket.accDisRating(in),
                    "compositeRating", mMarket.rating(in, "compositeRating"),
                    "timelinessRating", in.str("ratings", "timelinessRating")));
        }
        List<String> sources = new ArrayList<>();
        for (String id : r.list("sourceIds")) {
            if (SNAPSHOT_SOURCES.containsKey(id)) sources.add(SNAPSHOT_SOURCES.get(id));
        }
        List<JsonObject> news = mMarket.news(in.symbol, in.typeCode == MarketData.INDEX, sources);
        if (!news.isEmpty() && r.intParam("nt", 1) > 0) {
            JsonObject n = news.get(0);
            String type = n.get("sourceType").getAsString();
            out.put("newsSnapshot", map("content", n.get("abstract").getAsString(), "source", mMarket.newsSource(type),
                    "newsId", n.get("id").getAsInt(), "headline", n.get("headline").getAsString(), "feed", mMarket.newsSource(type),
                    "newsSourceType", type, "url", ContentApi.newsUrl(n),
                    "publishDate", ContentApi.newsTime(n), "abstractText", n.get("abstract").getAsString()));
        }
        return out;
    }

    // ---------------------------------------------------------------- market clock and quotes

    /** Today's session in New York: 09:30-16:00 on weekdays of the exchange calendar. */
    private Map<String, Object> marketInfo() {
        ZonedDateTime now = MarketData.now();
        LocalDate today = now.toLocalDate();
        boolean marketDay = isMarketDay(today);
        long open = today.atTime(9, 30).atZone(MarketData.NY).toInstant().toEpochMilli();
        long close = today.atTime(16, 0).atZone(MarketData.NY).toInstant().toEpochMilli();
        LocalDate last = today;
        while (!isMarketDay(last) || (last.equals(today) && now.toInstant().toEpochMilli() < close)) last = last.minusDays(1);
        return map("marketOpen", open, "marketClose", close, "isMarketDay", marketDay,
                "lastMarketClose", last.atTime(16, 0).atZone(MarketData.NY).toInstant().toEpochMilli(),
                "asOfDate", now.toInstant().toEpochMilli(), "dayBegin", millis(today), "dayEnd", millis(today.plusDays(1)));
    }

    /** Weekdays, except days the stored calendar skipped (exchange holidays). */
    private boolean isMarketDay(LocalDate d) {
        if (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY) return false;
        List<MarketData.Bar> bars = mMarket.benchmark().stored;
        LocalDate first = bars.get(0).date, end = bars.get(bars.size() - 1).date;
        if (d.isBefore(first) || d.isAfter(end)) return true;
        return bars.stream().anyMatch(b -> b.date.equals(d));
    }

    private Map<String, Object> quote(MarketData.Instrument in) {
        List<double[]> trades = mMarket.tradesToday(in);
        MarketData.Stats s = mMarket.stats(in);
        long time = trades.isEmpty() ? s.last.date.atTime(16, 0).atZone(MarketData.NY).toInstant().toEpochMilli()
                : (long) trades.get(trades.size() - 1)[0];
        return map("tradeTimeMills", String.valueOf(time), "last", s.last.close, "high", s.last.high, "low", s.last.low,
                "volume", s.last.volume);
    }
}
