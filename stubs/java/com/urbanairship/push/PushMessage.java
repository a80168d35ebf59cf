// Stand-in for the push SDK (com.urbanairship.push): one received push, a set of string extras.
package com.urbanairship.push;

import java.util.HashMap;
import java.util.Map;

public class PushMessage {
    private final Map<String, String> mExtras;

    public PushMessage(Map<String, String> extras) {
        mExtras = new HashMap<>(extras);
    }

    /** Null when the push has no such extra. */
    public String getExtra(String key) {
        return mExtras.get(key);
    }
}
