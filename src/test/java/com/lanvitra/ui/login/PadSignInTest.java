/*
 * Runs sign-in tests under AppDriver.TABLET qualifiers, which are set before each test so every
 * activity built afterwards gets tablet resources; AppDriver.finish runs after each test. A paid
 * account must reach MainActivity, be recorded by the backend as an Android Tablet, and fill the
 * filmstrip. An unpaid account lands in PadShoppingActivity, where Buy fails with unknown_error
 * and no login is kept.
 */
package com.lanvitra.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitra.AppDriver;
import com.lanvitra.R;
import com.lanvitra.config.AppSettings;
import com.lanvitra.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sign-in and the shop on a tablet. */
@RunWith(RobolectricTestRunner.class)
public class PadSignInTest {

    @Before
    public void tablet() {
        RuntimeEnvironment.setQualifiers(AppDriver.TABLET);
    }

    @After
    public void signOut() {
        AppDriver.finish();
    }

    @Test
    public void aTabletSignsInAsATabletAndItsWorkspaceFills() {
        String email = AppDriver.newAccount(true);
        Activity main = AppDriver.signIn(email, AppDriver.PASSWORD);
        assertTrue(main instanceof MainActivity);
        assertEquals("Android Tablet", AppDriver.backend().accounts().deviceType(email));
        RecyclerView filmstrip = main.findViewById(R.id.rv_filmstrip);
        // The adapter may not be set when the wait starts, hence the null check before its count.
        AppDriver.idleUntil("the filmstrip", () -> filmstrip.getAdapter() != null && filmstrip.getAdapter().getItemCount() > 0);
    }

    @Test
    public void anUnpaidAccountGoesToTheShopAndStaysUnpaid() {
        Activity shop = AppDriver.signIn(AppDriver.newAccount(false), AppDriver.PASSWORD);
        assertTrue(shop instanceof PadShoppingActivity);
        shop.findViewById(R.id.bt_buy).performClick();
        AppDriver.idle();
        assertEquals(shop.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast());
        assertFalse(shop.isFinishing());
        assertFalse(AppSettings.INSTANCE.hasLogin());
    }
}
