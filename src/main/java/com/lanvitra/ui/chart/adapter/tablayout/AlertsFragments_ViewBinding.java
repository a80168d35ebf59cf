/*
 * Connects an AlertsFragments instance to its inflated layout: the constructor finds each required
 * view by id, casts it to the field type and assigns it on the target, then attaches click
 * handlers to the filter text and the add-alert image. The two clickable views are also kept in
 * this object's own fields so that unbind can detach their listeners after the target's fields are
 * nulled. unbind may run once after construction.
 */
package com.lanvitra.ui.chart.adapter.tablayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class AlertsFragments_ViewBinding implements Unbinder {
  private AlertsFragments target;

  /**
   * Held only so unbind can remove the filter click listener, since the target's own reference to
   * this view is cleared first.
   */
  private View view7f0a044f;

  private View view7f0a044e;

  public AlertsFragments_ViewBinding(final AlertsFragments target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.set_filter_type, "field 'mTvFilterType' and method 'toSetFilter'");
    target.mTvFilterType = Utils.castView(view, R.id.set_filter_type, "field 'mTvFilterType'", TextView.class);
    view7f0a044f = view;
    // The debouncing listener ignores a click that comes before the previous click has been
    // handled, so a quick double tap triggers toSetFilter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSetFilter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_add_alert, "field 'mTvAddAlert' and method 'toAddAlert'");
    target.mTvAddAlert = Utils.castView(view, R.id.set_add_alert, "field 'mTvAddAlert'", ImageView.class);
    view7f0a044e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAddAlert();
      }
    });
    target.alertsRecyclerView = Utils.findRequiredViewAsType(source, R.id.alerts_recycleView, "field 'alertsRecyclerView'", RecyclerView.class);
    target.mShowAlertLinear = Utils.findRequiredViewAsType(source, R.id.pad_show_alert, "field 'mShowAlertLinear'", LinearLayout.class);
    target.mNotSupportTv = Utils.findRequiredViewAsType(source, R.id.pad_alert_not_support, "field 'mNotSupportTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AlertsFragments target = this.target;
    // A second unbind fails here with a clear message, instead of failing on the view fields below
    // that the first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFilterType = null;
    target.mTvAddAlert = null;
    target.alertsRecyclerView = null;
    target.mShowAlertLinear = null;
    target.mNotSupportTv = null;

    view7f0a044f.setOnClickListener(null);
    view7f0a044f = null;
    view7f0a044e.setOnClickListener(null);
    view7f0a044e = null;
  }
}
