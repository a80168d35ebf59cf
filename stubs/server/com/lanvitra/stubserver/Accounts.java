// Stand-in for the sign-in service's and the app backend's account store: accounts with their
// password and subscription state, sign-in sessions, app sessions by cookie, consents and tokens.
package com.lanvitra.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Accounts {
    /** An app session ends after this long without a request. */
    static final long SESSION_IDLE_MILLIS = TimeUnit.HOURS.toMillis(12);
    /** A sign-in signature is accepted for this long. */
    static final long SIGNATURE_MAX_AGE_SECONDS = TimeUnit.HOURS.toSeconds(6);
    static final String[] PROTECTED_DATA = {"entitlements", "wamUserID"};

    public static final class Account {
        final String uid;
        final String email;
        final long created;
        final JsonObject profile = new JsonObject();
        final JsonObject data = new JsonObject();
        final UserData userData;
        String salt, passwordHash, regToken, resetToken;
        String userId;
        long paidUntil;
        final Map<String, String> proProfile = new LinkedHashMap<>();

        Account(String uid, String email, long created, UserData userData) {
            this.uid = uid;
            this.email = email;
            this.created = created;
            this.userData = userData;
        }

        boolean isPaid() {
            return paidUntil > System.currentTimeMillis();
        }
    }

    static final class Session {
        final String id;
        final Account account;
        final String deviceId;
        volatile String deviceType;
        volatile String state = "ACTIVE";
        volatile long lastSeen = System.currentTimeMillis();

        Session(String id, Account account, String deviceId) {
            this.id = id;
            this.account = account;
            this.deviceId = deviceId;
        }
    }

    private final SecureRandom mRandom = new SecureRandom();
    private final byte[] mSignatureKey = new byte[32];
    private final MarketData mMarket;
    private final Map<String, Account> mByEmail = new HashMap<>();
    private final Map<String, Account> mByUid = new HashMap<>();
    private final Map<String, Account> mSignInSessions = new HashMap<>();
    private final Map<String, Account> mRegTokens = new HashMap<>();
    private final Set<String> mOpenRegTokens = new LinkedHashSet<>();
    private final Map<String, Session> mSessions = new HashMap<>();
    private final Map<String, Account> mIbdSessions = new HashMap<>();
    private final Map<String, Boolean> mConsentByDevice = new HashMap<>();
    private final Map<String, Set<String>> mDeviceTokens = new HashMap<>();
    private final Set<String> mWebinarRegistrations = new LinkedHashSet<>();
    private int mNextUserId = 70001;

    Accounts(MarketData market) {
        mMarket = market;
        mRandom.nextBytes(mSignatureKey);
    }

    // ---------------------------------------------------------------- test-only controls (no HTTP route reaches these)

    /** Marks the account paid for a year from now, or unpaid. Tests use this; no request can. */
    public synchronized void setPaid(String email, boolean paid) {
        Account a = require(email);
        a.paidUntil = paid ? System.currentTimeMillis() + TimeUnit.DAYS.toMillis(365) : 0;
    }

    /** Ends every app session of the account as expired, so its next request gets error 103. */
    public synchronized void expireSessions(String email) {
        Account a = require(email);
        for (Session s : mSessions.values()) {
            if (s.account == a && "ACTIVE".equals(s.state)) s.state = "EXPIRED";
        }
    }

    /** Ends every app session of the account as kicked, as a sign-in on another device does (error 102). */
    public synchronized void kickSessions(String email) {
        Account a = require(email);
        for (Session s : mSessions.values()) {
            if (s.account == a && "ACTIVE".equals(s.state)) s.state = "KICKED";
        }
    }

    /** The device type ("dt") that the account's live app session signed in with, or null. */
    public synchronized String deviceType(String email) {
        Account a = require(email);
        for (Session s : mSessions.values()) {
            if (s.account == a && "ACTIVE".equals(s.state)) return s.deviceType;
        }
        return null;
    }

    /** The professional-status answers stored for the account (BatsProUpdate form fields). */
    public synchronized Map<String, String> proProfile(String email) {
        return new LinkedHashMap<>(require(email).proProfile);
    }

    /** Creates an account as the sign-in service's registration does (unpaid, no trial). */
    public synchronized void create(String email, String password) {
        if (exists(email)) throw new IllegalArgumentException("account exists: " + email);
        register(email, password, newRegToken());
    }

    public synchronized boolean exists(String email) {
        return email != null && mByEmail.containsKey(email.toLowerCase(Locale.US));
    }

    private Account require(String email) {
        Account a = byEmail(email);
        if (a == null) throw new IllegalArgumentException("no account " + email);
        return a;
    }

    // ---------------------------------------------------------------- accounts and passwords

    synchronized Account byEmail(String email) {
        return email == null ? null : mByEmail.get(email.trim().toLowerCase(Locale.US));
    }

    synchronized Account byUid(String uid) {
        return uid == null ? null : mByUid.get(uid);
    }

    synchronized List<Account> all() {
        return new ArrayList<>(mByUid.values());
    }

    synchronized Account byUserId(String userId) {
        for (Account a : mByUid.values()) {
            if (userId != null && userId.equals(a.userId)) return a;
        }
        return null;
    }

    synchronized String newRegToken() {
        String token = token(16);
        mOpenRegTokens.add(token);
        return token;
    }

    synchronized boolean isOpenRegToken(String token) {
        return token != null && mOpenRegTokens.contains(token);
    }

    synchronized Account byRegToken(String token) {
        return token == null ? null : mRegTokens.get(token);
    }

    /**
     * A new account is unpaid and has no trial. Its sign-in UID is the user id that the app backend
     * gives it at its first backend sign-in, so one account has one id for the app's alert channel.
     */
    synchronized Account register(String email, String password, String regToken) {
        Account a = new Account(String.valueOf(mNextUserId++), email.trim(), System.currentTimeMillis(), new UserData(mMarket));
        a.salt = token(8);
        a.passwordHash = hash(a.salt, password);
        a.regToken = regToken;
        mOpenRegTokens.remove(regToken);
        mRegTokens.put(regToken, a);
        mByEmail.put(a.email.toLowerCase(Locale.US), a);
        mByUid.put(a.uid, a);
        return a;
    }

    synchronized boolean checkPassword(Account a, String password) {
        return a != null && password != null && hash(a.salt, password).equals(a.passwordHash);
    }

    synchronized String startPasswordReset(Account a) {
        a.resetToken = token(16);
        return a.resetToken;
    }

    /** Merges profile fields and non-protected data fields; entitlements and ids cannot be set. */
    synchronized void merge(Account a, JsonObject profile, JsonObject data) {
        if (profile != null) {
            for (Map.Entry<String, JsonElement> e : profile.entrySet()) {
                if (!"email".equals(e.getKey())) a.profile.add(e.getKey(), e.getValue());
            }
        }
        if (data != null) {
            for (Map.Entry<String, JsonElement> e : data.entrySet()) {
                if (!List.of(PROTECTED_DATA).contains(e.getKey())) a.data.add(e.getKey(), e.getValue());
            }
        }
    }

    /** The user id of the app backend, given at the first backend sign-in. */
    synchronized String ensureUserId(Account a) {
        if (a.userId == null) a.userId = a.uid;
        return a.userId;
    }

    List<String> entitlements(Account a) {
        List<String> out = new ArrayList<>();
        if (a.isPaid()) out.add("MSPM");
        return out;
    }

    // ---------------------------------------------------------------- sign-in service sessions and signatures

    synchronized String openSignInSession(Account a) {
        String token = "st" + token(20);
        mSignInSessions.put(token, a);
        return token;
    }

    synchronized Account signInSession(String token) {
        return token == null ? null : mSignInSessions.get(token);
    }

    synchronized void closeSignInSession(String token) {
        if (token != null) mSignInSessions.remove(token);
    }

    /** The account object the sign-in service answers with, signed now. */
    synchronized JsonObject accountObject(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", 0);
        o.addProperty("UID", a.uid);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        o.addProperty("UIDSignature", sign(a.uid, timestamp));
        o.addProperty("signatureTimestamp", timestamp);
        o.addProperty("loginProvider", "site");
        o.addProperty("createdTimestamp", a.created);
        JsonObject profile = new JsonObject();
        for (String k : new String[]{"firstName", "lastName", "age", "birthYear", "city", "country", "gender", "state", "zip"}) {
            profile.addProperty(k, a.profile.has(k) && !a.profile.get(k).isJsonNull() ? a.profile.get(k).getAsString() : "");
        }
        profile.addProperty("email", a.email);
        o.add("profile", profile);
        JsonObject data = a.data.deepCopy();
        data.addProperty("wamUserID", a.userId == null ? "" : a.userId);
        JsonArray ents = new JsonArray();
        for (String e : entitlements(a)) {
            JsonObject ent = new JsonObject();
            ent.addProperty("entitleGroup", e);
            ents.add(ent);
        }
        data.add("entitlements", ents);
        o.add("data", data);
        return o;
    }

    String sign(String uid, String timestamp) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(mSignatureKey, "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal((timestamp + "_" + uid).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The account whose UID the sign-in data carries, if its signature is valid and recent. */
    Account verify(JsonObject signIn) {
        if (signIn == null || !signIn.has("UID") || !signIn.has("UIDSignature") || !signIn.has("signatureTimestamp")) {
            return null;
        }
        String uid = signIn.get("UID").getAsString();
        String timestamp = signIn.get("signatureTimestamp").getAsString();
        long age;
        try {
            age = System.currentTimeMillis() / 1000 - Long.parseLong(timestamp);
        } catch (NumberFormatException e) {
            return null;
        }
        boolean valid = MessageDigest.isEqual(sign(uid, timestamp).getBytes(StandardCharsets.UTF_8),
                signIn.get("UIDSignature").getAsString().getBytes(StandardCharsets.UTF_8));
        return valid && age >= -60 && age <= SIGNATURE_MAX_AGE_SECONDS ? byUid(uid) : null;
    }

    // ---------------------------------------------------------------- app backend sessions

    /**
     * Opens an app session. Older sessions of the account on other devices are kicked (their next
     * request gets error 102); an older one on the same device simply expires.
     */
    synchronized Session openSession(Account a, String deviceId) {
        for (Session s : mSessions.values()) {
            if (s.account == a && "ACTIVE".equals(s.state)) {
                s.state = deviceId != null && deviceId.equals(s.deviceId) ? "EXPIRED" : "KICKED";
            }
        }
        Session s = new Session(token(24), a, deviceId);
        mSessions.put(s.id, s);
        return s;
    }

    synchronized Session session(String id) {
        Session s = id == null ? null : mSessions.get(id);
        if (s != null && "ACTIVE".equals(s.state)) {
            long now = System.currentTimeMillis();
            if (now - s.lastSeen > SESSION_IDLE_MILLIS) s.state = "EXPIRED";
            else s.lastSeen = now;
        }
        return s;
    }

    synchronized void closeSession(Session s) {
        s.state = "CLOSED";
        mSessions.remove(s.id);
    }

    synchronized String openIbdSession(Account a) {
        String id = token(20);
        mIbdSessions.put(id, a);
        return id;
    }

    synchronized Account ibdSession(String id) {
        return id == null ? null : mIbdSessions.get(id);
    }

    synchronized void closeIbdSession(String id) {
        if (id != null) mIbdSessions.remove(id);
    }

    // ---------------------------------------------------------------- consents, tokens, registrations

    synchronized Boolean consent(String deviceId) {
        return deviceId == null ? null : mConsentByDevice.get(deviceId);
    }

    synchronized void setConsent(String deviceId, boolean accepted) {
        mConsentByDevice.put(deviceId, accepted);
    }

    synchronized void addDeviceToken(Account a, String token) {
        mDeviceTokens.computeIfAbsent(ensureUserId(a), k -> new LinkedHashSet<>()).add(token);
    }

    synchronized boolean registerWebinar(String email, String webinarId) {
        return mWebinarRegistrations.add(email.toLowerCase(Locale.US) + "|" + webinarId);
    }

    synchronized boolean isRegistered(String email, String webinarId) {
        return email != null && mWebinarRegistrations.contains(email.toLowerCase(Locale.US) + "|" + webinarId);
    }

    // ---------------------------------------------------------------- helpers

    String token(int bytes) {
        byte[] b = new byte[bytes];
        mRandom.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return Base64.getEncoder().encodeToString(md.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
