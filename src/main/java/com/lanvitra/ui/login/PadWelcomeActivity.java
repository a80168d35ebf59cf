package com.lanvitra.ui.login;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.lanvitra.R;
import com.lanvitra.ui.BaseActivity;

/**
 * Tablet welcome screen (landscape), opened over MainActivity while nobody is logged in. It hosts
 * WelcomeFragment like the phone WelcomeActivity; after a login the fragment notifies MainActivity
 * and finishes this activity.
 */
public class PadWelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_welcome);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.welcome_container, new WelcomeFragment())
                    .commit();
        }
    }

    /**
     * Back leaves the app instead of revealing the logged-out MainActivity underneath, which would
     * only open this screen again on its next start.
     */
    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
