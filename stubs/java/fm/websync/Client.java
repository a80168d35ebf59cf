// Stand-in for the real-time pub/sub client (fm.websync): HTTP long-polling against the URL it is made with
// (POST <url>/connect, /subscribe, /unsubscribe, /disconnect; GET <url>/poll?clientId=...). Calls run in order on
// one background thread; messages arrive on a polling thread. All callbacks run on those threads.
package fm.websync;

import android.util.Log;

import fm.SingleAction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The real library exchanges Bayeux-derived JSON messages with its server rather than calling
 * these plain per-call paths, so this stub works only against a server that answers /connect,
 * /subscribe, /unsubscribe, /disconnect and /poll as shown.
 */
public class Client {
    private static final String TAG = "websync";
    /** Seconds before a failed call is tried again, when its failure callback asked for it. */
    private static final int RETRY_SECONDS = 5;
    /** The server holds a poll up to about 20 s. */
    private static final int POLL_READ_TIMEOUT_MS = 30000;
    private static final int READ_TIMEOUT_MS = 15000;

    private final String mUrl;
    private final ScheduledThreadPoolExecutor mWorker;
    /** Channel → the subscribe call whose onReceive gets its messages. */
    private final Map<String, SubscribeArgs> mSubscriptions = new LinkedHashMap<>();
    private volatile ConnectArgs mConnectArgs;
    private volatile String mClientId;
    private volatile boolean mActive;
    private Thread mPoller;

    public Client(String url) throws MalformedURLException {
        new URL(url);
        mUrl = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        mWorker = new ScheduledThreadPoolExecutor(1, runnable -> {
            Thread thread = new Thread(runnable, "websync-" + mUrl);
            thread.setDaemon(true);
            return thread;
        });
        mWorker.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
    }

    public Client connect(final ConnectArgs args) {
        mConnectArgs = args;
        mActive = true;
        mWorker.execute(() -> doConnect(false));
        return this;
    }

    /** Sent after the connect answer; until the client is connected it fails (and may retry). */
    public Client subscribe(final SubscribeArgs args) {
        mWorker.execute(() -> doSubscribe(args));
        return this;
    }

    public Client unsubscribe(final UnsubscribeArgs args) {
        mWorker.execute(() -> {
            String clientId = mClientId;
            if (clientId == null) {
                return;
            }
            try {
                post("/unsubscribe", body(clientId, args.getChannels(), args.getMetaJson()));
                synchronized (mSubscriptions) {
                    for (String channel : args.getChannels()) {
                        mSubscriptions.remove(channel);
                    }
                }
                invoke(args.getOnSuccess(), new UnsubscribeSuccessArgs());
            } catch (IOException | JSONException e) {
                Log.w(TAG, "unsubscribe failed", e);
            }
        });
        return this;
    }

    /** Stops polling and retrying; the callback runs whether or not the server answered. */
    public Client disconnect(final DisconnectArgs args) {
        mActive = false;
        mWorker.execute(() -> {
            String clientId = mClientId;
            mClientId = null;
            if (clientId != null) {
                try {
                    post("/disconnect", body(clientId, null, args.getMetaJson()));
                } catch (IOException | JSONException e) {
                    Log.w(TAG, "disconnect failed", e);
                }
            }
            invoke(args.getOnComplete(), new DisconnectCompleteArgs());
            mWorker.shutdown();
        });
        return this;
    }

    private void doConnect(boolean isReconnect) {
        if (!mActive) {
            return;
        }
        ConnectArgs args = mConnectArgs;
        try {
            JSONObject request = new JSONObject();
            if (args.getMetaJson() != null) {
                request.put("metaJson", args.getMetaJson());
            }
            String clientId = new JSONObject(post("/connect", request)).getString("clientId");
            if (isReconnect) {
                String[] channels;
                synchronized (mSubscriptions) {
                    channels = mSubscriptions.keySet().toArray(new String[0]);
                }
                if (channels.length > 0) {
                    post("/subscribe", body(clientId, channels, args.getMetaJson()));
                }
            }
            mClientId = clientId;
            startPolling();
            invoke(args.getOnSuccess(), new ConnectSuccessArgs(isReconnect));
        } catch (IOException | JSONException e) {
            Log.w(TAG, "connect to " + mUrl + " failed", e);
            ConnectFailureArgs failure = new ConnectFailureArgs();
            invoke(args.getOnFailure(), failure);
            if (failure.getRetry() && mActive) {
                mWorker.schedule(() -> doConnect(isReconnect), RETRY_SECONDS, TimeUnit.SECONDS);
            }
        }
    }

    private void doSubscribe(final SubscribeArgs args) {
        if (!mActive) {
            return;
        }
        try {
            String clientId = mClientId;
            if (clientId == null) {
                throw new IOException("not connected");
            }
            post("/subscribe", body(clientId, args.getChannels(), args.getMetaJson()));
            synchronized (mSubscriptions) {
                for (String channel : args.getChannels()) {
                    mSubscriptions.put(channel, args);
                }
            }
            invoke(args.getOnSuccess(), new SubscribeSuccessArgs());
        } catch (IOException | JSONException e) {
            Log.w(TAG, "subscribe failed", e);
            SubscribeFailureArgs failure = new SubscribeFailureArgs();
            invoke(args.getOnFailure(), failure);
            if (failure.getRetry() && mActive) {
                mWorker.schedule(() -> doSubscribe(args), RETRY_SECONDS, TimeUnit.SECONDS);
            }
        }
    }

    private synchronized void startPolling() {
        if (mPoller != null) {
            return;
        }
        mPoller = new Thread(this::poll, "websync-poll-" + mUrl);
        mPoller.setDaemon(true);
        mPoller.start();
    }

    /** A failed poll drops the client id and connects again (as a reconnect, with all channels). */
    private void poll() {
        while (mActive) {
            String clientId = mClientId;
            if (clientId == null) {
                sleep(1000);
                continue;
            }
            try {
                JSONArray messages = new JSONArray(get("/poll?clientId=" + URLEncoder.encode(clientId, "UTF-8")));
                for (int i = 0; i < messages.length(); i++) {
                    JSONObject message = messages.getJSONObject(i);
                    SubscribeArgs subscription;
                    synchronized (mSubscriptions) {
                        subscription = mSubscriptions.get(message.getString("channel"));
                    }
                    Object data = message.opt("data");
                    if (subscription != null && data != null) {
                        invoke(subscription.getOnReceive(), new SubscribeReceiveArgs(data.toString()));
                    }
                }
            } catch (IOException | JSONException e) {
                if (!mActive) {
                    return;
                }
                Log.w(TAG, "poll failed, connecting again", e);
                if (clientId.equals(mClientId)) {
                    mClientId = null;
                    mWorker.execute(() -> doConnect(true));
                }
                sleep(1000);
            }
        }
    }

    private static <T> void invoke(SingleAction<T> action, T argument) {
        if (action == null) {
            return;
        }
        try {
            action.invoke(argument);
        } catch (RuntimeException e) {
            Log.e(TAG, "callback failed", e);
        }
    }

    private static JSONObject body(String clientId, String[] channels, String metaJson) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("clientId", clientId);
        if (channels != null) {
            JSONArray array = new JSONArray();
            for (String channel : channels) {
                array.put(channel);
            }
            body.put("channels", array);
        }
        if (metaJson != null) {
            body.put("metaJson", metaJson);
        }
        return body;
    }

    private String post(String path, JSONObject body) throws IOException {
        HttpURLConnection connection = open(path, READ_TIMEOUT_MS);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return read(connection);
    }

    private String get(String pathAndQuery) throws IOException {
        return read(open(pathAndQuery, POLL_READ_TIMEOUT_MS));
    }

    private HttpURLConnection open(String path, int readTimeout) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(mUrl + path).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(readTimeout);
        return connection;
    }

    /** Any status but 2xx is a failure. */
    private static String read(HttpURLConnection connection) throws IOException {
        try {
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status + " from " + connection.getURL());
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

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
