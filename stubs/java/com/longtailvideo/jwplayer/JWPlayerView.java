// Stand-in for the video player SDK (com.longtailvideo.jwplayer): a view that renders no video. It keeps its
// PlayerConfig, the play/pause and fullscreen state, and fires the listeners added to it. Playing needs a licence
// key (LicenseUtil); without one it shows that the player is not licensed and does not play.
package com.longtailvideo.jwplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.events.FullscreenEvent;
import com.longtailvideo.jwplayer.events.LevelsChangedEvent;
import com.longtailvideo.jwplayer.events.PlayEvent;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.license.LicenseUtil;

import java.util.ArrayList;
import java.util.List;

public class JWPlayerView extends FrameLayout {
    private final TextView mMessage;
    private final List<VideoPlayerEvents.OnPlayListener> mPlayListeners = new ArrayList<>();
    private final List<VideoPlayerEvents.OnLevelsChangedListener> mLevelsListeners = new ArrayList<>();
    private final List<VideoPlayerEvents.OnFullscreenListener> mFullscreenListeners = new ArrayList<>();
    private PlayerConfig mConfig;
    private boolean mPlaying;
    private boolean mFullscreen;

    public JWPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMessage = new TextView(context);
        mMessage.setGravity(Gravity.CENTER);
        addView(mMessage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private boolean isLicensed() {
        return LicenseUtil.getLicenseKey(getContext()) != null;
    }

    /** A licensed player loads the first video and reports its levels; an unlicensed one says so. */
    public void setup(PlayerConfig config) {
        mConfig = config;
        mPlaying = false;
        if (!isLicensed()) {
            mMessage.setText("Video player: no license key");
            return;
        }
        mMessage.setText(config.getPlaylist().isEmpty() ? "" : config.getPlaylist().get(0).toString());
        post(() -> {
            for (VideoPlayerEvents.OnLevelsChangedListener listener : new ArrayList<>(mLevelsListeners)) {
                listener.onLevelsChanged(new LevelsChangedEvent());
            }
        });
    }

    public void play() {
        if (mConfig == null || mPlaying || !isLicensed()) {
            return;
        }
        mPlaying = true;
        for (VideoPlayerEvents.OnPlayListener listener : new ArrayList<>(mPlayListeners)) {
            listener.onPlay(new PlayEvent());
        }
    }

    public void pause() {
        mPlaying = false;
    }

    public boolean getFullscreen() {
        return mFullscreen;
    }

    /** The stand-in only keeps the state and tells the listeners; it does not resize. */
    public void setFullscreen(boolean fullscreen, boolean allowRotation) {
        if (fullscreen == mFullscreen) {
            return;
        }
        mFullscreen = fullscreen;
        for (VideoPlayerEvents.OnFullscreenListener listener : new ArrayList<>(mFullscreenListeners)) {
            listener.onFullscreen(new FullscreenEvent(fullscreen));
        }
    }

    public void addOnPlayListener(VideoPlayerEvents.OnPlayListener listener) {
        mPlayListeners.add(listener);
    }

    public void addOnLevelsChangedListener(VideoPlayerEvents.OnLevelsChangedListener listener) {
        mLevelsListeners.add(listener);
    }

    public void addOnFullscreenListener(VideoPlayerEvents.OnFullscreenListener listener) {
        mFullscreenListeners.add(listener);
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
        pause();
    }

    public void onStop() {
        pause();
    }

    /** A destroyed player drops its listeners and its setup. */
    public void onDestroy() {
        pause();
        mConfig = null;
        mPlayListeners.clear();
        mLevelsListeners.clear();
        mFullscreenListeners.clear();
    }
}
