// Stand-in for the video player SDK (com.longtailvideo.jwplayer.license): the player's licence key. This build holds none, so there is
// never a key and the player refuses to play.
package com.longtailvideo.jwplayer.license;

import android.content.Context;

public final class LicenseUtil {
    private LicenseUtil() {
    }

    /** Always null: no licence key is shipped. */
    public static String getLicenseKey(Context context) {
        return null;
    }
}
