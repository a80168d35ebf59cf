package com.lanvitra.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitra.AppDriver;
import com.lanvitra.R;
import com.lanvitra.config.AppSettings;
import com.lanvitra.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @After
    public void signOut() {
        AppDriver.finish();
    }

    @Test
    public void aPaidAccountSignsInOnAPhone() {
        Activity main = AppDriver.signInPaid(AppDriver.PHONE);
        assertTrue(main instanceof MainActivity);
        assertTrue(AppSettings.INSTANCE.hasLogin());
    }

    @Test
    public void aTabletWorkspaceFillsAfterSignIn() {
        Activity main = AppDriver.signInPaid(AppDriver.TABLET);
        assertTrue(main instanceof MainActivity);
        RecyclerView filmstrip = main.findViewById(R.id.rv_filmstrip);
        AppDriver.idleUntil("the filmstrip", () -> filmstrip.getAdapter() != null && filmstrip.getAdapter().getItemCount() > 0);
    }
}
