// Stand-in for the help-desk SDK (com.zendesk.sdk.network.impl): the providers, as REST JSON calls to the URL
// given to ZendeskConfig.init (GET help_center/categories, help_center/categories/<id>/sections,
// help_center/sections/<id>/articles; POST requests). Calls run on a background thread, callbacks on the main one.
package com.zendesk.sdk.network.impl;

import android.os.Handler;
import android.os.Looper;

import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.model.helpcenter.Category;
import com.zendesk.sdk.model.helpcenter.Section;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.network.HelpCenterProvider;
import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class RestProviders implements HelpCenterProvider, RequestProvider {
    /** Turns one answer into the callback's result. */
    private interface Reader<T> {
        T read(JSONObject answer) throws JSONException;
    }

    /** Thrown for an answer that is not 2xx. */
    private static class HttpStatusException extends IOException {
        final int mStatus;

        HttpStatusException(int status) {
            super("HTTP " + status);
            mStatus = status;
        }
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "zendesk");
        thread.setDaemon(true);
        return thread;
    });

    private volatile String mBaseUrl;
    private volatile String mApplicationId;
    private volatile String mClientId;
    private volatile Identity mIdentity;

    void configure(String url, String applicationId, String clientId) {
        mBaseUrl = url == null || url.endsWith("/") ? url : url + "/";
        mApplicationId = applicationId;
        mClientId = clientId;
    }

    void setIdentity(Identity identity) {
        mIdentity = identity;
    }

    @Override
    public void getCategories(ZendeskCallback<List<Category>> callback) {
        call("GET", "help_center/categories", null, callback, answer -> {
            List<Category> categories = new ArrayList<>();
            JSONArray array = answer.getJSONArray("categories");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                categories.add(new Category(item.getLong("id"), item.getString("name")));
            }
            return categories;
        });
    }

    @Override
    public void getSections(Long categoryId, ZendeskCallback<List<Section>> callback) {
        call("GET", "help_center/categories/" + categoryId + "/sections", null, callback, answer -> {
            List<Section> sections = new ArrayList<>();
            JSONArray array = answer.getJSONArray("sections");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                sections.add(new Section(item.getLong("id"), item.getString("name")));
            }
            return sections;
        });
    }

    @Override
    public void getArticles(Long sectionId, ZendeskCallback<List<Article>> callback) {
        call("GET", "help_center/sections/" + sectionId + "/articles", null, callback, answer -> {
            List<Article> articles = new ArrayList<>();
            JSONArray array = answer.getJSONArray("articles");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                articles.add(new Article(item.getString("title"), item.optString("body", "")));
            }
            return articles;
        });
    }

    /** The requester is the identity set last, when it is an anonymous one with a name or e-mail. */
    @Override
    public void createRequest(CreateRequest request, ZendeskCallback<CreateRequest> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("subject", request.getSubject());
            body.put("description", request.getDescription());
            Identity identity = mIdentity;
            if (identity instanceof AnonymousIdentity) {
                AnonymousIdentity anonymous = (AnonymousIdentity) identity;
                JSONObject requester = new JSONObject();
                requester.putOpt("name", anonymous.getName());
                requester.putOpt("email", anonymous.getEmail());
                if (requester.length() > 0) {
                    body.put("requester", requester);
                }
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        call("POST", "requests", body, callback, answer -> {
            CreateRequest created = new CreateRequest();
            created.setSubject(answer.optString("subject", request.getSubject()));
            created.setDescription(answer.optString("description", request.getDescription()));
            return created;
        });
    }

    private <T> void call(final String method, final String path, final JSONObject body,
                          final ZendeskCallback<T> callback, final Reader<T> reader) {
        final String baseUrl = mBaseUrl;
        if (baseUrl == null) {
            mMainHandler.post(() -> callback.onError(new ErrorResponse(0, "ZendeskConfig is not initialized")));
            return;
        }
        mExecutor.execute(() -> {
            T result;
            try {
                result = reader.read(new JSONObject(send(method, baseUrl + path, body)));
            } catch (HttpStatusException e) {
                final ErrorResponse error = new ErrorResponse(e.mStatus, e.getMessage());
                mMainHandler.post(() -> callback.onError(error));
                return;
            } catch (IOException | JSONException e) {
                final ErrorResponse error = new ErrorResponse(0, String.valueOf(e.getMessage()));
                mMainHandler.post(() -> callback.onError(error));
                return;
            }
            final T success = result;
            mMainHandler.post(() -> callback.onSuccess(success));
        });
    }

    /**
     * Only the app id and client id headers go with each call; this stub never exchanges the
     * identity for an access token, unlike the SDK, which does so and sends the token as a bearer
     * Authorization header.
     */
    private String send(String method, String url, JSONObject body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod(method);
            connection.setRequestProperty("Accept", "application/json");
            if (mApplicationId != null) {
                connection.setRequestProperty("X-Zendesk-App-Id", mApplicationId);
            }
            if (mClientId != null) {
                connection.setRequestProperty("X-Zendesk-Client-Id", mClientId);
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new HttpStatusException(status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
