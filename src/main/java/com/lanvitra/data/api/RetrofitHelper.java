/*
 * Builds one shared OkHttp client and hands out Retrofit service proxies on top of it for the
 * main, IAP, GDPR or any given server address. Each request passes first through a cache-control
 * interceptor, then a retry-on-403 interceptor, then one that adds cookies and app headers. It
 * then reaches the 10 MiB disk cache and the same cache-control interceptor acting as a network
 * interceptor. For services from getApiService, a converter unwraps a top-level response object
 * before Gson parses it, and broadcasts cookie-expired or user-kicked notifications.
 */
package com.lanvitra.data.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.lanvitra.MSApplication;
import com.lanvitra.config.AppSettings;
import com.lanvitra.config.ServerSettings;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.NotificationCenter;
import com.lanvitra.utils.SystemUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Enum singleton, so the client is built once, on first access to INSTANCE, and reused by every
 * service.
 */
public enum  RetrofitHelper {

    INSTANCE;

    private OkHttpClient mOkHttpClient;

    /**
     * Read once at class initialization; later changes to ServerSettings do not reach these
     * fields.
     */
    private static final String BASE_URL = ServerSettings.INSTANCE.getServerAddress();
    private static final String IAP_URL = ServerSettings.INSTANCE.getIAPServerAddress();
    private static final String GDPR_URL = ServerSettings.INSTANCE.getGDPRServerAddress();
    private Converter.Factory mMSConverterFactory;
    private Converter.Factory mGsonConverterFactory;
    private CallAdapter.Factory mRxJavaCallAdapterFactory;

    RetrofitHelper(){
        mMSConverterFactory = new MSConverterFactory();
        mGsonConverterFactory = GsonConverterFactory.create();
        mRxJavaCallAdapterFactory = RxJava2CallAdapterFactory.create();

        // Runs after the factories are set; MSApplication must already have an instance, since the
        // cache directory comes from it.
        initOkHttp();
    }

    private void initOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        File httpCacheDirectory = new File(MSApplication.getInstance().getCacheDir(), "responses");
        int cacheSize = 10 * 1024 * 1024; // 10 MiB
        Cache cache = new Cache(httpCacheDirectory, cacheSize);

    /*
        Setting Cache Interceptor to check network connectivity & calling network accordingly
         */
        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Offline, the request is rewritten to FORCE_CACHE, so OkHttp answers from the
                // cache or returns a 504 without touching the network.
                if (!SystemUtil.isNetworkConnected()) {
                    request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                }
                Response originalResponse = chain.proceed(request);
                // Online, max-age=0 is written into the response, so the stored copy is stale at
                // once and a later online request goes back to the server.
                if (SystemUtil.isNetworkConnected()) {
                    int maxAge = 0;
                    originalResponse = originalResponse.newBuilder()
                            .removeHeader("Cache-Control")
                            .removeHeader("Pragma")
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .build();
                } else {
                    // 60*60*24*4*7 = 2,419,200 seconds, i.e. 28 days of staleness accepted when
                    // offline.
                    int maxStale = 60 * 60 * 24 * 4 * 7; // tolerate 4-weeks stale
                    originalResponse = originalResponse.newBuilder()
                            .removeHeader("Pragma")
                            .removeHeader("Cache-Control")
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .build();
                }
                return originalResponse;
            }
        };

        // The same instance serves twice. As a network interceptor it rewrites headers before the
        // response is stored in the cache. As an application interceptor it forces cache use when
        // offline, before the cache is consulted.
        builder.addNetworkInterceptor(cacheInterceptor);
        builder.addInterceptor(cacheInterceptor);
        builder.cache(cache);


        // Added before LoadCookieInterceptor, so its retry proceeds through that interceptor again
        // and picks up whatever cookie is stored at that moment.
        builder.addInterceptor(new CommonInterceptor());



        builder.addInterceptor(new LoadCookieInterceptor());
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(15, TimeUnit.SECONDS);
        // OkHttp will not retry silently on connection failure; callers see the error.
        builder.retryOnConnectionFailure(false);

        // Use the platform's default trust manager so server certificates are verified
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // A failure in this block is swallowed, and the builder keeps OkHttp's default socket
            // factory.
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            final javax.net.ssl.SSLSocketFactory sslSocketFactory = new TLSSocketFactory(sslContext);

            // Expects the first trust manager from the default factory to be an X509TrustManager;
            // the cast throws otherwise.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager)trustManagers[0]);
        } catch (NoSuchAlgorithmException ignored) {
        } catch (KeyStoreException ignored) {
        } catch (KeyManagementException ignored) {
        }

        mOkHttpClient = builder.build();
    }

    public <T> T getApiService(Class<T> tClass) {
        return getApiService(tClass, BASE_URL);
    }

    /**
     * Gson only and no RxJava adapter, so interfaces used here must return Call.
     */
    public <T> T getIAPService(Class<T> tClass) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(IAP_URL)
                .client(mOkHttpClient)
                .addConverterFactory(mGsonConverterFactory)
                .build();
        return retrofit.create(tClass);
    }
    /**
     * Uses BASE_URL with the SimpleXML converter and the RxJava adapter; GDPR_URL is exposed
     * separately through getGDPRURL.
     */
    public <T> T getGDPRService(Class<T> tClass) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(mOkHttpClient)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(mRxJavaCallAdapterFactory)
                .build();
        return retrofit.create(tClass);
    }


    /**
     * A new Retrofit is built per call. The MS converter is added first, and because it accepts
     * every response type, Gson takes part in responses only through it. Gson still writes request
     * bodies, since the MS factory has no request converter.
     */
    public <T> T getApiService(Class<T> tClass, String address) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(address)
                .client(mOkHttpClient)
                .addConverterFactory(mMSConverterFactory)
                .addConverterFactory(mGsonConverterFactory)
                .addCallAdapterFactory(mRxJavaCallAdapterFactory)
                .build();
        return retrofit.create(tClass);
    }

    public static String getGDPRURL(){
        return GDPR_URL;
    }

    private class MSConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            Converter<ResponseBody, ?> delegate = null;
            try {
                // Looks up the next factory in line for this type; an IllegalArgumentException
                // means none accepts it and delegate stays null.
                delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
            } catch (IllegalArgumentException e) {
                // no further converter for this type
            }
            // A fresh default Gson builds the adapter for the declared return type on each lookup.
            TypeAdapter<?> adapter = new Gson().getAdapter(TypeToken.get(type));
            return new MSConverter(delegate, adapter);
        }

        private class MSConverter<T> implements Converter<ResponseBody, T> {
            Converter<ResponseBody, T> mDelegate;
            private final TypeAdapter<T> mAdapter;


            MSConverter(Converter<ResponseBody, T> delegate, TypeAdapter<T> adapter) {
                mDelegate = delegate;
                mAdapter = adapter;
            }

            public T convert(ResponseBody value) throws IOException {
                // string() reads and closes the whole body, so it can be read only this once; the
                // raw text is then logged.
                String json = value.string();
                Logger.i(json);
                try {
                    JSONObject result = new JSONObject(json);
                    // Example: {"response":{"responseHeader":{"error":true,"errorCode":E}}} posts
                    // the notification matching E, if any, then parses only the inner response
                    // object into the target type. A body without a top-level response key is
                    // parsed whole.
                    if (result.has("response")) { // alert service

                        JSONObject response = result.getJSONObject("response");
                        if(response.has("responseHeader")){
                            JSONObject header = response.getJSONObject("responseHeader");
                            // getBoolean throws when error is absent or not boolean-like, and the
                            // catch then parses the whole outer JSON instead of the inner object.
                            if(header.getBoolean("error")){
                                int errorCode = header.getInt("errorCode");
                                if(errorCode == Constants.ErrorCode.SYSTEM_COOKIE_EXPIRED){
                                    NotificationCenter.INSTANCE.pushNotification("COOKIE_EXPIRED_NOTIFICATION");
                                }else if(errorCode == Constants.ErrorCode.SYSTEM_USER_KICKED){
                                    NotificationCenter.INSTANCE.pushNotification("USER_KICKED_NOTIFICATION");
                                }
                            }
                        }

                        String realJson = response.toString();
                        return mAdapter.fromJson(realJson);

                    }else{
                        return mAdapter.fromJson(json);
                    }
                } catch (JSONException e){
                    // Also reached for text that is not a JSON object, such as a top-level array,
                    // which Gson then parses directly.
                    return mAdapter.fromJson(json);
                }

            }
        }
    }

    private class LoadCookieInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Joins the main cookie and the IBD cookie that LoginHandler stores, separated by a
            // semicolon.
            String cookie = AppSettings.INSTANCE.getCookie() + ";" + AppSettings.INSTANCE.getIBDCookie();
            // header() replaces any existing value of each name rather than adding a second one.
            Request newRequest = chain.request().newBuilder()
                    .header("Cookie", cookie)
                    .header("User-Agent", getUserAgent())
                    .header("appName", "LanviTra")
                    .header("appVersion", "3.11.0 (3110005)")
                    .header("osVersion", android.os.Build.VERSION.RELEASE)
                    .build();
            return chain.proceed(newRequest);
        }
    }
    private class CommonInterceptor implements Interceptor{

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);

            // Only a 403 from a host starting with "lanvitra-api" triggers this.
            // LoginHandler.login() is asynchronous, so the retry below is sent before any new
            // cookie is stored.
            if(response.code() == 403 && response.request().url().host().startsWith("lanvitra-api")){
                LoginHandler.login();
                // The first response must be closed before proceeding again, or its connection
                // stays held.
                response.close();

                // The retry keeps method and body, and its response is returned as is, even
                // another 403, so there is at most one retry per request.
                Request newRequest = request.newBuilder().method(request.method(), request.body()).build();
                return chain.proceed(newRequest);

            }
            return response;
        }
    }

    private String getUserAgent() {
        return "LanviTra Android";
    }
}
