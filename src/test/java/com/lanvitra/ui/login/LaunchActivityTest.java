/*
 * Checks where LaunchActivity sends the user, building each activity straight from Robolectric
 * with a BackendServer started before every test. Results between activities are passed by hand:
 * the intent the launch screen started is built as its own activity, and its outcome is fed back
 * with receiveResult. idle drains the main looper and then sleeps briefly, and startedBy pops the
 * next intent an activity started.
 */
package com.lanvitra.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.lanvitra.R;
import com.lanvitra.stubserver.BackendServer;
import com.lanvitra.ui.MainActivity;
import com.lanvitra.ui.gdpr.GDPRActivity;
import com.lanvitra.utils.GDPRUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Before
    public void startBackend() {
        BackendServer.start();
    }

    @Test
    public void gdprTermsAreAskedOnceThenThePhoneReachesWelcome() throws Exception {
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowActivity.IntentForResult gdpr = null;
        // Polls up to 100 rounds of idle for the terms request; if none comes, gdpr stays null and
        // the next line throws.
        for (int i = 0; i < 100 && gdpr == null; i++) {
            idle();
            gdpr = shadowOf(launch).getNextStartedActivityForResult();
        }
        assertEquals(GDPRActivity.class.getName(), gdpr.intent.getComponent().getClassName());

        GDPRActivity terms = Robolectric.buildActivity(GDPRActivity.class, gdpr.intent).setup().get();
        WebView page = terms.findViewById(R.id.gdpr_terms_webview);
        assertEquals("file:///android_asset/static/gdpr_a.html", shadowOf(page).getLastLoadedUrl());
        terms.findViewById(R.id.btn_accept).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(terms).getResultCode());
        // The accepted result is delivered to the launch screen by hand, since the two activities
        // were built apart.
        shadowOf(launch).receiveResult(gdpr.intent, Activity.RESULT_OK, null);
        assertEquals(WelcomeActivity.class.getName(), startedBy(launch).getComponent().getClassName());

        // A second launch skips the terms, because the acceptance is remembered.
        Activity again = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals(WelcomeActivity.class.getName(), startedBy(again).getComponent().getClassName());
    }

    /**
     * On a tablet with the terms already shown, the launch screen goes to MainActivity, which
     * itself starts PadWelcomeActivity because this test signs no one in.
     */
    @Test
    public void aTabletNotSignedInGetsTheWelcomeOverTheWorkspace() {
        RuntimeEnvironment.setQualifiers("w1280dp-h800dp-xlarge-land");
        GDPRUtils.setGDPRShown();
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent main = startedBy(launch);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        Activity workspace = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(PadWelcomeActivity.class.getName(), startedBy(workspace).getComponent().getClassName());
    }

    private static Intent startedBy(Activity activity) {
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        // The sleep gives work off the main thread time to post back before the next check.
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
