/*
 * Builds the settings screen: on creation it binds views with ButterKnife, sets each switch from
 * AppSettings and adds listeners that write the new value back. Three of those listeners also send
 * a tracking event through ADBManager. While the fragment is started, an observer keeps the
 * extended-hours switch in step with changes announced through NotificationCenter. When a user is
 * logged in, it fetches entitlement info whose trial flag and remaining days drive the trial
 * banner. The other click handlers open help pages, push sub-screens onto the host
 * PadSettingActivity's stack, reset settings or sign out.
 */
package com.lanvitra.ui.padSetting;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.lanvitra.MSApplication;
import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.config.AppSettings;
import com.lanvitra.config.ServerSettings;
import com.lanvitra.data.UserService;
import com.lanvitra.data.model.UserSecureInfoBean;
import com.lanvitra.ui.BaseFragment;
import com.lanvitra.ui.login.PadWelcomeActivity;
import com.lanvitra.utils.NotificationCenter;
import com.lanvitra.utils.ToastUtils;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class PadSettingFragement extends BaseFragment {

    @BindView(R.id.pad_trial_line)
    LinearLayout mTrialLinear;
    @BindView(R.id.pad_trial_tv)
    TextView mTrialTv;
    @BindView(R.id.pad_sc_alert_sounds)
    SwitchCompat mAlertSw;
    @BindView(R.id.pad_sc_NASDAQ_real_time)
    SwitchCompat mRealSw;
    @BindView(R.id.pad_sc_extended_hour_pricing)
    SwitchCompat mExtHourPrice;
    @BindView(R.id.pad_sc_period_price)
    SwitchCompat mPeriodSw;
    @BindView(R.id.pad_version)
    TextView mVersionTv;
    @BindView(R.id.pad_rate_google_play_store)
    TextView rateGoogleStore;
    /**
     * Created on the first onStart and reused afterwards, so onStop removes the same instance that
     * onStart registered.
     */
    private NotificationCenter.Observer mExtendedHourObserver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pad_setting_fragment_layout, container, false);
        // Binding must come first because the switch set-up below uses the bound fields directly.
        ButterKnife.bind(this, view);

        // Each switch gets its stored value before its listener is attached, so this first
        // setChecked neither writes back nor sends a tracking event.
        mAlertSw.setChecked(AppSettings.INSTANCE.getAlertSounds());
        mAlertSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.INSTANCE.setAlertSounds(isChecked);
                // Double-brace map: an anonymous HashMap subclass whose initializer records the
                // new state as "on" or "off" for the event properties.
                HashMap properties = new HashMap<String, String>() {
                    {
                        put("alertSoundsSwitchSetting", isChecked ? "on" : "off");
                    }
                };

                ADBManager.INSTANCE.trackAction("alertSoundsSwitch", properties);

            }
        });

        mRealSw.setChecked(AppSettings.INSTANCE.getNASDAQClientTurnOn());
        mRealSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.INSTANCE.setNASDAQClientTurnOn(isChecked);
                HashMap properties = new HashMap<String, String>() {
                    {
                        put("NASDAQRealTimeSwitchSetting", isChecked ? "on" : "off");
                    }
                };
                ADBManager.INSTANCE.trackAction("NASDAQRealTimeSwitch", properties);

            }
        });

        mExtHourPrice.setChecked(AppSettings.INSTANCE.getExtendedHourPricingEnabled());
        mExtHourPrice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.INSTANCE.setExtendedHourPricingEnabled(isChecked);
                // Extended hour pricing also turns on NASDAQ real time
                if (isChecked) {
                    // If the NASDAQ switch was off, this change fires its listener, which stores
                    // NASDAQ as on and sends its own tracking event. Turning extended-hour pricing
                    // off leaves NASDAQ untouched.
                    mRealSw.setChecked(isChecked);
                }
            }
        });

        mPeriodSw.setChecked(AppSettings.INSTANCE.getPeriodSpecificPriceScale());
        mPeriodSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.INSTANCE.setPeriodSpecificPriceScale(isChecked);

                HashMap properties = new HashMap<String, String>() {
                    {
                        put("periodPriceScaleSwitchSetting", isChecked ? "on" : "off");
                    }
                };
                ADBManager.INSTANCE.trackAction("periodPriceScaleSwitch", properties);

            }
        });

        rateGoogleStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToGoogleStore();
            }
        });

        setupAppversion();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fetch runs on every start, not just the first, so the trial banner is refreshed each
        // time the screen comes back; logged-out users skip it.
        if (AppSettings.INSTANCE.hasLogin()) {
            loadSecureInfo();
        }
        // Paired with the removal in onStop, so the observer only receives notifications while the
        // fragment is started.
        setupNotifications();

    }

    @Override
    public void onStop() {
        super.onStop();
        NotificationCenter.INSTANCE.removeObserver(mExtendedHourObserver);
    }

    private void setupNotifications() {
        if (mExtendedHourObserver == null) {
            mExtendedHourObserver = new NotificationCenter.Observer() {
                @Override
                public void update(Object arg) {
                    // Re-reads the stored value and ignores arg. If the state differs, the switch
                    // listener runs, writes the same value back and, when on, also checks the
                    // NASDAQ switch.
                    mExtHourPrice.setChecked(AppSettings.INSTANCE.getExtendedHourPricingEnabled());
                }
            };
        }
        NotificationCenter.INSTANCE.addObserver("EXTENDED_HOURS_PRICING_CHANGED_NOTIFICATION", mExtendedHourObserver);
    }

    @OnClick(R.id.pad_tv_faq)
    @Optional
    public void onClickFaq() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://support.example/s/faqs?tabset-76dfd=1"));
        startActivity(intent);

    }

    @OnClick(R.id.pad_tv_feedback)
    @Optional
    public void onClickFeedback() {
        navigateToFeedbackPage();
    }

    @OnClick(R.id.pad_tv_terms)
    @Optional
    public void onClickTerms() {
        // The cast requires the host activity to be PadSettingActivity; any other host throws
        // ClassCastException. The tag and title go to addFragmnetToStack unchanged.
        PadTermFragment padTermFragment = new PadTermFragment();
        ((PadSettingActivity) getActivity()).addFragmnetToStack(padTermFragment, "PadTermFragment", "Terms of Use");
    }

    @OnClick(R.id.pad_chartElementsTextView)
    @Optional
    public void onClickChartElement() {
        PadChartElementFragment padChartElementFragment = new PadChartElementFragment();
        ((PadSettingActivity) getActivity()).addFragmnetToStack(padChartElementFragment, "PadChartElementFragment", "Chart Elements");
    }

    @OnClick(R.id.pad_clearCache)
    @Optional
    public void onClickClearCache() {
        clearCache();
    }

    @OnClick(R.id.pad_sign_out)
    @Optional
    public void onClickSignout() {
        signOut();
    }

    /**
     * Called only after entitlement info arrives. The plural message is chosen only above one day:
     * 5 remaining days uses shopping_remain_days_message, while 1 or 0 uses
     * shopping_remain_day_message.
     */
    private void updateSubscriptionInfo() {
        if (AppSettings.INSTANCE.isTrial()) {
            mTrialLinear.setVisibility(View.VISIBLE);
            if (AppSettings.INSTANCE.getRemainDays() > 1) {
                mTrialTv.setText(String.format(getString(R.string.shopping_remain_days_message), AppSettings.INSTANCE.getRemainDays()));
            } else {
                mTrialTv.setText(String.format(getString(R.string.shopping_remain_day_message), AppSettings.INSTANCE.getRemainDays()));
            }
        } else {
            mTrialLinear.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.pad_trial_bt)
    @Optional
    public void onClickBuy() {
        // Pushed under the tag "ShoppingFragment" rather than its class name, unlike the other
        // sub-screens.
        PadBuyFragment padBuyFragment = new PadBuyFragment();
        ((PadSettingActivity) getActivity()).addFragmnetToStack(padBuyFragment, "ShoppingFragment", "Buy");
    }


    private void clearCache() {
        // Reset comes before the tracking event and toast; nothing here asks for confirmation.
        AppSettings.INSTANCE.resetSetting();
        ADBManager.INSTANCE.trackAction("aboutClearCacheButton");
        ToastUtils.showShortToastSafe("Cache has been cleared");
    }


    private void signOut() {
        // Cancel has no listener, so it only dismisses the dialog and the session stays as it was.
        new AlertDialog.Builder(getActivity())
                .setTitle("Sign Out")
                .setMessage("Do you want to Sign out?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The session is cleared and the event tracked before the welcome screen
                        // starts. Finishing the host activity removes the settings screen, so Back
                        // cannot return to it.
                        AppSettings.INSTANCE.logout();
                        ADBManager.INSTANCE.trackAction("aboutSignOutButton");

                        Intent intent = new Intent(getActivity(), PadWelcomeActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                })
                .setNeutralButton("Cancel", null).show();
    }

    private void setupAppversion() {
        // Production shows only the version name, for example "v2.3"; other server settings append
        // the version code, giving "v2.3(41)". If the package lookup fails, the text view is left
        // unchanged.
        PackageInfo pInfo = null;
        try {
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String version = pInfo.versionName;
            if (ServerSettings.INSTANCE.isProd()) {
                mVersionTv.setText("v" + version);
            } else {
                int versionCode = pInfo.versionCode;
                mVersionTv.setText("v" + version + "(" + versionCode + ")");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }

    }


    private void loadSecureInfo() {
        // Requests "Entitlements" for the last user name, composed with
        // RxSchedulersHelper.io_main(). A result stores the trial flag and remaining units before
        // refreshing the banner. An error changes neither the stored values nor the banner.
        UserService.INSTANCE
                .getSecureInfo("Entitlements", AppSettings.INSTANCE.getLastUserName())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RxOberverver<UserSecureInfoBean>() {
                    @Override
                    public void _onSubscribe(Disposable d) {

                    }

                    @Override
                    public void _onNext(UserSecureInfoBean secureBean) {
                        AppSettings.INSTANCE.setIsTrial(secureBean.isIsTrial());
                        AppSettings.INSTANCE.setRemainDays(secureBean.getRemainingUnit());
                        updateSubscriptionInfo();
                    }

                    @Override
                    public void _onError(String msg) {

                    }
                });
    }

    private void navigateToFeedbackPage() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://support.example/s/"));
        startActivity(i);
    }

    private void navigateToGoogleStore() {
        // The store app is tried first through a market: URI. If no activity handles it,
        // startActivity throws ActivityNotFoundException and the same package id is opened as a
        // web page instead.
        String appName = MSApplication.getInstance().getPackageName();
        String storeLink = "market://details?id=" + appName;

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
        }
    }


}
