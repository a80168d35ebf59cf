// Stand-in for the analytics SDK (com.adobe.marketing.mobile): the core; it accepts every call, logs it at DEBUG level and sends nothing.
package com.adobe.marketing.mobile;

import android.app.Application;
import android.util.Log;

import java.util.Map;

public class MobileCore {
    private static final String TAG = "MobileCore";
    private static LoggingMode sLogLevel = LoggingMode.ERROR;

    public static void setApplication(Application application) {
        log("setApplication " + application);
    }

    public static void setLogLevel(LoggingMode mode) {
        sLogLevel = mode;
    }

    public static void setPrivacyStatus(MobilePrivacyStatus status) {
        log("setPrivacyStatus " + status);
    }

    static void registerExtension(String name) {
        log("registerExtension " + name);
    }

    /** Calls the callback at once, as the stand-in has nothing to set up. */
    public static void start(AdobeCallback<?> callback) {
        if (callback != null) {
            callback.call(null);
        }
    }

    public static void configureWithAppID(String appId) {
        log("configureWithAppID " + appId);
    }

    public static void lifecycleStart(Map<String, String> data) {
        log("lifecycleStart " + data);
    }

    public static void lifecyclePause() {
        log("lifecyclePause");
    }

    public static void trackAction(String action, Map<String, String> data) {
        log("trackAction " + action + " " + data);
    }

    public static void trackState(String state, Map<String, String> data) {
        log("trackState " + state + " " + data);
    }

    static void log(String message) {
        if (sLogLevel == LoggingMode.DEBUG) {
            Log.d(TAG, message);
        }
    }
}
