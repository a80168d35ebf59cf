/*
 * Application subclass that stores itself as a process-wide singleton, starts the identity,
 * analytics and attribution SDKs, and reacts to two app-wide notifications. onCreate publishes the
 * instance first, then runs GDPR setup, SDK setup and observer registration in that order.
 * Activities report themselves through setCurrentActivity, and both observers rely on that
 * reference to show dialogs and launch screens. When a cookie expires, loginGigya asks Gigya for
 * the account info and then either logs in again through UserService or logs the user out and
 * routes to the login screen. A flag lets only one renewal run at a time.
 */
package com.lanvitra;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.multidex.MultiDex;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.Analytics;
import com.adobe.marketing.mobile.AndroidGriffonBridge;
import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.InvalidInitException;
import com.adobe.marketing.mobile.Lifecycle;
import com.adobe.marketing.mobile.LoggingMode;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.MobilePrivacyStatus;
import com.adobe.marketing.mobile.MobileServices;
import com.adobe.marketing.mobile.Signal;
import com.adobe.marketing.mobile.Target;
import com.adobe.marketing.mobile.UserProfile;
import com.adobe.target.mobile.TargetVEC;
import com.gigya.socialize.GSObject;
import com.gigya.socialize.GSResponse;
import com.gigya.socialize.GSResponseListener;
import com.gigya.socialize.android.GSAPI;
import com.kochava.base.Tracker;
import com.lanvitra.config.ADBManager;
import com.lanvitra.config.AppSettings;
import com.lanvitra.config.ServerSettings;
import com.lanvitra.data.Listener;
import com.lanvitra.data.UserService;
import com.lanvitra.ui.BaseActivity;
import com.lanvitra.ui.MainActivity;
import com.lanvitra.ui.login.WelcomeActivity;
import com.lanvitra.utils.GDPRUtils;
import com.lanvitra.utils.NotificationCenter;
import com.lanvitra.utils.SystemUtil;

import java.util.HashMap;
import java.util.Map;

public class MSApplication extends Application {

    private static final String TAG = "MSApplication";
    /**
     * Set in onCreate and read through getInstance, for example by ServerSettings and ADBManager
     * as their Context, so it is null until onCreate has run.
     */
    private static MSApplication sInstance;
    /**
     * Only changed through setCurrentActivity; both observers check it for null before use.
     */
    private BaseActivity mCurrentActivity;
    /**
     * True while a renewal started by loginGigya is in flight. It is reset by the login success
     * listener or by the logout listener, so repeated COOKIE_EXPIRED_NOTIFICATION posts don't
     * start parallel renewals.
     */
    private boolean mIsRenewingCookie;

    public static MSApplication getInstance() {
        return sInstance;
    }

    // reference to the current Activity, used e.g. for showing dialogs
    public void setCurrentActivity(BaseActivity activity) {
        mCurrentActivity = activity;
    }

    public BaseActivity getCurrentActivity() {
        return mCurrentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before everything below: ServerSettings calls getInstance in its field
        // initializers when initThirdParties first touches it, and a null instance there would
        // fail.
        sInstance = this;

        GDPRUtils.init(this);

        initThirdParties();
        setupNotifications();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files so that classes outside the main dex can load; this
        // runs here because attachBaseContext is called before onCreate.
        MultiDex.install(this);
    }

    /**
     * Gigya is set up first, then the Adobe extensions are registered. The ADBManager tracking
     * calls come last because they go into MobileCore.
     */
    private void initThirdParties() {
        // Initialize Gigya
        GSAPI.getInstance().initialize(this, ServerSettings.INSTANCE.getGigyaKey());
        // Initialize ADB
        initAdobe();

        // Initialize Kochava
        Tracker.Configuration configuration = new Tracker.Configuration(getApplicationContext())
                .setAppGuid("YOUR_KOCHAVA_APP_GUID")
                .setLogLevel(3);

        Tracker.configure(configuration);

        // Sends the last known device location as a Location action, but only when a provider is
        // enabled and location permission is granted.
        ADBManager.INSTANCE.trackLocation();

        // track news sources
        Map<String, String> map = new HashMap<>();
        // trackAction adds the reportSuite key to this same map before sending it.
        map.put("ms.newsSources", AppSettings.INSTANCE.getRSSFeedList());
        ADBManager.INSTANCE.trackAction("ms.trackLoadVariables", map);
    }

    private void initAdobe() {
        MobileCore.setApplication(this);

        // Enable adobe logging
        MobileCore.setLogLevel(LoggingMode.DEBUG);
        // Privacy status is set to opt-in on every launch.
        MobileCore.setPrivacyStatus(MobilePrivacyStatus.OPT_IN);

        // The extensions are registered before MobileCore.start, and the start callback then
        // applies the app ID for the environment selected in ServerSettings. If any registration
        // throws InvalidInitException, start is never reached and only the stack trace is printed.
        try {
            Identity.registerExtension();
            Lifecycle.registerExtension();
            Signal.registerExtension();
            UserProfile.registerExtension();
            TargetVEC.registerExtension();
            Target.registerExtension();
            AndroidGriffonBridge.registerExtension();
            MobileServices.registerExtension();
            Analytics.registerExtension();

            MobileCore.start(new AdobeCallback() {
                @Override
                public void call(Object o) {
                    MobileCore.configureWithAppID(ServerSettings.INSTANCE.getAdobeKey());
                }
            });
        } catch (InvalidInitException e) {
            e.printStackTrace();
        }
    }

    private void setupNotifications() {
        // Shows a dialog that can only be closed with OK. OK logs out and then routes to login: on
        // a tablet, MainActivity either shows its login screen or is started fresh; on a phone,
        // WelcomeActivity is started. Whenever a new activity is started, the current one is
        // finished. Nothing happens if no activity is registered.
        NotificationCenter.INSTANCE.addObserver("USER_KICKED_NOTIFICATION", new NotificationCenter.Observer() {
            public void update(Object arg) {
                if (mCurrentActivity != null) {
                    new AlertDialog.Builder(mCurrentActivity).setTitle(R.string.user_kicked_title).setMessage(R.string.user_kicked_message).setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    AppSettings.INSTANCE.logout();
                                    //test if it is phone
                                    if(SystemUtil.isTabletDevice(getApplicationContext())) {
                                        //is pad
                                        //if is already in MainActivity
                                        if (mCurrentActivity instanceof MainActivity) {
                                            ((MainActivity)mCurrentActivity).showLoginActivity();
                                        } else {
                                            Intent intent = new Intent(mCurrentActivity, MainActivity.class);
                                            // FLAG_ACTIVITY_NEW_TASK is required because this
                                            // startActivity runs on the Application context, not
                                            // on an Activity.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            mCurrentActivity.finish();
                                        }
                                    } else {
                                        //is phone
                                        Intent intent = new Intent(mCurrentActivity, WelcomeActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        mCurrentActivity.finish();
                                    }
                                }
                            }).setCancelable(false).show();
                }
            }
        });

        // Renewal is only attempted when an activity is registered, because the logout path in
        // loginGigya builds its Intents from mCurrentActivity.
        NotificationCenter.INSTANCE.addObserver("COOKIE_EXPIRED_NOTIFICATION", new NotificationCenter.Observer() {
            @Override
            public void update(Object arg) {
                if (mCurrentActivity != null) {
                    loginGigya();
                }
            }
        });
    }

    /**
     * Being synchronized makes the check and set of the flag atomic, so two expiry posts arriving
     * together start only one request.
     */
    private synchronized void loginGigya() {
        if (mIsRenewingCookie) return;
        mIsRenewingCookie = true;

        GSAPI.getInstance().sendRequest("accounts.getAccountInfo", null, new GSResponseListener() {
            @Override
            public void onGSResponse(String method, GSResponse response, Object arg2) {
                // Shared failure path: it routes to login the same way as the kicked dialog but
                // does not finish the current activity, then logs out and clears the renewal flag.
                // UserService calls it when re-login fails, and the else branch below calls it
                // directly on a Gigya error.
                Listener<Integer> logoutListener = new Listener<Integer>() {
                    @Override
                    public void onResponse(Integer integer) {
                        //test if it is phone
                        if (SystemUtil.isTabletDevice(mCurrentActivity)) {
                            //is pad
                            //if is already in MainActivity
                            if (mCurrentActivity instanceof MainActivity) {
                                ((MainActivity)mCurrentActivity).showLoginActivity();
                            } else {
                                Intent intent = new Intent(mCurrentActivity, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        } else {
                            //is phone
                            Intent intent = new Intent(mCurrentActivity, WelcomeActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        AppSettings.INSTANCE.logout();
                        mIsRenewingCookie = false;
                    }
                };
                // An error code of 0 sends the returned account data to UserService.login; any
                // other code goes straight to the logout path.
                if (response.getErrorCode() == 0) {
                    // login again
                    UserService.INSTANCE.login(response.getData(), new Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            mIsRenewingCookie = false;
                        }
                    }, logoutListener);

                    // Errors while reading the nested data object, such as a missing data entry,
                    // are swallowed so they cannot affect the re-login already started above.
                    try {
                        if (response.hasData()) {
                            GSObject resData = response.getData();
                            GSObject data = resData.getObject("data");

                            // wamUserID may arrive as a number or a string: Integer 42 is stored
                            // as "42". Any other type, or null, leaves the stored id unchanged.
                            Object userId = data.get("wamUserID");
                            if (userId instanceof Integer || userId instanceof Long)
                                AppSettings.INSTANCE.setLastUserId("" + userId);
                            else if (userId instanceof String)
                                AppSettings.INSTANCE.setLastUserId((String) userId);

                            // Only tablets receive this notification.
                            if (SystemUtil.isTabletDevice(mCurrentActivity)) {
                                NotificationCenter.INSTANCE.pushNotification("PADLOGIN_SUCCESS_UPDATE_MAINACTIVITY", "login success");
                            }
                        }
                    } catch (Exception e) {/* Do not care */}
                } else {
                    logoutListener.onResponse(0);
                }
            }
        }, null);
    }
}
