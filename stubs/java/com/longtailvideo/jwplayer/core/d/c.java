// Stand-in for the video player SDK's internals (com.longtailvideo.jwplayer.core.d): holds the listener type told when a player's page has loaded.
package com.longtailvideo.jwplayer.core.d;

import android.webkit.WebView;

public interface c {
    interface a {
        void a(WebView view);
    }
}
