/*
 * Fills the SettingsFragment's view fields by finding each required id under the given root view,
 * and makes the trial button call toBuy through a debounced click listener. The constructor must
 * run once the layout exists. unbind reverses the work by clearing every bound field and the
 * button's listener, and it may succeed only once per binding.
 */
package com.lanvitra.ui.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class SettingsFragment_ViewBinding implements Unbinder {
    private SettingsFragment target;

    /**
     * Kept only so unbind can detach the click listener it set on the trial button.
     */
    private View trialBtView;

    /**
     * Each findRequiredViewAsType call throws if the id is absent under source or the view is not
     * of the requested class; the quoted string names the field in that error.
     */
    public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
        this.target = target;

        target.mNewsSource = Utils.findRequiredViewAsType(source, R.id.news_sources, "field 'mNewsSource'", TextView.class);
        target.mChartElementsTextView = Utils.findRequiredViewAsType(source, R.id.chartElementsTextView, "field 'mChartElementsTextView'", TextView.class);
        target.mTvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'mTvFeedback'", TextView.class);
        target.mScAlertSounds = Utils.findRequiredViewAsType(source, R.id.sc_alert_sounds, "field 'mScAlertSounds'", SwitchCompat.class);
        target.mScNasdaqRealTime = Utils.findRequiredViewAsType(source, R.id.sc_nasdaq_real_time, "field 'mScNasdaqRealTime'", SwitchCompat.class);
        target.mExtHourPrice = Utils.findRequiredViewAsType(source, R.id.sc_extended_hour_pricing, "field 'mExtHourPrice'", SwitchCompat.class);
        target.mScPeriodPrice = Utils.findRequiredViewAsType(source, R.id.sc_period_price, "field 'mScPeriodPrice'", SwitchCompat.class);
        target.mTvFaq = Utils.findRequiredViewAsType(source, R.id.tv_faq, "field 'mTvFaq'", TextView.class);
        target.mTerms = Utils.findRequiredViewAsType(source, R.id.tv_terms, "field 'mTerms'", TextView.class);
        target.mTryLayout = Utils.findRequiredViewAsType(source, R.id.trial_layout, "field 'mTryLayout'", LinearLayout.class);
        target.mTvTrial = Utils.findRequiredViewAsType(source, R.id.trial_tv, "field 'mTvTrial'", TextView.class);
        target.rateGoogleStore = Utils.findRequiredViewAsType(source, R.id.rate_google_play_store, "field 'rateGoogleStore'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.trial_bt, "method 'toBuy'");
        trialBtView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap
        // cannot start toBuy twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.toBuy();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field is nulled first, so a second unbind finds
        // null and throws instead of clearing twice.
        SettingsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNewsSource = null;
        target.mChartElementsTextView = null;
        target.mTvFeedback = null;
        target.mScAlertSounds = null;
        target.mScNasdaqRealTime = null;
        target.mExtHourPrice = null;
        target.mScPeriodPrice = null;
        target.mTvFaq = null;
        target.mTerms = null;
        target.mTryLayout = null;
        target.mTvTrial = null;
        target.rateGoogleStore = null;

        // Removing the listener drops the anonymous class's reference to the fragment, so the
        // button no longer keeps it reachable.
        trialBtView.setOnClickListener(null);
        trialBtView = null;
    }
}
