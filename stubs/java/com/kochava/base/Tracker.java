// Stand-in for the attribution tracker (com.kochava.base): it accepts the configuration and the events, logs them
// at the configured level and sends nothing.
package com.kochava.base;

import android.content.Context;
import android.util.Log;

public final class Tracker {
    private static final String TAG = "Tracker";
    private static Configuration sConfiguration;

    private Tracker() {
    }

    public static void configure(Configuration configuration) {
        sConfiguration = configuration;
    }

    /** Events sent before configure are dropped. */
    public static void sendEvent(Event event) {
        Configuration configuration = sConfiguration;
        if (configuration != null && configuration.mLogLevel >= Log.DEBUG) {
            Log.d(TAG, "event " + event.mType + " " + event.mName + " for " + configuration.mAppGuid);
        }
    }

    public static class Configuration {
        private String mAppGuid;
        private int mLogLevel;

        /** The stand-in keeps nothing of the context. */
        public Configuration(Context context) {
        }

        public Configuration setAppGuid(String appGuid) {
            mAppGuid = appGuid;
            return this;
        }

        public Configuration setLogLevel(int logLevel) {
            mLogLevel = logLevel;
            return this;
        }
    }

    public static class Event {
        private final String mType;
        private String mName;

        public Event(String type) {
            mType = type;
        }

        public Event setName(String name) {
            mName = name;
            return this;
        }
    }
}
