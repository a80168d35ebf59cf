// Stand-in for the app's backend data: the made-up instruments of /data, their bars and live trades,
// and every figure the screens show, computed from them.
package com.lanvitra.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

final class MarketData {
    static final ZoneId NY = ZoneId.of("America/New_York");
    static final int STOCK = 0, FUND = 1, INDEX = 2, GROUP = 3;
    static final String[] TYPE_NAMES = {"Stock", "MutualFund", "Index", "IndustryGroup"};
    static final int BENCHMARK_ID = 2;

    static class Bar {
        final LocalDate date;
        final double open, high, low, close;
        final long volume;

        Bar(LocalDate date, double open, double high, double low, double close, long volume) {
            this.date = date;
            this.open = open;
            this.high = high;
            this.low = low;
            this.close = close;
            this.volume = volume;
        }
    }

    static final class Instrument {
        final int id, msid;
        final int typeCode;
        final String symbol, name;
        final JsonObject raw;
        final List<Bar> stored = new ArrayList<>();
        /** Trades posted today: {epoch ms, price, size}. */
        final List<double[]> trades = new ArrayList<>();
        LocalDate tradeDay;

        Instrument(JsonObject raw) {
            this.raw = raw;
            id = raw.get("id").getAsInt();
            msid = raw.has("msid") ? raw.get("msid").getAsInt() : id;
            symbol = raw.get("symbol").getAsString();
            name = raw.get("name").getAsString();
            typeCode = typeCode(raw.get("type").getAsString());
        }

        String typeName() {
            return TYPE_NAMES[typeCode];
        }

        int groupId() {
            return raw.has("group") ? raw.get("group").getAsInt() : typeCode == GROUP ? id : 0;
        }

        JsonObject obj(String key) {
            return raw.has(key) ? raw.getAsJsonObject(key) : new JsonObject();
        }

        double num(String object, String key) {
            JsonObject o = obj(object);
            return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
        }

        String str(String object, String key) {
            JsonObject o = obj(object);
            return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
        }
    }

    /** Figures of the latest daily bar against the history before it. */
    static final class Stats {
        Bar last, prev;
        double change, pctChange, avgVolume50, high52, low52, pctOffHigh, volumePctChange;
    }

    /** A flat base: a quiet stretch of at least five weeks before the latest bar. */
    static final class Base {
        Bar start, end, top, bottom;
        double pivot, depth;
        int length, upBars, downBars;
        long upVolume, downVolume;
    }

    final JsonObject catalog, news, webinars, helpCenter;
    private final Map<Integer, Instrument> mById = new LinkedHashMap<>();
    private final Map<String, Instrument> mBySymbol = new HashMap<>();

    MarketData() {
        catalog = json("catalog.json");
        news = json("news.json");
        webinars = json("webinars.json");
        helpCenter = json("helpcenter.json");
        for (JsonElement e : json("instruments.json").getAsJsonArray("instruments")) {
            Instrument in = new Instrument(e.getAsJsonObject());
            mById.put(in.id, in);
            mBySymbol.put(in.symbol.toUpperCase(Locale.US), in);
            if (in.typeCode != GROUP) {
                readBars(in);
            }
        }
        for (Instrument g : ofType(GROUP)) {
            buildGroupSeries(g);
        }
    }

    static int typeCode(String name) {
        for (int i = 0; i < TYPE_NAMES.length; i++) {
            if (TYPE_NAMES[i].equals(name)) return i;
        }
        return STOCK;
    }

    static JsonObject json(String name) {
        return JsonParser.parseString(resource(name)).getAsJsonObject();
    }

    static String resource(String name) {
        try (InputStream in = MarketData.class.getResourceAsStream("/data/" + name)) {
            if (in == null) throw new IllegalStateException("missing resource /data/" + name);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void readBars(Instrument in) {
        String[] lines = resource("bars/" + in.id + ".csv").split("\n");
        double prevClose = 0;
        for (int i = 1; i < lines.length; i++) {
            String[] f = lines[i].trim().split(",");
            if (f.length < 2) continue;
            LocalDate date = LocalDate.of(Integer.parseInt(f[0].substring(0, 4)),
                    Integer.parseInt(f[0].substring(4, 6)), Integer.parseInt(f[0].substring(6, 8)));
            double close = Double.parseDouble(f[f.length == 2 ? 1 : 3]);
            double high = f.length == 2 ? close : Double.parseDouble(f[1]);
            double low = f.length == 2 ? close : Double.parseDouble(f[2]);
            long volume = f.length == 2 ? 0 : Long.parseLong(f[4]);
            in.stored.add(new Bar(date, prevClose == 0 ? close : prevClose, high, low, close, volume));
            prevClose = close;
        }
    }

    /** An equal-weighted series of the group's stocks, 100 on the first day. */
    private void buildGroupSeries(Instrument group) {
        List<Instrument> members = members(group.id);
        if (members.isEmpty()) return;
        int n = members.stream().mapToInt(m -> m.stored.size()).min().orElse(0);
        for (int i = 0; i < n; i++) {
            double o = 0, h = 0, l = 0, c = 0;
            long v = 0;
            for (Instrument m : members) {
                double base = m.stored.get(0).close / 100;
                Bar b = m.stored.get(i);
                o += b.open / base;
                h += b.high / base;
                l += b.low / base;
                c += b.close / base;
                v += b.volume;
            }
            int k = members.size();
            group.stored.add(new Bar(members.get(0).stored.get(i).date, o / k, h / k, l / k, c / k, v));
        }
    }

    Instrument get(int id) {
        return mById.get(id);
    }

    /** The instrument of an msid (the id the journal, annotation and ownership calls name). */
    Instrument byMsid(int msid) {
        return mById.values().stream().filter(i -> i.msid == msid).findFirst().orElse(null);
    }

    Instrument bySymbol(String symbol) {
        return symbol == null ? null : mBySymbol.get(symbol.trim().toUpperCase(Locale.US));
    }

    List<Instrument> all() {
        return new ArrayList<>(mById.values());
    }

    List<Instrument> ofType(int typeCode) {
        return mById.values().stream().filter(i -> i.typeCode == typeCode).collect(Collectors.toList());
    }

    List<Instrument> members(int groupId) {
        return mById.values().stream().filter(i -> i.typeCode == STOCK && i.groupId() == groupId)
                .collect(Collectors.toList());
    }

    Instrument benchmark() {
        return mById.get(BENCHMARK_ID);
    }

    // ---------------------------------------------------------------- bars and live trades

    static long millis(LocalDate date) {
        return date.atStartOfDay(NY).toInstant().toEpochMilli();
    }

    static LocalDate today() {
        return LocalDate.now(NY);
    }

    /** Stored daily bars plus today's bar built from posted trades, oldest first. */
    synchronized List<Bar> daily(Instrument in) {
        List<Bar> bars = new ArrayList<>(in.stored);
        if (!in.trades.isEmpty()) {
            double open = in.trades.get(0)[1], high = open, low = open, last = open;
            long volume = 0;
            for (double[] t : in.trades) {
                high = Math.max(high, t[1]);
                low = Math.min(low, t[1]);
                last = t[1];
                volume += (long) t[2];
            }
            Bar latest = bars.isEmpty() ? null : bars.get(bars.size() - 1);
            if (latest != null && latest.date.equals(in.tradeDay)) {
                bars.set(bars.size() - 1, new Bar(latest.date, latest.open, Math.max(high, latest.high),
                        Math.min(low, latest.low), last, latest.volume + volume));
            } else {
                bars.add(new Bar(in.tradeDay, open, high, low, last, volume));
            }
        }
        return bars;
    }

    /** Records a trade; trades of an earlier day are dropped when a new day starts. */
    synchronized void trade(Instrument in, double price, long size, long time) {
        LocalDate day = Instant.ofEpochMilli(time).atZone(NY).toLocalDate();
        if (!day.equals(in.tradeDay)) {
            in.trades.clear();
            in.tradeDay = day;
        }
        in.trades.add(new double[]{time, price, size});
    }

    synchronized List<double[]> tradesToday(Instrument in) {
        return today().equals(in.tradeDay) ? new ArrayList<>(in.trades) : new ArrayList<>();
    }

    /**
     * Bars for the app's periodicity code within [from, to], newest first: 0 daily, 1 weekly,
     * 2 monthly, 13 quarterly, 11 annual, each aggregated from the daily bars; 4-9 intraday
     * (1, 5, 10, 15, 30, 60 minutes) from today's trades.
     */
    List<Bar> bars(Instrument in, int periodicity, LocalDate from, LocalDate to) {
        int minutes = intradayMinutes(periodicity);
        List<Bar> out = minutes > 0 ? intraday(in, minutes) : aggregate(daily(in), periodicity);
        out.removeIf(b -> minutes == 0 && (b.date.isBefore(from) || b.date.isAfter(to)));
        Collections.reverse(out);
        return out;
    }

    static int intradayMinutes(int periodicity) {
        switch (periodicity) {
            case 4: return 1;
            case 5: return 5;
            case 6: return 10;
            case 7: return 15;
            case 8: return 30;
            case 9: return 60;
            default: return 0;
        }
    }

    static LocalDate periodKey(LocalDate d, int periodicity) {
        switch (periodicity) {
            case 1: return d.with(DayOfWeek.MONDAY);
            case 2: return d.withDayOfMonth(1);
            case 13: return d.withDayOfMonth(1).withMonth((d.getMonthValue() - 1) / 3 * 3 + 1);
            case 11: return d.withDayOfYear(1);
            default: return d;
        }
    }

    /** Aggregated bars, oldest first; each is dated by its last trading day. */
    static List<Bar> aggregate(List<Bar> daily, int periodicity) {
        List<Bar> out = new ArrayList<>();
        LocalDate key = null;
        for (Bar b : daily) {
            LocalDate k = periodKey(b.date, periodicity);
            Bar cur = out.isEmpty() ? null : out.get(out.size() - 1);
            if (cur != null && k.equals(key)) {
                out.set(out.size() - 1, new Bar(b.date, cur.open, Math.max(cur.high, b.high),
                        Math.min(cur.low, b.low), b.close, cur.volume + b.volume));
            } else {
                out.add(b);
                key = k;
            }
        }
        return out;
    }

    /** Intraday bars of today's trades, oldest first; a bar's date is today, its time is kept apart. */
    List<Bar> intraday(Instrument in, int minutes) {
        List<Bar> out = new ArrayList<>();
        for (Map.Entry<Long, List<double[]>> e : intradayBuckets(in, minutes).entrySet()) {
            List<double[]> ts = e.getValue();
            double open = ts.get(0)[1], high = open, low = open;
            long volume = 0;
            for (double[] t : ts) {
                high = Math.max(high, t[1]);
                low = Math.min(low, t[1]);
                volume += (long) t[2];
            }
            out.add(new IntradayBar(e.getKey(), open, high, low, ts.get(ts.size() - 1)[1], volume));
        }
        return out;
    }

    private Map<Long, List<double[]>> intradayBuckets(Instrument in, int minutes) {
        Map<Long, List<double[]>> buckets = new java.util.TreeMap<>();
        long size = minutes * 60_000L;
        for (double[] t : tradesToday(in)) {
            buckets.computeIfAbsent(((long) t[0]) / size * size, k -> new ArrayList<>()).add(t);
        }
        return buckets;
    }

    static final class IntradayBar extends Bar {
        final long time;

        IntradayBar(long time, double open, double high, double low, double close, long volume) {
            super(Instant.ofEpochMilli(time).atZone(NY).toLocalDate(), open, high, low, close, volume);
            this.time = time;
        }
    }

    static long barMillis(Bar b) {
        return b instanceof IntradayBar ? ((IntradayBar) b).time : millis(b.date);
    }

    // ---------------------------------------------------------------- computed figures

    Stats stats(Instrument in) {
        return stats(daily(in), 0);
    }

    /** Figures as of `offset` sessions before the latest bar. */
    static Stats stats(List<Bar> daily, int offset) {
        Stats s = new Stats();
        int n = daily.size() - offset;
        if (n <= 0) return s;
        s.last = daily.get(n - 1);
        s.prev = n > 1 ? daily.get(n - 2) : s.last;
        s.change = s.last.close - s.prev.close;
        s.pctChange = s.prev.close == 0 ? 0 : s.change / s.prev.close * 100;
        int from = Math.max(0, n - 1 - 50);
        long sum = 0;
        for (int i = from; i < n - 1; i++) sum += daily.get(i).volume;
        s.avgVolume50 = n - 1 - from > 0 ? (double) sum / (n - 1 - from) : s.last.volume;
        s.volumePctChange = s.avgVolume50 == 0 ? 0 : (s.last.volume / s.avgVolume50 - 1) * 100;
        s.high52 = 0;
        s.low52 = Double.MAX_VALUE;
        for (int i = Math.max(0, n - 252); i < n; i++) {
            s.high52 = Math.max(s.high52, daily.get(i).high);
            s.low52 = Math.min(s.low52, daily.get(i).low);
        }
        s.pctOffHigh = (1 - s.last.close / s.high52) * 100;
        return s;
    }

    /** Percent change over `sessions` sessions, as of `offset` sessions ago. */
    double performance(Instrument in, int sessions, int offset) {
        List<Bar> d = daily(in);
        int end = d.size() - 1 - offset;
        if (end <= 0) return 0;
        int start = Math.max(0, end - sessions);
        return (d.get(end).close / d.get(start).close - 1) * 100;
    }

    /** 1-99: percentile of the 12-month performance among instruments of the same type. */
    int rsRating(Instrument in, int offset) {
        List<Instrument> peers = ofType(in.typeCode);
        if (peers.size() < 2) return 50;
        double mine = performance(in, 252, offset);
        long below = peers.stream().filter(p -> p != in && performance(p, 252, offset) < mine).count();
        return (int) Math.max(1, Math.min(99, Math.round(1 + 98.0 * below / (peers.size() - 1))));
    }

    /** 1 = the industry group with the best 6-month performance. */
    int groupRank(int groupId, int offset) {
        Instrument group = get(groupId);
        if (group == null) return 0;
        double mine = performance(group, 126, offset);
        return 1 + (int) ofType(GROUP).stream().filter(g -> performance(g, 126, offset) > mine).count();
    }

    /** Up-day volume over down-day volume across the last 50 sessions. */
    double upDownVolumeRatio(Instrument in) {
        List<Bar> d = daily(in);
        long up = 0, down = 0;
        for (int i = Math.max(1, d.size() - 50); i < d.size(); i++) {
            if (d.get(i).close >= d.get(i - 1).close) up += d.get(i).volume;
            else down += d.get(i).volume;
        }
        return down == 0 ? 0 : (double) up / down;
    }

    String accDisRating(Instrument in) {
        double r = upDownVolumeRatio(in);
        return r >= 1.5 ? "A" : r >= 1.2 ? "B" : r >= 0.9 ? "C" : r >= 0.7 ? "D" : "E";
    }

    double marketCap(Instrument in) {
        return stats(in).last == null ? 0 : in.num("companyInfo", "sharesOutstanding") * stats(in).last.close;
    }

    double groupMarketCap(int groupId) {
        return members(groupId).stream().mapToDouble(this::marketCap).sum();
    }

    /** Reported quarters, oldest first. */
    List<JsonObject> quarters(Instrument in) {
        List<JsonObject> out = new ArrayList<>();
        if (in.raw.has("quarters")) {
            for (JsonElement e : in.raw.getAsJsonArray("quarters")) out.add(e.getAsJsonObject());
        }
        return out;
    }

    double trailingEps(Instrument in) {
        List<JsonObject> q = quarters(in);
        double sum = 0;
        for (int i = Math.max(0, q.size() - 4); i < q.size(); i++) sum += q.get(i).get("eps").getAsDouble();
        return sum;
    }

    double peRatio(Instrument in) {
        double eps = trailingEps(in);
        Stats s = stats(in);
        return eps <= 0 || s.last == null ? 0 : s.last.close / eps;
    }

    double marketPe() {
        return ofType(STOCK).stream().mapToDouble(this::peRatio).filter(p -> p > 0).average().orElse(0);
    }

    int rating(Instrument in, String key) {
        return (int) in.num("ratings", key);
    }

    /**
     * A flat base: the longest stretch of 25 to 60 sessions before the latest bar whose range stays
     * within 15% of its high. The pivot is ten cents above that high.
     */
    Base base(Instrument in) {
        if (in.typeCode != STOCK) return null;
        List<Bar> d = daily(in);
        int end = d.size() - 2;
        for (int length = Math.min(60, end); length >= 25; length--) {
            Base b = new Base();
            b.top = d.get(end);
            b.bottom = d.get(end);
            for (int i = end - length + 1; i <= end; i++) {
                Bar bar = d.get(i);
                if (bar.high >= b.top.high) b.top = bar;
                if (bar.low <= b.bottom.low) b.bottom = bar;
                if (i > 0 && bar.close >= d.get(i - 1).close) {
                    b.upBars++;
                    b.upVolume += bar.volume;
                } else {
                    b.downBars++;
                    b.downVolume += bar.volume;
                }
            }
            b.depth = (b.top.high - b.bottom.low) / b.top.high * 100;
            if (b.depth <= 15) {
                b.start = d.get(end - length + 1);
                b.end = d.get(end);
                b.length = length;
                b.pivot = Math.round(b.top.high * 100 + 10) / 100.0;
                return b;
            }
        }
        return null;
    }

    /** The latest close cleared the pivot on volume at least 40% above its 50-day average. */
    boolean breaksOut(Instrument in) {
        Base b = base(in);
        Stats s = stats(in);
        return b != null && s.last.close > b.pivot && s.prev.close <= b.pivot && s.volumePctChange >= 40;
    }

    /** The latest close sits within 5% below the pivot. */
    boolean nearPivot(Instrument in) {
        Base b = base(in);
        Stats s = stats(in);
        return b != null && s.last.close <= b.pivot && s.last.close >= b.pivot * 0.95;
    }

    /** Stocks up (or down) in price on volume above their 50-day average, heaviest first. */
    List<Instrument> onVolume(boolean up) {
        return ofType(STOCK).stream().filter(i -> {
            Stats s = stats(i);
            return s.volumePctChange > 0 && (up ? s.change > 0 : s.change < 0);
        }).sorted(Comparator.comparingDouble((Instrument i) -> -stats(i).volumePctChange)).collect(Collectors.toList());
    }

    /** A smart list of UserData: breaking out today, near pivot, up or down on volume. */
    List<Instrument> smartList(int listId) {
        switch (listId) {
            case UserData.BREAKOUT: return ofType(STOCK).stream().filter(this::breaksOut).collect(Collectors.toList());
            case UserData.NEAR_PIVOT: return ofType(STOCK).stream().filter(this::nearPivot).collect(Collectors.toList());
            case UserData.UP_VOLUME: return onVolume(true);
            case UserData.DOWN_VOLUME: return onVolume(false);
            default: return new ArrayList<>();
        }
    }

    /** The value of a list column (msItemId) for an instrument, or null where it does not apply. */
    Double column(Instrument in, int item) {
        Stats s = stats(in);
        if (s.last == null) return null;
        boolean stock = in.typeCode == STOCK, fund = in.typeCode == FUND, group = in.typeCode == GROUP;
        switch (item) {
            case 61: case 214: return item == 214 && !fund ? null : s.last.close;
            case 65: case 215: return item == 215 && !fund ? null : s.change;
            case 64: return s.pctChange;
            case 486: return fund ? null : s.last.volume / 1000.0;
            case 68: return fund ? null : s.volumePctChange;
            case 67: return fund ? null : s.avgVolume50 / 1000.0;
            case 63: return fund ? null : s.pctOffHigh;
            case 487: return fund ? null : s.high52;
            case 488: return fund ? null : s.low52;
            case 53: return stock ? marketCap(in) : null;
            case 2: return stock || group ? (double) rsRating(in, 0) : null;
            case 1: return stock ? (double) rating(in, "epsRating") : null;
            case 6: return stock ? (double) rating(in, "compositeRating") : null;
            case 92: return stock ? peRatio(in) : null;
            case 49: return stock || group ? (double) groupRank(in.groupId(), 0) : null;
            case 420: return group ? (double) members(in.id).size() : null;
            case 414: return group ? groupMarketCap(in.id) : null;
            case 130: return fund ? ytd(in) : null;
            case 136: return fund ? in.raw.get("threeYearReturn").getAsDouble() : null;
            case 125: return fund ? in.raw.get("rankVsAllFunds").getAsDouble() : null;
            case 124: return fund ? in.raw.get("rankInCategory").getAsDouble() : null;
            case 552: return fund ? s.pctChange : null;
            case 135: return fund ? performance(in, 252, 0) : null;
            case 138: return fund ? profile(in, "taxEfficiency", "afterTaxReturn5Yr") : null;
            case 176: return fund ? profile(in, "expenses", "expenseRatio") : null;
            case 174: return fund ? profile(in, "taxEfficiency", "turnover") : null;
            case 172: return fund ? profile(in, "taxEfficiency", "yield") : null;
            case 126: return fund ? netAssets(in.str("profile", "netAssests")) : null;
            case 512: return stock && get(in.groupId()) != null ? (double) rsRating(get(in.groupId()), 0) : null;
            case 538: return group ? (double) rsRating(in, 0) : null;
            case 89: return stock ? in.num("growthSummary", "roe") : null;
            case 31: return stock ? in.num("growthSummary", "epsGrowthRate") : null;
            case 506: return stock ? in.num("growthSummary", "debtPercent") : null;
            case 8: return stock ? quarterChange(in, "eps") : null;
            case 39: return stock ? quarterChange(in, "sales") : null;
            case 38: return stock ? lastFour(in, "sales") : null;
            case 99: return stock ? lastFour(in, "dividend") / s.last.close * 100 : null;
            case 764: case 652: return fund ? null : performance(in, 5, 0);
            case 651: return fund ? null : performance(in, 20, 0);
            case 653: return fund ? null : performance(in, 40, 0);
            case 648: return fund ? null : performance(in, 65, 0);
            case 650: return fund ? null : performance(in, 130, 0);
            case 649: return fund ? null : performance(in, 252, 0);
            case 424: return fund ? null : performance(in, 21, 0);
            case 425: return fund ? null : performance(in, 63, 0);
            case 74: return fund ? null : performance(in, 126, 0);
            case 76: return fund ? null : ytd(in);
            case 644: return group ? (double) groupRank(in.id, 5) : null;
            case 645: return group ? (double) groupRank(in.id, 63) : null;
            case 646: return group ? (double) groupRank(in.id, 126) : null;
            case 638: case 640: return group ? (double) members(in.id).stream().filter(m -> {
                Stats ms = stats(m);
                return item == 638 ? ms.last.high >= ms.high52 : ms.last.low <= ms.low52;
            }).count() : null;
            default: return null;
        }
    }

    /**
     * The text or date value of a list column (msItemId): letter ratings, names, the fund
     * objective and profile, the ex-dividend date (Boolean.FALSE when the stock has none); null
     * where it does not apply.
     */
    Object textColumn(Instrument in, int item) {
        boolean stock = in.typeCode == STOCK, fund = in.typeCode == FUND, group = in.typeCode == GROUP;
        Instrument g = get(in.groupId());
        switch (item) {
            case 4: return stock ? in.str("ratings", "smrRating") : null;
            case 497: return stock ? in.str("ratings", "timelinessRating") : null;
            case 5: return stock || group ? accDisRating(in) : null;
            case 50: return stock && g != null ? g.name : null;
            case 51: return (stock || group) && g != null ? g.raw.get("sector").getAsString() : null;
            case 216: return fund ? in.str("profile", "objective") : null;
            case 717: return fund ? in.str("profile", "policyStatement") : null;
            case 520:
                if (!stock) return null;
                String d = in.str("yieldSummary", "exDivDate");
                return d.isEmpty() ? Boolean.FALSE : new java.util.Date(millis(LocalDate.parse(d)));
            default: return null;
        }
    }

    private static Double profile(Instrument in, String object, String key) {
        JsonObject o = in.obj("profile").has(object) ? in.obj("profile").getAsJsonObject(object) : new JsonObject();
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : null;
    }

    /** "4.07 Bil" or "950 Mil" in dollars. */
    private static Double netAssets(String text) {
        String[] f = text.trim().split("\\s+");
        if (f[0].isEmpty()) return null;
        double scale = f.length < 2 ? 1 : f[1].startsWith("Bil") ? 1e9 : f[1].startsWith("Mil") ? 1e6 : 1;
        return Double.parseDouble(f[0]) * scale;
    }

    /** Sum of a figure over the last four reported quarters. */
    double lastFour(Instrument in, String key) {
        List<JsonObject> q = quarters(in);
        double sum = 0;
        for (int i = Math.max(0, q.size() - 4); i < q.size(); i++) sum += q.get(i).get(key).getAsDouble();
        return sum;
    }

    /** Percent change of the latest quarter's figure against the same quarter a year before. */
    Double quarterChange(Instrument in, String key) {
        List<JsonObject> q = quarters(in);
        if (q.size() < 5) return null;
        double now = q.get(q.size() - 1).get(key).getAsDouble(), before = q.get(q.size() - 5).get(key).getAsDouble();
        return before == 0 ? null : (now / before - 1) * 100;
    }

    double ytd(Instrument in) {
        List<Bar> d = daily(in);
        Bar last = d.get(d.size() - 1);
        Bar yearEnd = d.get(0);
        for (Bar b : d) {
            if (b.date.getYear() < last.date.getYear()) yearEnd = b;
        }
        return (last.close / yearEnd.close - 1) * 100;
    }

    // ---------------------------------------------------------------- search and content

    /** Exact symbol first, then symbol prefix, then name substring (case-insensitive). */
    List<Instrument> search(String query) {
        String q = query == null ? "" : query.trim().toUpperCase(Locale.US);
        if (q.isEmpty()) return new ArrayList<>();
        List<Instrument> out = new ArrayList<>();
        for (int pass = 0; pass < 3; pass++) {
            for (Instrument in : mById.values()) {
                String sym = in.symbol.toUpperCase(Locale.US);
                boolean hit = pass == 0 ? sym.equals(q) : pass == 1 ? sym.startsWith(q)
                        : in.name.toUpperCase(Locale.US).contains(q);
                if (hit && !out.contains(in)) out.add(in);
            }
        }
        return out;
    }

    /** News items newest first, filtered as the news endpoint's parameters ask. */
    List<JsonObject> news(String symbol, boolean market, List<String> sourceTypes) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : news.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            if (!sourceTypes.isEmpty() && !sourceTypes.contains(n.get("sourceType").getAsString())) continue;
            boolean isMarket = n.get("market").getAsBoolean();
            boolean forSymbol = false;
            for (JsonElement s : n.getAsJsonArray("symbols")) forSymbol |= s.getAsString().equalsIgnoreCase(symbol);
            if (market ? isMarket : symbol == null || forSymbol) out.add(n);
        }
        out.sort(Comparator.comparing((JsonObject n) -> n.get("publishDate").getAsString()).reversed());
        return out;
    }

    String newsSource(String sourceType) {
        JsonObject names = catalog.getAsJsonObject("newsSources");
        return names.has(sourceType) ? names.get(sourceType).getAsString() : "";
    }

    static ZonedDateTime now() {
        return ZonedDateTime.now(NY);
    }

    static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }
}
