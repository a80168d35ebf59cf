// Stand-in for the video player SDK's internals (com.longtailvideo.jwplayer.core.c): the task that loads the player core for
// an SDK version. The stand-in ships no core: it reports that the core is not available.
package com.longtailvideo.jwplayer.core.c;

import android.content.Context;

public class b {
    /** Told the id of the manifest to fetch, or why the core could not be loaded. */
    public interface a {
        void a(byte manifestId);

        void b(c message);
    }

    private final String mSdkVersion;
    private final a mListener;

    public b(Context context, String coreDir, String sdkVersion, a listener) {
        mSdkVersion = sdkVersion;
        mListener = listener;
    }

    public void execute() {
        mListener.b(new c("Player core " + mSdkVersion + " not available"));
    }
}
