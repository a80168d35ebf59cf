/*
 * Signs the user in to and out of the IBD server using Gigya account data, and reports results
 * through LoginIBDServerListener. The shorter login overloads first ask Gigya for the account
 * info, then pass its data to the three-argument login. That login builds a JSON body with
 * getRequestBody and posts it. On success it saves the Set-Cookie headers as the IBD cookie that
 * RetrofitHelper attaches to later requests, and broadcasts a reload notification.
 */
package com.lanvitra.data.api;

import android.text.TextUtils;

import com.gigya.socialize.GSResponse;
import com.gigya.socialize.GSResponseListener;
import com.gigya.socialize.android.GSAPI;
import com.lanvitra.config.AppSettings;
import com.lanvitra.config.ServerSettings;
import com.lanvitra.utils.NotificationCenter;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginHandler {

    /**
     * Values written to the body's action field; getRequestBody adds the newUser flag only for
     * ACTION_LOGIN.
     */
    public static final String ACTION_LOGIN = "login";
    public static final String ACTION_LOGOUT = "logout";

    /* Login to IBD server with Gigya data */
    public static void login(final String gigyaData, final boolean isNewUser, final LoginIBDServerListener listener) {
        RequestBody requestBody = getRequestBody(ACTION_LOGIN, gigyaData);
        // Uses a Retrofit instance built for the IBD server address, so the request goes through
        // the shared OkHttp client and its interceptors; enqueue returns at once and the callback
        // runs later.
        RetrofitHelper.INSTANCE.getApiService(ILoginService.class, ServerSettings.INSTANCE.getIBDServerAddress()).login(requestBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx reply leaves the stored cookie untouched and reports code and message,
                // for example "401 Unauthorized".
                if (!response.isSuccessful()) {
                    if (listener != null) {
                        listener.onLoginFailed(response.code() + " " + response.message());
                    }
                    return;
                }
                // Every Set-Cookie header is joined with a trailing semicolon, so cookies a=1 and
                // b=2 are stored as "a=1;b=2;", each with its full header value including
                // attributes.
                StringBuilder sb = new StringBuilder();
                for (String cookie : response.raw().headers("Set-Cookie")) {
                    sb.append(cookie).append(";");
                }

                AppSettings.INSTANCE.setIBDCookie(sb.toString());
                // Broadcast after the cookie is stored so listeners that reload see the new value.
                NotificationCenter.INSTANCE.pushNotification("reload_ibd_server_request");
                if (listener != null) {
                    listener.onLoginSuccess();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (listener != null) {
                    listener.onLoginFailed(t.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Login with no listener and no result reported; the shared client's 403 handling calls this.
     */
    public static void login() {
        login(false, null);
    }

    /* Fetch the Gigya account info, then login to IBD server with it */
    public static void login(final boolean isNewUser, final LoginIBDServerListener listener) {
        GSAPI.getInstance().sendRequest("accounts.getAccountInfo",  null, new GSResponseListener() {
            @Override
            public void onGSResponse(String method, GSResponse response, Object context) {
                // On an error, no server login happens and the listener is told the login failed.
                // The cookie-expired notification is also sent.
                if (response.getErrorCode() == 0) {
                    // The account data, serialized to text, becomes the base of the request body.
                    login(response.getData().toString(), isNewUser, listener);
                } else {
                    NotificationCenter.INSTANCE.pushNotification("COOKIE_EXPIRED_NOTIFICATION");
                    if (listener != null) {
                        listener.onLoginFailed(response.getErrorMessage());
                    }
                }
            }
        }, null);
    }

    /* Logout to IBD server with Gigya data */
    public static void logout(final String gigyaData, final LoginIBDServerListener listener) {
        RequestBody requestBody = getRequestBody(LoginHandler.ACTION_LOGOUT, gigyaData);
        // Logout goes through the same login call of ILoginService; only the action field in the
        // body differs.
        RetrofitHelper.INSTANCE.getApiService(ILoginService.class, ServerSettings.INSTANCE.getIBDServerAddress()).login(requestBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any HTTP response, whatever its status, reaches onLoginSuccess here; only a
                // transport failure reaches onLoginFailed.
                if (listener != null) {
                    listener.onLoginSuccess();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (listener != null) {
                    listener.onLoginFailed(t.getMessage());
                }
            }
        });
    }

    private static RequestBody getRequestBody(String action, String gigyaData) {
        try {
            // Replaces the process-wide default CookieHandler with a new accept-all CookieManager
            // each time a body is built.
            CookieManager cookieManager = new CookieManager();
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
            CookieHandler.setDefault(cookieManager);

            JSONObject jsonObject;
            // Empty or null data gives a body holding only action and application.
            if (TextUtils.isEmpty(gigyaData)) {
                jsonObject = new JSONObject();
            } else {
                jsonObject = new JSONObject(gigyaData);
            }

            jsonObject.put("action", action);
            jsonObject.put("application", "msapp");

            if (ACTION_LOGIN.equals(action)) {
                // getJSONObject throws when data is missing or not an object, which sends control
                // to the catch. Example: {"data":{"wamUserID":""}} with the login action gains
                // action, application and newUser:true.
                JSONObject data = jsonObject.getJSONObject("data");
                // A missing or empty wamUserID marks a new user
                String wamUserID = data.has("wamUserID") ? data.getString("wamUserID") : "";
                if (TextUtils.isEmpty(wamUserID)) {
                    jsonObject.put("newUser", true);
                }
            }

            // Sent as plain UTF-8 text, not as application/json, even though the content is JSON.
            return RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();

            // On any JSON error the caller's data is sent unchanged, without action or application
            // fields.
            return RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), gigyaData);
        }
    }

    /**
     * At most one of these runs per login or logout call.
     */
    public interface LoginIBDServerListener {

        void onLoginSuccess();

        void onLoginFailed(String error);
    }
}
