// Stand-in for the video player SDK's internals (com.longtailvideo.jwplayer.core.c): the task that fetches the player core
// named by a manifest URL. The stand-in fetches nothing: it reports that the core is not available.
package com.longtailvideo.jwplayer.core.c;

import android.content.Context;

import java.util.List;

public class a {
    /** Told the core's files once stored, or why they could not be had. */
    public interface a_2 {
        void a(List<String> contentList, byte manifestId);

        void a(c message);
    }

    private final String mManifestUrl;
    private final a_2 mListener;

    public a(Context context, String manifestUrl, String coreDir, a_2 listener, byte manifestId) {
        mManifestUrl = manifestUrl;
        mListener = listener;
    }

    public void execute() {
        mListener.a(new c("Player core not available: " + mManifestUrl + " is not fetched"));
    }
}
