/*
 * Keeps the app's device and user settings in one enum singleton backed by two stores: the private
 * SharedPreferences file "pref_app_settings" for flags, ids, indexes and cookies, and an ACache
 * for serialized objects such as the last instrument, list histories, sort info and recent
 * searches. Column definitions, common data items and the user entitlement list live only in
 * memory and are filled in by other code. Several setters do more than store a value: logout signs
 * out through GSAPI and LoginHandler and then clears stored state, switching the real-time client
 * connects or disconnects RealtimeDataManager and posts NotificationCenter events, and setting the
 * user id registers the push channel id. Sort info is keyed by the stored last user id, so that id
 * must be set before sort info for a user is read or written.
 */
package com.lanvitra.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import com.gigya.socialize.GSArray;
import com.gigya.socialize.GSKeyNotFoundException;
import com.gigya.socialize.GSObject;
import com.gigya.socialize.android.GSAPI;
import com.google.gson.Gson;
import com.lanvitra.MSApplication;
import com.lanvitra.R;
import com.lanvitra.data.UserService;
import com.lanvitra.data.api.LoginHandler;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.ListColumnDefinitionsBean;
import com.lanvitra.data.model.ListExplorerBean;
import com.lanvitra.data.model.ListInstrumentResultsBean;
import com.lanvitra.data.model.ResponseBean;
import com.lanvitra.data.model.UserInitResponseBean;
import com.lanvitra.data.model.UserProfile;
import com.lanvitra.data.realtime.RealtimeDataManager;
import com.lanvitra.ui.list.InstrumentSortInfo;
import com.lanvitra.utils.ACache;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.NotificationCenter;
import com.lanvitra.utils.StringUtils;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;
import com.orhanobut.logger.Logger;
import com.urbanairship.UAirship;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A single-constant enum gives one instance; the constructor runs the first time INSTANCE is
 * touched, so MSApplication.getInstance() must already return a context by then.
 */
public enum AppSettings {
    INSTANCE;

    private static final String TAG = AppSettings.class.getName();

    /**
     * Keys whose names start with PREF_ are not all SharedPreferences keys: the user
     * initialization data, recent search list, last instrument, sort info maps, list histories and
     * snapshot history are stored in mCache instead.
     */
    private static final String PREF_LASTUSERID_SETTING = "PREF_LASTUSERID_SETTING";
    private static final String PREF_USER_CREATE_TIME = "PREF_USER_CREATE_TIME";
    private static final String PREF_LAST_USER_NAME = "PREF_LAST_USER_NAME";
    private static final String PREF_LAST_USER_PROFILE = "PREF_LAST_USER_PROFILE";
    private static final String PREF_LAST_USER_INITIALIZATION_DATA = "PREF_LAST_USER_INITIALIZATION_DATA";
    private static final String PREF_RSS_FEED_SETTING = "PREF_RSS_FEED_SETTING";

    /**
     * Written together by updateEntitlements and reset to false by resetApp; each defaults to
     * false when never written.
     */
    private static final String PREF_HAS_MSTL = "PREF_HAS_MSTL";
    private static final String PREF_HAS_MSPR = "PREF_HAS_MSPR";
    private static final String PREF_HAS_MSGO = "PREF_HAS_MSGO";

    private static final String PREF_IBD_ENTITLED = "PREF_IBD_ENTITLED";
    private static final String PREF_HAS_SUBSCRIPTION = "PREF_HAS_SUBSCRIPTION";

    /**
     * ACache key holding the most-recent-first search list that addRecentSearchResult caps at ten
     * entries.
     */
    private static final String PREF_LIST_SYMBOL_SEARCH_RESULTS_DATA_LIST = "PREF_LIST_SYMBOL_SEARCH_RESULTS_DATA_LIST";

    private static final String PREF_LAST_INSTRUMENT_BASIC_DATA = "PREF_LAST_INSTRUMENT_BASIC_DATA";
    private static final String LAST_INSTRUMENT_BASIC_DATA = "LAST_INSTRUMENT_BASIC_DATA";

    private static final String PREF_ADB_ANALYTICS_SETTING = "PREF_ADB_ANALYTICS_SETTING";
    private static final String PREF_LAST_SEARCH_INDEX = "PREF_LAST_SEARCH_INDEX";

    private static final String PREF_IS_TRIAL = "PREF_IS_TRIAL";
    private static final String PREF_REMAIN_DAYS = "PREF_REMAIN_DAYS";

    /**
     * These are prefixes only; "_" plus the last user id is appended. For example, system-list
     * sort info for user "42" is stored under "PREF_SYSTEM_LIST_SORT_INFO_42".
     */
    private static final String PREF_LIST_SORT_INFO = "PREF_LIST_SORT_INFO";
    private static final String PREF_SYSTEM_LIST_SORT_INFO = "PREF_SYSTEM_LIST_SORT_INFO";

    private static final String LIST_EXPLORER_DISPLAY_INDEX = "LIST_EXPLORER_DISPLAY_INDEX";
    private static final String LIST_EXPLORER_LAST_LIST_LISTID = "LIST_EXPLORER_LAST_LIST_LISTID";
    private static final String LIST_EXPLORER_LAST_SCREEN_LISTID = "LIST_EXPLORER_LAST_SCREEN_LISTID";
    private static final String PREF_SNAPSHOT_SCREENER_ID = "PREF_SNAPSHOT_SCREENER_ID";
    private static final String PREF_LAST_TYPE = "PREF_LAST_TYPE";
    private static final String PREF_LAST_PERIODICITY = "PREF_LAST_PERIODICITY";



    /**
     * Read only by getLastSearchResultsDataList, which moves its contents to
     * PREF_LIST_SYMBOL_SEARCH_RESULTS_DATA_LIST and then deletes it.
     */
    private static final String PREF_LAST_RECENT_SEARCH_RESULTS = "PREF_LAST_RECENT_SEARCH_RESULTS";

    private static final String PREF_CHECKLIST_LAST_GURU = "PREF_CHECKLIST_LAST_GURU";

    private static final String PREF_LAST_MINI_CHART_STATUS = "PREF_LAST_MINI_CHART_STATUS";

    private static final String PREF_CHECKLIST_USER_OR_GURU = "PREF_CHECKLIST_USER_OR_GURU";

    private static final String LIST_EXPLORER_LIST_HISTORY = "LIST_EXPLORER_LIST_HISTORY";

    private static final String LIST_EXPLORER_SCREEN_HISTORY = "LIST_EXPLORER_SCREEN_HISTORY";

    private static final String LAST_LIST_SELECTED_INDEX = "LAST_LIST_SELECTED_INDEX";

    /**
     * The keys ending in "1" hold a second slot, used by the overloads that take a history type
     * other than the default type.
     */
    private static final String LIST_EXPLORER_LAST_LIST_LISTID1 = "LIST_EXPLORER_LAST_LIST_LISTID1";
    private static final String LIST_EXPLORER_LAST_SCREEN_LISTID1 = "LIST_EXPLORER_LAST_SCREEN_LISTID1";

    private static final String PREF_LAST_DRAW_STATUS = "PREF_LAST_DRAW_STATUS";

    private static final String PREF_LAST_PANEL_INDEX = "PREF_LAST_PANEL_INDEX";

    private static final String LIST_EXPLORER_LIST_HISTORY1 = "LIST_EXPLORER_LIST_HISTORY1";
    private static final String LIST_EXPLORER_SCREEN_HISTORY1 = "LIST_EXPLORER_SCREEN_HISTORY1";

    private static final String CACHE_SYMBOL_FLAG = "CACHE_SYMBOL_FLAG";

    private static final String LIST_SNAPSHOT_FRAGMENT_HISTORY = "LIST_SNAPSHOT_FRAGMENT_HISTORY";

    /**
     * Object cache for Serializable values; the sort info, histories, last instrument and symbol
     * flags all go through it.
     */
    private ACache mCache;
    /**
     * These three fields are held only in memory and are not persisted here, so after a process
     * restart they are empty until other code sets them again.
     */
    private Map<Integer, ListColumnDefinitionsBean> globalColumnDefinitionLookup;
    private List<Integer> commonDataItemList;
    private List<String> userEntitlementList;

    private Context mContext;
    private SharedPreferences mSharedPreferences;

    /**
     * The order matters: mContext and mSharedPreferences must be assigned before
     * getNASDAQClientTurnOn is called, because that method reads both.
     */
    AppSettings() {
        mCache = ACache.get(MSApplication.getInstance());
        globalColumnDefinitionLookup = new HashMap<>();
        commonDataItemList = new ArrayList<>();
        userEntitlementList = new ArrayList<>();

        mContext = MSApplication.getInstance();
        mSharedPreferences = mContext.getSharedPreferences("pref_app_settings", Context.MODE_PRIVATE);

        // The real-time preference defaults to true, so on a fresh install the first access to
        // INSTANCE connects RealtimeDataManager and posts the enabled notification.
        if (getNASDAQClientTurnOn()) {
            RealtimeDataManager.INSTANCE.connect();
            NotificationCenter.INSTANCE.pushNotification("REALTIME_ENABLED_NOTIFICATION");
        }
    }

    /**
     * Passing null removes the key, because SharedPreferences treats a null string as a removal;
     * getCookie then returns null again.
     */
    public void setCookie(String cookie) {
        String MSCookiePrefKey = mContext.getString(R.string.ms_cookie_pref_key);
        mSharedPreferences.edit().putString(MSCookiePrefKey, cookie).apply();
    }

    public String getCookie() {
        String MSCookiePrefKey = mContext.getString(R.string.ms_cookie_pref_key);
        return mSharedPreferences.getString(MSCookiePrefKey, null);
    }

    /**
     * commit() writes synchronously and returns only after the write, unlike apply() used by the
     * other setters.
     */
    public void setIBDCookie(String cookie) {
        String IBDCookiePrefKey = mContext.getString(R.string.ibd_cookie_pref_key);
        mSharedPreferences.edit().putString(IBDCookiePrefKey, cookie).commit();
    }

    public String getIBDCookie() {
        String IBDCookiePrefKey = mContext.getString(R.string.ibd_cookie_pref_key);
        return mSharedPreferences.getString(IBDCookiePrefKey, null);
    }

    public void setLogin(boolean b) {
        String LoginPrefKey = mContext.getString(R.string.has_login_pref_key);
        mSharedPreferences.edit().putBoolean(LoginPrefKey, b).apply();
    }

    public boolean hasLogin() {
        String LoginPrefKey = mContext.getString(R.string.has_login_pref_key);
        return mSharedPreferences.getBoolean(LoginPrefKey, false);
    }

    public void setShowTips(boolean showTips) {
        String ShowTipsPrefKey = mContext.getString(R.string.has_show_tips_pref_key);
        mSharedPreferences.edit().putBoolean(ShowTipsPrefKey, showTips).apply();
    }

    /**
     * Defaults to true, and resetApp writes true again, so tips show after a logout.
     */
    public boolean hasShowTips() {
        String ShowTipsPrefKey = mContext.getString(R.string.has_show_tips_pref_key);
        return mSharedPreferences.getBoolean(ShowTipsPrefKey, true);
    }

    /**
     * Three sign-outs are started in turn. resetApp runs from the LoginHandler listener on both
     * success and failure, so local state is cleared even when the server logout fails. Whether
     * that happens before or after UserService.logOut depends on when LoginHandler invokes the
     * listener.
     */
    public void logout() {
        gigyaLogout();

        LoginHandler.logout(null, new LoginHandler.LoginIBDServerListener() {
            @Override
            public void onLoginSuccess() {
                resetApp();
            }

            @Override
            public void onLoginFailed(String result) {
                resetApp();
            }
        });

        UserService.INSTANCE.logOut();
    }

    /**
     * Clears login, both cookies, the entitlement flags and the pad history. It sets the trial
     * flag to true and remaining days to 0, so after logout isTrial() reports true although its
     * default is false.
     */
    private void resetApp() {
        setLogin(false);
        setCookie(null);
        setIBDCookie(null);
        setShowTips(true);

        setMSTL(false);
        setMSGO(false);
        setMSPR(false);

        setIBDEntitlement(false);

        setIsTrial(true);
        setRemainDays(0);

        clearPadHistory();
    }

    /**
     * Removes every WebView cookie (the callback ignores the result), then sends "accounts.logout"
     * through GSAPI with no parameters or listener, so the outcome of that request is not
     * observed.
     */
    private void gigyaLogout() {
        CookieManager.getInstance().removeAllCookies(
                new ValueCallback<Boolean>() {
                    @Override
                    public void onReceiveValue(Boolean result) {}
                });

        GSAPI.getInstance().sendRequest("accounts.logout", null, null, null);
    }

    /**
     * The tablet flag is a string resource parsed with Boolean.valueOf: only "true", in any letter
     * case, means tablet, and every other value, including a malformed one, means phone.
     */
    public boolean isPhone() {
        String AppIsTabletKey = mContext.getString(R.string.app_is_tablet);
        return !Boolean.valueOf(AppIsTabletKey);
    }

    public boolean isTablet() {
        String AppIsTabletKey = mContext.getString(R.string.app_is_tablet);
        return Boolean.valueOf(AppIsTabletKey);
    }

    public String getDeviceType() {
        return isPhone() ? "Android Phone" : "Android Tablet";
    }

    /**
     * Result is "LanviTraAndroid-" followed by the ANDROID_ID of the device.
     */
    public String getDeviceId() {
        StringBuilder mStringBuilder = new StringBuilder();
        mStringBuilder.append("LanviTraAndroid");
        mStringBuilder.append("-");
        mStringBuilder.append(Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID));
        return mStringBuilder.toString();
    }

    /**
     * Avoids repeating the maker when the model name already starts with it. With manufacturer
     * "maker" and model "maker M1" the result is capitalize("maker M1"); with model "M1" it is
     * capitalize("maker") + " M1". The prefix test is case-sensitive.
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return StringUtils.capitalize(model);
        } else {
            return StringUtils.capitalize(manufacturer) + " " + model;
        }
    }

    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns null when the package manager cannot find this package; the error is only logged.
     */
    public String getAppVersion() {
        String version = null;

        try {
            version = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }

        return version;
    }

    /**
     * Rebuilds the three flags from a response shaped as data.entitlements[].entitleGroup. All
     * three are cleared first, so a group that is missing from the response is revoked, and a null
     * response leaves all three false.
     */
    public boolean updateEntitlements(GSObject data) {
        setMSTL(false);
        setMSPR(false);
        setMSGO(false);

        if (data != null) {
            try {
                GSObject responseData = data.getObject("data");
                GSArray entitlements = responseData.getArray("entitlements");
                for (int index = 0; index < entitlements.length(); index++) {
                    GSObject entitlement = entitlements.getObject(index);
                    String entitleGroup = entitlement.getString("entitleGroup");
                    // "MSPM" grants all three flags. The else-if means MSTL is set only by MSTL or
                    // MSPM, while MSPR and MSGO are checked on their own. Entitlements ["MSTL",
                    // "MSGO"] give MSTL true, MSPR false, MSGO true, and the method returns true.
                    if ("MSPM".equals(entitleGroup)) {
                        setMSTL(true);
                        setMSPR(true);
                        setMSGO(true);
                    } else if ("MSTL".equals(entitleGroup)) {
                        setMSTL(true);
                    }
                    if ("MSPR".equals(entitleGroup)) {
                        setMSPR(true);
                    }
                    if ("MSGO".equals(entitleGroup)) {
                        setMSGO(true);
                    }
                }
            } catch (GSKeyNotFoundException e) {}
        }

        // Reading the flag back works at once because apply() updates the in-memory preference map
        // before it writes to disk.
        return hasMSTL();
    }

    public void setMSTL(boolean b) {
        mSharedPreferences.edit().putBoolean(PREF_HAS_MSTL, b).apply();
    }

    public boolean hasMSTL() {
        return mSharedPreferences.getBoolean(PREF_HAS_MSTL, false);
    }

    public void setMSPR(boolean b) {
        mSharedPreferences.edit().putBoolean(PREF_HAS_MSPR, b).apply();
    }

    public boolean hasMSPR() {
        return mSharedPreferences.getBoolean(PREF_HAS_MSPR, false);
    }

    public void setMSGO(boolean b) {
        mSharedPreferences.edit().putBoolean(PREF_HAS_MSGO, b).apply();
    }

    public boolean hasMSGO() {
        return mSharedPreferences.getBoolean(PREF_HAS_MSGO, false);
    }

    public void setIBDEntitlement(boolean b) {
        mSharedPreferences.edit().putBoolean(PREF_IBD_ENTITLED, b).apply();
    }

    public boolean hasIBDEntitlement() {
        return mSharedPreferences.getBoolean(PREF_IBD_ENTITLED, false);
    }

    public void setHasSubscription(boolean b) {
        mSharedPreferences.edit().putBoolean(PREF_HAS_SUBSCRIPTION, b).apply();
    }

    public boolean hasSubscription() {
        return mSharedPreferences.getBoolean(PREF_HAS_SUBSCRIPTION, false);
    }

    /**
     * Recreates an empty map if the setter was given null, so callers such as
     * getTemplateForInstrumentType never get null from here.
     */
    public Map<Integer, ListColumnDefinitionsBean> getGlobalColumnDefinitionLookup() {
        if (globalColumnDefinitionLookup == null) {
            globalColumnDefinitionLookup = new HashMap<>();
        }
        return globalColumnDefinitionLookup;
    }

    public void setGlobalColumnDefinitionLookup(Map<Integer, ListColumnDefinitionsBean> columnDefinitionLookup) {
        this.globalColumnDefinitionLookup = columnDefinitionLookup;
    }

    public List<Integer> getCommonDataItemList() {
        return commonDataItemList;
    }

    public void setCommonDataItemList(List<Integer> dataItemList) {
        commonDataItemList = dataItemList;
    }

    /**
     * Stored as a serialized object in mCache; the getter casts it back and returns whatever
     * getAsObject yields when nothing is stored.
     */
    public void setLastUserInitializationData(UserInitResponseBean data) {
        mCache.put(PREF_LAST_USER_INITIALIZATION_DATA, data);
    }

    public UserInitResponseBean getLastUserInitializationData() {
        return (UserInitResponseBean) mCache.getAsObject(PREF_LAST_USER_INITIALIZATION_DATA);
    }

    /**
     * The list reference is kept as given. Finding "IBD" only ever sets the IBD flag to true; a
     * list without it leaves the stored flag unchanged, and resetApp is what clears it.
     */
    public void setUserEntitlementList(List<String> userEntitlementList) {
        this.userEntitlementList = userEntitlementList;

        if (userEntitlementList != null) {
            for(String item : userEntitlementList) {
                if ("IBD".equals(item)) {
                    setIBDEntitlement(true);
                    break;
                }
            }
        }
    }

    public List<String> getUserEntitlementList() {
        return userEntitlementList;
    }

    /**
     * All lists of one kind for one user share one cached map keyed by the list id as a string.
     * This method reads the whole map, replaces one entry and writes the whole map back, so other
     * lists' entries are kept.
     */
    public void setSortInfo(List<InstrumentSortInfo> sortInfo, int listId, boolean isSystemList) {
        String prefName = isSystemList ? PREF_SYSTEM_LIST_SORT_INFO : PREF_LIST_SORT_INFO;
        String prefKey = prefName + "_" + getLastUserId();
        HashMap<String, Object> data = (HashMap<String, Object>) mCache.getAsObject(prefKey);
        data = data == null ? new HashMap<String, Object>() : data;
        data.put(String.valueOf(listId), sortInfo);
        mCache.put(prefKey, data);
    }

    /**
     * Never returns null: an empty list comes back when the user has no map or the map has no
     * entry for this list id.
     */
    public List<InstrumentSortInfo> getSortInfoForListId(int listId, boolean isSystemList) {
        String prefName = isSystemList ? PREF_SYSTEM_LIST_SORT_INFO : PREF_LIST_SORT_INFO;
        String prefKey = prefName + "_" + getLastUserId();
        HashMap<String, Object> data = (HashMap<String, Object>) mCache.getAsObject(prefKey);
        List<InstrumentSortInfo> info = new ArrayList<>();
        if (data != null) {
            info = (List<InstrumentSortInfo>) data.get(String.valueOf(listId));
        }

        if (info == null) {
            info = new ArrayList<>();
        }

        return info;
    }

    /**
     * Despite the name, false resets the user-list map for the current user rather than the
     * system-list map. It writes an empty map through a freshly fetched ACache rather than mCache.
     */
    public void resetSystemListSortInfo(boolean isSystemList) {

        String prefName = isSystemList ? PREF_SYSTEM_LIST_SORT_INFO : PREF_LIST_SORT_INFO;
        String prefKey = prefName + "_" + getLastUserId();
        ACache.get(MSApplication.getInstance()).put(prefKey,new HashMap<String, Object>());
    }

    /**
     * The id is stored before the device token is sent, so getLastUserId already returns the new
     * id. The token call runs only when both the user id and the UAirship push channel id are
     * non-null.
     */
    public void setLastUserId(String userid) {
        mSharedPreferences.edit().putString(PREF_LASTUSERID_SETTING, userid).apply();

        // UAirship.shared() is called even when userid is null, so the push library must be ready
        // before any call to this method.
        String channelId = UAirship.shared().getPushManager().getChannelId();
        if (userid != null && channelId != null) {
            // Errors are ignored and the Disposable is not kept; success is only logged, and the
            // request is never retried from here.
            UserService.INSTANCE.putDeviceToken(channelId)
                    .compose(RxSchedulersHelper.<ResponseBean>io_main())
                    .subscribe(new RxOberverver<ResponseBean>() {
                        @Override
                        public void _onNext(ResponseBean responseBean) {
                            Log.i(TAG, "------------- send device token finished.");
                        }

                        @Override
                        public void _onError(String msg) {

                        }

                        @Override
                        public void _onSubscribe(Disposable d) {

                        }
                    });
        }
    }

    /**
     * Returns "" when no id was stored; this value is also embedded in the sort info keys.
     */
    public String getLastUserId() {
        return mSharedPreferences.getString(PREF_LASTUSERID_SETTING, "");
    }

    public void setLastUserName(String userName) {
        mSharedPreferences.edit().putString(PREF_LAST_USER_NAME, userName).apply();
    }

    /**
     * Stored as Gson JSON text; null removes the key instead of storing the string "null".
     */
    public void setLastUserProfile(UserProfile userProfile) {
        if (userProfile == null) {
            mSharedPreferences.edit().remove(PREF_LAST_USER_PROFILE).apply();
        } else {
            String jsonUserProfile = new Gson().toJson(userProfile);
            mSharedPreferences.edit().putString(PREF_LAST_USER_PROFILE, jsonUserProfile).apply();
        }
    }

    public String getLastUserName() {
        return mSharedPreferences.getString(PREF_LAST_USER_NAME, "");
    }

    /**
     * A missing key yields "", which Gson turns into null; JSON that fails to parse is caught and
     * also gives null, so callers must handle null either way.
     */
    public UserProfile getLastUserProfile() {
        String json = "";
        UserProfile profile;
        try {
            json = mSharedPreferences.getString(PREF_LAST_USER_PROFILE, "");
            profile = new Gson().fromJson(json, UserProfile.class);
        }catch (Exception e){
            e.printStackTrace();
            profile = null;
        }
        return profile;
    }

    public void setUserCreatedTime(long createdTime) {
        mSharedPreferences.edit().putLong(PREF_USER_CREATE_TIME, createdTime).apply();
    }

    /**
     * True when the stored creation time lies within the last five minutes (300000 ms). Created at
     * 10:00:00 and checked at 10:04:00 gives 240000 ≤ 300000, so true. With no stored time,
     * createdTime is 0 and the interval is the whole epoch time, so false.
     */
    public boolean isNewUser() {
        long createdTime = mSharedPreferences.getLong(PREF_USER_CREATE_TIME, 0);
        long currentTime = new Date().getTime();
        long intervalTime = currentTime - createdTime;

        return intervalTime <= 5 * 60 * 1000;
    }

    public long getUserCreatedTime() {
        return mSharedPreferences.getLong(PREF_USER_CREATE_TIME, 0);
    }

    public void setRSSFeedSelection(int sourceMask) {
        mSharedPreferences.edit().putInt(PREF_RSS_FEED_SETTING, sourceMask).apply();
    }

    public int getRSSFeedSelection() {
        // The default 0x0F turns on the four lowest bits. Without the IBD entitlement, bit 8 is
        // cleared, so the default becomes 0x07.
        int rssFeedSelection = mSharedPreferences.getInt(PREF_RSS_FEED_SETTING, 0x0F);
        // Without the IBD entitlement the IBD feed bit is cleared
        if (!hasIBDEntitlement()) {
            rssFeedSelection = (rssFeedSelection & (~8));
        }

        return rssFeedSelection;
    }

    /**
     * Tests each source bit of getRSSFeedSelection in a fixed order and appends that source's name
     * plus a comma; a mask with none of these bits set gives "".
     */
    public String getRSSFeedList() {
        int rssFeedSelection = getRSSFeedSelection();
        String result = "";
        if ((rssFeedSelection & Constants.RssSourceType.RSSSOURCE_NASDAQ) != 0) {
            result += "Nasdaq,";
        }
        if ((rssFeedSelection & Constants.RssSourceType.RSSSOURCE_BENZINGA) != 0) {
            result += "Benzinga,";
        }
        if ((rssFeedSelection & Constants.RssSourceType.RSSSOURCE_SEEKINGALPHA) != 0) {
            result += "SeekingAlpha,";
        }
        if ((rssFeedSelection & Constants.RssSourceType.RSSSOURCE_MARKET_WATCH) != 0) {
            result += "MarketWatch,";
        }
        if ((rssFeedSelection & Constants.RssSourceType.RSSSOURCE_IBD) != 0) {
            result += "IBD,";
        }

        if (StringUtils.isNotBlank(result)) {
            result.substring(result.length() - 1);
        }

        return result;
    }

    /**
     * Returns the columns of the matching template after getTemplateForInstrumentType has changed
     * them in place. When no template matches, it returns the columns of a newly built
     * ListTemplatesBean.
     */
    public List<ListColumnDefinitionsBean> getColumnListForInstrumentType(int instrumentType, List<ListInstrumentResultsBean.ListTemplatesBean> templates, boolean includeCommonColumns, boolean includeNoneColumn) {
        ListInstrumentResultsBean.ListTemplatesBean templatesBean = getTemplateForInstrumentType(instrumentType, templates, includeCommonColumns, includeNoneColumn);
        return templatesBean.getColumns();
    }

    /**
     * Changes the matching template inside the caller's list, so the added or removed columns
     * remain for later callers that use the same list. Only the first template with the requested
     * instrument type is changed and returned.
     */
    private ListInstrumentResultsBean.ListTemplatesBean getTemplateForInstrumentType(int instrumentType, List<ListInstrumentResultsBean.ListTemplatesBean> templates, boolean includeCommonColumns, boolean includeNoneColumn) {
        for (ListInstrumentResultsBean.ListTemplatesBean templatesBean : templates) {
            if (instrumentType == templatesBean.getInstrumentType()) {
                // Walks the common ids from last to first and inserts each at index 0, so they end
                // up at the front in their original order. Common ids [5, 9] and columns [A] give
                // [col9, A] and then [col5, col9, A]. Ids with no entry in the lookup are skipped.
                for (int index = getCommonDataItemList().size()-1; index >= 0; index --) {
                    int itemId = getCommonDataItemList().get(index);
                    ListColumnDefinitionsBean dataItem = getGlobalColumnDefinitionLookup().get(itemId);
                    if (dataItem != null) {
                        // Membership and removal use ListColumnDefinitionsBean.equals, so the
                        // result depends on how that class compares columns.
                        if (includeCommonColumns && !templatesBean.getColumns().contains(dataItem)) {
                            templatesBean.getColumns().add(0, dataItem);
                        } else if(!includeCommonColumns && templatesBean.getColumns().contains(dataItem)) {
                            templatesBean.getColumns().remove(dataItem);
                        }
                    }
                }
                // The "None" placeholder uses Integer.MIN_VALUE as its item id. When included, it
                // is inserted after the common columns and so ends up first, for example [None,
                // col5, col9, A].
                ListColumnDefinitionsBean none = new ListColumnDefinitionsBean();
                none.setMsItemId(Integer.MIN_VALUE);
                none.setName("None");
                if (!includeNoneColumn){
                    if (templatesBean.getColumns().contains(none)){
                        Logger.i("remove Data");
                        templatesBean.getColumns().remove(none);
                    }
                }else {
                    if (!templatesBean.getColumns().contains(none)) {
                        templatesBean.getColumns().add(0, none);
                    }
                }

                return templatesBean;
            }
        }

        // When nothing matches, the new template is not added to the caller's list.
        return new ListInstrumentResultsBean.ListTemplatesBean();
    }

    public void setLastInstrument(InstrumentBean instrument) {
        mCache.put(PREF_LAST_INSTRUMENT_BASIC_DATA, instrument);
    }

    /**
     * When the cache holds no instrument, returns a default built from the Constants.IBDB_*
     * values; that default is not written back to the cache.
     */
    public InstrumentBean getLastInstrument() {
        InstrumentBean instrument = (InstrumentBean) mCache.getAsObject(PREF_LAST_INSTRUMENT_BASIC_DATA);
        if (instrument != null) {
            return instrument;
        } else {
            instrument = new InstrumentBean();
            instrument.setInstrumentId(Constants.IBDB_ID);
            instrument.setMsid(Constants.IBDB_MSID);
            instrument.setInstrumentType(Constants.IBDB_TYPE);
            instrument.setSymbol(Constants.IBDB_SYMBOL);
            instrument.setName(Constants.IBDB_NAME);
        }

        return instrument;
    }

    public void setLastChartPanelSearchSelectedIndex(int index) {
        mSharedPreferences.edit().putInt(PREF_LAST_SEARCH_INDEX, index).apply();
    }

    public int getLastChartPanelSearchSelectedIndex() {
        return mSharedPreferences.getInt(PREF_LAST_SEARCH_INDEX, 0);
    }

    public void setLastChartPanelIndex(int index) {
        mSharedPreferences.edit().putInt(PREF_LAST_PANEL_INDEX, index).apply();
    }

    public int getLastChartPanelIndex() {
        return mSharedPreferences.getInt(PREF_LAST_PANEL_INDEX, 0);
    }

    public void setLastDrawStatus(boolean status) {
        mSharedPreferences.edit().putBoolean(PREF_LAST_DRAW_STATUS, status).apply();
    }

    public boolean getLastDrawStatus() {
        return mSharedPreferences.getBoolean(PREF_LAST_DRAW_STATUS, false);
    }

    public boolean getAlertSounds() {
        String AlertSoundPrefKey = mContext.getString(R.string.has_alert_sounds_pref_key);
        return mSharedPreferences.getBoolean(AlertSoundPrefKey, false);
    }

    public void setAlertSounds(boolean b) {
        String AlertSoundPrefKey = mContext.getString(R.string.has_alert_sounds_pref_key);
        mSharedPreferences.edit().putBoolean(AlertSoundPrefKey, b).apply();
    }

    /**
     * Defaults to true, which is why the constructor connects on a fresh install.
     */
    public boolean getNASDAQClientTurnOn() {
        String nasdaqRealtimePrefKey = mContext.getString(R.string.has_NASDAQ_real_time_pref_key);
        return mSharedPreferences.getBoolean(nasdaqRealtimePrefKey, true);
    }

    /**
     * ChartSettingsWrapper is updated first and the preference is written last, so code run by the
     * connect or disconnect calls still reads the previous value from getNASDAQClientTurnOn.
     */
    public void setNASDAQClientTurnOn(boolean b) {
        ChartSettingsWrapper.getInstance().setBATSClientEnabled(b);

        if (b) {
            RealtimeDataManager.INSTANCE.connect();
            NotificationCenter.INSTANCE.pushNotification("REALTIME_ENABLED_NOTIFICATION");
        } else {
            RealtimeDataManager.INSTANCE.disconnect();
            // Turning real-time off also turns extended-hour pricing off, which posts its change
            // notification. Turning real-time back on does not restore extended-hour pricing.
            setExtendedHourPricingEnabled(b);
        }

        String nasdaqRealtimePrefKey = mContext.getString(R.string.has_NASDAQ_real_time_pref_key);
        mSharedPreferences.edit().putBoolean(nasdaqRealtimePrefKey, b).apply();
    }

    /**
     * Defaults to true; its setter posts EXTENDED_HOURS_PRICING_CHANGED_NOTIFICATION after each
     * write, even when the value does not change.
     */
    public boolean getExtendedHourPricingEnabled() {
        String isExtendedHourPricingEnabledPrefKey = mContext.getString(R.string.is_extended_hour_pricing_enabled_pref_key);
        return mSharedPreferences.getBoolean(isExtendedHourPricingEnabledPrefKey, true);
    }

    public void setExtendedHourPricingEnabled(boolean b) {
        String isExtendedHourPricingEnabledPrefKey = mContext.getString(R.string.is_extended_hour_pricing_enabled_pref_key);
        mSharedPreferences.edit().putBoolean(isExtendedHourPricingEnabledPrefKey, b).apply();
        NotificationCenter.INSTANCE.pushNotification("EXTENDED_HOURS_PRICING_CHANGED_NOTIFICATION");
    }


    public boolean getPeriodSpecificPriceScale() {
        String periodSpecificPricePrefKey = mContext.getString(R.string.has_period_price_pref_key);
        return mSharedPreferences.getBoolean(periodSpecificPricePrefKey, true);
    }

    public void setPeriodSpecificPriceScale(boolean b) {
        String periodSpecificPricePrefKey = mContext.getString(R.string.has_period_price_pref_key);
        mSharedPreferences.edit().putBoolean(periodSpecificPricePrefKey, b).apply();
    }

    /**
     * The caller-supplied key shares the "pref_app_settings" file with the fixed keys of this
     * class, so a key equal to one of them would read or overwrite that setting.
     */
    public boolean getADBAnalyticsResult(String key) {
        return mSharedPreferences.getBoolean(key, false);
    }

    public void setADBAnalyticsResult(String key, boolean result) {
        mSharedPreferences.edit().putBoolean(key, result).apply();
    }

    /**
     * Restores the default last instrument, the same values getLastInstrument falls back to but
     * written to the cache this time, and clears the user name and profile. It also drops both
     * sort-info maps of the current user, so it must run before the last user id is changed.
     */
    public void resetSetting() {
        InstrumentBean instrumentBean = new InstrumentBean();
        instrumentBean.setInstrumentId(Constants.IBDB_ID);
        instrumentBean.setMsid(Constants.IBDB_MSID);
        instrumentBean.setSymbol(Constants.IBDB_SYMBOL);
        instrumentBean.setName(Constants.IBDB_NAME);
        instrumentBean.setInstrumentType(Constants.IBDB_TYPE);

        setLastInstrument(instrumentBean);
        setLastUserName("");
        setLastUserProfile(null);

        // The formatted key equals the prefix + "_" + id concatenation used by setSortInfo, so the
        // same entries are removed.
        String prefKey = String.format(Locale.ENGLISH, PREF_LIST_SORT_INFO + "_%s", getLastUserId());
        mCache.remove(prefKey);
        String fixPrefKey = String.format(Locale.ENGLISH, PREF_SYSTEM_LIST_SORT_INFO + "_%s", getLastUserId());
        mCache.remove(fixPrefKey);
    }

    private final static String KEY_PP_UPDATED_DATE = "KEY_PP_UPDATED_DATE";

    public void setPrivacyPolicyUpdateDate(String updateDate){
        mSharedPreferences.edit().putString(KEY_PP_UPDATED_DATE,updateDate).apply();
    }

    public String getPrivacyPolicyUpdateDate(){
        return mSharedPreferences.getString(KEY_PP_UPDATED_DATE,null);
    }

    /**
     * Keeps a most-recent-first list of at most ten instruments, matched by instrument id.
     */
    public void addRecentSearchResult(InstrumentBean instrumentBean){
        List<InstrumentBean> searchResults = getLastSearchResultsDataList();

        if (searchResults == null || searchResults.size() == 0){
            searchResults = new ArrayList<>();
        }

        // When the list is full, the oldest entry (the last one) is the default to drop. If the
        // instrument is already present, its own position replaces that default, so a repeated
        // search moves it to the front without losing another entry.
        int index = -1;
        if (searchResults.size() >= 10){
            index = searchResults.size()-1;
        }
        // With ten entries and a new id, index 9 is removed and the new item is added first, so
        // the size stays ten. With the id already at index 3, that entry is removed and re-added
        // at index 0.
        for (InstrumentBean bean:searchResults){
            if (bean.getInstrumentId() == instrumentBean.getInstrumentId()){
                index = searchResults.indexOf(bean);
                break;
            }
        }
        if (index >= 0){
            searchResults.remove(index);
        }
        searchResults.add(0,instrumentBean);
        mCache.put(PREF_LIST_SYMBOL_SEARCH_RESULTS_DATA_LIST,(Serializable) searchResults);
    }

    public void clearRecentSearchResult(){
        List<InstrumentBean> searchResults = new ArrayList<>();
        mCache.put(PREF_LIST_SYMBOL_SEARCH_RESULTS_DATA_LIST,(Serializable) searchResults);
    }

    /**
     * Never returns null. Old-key data is copied, written under the current key and then deleted,
     * so the move happens once; later calls read the current key.
     */
    public List<InstrumentBean> getLastSearchResultsDataList() {
        List<InstrumentBean> result = new ArrayList<>();
        // Migrate results stored under the old key to the current one
        List<InstrumentBean> list = (List<InstrumentBean>) mCache.getAsObject(PREF_LAST_RECENT_SEARCH_RESULTS);
        if (list != null) {
            int n = list.size();
            for (int i = 0; i < n; i++) {
                result.add(i, list.get(i));
            }
            mCache.put(PREF_LIST_SYMBOL_SEARCH_RESULTS_DATA_LIST, (Serializable) result);
            mCache.remove(PREF_LAST_RECENT_SEARCH_RESULTS);
        } else {
            result = (List<InstrumentBean>) mCache.getAsObject(PREF_LIST_SYMBOL_SEARCH_RESULTS_DATA_LIST);
        }

        return result == null ? new ArrayList<InstrumentBean>() : result;
    }

    /**
     * Copies into a new ArrayList in the same order, so adding or removing items in the result
     * does not change the list it was copied from; the InstrumentBean objects themselves are
     * shared.
     */
    public List<InstrumentBean> getRecentSearchResultsList() {
        List<InstrumentBean> results = new ArrayList<>();
        List<InstrumentBean> result = getLastSearchResultsDataList();
        int n = result.size();
        for (int i = 0; i < n; i++) {
            results.add(i, result.get(i));
        }
        return results;
    }

    public void setIsTrial(boolean b) {
        mSharedPreferences.edit().putBoolean(PREF_IS_TRIAL, b).apply();
    }

    /**
     * Defaults to false when never written, while resetApp writes true.
     */
    public boolean isTrial() {
        return mSharedPreferences.getBoolean(PREF_IS_TRIAL, false);
    }

    public void setRemainDays(int days) {
        mSharedPreferences.edit().putInt(PREF_REMAIN_DAYS, days).apply();
    }

    public int getRemainDays() {
        return mSharedPreferences.getInt(PREF_REMAIN_DAYS, 0);
    }

    /**
     * Does nothing when the value is unchanged, so listeners are notified only on a real change.
     * The new value is stored before the notification, so listeners reading getLastPeriodicity
     * already see it.
     */
    public void setLastPeriodicity(int periodicity) {
        if (periodicity == getLastPeriodicity()) return;
        mSharedPreferences.edit().putInt(PREF_LAST_PERIODICITY, periodicity).apply();
        NotificationCenter.INSTANCE.pushNotification("PERIODICITY_CHANGED_NOTIFICATION", periodicity);
    }

    public int getLastPeriodicity() {
        return mSharedPreferences.getInt(PREF_LAST_PERIODICITY, Constants.Periodicity.DAILY);
    }



    public void setLastListExplorerDisplayIndex(int index) {
        mSharedPreferences.edit().putInt(LIST_EXPLORER_DISPLAY_INDEX, index).apply();
    }

    /**
     * Defaults to 1, the same value clearPadHistory writes back.
     */
    public int getLastListExplorerDisplayIndex() {
        return mSharedPreferences.getInt(LIST_EXPLORER_DISPLAY_INDEX, 1);
    }

    public void setLastListId(int listId) {
        mSharedPreferences.edit().putInt(LIST_EXPLORER_LAST_LIST_LISTID, listId).apply();
    }

    /**
     * Any type other than ListHistoryTypeDefault goes to the second slot key ending in "1"; the
     * one-argument overload always writes the default slot.
     */
    public void setLastListId(int listId, Constants.ListHistoryType type) {
        if (type == Constants.ListHistoryType.ListHistoryTypeDefault) {
            mSharedPreferences.edit().putInt(LIST_EXPLORER_LAST_LIST_LISTID, listId).apply();
        } else {
            mSharedPreferences.edit().putInt(LIST_EXPLORER_LAST_LIST_LISTID1, listId).apply();
        }

    }

    public int getLastListId() {
        return mSharedPreferences.getInt(LIST_EXPLORER_LAST_LIST_LISTID, 0);
    }

    /**
     * Reads the same slot the two-argument setLastListId writes for the given type, defaulting to
     * 0.
     */
    public int getLaseListId(Constants.ListHistoryType type) {
        return type == Constants.ListHistoryType.ListHistoryTypeDefault ?
                mSharedPreferences.getInt(LIST_EXPLORER_LAST_LIST_LISTID, 0) : mSharedPreferences.getInt(LIST_EXPLORER_LAST_LIST_LISTID1, 0);
    }

    public void setLastScreenId(int screenId) {
        mSharedPreferences.edit().putInt(LIST_EXPLORER_LAST_SCREEN_LISTID, screenId).apply();
    }

    /**
     * Any type other than ScreenHistoryTypeDefault goes to the second slot key ending in "1".
     */
    public void setLastScreenId(int screenId, Constants.ScreenHistoryType type) {
        if (type == Constants.ScreenHistoryType.ScreenHistoryTypeDefault) {
            mSharedPreferences.edit().putInt(LIST_EXPLORER_LAST_SCREEN_LISTID, screenId).apply();
        } else {
            mSharedPreferences.edit().putInt(LIST_EXPLORER_LAST_SCREEN_LISTID1, screenId).apply();
        }

    }

    public int getLastScreenId() {
        return mSharedPreferences.getInt(LIST_EXPLORER_LAST_SCREEN_LISTID, 0);
    }

    public int getLastScreenId(Constants.ScreenHistoryType type) {
        return type == Constants.ScreenHistoryType.ScreenHistoryTypeDefault ?
                mSharedPreferences.getInt(LIST_EXPLORER_LAST_SCREEN_LISTID, 0) :
                mSharedPreferences.getInt(LIST_EXPLORER_LAST_SCREEN_LISTID1, 0);
    }

    public void setScreenerId(int index) {
        mSharedPreferences.edit().putInt(PREF_SNAPSHOT_SCREENER_ID, index).apply();
    }

    /**
     * Both this screener id and the last lists-or-screens type default to 1 rather than 0.
     */
    public int getScreenerId() {
        return mSharedPreferences.getInt(PREF_SNAPSHOT_SCREENER_ID, 1);
    }

    public void setLastListsOrScreens(int index) {
        mSharedPreferences.edit().putInt(PREF_LAST_TYPE, index).apply();
    }

    public int getLastListsOrScreens() {
        return mSharedPreferences.getInt(PREF_LAST_TYPE, 1);
    }

    public void setLastMiniChartStatus(boolean status) {
        mSharedPreferences.edit().putBoolean(PREF_LAST_MINI_CHART_STATUS, status).apply();
    }

    public boolean getLastMiniChartStatus() {
        return mSharedPreferences.getBoolean(PREF_LAST_MINI_CHART_STATUS, true);
    }

    public void setCheckListLastGuru(int guruId) {
        mSharedPreferences.edit().putInt(PREF_CHECKLIST_LAST_GURU, guruId).apply();
    }

    public int getCheckListLastGuru() {
        return mSharedPreferences.getInt(PREF_CHECKLIST_LAST_GURU, 0);
    }

    public void setUserOrGuruList(boolean status) {
        mSharedPreferences.edit().putBoolean(PREF_CHECKLIST_USER_OR_GURU, status).apply();
    }

    public boolean getUserOrGuruList() {
        return mSharedPreferences.getBoolean(PREF_CHECKLIST_USER_OR_GURU, false);
    }

    /**
     * The cast to Serializable assumes the caller passes a serializable List implementation such
     * as ArrayList; null passes through the cast and is handed to mCache.
     */
    public void setListHistory(List<ListExplorerBean.ListExplorerNodeBean> history) {
        mCache.put(LIST_EXPLORER_LIST_HISTORY, (Serializable) history);
    }

    public void setListHistory(List<ListExplorerBean.ListExplorerNodeBean> history, Constants.ListHistoryType listHistoryType) {
        if (listHistoryType == Constants.ListHistoryType.ListHistoryTypeDefault) {
            mCache.put(LIST_EXPLORER_LIST_HISTORY, (Serializable) history);
        } else {
            mCache.put(LIST_EXPLORER_LIST_HISTORY1, (Serializable) history);
        }

    }

    public List<ListExplorerBean.ListExplorerNodeBean> getListHistory() {
        List<ListExplorerBean.ListExplorerNodeBean> listHistory = (List<ListExplorerBean.ListExplorerNodeBean>) mCache.getAsObject(LIST_EXPLORER_LIST_HISTORY);
        return listHistory == null ? new ArrayList<ListExplorerBean.ListExplorerNodeBean>() : listHistory;
    }

    /**
     * Each history type reads its own key, and a missing value gives a new empty list.
     */
    public List<ListExplorerBean.ListExplorerNodeBean> getListHistory(Constants.ListHistoryType listHistoryType) {
        if (listHistoryType == Constants.ListHistoryType.ListHistoryTypeDefault) {
            List<ListExplorerBean.ListExplorerNodeBean> listHistory = (List<ListExplorerBean.ListExplorerNodeBean>) mCache.getAsObject(LIST_EXPLORER_LIST_HISTORY);
            return listHistory == null ? new ArrayList<ListExplorerBean.ListExplorerNodeBean>() : listHistory;
        } else {
            List<ListExplorerBean.ListExplorerNodeBean> listHistory = (List<ListExplorerBean.ListExplorerNodeBean>) mCache.getAsObject(LIST_EXPLORER_LIST_HISTORY1);
            return listHistory == null ? new ArrayList<ListExplorerBean.ListExplorerNodeBean>() : listHistory;
        }

    }

    public void setScreenHistory(List<ListExplorerBean.ListExplorerNodeBean> history) {
        mCache.put(LIST_EXPLORER_SCREEN_HISTORY, (Serializable) history);
    }

    public List<ListExplorerBean.ListExplorerNodeBean> getScreenHistory() {
        List<ListExplorerBean.ListExplorerNodeBean> screenHistory = (List<ListExplorerBean.ListExplorerNodeBean>) mCache.getAsObject(LIST_EXPLORER_SCREEN_HISTORY);
        return screenHistory == null ? new ArrayList<ListExplorerBean.ListExplorerNodeBean>() : screenHistory;
    }

    public void setLastListSelectedIndex(int index) {
        mSharedPreferences.edit().putInt(LAST_LIST_SELECTED_INDEX, index).apply();
    }


    public int getLastListSelectedIndex() {
        return mSharedPreferences.getInt(LAST_LIST_SELECTED_INDEX, 0);
    }

    /**
     * Runs as part of resetApp on logout. It clears the screen and list histories, the last
     * instrument and the default list and screen ids, the guru choice and the stored selection
     * indexes, and puts the display index back to 1.
     */
    public void clearPadHistory() {
        setScreenHistory(null);
        setListHistory(null);
        setLastInstrument(null);
        setLastScreenId(0);
        setLastListId(0);
        setCheckListLastGuru(0);
        setListHistory(null, Constants.ListHistoryType.ListHistoryTypeHistoryType1);
        setListHistory(null, Constants.ListHistoryType.ListHistoryTypeDefault);
        setLastListSelectedIndex(0);
        setLastListExplorerDisplayIndex(1);
        setLastChartPanelSearchSelectedIndex(0);

    }



    /**
     * The symbol string itself is the cache key, so it shares the key space of mCache with the
     * fixed keys above.
     */
    public void setFlagCache(String symbol, boolean status) {


        if (status) {
            // Stored with a lifetime argument of 60; once ACache treats the entry as expired,
            // getSymbolIsFlag reports false.
            mCache.put(symbol, "true", 60);
        } else {
            mCache.remove(symbol);
        }
    }


    /**
     * A symbol counts as flagged while any string value is cached under it.
     */
    public boolean getSymbolIsFlag(String symbol) {
        return !(mCache.getAsString(symbol) == null);
    }

    public void setSnapshotFragmentHistory(String historyKey) {
        mCache.put(LIST_SNAPSHOT_FRAGMENT_HISTORY, historyKey);
    }

    /**
     * Returns "" when nothing is stored or the stored value is empty, never null.
     */
    public String getSnapshotFragmentHistory() {
        String result = mCache.getAsString(LIST_SNAPSHOT_FRAGMENT_HISTORY);
        return TextUtils.isEmpty(result) ? "" : result;
    }

    public boolean periodicityAndInstrumentType(int periodicity,int instrumentType) {
        // Instrument types 3 and 1 allow periodicities 0 to 2, type 4 only 0, all others any
        if (instrumentType == 3 || instrumentType == 1) {
            // For example, type 4 with WEEKLY gives false, type 1 with MONTHLY gives true, and
            // type 2 gives true for any periodicity.
            return ((periodicity == Constants.Periodicity.DAILY)
                    || (periodicity == Constants.Periodicity.WEEKLY)
                    || (periodicity == Constants.Periodicity.MONTHLY));
        } else if (instrumentType == 4) {
            return periodicity == Constants.Periodicity.DAILY;
        }else {
            return true;
        }
    }


}
