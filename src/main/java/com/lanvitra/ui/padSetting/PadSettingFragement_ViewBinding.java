/*
 * Connects a PadSettingFragement to its inflated view. The constructor looks up each required view
 * by id, assigns it to the fragment's field and gives each optional clickable view present in the
 * layout a debouncing listener that calls the matching fragment handler. unbind reverses this: it
 * nulls the fragment fields, detaches every listener the constructor attached and drops its own
 * references. It may run only once per binding.
 */
package com.lanvitra.ui.padSetting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class PadSettingFragement_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign that it has already
   * run.
   */
  private PadSettingFragement target;

  /**
   * Views that received a click listener, kept so unbind can detach it; each stays null if that
   * view is absent from the layout.
   */
  private View view2131362725;

  private View view2131362726;

  private View view2131362727;

  private View view2131362571;

  private View view2131362586;

  private View view2131362705;

  private View view2131362722;

  public PadSettingFragement_ViewBinding(final PadSettingFragement target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of another type; the quoted field
    // name identifies the field in that failure.
    target.mTrialLinear = Utils.findRequiredViewAsType(source, R.id.pad_trial_line, "field 'mTrialLinear'", LinearLayout.class);
    target.mTrialTv = Utils.findRequiredViewAsType(source, R.id.pad_trial_tv, "field 'mTrialTv'", TextView.class);
    target.mAlertSw = Utils.findRequiredViewAsType(source, R.id.pad_sc_alert_sounds, "field 'mAlertSw'", SwitchCompat.class);
    target.mRealSw = Utils.findRequiredViewAsType(source, R.id.pad_sc_NASDAQ_real_time, "field 'mRealSw'", SwitchCompat.class);
    target.mExtHourPrice = Utils.findRequiredViewAsType(source, R.id.pad_sc_extended_hour_pricing, "field 'mExtHourPrice'", SwitchCompat.class);
    target.mPeriodSw = Utils.findRequiredViewAsType(source, R.id.pad_sc_period_price, "field 'mPeriodSw'", SwitchCompat.class);
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.pad_version, "field 'mVersionTv'", TextView.class);
    target.rateGoogleStore = Utils.findRequiredViewAsType(source, R.id.pad_rate_google_play_store, "field 'rateGoogleStore'", TextView.class);
    // Optional views use plain findViewById. A null result means the layout lacks this view, so no
    // listener is attached and onClickFaq is never called from here.
    view = source.findViewById(R.id.pad_tv_faq);
    if (view != null) {
      view2131362725 = view;
      // The debouncing listener ignores clicks that arrive in quick succession, so a rapid double
      // tap calls the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickFaq();
        }
      });
    }
    view = source.findViewById(R.id.pad_tv_feedback);
    if (view != null) {
      view2131362726 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickFeedback();
        }
      });
    }
    view = source.findViewById(R.id.pad_tv_terms);
    if (view != null) {
      view2131362727 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickTerms();
        }
      });
    }
    view = source.findViewById(R.id.pad_chartElementsTextView);
    if (view != null) {
      view2131362571 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickChartElement();
        }
      });
    }
    view = source.findViewById(R.id.pad_clearCache);
    if (view != null) {
      view2131362586 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickClearCache();
        }
      });
    }
    view = source.findViewById(R.id.pad_sign_out);
    if (view != null) {
      view2131362705 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickSignout();
        }
      });
    }
    view = source.findViewById(R.id.pad_trial_bt);
    if (view != null) {
      view2131362722 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickBuy();
        }
      });
    }
  }

  @Override
  public void unbind() {
    PadSettingFragement target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views of a layout it no longer
    // uses.
    target.mTrialLinear = null;
    target.mTrialTv = null;
    target.mAlertSw = null;
    target.mRealSw = null;
    target.mExtHourPrice = null;
    target.mPeriodSw = null;
    target.mVersionTv = null;
    target.rateGoogleStore = null;

    // Only views that got a listener in the constructor are touched; absent optional views stay
    // null and are skipped.
    if (view2131362725 != null) {
      view2131362725.setOnClickListener(null);
      view2131362725 = null;
    }
    if (view2131362726 != null) {
      view2131362726.setOnClickListener(null);
      view2131362726 = null;
    }
    if (view2131362727 != null) {
      view2131362727.setOnClickListener(null);
      view2131362727 = null;
    }
    if (view2131362571 != null) {
      view2131362571.setOnClickListener(null);
      view2131362571 = null;
    }
    if (view2131362586 != null) {
      view2131362586.setOnClickListener(null);
      view2131362586 = null;
    }
    if (view2131362705 != null) {
      view2131362705.setOnClickListener(null);
      view2131362705 = null;
    }
    if (view2131362722 != null) {
      view2131362722.setOnClickListener(null);
      view2131362722 = null;
    }
  }
}
