// Stand-in for the sign-in service SDK (com.gigya.socialize.android): sends each request to the backend
// replacement (POST <gigya.apiDomain meta-data><method>, JSON body) and keeps the logged-in session.
package com.gigya.socialize.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.gigya.socialize.GSObject;
import com.gigya.socialize.GSResponse;
import com.gigya.socialize.GSResponseListener;
import com.gigya.socialize.android.event.GSAccountsEventListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds one shared instance; initialize restores its session UID and token from SharedPreferences,
 * and each change to the session is saved back there. sendRequest adds apiKey and sessionToken to
 * the JSON body and posts it on a single daemon thread. Every answer, local errors included, goes
 * back through deliver on the main looper. There, a successful answer that carries both a
 * sessionToken and a UID starts the session before the accounts listener's onLogin runs.
 */
public class GSAPI {
    private static final String TAG = "GSAPI";
    /** Application meta-data naming the base URL the requests go to. */
    public static final String META_API_DOMAIN = "gigya.apiDomain";
    /** The stand-in's own code for a social provider, which it cannot sign in with. */
    public static final int PROVIDER_NOT_AVAILABLE = 400093;

    private static final String PREFS = "gigya_session";
    private static final String PREF_UID = "UID";
    private static final String PREF_TOKEN = "sessionToken";

    private static GSAPI sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "gigya-requests");
        thread.setDaemon(true);
        return thread;
    });

    private String mApiKey;
    private String mApiDomain;
    private SharedPreferences mPrefs;
    private String mSessionUID;
    private String mSessionToken;
    private GSAccountsEventListener mAccountsListener;

    public static synchronized GSAPI getInstance() {
        if (sInstance == null) {
            sInstance = new GSAPI();
        }
        return sInstance;
    }

    /** Reads the base URL from the manifest and restores the session kept from an earlier run. */
    public synchronized void initialize(Context context, String apiKey) {
        Context app = context.getApplicationContext();
        mApiKey = apiKey;
        try {
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String domain = metaData == null ? null : metaData.getString(META_API_DOMAIN);
            mApiDomain = domain == null || domain.endsWith("/") ? domain : domain + "/";
        } catch (PackageManager.NameNotFoundException e) {
            mApiDomain = null;
        }
        if (mApiDomain == null) {
            Log.w(TAG, "no " + META_API_DOMAIN + " meta-data: every request will fail");
        }
        mPrefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        mSessionUID = mPrefs.getString(PREF_UID, null);
        mSessionToken = mPrefs.getString(PREF_TOKEN, null);
    }

    public synchronized void setAccountsEventListener(GSAccountsEventListener listener) {
        mAccountsListener = listener;
    }

    public void logout() {
        sendRequest("accounts.logout", null, null, null);
    }

    /**
     * Answers on the main thread. A successful answer that carries a sessionToken and a UID starts
     * the session and is passed to the accounts listener's onLogin; accounts.logout ends the
     * session at once, whatever the server answers.
     */
    public void sendRequest(final String method, GSObject params, final GSResponseListener listener,
                            final Object context) {
        final JSONObject body;
        try {
            body = params == null ? new JSONObject() : new JSONObject(params.toJsonString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        String provider = body.optString("provider", "site");
        if (!"site".equals(provider)) {
            deliver(method, new GSResponse(method, PROVIDER_NOT_AVAILABLE, "Provider not available",
                    "Sign-in with " + provider + " is not available"), listener, context);
            return;
        }

        final String url;
        synchronized (this) {
            url = mApiDomain == null ? null : mApiDomain + method;
            try {
                if (mApiKey != null) {
                    body.put("apiKey", mApiKey);
                }
                if (mSessionToken != null) {
                    body.put("sessionToken", mSessionToken);
                }
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            if ("accounts.logout".equals(method)) {
                boolean hadSession = mSessionToken != null;
                storeSession(null, null);
                if (hadSession && mAccountsListener != null) {
                    final GSAccountsEventListener accountsListener = mAccountsListener;
                    mMainHandler.post(() -> accountsListener.onLogout(context));
                }
            }
        }

        mExecutor.execute(() -> {
            GSResponse response;
            if (url == null) {
                response = new GSResponse(method, GSResponse.GENERAL_ERROR, "General Server Error",
                        "GSAPI is not initialized or " + META_API_DOMAIN + " is missing");
            } else {
                try {
                    response = new GSResponse(method, post(url, body.toString()));
                } catch (IOException e) {
                    response = new GSResponse(method, GSResponse.GENERAL_ERROR, "Network error",
                            String.valueOf(e.getMessage()));
                }
            }
            deliver(method, response, listener, context);
        });
    }

    private void deliver(final String method, final GSResponse response,
                         final GSResponseListener listener, final Object context) {
        mMainHandler.post(() -> {
            GSAccountsEventListener loginListener = null;
            if (response.getErrorCode() == 0 && response.hasData()) {
                String token = response.getString("sessionToken", null);
                String uid = response.getString("UID", null);
                if (token != null && uid != null) {
                    synchronized (this) {
                        storeSession(uid, token);
                        loginListener = mAccountsListener;
                    }
                }
            }
            if (listener != null) {
                listener.onGSResponse(method, response, context);
            }
            if (loginListener != null) {
                loginListener.onLogin(response.getData(), context);
            }
        });
    }

    private void storeSession(String uid, String token) {
        mSessionUID = uid;
        mSessionToken = token;
        if (mPrefs != null) {
            mPrefs.edit().putString(PREF_UID, uid).putString(PREF_TOKEN, token).apply();
        }
    }

    private static String post(String url, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // An error status still yields its body, so GSResponse can read the server's errorCode
            // from it. A missing stream returns null, which GSResponse turns into GENERAL_ERROR.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                return null;
            }
            try (InputStream stream = in) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = stream.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
