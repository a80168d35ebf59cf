/*
 * Runs the welcome screen: an auto-scrolling pager of welcome pages, plus login and register
 * buttons that open a Gigya sign-in or sign-up dialog. Gigya account events arrive in onLogin,
 * which stores the profile and calls LoginHandler.login. After that it logs into the app server,
 * submits a store purchase reported earlier by BillingManager, or opens the shopping screen. A
 * returned purchase goes through onPurchaseSuccess, which refetches the account, logs in again
 * with entitlement sync and opens the user-data update screen. mHandler drives a five-second page
 * rotation that onStart arms and onStop cancels.
 */
package com.lanvitra.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.gigya.socialize.GSKeyNotFoundException;
import com.gigya.socialize.GSObject;
import com.gigya.socialize.GSResponse;
import com.gigya.socialize.GSResponseListener;
import com.gigya.socialize.android.GSAPI;
import com.gigya.socialize.android.event.GSAccountsEventListener;
import com.kochava.base.Tracker;
import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.config.AppSettings;
import com.lanvitra.config.ServerSettings;
import com.lanvitra.data.Listener;
import com.lanvitra.data.ShoppingService;
import com.lanvitra.data.UserService;
import com.lanvitra.data.api.LoginHandler;
import com.lanvitra.data.model.ShoppingPurchaseResponse;
import com.lanvitra.data.model.UserProfile;
import com.lanvitra.shopping.BillingManager;
import com.lanvitra.ui.BaseFragment;
import com.lanvitra.ui.MainActivity;
import com.lanvitra.ui.PadUserDataUpdateActivity;
import com.lanvitra.ui.UserDataUpdateActivity;
import com.lanvitra.ui.login.adapter.WelcomePagerAdapter;
import com.lanvitra.utils.NotificationCenter;
import com.lanvitra.utils.SystemUtil;
import com.lanvitra.utils.ToastUtils;

import java.io.InvalidClassException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class WelcomeFragment extends BaseFragment implements GSAccountsEventListener, BillingManager.BillingUpdatesListener {
    private static final String TAG = WelcomeFragment.class.getName();

    /**
     * Records which button opened the Gigya dialog; the value is passed to GigyaFragment and
     * checked in onLogin.
     */
    private static final int ACTION_LOGIN = 0;
    private static final int ACTION_TRIAL = 1;
    private static final int ACTION_REGISTER = 2;

    /**
     * Request code for both shopping activities; onActivityResult reacts only to this code
     * combined with RESULT_OK.
     */
    private static final int REQUEST_PURCHASE = 10;

    private BillingManager mBillingManager;

    private ViewPager mViewPager;
    private WelcomePagerAdapter mAdapter;

    private int mCurrentPage = 0;
    /**
     * Stays -1 until the login or register button is tapped.
     */
    private int mCurrentAction = -1;

    private Handler mHandler;
    private Runnable mScrollAnimation;

    /**
     * The latest store purchase matching the monthly SKU, set by onPurchasesListUpdated and read
     * in onLogin; null until a match is reported.
     */
    private Purchase purchase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Ends any existing Gigya session before registering as account listener, so each new
        // welcome fragment starts signed out.
        GSAPI.getInstance().logout();
        GSAPI.getInstance().setAccountsEventListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Re-arms the rotation each time the fragment becomes visible, paired with removeCallbacks
        // in onStop.
        loadScrollAnimation();
    }

    @Override
    public void onDestroy() {
        // Stops account events from reaching this fragment once it is gone.
        GSAPI.getInstance().setAccountsEventListener(null);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Cancels the pending run, because the runnable reposts itself every 5 s and would keep
        // moving the pager while the fragment is hidden.
        mHandler.removeCallbacks(mScrollAnimation);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welcome, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Analytics state for the landing page, sent each time the view is created.
        Map<String,String> map = new HashMap<>();
        map.put("channel","msapp - Welcome");
        map.put("siteSection1","Welcome");
        map.put("contentType","Landing Page");
        ADBManager.INSTANCE.trackState("msapp - Welcome",map);

        view.findViewById(R.id.bt_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLoginClick();
            }
        });

        view.findViewById(R.id.tv_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRegisterClick();
            }
        });

        // Outside production the login button also shows the server name in parentheses.
        if (!ServerSettings.INSTANCE.isProd()) {
            ((Button) view.findViewById(R.id.bt_login)).setText("Login(" + ServerSettings.INSTANCE.getServerName() + ")");
        }

        mViewPager = view.findViewById(R.id.viewPager);
        setUpViewPager();

        // BillingManager reports back through the BillingUpdatesListener methods below; only
        // onPurchasesListUpdated stores anything.
        mBillingManager = new BillingManager(getActivity(), this);
    }

    /**
     * Setting up ViewPager
     */
    private void setUpViewPager() {
        mAdapter = new WelcomePagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((WelcomeDetailFragment) mAdapter.getItem(position)).animate(true);
                ((WelcomeDetailFragment) mAdapter.getItem(mCurrentPage)).animate(false);
                // mCurrentPage is updated only after both animate calls, because the second call
                // needs the previous page index.
                mCurrentPage = position;

                // Restarts the 5 s countdown, so a manual swipe gets a full interval before the
                // next automatic move.
                loadScrollAnimation();
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        loadScrollAnimation();
    }

    /**
     * Creates the handler and runnable once on first use. Each later call cancels the pending run
     * and schedules a new one 5 s out.
     */
    private void loadScrollAnimation() {
        if (mHandler == null || mScrollAnimation == null) {
            // new Handler() binds to the calling thread's looper; the callers here are lifecycle
            // and view callbacks on the main thread.
            mHandler = new Handler();
            mScrollAnimation = new Runnable() {
                public void run() {
                    // Example: from item 2, (2 + 1) % 3 = 0 wraps back to the first page; the
                    // runnable then reposts itself for another 5 s.
                    mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % 3);
                    mHandler.postDelayed(this, 5000);
                }
            };
        }
        mHandler.removeCallbacks(mScrollAnimation);
        mHandler.postDelayed(mScrollAnimation, 5000);
    }

    /**
     * GigyaFragment receives the action as well as the screen, and the result arrives later
     * through onLogin.
     */
    private void onLoginClick() {
        mCurrentAction = ACTION_LOGIN;
        GigyaFragment fragment = GigyaFragment.newInstance(GigyaFragment.GigyaLaunchScreen.SIGNIN, mCurrentAction);
        fragment.show(getFragmentManager(), "");
    }

    private void onRegisterClick() {
        mCurrentAction = ACTION_REGISTER;
        GigyaFragment fragment = GigyaFragment.newInstance(GigyaFragment.GigyaLaunchScreen.SIGNUP, mCurrentAction);
        fragment.show(getFragmentManager(), "");
    }

    // region Gigya
    @Override
    public void onLogin(final GSObject gsObject, Object context) {
        // Gigya callback for a completed sign-in or sign-up. Loading stays visible until a later
        // branch stops it or leaves the screen.
        startLoading();

        // email is read without a default, so a missing profile or email throws, and nothing in
        // this block is stored. The other fields default to empty strings.
        try {
            GSObject profileJson = gsObject.getObject("profile");
            UserProfile userProfile = new UserProfile();
            userProfile.setEmail(profileJson.getString("email"));
            userProfile.setAge(profileJson.getString("age", ""));
            userProfile.setBirthYear(profileJson.getString("birthYear", ""));
            userProfile.setCity(profileJson.getString("city", ""));
            userProfile.setCountry(profileJson.getString("country", ""));
            userProfile.setFirstName(profileJson.getString("firstName", ""));
            userProfile.setGender(profileJson.getString("gender", ""));
            userProfile.setLastName(profileJson.getString("lastName", ""));
            userProfile.setState(profileJson.getString("state", ""));
            userProfile.setZip(profileJson.getString("zip", ""));

            AppSettings.INSTANCE.setLastUserName(profileJson.getString("email"));
            AppSettings.INSTANCE.setLastUserProfile(userProfile);
        } catch (GSKeyNotFoundException e) {
            Log.i(TAG, e.toString());
        }

        // The creation time is stored separately; a missing key or a value of another type is only
        // logged.
        try {
            long createdTime = gsObject.getLong("createdTimestamp");
            AppSettings.INSTANCE.setUserCreatedTime(createdTime);
        } catch (GSKeyNotFoundException e) {
            Log.i(TAG, e.toString());
        } catch (InvalidClassException e) {
            Log.i(TAG, e.toString());
        }

        // The second argument is true only when mCurrentAction equals ACTION_TRIAL.
        LoginHandler.login(gsObject.toJsonString(), mCurrentAction == ACTION_TRIAL, new LoginHandler.LoginIBDServerListener() {
            @Override
            public void onLoginSuccess() {
                // When updateEntitlements returns true, the user goes straight to the LanviTra
                // server login. Otherwise a store purchase found by onPurchasesListUpdated is
                // submitted for this user. Without one, the user is sent to the shopping page.
                if(AppSettings.INSTANCE.updateEntitlements(gsObject)){
                    loginLanviTraServer(gsObject);
                }else{
                    if(purchase!=null){
                        // Sends the remembered purchase's SKU and original JSON under the stored
                        // user name. On success onPurchaseSuccess reloads the account; on failure
                        // only loading is stopped.
                        ShoppingService.INSTANCE.purchaseProduct(
                                purchase.getSku(),
                                AppSettings.INSTANCE.getLastUserName(),
                                purchase.getOriginalJson(),
                                new Listener<ShoppingPurchaseResponse>() {
                                    @Override
                                    public void onResponse(ShoppingPurchaseResponse response) {
                                        stopLoading();
                                        onPurchaseSuccess();
                                    }
                                }, new Listener<String>() {
                                    @Override
                                    public void onResponse(String data) {
                                        stopLoading();
                                    }
                                });
                    }
                    else{
                        stopLoading();
                        navToShoppingPage();
                    }
                }
            }

            @Override
            public void onLoginFailed(String errorMessage) {
                // The error message from LoginHandler is not shown; the user sees a generic error.
                ToastUtils.showShortToastSafe(R.string.unknown_error);
                stopLoading();
            }
        });
    }

    /**
     * Logs into the app server with the Gigya account object. On success the fragment must still
     * be attached, because it uses getActivity to record the login and open MainActivity.
     * Finishing the host activity keeps Back from returning to the welcome screen.
     */
    private void loginLanviTraServer(final GSObject gsObject) {
        UserService.INSTANCE.login(gsObject, new Listener<String>() {
            @Override
            public void onResponse(String data) {
                if (!isAdded()) {
                    ToastUtils.showShortToastSafe(R.string.unknown_error);
                    return;
                }
                if(SystemUtil.isTabletDevice(getContext())){
                    NotificationCenter.INSTANCE.pushNotification("PADLOGIN_SUCCESS_UPDATE_MAINACTIVITY","login success");
                }
                onLoginSuccess(gsObject);
                stopLoading();
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        }, new Listener<Integer>() {
            @Override
            public void onResponse(Integer data) {
                // Code 402, HTTP Payment Required, sends the user to the shopping screen; any
                // other code shows a generic error.
                if (data == 402) {
                    navToShoppingPage();
                }
                else{
                    ToastUtils.showShortToastSafe(R.string.unknown_error);
                }
                stopLoading();
            }
        });
    }

    /**
     * Both shopping activities use REQUEST_PURCHASE, so onActivityResult handles tablet and phone
     * results alike.
     */
    private void navToShoppingPage() {
        if(SystemUtil.isTabletDevice(getContext())){
            startActivityForResult(new Intent(getActivity(), PadShoppingActivity.class), REQUEST_PURCHASE);
        }else{
            startActivityForResult(new Intent(getActivity(), ShoppingActivity.class), REQUEST_PURCHASE);
        }
    }

    /**
     * Requests a trial for the given parameter. On success it records the social network in
     * analytics, marks the account as trial and continues through onPurchaseSuccess.
     */
    private void processTrial(String param, final String socialNetwork) {
        ShoppingService.INSTANCE.takeTrial(param, new Listener<ShoppingPurchaseResponse>() {
                    @Override
                    public void onResponse(ShoppingPurchaseResponse data) {
                        ToastUtils.showShortToastSafe("Account created");
                        // The double-brace initializer creates an anonymous HashMap subclass
                        // holding one entry.
                        HashMap<String,String> map = new HashMap<String, String>(){
                            {
                                put("gigyaSocialNetwork",socialNetwork);
                            }
                        };
                        ADBManager.INSTANCE.trackAction("registrationSuccess",map);
                        AppSettings.INSTANCE.setIsTrial(true);
                        onPurchaseSuccess();
                        Tracker.sendEvent(new Tracker.Event("Trial").setName("com.lanvitra.android.trial.1"));
                    }
                },
                new Listener<String>() {
                    @Override
                    public void onResponse(String message) {
                        ToastUtils.showShortToastSafe(message);
                        // Only the failure path stops loading here; on success loading stays on
                        // while onPurchaseSuccess continues.
                        stopLoading();
                    }
                });
    }

    /**
     * Fetches the current Gigya account and then logs in again with entitlement sync. Any failure
     * in that chain reaches errorListener, which shows an error, logs out of AppSettings and stops
     * loading.
     */
    private void onPurchaseSuccess() {
        GSAPI.getInstance().sendRequest("accounts.getAccountInfo", null, new GSResponseListener() {
            @Override
            public void onGSResponse(String s, GSResponse gsResponse, Object o) {
                Listener<Integer> errorListener = new Listener<Integer>() {
                    @Override
                    public void onResponse(Integer data) {
                        ToastUtils.showShortToastSafe(R.string.unknown_error);
                        AppSettings.INSTANCE.logout();
                        stopLoading();
                    }
                };

                // Error code 0 marks success. Any other code reports 0 to errorListener, which
                // ignores the value it receives.
                if (gsResponse.getErrorCode() == 0) {
                    GSObject gsData = gsResponse.getData();
                    AppSettings.INSTANCE.setIsTrial(false);
                    loginWithGigyaAndSyncEntitlements(gsData, errorListener);
                } else {
                    errorListener.onResponse(0);
                }

                // Runs whether or not the call succeeded, as long as data came back. A numeric
                // wamUserID becomes its decimal string, so 12345 is stored as "12345". Text is
                // stored as is, and any lookup failure is swallowed.
                if (gsResponse.hasData()) {
                    GSObject gsData = gsResponse.getData();
                    try {
                        Object wamUserIDObject = gsData.getObject("data").get("wamUserID");
                        if (wamUserIDObject instanceof Integer || wamUserIDObject instanceof Long) {
                            AppSettings.INSTANCE.setLastUserId(wamUserIDObject + "");
                        } else if (wamUserIDObject instanceof String) {
                            AppSettings.INSTANCE.setLastUserId((String) wamUserIDObject);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }, null);
    }

    /**
     * A second LoginHandler.login, this time with the flag fixed to true; a failure reports -1 to
     * errorListener.
     */
    private void loginWithGigyaAndSyncEntitlements(final GSObject gsData, final Listener<Integer> errorListener) {
        LoginHandler.login(gsData.toJsonString(), true, new LoginHandler.LoginIBDServerListener() {
            @Override
            public void onLoginSuccess() {
                // Added only after the Gigya login succeeds, so the LanviTra server login below
                // carries the sync flag.
                gsData.put("syncEntitlements", "true");
                reLoginLanviTraServer(gsData, errorListener);
            }

            @Override
            public void onLoginFailed(String errorMessage) {
                errorListener.onResponse(-1);
            }
        });
    }

    /**
     * Stores entitlements from the refreshed account before the server login. On success it
     * records the login and opens the user-data update screen; on failure errorListener receives
     * the server's code.
     */
    private void reLoginLanviTraServer(final GSObject gsData, final Listener<Integer> errorListener) {
        AppSettings.INSTANCE.updateEntitlements(gsData);
        UserService.INSTANCE.login(gsData, new Listener<String>() {
            @Override
            public void onResponse(String data) {
                // A detached fragment cannot start activities, so only an error toast is shown.
                if (!isAdded()) {
                    ToastUtils.showShortToastSafe(R.string.unknown_error);
                    return;
                }
                if (SystemUtil.isTabletDevice(getActivity())) {
                    NotificationCenter.INSTANCE.pushNotification("PADLOGIN_SUCCESS_UPDATE_MAINACTIVITY","login success");
                }
                onLoginSuccess(gsData);
                startUserDataUpdateActivity();
            }
        }, errorListener);
    }

    /**
     * Marks the app logged in, then records analytics plus the user's id, email and profile from
     * the Gigya object.
     */
    private void onLoginSuccess(GSObject gsObject) {
        AppSettings.INSTANCE.setLogin(true);
        try {
                // A null or "site" loginProvider is reported as No Social; any other provider name
                // is sent unchanged.
                String socialNetwork = gsObject.getString("loginProvider")==null?"No Social":gsObject.getString("loginProvider");
                if(Objects.equals(socialNetwork, "site")){
                    socialNetwork="No Social";
                }
                Map<String,String> map = new HashMap<>();
                map.put("gigyaSocialNetwork ",socialNetwork);
                ADBManager.INSTANCE.trackAction("loginSuccess",map);
            // UID and profile are read without defaults, so if either is missing the catch below
            // runs.
            AppSettings.INSTANCE.setLastUserId(gsObject.getString("UID"));
            GSObject profileJson = gsObject.getObject("profile");
            UserProfile userProfile = new UserProfile();
            userProfile.setEmail(profileJson.getString("email"));
            userProfile.setAge(profileJson.getString("age", ""));
            userProfile.setBirthYear(profileJson.getString("birthYear", ""));
            userProfile.setCity(profileJson.getString("city", ""));
            userProfile.setCountry(profileJson.getString("country", ""));
            userProfile.setFirstName(profileJson.getString("firstName", ""));
            userProfile.setGender(profileJson.getString("gender", ""));
            userProfile.setLastName(profileJson.getString("lastName", ""));
            userProfile.setState(profileJson.getString("state", ""));
            userProfile.setZip(profileJson.getString("zip", ""));

            AppSettings.INSTANCE.setLastUserName(profileJson.getString("email"));
            AppSettings.INSTANCE.setLastUserProfile(userProfile);
        } catch (GSKeyNotFoundException e) {
            // Resets id, name and profile together, replacing anything the try block set before it
            // threw.
            AppSettings.INSTANCE.setLastUserId(null);
            AppSettings.INSTANCE.setLastUserName(null);
            AppSettings.INSTANCE.setLastUserProfile(null);
        }
    }

    /**
     * Both branches finish the host activity after starting the update screen, so the welcome
     * screen is left either way.
     */
    private void startUserDataUpdateActivity() {
        if (SystemUtil.isTabletDevice(getActivity())) {
            startActivity(new Intent(getActivity(), PadUserDataUpdateActivity.class));
            getActivity().finish();
        } else {
            startActivity(new Intent(getActivity(), UserDataUpdateActivity.class));
            getActivity().finish();
        }
    }

    @Override
    public void onLogout(Object context) {
        // Do nothing
    }
    // endregion Gigya

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed purchase from the shopping screen continues. It refreshes the account
        // and sends a Tracker event named after the SKU for the current server.
        if (requestCode == REQUEST_PURCHASE && resultCode == Activity.RESULT_OK) {
            startLoading();
            onPurchaseSuccess();
            String purchaseId = ServerSettings.INSTANCE.isProd() ? "com.lanvitra.android.autorenew.monthly" : "com.lanvitra.android.autorenew.1month";
            Tracker.sendEvent(new Tracker.Event("In App Purchase(1 Month)").setName(purchaseId));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The other billing callbacks are left empty; this screen uses only onPurchasesListUpdated.
     */
    @Override
    public void onPurchaseError() {

    }

    @Override
    public void onSkuDetailsUpdated(List<SkuDetails> skuDetailsList) {

    }

    @Override
    public void onPurchasesSuccess(Purchase purchase) {
    }

    @Override
    public void onPurchasesListUpdated(List<Purchase> purchases) {
        // A null list leaves any previously stored purchase in place.
        if (purchases == null) {
            return;
        }

        String purchaseId = ServerSettings.INSTANCE.isProd() ? "com.lanvitra.android.autorenew.monthly" : "com.lanvitra.android.autorenew.1month";

        // Keeps the first purchase whose SKU matches the monthly product for the current server;
        // with no match, purchase keeps its previous value.
        for (Purchase p : purchases) {
            if (p.getSku().equals(purchaseId)) {
                this.purchase = p;
                break;
            }
        }
    }

    @Override
    public void onShopConnectionError() {

    }

}
