/*
 * Keeps one WebSync client for the quote server and streams per-symbol trade updates, parsing each
 * one into a RealtimeDataBean and passing it to that symbol's listener on the main thread. connect
 * has to run first: it replaces any earlier client, and subscribe and unsubscribe then use that
 * client. Each symbol's channel is a slash followed by the symbol. mSymbols records subscribed
 * symbols, so a repeated subscribe is skipped and unsubscribe acts only on recorded symbols;
 * disconnect empties it. Connect and subscribe failures request a retry, and exceptions from the
 * client calls are caught and only logged.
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
import fm.websync.UnsubscribeArgs;
import fm.websync.UnsubscribeSuccessArgs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public enum RealtimeDataManager {
    INSTANCE;

    /**
     * Created on the first subscribe. A symbol is added once its subscribe request is issued
     * without throwing, and removed when the server confirms an unsubscribe or on disconnect.
     */
    private List<String> mSymbols;
    /**
     * Null until the first connect; subscribe, unsubscribe and disconnect all work on the client
     * stored here.
     */
    private Client mClient;

    /**
     * Each call disconnects any previous client, then builds a new one in mClient. The result
     * arrives through the callbacks, not as a return value.
     */
    public synchronized void connect() {
        try {
            // Reconnecting through here empties mSymbols, and nothing in this method subscribes
            // any symbol again.
            disconnect();
            mClient = new Client(
                    ServerSettings.INSTANCE.getWebSyncAddress());

            Logger.w("Start Connecting NASDAQ");

            ConnectArgs args = new ConnectArgs();
            args.setMetaJson(getUserInfo());
            args.setOnSuccess(new SingleAction<ConnectSuccessArgs>() {
                @Override
                public void invoke(ConnectSuccessArgs connectSuccessArgs) {
                    Logger.w("NASDAQ connected");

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
                    Logger.w("NASDAQ failed");
                    // Setting retry asks the client to try connecting again instead of stopping
                    // after this failure.
                    connectFailureArgs.setRetry(true);
                }
            });
            mClient.connect(args);

        } catch (Exception e) {
            Logger.w(e.getMessage());
        }
    }

    public void subscribe(final String symbol, final Listener<RealtimeDataBean> listener) {
        // The list is wrapped with Collections.synchronizedList, so each single add, remove or
        // contains call holds the list's lock.
        if (mSymbols == null) {
            mSymbols = Collections.synchronizedList(new ArrayList<String>());
        }

        // An already recorded symbol returns at once; for example, subscribing "ABC" twice sends
        // one request and keeps only the first listener.
        if (mSymbols.contains(symbol)) {
            return;
        }

        try {
            // The channel is "/" plus the symbol, so "ABC" gives "/ABC"; a null mClient throws
            // here, and the catch skips the add below.
            mClient.subscribe(new SubscribeArgs("/" + symbol) {
                {
                    setMetaJson(getUserInfo());
                    setChannel("/" + symbol);
                    setOnSuccess(new SingleAction<SubscribeSuccessArgs>() {
                        @Override
                        public void invoke(SubscribeSuccessArgs subscribeSuccessArgs) {
                            Logger.d("NASDAQ symbol subscribed: " + symbol);
                        }
                    });
                    setOnFailure(new SingleAction<SubscribeFailureArgs>() {
                        @Override
                        public void invoke(SubscribeFailureArgs subscribeFailureArgs) {
                            Logger.d("NASDAQ subscription failed.");
                            // Retry is requested for this one symbol's subscription.
                            subscribeFailureArgs.setRetry(true);
                        }
                    });
                    setOnReceive(new SingleAction<SubscribeReceiveArgs>() {
                        @Override
                        public void invoke(SubscribeReceiveArgs subscribeReceiveArgs) {
                            // Parsing happens inside the receive callback; only the listener call
                            // is moved to the main looper.
                            final RealtimeDataBean bean = new Gson()
                                    .fromJson(subscribeReceiveArgs.getDataJson(),
                                            RealtimeDataBean.class);
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onResponse(bean);
                                    Logger.d("nasdaq received realtime data: "
                                            + bean.Symbol
                                            + ", "
                                            + bean.Last
                                    );
                                }
                            });
                        }
                    });

                }
            });

            // The symbol is recorded before the server confirms it, so another subscribe for the
            // same symbol is skipped even while the first is still pending.
            mSymbols.add(symbol);

        } catch (Exception e) {
            Logger.w(e.getMessage());
        }
    }

    public void unsubscribe(final String symbol) {
        // A symbol that was never recorded returns without any request to the server.
        if (mSymbols == null || !mSymbols.contains(symbol)) {
            return;
        }

        try {
            // Only a success handler is set, so a symbol whose unsubscribe does not succeed stays
            // recorded, and unsubscribe can be tried again for it.
            mClient.unsubscribe(new UnsubscribeArgs("/" + symbol) {
                {
                    setMetaJson(getUserInfo());
                    setChannel("/" + symbol);
                    setOnSuccess(new SingleAction<UnsubscribeSuccessArgs>() {
                        @Override
                        public void invoke(UnsubscribeSuccessArgs unsubscribeSuccessArgs) {
                            mSymbols.remove(symbol);
                            Logger.d("nasdaq symbol unsubscribed: " + symbol);
                        }
                    });

                }
            });

        } catch (Exception e) {
            Logger.w(e.getMessage());
        }
    }

    /**
     * mSymbols is cleared here, so a later connect can subscribe the same symbols again.
     */
    public void disconnect() {
        // The list is cleared before the client call, so it is empty even when the client
        // disconnect throws.
        if (mSymbols != null) {
            mSymbols.clear();
        }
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
     * Builds the metadata JSON for every request in this class; each value is quoted, so user id 7
     * appears as "UserID":"7".
     */
    private String getUserInfo() {
        return String.format("{\"UserID\":%s, \"UserName\":%s, \"DeviceInfo\":%s}",
                quote(AppSettings.INSTANCE.getLastUserId()),
                quote(AppSettings.INSTANCE.getLastUserName()),
                quote(AppSettings.INSTANCE.getDeviceName()));
    }

    /**
     * Turns value into its String form and then into a quoted, escaped JSON string; null becomes
     * "null" in quotes.
     */
    private static String quote(Object value) {
        return new Gson().toJson(String.valueOf(value));
    }
}
