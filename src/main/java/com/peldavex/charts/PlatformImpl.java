/*
 * Native platform hook that runs posted IRunnable tasks on an Android Handler, either at once or
 * after a delay, and reports each one back through onCompleted after it has run.
 */
package com.peldavex.charts;

import android.os.Handler;

import com.peldavex.charts.jni.IPlatform;
import com.peldavex.charts.jni.IRunnable;

class PlatformImpl extends IPlatform {

    private static PlatformImpl instance;

    static PlatformImpl getInstance() {
        if (instance == null) {
            instance = new PlatformImpl();
        }
        return instance;
    }

    private Handler mHandler;

    private PlatformImpl() {
        // The no-argument Handler binds to the Looper of the thread that first calls getInstance,
        // so all tasks run on that thread.
        mHandler = new Handler();
    }

    @Override
    public void post(final IRunnable runnable) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                runnable.run();
                onCompleted(runnable);
            }
        });
    }

    @Override
    public void postDelayed(final IRunnable runnable, long delayMs) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runnable.run();
                onCompleted(runnable);
            }
        }, delayMs);
    }

}
