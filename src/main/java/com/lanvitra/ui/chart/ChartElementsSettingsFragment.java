/*
 * Shows a screen of switches that turn chart layers on and off, plus rows that open the
 * moving-average screen for daily, weekly or monthly periodicity. Each switch takes its starting
 * state from the shared ChartSettings object and writes back to it when toggled, then sends an
 * ADBManager action carrying "on" or "off". The bases switch also decides whether the tight-area
 * and price-range switches are shown. The whole patterns block is hidden unless AppSettings
 * reports hasMSPR. Views are bound in onCreateView and released in onDestroyView, and the
 * listeners are attached in onViewCreated, between those two calls.
 */
package com.lanvitra.ui.chart;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.config.AppSettings;
import com.lanvitra.config.ChartSettingsWrapper;
import com.lanvitra.ui.BaseFragment;
import com.lanvitra.ui.chart.activities.MovingAveragesActivity;
import com.lanvitra.utils.Constants;
import com.peldavex.charts.jni.ChartSettings;

import java.util.HashMap;

public class ChartElementsSettingsFragment extends BaseFragment {

    Fragment mFragment;
    /**
     * Returned by ButterKnife.bind and used in onDestroyView to clear the bound views and their
     * click listeners.
     */
    private Unbinder unbinder;
    /**
     * Taken from ChartSettingsWrapper.getInstance() in onCreate; every switch on this screen reads
     * its starting state from it and writes its changes back to it.
     */
    private ChartSettings mChartSettings;

    @BindView(R.id.switch_bases)
    SwitchCompat switch_bases;
    @BindView(R.id.switch_tight_areas)
    SwitchCompat switch_tight_areas;
    @BindView(R.id.switch_price_ranges)
    SwitchCompat switch_price_ranges;
    @BindView(R.id.switch_annotations)
    SwitchCompat switch_annotations;
    @BindView(R.id.switch_eps_indicator)
    SwitchCompat switch_eps_indicator;
    @BindView(R.id.switch_price_alerts)
    SwitchCompat switch_price_alerts;

    /**
     * Container for the pattern switches; its visibility is copied from switch_bases, so both are
     * hidden together when hasMSPR is false.
     */
    @BindView(R.id.lyt_patterns)
    LinearLayout mLytPatterns;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched in onCreate so it is already set when onViewCreated reads the initial switch
        // states.
        mChartSettings = ChartSettingsWrapper.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chart_elements, container, false);
        // Because inflate was called with attachToRoot false, the inflated view has no parent, so
        // getRootView returns that same view.
        unbinder = ButterKnife.bind(this, view.getRootView());
        return view.getRootView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so the title comes back when the user returns from another screen
        // such as MovingAveragesActivity.
        mToolbar.setTitle(R.string.chart_elements);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This listener is attached before the initial setChecked call below, so if that call
        // changes the switch's state the listener also runs, saving the same value and sending a
        // tracking event.
        switch_bases.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                        updateBaseSettings(isChecked);
                        ADBManager.INSTANCE.trackAction("chartElementsBasesSwitch", new HashMap<String, String>() {{
                            put("chartElementsBasesSwitch", isChecked ? "on" : "off");
                        }});
                    }
                });
        // Visible only when hasMSPR is true; when it is GONE its checked state is still set and
        // updateBaseSettings still runs.
        switch_bases.setVisibility(AppSettings.INSTANCE.hasMSPR() ? View.VISIBLE : View.GONE);
        switch_bases.setChecked(mChartSettings.showPatterns());
        // Called directly because setChecked fires no listener when the state does not change, and
        // the sub-switch visibility must be set on every view creation.
        updateBaseSettings(mChartSettings.showPatterns());
        mLytPatterns.setVisibility(switch_bases.getVisibility());
        // These switches get their state before their listeners are attached, so this first sync
        // neither writes to ChartSettings nor sends tracking actions.
        switch_tight_areas.setChecked(mChartSettings.showTightAreaPatterns());
        switch_price_ranges.setChecked(mChartSettings.showKeyPriceRanges());
        switch_price_alerts.setChecked(mChartSettings.showPriceAlerts());
        switch_annotations.setChecked(mChartSettings.showAnnotations());
        switch_eps_indicator.setChecked(mChartSettings.showEarnings());

        // Each remaining listener saves exactly one setting, then sends an action whose map is
        // filled in the anonymous HashMap's initializer block with a single "on" or "off" value.
        switch_tight_areas.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                mChartSettings.setShowTightAreaPatterns(isChecked);
                ADBManager.INSTANCE.trackAction("chartElementsTightAreaSwitch", new HashMap<String, String>() {{
                    put("chartElementsTightAreaSwitch", isChecked ? "on" : "off");
                }});
            }
        });

        switch_price_ranges.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                mChartSettings.setShowKeyPriceRanges(isChecked);
                ADBManager.INSTANCE.trackAction("chartElementsPriceRangesSwitch", new HashMap<String, String>() {{
                    put("chartElementsPriceRangesSwitch", isChecked ? "on" : "off");
                }});
            }
        });

        switch_price_alerts.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                mChartSettings.setShowPriceAlerts(isChecked);
                ADBManager.INSTANCE.trackAction("priceAlertsTrendlineSwitch", new HashMap<String, String>() {{
                    put("priceAlertsTrendlineSwitch", isChecked ? "on" : "off");
                }});
            }
        });

        switch_annotations.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                mChartSettings.setShowAnnotations(isChecked);
                ADBManager.INSTANCE.trackAction("annotationsSwitch", new HashMap<String, String>() {{
                    put("annotationsSetting", isChecked ? "on" : "off");
                }});
            }
        });

        switch_eps_indicator.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                mChartSettings.setShowEarnings(isChecked);
                ADBManager.INSTANCE.trackAction("EPSChartIndicatorSwitch", new HashMap<String, String>() {{
                    put("EPSChartIndicatorSetting", isChecked ? "on" : "off");
                }});
            }
        });
        // Sends the screen-view state once per view creation, after every switch has been set up.
        trackState();
    }

    /**
     * Saves the patterns setting, then shows the tight-area and price-range switches only when
     * patterns are on and hasMSPR is true. For example, isChecked true with hasMSPR false still
     * hides both. Their checked values are left unchanged while they are hidden.
     */
    void updateBaseSettings(boolean isChecked) {
        mChartSettings.setShowPatterns(isChecked);
        if (isChecked && AppSettings.INSTANCE.hasMSPR()) {
            switch_tight_areas.setVisibility(View.VISIBLE);
            switch_price_ranges.setVisibility(View.VISIBLE);
        } else {
            switch_tight_areas.setVisibility(View.GONE);
            switch_price_ranges.setVisibility(View.GONE);
        }
    }

    /**
     * Bound to the daily, weekly and monthly rows; each row passes its Constants.Periodicity value
     * to showMovingAveragesActivity.
     */
    @OnClick(R.id.daily_lines)
    public void onDailyLinesClicked(View view) {
        showMovingAveragesActivity(Constants.Periodicity.DAILY);
    }

    @OnClick(R.id.weekly_lines)
    public void onWeeklyLinesClicked(View view) {
        showMovingAveragesActivity(Constants.Periodicity.WEEKLY);
    }

    @OnClick(R.id.monthly_lines)
    public void onMonthlyLinesClicked(View view) {
        showMovingAveragesActivity(Constants.Periodicity.MONTHLY);
    }

    /**
     * Opens MovingAveragesActivity with the periodicity passed as the int extra "periodicity".
     */
    void showMovingAveragesActivity(int periodicity) {
        Intent intent = new Intent(getActivity(), MovingAveragesActivity.class);
        intent.putExtra("periodicity", periodicity);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners; onCreateView binds again if the view
        // is recreated. Calling unbind twice on the same Unbinder throws IllegalStateException.
        unbinder.unbind();
    }

    private void trackState() {
        // Reports the screen as a tracked state with fixed channel and site-section values.
        ADBManager.INSTANCE.trackState("msapp - More - Chart Elements", new HashMap<String, String>() {{
            put("channel", "msapp - More");
            put("siteSection1", "More");
            put("siteSection3", "Feedback");
        }});
    }

}
