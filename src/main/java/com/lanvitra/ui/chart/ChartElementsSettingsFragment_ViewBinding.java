/*
 * Connects ChartElementsSettingsFragment to its inflated layout. The constructor looks up each
 * view by id and assigns it to the matching fragment field, then installs click listeners on the
 * three periodicity rows that call the fragment's handlers. ButterKnife.bind in the fragment
 * returns an instance of this class as its Unbinder, and unbind() undoes both steps exactly once.
 */
package com.lanvitra.ui.chart;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class ChartElementsSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ChartElementsSettingsFragment target;

  /**
   * Row for R.id.daily_lines, kept so that unbind can remove its click listener; the next two
   * fields do the same for the weekly and monthly rows.
   */
  private View view2131362148;

  private View view2131363220;

  private View view2131362454;

  public ChartElementsSettingsFragment_ViewBinding(final ChartElementsSettingsFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type, so the layout must contain every one of these ids.
    target.mLytPatterns = Utils.findRequiredViewAsType(source, R.id.lyt_patterns, "field 'mLytPatterns'", LinearLayout.class);
    target.switch_bases = Utils.findRequiredViewAsType(source, R.id.switch_bases, "field 'switch_bases'", SwitchCompat.class);
    target.switch_tight_areas = Utils.findRequiredViewAsType(source, R.id.switch_tight_areas, "field 'switch_tight_areas'", SwitchCompat.class);
    target.switch_price_ranges = Utils.findRequiredViewAsType(source, R.id.switch_price_ranges, "field 'switch_price_ranges'", SwitchCompat.class);
    target.switch_annotations = Utils.findRequiredViewAsType(source, R.id.switch_annotations, "field 'switch_annotations'", SwitchCompat.class);
    target.switch_eps_indicator = Utils.findRequiredViewAsType(source, R.id.switch_eps_indicator, "field 'switch_eps_indicator'", SwitchCompat.class);
    target.switch_price_alerts = Utils.findRequiredViewAsType(source, R.id.switch_price_alerts, "field 'switch_price_alerts'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.daily_lines, "method 'onDailyLinesClicked'");
    view2131362148 = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a quick
    // double tap starts MovingAveragesActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDailyLinesClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.weekly_lines, "method 'onWeeklyLinesClicked'");
    view2131363220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWeeklyLinesClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.monthly_lines, "method 'onMonthlyLinesClicked'");
    view2131362454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMonthlyLinesClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChartElementsSettingsFragment target = this.target;
    // A second call fails loudly instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so they no longer point at the destroyed view.
    target.mLytPatterns = null;
    target.switch_bases = null;
    target.switch_tight_areas = null;
    target.switch_price_ranges = null;
    target.switch_annotations = null;
    target.switch_eps_indicator = null;
    target.switch_price_alerts = null;

    // Removes each click listener, which holds the fragment, before the stored view is dropped.
    view2131362148.setOnClickListener(null);
    view2131362148 = null;
    view2131363220.setOnClickListener(null);
    view2131363220 = null;
    view2131362454.setOnClickListener(null);
    view2131362454 = null;
  }
}
