// Stand-in for the video player SDK (com.longtailvideo.jwplayer.media.playlists): one video of a playlist.
package com.longtailvideo.jwplayer.media.playlists;

/**
 * Keeps only file, image, media id and title; the SDK's item also carries a description, sources,
 * tracks and an ad schedule.
 */
public class PlaylistItem {
    private final String mFile;
    private final String mImage;
    private final String mMediaId;
    private final String mTitle;

    private PlaylistItem(Builder builder) {
        mFile = builder.mFile;
        mImage = builder.mImage;
        mMediaId = builder.mMediaId;
        mTitle = builder.mTitle;
    }

    @Override
    public String toString() {
        return mTitle + " [" + mMediaId + "] " + mFile + " (" + mImage + ")";
    }

    public static class Builder {
        private String mFile;
        private String mImage;
        private String mMediaId;
        private String mTitle;

        public Builder file(String file) {
            mFile = file;
            return this;
        }

        public Builder image(String image) {
            mImage = image;
            return this;
        }

        public Builder mediaId(String mediaId) {
            mMediaId = mediaId;
            return this;
        }

        public Builder title(String title) {
            mTitle = title;
            return this;
        }

        public PlaylistItem build() {
            return new PlaylistItem(this);
        }
    }
}
