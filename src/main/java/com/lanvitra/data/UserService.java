/*
 * Wraps the user web services behind one enum singleton whose Retrofit proxy is built once against
 * the default base URL. login posts a Gigya token as plain text, pulls the session cookie from the
 * reply and stores it in AppSettings. getUserData fetches the user's initialization data and,
 * through generateUserDataLookup, caches lookups derived from it before telling the caller. Those
 * two report through listeners or handlers, while the alert, device-token, secure-info and privacy
 * calls return an Observable or Call the caller must run. AppSettings is the shared state: login
 * and logOut read device details from it, and login and getUserData write session and user data
 * into it.
 */
package com.lanvitra.data;

import android.os.Build;
import android.util.Log;

import com.gigya.socialize.GSObject;
import com.google.gson.JsonObject;
import com.lanvitra.config.AppSettings;
import com.lanvitra.config.ServerSettings;
import com.lanvitra.data.api.IUserService;
import com.lanvitra.data.api.RetrofitHelper;
import com.lanvitra.data.model.ListColumnDefinitionsBean;
import com.lanvitra.data.model.MSPriceAlertData;
import com.lanvitra.data.model.PrivacyPolicyUpdateDateBean;
import com.lanvitra.data.model.ResponseBean;
import com.lanvitra.data.model.UserInitResponseBean;
import com.lanvitra.data.model.UserSecureInfoBean;
import com.lanvitra.ui.alerts.MSAlertInfo;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.StringUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The single enum constant gives one process-wide instance, created when the enum class is first
 * initialized, so the proxy below is built only once.
 */
public enum UserService {
    INSTANCE;

    private static final String TAG = UserService.class.getName();
    private IUserService mService;
    private UserService() {
        mService = RetrofitHelper.INSTANCE.getApiService(IUserService.class);
    }

    /**
     * populate session id from gigya login, then use the id to login the webservices.
     * @param token
     * @param loginListener
     * @param errorListener
     */
    public void login(GSObject token, final Listener<String> loginListener, final Listener<Integer> errorListener) {
        final String deviceType = AppSettings.INSTANCE.getDeviceType();
        final String deviceId = AppSettings.INSTANCE.getDeviceId();
        RequestBody body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"),
                token.toJsonString());
        // No separator is added, so a release of "13" is sent as "Android13".
        String osVersion = "Android" + Build.VERSION.RELEASE;
        final String currentVersion = AppSettings.INSTANCE.getAppVersion();
        mService.login(deviceType, deviceId, osVersion, currentVersion, body).enqueue(new Callback<ResponseBody>(){
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Headers headers = response.raw().headers();
                    // Each value is the whole Set-Cookie line, attributes included, and that full
                    // line is what gets stored as the session id and handed to the listener.
                    List<String> setCookieList = headers.values("Set-Cookie");
                    for (String cookie : setCookieList) {
                        // The first cookie mentioning MS_SESSION_ID wins, and the return keeps the
                        // error listener from firing after a success.
                        if (cookie.contains("MS_SESSION_ID")) {
                            String sessionId = cookie;
                            AppSettings.INSTANCE.setCookie(sessionId);
                            loginListener.onResponse(sessionId);
                            return;
                        }
                    }
                    // A 2xx reply without the session cookie is reported as -1, the same code used
                    // for a transport failure, so callers cannot tell the two apart.
                    errorListener.onResponse(-1);
                } else {
                    // Non-2xx replies pass the HTTP status, for example 401, which separates a
                    // server rejection from the -1 cases.
                    errorListener.onResponse(response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                errorListener.onResponse(-1);
            }
        });


    }

    /**
     * Nothing is returned to the caller. Retrofit calls onResponse for any HTTP reply, error
     * statuses included, so only transport failures log the failure message.
     */
    public void logOut(){
        mService.logout(AppSettings.INSTANCE.getDeviceType()).enqueue(new Callback<ResponseBody>(){
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d(TAG, "logout succeeds.");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d(TAG, "logout fails.");
            }
        });

    }

    public void getUserData(final TaskHandler taskHandler) {
        mService.getUserData().enqueue(new Callback<UserInitResponseBean>() {
            @Override
            public void onResponse(Call<UserInitResponseBean> call, Response<UserInitResponseBean> response) {
                // Retrofit leaves the body null for a non-2xx status, so server errors land in the
                // failure branch below with a fixed message.
                UserInitResponseBean userInitResponseBean = response.body();
                if (userInitResponseBean != null) {
                    // The lookups are cached before the user id and raw data, and all three before
                    // onTaskDone, so a handler can read every value from AppSettings once told the
                    // task is done.
                    generateUserDataLookup(userInitResponseBean);
                    AppSettings.INSTANCE.setLastUserId(userInitResponseBean.getUserId());
                    AppSettings.INSTANCE.setLastUserInitializationData(userInitResponseBean);
                    if (taskHandler != null) {
                        taskHandler.onTaskDone(null);
                    }
                } else {
                    if (taskHandler != null) {
                        taskHandler.onTaskFailed("userInitResponseBean is null");
                    }
                }
            }

            @Override
            public void onFailure(Call<UserInitResponseBean> call, Throwable t) {
                if (taskHandler != null) {
                    taskHandler.onTaskFailed(t.getMessage());
                }
            }

        });


    }

    /**
     * Returns the Call without running it; the caller must execute or enqueue it, and nothing is
     * cached unless it also calls generateUserDataLookup.
     */
    public Call<UserInitResponseBean> getPadUserData() {
        return mService.getUserData();
    }

    /**
     * Rebuilds and replaces the three cached lookups from one payload. When the column definitions
     * are null, empty lists and an empty map are still written, wiping any earlier values.
     */
    public void generateUserDataLookup(UserInitResponseBean userInitializationData) {
        Map<Integer, ListColumnDefinitionsBean> globalColumnDefinitionLookup = new HashMap<>();

        // the common data items list
        List<Integer> dataItemList = new ArrayList<>();
        // the user entitlement list
        List<String> userEntitlementList = new ArrayList<>();
        List<ListColumnDefinitionsBean> listColumnDefinitions = userInitializationData.getListColumnDefinitions();

        if (listColumnDefinitions != null) {
            // generate global list column definition map
            for (int i = 0; i < listColumnDefinitions.size(); i++) {
                ListColumnDefinitionsBean listColumnDefinitionsBean = listColumnDefinitions.get(i);
                // Keyed by msItemId; if two definitions share an id, the later one in the list
                // overwrites the earlier.
                globalColumnDefinitionLookup.put(listColumnDefinitionsBean.getMsItemId(), listColumnDefinitionsBean);
            }

            // Both lists must be non-null whenever column definitions are present, since addAll
            // throws NullPointerException on a null collection.
            dataItemList.addAll(userInitializationData.getCommonDataItems());
            userEntitlementList.addAll(userInitializationData.getUserEntitlements());

            ListColumnDefinitionsBean item = new ListColumnDefinitionsBean();
            // A "None" entry keyed by Integer.MIN_VALUE is added only when real definitions exist,
            // and it replaces any definition that already used that id.
            item.setMsItemId(Integer.MIN_VALUE);
            item.setName("None");
            globalColumnDefinitionLookup.put(Integer.MIN_VALUE, item);
        }

        AppSettings.INSTANCE.setCommonDataItemList(dataItemList);
        AppSettings.INSTANCE.setUserEntitlementList(userEntitlementList);

        // cache the map(MsItemId, ListColumnDefinitionsBean) of the list column definitions
        AppSettings.INSTANCE.setGlobalColumnDefinitionLookup(globalColumnDefinitionLookup);
    }

    public Observable<MSPriceAlertData> getMSPriceAlertData(int type,String symbol){
        // The symbol-less endpoint is used only when type is 2 and the symbol is null or fails
        // StringUtils.isNotBlank; any other type goes to the by-symbol endpoint even with a null
        // symbol.
        if ((symbol == null || !StringUtils.isNotBlank(symbol)) && type == 2){
            return mService.getMSPriceAlertData(type);
        }else {
            return mService.getMSPriceAlertBySymbolData(type, symbol);
        }
    }

    public Observable<ResponseBean> putAlertReactivate(Constants.AlertStateType type,long msId){
        // Passes a list id of 0, which only the list-dismiss branch sends on.
        return putAlertReactivate(type,msId,0);
    }
    public Observable<ResponseBean> putAlertReactivate(Constants.AlertStateType type,long msId,long listId){
        // AlertListDismiss and every other value, null included since these are == checks, take
        // the same list-dismiss call; the reactivate and price-dismiss branches ignore listId.
        if (type == Constants.AlertStateType.AlertReactivate)
            return mService.putAlertReactivate(msId);
        else if (type == Constants.AlertStateType.AlertPriceDismiss)
            return mService.putAlertPriceDismiss(msId);
        else if (type == Constants.AlertStateType.AlertListDismiss)
            return mService.putAlertListDismissLogin(msId,listId);
        else
            return mService.putAlertListDismissLogin(msId,listId);
    }

    public Observable<ResponseBean> putNewAlert(long alertId,MSAlertInfo alertInfo){
        // An id of 0 creates a new alert; any other id updates the alert with that id.
        if (alertId == 0)
            return mService.putNewAlert(alertInfo);
        else
            return mService.putNewAlertByID(alertId,alertInfo);
    }

    public Observable<JsonObject> getAlertLimit(){
        return mService.getAlertLimit();
    }

    public Observable<ResponseBean> deleteNewAlert(int alertId){
        return mService.deleteNewAlertByID(alertId);
    }

    public Observable<ResponseBean> putDeviceToken(String deviceToken) {
        // The token is sent as a plain-text body, the same media type login uses for the Gigya
        // token.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"),
                deviceToken);

        return mService.putDeviceToken(body);
    }

    public  Observable<UserSecureInfoBean> getSecureInfo(String instrumentId, String instrumentIndex) {
        // Builds a fresh proxy against the secure URL on each call rather than using mService.
        return RetrofitHelper.INSTANCE.getApiService(IUserService.class, ServerSettings.INSTANCE.getSecureUrl())
                .getSecureInfo(instrumentId, instrumentIndex);
    }

    public Observable<PrivacyPolicyUpdateDateBean> getPrivacyPolicyUpdateDate() {
        // Like getSecureInfo, this asks RetrofitHelper for a proxy bound to the IBD services URL
        // on every call.
        return RetrofitHelper.INSTANCE.getApiService(IUserService.class, ServerSettings.INSTANCE.getIBDServicesUrl())
                .getPrivacyPolicyUpdateDate();
    }
}
