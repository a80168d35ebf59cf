/*
 * Hosts the shopping screen by setting its layout and enabling the action bar with the shopping
 * title.
 */
package com.lanvitra.ui.login;

import android.os.Bundle;

import com.lanvitra.R;
import com.lanvitra.ui.BaseActivity;

public class ShoppingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping);
        enableActionBar(getString(R.string.title_activity_shopping));
    }
}
