/*
 * Static access to two boolean flags in the private "GDPR_TERMS" preference file. init must run
 * before any other method, because the field stays null until then.
 */
package com.lanvitra.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class GDPRUtils {
    private static SharedPreferences GDPRPreferences;

    public static void init(Context context){
        GDPRPreferences = context.getSharedPreferences("GDPR_TERMS", Context.MODE_PRIVATE);
    }

    public static boolean isGDPRUpdated(){
        return GDPRPreferences.getBoolean("isGDPRUpdated", false);
    }

    public static boolean isGDPRShown(){
        return GDPRPreferences.getBoolean("isGDPRShown", false);
    }

    /**
     * These setters only ever move the flags to true. apply updates memory at once and writes to
     * disk in the background.
     */
    public static void setGDPRUpdated(){
        GDPRPreferences.edit().putBoolean("isGDPRUpdated", true).apply();
    }

    public static void setGDPRShown(){
        GDPRPreferences.edit().putBoolean("isGDPRShown", true).apply();
    }
}
