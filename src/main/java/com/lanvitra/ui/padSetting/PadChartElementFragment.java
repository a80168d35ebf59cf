/*
 * Shows the chart element switches, reading their starting state from the shared ChartSettings
 * instance and writing each change back to it, with one analytics action sent per toggle. The
 * pattern switch and its pattern lines row appear only when AppSettings reports MSPR. The tight
 * area and key price switches appear only while patterns are on and MSPR is present. Tapping the
 * daily, weekly or monthly row asks the hosting PadSettingActivity to push a
 * PadMovingAverageFragment for that period onto its back stack.
 */
package com.lanvitra.ui.padSetting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.config.AppSettings;
import com.lanvitra.config.ChartSettingsWrapper;
import com.lanvitra.ui.BaseFragment;
import com.peldavex.charts.jni.ChartSettings;

import java.util.HashMap;
import java.util.Map;

public class PadChartElementFragment extends BaseFragment {
    @BindView(R.id.pad_chart_base_sw)
    SwitchCompat mBaseSw;
    @BindView(R.id.pad_chart_tight_sw)
    SwitchCompat mTightSw;
    @BindView(R.id.pad_chart_keyPrice_sw)
    SwitchCompat mKeyPriceSw;
    @BindView(R.id.pad_chart_price_alert)
    SwitchCompat mPriceSw;
    @BindView(R.id.pad_chart_annotation)
    SwitchCompat mAnnotationSw;
    @BindView(R.id.pad_chart_eps)
    SwitchCompat mEPSSw;
    @BindView(R.id.pad_chartdaily_lines)
    LinearLayout mDaily;
    @BindView(R.id.pad_chartweekly_lines)
    LinearLayout mWeekly;
    @BindView(R.id.pad_chanrtmonthly_lines)
    LinearLayout mMonthly;
    @BindView(R.id.pad_pattern_lines)
    LinearLayout matternPLiner;

    /**
     * Obtained once in onCreateView; every switch reads from and writes to this same object.
     */
    private ChartSettings mChartSettings;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pad_chart_element_layout, container, false);
        // Binding must come before initView, because initView touches every bound view.
        ButterKnife.bind(this, rootView);

        mChartSettings = ChartSettingsWrapper.getInstance();

        initView();
        trackState();

        return rootView;
    }

    private void initView() {
        mBaseSw.setVisibility(AppSettings.INSTANCE.hasMSPR() ? View.VISIBLE : View.GONE);
        // The pattern lines row follows the base switch, so both hide together when MSPR is
        // absent.
        matternPLiner.setVisibility(mBaseSw.getVisibility());

        // This also writes the same value back to the settings and sets the dependent switches'
        // visibility before the user touches anything.
        updatePatternSwitch(mChartSettings.showPatterns());
        // The checked states are set before any listener is attached, so restoring them neither
        // writes settings nor sends tracking actions.
        mBaseSw.setChecked(mChartSettings.showPatterns());
        mTightSw.setChecked(mChartSettings.showTightAreaPatterns());
        mKeyPriceSw.setChecked(mChartSettings.showKeyPriceRanges());
        mPriceSw.setChecked(mChartSettings.showPriceAlerts());
        mAnnotationSw.setChecked(mChartSettings.showAnnotations());
        mEPSSw.setChecked(mChartSettings.showEarnings());

        mBaseSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // Goes through updatePatternSwitch instead of writing the setting directly, so
                // turning patterns off also hides the two dependent switches.
                updatePatternSwitch(isChecked);

                // Each toggle sends an action whose context value is "on" or "off" from the new
                // checked state; isChecked is final so the anonymous map subclass can read it.
                final Map<String, String> contextData = new HashMap<String, String>() {{
                    put("chartElementsBasesSwitch", isChecked ? "on" : "off");
                }};

                ADBManager.INSTANCE.trackAction("chartElementsBasesSwitch", contextData);
            }
        });
        mTightSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                mChartSettings.setShowTightAreaPatterns(isChecked);

                final Map<String, String> contextData = new HashMap<String, String>() {{
                    put("chartElementsTightAreaSwitch", isChecked ? "on" : "off");
                }};

                ADBManager.INSTANCE.trackAction("chartElementsTightAreaSwitch", contextData);
            }
        });
        mKeyPriceSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                mChartSettings.setShowKeyPriceRanges(isChecked);

                final Map<String, String> contextData = new HashMap<String, String>() {{
                    put("chartElementsPriceRangesSwitch", isChecked ? "on" : "off");
                }};

                ADBManager.INSTANCE.trackAction("chartElementsPriceRangesSwitch", contextData);
            }
        });
        mPriceSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                mChartSettings.setShowPriceAlerts(isChecked);

                final Map<String, String> contextData = new HashMap<String, String>() {{
                    put("priceAlertsTrendlineSwitch", isChecked ? "on" : "off");
                }};

                ADBManager.INSTANCE.trackAction("priceAlertsTrendlineSwitch", contextData);
            }
        });
        mAnnotationSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                mChartSettings.setShowAnnotations(isChecked);

                final Map<String, String> contextData = new HashMap<String, String>() {{
                    put("annotationsSetting", isChecked ? "on" : "off");
                }};

                ADBManager.INSTANCE.trackAction("annotationsSwitch", contextData);
            }
        });
        mEPSSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                mChartSettings.setShowEarnings(isChecked);

                final Map<String, String> contextData = new HashMap<String, String>() {{
                    put("EPSChartIndicatorSetting", isChecked ? "on" : "off");
                }};

                ADBManager.INSTANCE.trackAction("EPSChartIndicatorSwitch", contextData);
            }
        });

        // The three rows pass period indexes 0, 1 and 2, which every lookup below maps to daily,
        // weekly and monthly.
        mDaily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickMovingAverage(0);
            }
        });
        mWeekly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickMovingAverage(1);
            }
        });
        mMonthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickMovingAverage(2);
            }
        });
    }

    private void updatePatternSwitch(final boolean checked) {
        mChartSettings.setShowPatterns(checked);

        // Both conditions are needed: with MSPR absent, the dependent switches stay hidden even if
        // patterns are stored as on.
        if (checked && AppSettings.INSTANCE.hasMSPR()) {
            mTightSw.setVisibility(View.VISIBLE);
            mKeyPriceSw.setVisibility(View.VISIBLE);
        } else {
            mTightSw.setVisibility(View.GONE);
            mKeyPriceSw.setVisibility(View.GONE);
        }
    }

    private void clickMovingAverage(final int averageDataSmooth) {
        String title = getTitleString(averageDataSmooth);

        PadMovingAverageFragment fragment = PadMovingAverageFragment.newInstance(averageDataSmooth);
        // Requires the fragment to be hosted in PadSettingActivity; any other host makes this cast
        // throw ClassCastException.
        PadSettingActivity activity = (PadSettingActivity) getActivity();
        activity.showChartLineInfo(getInfoTitleString(averageDataSmooth), getTypeStringTitle(averageDataSmooth));
        // The fixed tag becomes the back-stack entry name and the period title goes along with it,
        // so index 1 pushes with the weekly lines title.
        activity.addFragmnetToStack(fragment, "PadMovingAverageFragment", title);
    }

    String getTitleString(int averageDataSmooth) {
        // Indexes other than 0, 1 and 2 fall back to the generic moving-average title.
        switch (averageDataSmooth) {
            case 0:
                return getString(R.string.chart_daily_lines);
            case 1:
                return getString(R.string.chart_weekly_lines);
            case 2:
                return getString(R.string.chart_monthly_lines);
            default:
                return getString(R.string.chart_moving);
        }
    }

    String getInfoTitleString(int averageDataSmooth) {
        // Unlike the title lookup, an unknown index here falls back to the daily type text.
        switch (averageDataSmooth) {
            case 0:
                return getString(R.string.chart_daily_type_lines);
            case 1:
                return getString(R.string.chart_weekly_type_lines);
            case 2:
                return getString(R.string.chart_monthly_type_lines);
            default:
                return getString(R.string.chart_daily_type_lines);
        }
    }

    /**
     * Sends one analytics state with three fixed context entries, once per view creation, since
     * onCreateView calls it.
     */
    private void trackState() {
        final Map<String, String> contextData = new HashMap<String, String>() {{
            put("channel", "msapp - More");
            put("siteSection1", "More");
            put("siteSection3", "Feedback");
        }};

        ADBManager.INSTANCE.trackState("msapp - More - Chart Elements", contextData);
    }

    /**
     * Plain lowercase period names passed to showChartLineInfo; an unknown index yields an empty
     * string.
     */
    private String getTypeStringTitle(final int averageDataSmooth) {
        switch (averageDataSmooth) {
            case 0:
                return "daily";
            case 1:
                return "weekly";
            case 2:
                return "monthly";
            default:
                return "";
        }
    }
}
