/*
 * Shows the shopping layout, and adds an action bar with the shopping title only on devices that
 * SystemUtil does not report as tablets.
 */
package com.lanvitra.ui.login;

import android.os.Bundle;

import com.lanvitra.R;
import com.lanvitra.ui.BaseActivity;
import com.lanvitra.utils.SystemUtil;

public class PadShoppingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping);
        if (!SystemUtil.isTabletDevice(this)) {
            enableActionBar(getString(R.string.title_activity_shopping));
        }
    }
}
