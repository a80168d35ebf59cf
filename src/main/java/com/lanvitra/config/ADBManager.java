/*
 * Enum singleton that wraps the Adobe Mobile SDK calls used for analytics. trackState adds several
 * values to the caller's map before sending it: day and time in the America/Montreal zone, a
 * first-visit flag, login status, entitlements, content type and the cached location. trackAction
 * only adds the report suite. getLocation reads from the LocationManager and caches the result in
 * a field that trackState reuses, so trackState sends coordinates only after trackLocation has
 * found a fix. The static helpers forward lifecycle and referrer events to the SDK.
 */
package com.lanvitra.config;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;

import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.MobileServices;
import com.adobe.marketing.mobile.VisitorID;
import com.lanvitra.MSApplication;
import com.lanvitra.data.model.UserInitResponseBean;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public enum ADBManager {
    INSTANCE;

    /**
     * Last fix found by getLocation. It persists across calls and is replaced only by a later
     * network-provider lookup or by a GPS lookup made while it is null.
     */
    private Location location;

    /**
     * @param state 例如： /home （若有多层，则以：主页/精选 形式区分）
     */
    public void trackState(String state, Map<String, String> data) {
        // The map is changed in place and must not be null; the caller sees every added key
        // afterwards.
        Date date = new Date();

        final String DATE_FORMAT_DAY_OF_WEEK = "EEEE";
        SimpleDateFormat formatterDayOfWeek = new SimpleDateFormat(DATE_FORMAT_DAY_OF_WEEK, Locale.US);
        formatterDayOfWeek.setTimeZone(TimeZone.getTimeZone("America/Montreal"));
        String dayOfWeek = formatterDayOfWeek.format(date);

        // With HH and a, the time is 24-hour plus a marker: half past three in the afternoon
        // becomes "15:30 PM".
        final String DATE_FORMAT_TIME_OF_DAY = "HH:mm a";
        SimpleDateFormat formatterTimeOfDay = new SimpleDateFormat(DATE_FORMAT_TIME_OF_DAY, Locale.US);
        formatterTimeOfDay.setTimeZone(TimeZone.getTimeZone("America/Montreal"));
        String timeOfDay = formatterTimeOfDay.format(date);

        data.put("dateOfWeek", dayOfWeek);
        data.put("timeOfDay", timeOfDay);
        // isNew records the state on its first call, so the first trackState for "/home" sends
        // "new" and later ones send "repeat", for as long as AppSettings keeps the flag.
        data.put("newRepeat", INSTANCE.isNew(state) ? "new" : "repeat");
        data.put("reportSuite", "msapp");


        // user information for Adobe
        if (AppSettings.INSTANCE.hasLogin()) {
            data.put("userID", AppSettings.INSTANCE.getLastUserId());
            if (AppSettings.INSTANCE.isTrial()) {
                data.put("customerStatus", "Trial User");
            } else {
                data.put("customerStatus", "Subscriber");
            }

            // track login
            Map<String, String> additionalData = new HashMap<>();
            additionalData.put("user_id", AppSettings.INSTANCE.getLastUserId());
            // Every state tracked while logged in also syncs the user id as an authenticated
            // identifier.
            Identity.syncIdentifiers(additionalData, VisitorID.AuthenticationState.AUTHENTICATED);
        } else {
            // not logged in
            data.put("customerStatus", "Visitor");
        }

        // entitlementsStr runs twice here, and both calls read the same stored bean.
        if (entitlementsStr() != null)
            data.put("userType", entitlementsStr());

        // send default contentType - utility - if no provided
        if (data.get("contentType") == null) {
            data.put("contentType", "Utility");
        }

        // send last known Location if available
        Location location = this.location;
        if (location != null) {
            data.put("latitude", String.valueOf(location.getLatitude()));
            data.put("longitude", String.valueOf(this.location.getLongitude()));
        }

        MobileCore.trackState(state, data);

        Logger.i("Adobe track state: \"%s\" with data: %s", state, data);
    }

    /**
     * store 'key' value as true at first time
     *
     * @return true if the key was not stored yet; otherwise, false
     */
    public boolean isNew(String key) {
        // Example: key "/home" is stored as "adb_analytics_/home". The first call finds false,
        // stores true and returns true; later calls return false.
        final String prefix = "adb_analytics_";
        key = String.format("%s%s", prefix, key);
        boolean value = AppSettings.INSTANCE.getADBAnalyticsResult(key);

        if (!value) {
            AppSettings.INSTANCE.setADBAnalyticsResult(key, true);
        }

        return !value;
    }

    public void trackAction(String action) {
        trackAction(action, null);
    }

    public void trackAction(String action, Map<String, String> data) {
        // A null map is passed to the SDK unchanged, without reportSuite.
        if (data != null)
            data.put("reportSuite", "msapp");

        MobileCore.trackAction(action, data);

        Logger.i("Adobe track action: \"%s\" with data: %s", action, data);
    }

    public void trackLocation() {

        if (getLocation() != null) {
            // removeSpeed changes the cached Location object itself, so the field later read by
            // trackState has no speed either.
            getLocation().removeSpeed();

            Map<String, String> data = new HashMap<>();

            // The space flag, zero padding and width 11 give a fixed layout: 45.5 becomes "
            // 045.500000" and -73.567891 becomes "-073.567891". The slices then split out degrees
            // with the first decimal ("045.5" after trim, "-073.5"), the next two decimals ("00",
            // "67") and the two after those ("00", "89").
            final String formattedLat = String.format(Locale.US, "% 011.6f", location.getLatitude());
            final String formattedLon = String.format(Locale.US, "% 011.6f", location.getLongitude());

            data.put("a.loc.lat.a", formattedLat.substring(0, 6).trim());
            data.put("a.loc.lat.b", formattedLat.substring(6, 8));
            data.put("a.loc.lat.c", formattedLat.substring(8, 10));
            data.put("a.loc.lon.a", formattedLon.substring(0, 6).trim());
            data.put("a.loc.lon.b", formattedLon.substring(6, 8));
            data.put("a.loc.lon.c", formattedLon.substring(8, 10));

            String state = "Location";
            MobileCore.trackAction(state, data);
        }
    }

    private Location getLocation() {
        LocationManager locationManager = (LocationManager) MSApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);

        if (locationManager != null) {
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // make sure at least one provider is enabled
            if (!gpsEnabled && !networkEnabled) {
                // Returns null even when an earlier fix is cached in the field.
                return null;
            }

            // The network provider is preferred when it is enabled and either location permission
            // is granted. GPS is asked only if the field is still null afterwards.
            if (networkEnabled && (ActivityCompat.checkSelfPermission(MSApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(MSApplication.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {

                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }

            // if GPS Enabled get lat/long using GPS Services
            if (gpsEnabled && location == null) {
                if (ActivityCompat.checkSelfPermission(MSApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(MSApplication.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
            }
        }

        return location;
    }

    /**
     * Joins entitlements in list order with commas, so ["a", "b", "c"] gives "a,b,c". A missing
     * bean, a null list or an empty list gives null, and trackState then leaves userType out.
     */
    private String entitlementsStr() {
        UserInitResponseBean bean = AppSettings.INSTANCE.getLastUserInitializationData();
        if (bean == null) {
            return null;
        }
        List<String> entitlements = bean.getUserEntitlements();

        if (entitlements != null && entitlements.size() > 0) {
            String ents = entitlements.get(0);
            for (int i = 1; i < entitlements.size(); i++)
                ents = String.format("%s,%s", ents, entitlements.get(i));
            return ents;
        }

        return null;
    }


    /**
     * Sets the application on MobileCore again, then starts lifecycle collection with no extra
     * context data.
     */
    public static void collectLifecycleData(Application application) {
        MobileCore.setApplication(application);
        MobileCore.lifecycleStart(null);
    }

    public static void pauseCollectingLifecycleData() {
        MobileCore.lifecyclePause();
    }

    /**
     * Package-private, so only classes in com.lanvitra.config can forward install-referrer intents
     * through it.
     */
    static void processReferrer(Context context, Intent intent) {
        MobileServices.processReferrer(context, intent);
    }
}
