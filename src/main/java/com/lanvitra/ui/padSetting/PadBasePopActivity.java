/*
 * Hosts one fragment container for a popup-style settings screen. The first fragment is placed
 * with initWithFragment, later ones are pushed onto the fragment back stack, and each push or pop
 * is reported to an optional PadBaseListener. initWithFragment must run first, because it stores
 * the container id that addFragmnetToStack reuses and it also forces the font scale to 1. The
 * title, back and refresh helpers each do nothing while their view field is still null.
 */
package com.lanvitra.ui.padSetting;

import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class PadBasePopActivity extends AppCompatActivity {

    /**
     * The font scale that initFontScale enforces; 1 means sp text sizes ignore the user's system
     * font size setting.
     */
    public static final float FONT_SCALE = 1;

    private WindowManager.LayoutParams mLayout;

    protected TextView mTitleTv;
    protected FrameLayout mRefresh;
    protected RelativeLayout mBackLinear;
    private PadBaseListener mListener;

    public void showRefreshView() {
        if (mRefresh != null && mRefresh.getVisibility() != View.VISIBLE) {
            mRefresh.setVisibility(View.VISIBLE);
        }
    }

    public void hideRefreshView() {
        if (mRefresh != null) {
            mRefresh.setVisibility(View.GONE);
        }
    }

    public void showBackImageView() {
        if (mBackLinear != null) {
            mBackLinear.setVisibility(View.VISIBLE);
        }
    }

    public void hideBackImageView() {
        if (mBackLinear != null) {
            mBackLinear.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        if (mTitleTv != null) {
            mTitleTv.setText(title);
        }
    }

    /**
     * Zero until initWithFragment stores the real id; addFragmnetToStack replaces into whatever id
     * is held here.
     */
    private int containerId;

    protected void initWithFragment(Fragment fragment, int containerId) {
        this.containerId = containerId;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The root fragment is not added to the back stack, so popping every entry returns to it.
        transaction.replace(containerId, fragment, "");
        transaction.commit();
        initFontScale();
    }

    public void addFragmnetToStack(Fragment fragment, String tag, String fragmnetTitle) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commit();
        if (mListener != null) {
            mListener.addFragmnetToStackCallback(tag, fragmnetTitle);
        }
    }

    public void backToStack() {
        final FragmentManager manager = getSupportFragmentManager();
        manager.popBackStack();

        int count = manager.getBackStackEntryCount();
        // The listener gets the name of the entry at index count - 1, which is the tag that
        // addFragmnetToStack passed to addToBackStack.
        final FragmentManager.BackStackEntry backEntry = manager.getBackStackEntryAt(count - 1);
        if (mListener != null) {
            mListener.backToStackCallback(backEntry.getName());
        }
    }

    public void clearBackStack() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        // Each popBackStack call queues one pop, so calling it once per entry counted up front
        // empties the stack back to the root fragment.
        for (int i = 0; i < count; i++) {
            getSupportFragmentManager().popBackStack();
        }
    }

    public void setmListener(PadBaseListener pListener) {
        this.mListener = pListener;
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations right after finish closes the screen with no exit
        // transition.
        overridePendingTransition(0, 0);
    }

    private void initFontScale() {
        Configuration config = getResources().getConfiguration();

        // Skips the update when the scale is already 1. Otherwise scaledDensity becomes fontScale
        // times density, so density 2.0 gives scaledDensity 2.0 and sp and dp render at the same
        // size.
        if (config.fontScale != FONT_SCALE) {
            config.fontScale = FONT_SCALE;
            DisplayMetrics metrics = new DisplayMetrics();

            WindowManager windowManager = getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(metrics);
            metrics.scaledDensity = config.fontScale * metrics.density;

            getBaseContext().getResources().updateConfiguration(config, metrics);
        }
    }

    public interface PadBaseListener {
        void addFragmnetToStackCallback(String tag, String fragmentTitle);

        void backToStackCallback(String backTag);
    }
}
