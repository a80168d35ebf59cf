// Stand-in for the video player SDK (com.longtailvideo.jwplayer.events): playback started.
package com.longtailvideo.jwplayer.events;

public class PlayEvent {
    public PlayEvent() {
    }
}
