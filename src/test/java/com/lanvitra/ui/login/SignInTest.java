/*
 * Runs the phone's sign-in flows with AppDriver: it launches to the welcome screen, fills the
 * sign-in dialog's fields, and checks the activity that follows along with dialogs, toasts and
 * AppSettings. Phone qualifiers are set before each test, and AppDriver.finish runs after each.
 * Accounts come from AppDriver.newAccount, paid or not, and the backend's account store is read to
 * check what the app sent.
 */
package com.lanvitra.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in, sign-up, forgot password and the shop on a phone. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void phone() {
        RuntimeEnvironment.setQualifiers(AppDriver.PHONE);
    }

    @After
    public void signOut() {
        AppDriver.finish();
    }

    @Test
    public void aPaidAccountSignsInOnAPhone() {
        String email = AppDriver.newAccount(true);
        Activity main = AppDriver.signIn(email, AppDriver.PASSWORD);
        assertTrue(main instanceof MainActivity);
        assertTrue(AppSettings.INSTANCE.hasLogin());
        // The backend records the device type the app reported at sign-in.
        assertEquals("Android Phone", AppDriver.backend().accounts().deviceType(email));
    }

    @Test
    public void aWrongPasswordIsToldAndNobodySignsIn() {
        // A wrong password must bring up an alert, with no login stored and no activity started.
        AppDriver.submitSignIn(AppDriver.launchToWelcome(), AppDriver.newAccount(true), "not-the-password");
        AppDriver.idleUntil("the alert", () -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Invalid login or password", message.getText().toString());
        assertFalse(AppSettings.INSTANCE.hasLogin());
        // getNextStartedActivity on the application returns null when nothing was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aNewAccountIsCreatedAndGoesToTheShop() {
        FragmentActivity welcome = AppDriver.launchToWelcome();
        welcome.findViewById(R.id.tv_register).performClick();
        AppDriver.idle();
        View form = AppDriver.signInDialog(welcome).getView();
        type(form, R.id.signup_first_name_txt, "Ada");
        type(form, R.id.signup_last_name_txt, "Byron");
        type(form, R.id.signup_password_txt, AppDriver.PASSWORD);
        type(form, R.id.signup_confirm_password_txt, AppDriver.PASSWORD);
        form.findViewById(R.id.signup_tou_checkbox).performClick();
        // With every other field filled and the terms ticked, the button stays disabled until an
        // e-mail is typed.
        assertFalse("no e-mail yet", form.findViewById(R.id.signup_button).isEnabled());

        // nanoTime makes the address new on each run, so the backend has no account with it yet.
        String email = "new" + System.nanoTime() + "@example.com";
        type(form, R.id.signup_email_txt, email);
        form.findViewById(R.id.signup_button).performClick();
        // A new account goes to the shop, and the backend now holds it.
        assertTrue(AppDriver.followAny() instanceof ShoppingActivity);
        assertTrue(AppDriver.backend().accounts().exists(email));
    }

    @Test
    public void forgotPasswordAsksForTheResetAndReturnsToSignIn() {
        FragmentActivity welcome = AppDriver.launchToWelcome();
        welcome.findViewById(R.id.bt_login).performClick();
        AppDriver.idle();
        View dialog = AppDriver.signInDialog(welcome).getView();
        // Forgot password works inside the same dialog view, which first shows the reset form and,
        // after the confirmation, the sign-in email field again.
        dialog.findViewById(R.id.signin_forgot_password_text).performClick();
        AppDriver.idle();
        type(dialog, R.id.forgot_pswd_email_field, AppDriver.newAccount(false));
        dialog.findViewById(R.id.forgot_pswd_submit_btn).performClick();
        AppDriver.idleUntil("the confirmation", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Submit Successfull", shadowOf(done).getTitle().toString());
        // The neutral button closes the confirmation, and the sign-in form must then be showing.
        done.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AppDriver.idle();
        assertTrue(dialog.findViewById(R.id.signin_email_txt).isShown());
    }

    @Test
    public void anUnpaidAccountGoesToTheShopAndStaysUnpaid() {
        Activity shop = AppDriver.signIn(AppDriver.newAccount(false), AppDriver.PASSWORD);
        assertTrue(shop instanceof ShoppingActivity);
        TextView price = shop.findViewById(R.id.tv_product_price);
        // The price is awaited before Buy; contains allows other text around the amount.
        AppDriver.idleUntil("the price", () -> price.getText().toString().contains("$29.99"));

        shop.findViewById(R.id.bt_buy).performClick();
        AppDriver.idle();
        // Buy ends with the unknown_error toast; the shop stays open, and neither login nor
        // subscription is saved.
        assertEquals(shop.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast());
        assertFalse(shop.isFinishing());
        assertFalse(AppSettings.INSTANCE.hasLogin());
        assertFalse(AppSettings.INSTANCE.hasSubscription());
    }

    /**
     * Sets the text directly, without key events; setText still notifies the field's TextWatchers,
     * so listeners that check the form run.
     */
    private static void type(View parent, int id, String text) {
        ((TextView) parent.findViewById(id)).setText(text);
    }
}
