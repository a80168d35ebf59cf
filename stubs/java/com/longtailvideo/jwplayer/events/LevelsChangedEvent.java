// Stand-in for the video player SDK (com.longtailvideo.jwplayer.events): the quality levels of the loaded video are known.
package com.longtailvideo.jwplayer.events;

public class LevelsChangedEvent {
    public LevelsChangedEvent() {
    }
}
