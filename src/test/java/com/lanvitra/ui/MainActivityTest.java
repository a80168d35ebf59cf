/*
 * Robolectric tests of the main shell. They cover the phone drawer's sections, a push notification
 * tap, deep links on a phone, and a list link on a tablet. Each test signs in a paid account
 * through AppDriver and inspects the fragment held in the detailsFragment container through
 * section. slide makes the drawer's animation finish, navigationButton finds the toolbar's drawer
 * toggle, and text reads a TextView that may not exist yet, so the idleUntil predicates can run it
 * early.
 */
package com.lanvitra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanvitra.AppDriver;
import com.lanvitra.R;
import com.lanvitra.config.AppSettings;
import com.lanvitra.ui.alerts.AlertsFragment;
import com.lanvitra.ui.chart.ChartListFragment;
import com.lanvitra.ui.list.ListFragmentPage;
import com.lanvitra.ui.market.MarketFragment;
import com.lanvitra.ui.settings.SettingsFragment;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The shell: the phone's drawer, and what a push tap or a link opens in it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void signOut() {
        // Runs after every test so the next one starts from a finished AppDriver.
        AppDriver.finish();
    }

    @Test
    public void theDrawerOpensEachOfItsSixSections() {
        // After a paid sign-in the starting section is the market one.
        MainActivity main = (MainActivity) AppDriver.signInPaid(AppDriver.PHONE);
        assertTrue(section(main) instanceof MarketFragment);

        // The two arrays are parallel: the drawer row titled titles[i] must show a fragment of
        // types[i]. Markets comes last, so the loop ends back on the starting section.
        String[] titles = {"Charts", "Lists", "Screens", "Alerts", "Settings", "Markets"};
        Class<?>[] types = {ChartListFragment.class, ListFragmentPage.class, ListFragmentPage.class,
                AlertsFragment.class, SettingsFragment.class, MarketFragment.class};
        for (int i = 0; i < titles.length; i++) {
            // Looked up on each pass, since each section change may rebuild the layout.
            DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
            navigationButton(main).performClick();
            // The drawer is only reported open once its slide animation has run, so the check
            // waits for slide.
            slide(main);
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            AppDriver.drawerRow(main, titles[i]).performClick();
            slide(main);
            assertFalse(titles[i], drawer.isDrawerOpen(GravityCompat.START));
            assertTrue(titles[i], types[i].isInstance(section(main)));
            if (section(main) instanceof ListFragmentPage) {
                // Lists and Screens share ListFragmentPage, so isInScreens tells them apart: it
                // must be true only for Screens.
                assertEquals(titles[i].equals("Screens"), ((ListFragmentPage) section(main)).isInScreens());
            }
        }
    }

    @Test
    public void aPushTapOpensTheChartOfItsSymbol() throws Exception {
        MainActivity main = (MainActivity) AppDriver.signInPaid(AppDriver.PHONE);

        // Delivers a push carrying a symbol and a periodicity. The returned notification's
        // contentIntent is compared with the one actually posted.
        Notification notification = UAirship.shared().getPushManager()
                .deliver(new PushMessage(Map.of("Symbol", "HZVN", "PeriodicityType", "1")));
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be posted for the push.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        PendingIntent tap = shadowOf(manager).getAllNotifications().get(0).contentIntent;
        assertEquals(notification.contentIntent, tap);
        // send() plays the user's tap on the notification.
        tap.send();

        // Compared by identity: the tap must reuse the running MainActivity and not start a second
        // one.
        assertTrue(AppDriver.followAny() == main);
        // The section becomes the chart and the header shows the company name for the pushed
        // symbol, possibly after several loop passes.
        AppDriver.idleUntil("the chart of HZVN", () -> section(main) instanceof ChartListFragment
                && "Halvorzine Semiconductor".equals(text(main, R.id.tvCompName)));
        assertEquals("HZVN", AppSettings.INSTANCE.getLastInstrument().getSymbol());
        // The PeriodicityType extra "1" is stored as the int 1.
        assertEquals(1, AppSettings.INSTANCE.getLastPeriodicity());
    }

    @Test
    public void linksOpenAMarketListByNameAndAChartBySymbol() {
        MainActivity main = (MainActivity) AppDriver.signInPaid(AppDriver.PHONE);
        // The app is moved to Settings first, so the link must switch the section back to markets
        // by itself.
        navigationButton(main).performClick();
        AppDriver.drawerRow(main, "Settings").performClick();
        AppDriver.idle();

        // The link names a market list; the running main activity is expected to handle it.
        AppDriver.start(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("lanvitra://open?ListName=NearPivot")));
        ViewPager pager = main.findViewById(R.id.viewPagerMarket);
        // Page 7 is the tab the NearPivot link selects. The null check covers the pager not yet
        // being inflated.
        AppDriver.idleUntil("the Near Pivot tab", () -> pager != null && pager.getCurrentItem() == 7);
        assertTrue(section(main) instanceof MarketFragment);
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives each page
        // fragment, which is how the page at position 7 is found.
        Fragment nearPivot = section(main).getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":7");
        // Waits until the page has a view with at least one row bound.
        AppDriver.idleUntil("the Near Pivot rows", () -> nearPivot.getView() != null
                && nearPivot.getView().findViewById(R.id.iv_rich_list_company_symbol) != null);
        assertEquals("HZVN", ((TextView) nearPivot.getView().findViewById(R.id.iv_rich_list_company_symbol)).getText().toString());

        // A symbol link switches the same activity to the chart of that symbol.
        AppDriver.start(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("lanvitra://open?symbol=MRQK")));
        AppDriver.idleUntil("the chart of MRQK", () -> section(main) instanceof ChartListFragment
                && "Marrowquick Outfitters".equals(text(main, R.id.tvCompName)));
    }

    /** On a tablet, a list link without a list id leaves the workspace on its list. */
    @Test
    public void aTabletIgnoresAListLinkWithoutAnId() {
        MainActivity main = (MainActivity) AppDriver.signInPaid(AppDriver.TABLET);
        // Waits until the tablet has chosen its active list, whose id is the baseline for the
        // checks after the link.
        AppDriver.idleUntil("the active list", () -> main.mListExplorerNodeBean != null);
        int listId = main.mListExplorerNodeBean.getListId();
        // The stored last-list id is captured as well, since an ignored link must change neither
        // this value nor the activity's list.
        int lastListId = AppSettings.INSTANCE.getLastListId();

        AppDriver.start(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("lanvitra://open?ListName=NearPivot")));
        AppDriver.idle();
        // The link must neither close the activity nor swap its active list.
        assertFalse(main.isFinishing());
        assertEquals(listId, main.mListExplorerNodeBean.getListId());
        assertEquals(lastListId, AppSettings.INSTANCE.getLastListId());
    }

    /** Lets the drawer slide: its animation moves as frames are drawn. */
    private static void slide(MainActivity main) {
        // Under Robolectric, SystemClock.sleep moves the emulated clock ahead by 700 ms instead of
        // blocking. Drawing the decor view then makes the drawer lay out its position for the new
        // time, and idle runs whatever that queued.
        SystemClock.sleep(700);
        main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)));
        AppDriver.idle();
    }

    private static Fragment section(MainActivity main) {
        // May return null while no fragment is attached to the container.
        return main.getSupportFragmentManager().findFragmentById(R.id.detailsFragment);
    }

    private static View navigationButton(MainActivity main) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Returns the first ImageButton child of the toolbar, taken as the navigation button. A
        // toolbar without one fails the test with an AssertionError.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    private static String text(MainActivity main, int id) {
        TextView view = main.findViewById(id);
        // Returns null while the view is absent, so callers compare with "literal".equals(...) to
        // stay null-safe.
        return view == null ? null : view.getText().toString();
    }
}
