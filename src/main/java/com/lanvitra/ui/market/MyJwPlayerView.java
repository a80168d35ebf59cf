package com.lanvitra.ui.market;

import android.content.Context;
import android.util.AttributeSet;

import com.longtailvideo.jwplayer.JWPlayerView;

/**
 * The webinar video player declared in the webinar layouts (player_view / playerView). The
 * screens use it through the JWPlayerView API only.
 */
public class MyJwPlayerView extends JWPlayerView {

    public MyJwPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
