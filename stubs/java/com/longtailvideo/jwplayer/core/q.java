// Stand-in for the video player SDK's internals (com.longtailvideo.jwplayer.core): a player as the core loader (core.c.d) sees
// it: its context (a), its web view (c), its analytics values (i) and the core files its page uses (n_2).
package com.longtailvideo.jwplayer.core;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class q {
    public final Context a;
    public final WebView c;
    public final Analytics i = new Analytics();
    public final Files n_2 = new Files();
    private final List<com.longtailvideo.jwplayer.core.d.c.a> mPageListeners = new CopyOnWriteArrayList<>();

    /** The page listeners are told each time the web view has loaded a page. */
    public q(Context context, WebView webView) {
        a = context;
        c = webView;
        c.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                for (com.longtailvideo.jwplayer.core.d.c.a listener : mPageListeners) {
                    listener.a(view);
                }
            }
        });
    }

    public void a(com.longtailvideo.jwplayer.core.d.c.a listener) {
        mPageListeners.add(listener);
    }

    public void b(com.longtailvideo.jwplayer.core.d.c.a listener) {
        mPageListeners.remove(listener);
    }

    /** The analytics values handed to the player page; the stand-in collects none. */
    public static class Analytics {
        public JSONObject toJson() {
            return new JSONObject();
        }
    }

    /** The core files the player page uses, by full path. */
    public static class Files {
        private final List<String> mPaths = new ArrayList<>();

        public synchronized void a(String path) {
            mPaths.add(path);
        }

        @Override
        public synchronized String toString() {
            return mPaths.toString();
        }
    }
}
