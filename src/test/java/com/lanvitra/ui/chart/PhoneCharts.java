package com.lanvitra.ui.chart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanvitra.AppDriver;
import com.lanvitra.R;

import java.time.Duration;

/** The phone's Charts section as a user reaches it, for the tests of the chart jobs. */
public final class PhoneCharts {
    private PhoneCharts() {
    }

    /** Opens Charts from the drawer and waits for the first page's chart header. */
    public static ChartsFragment open(Activity main) {
        RecyclerView drawer = main.findViewById(R.id.recyclerViewMenu);
        drawer.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppDriver.idleUntil("the chart header", () -> !text(page(main), R.id.tvCompName).isEmpty());
        return page(main);
    }

    /** The chart page the pager shows. */
    public static ChartsFragment page(Activity main) {
        ViewPager pager = pager(main);
        return (ChartsFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    public static ViewPager pager(Activity main) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.detailsFragment)
                .getView().findViewById(R.id.pager);
    }

    public static String text(ChartsFragment page, int id) {
        return text(page.getView(), id);
    }

    /** The text of a view, or "" while the view is not there yet. */
    public static String text(View view, int id) {
        TextView text = view == null ? null : view.findViewById(id);
        return text == null ? "" : text.getText().toString();
    }

    /** Taps an action of the chart toolbar. */
    public static void action(Activity main, int id) {
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        AppDriver.idle();
    }

    /** Selects the page's tab of that title and returns its fragment once shown. */
    public static <T extends Fragment> T tab(ChartsFragment page, String title, Class<T> type) {
        TabLayout tabs = page.getView().findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).view.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppDriver.idle();
        ViewPager pager = page.getView().findViewById(R.id.viewPagerCharts);
        return type.cast(pager.getAdapter().instantiateItem(pager, pager.getCurrentItem()));
    }

    /** A row of a list as laid out on screen, or null while it is not there. */
    public static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
