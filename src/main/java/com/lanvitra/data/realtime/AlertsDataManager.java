/*
 * Keeps one WebSync client for the alert server and delivers alert messages for the current user
 * to a listener on the main thread. connect replaces any earlier client and has to run before
 * subscribe, because subscribe and disconnect both use the client it stores. subscribe listens on
 * the user's two channels under /MS/ and turns each message into an AlertDataBean with Gson.
 * Connect and subscribe failures set retry on their failure arguments, and any exception thrown by
 * a client call is caught and only logged. getUserInfo builds the metadata JSON that goes with the
 * connect, subscribe and disconnect requests.
 */
package com.lanvitra.data.realtime;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.lanvitra.config.AppSettings;
import com.lanvitra.config.ServerSettings;
import com.lanvitra.data.Listener;
import com.orhanobut.logger.Logger;

import fm.SingleAction;
import fm.websync.Client;
import fm.websync.ConnectArgs;
import fm.websync.ConnectFailureArgs;
import fm.websync.ConnectSuccessArgs;
import fm.websync.DisconnectArgs;
import fm.websync.DisconnectCompleteArgs;
import fm.websync.SubscribeArgs;
import fm.websync.SubscribeFailureArgs;
import fm.websync.SubscribeReceiveArgs;
import fm.websync.SubscribeSuccessArgs;

public enum AlertsDataManager {
    INSTANCE;

    /**
     * Null until the first connect and replaced by each later connect; subscribe and disconnect
     * read whatever client is stored here.
     */
    private Client mClient;

    /**
     * Each call disconnects any existing client, then builds a new client and overwrites mClient.
     * The result arrives through the callbacks below, not as a return value.
     */
    public synchronized void connect() {
        try {
            // Closing the previous client first keeps a repeated connect from leaving an older
            // client connected alongside the new one.
            disconnect();
            mClient = new Client(
                    ServerSettings.INSTANCE.getWebSyncAlertAddress());

            Logger.w("Start Connecting Alert Web Sync");

            ConnectArgs args = new ConnectArgs();
            // The same user metadata is attached to connect, subscribe and disconnect requests.
            args.setMetaJson(getUserInfo());
            args.setOnSuccess(new SingleAction<ConnectSuccessArgs>() {
                @Override
                public void invoke(ConnectSuccessArgs connectSuccessArgs) {
                    Logger.w("Alert Web Sync connected");

                    if (connectSuccessArgs.getIsReconnect()) {
                        Log.i(RealtimeDataManager.class.getSimpleName(), "invoke:  reconnect");
                    } else {
                        Log.i(RealtimeDataManager.class.getSimpleName(), "invoke:  connect");
                    }
                }
            });
            args.setOnFailure(new SingleAction<ConnectFailureArgs>() {
                @Override
                public void invoke(ConnectFailureArgs connectFailureArgs) {
                    Logger.w("Alert Web Sync failed");
                    // Setting retry on the failure arguments asks the client to try connecting
                    // again instead of stopping after this failure.
                    connectFailureArgs.setRetry(true);
                }
            });
            mClient.connect(args);

        } catch (Exception e) {
            Logger.w(e.getMessage());
        }
    }

    public void subscribe(final Listener<AlertDataBean> listener) {
        // Both channels come from the stored last user id; for example, id 42 gives "/MS/42" and
        // "/MS/42/list".
        final String[] channels = {
                "/MS/" + AppSettings.INSTANCE.getLastUserId(),
                "/MS/" + AppSettings.INSTANCE.getLastUserId() + "/list"
        };

        try {
            // mClient must have been set by connect; if it is still null, the resulting exception
            // falls into the catch below and is only logged.
            mClient.subscribe(new SubscribeArgs(channels) {
                {
                    // This instance initializer runs right after the SubscribeArgs is built, so
                    // metadata and handlers are in place before mClient.subscribe receives it.
                    setMetaJson(getUserInfo());
                    setChannels(channels);
                    setOnSuccess(new SingleAction<SubscribeSuccessArgs>() {
                        @Override
                        public void invoke(SubscribeSuccessArgs subscribeSuccessArgs) {
                            Logger.d("Alert Web Sync subscribed: ");
                        }
                    });
                    setOnFailure(new SingleAction<SubscribeFailureArgs>() {
                        @Override
                        public void invoke(SubscribeFailureArgs subscribeFailureArgs) {
                            Logger.d("Alert Web Sync subscription failed.");
                            // Retry is requested for the subscription the same way connect does
                            // for the connection.
                            subscribeFailureArgs.setRetry(true);
                        }
                    });
                    setOnReceive(new SingleAction<SubscribeReceiveArgs>() {
                        @Override
                        public void invoke(SubscribeReceiveArgs subscribeReceiveArgs) {
                            // The message is parsed inside the receive callback, and only the
                            // listener call is posted to the main looper, so listeners can update
                            // views directly.
                            final AlertDataBean bean = new Gson()
                                    .fromJson(subscribeReceiveArgs.getDataJson(),
                                            AlertDataBean.class);
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    // The listener is called before logging, and it receives the
                                    // bean parsed for this one message.
                                    listener.onResponse(bean);
                                    Logger.d("Alert Web Sync received realtime data: "
                                            + bean.Symbol
                                            + ", "
                                            + bean.Status
                                    );
                                }
                            });
                        }
                    });

                }
            });
        } catch (Exception e) {
            Logger.w(e.getMessage());
        }
    }

    public void unsubscribe() {

    }

    /**
     * Does nothing when no client has been created yet; mClient keeps its reference afterwards and
     * is replaced by the next connect.
     */
    public void disconnect() {
        try {
            if (mClient != null) {
                mClient.disconnect(new DisconnectArgs() {
                    {
                        setMetaJson(getUserInfo());
                        setOnComplete(new SingleAction<DisconnectCompleteArgs>() {
                            public void invoke(DisconnectCompleteArgs disconnectCompleteArgs) {
                                Logger.w("nasdaq disconnected");
                                super.invoke(disconnectCompleteArgs);
                            }
                        });
                    }
                });
            }
        } catch (Exception e) {
            Logger.w(e.getMessage());
        }
    }

    /**
     * Values are put in as escaped JSON strings. For example, id 42, name "ann" and device "dev1"
     * give {"UserID":"42", "UserName":"ann", "DeviceInfo":"dev1"}.
     */
    private String getUserInfo() {
        return String.format("{\"UserID\":%s, \"UserName\":%s, \"DeviceInfo\":%s}",
                quote(AppSettings.INSTANCE.getLastUserId()),
                quote(AppSettings.INSTANCE.getLastUserName()),
                quote(AppSettings.INSTANCE.getDeviceName()));
    }

    /**
     * Gson writes the String form of value as a JSON string literal, adding quotes and escaping; a
     * null value becomes the text "null" in quotes.
     */
    private static String quote(Object value) {
        return new Gson().toJson(String.valueOf(value));
    }
}
