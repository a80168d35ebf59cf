// Stand-in for the app backend's per-user store: the list/folder tree and list contents, flags,
// recent symbols, journal notes and price alerts of one account.
package com.lanvitra.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

/**
 * Keeps one account's list tree, flags, recent symbols, journal notes and price alerts in memory,
 * behind non-private methods that lock the instance. The tree starts from fixed system folders and
 * lists, the catalog's screens and the default watch list, whose symbols also seed the recent
 * list. New nodes take ids from a counter shared by all users, starting at 1000, and sort after
 * their siblings. members resolves a list by id: own collections for recent and flagged, market
 * data for smart lists, alert statuses for alert lists, and every stock tested against all
 * criteria for screens. onTrade triggers active alerts once the price reaches their target from
 * the saved side.
 */
final class UserData {
    static final int ROOT_LISTS = -1, ROOT_SCREENS = -2;
    static final int MY_LISTS = 1, ACTIVITY = 3, SMART_LISTS = 6, SMART_ALERTS = 7, GURU_SCREENS = 100;
    static final int RECENT = 15, FLAGGED = 16, BREAKOUT = 20, NEAR_PIVOT = 21, UP_VOLUME = 22, DOWN_VOLUME = 23;
    static final int ACTIVE_ALERTS = -12, TRIGGERED_ALERTS = -13;
    static final int MAX_RECENT = 50;
    /** The smart lists, computed from the market data alike for every user. */
    static final Map<Integer, String> SMART_LISTS_BY_ID = new java.util.LinkedHashMap<>();

    static {
        SMART_LISTS_BY_ID.put(BREAKOUT, "Breaking Out Today");
        SMART_LISTS_BY_ID.put(NEAR_PIVOT, "Near Pivot");
        SMART_LISTS_BY_ID.put(UP_VOLUME, "Up On Volume");
        SMART_LISTS_BY_ID.put(DOWN_VOLUME, "Down On Volume");
    }

    private static final AtomicInteger NEXT_NODE = new AtomicInteger(1000);
    private static final AtomicInteger NEXT_ALERT = new AtomicInteger(1);
    private static final AtomicInteger NEXT_NOTE = new AtomicInteger(1);

    static final class Node {
        final int id;
        final int listTypeCode;
        final boolean folder, system;
        String name;
        int parentId, seq;
        final List<Integer> members = new ArrayList<>();

        Node(int id, String name, int listTypeCode, int parentId, boolean folder, boolean system, int seq) {
            this.id = id;
            this.name = name;
            this.listTypeCode = listTypeCode;
            this.parentId = parentId;
            this.folder = folder;
            this.system = system;
            this.seq = seq;
        }
    }

    static final class Note {
        final int id;
        final long created;
        String content;
        long updated;

        Note(int id, String content, long time) {
            this.id = id;
            this.content = content;
            this.created = time;
            this.updated = time;
        }
    }

    static final class Alert {
        final int subId;
        final long created;
        int instrumentId;
        String symbol, note, status, position;
        int notificationId;
        double target;
        long originalDate1, modified;
        Double lastPriceTriggered;
        Long lastDateTriggered;

        Alert(int subId, long created) {
            this.subId = subId;
            this.created = created;
        }
    }

    private final MarketData mMarket;
    private final Map<Integer, Node> mNodes = new TreeMap<>();
    private final LinkedHashSet<Integer> mFlags = new LinkedHashSet<>();
    private final LinkedList<Integer> mRecent = new LinkedList<>();
    private final Map<Integer, List<Note>> mJournal = new TreeMap<>();
    private final List<Alert> mAlerts = new ArrayList<>();

    UserData(MarketData market) {
        mMarket = market;
        for (Node n : systemNodes(market)) mNodes.put(n.id, n);
        JsonObject watch = market.catalog.getAsJsonObject("defaultWatchList");
        Node list = new Node(NEXT_NODE.getAndIncrement(), watch.get("name").getAsString(), 1, MY_LISTS, false, false, 1);
        for (JsonElement s : watch.getAsJsonArray("symbols")) list.members.add(market.bySymbol(s.getAsString()).id);
        mNodes.put(list.id, list);
        // A new user's recent symbols start as the default watch list, so the chart pager has pages.
        mRecent.addAll(list.members);
    }

    private static List<Node> systemNodes(MarketData market) {
        List<Node> out = new ArrayList<>();
        out.add(new Node(MY_LISTS, "My Lists", 1, ROOT_LISTS, true, true, 1));
        out.add(new Node(ACTIVITY, "Activity Lists", 1, ROOT_LISTS, true, true, 2));
        out.add(new Node(SMART_LISTS, "Smart Lists", 1, ROOT_LISTS, true, true, 3));
        out.add(new Node(SMART_ALERTS, "Smart Alerts", 1, ROOT_LISTS, true, true, 4));
        out.add(new Node(RECENT, "Recent Symbols", 1, ACTIVITY, false, true, 1));
        out.add(new Node(FLAGGED, "Flagged Symbols", 1, ACTIVITY, false, true, 2));
        int seq = 1;
        for (Map.Entry<Integer, String> e : SMART_LISTS_BY_ID.entrySet()) {
            out.add(new Node(e.getKey(), e.getValue(), 1, SMART_LISTS, false, true, seq++));
        }
        out.add(new Node(ACTIVE_ALERTS, "Active Price Alerts", 1, SMART_ALERTS, false, true, 1));
        out.add(new Node(TRIGGERED_ALERTS, "Triggered Price Alerts", 1, SMART_ALERTS, false, true, 2));
        out.add(new Node(GURU_SCREENS, "Guru Screens", 0, ROOT_SCREENS, true, true, 1));
        seq = 1;
        for (JsonElement e : market.catalog.getAsJsonArray("screens")) {
            JsonObject s = e.getAsJsonObject();
            out.add(new Node(s.get("id").getAsInt(), s.get("name").getAsString(), 0, GURU_SCREENS, false, true, seq++));
        }
        return out;
    }

    static JsonObject screen(MarketData market, int id) {
        for (JsonElement e : market.catalog.getAsJsonArray("screens")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    // ---------------------------------------------------------------- the list tree

    synchronized Node node(int id) {
        return mNodes.get(id);
    }

    synchronized List<Node> children(int listTypeCode, int parentId) {
        return mNodes.values().stream().filter(n -> n.parentId == parentId && n.listTypeCode == listTypeCode)
                .sorted(Comparator.comparingInt(n -> n.seq)).collect(Collectors.toList());
    }

    /** A folder the user may create lists in: My Lists or a folder of the user's own. */
    synchronized boolean isUserFolder(int id) {
        Node n = mNodes.get(id);
        return n != null && n.folder && (n.id == MY_LISTS || !n.system);
    }

    synchronized Node create(String name, int parentId, boolean folder) {
        int seq = children(1, parentId).stream().mapToInt(n -> n.seq).max().orElse(0) + 1;
        Node n = new Node(NEXT_NODE.getAndIncrement(), name, 1, parentId, folder, false, seq);
        mNodes.put(n.id, n);
        return n;
    }

    /** Renames and, when the parent changes, moves a node of the user's own. */
    synchronized boolean update(int id, String name, Integer parentId) {
        Node n = mNodes.get(id);
        if (n == null || n.system) return false;
        if (parentId != null && parentId != n.parentId) {
            if (!isUserFolder(parentId) || isWithin(parentId, id)) return false;
            n.parentId = parentId;
            n.seq = children(1, parentId).stream().mapToInt(c -> c.seq).max().orElse(0) + 1;
        }
        if (name != null && !name.trim().isEmpty()) n.name = name.trim();
        return true;
    }

    private boolean isWithin(int id, int ancestor) {
        for (Node n = mNodes.get(id); n != null; n = mNodes.get(n.parentId)) {
            if (n.id == ancestor) return true;
        }
        return false;
    }

    /** Deletes a node of the user's own; a folder goes with everything in it. */
    synchronized boolean delete(int id) {
        Node n = mNodes.get(id);
        if (n == null || n.system) return false;
        for (Node c : children(n.listTypeCode, id)) delete(c.id);
        mNodes.remove(id);
        return true;
    }

    /**
     * The instruments of a list, in list order: stored for the user's lists, kept for recent and
     * flagged symbols, computed for smart lists, alert lists and screens.
     */
    synchronized List<Integer> members(Node n) {
        switch (n.id) {
            case RECENT: return new ArrayList<>(mRecent);
            case FLAGGED: return new ArrayList<>(mFlags);
            case BREAKOUT: case NEAR_PIVOT: case UP_VOLUME: case DOWN_VOLUME: return ids(mMarket.smartList(n.id));
            case ACTIVE_ALERTS: case TRIGGERED_ALERTS:
                String status = n.id == ACTIVE_ALERTS ? "Active" : "Triggered";
                return mAlerts.stream().filter(a -> a.status.equals(status)).map(a -> a.instrumentId).distinct()
                        .collect(Collectors.toList());
            default:
                if (n.listTypeCode == 0 && !n.folder) return screenMembers(n.id);
                return new ArrayList<>(n.members);
        }
    }

    private List<Integer> screenMembers(int screenId) {
        JsonObject screen = screen(mMarket, screenId);
        List<Integer> out = new ArrayList<>();
        if (screen == null) return out;
        for (MarketData.Instrument in : mMarket.ofType(MarketData.STOCK)) {
            if (passed(mMarket, screen, in).stream().allMatch(b -> b)) out.add(in.id);
        }
        return out;
    }

    /** Each criterion of a screen evaluated against an instrument's computed values. */
    static List<Boolean> passed(MarketData market, JsonObject screen, MarketData.Instrument in) {
        List<Boolean> out = new ArrayList<>();
        for (JsonElement e : screen.getAsJsonArray("criteria")) {
            JsonObject c = e.getAsJsonObject();
            Double v = market.column(in, c.get("item").getAsInt());
            double limit = c.get("value").getAsDouble();
            String op = c.get("op").getAsString();
            out.add(v != null && (op.equals(">=") ? v >= limit : op.equals(">") ? v > limit
                    : op.equals("<=") ? v <= limit : v < limit));
        }
        return out;
    }

    private static List<Integer> ids(List<MarketData.Instrument> list) {
        return list.stream().map(i -> i.id).collect(Collectors.toList());
    }

    /** Adds to a list of the user's own (no duplicates), or flags for the flagged list. */
    synchronized boolean add(int listId, int instrumentId) {
        Node n = mNodes.get(listId);
        if (n == null || mMarket.get(instrumentId) == null) return false;
        if (listId == FLAGGED) {
            mFlags.add(instrumentId);
            return true;
        }
        if (n.system || n.folder) return false;
        if (!n.members.contains(instrumentId)) n.members.add(instrumentId);
        return true;
    }

    synchronized boolean remove(int listId, int instrumentId) {
        Node n = mNodes.get(listId);
        if (n == null) return false;
        if (listId == FLAGGED) mFlags.remove(instrumentId);
        if (listId == RECENT) mRecent.remove((Integer) instrumentId);
        if (listId == FLAGGED || listId == RECENT) return true;
        if (n.system || n.folder) return false;
        n.members.remove((Integer) instrumentId);
        return true;
    }

    // ---------------------------------------------------------------- flags and recent symbols

    synchronized void setFlag(int instrumentId, boolean flagged) {
        if (flagged) mFlags.add(instrumentId);
        else mFlags.remove(instrumentId);
    }

    synchronized boolean isFlagged(int instrumentId) {
        return mFlags.contains(instrumentId);
    }

    synchronized void viewed(int instrumentId) {
        mRecent.remove((Integer) instrumentId);
        mRecent.addFirst(instrumentId);
        while (mRecent.size() > MAX_RECENT) mRecent.removeLast();
    }

    // ---------------------------------------------------------------- journal

    /** Notes newest first (by last change), those containing `search` only when it is given. */
    synchronized List<Note> notes(int msid, String search) {
        String q = search == null ? "" : search.trim().toLowerCase(Locale.US);
        return mJournal.getOrDefault(msid, new ArrayList<>()).stream()
                .filter(n -> q.isEmpty() || n.content.toLowerCase(Locale.US).contains(q))
                .sorted(Comparator.comparingLong((Note n) -> -n.updated).thenComparingInt(n -> -n.id))
                .collect(Collectors.toList());
    }

    synchronized Note addNote(int msid, String content) {
        Note n = new Note(NEXT_NOTE.getAndIncrement(), content, System.currentTimeMillis());
        mJournal.computeIfAbsent(msid, k -> new ArrayList<>()).add(n);
        return n;
    }

    synchronized Note editNote(int msid, int id, String content) {
        for (Note n : mJournal.getOrDefault(msid, new ArrayList<>())) {
            if (n.id == id) {
                n.content = content;
                n.updated = System.currentTimeMillis();
                return n;
            }
        }
        return null;
    }

    synchronized Note deleteNote(int msid, int id) {
        List<Note> notes = mJournal.getOrDefault(msid, new ArrayList<>());
        for (Note n : notes) {
            if (n.id == id) {
                notes.remove(n);
                return n;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- price alerts

    synchronized List<Alert> alerts() {
        return new ArrayList<>(mAlerts);
    }

    synchronized Alert alert(int subId) {
        return mAlerts.stream().filter(a -> a.subId == subId).findFirst().orElse(null);
    }

    synchronized long activeAlerts() {
        return mAlerts.stream().filter(a -> "Active".equals(a.status)).count();
    }

    /**
     * Creates (subId 0) or replaces an alert, active again, on the side of the current price its
     * target lies: above it triggers when a trade reaches the target from below, and vice versa.
     */
    synchronized Alert saveAlert(int subId, MarketData.Instrument in, double target, String note,
                                 int notificationId, long originalDate1, double currentPrice) {
        long now = System.currentTimeMillis();
        Alert a = subId == 0 ? new Alert(NEXT_ALERT.getAndIncrement(), now) : alert(subId);
        if (a == null) return null;
        a.instrumentId = in.id;
        a.symbol = in.symbol;
        a.target = target;
        a.note = note == null ? "" : note;
        a.notificationId = notificationId;
        a.originalDate1 = originalDate1 == 0 ? now : originalDate1;
        a.modified = now;
        a.status = "Active";
        a.position = target > currentPrice ? "AbovePriceLine" : "BelowPriceLine";
        if (subId == 0) mAlerts.add(a);
        return a;
    }

    synchronized boolean deleteAlert(int subId) {
        return mAlerts.removeIf(a -> a.subId == subId);
    }

    synchronized boolean setAlertStatus(int subId, String status, double currentPrice) {
        Alert a = alert(subId);
        if (a == null) return false;
        a.status = status;
        a.modified = System.currentTimeMillis();
        if ("Active".equals(status)) a.position = a.target > currentPrice ? "AbovePriceLine" : "BelowPriceLine";
        return true;
    }

    /** Triggers the active alerts of the instrument whose target the trade price reached. */
    synchronized List<Alert> onTrade(int instrumentId, double price, long time) {
        List<Alert> fired = new ArrayList<>();
        for (Alert a : mAlerts) {
            if (a.instrumentId != instrumentId || !"Active".equals(a.status)) continue;
            boolean crossed = "AbovePriceLine".equals(a.position) ? price >= a.target : price <= a.target;
            if (crossed) {
                a.status = "Triggered";
                a.lastPriceTriggered = price;
                a.lastDateTriggered = time;
                a.modified = time;
                fired.add(a);
            }
        }
        return fired;
    }
}
