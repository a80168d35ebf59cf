/*
 * Backs the native IPreferences store with Android SharedPreferences and adds an optional key
 * prefix. Reads go straight to the preferences, while every write or removal is collected in one
 * shared Editor. synchronize applies that Editor asynchronously and then discards it, so changes
 * are not visible to reads until synchronize runs.
 */
package com.peldavex.charts;

import android.content.SharedPreferences;

import com.peldavex.charts.jni.IPreferences;

public class SharedPreferencesAdapter extends IPreferences {

    private static final String TAG = "SharedPreferencesAdapter";

    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;
    private String mPrefix;

    public SharedPreferencesAdapter(SharedPreferences preferences) {
        this(preferences, null);
    }

    public SharedPreferencesAdapter(SharedPreferences preferences, String prefixOrNull) {
        mPreferences = preferences;
        mEditor = null;
        // A null prefix becomes empty, so keys are stored unchanged; a prefix "a." stores key "x"
        // as "a.x".
        mPrefix = (prefixOrNull == null) ? "" : prefixOrNull;
    }

    private String prefix(String key) {
        return mPrefix + key;
    }

    @Override
    public boolean hasKey(String key) {
        return mPreferences.contains(prefix(key));
    }

    @Override
    public void remove(String key) {
        editor().remove(prefix(key));
    }

    @Override
    public String getString(String key) {
        return mPreferences.getString(prefix(key), "");
    }

    @Override
    public boolean getBool(String key) {
        return mPreferences.getBoolean(prefix(key), false);
    }

    /**
     * Despite the name, the value is stored as an int; missing keys read as 0, and missing strings
     * and booleans read as "" and false.
     */
    @Override
    public int getLong(String key) {
        return mPreferences.getInt(prefix(key), 0);
    }

    @Override
    public double getDouble(String key) {
        // Doubles are stored as floats, so values keep only float range and precision.
        return (double)mPreferences.getFloat(prefix(key), 0f);
    }

    @Override
    public void setString(String key, String value) {
        editor().putString(prefix(key), value);
    }

    @Override
    public void setBool(String key, boolean value) {
        editor().putBoolean(prefix(key), value);
    }

    @Override
    public void setLong(String key, int value) {
        editor().putInt(prefix(key), value);
    }

    @Override
    public void setDouble(String key, double value) {
        editor().putFloat(prefix(key), (float)value);
    }

    @Override
    public void synchronize() {
        if (mEditor == null) {
            return;
        }
        mEditor.apply();
        mEditor = null;
    }

    private SharedPreferences.Editor editor() {
        if (mEditor == null) {
            mEditor = mPreferences.edit();
        }
        return mEditor;
    }

}
