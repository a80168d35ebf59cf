/*
 * Drives the settings screen: each switch is loaded from AppSettings and writes its changes back,
 * mostly with an analytics action, while text items open other screens, web pages or the store
 * listing. On resume, a logged-in user's entitlement info is fetched and the trial banner is
 * updated from it. Between onStart and onStop, an observer keeps the extended-hours switch in line
 * with changes posted elsewhere. The options menu offers sign-out and cache clearing behind
 * confirmation dialogs. A successful purchase returned from the shop screen refreshes shopping
 * data and switches the main activity's section.
 */
package com.lanvitra.ui.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvitra.MSApplication;
import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.config.AppSettings;
import com.lanvitra.data.ShoppingService;
import com.lanvitra.data.UserService;
import com.lanvitra.data.model.UserSecureInfoBean;
import com.lanvitra.ui.BaseFragment;
import com.lanvitra.ui.MainActivity;
import com.lanvitra.ui.chart.ChartElementsSettingsFragment;
import com.lanvitra.ui.login.ShoppingActivity;
import com.lanvitra.ui.login.WelcomeActivity;
import com.lanvitra.utils.NotificationCenter;
import com.lanvitra.utils.ToastUtils;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class SettingsFragment extends BaseFragment
{

    /**
     * Request code that lets onActivityResult tell the shop screen's result apart from others.
     */
    private static final int REQUEST_SHOP = 1;

    @BindView(R.id.trial_layout)
    LinearLayout mTryLayout;
    @BindView(R.id.trial_tv)
    TextView mTvTrial;
    @BindView(R.id.sc_alert_sounds)
    SwitchCompat mScAlertSounds;
    @BindView(R.id.sc_extended_hour_pricing)
    SwitchCompat mExtHourPrice;
    @BindView(R.id.sc_nasdaq_real_time)
    SwitchCompat mScNasdaqRealTime;
    @BindView(R.id.sc_period_price)
    SwitchCompat mScPeriodPrice;
    @BindView(R.id.tv_faq)
    TextView mTvFaq;
    @BindView(R.id.tv_feedback)
    TextView mTvFeedback;
    @BindView(R.id.news_sources)
    TextView mNewsSource;
    @BindView(R.id.chartElementsTextView)
    TextView mChartElementsTextView;
    @BindView(R.id.rate_google_play_store)
    TextView rateGoogleStore;

    @BindView(R.id.tv_terms)
    TextView mTerms;


    /**
     * Created once and reused; registered in onStart and removed in onStop.
     */
    private NotificationCenter.Observer mExtendedHourObserver;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.layout_settings_fragment, container, false);
        // The view was inflated without attaching to the container, so getRootView returns the
        // inflated view itself.
        ButterKnife.bind(this, v.getRootView());
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);
        mNewsSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the news source picker, which saves its own changes.
                Intent intent = new Intent(getActivity(), NewsSourceActivity.class);
                startActivity(intent);
            }
        });
        rateGoogleStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToGoogleStore();
            }
        });
        mChartElementsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new ChartElementsSettingsFragment();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // Swaps the chart element settings into the host's detailsFragment container and
                // puts the change on the back stack, so Back returns here.
                transaction.replace(R.id.detailsFragment, fragment);
                transaction.addToBackStack(fragment.toString());
                // Does not throw if the host has already saved its state, though the change can
                // then be lost on restore.
                transaction.commitAllowingStateLoss();
            }
        });
        mTvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToFeedbackPage();
            }
        });
        // Each switch is set from AppSettings before its listener is attached, so the initial
        // value is not written back or tracked.
        mScAlertSounds.setChecked(AppSettings.INSTANCE.getAlertSounds());
        mScAlertSounds.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                // Saved on every toggle; the attribute records the new state as on or off.
                AppSettings.INSTANCE.setAlertSounds(b);
                HashMap<String, String> attributes = new HashMap<String, String>() {
                    {
                        put("alertSoundsSwitchSetting", b ? "on" : "off");
                    }
                };
                ADBManager.INSTANCE.trackAction("alertSoundsSwitch", attributes);
            }
        });
        mScNasdaqRealTime.setChecked(AppSettings.INSTANCE.getNASDAQClientTurnOn());
        mScNasdaqRealTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                AppSettings.INSTANCE.setNASDAQClientTurnOn(b);
                HashMap<String, String> attributes = new HashMap<String, String>() {
                    {
                        put("NASDAQRealTimeSwitchSetting", b ? "on" : "off");
                    }
                };
                ADBManager.INSTANCE.trackAction("NASDAQRealTimeSwitch", attributes);
            }
        });
        mExtHourPrice.setChecked(AppSettings.INSTANCE.getExtendedHourPricingEnabled());
        mExtHourPrice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                 // Saves without an analytics action, unlike the other switches.
                 AppSettings.INSTANCE.setExtendedHourPricingEnabled(isChecked);
                // Turning extended hours on also checks the Nasdaq real-time switch, which fires
                // that switch's listener and saves and tracks its setting. Turning extended hours
                // off leaves Nasdaq as it is.
                if(isChecked){
                    mScNasdaqRealTime.setChecked(isChecked);
                }
            }
        });
        mScPeriodPrice.setChecked(AppSettings.INSTANCE.getPeriodSpecificPriceScale());
        mScPeriodPrice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AppSettings.INSTANCE.setPeriodSpecificPriceScale(b);
                HashMap<String, String> attributes = new HashMap<String, String>() {
                    {
                        put("periodPriceScaleSwitchSetting", b ? "on" : "off");
                    }
                };
                ADBManager.INSTANCE.trackAction("periodPriceScaleSwitch", attributes);
            }
        });
        mTvFaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent faqIntent = new Intent(Intent.ACTION_VIEW);
                // Opens the FAQ page in whatever app handles web links.
                faqIntent.setData(Uri.parse("https://support.example/s/faqs?tabset-76dfd=1"));
                startActivity(faqIntent);
            }
        });
        mTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent userTermsIntent = new Intent(getActivity(), TermsUserActivity.class);
                getActivity().startActivity(userTermsIntent);

            }
        });
        trackState();
        return v.getRootView();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Registering here and removing in onStop means the switch follows notifications only
        // while the fragment is started.
        setupNotifications();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        NotificationCenter.INSTANCE.removeObserver(mExtendedHourObserver);
    }

    private void updateSubscriptionInfo()
    {
        // Fills the trial banner from the values loadSecureInfo has just stored; for non-trial
        // users the banner is hidden.
        if (AppSettings.INSTANCE.isTrial())
        {
            mTryLayout.setVisibility(View.VISIBLE);
            // More than one day uses the plural message and anything else the singular one: 5
            // gives the plural text, while 1 or 0 gives the singular. Both are formatted with the
            // same count.
            if (AppSettings.INSTANCE.getRemainDays() > 1)
            {
                mTvTrial.setText(String.format(getString(R.string.shopping_remain_days_message),
                        AppSettings.INSTANCE.getRemainDays()));
            }
            else
            {
                mTvTrial.setText(String.format(getString(R.string.shopping_remain_day_message),
                        AppSettings.INSTANCE.getRemainDays()));
            }
        }
        else
        {
            mTryLayout.setVisibility(View.GONE);
        }
    }

    private void setupNotifications()
    {
        // Lazily created, so repeated onStart calls add the same instance that onStop removes.
        if (mExtendedHourObserver == null)
        {
            mExtendedHourObserver = new NotificationCenter.Observer()
            {
                @Override
                public void update(Object arg)
                {
                    // Setting the switch runs its listener, which saves the value again and, when
                    // the switch is on, also checks the Nasdaq switch.
                    mExtHourPrice.setChecked(AppSettings.INSTANCE.getExtendedHourPricingEnabled());
                }
            };
        }
        NotificationCenter.INSTANCE.addObserver("EXTENDED_HOURS_PRICING_CHANGED_NOTIFICATION", mExtendedHourObserver);
    }

    @OnClick(R.id.btn_buy)
    public void toBuy()
    {

        // The shop screen's result comes back in onActivityResult under REQUEST_SHOP.
        startActivityForResult(new Intent(getActivity(), ShoppingActivity.class), REQUEST_SHOP);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        mToolbar.setTitle(R.string.settings);
        // Entitlement info is refetched on every resume, so the trial banner is refreshed each
        // time the screen returns.
        if (AppSettings.INSTANCE.hasLogin())
        {
            loadSecureInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the shop screen counts; other results are ignored.
        if (requestCode == REQUEST_SHOP && resultCode == Activity.RESULT_OK)
        {
            ShoppingService.INSTANCE.getShoppingInfo();
            // The host is cast to MainActivity to open section 1, and the null check covers the
            // fragment no longer being attached.
            if(getActivity() != null){
                ((MainActivity)getActivity()).openSection(1);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.settings_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.action_sign_out:
                signOut();
                // The action is tracked when the menu item is picked, before the user answers the
                // sign-out dialog.
                ADBManager.INSTANCE.trackAction("aboutSignOutButton");
                return true;

            // Nothing is reset unless Ok is tapped.
            case R.id.action_clear_cache:
                new MaterialDialog.Builder(getActivity())
                        .content("Clear Cache will clear old data. Do you want to clear cache?")
                        .positiveText("Ok")
                        .positiveColor(getResources().getColor(R.color.colorAccent))
                        .negativeText("Cancel")
                        .negativeColor(getResources().getColor(R.color.colorAccent))
                        .onPositive(new MaterialDialog.SingleButtonCallback()
                        {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which)
                            {
                                dialog.dismiss();
                                AppSettings.INSTANCE.resetSetting();
                                ADBManager.INSTANCE.trackAction("aboutClearCacheButton");
                                ToastUtils.showShortToastSafe("Cache has been cleared");
                            }
                        }).show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shows a confirmation dialog first; Cancel has a null listener and only closes it.
     */
    private void signOut()
    {
        new AlertDialog.Builder(getActivity())
                .setTitle("Sign Out").setMessage("Do you want to Sign out?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener()
                {

                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Clears the login, opens the welcome screen and finishes the host
                        // activity, so the host is not left beneath the welcome screen.
                        AppSettings.INSTANCE.logout();
                        Intent intent = new Intent(getActivity(), WelcomeActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                })
                .setNeutralButton("Cancel", null).show();
    }

    private void trackState(){
        HashMap<String, String> contextData = new HashMap<String, String>() {
            {
                put("channel", "msapp - More");
                put("siteSection1","More");
            }
        };
        // Records the page view once, when the view is created.
        ADBManager.INSTANCE.trackState("msapp - More", contextData);
    }

    private void loadSecureInfo()
    {
        // Requests the "Entitlements" secure info for the last user name through the io_main
        // transformer. On success, the trial flag and remaining units are stored in AppSettings
        // before the banner is redrawn.
        UserService.INSTANCE.getSecureInfo("Entitlements", AppSettings.INSTANCE.getLastUserName()).compose(RxSchedulersHelper.io_main())
                .subscribe(new RxOberverver<UserSecureInfoBean>()
                {
                    @Override
                    public void _onNext(UserSecureInfoBean userSecureInfoBean)
                    {
                        AppSettings.INSTANCE.setIsTrial(userSecureInfoBean.isIsTrial());
                        AppSettings.INSTANCE.setRemainDays(userSecureInfoBean.getRemainingUnit());
                        updateSubscriptionInfo();
                    }

                    // Errors are dropped, so a failed request leaves the banner as it was.
                    @Override
                    public void _onError(String msg)
                    {

                    }

                    @Override
                    public void _onSubscribe(Disposable disposable)
                    {

                    }
                });
    }
    private void navigateToFeedbackPage() {
        // Feedback opens the support site in whatever app handles web links.
        String url = "https://support.example/s/";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    private void navigateToGoogleStore() {
        // The market: scheme targets the store app for this package.
        Uri uri = Uri.parse("market://details?id=" + MSApplication.getInstance().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + MSApplication.getInstance().getPackageName())));
        }
    }
}
