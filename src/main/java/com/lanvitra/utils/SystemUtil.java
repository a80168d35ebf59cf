/*
 * Device and environment queries plus small UI helpers: network state, opening URLs, converting
 * between dp and px, choosing a value color, screen size, device ID, email syntax, and fingerprint
 * availability. The methods that take no Context read the application singleton
 * MSApplication.getInstance(), so they need the application object to exist before they are
 * called. The network checks each ask the ConnectivityManager system service. The fingerprint
 * check branches on the API level to choose which permission to check and which manager to query.
 */
package com.lanvitra.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.lanvitra.MSApplication;
import com.lanvitra.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SystemUtil {
    /**
     * no matter what type of wifi, like wifi nor wifi director, as long as wifi
     * is in on and connected to router, then return true
     */
    public static boolean isWifiConnected() {
        // Only the Wi-Fi network entry is examined, so this returns false while the device is
        // online over mobile data alone.
        ConnectivityManager connectivityManager = (ConnectivityManager) MSApplication
                .getInstance()
                .getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    public static boolean isMobileNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) MSApplication
                .getInstance()
                .getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Unlike the two methods above, this asks for the active network of any type and returns true
     * whenever one exists.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager connectMgr = (ConnectivityManager) MSApplication
                .getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();

        if (mNetworkInfo != null) {
            return true;
        }
        return false;
    }

    public static void openUrl(Activity activity, String url) {
        /**
         *  If url start with "http://" or "https://", then use those, else add "http://" to it
         */
        try {

            Uri webpage = Uri.parse(url);

            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                webpage = Uri.parse("http://" + url);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);

            // If no app can handle the intent, nothing happens; any exception, such as one from a
            // null url, is caught and only printed.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adding 0.5 before truncating rounds positive results to the nearest pixel: 10dp at density
     * 2.625 is 26.25, plus 0.5 is 26.75, giving 26.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(float dpValue) {
        final float scale = MSApplication.getInstance().getResources()
                .getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Same rounding in the opposite direction: 100px at density 2.625 is about 38.1, giving 38.
     */
    public static int px2dp(float pxValue) {
        final float scale = MSApplication.getInstance().getResources()
                .getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Negative values get the negative color and positive values the positive color; zero and NaN
     * fail both comparisons and get black.
     */
    public static int getTextColor(double value) {
        if (value < 0) {
            return MSApplication.getInstance().getResources().getColor(R.color.negative_value);
        } else if (value > 0) {
            return MSApplication.getInstance().getResources().getColor(R.color.positive_value);
        }

        return MSApplication.getInstance().getResources().getColor(R.color.black);
    }

    public static boolean isTabletDevice(Context context) {
        // The masked size class must be at least LARGE, so both large and extra-large layouts
        // count as tablets.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getDeviceUniqueId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static boolean isEmailValid(String email) {
        String regExpn =
                "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";

        CharSequence inputStr = email;

        Pattern pattern = Pattern.compile(regExpn, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);

        return matcher.matches();
    }

    public static boolean deviceHasFingerPrint(Context context) {
        // From API M to before P the USE_FINGERPRINT permission must be granted; from P on the
        // USE_BIOMETRIC permission is checked instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT)
                        != PackageManager.PERMISSION_GRANTED)
                    return false;
            } else {

                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_BIOMETRIC)
                        != PackageManager.PERMISSION_GRANTED)
                    return false;
            }
            FingerprintManager fps = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            if (fps == null)
                return false;
            if (!fps.isHardwareDetected())
                return false;
            // On API M and above the result is true only if the service exists, the hardware is
            // present, and at least one fingerprint is enrolled.
            return fps.hasEnrolledFingerprints();
        } else {
            // Below API M only hardware presence is checked; enrollment is not checked.
            return FingerprintManagerCompat.from(context).isHardwareDetected();
        }
    }
}
