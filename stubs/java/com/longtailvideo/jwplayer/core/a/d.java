// Stand-in for the video player SDK's internals (com.longtailvideo.jwplayer.core.a): a media provider, told when the player core failed to load.
package com.longtailvideo.jwplayer.core.a;

public interface d {
    void a(String error, Object detail);
}
