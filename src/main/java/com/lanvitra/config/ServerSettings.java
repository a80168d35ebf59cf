/*
 * Enum singleton that selects one backend environment by index and reads every
 * environment-specific key and address from parallel string-array resources at that index. The
 * index is loaded from private preferences when the enum is first used, and setIndex persists it.
 * Because the field initializers call MSApplication.getInstance, the enum must not be touched
 * before the application's onCreate has run.
 */
package com.lanvitra.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvitra.MSApplication;
import com.lanvitra.R;

public enum  ServerSettings {
    INSTANCE;

    private Context mContext = MSApplication.getInstance();
    private SharedPreferences mSharedPreferences = mContext.getSharedPreferences("pref_server_settings", Context.MODE_PRIVATE);

    /**
     * Defaults to 0, which isProd treats as production.
     */
    private int mIndex = mSharedPreferences.getInt(mContext.getString(R.string.server_selected_index_pref_key), 0);

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
        // The field is updated first, so getters see the new index at once, while apply writes it
        // in the background. Values handed out earlier, such as the Gigya key used at startup, are
        // not refreshed by this class.
        mSharedPreferences.edit().putInt(mContext.getString(R.string.server_selected_index_pref_key), index).apply();
    }

    public String getGigyaKey() {
        // Every array getter assumes its array has an entry at the current index; an index past
        // the end throws ArrayIndexOutOfBoundsException.
        return mContext.getResources().getStringArray(R.array.gigya_api_keys)[getIndex()];
    }

    public String getAdobeKey() {
        return mContext.getResources().getStringArray(R.array.adobe_sdk_keys)[getIndex()];
    }

    public String getServerName() {
        return mContext.getResources().getStringArray(R.array.server_names)[getIndex()];
    }

    public String getServerAddress() {
        return mContext.getResources().getStringArray(R.array.server_addresses)[getIndex()];
    }

    public String getWebServerAddress() {
        return mContext.getResources().getStringArray(R.array.web_server_addresses)[getIndex()];
    }

    public String getIAPServerAddress() {
        return mContext.getResources().getStringArray(R.array.iap_server_addresses)[getIndex()];
    }

    public String getPythonServerAddress() {
        return mContext.getResources().getStringArray(R.array.python_server_addresses)[getIndex()];
    }

    public String getIBDServerAddress() {
        return mContext.getResources().getStringArray(R.array.ibd_server_addresses)[getIndex()];
    }

    public String getGDPRServerAddress() {
        return mContext.getResources().getStringArray(R.array.gdpr_addresses)[getIndex()];
    }

    public String getShoppingUrl() {return mContext.getResources().getStringArray(R.array.shopping_urls)[getIndex()];}

    public String getWebSyncAddress() {
        return mContext.getResources().getStringArray(R.array.web_sync_addresses)[getIndex()];
    }

    public String getWebSyncAlertAddress() {
        return mContext.getResources().getStringArray(R.array.web_sync_alert_addresses)[getIndex()];
    }

    /**
     * Unlike the array getters, this does not depend on the selected index.
     */
    public String getAboutUsUrl() {
        return mContext.getResources().getString(R.string.pad_aboutus_url);
    }

    public boolean isProd() {
        return getIndex() == 0;
    }

    /**
     * A negative index makes both isProd and isNotProd false.
     */
    public boolean isNotProd() {
        return getIndex() > 0;
    }

    /**
     * Reads the same array as getIAPServerAddress.
     */
    public String getSecureUrl() { return mContext.getResources().getStringArray(R.array.iap_server_addresses)[getIndex()]; }

    public String getIBDServicesUrl() { return mContext.getResources().getStringArray(R.array.ibdservices_url)[getIndex()]; }

    public String getTermsOfUseUrl() { return "https://www.publisher.example/home/terms-of-use/"; }
}
