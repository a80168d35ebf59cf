// Stand-in for the video player SDK (com.longtailvideo.jwplayer.events): the player entered or left fullscreen.
package com.longtailvideo.jwplayer.events;

public class FullscreenEvent {
    private final boolean mFullscreen;

    public FullscreenEvent(boolean fullscreen) {
        mFullscreen = fullscreen;
    }

    public boolean getFullscreen() {
        return mFullscreen;
    }
}
