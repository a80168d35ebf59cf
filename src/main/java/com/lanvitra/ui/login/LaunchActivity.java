/*
 * Decides the first screen after launch. If the GDPR notice was already shown, it routes at once;
 * otherwise it asks a GDPR status service, then either opens GDPRActivity for a result or marks
 * the notice handled and routes. Routing sends logged-in users and all tablets to MainActivity and
 * other phones to WelcomeActivity, then finishes this activity so back won't return here.
 */
package com.lanvitra.ui.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.lanvitra.R;
import com.lanvitra.config.AppSettings;
import com.lanvitra.data.api.RetrofitHelper;
import com.lanvitra.data.model.GDPRResultBean;
import com.lanvitra.ui.BaseActivity;
import com.lanvitra.ui.MainActivity;
import com.lanvitra.ui.gdpr.GDPRActivity;
import com.lanvitra.ui.gdpr.GDPRService;
import com.lanvitra.utils.GDPRUtils;
import com.lanvitra.utils.SystemUtil;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;

public class LaunchActivity extends BaseActivity {

    /**
     * Request code that lets onActivityResult recognise the return from GDPRActivity.
     */
    private static final int REQUEST_SHOW_GDPR = 856;
    View progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        progress = findViewById(R.id.progress);

        // Tablets are locked to landscape and phones to portrait.
        if (SystemUtil.isTabletDevice(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (GDPRUtils.isGDPRShown()) {
            proceedLaunch();
        } else {
            checkGDPRStatus();
        }
    }

    private void checkGDPRStatus() {
        // The spinner stays up until proceedLaunch hides it, covering the wait for the status
        // request.
        progress.setVisibility(View.VISIBLE);
        final String gdprurl = RetrofitHelper.getGDPRURL();
        GDPRService.INSTANCE.getGDPRStatus(gdprurl).compose(RxSchedulersHelper.io_main())
                .subscribe(new RxOberverver<GDPRResultBean>() {
                    @Override
                    public void _onSubscribe(Disposable d) {
                    }

                    @Override
                    public void _onError(String error) {
                        // When the status request fails, launch continues without marking the
                        // notice shown, so the check runs again on the next launch.
                        proceedLaunch();
                    }

                    @Override
                    public void _onNext(GDPRResultBean result) {
                        if (result.isShould_show_gdpr()) {
                            showGDPRActivity();
                        } else {
                            // No notice is needed, so both flags are stored and the network check
                            // is skipped on later launches.
                            GDPRUtils.setGDPRShown();
                            GDPRUtils.setGDPRUpdated();
                            proceedLaunch();
                        }
                    }
                });
    }

    void proceedLaunch() {
        progress.setVisibility(View.GONE);
        // Logged-in users and tablets both go to MainActivity; only phones without a login see
        // WelcomeActivity.
        if (AppSettings.INSTANCE.hasLogin()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else if (SystemUtil.isTabletDevice(this)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        }
    }

    void showGDPRActivity() {
        startActivityForResult(new Intent(this, GDPRActivity.class), REQUEST_SHOW_GDPR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts, so leaving the GDPR screen, even with back, marks the notice
        // shown before routing.
        if (requestCode == REQUEST_SHOW_GDPR) {
            GDPRUtils.setGDPRShown();
            proceedLaunch();
        }
    }
}
