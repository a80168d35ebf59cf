// Stand-in for the app backend's user services (msservices): sign-in by cookie, user data, the
// list/folder explorer and list contents, rich-list columns, market lists, price alerts, journal.
package com.lanvitra.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.lanvitra.stubserver.BackendServer.Req;
import static com.lanvitra.stubserver.BackendServer.Resp;
import static com.lanvitra.stubserver.BackendServer.fail;
import static com.lanvitra.stubserver.BackendServer.instrumentBean;
import static com.lanvitra.stubserver.BackendServer.list;
import static com.lanvitra.stubserver.BackendServer.map;
import static com.lanvitra.stubserver.BackendServer.ok;

final class AppApi {
    static final String SESSION_COOKIE = "MS_SESSION_ID";
    private static final int[] MARKET_COLUMNS = {61, 65, 64, 486, 68, 67, 63, 53};
    private final BackendServer mServer;
    private final MarketData mMarket;
    private final Accounts mAccounts;

    AppApi(BackendServer server) {
        mServer = server;
        mMarket = server.mMarket;
        mAccounts = server.mAccounts;
    }

    void register() {
        BackendServer s = mServer;
        s.route("POST", "/msservices/user/loginGigya\\.json", this::login);
        s.route("GET", "/msservices/user/logout\\.json", this::logout);
        s.route("GET", "/msservices/user/init\\.json", s.signedIn(this::init));
        s.route("PUT", "/msservices/alerts/devicetoken/0\\.json", s.signedIn((r, a) -> {
            if (r.body.trim().isEmpty()) return fail(400, "No device token");
            mAccounts.addDeviceToken(a, r.body.trim());
            return ok();
        }));

        s.route("GET", "/msservices/list/(\\d+)/(-?\\d+)/explore\\.json", s.signedIn(this::explore));
        s.route("PUT", "/msservices/list/(\\d+)\\.json", s.signedIn(this::createNode));
        s.route("POST", "/msservices/list/(\\d+)/(-?\\d+)\\.json", s.signedIn(this::updateNode));
        s.route("DELETE", "/msservices/list/(\\d+)/(-?\\d+)\\.json", s.signedIn((r, a) ->
                a.userData.delete(r.intGroup(2)) ? ok() : fail(403, "This list cannot be deleted")));
        s.route("DELETE", "/msservices/list/explorer/nodes\\.json", s.signedIn((r, a) -> {
            boolean all = true;
            for (int id : BackendServer.ints(r.list("ids"))) all &= a.userData.delete(id);
            return all ? ok() : fail(403, "Some lists cannot be deleted");
        }));
        s.route("GET", "/msservices/list/(\\d+)/(-?\\d+)/instruments\\.json", s.signedIn(this::instruments));
        s.route("PUT", "/msservices/list/(\\d+)/(-?\\d+)/instruments\\.json", s.signedIn((r, a) ->
                a.userData.add(r.intGroup(2), r.intParam("i", 0)) ? ok() : fail(403, "Symbols cannot be added to this list")));
        s.route("DELETE", "/msservices/list/(\\d+)/(-?\\d+)/instruments\\.json", s.signedIn((r, a) -> {
            boolean all = true;
            for (int id : BackendServer.ints(r.list("i"))) all &= a.userData.remove(r.intGroup(2), id);
            return all ? ok() : fail(403, "Symbols cannot be removed from this list");
        }));
        s.route("GET", "/msservices/list/(\\d+)/(-?\\d+)/results\\.json", s.signedIn(this::results));
        s.route("GET", "/msservices/list/(mktindices|upvolume|downvolume|bestgroups|worstgroups)\\.json",
                s.signedIn(this::marketList));

        s.route("GET", "/msservices/alerts/status/(\\d+)\\.json", s.signedIn((r, a) -> alerts(a, r.intGroup(1), null)));
        s.route("GET", "/msservices/alerts/status/(\\d+)/([^/]+)\\.json", s.signedIn((r, a) -> alerts(a, r.intGroup(1), r.group(2))));
        s.route("GET", "/msservices/alerts/checklimit\\.json", s.signedIn((r, a) ->
                ok("isOverLimit", a.userData.activeAlerts() >= alertLimit(), "limit", alertLimit())));
        s.route("POST", "/msservices/alerts\\.json", s.signedIn((r, a) -> saveAlert(r, a, 0)));
        s.route("PUT", "/msservices/alerts/(\\d+)\\.json", s.signedIn((r, a) -> saveAlert(r, a, r.intGroup(1))));
        s.route("DELETE", "/msservices/alerts/(\\d+)\\.json", s.signedIn((r, a) ->
                a.userData.deleteAlert(r.intGroup(1)) ? ok() : fail(404, "No such alert")));
        s.route("PUT", "/msservices/alerts/(\\d+)/(reactivate|dismiss)\\.json", s.signedIn(this::alertStatus));

        s.route("GET", "/msservices/journal/(\\d+)/entry\\.json", s.signedIn(this::journal));
        s.route("POST", "/msservices/journal/(\\d+)/entry\\.json", s.signedIn((r, a) -> {
            if (r.body.trim().isEmpty()) return fail(400, "Empty note");
            if (mMarket.byMsid(r.intGroup(1)) == null) return fail(404, "Unknown instrument");
            return journal(r.intGroup(1), list(a.userData.addNote(r.intGroup(1), r.body)));
        }));
        s.route("PUT", "/msservices/journal/(\\d+)/entry/(\\d+)\\.json", s.signedIn((r, a) -> {
            UserData.Note n = r.body.trim().isEmpty() ? null : a.userData.editNote(r.intGroup(1), r.intGroup(2), r.body);
            return n == null ? fail(404, "No such note") : journal(r.intGroup(1), list(n));
        }));
        s.route("DELETE", "/msservices/journal/(\\d+)/entry/(\\d+)\\.json", s.signedIn((r, a) -> {
            UserData.Note n = a.userData.deleteNote(r.intGroup(1), r.intGroup(2));
            return n == null ? fail(404, "No such note") : journal(r.intGroup(1), list(n));
        }));
    }

    // ---------------------------------------------------------------- sign-in, sign-out, user data

    /**
     * Body: the sign-in service's account JSON. Its signature must be valid; an unpaid account
     * gets 402; otherwise a session cookie for device `di` of type `dt`.
     */
    private Resp login(Req r) {
        JsonObject signIn;
        try {
            signIn = JsonParser.parseString(r.body).getAsJsonObject();
        } catch (RuntimeException e) {
            return Resp.text(400, "text/plain", "Sign-in data expected");
        }
        Accounts.Account a = mAccounts.verify(signIn);
        if (a == null) return Resp.text(401, "text/plain", "Invalid sign-in signature");
        if (!a.isPaid()) return Resp.text(402, "text/plain", "No active subscription");
        mAccounts.ensureUserId(a);
        Accounts.Session s = mAccounts.openSession(a, r.param("di"));
        s.deviceType = r.param("dt");
        return ok("userId", a.userId).header("Set-Cookie", SESSION_COOKIE + "=" + s.id + "; Path=/; HttpOnly");
    }

    private Resp logout(Req r) {
        Accounts.Session s = mAccounts.session(r.cookies.get(SESSION_COOKIE));
        if (s != null) mAccounts.closeSession(s);
        return ok().header("Set-Cookie", SESSION_COOKIE + "=; Path=/; Max-Age=0");
    }

    private Resp init(Req r, Accounts.Account a) {
        JsonObject catalog = mMarket.catalog;
        List<Object> indices = new ArrayList<>();
        for (com.google.gson.JsonElement e : catalog.getAsJsonArray("popularIndices")) {
            indices.add(instrumentBean(mMarket.get(e.getAsInt())));
        }
        List<Object> gurus = new ArrayList<>();
        for (UserData.Node n : a.userData.children(0, UserData.GURU_SCREENS)) {
            gurus.add(map("screenId", n.id, "name", n.name, "listId", n.id, "listType", 0, "folder", false));
        }
        return ok("userId", mAccounts.ensureUserId(a), "listColumnDefinitions", catalog.get("columns"),
                "commonDataItems", catalog.get("commonDataItems"), "userEntitlements", mAccounts.entitlements(a),
                "popularIndices", indices, "guruScreens", gurus);
    }

    // ---------------------------------------------------------------- list explorer

    static Map<String, Object> node(UserData.Node n) {
        return map("name", n.name, "listId", n.id, "listType", n.listTypeCode == 0 ? "Screen" : "List",
                "owner", !n.system || n.id == UserData.MY_LISTS, "fund", false, "systemNode", n.system,
                "folder", n.folder, "sharedNode", false, "seqNum", n.seq, "parentListId", n.parentId,
                "listTypeCode", n.listTypeCode);
    }

    private Resp explore(Req r, Accounts.Account a) {
        int parent = r.intGroup(2);
        UserData.Node p = a.userData.node(parent);
        if (p == null && parent != UserData.ROOT_LISTS && parent != UserData.ROOT_SCREENS) return fail(404, "No such list");
        List<Object> nodes = new ArrayList<>();
        for (UserData.Node n : a.userData.children(r.intGroup(1), parent)) nodes.add(node(n));
        return ok("listExplorerNodes", nodes);
    }

    private Resp createNode(Req r, Accounts.Account a) {
        String name = r.param("n");
        int parent = r.intParam("p", 0);
        if (r.intGroup(1) != 1 || name == null || name.trim().isEmpty()) return fail(400, "A list needs a name");
        if (!a.userData.isUserFolder(parent)) return fail(403, "Lists can be created in My Lists only");
        UserData.Node n = a.userData.create(name.trim(), parent, "1".equals(r.param("f")));
        return ok("listExplorerNodes", list(node(n)));
    }

    /** Form fields: n the new name, p the parent (a different parent moves the node). */
    private Resp updateNode(Req r, Accounts.Account a) {
        String p = r.param("p");
        Integer parent = p == null || p.trim().isEmpty() ? null : Integer.valueOf(p.trim());
        if (!a.userData.update(r.intGroup(2), r.param("n"), parent)) return fail(403, "This list cannot be changed");
        return ok("listExplorerNodes", list(node(a.userData.node(r.intGroup(2)))));
    }

    // ---------------------------------------------------------------- list contents and columns

    private Map<String, Object> listInstrument(Accounts.Account a, MarketData.Instrument in) {
        return map("instrumentBasic", instrumentBean(in), "flagged", a.userData.isFlagged(in.id), "optionMSId", 0);
    }

    /** Query: st sort instrument types, si sort items, sd directions (1 descending); all optional. */
    private Resp instruments(Req r, Accounts.Account a) {
        UserData.Node n = a.userData.node(r.intGroup(2));
        if (n == null || n.folder) return fail(404, "No such list");
        List<Integer> types = BackendServer.ints(r.list("st"));
        List<Integer> items = BackendServer.ints(r.list("si"));
        List<Integer> dirs = BackendServer.ints(r.list("sd"));
        if (items.isEmpty()) {
            int[] sort = defaultSort(n);
            if (sort != null) {
                types = List.of(MarketData.STOCK);
                items = List.of(sort[0]);
                dirs = List.of(sort[1]);
            }
        }
        List<MarketData.Instrument> members = new ArrayList<>();
        for (int id : a.userData.members(n)) members.add(mMarket.get(id));
        Comparator<MarketData.Instrument> order = null;
        for (int k = 0; k < items.size(); k++) {
            int item = items.get(k);
            boolean desc = k < dirs.size() && dirs.get(k) == 1;
            Comparator<MarketData.Instrument> c = Comparator.comparing(in -> sortValue(a, in, item),
                    Comparator.nullsLast(desc ? Comparator.<Double>reverseOrder() : Comparator.<Double>naturalOrder()));
            order = order == null ? c : order.thenComparing(c);
        }
        if (order != null) members.sort(order);
        List<Object> rows = members.stream().map(in -> listInstrument(a, in)).collect(Collectors.toList());
        List<Object> templates = new ArrayList<>();
        JsonObject t = mMarket.catalog.getAsJsonObject("templates");
        for (String type : t.keySet()) {
            List<Object> cols = new ArrayList<>();
            for (com.google.gson.JsonElement id : t.getAsJsonArray(type)) cols.add(columnDefinition(id.getAsInt()));
            templates.add(map("instrumentType", type, "columns", cols));
        }
        List<String> typeNames = new ArrayList<>();
        List<Boolean> descending = new ArrayList<>();
        for (int k = 0; k < items.size(); k++) {
            int type = k < types.size() ? types.get(k) : 0;
            typeNames.add(MarketData.TYPE_NAMES[type >= 0 && type < 4 ? type : 0]);
            descending.add(k < dirs.size() && dirs.get(k) == 1);
        }
        return ok("listInstrumentResults", map("name", n.name, "owner", !n.system, "cacheId",
                "c" + n.id + "-" + System.currentTimeMillis(), "listId", n.id,
                "listType", n.listTypeCode == 0 ? "Screen" : "List", "systemList", n.system, "listTemplates", templates,
                "sortInstrumentTypes", typeNames, "sortIsDescList", descending, "sortMSItemIds", items,
                "listInstrumentResults", rows));
    }

    /** {item, 1 if descending}: a screen's own sort, else the smart lists', else the first stock column. */
    private int[] defaultSort(UserData.Node n) {
        if (n.listTypeCode == 0 && !n.folder) {
            JsonObject screen = UserData.screen(mMarket, n.id);
            if (screen != null) {
                return new int[]{screen.getAsJsonArray("sort").get(0).getAsInt(),
                        screen.getAsJsonArray("sort").get(1).getAsBoolean() ? 1 : 0};
            }
        }
        if (n.parentId == UserData.SMART_LISTS) return new int[]{68, 1};
        int first = mMarket.catalog.getAsJsonObject("templates").getAsJsonArray("Stock").get(0).getAsInt();
        return new int[]{first, (Boolean) columnDefinition(first).get("defaultSortDescending") ? 1 : 0};
    }

    private Double sortValue(Accounts.Account a, MarketData.Instrument in, int item) {
        Object v = userColumn(a, in, item);
        if (v instanceof Double) return (Double) v;
        if (v instanceof Date) return (double) ((Date) v).getTime();
        return mMarket.column(in, item);
    }

    private Map<String, Object> columnDefinition(int id) {
        for (com.google.gson.JsonElement e : mMarket.catalog.getAsJsonArray("columns")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("msItemId").getAsInt() == id) {
                return map("name", c.get("name").getAsString(), "msItemId", id,
                        "defaultSortDescending", c.get("defaultSortDescending").getAsBoolean());
            }
        }
        return map("name", String.valueOf(id), "msItemId", id, "defaultSortDescending", true);
    }

    /**
     * The alert columns of one user: 773 % the price may still rise to an "above" alert, 774 % it
     * may still fall to a "below" alert, 777 % change since the alert triggered, 776 its time.
     * Returns null for other items, Boolean.FALSE when the column applies but has no value.
     */
    private Object userColumn(Accounts.Account a, MarketData.Instrument in, int item) {
        if (item != 773 && item != 774 && item != 776 && item != 777) return null;
        MarketData.Stats s = mMarket.stats(in);
        for (UserData.Alert al : a.userData.alerts()) {
            if (al.instrumentId != in.id || s.last == null) continue;
            boolean active = "Active".equals(al.status);
            if (item == 773 && active && "AbovePriceLine".equals(al.position)) return (al.target / s.last.close - 1) * 100;
            if (item == 774 && active && "BelowPriceLine".equals(al.position)) return (1 - al.target / s.last.close) * 100;
            if (item == 777 && al.lastPriceTriggered != null && !active) return (s.last.close / al.lastPriceTriggered - 1) * 100;
            if (item == 776 && al.lastDateTriggered != null && !active) return new Date(al.lastDateTriggered);
        }
        return Boolean.FALSE;
    }

    private List<Object> columns(Accounts.Account a, MarketData.Instrument in, List<Integer> items) {
        List<Object> out = new ArrayList<>();
        for (int item : new LinkedHashSet<>(items)) {
            Object v = userColumn(a, in, item);
            if (v == null) v = mMarket.column(in, item);
            if (v == null) v = mMarket.textColumn(in, item);
            if (v == null) continue;
            Map<String, Object> value;
            if (v instanceof Double) value = map("valueType", "DoubleValue", "doubleValue", BackendServer.round((Double) v, 4));
            else if (v instanceof Date) value = map("valueType", "DateValue", "dateValue", ((Date) v).toInstant().toString());
            else if (v instanceof String) value = map("valueType", "StringValue", "stringValue", v);
            else value = map("valueType", item == 776 || item == 520 ? "DateValue" : "DoubleValue");
            out.add(map("msItemId", item, "dataValue", value));
        }
        return out;
    }

    /**
     * Query: t types and i ids of the instruments (aligned), di the columns wanted. The tablet's
     * rich list sends no di: it gets every column of the list template of each instrument's type.
     */
    private Resp results(Req r, Accounts.Account a) {
        List<Integer> ids = BackendServer.ints(r.list("i"));
        List<Integer> items = BackendServer.ints(r.list("di"));
        JsonObject templates = mMarket.catalog.getAsJsonObject("templates");
        List<Object> rows = new ArrayList<>();
        for (int id : new LinkedHashSet<>(ids)) {
            MarketData.Instrument in = mMarket.get(id);
            if (in == null) continue;
            List<Integer> wanted = items;
            if (wanted.isEmpty() && templates.has(in.typeName())) {
                wanted = new ArrayList<>();
                for (com.google.gson.JsonElement e : templates.getAsJsonArray(in.typeName())) wanted.add(e.getAsInt());
            }
            rows.add(map("listInstrument", listInstrument(a, in), "listColumns", columns(a, in, wanted)));
        }
        return ok("listResults", rows);
    }

    private Resp marketList(Req r, Accounts.Account a) {
        List<MarketData.Instrument> members;
        switch (r.group(1)) {
            case "upvolume": members = mMarket.onVolume(true); break;
            case "downvolume": members = mMarket.onVolume(false); break;
            case "mktindices": members = mMarket.ofType(MarketData.INDEX); break;
            default:
                members = mMarket.ofType(MarketData.GROUP);
                members.sort(Comparator.comparingDouble(g -> mMarket.stats(g).pctChange));
                if (r.group(1).equals("bestgroups")) java.util.Collections.reverse(members);
        }
        List<Integer> items = new ArrayList<>();
        for (int c : MARKET_COLUMNS) items.add(c);
        List<Object> rows = new ArrayList<>();
        for (MarketData.Instrument in : members) {
            rows.add(map("listInstrument", listInstrument(a, in), "listColumns", columns(a, in, items)));
        }
        return ok("listResults", rows);
    }

    // ---------------------------------------------------------------- price alerts

    private int alertLimit() {
        return mMarket.catalog.get("alertLimit").getAsInt();
    }

    private static final String[] STATUS = {null, "Active", "Triggered", "Dismissed"};

    /** Type 0 all, 1 active, 2 triggered, 3 dismissed; optionally for one symbol. */
    private Resp alerts(Accounts.Account a, int type, String symbol) {
        List<Object> out = new ArrayList<>();
        for (UserData.Alert al : a.userData.alerts()) {
            if (type > 0 && type < STATUS.length && !STATUS[type].equals(al.status)) continue;
            if (symbol != null && !symbol.equalsIgnoreCase(al.symbol)) continue;
            out.add(alertJson(al));
        }
        return ok("priceAlerts", out, "listAlerts", new ArrayList<>());
    }

    private Map<String, Object> alertJson(UserData.Alert al) {
        MarketData.Stats s = mMarket.stats(mMarket.get(al.instrumentId));
        double pct = s.last == null ? 0 : (s.last.close / al.target - 1) * 100;
        return map("note", al.note, "dateModified", al.modified, "dateCreated", al.created,
                "criteria", map("symbol", al.symbol, "instrumentId", al.instrumentId, "position", al.position,
                        "originalDate1", al.originalDate1, "originalDate2", 0, "targetDate", 0, "targetPrice", al.target,
                        "periodicity", "Daily", "pricePctChange", BackendServer.round(pct, 2),
                        "originalPrice1", al.target, "hasOriginalPrice1", true, "originalPrice2", 0,
                        "hasOriginalPrice2", false),
                "notification", al.notificationId == 2 ? "Email" : "Push", "status", al.status,
                "alertSubId", al.subId, "lastPriceTriggered", al.lastPriceTriggered == null ? 0 : al.lastPriceTriggered,
                "lastDateTriggered", al.lastDateTriggered);
    }

    /** Body: {symbol, note, notificationId, instrumentId?, originalPrice1, originalDate1}. */
    private Resp saveAlert(Req r, Accounts.Account a, int subId) {
        JsonObject b = r.json();
        MarketData.Instrument in = b.has("symbol") ? mMarket.bySymbol(b.get("symbol").getAsString()) : null;
        if (in == null && b.has("instrumentId")) in = mMarket.get(b.get("instrumentId").getAsInt());
        if (in == null || in.typeCode != MarketData.STOCK) return fail(400, "Alerts are set on stock symbols");
        double target = b.has("originalPrice1") ? b.get("originalPrice1").getAsDouble() : 0;
        if (target <= 0) return fail(400, "A price above zero is needed");
        UserData.Alert old = subId == 0 ? null : a.userData.alert(subId);
        if (subId != 0 && old == null) return fail(404, "No such alert");
        boolean wasActive = old != null && "Active".equals(old.status);
        if (!wasActive && a.userData.activeAlerts() >= alertLimit()) return fail(409, "Alert limit reached");
        a.userData.saveAlert(subId, in, target, b.has("note") ? b.get("note").getAsString() : "",
                b.has("notificationId") ? b.get("notificationId").getAsInt() : 1,
                b.has("originalDate1") ? b.get("originalDate1").getAsLong() : 0, mMarket.stats(in).last.close);
        return ok();
    }

    private Resp alertStatus(Req r, Accounts.Account a) {
        UserData.Alert al = a.userData.alert(r.intGroup(1));
        if (al == null) return fail(404, "No such alert");
        boolean reactivate = r.group(2).equals("reactivate");
        if (reactivate && !"Active".equals(al.status) && a.userData.activeAlerts() >= alertLimit()) {
            return fail(409, "Alert limit reached");
        }
        a.userData.setAlertStatus(al.subId, reactivate ? "Active" : "Dismissed",
                mMarket.stats(mMarket.get(al.instrumentId)).last.close);
        return ok();
    }

    // ---------------------------------------------------------------- journal

    /** Query: startrange/endrange (a slice of the newest-first notes), search (substring). */
    private Resp journal(Req r, Accounts.Account a) {
        int msid = r.intGroup(1);
        List<UserData.Note> notes = a.userData.notes(msid, r.param("search"));
        int from = Math.max(0, r.intParam("startrange", 0));
        int to = Math.min(notes.size(), r.intParam("endrange", notes.size()));
        return journal(msid, new ArrayList<>(from < to ? notes.subList(from, to) : List.of()));
    }

    private Resp journal(int msid, List<Object> notes) {
        MarketData.Instrument in = mMarket.byMsid(msid);
        List<Object> out = new ArrayList<>();
        for (Object o : notes) {
            UserData.Note n = (UserData.Note) o;
            out.add(map("content", n.content, "dateCreated", n.created, "dateUpdated", n.updated, "iD", n.id));
        }
        return ok("journalResults", list(map("msid", msid, "symbol", in == null ? "" : in.symbol, "journals", out)));
    }
}
