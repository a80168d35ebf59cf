/*
 * Attaches all ten views used by the chart element fragment. The constructor finds each one by its
 * id under source, checks its type and stores it in the fragment's matching field, throwing if any
 * is missing, so the layout must contain every id listed here. unbind clears the same ten fields
 * and drops the target, which makes a second call throw.
 */
package com.lanvitra.ui.padSetting;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class PadChartElementFragment_ViewBinding implements Unbinder {
    private PadChartElementFragment target;

    @UiThread
    public PadChartElementFragment_ViewBinding(PadChartElementFragment target, View source) {
        this.target = target;

        // The quoted field names only describe a failed lookup in the error message; each lookup
        // is independent, so their order does not matter.
        target.matternPLiner = Utils.findRequiredViewAsType(source, R.id.pad_pattern_lines, "field 'matternPLiner'", LinearLayout.class);
        target.mBaseSw = Utils.findRequiredViewAsType(source, R.id.pad_chart_base_sw, "field 'mBaseSw'", SwitchCompat.class);
        target.mTightSw = Utils.findRequiredViewAsType(source, R.id.pad_chart_tight_sw, "field 'mTightSw'", SwitchCompat.class);
        target.mKeyPriceSw = Utils.findRequiredViewAsType(source, R.id.pad_chart_keyPrice_sw, "field 'mKeyPriceSw'", SwitchCompat.class);
        target.mPriceSw = Utils.findRequiredViewAsType(source, R.id.pad_chart_price_alert, "field 'mPriceSw'", SwitchCompat.class);
        target.mAnnotationSw = Utils.findRequiredViewAsType(source, R.id.pad_chart_annotation, "field 'mAnnotationSw'", SwitchCompat.class);
        target.mEPSSw = Utils.findRequiredViewAsType(source, R.id.pad_chart_eps, "field 'mEPSSw'", SwitchCompat.class);
        target.mDaily = Utils.findRequiredViewAsType(source, R.id.pad_chartdaily_lines, "field 'mDaily'", LinearLayout.class);
        target.mWeekly = Utils.findRequiredViewAsType(source, R.id.pad_chartweekly_lines, "field 'mWeekly'", LinearLayout.class);
        target.mMonthly = Utils.findRequiredViewAsType(source, R.id.pad_chanrtmonthly_lines, "field 'mMonthly'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PadChartElementFragment target = this.target;
        // Guards against a second unbind, because target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.matternPLiner = null;
        target.mBaseSw = null;
        target.mTightSw = null;
        target.mKeyPriceSw = null;
        target.mPriceSw = null;
        target.mAnnotationSw = null;
        target.mEPSSw = null;
        target.mDaily = null;
        target.mWeekly = null;
        target.mMonthly = null;
    }
}
