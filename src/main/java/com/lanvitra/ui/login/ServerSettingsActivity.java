/*
 * Displays the server settings layout and adds no behaviour beyond what BaseActivity provides.
 */
package com.lanvitra.ui.login;

import android.os.Bundle;

import com.lanvitra.R;
import com.lanvitra.ui.BaseActivity;

public class ServerSettingsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_settings);
    }
}
