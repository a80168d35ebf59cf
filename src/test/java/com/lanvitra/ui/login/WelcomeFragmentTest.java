/*
 * Builds WelcomeActivity against a started BackendServer and checks its three-page ViewPager. Page
 * 1 must show the growth title and description strings, and a click on that page must start
 * LearnMoreActivity, which loads the about-us address from ServerSettings into its WebView. The
 * started intent is popped from the welcome screen and built as its own activity.
 */
package com.lanvitra.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanvitra.R;
import com.lanvitra.config.ServerSettings;
import com.lanvitra.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeFragmentTest {

    @Test
    public void welcomePagesShowTheirTextsAndLearnMoreOpensItsPage() {
        BackendServer.start();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Idling lets the pager attach its page fragments before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = welcome.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment's view is read straight after idling, so page 1 must have been created by
        // then.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        assertEquals(welcome.getString(R.string.welcome_growth_title),
                ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(welcome.getString(R.string.welcome_growth_description),
                ((TextView) page.findViewById(R.id.tv_description)).getText().toString());

        page.performClick();
        // getNextStartedActivity pops the intent the page click started, or null if none.
        Intent learnMore = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LearnMoreActivity.class.getName(), learnMore.getComponent().getClassName());
        LearnMoreActivity about = Robolectric.buildActivity(LearnMoreActivity.class, learnMore).setup().get();
        assertEquals(ServerSettings.INSTANCE.getAboutUsUrl(),
                shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
