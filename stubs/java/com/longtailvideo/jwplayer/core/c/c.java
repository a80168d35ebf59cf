// Stand-in for the video player SDK's internals (com.longtailvideo.jwplayer.core.c): a message of the core loader; b is its text.
package com.longtailvideo.jwplayer.core.c;

public class c {
    public final String b;

    public c(String message) {
        b = message;
    }
}
