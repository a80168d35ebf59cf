package com.lanvitra.ui;

import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.lanvitra.MSApplication;

/**
 * Base of the app's activities. The activity in front registers itself with MSApplication, which
 * uses it for app-wide dialogs (kicked user, expired cookie) and to route to the login screens.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        MSApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Only the activity that is still registered clears the reference, so a newer activity in
        // front keeps its place.
        if (MSApplication.getInstance().getCurrentActivity() == this) {
            MSApplication.getInstance().setCurrentActivity(null);
        }
        super.onDestroy();
    }

    /**
     * Shows the action bar (the theme's, or the toolbar set with setSupportActionBar before) with
     * the given title and the Up arrow. Up closes the activity unless a subclass handles
     * android.R.id.home itself.
     */
    public void enableActionBar(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
