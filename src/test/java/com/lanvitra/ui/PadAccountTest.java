/*
 * Tablet versions of the purchase and sign-out flows. A @Before hook sets the tablet qualifiers,
 * and the steps are shared with AccountTest through its static buy and answerProfessionalStatus
 * helpers. The flows differ only in which activities open: the Pad status form, a filmstrip in the
 * workspace, and sign out from a settings activity that leads to PadWelcomeActivity.
 */
package com.lanvitra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitra.AppDriver;
import com.lanvitra.R;
import com.lanvitra.config.AppSettings;
import com.lanvitra.ui.login.PadWelcomeActivity;
import com.lanvitra.ui.padSetting.PadSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Professional status after a purchase and sign out on a tablet. */
@RunWith(RobolectricTestRunner.class)
public class PadAccountTest {

    @Before
    public void tablet() {
        // Set before any activity starts, so the Pad layouts and activities are the ones used.
        RuntimeEnvironment.setQualifiers(AppDriver.TABLET);
    }

    @After
    public void signOut() {
        // Runs after every test so the next one starts from a finished AppDriver.
        AppDriver.finish();
    }

    @Test
    public void afterAPurchaseTheProfessionalStatusIsAskedThenTheWorkspaceFills() {
        String email = AppDriver.newAccount(false);
        AccountTest.buy(email);
        // On a tablet the status form is PadUserDataUpdateActivity; the same answers are given as
        // on the phone.
        AccountTest.answerProfessionalStatus(AppDriver.follow(PadUserDataUpdateActivity.class));
        Activity main = AppDriver.followAny();
        assertTrue(main instanceof MainActivity);
        assertEquals("true", AppDriver.backend().accounts().proProfile(email).get("IsPro"));
        RecyclerView filmstrip = main.findViewById(R.id.rv_filmstrip);
        // The workspace counts as filled once the filmstrip has an adapter with at least one item.
        AppDriver.idleUntil("the filmstrip", () -> filmstrip.getAdapter() != null && filmstrip.getAdapter().getItemCount() > 0);
    }

    @Test
    public void signOutFromTheSettingsReturnsToWelcome() {
        Activity main = AppDriver.signInPaid(AppDriver.TABLET);
        // button2 in the tablet layout opens PadSettingActivity, where the sign-out control lives.
        main.findViewById(R.id.button2).performClick();
        AppDriver.follow(PadSettingActivity.class).findViewById(R.id.pad_sign_out).performClick();
        // The sign-out confirmation is the latest AlertDialog. Its positive button signs out and
        // leads to the Pad welcome screen.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.follow(PadWelcomeActivity.class);
        assertFalse(AppSettings.INSTANCE.hasLogin());
    }
}
