// Stand-in for the video player SDK (com.longtailvideo.jwplayer.configuration): what a player is set up with.
package com.longtailvideo.jwplayer.configuration;

import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayerConfig {
    private final List<PlaylistItem> mPlaylist;

    private PlayerConfig(List<PlaylistItem> playlist) {
        mPlaylist = playlist;
    }

    /** Used by the player view of this stand-in. */
    public List<PlaylistItem> getPlaylist() {
        return mPlaylist;
    }

    public static class Builder {
        private List<PlaylistItem> mPlaylist = Collections.emptyList();

        public Builder playlist(List<PlaylistItem> playlist) {
            mPlaylist = Collections.unmodifiableList(new ArrayList<>(playlist));
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(mPlaylist);
        }
    }
}
