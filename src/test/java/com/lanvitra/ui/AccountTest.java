/*
 * Robolectric tests that drive the account flows on phone-sized screens: buying, answering the
 * professional-status form, signing out, renewing or losing a session, and accepting a privacy
 * notice. Before each test the phone qualifiers are set, and after each one AppDriver is finished.
 * AppDriver starts activities, follows the ones the app opens and reaches the fake backend.
 * Results are read from AppSettings.INSTANCE and from the backend's account records.
 * PadAccountTest reuses buy and answerProfessionalStatus, so both are package-visible and static.
 */
package com.lanvitra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.lanvitra.AppDriver;
import com.lanvitra.R;
import com.lanvitra.config.AppSettings;
import com.lanvitra.ui.login.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Account and session jobs on a phone: professional status after a purchase, sign out, sessions, privacy notice. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void phone() {
        // Set in @Before so that every activity the test later starts resolves its layouts against
        // the phone configuration.
        RuntimeEnvironment.setQualifiers(AppDriver.PHONE);
    }

    @After
    public void signOut() {
        // Runs after every test, even a failed one, so the next test does not inherit this one's
        // signed-in app.
        AppDriver.finish();
    }

    @Test
    public void afterAPurchaseTheProfessionalStatusIsAskedThenTheAppOpens() {
        // The false flag gives an account that signs in unpaid, which is what buy expects when it
        // treats the first activity as the shop.
        String email = AppDriver.newAccount(false);
        buy(email);
        // After the shop returns RESULT_OK the app is expected to open the status form next; its
        // answers are what the backend checks below assert.
        answerProfessionalStatus(AppDriver.follow(UserDataUpdateActivity.class));
        // followAny accepts whatever activity opens next, so the type is checked here instead.
        assertTrue(AppDriver.followAny() instanceof MainActivity);
        assertTrue(AppSettings.INSTANCE.hasLogin());
        // The backend stores every answer as a string. The pro choice becomes "true", the typed
        // address is kept as entered, and option_no becomes WorksInFirm "false".
        Map<String, String> answers = AppDriver.backend().accounts().proProfile(email);
        assertEquals("true", answers.get("IsPro"));
        assertEquals("1 Main St", answers.get("PrimaryUseAddress1"));
        assertEquals("false", answers.get("WorksInFirm"));
    }

    /** Signs in an unpaid account, which lands in the shop; the store's purchase is made by test code only. */
    static void buy(String email) {
        // For an unpaid account, the activity returned by sign-in is the shop.
        Activity shop = AppDriver.signIn(email, AppDriver.PASSWORD);
        // The backend is set paid before the shop finishes with RESULT_OK, so the app sees a paid
        // account when it acts on the result.
        AppDriver.backend().accounts().setPaid(email, true);
        shop.setResult(Activity.RESULT_OK);
        shop.finish();
    }

    /** Submits with no answer (told to choose), then as a professional at an address, working for no firm. */
    static void answerProfessionalStatus(Activity form) {
        // Submitting before any status is chosen must only raise a toast. The exact text is
        // checked, and the form stays open for the real answers.
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please select your professional status", ShadowToast.getTextOfLatestToast());
        // Choosing pro before filling the address, then option_no for the firm question, matches
        // the three backend values asserted by both callers.
        form.findViewById(R.id.pro).performClick();
        ((EditText) form.findViewById(R.id.user_address_1)).setText("1 Main St");
        form.findViewById(R.id.option_no).performClick();
        form.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void signOutFromTheDrawerReturnsToWelcome() {
        // signInPaid returns the activity open after sign-in; its drawer holds the sign-out
        // button.
        Activity main = AppDriver.signInPaid(AppDriver.PHONE);
        main.findViewById(R.id.btn_signout).performClick();
        // Accepts the sign-out confirmation dialog. The positive button is the one that signs out.
        confirm(DialogInterface.BUTTON_POSITIVE);
        AppDriver.follow(WelcomeActivity.class);
        assertFalse(AppSettings.INSTANCE.hasLogin());
    }

    /**
     * The test runs in two stages: first a silently renewed session, then a kicked one that signs
     * the user out.
     */
    @Test
    public void anExpiredSessionIsRenewedAndAKickedUserIsSignedOut() {
        String email = AppDriver.newAccount(true);
        Activity main = AppDriver.signIn(email, AppDriver.PASSWORD);
        // The cookie is saved so that renewal can be detected as a change of value.
        String cookie = AppSettings.INSTANCE.getCookie();
        AppDriver.backend().accounts().expireSessions(email);
        ViewPager tabs = main.findViewById(R.id.viewPagerMarket);
        // Moving the pager makes the app contact the backend while its session is expired.
        tabs.setCurrentItem(4);
        // Waits until AppSettings holds a different cookie, which shows a new session was issued
        // without the user.
        AppDriver.idleUntil("a new session", () -> !cookie.equals(AppSettings.INSTANCE.getCookie()));
        assertTrue(AppSettings.INSTANCE.hasLogin());
        // Renewal must not start any activity, such as the welcome screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        AppDriver.backend().accounts().kickSessions(email);
        // A different tab than before, so the pager changes page again and another request meets
        // the kicked session.
        tabs.setCurrentItem(7);
        AppDriver.idleUntil("the kicked dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Only the dialog's title is compared, against the app's own string resource.
        assertEquals(main.getString(R.string.user_kicked_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        confirm(DialogInterface.BUTTON_POSITIVE);
        AppDriver.follow(WelcomeActivity.class);
        assertFalse(AppSettings.INSTANCE.hasLogin());
    }

    @Test
    public void anUpdatedPrivacyPolicyIsShownUntilAccepted() {
        // Stores an older acceptance date, so the notice is expected after sign-in.
        AppSettings.INSTANCE.setPrivacyPolicyUpdateDate("2020-01-01");
        MainActivity main = (MainActivity) AppDriver.signInPaid(AppDriver.PHONE);
        // The notice fragment is looked up by its class name used as the fragment tag.
        String tag = PrivacyPolicyUpdateDialog.class.getName();
        AppDriver.idleUntil("the notice", () -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment notice = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        notice.getDialog().findViewById(R.id.btn_accept).performClick();
        // Lets the dismissal run before the fragment manager is checked.
        AppDriver.idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag(tag));
        // Accepting replaces the stored date with the current policy's date.
        assertEquals("2026-06-01", AppSettings.INSTANCE.getPrivacyPolicyUpdateDate());
        // Cleared so that a later test does not start with a stored policy date.
        AppSettings.INSTANCE.setPrivacyPolicyUpdateDate(null);
    }

    /**
     * Acts on the most recently shown AlertDialog, so the dialog to answer must be the last one
     * opened.
     */
    private static void confirm(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Idling runs the work queued by the click, such as a sign-out or an activity start,
        // before the caller checks the result.
        AppDriver.idle();
    }
}
