// Stand-in for the push SDK (com.urbanairship): takes off on the first UAirship.shared() call, with the running
// Application, and then calls the Autopilot class named in the application meta-data com.urbanairship.autopilot.
package com.urbanairship;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.urbanairship.push.PushManager;

public class UAirship {
    private static final String TAG = "UAirship";
    /** Application meta-data naming the app's Autopilot class. */
    public static final String META_AUTOPILOT = "com.urbanairship.autopilot";

    private static UAirship sShared;

    private final Application mApplication;
    private final AirshipConfigOptions mConfigOptions = new AirshipConfigOptions();
    private final PushManager mPushManager;

    private UAirship(Application application) {
        mApplication = application;
        mPushManager = new PushManager(application);
    }

    /**
     * Takes off when first called, and again for a new Application (a test host runs several in
     * one process); the instance exists before the autopilot runs.
     */
    public static synchronized UAirship shared() {
        Application application = currentApplication();
        if (sShared == null || sShared.mApplication != application) {
            sShared = new UAirship(application);
            Autopilot autopilot = autopilot(application);
            if (autopilot != null) {
                autopilot.onAirshipReady(sShared);
            }
        }
        return sShared;
    }

    public PushManager getPushManager() {
        return mPushManager;
    }

    public AirshipConfigOptions getAirshipConfigOptions() {
        return mConfigOptions;
    }

    /** The app never hands its Application over, so it is asked of the framework. */
    private static Application currentApplication() {
        try {
            Object application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (application instanceof Application) {
                return (Application) application;
            }
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "cannot find the running application", e);
        }
        throw new IllegalStateException("UAirship.shared() called before the application started");
    }

    private static Autopilot autopilot(Application application) {
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            String className = info.metaData == null ? null : info.metaData.getString(META_AUTOPILOT);
            if (className == null) {
                Log.w(TAG, "no " + META_AUTOPILOT + " meta-data: no autopilot to call");
                return null;
            }
            return (Autopilot) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException | ClassCastException e) {
            Log.e(TAG, "cannot create the autopilot", e);
            return null;
        }
    }
}
