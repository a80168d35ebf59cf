/*
 * Client for the in-app purchase service: trial sign-up, purchase confirmation, user profile
 * updates and entitlement lookup. Each request goes through the IAP Retrofit client with a
 * RequestType action string plus device details from AppSettings. Results come back asynchronously
 * through Listener or Callback objects. takeTrial validates first and, when the service allows it,
 * calls purchaseProduct, which re-sends itself on a non-SUCCESS status. The retry counter lives on
 * the singleton, so all purchases in flight share it.
 */
package com.lanvitra.data;

import android.os.Handler;

import com.lanvitra.MSApplication;
import com.lanvitra.R;
import com.lanvitra.config.AppSettings;
import com.lanvitra.data.api.IShoppingService;
import com.lanvitra.data.api.RetrofitHelper;
import com.lanvitra.data.model.ResponseBean;
import com.lanvitra.data.model.ShoppingInfoBean;
import com.lanvitra.data.model.ShoppingPurchaseResponse;
import com.lanvitra.data.model.ShoppingValidationResponse;
import com.lanvitra.utils.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public enum ShoppingService {
    INSTANCE;

    private static final String TAG = ShoppingService.class.getSimpleName();
    /**
     * Counts purchase retries across all purchaseProduct calls; it is reset only when the retry
     * limit is reached.
     */
    private int retryCount = 0;
    private IShoppingService mService;


    /**
     * Action strings passed as the first argument of the IAP requests below.
     */
    public class RequestType {
        public static final String ENTITLEMENTS = "Entitlements";
        public static final String NASDAQ_PRO_UPDATE = "BatsProUpdate";
        public static final String VALIDATE = "ValidateOrder";
        public static final String PURCHASE_ANDROID = "PurchaseAndroid";
        public static final String PURCHASE = "Purchase";
    }

    /**
     * Uses RetrofitHelper's IAP client rather than the default API client that the market services
     * use.
     */
    ShoppingService() {
        mService = RetrofitHelper.INSTANCE.getIAPService(IShoppingService.class);
    }

    /**
     * @param email           邮箱地址，用于标识用户
     */
    public void takeTrial(final String email, final Listener<ShoppingPurchaseResponse>
            successListener, final Listener<String> errorListener) {
        // The trial always uses this fixed product ID, both for validation and for the purchase
        // that follows.
        String productID = "com.lanvitra.android.trial.1";
        Call<ShoppingValidationResponse> call = mService.validate(ShoppingService.RequestType.VALIDATE
                , productID, email, AppSettings.INSTANCE.getDeviceId()
                , AppSettings.INSTANCE.getDeviceName(), AppSettings.INSTANCE.getSystemVersion());
        call.enqueue(new Callback<ShoppingValidationResponse>() {
            @Override
            public void onResponse(Call<ShoppingValidationResponse> call, Response<ShoppingValidationResponse> response) {
                ShoppingValidationResponse validationResponse = response.body();
                // Both purchasable statuses go straight to purchaseProduct with a null receipt,
                // and CANNOT_DEVICE gets the per-device message. Any other status, including null,
                // is reported as an already registered email.
                if ("CAN_PURCHASE_NEW".equals(validationResponse.Status) || "CAN_PURCHASE_EXISTS".equals(validationResponse.Status)) {
                    purchaseProduct(productID, email, null, successListener, errorListener);
                } else if ("CANNOT_DEVICE".equals(validationResponse.Status)) {
                    errorListener.onResponse("Only one 'FREE 7-Day Access' is permitted per device.");
                } else {
                    errorListener.onResponse("We're Sorry. This email address has already been registered.");
                }
            }

            @Override
            public void onFailure(Call<ShoppingValidationResponse> call, Throwable t) {
                // Network or parsing failures produce the generic unknown_error string, not the
                // failure's own message.
                errorListener.onResponse(MSApplication.getInstance().getString(R.string.unknown_error));
            }
        });
    }

    /**
     * Calls listener only when Status is SUCCESS. Any other status sends the same request again
     * after 1000 ms until retryCount reaches 5; then the counter is reset and unknown_error is
     * reported. Starting from 0, the first five failures each retry and the sixth gives up, so
     * there are six attempts in all. Transport failures report the error at once, with no retry.
     */
    public void purchaseProduct(final String productId, final String email, final String receipt, final Listener<ShoppingPurchaseResponse> listener, final Listener<String> errorListener) {
        final Call<ShoppingPurchaseResponse> call = mService.purchase(
                ShoppingService.RequestType.PURCHASE_ANDROID, productId
                , receipt, email, AppSettings.INSTANCE.getDeviceId()
                , AppSettings.INSTANCE.getDeviceName(), AppSettings.INSTANCE.getSystemVersion());
        call.enqueue(new Callback<ShoppingPurchaseResponse>() {
            @Override
            public void onResponse(Call<ShoppingPurchaseResponse> call, Response<ShoppingPurchaseResponse> response) {
                ShoppingPurchaseResponse result = response.body();
                if ("SUCCESS".equals(result.Status)) {
                    listener.onResponse(result);
                } else {
                    if (retryCount >= 5) {
                        retryCount = 0;
                        errorListener.onResponse(MSApplication.getInstance().getString(R.string.unknown_error));
                    } else {
                        retryCount++;
                        // new Handler() binds to the current thread's Looper, so the retry runs on
                        // the thread that delivered this callback, and that thread must have a
                        // Looper.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                purchaseProduct(productId, email, receipt, listener, errorListener);
                            }
                        }, 1000);
                    }
                }
            }

            @Override
            public void onFailure(Call<ShoppingPurchaseResponse> call, Throwable t) {
                errorListener.onResponse(MSApplication.getInstance().getString(R.string.unknown_error));
            }
        });
    }

    public void updateProfessionalUserData(String email, boolean offers, String firstName, String lastName
            , String company, String address, String address2, String city, boolean militaryUser
            , String state, String zip, String cellPhone, String jobTitle, String industry, String occupation
            , String nasdaqRefCode, String nasdaqUserName, String nasdaqExpFlag
            , final Listener<ResponseBean> successListener, final Listener<String> errorListener) {
        // Sends the full professional profile, with true in the flag slot where updateUserData
        // passes false.
        Call<ResponseBean> call = mService.updateUserData(
                ShoppingService.RequestType.NASDAQ_PRO_UPDATE, email, AppSettings.INSTANCE.getDeviceId(), AppSettings.INSTANCE.getDeviceName()
                , true, offers, firstName, lastName, company, address, address2, city, militaryUser
                , state, zip, cellPhone, jobTitle, industry, occupation
                , nasdaqRefCode, nasdaqUserName, nasdaqExpFlag);
        call.enqueue(new Callback<ResponseBean>() {
            @Override
            public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                // A non-2xx response goes to errorListener; a 2xx response passes its body on even
                // when the body is null.
                if (!response.isSuccessful()) {
                    errorListener.onResponse(MSApplication.getInstance().getString(R.string.unknown_error));
                    return;
                }
                ResponseBean result = response.body();
                successListener.onResponse(result);
            }

            @Override
            public void onFailure(Call<ResponseBean> call, Throwable t) {
                errorListener.onResponse(MSApplication.getInstance().getString(R.string.unknown_error));
            }
        });
    }

    public void updateUserData(String email, final Listener<ResponseBean> successListener
            , final Listener<String> errorListener) {
        // Email-only update to the same endpoint, with both boolean flags false and every profile
        // string empty.
        Call<ResponseBean> call = mService.updateUserData(
                ShoppingService.RequestType.NASDAQ_PRO_UPDATE, email
                , AppSettings.INSTANCE.getDeviceId(), AppSettings.INSTANCE.getDeviceName()
                , false, false, "", "", ""
                , "", "", "", false, "", "", "", "", "", "", "", "", "");
        call.enqueue(new Callback<ResponseBean>() {
            @Override
            public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                if (!response.isSuccessful()) {
                    errorListener.onResponse(MSApplication.getInstance().getString(R.string.unknown_error));
                    return;
                }
                ResponseBean result = response.body();
                successListener.onResponse(result);
            }

            @Override
            public void onFailure(Call<ResponseBean> call, Throwable t) {
                errorListener.onResponse(MSApplication.getInstance().getString(R.string.unknown_error));
            }
        });
    }

    public void getShoppingInfo(Callback<ShoppingInfoBean> callback) {
        // Looks up entitlements for AppSettings' last user name rather than for an account the
        // caller passes in.
        Call<ShoppingInfoBean> call = mService.getShoppingInfo(
                ShoppingService.RequestType.ENTITLEMENTS
                , AppSettings.INSTANCE.getLastUserName()
                , AppSettings.INSTANCE.getDeviceId()
                , AppSettings.INSTANCE.getDeviceName()
                , AppSettings.INSTANCE.getSystemVersion());
        call.enqueue(callback);
    }

    /**
     * 获取用户的购买、试用情况信息
     */
    public void getShoppingInfo() {
        // Saves the result in AppSettings: the trial flag, the remaining units as remaining days,
        // and a subscription flag that is true when LatestExpirationDate is not blank. A null body
        // or a failure is ignored and leaves the earlier settings in place.
        getShoppingInfo(new Callback<ShoppingInfoBean>() {
            @Override
            public void onResponse(Call<ShoppingInfoBean> call, Response<ShoppingInfoBean> response) {
                ShoppingInfoBean result = response.body();
                if (result != null) {
                    AppSettings.INSTANCE.setIsTrial(result.IsTrial);
                    AppSettings.INSTANCE.setRemainDays(result.RemainingUnit);
                    AppSettings.INSTANCE.setHasSubscription(StringUtils.isNotBlank(result.LatestExpirationDate));
                }
            }

            @Override
            public void onFailure(Call<ShoppingInfoBean> call, Throwable t) {
            }
        });
    }
}
