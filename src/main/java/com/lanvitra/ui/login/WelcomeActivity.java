package com.lanvitra.ui.login;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.lanvitra.R;
import com.lanvitra.ui.BaseActivity;

/**
 * Phone welcome screen (portrait). It only hosts WelcomeFragment, which runs the carousel, the
 * sign-in and sign-up dialog and the login, and finishes this activity once MainActivity starts.
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_welcome);
        // A restored activity gets its fragment back from the saved state, so it is added only on
        // the first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.welcome_container, new WelcomeFragment())
                    .commit();
        }
    }
}
