/*
 * Base for chart tab fragments that pins the font scale to 1 on every resume, overriding the
 * system text-size setting. Subclasses must also report an analytics state through trackState.
 */
package com.lanvitra.ui.chart.adapter.tablayout;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.lanvitra.ui.BaseFragment;

abstract public class ChartChildFragment extends BaseFragment {

    public static final float FONT_SCALE = 1f;

    @Override
    public void onResume() {
        super.onResume();
        initFontScale();
    }

    private void initFontScale() {
        Configuration configuration = getResources().getConfiguration();
        float fontScale = configuration.fontScale;
        // Example: with a system scale of 1.3, scaledDensity becomes 1.0 × density, so sp-sized
        // text renders at the same size as dp-sized text.
        if (fontScale != FONT_SCALE) {
            configuration.fontScale = FONT_SCALE;
            DisplayMetrics metrics = new DisplayMetrics();
            Activity activity = getActivity();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            activity.getBaseContext().getResources().updateConfiguration(configuration, metrics);
        }
    }

    public abstract void trackState();
}
