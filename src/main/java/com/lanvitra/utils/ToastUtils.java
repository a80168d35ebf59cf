package com.lanvitra.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.lanvitra.MSApplication;

/**
 * Toasts on the application context. A new toast replaces the one still showing. The plain
 * methods must run on the main thread; the "Safe" ones may be called from any thread and post the
 * toast to the main thread.
 */
public class ToastUtils {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void showShortToast(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showShortToastSafe(CharSequence text) {
        showSafe(text, Toast.LENGTH_SHORT);
    }

    public static void showShortToastSafe(@StringRes int resId) {
        showSafe(MSApplication.getInstance().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLongToastSafe(CharSequence text) {
        showSafe(text, Toast.LENGTH_LONG);
    }

    private static void showSafe(final CharSequence text, final int duration) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                show(text, duration);
            }
        });
    }

    /**
     * Null or empty text shows nothing.
     */
    private static void show(CharSequence text, int duration) {
        if (text == null || text.length() == 0) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(MSApplication.getInstance(), text, duration);
        sToast.show();
    }
}
