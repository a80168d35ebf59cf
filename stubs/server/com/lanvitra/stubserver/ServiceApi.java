// Stand-in for the services around the app backend: the sign-in service (PROTOCOLS.md section 1),
// the IBD login handler, in-app purchases, GDPR consent, the privacy-policy date, the real-time
// channels (section 2), the help center (section 3) and the trade feed that tests post to.
package com.lanvitra.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import static com.lanvitra.stubserver.BackendServer.Req;
import static com.lanvitra.stubserver.BackendServer.Resp;
import static com.lanvitra.stubserver.BackendServer.map;

/**
 * Answers the sign-in, IBD login, purchase, consent, help-center and real-time channel calls from
 * in-memory state. The constructor copies the server's Accounts and MarketData, so both must exist
 * before it runs, and register then binds each regex path to a handler. Sign-in methods are chosen
 * by the name captured from the path and fail with an errorCode, errorMessage and errorDetails
 * object. The IBD login sets an HttpOnly session cookie on login and expires it on logout, while
 * consent follows the device of the app-session cookie. Purchases are looked up by e-mail, and
 * polls wait up to 20 seconds.
 */
final class ServiceApi {
    static final String IBD_COOKIE = "IBD_SESSION";
    private final BackendServer mServer;
    private final Accounts mAccounts;
    private final MarketData mMarket;
    private final List<Map<String, Object>> mHelpRequests = new ArrayList<>();
    private final AtomicLong mNextHelpRequest = new AtomicLong(9001);

    ServiceApi(BackendServer server) {
        mServer = server;
        mAccounts = server.mAccounts;
        mMarket = server.mMarket;
    }

    void register() {
        mServer.route("POST", "/gigya/([A-Za-z.]+)", this::signInService);
        mServer.route("POST", "/secure/raas/loginhandler\\.aspx", this::ibdLogin);
        mServer.route("POST", "/iostransactions\\.aspx", this::iap);
        mServer.route("GET", "/gdpr/consent", this::gdprStatus);
        mServer.route("POST", "/gdpr/consent", this::gdprUpdate);
        mServer.route("GET", "/im/api/terms-of-use-and-privacy-policy-popup", r ->
                Resp.json(map("lastUpdateDate", mMarket.catalog.get("privacyPolicyDate").getAsString())));
        mServer.route("GET", "/zendesk/help_center/categories", r -> Resp.json(map("categories", helpItems(null, 0))));
        mServer.route("GET", "/zendesk/help_center/categories/(\\d+)/sections", r -> Resp.json(map("sections", helpItems("sections", r.intGroup(1)))));
        mServer.route("GET", "/zendesk/help_center/sections/(\\d+)/articles", r -> Resp.json(map("articles", helpItems("articles", r.intGroup(1)))));
        mServer.route("POST", "/zendesk/requests", this::helpRequest);
        mServer.route("POST", "/websync(/[^/]+)*/(connect|subscribe|unsubscribe|disconnect)", this::websync);
        mServer.route("GET", "/websync(/[^/]+)*/poll", this::poll);
        mServer.route("POST", "/admin/trade", r -> {
            String symbol = r.param("symbol");
            double price;
            try {
                price = Double.parseDouble(r.param("price"));
            } catch (RuntimeException e) {
                return Resp.text(400, "text/plain", "price expected");
            }
            try {
                mServer.postTrade(symbol, price, r.intParam("size", 100));
            } catch (IllegalArgumentException e) {
                return Resp.text(400, "text/plain", e.getMessage());
            }
            return Resp.json(map("symbol", symbol, "price", price, "size", r.intParam("size", 100)));
        });
    }

    // ---------------------------------------------------------------- sign-in service

    private static Resp gigyaError(int code, String message, String details) {
        return Resp.json(map("errorCode", code, "errorMessage", message, "errorDetails", details));
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : null;
    }

    private static JsonObject obj(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    private Resp signedInAnswer(Accounts.Account a) {
        JsonObject o = mAccounts.accountObject(a);
        o.addProperty("sessionToken", mAccounts.openSignInSession(a));
        return Resp.json(o);
    }

    private Resp signInService(Req r) {
        JsonObject p;
        try {
            p = r.json();
        } catch (RuntimeException e) {
            return gigyaError(400001, "Invalid parameter", "The request is not a JSON object");
        }
        String token = str(p, "sessionToken");
        Accounts.Account session = mAccounts.signInSession(token);
        switch (r.group(1)) {
            case "accounts.initRegistration":
                return Resp.json(map("errorCode", 0, "regToken", mAccounts.newRegToken()));
            case "accounts.register": {
                String email = str(p, "email"), password = str(p, "password"), regToken = str(p, "regToken");
                if (!mAccounts.isOpenRegToken(regToken)) return gigyaError(400006, "Invalid parameter value", "Unknown regToken");
                if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    return gigyaError(400009, "Validation error", "A valid email is required");
                }
                if (password == null || password.length() < 6) {
                    return gigyaError(400009, "Validation error", "The password must have at least 6 characters");
                }
                if (mAccounts.exists(email)) return gigyaError(400003, "Unique identifier exists", "email already exists");
                Accounts.Account a = mAccounts.register(email, password, regToken);
                mAccounts.merge(a, obj(p, "profile"), obj(p, "data"));
                if (p.has("finalizeRegistration") && p.get("finalizeRegistration").getAsBoolean()) return signedInAnswer(a);
                return Resp.json(map("errorCode", 0, "UID", a.uid, "regToken", regToken));
            }
            case "accounts.finalizeRegistration": {
                Accounts.Account a = mAccounts.byRegToken(str(p, "regToken"));
                if (a == null) return gigyaError(400006, "Invalid parameter value", "Unknown regToken");
                mAccounts.merge(a, obj(p, "profile"), obj(p, "data"));
                return signedInAnswer(a);
            }
            case "accounts.setAccountInfo": {
                Accounts.Account a = session != null ? session : mAccounts.byRegToken(str(p, "regToken"));
                if (a == null) return gigyaError(403005, "Unauthorized user", "No session or registration");
                mAccounts.merge(a, obj(p, "profile"), obj(p, "data"));
                return Resp.json(map("errorCode", 0));
            }
            case "accounts.login": {
                Accounts.Account a = mAccounts.byEmail(str(p, "loginID"));
                if (!mAccounts.checkPassword(a, str(p, "password"))) {
                    return gigyaError(403042, "Invalid LoginID", "Invalid login or password");
                }
                return signedInAnswer(a);
            }
            case "accounts.resetPassword": {
                Accounts.Account a = mAccounts.byEmail(str(p, "loginID"));
                if (a == null) {
                    return gigyaError(403047, "Login identifier does not exist", "No account uses this e-mail address");
                }
                mAccounts.startPasswordReset(a);
                return Resp.json(map("errorCode", 0));
            }
            case "accounts.getAccountInfo":
                return session == null ? gigyaError(403005, "Unauthorized user", "No valid session")
                        : Resp.json(mAccounts.accountObject(session));
            case "accounts.logout":
                mAccounts.closeSignInSession(token);
                return Resp.json(map("errorCode", 0));
            default:
                return gigyaError(400096, "Not supported", "Unknown method " + r.group(1));
        }
    }

    // ---------------------------------------------------------------- IBD login handler

    /** Body: the sign-in account JSON plus "action" (login/logout) and "application". */
    private Resp ibdLogin(Req r) {
        JsonObject body;
        try {
            body = JsonParser.parseString(r.body).getAsJsonObject();
        } catch (RuntimeException e) {
            return Resp.text(400, "text/plain", "JSON expected");
        }
        String action = body.has("action") ? body.get("action").getAsString() : "";
        if ("logout".equals(action)) {
            mAccounts.closeIbdSession(r.cookies.get(IBD_COOKIE));
            return Resp.json(map("result", true)).header("Set-Cookie", IBD_COOKIE + "=; Path=/; Max-Age=0");
        }
        Accounts.Account a = "login".equals(action) ? mAccounts.verify(body) : null;
        if (a == null) return Resp.json(401, map("result", false, "message", "Invalid sign-in signature"));
        String userId = mAccounts.ensureUserId(a);
        return Resp.json(map("result", true, "userID", userId))
                .header("Set-Cookie", IBD_COOKIE + "=" + mAccounts.openIbdSession(a) + "; Path=/; HttpOnly");
    }

    // ---------------------------------------------------------------- in-app purchases

    /** Form: ServiceCall (Entitlements, ValidateOrder, PurchaseAndroid, BatsProUpdate) and its fields. */
    private Resp iap(Req r) {
        String call = r.param("ServiceCall");
        String email = r.param("Email");
        Accounts.Account a = mAccounts.byEmail(email);
        if ("Entitlements".equals(call)) {
            long left = a == null || !a.isPaid() ? 0 : a.paidUntil - System.currentTimeMillis();
            String expiry = left > 0 ? Instant.ofEpochMilli(a.paidUntil).atZone(MarketData.NY).toLocalDate().toString() : "";
            return Resp.json(map("Email", email, "IsTrial", false, "NasdaqProStatusRequired", false,
                    "Entitlements", a == null ? new ArrayList<>() : mAccounts.entitlements(a),
                    "RemainingUnit", (int) TimeUnit.MILLISECONDS.toDays(left), "LatestExpirationDate", expiry,
                    "MstlExpiration", expiry, "MstlSource", left > 0 ? "Store" : "", "IsWAMAutoRenewFailure", false,
                    "ServiceCall", call, "Status", a == null ? "UNKNOWN_EMAIL" : "SUCCESS"));
        }
        if ("ValidateOrder".equals(call)) {
            String status = a == null ? "CAN_PURCHASE_NEW" : a.isPaid() ? "CANNOT_PURCHASE" : "CAN_PURCHASE_EXISTS";
            return Resp.json(map("Email", email, "AppleProductID", r.param("AppleProductID"), "Status", status,
                    "ExpirationDate", ""));
        }
        if ("PurchaseAndroid".equals(call)) {
            // No store can confirm a receipt here, and the billing stand-in never hands one out:
            // every purchase, the trial included, is refused.
            return Resp.json(map("Email", email, "Status", "INVALID"));
        }
        if ("BatsProUpdate".equals(call)) {
            if (a == null) return Resp.json(map("responseHeader", BackendServer.header(true, 404, "Unknown e-mail")));
            synchronized (mAccounts) {
                for (Map.Entry<String, String> f : r.form.entrySet()) {
                    if (!f.getKey().equals("ServiceCall")) a.proProfile.put(f.getKey(), f.getValue());
                }
            }
            return Resp.json(map("responseHeader", BackendServer.header(false, 0, null)));
        }
        return Resp.text(400, "text/plain", "Unknown ServiceCall " + call);
    }

    // ---------------------------------------------------------------- GDPR (XML)

    /** Consent is kept per device; the device is the one of the caller's app session. */
    private Resp gdprStatus(Req r) {
        Accounts.Session s = mAccounts.session(r.cookies.get(AppApi.SESSION_COOKIE));
        Boolean accepted = s == null ? null : mAccounts.consent(s.deviceId);
        boolean yes = accepted != null && accepted;
        return Resp.text(200, "application/xml; charset=utf-8", "<gdpr><should_show_gdpr>" + !yes
                + "</should_show_gdpr><gdpr_accepted>" + yes + "</gdpr_accepted></gdpr>");
    }

    /** Headers: user-id, device_id, gdpr_accepted ("true"/"false"), product and device details. */
    private Resp gdprUpdate(Req r) {
        String device = r.headers.get("device_id");
        String accepted = r.headers.get("gdpr_accepted");
        if (device == null || device.isEmpty() || accepted == null || mAccounts.byUserId(r.headers.get("user-id")) == null) {
            return Resp.text(400, "application/xml; charset=utf-8", "<error>user-id, device_id and gdpr_accepted are needed</error>");
        }
        mAccounts.setConsent(device, Boolean.parseBoolean(accepted));
        return Resp.text(200, "application/xml; charset=utf-8", "<ok/>");
    }

    // ---------------------------------------------------------------- help center

    /** Categories (kind null), the sections of a category, or the articles of a section. */
    private List<Object> helpItems(String kind, int parentId) {
        List<Object> out = new ArrayList<>();
        for (com.google.gson.JsonElement c : mMarket.helpCenter.getAsJsonArray("categories")) {
            JsonObject cat = c.getAsJsonObject();
            if (kind == null) {
                out.add(map("id", cat.get("id").getAsLong(), "name", cat.get("name").getAsString()));
                continue;
            }
            for (com.google.gson.JsonElement s : cat.getAsJsonArray("sections")) {
                JsonObject sec = s.getAsJsonObject();
                if (kind.equals("sections") && cat.get("id").getAsInt() == parentId) {
                    out.add(map("id", sec.get("id").getAsLong(), "name", sec.get("name").getAsString()));
                } else if (kind.equals("articles") && sec.get("id").getAsInt() == parentId) {
                    for (com.google.gson.JsonElement a : sec.getAsJsonArray("articles")) out.add(a);
                }
            }
        }
        return out;
    }

    /** Body: {subject, description, requester{name,email}}; both texts are required. */
    private Resp helpRequest(Req r) {
        JsonObject b = r.json();
        String subject = str(b, "subject"), description = str(b, "description");
        if (subject == null || subject.trim().isEmpty() || description == null || description.trim().isEmpty()) {
            return Resp.json(422, map("error", "RecordInvalid", "description", "subject and description are required"));
        }
        Map<String, Object> request = map("id", mNextHelpRequest.getAndIncrement(), "subject", subject,
                "description", description, "requester", b.get("requester"), "created", LocalDate.now(MarketData.NY).toString());
        synchronized (mHelpRequests) {
            mHelpRequests.add(request);
        }
        return Resp.json(map("id", request.get("id"), "subject", subject, "description", description));
    }

    // ---------------------------------------------------------------- real-time channels

    private Resp websync(Req r) {
        JsonObject b = r.json();
        String op = r.group(2);
        if (op.equals("connect")) {
            return Resp.json(map("clientId", mServer.mRealtime.connect(str(b, "metaJson"))));
        }
        if (op.equals("disconnect")) {
            mServer.mRealtime.disconnect(str(b, "clientId"));
            return Resp.json(map("ok", true));
        }
        Realtime.Client c = mServer.mRealtime.client(str(b, "clientId"));
        if (c == null) return Resp.text(404, "text/plain", "Unknown client");
        List<String> channels = new ArrayList<>();
        if (b.has("channels")) b.getAsJsonArray("channels").forEach(e -> channels.add(e.getAsString()));
        if (op.equals("unsubscribe")) {
            mServer.mRealtime.unsubscribe(c, channels);
        } else if (!mServer.mRealtime.subscribe(c, channels)) {
            return Resp.text(403, "text/plain", "Channel not open to this client");
        }
        return Resp.json(map("ok", true, "channels", channels));
    }

    private Resp poll(Req r) throws InterruptedException {
        Realtime.Client c = mServer.mRealtime.client(r.param("clientId"));
        if (c == null) return Resp.text(404, "text/plain", "Unknown client");
        return Resp.json(mServer.mRealtime.poll(c, TimeUnit.SECONDS.toMillis(20)));
    }
}
